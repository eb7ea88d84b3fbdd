/*
 * Shows a confirm/cancel dialog with its title and message bound into the layout, and on confirm
 * reports a fixed code for its action string through getSimplerModule. Constructors only store the
 * text and the action, and init later copies them into the binding and wires both buttons to
 * onClick. Either button dismisses the dialog, but only confirm with a recognised action sends
 * anything.
 */
package com.obtatro.webapp.health.home.message.tool;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;

import com.obtatro.frame.core.AbsDialogFragment;
import com.obtatro.webapp.R;
import com.obtatro.webapp.databinding.DialogAbsBinding;

@SuppressLint("ValidFragment")
public class CommonDialog extends AbsDialogFragment<DialogAbsBinding> implements View.OnClickListener {

    private String title;
    private String msg;
    /**
     * Selects the code that onClick sends, and a null or unlisted value makes confirm only
     * dismiss.
     */
    private String action;
    DialogAbsBinding binding;

    /**
     * Leaves title, msg and action null, so the dialog binds empty text and confirm sends nothing.
     */
    public CommonDialog(Object tag) {
        super(tag);
    }

    public CommonDialog(Object tag, String titile, String msg) {
        super(tag);
        this.title = titile;
        this.msg = msg;
    }

    public CommonDialog(Object tag, String titile, String msg, String action) {
        super(tag);
        this.title = titile;
        this.msg = msg;
        this.action = action;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        binding = getBinding();
        binding.setTitel(title);
        binding.setStr(msg);
        binding.enter.setOnClickListener(this);
        binding.cancel.setOnClickListener(this);
    }

    @Override
    protected int setLayoutId() {
        return R.layout.dialog_abs;
    }

    @Override
    protected void dataCallback(int result, Object o) {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.enter:
                // The literal comes first in each equals call, so a null action matches no branch
                // instead of throwing.
                if ("version".equals(action)) {
                    getSimplerModule().onDialog(0xa6, "更新APP");
                } else if ("exist".equals(action)) {
                    getSimplerModule().onDialog(0xa5, "对话框确认");
                } else if ("saveBitmap".equals(action)) {
                    getSimplerModule().onDialog(0xa7, "对话框确认");
                } else if ("delete_history".equals(action)) {
                    getSimplerModule().onDialog(0xa9, "清空历史搜索");
                } else if ("remove_caed".equals(action)) {
                    getSimplerModule().onDialog(0xb0, "对话框确认");
                } else if ("cancel_order".equals(action)) {
                    getSimplerModule().onDialog(0xb1, "对话框确认");
                } else if ("AUTO_INSTALL".equals(action)) {
                    getSimplerModule().onDialog(0xb2, "对话框确认");
                }
                break;
        }
        // Runs on every click, including cancel, after any callback has been sent.
        dismiss();
    }
}
