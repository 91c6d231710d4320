/*
 * Configures a puree mode with settings only: gear fixed at 8, direction 0, time 0–120 s with
 * default 30, and temperature locked at 0. Starting, ticking and stopping come from BaseDevMode.
 */
package com.elvemex.cofarcooking.device.sdk.devmode.core;

/**
 * 生活-果泥
 *
 */
public class Puree extends BaseDevMode {

    public Puree() {
        this.setMode("PUREE");
        this.setMinTime(0);
        this.setMaxTime(120);
        this.setDefaultTime(30);
        this.setTimeChange(true);
        this.setDefaultMotorGear(8);
        this.setMinMotorGear(8);
        this.setMaxMotorGear(8);
        this.setMotorDirection(0);
        this.setMotorGearChange(false);
        this.setMotorDirectionChange(false);
        this.setDefaultTemp(0);
        this.setMinTemp(0);
        this.setMaxTemp(0);
        this.setTempChange(false);
    }
}
