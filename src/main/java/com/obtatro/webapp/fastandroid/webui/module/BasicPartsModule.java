/*
 * Handles two calls from the web page: it opens a native screen chosen by a module name in the
 * page's parameters, and it copies user fields from a JSON string into the shared
 * CommonField.sysUsr object. Both methods read their input through getParamPojo with a pojo class,
 * so each one acts only on the parameters of the current call.
 */
package com.obtatro.webapp.fastandroid.webui.module;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.obtatro.webapp.fastandroid.CommonActivity;
import com.obtatro.webapp.fastandroid.config.CommonField;
import com.obtatro.webapp.fastandroid.frame.user.User;
import com.obtatro.webapp.fastandroid.webui.base.BaseWebModule;
import com.obtatro.webapp.fastandroid.webui.config.InteractionParamConfig;
import com.obtatro.webapp.health.home.familydoctor.activity.FamilyDoctorHomeActivity;
import com.obtatro.webapp.health.home.familydoctor.activity.MyFamilyDoctorActivity;
import com.obtatro.webapp.health.home.health_monitoring.Activity.HealthMonitoringActivity;
import com.obtatro.webapp.health.home.message.activity.CustomChatActivity;
import com.obtatro.webapp.health.owner.view.PersonalInfoEditActivity;
import com.obtatro.webapp.health.unifiedpayment.ChoosePayWayActivity;
import com.obtatro.webapp.health.weblayout.pojo.Js2AppBasicPartsPojo;
import com.obtatro.webapp.health.weblayout.pojo.Js2AppUserInfoPojo;

public class BasicPartsModule extends BaseWebModule {
    /* 当前的Activity Context */
    private Activity activity;

    public BasicPartsModule(Activity activity) {
        super(activity);
        this.activity = activity;
    }


    @Override
    public void openAppModule() {
        super.openAppModule();
        Js2AppBasicPartsPojo p = getParamPojo(Js2AppBasicPartsPojo.class);
        // Nothing happens when the parameters are missing or the module name is empty. A name that
        // matches no case below leaves intent null, so no screen is started either.
        if(p != null && !TextUtils.isEmpty(p.getAppModuleName())){
            Intent intent = null;
            switch (p.getAppModuleName()){
                case InteractionParamConfig.APP_MODULE_MONITOR:
                    intent = new Intent(activity, HealthMonitoringActivity.class);
                    break;
                case InteractionParamConfig.APP_MODULE_ONLINEHELP:
                    intent = new Intent(activity, CustomChatActivity.class);
                    // The online help chat opens with a fixed user id, a fixed title and empty
                    // custom message fields. The other cases pass no extras at all.
                    intent.putExtra("userId","kf00000001");
                    intent.putExtra("realname","在线帮助");
                    intent.putExtra("customMsg", "");
                    intent.putExtra("customMsgContent", "");
                    break;
                case InteractionParamConfig.APP_MODULE_FAMILYDOC:
                    intent = new Intent(activity, FamilyDoctorHomeActivity.class);
                    break;
                // This case is matched against a literal rather than an InteractionParamConfig
                // constant, so the page must send exactly this spelling.
                case "MyFamilyDoctor":
                    intent = new Intent(activity, MyFamilyDoctorActivity.class);
                    break;
                case InteractionParamConfig.APP_MODULE_SET:
                    // The settings screen goes through the generic CommonActivity.
                    // CommonField.init receives the fragment name and title before the activity is
                    // started.
                    CommonField.init("OwnerSetsFragment", "设置", false);
                    intent = new Intent(activity, CommonActivity.class);
                    break;
                case InteractionParamConfig.APP_MODULE_APPPAY:
                    intent = new Intent(activity, ChoosePayWayActivity.class);
                    break;
                case InteractionParamConfig.APP_MODULE_PERSONEDIT:
                    intent = new Intent(activity, PersonalInfoEditActivity.class);
                    break;
            }
            if(intent != null)activity.startActivity(intent);
        }
    }

    @Override
    public void updateUserInfo() {
        super.updateUserInfo();
        Js2AppUserInfoPojo userInfoPojo = getParamPojo(Js2AppUserInfoPojo.class);
        // infoStr must hold a JSON object. Its keys personIDNo and personName are mapped onto the
        // differently named fields id_card and real_name.
        JSONObject jsonObject = JSONObject.parseObject(userInfoPojo.getInfoStr());
        // The fields are written into the shared CommonField.sysUsr object in place, so every
        // holder of that object sees the new values.
        User user = CommonField.sysUsr;
        // 常用就诊人信息
        user.id_card = jsonObject.getString("personIDNo");
        user.real_name = jsonObject.getString("personName");
        user.detailed_address = jsonObject.getString("detailed_address");
        user.isAuth = jsonObject.getInteger("isAuth");
        user.birthday = jsonObject.getString("birthday");
        user.sex = jsonObject.getString("sex");
    }

}
