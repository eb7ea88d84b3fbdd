/*
 * Shows the signed-in user's family doctor team, their contracted service package and their
 * service records. The three requests run in a chain. getData starts with the team, its success
 * starts getContractedServicePackage, and that success starts getServiceRecord. One loading
 * dialog, buildBean, is opened at the start of the chain. It is dismissed as soon as any step
 * fails or returns key 1, or when the last step finishes. Each response is copied into a list that
 * an adapter holds, and the adapter is then notified. Tapping a package row opens
 * ServicePackActivity for that package's agreement and person.
 */
package com.obtatro.webapp.health.home.familydoctor.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import butterknife.BindView;

import com.obtatro.dialogui.DialogUIUtils;
import com.obtatro.dialogui.bean.BuildBean;
import com.obtatro.frame.core.AbsActivity;
import com.obtatro.frame.module.AbsModule;
import com.obtatro.frame.ui.HeaderView;
import com.obtatro.frame.util.StatusBarUtil;
import com.obtatro.webapp.R;
import com.obtatro.webapp.databinding.ActivityMyfamilydoctorMyBinding;
import com.obtatro.webapp.fastandroid.config.CommonField;
import com.obtatro.webapp.health.home.familydoctor.adapter.MySigningPersonnelDetailsAdapter;
import com.obtatro.webapp.health.home.familydoctor.adapter.MyTeamDoctorAdapter;
import com.obtatro.webapp.health.home.familydoctor.adapter.ServiceRecordAdapter;
import com.obtatro.webapp.health.home.familydoctor.module.ContractServicePackageModel;
import com.obtatro.webapp.health.home.familydoctor.module.MySigningDetails;
import com.obtatro.webapp.health.home.familydoctor.module.MyTeamDoctorDetails;
import com.obtatro.webapp.health.home.familydoctor.module.MyTeamDoctorModel;
import com.obtatro.webapp.health.home.familydoctor.module.ServiceRecord;
import com.obtatro.webapp.health.home.familydoctor.module.ServiceRecordModel;
import com.obtatro.webapp.health.home.familydoctor.request.MyFamilyDoctorModule;
import com.obtatro.webapp.health.home.familydoctor.tool.FastTitleViewUtil;
import com.obtatro.webapp.health.home.familydoctor.tool.MyListView;

import java.util.ArrayList;

public class MyFamilyDoctorActivity extends AbsActivity<ActivityMyfamilydoctorMyBinding> {

    @BindView(R.id.comnon_toolbar)
    HeaderView mToolbar;
    @BindView(R.id.tdjj_lv)
    MyListView tdjj_lv;
    private MyTeamDoctorAdapter adapter;
    private MySigningPersonnelDetailsAdapter servicepackageadapter;
    private ServiceRecordAdapter serviceadapter;
    private ArrayList<MyTeamDoctorDetails> myteamdoter = new ArrayList<>();
    private ArrayList<MySigningDetails> myservicepackage = new ArrayList<>();
    private ArrayList<ServiceRecordModel> myservicerecord = new ArrayList<>();
    ActivityMyfamilydoctorMyBinding Binding;
    /**
     * Kept so that package row clicks can read agreeId and each row's personId.
     */
    private ContractServicePackageModel Packagmodel;
    /**
     * The loading dialog shared by all three chained requests. Whichever step ends the chain
     * dismisses it.
     */
    private BuildBean buildBean;

    protected void init(Bundle bundle) {
        super.init(bundle);
        initHeader();
        Binding = getBinding();
        getData();
        onclick();
        adapter = new MyTeamDoctorAdapter(this, myteamdoter);
        tdjj_lv.setAdapter(adapter);
        servicepackageadapter = new MySigningPersonnelDetailsAdapter(this, myservicepackage);
        Binding.qyrxqMlv.setAdapter(servicepackageadapter);
        serviceadapter = new ServiceRecordAdapter(this, myservicerecord);
        Binding.fwjlMlv.setAdapter(serviceadapter);
    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_myfamilydoctor_my;
    }

