/*
 * Binds HomeFragment's views and clicks: the constructor finds each required view by id, assigns
 * the fragment's fields, and forwards clicks on sousuo, click_change and click_home to onClick
 * through debouncing listeners. unbind, called from BaseFragment.onDestroyView, clears the fields
 * and listeners so the destroyed view is no longer held; a second call throws.
 */
package com.pro.huiben.Fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.pro.huiben.R;

public class HomeFragment_ViewBinding implements Unbinder {
    private HomeFragment target;

    /**
     * Holds the clicked views so unbind can remove their listeners.
     */
    private View view7f0a026a;
    private View view7f0a00ab;
    private View view7f0a00ac;

    @UiThread
    public HomeFragment_ViewBinding(final HomeFragment target, View source) {
        this.target = target;

        View view;
        // Throws if the id is missing from the layout or the view has another type; the quoted
        // string names the field in that error.
        target.top_line = Utils.findRequiredViewAsType(source, R.id.top_line, "field 'top_line'", LinearLayout.class);
        target.tab = Utils.findRequiredViewAsType(source, R.id.tab_list, "field 'tab'", TabLayout.class);
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
        target.change_age_text = Utils.findRequiredViewAsType(source, R.id.change_age_text, "field 'change_age_text'", TextView.class);
        target.isshow_line = Utils.findRequiredViewAsType(source, R.id.isshow_line, "field 'isshow_line'", ImageView.class);
        target.zw_view = Utils.findRequiredView(source, R.id.zw_view, "field 'zw_view'");
        target.tuij_text = Utils.findRequiredViewAsType(source, R.id.tuij_text, "field 'tuij_text'", TextView.class);
        view = Utils.findRequiredView(source, R.id.sousuo, "method 'onClick'");
        view7f0a026a = view;
        // The debouncing listener drops a click that arrives before it re-enables itself, so a
        // quick double tap runs onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.click_change, "method 'onClick'");
        view7f0a00ab = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.click_home, "method 'onClick'");
        view7f0a00ac = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        HomeFragment target = this.target;
        // target is null only after an earlier unbind, which makes a repeated call fail loudly.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.top_line = null;
        target.tab = null;
        target.viewPager = null;
        target.change_age_text = null;
        target.isshow_line = null;
        target.zw_view = null;
        target.tuij_text = null;

        // Listeners are cleared as well as fields, so the views no longer reference this fragment.
        view7f0a026a.setOnClickListener(null);
        view7f0a026a = null;
        view7f0a00ab.setOnClickListener(null);
        view7f0a00ab = null;
        view7f0a00ac.setOnClickListener(null);
        view7f0a00ac = null;
    }
}
