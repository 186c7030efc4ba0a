/*
 * Connects CancellationPageActivity's two view fields and its click method to the layout. The
 * constructor looks up the required views and wires the back, tick and confirm views to onclick
 * through debouncing listeners. It keeps those views so that unbind can detach them. unbind works
 * once; a second call throws IllegalStateException.
 */
package com.pro.huiben.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pro.huiben.R;

public class CancellationPageActivity_ViewBinding implements Unbinder {
    private CancellationPageActivity target;

    private View view2093;
    private View view209f;
    private View view2414;

    /**
     * Uses the window's decor view as the root, so it must run after setContentView.
     */
    public CancellationPageActivity_ViewBinding(CancellationPageActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public CancellationPageActivity_ViewBinding(final CancellationPageActivity target, View source) {
        this.target = target;

        View view;
        // Fails at once if the id is missing from the layout or the view has the wrong type.
        target.top_relayout = Utils.findRequiredViewAsType(source, R.id.top_relayout, "field 'top_relayout'", RelativeLayout.class);
        target.choose_image_login = Utils.findRequiredViewAsType(source, R.id.choose_image_login, "field 'choose_image_login'", ImageView.class);
        // All three views share onclick, which switches on the view id.
        view = Utils.findRequiredView(source, R.id.fanhui, "method 'onclick'");
        view2093 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onclick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.gouxuan_click, "method 'onclick'");
        view209f = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onclick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.zx_ok, "method 'onclick'");
        view2414 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onclick(v);
            }
        });
    }

    @Override
    public void unbind() {
        CancellationPageActivity target = this.target;
        // The target is cleared first, so a repeated unbind throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.top_relayout = null;
        target.choose_image_login = null;

        // Detaching the listeners stops the views from keeping the finished activity alive.
        view2093.setOnClickListener(null);
        view2093 = null;
        view209f.setOnClickListener(null);
        view209f = null;
        view2414.setOnClickListener(null);
        view2414 = null;
    }
}
