/*
 * Configures a peeler mode fixed at gear 4 with a 60–180 s timer (default 60); whether temperature
 * can be edited, and its upper limit, depend on the device. Model 3015 and device numbers 033G and
 * 033H get the constructor's base values (false and 0) from both overrides. Other devices have
 * these values mapped from the buffered gear, or from the live gear when the buffer is -1. The
 * remaining overrides only call the base class.
 */
package com.elvemex.cofarcooking.device.sdk.devmode.core;

import com.elvemex.cofarcooking.device.sdk.eventbus.core.DevInfo;
import com.elvemex.cofarcooking.device.sdk.util.core.CofarSDK;

import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * 去皮机，时长在60s-180s之间。
 */
@EqualsAndHashCode(callSuper = true)
@Data
public class PotatoPeeler053 extends BaseDevMode {

    public PotatoPeeler053() {
        this.setMode("POTATO_PEELER");
        this.setMinTime(60);
        this.setMaxTime(180);
        this.setDefaultTime(60);
        this.setTimeChange(true);
        this.setDefaultMotorGear(4);
        this.setMinMotorGear(4);
        this.setMaxMotorGear(4);
        this.setMotorGearChange(false);
        this.setMotorDirectionChange(false);
        this.setDefaultTemp(0);
        this.setMinTemp(0);
        this.setMaxTemp(0);
        this.setTempChange(false);
    }


    @Override
    public boolean isTempChange() {
        // 3015、033G、033H 使用基类设置，其他设备按电机档位决定
        if ("3015".equals(CofarSDK.MODEL) ||
                "033G".equals(CofarSDK.DEVICE_NUM) ||
                "033H".equals(CofarSDK.DEVICE_NUM)
        ) {
            return super.isTempChange();
        }

        DevInfo info = CofarSDK.devInfo();
        int motorGear = info.getMotorGear();
        if(info.getMotorGearBuffer() != -1){
            // A buffered gear other than -1 is a pending change and takes precedence over the live
            // gear.
            motorGear = info.getMotorGearBuffer();
        }
        // Inclusive bounds: any gear from 4 to 12 locks temperature, and gears 1–3 unlock it.
        if(motorGear >= 4 && motorGear <= 12){
            return false;
        }  else
            return true;
    }

    @Override
    public int getMinTemp() {
        return super.getMinTemp();
    }

    @Override
    public int getMaxTemp() {
        // 3015、033G、033H 使用基类设置，其他设备按电机档位决定
        if ("3015".equals(CofarSDK.MODEL) ||
                "033G".equals(CofarSDK.DEVICE_NUM) ||
                "033H".equals(CofarSDK.DEVICE_NUM)
        ) {
            return super.getMaxTemp();
        }

        DevInfo info = CofarSDK.devInfo();
        int motorGear = info.getMotorGear();
        if(info.getMotorGearBuffer() != -1){
            motorGear = info.getMotorGearBuffer();
        }
        // The mapping is 5–11 → 0, 4 or 12 → 50, and anything else → 130. For example, buffered
        // gear 6 gives 0, and live gear 3 with no buffer gives 130.
        if(motorGear > 4 && motorGear < 12){
            return 0;
        }
        if(motorGear == 4){
            return 50;
        }
        if(motorGear == 12){
            return 50;
        }

        return 130;

    }

    @Override
    public int checkTime(int time) {
        return super.checkTime(time);
    }

    @Override
    public short checkMotorGear(byte gear) {
        return super.checkMotorGear(gear);
    }
}
