/*
 * Shows the user's monitoring items in a drag-sortable list and saves their order and selection.
 * init starts loading the items through SetupMonitoringRequest into setupmonitoring, the same list
 * that SetupMonitoringAdapter displays. Each drag moves an item within that list and renumbers
 * every target_order from its position. Saving requires at least one item with target_state 1,
 * then sends the whole list as JSON and closes the page on success.
 */
package com.obtatro.webapp.health.home.health_monitoring.Activity;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.obtatro.dialogui.DialogUIUtils;
import com.obtatro.dialogui.bean.BuildBean;
import com.obtatro.frame.core.AbsActivity;
import com.obtatro.frame.module.AbsModule;
import com.obtatro.frame.ui.HeaderView;
import com.obtatro.frame.util.StatusBarUtil;
import com.obtatro.webapp.R;
import com.obtatro.webapp.databinding.ActivitySetupmonitoringBinding;
import com.obtatro.webapp.fastandroid.config.CommonField;
import com.obtatro.webapp.health.home.familydoctor.tool.DragItemChangeListener;
import com.obtatro.webapp.health.home.familydoctor.tool.DragView;
import com.obtatro.webapp.health.home.familydoctor.tool.FastTitleViewUtil;
import com.obtatro.webapp.health.home.health_monitoring.Request.SetupMonitoringRequest;
import com.obtatro.webapp.health.home.health_monitoring.adapter.SetupMonitoringAdapter;
import com.obtatro.webapp.health.home.health_monitoring.module.SetupMonitoring;

import java.util.ArrayList;
import java.util.List;

public class SetupMonitoringActivity extends AbsActivity<ActivitySetupmonitoringBinding> implements DragItemChangeListener {
    /**
     * Both views are filled in by SetupMonitoringActivity_ViewBinding.
     */
    @BindView(R.id.comnon_toolbar)
    HeaderView mToolbar;

    @BindView(R.id.dragView)
    DragView dragView;

    ActivitySetupmonitoringBinding Binding;

    private BuildBean buildBean;

    /**
     * Shared with the adapter: getData replaces its contents in place and drags reorder it, and
     * each adapter built here gets this same list.
     */
    private ArrayList<SetupMonitoring> setupmonitoring = new ArrayList<SetupMonitoring>();

    private SetupMonitoringAdapter adapter = null;

