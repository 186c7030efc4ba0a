/*
 * Connects MainFragment to its layout. The constructor finds the four tab labels in the source
 * view, stores them in the fragment's fields, keeps its own references to them and routes each
 * label's clicks to MainFragment.onClick. unbind undoes all of this and may run only once per
 * binding.
 */
package com.pro.huiben.Fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pro.huiben.R;

public class MainFragment_ViewBinding implements Unbinder {
  /**
   * unbind sets this to null, so a second call throws.
   */
  private MainFragment target;

  /**
   * Kept apart from the fragment fields so unbind can still remove the listeners after those
   * fields are nulled.
   */
  private View huiBenView;
  private View shiPinView;
  private View huiYuanView;
  private View woDeView;

  public MainFragment_ViewBinding(MainFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws, naming the field and method, if the layout lacks the id. A missing
    // label therefore fails at bind time, not later as a null.
    view = Utils.findRequiredView(source, R.id.tvHuiBen, "field 'tvHuiBen' and method 'onClick'");
    target.tvHuiBen = Utils.castView(view, R.id.tvHuiBen, "field 'tvHuiBen'", TextView.class);
    huiBenView = view;
    // DebouncingOnClickListener ignores clicks that come in quick succession, so a double tap does
    // not run onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvShiPin, "field 'tvShiPin' and method 'onClick'");
    target.tvShiPin = Utils.castView(view, R.id.tvShiPin, "field 'tvShiPin'", TextView.class);
    shiPinView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvHuiYuan, "field 'tvHuiYuan' and method 'onClick'");
    target.tvHuiYuan = Utils.castView(view, R.id.tvHuiYuan, "field 'tvHuiYuan'", TextView.class);
    huiYuanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvWoDe, "field 'tvWoDe' and method 'onClick'");
    target.tvWoDe = Utils.castView(view, R.id.tvWoDe, "field 'tvWoDe'", TextView.class);
    woDeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MainFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvHuiBen = null;
    target.tvShiPin = null;
    target.tvHuiYuan = null;
    target.tvWoDe = null;

    // The listeners capture the fragment, so removing them stops the views from holding it after
    // unbind.
    huiBenView.setOnClickListener(null);
    huiBenView = null;
    shiPinView.setOnClickListener(null);
    shiPinView = null;
    huiYuanView.setOnClickListener(null);
    huiYuanView = null;
    woDeView.setOnClickListener(null);
    woDeView = null;
  }
}
