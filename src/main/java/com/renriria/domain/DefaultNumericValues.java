package com.renriria.domain;

/**
 * Text defaults to null and numbers to 0. Check text results for null before use.
 */
public class DefaultNumericValues {
    public static String defaultText() {
        return null;
    }
    public static int defaultNumber() {
        return 0;
    }
    public static long defaultAmount() {
        return 0L;
    }
}
