/*
 * Hosts a web page inside a BaseWebFragment and loads the URL that the host activity passed in its
 * "weburl" intent extra. init runs in a fixed order: it captures the binding and activity, styles
 * the status bar white_f7 with dark icons, initializes the web view, then loads the page. The
 * status bar styling is reapplied whenever the fragment is shown again.
 */
package com.obtatro.webapp.health.weblayout.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.obtatro.frame.util.ResourceUtil;
import com.obtatro.frame.util.StatusBarUtil;
import com.obtatro.webapp.R;
import com.obtatro.webapp.databinding.FragmentWebviewLayoutBinding;
import com.obtatro.webapp.fastandroid.webui.base.BaseWebFragment;
import com.obtatro.webapp.fastandroid.webui.interaction.CommonJsInteraction;
import com.obtatro.webapp.fastandroid.Util.UriHelper;

/**
 * 内置界面（根据url判断内置货页面）
 */

public class TestWebFragment extends BaseWebFragment<FragmentWebviewLayoutBinding> {

    FragmentWebviewLayoutBinding mBinding;
    Activity context;

    CommonJsInteraction jsInteraction;
    /**
     * Replaced in getWebUrl whenever the activity has an intent, so this initial value is kept
     * only when there is no intent at all.
     */
    String webUri=UriHelper.testWebUrl + "ios_android/index.html";
    String weburl1=UriHelper.testWeb2Url + "#/onlineClinic";


    @Override
    protected int setWebLayoutId() {
        return R.layout.fragment_webview_layout;
    }

    @Override
    protected void dataCallback(int result, Object obj) {

    }

    /**
     * The Bundle is attached empty; this fragment never reads any arguments.
     */
    public static TestWebFragment newInstance() {
        Bundle args = new Bundle();
        TestWebFragment fragment = new TestWebFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // The bar is restyled only when the fragment becomes visible, so returning to it restores
        // its colors, not just the first init.
        if (!hidden) {
            StatusBarUtil.setStatusBarColor(getActivity(), ResourceUtil.getColor(R.color.white_f7));
            StatusBarUtil.setStatusBarLightMode(getActivity(), true);
        }
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);

        mBinding = getBinding();
        // Must be set before setWebview and getWebUrl run, because both use context directly.
        context = getActivity();

        StatusBarUtil.setStatusBarColor(getActivity(), getResources().getColor(R.color.white_f7));
        StatusBarUtil.setStatusBarLightMode(getActivity(), true);

        setWebview();
        getWebUrl();
    }

    private void setWebview() {
        initWebView(context, mBinding.webLayout);
    }

    private void getWebUrl(){
        Intent intent = context.getIntent();
        if (intent != null) {
            // A missing extra returns null and overwrites the default URL; isEmpty treats null and
            // "" alike, so then nothing loads.
            webUri = intent.getStringExtra("weburl");
            if (!TextUtils.isEmpty(webUri)){
                startLoadPage(webUri);
            }
        }
    }

}
