/*
 * Connects NewRegisterActivity's fields to its layout. It finds each required view by id under the
 * source view, casts it, and assigns it to the target's field. Clicks on four views are routed to
 * target.onClick through DebouncingOnClickListener. Those four views are kept so that unbind can
 * detach their listeners; unbind then clears every reference and works only once.
 */
package com.obtatro.webapp.health.start.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obtatro.frame.ui.HeaderView;
import com.obtatro.webapp.R;

public class NewRegisterActivity_ViewBinding implements Unbinder {
  /**
   * Becomes null in unbind; a null value marks the bindings as already cleared.
   */
  private NewRegisterActivity target;

  /**
   * These views are kept only so unbind can remove the click listeners set on them.
   */
  private View sendIdentifiCodeView;
  private View registerView;
  private View agreementIconView;
  private View acceptAgreementView;

  @UiThread
  public NewRegisterActivity_ViewBinding(NewRegisterActivity target) {
    // Uses the activity window's decor view as the root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NewRegisterActivity_ViewBinding(final NewRegisterActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing, and the description string names the field and
    // method in that error.
    view = Utils.findRequiredView(source, R.id.send_identifi_code, "field 'mVerifyCodeSend' and method 'onClick'");
    target.mVerifyCodeSend = Utils.castView(view, R.id.send_identifi_code, "field 'mVerifyCodeSend'", TextView.class);
    sendIdentifiCodeView = view;
    // The debouncing listener drops rapid repeat clicks before forwarding the view to the
    // activity's shared onClick switch.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mVerifyCodeTip = Utils.findRequiredViewAsType(source, R.id.register_count_down, "field 'mVerifyCodeTip'", TextView.class);
    target.mIdentifiCode = Utils.findRequiredViewAsType(source, R.id.identifi_code_text, "field 'mIdentifiCode'", EditText.class);
    target.mTel = Utils.findRequiredViewAsType(source, R.id.register_tel, "field 'mTel'", EditText.class);
    target.mPassWord = Utils.findRequiredViewAsType(source, R.id.register_password, "field 'mPassWord'", EditText.class);
    target.mPassWordAgain = Utils.findRequiredViewAsType(source, R.id.register_password_again, "field 'mPassWordAgain'", EditText.class);
    view = Utils.findRequiredView(source, R.id.register, "field 'mRegister' and method 'onClick'");
    target.mRegister = Utils.castView(view, R.id.register, "field 'mRegister'", TextView.class);
    registerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.icon_accept_agreement, "field 'mAgreementIcon' and method 'onClick'");
    target.mAgreementIcon = Utils.castView(view, R.id.icon_accept_agreement, "field 'mAgreementIcon'", ImageView.class);
    agreementIconView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.yhm_et = Utils.findRequiredViewAsType(source, R.id.yhm_et, "field 'yhm_et'", EditText.class);
    target.sfzh_et = Utils.findRequiredViewAsType(source, R.id.sfzh_et, "field 'sfzh_et'", EditText.class);
    target.layoutSMSCode = Utils.findRequiredViewAsType(source, R.id.layout_sms_code, "field 'layoutSMSCode'", LinearLayout.class);
    target.layoutSMSSend = Utils.findRequiredViewAsType(source, R.id.layout_sms_send, "field 'layoutSMSSend'", FrameLayout.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.comnon_toolbar, "field 'mToolbar'", HeaderView.class);
    // This view has no field in the activity; it is bound only for its click.
    view = Utils.findRequiredView(source, R.id.txt_accept_agreement, "method 'onClick'");
    acceptAgreementView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    NewRegisterActivity target = this.target;
    // A second call throws here instead of clearing the bindings again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mVerifyCodeSend = null;
    target.mVerifyCodeTip = null;
    target.mIdentifiCode = null;
    target.mTel = null;
    target.mPassWord = null;
    target.mPassWordAgain = null;
    target.mRegister = null;
    target.mAgreementIcon = null;
    target.yhm_et = null;
    target.sfzh_et = null;
    target.layoutSMSCode = null;
    target.layoutSMSSend = null;
    target.mToolbar = null;

    // Removing the listeners releases the anonymous classes that hold a reference to the activity.
    sendIdentifiCodeView.setOnClickListener(null);
    sendIdentifiCodeView = null;
    registerView.setOnClickListener(null);
    registerView = null;
    agreementIconView.setOnClickListener(null);
    agreementIconView = null;
    acceptAgreementView.setOnClickListener(null);
    acceptAgreementView = null;
  }
}
