/*
 * Blender for the stand mixer: gear 1 to 12, time up to 300 s, and temperature pinned at 0, so no
 * heat target is set.
 */
package com.elvemex.cofarcooking.device.sdk.devmode.standmixer;

import com.elvemex.cofarcooking.device.sdk.devmode.core.BaseDevMode;

/**
 * Stand mixer blender, gear 1 to 12 with no heating.
 */
public class SmBlender extends BaseDevMode {

    public SmBlender() {
        super();
        this.setMode("SM_BLENDER");

        this.setMinTime(0);
        this.setMaxTime(300);
        // The default is 60 s; 300 s is 5 minutes.
        this.setDefaultTime(60);
        this.setTimeChange(true);

        // Starts at gear 10, near the top of 1 to 12.
        this.setDefaultMotorGear(10);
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
