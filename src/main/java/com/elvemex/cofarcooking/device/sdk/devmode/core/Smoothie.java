/*
 * Smoothie mode: high motor gears 8 to 12, time up to 180 s, and no heat target.
 */
package com.elvemex.cofarcooking.device.sdk.devmode.core;

/**
 * Smoothie at gear 8 to 12 with no heating.
 */
public class Smoothie extends BaseDevMode {

    public Smoothie() {
        super();
        this.setMode("SMOOTHIE");

        this.setMinTime(0);
        this.setMaxTime(180);
        // The default is 60 s; 180 s is 3 minutes.
        this.setDefaultTime(60);
        this.setTimeChange(true);

        // Default gear 10 is the middle of 8 to 12.
        this.setDefaultMotorGear(10);
        this.setMinMotorGear(8);
        this.setMaxMotorGear(12);
        this.setMotorGearChange(true);
        this.setMotorDirectionChange(false);
        this.setMotorDirection(0);

        this.setDefaultTemp(0);
        this.setMinTemp(0);
        this.setMaxTemp(0);
        this.setTempChange(false);
    }
}
