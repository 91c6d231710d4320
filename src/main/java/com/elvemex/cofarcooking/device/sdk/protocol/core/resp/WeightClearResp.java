/*
 * Parses the device's reply to the scale-zeroing command: a hex frame goes through BaseDecoder,
 * then content bytes 0–1 become cmd and byte 2 becomes status, both as hex strings. The
 * no-argument constructor only sets command code 000B.
 */
package com.elvemex.cofarcooking.device.sdk.protocol.core.resp;

import com.elvemex.cofarcooking.device.sdk.protocol.core.BaseBody;
import com.elvemex.cofarcooking.device.sdk.protocol.core.BaseDecoder;
import com.elvemex.cofarcooking.device.sdk.util.core.Converter;
import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * 称重秤清零（0x0B）
 */
@Data
@EqualsAndHashCode(callSuper = true)
public class WeightClearResp extends BaseBody {
  //基础域
  private BaseBody baseBody;
  //cmd
  private String cmd;
  //状态（状态(0成功/1失败））
  private String status;

  public WeightClearResp(String hexString) {
    this(new BaseDecoder(hexString));
  }

  public WeightClearResp(BaseDecoder baseDecoder) {
    this.baseBody = baseDecoder.getBaseBody();

    byte[] content = baseBody.getContent();
    int i = 0;

    this.cmd = Converter.bytesToHexString(new byte[]{content[i++],
        content[i++]}, 2);
    // Content shorter than three bytes throws ArrayIndexOutOfBoundsException here or in the cmd
    // read above.
    this.status = Converter.bytesToHexString(new byte[]{content[i++]}, 1);
  }

  //仅设置命令码
  public WeightClearResp() {
    super("000B");
  }
}
