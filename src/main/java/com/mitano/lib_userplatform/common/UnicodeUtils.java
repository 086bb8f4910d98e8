package com.mitano.lib_userplatform.common;

/**
 * 转换字符编码(字符集)工具类
 *
 */
public class UnicodeUtils {

    /**
     * unicode字符串还原成中文
     */
    public static String unescape(String theString){
        char aChar;
        // A null argument throws NullPointerException here, unlike escape, which treats null as
        // empty.
        int len = theString.length();
        StringBuffer outBuffer = new StringBuffer(len);
        for (int x = 0; x < len;) {
            // x moves past each char as it is read, so inside an escape it already points at the
            // next unread char.
            aChar = theString.charAt(x++);
            if (aChar == '\\') {
                // A lone backslash at the very end makes this charAt throw
                // StringIndexOutOfBoundsException.
                aChar = theString.charAt(x++);
                if (aChar == 'u') {
                    int value = 0;
                    for (int i = 0; i < 4; i++) {

                        aChar = theString.charAt(x++);
                        switch (aChar) {
                            case '0':
                            case '1':
                            case '2':
                            case '3':
                            case '4':
                            case '5':
                            case '6':
                            case '7':
                            case '8':
                            case '9': {
                                value = (value << 4) + aChar - '0';
                                break;
                            }
                            case 'a':
                            case 'b':
                            case 'c':
                            case 'd':
                            case 'e':
                            case 'f': {
                                value = (value << 4) + 10 + aChar - 'a';
                                break;
                            }
                            case 'A':
                            case 'B':
                            case 'C':
                            case 'D':
                            case 'E':
                            case 'F': {
                                value = (value << 4) + 10 + aChar - 'A';
                                break;
                            }
                            default: {
                                throw new IllegalArgumentException("Malformed   \\uxxxx   encoding.");
                            }
                        }
                    }
                    outBuffer.append((char) value);
                } else {
                    // Only t, r, n and f are translated; any other char after a backslash is kept
                    // as it is, so a doubled backslash yields one backslash and \x yields x.
                    if (aChar == 't') {
                        aChar = '\t';
                    } else if (aChar == 'r') {
                        aChar = '\r';
                    } else if (aChar == 'n') {
                        aChar = '\n';
                    } else if (aChar == 'f') {
                        aChar = '\f';
                    }
                    outBuffer.append(aChar);
                }
            } else {
                outBuffer.append(aChar);
            }
        }
        return outBuffer.toString();
    }

    /**
     * 中文转换为unicode字符串
     *
     * @param source 中文字符串
     * @return unicode字符串
     */
    public static String escape(String source) {
        // null is converted as the empty string, which gives an empty result.
        if(source == null ){
            source = "";
        }
        // The capacity is only a starting size; the buffer grows as needed, at six output chars
        // per input char.
        StringBuffer sb = new StringBuffer(1000);
        sb.setLength(0);
        // Works on UTF-16 chars, so a character outside the Basic Multilingual Plane becomes two
        // escapes, one per surrogate.
        for (int i = 0; i < source.length(); i++) {
            char c = source.charAt(i);
            sb.append("\\u");

            String hexS = Integer.toHexString(c >>> 8); // 取出高8位
            if (hexS.length() == 1) {
                sb.append("0");
            }
            sb.append(hexS);

            hexS = Integer.toHexString(c & 0xFF); // 取出低8位
            if (hexS.length() == 1) {
                sb.append("0");
            }
            sb.append(hexS);
        }
        return new String(sb);
    }

}
