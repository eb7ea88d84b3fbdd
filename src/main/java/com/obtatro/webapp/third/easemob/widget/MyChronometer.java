/*
 * A Chronometer subclass with the two constructors needed to create it in code or inflate it from
 * layout XML; it adds no behaviour of its own.
 */
package com.obtatro.webapp.third.easemob.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Chronometer;

/**
 * The call-duration clock of the call screens.
 */
public class MyChronometer extends Chronometer {

    public MyChronometer(Context context) {
        super(context);
    }

    public MyChronometer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
