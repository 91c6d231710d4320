/*
 * Sets the CHOP mode's limits and keeps the base run controls: time 10 to 240 with default 10,
 * motor gear 1 to 12 with default 6, direction fixed at 0, and temperature pinned at 0.
 */
package com.elvemex.cofarcooking.device.sdk.devmode.core;

/**
 * 烹饪模式：「切割」的初始化
 */
public class Chop extends BaseDevMode {
    private boolean startCount = false;

    public Chop() {
        super();
        this.setMode("CHOP");

        this.setMinTime(10);
        this.setMaxTime(240);
        this.setDefaultTime(10);
        this.setTimeChange(true);

        this.setDefaultMotorGear(6);
        this.setMaxMotorGear(12);
        this.setMinMotorGear(1);
        this.setMotorGearChange(true);
        this.setMotorDirectionChange(false);
        this.setMotorDirection(0);

        this.setDefaultTemp(0);
        this.setMinTemp(0);
        this.setMaxTemp(0);
        this.setTempChange(false);
    }

}
