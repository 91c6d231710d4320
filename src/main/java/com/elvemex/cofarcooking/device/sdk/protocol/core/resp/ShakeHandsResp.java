/*
 * Builds the handshake either as the fixed outgoing body "000100" or by decoding a reply's command
 * and status bytes. Lombok also adds a constructor that takes baseBody, cmd and status directly.
 */
package com.elvemex.cofarcooking.device.sdk.protocol.core.resp;

import com.elvemex.cofarcooking.device.sdk.protocol.core.BaseBody;
import com.elvemex.cofarcooking.device.sdk.protocol.core.BaseDecoder;
import com.elvemex.cofarcooking.device.sdk.util.core.Converter;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * The generated all-arguments constructor only assigns the three fields. Like the decoding
 * constructor, it leaves the inherited part to BaseBody's no-argument constructor.
 */
@Data
@EqualsAndHashCode(callSuper = true)
@AllArgsConstructor
public class ShakeHandsResp extends BaseBody {
    private BaseBody baseBody;
    private String cmd;
    private String status;

    public ShakeHandsResp(String data) {
        this(new BaseDecoder(data));
    }

    public ShakeHandsResp() {
        super("000100");
    }

    public ShakeHandsResp(BaseDecoder baseDecoder) {
        this.baseBody = baseDecoder.getBaseBody();
        byte[] content = baseBody.getContent();
        int i = 0;
        this.cmd = Converter.bytesToHexString(new byte[]{content[i++], content[i++]}, 2);
        this.status = Converter.bytesToHexString(new byte[]{content[i++]}, 1);
    }
}
