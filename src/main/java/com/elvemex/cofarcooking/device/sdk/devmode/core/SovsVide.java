/*
 * Mode with temperature 40 to 85 (default 60) and time up to 43200, whose countdown only advances
 * while the device temperature is at or above its target.
 */
package com.elvemex.cofarcooking.device.sdk.devmode.core;

import com.elvemex.cofarcooking.device.sdk.util.core.CofarSDK;

public class SovsVide extends BaseDevMode {

    public SovsVide() {
        setMode("SOVIS_VIDE");
        setMinTime(0);
        setMaxTime(60 * 60 * 12);
        setDefaultTime(60 * 60 * 6);
        setTimeChange(true);
        setDefaultMotorGear(1);
        setMaxMotorGear(1);
        setMaxMotorGear(1);
        setMotorDirection(1);
        setMotorGearChange(false);
        setMotorDirectionChange(false);

        setDefaultTemp(60);
        setMinTemp(40);
        setMaxTemp(85);
    }


    /**
     * 温度未达到设定温度时不计时
     */
    @Override
    public boolean startCountTime() {

        // There is no latch, so counting halts whenever the temperature falls below target. At or
        // above it, the base class decides.
        if (CofarSDK.devInfo().getTemp() >= CofarSDK.devInfo().getTargetTemp()) {
            return super.startCountTime();
        }

        return false;
    }
}
