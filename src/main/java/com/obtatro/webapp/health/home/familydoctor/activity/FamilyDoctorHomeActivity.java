/*
 * Shows a family-doctor home screen: it asks the server for the user's signing state, loads the
 * signed service packages when that state is "false", and on every resume reloads community
 * notices, medicine notices and the doctors of the community read from shared preferences. Each
 * request goes through a module from getModule with a callback. On success the callback copies
 * results into fields that the adapters and click handlers read, so those lists and strings are
 * state shared between network callbacks and the UI. onCreate must build the views before getState
 * and onClick, because the callbacks and listeners use the bound views and adapters. The
 * signingstate string decides which tiles open other screens.
 */
package com.obtatro.webapp.health.home.familydoctor.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.recycleview.abslistview.BaseQuickAdapter;
import com.obtatro.dialogui.DialogUIUtils;
import com.obtatro.frame.module.AbsModule;
import com.obtatro.frame.util.SharedPMananger;
import com.obtatro.webapp.R;
import com.obtatro.webapp.fastandroid.config.CommonField;
import com.obtatro.webapp.fastandroid.config.DBDataKey;
import com.obtatro.webapp.health.home.familydoctor.adapter.FamilyDoctorHomeAdapter;
import com.obtatro.webapp.health.home.familydoctor.adapter.SittingDoctorAdapter;
import com.obtatro.webapp.health.home.familydoctor.custom.BaseActivity;
import com.obtatro.webapp.health.home.familydoctor.module.CollarMedicineNoticeModel;
import com.obtatro.webapp.health.home.familydoctor.module.HomeContractPackageModel;
import com.obtatro.webapp.health.home.familydoctor.module.HomeSigningDetailsModel;
import com.obtatro.webapp.health.home.familydoctor.module.MechanismDetailsModel;
import com.obtatro.webapp.health.home.familydoctor.module.NoticeModel;
import com.obtatro.webapp.health.home.familydoctor.module.SigningStateModel;
import com.obtatro.webapp.health.home.familydoctor.module.VisitDoctorModel;
import com.obtatro.webapp.health.home.familydoctor.request.FamilyDoctorHomeModule;
import com.obtatro.webapp.health.home.familydoctor.request.NoticeModule;
import com.obtatro.webapp.health.home.familydoctor.request.VisitDoctorModule;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Family-doctor home screen; the fields below hold the latest server results that the click
 * handlers read.
 */
public class FamilyDoctorHomeActivity extends BaseActivity {

