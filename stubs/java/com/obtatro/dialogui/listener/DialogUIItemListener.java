// Stand-in for the maker's dialog library (com.obtatro.dialogui), written from its callers.
package com.obtatro.dialogui.listener;

public interface DialogUIItemListener {
    void onItemClick(CharSequence text, int position);
}
