/*
 * Decodes a version reply by walking the BaseBody content bytes in fixed order: cmd, status,
 * manufacturer, hardware, software and protocol versions, then device type, each stored as hex
 * text. The no-argument constructor skips decoding and passes "0013" to BaseBody.
 */
package com.elvemex.cofarcooking.device.sdk.protocol.core.resp;

import com.elvemex.cofarcooking.device.sdk.protocol.core.BaseBody;
import com.elvemex.cofarcooking.device.sdk.protocol.core.BaseDecoder;
import com.elvemex.cofarcooking.device.sdk.util.core.Converter;

import lombok.Data;
import lombok.EqualsAndHashCode;

@Data
@EqualsAndHashCode(callSuper = true)
public class VersionQueryResp extends BaseBody {

    private BaseBody baseBody;
    private String cmd; // 命令码2
    private String status; // 执行状态1
    private String manufacturer; // 厂商编码2
    private String haradware; // 硬件版本2
    private String software; // 软件版本2
    private String protocol; // 协议版本1
    private String devType; // 厨机类型1

    public VersionQueryResp(String data) {
        this(new BaseDecoder(data));
    }

    public VersionQueryResp(BaseDecoder baseDecoder) {
        // baseBody keeps the decoded frame; inherited BaseBody fields stay as the implicit
        // no-argument super call left them.
        this.baseBody = baseDecoder.getBaseBody();
        byte[] content = baseBody.getContent();

        // Fields take 2+1+2+2+2+1+1 bytes, so content needs at least eleven. The last read, at
        // index 10, does not advance i, and shorter content throws ArrayIndexOutOfBoundsException.
        int i = 0;
        this.cmd = Converter.bytesToHexString(new byte[]{content[i++], content[i++]}, 2);
        this.status = Converter.bytesToHexString(new byte[]{content[i++]}, 1);
        this.manufacturer = Converter.bytesToHexString(new byte[]{content[i++], content[i++]}, 2);
        this.haradware = Converter.bytesToHexString(new byte[]{content[i++], content[i++]}, 2);
        this.software = Converter.bytesToHexString(new byte[]{content[i++], content[i++]}, 2);
        this.protocol = Converter.bytesToHexString(new byte[]{content[i++]}, 1);
        this.devType = Converter.bytesToHexString(new byte[]{content[i]}, 1);
    }

    public VersionQueryResp() {
        super("0013");
    }
}
