package com.mitano.lib_userplatform.common;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/** A changed nickname travels escaped (NickNameChanger) and comes back unescaped (GsonRequest). */
public class UnicodeUtilsTest {

    @Test
    public void nicknameSurvivesEscapeAndUnescape() {
        String nickname = "李雷 Li\n";
        String escaped = UnicodeUtils.escape(nickname);
        assertEquals("\\u674e\\u96f7\\u0020\\u004c\\u0069\\u000a", escaped);
        assertEquals(nickname, UnicodeUtils.unescape(escaped));
    }

    @Test
    public void unescapeKeepsPlainTextAndControlEscapes() {
        assertEquals("a\tb\\", UnicodeUtils.unescape("a\\tb\\\\"));
    }

    @Test(expected = IllegalArgumentException.class)
    public void unescapeRefusesMalformedEscape() {
        UnicodeUtils.unescape("\\u12zz");
    }
}
