package com.elvemex.cofarcooking.device.sdk.util.core;

/**
 * Hex and byte conversions used by the protocol frames. Hex text is written in uppercase, as
 * BaseDecoder matches codes such as 000F, and read in either case.
 */
public class Converter {

    /**
     * Uppercase hex of the first len bytes: {0x00, 0x0f} gives "000F".
     */
    public static String bytesToHexString(byte[] src, int len) {
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < len; i++) {
            builder.append(String.format("%02X", src[i] & 0xFF));
        }
        return builder.toString();
    }

    public static String getHexString(byte[] src, int len) {
        return bytesToHexString(src, len);
    }

    /**
     * Two hex digits a byte, upper or lower case.
     */
    public static byte[] hexStringToBytes(String hex) {
        byte[] bytes = new byte[hex.length() / 2];
        for (int i = 0; i < bytes.length; i++) {
            bytes[i] = (byte) Integer.parseInt(hex.substring(i * 2, i * 2 + 2), 16);
        }
        return bytes;
    }

    /**
     * High byte first.
     */
    public static byte[] shortToByteArray(short value) {
        return new byte[]{(byte) (value >> 8), (byte) value};
    }

    public static byte hexToByte(String hex) {
        return (byte) hexToInt(hex);
    }

    /**
     * "00FA" gives 250.
     */
    public static short hexToShort(String hex) {
        return (short) hexToInt(hex);
    }

    public static int hexToInt(String hex) {
        return (int) Long.parseLong(hex, 16);
    }
}
