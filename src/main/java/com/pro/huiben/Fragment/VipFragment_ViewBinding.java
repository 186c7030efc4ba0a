/*
 * Binds VipFragment's `bootem` field and sends clicks on `vip_dianji` and `pay_ok` to
 * `target.onclick` through debouncing listeners. The constructor throws if either id is missing
 * from `source`. `unbind` may run once: it nulls the field, detaches both listeners and clears the
 * stored views, and a second call throws.
 */
package com.pro.huiben.Fragment;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pro.huiben.R;

public class VipFragment_ViewBinding implements Unbinder {
    private VipFragment target;

    private View vipDianjiView;
    private View payOkView;

    public VipFragment_ViewBinding(final VipFragment target, View source) {
        this.target = target;

        View view;
        target.bootem = Utils.findRequiredViewAsType(source, R.id.bootem, "field 'bootem'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.vip_dianji, "method 'onclick'");
        vipDianjiView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onclick(p0);
            }
        });
        // The same handler serves both views, so VipFragment.onclick tells them apart by id.
        view = Utils.findRequiredView(source, R.id.pay_ok, "method 'onclick'");
        payOkView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onclick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        VipFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.bootem = null;

        // Detaching the listeners breaks their captured reference from the views back to the
        // fragment.
        vipDianjiView.setOnClickListener(null);
        vipDianjiView = null;
        payOkView.setOnClickListener(null);
        payOkView = null;
    }
}
