/*
 * Runs a roasting program with a 0–840 s timer (default 420), gear fixed at 1 and temperatures
 * 0–130 (default 130), pulsing the motor on each timer tick. start() records the device's current
 * gear in isStartMotorGear, starts the device and clears the stop flag. onCountDown then
 * decrements the remaining time and switches the motor on or off as currentSec advances. A timeout
 * or the stop flag makes the tick call CofarSDK.stop() and cancel its timer.
 */
package com.elvemex.cofarcooking.device.sdk.devmode.core;

import com.elvemex.cofarcooking.device.sdk.eventbus.core.DevInfo;
import com.elvemex.cofarcooking.device.sdk.util.core.CofarSDK;

import java.util.TimerTask;

import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * 烘烤
 */
@EqualsAndHashCode(callSuper = true)
@Data
public class Roast extends BaseDevMode {

    /**
     * 当前第几秒
     */
    private Long currentSec = 0L;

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

    /**
     * 电机前转或者停
     */
    private boolean isMotorType = false;

    /**
     * 自动暂停标记
     */
    private boolean autoPasue = false;


    public Roast() {
        this.setMode("ROAST");
        this.setMinTime(0);
        this.setMaxTime(14 * 60);
        this.setDefaultTime(7 * 60);
        this.setTimeChange(true);
        this.setDefaultMotorGear(1);
        this.setMinMotorGear(1);
        this.setMaxMotorGear(1);
        this.setMotorGearChange(false);
        this.setMotorDirection(1);
        this.setMotorDirectionChange(false);

        this.setDefaultTemp(130);
        this.setMinTemp(0);
        this.setMaxTemp(130);
        this.setTempChange(true);
        this.setDiyCountDown(true);
    }

    @Override
    public void start() {
        this.currentSec = 0L;
        this.pasue = false;

        // This gear is re-sent at the start of every on phase.
        this.setIsStartMotorGear(CofarSDK.devInfo().getMotorGear());
        CofarSDK.startNative();

        this.stop = false;
    }

    @Override
    public void onCountDown(TimerTask timer) {
        // With no pause and no auto-pause, status 2 skips the tick; a paused tick also skips it,
        // freezing both the remaining time and the cycle position.
        if (!pasue && 2 == CofarSDK.devInfo().getStatus() && !autoPasue) return;
        if (pasue) return;

        DevInfo devInfo = CofarSDK.devInfo();

        // The timeout check does not look at the stop flag, so a timeout and a requested stop end
        // through the same call.
        if (devInfo.getRemainTime() <= 0 && devInfo.getMode().isCountDown()) {
            CofarSDK.stop();
            timer.cancel();
            return;
        }
        if (this.stop) {
            CofarSDK.stop();
            timer.cancel();
            return;
        }
        devInfo.setRemainTime(devInfo.getRemainTime() - 1);
        // 每 35 秒为一个周期：前 5 秒转动，其余时间停止
        if ((this.currentSec / 5) % 7 == 1 && this.isMotorType) {
            CofarSDK.cfgMotorGearNative((byte) 0);
            this.isMotorType = false;
        }
        // isMotorType ensures each on or off command is sent only once per phase rather than on
        // every tick.
        if ((this.currentSec / 5) % 7 == 0 && !this.isMotorType) {
            CofarSDK.cfgMotorGearNative((byte) this.getIsStartMotorGear());
            this.isMotorType = true;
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
        // The flag makes the next tick call CofarSDK.stop() and cancel its timer; pasue is left
        // unchanged here.
        this.stop = true;
        CofarSDK.stopNative();
        super.stop();
    }
}
