/*
 * Drives the feedback screen: it fills the bound FeedbackField, updates the character counter as
 * the user types, and submits the message. Submitting disables the button and checks that the
 * message is not empty. It then shows a loading dialog and sends a signed, Base64-encoded request
 * to saveOpinion. endSubmit dismisses the dialog and re-enables the button on both reply and
 * error. A success clears the message and closes the hosting Activity.
 */
package com.obtatro.webapp.health.owner.set.module;

import android.app.Activity;
import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Base64;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.obtatro.dialogui.DialogUIUtils;
import com.obtatro.dialogui.bean.BuildBean;
import com.obtatro.frame.util.ParamUtil;
import com.obtatro.net.Throwable;
import com.obtatro.net.callback.RxStringCallback;
import com.obtatro.webapp.R;
import com.obtatro.webapp.databinding.FragmentFeedbackBinding;
import com.obtatro.webapp.fastandroid.Util.SignUtils;
import com.obtatro.webapp.fastandroid.frame.base.BaseModule;

import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

/**
 * 意见反馈逻辑层
 */
public class FeedbackModule extends BaseModule{
    public FeedbackField mFeedbackModel;
    FragmentFeedbackBinding mBinding;
    Context mContext;
    BuildBean buildBean;
    public FeedbackModule(Context context, FragmentFeedbackBinding binding){
        super(context);
        initNovate2(context);
        mBinding = binding;
        mFeedbackModel = new FeedbackField();
        // The context comes from the binding's root view, and submit later casts it to Activity,
        // so that view must belong to an Activity.
        mContext = mBinding.getRoot().getContext();
        DialogUIUtils.init(mContext);
        init();
    }
    public void init(){
        mFeedbackModel.msgHint.set(mContext.getString(R.string.hint_feedback));
        mFeedbackModel.btnTxt.set(mContext.getString(R.string.submit));

    }
    /**
     * Only updates the counter text; for example, 12 characters give "12 / 256". The length limit
     * itself is not enforced here.
     */
    public TextWatcher reportWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            int len = s.length();
            mFeedbackModel.remainTxtStyle.set(len + " / 256");
        }
    };

    /**
     * 提交反馈
     */
    public void onClickSubmitFB(View view){
        // The button is disabled before the check so taps cannot repeat. The empty branch turns it
        // back on, and endSubmit does the same after a request.
        mBinding.btnFbSubmit.setClickable(false);
        if(!TextUtils.isEmpty(mFeedbackModel.reportMsg.get())){
            buildBean = DialogUIUtils.showLoading(mContext, "正在获取数据...",
                    false, true, false, false);
            buildBean.show();

            submit();
        }else{
            DialogUIUtils.showToast("反馈内容不能为空");
            mBinding.btnFbSubmit.setClickable(true);
        }
    }

    /**
     * 提交反馈信息
     */
    public void submit(){
        String randNumber = SignUtils.getRandomString(10);
        Long timeStamp = System.currentTimeMillis();
        // The title and message given to makeSign are the same values sent as opinion_title and
        // opinion_content.
        String sign = SignUtils.makeSign(timeStamp, randNumber,"意见反馈",mFeedbackModel.reportMsg.get());
        ParamUtil.init()
                .putParam("opinion_title", "意见反馈")
                .putParam("opinion_content", mFeedbackModel.reportMsg.get())
                .putParam("timeStamp", timeStamp)
                .putParam("randNumber", randNumber)
                .putParam("sign", sign);
        String jmcs = "";
        try {
            // On an encoding failure jmcs stays empty and the request is still sent.
            jmcs = Base64.encodeToString(JSON.toJSONString(ParamUtil.getParam()).getBytes("UTF-8"), Base64.NO_WRAP);
        } catch (Exception e) {
            e.printStackTrace();
        }
        novate2.rxJson("webAppcommonality/saveOpinion", jmcs, new RxStringCallback() {
            @Override
            public void onNext(Object tag, String response) {
                // endSubmit runs before parsing, so the dialog and button are restored even if the
                // reply is not valid JSON.
                endSubmit();
                try {
                    JSONTokener jsonParser = new JSONTokener(response);
                    JSONObject jsonObject = (JSONObject) jsonParser.nextValue();
                    String ret = jsonObject.getString("success");
                    // success must be the string "0". getString throws JSONException when the key
                    // is missing, and that only prints a stack trace.
                    if("0".equals(ret)) {

                        mFeedbackModel.reportMsg.set("");
                        DialogUIUtils.showToast("反馈成功");

                        ((Activity)mContext).finish();
                    }else{
                        DialogUIUtils.showToast("反馈失败");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Object tag, Throwable e) {
                endSubmit();
                DialogUIUtils.showToast("反馈失败");
            }

            @Override
            public void onCancel(Object tag, Throwable e) {
                // A cancel only dismisses the dialog and does not call endSubmit.
                DialogUIUtils.dismiss(buildBean);
            }
        });
    }

    private void endSubmit(){
        DialogUIUtils.dismiss(buildBean);
        mBinding.btnFbSubmit.setClickable(true);
    }
}
