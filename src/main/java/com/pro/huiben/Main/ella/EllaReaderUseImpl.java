/*
 * Only adds a three-argument constructor; the parent's no-argument constructor does all the setup.
 */
package com.pro.huiben.Main.ella;

import android.content.Context;

/**
 * 绘本阅读器回调，与 view.ella.EllaReaderUseImpl 相同（按用户记下读到的页）；
 * 这里的书号、正式/试读参数阅读器用不到
 */
public class EllaReaderUseImpl extends com.pro.huiben.view.ella.EllaReaderUseImpl {

    public EllaReaderUseImpl(Context context, String bookCode, boolean formal) {
    }
}
