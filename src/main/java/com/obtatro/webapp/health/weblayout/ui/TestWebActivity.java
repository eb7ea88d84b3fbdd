/*
 * Activity version of the same test page, built on BaseWebActivity with itself as context. init
 * builds the loading dialog, sets up the WebView with a CommonJsInteraction and chrome client,
 * starts loading webUri1, registers the recording-action receiver that toggles tvAlert, then hides
 * the soft keyboard and styles the status bar. The chrome client's first full-progress report
 * dismisses the dialog and runs dealLoginSuccess, and a report of 10 sets the back flag; file
 * choosers get the file named by this activity's webVM. Back follows web history while the flag is
 * "0" and finishes the activity otherwise.
 */
package com.obtatro.webapp.health.weblayout.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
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
import com.obtatro.webapp.fastandroid.Util.UriHelper;
import com.obtatro.webapp.fastandroid.webui.base.BaseWebActivity;
import com.obtatro.webapp.fastandroid.webui.config.H5ConstsConfig;
import com.obtatro.webapp.fastandroid.webui.interaction.CommonJsInteraction;
import com.obtatro.webapp.fastandroid.webui.module.WebVM;

import java.io.File;

public class TestWebActivity extends BaseWebActivity<FragmentWebviewLayoutBinding>
		implements H5ConstsConfig {
	String webUri1 = UriHelper.baseHTML + "index.html?openId=feaewf234y3yj578gerg4Ge2";
	/**
	 * Index 0 shows the alert and index 1 hides it in the receiver.
	 */
	String[] actions = {ACTION_RECORDING_START, ACTION_RECORDING_STOP};

	Activity context;
	FragmentWebviewLayoutBinding mBinding;
	CommonJsInteraction jsInteraction;
	//webview 加载等待的遮罩
	BuildBean buildBean;

	@Override
	protected int setWebLayoutId() {
		return R.layout.fragment_webview_layout;
	}


	@Override
	protected void init(Bundle savedInstanceState) {
		// setWebview needs mBinding and context, and getWebUrl needs buildBean, so these
		// assignments come first.
		super.init(savedInstanceState);
		mBinding = getBinding();
		context = this;

		buildBean = DialogUIUtils.showLoading(context, "正在加载页面", false, true, true, false);

		setWebview();
		getWebUrl();
		setReceiver();

		// Keeps the soft keyboard hidden when the window opens; this runs after the load has been
		// started.
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
		StatusBarUtil.setStatusBarColor(this, Color.WHITE);
		StatusBarUtil.setStatusBarLightMode(this, true);
	}

	private void setWebview() {
		jsInteraction = new CommonJsInteraction(context, mBinding.webLayout);
		initWebView(context, mBinding.webLayout, jsInteraction);
		setWebChromeClient();
	}

	private void getWebUrl() {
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
		if (jsInteraction != null) {
			String s = jsInteraction.getAppDeaBack();
			L.d("app返回测试-点击返回时：" + s);
			// A "0" flag steps the WebView back without checking canGoBack; otherwise finish is
			// called directly rather than super.onBackPressed.
			if (s.equals("0")) {
				mBinding.webLayout.goBack();
				return;
			}
		}
		finish();
	}

	/**
	 * Guards the one-time dialog dismissal and dealLoginSuccess call for this activity instance.
	 */
	private boolean successLoadPage = false;
	/**
	 * Read by onShowFileChooser for the recorded file name; dealLoginSuccess runs on a separate
	 * new WebVM, so state set there is not this field's.
	 */
	public WebVM webVM = new WebVM();

	private void setWebChromeClient() {
		setChromeClient(new WebChromeClient() {

			@Override
			public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
				// The cast always holds because context is this activity. An empty name or a missing
				// file answers no file, so that WebView can open the next chooser.
				String fileName = ((TestWebActivity) context).webVM.getRecordFileName();
				if (!TextUtils.isEmpty(fileName)) {
					File f = new File(fileName);
					if (f.exists()) {
						Uri u = Uri.fromFile(f);
						filePathCallback.onReceiveValue(new Uri[]{u});
						return true;
					}
				}
				filePathCallback.onReceiveValue(null);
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
						new WebVM().dealLoginSuccess(jsInteraction.getiWebModuleCB());
					}
				} else if (newProgress == 10) {
					//返回前置逻辑
					if (jsInteraction != null) {
						jsInteraction.setAppDeaBack("0");
						L.e("app返回测试-加载页面时：" + jsInteraction.getAppDeaBack());
					}
				}
			}
		});
	}

}
