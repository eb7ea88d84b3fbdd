/*
 * Receives a module's result in one of three forms: ready JSON, a payload plus module and method
 * names, or a payload alone.
 */
package com.obtatro.webapp.fastandroid.webui.callback;

import com.obtatro.webapp.health.weblayout.pojo.BaseApp2JsDataPojo;

import org.json.JSONObject;

public interface IWebModuleCB {
    //直接回调H5的JSON结构
    public void onBackResult(JSONObject json);

    //自己创建一个数据结构，然后通过第二第三个字段回调
    public void onBackResult(BaseApp2JsDataPojo pojoBack, String moduleName, String methodName);

    //自己创建一个BaseApp2JsDataPojo的集成类，然后把这个类转为json
    public void onBackResult(BaseApp2JsDataPojo pojo);

}
