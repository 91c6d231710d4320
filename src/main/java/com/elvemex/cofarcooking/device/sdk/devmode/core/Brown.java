/*
 * Configures the BROWN mode and runs its timed cycle. start locks the settings and records the
 * motor gear, onCountDown does the per-tick work with the running TimerTask, and stop unlocks the
 * settings. Each counted tick lowers the device's remaining time, ends the run when time runs out
 * or the stop flag is set, and switches the motor on and off by currentSec. pause and resume use
 * this class's pasue flag, which onCountDown checks to skip ticks.
 */
package com.elvemex.cofarcooking.device.sdk.devmode.core;

import com.elvemex.cofarcooking.device.sdk.eventbus.core.DevInfo;
import com.elvemex.cofarcooking.device.sdk.util.core.CofarSDK;

import java.util.TimerTask;

import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * 烹饪模式：「炒制」的初始化
 */
@Data
@EqualsAndHashCode(callSuper = true)
public class Brown extends BaseDevMode {
    /**
     * Counts only the ticks that get past the skip checks; its value picks the motor phase.
     */
    private Long currentSec = 0L;

    private Thread thread;

    private boolean pasue = false;

    private boolean stop = false;

    /**
     * True once the cycle has switched the motor on, so each on or off command is sent once per
     * phase.
     */
    private boolean isMotorType = false;

    private boolean autoPasue = false;

    public Brown() {
        super();
        this.setMode("BROWN");

        this.setMinTime(0);
        this.setMaxTime(5400);
        this.setDefaultTime(0);
        this.setTimeChange(true);

        this.setDefaultMotorGear(0);
        this.setMinMotorGear(1);
        this.setMaxMotorGear(12);
        this.setMotorDirection(1);
        this.setMotorGearChange(true);
        this.setMotorDirectionChange(true);

        this.setDefaultTemp(0);
        this.setMinTemp(0);
        this.setMaxTemp(130);

        this.setDiyCountDown(true);
    }

    @Override
    public void start() {
        // Resetting the counter makes the first tick an on phase; the settings stay locked until
        // stop.
        this.currentSec = 0L;
        this.pasue = false;
        this.setTempChange(false);
        this.setTimeChange(false);
        this.setMotorGearChange(false);
        this.setMotorDirectionChange(false);
        this.setIsStartMotorGear(CofarSDK.devInfo().getMotorGear());
        CofarSDK.startNative();
        this.stop = false;
    }

    @Override
    public void onCountDown(TimerTask timer) {
        // Skips the tick when not paused, status is 2 and autoPasue is off; a manual pause also
        // skips, freezing currentSec and remaining time.
        if (!this.pasue && 2 == CofarSDK.devInfo().getStatus() && !this.autoPasue) {
            return;
        }
        if (this.pasue) {
            return;
        }

        DevInfo devInfo = CofarSDK.devInfo();

        // 电机在转时记录当前档位，供间歇转动时恢复
        if (CofarSDK.devInfo().getMotorGear() != 0) {
            // Keeps the last nonzero gear for the on phase to restore.
            this.setIsStartMotorGear(devInfo.getMotorGear());
        }

        // Only modes whose countDown flag is set end here when time is used up.
        if (devInfo.getRemainTime() <= 0 && devInfo.getMode().isCountDown()) {
            // 加热结束了
            CofarSDK.stop();
            timer.cancel();
            return;
        }

        // Set by stop(), so the next tick also ends the run and cancels the timer.
        if (this.stop) {
            // 加热结束了
            CofarSDK.stop();
            timer.cancel();
            return;
        }

        devInfo.setRemainTime(devInfo.getRemainTime() - 1);

        // Phase is currentSec / 5 % 6: ticks 0-4 (phase 0) run the recorded gear, ticks 5-9 (phase
        // 1) send gear 0, and phases 2-5 send nothing, so the motor stays off until tick 30, where
        // 30 / 5 % 6 = 0.
        if (this.currentSec / 5 % 6 == 1) {
            if (this.isMotorType) {
                // 先停 1
                CofarSDK.cfgMotorGearNative((byte)0);
                this.isMotorType = false;
            }

        }

        if (this.currentSec / 5 % 6 == 0) {
            if (!this.isMotorType) {
                // 后走 2
                CofarSDK.cfgMotorGearNative((byte)this.getIsStartMotorGear());
                this.isMotorType = true;
            }
        }

        this.currentSec++;
    }

    @Override
    public void pause() {
        this.pasue = true;
        CofarSDK.pauseNatvie();
    }

    @Override
    public void resume() {
        this.pasue = false;
        CofarSDK.resumeNavtive();
    }

    @Override
    public void stop() {
        stop = true;
        this.setTempChange(true);
        this.setTimeChange(true);
        this.setMotorGearChange(true);
        this.setMotorDirectionChange(true);
        CofarSDK.stopNative();
        // super.stop() calls this class's stop(true), so the end-of-run prompt is shown.
        super.stop();
    }

    @Override
    public void stop(boolean tips) {
        stop = true;
        this.setTempChange(true);
        this.setTimeChange(true);
        this.setMotorGearChange(true);
        this.setMotorDirectionChange(true);
        CofarSDK.stopNative();
        super.stop(tips);
    }
}
