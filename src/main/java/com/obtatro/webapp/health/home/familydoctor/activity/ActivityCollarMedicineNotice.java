/*
 * Shows a list of medicine-collection notices and lets the user sign for one. getData asks
 * NoticeModule for the list and, on success, replaces the contents of the shared item list in
 * place, so the adapter built in initView sees the change. A click on a row's sd_tv view calls
 * getupdateMsgList with that row's id. A successful status change triggers getData again to
 * refresh the list. Every getData outcome ends in loadComplete.
 */
package com.obtatro.webapp.health.home.familydoctor.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.obtatro.dialogui.DialogUIUtils;
import com.obtatro.frame.module.AbsModule;
import com.obtatro.webapp.R;
import com.obtatro.webapp.health.home.familydoctor.adapter.CollarMedicineNoticeAdapter;
import com.obtatro.webapp.health.home.familydoctor.custom.BaseActivity;
import com.obtatro.webapp.health.home.familydoctor.module.CollarMedicineNoticeModel;
import com.obtatro.webapp.health.home.familydoctor.request.NoticeModule;

import java.util.ArrayList;
import java.util.List;

/** 
 * @Description: 领药通知
 */
public class ActivityCollarMedicineNotice extends BaseActivity {

	private CollarMedicineNoticeAdapter adapter;
	/**
	 * Owned here and handed to the adapter; it is only cleared and refilled, never reassigned, so
	 * the adapter keeps seeing the same list.
	 */
	private List<CollarMedicineNoticeModel> item = new ArrayList<CollarMedicineNoticeModel>();
	@BindView(R.id.sqtz_lv)
	ListView sqtz_lv;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// initView must run before any load, since getData's callbacks use the adapter it creates.
		initObject();
		initView();
		initBaseNet();
	}

	protected void initObject() {
	}

	protected void initView() {
		setContentView(R.layout.activity_notice);
		ButterKnife.bind(this);

		initTitleBar("领药通知",null);
		initBackEvent();
		adapter = new CollarMedicineNoticeAdapter(this, item,mOnClick);
		sqtz_lv.setAdapter(adapter);
	}


	public void getupdateMsgList(String id) {
		getModule(NoticeModule.class, new AbsModule.OnCallback() {

			@Override
			public void onSuccess(int key, Object data) {
				// Reloads the whole list after a successful sign-off so the rows reflect the
				// change.
				getData();
				DialogUIUtils.showToast("签收成功");
			}

			@Override
			public void onError(int key, Object data) {
				DialogUIUtils.showToast("签收失败！");
			}

			@Override
			public void onFail(int key, Object data) {
				String msg = (String) data;
				DialogUIUtils.showToast(msg);
			}
		}).eidtMsgStatus(id);
	}

	@Override
	protected void getData() {
		getModule(NoticeModule.class, new AbsModule.OnCallback() {

			@Override
			public void onSuccess(int key, Object data) {
				item.clear();
				item.addAll((List<CollarMedicineNoticeModel>) data);
				adapter.notifyDataSetChanged();
				loadComplete();
			}

			@Override
			public void onError(int key, Object data) {
				DialogUIUtils.showToast("获取领药通知失败！");
				loadComplete();
			}

			@Override
			public void onFail(int key, Object data) {
				String msg = (String) data;
				DialogUIUtils.showToast(msg);
				loadComplete();
			}
		}).getMedicineList();
	}

	private View.OnClickListener mOnClick = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			switch (v.getId()) {
				case R.id.sd_tv:
					// The row position is read from the clicked view's tag under the sd_tv key and
					// used as an index into item.
					int position = (int) v.getTag(R.id.sd_tv);
					getupdateMsgList(item.get(position).getId());
					break;
			}
		}
	};
}
