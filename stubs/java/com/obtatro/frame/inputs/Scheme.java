// Stand-in for the maker's frame library (com.obtatro.frame.inputs), written from its callers.
package com.obtatro.frame.inputs;

/**
 * One rule on a field's text, with the message shown when the text breaks it.
 */
public abstract class Scheme {

    final String message;

    protected Scheme(String message) {
        this.message = message;
    }

    protected abstract boolean test(String value);
}
