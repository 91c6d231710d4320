/*
 * Decodes a device reply whose content starts with a two-byte cmd and a one-byte status, each
 * stored as hex text. The no-argument constructor skips decoding and passes "0008" to BaseBody.
 */
package com.elvemex.cofarcooking.device.sdk.protocol.core.resp;

import com.elvemex.cofarcooking.device.sdk.protocol.core.BaseBody;
import com.elvemex.cofarcooking.device.sdk.protocol.core.BaseDecoder;
import com.elvemex.cofarcooking.device.sdk.util.core.Converter;

import lombok.Data;
import lombok.EqualsAndHashCode;

@Data
@EqualsAndHashCode(callSuper = true)
public class StopResp extends BaseBody {

    private BaseBody baseBody;
    private String cmd; // 命令码2
    private String status; // 执行状态1

    public StopResp(String data) {
        this(new BaseDecoder(data));
    }

    public StopResp(BaseDecoder baseDecoder) {
        this.baseBody = baseDecoder.getBaseBody();
        byte[] content = baseBody.getContent();

        // Reads indices 0 and 1 into cmd and index 2 into status. Content shorter than three bytes
        // throws ArrayIndexOutOfBoundsException.
        int i = 0;
        this.cmd = Converter.bytesToHexString(new byte[]{content[i++], content[i++]}, 2);
        this.status = Converter.bytesToHexString(new byte[]{content[i++]}, 1);
    }

    public StopResp() {
        super("0008");
    }
}
