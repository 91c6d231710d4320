/*
 * Configures long, low-heat drying for the air fryer; its time and temperature ranges lie far from
 * the 60 to 3600 s and 80 to 200 degrees used by the other fixed air fryer recipes.
 */
package com.elvemex.cofarcooking.device.sdk.devmode.airfryer;

import com.elvemex.cofarcooking.device.sdk.devmode.core.BaseDevMode;

/**
 * Air fryer: dehydrate, 1 to 12 hours at a low temperature.
 */
public class AfDehydrate extends BaseDevMode {

    public AfDehydrate() {
        super();
        this.setMode("AF_DEHYDRATE");

        // 3600 to 43200 s is 1 to 12 hours, and the 21600 s default is 6 hours.
        this.setMinTime(3600);
        this.setMaxTime(43200);
        this.setDefaultTime(21600);
        this.setTimeChange(true);

        this.setDefaultMotorGear(0);
        this.setMinMotorGear(0);
        this.setMaxMotorGear(0);
        this.setMotorGearChange(false);
        this.setMotorDirectionChange(false);
        this.setMotorDirection(0);

        // Heat runs from 40 to 80 degrees, starting at 60.
        this.setDefaultTemp(60);
        this.setMinTemp(40);
        this.setMaxTemp(80);
        this.setTempChange(true);
    }
}
