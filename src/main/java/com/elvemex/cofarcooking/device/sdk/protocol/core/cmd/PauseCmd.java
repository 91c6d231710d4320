/*
 * Holds the pause command body. Decoding keeps the BaseBody and reads its two-byte command word.
 * The no-argument constructor passes "0007" to BaseBody to start a new command.
 */
package com.elvemex.cofarcooking.device.sdk.protocol.core.cmd;

import com.elvemex.cofarcooking.device.sdk.protocol.core.BaseBody;
import com.elvemex.cofarcooking.device.sdk.protocol.core.BaseDecoder;
import com.elvemex.cofarcooking.device.sdk.util.core.Converter;
import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * 暂停命令
 */
@EqualsAndHashCode(callSuper = true)
@Data
public class PauseCmd extends BaseBody {
    private BaseBody baseBody;
    //命令字
    private String cmd;

    public PauseCmd(String data) {
        this(new BaseDecoder(data));
    }

    public PauseCmd(BaseDecoder baseDecoder) {
        baseBody = baseDecoder.getBaseBody();
        byte[] content = baseBody.getContent();
        int index = 0;
        // Reads bytes 0 and 1 without moving index past the second, since nothing is parsed after
        // the command word.
        cmd = Converter.bytesToHexString(new byte[]{content[index++], content[index]}, 2);
    }

    /**
     * This constructor builds a command instead of decoding one, so baseBody and cmd stay null.
     */
    public PauseCmd() {
        super("0007");
    }
}
