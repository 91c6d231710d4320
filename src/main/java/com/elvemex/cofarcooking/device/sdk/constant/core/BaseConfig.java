package com.elvemex.cofarcooking.device.sdk.constant.core;

/**
 * 基础配置
 */
public class BaseConfig {

    /**
     * Target temperature above which the motor gear is limited; 60 is also the temperature that
     * start and resume treat as hot.
     */
    public static final int TEMP_OF_LIMIT_MOTOR = 60;
}
