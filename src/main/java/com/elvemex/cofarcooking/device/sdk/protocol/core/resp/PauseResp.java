/*
 * Pairs a fixed outgoing body with a decoder that pulls a two-byte command and a one-byte status
 * out of a reply's content bytes.
 */
package com.elvemex.cofarcooking.device.sdk.protocol.core.resp;

import com.elvemex.cofarcooking.device.sdk.protocol.core.BaseBody;
import com.elvemex.cofarcooking.device.sdk.protocol.core.BaseDecoder;
import com.elvemex.cofarcooking.device.sdk.util.core.Converter;

import lombok.Data;
import lombok.EqualsAndHashCode;

@Data
@EqualsAndHashCode(callSuper = true)
public class PauseResp extends BaseBody {
    private BaseBody baseBody;
    private String cmd;
    private String status;

    public PauseResp(String data) {
        this(new BaseDecoder(data));
    }

    /**
     * Reads offsets 0–1, then offset 2. Lombok equality covers these fields plus BaseBody's own
     * state, because callSuper is true.
     */
    public PauseResp(BaseDecoder baseDecoder) {
        this.baseBody = baseDecoder.getBaseBody();
        byte[] content = baseBody.getContent();
        int i = 0;
        this.cmd = Converter.bytesToHexString(new byte[]{content[i++], content[i++]}, 2);
        this.status = Converter.bytesToHexString(new byte[]{content[i++]}, 1);
    }

    public PauseResp() {
        super("0007");
    }
}
