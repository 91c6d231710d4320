/*
 * Turns the MCU's reply to a time setting into fields: the frame text is decoded into a body, and
 * its first three content bytes become an uppercase hex command code and a status.
 */
package com.elvemex.cofarcooking.device.sdk.protocol.core.resp;

import com.elvemex.cofarcooking.device.sdk.protocol.core.BaseBody;
import com.elvemex.cofarcooking.device.sdk.protocol.core.BaseDecoder;
import com.elvemex.cofarcooking.device.sdk.util.core.Converter;

import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * 时间配置回复 (0x05)
 */
@Data
@EqualsAndHashCode(callSuper = true)
public class CfgTimeResp extends BaseBody {

    private BaseBody baseBody;

    private String cmd;

    private String status;

    public CfgTimeResp(String data) {
        this(new BaseDecoder(data));
    }

    /**
     * Command from offsets 0–1, status from 2.
     */
    public CfgTimeResp(BaseDecoder baseDecoder) {
        this.baseBody = baseDecoder.getBaseBody();
        byte[] content = baseBody.getContent();
        int i = 0;
        // Two content bytes make one four-digit code, e.g. 00 05 gives "0005"; content shorter
        // than three bytes throws ArrayIndexOutOfBoundsException before the status is read.
        this.cmd = Converter.bytesToHexString(new byte[]{content[i++], content[i++]}, 2);
        this.status = Converter.bytesToHexString(new byte[]{content[i++]}, 1);
    }
}
