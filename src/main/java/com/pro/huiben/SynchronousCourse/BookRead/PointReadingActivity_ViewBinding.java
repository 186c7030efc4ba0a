/*
 * Binds views from PointReadingActivity's layout to the activity's fields and sends clicks on
 * eight views to its onClickBtn. The constructor looks up each id in the source view tree through
 * Utils, which throws when a required view is missing or has the wrong type, and it keeps every
 * clickable view in a private field. unbind reverses this: it clears the activity's fields,
 * detaches every listener and drops the held views, and it can succeed only once per binding.
 */
package com.pro.huiben.SynchronousCourse.BookRead;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pro.huiben.R;

public class PointReadingActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound; it is set to null by unbind, which is how a second unbind is detected.
   */
  private PointReadingActivity target;

  /**
   * Clickable views kept so that unbind can remove their listeners; img_back and tv_catalog are
   * held only here because the activity has no field for them.
   */
  private View tvRepetitionLxView;
  private View tvRepetitionFdView;
  private View tvRepetitionDdView;
  private View tvRepetitionFdAbView;
  private View tvPlayView;
  private View tvTranslateView;
  private View imgBackView;
  private View tvCatalogView;

  /**
   * Binds against the window's decor view, so the activity's content view must already be set when
   * this runs.
   */
  public PointReadingActivity_ViewBinding(PointReadingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Any lookup that fails throws at once, leaving the fields assigned before it set and those
   * after it unset.
   */
  public PointReadingActivity_ViewBinding(final PointReadingActivity target, View source) {
    this.target = target;

    View view;
    target.drawerLayout = Utils.findRequiredViewAsType(source, R.id.drawerLayout, "field 'drawerLayout'", DrawerLayout.class);
    target.ll_main_left = Utils.findRequiredViewAsType(source, R.id.ll_main_left, "field 'll_main_left'", LinearLayout.class);
    target.lv_topic = Utils.findRequiredViewAsType(source, R.id.lv_topic, "field 'lv_topic'", ListView.class);
    // Uses findRequiredView and then castView, not findRequiredViewAsType, because the untyped
    // view is also needed for the listener and for unbind.
    view = Utils.findRequiredView(source, R.id.tv_repetition_lx, "field 'tv_repetition_lx' and method 'onClickBtn'");
    target.tv_repetition_lx = Utils.castView(view, R.id.tv_repetition_lx, "field 'tv_repetition_lx'", TextView.class);
    tvRepetitionLxView = view;
    // Debouncing listener so rapid repeat taps do not call onClickBtn several times; all eight
    // listeners call the same handler, which has to tell the buttons apart by the View passed in.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBtn(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_repetition_fd, "field 'tv_repetition_fd' and method 'onClickBtn'");
    target.tv_repetition_fd = Utils.castView(view, R.id.tv_repetition_fd, "field 'tv_repetition_fd'", TextView.class);
    tvRepetitionFdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBtn(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_repetition_dd, "field 'tv_repetition_dd' and method 'onClickBtn'");
    target.tv_repetition_dd = Utils.castView(view, R.id.tv_repetition_dd, "field 'tv_repetition_dd'", TextView.class);
    tvRepetitionDdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBtn(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_repetition_fd_ab, "field 'tv_repetition_fd_ab' and method 'onClickBtn'");
    target.tv_repetition_fd_ab = Utils.castView(view, R.id.tv_repetition_fd_ab, "field 'tv_repetition_fd_ab'", TextView.class);
    tvRepetitionFdAbView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBtn(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_play, "field 'tv_play' and method 'onClickBtn'");
    target.tv_play = Utils.castView(view, R.id.tv_play, "field 'tv_play'", ImageView.class);
    tvPlayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBtn(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_translate, "field 'tv_translate' and method 'onClickBtn'");
    target.tv_translate = Utils.castView(view, R.id.tv_translate, "field 'tv_translate'", TextView.class);
    tvTranslateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBtn(p0);
      }
    });
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    target.tv_page = Utils.findRequiredViewAsType(source, R.id.tv_page, "field 'tv_page'", TextView.class);
    // Back and catalog views only get a click handler, with no activity field assigned.
    view = Utils.findRequiredView(source, R.id.img_back, "method 'onClickBtn'");
    imgBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBtn(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_catalog, "method 'onClickBtn'");
    tvCatalogView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBtn(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Copies target to a local and nulls the field before anything else, so a second call throws
    // IllegalStateException instead of clearing fields again.
    PointReadingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the activity's bound fields read as null, so code that runs after unbind must not
    // use them.
    target.drawerLayout = null;
    target.ll_main_left = null;
    target.lv_topic = null;
    target.tv_repetition_lx = null;
    target.tv_repetition_fd = null;
    target.tv_repetition_dd = null;
    target.tv_repetition_fd_ab = null;
    target.tv_play = null;
    target.tv_translate = null;
    target.viewPager = null;
    target.tv_page = null;

    // Each anonymous listener captures the activity, so it is removed to stop a view that outlives
    // the binding from keeping the activity reachable.
    tvRepetitionLxView.setOnClickListener(null);
    tvRepetitionLxView = null;
    tvRepetitionFdView.setOnClickListener(null);
    tvRepetitionFdView = null;
    tvRepetitionDdView.setOnClickListener(null);
    tvRepetitionDdView = null;
    tvRepetitionFdAbView.setOnClickListener(null);
    tvRepetitionFdAbView = null;
    tvPlayView.setOnClickListener(null);
    tvPlayView = null;
    tvTranslateView.setOnClickListener(null);
    tvTranslateView = null;
    imgBackView.setOnClickListener(null);
    imgBackView = null;
    tvCatalogView.setOnClickListener(null);
    tvCatalogView = null;
  }
}
