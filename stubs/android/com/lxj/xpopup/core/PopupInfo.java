// Stand-in for XPopup (not served): the settings an XPopup.Builder hands to the popup it shows.
package com.lxj.xpopup.core;

import android.view.View;

import com.lxj.xpopup.enums.PopupAnimation;

public class PopupInfo {
    public boolean dismissOnTouchOutside = true;
    public boolean dismissOnBackPressed = true;
    public boolean hasShadowBg = true;
    public PopupAnimation popupAnimation;
    /** The view a PartShadowPopupView opens below. */
    public View atView;
}
