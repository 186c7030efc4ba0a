/*
 * String variants parse trimmed text, the double variants go through BigDecimal.valueOf, and
 * decimal6 only formats.
 */
package com.pro.huiben.utils;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;

/**
 * 精确的十进制运算（BigDecimal），结果四舍五入到指定小数位，以字符串返回
 */
public class AccurateCalculation {

    /**
     * 除法 v1 / v2，保留 scale 位小数，如 div("1676", "1197", 3) 得 "1.400"
     */
    public static String div(String v1, String v2, int scale) {
        // trim lets " 12 " parse; null or non-numeric text throws, and a zero divisor makes divide
        // throw ArithmeticException.
        BigDecimal b1 = new BigDecimal(v1.trim());
        BigDecimal b2 = new BigDecimal(v2.trim());
        return b1.divide(b2, scale, RoundingMode.HALF_UP).toPlainString();
    }

    /**
     * 乘法 v1 * v2，保留 scale 位小数，如 mul("0.250", "100", 2) 得 "25.00"
     */
    public static String mul(String v1, String v2, int scale) {
        BigDecimal b1 = new BigDecimal(v1.trim());
        BigDecimal b2 = new BigDecimal(v2.trim());
        // toPlainString never uses exponent notation in the returned text.
        return b1.multiply(b2).setScale(scale, RoundingMode.HALF_UP).toPlainString();
    }

    /**
     * 最多两位小数、去掉末尾的0，如 12.30 得 "12.3"，5.00 得 "5"
     */
    public static String decimal6(double value) {
        // DecimalFormat rounds HALF_EVEN by default, so 0.125 gives "0.12" rather than "0.13".
        return new DecimalFormat("0.##").format(value);
    }

    /**
     * 数值除法 v1 / v2，保留 scale 位小数
     */
    public static double div(double v1, double v2, int scale) {
        // valueOf goes through Double.toString, so 0.1 is taken as exactly 0.1, not its binary
        // approximation.
        return BigDecimal.valueOf(v1).divide(BigDecimal.valueOf(v2), scale, RoundingMode.HALF_UP).doubleValue();
    }

    /**
     * 数值乘法 v1 * v2
     */
    public static double mul(double v1, double v2) {
        return BigDecimal.valueOf(v1).multiply(BigDecimal.valueOf(v2)).doubleValue();
    }
}
