/*
 * Shows the community notice list fetched by NoticeModule.getMsgList. initView creates the adapter
 * over the item list. getData's success callback swaps that list's contents in place and notifies
 * the adapter. Every callback path ends with loadComplete.
 */
package com.obtatro.webapp.health.home.familydoctor.activity;

import android.os.Bundle;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.obtatro.dialogui.DialogUIUtils;
import com.obtatro.frame.module.AbsModule;
import com.obtatro.webapp.R;
import com.obtatro.webapp.health.home.familydoctor.adapter.NoticeAdapter;
import com.obtatro.webapp.health.home.familydoctor.custom.BaseActivity;
import com.obtatro.webapp.health.home.familydoctor.module.NoticeModel;
import com.obtatro.webapp.health.home.familydoctor.request.NoticeModule;

import java.util.ArrayList;
import java.util.List;

/** 
 * @Description: 社区通知
 */
public class ActivityNotice extends BaseActivity{
	
	private NoticeAdapter adapter;
	/**
	 * Shared with the adapter, so it is refilled in place rather than replaced.
	 */
	private List<NoticeModel> item=new ArrayList<NoticeModel>();
	@BindView(R.id.sqtz_lv)
	ListView sqtz_lv;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initObject();
		initView();
		initBaseNet();
	}
	
	protected void initObject() {
	}
	
	protected void initView() {
		setContentView(R.layout.activity_notice);
		ButterKnife.bind(this);


		initTitleBar("社区通知",null);
		initBackEvent();
		// Must exist before any load result arrives, because the success callback notifies it.
		adapter=new NoticeAdapter(this, item);
		sqtz_lv.setAdapter(adapter);
	}
	
	
	@Override
	protected void getData() {
		getModule(NoticeModule.class, new AbsModule.OnCallback() {
			
			@Override
			public void onSuccess(int key, Object data) {
				// Clearing first means a reload replaces the rows instead of appending duplicates.
				item.clear();
				item.addAll((List<NoticeModel>)data);
				adapter.notifyDataSetChanged();
				loadComplete();
			}
			
			@Override
			public void onError(int key, Object data) {
				DialogUIUtils.showToast("获取社区通知失败！");
				loadComplete();
			}
			
			@Override
			public void onFail(int key, Object data) {
				// On failure, the module's data is shown as a string message.
				String msg = (String)data;
				DialogUIUtils.showToast(msg);
				loadComplete();
			}
		}).getMsgList();
	}

}
