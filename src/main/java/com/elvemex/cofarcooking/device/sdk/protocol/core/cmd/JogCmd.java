/*
 * Holds the jog command body. Decoding keeps the BaseBody and reads its two-byte command word. The
 * no-argument constructor passes "0012" to BaseBody to start a new command.
 */
package com.elvemex.cofarcooking.device.sdk.protocol.core.cmd;

import com.elvemex.cofarcooking.device.sdk.protocol.core.BaseBody;
import com.elvemex.cofarcooking.device.sdk.protocol.core.BaseDecoder;
import com.elvemex.cofarcooking.device.sdk.util.core.Converter;
import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * 点动命令
 */
@EqualsAndHashCode(callSuper = true)
@Data
public class JogCmd extends BaseBody {
    private BaseBody baseBody;
    //命令字
    private String cmd;

    public JogCmd(String data) {
        this(new BaseDecoder(data));
    }

    public JogCmd(BaseDecoder baseDecoder) {
        baseBody = baseDecoder.getBaseBody();
        byte[] content = baseBody.getContent();
        int index = 0;
        // Content needs at least two bytes; bytes 0 and 1 form cmd.
        cmd = Converter.bytesToHexString(new byte[]{content[index++], content[index++]}, 2);
    }

    /**
     * This constructor builds a command instead of decoding one, so baseBody and cmd stay null.
     */
    public JogCmd() {
        super("0012");
    }
}
