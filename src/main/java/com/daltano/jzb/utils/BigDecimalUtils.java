/*
 * Turns amount strings into BigDecimal for comparing, two-place formatting and ratios. Null or
 * unparseable text fails in the try block and becomes zero.
 */
package com.daltano.jzb.utils;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * 金额计算，金额都以字符串传入，如 "12.5"、"0.00"、"1.0E8"
 */
public class BigDecimalUtils {

    /**
     * 不是数字的文本（如 "."）按 0 处理
     */
    private static BigDecimal toBigDecimal(String amount) {
        try {
            return new BigDecimal(amount.trim());
        } catch (Exception e) {
            return BigDecimal.ZERO;
        }
    }

    public static int compare(String a, String b) {
        return toBigDecimal(a).compareTo(toBigDecimal(b));
    }

    /**
     * 保留两位小数
     */
    public static String formatAmount(String amount) {
        return toBigDecimal(amount).setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    public static float divide(String a, String b) {
        // Rounds the quotient to four places, so "1" / "3" gives 0.3333. A zero or unparseable
        // divisor makes BigDecimal throw ArithmeticException.
        return toBigDecimal(a).divide(toBigDecimal(b), 4, RoundingMode.HALF_UP).floatValue();
    }
}
