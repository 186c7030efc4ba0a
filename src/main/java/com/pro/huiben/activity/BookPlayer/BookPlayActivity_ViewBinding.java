/*
 * Binds the activity's view fields to views in its layout and clears them again. The one-argument
 * constructor uses the window's decor view as root. The other constructor looks up each id in the
 * given root and assigns the view to the field of the same name; this fails when a view is missing
 * or has another type, so the layout must contain every id listed. unbind sets every field and the
 * stored target to null, so a second call throws IllegalStateException.
 */
package com.pro.huiben.activity.BookPlayer;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pro.huiben.R;
import com.pro.huiben.view.RoundImageView;

public class BookPlayActivity_ViewBinding implements Unbinder {
  /**
   * Held only until unbind; once it is null, the bindings count as cleared.
   */
  private BookPlayActivity target;

  public BookPlayActivity_ViewBinding(BookPlayActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public BookPlayActivity_ViewBinding(BookPlayActivity target, View source) {
    this.target = target;

    // Field names and types here must match the @BindView fields in BookPlayActivity. Adding a
    // view there needs a matching line here and one in unbind.
    target.top_bg_image = Utils.findRequiredViewAsType(source, R.id.top_bg_image, "field 'top_bg_image'", ImageView.class);
    target.center_image = Utils.findRequiredViewAsType(source, R.id.center_image, "field 'center_image'", RoundImageView.class);
    target.image_layout = Utils.findRequiredViewAsType(source, R.id.image_layout, "field 'image_layout'", LinearLayout.class);
    target.book_name = Utils.findRequiredViewAsType(source, R.id.book_name, "field 'book_name'", TextView.class);
    target.jianjie_txt = Utils.findRequiredViewAsType(source, R.id.jianjie_txt, "field 'jianjie_txt'", TextView.class);
    target.btm_yangshi = Utils.findRequiredViewAsType(source, R.id.btm_yangshi, "field 'btm_yangshi'", FrameLayout.class);
    target.btm_txt = Utils.findRequiredViewAsType(source, R.id.btm_txt, "field 'btm_txt'", TextView.class);
    target.yulan_fengmian = Utils.findRequiredViewAsType(source, R.id.yulan_fengmian, "field 'yulan_fengmian'", RoundImageView.class);
    target.fanhui = Utils.findRequiredViewAsType(source, R.id.fanhui, "field 'fanhui'", ImageView.class);
    target.liulan_txt = Utils.findRequiredViewAsType(source, R.id.liulan_txt, "field 'liulan_txt'", TextView.class);
    target.liulanquyu = Utils.findRequiredViewAsType(source, R.id.liulanquyu, "field 'liulanquyu'", FrameLayout.class);
    target.return_layout = Utils.findRequiredViewAsType(source, R.id.return_layout, "field 'return_layout'", RelativeLayout.class);
    target.shouchang_layout = Utils.findRequiredViewAsType(source, R.id.shouchang_layout, "field 'shouchang_layout'", RelativeLayout.class);
    target.shouc_image = Utils.findRequiredViewAsType(source, R.id.shouc_image, "field 'shouc_image'", ImageView.class);
  }

  @Override
  public void unbind() {
    // The target is copied to a local and nulled before the fields are cleared, so the guard trips
    // on any later call.
    BookPlayActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.top_bg_image = null;
    target.center_image = null;
    target.image_layout = null;
    target.book_name = null;
    target.jianjie_txt = null;
    target.btm_yangshi = null;
    target.btm_txt = null;
    target.yulan_fengmian = null;
    target.fanhui = null;
    target.liulan_txt = null;
    target.liulanquyu = null;
    target.return_layout = null;
    target.shouchang_layout = null;
    target.shouc_image = null;
  }
}
