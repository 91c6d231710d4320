/*
 * Sets the drumsticks preset: the motor range collapses to gear 0 and only time and temperature
 * are open, each set after super() so they win over base defaults.
 */
package com.elvemex.cofarcooking.device.sdk.devmode.airfryer;

import com.elvemex.cofarcooking.device.sdk.devmode.core.BaseDevMode;

/**
 * Air fryer: drumsticks.
 */
public class AfDrumsticks extends BaseDevMode {

    public AfDrumsticks() {
        super();
        this.setMode("AF_DRUMSTICKS");

        this.setMinTime(60);
        this.setMaxTime(3600);
        // The 1500 s default is 25 minutes, the longest default among the air fryer recipes that
        // use the 60 to 3600 s range.
        this.setDefaultTime(1500);
        this.setTimeChange(true);

        this.setDefaultMotorGear(0);
        this.setMinMotorGear(0);
        this.setMaxMotorGear(0);
        this.setMotorGearChange(false);
        this.setMotorDirectionChange(false);
        this.setMotorDirection(0);

        this.setDefaultTemp(200);
        this.setMinTemp(80);
        this.setMaxTemp(200);
        this.setTempChange(true);
    }
}
