/*
 * Reads a two-byte cmd and a one-byte status, as hex text, from the content of a BaseBody produced
 * by BaseDecoder. The no-argument constructor builds an undecoded instance by passing "0010" to
 * BaseBody.
 */
package com.elvemex.cofarcooking.device.sdk.protocol.core.resp;

import com.elvemex.cofarcooking.device.sdk.protocol.core.BaseBody;
import com.elvemex.cofarcooking.device.sdk.protocol.core.BaseDecoder;
import com.elvemex.cofarcooking.device.sdk.util.core.Converter;

import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * Equality uses BaseBody's equals as well as baseBody, cmd and status.
 */
@Data
@EqualsAndHashCode(callSuper = true)
public class WeightAlignStopResp extends BaseBody {

    private BaseBody baseBody;
    private String cmd; // 命令码2
    private String status; // 执行状态1

    public WeightAlignStopResp(String data) {
        this(new BaseDecoder(data));
    }

    public WeightAlignStopResp(BaseDecoder baseDecoder) {
        this.baseBody = baseDecoder.getBaseBody();
        byte[] content = baseBody.getContent();

        // Index 0 and 1 form cmd, index 2 forms status; fewer than three content bytes throws
        // ArrayIndexOutOfBoundsException.
        int i = 0;
        this.cmd = Converter.bytesToHexString(new byte[]{content[i++], content[i++]}, 2);
        this.status = Converter.bytesToHexString(new byte[]{content[i++]}, 1);
    }

    public WeightAlignStopResp() {
        super("0010");
    }
}
