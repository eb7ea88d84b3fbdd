/*
 * Shows the evaluation records for the id passed in the launching intent under "id". onCreate
 * reads that id, then builds the screen, then calls initBaseNet, so the id is set before any
 * request can go out. getData fetches the records through HistoricalEvaluationModule and copies
 * them into the list that the ListView's adapter shows. Every callback path ends with
 * loadComplete.
 */
package com.obtatro.webapp.health.home.familydoctor.activity;

import android.os.Bundle;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.obtatro.dialogui.DialogUIUtils;
import com.obtatro.frame.module.AbsModule;
import com.obtatro.webapp.R;
import com.obtatro.webapp.health.home.familydoctor.adapter.HistoricalEvaluationAdapter;
import com.obtatro.webapp.health.home.familydoctor.custom.BaseActivity;
import com.obtatro.webapp.health.home.familydoctor.module.EvaluationService;
import com.obtatro.webapp.health.home.familydoctor.module.EvaluationServiceModel;
import com.obtatro.webapp.health.home.familydoctor.request.HistoricalEvaluationModule;

import java.util.ArrayList;

public class HistoricalEvaluationActivity extends BaseActivity {

    @BindView(R.id.lspj_ml)
    ListView lspj_ml;

    private HistoricalEvaluationAdapter adapter;

    /**
     * This list is shared with the adapter. It is only refilled in place and is never replaced.
     */
    private ArrayList<EvaluationService> mEvaluations = new ArrayList();

    /**
     * getStringExtra returns null when the intent has no "id" extra, so this default is
     * overwritten either way.
     */
    private String id = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initObject();
        initView();
        initBaseNet();
    }

    protected void initObject() {
        id = getIntent().getStringExtra("id");
    }

    protected void initView() {
        setContentView(R.layout.activity_historicalevaluation_list);
        initTitleBar("历史评价",null);
        initBackEvent();
        // Binding has to come after setContentView, because lspj_ml is looked up in the decor view
        // that the layout has just filled.
        ButterKnife.bind(this);
        // The adapter holds mEvaluations itself, so the callback changes that list in place and
        // then notifies.
        adapter =new HistoricalEvaluationAdapter(this,mEvaluations);
        lspj_ml.setAdapter(adapter);
    }

    public void setValue() {

    }

    @Override
    protected void getData() {
        getModule(HistoricalEvaluationModule.class, new AbsModule.OnCallback() {
            @Override
            public void onSuccess(int key, Object success) {
                if (key == 0) {
                    EvaluationServiceModel model = (EvaluationServiceModel) success;
                    // An empty result leaves whatever rows were already shown and only shows a
                    // toast.
                    if (model.getData().size()>0) {
                        mEvaluations.clear();
                        mEvaluations.addAll(model.getData());
                        adapter.notifyDataSetChanged();
                    }else {
                        DialogUIUtils.showToast("暂无数据");
                    }

                } else if (key == 1) {
                    // On key 1 the module passes a message string instead of a model.
                    String msg = (String) success;
                    DialogUIUtils.showToast(msg);
                }
                // This runs on both keys so the loading state always ends.
                loadComplete();
            }

            @Override
            public void onFail(int key, Object fail) {
                DialogUIUtils.showToast((String) fail);
                loadComplete();
            }

            @Override
            public void onError(int key, Object error) {
                DialogUIUtils.showToast("获取服务列表失败！");
                loadComplete();
            }
        }).alreadyevaluationservice(id);
    }
}
