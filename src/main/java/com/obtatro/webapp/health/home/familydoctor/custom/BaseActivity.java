/*
 * Gives family-doctor screens a shared loading dialog, header wiring and a module factory.
 * initBaseNet shows the dialog and then calls the subclass's getData, which has to call
 * loadComplete when its request ends. The loading field keeps at most one dialog open at a time.
 * The title and back helpers look up the header by id, so they only take effect after the subclass
 * has set its content view.
 */
package com.obtatro.webapp.health.home.familydoctor.custom;

import android.content.Context;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import com.obtatro.dialogui.DialogUIUtils;
import com.obtatro.dialogui.bean.BuildBean;
import com.obtatro.frame.module.AbsModule;
import com.obtatro.frame.ui.HeaderView;
import com.obtatro.webapp.R;

/**
 * 功能描述: 家庭医生等页面的基类。子类自己 setContentView 和 ButterKnife.bind，
 * 标题栏是布局里的 HeaderView（comnon_toolbar），请求前后显示/关闭加载框
 */
public abstract class BaseActivity extends AppCompatActivity {

    /**
     * Non-null from loadStart until loadComplete. Clearing it lets the next loadStart open a new
     * dialog.
     */
    private BuildBean loading;

    /**
     * 发起页面请求
     */
    protected abstract void getData();

    protected void initBaseNet() {
        loadStart();
        getData();
    }

    protected void loadStart() {
        // A second loadStart before loadComplete does nothing, so overlapping requests share one
        // dialog, and the first loadComplete closes it.
        if (loading == null) {
            loading = DialogUIUtils.showLoading(this, "正在获取数据...", false, true, false, true);
            loading.show();
        }
    }

    protected void loadComplete() {
        if (loading != null) {
            DialogUIUtils.dismiss(loading);
            loading = null;
        }
    }

    protected void initTitleBar(String title, View.OnClickListener rightListener) {
        HeaderView header = (HeaderView) findViewById(R.id.comnon_toolbar);
        // Null when the layout has no comnon_toolbar. In that case nothing is wired and no error
        // is raised.
        if (header != null) {
            header.setHeader(title);
            header.setOnRightListener(rightListener);
        }
    }

    protected void initBackEvent() {
        HeaderView header = (HeaderView) findViewById(R.id.comnon_toolbar);
        if (header != null) {
            header.setOnLeftListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
        }
    }

    /**
     * Creates the module through its public constructor that takes a Context, passing this
     * activity, then attaches the callback. A module class without such a constructor fails with
     * IllegalArgumentException, which wraps the reflection error.
     */
    protected <M extends AbsModule> M getModule(Class<M> cls, AbsModule.OnCallback callback) {
        try {
            M module = cls.getConstructor(Context.class).newInstance(this);
            module.setCallback(callback);
            return module;
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException("cannot create module " + cls.getName(), e);
        }
    }
}
