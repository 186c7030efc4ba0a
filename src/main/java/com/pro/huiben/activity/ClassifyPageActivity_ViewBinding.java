/*
 * Butter Knife binding for ClassifyPageActivity: the constructor looks up five views by id into
 * the activity's fields and routes both the back button and the age button to onclick. unbind must
 * run only once; it nulls those fields and removes the two click listeners.
 */
package com.pro.huiben.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pro.huiben.R;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

public class ClassifyPageActivity_ViewBinding implements Unbinder {
  private ClassifyPageActivity target;

  /**
   * The clicked views are kept so unbind can detach their listeners.
   */
  private View view7f0b0109;

  private View view7f0b0164;

  public ClassifyPageActivity_ViewBinding(ClassifyPageActivity target) {
    // Uses the window's decor view as the root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  public ClassifyPageActivity_ViewBinding(final ClassifyPageActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is missing or the view has another type, so the layout
    // must contain all of them.
    target.top_relative = Utils.findRequiredViewAsType(source, R.id.top_relative, "field 'top_relative'", RelativeLayout.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", RefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.left_recycler = Utils.findRequiredViewAsType(source, R.id.left_recycler, "field 'left_recycler'", RecyclerView.class);
    target.fenlei_age_text = Utils.findRequiredViewAsType(source, R.id.fenlei_age_text, "field 'fenlei_age_text'", TextView.class);
    view = Utils.findRequiredView(source, R.id.fanhui_fenlei, "method 'onclick'");
    view7f0b0109 = view;
    // The debouncing listener drops a rapid repeat click before it reaches onclick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.change_age, "method 'onclick'");
    view7f0b0164 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ClassifyPageActivity target = this.target;
    // A second unbind throws, since target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.top_relative = null;
    target.refreshLayout = null;
    target.recyclerView = null;
    target.left_recycler = null;
    target.fenlei_age_text = null;

    view7f0b0109.setOnClickListener(null);
    view7f0b0109 = null;
    view7f0b0164.setOnClickListener(null);
    view7f0b0164 = null;
  }
}
