/*
 * Decodes a reply whose content carries a two-byte command and a one-byte status. The text
 * constructor wraps its input in a BaseDecoder and delegates to the decoding constructor.
 */
package com.elvemex.cofarcooking.device.sdk.protocol.core.resp;

import com.elvemex.cofarcooking.device.sdk.protocol.core.BaseBody;
import com.elvemex.cofarcooking.device.sdk.protocol.core.BaseDecoder;
import com.elvemex.cofarcooking.device.sdk.util.core.Converter;

import lombok.Data;
import lombok.EqualsAndHashCode;

@Data
@EqualsAndHashCode(callSuper = true)
public class CfgJogResp extends BaseBody {
    private BaseBody baseBody;
    private String cmd;
    private String status;

    public CfgJogResp(String data) {
        this(new BaseDecoder(data));
    }

    public CfgJogResp(BaseDecoder baseDecoder) {
        this.baseBody = baseDecoder.getBaseBody();
        byte[] content = baseBody.getContent();
        int i = 0;
        // Array initializer elements are evaluated left to right, so bytes 0 then 1 are taken.
        // Content shorter than three bytes throws ArrayIndexOutOfBoundsException.
        this.cmd = Converter.bytesToHexString(new byte[]{content[i++], content[i++]}, 2);
        this.status = Converter.bytesToHexString(new byte[]{content[i++]}, 1);
    }
}
