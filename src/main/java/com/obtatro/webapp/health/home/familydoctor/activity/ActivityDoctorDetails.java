/*
 * Shows one doctor's photo, name, office name and the zc and sc texts, all taken from a
 * VisitDoctorModel passed in the intent under the key doctor. onCreate reads the model first, then
 * inflates and binds the layout and fills the views. The model must therefore be set before
 * setValue runs.
 */
package com.obtatro.webapp.health.home.familydoctor.activity;

import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.obtatro.webapp.R;
import com.obtatro.webapp.health.home.familydoctor.custom.BaseActivity;
import com.obtatro.webapp.health.home.familydoctor.module.VisitDoctorModel;
import com.obtatro.webapp.health.home.familydoctor.tool.RoundImageView;

/**  
 * @Description: 医生详情
 */

public class ActivityDoctorDetails extends BaseActivity{
	
	private VisitDoctorModel doctor;
	@BindView(R.id.ystx_iv)
	RoundImageView ystx_iv;
	@BindView(R.id.ysxm_tv)
	TextView ysxm_tv;
	@BindView(R.id.yymc_tv)
	TextView yymc_tv;
	@BindView(R.id.yszc_tv)
	TextView yszc_tv;
	@BindView(R.id.sc_tv)
	TextView sc_tv;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initObject();
		initView();
	}
	
	protected void initObject() {
		doctor = (VisitDoctorModel) getIntent().getSerializableExtra("doctor");
	}
	
	protected void initView() {
		setContentView(R.layout.activity_doctordetails);
		ButterKnife.bind(this);


		initTitleBar("医生详情",null);
		initBackEvent();
		setValue();
	}
	
	private void setValue() {
		// The no-head image shows while the photo loads and also when loading fails.
		Glide.with(this).load( doctor.getDoctorPhoto()).placeholder(R.mipmap.ic_no_head).error(R.mipmap.ic_no_head).into(ystx_iv);
		ysxm_tv.setText(doctor.getDoctorName());
		yymc_tv.setText(doctor.getOfficeName());
		yszc_tv.setText(doctor.getZc());
		// Only an exact empty string gets the no-data text; any other value, including null, goes
		// straight to setText.
		if ("".equals(doctor.getSc())) {
			sc_tv.setText("擅长：暂无数据");
		}else{
			sc_tv.setText(doctor.getSc());
		}
		
		
	}
	
	/**
	 * Nothing is loaded from the network; the screen uses only the intent data.
	 */
	@Override
	protected void getData() {
		
	}
	
}
