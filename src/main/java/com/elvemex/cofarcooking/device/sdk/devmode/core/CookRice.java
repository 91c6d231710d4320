/*
 * Rice mode: every motor and heat setting is pinned, gear 1 in direction 1 and 100 degrees,
 * leaving time as the only range.
 */
package com.elvemex.cofarcooking.device.sdk.devmode.core;

/**
 * Cook rice at a fixed 100 degrees, stirring at gear 1 in direction 1.
 */
public class CookRice extends BaseDevMode {

    public CookRice() {
        super();
        this.setMode("COOK_RICE");

        // 1200 to 3600 s is 20 to 60 minutes, and the 2100 s default is 35 minutes.
        this.setMinTime(1200);
        this.setMaxTime(3600);
        this.setDefaultTime(2100);
        this.setTimeChange(true);

        // Min, max and default are all 1, so the only gear in range is 1.
        this.setDefaultMotorGear(1);
        this.setMinMotorGear(1);
        this.setMaxMotorGear(1);
        this.setMotorGearChange(false);
        this.setMotorDirectionChange(false);
        this.setMotorDirection(1);

        this.setDefaultTemp(100);
        this.setMinTemp(100);
        this.setMaxTemp(100);
        this.setTempChange(false);
    }
}
