/*
 * Dispatches a page request to a native module by reflection: setParam stores the request,
 * invokeModuleMethod turns its module name into a class name, and dealModule calls the named
 * method. One module instance is kept and reused while requests name the same class, and it is
 * replaced when the class changes. Activity results and onStop go only to that last module.
 */
package com.obtatro.webapp.fastandroid.webui.factory;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.obtatro.frame.util.JsonUtil;
import com.obtatro.webapp.fastandroid.webui.H5ModuleMethodHelper;
import com.obtatro.webapp.fastandroid.webui.base.BaseWebModule;
import com.obtatro.webapp.fastandroid.webui.callback.IWebModuleCB;
import com.obtatro.webapp.health.weblayout.pojo.AbsJs2AppParamPojo;

import java.lang.reflect.Constructor;
import java.lang.reflect.Method;
import java.util.Map;

public class SuperFactory {
    private Activity activity;
    private BaseWebModule baseWebModule;
    private AbsJs2AppParamPojo param;
    private IWebModuleCB moduleCB;

    private Class<BaseWebModule> nowModuleCls;
    private String nowModuleName;

    private Map<String, String> moduleMap;

    public SuperFactory(Activity activity, IWebModuleCB moduleCB) {
        this.activity = activity;
        this.moduleCB = moduleCB;
    }

    /**
     * 进行处理
     */
    public void invokeModuleMethod() {
        if (param != null) {
            String moduleName = param.module;
            String methodName = param.method;
            // The module table is fetched once and cached. An unknown module name gives null,
            // which Class.forName rejects; the exception is printed, the call is dropped, and the
            // previous module stays current.
            if (moduleMap == null) {
                moduleMap = H5ModuleMethodHelper.getInstance().getModuleField();
            }
            dealModule(moduleMap.get(moduleName), methodName, JsonUtil.getJsonStr(param.data));
        }
    }

    private void dealModule(String moduleClassName, String methodName, String param) {
        // 模块变化时通过反射重新创建模块实例
        if (nowModuleCls == null || TextUtils.isEmpty(nowModuleName) || !nowModuleName.equals(moduleClassName)) {
            try {
                final Class<?> cls = Class.forName(moduleClassName);
                final Constructor<?> constructor = cls.getConstructor(Activity.class);
                baseWebModule = (BaseWebModule) constructor.newInstance(activity);
                // Set before any method runs, because the module's methods report through this
                // callback.
                baseWebModule.setiWebModuleCB(moduleCB);
                nowModuleCls = (Class<BaseWebModule>) baseWebModule.getClass();
                nowModuleName = moduleClassName;
            } catch (Exception e) {
                e.printStackTrace();
                return;
            }
        }
        try {
            // Parameters are stored on the module first because the reflected method takes no
            // arguments.
            baseWebModule.setParamPojo(param);
            // getDeclaredMethod finds only no-argument methods declared on this exact class. An
            // inherited method or a missing name throws, and the catch only prints the exception.
            Method method = nowModuleCls.getDeclaredMethod(methodName);

            method.invoke(baseWebModule);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void ongetResultInfo(int requestCode, Intent intent) {
        if (baseWebModule != null) {
            baseWebModule.onResultBack(requestCode, intent);
        }
    }

    public void setParam(AbsJs2AppParamPojo param) {
        this.param = param;
    }

    public void onStop() {
        if (baseWebModule != null) {
            baseWebModule.onStop();
        }
    }
}
