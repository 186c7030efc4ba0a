/*
 * Shows OpenMemberFragment on its own screen, created with "1" instead of the "0" MainActivity
 * uses. The fragment sits beneath a return bar pushed below the status bar, and tapping that bar
 * finishes the activity.
 */
package com.pro.huiben.activity;

import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.pro.huiben.EventBus.Event;
import com.pro.huiben.Fragment.OpenMemberFragment;
import com.pro.huiben.R;
import com.pro.huiben.utils.ReaderUtils;

public class OpenMemberActivity extends BaseFragmentActivity {

    @BindView(R.id.return_layout)
    RelativeLayout return_layout;

    @Override
    protected void init() {
        int height = ReaderUtils.getStatusBarHeight(this);//statusbar height
        // The cast holds only while return_layout sits directly in a FrameLayout; any other parent
        // throws ClassCastException.
        FrameLayout.LayoutParams root = (FrameLayout.LayoutParams) return_layout.getLayoutParams();//handle layout params
        root.setMargins(0, height, 0, 0);
        return_layout.setOnClickListener(view -> {
            finish();
        });
        getSupportFragmentManager()
                .beginTransaction()
                .add(R.id.fragment, OpenMemberFragment.newInstance("1"))
                .commit();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main_vip;
    }

    @Override
    protected boolean isRegisterEventBus() {
        return true;
    }

    @Override
    protected void receiveEvent(Event event) {

    }
}
