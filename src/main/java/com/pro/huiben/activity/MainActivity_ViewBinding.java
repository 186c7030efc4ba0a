/*
 * Connects MainActivity's five bottom-bar TextViews by id and routes each one's clicks to
 * MainActivity.onClick, which switches on the clicked view's id. The one-argument constructor
 * searches from the window's decor view. unbind reverses every step, and a second call throws
 * because target is already null.
 */
package com.pro.huiben.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pro.huiben.R;

public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  /**
   * The views are kept here as well as in the target's fields, because unbind nulls those fields
   * before it detaches the listeners.
   */
  private View viewHuiBen;
  private View viewShiPin;
  private View viewDianDu;
  private View viewHuiYuan;
  private View viewWoDe;

  public MainActivity_ViewBinding(MainActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent under source. The text names the field and
    // method in that error.
    view = Utils.findRequiredView(source, R.id.tvHuiBen, "field 'tvHuiBen' and method 'onClick'");
    target.tvHuiBen = Utils.castView(view, R.id.tvHuiBen, "field 'tvHuiBen'", TextView.class);
    viewHuiBen = view;
    // DebouncingOnClickListener drops rapid repeat clicks before they reach onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvShiPin, "field 'tvShiPin' and method 'onClick'");
    target.tvShiPin = Utils.castView(view, R.id.tvShiPin, "field 'tvShiPin'", TextView.class);
    viewShiPin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvDianDu, "field 'tvDianDu' and method 'onClick'");
    target.tvDianDu = Utils.castView(view, R.id.tvDianDu, "field 'tvDianDu'", TextView.class);
    viewDianDu = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvHuiYuan, "field 'tvHuiYuan' and method 'onClick'");
    target.tvHuiYuan = Utils.castView(view, R.id.tvHuiYuan, "field 'tvHuiYuan'", TextView.class);
    viewHuiYuan = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvWoDe, "field 'tvWoDe' and method 'onClick'");
    target.tvWoDe = Utils.castView(view, R.id.tvWoDe, "field 'tvWoDe'", TextView.class);
    viewWoDe = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    MainActivity target = this.target;
    // target doubles as the bound flag: null means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvHuiBen = null;
    target.tvShiPin = null;
    target.tvDianDu = null;
    target.tvHuiYuan = null;
    target.tvWoDe = null;

    viewHuiBen.setOnClickListener(null);
    viewHuiBen = null;
    viewShiPin.setOnClickListener(null);
    viewShiPin = null;
    viewDianDu.setOnClickListener(null);
    viewDianDu = null;
    viewHuiYuan.setOnClickListener(null);
    viewHuiYuan = null;
    viewWoDe.setOnClickListener(null);
    viewWoDe = null;
  }
}
