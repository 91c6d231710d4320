/*
 * Kettle mode: temperature 37 to 100 degrees, time up to 1800 s, and the motor at gear 0
 * throughout.
 */
package com.elvemex.cofarcooking.device.sdk.devmode.core;

/**
 * Kettle: heats water with the motor off.
 */
public class Kettle extends BaseDevMode {

    public Kettle() {
        super();
        this.setMode("KETTLE");

        this.setMinTime(0);
        this.setMaxTime(1800);
        // The 600 s default is 10 minutes; 1800 s is 30 minutes.
        this.setDefaultTime(600);
        this.setTimeChange(true);

        this.setDefaultMotorGear(0);
        this.setMinMotorGear(0);
        this.setMaxMotorGear(0);
        this.setMotorGearChange(false);
        this.setMotorDirectionChange(false);
        this.setMotorDirection(0);

        // Starts at 100, the top of the 37 to 100 range.
        this.setDefaultTemp(100);
        this.setMinTemp(37);
        this.setMaxTemp(100);
        this.setTempChange(true);
    }
}
