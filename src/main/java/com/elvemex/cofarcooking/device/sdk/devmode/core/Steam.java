/*
 * Steam mode: the motor at gear 0, a heat range of 100 to 120 degrees, and time up to 3600 s.
 */
package com.elvemex.cofarcooking.device.sdk.devmode.core;

/**
 * Steam with the motor off; startNative sends targets below 110 as 100 and 110 to 119 as 110.
 */
public class Steam extends BaseDevMode {

    public Steam() {
        super();
        this.setMode("STEAM");

        this.setMinTime(0);
        this.setMaxTime(3600);
        // The 1200 s default is 20 minutes.
        this.setDefaultTime(1200);
        this.setTimeChange(true);

        this.setDefaultMotorGear(0);
        this.setMinMotorGear(0);
        this.setMaxMotorGear(0);
        this.setMotorGearChange(false);
        this.setMotorDirectionChange(false);
        this.setMotorDirection(0);

        // The 100 degree default is the range floor; for example a 115 target goes out as 110
        // under the rule in the class comment.
        this.setDefaultTemp(100);
        this.setMinTemp(100);
        this.setMaxTemp(120);
        this.setTempChange(true);
    }
}
