package com.galvavex.app.utils;

/**
 * 十六进制数据工具
 */
public class HexDataUtils {

    private HexDataUtils() {
    }

    /**
     * Upper case, two digits per byte, no separators.
     */
    public static String bytesToHexString(byte[] bytes) {
        StringBuilder sb = new StringBuilder();
        if (bytes == null) {
            return "";
        }
        for (byte b : bytes) {
            sb.append(IntToHex2(b & 0xFF));
        }
        return sb.toString();
    }

    /**
     * Spaces are skipped, so "FE 82 34 00 B7" and "FE823400B7" give the same bytes.
     */
    public static byte[] hexStringToBytes(String hex) {
        String s = hex.replace(" ", "");
        byte[] bytes = new byte[s.length() / 2];
        for (int i = 0; i < bytes.length; i++) {
            bytes[i] = (byte) Integer.parseInt(s.substring(i * 2, i * 2 + 2), 16);
        }
        return bytes;
    }

    /**
     * The low byte as two upper-case digits, e.g. 11 gives "0B".
     */
    public static String IntToHex2(int value) {
        return String.format("%02X", value & 0xFF);
    }

    public static int hexToInt(String hex) {
        return Integer.parseInt(hex, 16);
    }

    /**
     * Check byte: the XOR of all bytes, plus one, low byte. For example 82 34 00 gives B7.
     */
    public static int CrcCal(byte[] data) {
        int crc = 0;
        for (byte b : data) {
            crc ^= b & 0xFF;
        }
        return (crc + 1) & 0xFF;
    }
}
