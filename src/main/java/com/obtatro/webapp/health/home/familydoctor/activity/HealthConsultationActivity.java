/*
 * Lists the doctors of the user's family-doctor team. initView binds a ListView to an adapter over
 * mDoctors, and getData asks the server for the team by the user's id card and refills mDoctors in
 * place. Every callback path ends with loadComplete, and failures appear as toasts.
 */
package com.obtatro.webapp.health.home.familydoctor.activity;

import android.os.Bundle;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.obtatro.dialogui.DialogUIUtils;
import com.obtatro.frame.module.AbsModule;
import com.obtatro.webapp.R;
import com.obtatro.webapp.fastandroid.config.CommonField;
import com.obtatro.webapp.health.home.familydoctor.adapter.HealthConsultationAdapter;
import com.obtatro.webapp.health.home.familydoctor.custom.BaseActivity;
import com.obtatro.webapp.health.home.familydoctor.module.TeamModel;
import com.obtatro.webapp.health.home.familydoctor.module.TeamNumber;
import com.obtatro.webapp.health.home.familydoctor.request.HealthConsultationModule;

import java.util.ArrayList;

public class HealthConsultationActivity extends BaseActivity {

    @BindView(R.id.jkzx_lv)
    ListView jkzx_lv;
    /**
     * Shared with the adapter, so getData only clears and refills it and never replaces it.
     */
    private ArrayList<TeamModel> mDoctors = new ArrayList<>();
    private HealthConsultationAdapter adapter;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initObject();
        // initView must run before any request so that the adapter exists when getData's callback
        // refreshes it.
        initView();
        initBaseNet();
    }

    protected void initObject() {

    }

    protected void initView() {
        setContentView(R.layout.activity_healthconsultation_list);
        initTitleBar("团队医生", null);
        initBackEvent();
        // bind follows setContentView so the list view exists, and comes before setAdapter, which
        // uses the bound field.
        ButterKnife.bind(this);
        adapter = new HealthConsultationAdapter(this, mDoctors);
        jkzx_lv.setAdapter(adapter);
    }


    @Override
    protected void getData() {
        getModule(HealthConsultationModule.class,
                new AbsModule.OnCallback() {
                    @Override
                    public void onSuccess(int key, Object obj) {
                        // Key 0 carries a TeamNumber whose data replaces the list, key 1 carries a
                        // message String shown as a toast, and any other key only ends loading.
                        if (key == 0) {
                            TeamNumber mReq = (TeamNumber) obj;
                            // The adapter holds mDoctors, so it is cleared and refilled in place.
                            mDoctors.clear();
                            mDoctors.addAll(mReq.getData());
                            adapter.notifyDataSetChanged();
                        } else if (key == 1) {
                            DialogUIUtils.showToast((String) obj);
                        }

                        loadComplete();
                    }

                    @Override
                    public void onFail(int key, Object obj) {
                        // onFail expects obj to be a message String.
                        DialogUIUtils.showToast((String) obj);
                        loadComplete();
                    }

                    @Override
                    public void onError(int key, Object obj) {
                        // onError shows a fixed retry message and ignores obj.
                        DialogUIUtils.showToast("请求失败,请重试！");
                        loadComplete();
                    }
                }).healthconsultationdoctor("01", CommonField.sysUsr.id_card);
    }

}
