/*
 * Builds or reads the motor run-time command. The short constructor writes code 0005 and the
 * time's two bytes into a BaseBody. The other constructors, via BaseDecoder for hex input, read
 * the first four content bytes back as command and time hex strings.
 */
package com.elvemex.cofarcooking.device.sdk.protocol.core.cmd;

import com.elvemex.cofarcooking.device.sdk.protocol.core.BaseBody;
import com.elvemex.cofarcooking.device.sdk.protocol.core.BaseDecoder;
import com.elvemex.cofarcooking.device.sdk.util.core.Converter;
import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * <p>
 * 配置电机运行时长
 * <p>
 */
@EqualsAndHashCode(callSuper = true)
@Data
public class CfgTimeCmd extends BaseBody{

    private BaseBody baseBody;

    /** 指令 0005 固定 1 * 2 */
    private String cmd;

    /** 时间 1 * 2*/
    private String time;

    /**
     * <p>
     * 解析配置电机运行时长指令
     * <p>
     *
     * @param data 指令数据
     */
    public CfgTimeCmd(String data){ this(new BaseDecoder(data)); }

    public CfgTimeCmd( BaseDecoder baseDecoder ) {
        this( baseDecoder.getBaseBody() );
    }

    /**
     * <p>
     * 配置电机运行时长
     * <p>
     *
     * @param time 时长
     */
    public CfgTimeCmd(short time){
        // This yields four content bytes. When the BaseBody constructor reads it back, the time
        // appears as the hex of these two bytes, not as a number.
        super( "0005" + Converter.bytesToHexString(Converter.shortToByteArray(time), 2));
    }

    public CfgTimeCmd( BaseBody baseBody ) {
        this.baseBody = baseBody;
        int count = 0 ;
        // At least four bytes are needed, or ArrayIndexOutOfBoundsException is thrown. Bytes 0-1
        // are the command, 2-3 the time, and any further bytes are ignored.
        byte[] content = this.baseBody.getContent();
        this.cmd = Converter.bytesToHexString( new byte[]{content[count++], content[count++]} , 2);
        this.time = Converter.bytesToHexString( new byte[]{content[count++], content[count++]}, 2);
    }
}
