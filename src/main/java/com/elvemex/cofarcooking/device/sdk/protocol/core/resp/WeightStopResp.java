/*
 * Parses the device's reply to the stop-weighing command: a hex frame goes through BaseDecoder,
 * then content bytes 0–1 become cmd and byte 2 becomes status, both as hex strings. The
 * no-argument constructor only sets command code 000D.
 */
package com.elvemex.cofarcooking.device.sdk.protocol.core.resp;

import com.elvemex.cofarcooking.device.sdk.protocol.core.BaseBody;
import com.elvemex.cofarcooking.device.sdk.protocol.core.BaseDecoder;
import com.elvemex.cofarcooking.device.sdk.util.core.Converter;
import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * 停止称装药（0x0D）
 */
@Data
@EqualsAndHashCode(callSuper = true)
public class WeightStopResp extends BaseBody {
  //基础域
  private BaseBody baseBody;
  //cmd
  private String cmd;
  //状态（0开启成功/1开启失败）
  private String status;

  public WeightStopResp(String hexString) {
    // Raw hex decoding is left to BaseDecoder; this class only reads the content bytes it exposes.
    this(new BaseDecoder(hexString));
  }

  public WeightStopResp(BaseDecoder baseDecoder) {
    this.baseBody = baseDecoder.getBaseBody();

    byte[] content = baseBody.getContent();
    int i = 0;

    this.cmd = Converter.bytesToHexString(new byte[]{content[i++],
        content[i++]}, 2);
    this.status = Converter.bytesToHexString(new byte[]{content[i++]}, 1);
  }

  //仅设置命令码
  public WeightStopResp() {
    super("000D");
  }
}
