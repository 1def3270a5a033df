package com.renriria.domain;

/**
 * All return 0.0, a real zero, so a caller cannot tell an unset value from an actual zero.
 */
public class DefaultDecimalValues {
    public static double defaultRate() {
        return 0.0;
    }

    public static double defaultRatio() {
        return 0.0;
    }

    public static double defaultValue() {
        return 0.0;
    }
}
