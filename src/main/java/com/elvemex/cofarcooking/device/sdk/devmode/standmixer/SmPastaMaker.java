/*
 * Pasta maker on the stand mixer: up to 1200 s, gear 1 to 5, and temperature held at 0.
 */
package com.elvemex.cofarcooking.device.sdk.devmode.standmixer;

import com.elvemex.cofarcooking.device.sdk.devmode.core.BaseDevMode;

/**
 * Stand mixer pasta maker, gear 1 to 5.
 */
public class SmPastaMaker extends BaseDevMode {

    public SmPastaMaker() {
        super();
        this.setMode("SM_PASTA_MAKER");

        this.setMinTime(0);
        this.setMaxTime(1200);
        // The 300 s default is 5 minutes; 1200 s is 20 minutes.
        this.setDefaultTime(300);
        this.setTimeChange(true);

        // Starts at gear 2, one above the minimum of 1.
        this.setDefaultMotorGear(2);
        this.setMinMotorGear(1);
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
