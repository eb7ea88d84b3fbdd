/*
 * Shows one family member's health-monitoring records and lets the user filter them by date or
 * delete them. The intent supplies the title, a member identifier and a target code. init loads
 * the list through HealthMonitoringRequest. A single date-picker dialog fills either the start or
 * the end field, and once both are set and in order it re-queries through DataDisplayRequest.
 * Records flagged for deletion are sent as JSON through DataManagementRequest, and the screen then
 * returns to HealthMonitoringActivity. All three requests share one loading dialog and refill the
 * same list the adapter holds.
 */
package com.obtatro.webapp.health.home.health_monitoring.Activity;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ListView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.obtatro.dialogui.DialogUIUtils;
import com.obtatro.dialogui.bean.BuildBean;
import com.obtatro.dialogui.listener.DialogUIDateTimeSaveListener;
import com.obtatro.frame.core.AbsActivity;
import com.obtatro.frame.module.AbsModule;
import com.obtatro.frame.ui.HeaderView;
import com.obtatro.frame.util.CalendarUtils;
import com.obtatro.frame.util.StatusBarUtil;
import com.obtatro.webapp.R;
import com.obtatro.webapp.databinding.ActivityDatamanagementBinding;
import com.obtatro.webapp.fastandroid.config.CommonField;
import com.obtatro.webapp.health.home.familydoctor.tool.FastTitleViewUtil;
import com.obtatro.webapp.health.home.health_monitoring.Request.DataDisplayRequest;
import com.obtatro.webapp.health.home.health_monitoring.Request.DataManagementRequest;
import com.obtatro.webapp.health.home.health_monitoring.Request.HealthMonitoringRequest;
import com.obtatro.webapp.health.home.health_monitoring.adapter.DataManagementAdapter;
import com.obtatro.webapp.health.home.health_monitoring.module.DataDisplay;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class DataManagementActivity extends AbsActivity<ActivityDatamanagementBinding> {

    /**
     * The adapter is built on the datadisplay list itself, so clearing and refilling that list and
     * then calling notifyDataSetChanged refreshes the view.
     */
    private DataManagementAdapter adapter;
    @BindView(R.id.comnon_toolbar)
    HeaderView mToolbar;
    @BindView(R.id.jkjc_lv)
    ListView jkjc_lv;
    ActivityDatamanagementBinding Binding;
    private BuildBean buildBean;
    private String mc="";
    private String jtcysfzh="";
    private String target_code="";
    /**
     * START and END only tag current_type, so the shared date dialog knows which text view to
     * fill; all that matters is that they differ.
     */
    private int START=100;
    private int END=999;
    private int current_type;
    /**
     * Created on the first date click and reused for every later click on either field.
     */
    private Dialog dateDialog;
    /**
     * datadisplay is what the list shows; data holds only the records picked for deletion and is
     * rebuilt on each delete click.
     */
    private ArrayList<DataDisplay> datadisplay=new ArrayList<>();
    private ArrayList<DataDisplay> data=new ArrayList<>();
    /**
     * Today's date as yyyy-MM-dd, set in init; it becomes the end field's text and the date
     * picker's starting date.
     */
    private String personDate="";

    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        // initObject must run before initHeader, because the header title is read from mc.
        initObject();
        initHeader();
        // Binding must be assigned before onclick, which attaches every listener through it.
        Binding= getBinding();
        getData();
        onclick();
        adapter = new DataManagementAdapter(this,datadisplay);
        jkjc_lv.setAdapter(adapter);
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        personDate = simpleDateFormat.format(new Date());
        // The default range is the last seven days: the start comes from getDate (seven days
        // before now) and the end is today.
        Binding.tvTransStart.setText(getDate(new Date()));
        Binding.tvTransEnd.setText(personDate);
    }
    /**
     * 获取传递过来的传数据
     */
    protected void initObject() {
        // getStringExtra returns null when an extra is absent, which replaces the empty-string
        // defaults.
        mc=getIntent().getStringExtra("mc");
        jtcysfzh=getIntent().getStringExtra("jtcysfzh");
        target_code=getIntent().getStringExtra("target_code");
    }


    @Override
    protected int setLayoutId() {
        return R.layout.activity_datamanagement;
    }

    @Override
    protected void dataCallback(int result, Object obj) {

    }

    void initHeader() {
        mToolbar.setHeader(mc);
        StatusBarUtil.setStatusBarColor(this, Color.WHITE);
        StatusBarUtil.setStatusBarLightMode(this, true);
        FastTitleViewUtil.setWhiteBackgroundTitle(this);
        mToolbar.setOnLeftListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Any exception from finish is swallowed, so the back button never surfaces an
                // error.
                try {
                    DataManagementActivity.this.finish();
                } catch (Exception e) {
                }
            }
        });
    }

    /**
     * 获取数据
     */
    public void getData() {
        // buildBean is shared by all requests; each call replaces it, and every callback path
        // dismisses the current one.
        buildBean = DialogUIUtils.showLoading(this, "正在获取数据...", false, true, false, true);
        buildBean.show();
        getModule(HealthMonitoringRequest.class, new AbsModule.OnCallback() {
            @Override
            public void onSuccess(int key, Object obj) {
                // Only key 0 changes the list, and the contents are replaced in place; the loading
                // dialog is dismissed whatever the key.
                if (key == 0) {
                    List<DataDisplay> model = (List<DataDisplay>) obj;
                    datadisplay.clear();
                    datadisplay.addAll(model);
                    adapter.notifyDataSetChanged();
                }
                DialogUIUtils.dismiss(buildBean);
            }

            @Override
            public void onFail(int key, Object obj) {
                // onFail expects obj to be the message String and casts it for the toast.
                DialogUIUtils.showToast((String)obj);
                DialogUIUtils.dismiss(buildBean);
            }

            @Override
            public void onError(int key, Object obj) {
                DialogUIUtils.showToast("获取数据失败！");
                DialogUIUtils.dismiss(buildBean);
            }
        }).selectdatadisplay(jtcysfzh,target_code);
    }
    public void onclick(){
        Binding.tvTransStart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                current_type = START;
                initDataDialog();
            }
        });
        Binding.tvTransEnd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                current_type = END;
                initDataDialog();
            }
        });
        Binding.scsjTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The list is cleared first so selections from an earlier click do not pile up; a
                // record counts only when getDelete returns exactly "1".
                data.clear();
               for(DataDisplay mode:datadisplay){
                   if("1".equals(mode.getDelete())){
                       data.add(mode);
                   }
               }
               // With nothing selected, only a toast is shown and no request is sent.
               if(data.size()==0){
                   DialogUIUtils.showToast("请选择删除的数据！");
               }else{
                   delect();
               }
            }
        });

    }
    public void  delect(){
        buildBean = DialogUIUtils.showLoading(this, "正在获取数据...", false, true, false, true);
        buildBean.show();
        getModule(DataManagementRequest.class, new AbsModule.OnCallback() {
            @Override
            public void onSuccess(int key, Object obj) {
                if (key == 0) {
                    DialogUIUtils.showToast("数据删除成功 ！");
                    Intent intent = new Intent();
                    intent.setClass(DataManagementActivity.this, HealthMonitoringActivity.class);
                    // CLEAR_TOP closes any activities above an existing HealthMonitoringActivity
                    // in the task, and finish closes this screen in every case.
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);
                    finish();
                }
                DialogUIUtils.dismiss(buildBean);
            }

            @Override
            public void onFail(int key, Object obj) {
                DialogUIUtils.showToast((String)obj);
                DialogUIUtils.dismiss(buildBean);
            }

            @Override
            public void onError(int key, Object obj) {
                DialogUIUtils.showToast("数据删除失败！");
                DialogUIUtils.dismiss(buildBean);
            }
        }).delectdata(CommonField.sysUsr.id,
                JSON.toJSONString(data,SerializerFeature.DisableCircularReferenceDetect));
    }
    // 初始化日期选择
    public void  initDataDialog() {
        // The dialog is built once with today's date. Its listener reads current_type when a date
        // is saved, not when the dialog is built, so one dialog serves both fields.
        if (dateDialog == null) {
            dateDialog = DialogUIUtils.showDatePick(this, Gravity.CENTER, "",
                    CalendarUtils.transShortTimeToMillis(personDate),
                    1,
                    0,
                    new DialogUIDateTimeSaveListener() {
                        @Override
                        public void onSaveSelectedDate(int code, String time) {
                            if(current_type==START){
                                Binding.tvTransStart.setText(time);
                            }else if(current_type==END){
                                Binding.tvTransEnd.setText(time);
                            }
                            // A query runs only when both fields are non-empty. If compare returns
                            // a positive value (start later than end), a toast is shown and
                            // nothing is sent; equal dates still query.
                            if(!TextUtils.isEmpty(Binding.tvTransStart.getText().toString().trim())&&!TextUtils.isEmpty(Binding.tvTransEnd.getText().toString().trim())){
                                if(CalendarUtils.compare(Binding.tvTransStart.getText().toString().trim(),Binding.tvTransEnd.getText().toString().trim())>0){
                                    DialogUIUtils.showToast("起始时间不能大于终止时间");
                                }else{
                                    select();
                                }
                            }
                        }
                    }).show();
        } else {
            dateDialog.show();
        }
    }

    public void  select(){
        buildBean = DialogUIUtils.showLoading(this, "正在获取数据...", false, true, false, true);
        buildBean.show();
        getModule(DataDisplayRequest.class, new AbsModule.OnCallback() {
            @Override
            public void onSuccess(int key, Object obj) {
                if (key == 0) {
                    List<DataDisplay> model = (List<DataDisplay>) obj;
                    datadisplay.clear();
                    datadisplay.addAll(model);
                    adapter.notifyDataSetChanged();
                }
                DialogUIUtils.dismiss(buildBean);
            }

            @Override
            public void onFail(int key, Object obj) {
                DialogUIUtils.showToast((String)obj);
                DialogUIUtils.dismiss(buildBean);
            }

            @Override
            public void onError(int key, Object obj) {
                DialogUIUtils.showToast("获取数据失败！");
                DialogUIUtils.dismiss(buildBean);
            }
        }).selectdata(CommonField.sysUsr.id,
                jtcysfzh,
                target_code,
                Binding.tvTransStart.getText().toString(),
                Binding.tvTransEnd.getText().toString());
    }
    /**
     * The date parameter is not read; the result is built from the current time. Calendar.add with
     * DATE and -7 rolls across month and year boundaries, so on day 3 of a month it returns a day
     * in the previous month.
     */
    public String getDate(Date date){
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        Calendar c = Calendar.getInstance();//获取当前时间，作为已知的时间
        c.setTime(new Date());//如果时间是已知的，就可以把已知的时间设置进去

        c.add(Calendar.DATE, -7);//把日期往前减少七天

        Date d = c.getTime();

        String day = simpleDateFormat.format(d);
        return day;
    }
}
