/*
 * Turns a device reply into a two-byte cmd and a one-byte status kept as hex text, by way of
 * BaseDecoder and the content of its BaseBody. The no-argument constructor does no decoding and
 * passes "000F" to BaseBody.
 */
package com.elvemex.cofarcooking.device.sdk.protocol.core.resp;

import com.elvemex.cofarcooking.device.sdk.protocol.core.BaseBody;
import com.elvemex.cofarcooking.device.sdk.protocol.core.BaseDecoder;
import com.elvemex.cofarcooking.device.sdk.util.core.Converter;

import lombok.Data;
import lombok.EqualsAndHashCode;

@Data
@EqualsAndHashCode(callSuper = true)
public class WeightAlignDataResp extends BaseBody {

    private BaseBody baseBody;
    private String cmd; // 命令码2
    private String status; // 执行状态1

    public WeightAlignDataResp(String data) {
        this(new BaseDecoder(data));
    }

    public WeightAlignDataResp(BaseDecoder baseDecoder) {
        this.baseBody = baseDecoder.getBaseBody();
        byte[] content = baseBody.getContent();

        // Indices 0 and 1 go to cmd and index 2 to status; any bytes past the third are ignored.
        int i = 0;
        this.cmd = Converter.bytesToHexString(new byte[]{content[i++], content[i++]}, 2);
        this.status = Converter.bytesToHexString(new byte[]{content[i++]}, 1);
    }

    public WeightAlignDataResp() {
        super("000F");
    }
}
