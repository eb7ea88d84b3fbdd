/*
 * Lets the user search medical institutions page by page and pick one. getData sends the query
 * text, the current page and a page size of 10 to SelectMedicalInstitutionModule. Page 1 results
 * replace the list, while later pages are appended. Pull-down resets page to 1, pull-up increments
 * it, and the search button clears the list and starts again from page 1. Tapping a row saves that
 * MechanismDetailsModel through SharedPMananger under the family-doctor community key and closes
 * the screen.
 */
package com.obtatro.webapp.health.home.familydoctor.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.obtatro.dialogui.DialogUIUtils;
import com.obtatro.frame.module.AbsModule;
import com.obtatro.frame.util.SharedPMananger;
import com.obtatro.webapp.R;
import com.obtatro.webapp.fastandroid.config.DBDataKey;
import com.obtatro.webapp.health.home.familydoctor.adapter.SelectMedicalInstitutionAdapter;
import com.obtatro.webapp.health.home.familydoctor.custom.BaseActivity;
import com.obtatro.webapp.health.home.familydoctor.module.MechanismDetailsModel;
import com.obtatro.webapp.health.home.familydoctor.module.MechanismModel;
import com.obtatro.webapp.health.home.familydoctor.request.SelectMedicalInstitutionModule;
import com.obtatro.webapp.health.home.familydoctor.tool.PullToRefreshView;

import java.util.ArrayList;
import java.util.List;

public class CommunityChoiceActivity extends BaseActivity implements PullToRefreshView.OnHeaderRefreshListener, PullToRefreshView.OnFooterRefreshListener {

	PullToRefreshView mPullToRefreshView;// 下拉上啦listview
	private SelectMedicalInstitutionAdapter adapter;
	private List<MechanismDetailsModel> items = new ArrayList<MechanismDetailsModel>();
	/**
	 * 1-based page number shared by getData and both refresh handlers; it is sent as a string.
	 */
	private int page = 1;// 分页起始位置
	private String pageSize = "10";// 分页一页显示条目
	private EditText query_key;
	private ImageView query;
	private ListView rzjl_lv;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// No field here carries @BindView; all views are found with findViewById in initView after
		// setContentView.
		ButterKnife.bind(this);
		initObject();
		initView();
		initBaseNet();
	}

	protected void initObject() {

	}

	protected void initView() {
		setContentView(R.layout.activity_selectmedicalinstitution);

		initTitleBar("选择医疗机构",null);
		initBackEvent();

		query_key = (EditText) this.findViewById(R.id.query_key);
		query = (ImageView) this.findViewById(R.id.query);
		rzjl_lv= (ListView) this.findViewById(R.id.rzjl_lv);
		adapter = new SelectMedicalInstitutionAdapter(this, items);
		rzjl_lv.setAdapter(adapter);
		mPullToRefreshView = (PullToRefreshView) this.findViewById(R.id.pullView);
		mPullToRefreshView.setOnHeaderRefreshListener(this);
		mPullToRefreshView.setOnFooterRefreshListener(this);
		page = 1;

		query.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Clearing and notifying at once empties the screen before the new search results
				// arrive.
				items.clear();
				adapter.notifyDataSetChanged();
				page = 1;
				initBaseNet();
			}
		});
		rzjl_lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Saves the chosen institution before finish, so the choice is kept after this
				// screen closes.
				SharedPMananger.putObject(CommunityChoiceActivity.this,DBDataKey.SHARED_KEY_FAMILYDOCTOR_COMMUNITY,MechanismDetailsModel.class,items.get(position));
				finish();
			}
		});
	}

	@Override
	protected void getData() {
		getModule(SelectMedicalInstitutionModule.class, new AbsModule.OnCallback() {

			@Override
			public void onSuccess(int key, Object data) {
				if (key == 0) {
					MechanismModel model = (MechanismModel) data;
					// A first page always replaces what is shown, covering both a new search and a
					// pull-down.
					if (page == 1) {
						items.clear();
						adapter.notifyDataSetChanged();
					}
					// Example: with getTotal() returning 3, pages 1 to 3 append their data and
					// page 4 only shows the no-more toast; page itself is not reset.
					if (page > model.getTotal()) {
						DialogUIUtils.showToast("没有更多数据！");
					}else {
						items.addAll(model.getData());
						adapter.notifyDataSetChanged();
					}
				}else if (key == 1) {
					String msg = (String) data;
					DialogUIUtils.showToast(msg);
				}
				loadComplete();
			}

			@Override
			public void onError(int key, Object data) {
				DialogUIUtils.showToast("查询失败");
				loadComplete();
			}

			@Override
			public void onFail(int key, Object data) {
				DialogUIUtils.showToast((String) data);
				loadComplete();
			}
		}).selectMedicalInstitution(query_key.getText().toString(),page + "",pageSize);
	}

	@Override
	public void onHeaderRefresh(PullToRefreshView view) {
		// Waits 1000 ms before reloading; the header is marked complete right after getData is
		// called, not when its result arrives.
		mPullToRefreshView.postDelayed(new Runnable() {
			@Override
			public void run() {
				page = 1;
				getData();
				mPullToRefreshView.onHeaderRefreshComplete();
			}
		}, 1000);
	}

	/**
	 * 加载更多
	 */
	@Override
	public void onFooterRefresh(PullToRefreshView view) {
		mPullToRefreshView.postDelayed(new Runnable() {
			@Override
			public void run() {
				// Advances to the next page before requesting it; page stays advanced even when
				// there is no more data.
				page += 1;
				getData();
				mPullToRefreshView.onFooterRefreshComplete();
			}
		}, 1000);
	}

}
