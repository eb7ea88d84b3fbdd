/*
 * Shows a health-monitoring screen for the signed-in user or a chosen family member. The header
 * shows name, photo, age and relation, and a grid lists monitoring items fetched through
 * HealthMonitoringRequest. The id_card field is the shared key: getData and getDataDisplay both
 * query by it, and picking a member from the header popup replaces it and reloads the grid.
 * Tapping a grid item copies that item's target fields into the activity's fields, fetches its
 * display data and opens DataDisplayActivity with them. The loading dialog held in buildBean is
 * dismissed in every callback branch.
 */
package com.obtatro.webapp.health.home.health_monitoring.Activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.recycleview.abslistview.BaseQuickAdapter;
import com.obtatro.dialogui.DialogUIUtils;
import com.obtatro.dialogui.bean.BuildBean;
import com.obtatro.frame.core.AbsActivity;
import com.obtatro.frame.module.AbsModule;
import com.obtatro.frame.ui.HeaderView;
import com.obtatro.frame.util.AutoUtils;
import com.obtatro.frame.util.StatusBarUtil;
import com.obtatro.webapp.R;
import com.obtatro.webapp.databinding.ActivityHealthmonitoringBinding;
import com.obtatro.webapp.fastandroid.config.CommonField;
import com.obtatro.webapp.health.home.familydoctor.module.FamilyPersonnelModel;
import com.obtatro.webapp.health.home.familydoctor.tool.FastTitleViewUtil;
import com.obtatro.webapp.health.home.familydoctor.tool.Util;
import com.obtatro.webapp.health.home.health_monitoring.Request.HealthMonitoringRequest;
import com.obtatro.webapp.health.home.health_monitoring.adapter.FamilyPersonnelPopupWindowAdapter;
import com.obtatro.webapp.health.home.health_monitoring.adapter.HealthMonitoringAdapter;
import com.obtatro.webapp.health.home.health_monitoring.module.DataDisplay;
import com.obtatro.webapp.health.home.health_monitoring.module.HealthMonitoring;

import java.util.ArrayList;
import java.util.List;
import com.obtatro.webapp.fastandroid.Util.UriHelper;

/**
 * 健康监测 主界面
 */
public class HealthMonitoringActivity extends AbsActivity<ActivityHealthmonitoringBinding> {

    /**
     * Family members from the last successful family-list fetch; the list is replaced as a whole,
     * never merged, and only when the response is non-empty.
     */
    private List<FamilyPersonnelModel> personnelList = new ArrayList<>();
    private FamilyPersonnelModel currentPatient;
    /**
     * Handle of the loading dialog most recently shown by getData or getfamilyperson; each new
     * request overwrites it, and the callbacks dismiss whatever it holds at the time they run.
     */
    private BuildBean buildBean;
    @BindView(R.id.comnon_toolbar)
    HeaderView mToolbar;
    @BindView(R.id.tp_iv)
    GridView tp_iv;
    @BindView(R.id.szjc_ll)
    LinearLayout szjc_ll;
    private HealthMonitoringAdapter adapter;
    /**
     * Backing list for the grid adapter, which holds this same list object; the grid click handler
     * indexes into it by position.
     */
    private ArrayList<HealthMonitoring> healthmonitoring = new ArrayList<>();
    /**
     * Display records for the last tapped item, refilled by getDataDisplay and passed whole as the
     * serializable "data" extra.
     */
    public ArrayList<DataDisplay> datadisplay = new ArrayList<>();
    private int rynl = 0;
    /**
     * ID-card number of the person being viewed; it starts as the signed-in user's and is swapped
     * when a family member is picked, and both data queries and the "jtcysfzh" extra read it.
     */
    private String id_card = "";
    /**
     * Attributes of the last tapped grid item, captured in the click handler so that the
     * getDataDisplay callback can forward them as extras.
     */
    private String mc = "";
    private String date_type = "";
    private String target_code = "";
    private String target_data_filed = "";
    private String target_data_limit = "";
    private String target_unit = "";

    ActivityHealthmonitoringBinding Binding;

