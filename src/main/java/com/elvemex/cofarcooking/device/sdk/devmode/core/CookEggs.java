/*
 * Fixes egg cooking to one temperature, 100 to 100 degrees, so only time varies, with the motor
 * held at gear 0.
 */
package com.elvemex.cofarcooking.device.sdk.devmode.core;

/**
 * Cook eggs at a fixed 100 degrees with the motor off.
 */
public class CookEggs extends BaseDevMode {

    public CookEggs() {
        super();
        this.setMode("COOK_EGGS");

        // 300 to 1200 s is 5 to 20 minutes, and the 720 s default is 12 minutes.
        this.setMinTime(300);
        this.setMaxTime(1200);
        this.setDefaultTime(720);
        this.setTimeChange(true);

        this.setDefaultMotorGear(0);
        this.setMinMotorGear(0);
        this.setMaxMotorGear(0);
        this.setMotorGearChange(false);
        this.setMotorDirectionChange(false);
        this.setMotorDirection(0);

        this.setDefaultTemp(100);
        this.setMinTemp(100);
        this.setMaxTemp(100);
        this.setTempChange(false);
    }
}
