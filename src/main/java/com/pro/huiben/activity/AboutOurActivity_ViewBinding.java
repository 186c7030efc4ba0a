/*
 * Connects AboutOurActivity's view fields and its click method to the layout. The constructor
 * looks up four required views by id and wires three clickable views to onclick through debouncing
 * listeners. It keeps those three views so that unbind can detach their listeners. unbind nulls
 * the fields and listeners and works once; a second call throws IllegalStateException.
 */
package com.pro.huiben.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pro.huiben.R;

public class AboutOurActivity_ViewBinding implements Unbinder {
    private AboutOurActivity target;

    private View view2409;
    private View view2ac9;
    private View view2ace;

    /**
     * Uses the window's decor view as the root, so the layout must already be set. BaseActivity
     * binds right after setContentView.
     */
    public AboutOurActivity_ViewBinding(AboutOurActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public AboutOurActivity_ViewBinding(final AboutOurActivity target, View source) {
        this.target = target;

        View view;
        // Each lookup fails at once if the id is missing from the layout or the view has the wrong
        // type, instead of leaving a field null.
        target.tv_version = Utils.findRequiredViewAsType(source, R.id.tv_version, "field 'tv_version'", TextView.class);
        target.show_Imag = Utils.findRequiredViewAsType(source, R.id.show_Imag, "field 'show_Imag'", ImageView.class);
        target.headText = Utils.findRequiredViewAsType(source, R.id.headText, "field 'headText'", TextView.class);
        target.top_line = Utils.findRequiredViewAsType(source, R.id.top_line, "field 'top_line'", LinearLayout.class);
        // All three clickable views call the same onclick, which tells them apart by view id.
        view = Utils.findRequiredView(source, R.id.returnBtn, "method 'onclick'");
        view2409 = view;
        // DebouncingOnClickListener drops rapid repeat clicks, so a double tap opens the web page
        // only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onclick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.yhxy_layout, "method 'onclick'");
        view2ac9 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onclick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.yssm_layout, "method 'onclick'");
        view2ace = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onclick(v);
            }
        });
    }

    @Override
    public void unbind() {
        AboutOurActivity target = this.target;
        // The target is cleared first, so calling unbind twice fails loudly here rather than on a
        // null view.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tv_version = null;
        target.show_Imag = null;
        target.headText = null;
        target.top_line = null;

        // Removing the listeners stops the views from keeping a reference to the destroyed
        // activity.
        view2409.setOnClickListener(null);
        view2409 = null;
        view2ac9.setOnClickListener(null);
        view2ac9 = null;
        view2ace.setOnClickListener(null);
        view2ace = null;
    }
}
