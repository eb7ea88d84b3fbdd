// Stand-in for the maker's frame library (com.obtatro.frame.inputs), written from its callers.
package com.obtatro.frame.inputs;

/**
 * Rules that need no value of their own.
 */
public class StaticScheme {

    private static final String ID_WEIGHTS = "7,9,10,5,8,4,2,1,6,3,7,9,10,5,8,4,2";
    private static final String ID_CHECKS = "10X98765432";

    public static Scheme Required(String message) {
        return new Scheme(message) {
            @Override
            protected boolean test(String value) {
                return value.trim().length() > 0;
            }
        };
    }

    /** A mainland ID card number: 15 digits, or 17 digits and the check character. */
    public static Scheme ChineseIDCard() {
        return new Scheme("身份证号码格式不正确") {
            @Override
            protected boolean test(String value) {
                String id = value.trim().toUpperCase();
                if (id.matches("\\d{15}")) return true;
                if (!id.matches("\\d{17}[0-9X]")) return false;
                String[] weights = ID_WEIGHTS.split(",");
                int sum = 0;
                for (int i = 0; i < 17; i++) {
                    sum += (id.charAt(i) - '0') * Integer.parseInt(weights[i]);
                }
                return ID_CHECKS.charAt(sum % 11) == id.charAt(17);
            }
        };
    }
}
