/*
 * Lists the teams of one organisation and opens a team's doctor screen on tap. The organisation id
 * comes from the intent extra id and is sent to OrgTeamsModule.InstitutionTeams in getData. A
 * success result with key 0 carries an InstitutionalTeamModel whose data replaces mOrgTeams; key 1
 * carries a message string. Tapping a row also writes the team's id and name into static
 * DoctorConst fields, which outlive this screen.
 */
package com.obtatro.webapp.health.home.familydoctor.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.obtatro.dialogui.DialogUIUtils;
import com.obtatro.frame.module.AbsModule;
import com.obtatro.webapp.R;
import com.obtatro.webapp.health.home.familydoctor.adapter.OrgTeamsAdapter;
import com.obtatro.webapp.health.home.familydoctor.custom.BaseActivity;
import com.obtatro.webapp.health.home.familydoctor.module.InstitutionalTeam;
import com.obtatro.webapp.health.home.familydoctor.module.InstitutionalTeamModel;
import com.obtatro.webapp.health.home.familydoctor.request.OrgTeamsModule;
import com.obtatro.webapp.health.home.familydoctor.tool.DoctorConst;

import java.util.ArrayList;

public class ActivityOrgTeams extends BaseActivity {

	private String orgId;

	private ArrayList<InstitutionalTeam> mOrgTeams = new ArrayList<>();
	@BindView(R.id.team_recyclerview)
	ListView teamRecyclerview;

	private OrgTeamsAdapter adapter;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		initObject();
		initView();
		initBaseNet();
	}

	protected void initObject() {
		// Null if the starting intent has no id extra; it is passed on unchanged.
		orgId = getIntent().getStringExtra("id");
	}

	protected void initView() {
		setContentView(R.layout.activity_team_list);
		ButterKnife.bind(this);


		initTitleBar("选择团队",null);
		initBackEvent();

		adapter = new OrgTeamsAdapter(this,mOrgTeams);
		teamRecyclerview.setAdapter(adapter);
		teamRecyclerview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// These static values are set before TeamDoctorActivity starts, so they hold the
				// last tapped team.
				DoctorConst.SELECT_ORG_TEAMS_ID = mOrgTeams.get(position).getId();
				DoctorConst.SELECT_ORG_TEAMS_NAME= mOrgTeams.get(position).getTeamName();
				Intent intent = new Intent(ActivityOrgTeams.this,TeamDoctorActivity.class);
				// The team id is also passed directly as the id extra.
				intent.putExtra("id",mOrgTeams.get(position).getId());
				startActivity(intent);

			}
		});
	}

	@Override
	protected void getData() {
		getModule(OrgTeamsModule.class, new AbsModule.OnCallback() {
			@Override
			public void onSuccess(int key, Object data) {
				if (key == 0) {
					InstitutionalTeamModel model = (InstitutionalTeamModel)data;
					// An empty result keeps the previously shown teams and only shows a no-data
					// toast.
					if (model.getData().size() > 0){
						mOrgTeams.clear();
						mOrgTeams.addAll(model.getData());
						adapter.notifyDataSetChanged();
					}else {
						DialogUIUtils.showToast("没有数据！");
					}
				}else if (key == 1){
					String msg = (String) data;
					DialogUIUtils.showToast(msg);
				}
				// Runs for key 0, key 1 and any other key alike.
				loadComplete();
			}

			@Override
			public void onFail(int key, Object data) {

			}

			@Override
			public void onError(int key, Object data) {
				DialogUIUtils.showToast("请求失败,请重试!！");
				loadComplete();
			}
		}).InstitutionTeams(orgId);
	}
}
