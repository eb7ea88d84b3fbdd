// Stand-in for the maker's dialog library (com.obtatro.dialogui), written from its callers.
package com.obtatro.dialogui.listener;

public interface DialogUIDateTimeSaveListener {
    void onSaveSelectedDate(int tag, String selectedDate);
}
