/*
 * Models a message body whose only field is a two-byte command. It is built either outbound from a
 * fixed code or inbound from hex text. Inbound decoding stores the decoder's body in baseBody and
 * reads cmd from its content.
 */
package com.elvemex.cofarcooking.device.sdk.protocol.core.cmd;

import com.elvemex.cofarcooking.device.sdk.protocol.core.BaseBody;
import com.elvemex.cofarcooking.device.sdk.protocol.core.BaseDecoder;
import com.elvemex.cofarcooking.device.sdk.util.core.Converter;
import lombok.Data;
import lombok.EqualsAndHashCode;

@Data
@EqualsAndHashCode(callSuper = true)
public class WeightStopCmd extends BaseBody {
    private BaseBody baseBody;
    /**
     * 指令
     */
    private String cmd;

    public WeightStopCmd(String baseData) {
        this(new BaseDecoder(baseData));
    }

    /**
     * The implicit superclass no-arg constructor runs first, so inherited state is untouched by
     * decoding.
     */
    public WeightStopCmd(BaseDecoder baseDecoder) {
        this.baseBody = baseDecoder.getBaseBody();
        byte[] content = this.baseBody.getContent();
        int i = 0;
        // Reads index 0, then index 1; a body under two bytes throws
        // ArrayIndexOutOfBoundsException.
        this.cmd = Converter.bytesToHexString(new byte[]{
                content[i++], content[i]
        }, 2);
    }

    public WeightStopCmd() {
        super("000D");
    }
}