    /**
     * Count of selected items, recomputed on each save click.
     */
    int xz = 0;

    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);

        // initHeader uses only mToolbar, so it can run before Binding is set.
        initHeader();
        Binding = getBinding();

        // getData starts the request before adapter is created below; its success callback calls
        // adapter, so adapter must be assigned by the time that callback runs.
        getData();
        onclick();

        adapter = new SetupMonitoringAdapter(SetupMonitoringActivity.this, setupmonitoring);
        dragView.setAdapter(adapter);
        dragView.setDragImageSourceId(R.id.td_iv);
        // Drag results come back to onDragItemChange.
        dragView.setDragItemChangeListener(this);
    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_setupmonitoring;
    }

    void initHeader() {
        mToolbar.setHeader("设置监测");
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

    public void setvalue() {

        SetupMonitoring sm1 = new SetupMonitoring();
        sm1.setTarget_code("00001");
        sm1.setTarget_name("血糖");
        sm1.setTarget_state(0);
        sm1.setTarget_order(-1);
        setupmonitoring.add(sm1);

        SetupMonitoring sm2 = new SetupMonitoring();
        sm2.setTarget_code("00002");
        sm2.setTarget_name("血压");
        sm2.setTarget_state(0);
        sm2.setTarget_order(-1);
        setupmonitoring.add(sm2);

        SetupMonitoring sm3 = new SetupMonitoring();
        sm3.setTarget_code("00003");
        sm3.setTarget_name("体重");
        sm3.setTarget_state(0);
        sm3.setTarget_order(-1);
        setupmonitoring.add(sm3);

        SetupMonitoring sm4 = new SetupMonitoring();
        sm4.setTarget_code("00004");
        sm4.setTarget_name("血脂");
        sm4.setTarget_state(0);
        sm4.setTarget_order(-1);
        setupmonitoring.add(sm4);

        SetupMonitoring sm5 = new SetupMonitoring();
        sm5.setTarget_code("00005");
        sm5.setTarget_name("心率");
        sm5.setTarget_state(0);
        sm5.setTarget_order(-1);
        setupmonitoring.add(sm5);
    }

    /**
     * With [A, B, C, D], moving from 0 to 2 removes A to give [B, C, D], then inserts it at 2 to
     * give [B, C, A, D], and orders 0 to 3 are set in that sequence. A new adapter over the same
     * list is then set on the DragView.
     */
    @Override
    public void onDragItemChange(int oldPosition, int newPosition) {//oldPosition当前拖动项的原始位置

        SetupMonitoring temp = setupmonitoring.get(oldPosition);
        setupmonitoring.remove(oldPosition);
        setupmonitoring.add(newPosition, temp);

        for (int i = 0; i < setupmonitoring.size(); i++) {
            setupmonitoring.get(i).setTarget_order(i);
        }

        adapter = new SetupMonitoringAdapter(SetupMonitoringActivity.this, setupmonitoring);
        dragView.setAdapter(adapter);
        adapter.notifyDataSetChanged();
    }

    public void getData() {
        buildBean = DialogUIUtils.showLoading(this, "正在获取数据...", false, true, false, true);
        buildBean.show();

        getModule(SetupMonitoringRequest.class, new AbsModule.OnCallback() {
            @Override
            public void onSuccess(int key, Object obj) {
                if (key == 0) {
                    // The payload is cast unchecked to a list of SetupMonitoring.
                    List<SetupMonitoring> model = (List<SetupMonitoring>) obj;

                    // Clearing and refilling keeps the same list object, which the adapter holds.
                    setupmonitoring.clear();
                    setupmonitoring.addAll(model);

                    adapter.notifyDataSetChanged();
                }
                DialogUIUtils.dismiss(buildBean);
            }

            @Override
            public void onFail(int key, Object obj) {
                String msg = (String) obj;

                DialogUIUtils.showToast(msg);
                DialogUIUtils.dismiss(buildBean);
            }

            @Override
            public void onError(int key, Object obj) {
                DialogUIUtils.showToast("获取数据失败！");
                DialogUIUtils.dismiss(buildBean);
            }
        }).selectsetupmonitoring(CommonField.sysUsr.id);
    }

    public void onclick() {
        Binding.bcszTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The count starts over on each click. States 1, 0, 1 give 2 and the save goes
                // ahead, while all 0 gives the toast.
                xz = 0;
                for (SetupMonitoring sm : setupmonitoring) {
                    if (sm.getTarget_state() == 1) {
                        xz++;
                    }
                }

                if (xz == 0) {
                    DialogUIUtils.showToast("请选择监测模块！");
                } else {
                    sumit();
                }

            }
        });
    }


    /**
     * Sends the current user's id and the list, with its order and states, as JSON.
     * DisableCircularReferenceDetect makes fastjson write a repeated object in full instead of as
     * a $ref reference.
     */
    public void sumit() {
        buildBean = DialogUIUtils.showLoading(this, "正在上传数据...", false, true, false, true);
        buildBean.show();

        getModule(SetupMonitoringRequest.class, new AbsModule.OnCallback() {
            @Override
            public void onSuccess(int key, Object obj) {
                // Only key 0 closes the page; other keys just remove the loading dialog.
                if (key == 0) {
                    DialogUIUtils.showToast("上传成功");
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
                DialogUIUtils.showToast("请求失败,请重试!");
                DialogUIUtils.dismiss(buildBean);
            }

        }).sumitdata(CommonField.sysUsr.id, JSON.toJSONString(setupmonitoring, SerializerFeature.DisableCircularReferenceDetect));
    }

    @Override
    protected void dataCallback(int requestCode, Object messageBody) {
    }
}
