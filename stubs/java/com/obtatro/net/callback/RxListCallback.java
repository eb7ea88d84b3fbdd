// Stand-in for the maker's net library (com.obtatro.net.callback.RxListCallback), written from its callers.
package com.obtatro.net.callback;

/**
 * Gets the answer's "data" array read as T, a List of the given element type.
 */
public abstract class RxListCallback<T> extends RxResultCallback<T> {
}
