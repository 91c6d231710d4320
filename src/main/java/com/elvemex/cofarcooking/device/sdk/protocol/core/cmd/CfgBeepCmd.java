/*
 * Reads and builds the beep configuration command, code 0011, whose body is two code bytes, a type
 * byte and a count byte. Hex text goes through BaseDecoder, and the decoded body is read at fixed
 * offsets into hex fields. The byte constructor instead hands the hex content to BaseBody.
 */
package com.elvemex.cofarcooking.device.sdk.protocol.core.cmd;

import com.elvemex.cofarcooking.device.sdk.protocol.core.BaseBody;
import com.elvemex.cofarcooking.device.sdk.protocol.core.BaseDecoder;
import com.elvemex.cofarcooking.device.sdk.util.core.Converter;
import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * <p>
 * 配置蜂鸣器指令
 * <p>
 */
@EqualsAndHashCode(callSuper = true)
@Data
public class CfgBeepCmd extends BaseBody {

    private BaseBody baseBody;

    /** 指令 0011 固定 1 * 2 */
    private String cmd;

    /** 蜂鸣类型 1 * 1 */
    private String type;

    /** 蜂鸣次数 1 * 1 */
    private String count;

    public CfgBeepCmd( String data ) {
        this(new BaseDecoder(data));
    }

    /**
     * Fixed layout: bytes 0-1 code, 2 type, 3 count.
     */
    public CfgBeepCmd( BaseBody baseBody ) {
        this.baseBody = baseBody;
        int i = 0;
        byte[] content = this.baseBody.getContent();
        // Array elements are evaluated left to right, so i++ takes bytes 0 then 1, and a body
        // shorter than four bytes throws ArrayIndexOutOfBoundsException.
        this.cmd = Converter.bytesToHexString(new byte[]{content[i++], content[i++]}, 2);
        this.type = Converter.bytesToHexString(new byte[]{content[i++]}, 1);
        this.count = Converter.bytesToHexString(new byte[]{content[i]}, 1);
    }

    public CfgBeepCmd( BaseDecoder baseDecoder ) {
        this(baseDecoder.getBaseBody());
    }

    /**
     * <p>
     * 生成配置蜂鸣器指令
     * <p>
     *
     * @param type 类型
     * @param count 次数
     */
    public CfgBeepCmd( byte type, byte count ) {
        // Type 1 and count 3 give the content 00110103.
        super( "0011" + Converter.bytesToHexString( new byte[]{type, count}, 2));
    }
}
