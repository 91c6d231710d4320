/*
 * Decodes a four-byte payload from a BaseDecoder's BaseBody into hex-string fields. The
 * no-argument constructor builds an outgoing body from the code "000F" and leaves every declared
 * field null.
 */
package com.elvemex.cofarcooking.device.sdk.protocol.core.cmd;

import com.elvemex.cofarcooking.device.sdk.protocol.core.BaseBody;
import com.elvemex.cofarcooking.device.sdk.protocol.core.BaseDecoder;
import com.elvemex.cofarcooking.device.sdk.util.core.Converter;
import lombok.Data;
import lombok.EqualsAndHashCode;

@Data
@EqualsAndHashCode(callSuper = true)
public class WeightAlignDataCmd extends BaseBody {
    private BaseBody baseBody;
    private String cmd;
    private String alignStatus;
    private String alignPoint;

    public WeightAlignDataCmd(String data) {
        this(new BaseDecoder(data));
    }

    public WeightAlignDataCmd(BaseDecoder baseDecoder) {
        this.baseBody = baseDecoder.getBaseBody();

        byte[] content = baseBody.getContent();
        // Bytes 0-1 give cmd, byte 2 gives alignStatus and byte 3 gives alignPoint. Content
        // shorter than four bytes throws ArrayIndexOutOfBoundsException.
        int i = 0;
        this.cmd = Converter.bytesToHexString(new byte[]{content[i++], content[i++]}, 2);
        this.alignStatus = Converter.bytesToHexString(new byte[]{content[i++]}, 1);
        this.alignPoint = Converter.bytesToHexString(new byte[]{content[i]}, 1);

    }

    public WeightAlignDataCmd() {
        super("000F");
    }
}
