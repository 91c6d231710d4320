/*
 * Slow-cooking mode that runs its own countdown: each onCountDown tick lowers the device's
 * remaining time by one and pulses the motor at the stored start gear, on for the first 5 of every
 * 30 ticks. start records the current gear and locks gear changes, pause unlocks them, and resume
 * relocks them and restarts the pulse cycle. stop(tips) sets a flag that the next tick turns into
 * CofarSDK.stop and cancelling the timer.
 */
package com.elvemex.cofarcooking.device.sdk.devmode.core;

import com.elvemex.cofarcooking.device.sdk.eventbus.core.DevInfo;
import com.elvemex.cofarcooking.device.sdk.util.core.CofarSDK;

import java.util.TimerTask;

public class SlowCooking010D extends BaseDevMode {

    private Long currentSec = 0L;


    private Thread thread;

    private boolean pasue = false;

    private boolean stop = false;

    private boolean autoPasue = false;



    private boolean isMotorType = false;

    public SlowCooking010D() {
        setMode("SLOW_COOKING");
        setMinTime(600);
        setMaxTime(5400);
        setDefaultTime(3600);
        setTimeChange(true);
        setDefaultMotorGear(1);
        setMaxMotorGear(3);
        setMinMotorGear(1);
        setMotorGearChange(true);
        setMotorDirectionChange(true);
        setMotorDirection(0);

        setDefaultTemp(100);
        setMinTemp(60);
        setMaxTemp(100);

        setDiyCountDown(true);
    }

    @Override
    public void start() {
        currentSec = 0L;
        pasue = false;
        setIsStartMotorGear(CofarSDK.devInfo().getMotorGear());
        setMotorGearChange(false);
        CofarSDK.startNative();
        stop = false;
    }


    @Override
    public void onCountDown(TimerTask timer) {
        // The tick is skipped while pasue is set, or while the device status is 2 and autoPasue is
        // clear.
        if (!pasue && 2 == CofarSDK.devInfo().getStatus() && !autoPasue) {
            return;
        } else if (pasue) {
            return;
        }

        DevInfo devInfo = CofarSDK.devInfo();

        // A gear of 0 is not stored, so the on phase restarts the motor at the last nonzero gear.
        if (CofarSDK.devInfo().getMotorGear() != 0) {
            setIsStartMotorGear(devInfo.getMotorGear());
        }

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
        setMotorGearChange(true);
        CofarSDK.pauseNatvie();
    }

    @Override
    public void resume() {
        pasue = false;
        setMotorGearChange(false);
        currentSec = 0L;
        CofarSDK.resumeNavtive();
    }

    @Override
    public void stop(boolean tips) {
        stop = true;
        setMotorGearChange(true);
        CofarSDK.stopNative();
        CofarSDK.cfgMotorGearNative((byte) 1);
        super.stop(tips);
    }
}
