/*
 * Emulsify mode with a narrow motor band and temperature pinned at 0; its class name differs from
 * the EMULSIFY mode string it sets.
 */
package com.elvemex.cofarcooking.device.sdk.devmode.core;

/**
 * Emulsify at gear 3 to 5 with no heating.
 */
public class Mulsify extends BaseDevMode {

    public Mulsify() {
        super();
        this.setMode("EMULSIFY");

        // Up to 300 s, which is 5 minutes, starting at 60 s.
        this.setMinTime(0);
        this.setMaxTime(300);
        this.setDefaultTime(60);
        this.setTimeChange(true);

        // Default 4 sits midway between 3 and 5.
        this.setDefaultMotorGear(4);
        this.setMinMotorGear(3);
        this.setMaxMotorGear(5);
        this.setMotorGearChange(true);
        this.setMotorDirectionChange(false);
        this.setMotorDirection(0);

        this.setDefaultTemp(0);
        this.setMinTemp(0);
        this.setMaxTemp(0);
        this.setTempChange(false);
    }
}
