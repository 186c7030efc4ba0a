// Stand-in for XPopup (not served): a popup is this view, holding its layout (getImplLayoutId), shown full-window in a Dialog.
package com.lxj.xpopup.core;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;

/**
 * The first show() inflates getImplLayoutId() into this view, calls onCreate() once, then opens a
 * transparent full-window Dialog holding this view. A tap beside the content dismisses when
 * dismissOnTouchOutside, Back when dismissOnBackPressed. The same popup can be shown again after
 * dismiss().
 */
public abstract class BasePopupView extends FrameLayout {

    public PopupInfo popupInfo = new PopupInfo();

    protected View contentView;
    private Dialog dialog;
    private boolean created;

    public BasePopupView(Context context) {
        super(context);
    }

    protected int getImplLayoutId() {
        return 0;
    }

    /**
     * Called once, on the first show(), after the layout is in place: findViewById works here.
     */
    protected void onCreate() {
    }

    /**
     * The popup's content: getImplLayoutId() inflated.
     */
    protected View createContentView() {
        return LayoutInflater.from(getContext()).inflate(getImplLayoutId(), this, false);
    }

    /**
     * Adds the content to this view at its place (centre, or below the anchor).
     */
    protected abstract void addContent(View content);

    /**
     * Runs once the dialog is showing.
     */
    protected void onShowing() {
    }

    public BasePopupView show() {
        if (!created) {
            created = true;
            contentView = createContentView();
            // the content takes its own touches, so only a tap beside it reaches this view
            contentView.setClickable(true);
            addContent(contentView);
            setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (popupInfo.dismissOnTouchOutside) {
                        dismiss();
                    }
                }
            });
            onCreate();
        }
        if (dialog == null) {
            dialog = new Dialog(getContext(), android.R.style.Theme_Translucent_NoTitleBar);
            dialog.setCancelable(popupInfo.dismissOnBackPressed);
            if (getParent() instanceof ViewGroup) {
                ((ViewGroup) getParent()).removeView(this);
            }
            dialog.setContentView(this, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            Window window = dialog.getWindow();
            if (window != null) {
                window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            }
            dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface d) {
                    dialog = null;
                }
            });
        }
        if (!dialog.isShowing()) {
            dialog.show();
            onShowing();
        }
        return this;
    }

    public void dismiss() {
        if (dialog != null) {
            Dialog showing = dialog;
            dialog = null;
            // The dialog closes at once here, whereas XPopup first plays the popup's leave
            // animation and only then removes it.
            showing.dismiss();
        }
    }

    public void delayDismiss(long delay) {
        postDelayed(new Runnable() {
            @Override
            public void run() {
                dismiss();
            }
        }, delay);
    }

    public boolean isShow() {
        return dialog != null && dialog.isShowing();
    }
}
