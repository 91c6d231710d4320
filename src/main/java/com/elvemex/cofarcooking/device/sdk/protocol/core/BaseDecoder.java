/*
 * Parses one raw frame and validates it: it checks the 0x7e delimiters, removes the 7d01/7d02
 * escapes, then verifies the checksum and the length byte with the same rules BaseBody uses to
 * build them. The content is wrapped in a new BaseBody, and its first two bytes, read as hex, pick
 * one command or response class. That class is instantiated with this decoder, and the object, its
 * class and the protocol code are stored. Both constructors run init immediately, so every
 * validation failure surfaces as a RuntimeException from the constructor. The serialization
 * methods re-encode from baseBody rather than returning the received bytes.
 */
package com.elvemex.cofarcooking.device.sdk.protocol.core;

import static com.elvemex.cofarcooking.device.sdk.util.core.Converter.bytesToHexString;
import static com.elvemex.cofarcooking.device.sdk.util.core.Converter.hexStringToBytes;

import com.elvemex.cofarcooking.device.sdk.protocol.core.cmd.CfgMotorCmd;
import com.elvemex.cofarcooking.device.sdk.protocol.core.cmd.HeartbeatCmd;
import com.elvemex.cofarcooking.device.sdk.protocol.core.cmd.McuRestCmd;
import com.elvemex.cofarcooking.device.sdk.protocol.core.cmd.ShakeHandsCmd;
import com.elvemex.cofarcooking.device.sdk.protocol.core.cmd.StartCmd;
import com.elvemex.cofarcooking.device.sdk.protocol.core.cmd.WeightAlignDataCmd;
import com.elvemex.cofarcooking.device.sdk.protocol.core.cmd.WeightDataCmd;
import com.elvemex.cofarcooking.device.sdk.protocol.core.resp.CfgBeepResp;
import com.elvemex.cofarcooking.device.sdk.protocol.core.resp.CfgHeatResp;
import com.elvemex.cofarcooking.device.sdk.protocol.core.resp.CfgJogResp;
import com.elvemex.cofarcooking.device.sdk.protocol.core.resp.CfgMotorResp;
import com.elvemex.cofarcooking.device.sdk.protocol.core.resp.CfgTimeResp;
import com.elvemex.cofarcooking.device.sdk.protocol.core.resp.PauseResp;
import com.elvemex.cofarcooking.device.sdk.protocol.core.resp.StartResp;
import com.elvemex.cofarcooking.device.sdk.protocol.core.resp.StopResp;
import com.elvemex.cofarcooking.device.sdk.protocol.core.resp.SuperStopResp;
import com.elvemex.cofarcooking.device.sdk.protocol.core.resp.VersionQueryResp;
import com.elvemex.cofarcooking.device.sdk.protocol.core.resp.WeightAlignStartResp;
import com.elvemex.cofarcooking.device.sdk.protocol.core.resp.WeightAlignStopResp;
import com.elvemex.cofarcooking.device.sdk.protocol.core.resp.WeightClearResp;
import com.elvemex.cofarcooking.device.sdk.protocol.core.resp.WeightStartResp;
import com.elvemex.cofarcooking.device.sdk.protocol.core.resp.WeightStopResp;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import lombok.Data;

@Data
public class BaseDecoder {

