// Stand-in for the maker's dialog library (com.obtatro.dialogui.DialogUIUtils), written from its callers.
package com.obtatro.dialogui;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.DatePicker;
import android.widget.TimePicker;
import android.widget.Toast;

import com.obtatro.dialogui.bean.BuildBean;
import com.obtatro.dialogui.bean.TieBean;
import com.obtatro.dialogui.listener.DialogUIDateTimeSaveListener;
import com.obtatro.dialogui.listener.DialogUIItemListener;
import com.obtatro.dialogui.listener.DialogUIListener;

import java.util.Calendar;
import java.util.List;
import java.util.Locale;

/**
 * Toasts and dialogs. Every show* builds a dialog and returns it unshown in a BuildBean.
 */
public class DialogUIUtils {

    private static Context appContext;

    public static void init(Context context) {
        appContext = context.getApplicationContext();
    }

    public static void showToast(final String msg) {
        showToast(appContext, msg);
    }

    public static void showToast(final Context context, final String msg) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
        } else {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
                }
            });
        }
    }

    public static void dismiss(BuildBean bean) {
        if (bean != null && bean.getDialog().isShowing()) bean.getDialog().dismiss();
    }

    /** A progress dialog with the message; isVertical and isWhiteBg are looks that it does not vary. */
    public static BuildBean showLoading(Context context, String msg, boolean isVertical, boolean cancelable,
                                        boolean outsideTouchable, boolean isWhiteBg) {
        ProgressDialog dialog = new ProgressDialog(context);
        dialog.setMessage(msg);
        dialog.setIndeterminate(true);
        return new BuildBean(flags(dialog, cancelable, outsideTouchable), null);
    }

    public static BuildBean showMdAlert(Context context, String title, String msg, DialogUIListener listener) {
        return alert(context, title, msg, "确定", "取消", true, true, listener);
    }

    public static BuildBean showMdAlert(Activity activity, String title, String msg, boolean cancelable,
                                        boolean outsideTouchable, DialogUIListener listener) {
        return alert(activity, title, msg, "确定", "取消", cancelable, outsideTouchable, listener);
    }

    /** An alert; hint1 and hint2 would add input fields, and callers give none. */
    public static BuildBean showAlert(Context context, String title, String msg, String hint1, String hint2,
                                      String positive, String negative, boolean isVertical, boolean cancelable,
                                      boolean outsideTouchable, DialogUIListener listener) {
        // isVertical is ignored here as well.
        return alert(context, title, msg, positive, negative, cancelable, outsideTouchable, listener);
    }

    private static BuildBean alert(Context context, String title, String msg, String positive, String negative,
                                   boolean cancelable, boolean outsideTouchable, DialogUIListener listener) {
        AlertDialog dialog = new AlertDialog.Builder(context).setTitle(title).setMessage(msg).create();
        flags(dialog, cancelable, outsideTouchable);
        BuildBean bean = new BuildBean(dialog, listener);
        bean.setBtnText(positive, negative, "");
        return bean;
    }

    /** A list of the items with bottomText as the cancel button (none when empty). */
    public static BuildBean showSheet(Context context, List<TieBean> items, String bottomText, int gravity,
                                      boolean cancelable, boolean outsideTouchable, DialogUIItemListener listener) {
        AlertDialog.Builder builder = items(new AlertDialog.Builder(context), items, listener);
        if (!TextUtils.isEmpty(bottomText)) builder.setNegativeButton(bottomText, null);
        Dialog dialog = flags(builder.create(), cancelable, outsideTouchable);
        dialog.getWindow().setGravity(gravity);
        return new BuildBean(dialog, null);
    }

    /** The items under the title at the bottom of the screen; they are listed in one column. */
    public static BuildBean showMdBottomSheet(Context context, boolean isVertical, String title, List<TieBean> items,
                                              int columns, DialogUIItemListener listener) {
        AlertDialog.Builder builder = items(new AlertDialog.Builder(context), items, listener);
        if (!TextUtils.isEmpty(title)) builder.setTitle(title);
        Dialog dialog = builder.create();
        dialog.getWindow().setGravity(Gravity.BOTTOM);
        return new BuildBean(dialog, null);
    }

    private static AlertDialog.Builder items(AlertDialog.Builder builder, final List<TieBean> items,
                                             final DialogUIItemListener listener) {
        final CharSequence[] titles = new CharSequence[items.size()];
        for (int i = 0; i < titles.length; i++) {
            titles[i] = items.get(i).getTitle();
        }
        return builder.setItems(titles, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (listener != null) listener.onItemClick(titles[which], which);
            }
        });
    }

    public static BuildBean showCustomAlert(Context context, View view, int gravity, boolean cancelable,
                                            boolean outsideTouchable) {
        Dialog dialog = flags(new Dialog(context), cancelable, outsideTouchable);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(view);
        dialog.getWindow().setGravity(gravity);
        return new BuildBean(dialog, null);
    }

    public static BuildBean showCustomBottomAlert(Context context, View view, boolean cancelable,
                                                  boolean outsideTouchable) {
        BuildBean bean = showCustomAlert(context, view, Gravity.BOTTOM, cancelable, outsideTouchable);
        bean.getDialog().getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        return bean;
    }

    /**
     * A picker starting at millis: dateType 5 picks a time ("HH:mm"), any other a date ("yyyy-MM-dd").
     * The choice goes to listener.onSaveSelectedDate(tag, text).
     */
    public static BuildBean showDatePick(Context context, int gravity, String title, long millis, int dateType,
                                         final int tag, final DialogUIDateTimeSaveListener listener) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(millis);
        Dialog dialog;
        if (dateType == 5) {
            dialog = new TimePickerDialog(context, new TimePickerDialog.OnTimeSetListener() {
                @Override
                public void onTimeSet(TimePicker view, int hour, int minute) {
                    listener.onSaveSelectedDate(tag, String.format(Locale.US, "%02d:%02d", hour, minute));
                }
            }, calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE), true);
        } else {
            dialog = new DatePickerDialog(context, new DatePickerDialog.OnDateSetListener() {
                @Override
                public void onDateSet(DatePicker view, int year, int month, int day) {
                    listener.onSaveSelectedDate(tag, String.format(Locale.US, "%04d-%02d-%02d", year, month + 1, day));
                }
            }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
        }
        if (!TextUtils.isEmpty(title)) dialog.setTitle(title);
        dialog.getWindow().setGravity(gravity);
        return new BuildBean(dialog, null);
    }

    private static Dialog flags(Dialog dialog, boolean cancelable, boolean outsideTouchable) {
        dialog.setCancelable(cancelable);
        dialog.setCanceledOnTouchOutside(outsideTouchable);
        return dialog;
    }
}
