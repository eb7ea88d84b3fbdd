/*
 * Base for the native operations that page scripts trigger. Each hook, such as takePhoto,
 * startRecord or callPay, does nothing here and is meant to be overridden. An instance carries the
 * Activity it works in, a JSON parameter string that can be parsed into a typed object, a result
 * object, an IWebModuleCB callback, and one Intent that subclasses fill through
 * getBroadcastContent and send with sendBroadcast.
 */
package com.obtatro.webapp.fastandroid.webui.base;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.google.gson.JsonSyntaxException;
import com.obtatro.frame.util.JsonUtil;
import com.obtatro.webapp.fastandroid.webui.callback.IWebModuleCB;

/**
 * 功能模块：具体操作实现模块
 */

public class BaseWebModule {
    /**
     * Public so that callers and subclasses can reach the host activity directly; it may be null,
     * which sendBroadcast checks.
     */
    public Activity activity;
    //广播传送内容实体
    private Intent broadcastContent=new Intent();

    private IWebModuleCB iWebModuleCB;
    //要返回的对象
    private Object object;
    //参数pojo内容
    private String paramPojo;

    public BaseWebModule(Activity context) {
        this.activity=context;
    }

    /**
     * Creates a new Intent only if the field was null; otherwise it returns the shared instance.
     * Callers therefore set the action and extras on the same Intent that sendBroadcast sends, and
     * extras from earlier sends stay on it.
     */
    public Intent getBroadcastContent() {
        if (broadcastContent==null){
            broadcastContent=new Intent();
        }
        return broadcastContent;
    }

    /**
     * Sends nothing when there is no activity; the Intent is sent exactly as last filled.
     */
    protected void sendBroadcast(){
        if (broadcastContent!=null&&activity!=null){
            activity.sendBroadcast(broadcastContent);
        }
    }

    /**
     * By default results are ignored; subclasses that start activities override this to read
     * requestCode and data.
     */
    public void onResultBack(int requestCode,Intent data){

    }

    /**
     * 可能需要复写的方法
     */

    /**
     * 打开相机（返回值）
     */
    public void takePhoto(){

    }

    /**
     * 打开相册
     */
    public void album(){
    }

    /**
     * 打开相册和相机
     */
    public void takePhotoAndAlbum(){
    }

    /**
     * 多图相册
     */
    public void albumWithUrl(){
    }

    /**
     * 人脸识别
     */
    public void takeFaceMatch(){
    }

    /**
     * 人脸识别
     */
    public void faceCardMatch(){
    }


    /**
     * 开始录音
     */
    public void startRecord(){
    }

    /**
     * 停止录音
     */
    public void stopRecord(){
    }

    /**
     * 聊天
     */
    public void imChat(){
    }

    /**
     * 视频聊天
     */
    public void imVideo(){
    }

    /**
     * 语音聊天
     */
    public void imAudio(){
    }

    /**
     * 扫描二维码
     */
    public void qrStartScan(){
    }

    /**
     * 扫描银行卡
     */
    public void cardStartScan(){
    }

    /**
     * 操作页面的重新登录
     */
    public void loginAgin(){
    }

    /**
     * 停止请求
     */
    public void onStop(){
    }

    /**
     * 获取用户信息
     */
    public void getPersonalInfo(){
    }

    /**
     * 获取药品列表
     */
    public void getDrugList(){
    }

    /**
     * 获取当前GPS
     */
    public void getAddressGPS(){
    }

    /**
     * 进行第三方分享
     */
    public void shareToThird(){
    }

    /**
     * 调用支付
     */
    public void callPay(){
    }

    /**
     * 打开APP界面
     */
    public void openAppModule(){
    }

    /**
     * 发起拨打电话
     */
    public void makeCall(){
    }

    /**
     * 调用手机支付
     */
    public void phyCallPay(){
    }

    /**
     * 修改用户信息
     */
    public void updateUserInfo(){
    }


    public Object getObject() {
        return object;
    }

    /**
     * Holds any value a hook wants to return to its caller; it is stored as given.
     */
    public void setObject(Object object) {
        this.object = object;
    }

    /**
     * 保存pojo传送的参数
     * @param paramPojo
     */
    public void setParamPojo(String paramPojo) {
        // Stores the raw JSON only; each call to getParamPojo(Class) parses it again.
        this.paramPojo = paramPojo;
    }

    /**
     * 获取pojo传送的参数
     * @return
     */
    public String getParamPojo() {
        return paramPojo;
    }

    /**
     * 获取传送的pojo对象
     * @param tClass
     * @return
     */
    public <T> T getParamPojo(Class<T> tClass) {
        // Returns null for a null or empty string and for malformed JSON. In the malformed case
        // the JsonSyntaxException is only printed, so callers must check for null.
        T t=null;
        if (!TextUtils.isEmpty(paramPojo)){
            try {
                t=JsonUtil.getPojo(tClass,paramPojo);
            } catch (JsonSyntaxException e) {
                e.printStackTrace();
            }
        }
        return t;
    }

    public IWebModuleCB getiWebModuleCB() {
        return iWebModuleCB;
    }

    /**
     * The callback is stored as given; whether it is used is left to subclasses.
     */
    public void setiWebModuleCB(IWebModuleCB iWebModuleCB) {
        this.iWebModuleCB = iWebModuleCB;
    }
}
