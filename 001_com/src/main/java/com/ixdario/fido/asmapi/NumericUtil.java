package com.ixdario.fido.asmapi;

import java.math.BigDecimal;
import java.math.MathContext;

/**
 * Sizes and ratios computed in decimal, so that the layouts' widths and the memory in GB carry no binary rounding
 * error; the caller takes the int or double value it needs.
 */
public final class NumericUtil {
    private NumericUtil() {
    }

    public static BigDecimal add(double a, double b) {
        return BigDecimal.valueOf(a).add(BigDecimal.valueOf(b));
    }

    public static BigDecimal multiply(double a, double b) {
        return BigDecimal.valueOf(a).multiply(BigDecimal.valueOf(b));
    }

    /**
     * a / b to 16 significant digits.
     */
    public static BigDecimal divide(double a, double b) {
        return BigDecimal.valueOf(a).divide(BigDecimal.valueOf(b), MathContext.DECIMAL64);
    }
}
