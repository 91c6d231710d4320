/*
 * Short-burst mode driven by repeated start calls: each call jogs the motor, and the first call of
 * a burst also starts the SDK countdown. onCountDown ends the burst when time runs out or when no
 * start call has arrived for over 1000 ms. restStartTime records when a burst ended, so start
 * calls within 500 ms of it are ignored.
 */
package com.elvemex.cofarcooking.device.sdk.devmode.core;

import com.elvemex.cofarcooking.device.sdk.eventbus.core.DevInfo;
import com.elvemex.cofarcooking.device.sdk.util.core.CofarSDK;

import java.util.Timer;
import java.util.TimerTask;

public class Turbo extends BaseDevMode {


    private Timer timer;

    private Long lastJogTime = 0L;

    /**
     * 防抖启动时间限制时间记录
     */
    private Long restStartTime = 0L;

    /**
     *  通过计时器控制上一次jog按下时长
     * */
    private boolean counting = false;

    public Turbo() {
        setMode("TURBO");
        setMinTime(0);
        setMaxTime(60);
        setDefaultTime(60);
        setTimeChange(false);
        setDefaultMotorGear(12);
        setMaxMotorGear(12);
        setMaxMotorGear(12);
        setMotorGearChange(false);
        setMotorDirectionChange(false);

        setDefaultTemp(0);
        setMinTemp(0);
        setMaxTemp(0);
        setTempChange(false);

        setDiyCountDown(true);

    }

    @Override
    public void start() {

            // lastJogTime is updated even for ignored calls, and each ignored call moves
            // restStartTime forward, so presses must pause for 500 ms before a new burst starts.
            lastJogTime = System.currentTimeMillis();
            if(lastJogTime - restStartTime < 500){
                restStartTime = lastJogTime;
                return;
            }


        if(!counting){
            CofarSDK.startCountDown();
            counting = true;
        }


            CofarSDK.jog();

    }


    @Override
    public void onCountDown(final TimerTask timer) {
        DevInfo devInfo = CofarSDK.devInfo();
        if (devInfo.getRemainTime() <= 0) {
            timer.cancel();

            // Recording the end time here turns on the 500 ms debounce in start.
            restStartTime = System.currentTimeMillis();
            devInfo.setRemainTime(0);
            counting = false;
            try {
                Thread.sleep(1000);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            return;
        }

            if(System.currentTimeMillis() - lastJogTime > 1000){

                timer.cancel();
                // A released button clears restStartTime, so the next press is not debounced.
                restStartTime = 0L;
                counting = false;
                devInfo.setRemainTime(0);

                try {
                    Thread.sleep(1000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                return;
            }

        devInfo.setRemainTime(devInfo.getRemainTime() - 1);



    }


    @Override
    public void stop() {
        super.stop();
    }
}
