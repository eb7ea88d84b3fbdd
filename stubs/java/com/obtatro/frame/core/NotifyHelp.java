// Stand-in for the maker's frame library (com.obtatro.frame.core.NotifyHelp), written from its callers.
package com.obtatro.frame.core;

import java.util.Observable;

/**
 * Tells the registered observers that something changed; the argument says what.
 */
public class NotifyHelp extends Observable {

    private static final NotifyHelp INSTANCE = new NotifyHelp();

    public static NotifyHelp getInstance() {
        return INSTANCE;
    }

    public void update(int what) {
        setChanged();
        notifyObservers(what);
    }
}
