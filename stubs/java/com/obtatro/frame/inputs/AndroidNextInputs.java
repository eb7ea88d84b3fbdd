// Stand-in for the maker's frame library (com.obtatro.frame.inputs), written from its callers.
package com.obtatro.frame.inputs;

import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Checks fields against their rules in the order they were added; the first broken rule sets its
 * message as the field's error, focuses the field and stops the check. A kept rule clears the error.
 */
public class AndroidNextInputs {

    private final List<TextView> views = new ArrayList<>();
    private final List<Scheme> schemes = new ArrayList<>();

    public AndroidNextInputs add(TextView view, Scheme... rules) {
        for (Scheme rule : rules) {
            views.add(view);
            schemes.add(rule);
        }
        return this;
    }

    public boolean test() {
        for (int i = 0; i < views.size(); i++) {
            TextView view = views.get(i);
            Scheme scheme = schemes.get(i);
            if (!scheme.test(view.getText().toString())) {
                view.setError(scheme.message);
                view.requestFocus();
                return false;
            }
            view.setError(null);
        }
        return true;
    }
}
