/*
 * Declares the dicing mode's time, gear and temperature settings, and lets the motor gear decide
 * whether temperature may be edited. On the model or device numbers checked first, the base-class
 * answers are used. Otherwise isTempChange() and getMaxTemp() read the gear from
 * CofarSDK.devInfo(), prefer a buffered gear when one is set, and map the gear to a flag and a
 * ceiling. The remaining overrides only defer to the base class.
 */
package com.elvemex.cofarcooking.device.sdk.devmode.core;

import com.elvemex.cofarcooking.device.sdk.eventbus.core.DevInfo;
import com.elvemex.cofarcooking.device.sdk.util.core.CofarSDK;

import lombok.Data;
import lombok.EqualsAndHashCode;

@EqualsAndHashCode(callSuper=true)
@Data
public class Dicing053 extends BaseDevMode {

    /**
     * The default gear 5 falls in the 5–11 band below, so at the default gear temperature stays
     * locked, except on the identifiers that use the base class.
     */
    public Dicing053(){
        setMode("DICING");
        setMinTime(60);
        setMaxTime(300);
        setDefaultTime(180);
        setTimeChange(true);
        setDefaultMotorGear(5);
        setMinMotorGear(3);
        setMaxMotorGear(5);
        setMotorGearChange(true);
        setMotorDirectionChange(false);
        setDefaultTemp(0);
        setMinTemp(0);
        setMaxTemp(0);
        setTempChange(false);
    }

    /**
     * 判断温度是否允许变化
     * @return true 允许变化，false不允许变化
     */
    @Override
    public boolean isTempChange() {

        // For these identifiers the base-class answer is returned unchanged.
        if("3015".equals(CofarSDK.MODEL) || "033G".equals(CofarSDK.DEVICE_NUM) ||"033H".equals(CofarSDK.DEVICE_NUM)){
            return super.isTempChange();
        }
        DevInfo devInfo =CofarSDK.devInfo();

        int motorGear = devInfo.getMotorGear();


        // A buffer of -1 means no buffered gear; any other value replaces the reported gear.
        if(devInfo.getMotorGearBuffer() != -1){
            motorGear = devInfo.getMotorGearBuffer();
        }
        // Gears 5 to 11 and gears up to 2 block changes, while 3, 4, 12 and gears above 12 allow
        // them; e.g. gear 2 gives false and gear 3 gives true.
        if(motorGear>4 && motorGear<12){
            return false;
        }
        if(motorGear == 4){
            return true;
        }
        if(motorGear == 12){
            return true;
        }
        if(motorGear <=2){
            return false;
        }

        return true;
    }

    /**获取温度最小值
     * @return 最小值
     */
    @Override
    public int getMinTemp(){
        return super.getMinTemp();
    }

    /**获取最大温度
     * @return 最大温度
     */
    @Override
    public int getMaxTemp(){

        if("3015".equals(CofarSDK.MODEL) || "033G".equals(CofarSDK.DEVICE_NUM) ||"033H".equals(CofarSDK.DEVICE_NUM)){
            return super.getMaxTemp();
        }
        DevInfo devInfo =CofarSDK.devInfo();

        int motorGear = devInfo.getMotorGear();


        if(devInfo.getMotorGearBuffer() != -1){
            motorGear = devInfo.getMotorGearBuffer();
        }
        // The ceiling is 0 for gears 5 to 11, 50 for gear 4 or 12, and 130 for any other gear;
        // e.g. gear 3 gives 130.
        if(motorGear>4 && motorGear<12){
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




    /**检查时间
     */
    @Override
    public int checkTime(int time){
        return super.checkTime(time);
    }

    /**
     * 检查档位
     */
    @Override
    public short checkMotorGear(byte motorGear){
        return super.checkMotorGear(motorGear);
    }
}
