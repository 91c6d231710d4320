/*
 * Runs a citrus-juicer mode that alternates the motor between running and pausing, and reverses
 * its direction after each pause. start() sets up the cycle and starts the device. Each
 * onCountDown(TimerTask) call checks device state and may end or pause the run. It then counts
 * down the device's remaining time and the cycle counter. pause(), resume() and stop() share the
 * pasue, stop, timeRemaining and firstCycle fields with that handler.
 */
package com.elvemex.cofarcooking.device.sdk.devmode.core;

import com.elvemex.cofarcooking.device.sdk.eventbus.core.DevInfo;
import com.elvemex.cofarcooking.device.sdk.util.core.CofarSDK;

import java.util.TimerTask;

public class CitrusJuicer053 extends BaseDevMode {
    private Long currentSec = 0L;
    private Long timeRemaining =0L;
    private Thread thread;
    private boolean pasue =false;
    private boolean stop = false;
    private boolean firstCycle =true;



    /**
     * Time 60–300 with default 180, gear 1–2 with default 2, a fixed motor direction, no
     * temperature (fixed at 0), and a custom countdown enabled.
     */
    public CitrusJuicer053(){
        setMode("CITRUS_JUICER");
        setMinTime(60);
        setMaxTime(300);
        setDefaultTime(180);
        setTimeChange(true);
        setDefaultMotorGear(2);
        setMinMotorGear(1);
        setMaxMotorGear(2);
        setMotorDirection(0);
        setMotorGearChange(true);
        setMotorDirectionChange(false);
        setDefaultTemp(0);
        setMinTemp(0);
        setMaxTemp(0);
        setTempChange(false);
        setDiyCountDown(true);
    }

    @Override
    public void start() {
        currentSec=4L;
        // Five running ticks (5 down to 1) come before the first pause, and firstCycle keeps the
        // first tick from reversing.
        timeRemaining = 5L;
        firstCycle = true;
        CofarSDK.startNative();
        pasue =false;
        stop = false;
    }

    @Override
    public void onCountDown(final TimerTask timer) {
        // A paused tick does nothing at all, including the stop and remaining-time checks below,
        // until resume() or start() clears pasue.
        if (pasue) {
            return;
        }
        DevInfo devInfo = CofarSDK.devInfo();

        // Any resetZero other than 1 stops the device and cancels the timer, so no further ticks
        // arrive.
        if(devInfo.getResetZero()!=1){
            CofarSDK.stop();
            timer.cancel();
            return;
        }
        // Status 2 with pot-cover status 1 pauses the motor and sets pasue, which keeps later
        // ticks idle until it is cleared.
        if(2 == devInfo.getStatus() && devInfo.getPotCloverStatus()==1){
            pasue = true;
            CofarSDK.pauseNatvie();
            return;
        }
        // 判断剩余时间
        if(devInfo.getRemainTime() <= 0 && devInfo.getMode().isCountDown()) {
            // The run ends only when remaining time is at or below zero and the device's mode
            // counts down.
            CofarSDK.stop();
            timer.cancel();
            return;
        }
        // 判断是否停止
        if(stop) {
            CofarSDK.stop();
            timer.cancel();
            return;
        }
        // 时间-1
        devInfo.setRemainTime(devInfo.getRemainTime() - 1);

        // 计数归零时暂停电机，下一秒反转方向后恢复运转
        if(timeRemaining <= 0){
            // The remaining time was already decremented, so the countdown keeps running during
            // this one-tick pause. Setting 6 leaves 5 after the decrement below; e.g. tick 6: 0 →
            // pause → 5, tick 7: reverse and resume → 4.
            CofarSDK.pauseNatvie();
            timeRemaining =6L;
            firstCycle =false;
        }
        if(timeRemaining == 5 && !firstCycle){
            // Reads the current direction and writes the opposite one: 1 becomes 0, and any other
            // value becomes 1.
            if(1==CofarSDK.devInfo().getMotorDirection()){
                CofarSDK.cfgMotorDirectionNative((byte) 0);
            }else {
                CofarSDK.cfgMotorDirectionNative((byte) 1);
            }

            // Resumes only after the direction is written, so the motor restarts turning the other
            // way.
            CofarSDK.resumeNavtive();
        }
        currentSec++;
        timeRemaining--;

    }

    @Override
    public void pause() {
        pasue = true;
        CofarSDK.pauseNatvie();
    }

    @Override
    public void resume() {
        pasue = false;
        // Restarts the cycle, so the motor runs five ticks with no reversal before its next pause.
        timeRemaining=5L;
        firstCycle=true;
        CofarSDK.resumeNavtive();
    }

    @Override
    public void stop() {
        // The flag ends the timer on the next unpaused tick.
        stop =true;
        CofarSDK.stopNative();
        super.stop();
    }
}
