/*
 * Meat grinder for the stand mixer, with the mode string SM_MEAT_GRUBDER as spelled here; gear 1
 * to 5 and no heat target.
 */
package com.elvemex.cofarcooking.device.sdk.devmode.standmixer;

import com.elvemex.cofarcooking.device.sdk.devmode.core.BaseDevMode;

/**
 * Stand mixer meat grinder, gear 1 to 5.
 */
public class SmMeatGrubder extends BaseDevMode {

    public SmMeatGrubder() {
        super();
        this.setMode("SM_MEAT_GRUBDER");

        this.setMinTime(0);
        this.setMaxTime(600);
        // The 180 s default is 3 minutes; the 600 s maximum is 10 minutes.
        this.setDefaultTime(180);
        this.setTimeChange(true);

        // The gear 3 default is the middle of 1 to 5.
        this.setDefaultMotorGear(3);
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
