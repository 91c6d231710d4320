/*
 * Sets the BEAT mode's limits and keeps the base run controls: time 60 to 300 with default 180,
 * motor gear 3 to 4 with default 4, direction fixed at 0, temperature pinned at 0.
 */
package com.elvemex.cofarcooking.device.sdk.devmode.core;

/**
 * 烹饪模式：「打蛋」的初始化
 */
public class Beat extends BaseDevMode {
    private boolean startCount = false;

    public Beat() {
        super();
        this.setMode("BEAT");

        this.setMinTime(60);
        this.setMaxTime(300);
        this.setDefaultTime(180);
        this.setTimeChange(true);

        this.setDefaultMotorGear(4);
        this.setMinMotorGear(3);
        this.setMaxMotorGear(4);
        this.setMotorGearChange(true);
        this.setMotorDirectionChange(false);
        this.setMotorDirection(0);

        this.setDefaultTemp(0);
        this.setMinTemp(0);
        this.setMaxTemp(0);
        this.setTempChange(false);
    }
}
