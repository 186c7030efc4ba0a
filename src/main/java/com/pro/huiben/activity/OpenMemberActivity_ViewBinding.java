/*
 * Finds return_layout under the given root, or under the window's decor view, and stores it in
 * OpenMemberActivity's field. unbind nulls that field, and a second unbind throws
 * IllegalStateException.
 */
package com.pro.huiben.activity;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pro.huiben.R;

public class OpenMemberActivity_ViewBinding implements Unbinder {
  private OpenMemberActivity target;

  public OpenMemberActivity_ViewBinding(OpenMemberActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public OpenMemberActivity_ViewBinding(OpenMemberActivity target, View source) {
    this.target = target;

    // Throws if the id is missing or the view is not a RelativeLayout.
    target.return_layout = Utils.findRequiredViewAsType(source, R.id.return_layout, "field 'return_layout'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    OpenMemberActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.return_layout = null;
  }
}
