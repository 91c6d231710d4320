/*
 * Runs a kneading program with a 120–240 s timer, gears 1–3 and temperatures 0–37, turning each
 * timer tick into a fixed motor pattern. start() must run first: it reads the device's current
 * gear, locks the time, gear and temperature settings, starts the device and stores that gear in
 * isStartMotorGear. onCountDown then counts seconds in currentSec and sends motor commands at
 * fixed seconds. The pasue, autoPasue and stop flags are shared by the tick and by pause, resume
 * and stop; the tick ends the run and cancels its timer when time runs out or the stop flag is
 * seen.
 */
package com.elvemex.cofarcooking.device.sdk.devmode.core;

import com.elvemex.cofarcooking.device.sdk.eventbus.core.DevInfo;
import com.elvemex.cofarcooking.device.sdk.util.core.CofarSDK;

import java.util.TimerTask;

import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * 发酵
 *
 */
@EqualsAndHashCode(callSuper = true)
@Data
public class Knead063 extends BaseDevMode {

    /**
     * 当前秒（搅拌时用到）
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
     * 自动暂停标记
     */
    private boolean autoPasue = false;

    /**
     * 是否停止中
     */
    private boolean stop = false;

    /**
     * 默认电机档位
     */
    public static int DEFAULT_MOTOR_GEAR = -1;

    /**
     * 启动的时候的电机挡位
     */
    private int initMotorGear = 0;

    public Knead063() {
        this.setMode("KNEAD");
        this.setMinTime(120);
        this.setMaxTime(240);
        this.setDefaultTime(180);
        this.setTimeChange(true);

        this.setDefaultMotorGear(3);
        this.setMinMotorGear(1);
        this.setMaxMotorGear(3);
        this.setMotorGearChange(true);
        this.setMotorDirectionChange(false);

        // DEFAULT_MOTOR_GEAR is static, so a value other than -1 set before construction replaces
        // the default gear of 3 for every later instance, and it is used as given.
        if(DEFAULT_MOTOR_GEAR != -1){
            this.setDefaultMotorGear(DEFAULT_MOTOR_GEAR);
        }

        this.setDefaultTemp(0);
        this.setMinTemp(0);
        this.setMaxTemp(37);
        this.setTempChange(true);
        this.setDiyCountDown(true);
    }

    @Override
    public void start() {

        DevInfo devInfo = CofarSDK.devInfo();
        this.initMotorGear = devInfo.getMotorGear();

        //重置时间
        this.currentSec = 0L;

        //重置各种变更
        this.setTempChange(false);
        this.setTimeChange(false);
        this.setMotorGearChange(false);

        CofarSDK.startNative();

        //马达正转
        CofarSDK.cfgMotorGearNative( (byte) initMotorGear);

        //保存启动时候的电机档位
        this.setIsStartMotorGear(initMotorGear);

        this.stop = false;
    }

    @Override
    public void onCountDown(TimerTask timer) {
        // When not paused and not auto-paused, a device status of 2 makes the tick return without
        // counting; a paused tick also returns, so remaining time and currentSec stay frozen.
        if (!pasue && 2 == CofarSDK.devInfo().getStatus() && !autoPasue) {
            return;
        }
        if (pasue) return;

        DevInfo devInfo = CofarSDK.devInfo();
        // isStartMotorGear is re-read on each tick because second 60 overwrites it with
        // nextMotorGear.
        this.initMotorGear = this.getIsStartMotorGear();

        // nextMotorGear is 2 when the starting gear is above 1 and 1 otherwise: start gear 3 gives
        // 2, and start gear 1 gives 1.
        int nextMotorGear= 1;
        if(this.initMotorGear > 1){
            nextMotorGear= 2;
        }

        // On timeout this calls stop(), which also calls stopNative. A stop flag set elsewhere
        // ends through stop(false), which leaves stopNative to super.stop.
        if (devInfo.getRemainTime() <= 0 && devInfo.getMode().isCountDown() && !this.stop) {
            this.stop();
            timer.cancel();
            return;
        }

        if (this.stop) {
            this.stop(false);
            timer.cancel();
            return;
        }

        devInfo.setRemainTime(devInfo.getRemainTime() - 1);

        // Each run phase is preceded by a 3-second stop (27/30, 57/60, 87/90, 117/120), and the
        // second argument alternates 1, 0, 1, 0. After second 120 no further commands are sent, so
        // the last setting keeps running until the timer ends.
        if(this.currentSec == 27){
            CofarSDK.cfgMotorGearNative( (byte) 0);
        }
        if(this.currentSec == 30){
            CofarSDK.cfgMotorNative( (byte) this.getIsStartMotorGear(), (byte) 1,(byte)1);
        }
        if(this.currentSec == 57){
            CofarSDK.cfgMotorGearNative( (byte) 0);
        }
        if(this.currentSec == 60){
            // Because the stored value becomes 2 or 1, later ticks compute the same nextMotorGear
            // again.
            this.setIsStartMotorGear(nextMotorGear);
            CofarSDK.cfgMotorNative( (byte) nextMotorGear, (byte) 0,(byte)1);
        }
        if(this.currentSec == 87){
            CofarSDK.cfgMotorGearNative( (byte) 0);
        }
        if(this.currentSec == 90){
            CofarSDK.cfgMotorNative( (byte) nextMotorGear, (byte) 1,(byte)1);
        }
        if(this.currentSec == 117){
            CofarSDK.cfgMotorGearNative( (byte) 0);
        }
        if(this.currentSec == 120){
            CofarSDK.cfgMotorNative( (byte) nextMotorGear, (byte) 0,(byte)1);
        }
        this.currentSec++;
    }

    @Override
    public void pause() {
        // While this flag is set, onCountDown returns early on each tick.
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
        // A tick that sees this flag calls stop(false) and cancels the timer.
        this.stop = true;
        this.pasue = false;

        this.setTempChange(true);
        this.setTimeChange(true);
        this.setMotorGearChange(true);
        this.setMotorDirection(0);
        // The native stop is sent before the default gear is restored and the base stop runs.
        CofarSDK.stopNative();
        CofarSDK.cfgMotorGearNative( (byte) this.getDefaultMotorGear());
        super.stop();
    }

    @Override
    public void stop(boolean tips) {
        // This is the same reset as stop() but without stopNative; the tick calls it when it sees
        // the stop flag.
        this.stop = true;
        this.pasue = false;

        this.setTempChange(true);
        this.setTimeChange(true);
        this.setMotorGearChange(true);
        this.setMotorDirection(0);
        CofarSDK.cfgMotorGearNative( (byte) this.getDefaultMotorGear());
        super.stop(tips);
    }

    public static void main(String[] args) {

    }
}