    @Override
    protected int setLayoutId() {
        return R.layout.activity_healthmonitoring;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        // Fills the header from the signed-in user in CommonField.sysUsr, starts the first data
        // load, wires the click handlers, then attaches the adapter over the shared
        // healthmonitoring list.
        initHeader();
        Binding = getBinding();
        // Glide shows the default doctor-head image both while loading and when the URL fails.
        Glide.with(this).load(CommonField.sysUsr.user_img).placeholder(R.mipmap.bg_doctor_head_default).error(R.mipmap.bg_doctor_head_default).into(Binding.imageView);
        id_card = CommonField.sysUsr.id_card;
        Binding.xmTv.setText(CommonField.sysUsr.real_name);
        Binding.ybrgxTv.setText("");
        rynl = Util.getAgeByIDNumber(CommonField.sysUsr.id_card);
        // Age and user name are joined by a bar, so an age of 35 and user name abc show as
        // 35岁|abc; a member picked later shows the phone instead of the user name.
        Binding.yrxqTv.setText(rynl + "岁" + "|" + CommonField.sysUsr.user_name);
        getData();
        onclick();
        adapter = new HealthMonitoringAdapter(this, healthmonitoring);
        tp_iv.setAdapter(adapter);
    }

    void initHeader() {
        mToolbar.setHeader("健康监测");
        StatusBarUtil.setStatusBarColor(this, Color.WHITE);
        StatusBarUtil.setStatusBarLightMode(this, true);
        FastTitleViewUtil.setWhiteBackgroundTitle(this);//修改titleView背景和文字颜色
        // The back arrow closes the screen; any exception from finish is swallowed.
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
     * 设置数据
     */
    public void setvalue() {
        // Builds seven fixed sample items: four with data, one without data (is_have 0) that
        // carries only a prompt, then two more with data.
        for (int i = 0; i < 4; i++) {
            HealthMonitoring h = new HealthMonitoring();
            h.setTarget_name("血压");
            h.setTarget_date("2/26");
            h.setDate_value("下午3:22");
            h.setNumerical("125/75");
            h.setTarget_unit("豪摩尔/升");
            h.setIs_have(1);
            healthmonitoring.add(h);
        }
        HealthMonitoring hf = new HealthMonitoring();
        hf.setTarget_name("心电");
        hf.setIs_have(0);
        hf.setTarget_nremark("监测心电看护您的健康!了解血脂吗？");
        healthmonitoring.add(hf);
        for (int j = 0; j < 2; j++) {
            HealthMonitoring h = new HealthMonitoring();
            h.setTarget_name("血压");
            h.setTarget_date("2/26");
            h.setDate_value("下午3:22");
            h.setNumerical("125/75");
            h.setTarget_unit("摄氏度");
            h.setIs_have(1);
            healthmonitoring.add(h);
        }
    }


    /**
     * 获取家人信息
     */
    public void getfamilyperson() {
        // The dialog is shown before the request is queued, so the spinner covers the whole round
        // trip.
        buildBean = DialogUIUtils.showLoading(HealthMonitoringActivity.this, "正在获取数据...", false, true, false, true);
        buildBean.show();
        getModule(HealthMonitoringRequest.class, new AbsModule.OnCallback() {
            @Override
            public void onSuccess(int key, Object data) {
                // Only key 0 is handled, but the dialog is dismissed for any key. An empty list
                // leaves personnelList untouched and shows a toast instead of the popup.
                if (key == 0) {
                    List<FamilyPersonnelModel> familyPersonnel = (List<FamilyPersonnelModel>) data;
                    if (familyPersonnel.size() > 0) {
                        personnelList.clear();
                        personnelList.addAll(familyPersonnel);
                        initPopupwindow(personnelList);
                    } else {
                        DialogUIUtils.showToast("请先添加家人!");
                    }
                }
                DialogUIUtils.dismiss(buildBean);
            }

            @Override
            public void onFail(int key, Object error) {
                // The failure payload is cast to String, so the request has to report failures as
                // a message.
                String msg = (String) error;
                DialogUIUtils.showToast(msg);
                DialogUIUtils.dismiss(buildBean);
            }

            @Override
            public void onError(int key, Object error) {
                DialogUIUtils.showToast("获取家庭成员失败！！");
                DialogUIUtils.dismiss(buildBean);
            }
        }).getFamilyPersonnel(CommonField.sysUsr.id_card);
    }

    /**
     * 获取健康监测数据
     */
    public void getData() {
        buildBean = DialogUIUtils.showLoading(HealthMonitoringActivity.this, "正在获取数据...", false, true, false, true);
        buildBean.show();
        // The query pairs the signed-in user's id with id_card, so after a member is picked it
        // fetches that member's items while the user id stays the same.
        getModule(HealthMonitoringRequest.class, new AbsModule.OnCallback() {
            @Override
            public void onSuccess(int key, Object data) {
                if (key == 0) {
                    List<HealthMonitoring> healthlist = (List<HealthMonitoring>) data;
                    // Clearing and refilling keeps the list object the adapter holds; assigning a
                    // new list to the field would leave the grid showing the old one.
                    healthmonitoring.clear();
                    healthmonitoring.addAll(healthlist);
                    adapter.notifyDataSetChanged();
                }
                DialogUIUtils.dismiss(buildBean);
            }

            @Override
            public void onFail(int key, Object error) {
                String msg = (String) error;
                DialogUIUtils.showToast(msg);
                DialogUIUtils.dismiss(buildBean);
            }

            @Override
            public void onError(int key, Object error) {
                DialogUIUtils.showToast("获取数据失败！");
                DialogUIUtils.dismiss(buildBean);
            }
        }).healthmonitoring(CommonField.sysUsr.id, id_card);
    }

    @Override
    protected void dataCallback(int key, Object data) {

    }

    public void onclick() {
        // Tapping the header fetches the family list; the popup opens only from that fetch's
        // success callback.
        Binding.rlHead.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getfamilyperson();
            }
        });
        // The settings row opens SetupMonitoringActivity; returning from it triggers onRestart,
        // which reloads the grid.
        Binding.szjcLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(HealthMonitoringActivity.this, SetupMonitoringActivity.class);
                startActivity(intent);

            }
        });
        tp_iv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // The grid position indexes the same healthmonitoring list the adapter renders.
                mc = healthmonitoring.get(i).getTarget_name();
                date_type = healthmonitoring.get(i).getTarget_time_type();
                target_code = healthmonitoring.get(i).getTarget_code();
                target_unit = healthmonitoring.get(i).getTarget_unit();
                target_data_filed = healthmonitoring.get(i).getTarget_data_filed();
                target_data_limit = healthmonitoring.get(i).getTarget_data_limit();
                getDataDisplay(target_code);
            }
        });
    }

    /**
     * 查询数据展示
     */

    public void getDataDisplay(String target_code) {
        getModule(HealthMonitoringRequest.class, new AbsModule.OnCallback() {
            @Override
            public void onSuccess(int key, Object data) {
                if (key == 0) {
                    List<DataDisplay> datadisplays = (List<DataDisplay>) data;
                    datadisplay.clear();
                    datadisplay.addAll(datadisplays);
                    // The extras sent forward are the fields captured by the grid click just
                    // before this request, plus the current id_card.
                    Bundle bundle = new Bundle();
                    Intent intent = new Intent(HealthMonitoringActivity.this, DataDisplayActivity.class);
                    // The list is stored as Serializable, so the DataDisplay elements must be
                    // serializable for the intent to carry it.
                    bundle.putSerializable("data", datadisplay);
                    intent.putExtras(bundle);
                    intent.putExtra("mc", mc);
                    intent.putExtra("jtcysfzh", id_card);
                    intent.putExtra("date_type", date_type);
                    intent.putExtra("target_code", target_code);
                    intent.putExtra("target_unit", target_unit);
                    intent.putExtra("target_data_filed", target_data_filed);
                    intent.putExtra("target_data_limit", target_data_limit);
                    startActivity(intent);
                }
                DialogUIUtils.dismiss(buildBean);
            }

            @Override
            public void onFail(int key, Object error) {
                String msg = (String) error;
                DialogUIUtils.showToast(msg);
                DialogUIUtils.dismiss(buildBean);
            }

            @Override
            public void onError(int key, Object error) {
                DialogUIUtils.showToast("获取数据失败！");
                DialogUIUtils.dismiss(buildBean);
            }
        }).selectdatadisplay(id_card, target_code);
    }

    public void initPopupwindow(final List<FamilyPersonnelModel> data) {
        View contentView = LayoutInflater.from(this).inflate(R.layout.layout_popupwindow, null, false);
        AutoUtils.auto(contentView);
        RecyclerView recyclerView = contentView.findViewById(R.id.recycler_view);
        // Members are laid out in one horizontal row.
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        FamilyPersonnelPopupWindowAdapter popupWindowAdapter = new FamilyPersonnelPopupWindowAdapter(data, this);
        recyclerView.setAdapter(popupWindowAdapter);
        // The last argument makes the popup focusable; together with outside-touchable, a tap
        // outside it closes it.
        final PopupWindow popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setTouchable(true);
        popupWindowAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Switches the screen to the picked member: id_card and the header change first,
                // then the popup closes and getData reloads the grid. The order matters because
                // getData reads id_card when it sends the request.
                rynl = 0;
                FamilyPersonnelModel member = data.get(position);
                id_card = member.getCardno();
                Binding.xmTv.setText(member.getUser_name());
                // A member's image path is appended to UriHelper.imgUrl, whereas the signed-in
                // user's image URL is loaded as is.
                Glide.with(HealthMonitoringActivity.this).load(UriHelper.imgUrl + member.getUser_img()).placeholder(R.mipmap.head).error(R.mipmap.head).into(Binding.imageView);
                Binding.ybrgxTv.setText(getRelationship(member.getRelationship()));
                rynl = Util.getAgeByIDNumber(member.getCardno());
                Binding.yrxqTv.setText(rynl + "岁" + "|" + member.getPhone());
                currentPatient = member;
                popupWindow.dismiss();
                getData();
            }
        });


        // 测量（不写的话，view的getWidth和getHeight都为0）
        View view = popupWindow.getContentView();
        // Measuring before showing gives the content view a real size instead of zero width and
        // height.
        view.measure(makeDropDownMeasureSpec(popupWindow.getWidth()),
                makeDropDownMeasureSpec(popupWindow.getHeight()));

        // Anchors the popup just below the header, aligned to its start edge.
        popupWindow.showAsDropDown(Binding.rlHead, 0, 0, Gravity.START);
    }

    /**
     * 设置和测量PopViewWindow的宽高
     */
    private static int makeDropDownMeasureSpec(int measureSpec) {
        // The popup was built with WRAP_CONTENT, so getWidth and getHeight return that constant
        // and both specs come out UNSPECIFIED, letting the content take its natural size; any
        // other value becomes an EXACTLY size.
        int mode;
        if (measureSpec == ViewGroup.LayoutParams.WRAP_CONTENT) {
            mode = View.MeasureSpec.UNSPECIFIED;
        } else {
            mode = View.MeasureSpec.EXACTLY;
        }
        return View.MeasureSpec.makeMeasureSpec(View.MeasureSpec.getSize(measureSpec), mode);
    }

    public String getRelationship(String relationship) {
        String ship = "";
        // Maps relation codes "0" to "8" to labels, for example "5" gives 夫妻; any other code
        // yields an empty string.
        switch (relationship) {
            case "0":
                ship = "户主";
                break;
            case "1":
                ship = "父子";
                break;
            case "2":
                ship = "父女";
                break;
            case "3":
                ship = "母子";
                break;
            case "4":
                ship = "母女";
                break;
            case "5":
                ship = "夫妻";
                break;
            case "6":
                ship = "兄弟姐妹";
                break;
            case "7":
                ship = "姊妹";
                break;
            case "8":
                ship = "其他";
                break;
        }
        return ship;
    }


    @Override
    protected void onRestart() {
        // Reloads on returning from another screen, querying whichever person id_card currently
        // names.
        super.onRestart();
        getData();
    }
}
