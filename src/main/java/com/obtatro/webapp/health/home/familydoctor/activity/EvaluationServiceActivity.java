/*
 * Shows a list of service evaluations for the record named by the "id" intent extra. It lets the
 * user submit a star rating with text for a row, and it opens a history screen from the title bar
 * icon. onCreate reads the id, inflates and binds the views, and wires the adapter, whose submit
 * callback comes back into this activity. getData fetches the list through EvaluationServiceModule
 * and refills the shared mServices list in place, so the adapter, which holds that same list, sees
 * the change. A successful submit calls getData again to refresh the rows.
 */
package com.obtatro.webapp.health.home.familydoctor.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.obtatro.dialogui.DialogUIUtils;
import com.obtatro.frame.module.AbsModule;
import com.obtatro.webapp.R;
import com.obtatro.webapp.health.home.familydoctor.adapter.EvaluationServiceAdapter;
import com.obtatro.webapp.health.home.familydoctor.custom.BaseActivity;
import com.obtatro.webapp.health.home.familydoctor.module.EvaluationService;
import com.obtatro.webapp.health.home.familydoctor.module.EvaluationServiceModel;
import com.obtatro.webapp.health.home.familydoctor.module.ServiceDoctor;
import com.obtatro.webapp.health.home.familydoctor.request.EvaluationServiceModule;

import java.util.ArrayList;

/**
 * The activity registers itself as the adapter's listener, so a submission from a row arrives in
 * submit below.
 */
public class EvaluationServiceActivity extends BaseActivity implements EvaluationServiceAdapter.MyFamilyMemberListener{

    @BindView(R.id.pjfw_lv)
    ListView pjfw_lv;
    @BindView(R.id.zwsj_ll)
    LinearLayout zwsj_ll;
    @BindView(R.id.iv_common_other)
    ImageView iv_common_other;

    private EvaluationServiceAdapter adapter;
    /**
     * This is the backing list handed to the adapter; it is cleared and refilled but never
     * replaced, so the adapter keeps a valid reference.
     */
    private ArrayList<EvaluationService> mServices = new ArrayList<>();
    /**
     * Starts as an empty string but becomes null if the intent has no "id" extra; it is passed
     * unchanged to the list request and the history screen.
     */
    private String  id = "";
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The order matters: the id must be read before any request, and the views must be bound
        // before onclick attaches a listener to iv_common_other.
        initObject();
        initView();
        initBaseNet();
        onclick();
    }

    protected void initObject() {
        id = getIntent().getStringExtra("id");
    }

    protected void initView() {
        setContentView(R.layout.activity_newevaluationservice_home);
        initTitleBar("评价服务",null);
        initBackEvent();
        // Binding must come after setContentView so the layout's views exist to be found.
        ButterKnife.bind(this);
        iv_common_other.setImageResource(R.mipmap.lshpj);
        adapter = new EvaluationServiceAdapter(this,mServices);
        pjfw_lv.setAdapter(adapter);
        adapter.setMyFamilyMemberListener(this);
    }

    public void setValue() {
        EvaluationService service = new EvaluationService();
        ServiceDoctor user = new ServiceDoctor();
        user.setName("张三");
        user.setPhoto("");
        service.setUser(user);
        service.setPgeId("糖尿病随访");
        service.setService("2018.11.04");
        mServices.add(service);

        EvaluationService service1 = new EvaluationService();
        ServiceDoctor user1 = new ServiceDoctor();
        user1.setName("李四");
        user1.setPhoto("");
        service1.setUser(user1);
        service1.setPgeId("糖尿病随访");
        service1.setService("2018.11.04");
        mServices.add(service1);
    }
    public void onclick(){
        iv_common_other.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(EvaluationServiceActivity.this,HistoricalEvaluationActivity.class);
                intent.putExtra("id",id);
                startActivity(intent);
            }
        });
    }

    @Override
    protected void getData() {
         getModule(EvaluationServiceModule.class, new AbsModule.OnCallback() {
             @Override
             public void onSuccess(int key, Object obj) {
                 EvaluationServiceModel model = (EvaluationServiceModel) obj;
                 // A null payload and an empty list both clear the rows and show the empty-state
                 // layout; only the empty list also shows a toast.
                 if (model.getData() != null){
                     if (model.getData().size() > 0 ){
                         mServices.clear();
                         mServices.addAll(model.getData());
                         adapter.notifyDataSetChanged();
                     }else {
                         mServices.clear();
                         adapter.notifyDataSetChanged();
                         zwsj_ll.setVisibility(View.VISIBLE);
                         DialogUIUtils.showToast("暂无数据");
                     }

                 }else {
                     mServices.clear();
                     adapter.notifyDataSetChanged();
                     zwsj_ll.setVisibility(View.VISIBLE);
                 }
                 loadComplete();
             }

             @Override
             public void onFail(int key, Object obj) {
                 // The failure payload is cast to String, so the module must deliver a message
                 // object here.
                 String msg = (String)obj;
                 DialogUIUtils.showToast(msg);
                 loadComplete();
             }

             @Override
             public void onError(int key, Object e) {
                 DialogUIUtils.showToast("获取服务列表失败！");
                 loadComplete();
             }
         }).evaluationservice(id);

    }

    @Override
    public void submit(final String id, String xjpj, String pjnr) {
        if ("0".equals(xjpj)){
           DialogUIUtils.showToast("请先选择星级！");
        }else if ("".equals(pjnr)){
            DialogUIUtils.showToast("请输入评价内容！");
        }else {
            // Map the star rating to the level code expected by the server
            if ("3.0".equals(xjpj)){
                xjpj = "0";
            }else if ("2.0".equals(xjpj)){
                xjpj = "1";
            }else if ("1.0".equals(xjpj)){
                xjpj = "2";
            }

            // Every callback branch calls loadComplete, which ends the loading state started here.
            loadStart();
            getModule(EvaluationServiceModule.class, new AbsModule.OnCallback() {
                @Override
                public void onSuccess(int key, Object obj) {
                    // Key 0 means the evaluation was accepted, so the list is reloaded to show it.
                    // Key 1 carries a message from the server. Any other key shows nothing.
                    if (key == 0){
                        getData();
                        DialogUIUtils.showToast("评价成功！");
                    }else if (key == 1){
                        String msg = (String) obj;
                        DialogUIUtils.showToast(msg);
                    }
                    loadComplete();
                }
                @Override
                public void onFail(int key, Object obj) {
                    DialogUIUtils.showToast((String) obj);
                    loadComplete();
                }

                @Override
                public void onError(int key, Object e) {
                    DialogUIUtils.showToast("上传评价失败!");
                    loadComplete();
                }
            }).evaluationservicesubmit(id,pjnr,xjpj);
        }
    }
}
