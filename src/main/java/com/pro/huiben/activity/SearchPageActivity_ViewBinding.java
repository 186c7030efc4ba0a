/*
 * Connects SearchPageActivity to its layout. The constructor finds each required view by id, casts
 * it to the field's type and stores it in the activity's fields, and it routes clicks on
 * fenhui_text to onclick through a debouncing listener. unbind reverses this by clearing every
 * bound field and the click listener, and it can run only once per binding.
 */
package com.pro.huiben.activity;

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
import com.pro.huiben.view.EditText_Phone;
import com.pro.huiben.view.FlowLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

public class SearchPageActivity_ViewBinding implements Unbinder {
  private SearchPageActivity target;

  /**
   * Kept so unbind can detach the click listener from fenhui_text.
   */
  private View view7f0a0126;

  @UiThread
  public SearchPageActivity_ViewBinding(SearchPageActivity target) {
    // With no source view given, views are looked up in the window's whole decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchPageActivity_ViewBinding(final SearchPageActivity target, View source) {
    this.target = target;

    View view;
    target.top_relayout = Utils.findRequiredViewAsType(source, R.id.top_relayout, "field 'top_relayout'", RelativeLayout.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", RefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.input_phone = Utils.findRequiredViewAsType(source, R.id.input_phone, "field 'input_phone'", EditText_Phone.class);
    target.flow = Utils.findRequiredViewAsType(source, R.id.flow, "field 'flow'", FlowLayout.class);
    target.remenso = Utils.findRequiredViewAsType(source, R.id.remenso, "field 'remenso'", TextView.class);
    view = Utils.findRequiredView(source, R.id.fenhui_text, "method 'onclick'");
    view7f0a0126 = view;
    // DebouncingOnClickListener drops rapid repeat clicks before onclick is called.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onclick(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchPageActivity target = this.target;
    // A second call throws, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.top_relayout = null;
    target.refreshLayout = null;
    target.recyclerView = null;
    target.input_phone = null;
    target.flow = null;
    target.remenso = null;

    view7f0a0126.setOnClickListener(null);
    view7f0a0126 = null;
  }
}
