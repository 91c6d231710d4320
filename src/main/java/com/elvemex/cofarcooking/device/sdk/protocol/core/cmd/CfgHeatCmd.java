/*
 * Builds or reads the heating-parameter command. The short/byte constructor writes the fixed code
 * 0003, a two-byte temperature and a one-byte mode into the body. The other path splits an
 * existing body's content back into three hex fields. String input goes through BaseDecoder, and
 * decoder input ends in the BaseBody-reading constructor.
 */
package com.elvemex.cofarcooking.device.sdk.protocol.core.cmd;

import com.elvemex.cofarcooking.device.sdk.protocol.core.BaseBody;
import com.elvemex.cofarcooking.device.sdk.protocol.core.BaseDecoder;
import com.elvemex.cofarcooking.device.sdk.util.core.Converter;
import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * <p>
 * 配置加热设备参数指令
 * <p>
 */

@EqualsAndHashCode(callSuper = true)
@Data
public class CfgHeatCmd extends BaseBody{

    private BaseBody baseBody;

    /** 指令 0003 固定 1 * 2 */
    private String cmd;

    /** 设定温度 1 * 2 */
    private String temp;

    /** 加热模式 1 * 1 */
    private String mode;

    /**
     * <p>
     * 加热指令
     * <p>
     *
     * @param data 加热指令
     */
    public CfgHeatCmd(String data){
        this(new BaseDecoder(data));
    }

    public CfgHeatCmd(BaseDecoder baseDecoder){
        this(baseDecoder.getBaseBody());
    }

    /**
     * <p>
     * 生成配置加热参数指令
     * <p>
     *
     * @param temp 温度
     * @param mode 模式
     */
    public CfgHeatCmd(short temp , byte mode){
        // The body is the command code, then the temperature's two bytes, then the mode byte, in
        // the same order the reading constructor expects.
        super( "0003" +
                Converter.bytesToHexString(Converter.shortToByteArray(temp), 2) +
                Converter.bytesToHexString(new byte[]{mode}, 1));
    }

    public CfgHeatCmd( BaseBody baseBody ) {
        this.baseBody = baseBody;
        int count = 0 ;
        // Content is read at fixed offsets: bytes 0-1 are the command, 2-3 the temperature and 4
        // the mode. Fewer than five bytes throws ArrayIndexOutOfBoundsException, and extra bytes
        // are ignored.
        byte[] content = this.baseBody.getContent();
        // The count++ calls in the array initializer are evaluated left to right, so this reads
        // bytes 0 and 1 and leaves count at 2 for the temperature.
        this.cmd = Converter.bytesToHexString( new byte[]{content[count++], content[count++]} , 2);
        this.temp = Converter.bytesToHexString( new byte[]{content[count++], content[count++]}, 2);
        this.mode = Converter.bytesToHexString( new byte[]{content[count]}, 1);
    }
}
