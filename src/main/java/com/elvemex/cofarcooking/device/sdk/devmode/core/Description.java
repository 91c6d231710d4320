/*
 * Declares the DESCRIPTION mode, which has zero time and temperature ranges and allows no change
 * to time, gear, direction or temperature.
 */
package com.elvemex.cofarcooking.device.sdk.devmode.core;

public class Description extends BaseDevMode {
    public Description(){
        super();
        setMode("DESCRIPTION");
        setMinTime(0);
        setMaxTime(0);
        setDefaultTime(0);
        setTimeChange(false);
        setDefaultMotorGear(1);
        setMaxMotorGear(0);
        setMaxMotorGear(0);
        setMotorGearChange(false);
        setMotorDirectionChange(false);
        setDefaultTemp(0);
        setMinTemp(0);
        setMaxTemp(0);
        setTempChange(false);
    }


}
