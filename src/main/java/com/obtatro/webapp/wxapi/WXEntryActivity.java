/*
 * Receives WeChat share results: WeChat opens this activity, its intent goes to the SDK, and the
 * SDK calls onResp with the outcome before the activity closes.
 */
package com.obtatro.webapp.wxapi;

import android.os.Bundle;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.obtatro.frame.core.AbsActivity;
import com.obtatro.frame.util.show.L;
import com.obtatro.webapp.R;
import com.obtatro.webapp.databinding.ActivityWxentryBinding;
import com.obtatro.webapp.third.wechatpay.utils.PayConstantManager;

public class WXEntryActivity extends AbsActivity<ActivityWxentryBinding> implements IWXAPIEventHandler {

    @Override
    protected int setLayoutId() {
        return R.layout.activity_wxentry;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        // Uses the same app id as the payment code; handleIntent parses the launch intent and
        // calls onReq or onResp on this activity.
        IWXAPI api = WXAPIFactory.createWXAPI(this, PayConstantManager.getPayWechatAppId());
        api.handleIntent(getIntent(), this);
    }

    @Override
    protected void dataCallback(int result, Object obj) {
    }

    @Override
    public void onReq(BaseReq baseReq) {

    }

    //微信分享的回调
    @Override
    public void onResp(BaseResp baseResp) {
        // Only success and user cancel are logged; any other error code passes without a log.
        if(baseResp.errCode == BaseResp.ErrCode.ERR_OK){
            L.i("微信分享：分享成功");
        }else if(baseResp.errCode == BaseResp.ErrCode.ERR_USER_CANCEL){
            L.i("微信分享：用户取消分享");
        }
        // Runs for every response, so this screen never stays open after a result arrives.
        finish();
    }
}
