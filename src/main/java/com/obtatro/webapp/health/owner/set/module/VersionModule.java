/*
 * Checks for a newer app version and handles downloading it. getVersion asks the server for the
 * current AppVersion and reports it through callback. initDialog shows the update dialog and
 * remembers the Activity. Its confirm button checks storage permissions before getApkDownloadUrl
 * fetches the APK path, and getNewApk then hands that path to DownLoadAPKUtil. getApk is a
 * separate path that downloads the file directly into the app's base path. initAlertUpdateDialog
 * shows the same layout without a confirm button and notifies an UpdateCancel listener when it is
 * closed.
 */
package com.obtatro.webapp.health.owner.set.module;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.databinding.DataBindingUtil;
import android.os.Build;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import com.alibaba.fastjson.JSON;
import com.obtatro.dialogui.DialogUIUtils;
import com.obtatro.frame.util.AndroidUtils;
import com.obtatro.frame.util.AutoUtils;
import com.obtatro.frame.util.ParamUtil;
import com.obtatro.net.Throwable;
import com.obtatro.net.callback.RxFileCallBack;
import com.obtatro.net.callback.RxResultCallback;
import com.obtatro.net.util.FileUtil;
import com.obtatro.webapp.R;
import com.obtatro.webapp.databinding.DialogUpdateDownloadBinding;
import com.obtatro.webapp.fastandroid.Util.DownLoadAPKUtil;
import com.obtatro.webapp.fastandroid.Util.DownLoadRunnable;
import com.obtatro.webapp.fastandroid.Util.PermissionsUtil;
import com.obtatro.webapp.fastandroid.Util.SignUtils;
import com.obtatro.webapp.fastandroid.Util.UriHelper;
import com.obtatro.webapp.fastandroid.frame.base.BaseModule;
import com.obtatro.webapp.health.owner.set.pojo.AppVersion;

import java.io.File;

/**
 * 版本更新逻辑层
 */
public class VersionModule extends BaseModule{
    Context mContext;
    DownLoadRunnable mDownloadRunnable;
    /**
     * Set only by initDialog and read by getNewApk, so a download started before initDialog passes
     * null to DownLoadAPKUtil.
     */
    Activity mActivity;
    String apkDownloadUrl;
    String appName;
    /**
     * An optional listener, called when the cancel button of initAlertUpdateDialog is tapped; it
     * stays null until setUpdateCancel is called.
     */
    UpdateCancel updateCancel;

    /**
     * Storage permissions that are checked or requested before the APK download starts.
     */
    private String[] mPermissions = new String[] {
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE};
    public VersionModule(Context context){
        super(context);
        initNovate2(context);
        mContext = context;
    }

    /**
     * 获取版本号
     */
    public void getVersion(){
        // appType is both sent and passed to makeSign, so the two uses must stay the same value.
        String appType = "1";
        String randNumber = SignUtils.getRandomString(10);
        Long timeStamp = System.currentTimeMillis();
        String sign = SignUtils.makeSign(timeStamp, randNumber,appType);
        ParamUtil.init()
                .putParam("appType", appType)
                .putParam("timeStamp", timeStamp)
                .putParam("randNumber", randNumber)
                .putParam("sign", sign);
        String jmcs = "";
        try {
            jmcs = Base64.encodeToString(JSON.toJSONString(ParamUtil.getParam()).getBytes("UTF-8"), Base64.NO_WRAP);
        } catch (Exception e) {
            e.printStackTrace();
        }

        novate2.rxJson("webAppcommonality/getAppVersion", jmcs, new RxResultCallback<AppVersion>() {
            @Override
            public void onError(Object tag, Throwable e) {
                errorCallback(2, e);
            }

            @Override
            public void onCancel(Object tag, Throwable e) {

            }

            @Override
            public void onNext(Object tag, int code,String msg,AppVersion data) {
                // A success code with no body is still reported as a failure: code 1 with null.
                if(code==0&&data!=null){
                    callback(0,data);
                }else{
                    callback(1,null);
                }
            }
        });
    }

    /**
     * 获取app
     */
    public void getApk(){
        // Posts the current ParamUtil map to UriHelper.getApp and saves the reply under
        // FileUtil.getBasePath with a fixed file name, so every download writes to the same name.
        ParamUtil.init();
        novate2.rxPost(UriHelper.getApp, ParamUtil.getParam(), new RxFileCallBack(FileUtil.getBasePath(mContext), "com.obtatro.webapp.health.apk") {

            // Progress is ignored, so callers only hear about the finished file or an error.
            @Override
            public void onProgress(Object tag, float progress, long downloaded, long total) {

            }

            @Override
            public void onError(Object tag, Throwable e) {
                errorCallback(2, e);
            }

            @Override
            public void onCancel(Object tag, Throwable e) {

            }

            @Override
            public void onNext(Object tag, File file) {
                if(file!=null){
                    callback(0, file);
                }else{
                    callback(1,null);
                }
            }
        });
    }

