/*
 * Connects FenleiPageActivity's annotated fields and click handlers to the views in its layout.
 * The constructor looks up each required view, stores it in its field, and sends clicks on the
 * back and age buttons to onclick through debouncing listeners. unbind undoes this: it clears the
 * fields and removes both listeners. It may be called only once per binding.
 */
package com.pro.huiben.activity.Fenlei;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pro.huiben.R;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

public class FenleiPageActivity_ViewBinding implements Unbinder {
  private FenleiPageActivity target;

  private View view7f0a0158;

  private View view7f0a00c5;

  @UiThread
  public FenleiPageActivity_ViewBinding(FenleiPageActivity target) {
    // Without an explicit root view, lookups search the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FenleiPageActivity_ViewBinding(final FenleiPageActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails with the quoted description if the id is missing or has the
    // wrong type.
    target.top_relative = Utils.findRequiredViewAsType(source, R.id.top_relative, "field 'top_relative'", RelativeLayout.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", RefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.left_recycler = Utils.findRequiredViewAsType(source, R.id.left_recycler, "field 'left_recycler'", RecyclerView.class);
    target.fenlei_age_text = Utils.findRequiredViewAsType(source, R.id.fenlei_age_text, "field 'fenlei_age_text'", TextView.class);
    view = Utils.findRequiredView(source, R.id.fanhui_fenlei, "method 'onclick'");
    view7f0a0158 = view;
    // The debouncing listener drops rapid repeat clicks before they reach onclick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.change_age, "method 'onclick'");
    view7f0a00c5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FenleiPageActivity target = this.target;
    // A second unbind throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.top_relative = null;
    target.refreshLayout = null;
    target.recyclerView = null;
    target.left_recycler = null;
    target.fenlei_age_text = null;

    // The two click views are kept only so their listeners can be removed here.
    view7f0a0158.setOnClickListener(null);
    view7f0a0158 = null;
    view7f0a00c5.setOnClickListener(null);
    view7f0a00c5 = null;
  }
}
