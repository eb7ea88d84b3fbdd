/*
 * Web fragment for a test page, built on BaseWebFragment. init takes the binding and host
 * activity, builds a loading dialog, wires a CommonJsInteraction into the WebView with a custom
 * chrome client, starts loading webUri1, and registers a receiver for the two recording actions
 * that shows or hides tvAlert. The chrome client dismisses the dialog and runs dealLoginSuccess
 * once, sets the jsInteraction back flag at progress 10, and answers file choosers with the host's
 * recorded file. onBackPressed reads that flag to choose between stepping back in the page and
 * finishing the host.
 */
package com.obtatro.webapp.health.weblayout.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.obtatro.dialogui.DialogUIUtils;
import com.obtatro.dialogui.bean.BuildBean;
import com.obtatro.frame.util.show.L;
import com.obtatro.webapp.R;
import com.obtatro.webapp.databinding.FragmentWebviewLayoutBinding;
import com.obtatro.webapp.fastandroid.CommonActivity;
import com.obtatro.webapp.fastandroid.webui.base.BaseWebFragment;
import com.obtatro.webapp.fastandroid.webui.config.H5ConstsConfig;
import com.obtatro.webapp.fastandroid.webui.interaction.CommonJsInteraction;
import com.obtatro.webapp.fastandroid.webui.module.WebVM;

import java.io.File;
import com.obtatro.webapp.fastandroid.Util.UriHelper;

public class TestWeb1Fragment extends BaseWebFragment<FragmentWebviewLayoutBinding>
		implements H5ConstsConfig {
	String webUri = UriHelper.testWebUrl + "ios_android/index.html";
	String webUri2 = "file:///android_asset/www/test.html";
	String webUri3 = "https://www.baidu.com";
	String webUri4 = "https://www.jianshu.com";
	String webUri1 = UriHelper.testWebUrl + "hybrid_app/index.html?openId=OPEN_ID_PLACEHOLDER";
	/**
	 * Order matters: the receiver treats index 0 as show-alert and index 1 as hide-alert.
	 */
	String[] actions = new String[]{ACTION_RECORDING_START, ACTION_RECORDING_STOP};

	/**
	 * The host activity; onShowFileChooser casts it to CommonActivity, so hosting this fragment
	 * elsewhere throws ClassCastException when a page asks for a file.
	 */
	Activity context;
	FragmentWebviewLayoutBinding mBinding;
	CommonJsInteraction jsInteraction;
	//webview 加载等待的遮罩
	BuildBean buildBean;

	@Override
	protected int setWebLayoutId() {
		return R.layout.fragment_webview_layout;
	}

	public static TestWeb1Fragment newInstance() {

		Bundle args = new Bundle();

		TestWeb1Fragment fragment = new TestWeb1Fragment();
		fragment.setArguments(args);
		return fragment;
	}


	@Override
	public void onHiddenChanged(boolean hidden) {
		super.onHiddenChanged(hidden);
	}

	@Override
	protected void init(Bundle savedInstanceState) {
		// Binding and context are set first because setWebview uses both; the dialog exists before
		// getWebUrl calls show on it, and the chrome client is in place before the load starts.
		super.init(savedInstanceState);
		mBinding = getBinding();
		context = getActivity();

		buildBean = DialogUIUtils.showLoading(getActivity(), "正在加载页面", false, true, true, false);

		setWebview();
		getWebUrl();
		setReceiver();
	}

	private void setWebview() {
		jsInteraction = new CommonJsInteraction(context, mBinding.webLayout);
		initWebView(context, mBinding.webLayout, jsInteraction);
		setWebChromeClient();
	}

	private void getWebUrl() {
		// Always true: the literal suffix keeps webUri1 non-empty.
		if (!TextUtils.isEmpty(webUri1)) {
			startLoadPage(webUri1);
			buildBean.show();
		}
	}

	private void setReceiver() {
		registerReceiver(actions, new WebReceiverCB() {
			@Override
			public void onReceive(Context context, Intent intent) {
				String action = intent.getAction();
				// Any other action leaves tvAlert as it is.
				if (actions[0].equals(action)) {
					mBinding.tvAlert.setVisibility(View.VISIBLE);
				} else if (actions[1].equals(action)) {
					mBinding.tvAlert.setVisibility(View.GONE);
				}
			}
		});
	}

	@Override
	protected void dataCallback(int result, Object obj) {
	}

	@Override
	public boolean onBackPressed() {
		if (jsInteraction != null) {
			String s = jsInteraction.getAppDeaBack();
			L.i("app返回测试-点击返回时：" + s);
			// Only "0" routes Back into WebView history, returning true without checking
			// canGoBack; otherwise the host activity is finished and false returned.
			if (s.equals("0")) {
				mBinding.webLayout.goBack();
				return true;
			}
		}
		getActivity().finish();
		return false;
	}

	private void goBack() {
		if (mBinding.webLayout != null && mBinding.webLayout.canGoBack()) {
			mBinding.webLayout.goBack();
		} else {
			getActivity().finish();
		}
	}

	/**
	 * Makes the dialog dismissal and dealLoginSuccess run once per fragment instance, on the first
	 * report of 100; later page loads skip them.
	 */
	private boolean successLoadPage = false;

	private void setWebChromeClient() {
		setChromeClient(new WebChromeClient() {

			@Override
			public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
				String fileName = ((CommonActivity) context).webVM.getRecordFileName();
				File f = TextUtils.isEmpty(fileName) ? null : new File(fileName);
				if (f != null && f.exists()) {
					Uri u = Uri.fromFile(f);
					filePathCallback.onReceiveValue(new Uri[]{u});
				} else {
					filePathCallback.onReceiveValue(null);
				}
				// Returning true tells WebView the request is handled here, so no system chooser
				// opens. The recorded file is offered only if it exists; otherwise the answer is
				// no file, so that WebView can open the next chooser.
				return true;
			}

			@Override
			public void onReceivedTitle(WebView view, String title) {
			}

			@Override
			public void onProgressChanged(WebView view, int newProgress) {
				super.onProgressChanged(view, newProgress);
				if (newProgress == 100) {
					//统一处理用户在一些webView登录成功根据新功能页面跳转
					if (!successLoadPage) {
						successLoadPage = true;
						DialogUIUtils.dismiss(buildBean);
						// A fresh WebVM, not the host's webVM, handles this, given the
						// interaction's module callback.
						new WebVM().dealLoginSuccess(jsInteraction.getiWebModuleCB());
					}
				} else if (newProgress == 10) {
					//返回前置逻辑
					if (jsInteraction != null) {
						jsInteraction.setAppDeaBack("0");
						L.i("app返回测试-加载页面时：" + jsInteraction.getAppDeaBack());
					}
				}
			}
		});
	}

}
