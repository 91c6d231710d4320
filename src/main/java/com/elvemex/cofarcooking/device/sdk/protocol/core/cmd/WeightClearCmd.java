/*
 * Holds a message with a single two-byte command field. It is created either from a fixed outgoing
 * code or from received hex data decoded by BaseDecoder. Lombok equality adds baseBody and cmd to
 * the superclass check.
 */
package com.elvemex.cofarcooking.device.sdk.protocol.core.cmd;

import com.elvemex.cofarcooking.device.sdk.protocol.core.BaseBody;
import com.elvemex.cofarcooking.device.sdk.protocol.core.BaseDecoder;
import com.elvemex.cofarcooking.device.sdk.util.core.Converter;
import lombok.Data;
import lombok.EqualsAndHashCode;

@Data
@EqualsAndHashCode(callSuper = true)
public class WeightClearCmd extends BaseBody {

    private BaseBody baseBody;
    /**
     * 指令
     */
    private String cmd;

    public WeightClearCmd(String baseBodyOfHexString) {
        this(new BaseDecoder(baseBodyOfHexString));
    }

    /**
     * No explicit super call here, so the superclass no-arg constructor runs and the decoded data
     * lives only in the baseBody field, not in inherited state.
     */
    public WeightClearCmd(BaseDecoder baseDecoder) {
        this.baseBody = baseDecoder.getBaseBody();
        byte[] content = this.baseBody.getContent();
        int i = 0;
        // Reads bytes 0 and 1 in that order; any bytes after index 1 are ignored.
        this.cmd = Converter.bytesToHexString(new byte[]{
                content[i++], content[i]
        }, 2);
    }

    /**
     * Sending form passes only the fixed code upward, leaving the parsed fields null.
     */
    public WeightClearCmd() {
        super("000B");
    }
}
