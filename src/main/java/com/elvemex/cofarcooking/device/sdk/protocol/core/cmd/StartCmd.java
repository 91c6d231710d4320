/*
 * Decodes a received frame by keeping the decoder's BaseBody and reading its first two content
 * bytes into cmd. The no-argument constructor instead builds an outgoing body from the code
 * "0006".
 */
package com.elvemex.cofarcooking.device.sdk.protocol.core.cmd;

import com.elvemex.cofarcooking.device.sdk.protocol.core.BaseBody;
import com.elvemex.cofarcooking.device.sdk.protocol.core.BaseDecoder;
import com.elvemex.cofarcooking.device.sdk.util.core.Converter;
import lombok.Data;
import lombok.EqualsAndHashCode;

@Data
@EqualsAndHashCode(callSuper = true)
public class StartCmd extends BaseBody {
    private BaseBody baseBody;
    private String cmd;

    public StartCmd(String data) {
        this(new BaseDecoder(data));
    }

    public StartCmd(BaseDecoder baseDecoder) {
        this.baseBody = baseDecoder.getBaseBody();

        byte[] content = baseBody.getContent();
        int i = 0;
        // Content needs at least two bytes, or the array access throws.
        this.cmd = Converter.bytesToHexString(new byte[]{content[i++], content[i]}, 2);
    }

    /**
     * baseBody and cmd stay null for bodies built this way.
     */
    public StartCmd() {
        super("0006");
    }
}
