/*
 * Decodes a reply into its two-byte command and one-byte status. Only decoding constructors exist,
 * and the String one routes through a new BaseDecoder.
 */
package com.elvemex.cofarcooking.device.sdk.protocol.core.resp;

import com.elvemex.cofarcooking.device.sdk.protocol.core.BaseBody;
import com.elvemex.cofarcooking.device.sdk.protocol.core.BaseDecoder;
import com.elvemex.cofarcooking.device.sdk.util.core.Converter;

import lombok.Data;
import lombok.EqualsAndHashCode;

@Data
@EqualsAndHashCode(callSuper = true)
public class McuRestResp extends BaseBody {
    private BaseBody baseBody;
    private String cmd;
    private String status;

    public McuRestResp(String data) {
        this(new BaseDecoder(data));
    }

    /**
     * Needs at least three content bytes. The inherited BaseBody part is built by its no-argument
     * constructor, and the parsed frame is held in baseBody.
     */
    public McuRestResp(BaseDecoder baseDecoder) {
        this.baseBody = baseDecoder.getBaseBody();
        byte[] content = baseBody.getContent();
        int i = 0;
        this.cmd = Converter.bytesToHexString(new byte[]{content[i++], content[i++]}, 2);
        this.status = Converter.bytesToHexString(new byte[]{content[i++]}, 1);
    }
}
