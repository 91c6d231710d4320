/*
 * Weighing mode whose time and temperature are zero and unchangeable, with motor gear changes also
 * off and only a default gear of 1 set.
 */
package com.elvemex.cofarcooking.device.sdk.devmode.core;

public class Weight extends BaseDevMode {

    public Weight() {
        setMode("WEIGHT");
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
