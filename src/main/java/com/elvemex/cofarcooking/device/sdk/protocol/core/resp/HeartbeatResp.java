/*
 * Represents a heartbeat either as a fixed outgoing body or as a decoded reply. From a reply only
 * the two-byte command at content offsets 0 and 1 is kept.
 */
package com.elvemex.cofarcooking.device.sdk.protocol.core.resp;

import com.elvemex.cofarcooking.device.sdk.protocol.core.BaseBody;
import com.elvemex.cofarcooking.device.sdk.protocol.core.BaseDecoder;
import com.elvemex.cofarcooking.device.sdk.util.core.Converter;

import lombok.Data;
import lombok.EqualsAndHashCode;

@Data
@EqualsAndHashCode(callSuper = true)
public class HeartbeatResp extends BaseBody {
    private BaseBody baseBody;
    private String cmd;

    public HeartbeatResp() {
        // Builds the outgoing form from the constant "000200". The baseBody and cmd fields stay
        // null.
        super("000200");
    }

    public HeartbeatResp(String data) {
        this(new BaseDecoder(data));
    }

    public HeartbeatResp(BaseDecoder baseDecoder) {
        this.baseBody = baseDecoder.getBaseBody();
        byte[] content = baseBody.getContent();
        int i = 0;
        this.cmd = Converter.bytesToHexString(new byte[]{content[i++], content[i++]}, 2);
    }
}
