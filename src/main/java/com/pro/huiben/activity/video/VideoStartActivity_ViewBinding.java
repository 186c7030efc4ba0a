/*
 * Connects VideoStartActivity to its layout: the constructor finds each view by id, stores it in
 * the activity's fields and wires the open-member button to onClickView, and unbind later clears
 * all of it. The binding must be built after the content view is set, and unbind may run only
 * once.
 */
package com.pro.huiben.activity.video;

import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pro.huiben.R;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

/**
 * ButterKnife 的绑定（与 SynchronousCourse.BookVideo 的同名页面相同）：按 id 绑定视图，开通按钮点击交给 onClickView
 */
public class VideoStartActivity_ViewBinding implements Unbinder {
  private VideoStartActivity target;

  /**
   * Kept so unbind can remove the click listener from the same button it was attached to.
   */
  private View view7f0a02fd;

  @UiThread
  public VideoStartActivity_ViewBinding(VideoStartActivity target) {
    // Uses the window's decor view as the search root, so any view in the activity window can be
    // found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VideoStartActivity_ViewBinding(final VideoStartActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing from the layout and names the field in the message,
    // so a layout edit that drops a view fails here and not later as a null field.
    target.view = Utils.findRequiredView(source, R.id.view, "field 'view'");
    target.videoPlayer = Utils.findRequiredViewAsType(source, R.id.detail_player, "field 'videoPlayer'", StandardGSYVideoPlayer.class);
    target.tv_is_collection = Utils.findRequiredViewAsType(source, R.id.tv_is_collection, "field 'tv_is_collection'", TextView.class);
    target.tv_book_title = Utils.findRequiredViewAsType(source, R.id.tv_book_title, "field 'tv_book_title'", TextView.class);
    target.tv_course_title = Utils.findRequiredViewAsType(source, R.id.tv_course_title, "field 'tv_course_title'", TextView.class);
    target.tv_play_count = Utils.findRequiredViewAsType(source, R.id.tv_play_count, "field 'tv_play_count'", TextView.class);
    target.tv_add_bookshelf = Utils.findRequiredViewAsType(source, R.id.tv_add_bookshelf, "field 'tv_add_bookshelf'", TextView.class);
    target.tv_course_list = Utils.findRequiredViewAsType(source, R.id.tv_course_list, "field 'tv_course_list'", TextView.class);
    target.re_no_member = Utils.findRequiredViewAsType(source, R.id.re_no_member, "field 're_no_member'", RelativeLayout.class);
    target.lv_curriculum_list = Utils.findRequiredViewAsType(source, R.id.lv_curriculum_list, "field 'lv_curriculum_list'", ListView.class);
    view = Utils.findRequiredView(source, R.id.tv_open_member, "method 'onClickView'");
    view7f0a02fd = view;
    // The debouncing listener drops a second click that arrives before the first has been handled,
    // so a double tap calls onClickView once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
  }

  @Override
  public void unbind() {
    VideoStartActivity target = this.target;
    // Clearing target first makes a second unbind throw instead of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.view = null;
    target.videoPlayer = null;
    target.tv_is_collection = null;
    target.tv_book_title = null;
    target.tv_course_title = null;
    target.tv_play_count = null;
    target.tv_add_bookshelf = null;
    target.tv_course_list = null;
    target.re_no_member = null;
    target.lv_curriculum_list = null;

    // Detaching the listener keeps the button from holding the activity through the anonymous
    // listener after the fields are cleared.
    view7f0a02fd.setOnClickListener(null);
    view7f0a02fd = null;
  }
}
