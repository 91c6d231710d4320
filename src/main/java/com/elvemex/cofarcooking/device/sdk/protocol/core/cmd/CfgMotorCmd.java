/*
 * Builds or reads the motor-run command. The three-byte constructor writes code 0004 followed by
 * direction, gear and high-speed bytes into a BaseBody. The reading constructors, reached from a
 * hex string through BaseDecoder or from a decoder directly, split a body's content back into four
 * hex fields.
 */
package com.elvemex.cofarcooking.device.sdk.protocol.core.cmd;

import com.elvemex.cofarcooking.device.sdk.protocol.core.BaseBody;
import com.elvemex.cofarcooking.device.sdk.protocol.core.BaseDecoder;
import com.elvemex.cofarcooking.device.sdk.util.core.Converter;
import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * <p>
 * 配置电机运行阐述
 * <p>
 */
@EqualsAndHashCode(callSuper = true)
@Data
public class CfgMotorCmd extends BaseBody{

    private BaseBody baseBody;

    /** 指令 0004 固定 1 * 2 */
    private String cmd;

    /** 方向 1 * 1 */
    private String direction;

    /** 档位 1 * 1 */
    private String gear;

    /** 高速 */
    private String highSpeed;

    public CfgMotorCmd( String data ) {
        this(new BaseDecoder(data));
    }

    public CfgMotorCmd( BaseBody baseBody ) {

        this.baseBody = baseBody;
        int i = 0;
        // Offsets are 0-1 for the command, 2 direction, 3 gear and 4 high speed. Content shorter
        // than five bytes throws ArrayIndexOutOfBoundsException, and later bytes are ignored. For
        // content {0x00,0x04,0x01,0x02,0x00}, direction comes from 0x01, gear from 0x02 and
        // highSpeed from 0x00.
        byte[] content = this.baseBody.getContent();
        this.cmd = Converter.bytesToHexString(new byte[]{content[i++], content[i++]}, 2);
        this.direction = Converter.bytesToHexString(new byte[]{content[i++]}, 1);
        this.gear = Converter.bytesToHexString(new byte[]{content[i++]}, 1);
        this.highSpeed = Converter.bytesToHexString(new byte[]{content[i]}, 1);
    }

    /**
     * <p>
     * 解析配置电机运行阐述
     * <p>
     *
     * @param baseDecoder 解码器
     */
    public CfgMotorCmd( BaseDecoder baseDecoder ) {
        this(baseDecoder.getBaseBody());
    }

    /**
     * <p>
     * 生成配置电机运行阐述
     * <p>
     *
     * @param direction 方向
     * @param gear 档位
     * @param highSpeed 高速
     */
    public CfgMotorCmd( byte direction, byte gear , byte highSpeed){

        // The three setting bytes are hex-encoded together in one call, in the order the reading
        // constructor takes them back out.
        super( "0004" + Converter.bytesToHexString( new byte[]{direction, gear, highSpeed}, 3));

    }
}
