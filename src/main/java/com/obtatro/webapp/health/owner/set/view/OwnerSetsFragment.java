/*
 * Builds the owner settings menu. Each row opens a page by passing a fragment class name and a
 * title to CommonField.init and then starting CommonActivity; changing the phone only shows a
 * notice. Exit opens a CommonDialog owned by this fragment. When dataCallback receives 0xa5, it
 * blanks the saved login user name and password, starts LoginActivity and finishes all activities
 * through the frame.
 */
package com.obtatro.webapp.health.owner.set.view;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.obtatro.dialogui.DialogUIUtils;
import com.obtatro.frame.core.AbsFrame;
import com.obtatro.frame.util.SharedPMananger;
import com.obtatro.webapp.R;
import com.obtatro.webapp.databinding.FragmentOwnerSetsBinding;
import com.obtatro.webapp.fastandroid.CommonActivity;
import com.obtatro.webapp.fastandroid.application.CommonApplication;
import com.obtatro.webapp.fastandroid.config.CommonField;
import com.obtatro.webapp.fastandroid.config.DBDataKey;
import com.obtatro.webapp.fastandroid.frame.base.BaseFragment;
import com.obtatro.webapp.health.home.message.tool.CommonDialog;
import com.obtatro.webapp.health.start.activity.LoginActivity;

public class OwnerSetsFragment extends BaseFragment<FragmentOwnerSetsBinding> implements View.OnClickListener{
    private FragmentOwnerSetsBinding binding;
    @Override
    protected int setLayoutId() {
        return R.layout.fragment_owner_sets;
    }
    public static OwnerSetsFragment newInstance() {
        Bundle args = new Bundle();
        OwnerSetsFragment fragment = new OwnerSetsFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        binding=getBinding();
        DialogUIUtils.init(getContext());
        // The fragment itself listens to all six rows, and onClick picks the action by view id.
        binding.tvSetsModifyPaw.setOnClickListener(this);
        binding.tvSetsAboutApp.setOnClickListener(this);
        binding.tvSetsChangePhone.setOnClickListener(this);
        binding.tvSetsExit.setOnClickListener(this);
        binding.tvSetsFeedback.setOnClickListener(this);
        binding.tvSetsUpdate.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Any exception thrown while navigating is caught and dropped without a message.
        try {
            switch (v.getId()){
                case R.id.tv_sets_about_app:
                    // The fragment class name and page title are stored before CommonActivity
                    // starts; the same pattern is repeated for feedback, password management and
                    // version update.
                    CommonField.init("AboutUSFragment", "关于我们", false);
                    startActivity(new Intent(CommonApplication.getIntanceContext(), CommonActivity.class));
                    break;
                case R.id.tv_sets_change_phone:
                    DialogUIUtils.showToast("暂未开放，敬请期待");
                    break;
                case R.id.tv_sets_exit:
                    exitApp();
                    break;
                case R.id.tv_sets_feedback:
                    CommonField.init("FeedbackFragment", "反馈", false);
                    startActivity(new Intent(getContext(), CommonActivity.class));
                    break;
                case R.id.tv_sets_modify_paw:
                    CommonField.init("ModifyPswFragment", "密码管理", false);
                    startActivity(new Intent(CommonApplication.getIntanceContext(), CommonActivity.class));
                    break;
                case R.id.tv_sets_update:
                    CommonField.init("UpdateFragment", "版本更新", false);
                    startActivity(new Intent(getContext(), CommonActivity.class));
                    break;
                default:
                    break;
            }
        }catch (Exception e){}

    }
    void exitApp(){
        // The dialog is given this fragment as its owner, the tag "exist" and a confirmation
        // message.
        CommonDialog dialog=new CommonDialog(this,"温馨提示","确定要退出吗？","exist");
        dialog.show(getFragmentManager(),"温馨提示");
    }
    @Override
    protected void dataCallback(int result, Object obj) {
        // Result codes other than 0xa5 are ignored.
        switch (result){
            case 0xa5:
                // 清空用户名和密码
                SharedPMananger.put(getActivity(), DBDataKey.SHARED_KEY_LOGIN_USERNAME, "");
                SharedPMananger.put(getActivity(), DBDataKey.SHARED_KEY_LOGIN_PASSWORD, "");

                startActivity(new Intent(getActivity(), LoginActivity.class));
                AbsFrame.getInstance().finishAllActivity();
                break;
        }
    }
}
