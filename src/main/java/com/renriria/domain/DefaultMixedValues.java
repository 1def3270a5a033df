package com.renriria.domain;

/**
 * Each method returns its type's Java default, null for text and 0 for numbers, so callers must
 * handle null.
 */
public class DefaultMixedValues {
    public static String defaultName() {
        return null;
    }

    public static String defaultCode() {
        return null;
    }

    public static String defaultDescription() {
        return null;
    }

    public static int defaultCount() {
        return 0;
    }

    public static int defaultLimit() {
        return 0;
    }

    public static String defaultTitle() {
        return null;
    }

}
