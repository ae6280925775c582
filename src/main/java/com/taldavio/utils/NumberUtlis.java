/*
 * Adds, subtracts, multiplies and divides doubles through BigDecimal so decimal inputs combine
 * exactly before the result is turned back into a double.
 */
package com.taldavio.utils;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * 金额运算：用 BigDecimal 避免 double 误差
 */
public class NumberUtlis {
    /** 除法保留的小数位数 */
    private static final int DIV_SCALE = 10;

    public static double add(double v1, double v2) {
        return decimal(v1).add(decimal(v2)).doubleValue();
    }

    public static double subtract(double v1, double v2) {
        return decimal(v1).subtract(decimal(v2)).doubleValue();
    }

    public static double multiply(double v1, double v2) {
        return decimal(v1).multiply(decimal(v2)).doubleValue();
    }

    public static double divide(double v1, double v2) {
        // 1 divided by 3 gives 0.3333333333; a zero divisor throws ArithmeticException.
        return decimal(v1).divide(decimal(v2), DIV_SCALE, RoundingMode.HALF_UP).doubleValue();
    }

    public static double toDouble(String value, double defaultValue) {
        try {
            return Double.parseDouble(value);
        } catch (NullPointerException | NumberFormatException e) {
            return defaultValue;
        }
    }

    private static BigDecimal decimal(double v) {
        // Double.toString keeps the short decimal form, so add(0.1, 0.2) returns 0.3; NaN or
        // infinity throws NumberFormatException here.
        return new BigDecimal(Double.toString(v));
    }
}