    /**
     * 获取app下载地址
     */
    public void getApkDownloadUrl(){
        String appType = "1";
        String randNumber = SignUtils.getRandomString(10);
        Long timeStamp = System.currentTimeMillis();
        String sign = SignUtils.makeSign(timeStamp, randNumber, appType);
        ParamUtil.init()
                .putParam("appType", appType)
                .putParam("timeStamp", timeStamp)
                .putParam("randNumber", randNumber)
                .putParam("sign", sign);
        String jmcs = "";
        try {
            jmcs = Base64.encodeToString(JSON.toJSONString(ParamUtil.getParam()).getBytes("UTF-8"), Base64.NO_WRAP);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The same UriHelper.getApp path is used here with a signed JSON body, and the reply's
        // data is a path string rather than a file.
        novate2.rxJson(UriHelper.getApp, jmcs, new RxResultCallback<String>() {
            @Override
            public void onNext(Object tag, int code, String msg, String data) {
                if(code==0&&!TextUtils.isEmpty(data)){
                    // appName drops the first four characters of data, while the full data is
                    // appended to baseUrl. Both fields must be set before getNewApk reads them.
                    appName = data.substring(4);
                    apkDownloadUrl = UriHelper.baseUrl +data;
                    getNewApk();
                }else{
                    // Any other reply shows the server's msg as a toast instead of going through
                    // callback.
                    DialogUIUtils.showToast(msg);
                }
            }

            @Override
            public void onError(Object tag, Throwable e) {
                errorCallback(2, e);
            }

            @Override
            public void onCancel(Object tag, Throwable e) {

            }
        });
    }

    /**
     * 获取版本号
     */
    public int getVersionCode(){
        return AndroidUtils.getVersionCode(mContext);
    }

    /**
     * 获取版本名称
     */
    public String getVersionName(){
        return AndroidUtils.getVersionName(mContext);
    }

    private void getNewApk(){
        // Uses mActivity from initDialog together with the name and URL that getApkDownloadUrl
        // set.
        DownLoadAPKUtil apkUtil = new DownLoadAPKUtil(mActivity,appName);
        apkUtil.downloadAPK(apkDownloadUrl);
    }

    /**
     * This is the only place that sets mActivity, which getNewApk needs, so it must run before a
     * download can start.
     */
    public void initDialog(final Activity activity, final AppVersion appVersion, DownLoadRunnable down) {
        mActivity = activity;
        mDownloadRunnable = down;
        RelativeLayout layout = (RelativeLayout) LayoutInflater
                .from(mContext).inflate(R.layout.dialog_update_download, null);
        AutoUtils.auto(layout);
        DialogUpdateDownloadBinding dialogBinding = DataBindingUtil.bind(layout);
        // The AlertDialog is shown first, and then its window content is replaced by the bound
        // layout; touches outside do not close it.
        Dialog dialog = new AlertDialog.Builder(mContext).create();
        dialogBinding.setAppVersion(appVersion);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
        dialog.getWindow().setContentView(layout);

        Button sure = layout.findViewById(R.id.btn_dialog_update_sure);
        sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                // The dialog closes either way; when the permissions are not yet held, this tap
                // does not start the download.
                if(PermissionsUtil.checkOrRequestPermissions(mActivity, mPermissions)){
                    getApkDownloadUrl();
                }
            }
        });
        Button cancel = layout.findViewById(R.id.btn_dialog_update_cancel);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
    }

    /**
     * Below Android O the answer is always true. From O on it is whatever
     * down.isHasInstallPermissionWithO returns, and any exception from that call gives false.
     */
    public boolean checkHasPermission(Context context,DownLoadRunnable down){
        boolean hasPermission = true;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            hasPermission = false;
            try{
                hasPermission = down.isHasInstallPermissionWithO(context);
            }catch(Exception e){

            }

        }

        return hasPermission;
    }

    public void initAlertUpdateDialog(final AppVersion appVersion) {
        RelativeLayout layout = (RelativeLayout) LayoutInflater
                .from(mContext).inflate(R.layout.dialog_update_download, null);
        AutoUtils.auto(layout);
        DialogUpdateDownloadBinding dialogBinding = DataBindingUtil.bind(layout);
        Dialog dialog = new AlertDialog.Builder(mContext).create();
        dialogBinding.setAppVersion(appVersion);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
        dialog.getWindow().setContentView(layout);
        Button sure = layout.findViewById(R.id.btn_dialog_update_sure);
        // With the confirm button hidden, cancel is the only way out, and it also fires
        // updateCancel when a listener is set.
        sure.setVisibility(View.GONE);
        Button cancel = layout.findViewById(R.id.btn_dialog_update_cancel);
        cancel.setText("稍后到我的设置中更新");
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                if(updateCancel != null){
                    updateCancel.updateCancel();
                }
            }
        });
    }

    /**
     * Passing null stops notifications; the listener is read only when the cancel button is
     * tapped.
     */
    public void setUpdateCancel(UpdateCancel cancel){
        updateCancel = cancel;
    }

    /**
     * Implemented by callers that need to know when the user put off the update from
     * initAlertUpdateDialog.
     */
    public interface UpdateCancel{
        void updateCancel();
    }
}
