/*
 * Checked exception carrying an int error code next to its message; APIService uses -1 when there
 * is no server code.
 */
package com.obtatro.webapp.third.baiduface.exception;

/**
 * A failed face request: the server's code and message, or the transport error.
 */
public class FaceException extends Exception {
    private final int errorCode;

    public FaceException(int errorCode, String message) {
        super(message);
        this.errorCode = errorCode;
    }

    public int getErrorCode() {
        return errorCode;
    }
}
