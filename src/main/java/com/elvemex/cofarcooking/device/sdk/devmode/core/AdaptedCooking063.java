/*
 * Same ranges as AdaptedCooking, up to 5400 s, gear 0 to 12 and 0 to 130 degrees, but with its own
 * mode string and a 100 degree default.
 */
package com.elvemex.cofarcooking.device.sdk.devmode.core;

/**
 * Adapted cooking that starts at 100 degrees.
 */
public class AdaptedCooking063 extends BaseDevMode {

    public AdaptedCooking063() {
        super();
        this.setMode("ADAPTED_COOKING_HEAT");

        this.setMinTime(0);
        this.setMaxTime(5400);
        this.setDefaultTime(0);
        this.setTimeChange(true);

        this.setDefaultMotorGear(0);
        this.setMinMotorGear(0);
        this.setMaxMotorGear(12);
        this.setMotorGearChange(true);
        this.setMotorDirectionChange(true);
        this.setMotorDirection(0);

        // The 100 degree default is above BaseConfig.TEMP_OF_LIMIT_MOTOR (60), whose comment says
        // such targets limit the motor gear.
        this.setDefaultTemp(100);
        this.setMinTemp(0);
        this.setMaxTemp(130);
        this.setTempChange(true);
    }
}