    @BindView(R.id.qrxq_ll)
    LinearLayout qrxq_ll;
    @BindView(R.id.qytd_tv)
    TextView qytd_tv;
    @BindView(R.id.qyrq_tv)
    TextView qyrq_tv;
    @BindView(R.id.zje_tv)
    TextView zje_tv;
    @BindView(R.id.jkzx_lv)
    LinearLayout jkzx_lv;
    @BindView(R.id.jtys_ll)
    LinearLayout jtys_ll;
    @BindView(R.id.pjfw_ll)
    LinearLayout pjfw_ll;
    @BindView(R.id.sqtz_ll)
    LinearLayout sqtz_ll;
    @BindView(R.id.sqtzbt_tv)
    TextView sqtzbt_tv;
    @BindView(R.id.lytzbt_tv)
    TextView lytzbt_tv;
    @BindView(R.id.lytz_ll)
    LinearLayout lytz_ll;
    @BindView(R.id.sqxz_tv)
    TextView sqxz_tv;
    private ExpandableListView qyfwb_lv;
    /**
     * Index of the group last clicked in qyfwb_lv, or -1 before any click; the group click handler
     * uses it to know which group to collapse.
     */
    private int lastClick = -1;
    /**
     * Service packages shown by the expandable list. The adapter keeps this same list, so it is
     * only cleared and refilled, never replaced.
     */
    private ArrayList<HomeContractPackageModel> item = new ArrayList<>();
    private FamilyDoctorHomeAdapter adapter;
    private RecyclerView recycler_view;
    private SittingDoctorAdapter sittingdoctoradapter;
    //出诊医生
    private List<VisitDoctorModel> sitting = new ArrayList<>();
    /**
     * Community notices. getMsg replaces this reference on each success, and the notice tile
     * passes on whichever list is current.
     */
    private List<NoticeModel> list = new ArrayList<>();
    private List<CollarMedicineNoticeModel> medicinelist = new ArrayList<>();
    /**
     * Message from the signing-state request, empty until that request succeeds. The tile handlers
     * treat "false" as signed and "true" as not yet signed.
     */
    private String signingstate = "";
    /**
     * Office id sent to getDoctorList; it keeps its last value when no community is loaded.
     */
    private String id = "";
    private MechanismDetailsModel community;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Order matters: initView creates sittingdoctoradapter and binds the views that getState's
        // callbacks and onClick's listeners use, so it must run before both.
        initObject();
        initView();
        getState();
        onClick();
    }

    protected void initObject() {

    }

    protected void initView() {
        // setContentView must come before ButterKnife.bind and findViewById, which look the views
        // up in this layout.
        setContentView(R.layout.activity_familydoctor_home);
        ButterKnife.bind(this);
        initTitleBar("家庭医生", null);
        initBackEvent();
        recycler_view = (RecyclerView) findViewById(R.id.recycler_view);

        // Visiting doctors scroll horizontally. The adapter wraps the sitting list itself, so
        // getDoctor refreshes it in place.
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        recycler_view.setLayoutManager(layoutManager);
        sittingdoctoradapter = new SittingDoctorAdapter(sitting);
        recycler_view.setAdapter(sittingdoctoradapter);
        qyfwb_lv = (ExpandableListView) findViewById(R.id.qyfwb_lv);
        qyfwb_lv.setGroupIndicator(null);
        qyfwb_lv.setVerticalScrollBarEnabled(false);
        adapter = new FamilyDoctorHomeAdapter(this, item);
        qyfwb_lv.setAdapter(adapter);
        // Keeps at most one group open through clicks. The first click expands its group, a click
        // on another group collapses lastClick and expands the new one, and a click on the same
        // group toggles it. Example: click 2 expands 2, click 2 again collapses it, then click 4
        // collapses 2 and expands 4. Returning true stops the list's own toggle from undoing this.
        qyfwb_lv.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {

            @Override
            public boolean onGroupClick(ExpandableListView parent, View v,
                                        int groupPosition, long id) {
                // First click ever: there is nothing to collapse, and the branches below are
                // skipped because -1 matches neither test.
                if (lastClick == -1) {
                    qyfwb_lv.expandGroup(groupPosition);
                }

                if ((lastClick != -1) && (lastClick != groupPosition)) {
                    qyfwb_lv.collapseGroup(lastClick);
                    qyfwb_lv.expandGroup(groupPosition);
                } else if (lastClick == groupPosition) {
                    if (qyfwb_lv.isGroupExpanded(groupPosition)) {
                        qyfwb_lv.collapseGroup(groupPosition);
                    } else if (!qyfwb_lv.isGroupExpanded(groupPosition)) {
                        qyfwb_lv.expandGroup(groupPosition);
                    }
                }
                lastClick = groupPosition;
                return true;
            }
        });
    }

    /**
     * Handlers read signingstate and the lists at click time, so they see whatever the latest
     * callbacks stored.
     */
    private void onClick() {
        jkzx_lv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Consultation opens only for "false"; the empty state before getState answers
                // also gets the toast.
                if ("false".equals(signingstate)) {
                    startActivity(new Intent(FamilyDoctorHomeActivity.this, HealthConsultationActivity.class));
                } else {
                    DialogUIUtils.showToast("签约完成后才能查看！");
                }

            }
        });
        jtys_ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Institution selection opens only for "true", "false" gets the already-signed
                // toast, and any other value, including empty, does nothing.
                if ("true".equals(signingstate)) {
                    startActivity(new Intent(FamilyDoctorHomeActivity.this, SelectMedicalInstitutionActivity.class));
                } else if ("false".equals(signingstate)) {
                    DialogUIUtils.showToast("您已签约不能重复签约！");
                }
            }
        });
        pjfw_ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Until getData has loaded a package the signing is not shown, so the toast is
                // shown as for an unsigned user.
                if ("false".equals(signingstate) && item.size() > 0) {
                    Intent intent = new Intent(FamilyDoctorHomeActivity.this, EvaluationServiceActivity.class);
                    // Needs the first package to hold at least one agreement; that agreement's
                    // person id goes out as the "id" extra.
                    intent.putExtra("id", item.get(0).getFamAgreementTList().get(0).getPersonId());
                    startActivity(intent);
                } else {
                    DialogUIUtils.showToast("签约完成后才能评价！");
                }
            }
        });

        // position indexes sitting, the same list the adapter shows.
        sittingdoctoradapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                Intent intent = new Intent(FamilyDoctorHomeActivity.this, ActivityDoctorDetails.class);
                Bundle bundle = new Bundle();
                // Passes the doctor object itself as an extra; VisitDoctorModel is Serializable.
                bundle.putSerializable("doctor", sitting.get(position));
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });
        sqtz_ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(FamilyDoctorHomeActivity.this, ActivityNotice.class);
                // The cast needs the list stored by getMsg to be Serializable. Before any notice
                // loads, the initial empty ArrayList is passed.
                intent.putExtra("sqtz", (Serializable) list);
                startActivity(intent);
            }
        });
        lytz_ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(FamilyDoctorHomeActivity.this, ActivityCollarMedicineNotice.class);
                // The same applies to the medicine notices stored by getUserMsgList.
                intent.putExtra("lytz", (Serializable) medicinelist);
                startActivity(intent);
            }
        });
        sqxz_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(FamilyDoctorHomeActivity.this, CommunityChoiceActivity.class);
                startActivity(intent);
            }
        });
    }

    /**
     * Reloads visiting doctors for the stored community's id; onResume calls it only after
     * community was read and its name shown.
     */
    public void getDoctor() {
        if (community != null) {
            id = community.getId();
        }
        getModule(VisitDoctorModule.class,
                new AbsModule.OnCallback() {

                    @Override
                    public void onSuccess(int key, Object obj) {
                        // Cleared and refilled rather than replaced, because the adapter holds
                        // this list.
                        sitting.clear();
                        sitting.addAll((List) obj);
                        sittingdoctoradapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onFail(int key, Object obj) {
                        // onFail expects obj to be a message String.
                        DialogUIUtils.showToast((String) obj);
                    }

                    @Override
                    public void onError(int key, Object obj) {
                        DialogUIUtils.showToast("获取出诊医生失败！");
                    }
                }).getDoctorList(id);
    }

    /**
     * Loads community notices and, only on success, chains getUserMsgList, so medicine notices
     * never load when this request fails.
     */
    public void getMsg() {
        getModule(NoticeModule.class,
                new AbsModule.OnCallback() {

                    @Override
                    public void onSuccess(int key, Object obj) {
                        // The header shows the first notice's title; with an empty list it keeps
                        // its old text.
                        list = (List) obj;
                        if (list.size() != 0) {
                            sqtzbt_tv.setText(list.get(0).getMsgTitle());
                        }
                        getUserMsgList();
                    }

                    @Override
                    public void onFail(int key, Object obj) {
                        DialogUIUtils.showToast("获取社区通知失败！");
                    }

                    @Override
                    public void onError(int key, Object obj) {
                        DialogUIUtils.showToast("获取社区通知失败！");
                    }
                }).getMsgList();
    }

    public void getUserMsgList() {
        getModule(NoticeModule.class,
                new AbsModule.OnCallback() {

                    @Override
                    public void onSuccess(int key, Object obj) {
                        // Stored for the medicine-notice tile; the header shows the first title
                        // only when the list is non-empty.
                        medicinelist = (List) obj;
                        if (medicinelist.size() != 0) {
                            lytzbt_tv.setText(medicinelist.get(0).getMsgTitle());
                        }
                    }

                    @Override
                    public void onFail(int key, Object obj) {
                        DialogUIUtils.showToast((String) obj);
                    }

                    @Override
                    public void onError(int key, Object obj) {
                        DialogUIUtils.showToast("获取领药通知失败！");
                    }
                }).getMedicineList();
    }


    /**
     * Starts the loading state, then asks for the signing state of the current user's id card. On
     * key 0 the reply is a SigningStateModel. For "false", getData takes over and ends loading;
     * for any other value loading ends here.
     */
    public void getState() {
        loadStart();
        getModule(FamilyDoctorHomeModule.class,
                new AbsModule.OnCallback() {

                    @Override
                    public void onSuccess(int key, Object obj) {
                        if (key == 0) {
                            SigningStateModel signingstatemodel = (SigningStateModel) obj;
                            signingstate = signingstatemodel.getMessage();

                            if ("false".equals(signingstate)) {
                                getData();
                            } else {
                                loadComplete();
                            }
                        }

                    }

                    @Override
                    public void onFail(int key, Object obj) {
                        DialogUIUtils.showToast("获取签约状态失败！");
                        loadComplete();
                    }

                    @Override
                    public void onError(int key, Object obj) {
                        DialogUIUtils.showToast("获取签约状态失败！");
                        loadComplete();
                    }
                }).signingstate("01", CommonField.sysUsr.id_card);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on each return to the screen, so notices and doctors reload whenever it comes back
        // to the front.
        getMsg();
        // If reading the stored community or its office name throws, the exception is only logged
        // and getDoctor is skipped, so the doctor strip keeps its previous contents.
        try {
            community = (MechanismDetailsModel) SharedPMananger.getObject(this, DBDataKey.SHARED_KEY_FAMILYDOCTOR_COMMUNITY, MechanismDetailsModel.class);
            sqxz_tv.setText(community.getOfficeName());
            getDoctor();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Fetches signing details; getState calls it when the state is "false", and every callback
     * path ends the loading state that getState started.
     */
    @Override
    protected void getData() {
        getModule(FamilyDoctorHomeModule.class,
                new AbsModule.OnCallback() {

                    @Override
                    public void onSuccess(int key, Object obj) {

                        if (key == 0) {
                            HomeSigningDetailsModel mReq = (HomeSigningDetailsModel) obj;
                            // The details block is filled only when at least one package came
                            // back; otherwise its visibility and texts stay as they were.
                            if (mReq.getData().getFamServicePackageMList().size() > 0) {
                                qrxq_ll.setVisibility(View.VISIBLE);
                                qytd_tv.setText(mReq.getData().getTeamName());
                                // substring keeps the first ten characters of the sign date and
                                // throws if the string is shorter.
                                qyrq_tv.setText("签约日期:" + mReq.getData().getAgreeSignDate().substring(0, 10));
                                zje_tv.setText(mReq.getData().getSumPrice() + "元");
                                item.clear();
                                item.addAll(mReq.getData().getFamServicePackageMList());
                                adapter.notifyDataSetChanged();
                            }
                        }
                        // Loading ends for every success key, including when no package came back.
                        loadComplete();
                    }

                    @Override
                    public void onFail(int key, Object obj) {
                        DialogUIUtils.showToast((String) obj);
                        loadComplete();
                    }

                    @Override
                    public void onError(int key, Object obj) {
                        DialogUIUtils.showToast("获取签约详情失败！");
                        loadComplete();
                    }
                }).homedetailsshow("01", CommonField.sysUsr.id_card);
    }


}
