/*
 * Shows the service packages of one signing agreement together with the signer's photo, name and
 * team. init reads agreeId and personId from the launching intent, builds the ExpandableListView
 * adapter over mymodel and starts getData. The getData callback fills the header views through
 * Binding, refills mymodel in place and then notifies the adapter. A loading dialog is shown for
 * the request and dismissed by each of its three callbacks. Group clicks are handled entirely
 * here, with lastClick making a newly opened group collapse the one clicked before.
 */
package com.obtatro.webapp.health.home.familydoctor.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ExpandableListView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.obtatro.dialogui.DialogUIUtils;
import com.obtatro.dialogui.bean.BuildBean;
import com.obtatro.frame.core.AbsActivity;
import com.obtatro.frame.module.AbsModule;
import com.obtatro.frame.ui.HeaderView;
import com.obtatro.frame.util.StatusBarUtil;
import com.obtatro.webapp.R;
import com.obtatro.webapp.databinding.ActivityMyservicepackMyBinding;
import com.obtatro.webapp.health.home.familydoctor.adapter.ServicePackageAdapter;
import com.obtatro.webapp.health.home.familydoctor.module.MyPackagel;
import com.obtatro.webapp.health.home.familydoctor.module.MyPackagelModel;
import com.obtatro.webapp.health.home.familydoctor.module.ServicePackage;
import com.obtatro.webapp.health.home.familydoctor.module.ServicePersonnelModel;
import com.obtatro.webapp.health.home.familydoctor.request.ServicePackModule;
import com.obtatro.webapp.health.home.familydoctor.tool.FastTitleViewUtil;

import java.util.ArrayList;
import com.obtatro.webapp.fastandroid.Util.UriHelper;

public class ServicePackActivity extends AbsActivity<ActivityMyservicepackMyBinding> {
    @BindView(R.id.comnon_toolbar)
    HeaderView mToolbar;
    @BindView(R.id.fwbxq_lv)
    ExpandableListView fwbxq_lv;
    private ServicePackageAdapter adapter;
    private ServicePersonnelModel service;
    /**
     * Position of the last clicked group, or -1 before any click; the group click handler compares
     * the new position with it to choose between collapsing the old group and toggling the same
     * one.
     */
    private int lastClick = -1;
    private ArrayList<MyPackagel> model = new ArrayList<MyPackagel>();
    /**
     * Backing list of the adapter; it is cleared and refilled in place, so the adapter created in
     * init keeps pointing at current data.
     */
    private ArrayList<MyPackagelModel> mymodel = new ArrayList<MyPackagelModel>();
    private BuildBean buildBean;
    ActivityMyservicepackMyBinding Binding;
    private String agreeId,personId;
    @Override
    protected int setLayoutId() {
        return R.layout.activity_myservicepack_my;
    }

    @Override
    protected void dataCallback(int result, Object obj) {

    }

    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        initHeader();
        // Binding has to be set before the request starts, since the success callback writes the
        // photo, name and team name into its views.
        Binding = getBinding();
        agreeId = getIntent().getStringExtra("agreeId");
        personId = getIntent().getStringExtra("personId");
        getData();
        fwbxq_lv.setGroupIndicator(null);
        fwbxq_lv.setVerticalScrollBarEnabled(false);
        adapter = new ServicePackageAdapter(this , mymodel);
        fwbxq_lv.setAdapter(adapter);
        fwbxq_lv.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView parent, View v,
                                        int groupPosition, long id) {
                // Worked example: with lastClick -1, a click on group 2 expands it; a following
                // click on group 0 collapses 2 and expands 0; another click on 0 collapses it, and
                // one more expands it again. Returning true keeps the list from applying its own
                // expand or collapse on top of this.
                if(lastClick == -1){
                    fwbxq_lv.expandGroup(groupPosition);
                }
                if(lastClick != -1  && lastClick != groupPosition){
                    fwbxq_lv.collapseGroup(lastClick);
                    fwbxq_lv.expandGroup(groupPosition);
                }else if(lastClick == groupPosition){
                    if (fwbxq_lv.isGroupExpanded(groupPosition)) {
                        fwbxq_lv.collapseGroup(groupPosition);
                    } else if (!fwbxq_lv.isGroupExpanded(groupPosition)) {
                        fwbxq_lv.expandGroup(groupPosition);
                    }
                }
                lastClick = groupPosition;
                return true;

            }
        });
    }

    public void getData() {
        // The dialog is kept in buildBean so that every callback below can dismiss it.
        buildBean = DialogUIUtils.showLoading(this, "正在获取数据...", false, true,
                false, true);
        buildBean.show();
        // The request goes through ServicePackModule with personId first and agreeId second;
        // either is null when the intent lacks that extra.
        getModule(ServicePackModule.class, new AbsModule.OnCallback() {
            @Override
            public void onSuccess(int result, Object obj) {
                // Result 0 carries a ServicePackage and result 1 an error message string; the
                // dialog is dismissed after either, and any other result only dismisses it.
                if (result == 0) {
                    ServicePackage model = (ServicePackage) obj;
                    // The photo URL is UriHelper.imgUrl followed by the returned photo path;
                    // R.mipmap.head is shown while it loads and when loading fails.
                    Glide.with(ServicePackActivity.this).load(UriHelper.imgUrl + model.getDataSingle().getPersonPhoto()).placeholder(R.mipmap.head)
                            .error(R.mipmap.head)
                            .into(Binding.itemPersonphotoMy);
                    Binding.qyrxmTv.setText(model.getDataSingle().getPersonName());
                    Binding.qyrtdmcTv.setText(model.getDataSingle().getTeamName());
                    mymodel.clear();
                    mymodel.addAll(model.getData());
                    adapter.notifyDataSetChanged();
                } else if (result == 1) {
                    String msg = (String) obj;
                    DialogUIUtils.showToast(msg);
                }
                DialogUIUtils.dismiss(buildBean);
            }

            @Override
            public void onFail(int code, Object obj) {
                DialogUIUtils.showToast((String) obj);
                DialogUIUtils.dismiss(buildBean);
            }

            @Override
            public void onError(int code, Object obj) {
                DialogUIUtils.showToast("请求失败,请重试！");
                DialogUIUtils.dismiss(buildBean);
            }
        }).myservicepackagedetails( personId, agreeId);
    }

    /**
     * Appends to model and mymodel rather than replacing them, so each call adds two more items to
     * model and one more package, priced "15" and holding model, to mymodel; it also fills service
     * with a fixed person and team name.
     */
    public void setValue() {
        MyPackagel pack = new MyPackagel();
        pack.setName("包括每年6次糖尿病随访");
        model.add(pack);
        MyPackagel pack1 = new MyPackagel();
        pack1.setName("健康体检一次");
        model.add(pack1);
        MyPackagelModel bao = new MyPackagelModel();
        bao.setName("公共基础服务包");
        bao.setPrice("15");
        bao.setItem(model);
        mymodel.add(bao);
        service = new ServicePersonnelModel();
        service.setPersonName("李明");
        service.setTeamName("赵芳团队");
    }

    /**
     * 标题栏
     */
    void initHeader() {
        // Sets the title and a white status bar, then wires the left toolbar button to close the
        // screen.
        mToolbar.setHeader("服务包");
        StatusBarUtil.setStatusBarColor(this, Color.WHITE);
        StatusBarUtil.setStatusBarLightMode(this,true);
        FastTitleViewUtil.setWhiteBackgroundTitle(this);
        //左边点击
        mToolbar.setOnLeftListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Any exception thrown by finish is caught and ignored.
                try{
                    finish();
                }catch (Exception e){

                }
            }
        });
    }
}
