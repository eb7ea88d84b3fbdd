/*
 * Fragment version of the activity web base, with the same WebView setup, the same script bridge
 * under interactionStr, the loading dialog tied to the default WebChromeClient, broadcast routing
 * and result forwarding. The loading dialog is attached to getActivity(), while back navigation,
 * receiver registration and the file chooser use the Activity passed to initWebView. onBackPressed
 * reports whether the press was consumed instead of calling a super method. onDestroy releases the
 * camera helper, stops the interaction and unregisters the receiver, and does not clear or destroy
 * the WebView.
 */
package com.obtatro.webapp.fastandroid.webui.base;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.databinding.ViewDataBinding;
import android.net.Uri;
import android.text.TextUtils;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.baidu.ocr.ui.camera.CameraNativeHelper;
import com.obtatro.dialogui.DialogUIUtils;
import com.obtatro.dialogui.bean.BuildBean;
import com.obtatro.frame.util.ArrayUtil;
import com.obtatro.webapp.fastandroid.CommonActivity;
import com.obtatro.webapp.fastandroid.frame.base.BaseFragment;
import com.obtatro.webapp.fastandroid.view.MyWebView;
import com.obtatro.webapp.fastandroid.webui.interaction.CommonJsInteraction;

import java.io.File;

public abstract class BaseWebFragment<VB extends ViewDataBinding> extends BaseFragment<VB> {
    Activity context;
    WebView webView;
    String interactionStr="android";//Js与web交互的参数名称，在H5中调用的时候必须与此相同！！！
    CommonJsInteraction jsInteraction;
    BroadcastReceiver receiver;
    WebReceiverCB webReceiverCB;
    BuildBean buildBean;
    boolean isSetWebClient=false;
    boolean backHandled=true;//返回键是否拦截掉
    boolean isSetBaseClient=false;

    @Override
    protected int setLayoutId() {
        // The layout id comes from the abstract setWebLayoutId.
        return setWebLayoutId();
    }

    protected abstract int setWebLayoutId();

    /**
     * The dialog is built on the host from getActivity(), not on the context argument. The context
     * argument is stored only when non-null, and a null interaction leaves any earlier
     * jsInteraction in place.
     */
    protected void initWebView(Activity context, WebView webView, CommonJsInteraction interaction){
        buildBean = DialogUIUtils.showLoading(getActivity(), "正在加载页面", false, true, true, false);

        MyWebView myWebView=new MyWebView();
        if (context!=null){
            this.context=context;
        }
        if (webView!=null){
            this.webView=webView;
            //设置（WebSettings）
            myWebView.setWebview(webView);
        }
        if (interaction!=null){
            this.jsInteraction=interaction;
            if (webView!=null){
                webView.addJavascriptInterface(jsInteraction,interactionStr);
            }
        }
    }

    /**
     * Creates a CommonJsInteraction bound to the given context and webView only when webView is
     * non-null, then exposes it to page scripts under interactionStr.
     */
    protected void initWebView(Activity context, WebView webView){
        buildBean = DialogUIUtils.showLoading(getActivity(), "正在加载页面", false, true, true, false);

        MyWebView myWebView=new MyWebView();
        if (context!=null){
            this.context=context;
        }
        if (webView!=null){
            this.webView=webView;
            //设置（WebSettings）
            myWebView.setWebview(webView);
            this.jsInteraction=new CommonJsInteraction(context,webView);
        }
        if (jsInteraction!=null&&webView!=null){
            webView.addJavascriptInterface(jsInteraction,interactionStr);
        }
    }

    /**
     * Installs the default chrome client on the first load unless setChromeClient was already
     * used. The dialog is shown after loadUrl only when that default client is in place to dismiss
     * it.
     */
    protected void startLoadPage(String url){
        if (webView!=null&&!TextUtils.isEmpty(url)){
            if (!isSetWebClient){
                setWebChromeClient();
            }
            webView.loadUrl(url);
            if (isSetBaseClient){
                buildBean.show();
            }
        }
    }