    /**
     * Needs non-null data; an empty array fails at data[0], and a lone 0x7e passes the delimiter
     * test but then fails indexing the empty body.
     */
    public void init() {

        if (data[0] == 0x7e && data[data.length - 1] == 0x7e) {

            // Strips the two delimiters, leaving the escaped length, content and checksum bytes.
            byte[] tmp = Arrays.copyOfRange(data, 1, data.length - 1);

            // 反转义：7d02还原为0x7e，7d01还原为0x7d
            List<Byte> srcByteList = new ArrayList<>();
            for (int i = 0; i < tmp.length; i++) {
                // 7d02 becomes 0x7e and 7d01 becomes 0x7d, with the index skipping the second
                // byte; a 0x7d followed by any other byte, or as the last byte, is kept as is.
                if (tmp[i] == 0x7d && i < tmp.length - 1 && tmp[i + 1] == 0x02) {
                    srcByteList.add((byte) 0x7e);
                    i += 1;
                } else if (tmp[i] == 0x7d && i < tmp.length - 1 && tmp[i + 1] == 0x01) {
                    srcByteList.add((byte) 0x7d);
                    i += 1;
                } else {
                    srcByteList.add(tmp[i]);
                }
            }

            byte[] srcBytes = new byte[srcByteList.size()];
            for (int i = 0; i < srcByteList.size(); i++) {
                srcBytes[i] = srcByteList.get(i);
            }

            //验证校验和
            int sum = 0;
            // Sums every byte except the trailing checksum, which means the length byte plus the
            // content, matching BaseBody.check; the byte cast compares only the low 8 bits.
            for (int i = 0; i < srcBytes.length - 1; i++) {
                sum += srcBytes[i];
            }
            //校验验证
            if ((byte) sum != srcBytes[srcBytes.length - 1]) {
                throw new RuntimeException("验证数据校验和失败");
            }

            //验证数据长度
            if ((srcBytes[0] & 0xFF) != srcBytes.length - 2 + 4) {
                throw new RuntimeException("验证数据长度失败");
            }

            // The BaseBody constructor recomputes length and checksum from the content alone; they
            // equal the values just verified.
            baseBody = new BaseBody(Arrays.copyOfRange(srcBytes, 1, srcBytes.length - 1));

            // Each byte becomes two hex characters, so the first four characters are the two-byte
            // protocol code.
            String contentStr = bytesToHexString(baseBody.getContent(), baseBody.getContent().length);

            // Empty content selects nothing, so obj, objClass and protocol stay null and no
            // protocol comparison in the listener matches.
            if (contentStr != null && !"".equals(contentStr)) {
                // The codes are distinct four-character prefixes, so at most one branch matches;
                // an unknown code leaves obj, objClass and protocol null.
                if (contentStr.startsWith("0011")) { // 蜂鸣配置回复
                    // Each typed object receives this decoder while init is still running; data
                    // and baseBody are already set, but protocol is assigned only after the object
                    // is built.
                    obj = new CfgBeepResp(this);
                    protocol = "0011";
                    objClass = CfgBeepResp.class;
                }
                if (contentStr.startsWith("0003")) {
                    obj = new CfgHeatResp(this);
                    protocol = "0003";
                    objClass = CfgHeatResp.class;
                }

                if (contentStr.startsWith("0005")) {
                    obj = new CfgTimeResp(this);
                    protocol = "0005";
                    objClass = CfgTimeResp.class;
                }

                if (contentStr.startsWith("0004")) {
                    obj = new CfgMotorResp(this);
                    protocol = "0004";
                    objClass = CfgMotorResp.class;
                }

                if (contentStr.startsWith("0002")) {
                    obj = new HeartbeatCmd(this);
                    protocol = "0002";
                    objClass = HeartbeatCmd.class;
                }

                if (contentStr.startsWith("0012")) {
                    obj = new CfgJogResp(this);
                    protocol = "0012";
                    objClass = CfgJogResp.class;
                }

                if (contentStr.startsWith("0014")) {
                    obj = new McuRestCmd(this);
                    protocol = "0014";
                    objClass = McuRestCmd.class;
                }

                if (contentStr.startsWith("0007")) {
                    obj = new PauseResp(this);
                    protocol = "0007";
                    objClass = PauseResp.class;
                }

                if (contentStr.startsWith("0001")) {
                    obj = new ShakeHandsCmd(this);
                    protocol = "0001";
                    objClass = ShakeHandsCmd.class;
                }

                if (contentStr.startsWith("0006")) {
                    obj = new StartResp(this);
                    protocol = "0006";
                    objClass = StartResp.class;
                }

                if (contentStr.startsWith("0008")) {
                    obj = new StopResp(this);
                    protocol = "0008";
                    objClass = StopResp.class;
                }

                if (contentStr.startsWith("0009")) {
                    obj = new SuperStopResp(this);
                    protocol = "0009";
                    objClass = SuperStopResp.class;
                }

                if (contentStr.startsWith("0013")) {
                    obj = new VersionQueryResp(this);
                    protocol = "0013";
                    objClass = VersionQueryResp.class;
                }

                if (contentStr.startsWith("000F")) {
                    obj = new WeightAlignDataCmd(this);
                    protocol = "000F";
                    objClass = WeightAlignDataCmd.class;
                }

                if (contentStr.startsWith("000E")) {
                    obj = new WeightAlignStartResp(this);
                    protocol = "000E";
                    objClass = WeightAlignStartResp.class;
                }

                if (contentStr.startsWith("0010")) {
                    obj = new WeightAlignStopResp(this);
                    protocol = "0010";
                    objClass = WeightAlignStopResp.class;
                }

                if (contentStr.startsWith("000B")) {
                    obj = new WeightClearResp(this);
                    protocol = "000B";
                    objClass = WeightClearResp.class;
                }

                if (contentStr.startsWith("000C")) {
                    obj = new WeightDataCmd(this);
                    protocol = "000C";
                    objClass = WeightDataCmd.class;
                }

                if (contentStr.startsWith("000A")) {
                    obj = new WeightStartResp(this);
                    protocol = "000A";
                    objClass = WeightStartResp.class;
                }

                if (contentStr.startsWith("000D")) {
                    obj = new WeightStopResp(this);
                    protocol = "000D";
                    objClass = WeightStopResp.class;
                }

            }
        } else {
            throw new RuntimeException("帧头或帧尾不符合数据规范");
        }
    }

    /**
     * Validation runs inside the constructor, so a decoder that exists has always passed the
     * framing, checksum and length checks.
     */
    public BaseDecoder(byte[] data) {
        this.data = data;
        init();
    }

    /**
     * Takes the received frame as a hex string and converts it to bytes before the same validation
     * runs.
     */
    public BaseDecoder(String data) {
        this.data = hexStringToBytes(data);
        init();
    }

    private byte[] data;
    private BaseBody baseBody;
    private Object obj;
    private Class objClass;
    private String protocol;

    /**
     * Rebuilds the escaped frame from baseBody instead of returning data.
     */
    public byte[] escapeBytes() {
        return baseBody.escapeBytes();
    }

    public String escapeBytesStr() {
        return baseBody.escapeBytesStr();
    }

    /**
     * Rebuilds the frame from baseBody without escaping.
     */
    public byte[] bytes() {
        return baseBody.bytes();
    }

    public String bytesStr() {
        return baseBody.bytesStr();
    }

    /**
     * Prints the escaped hex of a CfgMotorCmd and a StartCmd built with fixed arguments, as a
     * console check of the encoding.
     */
    public static void main(String[] args) {
        System.out.println(new CfgMotorCmd((byte) 0x00, (byte) 0x01, (byte) 0x01).escapeBytesStr());
        System.out.println(new StartCmd().escapeBytesStr());
    }
}
