/*
 * Whisk on the stand mixer, the only mixer mode here with a nonzero minimum time, 60 s, plus gear
 * 1 to 12 and no heat.
 */
package com.elvemex.cofarcooking.device.sdk.devmode.standmixer;

import com.elvemex.cofarcooking.device.sdk.devmode.core.BaseDevMode;

/**
 * Stand mixer whisk, gear 1 to 12.
 */
public class SmWhisk extends BaseDevMode {

    public SmWhisk() {
        super();
        this.setMode("SM_WHISK");

        // 60 to 300 s is 1 to 5 minutes, with a 90 s default.
        this.setMinTime(60);
        this.setMaxTime(300);
        this.setDefaultTime(90);
        this.setTimeChange(true);

        // Starts at the top gear, 12.
        this.setDefaultMotorGear(12);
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
