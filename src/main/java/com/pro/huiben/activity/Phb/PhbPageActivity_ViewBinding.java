/*
 * Connects PhbPageActivity's annotated fields and its back button to views in its layout, and
 * undoes this on unbind. The constructor looks up each required view by id under the given root,
 * which is the window's decor view by default, and assigns it to a field. The back view gets a
 * debounced click listener that calls onclick. unbind nulls the fields and the listener and
 * refuses to run a second time.
 */
package com.pro.huiben.activity.Phb;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pro.huiben.R;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

public class PhbPageActivity_ViewBinding implements Unbinder {
  private PhbPageActivity target;

  /**
   * Kept so that unbind can remove the click listener.
   */
  private View view2131362135;

  public PhbPageActivity_ViewBinding(PhbPageActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PhbPageActivity_ViewBinding(final PhbPageActivity target, View source) {
    this.target = target;

    View view;
    target.top_relayout = Utils.findRequiredViewAsType(source, R.id.top_relayout, "field 'top_relayout'", RelativeLayout.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", RefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.fanhui, "method 'onclick'");
    view2131362135 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    PhbPageActivity target = this.target;
    // A second unbind throws instead of clearing the bindings twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.top_relayout = null;
    target.refreshLayout = null;
    target.recyclerView = null;

    view2131362135.setOnClickListener(null);
    view2131362135 = null;
  }
}
