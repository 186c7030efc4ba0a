/*
 * Butter Knife binding for CollectionPageActivity: the constructor fills the three view fields
 * from the layout and sends back-button clicks to onclick through a debouncing listener. unbind
 * clears the fields and the listener, and it may run only once.
 */
package com.pro.huiben.activity;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pro.huiben.R;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

public class CollectionPageActivity_ViewBinding implements Unbinder {
  private CollectionPageActivity target;

  /**
   * Kept so unbind can remove the back button's listener.
   */
  private View view7f0b0107;

  public CollectionPageActivity_ViewBinding(CollectionPageActivity target) {
    // The window's decor view is the root for all lookups.
    this(target, target.getWindow().getDecorView());
  }

  public CollectionPageActivity_ViewBinding(final CollectionPageActivity target, View source) {
    this.target = target;

    View view;
    // Required lookups throw when the id is absent or the view type differs.
    target.top_relayout = Utils.findRequiredViewAsType(source, R.id.top_relayout, "field 'top_relayout'", RelativeLayout.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", RefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.fanhui, "method 'onclick'");
    view7f0b0107 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    CollectionPageActivity target = this.target;
    // A second call throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.top_relayout = null;
    target.refreshLayout = null;
    target.recyclerView = null;

    view7f0b0107.setOnClickListener(null);
    view7f0b0107 = null;
  }
}
