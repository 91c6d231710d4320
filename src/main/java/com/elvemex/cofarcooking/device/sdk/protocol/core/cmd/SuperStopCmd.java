/*
 * Decodes a frame by keeping the BaseBody from a BaseDecoder and converting its first two content
 * bytes into cmd. The no-argument constructor builds an outgoing body from the code "0009".
 */
package com.elvemex.cofarcooking.device.sdk.protocol.core.cmd;

import com.elvemex.cofarcooking.device.sdk.protocol.core.BaseBody;
import com.elvemex.cofarcooking.device.sdk.protocol.core.BaseDecoder;
import com.elvemex.cofarcooking.device.sdk.util.core.Converter;
import lombok.Data;
import lombok.EqualsAndHashCode;

@Data
@EqualsAndHashCode(callSuper = true)
public class SuperStopCmd extends BaseBody {
    private BaseBody baseBody;
    private String cmd;

    public SuperStopCmd(String data) {
        this(new BaseDecoder(data));
    }

    public SuperStopCmd(BaseDecoder baseDecoder) {
        this.baseBody = baseDecoder.getBaseBody();

        byte[] content = baseBody.getContent();
        int i = 0;
        // Needs at least two content bytes, or the array access throws.
        this.cmd = Converter.bytesToHexString(new byte[]{content[i++], content[i]}, 2);
    }

    /**
     * Leaves baseBody and cmd null, so their getters return null for this form.
     */
    public SuperStopCmd() {
        super("0009");
    }
}
