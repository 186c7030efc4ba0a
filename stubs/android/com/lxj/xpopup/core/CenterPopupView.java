// Stand-in for XPopup (not served): a popup whose layout sits in the middle of the screen over a dimmed background.
package com.lxj.xpopup.core;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.lxj.xpopup.enums.PopupAnimation;

public class CenterPopupView extends BasePopupView {

    public CenterPopupView(Context context) {
        super(context);
    }

    @Override
    protected void addContent(View content) {
        FrameLayout.LayoutParams lp;
        ViewGroup.LayoutParams given = content.getLayoutParams();
        if (given instanceof FrameLayout.LayoutParams) {
            lp = (FrameLayout.LayoutParams) given;
        } else {
            lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        lp.gravity = Gravity.CENTER;
        addView(content, lp);
        if (popupInfo.hasShadowBg) {
            setBackgroundColor(0x80000000);
        }
    }

    @Override
    protected void onShowing() {
        // Animates only when ScaleAlphaFromCenter is set; XPopup scales and fades centre popups in
        // by default when none is chosen.
        if (popupInfo.popupAnimation == PopupAnimation.ScaleAlphaFromCenter) {
            contentView.setScaleX(0.8f);
            contentView.setScaleY(0.8f);
            contentView.setAlpha(0f);
            contentView.animate().scaleX(1f).scaleY(1f).alpha(1f).setDuration(200).start();
        }
    }
}