    /**
     * Styles the toolbar and a white status bar, and makes the toolbar's left button finish the
     * activity.
     */
    void initHeader() {
        mToolbar.setHeader(CommonField.appTitle);
        StatusBarUtil.setStatusBarColor(this, Color.WHITE);
        StatusBarUtil.setStatusBarLightMode(this, true);
        FastTitleViewUtil.setWhiteBackgroundTitle(this);
        mToolbar.setOnLeftListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    finish();
                } catch (Exception e) {
                }
            }
        });
    }

    @Override
    protected void dataCallback(int result, Object obj) {

    }

    public void getData() {
        buildBean = DialogUIUtils.showLoading(this, "正在获取数据...", false, true, false, true);
        buildBean.show();
        getModule(MyFamilyDoctorModule.class, new AbsModule.OnCallback() {
            @Override
            public void onSuccess(int key, Object success) {
                if (key == 0) {
                    MyTeamDoctorModel model = (MyTeamDoctorModel) success;
                    Binding.mytdmcTv.setText(model.getData().getTeamName());
                    // The count is wrapped in text, for example a member count of 5 gives "成员5人".
                    Binding.tdcyTv.setText("成员" + model.getData().getMemberCount() + "人");
                    myteamdoter.clear();
                    myteamdoter.addAll(model.getData().getDocData());
                    adapter.notifyDataSetChanged();
                    // The next request starts only after the team data has been applied, and the
                    // dialog stays open for it.
                    getContractedServicePackage();
                } else if (key == 1) {
                    String msg = (String) success;
                    DialogUIUtils.showToast(msg);
                    // Key 1 ends the chain here, so the dialog must be closed now.
                    DialogUIUtils.dismiss(buildBean);
                }
            }

            @Override
            public void onFail(int key, Object fail) {
                DialogUIUtils.showToast((String) fail);
                DialogUIUtils.dismiss(buildBean);
            }

            @Override
            public void onError(int key, Object error) {
                DialogUIUtils.showToast("请求失败,请重试！");
                DialogUIUtils.dismiss(buildBean);
            }
        }).myteamdoctor("01", CommonField.sysUsr.id_card);
    }

    public void getContractedServicePackage() {
        getModule(MyFamilyDoctorModule.class, new AbsModule.OnCallback() {
            @Override
            public void onSuccess(int key, Object success) {
                if (key == 0) {
                    ContractServicePackageModel model = (ContractServicePackageModel) success;
                    Packagmodel = model;
                    // substring keeps the first ten characters of each date string. A value
                    // shorter than ten characters throws StringIndexOutOfBoundsException.
                    Binding.qrqrTv.setText("签约启日：" + model.getData().getAgreeSignDate().substring(0, 10));
                    Binding.qrzrTv.setText("签约止日：" + model.getData().getAgreeEndDate().substring(0, 10));
                    Binding.ztTv.setText(model.getData().getPayStatus());
                    myservicepackage.clear();
                    // Packagmodel is set before this list is filled, so any package row the user
                    // can tap already has a model behind it.
                    myservicepackage.addAll(model.getData().getFhpList());
                    servicepackageadapter.notifyDataSetChanged();
                    // This is the last link of the chain, and it is reached only on package
                    // success.
                    getServiceRecord();
                } else if (key == 1) {
                    String msg = (String) success;
                    DialogUIUtils.showToast(msg);
                    DialogUIUtils.dismiss(buildBean);
                }
            }

            @Override
            public void onFail(int key, Object fail) {
                DialogUIUtils.showToast((String) fail);
                DialogUIUtils.dismiss(buildBean);
            }

            @Override
            public void onError(int key, Object error) {
                DialogUIUtils.showToast("请求失败,请重试！");
                DialogUIUtils.dismiss(buildBean);
            }
        }).contractedservicepackage("01", CommonField.sysUsr.id_card);
    }

    public void getServiceRecord() {
        getModule(MyFamilyDoctorModule.class, new AbsModule.OnCallback() {
            @Override
            public void onSuccess(int key, Object success) {
                if (key == 0) {
                    ServiceRecord model = (ServiceRecord) success;
                    myservicerecord.clear();
                    myservicerecord.addAll(model.getData());
                    serviceadapter.notifyDataSetChanged();
                } else if (key == 1) {
                    String msg = (String) success;
                    DialogUIUtils.showToast(msg);
                }
                // As the final step, it closes the dialog after either key.
                DialogUIUtils.dismiss(buildBean);
            }

            @Override
            public void onFail(int key, Object fail) {
                DialogUIUtils.showToast((String) fail);
                DialogUIUtils.dismiss(buildBean);
            }

            @Override
            public void onError(int key, Object error) {
                DialogUIUtils.showToast("请求失败,请重试！");
                DialogUIUtils.dismiss(buildBean);
            }
        }).servicerecord(CommonField.sysUsr.personId);
    }

    /**
     * Two icons switch the team detail panel. One shows yctdxqLl and hides itself, and the other
     * hides the panel and shows the first icon again.
     */
    public void onclick() {
        Binding.tdxqzsIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Binding.yctdxqLl.setVisibility(View.VISIBLE);
                Binding.tdxqzsIv.setVisibility(View.GONE);
            }
        });

        Binding.yctdxqIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Binding.yctdxqLl.setVisibility(View.GONE);
                Binding.tdxqzsIv.setVisibility(View.VISIBLE);
            }
        });

        Binding.qyrxqMlv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                Intent intent = new Intent(MyFamilyDoctorActivity.this, ServicePackActivity.class);
                intent.putExtra("agreeId", Packagmodel.getData().getAgreeId());
                // The position indexes Packagmodel's own fhpList, which has the same order as the
                // copied list the adapter shows.
                intent.putExtra("personId", Packagmodel.getData().getFhpList().get(position).getPersonId());
                startActivity(intent);
            }
        });
    }
}
