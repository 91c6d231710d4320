/*
 * Works in both directions. One constructor builds an outgoing body from direction, gear and
 * high-speed bytes. The others decode a reply into command, status and the same three settings,
 * read in fixed order from the content bytes.
 */
package com.elvemex.cofarcooking.device.sdk.protocol.core.resp;

import com.elvemex.cofarcooking.device.sdk.protocol.core.BaseBody;
import com.elvemex.cofarcooking.device.sdk.protocol.core.BaseDecoder;
import com.elvemex.cofarcooking.device.sdk.util.core.Converter;

import lombok.Data;
import lombok.EqualsAndHashCode;

@Data
@EqualsAndHashCode(callSuper = true)
public class CfgMotorResp extends BaseBody {
    public CfgMotorResp(byte direction, byte gear, byte highSpeed) {
        // Puts "0004" in front of Converter's rendering of the three bytes and passes the whole
        // string to BaseBody's String constructor. The decode-side fields stay null in this form.
        super("0004" + Converter.bytesToHexString(new byte[]{direction, gear, highSpeed}, 3));
    }

    private BaseBody baseBody;
    private String cmd;
    private String status;
    private String direction;
    private String gear;
    private String highSpeed;

    public CfgMotorResp(String data) {
        this(new BaseDecoder(data));
    }

    /**
     * Needs at least 6 content bytes: command at 0–1, status at 2, then direction, gear and
     * highSpeed at 3, 4 and 5.
     */
    public CfgMotorResp(BaseDecoder baseDecoder) {
        // The implicit super() call runs BaseBody's no-argument constructor, so the parsed frame
        // is kept in the baseBody field, not in inherited state.
        this.baseBody = baseDecoder.getBaseBody();
        byte[] content = baseBody.getContent();
        int i = 0;
        this.cmd = Converter.bytesToHexString(new byte[]{content[i++], content[i++]}, 2);
        this.status = Converter.bytesToHexString(new byte[]{content[i++]}, 1);
        this.direction = Converter.bytesToHexString(new byte[]{content[i++]}, 1);
        this.gear = Converter.bytesToHexString(new byte[]{content[i++]}, 1);
        this.highSpeed = Converter.bytesToHexString(new byte[]{content[i]}, 1);
    }
}
