/*
 * Decodes a device reply into a two-byte cmd and a one-byte status, both held as hex text. A raw
 * string reaches it through BaseDecoder, and there is no no-argument constructor.
 */
package com.elvemex.cofarcooking.device.sdk.protocol.core.resp;

import com.elvemex.cofarcooking.device.sdk.protocol.core.BaseBody;
import com.elvemex.cofarcooking.device.sdk.protocol.core.BaseDecoder;
import com.elvemex.cofarcooking.device.sdk.util.core.Converter;

import lombok.Data;
import lombok.EqualsAndHashCode;

@Data
@EqualsAndHashCode(callSuper = true)
public class SuperStopResp extends BaseBody {

    private BaseBody baseBody;
    private String cmd; // 命令码2
    private String status; // 执行状态1

    public SuperStopResp(String data) {
        this(new BaseDecoder(data));
    }

    /**
     * Inherited BaseBody state comes from the implicit no-argument super call, while the decoded
     * frame is kept separately in baseBody.
     */
    public SuperStopResp(BaseDecoder baseDecoder) {
        this.baseBody = baseDecoder.getBaseBody();
        byte[] content = baseBody.getContent();

        int i = 0;
        // Indices 0 and 1 feed cmd and index 2 feeds status, so content needs at least three
        // bytes.
        this.cmd = Converter.bytesToHexString(new byte[]{content[i++], content[i++]}, 2);
        this.status = Converter.bytesToHexString(new byte[]{content[i++]}, 1);
    }
}
