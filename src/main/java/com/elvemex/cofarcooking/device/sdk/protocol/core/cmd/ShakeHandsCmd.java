/*
 * Decodes a handshake-style frame into fixed fields: a BaseDecoder supplies the BaseBody, and its
 * content bytes are read front to back, with each slice converted by Converter.bytesToHexString.
 * The decoded frame is kept in the baseBody field, apart from the inherited BaseBody state, which
 * only the implicit super() call sets. Equality includes that inherited state, because callSuper
 * is true.
 */
package com.elvemex.cofarcooking.device.sdk.protocol.core.cmd;

import com.elvemex.cofarcooking.device.sdk.protocol.core.BaseBody;
import com.elvemex.cofarcooking.device.sdk.protocol.core.BaseDecoder;
import com.elvemex.cofarcooking.device.sdk.util.core.Converter;
import lombok.Data;
import lombok.EqualsAndHashCode;

@Data
@EqualsAndHashCode(callSuper = true)
public class ShakeHandsCmd extends BaseBody {
    private BaseBody baseBody;
    private String cmd;
    private String manufacturer;
    private String haradware;
    private String software;
    private String protocol;
    private String devType;

    public ShakeHandsCmd(String data) {
        this(new BaseDecoder(data));
    }

    public ShakeHandsCmd(BaseDecoder baseDecoder) {
        this.baseBody = baseDecoder.getBaseBody();

        byte[] content = baseBody.getContent();
        // Offsets in order are 0-1 cmd, 2-3 manufacturer, 4-5 haradware, 6-7 software, 8 protocol
        // and 9 devType. Content shorter than 10 bytes throws ArrayIndexOutOfBoundsException.
        int i = 0;
        this.cmd = Converter.bytesToHexString(new byte[]{content[i++], content[i++]}, 2);
        this.manufacturer = Converter.bytesToHexString(new byte[]{content[i++], content[i++]}, 2);
        this.haradware = Converter.bytesToHexString(new byte[]{content[i++], content[i++]}, 2);
        this.software = Converter.bytesToHexString(new byte[]{content[i++], content[i++]}, 2);
        this.protocol = Converter.bytesToHexString(new byte[]{content[i++]}, 1);
        this.devType = Converter.bytesToHexString(new byte[]{content[i]}, 1);
    }
}
