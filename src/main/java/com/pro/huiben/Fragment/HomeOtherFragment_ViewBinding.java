/*
 * Binds the fragment's refreshLayout and recyclerView fields to views in the given layout by id,
 * failing at once if either is missing, and clears them again on unbind.
 */
package com.pro.huiben.Fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pro.huiben.R;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

public class HomeOtherFragment_ViewBinding implements Unbinder {
  private HomeOtherFragment target;

  @UiThread
  public HomeOtherFragment_ViewBinding(HomeOtherFragment target, View source) {
    this.target = target;

    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", RefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeOtherFragment target = this.target;
    // unbind works only once: the first call nulls target, so a second call throws instead of
    // clearing fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshLayout = null;
    target.recyclerView = null;
  }
}
