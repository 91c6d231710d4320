/*
 * Decodes a frame by storing the decoder's BaseBody and reading the first two content bytes into
 * cmd. The no-argument constructor creates an outgoing body from the code "0013" instead.
 */
package com.elvemex.cofarcooking.device.sdk.protocol.core.cmd;

import com.elvemex.cofarcooking.device.sdk.protocol.core.BaseBody;
import com.elvemex.cofarcooking.device.sdk.protocol.core.BaseDecoder;
import com.elvemex.cofarcooking.device.sdk.util.core.Converter;
import lombok.Data;
import lombok.EqualsAndHashCode;

@Data
@EqualsAndHashCode(callSuper = true)
public class VersionQueryCmd extends BaseBody {
    private BaseBody baseBody;
    private String cmd;

    public VersionQueryCmd(String data) {
        this(new BaseDecoder(data));
    }

    public VersionQueryCmd(BaseDecoder baseDecoder) {
        this.baseBody = baseDecoder.getBaseBody();

        byte[] content = baseBody.getContent();
        int i = 0;
        // The second i++ has no effect on the result, since i is not read afterwards. Bytes 0 and
        // 1 are read, and shorter content throws.
        this.cmd = Converter.bytesToHexString(new byte[]{content[i++], content[i++]}, 2);
    }

    /**
     * baseBody and cmd are left null here.
     */
    public VersionQueryCmd() {
        super("0013");
    }
}
