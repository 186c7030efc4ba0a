/*
 * Binds BuyVideoListActivity's annotated fields to views found in its layout and attaches the back
 * arrow's click handler; unbind undoes both. Every lookup is required and fails when the view is
 * missing, so the constructor must run after the activity's content view is set. unbind may run
 * only once.
 */
package com.pro.huiben.activity.video;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pro.huiben.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class BuyVideoListActivity_ViewBinding implements Unbinder {
  private BuyVideoListActivity target;

  /**
   * Keeps the back arrow view so that unbind can detach its listener.
   */
  private View view7f0a0199;

  @UiThread
  public BuyVideoListActivity_ViewBinding(BuyVideoListActivity target) {
    // Uses the window's decor view as the root, so lookups search the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BuyVideoListActivity_ViewBinding(final BuyVideoListActivity target, View source) {
    this.target = target;

    View view;
    target.view = Utils.findRequiredView(source, R.id.view, "field 'view'");
    target.sr_book = Utils.findRequiredViewAsType(source, R.id.sr_book, "field 'sr_book'", SmartRefreshLayout.class);
    target.tv_empty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'tv_empty'", TextView.class);
    target.view_main = Utils.findRequiredViewAsType(source, R.id.view_main, "field 'view_main'", RecyclerView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.img_back, "method 'onClickView'");
    view7f0a0199 = view;
    // Butterknife's debouncing listener ignores further clicks until the main thread has moved on
    // past the first one, then forwards that click to onClickView.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BuyVideoListActivity target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.view = null;
    target.sr_book = null;
    target.tv_empty = null;
    target.view_main = null;
    target.tv_title = null;

    // Removing the listener drops the anonymous listener's reference to the activity.
    view7f0a0199.setOnClickListener(null);
    view7f0a0199 = null;
  }
}
