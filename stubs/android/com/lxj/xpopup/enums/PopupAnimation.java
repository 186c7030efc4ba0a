// Stand-in for XPopup (not served): the show animations the app picks.
package com.lxj.xpopup.enums;

/**
 * Holds one value here; the library's enum lists many more animations.
 */
public enum PopupAnimation {
    /** The popup grows from 80% and fades in, from its centre. */
    ScaleAlphaFromCenter
}
