package com.lanratra.musicservice.utils;

import android.content.Context;
import android.content.pm.PackageManager;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.regex.Pattern;

/**
 * App version, time labels and input checks.
 */
public class CommonUtils {

    /**
     * The installed versionName from the manifest, e.g. "1.0.0"; empty when the package cannot be
     * read.
     */
    public static String getVersionName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    /**
     * Seconds as "mm:ss" with two-digit fields, e.g. 75 gives "01:15". Minutes are not wrapped
     * into hours, so 3700 gives "61:40".
     */
    public static String timeConversion(int time) {
        int minute = time / 60;
        int second = time % 60;
        return String.format(Locale.ENGLISH, "%02d:%02d", minute, second);
    }

    /**
     * Plain decimal text without sign or leading zeros, at most four decimals (the widest the
     * amount fields allow).
     */
    private static final Pattern MONEY = Pattern.compile("^(0|[1-9]\\d*)(\\.\\d{1,4})?$");

    /**
     * True for an amount above zero written as plain decimal text, e.g. "12", "0.5", "3.1234".
     * False for "0", "0.00", "12.", ".5", "012", "-1" or "1.23456".
     */
    public static boolean isMoney(String str) {
        if (str == null || !MONEY.matcher(str).matches()) {
            return false;
        }
        return Double.parseDouble(str) > 0;
    }

    private static final Pattern ID_CARD_18 = Pattern.compile("^[1-9]\\d{5}(\\d{8})\\d{3}[0-9Xx]$");
    private static final Pattern ID_CARD_15 = Pattern.compile("^[1-9]\\d{5}(\\d{6})\\d{3}$");
    private static final int[] ID_CARD_WEIGHTS = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
    private static final String ID_CARD_CHECK_CODES = "10X98765432";

    /**
     * True for a mainland China resident ID number: 18 characters whose birth date (characters 7
     * to 14) is a real date from 1900 on and whose last character is the ISO 7064 check code of
     * the first 17 digits (x may be lower case); or the old 15-digit form with a real date of
     * 19yy in characters 7 to 12.
     */
    public static boolean isIDCard(String idCard) {
        if (idCard == null) {
            return false;
        }
        java.util.regex.Matcher m18 = ID_CARD_18.matcher(idCard);
        if (m18.matches()) {
            String birth = m18.group(1);
            if (birth.compareTo("19000101") < 0 || !isDate(birth)) {
                return false;
            }
            int sum = 0;
            for (int i = 0; i < 17; i++) {
                sum += (idCard.charAt(i) - '0') * ID_CARD_WEIGHTS[i];
            }
            char check = ID_CARD_CHECK_CODES.charAt(sum % 11);
            return Character.toUpperCase(idCard.charAt(17)) == check;
        }
        java.util.regex.Matcher m15 = ID_CARD_15.matcher(idCard);
        if (m15.matches()) {
            return isDate("19" + m15.group(1));
        }
        return false;
    }

    /**
     * yyyyMMdd that names a real calendar day, not later than today.
     */
    private static boolean isDate(String yyyyMMdd) {
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd", Locale.ENGLISH);
        format.setLenient(false);
        try {
            return !format.parse(yyyyMMdd).after(new java.util.Date());
        } catch (ParseException e) {
            return false;
        }
    }
}
