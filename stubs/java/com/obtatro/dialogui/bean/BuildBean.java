// Stand-in for the maker's dialog library (com.obtatro.dialogui), written from its callers.
package com.obtatro.dialogui.bean;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;

import com.obtatro.dialogui.listener.DialogUIListener;

/**
 * A built dialog, shown only when show() is called; it can be shown again after hide().
 */
public class BuildBean {

    private final Dialog dialog;
    private final DialogUIListener listener;

    public BuildBean(Dialog dialog, DialogUIListener listener) {
        this.dialog = dialog;
        this.listener = listener;
    }

    public Dialog show() {
        dialog.show();
        return dialog;
    }

    public void hide() {
        dialog.dismiss();
    }

    /** Texts of an alert's buttons; an empty text leaves that button out. */
    public void setBtnText(String positive, String negative, String neutral) {
        if (!(dialog instanceof AlertDialog)) return;
        AlertDialog alert = (AlertDialog) dialog;
        alert.setButton(DialogInterface.BUTTON_POSITIVE, positive, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface d, int which) {
                if (listener != null) listener.onPositive();
            }
        });
        alert.setButton(DialogInterface.BUTTON_NEGATIVE, negative, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface d, int which) {
                if (listener != null) listener.onNegative();
            }
        });
        alert.setButton(DialogInterface.BUTTON_NEUTRAL, neutral, (DialogInterface.OnClickListener) null);
    }

    public Dialog getDialog() {
        return dialog;
    }
}
