/*
 * Adds, subtracts, multiplies and divides doubles through BigDecimal built from each value's
 * shortest decimal string, so 0.1 + 0.2 gives 0.3 rather than 0.30000000000000004; each result
 * goes back to double.
 */
package com.zenlabex.mall.utils;

import java.math.BigDecimal;

/**
 * 金额精确运算
 */
public class Arithmetic {
    private static final int DIV_SCALE = 10;

    public static double add(double v1, double v2) {
        return new BigDecimal(Double.toString(v1)).add(new BigDecimal(Double.toString(v2))).doubleValue();
    }

    public static double sub(double v1, double v2) {
        return new BigDecimal(Double.toString(v1)).subtract(new BigDecimal(Double.toString(v2))).doubleValue();
    }

    /**
     * 乘积保留scale位小数（四舍五入）
     */
    public static double mul(double v1, double v2, int scale) {
        return new BigDecimal(Double.toString(v1)).multiply(new BigDecimal(Double.toString(v2)))
                .setScale(scale, BigDecimal.ROUND_HALF_UP).doubleValue();
    }

    public static double div(double v1, double v2) {
        // Keeps 10 decimals, rounding halves up, before converting: 1 / 3 gives 0.3333333333; a
        // zero divisor throws ArithmeticException.
        return new BigDecimal(Double.toString(v1)).divide(new BigDecimal(Double.toString(v2)), DIV_SCALE, BigDecimal.ROUND_HALF_UP).doubleValue();
    }
}
