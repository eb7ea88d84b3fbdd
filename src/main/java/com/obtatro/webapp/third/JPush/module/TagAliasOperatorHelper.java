/*
 * Lazy singleton that forwards one alias or tag operation to JPushInterface together with the
 * caller's sequence number.
 */
package com.obtatro.webapp.third.JPush.module;

import android.content.Context;

import java.util.Set;

import cn.jpush.android.api.JPushInterface;

/**
 * Sends alias and tag operations to JPush. Each operation carries its own sequence number, which
 * JPush hands back with the result. The only action the app sends is 2, set.
 */
public class TagAliasOperatorHelper {
    /**
     * Public and static, so every caller shares one counter; this class never changes it.
     */
    public static int sequence = 1;

    private static TagAliasOperatorHelper instance;

    public static synchronized TagAliasOperatorHelper getInstance() {
        if (instance == null) {
            instance = new TagAliasOperatorHelper();
        }
        return instance;
    }

    /**
     * The sequence parameter hides the static field, so the caller chooses which number is sent.
     */
    public void handleAction(Context context, int sequence, TagAliasBean tagAliasBean) {
        // isAliasAction picks setAlias with alias; otherwise setTags sends the tag set.
        if (tagAliasBean.isAliasAction) {
            JPushInterface.setAlias(context, sequence, tagAliasBean.alias);
        } else {
            JPushInterface.setTags(context, sequence, tagAliasBean.tags);
        }
    }

    public static class TagAliasBean {
        public int action;
        public Set<String> tags;
        public String alias;
        public boolean isAliasAction;
    }
}
