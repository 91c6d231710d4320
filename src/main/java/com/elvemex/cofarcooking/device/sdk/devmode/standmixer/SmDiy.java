/*
 * Free stand mixer mode: time up to 1200 s, every gear from 1 to 12, and a temperature range of 0
 * to 0.
 */
package com.elvemex.cofarcooking.device.sdk.devmode.standmixer;

import com.elvemex.cofarcooking.device.sdk.devmode.core.BaseDevMode;

/**
 * Stand mixer with every gear free and no heating.
 */
public class SmDiy extends BaseDevMode {

    public SmDiy() {
        super();
        this.setMode("SM_DIY");

        this.setMinTime(0);
        this.setMaxTime(1200);
        // A default time of 0 means no time is preset; 1200 s is 20 minutes.
        this.setDefaultTime(0);
        this.setTimeChange(true);

        // Starts at the lowest gear, 1.
        this.setDefaultMotorGear(1);
        this.setMinMotorGear(1);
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
