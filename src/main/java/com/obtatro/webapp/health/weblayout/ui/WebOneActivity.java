/*
 * Main web shell: it shows a loading dialog, wires a web view to a CommonJsInteraction bridge and
 * custom chrome and web clients, and loads the bundled index page. It also toggles an alert view
 * on recording start and stop broadcasts, requests permissions, checks for an app update and logs
 * the current user in to CMHelper, logging out again in onDestroy. The loading dialog in buildBean
 * is shared: the page-progress handler and the version callback can each dismiss it, and it is
 * shown again when a new load reports progress 10. Back presses follow a flag that the page sets
 * through the bridge.
 */
package com.obtatro.webapp.health.weblayout.ui;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.ConsoleMessage;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.obtatro.dialogui.DialogUIUtils;
import com.obtatro.dialogui.bean.BuildBean;
import com.obtatro.frame.core.AbsFrame;
import com.obtatro.frame.module.AbsModule;
import com.obtatro.frame.util.StatusBarUtil;
import com.obtatro.frame.util.show.L;
import com.obtatro.webapp.R;
import com.obtatro.webapp.databinding.FragmentWebviewLayoutBinding;
import com.obtatro.webapp.fastandroid.Util.DownLoadRunnable;
import com.obtatro.webapp.fastandroid.Util.PermissionsUtil;
import com.obtatro.webapp.fastandroid.Util.UriHelper;
import com.obtatro.webapp.fastandroid.config.CommonField;
import com.obtatro.webapp.fastandroid.webui.base.BaseWebActivity;
import com.obtatro.webapp.fastandroid.webui.config.H5ConstsConfig;
import com.obtatro.webapp.fastandroid.webui.interaction.CommonJsInteraction;
import com.obtatro.webapp.fastandroid.webui.module.WebVM;
import com.obtatro.webapp.health.communication.CMHelper;
import com.obtatro.webapp.health.owner.set.module.VersionModule;
import com.obtatro.webapp.health.owner.set.pojo.AppVersion;

import java.io.File;

/**
 * 内置界面（根据url判断内置货页面）
 */

public class WebOneActivity extends BaseWebActivity<FragmentWebviewLayoutBinding> implements H5ConstsConfig {
    FragmentWebviewLayoutBinding mBinding;
    Activity context;
    BuildBean buildBean;

    CommonJsInteraction jsInteraction;
    String webUri1=UriHelper.baseHTML+"index.html?";
    /**
     * Order matters: setReceiver treats index 0 as recording started and index 1 as recording
     * stopped.
     */
    String[] actions = {ACTION_RECORDING_START, ACTION_RECORDING_STOP,};
    /**
     * Makes the dialog dismissal and the login hand-off to the page happen once per page load; it
     * is reset when progress reports 10.
     */
    private boolean successLoadPage = false;
    AppVersion appVersion;
    int versionCode;
    VersionModule versionModule;
    DownLoadRunnable downLoadRunnable;

    private String urls="";

    @Override
    protected int setWebLayoutId() {
        return R.layout.fragment_webview_layout;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);

        mBinding = getBinding();
        context = this;
        // Created before any loading starts; whichever finishes first, the page load or the
        // version check, dismisses it.
        buildBean = DialogUIUtils.showLoading(context, "正在加载页面", false, true, false, false);

        setWebview();

        getWebUrl();

        setReceiver();

        StatusBarUtil.fullScreen(this);
        StatusBarUtil.setStatusBarLightMode(this,true);

        PermissionsUtil.checkOrRequestPermissions(this, mPermissions);

        update();

