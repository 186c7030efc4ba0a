/*
 * Subclasses only need the annotations; overriding onCreateView again would bypass the injection.
 */
package com.pro.huiben.SynchronousCourse.BookRead;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import org.xutils.x;

/**
 * 使用 xUtils 注解（@ContentView / @ViewInject）的 Fragment 基类：创建视图时注入布局与控件
 */
public class BaseOtherFragment extends BaseFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Fields marked @ViewInject are set here, so they can be used from onViewCreated on.
        return x.view().inject(this, inflater, container);
    }
}
