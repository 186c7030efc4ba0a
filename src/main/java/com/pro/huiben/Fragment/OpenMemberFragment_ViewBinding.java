/*
 * Connects OpenMemberFragment to its layout. The constructor looks up bootem and attaches
 * debouncing click listeners to vip_dianji and pay_ok, both calling onclick; unbind undoes all of
 * it.
 */
package com.pro.huiben.Fragment;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pro.huiben.R;

public class OpenMemberFragment_ViewBinding implements Unbinder {
  private OpenMemberFragment target;

  /**
   * Held so that unbind can remove the vip_dianji listener.
   */
  private View view7f0a0331;

  private View view7f0a0208;

  public OpenMemberFragment_ViewBinding(final OpenMemberFragment target, View source) {
    this.target = target;

    View view;
    target.bootem = Utils.findRequiredViewAsType(source, R.id.bootem, "field 'bootem'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.vip_dianji, "method 'onclick'");
    view7f0a0331 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.pay_ok, "method 'onclick'");
    view7f0a0208 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    OpenMemberFragment target = this.target;
    // A second unbind throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bootem = null;

    view7f0a0331.setOnClickListener(null);
    view7f0a0331 = null;
    view7f0a0208.setOnClickListener(null);
    view7f0a0208 = null;
  }
}
