/*
 * Defines the fermenting mode, whose countdown waits until the pot is warm enough.
 * startCountTime() latches startCount to true the first time the actual temperature reaches the
 * target. start() and stop() clear the latch, so every run waits again.
 */
package com.elvemex.cofarcooking.device.sdk.devmode.core;

import com.elvemex.cofarcooking.device.sdk.util.core.CofarSDK;

public class Ferment extends BaseDevMode {

    private boolean startCount=false;

    public Ferment(){
        super();
        setMode("FERMENT");
        setMinTime(0);
        setMaxTime(43200);
        setDefaultTime(28800);
        setTimeChange(true);
        setDefaultMotorGear(1);
        setMaxMotorGear(1);
        setMinMotorGear(1);
        setMotorGearChange(false);
        setMotorDirectionChange(false);
        setMotorDirection(1);
        setDefaultTemp(40);
        setMinTemp(37);
        setMaxTemp(65);
    }

    @Override
    public void start() {
        startCount =false;
        super.start();
    }

    @Override
    public void stop() {
        startCount =false;
        super.stop();
    }

    /**
     * 是否开始倒计时
     */
    @Override
    public boolean startCountTime(){
        // Once latched, the temperature is not checked again, so cooling below the target does not
        // halt the countdown.
        if(startCount){
            return startCount;
        }
        /**
         * 实际温度>=目标温度时开始倒计时
         */
        if(CofarSDK.devInfo().getTemp()>= CofarSDK.devInfo().getTargetTemp()){
            startCount = true;
            // The recursive call finds the latch set and returns true at once.
            return startCountTime();
        }
        return false;
    }


}
