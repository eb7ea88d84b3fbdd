/*
 * Connects the drug-purchase pages to the native chat screen. getDrugList opens a chat with a
 * patient and carries the prescription drug list, and getPersonalInfo opens a chat with a doctor
 * and carries the personal info JSON. Both start CustomChatActivity with request code 107.
 * onResultBack later receives that screen's result and, depending on the page type it reports,
 * sends a type and possibly a code back to the page through getiWebModuleCB.
 */
package com.obtatro.webapp.fastandroid.webui.module;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.hyphenate.chat.EMClient;
import com.obtatro.dialogui.DialogUIUtils;
import com.obtatro.frame.util.JsonUtil;
import com.obtatro.frame.util.show.L;
import com.obtatro.webapp.fastandroid.webui.base.BaseWebModule;
import com.obtatro.webapp.fastandroid.webui.config.InteractionParamConfig;
import com.obtatro.webapp.health.home.message.activity.CustomChatActivity;
import com.obtatro.webapp.health.weblayout.pojo.App2JsDrugAssistantPojo;
import com.obtatro.webapp.health.weblayout.pojo.Js2AppDrugAssistantDrugsPojo;
import com.obtatro.webapp.health.weblayout.pojo.Js2AppDrugAssistantPersonPojo;

import java.util.ArrayList;

/**
 * 购药助手
 */
public class DrugAssistantModule extends BaseWebModule {
    /* 当前的Activity Context */
    private Activity activity;
    /**
     * Sent to CustomChatActivity as the "menu_items" extra; filled with 101 and 102 in the constructor.
     */
    private ArrayList<Integer> chatMenus = new ArrayList<>();
    private WebVM webVM = new WebVM();
    /* 中间缓存参数 */
    Js2AppDrugAssistantDrugsPojo drugsPojo;
    Js2AppDrugAssistantPersonPojo personPojo;

    public DrugAssistantModule(Activity activity) {
        super(activity);
        this.activity = activity;
        // Both entries are added once here, so the same list goes out with every drug list chat.
        chatMenus.add(101);
        chatMenus.add(102);
    }

    @Override
    public void getDrugList() {
        super.getDrugList();
        try {
            // A null pojo and an empty patient id below both show the same toast and start
            // nothing, so the page gets no separate error for either case.
            drugsPojo = JsonUtil.getPojo(Js2AppDrugAssistantDrugsPojo.class, getParamPojo());
            if(drugsPojo == null){
                DialogUIUtils.showToast("该医生暂未开启咨询服务");
            }else{
                String id = drugsPojo.getPatientEmUserName();//患者环信ID
                String name = drugsPojo.getPatientRealName();//患者名称
                // The whole pojo is serialized back to JSON and sent as customMsgContent, so the
                // chat screen receives the drug list along with the id and name.
                String json = JsonUtil.getJsonStr(drugsPojo);
                if(TextUtils.isEmpty(id)){
                    DialogUIUtils.showToast("该医生暂未开启咨询服务");
                }else {
                    //判断环信是否连接
                    if (!EMClient.getInstance().isConnected()) {
                        L.e("环信异常：发起聊天失败，服务没有连接");
                        DialogUIUtils.showToast("连接建立失败，请稍后再试");
                        return;
                    }
                    Intent intent = new Intent(activity, CustomChatActivity.class);
                    intent.putExtra("userId", id);
                    intent.putExtra("realname", name);
                    // chatType 1, the custom message tag "drugs" and the menu ids 101 and 102 are
                    // sent only on this path; getPersonalInfo leaves them out.
                    intent.putExtra("chatType", 1);
                    intent.putExtra("customMsg", "drugs");
                    intent.putExtra("customMsgContent", json);
                    intent.putIntegerArrayListExtra("menu_items",chatMenus);
                    // onResultBack checks for request code 107, so a change here must also be made
                    // there and in getPersonalInfo.
                    activity.startActivityForResult(intent, 107);
                }
            }
        }catch(Exception e){
            e.printStackTrace();
            L.d("收到处方药品列表getDrugList:"+e.toString());
        }
    }

    @Override
    public void getPersonalInfo() {
        super.getPersonalInfo();
        try {
            // The raw parameter string is forwarded unchanged as customMsgContent, while a second
            // getParamPojo call supplies the text that gets parsed.
            String json = getParamPojo();
            L.i("购药助手", "收到参数：" + json);
            personPojo = JsonUtil.getPojo(Js2AppDrugAssistantPersonPojo.class, getParamPojo());
            if(personPojo == null){
                DialogUIUtils.showToast("该医生暂未开启咨询服务");
            }else{
                String id = personPojo.getDocEmUserName();//医生环信ID
                String name = personPojo.getDocName();//医生名称
                if(TextUtils.isEmpty(id)){
                    DialogUIUtils.showToast("该医生暂未开启咨询服务");
                }else {
                    Intent intent = new Intent(activity, CustomChatActivity.class);
                    intent.putExtra("userId", id);
                    intent.putExtra("realname", name);
                    intent.putExtra("customMsg", "personal");
                    intent.putExtra("customMsgContent", json);
                    activity.startActivityForResult(intent, 107);
                }
            }
        }catch(Exception e){
            e.printStackTrace();
            L.d("收到个人信息getPersonalInfo:"+e.toString());
        }
    }

    @Override
    public void onResultBack(int requestCode, Intent data) {
        super.onResultBack(requestCode, data);
        // A result is sent only when the request code is 107, extras are present and the page type
        // is one of three known types; any other result is ignored.
        App2JsDrugAssistantPojo p = new App2JsDrugAssistantPojo();
        if(requestCode == 107 && data != null){
            Bundle bundle = data.getExtras();
            if(bundle != null){
                String type = bundle.getString(InteractionParamConfig.PAGE_TYPE_KEY);
                if(InteractionParamConfig.PAGE_TYPE_DETAIL.equals(type)){
                    // The detail and order results carry the code from the extras, while the
                    // assistant result sends only its type.
                    p.setCode(bundle.getString(InteractionParamConfig.PAGE_PARAM_CODE));
                    p.setType(InteractionParamConfig.PAGE_TYPE_DETAIL);
                    getiWebModuleCB().onBackResult(p);
                }else if(InteractionParamConfig.PAGE_TYPE_ORDER.equals(type)){
                    p.setCode(bundle.getString(InteractionParamConfig.PAGE_PARAM_CODE));
                    p.setType(InteractionParamConfig.PAGE_TYPE_ORDER);
                    getiWebModuleCB().onBackResult(p);
                }else if(InteractionParamConfig.PAGE_TYPE_ASSISTANT.equals(type)){
                    p.setType(InteractionParamConfig.PAGE_TYPE_ASSISTANT);
                    getiWebModuleCB().onBackResult(p);
                }
            }
        }
    }

}
