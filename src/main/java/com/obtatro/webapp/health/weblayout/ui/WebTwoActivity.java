/*
 * Secondary web screen that loads the page URL passed in the "html" intent extra and shows a
 * loading dialog until progress reaches 100. It hides the soft keyboard at start and paints the
 * status bar white with dark icons. setWebview runs before setListeners, because the bridge that
 * setListeners attaches to is created there. Back presses follow a flag the page sets through the
 * bridge. A return button in the page closes the activity only when the screen was opened on a
 * buy-assistant page.
 */
package com.obtatro.webapp.health.weblayout.ui;

import android.app.Activity;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.WindowManager;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.obtatro.dialogui.DialogUIUtils;
import com.obtatro.dialogui.bean.BuildBean;
import com.obtatro.frame.util.StatusBarUtil;
import com.obtatro.frame.util.show.L;
import com.obtatro.webapp.R;
import com.obtatro.webapp.databinding.FragmentWebviewLayoutBinding;
import com.obtatro.webapp.fastandroid.webui.base.BaseWebActivity;
import com.obtatro.webapp.fastandroid.webui.config.H5ConstsConfig;
import com.obtatro.webapp.fastandroid.webui.interaction.CommonJsInteraction;
import com.obtatro.webapp.fastandroid.webui.module.WebVM;

import java.io.File;

/**
 * 内置界面（根据url判断内置货页面）
 */

public class WebTwoActivity extends BaseWebActivity<FragmentWebviewLayoutBinding> implements H5ConstsConfig {

    FragmentWebviewLayoutBinding mBinding;
    Activity context;
    BuildBean buildBean;

    CommonJsInteraction jsInteraction;

    /**
     * Null until getWebUrl reads the "html" extra; afterwards it always holds the URL this
     * activity was opened with, not the current page.
     */
    String webUri1;

    String[] actions = {ACTION_RECORDING_START,
            ACTION_RECORDING_STOP,};


    private boolean successLoadPage = false;

    @Override
    protected int setWebLayoutId() {
        return R.layout.fragment_webview_layout;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);

        mBinding = getBinding();
        context = this;
        buildBean = DialogUIUtils.showLoading(context, "正在加载页面", false, true, true, false);

        setWebview();

        getWebUrl();

        this.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);

        StatusBarUtil.setStatusBarColor(this, Color.WHITE);
        StatusBarUtil.setStatusBarLightMode(this, true);

        setListeners();
    }

    private void setListeners(){
        if (jsInteraction != null){
            jsInteraction.setHtmlCallback(new CommonJsInteraction.HTMLCallback() {
                /**
                 * 点击html回退按钮
                 */
                @Override
                public void onClickHtmlReturn() {
                    // The check uses the starting URL. For example, a screen opened on
                    // ".../seeDoctor/buyAssistant.html" closes; any other starting page ignores
                    // the return click here.
                    if (webUri1.contains("seeDoctor/buyAssistantDetail.html?code=")
                            ||webUri1.contains("seeDoctor/buyAssistant.html")){
                        finish();
                    }
                }
            });
        }
    }

    private void setWebview() {
        jsInteraction = new CommonJsInteraction(context,mBinding.webLayout);
        initWebView(context, mBinding.webLayout,jsInteraction);
        setWebChromeClient();
    }

    private void getWebUrl(){
        if (getIntent() != null){
            webUri1 = getIntent().getStringExtra("html");
        }
        if (!TextUtils.isEmpty(webUri1)){
            L.e("WebTwoActivity加载页面："+webUri1);
            startLoadPage(webUri1);
            // The dialog is shown again right after loading starts, and onProgressChanged
            // dismisses it at 100.
            buildBean.show();
        }
    }

    @Override
    public void onBackPressed() {
        if (jsInteraction != null){
            String s = jsInteraction.getAppDeaBack();
            // The flag meanings differ from WebOneActivity: "1" steps back (or closes), "2" defers
            // to the page, and "0" or any other value closes the activity.
            if (s.equals("1")){
                goBack();
                return;
            }else if (s.equals("2")){
                webVM.dealReturnByHtml(jsInteraction.getiWebModuleCB());
                return;
            }
        }
        finish();

    }

    public WebVM webVM = new WebVM();

    /**
     * Steps back while the web view has history; at the first page it finishes the activity
     * instead.
     */
    private void goBack(){
        if (mBinding.webLayout != null
                && mBinding.webLayout.canGoBack()){
            mBinding.webLayout.goBack();
        }else {
            context.finish();
        }
    }

    private void setWebChromeClient(){
        setChromeClient(new WebChromeClient(){

            @Override
            public void onReceivedTitle(WebView view, String title) {
            }

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                L.d("WebTwoActivity加载进度","onProgressChanged:"+newProgress);

                // There is no once-per-load guard here, so every report of 100 calls dismiss.
                if (newProgress == 100){
                    DialogUIUtils.dismiss(buildBean);
                }
            }

            @Override
            public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {

                // Same rule as WebOneActivity: an existing recorded file is returned as the single
                // choice; otherwise null cancels, and true keeps the default chooser from opening.
                String fileName = ((WebTwoActivity)context).webVM.getRecordFileName();
                if (!TextUtils.isEmpty(fileName)){
                    File f = new File(fileName);
                    if(f.exists()) {
                        Uri u = Uri.fromFile(f);
                        filePathCallback.onReceiveValue(new Uri[]{u});
                        return true;
                    }
                }
                filePathCallback.onReceiveValue(null);
                return true;
            }
        });
    }

}
