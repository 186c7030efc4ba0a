/*
 * Butter Knife binding for CustomerServicePageActivity: the constructor fills headText and
 * top_line and routes both the back button and the gowx button to onclick through debouncing
 * listeners. unbind nulls the fields, detaches both listeners, and throws if called twice.
 */
package com.pro.huiben.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pro.huiben.R;

public class CustomerServicePageActivity_ViewBinding implements Unbinder {
  private CustomerServicePageActivity target;

  /**
   * The two clicked views are stored so that unbind can detach their listeners.
   */
  private View view7f0b0087;

  private View view7f0b0241;

  public CustomerServicePageActivity_ViewBinding(CustomerServicePageActivity target) {
    // Lookups start from the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public CustomerServicePageActivity_ViewBinding(final CustomerServicePageActivity target,
      View source) {
    this.target = target;

    View view;
    // Throws when a required id is missing or the view has the wrong type.
    target.headText = Utils.findRequiredViewAsType(source, R.id.headText, "field 'headText'", TextView.class);
    target.top_line = Utils.findRequiredViewAsType(source, R.id.top_line, "field 'top_line'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.returnBtn, "method 'onclick'");
    view7f0b0087 = view;
    // Quick repeated taps are filtered out before onclick runs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.gowx, "method 'onclick'");
    view7f0b0241 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    CustomerServicePageActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.headText = null;
    target.top_line = null;

    view7f0b0087.setOnClickListener(null);
    view7f0b0087 = null;
    view7f0b0241.setOnClickListener(null);
    view7f0b0241 = null;
  }
}
