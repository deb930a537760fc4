package com.lanratra.musicservice.utils;

import java.util.regex.Pattern;

/**
 * Phone number checks.
 */
public class PhoneUtil {

    private static final Pattern MOBILE = Pattern.compile("^1[3-9]\\d{9}$");

    /**
     * True for a mainland China mobile number: 11 digits, starting with 13 to 19. Spaces or a
     * country code make it false.
     */
    public static boolean isMobile(String phone) {
        return phone != null && MOBILE.matcher(phone).matches();
    }
}
