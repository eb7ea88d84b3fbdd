/*
 * Shows one care team's details, lists its doctors and lets the user pick one before opening
 * SigningActivity. onCreate reads the intent's "id" extra into teamid, builds the views and
 * listeners, then calls initBaseNet. getData sends teamid through TeamDoctorModule.TeamsDoctor. A
 * code-0 reply refills the doctor list shared with TeamDoctorAdapter, stores the TeamNumber for
 * the two tabs and fills the header through setValue. The adapter reports a chosen doctor through
 * onDoctorSelect, and the sign button reads that choice from doctorId.
 */
package com.obtatro.webapp.health.home.familydoctor.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.obtatro.dialogui.DialogUIUtils;
import com.obtatro.frame.module.AbsModule;
import com.obtatro.webapp.R;
import com.obtatro.webapp.health.home.familydoctor.adapter.TeamDoctorAdapter;
import com.obtatro.webapp.health.home.familydoctor.custom.BaseActivity;
import com.obtatro.webapp.health.home.familydoctor.module.TeamModel;
import com.obtatro.webapp.health.home.familydoctor.module.TeamNumber;
import com.obtatro.webapp.health.home.familydoctor.request.TeamDoctorModule;
import com.obtatro.webapp.health.home.familydoctor.tool.DoctorConst;
import com.obtatro.webapp.health.home.familydoctor.tool.MyListView;

import java.util.ArrayList;

/**
 * 类描述：团队医生
 */
public class TeamDoctorActivity extends BaseActivity implements TeamDoctorAdapter.IDoctorSelectListener {

    /**
     * The bound fields stay null until ButterKnife.bind runs in initView, so nothing may touch
     * them before that.
     */
    @BindView(R.id.tdjj_tv)
    TextView tdjj_tv;
    @BindView(R.id.shanchang_tv)
    TextView shanchang_tv;


    @BindView(R.id.tdmci_tv)
    TextView tdmci_tv;
    @BindView(R.id.jj_tv)
    TextView jj_tv;

    @BindView(R.id.tdmc_tv)
    TextView tdmc_tv;
    @BindView(R.id.tdcy_tv)
    TextView tdcy_tv;
    @BindView(R.id.dz_tv)
    TextView dz_tv;

    @BindView(R.id.qyjt_tv)
    TextView qyjt_tv;
    @BindView(R.id.fwcs_tv)
    TextView fwcs_tv;
    @BindView(R.id.hpl_tv)
    TextView hpl_tv;


    @BindView(R.id.qy_tv)
    TextView qy_tv;

    @BindView(R.id.ys_lv)
    MyListView ys_lv;

    @BindView(R.id.tdjj_vw)
    View tdjj_vw;

    @BindView(R.id.sc_vw)
    View sc_vw;

