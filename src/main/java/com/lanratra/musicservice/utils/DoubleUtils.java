package com.lanratra.musicservice.utils;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * Decimal rounding for display. Values go through BigDecimal.valueOf, so the double's shortest
 * text is rounded, e.g. 0.29 floors to 0.29 rather than 0.28. NaN or infinity throws
 * NumberFormatException.
 */
public class DoubleUtils {

    /**
     * Two decimals, half up: 1.005 gives 1.01 and -1.005 gives -1.01.
     */
    public static double changeTwoHalfUpSpot(double value) {
        return BigDecimal.valueOf(value).setScale(2, RoundingMode.HALF_UP).doubleValue();
    }

    /**
     * The floor variants cut towards negative infinity: 1.239 gives 1.23 for two decimals.
     */
    public static double changeTwoFloorSpot(double value) {
        return BigDecimal.valueOf(value).setScale(2, RoundingMode.FLOOR).doubleValue();
    }

    public static double changeThreeFloorSpot(double value) {
        return BigDecimal.valueOf(value).setScale(3, RoundingMode.FLOOR).doubleValue();
    }

    public static double changeForeFloorSpot(double value) {
        return BigDecimal.valueOf(value).setScale(4, RoundingMode.FLOOR).doubleValue();
    }

    public static double changeFiveFloorSpot(double value) {
        return BigDecimal.valueOf(value).setScale(5, RoundingMode.FLOOR).doubleValue();
    }
}
