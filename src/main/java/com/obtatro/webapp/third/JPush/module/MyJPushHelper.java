/*
 * Wraps the JPush SDK in one shared helper. initJPush stores the context and starts the SDK. The
 * alias and tag setters then build a TagAliasBean and pass it to TagAliasOperatorHelper together
 * with a fresh sequence number. The no-argument setters read their values from
 * CommonField.baseUser, so a user must be stored there first. initJPush must run before any
 * setter, because every request passes the stored context on.
 */
package com.obtatro.webapp.third.JPush.module;

import android.content.Context;
import android.text.TextUtils;

import cn.jpush.android.api.JPushInterface;

import com.obtatro.frame.util.show.L;
import com.obtatro.webapp.fastandroid.Util.PasswordUtil;
import com.obtatro.webapp.fastandroid.config.AppRunConfig;
import com.obtatro.webapp.fastandroid.config.CommonField;

import java.util.LinkedHashSet;
import java.util.Set;

public class MyJPushHelper {
    private Context mContext;

    private static MyJPushHelper instance;
    /**
     * Creates the single instance lazily; it is synchronized so that concurrent first calls cannot
     * build two instances.
     */
    public static synchronized MyJPushHelper getInstance(){
        if (instance == null)
            instance = new MyJPushHelper();
        return instance;
    }




    public void initJPush(Context context){
        // This context is kept for every later alias or tag request; if this method has not run,
        // handleAction receives null.
        this.mContext = context;

        //初始化JPush
        JPushInterface.setDebugMode(AppRunConfig.isDebug);     //设置开启日志,发布时请关闭日志
        JPushInterface.init(mContext);     		// 初始化 JPush
    }

    /**
     *
     * @param alias 别名
     */
    public void setJpushAlias(String alias){
        // A null or empty alias is ignored and no request is sent.
        if (!TextUtils.isEmpty(alias)){
            dealTagAliasAction(2, null,alias , true);
        }
    }
    
    public void setJpushAlias(){
        // The alias comes from the current user; for a WebUser this is emUserName.
        if (CommonField.baseUser !=null && !TextUtils.isEmpty(CommonField.baseUser.getJPushAlias())){
            dealTagAliasAction(2, null,CommonField.baseUser.getJPushAlias() , true);
        }
    }

    public void setJpushTags(){
        if (CommonField.baseUser !=null && !TextUtils.isEmpty(CommonField.baseUser.getJPushTags())){
            // The whole getJPushTags() string becomes one tag and is not split.
            Set<String> tagSet = new LinkedHashSet<String>();
            tagSet.add(CommonField.baseUser.getJPushTags());
            dealTagAliasAction(2,tagSet,null,false);

        }
    }

    private void dealTagAliasAction(int action, Set<String> tags,String aliasName,boolean isAliasAction) {
        TagAliasOperatorHelper.TagAliasBean tagAliasBean = new TagAliasOperatorHelper.TagAliasBean();
        tagAliasBean.action = action;
        // Each call increments the shared static counter, and the new value is used as this
        // request's sequence.
        TagAliasOperatorHelper.sequence++;
        // Only one of alias or tags is filled in, and isAliasAction tells the handler which one to
        // use.
        if (isAliasAction){
            tagAliasBean.alias = aliasName;//设置别名
        }else {
            tagAliasBean.tags = tags;
        }
        tagAliasBean.isAliasAction = isAliasAction;
        TagAliasOperatorHelper.getInstance().handleAction(mContext, TagAliasOperatorHelper.sequence, tagAliasBean);
    }



    /**
     * 提示字符串数组，构建标签值
     * @param sArray 标签数组
     * @return 标签集合，有不合格标签或为空时返回 null
     */
    private Set<String> getTagsBySet(String[] sArray){
        Set<String> tagSet = new LinkedHashSet<String>();
        for(String sTagItme : sArray) {
            if (!PasswordUtil.isValidByJPushTag(sTagItme)) {
                L.e("极光日志：标签格式不合格（只能为数字、英文字母和中文）");
                tagSet = null;
                return tagSet;
            }
            tagSet.add(sTagItme);
        }

        if (tagSet.isEmpty()){
            L.e("极光日志：标签获取为空）");
            tagSet = null;
        }
        return tagSet;
    }

}
