/*
 * Shows one health indicator's recorded values as a line chart over a date range, with a summary
 * of the latest record and buttons for manual entry or data management. The intent extras supply
 * the indicator's name, the person key jtcysfzh, the indicator settings and the initial records.
 * init reads the extras, fills the range labels and summary through setData, wires the clicks and
 * styles the header. Choosing a date in the shared picker runs select, which queries
 * DataDisplayRequest for the chosen range, replaces the records and calls setData again. setData
 * draws either placeholder axes (setvalue) or the real points (zxt).
 */
package com.obtatro.webapp.health.home.health_monitoring.Activity;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;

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
import com.obtatro.webapp.databinding.ActivityDatadisplayBinding;
import com.obtatro.webapp.fastandroid.config.CommonField;
import com.obtatro.webapp.health.home.familydoctor.tool.FastTitleViewUtil;
import com.obtatro.webapp.health.home.familydoctor.tool.MyLineChartView;
import com.obtatro.webapp.health.home.health_monitoring.Request.DataDisplayRequest;
import com.obtatro.webapp.health.home.health_monitoring.module.DataDisplay;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * 数据展示页面
 */
public class DataDisplayActivity extends AbsActivity<ActivityDatadisplayBinding> {
    ActivityDatadisplayBinding Binding;
    @BindView(R.id.comnon_toolbar)
    HeaderView mToolbar;
    /**
     * Comes from the "data" extra and is replaced in full after each successful query.
     */
    private ArrayList<DataDisplay> datadisplay = new ArrayList<>();//从上一个list级链接的数据
    private List<String> zb = new ArrayList<>();
    private String mc = "";
    private String jtcysfzh = "";
    private String date_type = "";
    private String target_code = "";
    private String target_data_filed = "";//录入内容
    private String target_data_limit = "";//录入内容限制
    private String target_unit = "";//目标单位名称
    private Dialog dateDialog;
    private BuildBean buildBean;
    private String personDate = "";
    /**
     * Records which range label the shared date dialog should fill. START and END only need to be
     * distinct values.
     */
    private int current_type;
    private int START = 100, END = 999;//确认用户选择的TYPE
    /**
     * Stays empty until the first successful query. While it is empty, setData overwrites the
     * range labels. After that, the user's chosen range is kept.
     */
    private String timeslot = "";
    private List<String> xValue = new ArrayList<>();//x轴的值
    private List<Float> yValue = new ArrayList<>();//y轴的值
    /**
     * Insertion order keeps chart points in record order. Records with the same label overwrite
     * each other here, but xValue still gets both entries.
     */
    private Map<String, Float> value = new LinkedHashMap<>();
    private Map<String, Float> value1 = new HashMap<>();
    List<Float> mlist = new ArrayList<>();
    List<Float> mlist1 = new ArrayList<>();
    MyLineChartView chartView;

    @Override
    protected void init(Bundle savedInstanceState) {
        // chartView and Binding must be assigned before setData, which writes to both. initObject
        // must run first too, because setData reads the records it loads.
        super.init(savedInstanceState);
        chartView = (MyLineChartView) findViewById(R.id.chartview);
        Binding = getBinding();
        initObject();
        timeslot = "";
        setData();
        onclick();
        initHeader();
    }

    /**
     * Query results arrive through the callback passed in select, not here.
     */
    @Override
    protected void dataCallback(int result, Object obj) {

    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_datadisplay;
    }

    protected void initObject() {
        mc = getIntent().getStringExtra("mc");
        jtcysfzh = getIntent().getStringExtra("jtcysfzh");
        date_type = getIntent().getStringExtra("date_type");
        target_code = getIntent().getStringExtra("target_code");
        target_data_filed = getIntent().getStringExtra("target_data_filed");
        target_data_limit = getIntent().getStringExtra("target_data_limit");
        target_unit = getIntent().getStringExtra("target_unit");
        // getSerializableExtra returns null when "data" is absent, and setData then fails on
        // size(), so callers must always pass it.
        datadisplay = (ArrayList<DataDisplay>) getIntent().getSerializableExtra("data");
    }

