/*
 * Decodes a message body into three hex-text fields, or builds an outgoing message from a fixed
 * code. One cursor walks the content: bytes 0–1 become cmd, 2–3 weight, and 4 type. Decoding needs
 * at least five bytes.
 */
package com.elvemex.cofarcooking.device.sdk.protocol.core.cmd;

import com.elvemex.cofarcooking.device.sdk.protocol.core.BaseBody;
import com.elvemex.cofarcooking.device.sdk.protocol.core.BaseDecoder;
import com.elvemex.cofarcooking.device.sdk.util.core.Converter;
import lombok.Data;
import lombok.EqualsAndHashCode;

@Data
@EqualsAndHashCode(callSuper = true)
public class WeightDataCmd extends BaseBody {
    private BaseBody baseBody;

    /**
     * 指令
     */
    private String cmd;

    /**
     * 重量
     */
    private String weight;

    /**
     * 浮点
     */
    private String type;

    public WeightDataCmd(String baseData) {
        this(new BaseDecoder(baseData));
    }

    public WeightDataCmd(BaseDecoder baseDecoder) {
        this.baseBody = baseDecoder.getBaseBody();
        byte[] content = this.baseBody.getContent();
        // Cursor trace: cmd reads indexes 0 and 1, weight reads 2 and 3, and type reads 4, leaving
        // i at 4.
        int i = 0;
        this.cmd = Converter.bytesToHexString(new byte[]{
                content[i++], content[i++]
        }, 2);

        // Weight is kept as hex text of two raw bytes, not as a number.
        this.weight = Converter.bytesToHexString(new byte[]{
                content[i++], content[i++]
        }, 2);

        // Content of four bytes or fewer throws ArrayIndexOutOfBoundsException here; trailing
        // bytes past index 4 are ignored.
        this.type = Converter.bytesToHexString(new byte[]{
                content[i]
        }, 1);
    }

    public WeightDataCmd() {
        super("000C");
    }
}
