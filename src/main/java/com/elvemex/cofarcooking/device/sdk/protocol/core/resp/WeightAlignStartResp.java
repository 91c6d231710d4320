/*
 * Splits the BaseBody content of a decoded reply into a two-byte cmd and a one-byte status, both
 * as hex text. A string input is first run through BaseDecoder, and the no-argument constructor
 * only passes "000E" to BaseBody.
 */
package com.elvemex.cofarcooking.device.sdk.protocol.core.resp;

import com.elvemex.cofarcooking.device.sdk.protocol.core.BaseBody;
import com.elvemex.cofarcooking.device.sdk.protocol.core.BaseDecoder;
import com.elvemex.cofarcooking.device.sdk.util.core.Converter;

import lombok.Data;
import lombok.EqualsAndHashCode;

@Data
@EqualsAndHashCode(callSuper = true)
public class WeightAlignStartResp extends BaseBody {

    private BaseBody baseBody;
    private String cmd; // 命令码2
    private String status; // 执行状态1

    public WeightAlignStartResp(String data) {
        this(new BaseDecoder(data));
    }

    public WeightAlignStartResp(BaseDecoder baseDecoder) {
        this.baseBody = baseDecoder.getBaseBody();
        byte[] content = baseBody.getContent();

        // Content shorter than three bytes makes these fixed reads throw
        // ArrayIndexOutOfBoundsException; extra bytes are never read.
        int i = 0;
        this.cmd = Converter.bytesToHexString(new byte[]{content[i++], content[i++]}, 2);
        this.status = Converter.bytesToHexString(new byte[]{content[i++]}, 1);
    }

    public WeightAlignStartResp() {
        super("000E");
    }
}
