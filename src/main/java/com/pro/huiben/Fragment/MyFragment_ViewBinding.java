/*
 * Connects MyFragment to the views in its layout and routes their clicks. The constructor looks up
 * each required view by id in `source`. It casts six of them into fields on the target and gives
 * nine of them debouncing click listeners, all of which call the single `target.onClick`. `unbind`
 * must be called at most once after construction: it nulls those fields, detaches every listener
 * and drops the view references, and a second call throws.
 */
package com.pro.huiben.Fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pro.huiben.R;

import com.pro.huiben.SynchronousCourse.weight.RoundImgView;

public class MyFragment_ViewBinding implements Unbinder {
    /**
     * Fragment being bound; set to null in unbind, and that null is what marks the bindings as
     * cleared.
     */
    private MyFragment target;

    /**
     * Each clickable view is kept here only so unbind can remove its listener; some of them, such
     * as wodeshouchang, have no field on the target.
     */
    private View loginLayoutView;
    private View kaitonghuiyuanView;
    private View wodeshouchangView;
    private View tvVideoView;
    private View anquanView;
    private View lianxikefuView;
    private View guanyuwomenView;
    private View zhuxiaoView;
    private View vipGogogoView;

    public MyFragment_ViewBinding(final MyFragment target, View source) {
        this.target = target;

        View view;
        // The description string only goes into the exception message thrown when the id is absent
        // from the inflated layout, so a layout change that drops this id fails at bind time.
        view = Utils.findRequiredView(source, R.id.login_layout, "field 'login_layout' and method 'onClick'");
        // castView checks the found view against LinearLayout, so changing its type in the layout
        // without changing the field breaks binding.
        target.login_layout = Utils.castView(view, R.id.login_layout, "field 'login_layout'", LinearLayout.class);
        loginLayoutView = view;
        // Every listener forwards to the same target.onClick, so MyFragment must tell the sources
        // apart by p0's id; the debouncing base class drops repeat taps that arrive before it
        // re-enables clicks.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // Views bound only as fields get no click listener.
        target.login_imageview = Utils.findRequiredViewAsType(source, R.id.login_imageview, "field 'login_imageview'", RoundImgView.class);
        target.name_login = Utils.findRequiredViewAsType(source, R.id.name_login, "field 'name_login'", TextView.class);
        view = Utils.findRequiredView(source, R.id.kaitonghuiyuan, "field 'kaitonghuiyuan' and method 'onClick'");
        target.kaitonghuiyuan = Utils.castView(view, R.id.kaitonghuiyuan, "field 'kaitonghuiyuan'", RelativeLayout.class);
        kaitonghuiyuanView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.vip_date = Utils.findRequiredViewAsType(source, R.id.vip_date, "field 'vip_date'", RelativeLayout.class);
        target.vip_text = Utils.findRequiredViewAsType(source, R.id.vip_text, "field 'vip_text'", TextView.class);
        // Bound only for clicks: nothing is stored on the target, just the view kept for unbind.
        view = Utils.findRequiredView(source, R.id.wodeshouchang, "method 'onClick'");
        wodeshouchangView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tvVideo, "method 'onClick'");
        tvVideoView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.anquan, "method 'onClick'");
        anquanView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.lianxikefu, "method 'onClick'");
        lianxikefuView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.guanyuwomen, "method 'onClick'");
        guanyuwomenView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.zhuxiao, "method 'onClick'");
        zhuxiaoView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.vip_gogogo, "method 'onClick'");
        vipGogogoView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        MyFragment target = this.target;
        // Guards against unbinding twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the rest so that any later call fails at the guard above.
        this.target = null;

        target.login_layout = null;
        target.login_imageview = null;
        target.name_login = null;
        target.kaitonghuiyuan = null;
        target.vip_date = null;
        target.vip_text = null;

        // The anonymous listeners capture the fragment, so detaching them breaks the reference
        // from each view back to it.
        loginLayoutView.setOnClickListener(null);
        loginLayoutView = null;
        kaitonghuiyuanView.setOnClickListener(null);
        kaitonghuiyuanView = null;
        wodeshouchangView.setOnClickListener(null);
        wodeshouchangView = null;
        tvVideoView.setOnClickListener(null);
        tvVideoView = null;
        anquanView.setOnClickListener(null);
        anquanView = null;
        lianxikefuView.setOnClickListener(null);
        lianxikefuView = null;
        guanyuwomenView.setOnClickListener(null);
        guanyuwomenView = null;
        zhuxiaoView.setOnClickListener(null);
        zhuxiaoView = null;
        vipGogogoView.setOnClickListener(null);
        vipGogogoView = null;
    }
}
