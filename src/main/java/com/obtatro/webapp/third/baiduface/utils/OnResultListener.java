/*
 * Callback pair: onResult receives a successful value of type T, and onError receives a
 * FaceException instead.
 */
package com.obtatro.webapp.third.baiduface.utils;

import com.obtatro.webapp.third.baiduface.exception.FaceException;

public interface OnResultListener<T> {
    void onResult(T result);

    void onError(FaceException error);
}
