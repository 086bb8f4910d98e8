package com.mitano.lib_userplatform.common;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.regex.Pattern;

/**
 * Format checks the requesters run before anything is sent.
 */
public class InputValidator {
    /** Mainland mobile numbers: 11 digits starting with 1. */
    private static final Pattern PHONE_NUMBER = Pattern.compile("^1[3-9]\\d{9}$");
    private static final Pattern EMAIL = Pattern.compile("^[\\w.%+-]+@[A-Za-z0-9-]+(\\.[A-Za-z0-9-]+)*\\.[A-Za-z]{2,}$");
    /** Six-digit postal codes. */
    private static final Pattern POST_CODE = Pattern.compile("^\\d{6}$");
    private static final int PASSWORD_MIN_LENGTH = 6;
    private static final int PASSWORD_MAX_LENGTH = 20;

    public static boolean isPhoneNumber(String text) {
        return text != null && PHONE_NUMBER.matcher(text).matches();
    }

    public static boolean isEmail(String text) {
        return text != null && EMAIL.matcher(text).matches();
    }

    /**
     * A password a user signs in with: any password register or change accepts (6 to 20
     * characters).
     */
    public static boolean isLoginPasswordValid(String password) {
        return isPasswordLengthValid(password);
    }

    /**
     * A new password's length: 6 to 20 characters.
     */
    public static boolean isPasswordLengthValid(String password) {
        return password != null && password.length() >= PASSWORD_MIN_LENGTH
                && password.length() <= PASSWORD_MAX_LENGTH;
    }

    public static boolean isPostCode(String text) {
        return text != null && POST_CODE.matcher(text).matches();
    }

    /**
     * A real calendar date written yyyy-MM-dd.
     */
    public static boolean isBirthday(String text) {
        if (text == null || !text.matches("^\\d{4}-\\d{2}-\\d{2}$")) {
            return false;
        }
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        format.setLenient(false);
        try {
            format.parse(text);
            return true;
        } catch (ParseException e) {
            return false;
        }
    }
}
