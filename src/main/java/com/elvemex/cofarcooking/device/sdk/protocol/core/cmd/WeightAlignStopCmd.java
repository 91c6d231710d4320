/*
 * Represents a message whose body carries one two-byte command field. It is either built for
 * sending from a fixed code, or decoded from hex text. Decoding runs through BaseDecoder, whose
 * body is kept in baseBody and whose content supplies cmd.
 */
package com.elvemex.cofarcooking.device.sdk.protocol.core.cmd;

import com.elvemex.cofarcooking.device.sdk.protocol.core.BaseBody;
import com.elvemex.cofarcooking.device.sdk.protocol.core.BaseDecoder;
import com.elvemex.cofarcooking.device.sdk.util.core.Converter;
import lombok.Data;
import lombok.EqualsAndHashCode;

@Data
@EqualsAndHashCode(callSuper = true)
public class WeightAlignStopCmd extends BaseBody {
    private BaseBody baseBody;

    private String cmd;

    /**
     * Delegates to the decoder constructor, so hex text and a ready decoder parse the same way.
     */
    public WeightAlignStopCmd(String baseData) {
        this(new BaseDecoder(baseData));
    }

    public WeightAlignStopCmd(BaseDecoder baseDecoder) {
        this.baseBody = baseDecoder.getBaseBody();
        byte[] content = this.baseBody.getContent();
        int i = 0;
        // Array initializer elements are evaluated left to right, so content[i++] reads index 0
        // and content[i] reads index 1; content shorter than two bytes throws
        // ArrayIndexOutOfBoundsException.
        this.cmd = Converter.bytesToHexString(new byte[]{
                content[i++], content[i]
        }, 2);
    }

    /**
     * Sending form: only the fixed code goes to the superclass constructor, and baseBody and cmd
     * stay null.
     */
    public WeightAlignStopCmd() {
        super("0010");
    }
}
