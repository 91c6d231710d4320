/*
 * Configures a juicing mode with settings only: time 0–5400 s (90 × 60) with default 0, gears 1–12
 * with default 1 and changeable gear and direction, and temperature locked at its default of 0.
 * Starting, ticking and stopping come from BaseDevMode.
 */
package com.elvemex.cofarcooking.device.sdk.devmode.core;

/**
 * 生活-榨汁
 */
public class LifeCitrusJuicer extends BaseDevMode {

    /**
     * 当前秒
     */
    private Long currentSec = 0L;

    /**
     * 剩余时间
     */
    private Long timeRemaining = 0L;

    /**
     * 当前线程
     */
    private Thread thread;

    /**
     * 是否暂停中
     */
    private boolean pasue = false;

    /**
     * 是否停止中
     */
    private boolean stop = false;

    private boolean firstCycle = true;

    public LifeCitrusJuicer() {
        this.setMode("CITRUS_JUICER");
        this.setMinTime(0);
        this.setMaxTime(90 * 60);
        this.setDefaultTime(0);
        this.setTimeChange(true);
        this.setDefaultMotorGear(1);
        this.setMinMotorGear(1);
        this.setMaxMotorGear(12);
        this.setMotorDirection(0);
        this.setMotorGearChange(true);
        this.setMotorDirectionChange(true);
        this.setDefaultTemp(0);
        this.setMinTemp(0);
        this.setMaxTemp(130);
        this.setTempChange(false);
    }
}
