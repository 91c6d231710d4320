/*
 * Motor-only mode: time up to 240 s and gear 1 to 12, while temperature is pinned at 0 so no
 * heating target exists.
 */
package com.elvemex.cofarcooking.device.sdk.devmode.core;

/**
 * Food processor: the motor alone, gear 1 to 12.
 */
public class FoodProcessor extends BaseDevMode {

    public FoodProcessor() {
        super();
        this.setMode("FOOD_PROCESSOR");

        this.setMinTime(0);
        this.setMaxTime(240);
        // The 30 s default sits within a maximum of 240 s, which is 4 minutes.
        this.setDefaultTime(30);
        this.setTimeChange(true);

        // Default gear 6 sits roughly mid-range of 1 to 12.
        this.setDefaultMotorGear(6);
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
