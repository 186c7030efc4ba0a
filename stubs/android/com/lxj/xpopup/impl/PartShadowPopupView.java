// Stand-in for XPopup (not served): a popup whose layout drops down under its anchor view (Builder.atView), with a shadow over the rest of the screen below it.
package com.lxj.xpopup.impl;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.lxj.xpopup.core.BasePopupView;

public class PartShadowPopupView extends BasePopupView {

    private View shadow;

    public PartShadowPopupView(Context context) {
        super(context);
    }

    @Override
    protected void addContent(View content) {
        shadow = new View(getContext());
        if (popupInfo.hasShadowBg) {
            shadow.setBackgroundColor(0x80000000);
        }
        addView(shadow, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        ViewGroup.LayoutParams given = content.getLayoutParams();
        int height = given != null ? given.height : ViewGroup.LayoutParams.WRAP_CONTENT;
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height);
        lp.gravity = Gravity.TOP;
        addView(content, lp);
    }

    /**
     * Moves the content and the shadow to just below the anchor, once this view is laid out.
     */
    @Override
    protected void onShowing() {
        post(new Runnable() {
            @Override
            public void run() {
                int top = 0;
                View anchor = popupInfo.atView;
                // With no anchor, the content sits at the window's top here, where XPopup requires
                // atView() and throws; this stub also always opens downward, where XPopup opens
                // above an anchor in the screen's lower half.
                if (anchor != null) {
                    int[] anchorPos = new int[2];
                    int[] ownPos = new int[2];
                    anchor.getLocationOnScreen(anchorPos);
                    getLocationOnScreen(ownPos);
                    top = Math.max(0, anchorPos[1] + anchor.getHeight() - ownPos[1]);
                }
                ((FrameLayout.LayoutParams) contentView.getLayoutParams()).topMargin = top;
                ((FrameLayout.LayoutParams) shadow.getLayoutParams()).topMargin = top;
                requestLayout();
            }
        });
    }
}
