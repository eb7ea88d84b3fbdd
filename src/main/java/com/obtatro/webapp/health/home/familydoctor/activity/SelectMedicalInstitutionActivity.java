/*
 * Lists medical institutions that match the text in query_key, ten per page, with pull-down to
 * reload and pull-up to load the next page. page is shared by the query button, both refresh
 * handlers and getData's callback. The callback reads page when the response arrives, to decide
 * whether to replace or append. Tapping a row stores the chosen institution's name and id in
 * static fields of DoctorConst and opens ActivityOrgTeams with the id.
 */
package com.obtatro.webapp.health.home.familydoctor.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.obtatro.dialogui.DialogUIUtils;
import com.obtatro.frame.module.AbsModule;
import com.obtatro.webapp.R;
import com.obtatro.webapp.health.home.familydoctor.adapter.SelectMedicalInstitutionAdapter;
import com.obtatro.webapp.health.home.familydoctor.custom.BaseActivity;
import com.obtatro.webapp.health.home.familydoctor.module.MechanismDetailsModel;
import com.obtatro.webapp.health.home.familydoctor.module.MechanismModel;
import com.obtatro.webapp.health.home.familydoctor.request.SelectMedicalInstitutionModule;
import com.obtatro.webapp.health.home.familydoctor.tool.DoctorConst;
import com.obtatro.webapp.health.home.familydoctor.tool.PullToRefreshView;

import java.util.ArrayList;
import java.util.List;

public class SelectMedicalInstitutionActivity extends BaseActivity implements PullToRefreshView.OnHeaderRefreshListener, PullToRefreshView.OnFooterRefreshListener {
    PullToRefreshView mPullToRefreshView;
    private EditText query_key;
    private ImageView query;
    private ListView rzjl_lv;

    private SelectMedicalInstitutionAdapter adapter;

    private List<MechanismDetailsModel> items = new ArrayList<>();

    /**
     * The page number is 1-based and is sent to the module as a string.
     */
    private int page = 1;

    private String pageSize = "10";



    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        initObject();
        initView();
        initBaseNet();
    }

    protected void initObject() {

    }

    protected void initView() {
        setContentView(R.layout.activity_selectmedicalinstitution);
        initTitleBar("选择医疗机构", null);
        initBackEvent();
        query_key = (EditText) findViewById(R.id.query_key);
        query = (ImageView) findViewById(R.id.query);
        rzjl_lv = (ListView) findViewById(R.id.rzjl_lv);
        adapter = new SelectMedicalInstitutionAdapter(this, items);
        rzjl_lv.setAdapter(adapter);
        mPullToRefreshView = (PullToRefreshView) findViewById(R.id.pullView);
        mPullToRefreshView.setOnHeaderRefreshListener(this);
        mPullToRefreshView.setOnFooterRefreshListener(this);
        page = 1;
        query.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A new search empties the list and restarts from page 1, using the current text
                // of query_key.
                items.clear();
                adapter.notifyDataSetChanged();
                page = 1;
                initBaseNet();
            }
        });
        rzjl_lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                // Static fields keep the selection after this activity finishes.
                DoctorConst.SELECT_ORG_NAME = items.get(position).getOfficeName();
                DoctorConst.SELECT_ORG_ID = items.get(position).getId();
                Intent intent = new Intent(SelectMedicalInstitutionActivity.this, ActivityOrgTeams.class);
                intent.putExtra("id", items.get(position).getId());
                startActivity(intent);
            }
        });
    }

    @Override
    protected void getData() {
        getModule(SelectMedicalInstitutionModule.class, new AbsModule.OnCallback() {
            @Override
            public void onSuccess(int key, Object success) {
                if (key == 0) {
                    MechanismModel model = (MechanismModel) success;
                    // On the first page the results replace the list instead of being added to it.
                    if (page == 1) {
                        items.clear();
                        adapter.notifyDataSetChanged();
                    }
                    // getTotal() is compared with the page number. With getTotal() of 3, a request
                    // for page 4 adds nothing and shows the toast. page is not stepped back, so
                    // later pull-ups go further past the total.
                    if (page > model.getTotal()) {
                        DialogUIUtils.showToast("没有更多数据！");
                    } else {
                        items.addAll(model.getData());
                        adapter.notifyDataSetChanged();
                    }

                } else if (key == 1) {
                    String msg = (String) success;
                    DialogUIUtils.showToast(msg);
                }
                loadComplete();
            }

            @Override
            public void onFail(int key, Object fail) {
                String msg = (String) fail;
                DialogUIUtils.showToast(msg);
                loadComplete();
            }

            @Override
            public void onError(int key, Object error) {
                DialogUIUtils.showToast("查询失败");
                loadComplete();
            }
        }).selectMedicalInstitution(query_key.getText().toString(), "" + page, pageSize);
    }

    @Override
    public void onHeaderRefresh(PullToRefreshView view) {
        // Runs on the UI thread after 1000 ms. The header is marked complete right after the
        // request starts, not when its data arrives.
        mPullToRefreshView.postDelayed(new Runnable() {
            @Override
            public void run() {
                page = 1;
                getData();
                mPullToRefreshView.onHeaderRefreshComplete();
            }
        }, 1000);
    }

    @Override
    public void onFooterRefresh(PullToRefreshView view) {
        mPullToRefreshView.postDelayed(new Runnable() {
            @Override
            public void run() {
                // page is raised before the request, so the callback sees the new page and
                // appends.
                page++;
                getData();
                mPullToRefreshView.onFooterRefreshComplete();
            }
        }, 1000);
    }
}