    /**
     * This same list instance is handed to the adapter and is refilled in place on each code-0
     * load, never replaced.
     */
    private ArrayList<TeamModel> doctorNumberDatas = new ArrayList<>();
    private  TeamDoctorAdapter adapter;
    /**
     * "" is the not-chosen marker that the sign button checks; onDoctorSelect overwrites it.
     */
    private String doctorId="";
    private String teamid;
    /**
     * This stays null until the first code-0 load, which is why both tab listeners test it.
     */
    private TeamNumber teammodel;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initObject runs first, so teamid is set before the view setup and initBaseNet that
        // follow it.
        initObject();
        initView();
        initBaseNet();
    }

    protected void initObject() {
        teamid = getIntent().getStringExtra("id");
    }

    protected void initView() {
        // The layout must be set before ButterKnife.bind, because the binding looks views up in
        // the window's decor view and throws on any missing id.
        setContentView(R.layout.activity_teamdoctor);
        ButterKnife.bind(this);
        initTitleBar("团队详情",null);
        initBackEvent();

        // The activity passes itself as the selection listener, so picking a row in ys_lv calls
        // onDoctorSelect.
        adapter = new TeamDoctorAdapter(this,doctorNumberDatas);
        ys_lv.setAdapter(adapter);
        adapter.setDoctorSelectListener(this);

        // The two tabs swap text colour and underline. This one shows getRemarks and tdjj_tv shows
        // getRemark. Both read teammodel, which only a code-0 load assigns; before that they leave
        // jj_tv as it is.
        shanchang_tv.setOnClickListener(new View.OnClickListener(){

            @Override
            public void onClick(View v) {
                tdjj_tv.setTextColor(getResources().getColor(R.color.gray_6));
                shanchang_tv.setTextColor(getResources().getColor(R.color.gray_00));
                tdjj_vw.setVisibility(View.INVISIBLE);
                sc_vw.setVisibility(View.VISIBLE);
                if (teammodel != null) {
                    jj_tv.setText(teammodel.getDataSingle().getRemarks());
                }
            }

        });

        tdjj_tv.setOnClickListener(new View.OnClickListener(){

            @Override
            public void onClick(View v) {
                tdjj_tv.setTextColor(getResources().getColor(R.color.gray_00));
                shanchang_tv.setTextColor(getResources().getColor(R.color.gray_6));
                tdjj_vw.setVisibility(View.VISIBLE);
                sc_vw.setVisibility(View.INVISIBLE);
                if (teammodel != null) {
                    jj_tv.setText(teammodel.getDataSingle().getRemark());
                }
            }

        });

        qy_tv.setOnClickListener(new View.OnClickListener(){

            @Override
            public void onClick(View v) {
                // Only the initial "" blocks the action. The intent carries no extras, so the
                // chosen doctor reaches the next screen only through the DoctorConst fields that
                // onDoctorSelect sets.
                if("".equals(doctorId)){
                    DialogUIUtils.showToast("请选择医生");
                }else{
                    Intent intent=new Intent(TeamDoctorActivity.this,SigningActivity.class);
                    startActivity(intent);
                }

            }

        });

    }

    /**
     * Code 0 carries a TeamNumber and code 1 a message string, which onFail shows. loadComplete
     * runs after each of them and after onError.
     */
    @Override
    protected void getData(){

        getModule(TeamDoctorModule.class, new AbsModule.OnCallback(){

            @Override
            public void onSuccess(int key, Object obj){
                // The list is cleared before addAll, so it holds only the latest reply's doctors.
                // notifyDataSetChanged comes after the refill so that ys_lv redraws the new rows.
                if (key == 0){
                    TeamNumber model = (TeamNumber) obj;
                    teammodel = model;
                    doctorNumberDatas.clear();
                    doctorNumberDatas.addAll(model.getData());
                    adapter.notifyDataSetChanged();

                    setValue(model);

                }else if (key == 1){
                    String msg = (String) obj;
                    DialogUIUtils.showToast(msg);

                }
                loadComplete();
            }

            @Override
            public void onFail(int key, Object obj){
                DialogUIUtils.showToast((String) obj);
                loadComplete();
            }

            @Override
            public void onError(int key, Object obj){
                DialogUIUtils.showToast("请求失败,请重试!！");
                loadComplete();
            }

        }).TeamsDoctor(teamid);

    }

    /**
     * Fills the header and stats from getDataSingle. For example, agreeCount "12" gives
     * "签约家庭(12)", and "" or null gives "签约家庭(0)".
     */
    public void setValue(TeamNumber model){
        tdmc_tv.setText(model.getDataSingle().getTeamName());
        tdcy_tv.setText("成员" + model.getDataSingle().getMemberCount()+"人");
        dz_tv.setText(model.getDataSingle().getTeamAddress());


        // "".equals(null) is false, so a null count falls through to the second test rather than
        // throwing.
        if("".equals(model.getDataSingle().getAgreeCount())
                ||model.getDataSingle().getAgreeCount()==null){
            qyjt_tv.setText("签约家庭(0)");
        }else{
            qyjt_tv.setText("签约家庭(" + model.getDataSingle().getAgreeCount()+")");
        }


        if("".equals(model.getDataSingle().getServiceCount())){
            fwcs_tv.setText("服务次数(0)");
        }else{
            fwcs_tv.setText("服务次数(" + model.getDataSingle().getServiceCount()+")");
        }
        // A commentPercent of "95" is shown as "好评率(95%)", with the percent sign added here.
        if("".equals(model.getDataSingle().getCommentPercent())){
            hpl_tv.setText("好评率(0%)");
        }else{
            hpl_tv.setText("好评率(" + model.getDataSingle().getCommentPercent()+"%" + ")");
        }

        tdmci_tv.setText(model.getDataSingle().getTeamName());
        // jj_tv starts with getRemark, which is the same text the tdjj_tv tab shows.
        jj_tv.setText(model.getDataSingle().getRemark());
    }

    @Override
    public void onDoctorSelect(String doctorId, String realname) {
        this.doctorId = doctorId;
        DoctorConst.SELECT_TEAM_DOCTOR_NAME = realname;
        DoctorConst.SELECT_TEAM_DOCTOR_ID = doctorId;
    }
}
