/*
 * Strips from a string every UTF-16 char outside a fixed set of allowed ranges. Surrogate halves,
 * which carry emoji beyond the basic plane, fall outside those ranges and are dropped, and a fixed
 * word replaces a result with nothing left.
 */
package com.mitano.chinaplus.util;

import android.text.TextUtils;

/**
 * 过滤输入的 Emoji 表情
 */
public class EmojiFilter {

    public static String removeEmoji(String str) {

        String newStr = null;
        try {
            for (int i = 0; i < str.length(); i++) {
                char codePoint = str.charAt(i);

                if (isValidChar(codePoint)) {
                    //如果能匹配,则该字符不是Emoji表情,保留
                    if (newStr == null)
                        newStr = "";
                    newStr += codePoint;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // A null input (the NullPointerException is caught), an empty input, or one where every
        // char is dropped returns the literal "Emoji". For example, a lone surrogate pair gives
        // "Emoji".
        if (TextUtils.isEmpty(newStr)){
            return "Emoji";
        }
        return newStr;
    }

    /**
     * 判断是否不是 EmojiChar
     *
     * @param codePoint 比较的单个字符
     */
    private static boolean isValidChar(char codePoint) {
        // A char never exceeds 0xFFFF, so the last range never matches. The effective rule drops
        // 0xD800–0xDFFF, 0xFFFE, 0xFFFF and control chars other than tab, newline and carriage
        // return, yet keeps 0x0.
        return (codePoint == 0x0) ||
                (codePoint == 0x9) ||
                (codePoint == 0xA) ||
                (codePoint == 0xD) ||
                ((codePoint >= 0x20) && (codePoint <= 0xD7FF)) ||
                ((codePoint >= 0xE000) && (codePoint <= 0xFFFD)) ||
                ((codePoint >= 0x10000) && (codePoint <= 0x10FFFF));
    }

}
