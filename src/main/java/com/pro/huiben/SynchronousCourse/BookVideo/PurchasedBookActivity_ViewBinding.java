/*
 * Links the fields and the back-button click of `PurchasedBookActivity` to views in its layout,
 * and detaches them again. The one-argument constructor uses the window's decor view as the root
 * to search. `findRequiredView` throws if an id is missing from the layout, so a layout change
 * that drops one of these ids fails at bind time. The back view is kept in a field so that
 * `unbind` can remove its listener.
 */
package com.pro.huiben.SynchronousCourse.BookVideo;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pro.huiben.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class PurchasedBookActivity_ViewBinding implements Unbinder {
  private PurchasedBookActivity target;

  private View view7f0a0160;

  @UiThread
  public PurchasedBookActivity_ViewBinding(PurchasedBookActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PurchasedBookActivity_ViewBinding(final PurchasedBookActivity target, View source) {
    this.target = target;

    View view;
    target.view = Utils.findRequiredView(source, R.id.view, "field 'view'");
    target.sr_book = Utils.findRequiredViewAsType(source, R.id.sr_book, "field 'sr_book'", SmartRefreshLayout.class);
    target.tv_empty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'tv_empty'", TextView.class);
    target.view_main = Utils.findRequiredViewAsType(source, R.id.view_main, "field 'view_main'", RecyclerView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    // The lookup message names the method, not a field, because this view is found only so a click
    // listener can be attached to it.
    view = Utils.findRequiredView(source, R.id.img_back, "method 'onClickView'");
    view7f0a0160 = view;
    // `DebouncingOnClickListener` ignores rapid repeat clicks before forwarding one to
    // `onClickView`.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
  }

  @Override
  public void unbind() {
    PurchasedBookActivity target = this.target;
    // `target` is cleared on the first call, so a second `unbind` throws instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.view = null;
    target.sr_book = null;
    target.tv_empty = null;
    target.view_main = null;
    target.tv_title = null;

    view7f0a0160.setOnClickListener(null);
    view7f0a0160 = null;
  }
}
