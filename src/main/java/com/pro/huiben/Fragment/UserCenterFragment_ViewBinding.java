/*
 * Connects the user-center fragment to its layout. The constructor looks up each view by id in the
 * source view and stores six of them in the fragment's fields. It attaches a debouncing click
 * listener to ten of them, and each listener forwards to the fragment's onClick. unbind must run
 * exactly once after construction: it clears the fragment fields, removes the listeners and drops
 * the binding's own references, and a second call throws.
 */
package com.pro.huiben.Fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pro.huiben.R;
import com.pro.huiben.SynchronousCourse.weight.RoundImgView;

public class UserCenterFragment_ViewBinding implements Unbinder {
  /**
   * Non-null only while bound; unbind uses null here as the "already cleared" marker.
   */
  private UserCenterFragment target;

  /**
   * Each clickable view is kept so unbind can remove its listener; eight of them (wodeshouchang
   * through imgSet) are not stored in the fragment, so these fields are the only handles to them.
   */
  private View loginLayoutView;
  private View kaitonghuiyuanView;
  private View wodeshouchangView;
  private View tvVideoView;
  private View anquanView;
  private View lianxikefuView;
  private View guanyuwomenView;
  private View zhuxiaoView;
  private View vipGogogoView;
  private View imgSetView;

  /**
   * findRequiredView throws if an id is absent from source, and the quoted description goes into
   * that error message. All ten listeners call the same target.onClick, so the fragment must tell
   * clicks apart by the id of v.
   */
  public UserCenterFragment_ViewBinding(final UserCenterFragment target, View source) {
    this.target = target;

    View view;
    // The same view is both cast into the fragment field and given a listener; castView fails if
    // the view is not a LinearLayout.
    view = Utils.findRequiredView(source, R.id.login_layout, "field 'login_layout' and method 'onClick'");
    target.login_layout = Utils.castView(view, R.id.login_layout, "field 'login_layout'", LinearLayout.class);
    loginLayoutView = view;
    // DebouncingOnClickListener suppresses rapid repeated clicks, so a double tap reaches onClick
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Lookup and cast in one call; these views get a field but no listener.
    target.login_imageview = Utils.findRequiredViewAsType(source, R.id.login_imageview, "field 'login_imageview'", RoundImgView.class);
    target.name_login = Utils.findRequiredViewAsType(source, R.id.name_login, "field 'name_login'", TextView.class);
    view = Utils.findRequiredView(source, R.id.kaitonghuiyuan, "field 'kaitonghuiyuan' and method 'onClick'");
    target.kaitonghuiyuan = Utils.castView(view, R.id.kaitonghuiyuan, "field 'kaitonghuiyuan'", RelativeLayout.class);
    kaitonghuiyuanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.vip_date = Utils.findRequiredViewAsType(source, R.id.vip_date, "field 'vip_date'", RelativeLayout.class);
    target.vip_text = Utils.findRequiredViewAsType(source, R.id.vip_text, "field 'vip_text'", TextView.class);
    // The description names only the method because this view gets a listener and no fragment
    // field.
    view = Utils.findRequiredView(source, R.id.wodeshouchang, "method 'onClick'");
    wodeshouchangView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvVideo, "method 'onClick'");
    tvVideoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.anquan, "method 'onClick'");
    anquanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.lianxikefu, "method 'onClick'");
    lianxikefuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.guanyuwomen, "method 'onClick'");
    guanyuwomenView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.zhuxiao, "method 'onClick'");
    zhuxiaoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.vip_gogogo, "method 'onClick'");
    vipGogogoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.imgSet, "method 'onClick'");
    imgSetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    // The field is read into a local and nulled first, so a repeated unbind fails at the check
    // instead of clearing views twice.
    UserCenterFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only the six fields assigned in the constructor are cleared, so the fragment keeps no
    // references into the destroyed view hierarchy.
    target.login_layout = null;
    target.login_imageview = null;
    target.name_login = null;
    target.kaitonghuiyuan = null;
    target.vip_date = null;
    target.vip_text = null;

    // Removing each listener matters because every anonymous listener captures target; a view left
    // with its listener would keep the fragment reachable.
    loginLayoutView.setOnClickListener(null);
    loginLayoutView = null;
    kaitonghuiyuanView.setOnClickListener(null);
    kaitonghuiyuanView = null;
    wodeshouchangView.setOnClickListener(null);
    wodeshouchangView = null;
    tvVideoView.setOnClickListener(null);
    tvVideoView = null;
    anquanView.setOnClickListener(null);
    anquanView = null;
    lianxikefuView.setOnClickListener(null);
    lianxikefuView = null;
    guanyuwomenView.setOnClickListener(null);
    guanyuwomenView = null;
    zhuxiaoView.setOnClickListener(null);
    zhuxiaoView = null;
    vipGogogoView.setOnClickListener(null);
    vipGogogoView = null;
    imgSetView.setOnClickListener(null);
    imgSetView = null;
  }
}
