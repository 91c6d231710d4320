/*
 * Holds one cooking mode's limits and flags plus the run controls shared by all modes; subclasses
 * set their limits in constructors and may override the controls. start, pause, resume and stop
 * each set pauseFlag and forward to native calls in CofarSDK. stop also posts an end-of-run event
 * and can show a confirm prompt. The check methods clamp requested values into the configured
 * ranges, and getMaxMotorGear lowers the motor ceiling from live device state. Lombok @Data
 * generates the accessors that subclasses call.
 */
package com.elvemex.cofarcooking.device.sdk.devmode.core;

import com.elvemex.cofarcooking.device.sdk.constant.core.BaseConfig;
import com.elvemex.cofarcooking.device.sdk.eventbus.event.DevPromptEvent;
import com.elvemex.cofarcooking.device.sdk.util.core.CofarSDK;

import java.util.TimerTask;

import lombok.Data;

/**
 * 「档位，烹饪，模式」 基础信息
 */
@Data
public abstract class BaseDevMode {
    /** 暂停标记 */
    private boolean pauseFlag = false;
    /** 高温时电机最大档位 */
    private int maxMotorWithTemp = 3;
    /** 模式代码 */
    private String mode = "";
    /** 是否启用自定义倒计时 */
    private boolean diyCountDown = false;
    /** 是否启用倒计时 */
    private boolean countDown = true;
    /** 是否支持正计时 */
    private boolean supportCountUp = true;
    /** 是否可改变时间 */
    private boolean timeChange = true;
    /** 项目配置时间参数：最小时间 */
    private int minTime = 0;
    /** 项目配置时间参数：默认时间 */
    private int defaultTime = 0;
    /** 项目配置时间参数：最大时间 */
    private int maxTime = Integer.MAX_VALUE;
    /** 项目配置默认加热模式 */
    private byte defaultHeatMode = 0;
    /** 是否可改变温度 */
    private boolean tempChange = true;
    /** 项目配置加热温度参数：默认加热温度 */
    private int defaultTemp = 0;
    /** 项目配置加热温度参数：最小加热温度 */
    private int minTemp = 0;
    /** 项目配置加热温度参数：最大加热温度 */
    private int maxTemp = 100;
    /** 是否可改变电机档位 */
    private boolean motorGearChange = true;
    /** 项目配置电机配置参数：最小电机 */
    private int minMotorGear = 0;
    /** 项目配置电机配置参数：最大电机 */
    private int maxMotorGear = 15;
    /** 项目配置电机配置参数：默认电机 */
    private int defaultMotorGear = 1;
    /** 启动时记录的电机档位 */
    private int isStartMotorGear = 0;
    /** 是否可改变电机转向 */
    private boolean motorDirectionChange = true;
    /** 项目配置电机配置参数：电机方向 */
    private int motorDirection = 0;
    /** 项目配置水流配置：最大水流档位 */
    private int maxWaterGear = 2;
    /** 项目配置水流配置：最小水流档位 */
    private int minWaterGear = 0;
    /** 项目配置水流配置：默认水流档位 */
    private int defautDefaultWaterGear = 0;
    /** 是否可改变水流档位 */
    private boolean waterGearChange = false;
    /** 是否重置温度设置 */
    private boolean resetTempSetting = true;
    /** 重置时的目标温度 */
    private int resetTargetTemp = 0;

    public void start() {
        pauseFlag = false;
        CofarSDK.startNative();
    }

    public void stop() {
        stop(true);
    }

    /**
     * With tips true, removes stopTips from the SDK start config and shows a prompt with no cancel
     * button whose confirm posts the confirm-stop event; with tips false only the native stop and
     * end-of-run event happen.
     */
    public void stop(boolean tips) {
        pauseFlag = false;
        CofarSDK.stopNative();
        CofarSDK.postEndOfRunEvent();
        if (tips) {
            CofarSDK.startConfig.remove("stopTips");
            CofarSDK.promptUp(
                    DevPromptEvent.builder().showCancelBtn(false).msg("dev_end_of_run_tips").confirm(new DevPromptEvent.Callback() {
                        @Override
                        public void callback() {
                            CofarSDK.postTheConfrimStopEvent();
                        }
                    }).build()
            );
        }
    }

    public void pause() {
        pauseFlag = true;
        CofarSDK.pauseNatvie();
    }

    public void resume() {
        pauseFlag = false;
        CofarSDK.resumeNavtive();
    }

    /**
     * 计时器执行时，相应操作
     */
    public void onCountDown(TimerTask timer) {
    }

    /**
     * Replaces the Lombok getter, so callers get this capped value while the field stays
     * unchanged. First cap: direction 1 with buffer -1, or buffer 1, limits the gear to 3 when the
     * field is above 3.
     */
    public int getMaxMotorGear() {
        if (
            (
                1 == CofarSDK.devInfo().getMotorDirection()
                && -1 == CofarSDK.devInfo().getMotorDirectionBuffer()
            )
            || 1 == CofarSDK.devInfo().getMotorDirectionBuffer()
        ) {
            if (this.maxMotorGear > 3) {
                return 3;
            }
        }

        // Applies when the target or buffered target temperature exceeds TEMP_OF_LIMIT_MOTOR and
        // the field exceeds maxMotorWithTemp; e.g. field 12 and maxMotorWithTemp 3 give 3, or 4 in
        // scene "2". It also runs when the first condition held but the field was 3 or less.
        if (
            (
                    CofarSDK.devInfo().getTargetTemp() > BaseConfig.TEMP_OF_LIMIT_MOTOR
                    || CofarSDK.devInfo().getTargetTempBuffer() > BaseConfig.TEMP_OF_LIMIT_MOTOR
            )
            && this.maxMotorGear > getMaxMotorWithTemp()
        ) {
            if ("2".equals(CofarSDK.devInfo().getCurrentScene())) {
                return 4;
            }
            return getMaxMotorWithTemp();
        }

        return this.maxMotorGear;
    }

    /**
     * Lower bound is checked first; e.g. with range 0..2, input 5 returns 2 and -1 returns 0.
     */
    public int checkWaterGear(int waterGear) {
        if (waterGear < getMinWaterGear()) {
            return getMinWaterGear();
        }
        if (waterGear > this.maxWaterGear) {
            return this.maxWaterGear;
        }
        return waterGear;
    }

    public int checkTime(int time) {
        if (time < getMinTime()) {
            return getMinTime();
        }
        if (time > getMaxTime()) {
            return getMaxTime();
        }
        return time;
    }

    public short checkTemp(short temp) {
        if (temp < getMinTemp()) {
            return (short)getMinTemp();
        }
        if (temp > getMaxTemp()) {
            return (short)getMaxTemp();
        }
        return temp;
    }

    /**
     * Clamps against the stored maxMotorGear field, not getMaxMotorGear's capped value; e.g.
     * Chop's range 1..12 turns 20 into 12.
     */
    public short checkMotorGear(byte gear) {
        if (gear < getMinMotorGear()) {
            return (short)getMinMotorGear();
        }
        if (gear > this.maxMotorGear) {
            return (short)this.maxMotorGear;
        }
        return gear;
    }

    public byte checkMotorDirection(byte motorDirection) {
        return motorDirection;
    }

    /**
     * Returns true and canStop returns false unless a subclass overrides them.
     */
    public boolean startCountTime() {
        return true;
    }

    public boolean canStop() {
        return false;
    }

}
