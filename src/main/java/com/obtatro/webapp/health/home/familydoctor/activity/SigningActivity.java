/*
 * Lets the current user apply to sign with the selected family-doctor team. getData loads the
 * service packs into servicepack and, only when there is at least one, chains getfamilypersonnel
 * to load the family members. When SigningAdapter calls showPopupWindow for a pack, a popup lists
 * the members in one grid row through a PopupwindowAdapter given this screen's pack adapter,
 * detailsList and details adapter. The confirm button sends detailsList as JSON with the fee text
 * of zffy_tv and the one-year range from setValue. isSend blocks a second submission while one is
 * pending.
 */
package com.obtatro.webapp.health.home.familydoctor.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.obtatro.dialogui.DialogUIUtils;
import com.obtatro.frame.module.AbsModule;
import com.obtatro.webapp.R;
import com.obtatro.webapp.fastandroid.config.CommonField;
import com.obtatro.webapp.health.home.familydoctor.adapter.PopupwindowAdapter;
import com.obtatro.webapp.health.home.familydoctor.adapter.SigningAdapter;
import com.obtatro.webapp.health.home.familydoctor.adapter.SigningDetailsAdapter;
import com.obtatro.webapp.health.home.familydoctor.custom.BaseActivity;
import com.obtatro.webapp.health.home.familydoctor.module.FamilyPersonnel;
import com.obtatro.webapp.health.home.familydoctor.module.FamilyPersonnelModel;
import com.obtatro.webapp.health.home.familydoctor.module.SigningDetailsModel;
import com.obtatro.webapp.health.home.familydoctor.module.SigningServicePack;
import com.obtatro.webapp.health.home.familydoctor.module.SigningServicePackModel;
import com.obtatro.webapp.health.home.familydoctor.request.SigningModule;
import com.obtatro.webapp.health.home.familydoctor.tool.DoctorConst;
import com.obtatro.webapp.health.home.familydoctor.tool.PopupWindowUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * 签约界面
 */

public class SigningActivity extends BaseActivity implements SigningAdapter.ContractStaffListener {

    @BindView(R.id.qyfwb_lv)
    ListView qyfwb_lv;
    @BindView(R.id.qyxq_lv)
    ListView qyxq_lv;
    @BindView(R.id.fwbgs_tv)
    TextView fwbgs_tv;
    @BindView(R.id.qytd_tv)
    TextView qytd_tv;
    @BindView(R.id.qyrq_tv)
    TextView qyrq_tv;
    @BindView(R.id.zffy_tv)
    TextView zffy_tv;
    @BindView(R.id.qdqy_tv)
    TextView qdqy_tv;
    private ArrayList<SigningServicePack> servicepack = new ArrayList<SigningServicePack>();//服务包列表
    private SigningAdapter adapter;//服务包适配器
    private SigningDetailsAdapter details;
    private PopupWindow mPopupWindow;
    private GridView gvPop;
    private PopupwindowAdapter popuwindow;

