/*
 * Runs the stand mixer's kneading program with a two-step soft start. start() resets the second
 * counter and starts the device. onCountDown then counts down the remaining time once per tick. It
 * holds gear 1 for the first 30 ticks and gear 2 for the next 30, then goes back to the gear read
 * on the first counted tick. pause, resume and the stop methods set flags and call the device, and
 * the next tick reads those flags.
 */
package com.elvemex.cofarcooking.device.sdk.devmode.standmixer;

import com.elvemex.cofarcooking.device.sdk.devmode.core.BaseDevMode;
import com.elvemex.cofarcooking.device.sdk.eventbus.core.DevInfo;
import com.elvemex.cofarcooking.device.sdk.util.core.CofarSDK;

import java.util.TimerTask;

import lombok.Data;
import lombok.EqualsAndHashCode;

@Data
@EqualsAndHashCode(callSuper = true)
public class SmKnead extends BaseDevMode {

    private Long currentSec = 0L;
    private Thread thread;
    /**
     * 暂停
     */
    private boolean pasue = false;
    private boolean autoPasue = false;
    private boolean stop = false;
    /**
     * 初始档位
     */
    private int initMotorGear = -1;

    private boolean startCount = false;

    public SmKnead() {
        setMode("SM_KNEAD");

        // Run time is 120 to 1200 seconds with a default of 360. Gears are kept to 1 through 5,
        // and the default is 3.
        setMinTime( 2 * 60);
        setMaxTime(20 * 60);
        setDefaultTime(6 * 60);

        setDefaultMotorGear(3);
        setMinMotorGear(1);
        setMaxMotorGear(5);
        setMotorGearChange(true);
        setMotorDirectionChange(false);

        setMinTemp(0);
        setDefaultTemp(0);
        setMaxTemp(0);
        setTempChange(false);
        setDiyCountDown(true);
    }

    @Override
    public void start() {
        currentSec = 0L;
        CofarSDK.startNative();
        stop = false;
    }

    @Override
    public void onCountDown(TimerTask timer) {
        // If the device status reads 2 and the run is not paused, the tick is skipped and nothing
        // is counted, unless autoPasue is set.
        if (!pasue && 2 == CofarSDK.devInfo().getStatus() && !autoPasue) {
            return;
        }
        if (pasue) {
            return;
        }
        DevInfo devInfo = CofarSDK.devInfo();
        // When the time runs out in a countdown mode, stop() ends the run and its flag keeps this
        // branch from running again.
        if (devInfo.getRemainTime() <= 0 && devInfo.getMode().isCountDown() && !stop) {
            stop();
            timer.cancel();
            return;
        }
        // Finishes a stop requested between ticks, without tips, and cancels the timer.
        if (stop) {
            stop(false);
            timer.cancel();
            return;
        }
        // 更新剩余运行时间
        devInfo.setRemainTime(devInfo.getRemainTime() - 1);
        // 1.0 在全部运行状态下如果是第一次运行记录下当前档位
        if (initMotorGear == -1) {
            initMotorGear = devInfo.getMotorGear();
        }
        // 2.0 在全部运行状态下如果是第一秒设置档位为1
        if (currentSec == 0) {
            // The first counted tick switches to gear 1, whatever gear is set.
            CofarSDK.cfgMotorGearNative((byte) 1);
        }
        // 3.0 在运行30秒时设置档位为2
        if (currentSec == 30) {
            CofarSDK.cfgMotorGearNative((byte) 2);
        }
        // 4.0 在运行60秒时设置档位为初始档位
        if (currentSec == 30 * 2) {
            // With the default gear 3, ticks 0 to 29 run at gear 1, ticks 30 to 59 at gear 2, and
            // tick 60 sends gear 3.
            CofarSDK.cfgMotorGearNative((byte) initMotorGear);
        }
        // 5.0 当前秒数自增1
        currentSec++;
    }

    @Override
    public boolean startCountTime() {
        if (startCount) {
            return startCount;
        }
        // The limit of 60 matches the end of the two-step ramp. Once set, startCount makes every
        // later call return true.
        if (currentSec < 30 * 2) {
            startCount = true;
            return startCountTime();
        }
        return false;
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

    /**
     * Only this overload calls stopNative. stop(tips) just sets the flags and calls the parent.
     */
    @Override
    public void stop() {
        stop = true;
        pasue = false;
        CofarSDK.stopNative();
        super.stop();
    }

    @Override
    public void stop(boolean tips) {
        stop = true;
        pasue = false;
        super.stop(tips);
    }
}
