// Stand-in for the maker's frame library (com.obtatro.frame.inputs), written from its callers.
package com.obtatro.frame.inputs;

/**
 * Rules against a value given when the rule is made.
 */
public class ValueScheme {

    public static Scheme minLength(long min) {
        return minLength(min, "长度不能少于" + min + "位");
    }

    public static Scheme minLength(final long min, String message) {
        return new Scheme(message) {
            @Override
            protected boolean test(String value) {
                return value.length() >= min;
            }
        };
    }

    public static Scheme maxLength(final long max) {
        return new Scheme("长度不能超过" + max + "位") {
            @Override
            protected boolean test(String value) {
                return value.length() <= max;
            }
        };
    }

    public static Scheme equalsTo(final String other, String message) {
        return new Scheme(message) {
            @Override
            protected boolean test(String value) {
                return value.equals(other);
            }
        };
    }
}