    /**
     * Setting any client marks isSetWebClient, so startLoadPage will not overwrite it with the
     * default one.
     */
    protected void setChromeClient(WebChromeClient client){
        if (webView!=null){
            isSetWebClient=true;
            webView.setWebChromeClient(client);
        }
    }

    private void setWebChromeClient() {
        // Setting isSetBaseClient here is what lets startLoadPage show the loading dialog.
        isSetBaseClient=true;
        setChromeClient(new WebChromeClient(){// 重写 WebChromeClient
            @Override
            public void onReceivedTitle(WebView view, String title) {

            }

            //页面加载进度到100%时关闭加载框
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                // Values such as 60 or 95 leave the dialog open; only 100 dismisses it.
                if (newProgress == 100) {
                    DialogUIUtils.dismiss(buildBean);
                }
            }

            //android 5.0以上
            @Override
            public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
                // Casts context to CommonActivity and answers with the file whose path webVM
                // holds, if that file exists; no picker is shown.
                String fileName = ((CommonActivity)context).webVM.getRecordFileName();
                File file = TextUtils.isEmpty(fileName) ? null : new File(fileName);
                if (file != null && file.exists()) {
                    Uri uri = Uri.fromFile(file);
                    filePathCallback.onReceiveValue(new Uri[]{uri});
                } else {
                    filePathCallback.onReceiveValue(null);
                }
                // Returning true means WebView relies on this callback, which has already been
                // answered with a file or with null.
                return true;
            }
        });
    }

    /**
     * 注册广播监听
     * @param actionArr
     * @param webReceiverCB
     */
    protected void registerReceiver(String[] actionArr,WebReceiverCB webReceiverCB) {
        // The callback lives in a field that the inner receiver reads on each broadcast.
        this.webReceiverCB=webReceiverCB;
        receiver=new InnercastWebReceiver();
        // 创建IntentFilter
        IntentFilter filter = new IntentFilter();
        // A null or empty action array leaves the filter without actions.
        if (!ArrayUtil.isEmpty(actionArr)){
            for (String action:actionArr) {
                // 指定BroadcastReceiver监听的Action
                filter.addAction(action);
            }
        }
        // 注册BroadcastReceiver
        if (context != null) {
            // Registers only when a context was stored, the same context onDestroy unregisters
            // with.
            context.registerReceiver(receiver, filter);
        }
    }

    public interface WebReceiverCB{
        void onReceive(Context context,Intent intent);
    }

    private class InnercastWebReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            if (webReceiverCB!=null){
                webReceiverCB.onReceive(context,intent);
            }
        }
    }

    @Override
    public boolean onBackPressed() {
        if (backHandled){
            //拦截返回键，回到web的上一个界面
            goBack();
        }else{
            return false;
        }
        return true;
    }

    /**
     * Goes back in the WebView history, or finishes the Activity given to initWebView when there
     * is no earlier page.
     */
    private void goBack() {
        if (webView!=null&&webView.canGoBack()){
            webView.goBack();// 返回前一个页面
        }else{
            //退出了当前的H5操作
            this.context.finish();
        }
    }

    /**
     * 接收h5操作跳转返回内容（比如：相机，相册等操作完成）
     */
    @Override public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK results reach jsInteraction.onViewResult, with requestCode and data
        // unchanged.
        if (resultCode == Activity.RESULT_OK&&jsInteraction!=null) {// 根据返回值处理不同的业务逻辑
            jsInteraction.onViewResult(requestCode,data);
        }
    }

    /**
     * Same order as the activity: the camera helper first, then the interaction, then the
     * receiver.
     */
    @Override public void onDestroy() {
        super.onDestroy();
        CameraNativeHelper.release();
        if (jsInteraction!=null){
            jsInteraction.onStop();
        }
        if (receiver!=null&&context!=null){
            context.unregisterReceiver(receiver);
        }
    }
}
