package com.pro.huiben.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pro.huiben.R;

/**
 * Connects WebviewHbActivity to its layout. The constructor looks up web_layout, headText and
 * top_line by id and assigns them to the activity, and it sends clicks on returnBtn to onclick
 * through a debouncing listener. unbind clears those fields and the listener and throws if it is
 * called a second time.
 */
public class WebviewHbActivity_ViewBinding implements Unbinder {
  private WebviewHbActivity target;

  /**
   * Held so unbind can remove the click listener from returnBtn.
   */
  private View view7f0a0231;

  @UiThread
  public WebviewHbActivity_ViewBinding(WebviewHbActivity target) {
    // Looks views up in the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WebviewHbActivity_ViewBinding(final WebviewHbActivity target, View source) {
    this.target = target;

    View view;
    target.web_layout = Utils.findRequiredViewAsType(source, R.id.web_layout, "field 'web_layout'", LinearLayout.class);
    target.headText = Utils.findRequiredViewAsType(source, R.id.headText, "field 'headText'", TextView.class);
    target.top_line = Utils.findRequiredViewAsType(source, R.id.top_line, "field 'top_line'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.returnBtn, "method 'onclick'");
    view7f0a0231 = view;
    // Rapid repeat clicks are dropped before onclick is called.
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
    WebviewHbActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.web_layout = null;
    target.headText = null;
    target.top_line = null;

    view7f0a0231.setOnClickListener(null);
    view7f0a0231 = null;
  }
}
