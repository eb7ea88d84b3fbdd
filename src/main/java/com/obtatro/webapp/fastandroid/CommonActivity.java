/*
 * Shows one page, chosen by the static name CommonField.obj, inside an activity with a shared
 * header bar. init applies the keyboard workaround first, then initFragment, then initHeader.
 * initFragment adds the matching fragment to commonContent, or shows a toast when no page matches.
 * initHeader sets the title from CommonField.appTitle and makes the left button close the
 * activity. Activity results are passed on to the first fragment, and back presses go to
 * BackHandlerHelper before the default handling.
 */
package com.obtatro.webapp.fastandroid;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;

import butterknife.BindView;

import com.obtatro.frame.core.AbsActivity;
import com.obtatro.frame.core.AbsFragment;
import com.obtatro.frame.ui.HeaderView;
import com.obtatro.frame.util.StringUtil;
import com.obtatro.frame.util.show.T;
import com.obtatro.webapp.R;
import com.obtatro.webapp.databinding.ActivityCommoLayoutBinding;
import com.obtatro.webapp.fastandroid.config.CommonField;
import com.obtatro.webapp.fastandroid.helper.BackHandlerHelper;
import com.obtatro.webapp.fastandroid.webui.module.WebVM;
import com.obtatro.webapp.fastandroid.webui.util.AndroidBug5497Workaround;
import com.obtatro.webapp.health.owner.set.view.AboutUSFragment;
import com.obtatro.webapp.health.owner.set.view.FeedbackFragment;
import com.obtatro.webapp.health.owner.set.view.ModifyPswFragment;
import com.obtatro.webapp.health.owner.set.view.OwnerSetsFragment;
import com.obtatro.webapp.health.owner.set.view.UpdateFragment;
import com.obtatro.webapp.health.weblayout.ui.TestWeb1Fragment;
import com.obtatro.webapp.health.weblayout.ui.TestWebFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 功能描述：公共页面
 */
public class CommonActivity extends AbsActivity<ActivityCommoLayoutBinding> {
    /**
     * Set by CommonActivity_ViewBinding. initFragment and initHeader dereference it, so it must be
     * bound before init reaches them.
     */
    @BindView(R.id.comnon_toolbar)
    HeaderView mToolbar;
    /**
     * Fetched on first use in initFragment. showFragment relies on it already being set.
     */
    FragmentManager fm;
    /**
     * Each matching switch case adds exactly one fragment, so after initFragment the list holds
     * one page or none.
     */
    List<AbsFragment> mFragments = new ArrayList<>();
    public WebVM webVM = new WebVM();

    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        AndroidBug5497Workaround.assistActivity(this);//解决当键盘弹出的时候，输入框被遮挡
        // The page is chosen before the header is set up, so the title is still set for the web
        // pages whose toolbar is hidden.
        initFragment();
        initHeader();
    }

    void initHeader() {
        mToolbar.setHeader(CommonField.appTitle);
        mToolbar.setOnLeftListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    CommonActivity.this.finish();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    void initFragment() {
        // CommonField.obj names the page to open. When it is empty or names no page here, only a
        // toast appears and no fragment is added.
        if (StringUtil.IsEmpty((CommonField.obj))) {
            T.showShort(getApplicationContext(), "暂无此功能");
        } else {
            switch (CommonField.obj) {
                case "TestWeb1Fragment":
                    // The two web pages hide the shared header bar entirely.
                    mToolbar.setVisibility(View.GONE);
                    mFragments.add(TestWeb1Fragment.newInstance());
                    break;
                case "TestWebFragment":
                    mToolbar.setVisibility(View.GONE);
                    mFragments.add(TestWebFragment.newInstance());
                    break;
                case "OwnerSetsFragment":
                    mFragments.add(OwnerSetsFragment.newInstance());
                    break;
                case "AboutUSFragment":
                    mFragments.add(AboutUSFragment.newInstance());
                    break;
                case "FeedbackFragment":
                    mFragments.add(FeedbackFragment.newInstance());
                    break;
                case "UpdateFragment":
                    mFragments.add(UpdateFragment.newInstance());
                    break;
                case "ModifyPswFragment":
                    mFragments.add(ModifyPswFragment.newInstance());
                    break;
                default:
                    T.showShort(getApplicationContext(), "暂无此功能");
                    // Returns before any transaction, which leaves mFragments empty and the
                    // container blank.
                    return;
            }

            if (fm == null) fm = getSupportFragmentManager();
            FragmentTransaction ft = fm.beginTransaction();
            // Each fragment is added under the same tag in one committed transaction.
            for (int i = 0; i < mFragments.size(); i++) {
                ft.add(R.id.commonContent, mFragments.get(i), "0");
            }
            ft.commit();

            // The list is non-empty here, because every case that does not return adds a fragment.
            // replace then makes that first fragment the content of commonContent.
            showFragment(mFragments.get(0));//默认为0
        }

    }

    @Override
    protected void dataCallback(int result, Object obj) {

    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_commo_layout;
    }


    private void showFragment(AbsFragment fragment) {
        // Needs fm to be set, which initFragment does before calling this.
        fm.beginTransaction().replace(R.id.commonContent, fragment).commit();
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handles the action-bar home button by closing the activity, like the header's left
        // button does.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        } else {
            return super.onOptionsItemSelected(item);
        }
    }

    //将onActivityResult回调转给第一个Fragment
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        try {
            // If no page matched, the list is empty and get(0) throws. The exception is only
            // printed.
            mFragments.get(0).onActivityResult(requestCode, resultCode, data);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // 拦截系统 back 按键处理 后退逻辑
    @Override
    public void onBackPressed() {
        // BackHandlerHelper gets the back press first. The default back behaviour runs only when
        // it returns false.
        if (!BackHandlerHelper.handleBackPress(this)) {
            super.onBackPressed();
        }
    }

    @Override
    public void finish() {
        super.finish();
        // Requests that the soft keyboard stay hidden as the activity closes.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
    }
}
