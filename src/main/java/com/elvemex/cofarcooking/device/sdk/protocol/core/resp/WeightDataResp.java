/*
 * Parses the device's real-time weight message: the hex frame goes through BaseDecoder, then
 * content bytes 0–1 become cmd and byte 2 becomes status, both as hex strings. The no-argument
 * constructor only sets command code 000C.
 */
package com.elvemex.cofarcooking.device.sdk.protocol.core.resp;

import com.elvemex.cofarcooking.device.sdk.protocol.core.BaseBody;
import com.elvemex.cofarcooking.device.sdk.protocol.core.BaseDecoder;
import com.elvemex.cofarcooking.device.sdk.util.core.Converter;
import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * 发送称装药的实时重量 （0x0C）
 */
@Data
@EqualsAndHashCode(callSuper = true)
public class WeightDataResp extends BaseBody {
  //基础域
  private BaseBody baseBody;
  //cmd
  private String cmd;
  //状态（0开启成功/1开启失败）
  private String status;

  public WeightDataResp(String hexString) {
    this(new BaseDecoder(hexString));
  }

  public WeightDataResp(BaseDecoder baseDecoder) {
    this.baseBody = baseDecoder.getBaseBody();
    byte[] content = baseBody.getContent();
    int i = 0;

    // Array initializers run left to right, so i steps through 0 and 1 here and reaches 2 for
    // status.
    this.cmd = Converter.bytesToHexString(new byte[]{content[i++],
        content[i++]}, 2);
    this.status = Converter.bytesToHexString(new byte[]{content[i++]}, 1);
  }

  //仅设置命令码
  public WeightDataResp() {
    super("000C");
  }

}
