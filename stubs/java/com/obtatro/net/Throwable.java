// Stand-in for the maker's net library (com.obtatro.net.Throwable), written from its callers.
package com.obtatro.net;

/**
 * A failed request: transport or HTTP failure (code is the HTTP status, or -1) or an unreadable answer.
 */
public class Throwable extends Exception {

    private final int code;

    public Throwable(int code, String message, java.lang.Throwable cause) {
        super(message, cause);
        this.code = code;
    }

    public int getCode() {
        return code;
    }

    @Override
    public String toString() {
        return "Throwable{code=" + code + ", message=" + getMessage() + "}";
    }
}
