/*
 * Connects SearchPageActivity's annotated fields, including the search input, the keyword chip
 * area and its heading, to views in its layout. It also routes clicks on the back text to onclick.
 * Each view is looked up by id under the given root, which is the window's decor view when only
 * the activity is passed, and each one must be present. The click listener is debounced. unbind
 * nulls every field and the listener, and throws if it is called a second time.
 */
package com.pro.huiben.activity.Search;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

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
   * Held so that unbind can detach the click listener.
   */
  private View view2131362138;

  public SearchPageActivity_ViewBinding(SearchPageActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SearchPageActivity_ViewBinding(final SearchPageActivity target, View source) {
    this.target = target;

    View view;
    target.top_relayout = Utils.findRequiredViewAsType(source, R.id.top_relayout, "field 'top_relayout'", RelativeLayout.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", RefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.input_phone = Utils.findRequiredViewAsType(source, R.id.input_phone, "field 'input_phone'", EditText_Phone.class);
    target.flow = Utils.findRequiredViewAsType(source, R.id.flow, "field 'flow'", FlowLayout.class);
    target.remenso = Utils.findRequiredViewAsType(source, R.id.remenso, "field 'remenso'", TextView.class);
    // The back text is looked up only for its click handler and is not stored in a field of the
    // activity.
    view = Utils.findRequiredView(source, R.id.fenhui_text, "method 'onclick'");
    view2131362138 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SearchPageActivity target = this.target;
    // Guards against a second unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.top_relayout = null;
    target.refreshLayout = null;
    target.recyclerView = null;
    target.input_phone = null;
    target.flow = null;
    target.remenso = null;

    view2131362138.setOnClickListener(null);
    view2131362138 = null;
  }
}
