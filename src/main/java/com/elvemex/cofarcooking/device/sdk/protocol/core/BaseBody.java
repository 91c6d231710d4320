/*
 * Models one protocol frame: a 0x7e header, a length byte, variable content, a checksum byte and a
 * 0x7e footer. Building from content derives the length (content + 4) and the checksum, in that
 * order. bytes() writes the frame as-is, while escapeBytes() replaces 0x7e and 0x7d inside the
 * content so that the delimiters stay unique on the wire. BaseDecoder reverses the escaping and
 * re-checks length and checksum against the same rules.
 */
package com.elvemex.cofarcooking.device.sdk.protocol.core;

import static com.elvemex.cofarcooking.device.sdk.util.core.Converter.bytesToHexString;
import static com.elvemex.cofarcooking.device.sdk.util.core.Converter.hexStringToBytes;

import com.elvemex.cofarcooking.device.sdk.util.core.Converter;

import lombok.AllArgsConstructor;
import lombok.Data;

@Data
@AllArgsConstructor
public class BaseBody {
    private byte header = 0x7e;//帧头 1字节
    /**
     * Stored in one byte, so content longer than 251 bytes wraps the value; a 2-byte content gives
     * 6.
     */
    private byte length;//数据帧长度 内容长度+4
    private byte[] content; //数据帧内容，长度不固定
    private byte check;//校验和
    private byte footer = 0x7e;//帧尾 1字节

    /**
     * Leaves content null, so bytes() and escapeBytes() throw NullPointerException until content
     * is set.
     */
    public BaseBody() {
    }

    public BaseBody(byte[] content) {
        this.content = content;
        // Length must be assigned before check() runs, because the checksum includes the length
        // byte.
        this.length = (byte) (this.content.length + 4);
        this.check = check();
    }

    // 校验和：长度与内容各字节之和，取低8位
    private byte check() {
        // Adding signed bytes gives the same low 8 bits as an unsigned sum; for example, length 6
        // plus content 0x00 0x02 gives 8.
        int sum = 0;
        sum += length;
        for (byte b : content) {
            sum += b;
        }
        return (byte) (sum & 0xFF);
    }

    /**
     * Takes the content as a hex string, converts it to bytes, then derives length and checksum
     * the same way.
     */
    public BaseBody(String content) {
        this(hexStringToBytes(content));
    }

    /**
     * Builds the frame as hex text and converts it back to bytes; an escaped content byte adds one
     * byte on the wire, while the length field still counts the unescaped content.
     */
    public byte[] escapeBytes() {
        StringBuilder temp = new StringBuilder();

        temp.append(Converter.getHexString(new byte[]{header}, 1));
        temp.append(Converter.getHexString(new byte[]{length}, 1));
        // 内容中的0x7e转义为7d02，0x7d转义为7d01
        for (byte tempByte : content) {
            if (tempByte == 0x7e) {
                temp.append("7d02");
            } else if (tempByte == 0x7d) {
                temp.append("7d01");
            } else {
                temp.append(Converter.bytesToHexString(new byte[]{tempByte}, 1));
            }
        }

        temp.append(Converter.getHexString(new byte[]{check}, 1));

        temp.append(Converter.getHexString(new byte[]{footer}, 1));

        return hexStringToBytes(temp.toString());
    }

    public String escapeBytesStr() {
        byte[] data = escapeBytes();
        return bytesToHexString(data, data.length);
    }

    /**
     * Same layout as escapeBytes but without escaping, so 0x7e or 0x7d bytes inside the content
     * appear unchanged.
     */
    public byte[] bytes() {
        StringBuilder temp = new StringBuilder();

        temp.append(Converter.getHexString(new byte[]{header}, 1));
        temp.append(Converter.getHexString(new byte[]{length}, 1));
        for (byte tempByte : content) {
            temp.append(Converter.bytesToHexString(new byte[]{tempByte}, 1));
        }
        temp.append(Converter.getHexString(new byte[]{check}, 1));
        temp.append(Converter.getHexString(new byte[]{footer}, 1));

        return hexStringToBytes(temp.toString());
    }

    public String bytesStr() {
        byte[] data = bytes();
        return bytesToHexString(data, data.length);
    }
}
