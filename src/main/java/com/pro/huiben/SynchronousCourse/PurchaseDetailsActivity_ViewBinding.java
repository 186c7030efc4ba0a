/*
 * Connects PurchaseDetailsActivity's annotated fields and click handler to the views in its
 * layout. The constructor looks up each required view by id, casts it into the matching field, and
 * sends clicks on tv_zfb, tv_wx, tv_pay and img_back to onClickView. unbind reverses this exactly
 * once, clearing the fields and detaching the listeners.
 */
package com.pro.huiben.SynchronousCourse;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pro.huiben.R;
import com.pro.huiben.SynchronousCourse.weight.RoundImgView;

public class PurchaseDetailsActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind relies on a null here to detect a second call.
   */
  private PurchaseDetailsActivity target;

  /**
   * Kept only so unbind can detach this view's click listener.
   */
  private View view7f0a0318;

  private View view7f0a0317;

  private View view7f0a0300;

  /**
   * img_back has no field in the activity, so this is the only reference to it used for unbinding.
   */
  private View view7f0a0160;

  public PurchaseDetailsActivity_ViewBinding(PurchaseDetailsActivity target) {
    // Binds against the activity's decor view, so any view in the window's hierarchy can be found
    // by id.
    this(target, target.getWindow().getDecorView());
  }

  public PurchaseDetailsActivity_ViewBinding(final PurchaseDetailsActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or the view is not of the given class; the
    // quoted text names the field in that error.
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.img_book = Utils.findRequiredViewAsType(source, R.id.img_book, "field 'img_book'", RoundImgView.class);
    target.tv_book_name = Utils.findRequiredViewAsType(source, R.id.tv_book_name, "field 'tv_book_name'", TextView.class);
    target.tv_money = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tv_money'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_zfb, "field 'tv_zfb' and method 'onClickView'");
    target.tv_zfb = Utils.castView(view, R.id.tv_zfb, "field 'tv_zfb'", TextView.class);
    view7f0a0318 = view;
    // All four listeners forward to the same onClickView, which branches on the clicked view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_wx, "field 'tv_wx' and method 'onClickView'");
    target.tv_wx = Utils.castView(view, R.id.tv_wx, "field 'tv_wx'", TextView.class);
    view7f0a0317 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_pay, "field 'tv_pay' and method 'onClickView'");
    target.tv_pay = Utils.castView(view, R.id.tv_pay, "field 'tv_pay'", TextView.class);
    view7f0a0300 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_back, "method 'onClickView'");
    view7f0a0160 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
  }

  @Override
  public void unbind() {
    PurchaseDetailsActivity target = this.target;
    // A second unbind throws instead of silently passing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_title = null;
    target.img_book = null;
    target.tv_book_name = null;
    target.tv_money = null;
    target.tv_zfb = null;
    target.tv_wx = null;
    target.tv_pay = null;

    // Each anonymous listener captures target, so clearing the listeners stops the views from
    // keeping the activity reachable.
    view7f0a0318.setOnClickListener(null);
    view7f0a0318 = null;
    view7f0a0317.setOnClickListener(null);
    view7f0a0317 = null;
    view7f0a0300.setOnClickListener(null);
    view7f0a0300 = null;
    view7f0a0160.setOnClickListener(null);
    view7f0a0160 = null;
  }
}