        // CommonField.sysUsr is dereferenced directly, so a user must already be set before this
        // activity starts.
        CMHelper.getInstance().loginCM(CommonField.sysUsr.getUserId(),CommonField.sysUsr.getUserRealName(),CommonField.sysUsr.getAccessToken());
    }

    private void setWebview() {
        jsInteraction = new CommonJsInteraction(context,mBinding.webLayout);
        // Remote web-contents debugging is switched on only for builds whose ApplicationInfo
        // carries FLAG_DEBUGGABLE.
        WebView.setWebContentsDebuggingEnabled((getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0);
        // The bridge is passed in so the page can set the back flag that onBackPressed reads.
        initWebView(context, mBinding.webLayout,jsInteraction);

        setWebChromeClient();
    }

    private void getWebUrl(){
        if (!TextUtils.isEmpty(webUri1)){
            startLoadPage(webUri1);
        }
    }

    private void setReceiver() {
        registerReceiver(actions, new BaseWebActivity.WebReceiverCB() {
            @Override
            public void onReceive(Context context, Intent intent) {
                String action = intent.getAction();
                // equals is called on the constant, so an intent with a null action matches
                // neither branch and changes nothing.
                if (actions[0].equals(action)) {
                    mBinding.tvAlert.setVisibility(View.VISIBLE);
                } else if (actions[1].equals(action)) {
                    mBinding.tvAlert.setVisibility(View.GONE);
                }
            }
        });
    }

    @Override
    public void onBackPressed() {
        // With no bridge, a back press does nothing at all.
        if (jsInteraction!=null){
            String s = jsInteraction.getAppDeaBack();
            L.d("app返回测试-点击返回时："+s);
            // "0" steps back in web history, "2" lets the page handle the return through webVM,
            // and "1" uses the double-press exit; any other value swallows the press.
            if (s.equals("0")){
                mBinding.webLayout.goBack();
            }else if (s.equals("2")){
                webVM.dealReturnByHtml(jsInteraction.getiWebModuleCB());
            }else if (s.equals("1")){
                onDoubleClickExit();
            }
        }
    }

    private String[] mPermissions = {
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.READ_PHONE_STATE,
    };

    /**
     * Public so the chrome client can reach the recorded file name through a cast of context.
     */
    public WebVM webVM = new WebVM();

    private void setWebChromeClient(){
        setChromeClient(new WebChromeClient(){

            @Override
            public void onReceivedTitle(WebView view, String title) {
            }

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                // Progress can report 100 more than once, for example after redirects; the flag
                // limits the dismissal and the login call to the first report.
                if (newProgress == 100 &&!successLoadPage){
                    successLoadPage = true;
                    /**
                     * 关闭等待框
                     */
                    DialogUIUtils.dismiss(buildBean);
                    /**
                     * app向html传参
                     */
                    new WebVM().dealLoginSuccess(jsInteraction.getiWebModuleCB());
                }else if (newProgress == 10){
                    if (jsInteraction != null) {
                        jsInteraction.setAppDeaBack("0");
                        L.e("app返回测试-加载页面时："+ jsInteraction.getAppDeaBack());
                    }

                    successLoadPage = false;
                    buildBean.show();
                }
            }

            @Override
            public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {

                // The cast holds because context is this activity. If the recorded file exists, it
                // is returned as the single chosen file.
                String fileName = ((WebOneActivity)context).webVM.getRecordFileName();
                if (!TextUtils.isEmpty(fileName)){
                    File f = new File(fileName);
                    if(f.exists()) {
                        Uri u = Uri.fromFile(f);
                        filePathCallback.onReceiveValue(new Uri[]{u});
                        return true;
                    }
                }
                // Passing null cancels the choice; returning true in both paths means the default
                // chooser never opens.
                filePathCallback.onReceiveValue(null);
                return true;
            }

            @Override
            public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
                L.e("web-Console-Message:",consoleMessage.message());
                L.e("web-Console-LineNumber:",consoleMessage.lineNumber()+"");
                L.e("web-Console-From:",consoleMessage.sourceId());
                // Returning true marks the message as handled after it has been written to the
                // log.
                return true;
            }
        });
        mBinding.webLayout.setWebViewClient(new WebViewClient(){
            @Override
            public void onLoadResource(WebView view, String url) {
                // Keeps the last loaded resource whose URL contains ".html".
                if (url.contains(".html")) {
                    urls=url;
                }
            }
        });
    }

    private void update(){
        versionModule =new VersionModule(context);
        versionCode=versionModule.getVersionCode();
        getAppVision();
        // Cancelling the update dialog closes every activity, which ends the app.
        versionModule.setUpdateCancel(new VersionModule.UpdateCancel() {
            @Override
            public void updateCancel() {
                AbsFrame.getInstance().finishAllActivity();
            }
        });
    }

    /**
     * getModule registers the callback and getVersion then starts the request; the result arrives
     * in onSuccess, onFail or onError.
     */
    private void getAppVision() {
        //先检查版本更新
        VersionModule module=getModule(VersionModule.class, new AbsModule.OnCallback() {
            @Override
            public void onSuccess(int action, Object obj) {
                DialogUIUtils.dismiss(buildBean);
                appVersion= (AppVersion) obj;
                if(appVersion!=null){
                    try{
                        // version_code arrives as text. For example, a server value of "12"
                        // against an installed 11 opens the update dialog, an equal or lower value
                        // does nothing, and non-numeric text shows the failure toast.
                        int newVersionCode=Integer.parseInt(appVersion.version_code);
                        if(newVersionCode>versionCode){
                            //版本更新
                            versionModule.initDialog(WebOneActivity.this,appVersion,downLoadRunnable);
                        }
                    }catch (NumberFormatException e){
                        e.printStackTrace();
                        DialogUIUtils.showToast("版本信息获取失败");
                    }
                }else {
                    //版本更新数据为空,不更新
                    DialogUIUtils.showToast("版本信息获取失败");
                }
            }

            @Override
            public void onFail(int action, Object obj) {
                //版本更新失败
                DialogUIUtils.showToast("版本信息获取失败");
            }

            @Override
            public void onError(int action, Object obj) {
                // onError only dismisses the dialog and shows no toast.
                DialogUIUtils.dismiss(buildBean);
            }
        });
        module.getVersion();
    }

    @Override
    public void onDestroy() {
        //注销cm
        CMHelper.getInstance().loginOut();
        super.onDestroy();
    }
}
