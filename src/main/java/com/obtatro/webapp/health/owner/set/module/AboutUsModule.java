/*
 * Loads the about-us introduction and shows it in the fragment's binding. The constructor calls
 * init, which starts getIntroduce at once, so the binding and context must be usable when the
 * module is created. getIntroduce shows a loading dialog, builds a signed parameter map and sends
 * it Base64-encoded to getIntroduce. Every outcome dismisses that dialog.
 */
package com.obtatro.webapp.health.owner.set.module;

import android.content.Context;
import android.text.Html;
import android.util.Base64;

import com.alibaba.fastjson.JSON;
import com.obtatro.dialogui.DialogUIUtils;
import com.obtatro.dialogui.bean.BuildBean;
import com.obtatro.frame.util.ParamUtil;
import com.obtatro.net.Throwable;
import com.obtatro.net.callback.RxResultCallback;
import com.obtatro.webapp.databinding.FragmentAboutusBinding;
import com.obtatro.webapp.fastandroid.Util.SignUtils;
import com.obtatro.webapp.fastandroid.frame.base.BaseModule;

/**
 * 关于我们逻辑层
 */
public class AboutUsModule extends BaseModule{

    public AboutAsField mAboutModel;
    FragmentAboutusBinding mBinding;
    Context mContext;
    BuildBean buildBean;

    public AboutUsModule(Context context, FragmentAboutusBinding binding){
        super(context);
        initNovate2(context);
        mBinding = binding;
        mContext = context;
        DialogUIUtils.init(mContext);
        init();
    }

    public void init(){
        getIntroduce();
    }

    public void getIntroduce(){
        buildBean = DialogUIUtils.showLoading(mContext, "正在获取数据...",
                false, true, false, false);
        buildBean.show();

        // The random string and timestamp passed to makeSign are the same values sent next to the
        // sign.
        String randNumber = SignUtils.getRandomString(10);
        Long timeStamp = System.currentTimeMillis();
        String sign = SignUtils.makeSign(timeStamp, randNumber);
        ParamUtil.init()
                .putParam("timeStamp", timeStamp)
                .putParam("randNumber", randNumber)
                .putParam("sign", sign);
        String jmcs = "";
        try {
            // The map becomes UTF-8 JSON and then Base64 without line breaks; if that throws, jmcs
            // stays empty and the request still goes out.
            jmcs = Base64.encodeToString(JSON.toJSONString(ParamUtil.getParam()).getBytes("UTF-8"), Base64.NO_WRAP);
        } catch (Exception e) {
            e.printStackTrace();
        }

        novate2.rxJson("webAppcommonality/getIntroduce", jmcs, new RxResultCallback<AboutAsField>() {
            @Override
            public void onError(Object tag, Throwable e) {
                DialogUIUtils.dismiss(buildBean);
                DialogUIUtils.showToast("暂未获取到数据");
            }

            @Override
            public void onCancel(Object tag, Throwable e) {
                DialogUIUtils.dismiss(buildBean);
            }

            @Override
            public void onNext(Object tag, int code, String msg, AboutAsField data) {
                DialogUIUtils.dismiss(buildBean);
                // mAboutModel is replaced even when the reply fails, so it can be null afterwards.
                mAboutModel = data;
                if (code == 0 && data != null && data.introduce != null) {
                    // Html.fromHtml renders the introduction's markup as styled text.
                    mBinding.tvAboutContent.setText(Html.fromHtml(mAboutModel.introduce));
                } else {
                    DialogUIUtils.showToast("暂未获取到数据");
                }
            }
        });
    }

}
