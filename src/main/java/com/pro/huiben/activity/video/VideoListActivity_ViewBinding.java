/*
 * Connects the layout's views to VideoListActivity's fields and routes the back and filter taps to
 * its onClickView. The constructor looks up each view by id and casts it to the field's type. For
 * the two clickable views it also keeps the view so that unbind can detach the listener later.
 * unbind clears every field and listener, and it may be called only once.
 */
package com.pro.huiben.activity.video;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pro.huiben.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class VideoListActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, and that null is how a second unbind call is detected.
   */
  private VideoListActivity target;

  /**
   * Kept only so unbind can remove the back button's click listener.
   */
  private View view7f0a0199;

  private View view7f0a0332;

  public VideoListActivity_ViewBinding(VideoListActivity target) {
    // When only the activity is given, its window's decor view is used as the root for every
    // lookup.
    this(target, target.getWindow().getDecorView());
  }

  public VideoListActivity_ViewBinding(final VideoListActivity target, View source) {
    this.target = target;

    View view;
    // If a required view is missing from the layout, or has the wrong type, ButterKnife throws at
    // bind time, naming the field in the message.
    target.re_view = Utils.findRequiredViewAsType(source, R.id.re_view, "field 're_view'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.img_back, "field 'img_back' and method 'onClickView'");
    target.img_back = Utils.castView(view, R.id.img_back, "field 'img_back'", ImageView.class);
    view7f0a0199 = view;
    // The debouncing listener drops a tap that comes before the previous tap has been handled, so
    // a double tap cannot finish the activity twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_screen, "field 'tv_screen' and method 'onClickView'");
    target.tv_screen = Utils.castView(view, R.id.tv_screen, "field 'tv_screen'", TextView.class);
    view7f0a0332 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    target.view = Utils.findRequiredView(source, R.id.view, "field 'view'");
    target.sr_book = Utils.findRequiredViewAsType(source, R.id.sr_book, "field 'sr_book'", SmartRefreshLayout.class);
    target.tv_empty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'tv_empty'", TextView.class);
    target.view_main = Utils.findRequiredViewAsType(source, R.id.view_main, "field 'view_main'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    VideoListActivity target = this.target;
    // Binding a second time, or unbinding twice, leads here, because the first call already
    // cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.re_view = null;
    target.img_back = null;
    target.tv_title = null;
    target.tv_screen = null;
    target.view = null;
    target.sr_book = null;
    target.tv_empty = null;
    target.view_main = null;

    view7f0a0199.setOnClickListener(null);
    view7f0a0199 = null;
    view7f0a0332.setOnClickListener(null);
    view7f0a0332 = null;
  }
}
