/*
 * Checks for and installs app updates. init builds a DownLoadRunnable for UriHelper.getApp and a
 * VersionModule; setViews then asks for install permission if it is missing, stores the local
 * version code and shows the local version name. When dataCallback receives 0xb2, it opens the
 * install-permission settings on Android O and later. The check button fetches the server version,
 * and a higher integer code opens the module's update dialog. A RESULT_OK return from the
 * install-permission screen rechecks the permission and starts installing the APK.
 */
package com.obtatro.webapp.health.owner.set.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.view.View;

import com.obtatro.dialogui.DialogUIUtils;
import com.obtatro.dialogui.bean.BuildBean;
import com.obtatro.frame.module.AbsModule;
import com.obtatro.webapp.R;
import com.obtatro.webapp.databinding.FragmentUpdateBinding;
import com.obtatro.webapp.fastandroid.Util.DownLoadRunnable;
import com.obtatro.webapp.fastandroid.Util.UriHelper;
import com.obtatro.webapp.fastandroid.frame.base.BaseFragment;
import com.obtatro.webapp.health.home.message.tool.CommonDialog;
import com.obtatro.webapp.health.owner.set.module.VersionModule;
import com.obtatro.webapp.health.owner.set.pojo.AppVersion;

public class UpdateFragment extends BaseFragment<FragmentUpdateBinding> {
	FragmentUpdateBinding mBinding;
	AppVersion appVersion;
	Context mContext;
	BuildBean buildBean;
	int versionCode;
	DownLoadRunnable downLoadRunnable;
	VersionModule versionModule;
	public static UpdateFragment newInstance() {
		Bundle args = new Bundle();
		UpdateFragment fragment = new UpdateFragment();
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	protected int setLayoutId() {
		return R.layout.fragment_update;
	}

	@Override
	protected void init(Bundle savedInstanceState) {
		super.init(savedInstanceState);
		mContext=getActivity();
		mBinding =getBinding();
		DialogUIUtils.init(mContext);
		// The runnable is given the download address and the app name from resources, and it is
		// shared by the permission check, the update dialog and the install step.
		downLoadRunnable = new DownLoadRunnable(mContext,
				UriHelper.getApp,
				mContext.getResources().getString(R.string.app_name));
		versionModule = new VersionModule(mContext);
		setViews();
	}

	private void setViews() {
		// A missing install permission only shows the dialog; the version check can still be used.
		if(!versionModule.checkHasPermission(getActivity(), downLoadRunnable)){
			showGetPermissionDialog();
		}
		// The local code is kept here for comparison with the server's code later.
		versionCode=versionModule.getVersionCode();
		mBinding.tvUpdateVisionName.setText(versionModule.getVersionName());
		mBinding.tvUpdateCheck.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				getAppVision();
			}
		});
	}
	private void showGetPermissionDialog(){
		CommonDialog dialog=new CommonDialog(this,"温馨提示","您的设备需要获取安装权限，否则无法自动安装哦，去设置权限吧？","AUTO_INSTALL");
		dialog.show(getFragmentManager(),"温馨提示");
	}

	@Override
	protected void dataCallback(int result, Object obj) {
		switch (result){
			case 0xb2:
				// The settings screen is opened only on API 26 and above; older versions do
				// nothing.
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
					downLoadRunnable.startInstallPermissionSettingActivity(getActivity());
				}
				break;

		}
	}

	private void getAppVision() {
		// A loading dialog stays up until success, fail or error dismisses it.
		buildBean = DialogUIUtils.showLoading(mContext, "正在获取数据...", false, true, true, false);
		buildBean.show();
		getModule(VersionModule.class, new AbsModule.OnCallback() {
			@Override
			public void onSuccess(int result, Object success) {
				DialogUIUtils.dismiss(buildBean);
				appVersion=(AppVersion) success;
				if(appVersion!=null){
					try {
						// The server code is compared as an integer: "35" against a local 34 opens
						// the update dialog, "34" shows "已是最新版本", and "3.5" throws
						// NumberFormatException and shows a toast.
						int serverVersionCode=Integer.parseInt(appVersion.version_code);
						if(serverVersionCode>versionCode){
							versionModule.initDialog(getActivity(),appVersion,downLoadRunnable);
						}else {
							mBinding.tvUpdateCheck.setText("已是最新版本");
						}
					}catch (NumberFormatException exception){
						exception.printStackTrace();
						DialogUIUtils.showToast("版本信息获取失败");
					}

				}else {
					DialogUIUtils.showToast("版本信息获取失败");
				}
			}

			@Override
			public void onFail(int result, Object msg) {
				DialogUIUtils.dismiss(buildBean);
				DialogUIUtils.showToast("版本信息获取失败");
			}

			@Override
			public void onError(int result, Object error) {
				// On error the dialog is only dismissed, and no message is shown.
				DialogUIUtils.dismiss(buildBean);
			}

		}).getVersion();
	}
	@RequiresApi(api = Build.VERSION_CODES.O)
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only a RESULT_OK return with REQUEST_CODE_APP_INSTALL leads to the install step, and
		// only if the permission is now granted.
		if (resultCode == Activity.RESULT_OK) {
			if (requestCode == DownLoadRunnable.REQUEST_CODE_APP_INSTALL) {
				try {
					if (downLoadRunnable != null) {
						boolean hasInstallPermission = downLoadRunnable.isHasInstallPermissionWithO(getActivity());
						if (hasInstallPermission) {
							downLoadRunnable.startInstallApk(getActivity());
						}
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
	}

}
