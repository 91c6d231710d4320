package com.elvemex.cofarcooking.device.sdk.devmode.airfryer;

import com.elvemex.cofarcooking.device.sdk.devmode.core.SpecialDiyMode;

/**
 * Air fryer with time and temperature free. As SpecialDiyMode, time counts only once the target
 * temperature is reached.
 */
public class AfSpecialDiyMode extends SpecialDiyMode {

    public AfSpecialDiyMode() {
        super();
        this.setMode("AF_SPECIAL_DIY_MODE");

        this.setMinTime(0);
        this.setMaxTime(5400);
        this.setDefaultTime(0);
        this.setTimeChange(true);

        this.setDefaultMotorGear(0);
        this.setMinMotorGear(0);
        this.setMaxMotorGear(0);
        this.setMotorGearChange(false);
        this.setMotorDirectionChange(false);
        this.setMotorDirection(0);

        this.setDefaultTemp(0);
        this.setMinTemp(0);
        this.setMaxTemp(200);
        this.setTempChange(true);
    }
}
