package com.renriria.domain;

/**
 * All three return null, never an empty string, so callers must check for null.
 */
public class DefaultLabelValues {
    public static String defaultLabel() {
        return null;
    }

    public static String defaultAlias() {
        return null;
    }

    public static String defaultTag() {
        return null;
    }
}
