/*
 * Wires LoginActivity to its layout. The constructor assigns twelve view fields and sets nine
 * debounced click listeners that all call target.onClick, and it keeps each clickable view in its
 * own field. unbind later reverses both steps. The nine ids match LoginActivity's @OnClick list,
 * and the layout must contain all of them, including ids the activity never stores as fields.
 */
package com.pro.huiben.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pro.huiben.R;
import com.pro.huiben.view.EditText_Phone;

/**
 * Binds LoginActivity's views and click handlers by resource id. Every lookup is required,
 * so a missing id or a wrong view type throws while binding instead of leaving a null field.
 */
public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  /**
   * Views that have click listeners are kept so unbind can detach those listeners later.
   */
  private View view7f0900c2;

  /**
   * Holds the use_other_zhanghao view.
   */
  private View view7f090305;

  /**
   * Holds the fanhui_login view.
   */
  private View view7f0901f1;

  /**
   * Holds the gouxuan_click view.
   */
  private View view7f0901f8;

  /**
   * Holds the gokuaijie view.
   */
  private View view7f0901eb;

  /**
   * Holds the yiszc_layout_login view.
   */
  private View view7f090206;

  /**
   * Holds the yhxy_layout_login view.
   */
  private View view7f090203;

  /**
   * Holds the wechat_go view.
   */
  private View view7f09006f;

  /**
   * Holds the yij_login view.
   */
  private View view7f090080;

  /**
   * Activity form: it searches the window's decor view, so setContentView must already have run.
   */
  public LoginActivity_ViewBinding(LoginActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Every lookup searches only within source, so a view outside that subtree fails even if it
   * exists elsewhere in the window.
   */
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    // The layout must use EditText_Phone for phone_input, because the cast is checked against that
    // class.
    target.editText_phone = Utils.findRequiredViewAsType(source, R.id.phone_input, "field 'editText_phone'", EditText_Phone.class);
    target.validation_code = Utils.findRequiredViewAsType(source, R.id.validation_code, "field 'validation_code'", EditText.class);
    // get_code is both a field and a click source, so the view is found once, then cast, stored
    // and given a listener. The quoted text only names the field and method in the error message
    // if the lookup fails.
    view = Utils.findRequiredView(source, R.id.get_code, "field 'get_code' and method 'onClick'");
    target.get_code = Utils.castView(view, R.id.get_code, "field 'get_code'", TextView.class);
    view7f0900c2 = view;
    // The debouncing listener drops a second click that arrives before the first one is handled.
    // Every listener forwards to target.onClick, which branches on view id, so each id bound here
    // needs a case there.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Fields without a click method use a single required lookup, and their views are not kept for
    // unbind.
    target.phone_login_in = Utils.findRequiredViewAsType(source, R.id.phone_login_in, "field 'phone_login_in'", LinearLayout.class);
    target.top_login = Utils.findRequiredViewAsType(source, R.id.top_login, "field 'top_login'", LinearLayout.class);
    target.phone_number = Utils.findRequiredViewAsType(source, R.id.phone_number, "field 'phone_number'", TextView.class);
    target.choose_image_login = Utils.findRequiredViewAsType(source, R.id.choose_image_login, "field 'choose_image_login'", ImageView.class);
    target.login_text = Utils.findRequiredViewAsType(source, R.id.login_text, "field 'login_text'", TextView.class);
    target.zh_login = Utils.findRequiredViewAsType(source, R.id.zh_login, "field 'zh_login'", LinearLayout.class);
    target.kuaijie_layout = Utils.findRequiredViewAsType(source, R.id.kuaijie_layout, "field 'kuaijie_layout'", LinearLayout.class);
    // use_other_zhanghao follows the same pattern as get_code: one lookup, then the field
    // assignment, the stored view and the listener.
    view = Utils.findRequiredView(source, R.id.use_other_zhanghao, "field 'use_other_zhanghao' and method 'onClick'");
    target.use_other_zhanghao = Utils.castView(view, R.id.use_other_zhanghao, "field 'use_other_zhanghao'", TextView.class);
    view7f090305 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.sanfangLogin = Utils.findRequiredViewAsType(source, R.id.sanfangLogin, "field 'sanfangLogin'", LinearLayout.class);
    // These ids are click sources only. No activity field holds them.
    view = Utils.findRequiredView(source, R.id.fanhui_login, "method 'onClick'");
    view7f0901f1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.yij_login, "method 'onClick'");
    view7f090080 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.yhxy_layout_login, "method 'onClick'");
    view7f090203 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.yiszc_layout_login, "method 'onClick'");
    view7f090206 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.gouxuan_click, "method 'onClick'");
    view7f0901f8 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.gokuaijie, "method 'onClick'");
    view7f0901eb = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.wechat_go, "method 'onClick'");
    view7f09006f = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * unbind may run only once, and a second call throws. Fields are nulled and listeners detached,
   * so the views and this binding no longer hold the activity.
   */
  @Override
  public void unbind() {
    LoginActivity target = this.target;
    // target is cleared first, so a reentrant or repeated unbind fails fast instead of touching
    // fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, the activity holds no view references, and any later access to these fields
    // throws NullPointerException.
    target.editText_phone = null;
    target.validation_code = null;
    target.get_code = null;
    target.phone_login_in = null;
    target.top_login = null;
    target.phone_number = null;
    target.choose_image_login = null;
    target.login_text = null;
    target.zh_login = null;
    target.kuaijie_layout = null;
    target.use_other_zhanghao = null;
    target.sanfangLogin = null;

    // Listeners are removed through the stored views because the activity has no field for most of
    // them, and get_code's field was just nulled.
    view7f0900c2.setOnClickListener(null);
    view7f0900c2 = null;
    view7f090305.setOnClickListener(null);
    view7f090305 = null;
    view7f0901f1.setOnClickListener(null);
    view7f0901f1 = null;
    view7f090080.setOnClickListener(null);
    view7f090080 = null;
    view7f090203.setOnClickListener(null);
    view7f090203 = null;
    view7f090206.setOnClickListener(null);
    view7f090206 = null;
    view7f0901f8.setOnClickListener(null);
    view7f0901f8 = null;
    view7f0901eb.setOnClickListener(null);
    view7f0901eb = null;
    view7f09006f.setOnClickListener(null);
    view7f09006f = null;
  }
}