    void initHeader() {
        // Shows the indicator name as the title, then applies the white style shared with other
        // screens.
        mToolbar.setHeader(mc);
        StatusBarUtil.setStatusBarColor(this, Color.WHITE);
        StatusBarUtil.setStatusBarLightMode(this, true);

        FastTitleViewUtil.setWhiteBackgroundTitle(this);
        mToolbar.setOnLeftListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    finish();
                } catch (Exception e) {

                }
            }
        });

    }

    /**
     * Draws empty placeholder axes when there are no records: four recent-day labels and a fixed 0
     * to 200 scale.
     */
    public void setvalue() {
        //x轴的值
        value.clear();
        value1.clear();
        yValue.clear();
        xValue.clear();
        Date date=new Date();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        try {
            // Formatting the date seven days back and parsing it again drops the time of day, so
            // dqsj is midnight seven days ago.
            Date dqsj=sdf.parse(getDate(date));
            zb=findDates(dqsj,date);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // Picks entries 4 down to 1, so the labels run newest first, from three to six days before
        // today.
        for (int j = 4; j > 0; j--) {
                xValue.add(zb.get(j));
        }
        yValue.add(0f);
        yValue.add(40f);
        yValue.add(80f);
        yValue.add(120f);
        yValue.add(160f);
        yValue.add(200f);
        chartView.setxValue(xValue);
        chartView.setyValue(yValue);
    }

    /**
     * The empty branch shows a placeholder chart. Otherwise the summary comes from the last record
     * and the chart is drawn by zxt.
     */
    public void setData() {
        if (datadisplay.size() == 0) {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
            personDate = sdf.format(new Date());
            // On the first load, an empty list shows today as both start and end.
            if ("".equals(timeslot)) {
                Binding.tvTransStart.setText(personDate);//获取当天的日期
                Binding.tvTransEnd.setText(personDate);
            }
            Binding.sjlyTv.setText("暂无数据");
            Binding.rqsjTv.setText("");
            Binding.szTv.setText("");
            Binding.dwTv.setText("");
            setvalue();
        } else {
            Binding.sjlyTv.setText("手动输入");
            for (int i = 0; i < datadisplay.size(); i++) {
                // Only the last record feeds the summary and range, so the newest record should
                // come last.
                String rq = datadisplay.get(datadisplay.size() - 1).getTarget_date();//要转化的字符串
                Binding.rqsjTv.setText(datadisplay.get(datadisplay.size() - 1).getTarget_date() + datadisplay.get(datadisplay.size() - 1).getDate_value());
                Binding.szTv.setText(datadisplay.get(datadisplay.size() - 1).getNumerical());
                Binding.dwTv.setText(target_unit);//最后一份的单位
                SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
                try {
                    if ("".equals(timeslot)) {
                        // The end label is the last record's date in yyyy-MM-dd form, and the
                        // start label is seven days before it; for example, day 10 gives day 3 of
                        // the same month. If conversion yields an empty string, parsing it throws,
                        // and the start label stays as it was.
                        Binding.tvTransEnd.setText(gettvTransEnd(rq));
                        Binding.tvTransStart.setText(getDate(formatter.parse(Binding.tvTransEnd.getText().toString())));//开始日期为结束日期的前七天
                    }
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }
            zxt();
        }
    }

    /**
     * Converts a "yyyy年MM月dd" date to yyyy-MM-dd and returns an empty string if parsing fails. Any
     * text after the day digits is ignored.
     */
    public String gettvTransEnd(String date) {
        String rq = "";
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy年MM月dd");
        SimpleDateFormat sd = new SimpleDateFormat("yyyy-MM-dd");
        try {
            Date dat = sdf.parse(date);
            rq = sd.format(dat);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return rq;//转化后的时间数据
    }

    public void onclick() {
        Binding.tvTransStart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the mode is set here. The dialog's save listener reads it later to decide
                // which label to fill.
                current_type = START;
                initDataDialog();
            }
        });
        Binding.tvTransEnd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                current_type = END;
                initDataDialog();
            }
        });
        Binding.sdsrTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Highlights the button, then opens manual entry and forwards every indicator
                // extra it needs.
                Binding.sdsrTv.setBackground(getResources().getDrawable(R.drawable.textview_team_signing));
                Binding.sdsrTv.setTextColor(Color.parseColor("#FFFFFF"));
                Intent intent = new Intent(DataDisplayActivity.this, ManualInputActivity.class);
                intent.putExtra("mc", mc);
                intent.putExtra("jtcysfzh", jtcysfzh);
                intent.putExtra("date_type", date_type);
                intent.putExtra("target_code", target_code);
                intent.putExtra("target_data_filed", target_data_filed);
                intent.putExtra("target_data_limit", target_data_limit);
                intent.putExtra("target_unit", target_unit);
                startActivity(intent);
            }
        });
        Binding.glsjTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Binding.glsjTv.setBackground(getResources().getDrawable(R.drawable.textview_team_signing));
                Binding.glsjTv.setTextColor(Color.parseColor("#FFFFFF"));
                // Data management gets only the indicator code, the person key and the name.
                Intent intent = new Intent(DataDisplayActivity.this, DataManagementActivity.class);
                intent.putExtra("target_code", target_code);
                intent.putExtra("jtcysfzh", jtcysfzh);
                intent.putExtra("mc", mc);
                startActivity(intent);
            }
        });
        Binding.ljsbTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DialogUIUtils.showToast("敬请期待！");
            }
        });
    }

    /**
     * The dialog is created on the first click and reused after that. Its starting date is taken
     * from personDate at creation.
     */
    public void initDataDialog() {
        if (dateDialog == null) {
            dateDialog = DialogUIUtils.showDatePick(this, Gravity.CENTER, "", CalendarUtils.transShortTimeToMillis(personDate), 1, 0, new DialogUIDateTimeSaveListener() {
                @Override
                public void onSaveSelectedDate(int tag, String selectedDate) {
                    if (current_type == START) {
                        Binding.tvTransStart.setText(selectedDate);
                    } else if (current_type == END) {
                        Binding.tvTransEnd.setText(selectedDate);
                    }
                    // A query runs only when both labels are filled and start is not later than
                    // end (compare returns 0 or less). Otherwise a toast is shown.
                    if (!TextUtils.isEmpty(Binding.tvTransStart.getText().toString().trim()) && !TextUtils.isEmpty(Binding.tvTransEnd.getText().toString().trim())) {
                        if (CalendarUtils.compare(Binding.tvTransStart.getText().toString().trim(), Binding.tvTransEnd.getText().toString().trim()) <= 0) {
                            select();
                        } else {
                            DialogUIUtils.showToast("起始时间不能大于终止时间");
                        }
                    }
                }
            }).show();
        } else {
            dateDialog.show();
        }
    }

    public void select() {
        // The loading dialog is closed in every callback path.
        buildBean = DialogUIUtils.showLoading(this, "正在获取数据...", false, true, false, true);
        buildBean.show();
        getModule(DataDisplayRequest.class, new AbsModule.OnCallback() {
            @Override
            public void onSuccess(int key, Object obj) {
                // Success keys other than 0 just close the loader and leave the records unchanged.
                if (key == 0) {
                    List<DataDisplay> model = (List<DataDisplay>) obj;
                    datadisplay.clear();
                    datadisplay.addAll(model);
                    // Setting timeslot makes setData keep the user's chosen range instead of
                    // recalculating it from the last record.
                    timeslot = "timeslot";
                    setData();
                }
                DialogUIUtils.dismiss(buildBean);
            }

            @Override
            public void onFail(int key, Object msg) {
                String message = (String) msg;
                DialogUIUtils.showToast(message);
                DialogUIUtils.dismiss(buildBean);
            }

            @Override
            public void onError(int key, Object error) {
                DialogUIUtils.showToast("获取数据失败！");
                DialogUIUtils.dismiss(buildBean);
            }
        }).selectdata(CommonField.sysUsr.id, jtcysfzh, target_code, Binding.tvTransStart.getText().toString(), Binding.tvTransEnd.getText().toString());
    }

    /**
     * Both range labels are parsed only to check them. If either is not yyyy-MM-dd, the chart is
     * not redrawn.
     */
    public void zxt() {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        try {
            sdf.parse(Binding.tvTransStart.getText().toString());
            sdf.parse(Binding.tvTransEnd.getText().toString());
            mlist.clear();
            yValue.clear();
            value.clear();
            xValue.clear();
            List<String> numList = new ArrayList<>();
            for (int j = 0; j < datadisplay.size(); j++) {
                numList.add(datadisplay.get(j).getNumerical());
                xValue.add(value(datadisplay.get(j).getTarget_date()) + " " + datadisplay.get(j).getDate_value());
                // Each point is labelled with its "MM-dd" date plus its date_value, and its value
                // is numerical parsed as a float. A non-numeric value raises
                // NumberFormatException, which the ParseException catch does not handle.
                value.put(value(datadisplay.get(j).getTarget_date()) + " " + datadisplay.get(j).getDate_value(), Float.parseFloat(datadisplay.get(j).getNumerical()));
            }
            yValue.add(0f);
            yValue.add(40f);
            yValue.add(80f);
            yValue.add(120f);
            yValue.add(160f);
            yValue.add(200f);
            chartView.setValue(value, value1, xValue, yValue);
        } catch (ParseException e) {
            e.printStackTrace();
        }
    }

    /**
     * Removes duplicates but keeps first-occurrence order, because HashSet.add returns false for
     * repeats; for example, [a, b, a] gives [a, b].
     */
    public List<String> distinctBySetOrder(List<String> list) {
        Set<String> set = new HashSet<String>();
        List<String> newList = new ArrayList<String>();
        for (String t : list) {
            if (set.add(t)) {
                newList.add(t);
            }
        }
        return newList;
    }

    /**
     * Returns the date seven days earlier as yyyy-MM-dd. Calendar handles crossing month and year
     * boundaries.
     */
    public String getDate(Date date) {
        SimpleDateFormat format =  new SimpleDateFormat("yyyy-MM-dd");
        Calendar c = Calendar.getInstance();
        c.setTime(date);
        c.add(Calendar.DATE, - 7);
        Date d = c.getTime();
        String day = format.format(d);
        return day;
    }

    /**
     * Turns a "yyyy年MM月dd" date into the short "MM-dd" form used for chart labels, or an empty
     * string if parsing fails.
     */
    public String value(String date) {
        String rq = "";
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy年MM月dd");
        SimpleDateFormat sd = new SimpleDateFormat("MM-dd");
        try {
            Date dat = sdf.parse(date);
            rq = sd.format(dat);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return rq;
    }

    /**
     * Lists dBegin and then adds one day at a time while dEnd is still later. The last entry is
     * therefore the first step at or past dEnd: from midnight seven days ago to now, that gives
     * nine entries ending at tomorrow's midnight. "hh" is a 12-hour field, so midnight prints as
     * 12:00.
     */
    public List<String> findDates(Date dBegin, Date dEnd) {
        List<String> lDate = new ArrayList();
        SimpleDateFormat sd = new SimpleDateFormat("MM-dd hh:mm");
        lDate.add(sd.format(dBegin));
        Calendar calBegin = Calendar.getInstance();
        calBegin.setTime(dBegin);
        Calendar calEnd = Calendar.getInstance();
        calEnd.setTime(dEnd);
        while (dEnd.after(calBegin.getTime())) {
            calBegin.add(Calendar.DAY_OF_MONTH, 1);
            lDate.add(sd.format(calBegin.getTime()));
        }
        return lDate;
    }
}
