/*
 * Binds PurchaseDetailsActivity's seven view fields and routes clicks on the two payment tabs, the
 * pay button and the back arrow to onClickView; unbind reverses all of it. Lookups start from the
 * given root and every one is required, so the constructor fails if the layout lacks any of these
 * ids. unbind may be called only once.
 */
package com.pro.huiben.activity.video;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pro.huiben.R;
import com.pro.huiben.SynchronousCourse.weight.RoundImgView;

public class PurchaseDetailsActivity_ViewBinding implements Unbinder {
  private PurchaseDetailsActivity target;

  /**
   * These four fields keep the clickable views so unbind can remove their listeners; they hold the
   * views found for tv_zfb, tv_wx, tv_pay and img_back, in that order.
   */
  private View view7f0a033a;

  private View view7f0a0339;

  private View view7f0a032c;

  private View view7f0a0199;

  @UiThread
  public PurchaseDetailsActivity_ViewBinding(PurchaseDetailsActivity target) {
    // The decor view root covers the whole window, so ids anywhere in the activity's layout are
    // found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PurchaseDetailsActivity_ViewBinding(final PurchaseDetailsActivity target, View source) {
    this.target = target;

    View view;
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.img_book = Utils.findRequiredViewAsType(source, R.id.img_book, "field 'img_book'", RoundImgView.class);
    target.tv_book_name = Utils.findRequiredViewAsType(source, R.id.tv_book_name, "field 'tv_book_name'", TextView.class);
    target.tv_money = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tv_money'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_zfb, "field 'tv_zfb' and method 'onClickView'");
    // One lookup serves both the field and the click binding; castView fails if the view found is
    // not a TextView.
    target.tv_zfb = Utils.castView(view, R.id.tv_zfb, "field 'tv_zfb'", TextView.class);
    view7f0a033a = view;
    // Each debouncing listener ignores extra clicks until the main thread has moved on, then calls
    // onClickView with the clicked view, which switches on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_wx, "field 'tv_wx' and method 'onClickView'");
    target.tv_wx = Utils.castView(view, R.id.tv_wx, "field 'tv_wx'", TextView.class);
    view7f0a0339 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_pay, "field 'tv_pay' and method 'onClickView'");
    target.tv_pay = Utils.castView(view, R.id.tv_pay, "field 'tv_pay'", TextView.class);
    view7f0a032c = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    // The back arrow has only a method binding, so no field receives it.
    view = Utils.findRequiredView(source, R.id.img_back, "method 'onClickView'");
    view7f0a0199 = view;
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
    PurchaseDetailsActivity target = this.target;
    // A second call throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_title = null;
    target.img_book = null;
    target.tv_book_name = null;
    target.tv_money = null;
    target.tv_zfb = null;
    target.tv_wx = null;
    target.tv_pay = null;

    // Clearing each listener releases the anonymous listeners' hold on the activity before the
    // stored views are dropped.
    view7f0a033a.setOnClickListener(null);
    view7f0a033a = null;
    view7f0a0339.setOnClickListener(null);
    view7f0a0339 = null;
    view7f0a032c.setOnClickListener(null);
    view7f0a032c = null;
    view7f0a0199.setOnClickListener(null);
    view7f0a0199 = null;
  }
}