    /**
     * Filled only by getfamilypersonnel and left unchanged when it returns no members; its size
     * sets the popup grid's width and column count.
     */
    private List<FamilyPersonnelModel> personnelList = new ArrayList<>();//家庭成员列表
    /**
     * Shown by qyxq_lv through details and handed to each PopupwindowAdapter; submit is refused
     * while it is empty and sends it serialized to JSON.
     */
    private List<SigningDetailsModel> detailsList = new ArrayList<>();//签约服务包列表
    /**
     * Raised just before submit and reset only by onFail or onError; on success the activity
     * finishes instead.
     */
    private boolean isSend = false;//是否正在申请
    /**
     * Both are yyyy-MM-dd strings written by setValue and sent with the application.
     */
    private String xyksrq = "", xyjsrq = "";//签约开始时间，签约截止时间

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
        setContentView(R.layout.activity_signing);
        // bind must follow setContentView because it looks the views up in the content view just
        // set.
        ButterKnife.bind(this);
        // SigningAdapter receives zffy_tv itself; its text is what submit later parses as the fee.
        adapter = new SigningAdapter(this, servicepack, zffy_tv);
        qyfwb_lv.setAdapter(adapter);
        adapter.setContractStaffListener(this);
        details = new SigningDetailsAdapter(this, detailsList);
        qyxq_lv.setAdapter(details);
        setValue();
        qdqy_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Guard order: an empty detailsList is refused first, then a pending submission;
                // only otherwise is isSend raised before the request starts.
                if (detailsList.size() != 0) {
                    if (!isSend) {
                        isSend = true;
                        submit();
                    } else {
                        DialogUIUtils.showToast("正在申请,请稍后!");
                    }
                } else {
                    DialogUIUtils.showToast("请点击人员头像选择签约服务包！");
                }
            }
        });
    }

    /**
     * 提交申请签约服务
     */
    private void submit() {
        loadStart();
        // Arguments, in order: the user's real name, detailsList as JSON,
        // DoctorConst.SELECT_ORG_TEAMS_ID, the user's id card, DoctorConst.SELECT_TEAM_DOCTOR_ID,
        // the platform "Android", the fee and the two dates. DisableCircularReferenceDetect makes
        // fastjson write repeated objects in full instead of as "$ref" references.
        // Integer.parseInt needs zffy_tv to hold a plain whole number such as "30"; text like
        // "30.5" or an empty string throws NumberFormatException.
        getModule(SigningModule.class, new AbsModule.OnCallback() {
            @Override
            public void onSuccess(int result, Object obj) {
                if (result == 0) {
                    DialogUIUtils.showToast("签约申请提交成功");
                    Intent intent = new Intent();
                    intent.setClass(SigningActivity.this, FamilyDoctorHomeActivity.class);
                    // FLAG_ACTIVITY_CLEAR_TOP brings an existing FamilyDoctorHomeActivity in this
                    // task to the front and removes the activities above it, and finish then
                    // closes this screen as well.
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);
                    finish();
                }
                loadComplete();
            }

            @Override
            public void onFail(int code, Object obj) {
                String msg = (String) obj;
                DialogUIUtils.showToast(msg);
                isSend = false;
                loadComplete();
            }

            @Override
            public void onError(int code, Object obj) {
                DialogUIUtils.showToast("保存失败!");
                isSend = false;
                loadComplete();
            }
        }).applySigning(
                CommonField.sysUsr.real_name
                , JSON.toJSONString(detailsList, SerializerFeature.DisableCircularReferenceDetect)
                , DoctorConst.SELECT_ORG_TEAMS_ID
                , CommonField.sysUsr.id_card
                , DoctorConst.SELECT_TEAM_DOCTOR_ID
                , "Android"
                , Integer.parseInt(zffy_tv.getText().toString())
                , xyksrq, xyjsrq);
    }

    /**
     * 获取服务包
     */
    @Override
    protected void getData() {
        // Requests the pack list; only a non-empty list replaces servicepack, updates the count
        // text (3 packs give "共3项服务包") and goes on to load family members, so with no packs the
        // member request is never made.
        getModule(SigningModule.class, new AbsModule.OnCallback() {
            @Override
            public void onSuccess(int result, Object obj) {
                if (result == 0) {//成功回调
                    SigningServicePackModel model = (SigningServicePackModel) obj;
                    if (model.getData().size() > 0) {//有服务包
                        servicepack.clear();
                        servicepack.addAll(model.getData());
                        adapter.notifyDataSetChanged();
                        fwbgs_tv.setText("共" + model.getData().size() + "项服务包");
                        getfamilypersonnel();
                    } else {
                        DialogUIUtils.showToast("暂无服务包！");//无服务包
                        loadComplete();
                    }
                } else if (result == 1) {//失败回调
                    String msg = (String) obj;
                    DialogUIUtils.showToast(msg);
                }
                loadComplete();
            }

            @Override
            public void onFail(int code, Object obj) {
                String msg = (String) obj;
                DialogUIUtils.showToast(msg);
                loadComplete();
            }

            @Override
            public void onError(int code, Object obj) {
                DialogUIUtils.showToast("获取服务包失败！");
                loadComplete();
            }
        }).ServicePack();
    }

    /**
     * 获取家庭成员
     */
    protected void getfamilypersonnel() {
        // Requests the members for the user's id card; an empty result leaves personnelList as it
        // was and only shows a toast.
        getModule(SigningModule.class, new AbsModule.OnCallback() {
            @Override
            public void onSuccess(int result, Object obj) {
                if (result == 0) {
                    FamilyPersonnel model= (FamilyPersonnel) obj;
                    if (model.getData().size() > 0) {
                        personnelList.clear();
                        personnelList.addAll(model.getData());
                    } else {
                        DialogUIUtils.showToast("暂无家庭成员");
                    }
                } else if (result == 1) {
                    String msg = (String) obj;
                    DialogUIUtils.showToast(msg);
                }
                loadComplete();
            }

            @Override
            public void onFail(int code, Object obj) {
                DialogUIUtils.showToast((String) obj);
                loadComplete();
            }

            @Override
            public void onError(int code, Object obj) {
                DialogUIUtils.showToast("获取家庭成员失败！");
                loadComplete();
            }
        }).getFamilyPersonnel(CommonField.sysUsr.id_card);
    }

    public void setValue() {
        qytd_tv.setText(DoctorConst.SELECT_ORG_TEAMS_NAME);
        // The start date is today and the end date is the same day one year later, made by adding
        // 1 to the Calendar YEAR field; both use the yyyy-MM-dd pattern and are shown as
        // start起-end止.
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");
        Calendar cal = Calendar.getInstance();
        cal.set(Calendar.YEAR, (cal.get(Calendar.YEAR) + 1)); // 得到后一年
        Date date = cal.getTime();
        xyksrq = df.format(new Date());
        xyjsrq = df.format(date);
        qyrq_tv.setText(df.format(new Date()) + "起-" + df.format(date) + "止");
    }

    /**
     * 点击弹出PopupWindow
     */
    @Override
    public void showPopupWindow(View tv, SigningServicePack pack) {
        //PopupWindow的View
        View contentView = getPopupWindowContentView(pack);

        //将View装载到我们自定义的PopupWindow
        mPopupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.WRAP_CONTENT
                , ViewGroup.LayoutParams.WRAP_CONTENT, true);
        // An empty ColorDrawable background is set because on older platform versions a
        // PopupWindow only dismisses on outside touches when it has a background.
        mPopupWindow.setBackgroundDrawable(new ColorDrawable());
        mPopupWindow.setOutsideTouchable(true);//允许点击外部自动消失
        // This overrides the focusable true passed to the constructor, so the popup does not take
        // key input and the back key reaches onKeyDown below.
        mPopupWindow.setFocusable(false);
        //计算PopupWindow在parent的位置，主要是计算在X方向上的偏移
        int[] windowPos = PopupWindowUtil.calculatePopWindowPos(tv, contentView);
        // The computed x is moved 100 pixels left (400 becomes 300) before showAtLocation places
        // the popup's top-left corner at windowPos.
        int xOff = 100;//可以自己调整偏移
        windowPos[0] -= xOff;
        //设置PopupWindow显示位置（params：1.attendView—PopupWindow在哪个Veiw显示，2.Gravity,3.X偏移，4.Y偏移）
        mPopupWindow.showAtLocation(tv, Gravity.TOP | Gravity.START, windowPos[0], windowPos[1]);
    }

    /**
     * 获取自定义的PopupWindow的view，并且初始化控件的事件
     */
    private View getPopupWindowContentView(SigningServicePack pack) {
        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View popView = inflater.inflate(R.layout.activity_signing_popupwindow, null);
        gvPop = (GridView) popView.findViewById(R.id.grid);
        // Sizes the grid as a single row: each member gets a 70 dp column converted by density, so
        // 3 members at density 2.0 give 140 px columns and a 420 px wide grid with 3 columns; with
        // no members the width is 0.
        int size = personnelList.size();
        int length = 70;
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        float density = dm.density;
        int gridviewWidth = (int) (size * (length) * density);
        int itemWidth = (int) (length * density);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(gridviewWidth,
                ViewGroup.LayoutParams.FILL_PARENT);
        gvPop.setLayoutParams(params); // 设置GirdView布局参数,横向布局的关键
        gvPop.setColumnWidth(itemWidth); // 设置列表项宽
        gvPop.setStretchMode(GridView.NO_STRETCH);
        gvPop.setNumColumns(size); // 设置列数量=列表集合数
        // A new adapter is built for every popup and receives the shared pack adapter, detailsList
        // and details, so it works on the same objects this screen displays and submits.
        popuwindow = new PopupwindowAdapter(SigningActivity.this, personnelList, pack, adapter,detailsList,details);
        gvPop.setAdapter(popuwindow);
        return popView;
    }


    /**
     * 重写Back键监听事件，监听popupwindow显示下的back键
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean handled;
        // Only the first back press, with repeat count 0, is handled here: it dismisses any open
        // popup and finishes the activity, while held-key repeats and other keys go to the default
        // handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            if (mPopupWindow != null) {
                mPopupWindow.dismiss();
                mPopupWindow = null;
            }
            finish();
            handled = true;
        } else {
            handled = super.onKeyDown(keyCode, event);
        }
        return handled;
    }
}
