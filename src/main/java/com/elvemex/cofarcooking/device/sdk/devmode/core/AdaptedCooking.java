/*
 * Sets the widest soup-appliance ranges: up to 5400 s, gear 0 to 12 with direction changeable, and
 * 0 to 130 degrees, every default starting at zero.
 */
package com.elvemex.cofarcooking.device.sdk.devmode.core;

/**
 * Adapted cooking: the base mode of the soup appliance, with every setting free.
 */
public class AdaptedCooking extends BaseDevMode {

    public AdaptedCooking() {
        super();
        this.setMode("ADAPTED_COOKING");

        // 5400 s is 90 minutes; with defaults of 0 a fresh run starts with no time, gear or heat.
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

        this.setDefaultTemp(0);
        this.setMinTemp(0);
        // Targets above 60, BaseConfig.TEMP_OF_LIMIT_MOTOR, fall in the band where that constant's
        // comment says the motor gear is limited.
        this.setMaxTemp(130);
        this.setTempChange(true);
    }
}
