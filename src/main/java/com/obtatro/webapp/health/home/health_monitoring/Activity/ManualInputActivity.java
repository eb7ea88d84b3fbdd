/*
 * Lets the user enter one health reading by hand and upload it. The Intent supplies mc, jtcysfzh,
 * date_type, target_code, the unit and a limit string, and init parses that limit string into the
 * ruler's range. Dragging the ruler writes the rounded value into tvBloodPressHigh. The date row
 * opens a date picker, and the time row opens a time picker when date_type is "1" or a list of
 * meal periods when it is "2". Saving checks that date and time are filled, turns the time into
 * sjtime, and sends the reading through ManualinputRequest; on success it returns to
 * HealthMonitoringActivity.
 */
package com.obtatro.webapp.health.home.health_monitoring.Activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;

import butterknife.BindView;

import com.obtatro.dialogui.DialogUIUtils;
import com.obtatro.dialogui.bean.BuildBean;
import com.obtatro.dialogui.listener.DialogUIDateTimeSaveListener;
import com.obtatro.frame.core.AbsActivity;
import com.obtatro.frame.module.AbsModule;
import com.obtatro.frame.ui.HeaderView;
import com.obtatro.frame.util.CalendarUtils;
import com.obtatro.frame.util.StatusBarUtil;
import com.obtatro.webapp.R;
import com.obtatro.webapp.databinding.ActivityManualinputBinding;
import com.obtatro.webapp.fastandroid.config.CommonField;
import com.obtatro.webapp.health.home.familydoctor.tool.FastTitleViewUtil;
import com.obtatro.webapp.health.home.familydoctor.tool.RulerView;
import com.obtatro.webapp.health.home.health_monitoring.Request.ManualinputRequest;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.Date;

/*
* 手动录入页面
* */
public class ManualInputActivity extends AbsActivity<ActivityManualinputBinding> {

    /**
     * Filled in by ManualInputActivity_ViewBinding from the view with id comnon_toolbar, and
     * initHeader uses it.
     */
    @BindView(R.id.comnon_toolbar)
    HeaderView mToolbar;

    /**
     * Set first in init, because the listeners registered by onclick and every later view update
     * read it.
     */
    ActivityManualinputBinding Binding;

    /**
     * Loading dialog of the running upload; each submit callback dismisses it.
     */
    private BuildBean buildBean;

    /**
     * Rebuilt on every call to showSingleAlertDialog; its button handlers close it through this
     * field.
     */
    private AlertDialog singleChoiceDialog; //单选

    /**
     * Each picker is created on first use and reused afterwards, so the start value passed at
     * creation counts only once.
     */
    private Dialog timeDialog, dateDialog;

    private String mc = "";
    private String jtcysfzh = "";
    /**
     * "1" means a clock time from the time picker and "2" means a meal period from a list; it
     * decides which picker the time row opens and what sjtime holds.
     */
    private String date_type = "";
    private String target_code = "";
    private String target_data_filed = "";
    private String target_data_limit = "";
    private String target_unit;
    /**
     * Upper limit parsed from target_data_limit, used as the ruler's maximum.
     */
    private String sx = "";
    /**
     * Lower limit parsed from target_data_limit, used as the ruler's minimum and its start value.
     */
    private String xx = "";
    /**
     * Today's date and the current time, refreshed on each click of the date and time rows and
     * given to a picker as its start value.
     */
    private String personDate = "";
    private String time = "";
    /**
     * Filled by value() with today's date as yyyy-MM-dd and the current time as HH:mm:ss; init
     * shows them as defaults.
     */
    private String rq = "";
    private String sj = "";
    /**
     * Time value sent with the reading: a meal-period code from setTime, or the time row's text
     * when date_type is "1".
     */
    private String sjtime = "";

    /**
     * Meal period last ticked in the list dialog; it is kept across openings of the dialog.
     */
    String sz = "";


    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        Binding = getBinding();

        // Order matters: initObject must parse xx and sx before the ruler setup below, and Binding
        // must be set before onclick registers listeners that use it.
        initObject();
        initHeader();
        onclick();

        // The limits may be decimal, such as "3.5"; the ruler takes whole numbers, so its range
        // is widened to the whole numbers around them.
        Binding.rulerBloodPressHigh.setMinValue((int) Math.floor(Float.parseFloat(xx)));
        Binding.rulerBloodPressHigh.setMaxValue((int) Math.ceil(Float.parseFloat(sx)));
        // With limits "3.5" and "7.2" the ruler spans 3 to 8 and starts at 3.5. A limit that isn't
        // a number makes parseFloat throw NumberFormatException.
        Binding.rulerBloodPressHigh.setCurrentValue(Float.parseFloat(xx));

        Binding.tvBloodPressHigh.setText(xx);
        Binding.zjmcTv.setText(mc);
        Binding.dwTv.setText(target_unit);

