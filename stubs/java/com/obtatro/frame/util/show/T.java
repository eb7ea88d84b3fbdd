// Stand-in for the maker's frame library (com.obtatro.frame.util.show.T), written from its callers.
package com.obtatro.frame.util.show;

import android.content.Context;
import android.widget.Toast;

public class T {

    public static void showShort(Context context, String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }
}
