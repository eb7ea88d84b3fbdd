/*
 * Shows a share board listing the JShare platforms and shares the page's content to whichever
 * platform the user taps. shareToThird parses the page parameters into pojo and the share type
 * into mAction. The board is built once and reused, and its click listener reads pojo and mAction
 * at tap time to fill ShareParams. Results from the share SDK pass through mShareListener to a
 * Handler, which logs each one and shows it as a toast.
 */
package com.obtatro.webapp.fastandroid.webui.module;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Handler;
import android.os.Message;

import cn.jiguang.share.android.api.JShareInterface;
import cn.jiguang.share.android.api.PlatActionListener;
import cn.jiguang.share.android.api.Platform;
import cn.jiguang.share.android.api.ShareParams;
import cn.jiguang.share.qqmodel.QZone;
import cn.jiguang.share.weibo.SinaWeiboMessage;

import com.obtatro.dialogui.DialogUIUtils;
import com.obtatro.dialogui.bean.BuildBean;
import com.obtatro.frame.util.JsonUtil;
import com.obtatro.frame.util.show.L;
import com.obtatro.webapp.fastandroid.application.CommonApplication;
import com.obtatro.webapp.fastandroid.webui.base.BaseWebModule;
import com.obtatro.webapp.fastandroid.webui.config.InteractionParamConfig;
import com.obtatro.webapp.health.weblayout.pojo.Js2AppJSharePojo;
import com.obtatro.webapp.third.jshare.pojo.SnsPlatform;
import com.obtatro.webapp.third.jshare.util.JShareUtil;
import com.obtatro.webapp.third.jshare.util.ShareBoardlistener;
import com.obtatro.webapp.third.jshare.view.ShareBoard;

import java.util.HashMap;
import java.util.List;

/**
 * 社会化分享 页面
 */
public class JShareModule extends BaseWebModule {
    /* 请求Activity Context */
    private Activity activity;
    /* 加载动画 */
    private BuildBean buildBean;

    //----JShare超唯一需要使用的参数----
    /* 1、文本分享  2、图片分享  3、链接分享  4、音频分享  5、视频分享  6、应用分享  7、表情分享  8、文件*/
    private int mAction = InteractionParamConfig.SHARE_WEBPAGE;
    /**
     * Created on the first showBroadView call and kept afterwards, so the platform list is read
     * only once.
     */
    private ShareBoard mShareBoard = null;
    /* H5中传递过来的参数 */
    private Js2AppJSharePojo pojo;

    public JShareModule(Activity activity) {
        super(activity);
        this.activity = activity;
        buildBean = DialogUIUtils.showLoading(activity, "正在加载...",false, true, true,false);
    }

    @Override
    public void shareToThird() {
        super.shareToThird();
        try{
            // When parsing throws, pojo keeps its value from the previous call (null on the first
            // call) and mAction stays as it was.
            pojo = JsonUtil.getPojo(Js2AppJSharePojo.class, getParamPojo());
        }catch (Exception e){
            e.printStackTrace();
        }
        // mAction changes only when a pojo is present. It starts at SHARE_WEBPAGE and otherwise
        // keeps the last type shared.
        if(pojo != null) mAction = pojo.getShareType();
        showBroadView();
    }

    /**
     * 显示第三方分享板
     */
    private void showBroadView() {
        if (mShareBoard == null) {
            mShareBoard = new ShareBoard(activity);
            List<String> plfs = JShareInterface.getPlatformList();
            // A null platform list still produces a board, just with no platforms on it.
            if (plfs != null) {
                for (String temp : plfs) {
                    SnsPlatform snsPlatform = JShareUtil.createSnsPlatform(temp);
                    mShareBoard.addPlatform(snsPlatform);
                }
            }

            // The listener is attached only when the board is first built; later calls reuse it.
            mShareBoard.setShareboardclickCallback(mShareBoardlistener);
        }

        mShareBoard.show();
    }

    private ShareBoardlistener mShareBoardlistener = new ShareBoardlistener() {

        @Override
        public void onclick(SnsPlatform snsPlatform, String platform) {
            // If the user taps before any parse has succeeded, the toast asks them to share again
            // and nothing is sent.
            if(pojo == null){
                DialogUIUtils.showToast("未获取到分享内容，请重新分享");
            }else{
                ShareParams shareParams = new ShareParams();
                // mAction is read at tap time, so a later shareToThird call changes the type for
                // the already built board. Types other than text, image and web page reach share
                // with a ShareParams that has no fields set.
                switch (mAction) {
                    case InteractionParamConfig.SHARE_TEXT:
                        shareParams.setShareType(InteractionParamConfig.SHARE_TEXT);
                        shareParams.setTitle(pojo.getShareTitle());
                        shareParams.setText(pojo.getShareContent());
                        break;
                    case InteractionParamConfig.SHARE_IMAGE:
                        shareParams.setShareType(InteractionParamConfig.SHARE_IMAGE);
                        if (platform.equals(QZone.Name)) {
                            // QQ空间使用逗号分隔的多张图片
                            String[] array = pojo.getShareContent().split(",");
                            shareParams.setImageArray(array);
                        }else{
                            shareParams.setImageUrl(pojo.getShareContent());
                        }
                        break;
                    case InteractionParamConfig.SHARE_WEBPAGE:
                        shareParams.setShareType(InteractionParamConfig.SHARE_WEBPAGE);
                        shareParams.setTitle(pojo.getShareTitle());
                        shareParams.setText(pojo.getShareContent());
                        // For web pages the share content serves as both the text and the URL, so
                        // the page must put the link in shareContent.
                        shareParams.setUrl(pojo.getShareContent());
                        if (!platform.equals(SinaWeiboMessage.Name)) {
                            // Every platform except Sina Weibo also gets the local image at
                            // CommonApplication.ImagePath.
                            shareParams.setImagePath(CommonApplication.ImagePath);
                        }
                        break;
                    default:
                        break;
                }

                JShareInterface.share(platform, shareParams, mShareListener);

            }
        }
    };

    /**
     * Every outcome is turned into a message for handler, so the toast is shown on the handler's
     * thread whatever thread calls the callback.
     */
    private PlatActionListener mShareListener = new PlatActionListener() {

        @Override
        public void onError(Platform platform, int action, int errorCode, Throwable error) {
            L.e("极光分享","error:" + errorCode + ",msg:" + error);
            if(handler != null){
                Message message = handler.obtainMessage();
                message.obj = "分享失败:" + error.getMessage() + "---" + errorCode;
                handler.sendMessage(message);
            }
        }

        @Override
        public void onComplete(Platform platform, int action, HashMap<String, Object> data) {
            if(handler != null){
                Message message = handler.obtainMessage();
                message.obj = "分享成功";
                handler.sendMessage(message);
            }
        }

        @Override
        public void onCancel(Platform platform, int action) {
            if(handler != null){
                Message message = handler.obtainMessage();
                message.obj = "分享取消";
                handler.sendMessage(message);
            }
        }

    };

    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            String toastMsg = (String) msg.obj;
            L.i("极光分分享", toastMsg);
            DialogUIUtils.showToast(toastMsg);
        }
    };

}
