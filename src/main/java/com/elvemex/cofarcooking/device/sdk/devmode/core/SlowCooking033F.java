/*
 * Slow-cooking mode with its own countdown: each onCountDown tick lowers the device's remaining
 * time by one and runs the motor at the stored start gear for the first 5 of every 30 ticks. Gear
 * is fixed at 1, time runs from 0 to 28800 and temperature from 37 to 95. resume keeps currentSec,
 * so the pulse cycle continues from where pause left it. stop(tips) raises a flag that the next
 * tick turns into CofarSDK.stop plus cancelling the timer.
 */
package com.elvemex.cofarcooking.device.sdk.devmode.core;

import com.elvemex.cofarcooking.device.sdk.eventbus.core.DevInfo;
import com.elvemex.cofarcooking.device.sdk.util.core.CofarSDK;

import java.util.TimerTask;

public class SlowCooking033F extends BaseDevMode {

    private Long currentSec = 0L;


    private Thread thread;

    private boolean pasue = false;

    private boolean stop = false;

    private boolean autoPasue = false;



    private boolean isMotorType = false;

    public SlowCooking033F() {
        setMode("SLOW_COOKING");
        setMinTime(0);
        setMaxTime(60 * 60 * 8);
        setDefaultTime(60 * 60);
        setTimeChange(true);
        setDefaultMotorGear(1);
        setMaxMotorGear(1);
        setMinMotorGear(1);
        setMotorGearChange(false);
        setMotorDirectionChange(false);
        setMotorDirection(1);

        setDefaultTemp(90);
        setMinTemp(37);
        setMaxTemp(95);

        setDiyCountDown(true);
    }

    @Override
    public void start() {
        currentSec = 0L;
        pasue = false;
        setIsStartMotorGear(CofarSDK.devInfo().getMotorGear());
        CofarSDK.startNative();
        stop = false;
    }


    @Override
    public void onCountDown(TimerTask timer) {
        // Skipped while pasue is set, or while the device status is 2 and autoPasue is clear.
        if (!pasue && 2 == CofarSDK.devInfo().getStatus() && !autoPasue) {
            return;
        } else if (pasue) {
            return;
        }

        DevInfo devInfo = CofarSDK.devInfo();

        if (CofarSDK.devInfo().getMotorGear() != 0) {
            setIsStartMotorGear(devInfo.getMotorGear());
        }

        // Running out of time is checked before the stop flag, and either one ends the device run
        // and cancels this timer.
        if ((devInfo.getRemainTime() <= 0 && devInfo.getMode().isCountDown())) {
            CofarSDK.stop();
            timer.cancel();
            return;
        }

        if (stop) {
            CofarSDK.stop();
            timer.cancel();
            return;
        }

        //更新时间
        devInfo.setRemainTime(devInfo.getRemainTime() - 1);

        // 每30秒一个周期：前5秒电机运转，其余时间停止
        if (currentSec / 5 % 6 == 1 && isMotorType ) {
            CofarSDK.cfgMotorGearNative((byte) 0);
            isMotorType = false;
        }
        if (currentSec / 5 % 6 == 0 && !isMotorType ) {
            CofarSDK.cfgMotorGearNative((byte) getIsStartMotorGear());
            isMotorType = true;
        }
        currentSec++;
    }

    @Override
    public void pause() {
        pasue = true;
        CofarSDK.pauseNatvie();
    }

    @Override
    public void resume() {
        pasue = false;
        CofarSDK.resumeNavtive();
    }

    @Override
    public void stop(boolean tips) {
        stop = true;
        CofarSDK.stopNative();
        // Leaves the motor at the default gear, 1, after the native stop.
        CofarSDK.cfgMotorGearNative((byte) getDefaultMotorGear());
        super.stop(tips);
    }
}
