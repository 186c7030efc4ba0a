/*
 * Common base over Fragmentation's SupportFragment; isMainActivity defaults to false and
 * HomeFragment overrides it.
 */
package com.pro.huiben.Fragment;

import me.yokeyword.fragmentation.SupportFragment;

public abstract class BaseMainFragment extends SupportFragment {

    private long TOUCH_TIME = 0;
    private static final long WAIT_TIME = 2000L;

    /**
     * 是否为MainActivity的Fragment
     */
    protected boolean isMainActivity() {
        return false;
    }


}
