/*
 * Decodes a frame by keeping the decoder's BaseBody and turning its first two content bytes into
 * cmd. The no-argument constructor builds an outgoing body from "0008" instead.
 */
package com.elvemex.cofarcooking.device.sdk.protocol.core.cmd;

import com.elvemex.cofarcooking.device.sdk.protocol.core.BaseBody;
import com.elvemex.cofarcooking.device.sdk.protocol.core.BaseDecoder;
import com.elvemex.cofarcooking.device.sdk.util.core.Converter;
import lombok.Data;
import lombok.EqualsAndHashCode;

@Data
@EqualsAndHashCode(callSuper = true)
public class StopCmd extends BaseBody {
    private BaseBody baseBody;
    private String cmd;

    public StopCmd(String data) {
        this(new BaseDecoder(data));
    }

    public StopCmd(BaseDecoder baseDecoder) {
        this.baseBody = baseDecoder.getBaseBody();

        byte[] content = baseBody.getContent();
        int i = 0;
        // Reads bytes 0 and 1; fewer content bytes throw ArrayIndexOutOfBoundsException.
        this.cmd = Converter.bytesToHexString(new byte[]{content[i++], content[i]}, 2);
    }

    /**
     * Sets only what BaseBody's constructor sets; baseBody and cmd remain null.
     */
    public StopCmd() {
        super("0008");
    }
}
