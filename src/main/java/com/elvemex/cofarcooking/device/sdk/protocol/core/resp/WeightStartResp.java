/*
 * Parses the device's reply to the start-weighing command: a hex frame goes through BaseDecoder,
 * then content bytes 0–1 become cmd and byte 2 becomes status, both as hex strings. The
 * no-argument constructor only sets command code 000A.
 */
package com.elvemex.cofarcooking.device.sdk.protocol.core.resp;

import com.elvemex.cofarcooking.device.sdk.protocol.core.BaseBody;
import com.elvemex.cofarcooking.device.sdk.protocol.core.BaseDecoder;
import com.elvemex.cofarcooking.device.sdk.util.core.Converter;
import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * 启动称装药
 */
@Data
@EqualsAndHashCode(callSuper = true)
public class WeightStartResp extends BaseBody {
  //基础域
  private BaseBody baseBody;
  //cmd
  private String cmd;
  //状态（0开启成功/1开启失败）
  private String status;

  public WeightStartResp(String hexString) {
   this(new BaseDecoder(hexString));
  }

  public WeightStartResp(BaseDecoder baseDecoder) {
    this.baseBody = baseDecoder.getBaseBody();

    byte[] content = baseBody.getContent();
    int i = 0;

    this.cmd = Converter.bytesToHexString(new byte[]{content[i++],
        content[i++]}, 2);
    // Only the first three content bytes are read; any bytes after them are ignored.
    this.status = Converter.bytesToHexString(new byte[]{content[i++]}, 1);
  }

  //仅设置命令码
  public WeightStartResp() {
    super("000A");
  }
}
