/*
 * Test screen whose buttons exercise app features by hand: opening the shared web activity,
 * starting chats with canned JSON payloads, picking a map app for an address, placing a call, and
 * invoking web-module methods directly. The four chat buttons check EMClient's connection first,
 * then pass userId, chatType and customMsgContent extras to CustomChatActivity. test9–test11 each
 * build an AbsJs2AppParamPojo, store it in a field, and run it through one lazily created
 * SuperFactory whose callback reads that same field back. A Gson round trip of H5ParamInPojo and a
 * local-broadcast receiver are also defined here.
 */
package com.obtatro.webapp.test;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;

import com.google.gson.Gson;
import com.hyphenate.chat.EMClient;
import com.obtatro.dialogui.DialogUIUtils;
import com.obtatro.dialogui.bean.BuildBean;
import com.obtatro.dialogui.bean.TieBean;
import com.obtatro.dialogui.listener.DialogUIItemListener;
import com.obtatro.frame.core.AbsActivity;
import com.obtatro.frame.util.ArrayUtil;
import com.obtatro.frame.util.JsonUtil;
import com.obtatro.frame.util.show.L;
import com.obtatro.webapp.R;
import com.obtatro.webapp.databinding.ActivityTestBinding;
import com.obtatro.webapp.fastandroid.CommonActivity;
import com.obtatro.webapp.fastandroid.Util.AppHelper;
import com.obtatro.webapp.fastandroid.config.CommonField;
import com.obtatro.webapp.fastandroid.webui.H5ModuleMethodHelper;
import com.obtatro.webapp.fastandroid.webui.callback.IWebModuleCB;
import com.obtatro.webapp.fastandroid.webui.factory.SuperFactory;
import com.obtatro.webapp.fastandroid.webui.interaction.CommonJsInteraction;
import com.obtatro.webapp.fastandroid.webui.module.PhotoModule;
import com.obtatro.webapp.health.weblayout.pojo.AbsApp2JsParamPojo;
import com.obtatro.webapp.health.weblayout.pojo.AbsJs2AppParamPojo;
import com.obtatro.webapp.health.weblayout.pojo.App2JsBasicPojo;
import com.obtatro.webapp.health.weblayout.pojo.BaseApp2JsDataPojo;
import com.obtatro.webapp.health.weblayout.pojo.Js2AppDrugAssistantDrugItemPojo;
import com.obtatro.webapp.health.weblayout.pojo.Js2AppDrugAssistantDrugsPojo;
import com.obtatro.webapp.health.weblayout.pojo.Js2AppDrugAssistantPersonPojo;
import com.obtatro.webapp.health.weblayout.pojo.Js2AppJSharePojo;
import com.obtatro.webapp.third.baidumap.utils.MapUtil;
import com.obtatro.webapp.health.home.message.activity.CustomChatActivity;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class TestActivity extends AbsActivity<ActivityTestBinding> {
    /**
     * Same object as this, kept as an Activity for the helpers that take one.
     */
    Activity context;
    CommonJsInteraction interaction;
    ActivityTestBinding mBinding;
    /**
     * Single Gson instance shared by toJson, toPojo and getJsonStr.
     */
    Gson gson = new Gson();

    @Override
    protected int setLayoutId() {
        return R.layout.activity_test;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        // Kept in a field so the click listeners and toPojo can reach the views.
        mBinding = getBinding();
        context = this;
        // The interaction is given a WebView built in code rather than one taken from the layout.
        interaction = new CommonJsInteraction(this, new WebView(this));
        mBinding.tvTest.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 添加公共参数
                CommonField.init("TestWeb1Fragment", "WebApp", false);

                Intent intent = new Intent(TestActivity.this, CommonActivity.class);
                startActivity(intent);
                // finish() follows startActivity, so this test screen leaves the back stack and
                // Back from CommonActivity does not return here.
                finish();
            }
        });
        // The four JSON samples are declared further down but are field initializers, so they are
        // already set when the object is built, before init runs.
        mBinding.tvTest1.setText(personalJson1);
        mBinding.tvTest2.setText(personalJson2);
        mBinding.tvTest3.setText(drugsJson1);
        mBinding.tvTest4.setText(drugsJson2);

        // The tvTest3 chat sends this list unchanged in its menu_items extra, in this insertion
        // order.
        menuItems.add(101);
        menuItems.add(102);
        menuItems.add(105);
        menuItems.add(103);
        menuItems.add(104);
        menuItems.add(106);
        menuItems.add(107);


        mBinding.tvTest1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Each chat button returns early with only an error log when the chat client is
                // not connected, so no chat screen opens.
                if (!EMClient.getInstance().isConnected()) {
                    L.e("环信异常：发起聊天失败，服务没有连接");
                    return;
                }

                // The instance only supplies its class, which is the same target as
                // CustomChatActivity.class in the other handlers.
                CustomChatActivity chatActivity = new CustomChatActivity();
                Intent intent = new Intent(TestActivity.this, chatActivity.getClass());
                // Chat extras are a fixed demo user id, chatType 1, a customMsg tag of "personal"
                // or "drugs", and one JSON sample as customMsgContent.
                intent.putExtra("userId", "demo_chat_user");
                intent.putExtra("chatType", 1);
                intent.putExtra("customMsg", "personal");
                intent.putExtra("customMsgContent", personalJson1);
                startActivity(intent);
            }
        });

        mBinding.tvTest2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (!EMClient.getInstance().isConnected()) {
                    L.e("环信异常：发起聊天失败，服务没有连接");
                    return;
                }

                Intent intent = new Intent(TestActivity.this, CustomChatActivity.class);
                intent.putExtra("userId", "demo_chat_user");
                intent.putExtra("chatType", 1);
                intent.putExtra("customMsg", "personal");
                intent.putExtra("customMsgContent", personalJson2);
                startActivity(intent);
            }
        });

        mBinding.tvTest3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (!EMClient.getInstance().isConnected()) {
                    L.e("环信异常：发起聊天失败，服务没有连接");
                    return;
                }

                Intent intent = new Intent(TestActivity.this, CustomChatActivity.class);
                intent.putExtra("userId", "demo_chat_user");
                intent.putExtra("chatType", 1);
                // Unlike the other three chat buttons, this one sets no customMsg extra and
                // instead adds the menu_items list.
                intent.putExtra("customMsgContent", drugsJson1);
                intent.putIntegerArrayListExtra("menu_items", menuItems);
                startActivity(intent);
            }
        });

        mBinding.tvTest4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (!EMClient.getInstance().isConnected()) {
                    L.e("环信异常：发起聊天失败，服务没有连接");
                    return;
                }

                Intent intent = new Intent(TestActivity.this, CustomChatActivity.class);
                intent.putExtra("userId", "demo_chat_user");
                intent.putExtra("chatType", 1);
                intent.putExtra("customMsg", "drugs");
                intent.putExtra("customMsgContent", drugsJson2);
                startActivity(intent);
            }
        });

        mBinding.tvTest5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The button's own text is used as the address; concatenating with "" turns the
                // CharSequence into a String.
                showSelectorDialog("" + mBinding.tvTest5.getText());
            }
        });
        mBinding.tvTest6.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showSelectorDialog("" + mBinding.tvTest6.getText());
            }
        });
        mBinding.tvTest7.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showSelectorDialog("" + mBinding.tvTest7.getText());
            }
        });
        mBinding.tvTest8.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The tvTest8 text is used as the phone number.
                AppHelper.callPhone(context, "" + mBinding.tvTest8.getText());
            }
        });
        mBinding.tvTest9.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                test9();
            }
        });
        mBinding.tvTest10.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                test10();
            }
        });
        mBinding.tvTest11.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                test11();
            }
        });

        // Logs PhotoModule's fully qualified class name and then its package name at debug level.
        L.d("测试：" + PhotoModule.class.getName());
        L.d("测试：" + PhotoModule.class.getPackage().getName());
    }

    /**
     * Holds the most recent request built by test9, test10 or test11. The single-argument
     * onBackResult reads its method and module, so it reflects whichever test ran last.
     */
    private AbsJs2AppParamPojo absJs2AppParamPojo;
    /**
     * Created on first use by any test method and reused afterwards, so all three share one
     * factory and one callback.
     */
    private SuperFactory factory;

    private void test9() {

        // Each call replaces the shared request with a new object rather than editing the old one.
        absJs2AppParamPojo = new AbsJs2AppParamPojo();
        absJs2AppParamPojo.module = "drugAssistant";
        absJs2AppParamPojo.method = "getPersonalInfo";
        Js2AppDrugAssistantPersonPojo personPojo = new Js2AppDrugAssistantPersonPojo();
        personPojo.setRealName("江小花");
        personPojo.setSex("女");
        personPojo.setAge(32);
        personPojo.setRemark("早起感觉身体不适，上午感觉到腹部疼痛明显，晚上腹部疼痛现象有减弱，持续两天，无心进食，影响到日常生活");
        // data carries the person pojo as a JSON string, not as a nested object.
        absJs2AppParamPojo.data = JsonUtil.getJsonStr(personPojo);

        // test9, test10 and test11 use the same guard, so whichever runs first builds the factory
        // with this activity and iWebModuleCB.
        if (factory == null) {
            factory = new SuperFactory(context, iWebModuleCB);
        }
        factory.setParam(absJs2AppParamPojo);
        factory.invokeModuleMethod();
    }

    private void test10() {
        absJs2AppParamPojo = new AbsJs2AppParamPojo();
        absJs2AppParamPojo.module = "drugAssistant";
        absJs2AppParamPojo.method = "getDrugList";
        Js2AppDrugAssistantDrugsPojo drugsPojo = new Js2AppDrugAssistantDrugsPojo();
        Js2AppDrugAssistantDrugItemPojo p1 = new Js2AppDrugAssistantDrugItemPojo();
        p1.setDrugName("藿香正气胶囊");
        p1.setDrugNum(2);
        Js2AppDrugAssistantDrugItemPojo p2 = new Js2AppDrugAssistantDrugItemPojo();
        p2.setDrugName("水杨酸苯甲酸松油搽剂");
        p2.setDrugNum(3);
        Js2AppDrugAssistantDrugItemPojo p3 = new Js2AppDrugAssistantDrugItemPojo();
        p3.setDrugName("疾冲演算纸软膏");
        p3.setDrugNum(5);
        Js2AppDrugAssistantDrugItemPojo p4 = new Js2AppDrugAssistantDrugItemPojo();
        p4.setDrugName("顺峰（葡萄糖酸氯己定软膏）");
        p4.setDrugNum(1);

        List<Js2AppDrugAssistantDrugItemPojo> list = new ArrayList<>();
        list.add(p1);
        list.add(p2);
        list.add(p3);
        list.add(p4);

        // totalPrice is a fixed string and is not computed from the items. The four drugNum values
        // 2, 3, 5 and 1 total 11 units, but no price is derived from them.
        drugsPojo.setTotalPrice("1026.5");
        drugsPojo.setDrugs(list);
        absJs2AppParamPojo.data = JsonUtil.getJsonStr(drugsPojo);

        if (factory == null) {
            factory = new SuperFactory(context, iWebModuleCB);
        }
        factory.setParam(absJs2AppParamPojo);
        factory.invokeModuleMethod();
    }

    private void test11() {
        absJs2AppParamPojo = new AbsJs2AppParamPojo();
        absJs2AppParamPojo.module = "shareTo";
        absJs2AppParamPojo.method = "shareToThird";
        Js2AppJSharePojo pojo = new Js2AppJSharePojo();
        // The share type value is passed through as given, and shareContent holds a URL.
        pojo.setShareType(3);
        pojo.setShareTitle("示例应用分享测试");
        pojo.setShareText("JShare SDK支持主流社交平台、帮助开发者轻松实现社会化功能！");
        pojo.setShareContent("https://www.jiguang.cn");
        absJs2AppParamPojo.data = JsonUtil.getJsonStr(pojo);

        if (factory == null) {
            factory = new SuperFactory(context, iWebModuleCB);
        }
        factory.setParam(absJs2AppParamPojo);
        factory.invokeModuleMethod();
    }

    /**
     * Declared as an ArrayList because putIntegerArrayListExtra takes an ArrayList<Integer>. It is
     * filled in init.
     */
    ArrayList<Integer> menuItems = new ArrayList<>();

    /**
     * The JSON literals sent as customMsgContent. The personal ones carry person fields (realName,
     * sex, age, remark); the drugs ones carry a drug list (totalPrice, drugs).
     */
    String personalJson1 = "{\"realName\": \"江小haul\",\"sex\": \"女\",\"age\": 32,\"remark\": \"早起感觉身体不适，上午感觉到腹部疼痛明显，晚上腹部疼痛现象有减弱，持续两天，无心进食，影响到日常生活\"}";
    String personalJson2 = "{\"realName\":\"张小北\",\"sex\":\"男\",\"age\":21,\"remark\":\"眼部周围淤青，看东西有点模糊，睁眼时间超过一个小时后，会感觉到明显的疼痛\"}";
    /**
     * Both drugs samples give totalPrice as a string with a currency suffix, unlike the bare
     * numeric string test10 sends.
     */
    String drugsJson1 = "{\"totalPrice\": \"82.6元\", \"drugs\": [{\"drugName\": \"999感冒灵\",\"drugNum\": 2},{ \"drugName\": \"阿莫西林胶囊\", \"drugNum\": 2}, { \"drugName\": \"板蓝根颗粒\", \"drugNum\": 1}]}";
    String drugsJson2 = "{\"totalPrice\":\"236.8元\",\"drugs\":[{\"drugName\":\"诺氟沙星胶囊\",\"drugNum\":4},{\"drugName\":\"云南白药气雾剂\",\"drugNum\":1},{\"drugName\":\"维C银翘片\",\"drugNum\":3},{\"drugName\":\"消食健胃丸\",\"drugNum\":1}]}";


    /**
     * Receives module results from the factory; the JSONObject overload ignores its argument.
     */
    private IWebModuleCB iWebModuleCB = new IWebModuleCB() {

        @Override
        public void onBackResult(JSONObject param) {

        }

        @Override
        public void onBackResult(BaseApp2JsDataPojo param) {

            AbsApp2JsParamPojo pojo = new AbsApp2JsParamPojo();
            // The outgoing method name is looked up in H5ModuleMethodHelper's method map, keyed by
            // the stored request's method. This overload therefore depends on absJs2AppParamPojo
            // having been set by a test method.
            pojo.method = H5ModuleMethodHelper.getInstance().getMethodField().get(absJs2AppParamPojo.method);
            pojo.module = absJs2AppParamPojo.module;
            pojo.data = param;

            JsonUtil.getJsonStr(pojo);


        }

        @Override
        public void onBackResult(BaseApp2JsDataPojo param, String module, String method) {
            AbsApp2JsParamPojo pojo = new AbsApp2JsParamPojo();
            pojo.method = method;
            pojo.module = module;
            pojo.data = param;

            JsonUtil.getJsonStr(pojo);
        }


    };


    /**
     * Results delivered through the base class are ignored on this screen.
     */
    @Override
    protected void dataCallback(int result, Object data) {

    }

    private void showSelectorDialog(String address) {

        // The installed map apps decide the branch. An empty list shows an alert; otherwise a
        // bottom sheet lists the apps.
        final List<TieBean> datas = MapUtil.getMapApps(context);
        if (ArrayUtil.isEmpty(datas)) {
            final BuildBean buildBean = DialogUIUtils.showMdAlert(TestActivity.this, "", "抱歉，您的设备还未安装地图应用，无法查看位置详情。", null);
            buildBean.setBtnText("好的", "", "");
            buildBean.show();
        } else {
            BuildBean buildBean = DialogUIUtils.showMdBottomSheet(context, true, "", datas, 0, new DialogUIItemListener() {
                @Override
                public void onItemClick(CharSequence text, int position) {
                    Intent intent = new Intent();
                    intent.setAction("android.intent.action.VIEW");
                    intent.addCategory("android.intent.category.DEFAULT");
                    // position indexes datas, the same list shown in the sheet. MapUtil builds the
                    // URI from that app's id and the address captured from the button.
                    Uri uri = Uri.parse(MapUtil.getMapAppUri(datas.get(position).getId(), address));
                    intent.setData(uri);
                    startActivity(intent);
                }
            });
            buildBean.show();
        }
    }


    /**
     * Builds a sample H5ParamInPojo with three strings and three doctor details, serializes it
     * with Gson, shows the JSON in tvTest, then decodes it again in toPojo.
     */
    private void toJson() {

        List<String> strs = new ArrayList<>();

        strs.add("请求视频");
        strs.add("请求音频");
        strs.add("请求电话");

        List<H5ParamDetailPojo> details = new ArrayList<>();

        H5ParamDetailPojo detailPojo = new H5ParamDetailPojo("王医生", "神经外科");
        H5ParamDetailPojo detailPojo1 = new H5ParamDetailPojo("高医生", "内科");
        H5ParamDetailPojo detailPojo2 = new H5ParamDetailPojo("丁医生", "骨科");
        details.add(detailPojo);
        details.add(detailPojo1);
        details.add(detailPojo2);

        H5ParamInPojo inPojo = new H5ParamInPojo("toCallVideo", "图片地址或Base64", "类型", strs, 8);
        // detailPojos is not a constructor argument, so it is assigned here. Without this line
        // Gson would omit it as a null field.
        inPojo.detailPojos = details;

        String json = gson.toJson(inPojo);

        L.d(json);
        mBinding.tvTest.setText(json);

        toPojo(json);

    }

    /**
     * Serializes any App2JsBasicPojo with the shared Gson instance.
     */
    private String getJsonStr(App2JsBasicPojo pojo) {
        return gson.toJson(pojo);
    }

    private void toPojo(String json) {
        // Gson fills the public fields by name, so the JSON keys must match field names such as
        // menthod and srtArray exactly.
        H5ParamInPojo inPojo = gson.fromJson(json, H5ParamInPojo.class);

        if (inPojo != null) {
            List<H5ParamDetailPojo> detailPojos = inPojo.detailPojos;
            // Reads exactly three entries of srtArray, and of detailPojos when present, matching
            // what toJson builds. A shorter list would throw IndexOutOfBoundsException.
            String str = "image:" + inPojo.image + "\n" +
                    "menthod:" + inPojo.menthod + "\n" +
                    "type:" + inPojo.type + "\n" +
                    "num:" + inPojo.num + "\n" +
                    "srtArray:" + inPojo.srtArray.get(0) + "," + inPojo.srtArray.get(1) + "," + inPojo.srtArray.get(2);

            if (detailPojos != null) {

                str += "\n详情1：" + detailPojos.get(0).name + "/" + detailPojos.get(0).value;
                str += "\n详情2：" + detailPojos.get(1).name + "/" + detailPojos.get(1).value;
                str += "\n详情3：" + detailPojos.get(2).name + "/" + detailPojos.get(2).value;
            }

            // The decoded summary replaces the personalJson1 text shown in tvTest1.
            mBinding.tvTest1.setText(str);
        }
    }

    /**
     * 注册自定义消息广播接收器
     */

    public static final String MESSAGE_RECEIVED_ACTION = "com.example.jpushdemo.MESSAGE_RECEIVED_ACTION";
    public static final String KEY_TITLE = "title";
    public static final String KEY_MESSAGE = "message";
    public static final String KEY_EXTRAS = "extras";

    public static boolean isForeground = false;

    private MessageReceiver mMessageReceiver;

    /**
     * Registers through LocalBroadcastManager, so only in-process broadcasts carrying
     * MESSAGE_RECEIVED_ACTION are delivered to the receiver.
     */
    public void registerMessageReceiver() {
        mMessageReceiver = new MessageReceiver();
        IntentFilter filter = new IntentFilter();
        filter.setPriority(IntentFilter.SYSTEM_HIGH_PRIORITY); // 优先级最高
        filter.addAction(MESSAGE_RECEIVED_ACTION);
        LocalBroadcastManager.getInstance(this).registerReceiver(mMessageReceiver,filter);
    }

    /**
     * Inner, non-static class, so each instance holds a reference to the enclosing TestActivity.
     */
    public class MessageReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            try {
                // Only the matching action is handled. The message and optional extras are read
                // into a StringBuilder, and any exception is caught so onReceive does not throw.
                if (MESSAGE_RECEIVED_ACTION.equals(intent.getAction())) {
                    String message = intent.getStringExtra(KEY_MESSAGE);
                    String extras = intent.getStringExtra(KEY_EXTRAS);
                    StringBuilder showMsg = new StringBuilder();
                    showMsg.append("message : " + message + "\n");
                    if (!TextUtils.isEmpty(extras)) {
                        showMsg.append("extras : " + extras + "\n");
                    }
                }
            } catch (Exception e) {
            }
        }
    }

}
