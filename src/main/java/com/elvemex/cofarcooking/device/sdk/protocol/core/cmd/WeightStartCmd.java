/*
 * Wraps a message with a two-byte command field. A send-side constructor passes a fixed code to
 * the superclass, and a receive-side constructor decodes hex through BaseDecoder into baseBody and
 * cmd.
 */
package com.elvemex.cofarcooking.device.sdk.protocol.core.cmd;

import com.elvemex.cofarcooking.device.sdk.protocol.core.BaseBody;
import com.elvemex.cofarcooking.device.sdk.protocol.core.BaseDecoder;
import com.elvemex.cofarcooking.device.sdk.util.core.Converter;
import lombok.Data;
import lombok.EqualsAndHashCode;

@Data
@EqualsAndHashCode(callSuper = true)
public class WeightStartCmd extends BaseBody {
    private BaseBody baseBody;

    private String cmd;

    public WeightStartCmd(String baseData) {
        this(new BaseDecoder(baseData));
    }

    public WeightStartCmd(BaseDecoder baseDecoder) {
        this.baseBody = baseDecoder.getBaseBody();
        byte[] content = this.baseBody.getContent();
        int i = 0;
        // Left-to-right evaluation makes this read indexes 0 then 1; fewer than two content bytes
        // throws ArrayIndexOutOfBoundsException.
        this.cmd = Converter.bytesToHexString(new byte[]{
                content[i++], content[i]
        }, 2);
    }

    /**
     * Only the code reaches the superclass; baseBody and cmd remain null.
     */
    public WeightStartCmd() {
        super("000A");
    }
}
