/*
 * Decodes a device heartbeat into text fields, one per status value, each rendered by
 * Converter.bytesToHexString. The String constructor hands the data to BaseDecoder, whose BaseBody
 * supplies the content bytes. The decoder constructor then walks those bytes with one running
 * index, so each field's offset depends on every read before it. Three trailing fields are filled
 * only for one exact content length.
 */
package com.elvemex.cofarcooking.device.sdk.protocol.core.cmd;

import com.elvemex.cofarcooking.device.sdk.protocol.core.BaseBody;
import com.elvemex.cofarcooking.device.sdk.protocol.core.BaseDecoder;
import com.elvemex.cofarcooking.device.sdk.util.core.Converter;
import lombok.Data;
import lombok.EqualsAndHashCode;

@EqualsAndHashCode(callSuper = true)
@Data
public class HeartbeatCmd extends BaseBody {
    /**
     * The decoded body that the status fields are read from.
     */
    private BaseBody baseBody;
    //命令字
    private String cmd;
    //电机方向
    private String motorDirection;
    //轮盘电机档位
    private String motorGear;
    //推菜推杆电机档位
    private String autoGear;
    //轮盘和推菜推杆电机是否需要运回0位
    private String zero;
    //烹饪模式
    private String heatMode;
    //锅体当前温度
    private String temp;
    //锅体目标温度
    private String targetTemp;
    //加热剩余时间
    private String remainTime;
    //加热目标时间
    private String targetTime;
    //锅体状态
    private String potStatus;
    //锅盖状态
    private String potCloverStatus;
    //错误代码
    private String errCode;
    //复位0点
    private String resetZero;
    //运行状态
    private String runningStatus;
    //电控板烹饪模块锅盖状态
    private String potCloverEleStatus;
    //锅盖类型
    private String potCoverType;
    //是否支持喷水
    private String supportWaterSpray;
    //喷水档位
    private String waterSprayGear;
    public HeartbeatCmd(String data) {
        this(new BaseDecoder(data));
    }

    public HeartbeatCmd(BaseDecoder baseDecoder) {
        baseBody = baseDecoder.getBaseBody();
        // The fixed part below needs at least 21 content bytes; fewer makes an indexed read throw
        // ArrayIndexOutOfBoundsException.
        byte[] content = baseBody.getContent();
        int index = 0;
        // Array initializers evaluate left to right, so this takes bytes 0 then 1 and leaves index
        // at 2.
        cmd = Converter.bytesToHexString(new byte[]{content[index++], content[index++]}, 2);
        motorDirection = Converter.bytesToHexString(new byte[]{content[index++]}, 1);
        motorGear = Converter.bytesToHexString(new byte[]{content[index++]}, 1);
        autoGear = Converter.bytesToHexString(new byte[]{content[index++]}, 1);
        // Wire order differs from declaration order: heatMode is byte 5 and zero is byte 6.
        heatMode = Converter.bytesToHexString(new byte[]{content[index++]}, 1);
        zero = Converter.bytesToHexString(new byte[]{content[index++]}, 1);
        // The two-byte values sit at offsets 7-8, 9-10, 11-12 and 13-14, in this order.
        temp = Converter.bytesToHexString(new byte[]{content[index++], content[index++]}, 2);
        targetTemp = Converter.bytesToHexString(new byte[]{content[index++], content[index++]}, 2);
        remainTime = Converter.bytesToHexString(new byte[]{content[index++], content[index++]}, 2);
        targetTime = Converter.bytesToHexString(new byte[]{content[index++], content[index++]}, 2);
        potStatus = Converter.bytesToHexString(new byte[]{content[index++]}, 1);
        potCloverStatus = Converter.bytesToHexString(new byte[]{content[index++]}, 1);
        errCode = Converter.bytesToHexString(new byte[]{content[index++]}, 1);
        resetZero = Converter.bytesToHexString(new byte[]{content[index++]}, 1);
        runningStatus = Converter.bytesToHexString(new byte[]{content[index++]}, 1);
        // Last fixed byte, at offset 20, so index is 21 afterwards.
        potCloverEleStatus = Converter.bytesToHexString(new byte[]{content[index++]}, 1);


        //扩展字段仅在剩余正好3个字节时解析
        if (content.length == index + 3) {
            // With index at 21, only a 24-byte content fills offsets 21 to 23; a 22- or 25-byte
            // content skips all three, and they stay null.
            potCoverType = Converter.bytesToHexString(new byte[]{content[index++]}, 1);
            supportWaterSpray = Converter.bytesToHexString(new byte[]{content[index++]}, 1);
            waterSprayGear = Converter.bytesToHexString(new byte[]{content[index]}, 1);
        }
    }
}