        // Fills rq and sj so the rows below show today's date and the current time.
        value();

        Binding.rqTv.setText(rq);

        // Only the clock-time mode gets a default time; in mode "2" the time row stays empty until
        // a meal period is chosen, and saving is refused until then.
        if ("1".equals(date_type)) {
            Binding.sjTv.setText(sj);
        }
    }

    protected void initObject() {
        mc = getIntent().getStringExtra("mc");
        jtcysfzh = getIntent().getStringExtra("jtcysfzh");
        date_type = getIntent().getStringExtra("date_type");
        target_code = getIntent().getStringExtra("target_code");
        target_data_filed = getIntent().getStringExtra("target_data_filed");
        target_data_limit = getIntent().getStringExtra("target_data_limit");
        target_unit = getIntent().getStringExtra("target_unit");


        // lower and upper limits, each entry carries a two-character prefix
        String[] ys = target_data_limit.split(",");
        // The limit text needs at least two comma-separated entries of at least two characters
        // each; "ab3.5,cd7.2" gives xx "3.5" and sx "7.2". With a single entry, ys[1] throws.
        for (int i = 0; i < ys.length; i++) {
            xx = ys[0].substring(2, ys[0].length());
            sx = ys[1].substring(2, ys[1].length());
        }

    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_manualinput;
    }

    void initHeader() {
        // The item name from the Intent becomes the page title.
        mToolbar.setHeader(mc);
        StatusBarUtil.setStatusBarColor(this, Color.WHITE);
        StatusBarUtil.setStatusBarLightMode(this, true);
        FastTitleViewUtil.setWhiteBackgroundTitle(this);

        mToolbar.setOnLeftListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                try {
                    // The back button only closes this page; any exception from finish is ignored.
                    finish();
                } catch (Exception e) {

                }
            }
        });
    }

    public void onclick() {

        Binding.rulerBloodPressHigh.setScrollingListener(new RulerView.OnRulerViewScrollListener<String>() {
            @Override
            public void onScrollingStarted(RulerView view) {
            }

            @Override
            public void onChanged(RulerView view, String oldValue, String newValue) {
                //oldValue表示上一个值，newValue表示变化后的值
                float value = (float) new BigDecimal(newValue).setScale(1, BigDecimal.ROUND_HALF_UP).doubleValue();

                Binding.tvBloodPressHigh.setText(value + "");
            }

            @Override
            public void onScrollingFinished(RulerView view) {
            }
        });

        Binding.rqLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                // personDate is reset to today on each click, but initDataDialog reads it only
                // when it first builds the picker.
                personDate = sdf.format(new Date());
                initDataDialog();
            }
        });

        Binding.sjLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SimpleDateFormat sdf = new SimpleDateFormat("HH:mm");
                time = sdf.format(new Date());

                // Mode "2" picks a meal period from a list and mode "1" picks a clock time; any
                // other mode opens nothing.
                if ("2".equals(date_type)) {
                    showSingleAlertDialog();
                } else if ("1".equals(date_type)) {
                    initTimeDialog();
                }
            }
        });


        Binding.bcTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both rows must be non-empty after trimming before anything is sent; each empty
                // row gets its own toast.
                if ("".equals(Binding.rqTv.getText().toString().trim())) {

                    DialogUIUtils.showToast("请选择日期！");

                } else if ("".equals(Binding.sjTv.getText().toString().trim())) {

                    DialogUIUtils.showToast("请选择时间！");
                } else {
                    // setTime maps a meal-period label to its code; in mode "1" that result is
                    // then replaced by the time row's text.
                    setTime();

                    if ("1".equals(date_type)) {
                        sjtime = Binding.sjTv.getText().toString();
                    }
                    submit();
                }
            }
        });
    }

    public void submit() {
        buildBean = DialogUIUtils.showLoading(this, "正在上传数据...", false, true, false, true);
        buildBean.show();

        // The request carries the current user's id, jtcysfzh, the trimmed date, date_type,
        // sjtime, target_code, two fixed values and the value text shown above the ruler.
        getModule(ManualinputRequest.class, new AbsModule.OnCallback() {
            @Override
            public void onSuccess(int key, Object obj) {
                // Only key 0 counts as success; other keys just close the loading dialog and leave
                // the page open.
                if (key == 0) {
                    DialogUIUtils.showToast("上传成功");

                    Intent intent = new Intent();
                    intent.setClass(ManualInputActivity.this, HealthMonitoringActivity.class);
                    // CLEAR_TOP brings back an existing HealthMonitoringActivity in the task and
                    // closes the pages above it, this one included.
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);
                    finish();
                }
                DialogUIUtils.dismiss(buildBean);
            }

            @Override
            public void onFail(int key, Object obj) {
                // The failure payload is cast to String and shown as the message.
                String msg = (String) obj;

                DialogUIUtils.showToast(msg);
                DialogUIUtils.dismiss(buildBean);
            }

            @Override
            public void onError(int key, Object obj) {
                DialogUIUtils.showToast("请求失败,请重试！");
                DialogUIUtils.dismiss(buildBean);
            }

        }).manualinputsumitdata(CommonField.sysUsr.id, jtcysfzh, Binding.rqTv.getText().toString().trim(), date_type, sjtime, target_code
                , "1", "", Binding.tvBloodPressHigh.getText().toString());
    }

    @Override
    protected void dataCallback(int requestCode, Object messageBody) {
    }

    public void initDataDialog() {

        // The picker is built once, starting at personDate; later clicks reopen the same dialog
        // rather than building a new one.
        if (dateDialog == null) {
            dateDialog = DialogUIUtils.showDatePick(this, Gravity.CENTER, "",
                    CalendarUtils.transShortTimeToMillis(personDate), 1, 0, new DialogUIDateTimeSaveListener() {
                        @Override
                        public void onSaveSelectedDate(int which, String scheduleTimeStr) {
                            // The chosen date goes straight into the date row, which the save
                            // check and submit read.
                            Binding.rqTv.setText(scheduleTimeStr);
                        }
                    }).show();
        } else {
            dateDialog.show();
        }
    }

    public void initTimeDialog() {

        // Built once, starting at the time captured by the click that first opened it; later
        // clicks reopen the same dialog.
        if (timeDialog == null) {
            timeDialog = DialogUIUtils.showDatePick(this, Gravity.CENTER, "选择时间",
                    CalendarUtils.transShortTimeToMillis(time), 5, 0, new DialogUIDateTimeSaveListener() {
                        @Override
                        public void onSaveSelectedDate(int which, String scheduleTimeStr) {
                            // The chosen time goes into the time row, which save copies into
                            // sjtime in mode "1".
                            Binding.sjTv.setText(scheduleTimeStr);
                        }
                    }).show();
        } else {
            timeDialog.show();
        }
    }

    //单选
    public void showSingleAlertDialog() {

        // setTime maps each of these labels to its code by text, not by position, so "凌晨" is sent
        // as "0" and "早餐前" as "1".
        final String[] items = {"凌晨", "早餐前", "早餐后", "午餐前", "午餐后", "晚餐前", "晚餐后", "睡前"};

        AlertDialog.Builder alertBuilder = new AlertDialog.Builder(this, AlertDialog.THEME_HOLO_LIGHT);
        alertBuilder.setTitle("请选择时间！");
        alertBuilder.setIcon(R.mipmap.sj);
        // Nothing is pre-selected, and ticking an item only stores it in sz. Confirming without a
        // new tick writes the previous choice, or empty text on first use.
        alertBuilder.setSingleChoiceItems(items, -1, new DialogInterface.OnClickListener() {

            public void onClick(DialogInterface dialog, int which) {
                sz = items[which];
            }
        });
        alertBuilder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                Binding.sjTv.setText(sz);
                singleChoiceDialog.dismiss();

            }
        });

        alertBuilder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                singleChoiceDialog.dismiss();
            }
        });

        singleChoiceDialog = alertBuilder.create();
        singleChoiceDialog.show();
        // Gravity and size are set after show(), once the dialog has a window.
        singleChoiceDialog.getWindow().setGravity(Gravity.CENTER);
        singleChoiceDialog.getWindow().setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
    }

    public void value() {
        // Both strings come from the same Date, so the default date and time agree.
        Date date = new Date();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        SimpleDateFormat sdf2 = new SimpleDateFormat("HH:mm:ss");
        rq = sdf.format(date);
        sj = sdf2.format(date);
    }

    /**
     * Compares the trimmed time-row text with each meal-period label and sets sjtime to its code,
     * 0 to 7. Text that matches none, such as a clock time, leaves sjtime as it was.
     */
    public void setTime() {
        if ("早餐前".equals(Binding.sjTv.getText().toString().trim())) {
            sjtime = "1";
        } else if ("早餐后".equals(Binding.sjTv.getText().toString().trim())) {
            sjtime = "2";
        } else if ("午餐前".equals(Binding.sjTv.getText().toString().trim())) {
            sjtime = "3";
        } else if ("午餐后".equals(Binding.sjTv.getText().toString().trim())) {
            sjtime = "4";
        } else if ("晚餐前".equals(Binding.sjTv.getText().toString().trim())) {
            sjtime = "5";
        } else if ("晚餐后".equals(Binding.sjTv.getText().toString().trim())) {
            sjtime = "6";
        } else if ("睡前".equals(Binding.sjTv.getText().toString().trim())) {
            sjtime = "7";
        } else if ("凌晨".equals(Binding.sjTv.getText().toString().trim())) {
            sjtime = "0";
        }
    }

}
