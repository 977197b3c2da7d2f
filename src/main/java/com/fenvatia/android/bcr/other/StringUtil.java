package com.fenvatia.android.bcr.other;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

/**
 * Text conversions between Java strings and the engine's C strings. Strings going to the engine
 * end with a NUL; text coming back is read up to the first NUL of its fixed-size buffer and
 * decoded with the code page of the recognition language.
 */
public class StringUtil {

    private static final Charset GBK = Charset.forName("GBK");
    private static final Charset BIG5 = Charset.forName("Big5");
    private static final Charset SHIFT_JIS = Charset.forName("Shift_JIS");
    private static final Charset CP1251 = Charset.forName("windows-1251");
    // The single-byte page of the Western European languages (a superset of ASCII).
    private static final Charset CP1252 = Charset.forName("windows-1252");

    /**
     * ASCII bytes plus a terminating NUL, e.g. "ab" gives {97, 98, 0}.
     */
    public static byte[] convertUnicodeToAscii(String str) {
        return terminate(str.getBytes(StandardCharsets.US_ASCII), 1);
    }

    /**
     * The engine's wide string: UTF-16LE plus a two-byte NUL, e.g. "-f" gives {45, 0, 102, 0, 0, 0}.
     */
    public static byte[] convertToUnicode(String str) {
        return terminate(str.getBytes(StandardCharsets.UTF_16LE), 2);
    }

    public static String convertBig5ToUnicode(byte[] data) {
        return decode(data, BIG5);
    }

    public static String convertAscIIToUnicode(byte[] data) {
        return decode(data, CP1252);
    }

    public static String convertAscIIToUnicodeJP(byte[] data) {
        return decode(data, SHIFT_JIS);
    }

    public static String convertAscIIToUnicodeRUSSIAN(byte[] data) {
        return decode(data, CP1251);
    }

    public static String convertGbkToUnicode(byte[] data) {
        return decode(data, GBK);
    }

    private static byte[] terminate(byte[] bytes, int nulBytes) {
        byte[] out = new byte[bytes.length + nulBytes];
        System.arraycopy(bytes, 0, out, 0, bytes.length);
        return out;
    }

    /**
     * A NUL byte never occurs inside a GBK, Big5 or Shift_JIS character, so the first one ends
     * the text in every code page used here.
     */
    private static String decode(byte[] data, Charset charset) {
        if (data == null) {
            return "";
        }
        int length = 0;
        while (length < data.length && data[length] != 0) {
            length++;
        }
        return new String(data, 0, length, charset);
    }
}
