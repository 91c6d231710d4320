/*
 * Decodes a frame by keeping the BaseBody taken from a BaseDecoder and converting the first two
 * content bytes into cmd. The no-argument constructor builds an outgoing body from the code
 * "000E".
 */
package com.elvemex.cofarcooking.device.sdk.protocol.core.cmd;

import com.elvemex.cofarcooking.device.sdk.protocol.core.BaseBody;
import com.elvemex.cofarcooking.device.sdk.protocol.core.BaseDecoder;
import com.elvemex.cofarcooking.device.sdk.util.core.Converter;
import lombok.Data;
import lombok.EqualsAndHashCode;

@Data
@EqualsAndHashCode(callSuper = true)
public class WeightAlignStartCmd extends BaseBody {
    private BaseBody baseBody;
    private String cmd;

    public WeightAlignStartCmd(String data) {
        this(new BaseDecoder(data));
    }

    public WeightAlignStartCmd(BaseDecoder baseDecoder) {
        this.baseBody = baseDecoder.getBaseBody();

        byte[] content = baseBody.getContent();
        int i = 0;
        // Reads bytes 0 and 1; with fewer content bytes the array access throws.
        this.cmd = Converter.bytesToHexString(new byte[]{content[i++], content[i]}, 2);
    }

    /**
     * baseBody and cmd stay null for bodies created this way.
     */
    public WeightAlignStartCmd() {
        super("000E");
    }
}
