/*
 * Binds BookListActivity's views to its fields and routes its back and screen buttons to
 * onClickView, then undoes this on unbind. The constructor looks up each id under source and fails
 * if a required view is missing. It keeps the two clickable views so unbind can remove their
 * listeners. unbind nulls the target's fields and throws IllegalStateException if it is called a
 * second time.
 */
package com.pro.huiben.SynchronousCourse;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pro.huiben.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class BookListActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; null means the bindings have already been released.
   */
  private BookListActivity target;

  /**
   * Kept only so unbind can remove the listener set on it.
   */
  private View imgBackBinding;

  private View tvScreenBinding;

  @UiThread
  public BookListActivity_ViewBinding(BookListActivity target) {
    // Uses the window's decor view as the root, so each id is searched across the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BookListActivity_ViewBinding(final BookListActivity target, View source) {
    this.target = target;

    target.re_view = Utils.findRequiredViewAsType(source, R.id.re_view, "field 're_view'", RelativeLayout.class);
    View view;
    view = Utils.findRequiredView(source, R.id.img_back, "field 'img_back' and method 'onClickView'");
    target.img_back = Utils.castView(view, R.id.img_back, "field 'img_back'", ImageView.class);
    imgBackBinding = view;
    // Butterknife's debouncing listener drops a tap that closely follows an accepted one, so a
    // double tap reaches onClickView once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_screen, "field 'tv_screen' and method 'onClickView'");
    target.tv_screen = Utils.castView(view, R.id.tv_screen, "field 'tv_screen'", TextView.class);
    tvScreenBinding = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    // Bound as a plain View with no cast; this is the status-bar spacer that init passes to
    // ImmersionBar.
    target.view = Utils.findRequiredView(source, R.id.view, "field 'view'");
    target.sr_book = Utils.findRequiredViewAsType(source, R.id.sr_book, "field 'sr_book'", SmartRefreshLayout.class);
    target.tv_empty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'tv_empty'", TextView.class);
    target.view_main = Utils.findRequiredViewAsType(source, R.id.view_main, "field 'view_main'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BookListActivity target = this.target;
    // A second unbind fails here rather than clearing a target that is already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.re_view = null;
    target.img_back = null;
    target.tv_title = null;
    target.tv_screen = null;
    target.view = null;
    target.sr_book = null;
    target.tv_empty = null;
    target.view_main = null;

    // Removing the listeners drops their references to the target activity.
    imgBackBinding.setOnClickListener(null);
    imgBackBinding = null;
    tvScreenBinding.setOnClickListener(null);
    tvScreenBinding = null;
  }
}
