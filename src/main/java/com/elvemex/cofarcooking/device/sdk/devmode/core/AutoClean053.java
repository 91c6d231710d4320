/*
 * Runs a fixed automatic cleaning program from timer ticks, with settings identical to
 * AutoClean011. The constructor locks time, temperature and motor gear. Each onCountDown tick
 * decrements the device's remaining time and at the first and sixtieth counted tick switches heat
 * and motor gear through CofarSDK, confirming each setting. The pasue and stop flags, written by
 * start, pause, resume and both stops, decide whether a tick is skipped or cancels its timer.
 */
package com.elvemex.cofarcooking.device.sdk.devmode.core;

import com.elvemex.cofarcooking.device.sdk.eventbus.core.DevInfo;
import com.elvemex.cofarcooking.device.sdk.util.core.CofarSDK;

import java.util.TimerTask;

import lombok.Data;
import lombok.EqualsAndHashCode;

@Data
@EqualsAndHashCode(callSuper = true)
public class AutoClean053 extends BaseDevMode {

    /**
     * Advances only on ticks that reach the end of onCountDown; the values 0 and 60 trigger the
     * two phases.
     */
    private  Long currentSec = 0L;

    private  Thread thread;

    /**
     * A true value makes every tick return at once, so remaining time stays unchanged while
     * paused.
     */
    private boolean pasue = false;

    /**
     * Only start clears it; while true, the next counted tick calls stop(false) and cancels its
     * timer.
     */
    private  boolean stop = false;


    public AutoClean053(){
        this.setMode("AUTO_CLEAN");
        this.setDiyCountDown(true);
        this.setTimeChange(false);
        // All three time bounds are 120 with time change off, so the duration is fixed.
        this.setDefaultTime(120);
        this.setMinTime(120);
        this.setMaxTime(120);


        this.setDefaultMotorGear(3);
        this.setMinMotorGear(0);
        this.setMaxMotorGear(10);

        this.setMotorGearChange(false);
        this.setMotorDirectionChange(false);

        this.setMaxMotorWithTemp(10);


        this.setDefaultTemp(45);
        this.setMinTemp(0);
        this.setMaxTemp(45);
        this.setTempChange(false);
    }

    @Override
    public void onCountDown(TimerTask timer) {

        if(pasue){
            return;
        }

        DevInfo devInfo = CofarSDK.devInfo();

        // On status 2 the tick does nothing, so neither remaining time nor currentSec moves.
        if(2 == devInfo.getStatus()){
            return;
        }

        // Needs !stop so a stop already in progress is not repeated; non-countdown modes never
        // finish in this branch.
        if(devInfo.getRemainTime() <= 0 && devInfo.getMode().isCountDown() && !stop){
            stop();
            timer.cancel();
            return;
        }

        // A stop set outside the tick ends the timer here.
        if(stop){
            stop(false);
            timer.cancel();
            return;
        }

        // Starting from 120, the tick at currentSec 0 leaves 119 and the one at currentSec 60
        // leaves 59.
        devInfo.setRemainTime(devInfo.getRemainTime() - 1);

        // first phase: heat to 45 and stir at gear 3
        if(currentSec==0){
            CofarSDK.cfgHeat((short)45, CofarSDK.devInfo().getMode().getDefaultHeatMode());
            CofarSDK.confirmConfig();

            CofarSDK.cfgMotorGear((byte)3);
            CofarSDK.confirmConfig();
        }

        // after one minute: heating off, stir at gear 6
        if(currentSec==60){
            CofarSDK.cfgHeat((short)0, CofarSDK.devInfo().getMode().getDefaultHeatMode());
            CofarSDK.confirmConfig();

            CofarSDK.cfgMotorGear((byte)6);
            CofarSDK.confirmConfig();
        }

        currentSec++;

    }

    @Override
    public void start() {

        currentSec=0L;
        stop = false;
        pasue= false;
        // Resetting the flags first keeps a stale stop from cancelling the new run on its first
        // tick.
        super.start();
    }

    @Override
    public void pause() {
        pasue = true;
        CofarSDK.pauseNatvie();
    }

    @Override
    public void resume() {
        pasue= false;
        CofarSDK.resumeNavtive();
    }

    @Override
    public void stop() {

        currentSec = 0L;
        stop = true;
        pasue= false;

        CofarSDK.stopNative();

        super.stop();
    }

    @Override
    public void stop(boolean tips) {

        // Unlike stop(), this leaves stopNative to super.stop.
        currentSec=0L;
        stop = true;
        pasue= false;

        super.stop(tips);
    }
}
