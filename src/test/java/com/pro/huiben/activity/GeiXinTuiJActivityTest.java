/*
 * Opens the 我的 entry imgSet and checks that the switch starts off. A click must store true under
 * GEI_XIN_HUA, and a newly opened page must read that value back as checked.
 */
package com.pro.huiben.activity;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import androidx.appcompat.widget.SwitchCompat;

import com.pro.huiben.R;
import com.pro.huiben.utils.SPHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GeiXinTuiJActivityTest {

    @Test
    public void switchStoresItsStateAndShowsItWhenReopened() {
        GeiXinTuiJActivity page = MineEntries.open(R.id.imgSet, GeiXinTuiJActivity.class);
        SwitchCompat recommend = page.findViewById(R.id.switch01);
        assertFalse(recommend.isChecked());
        recommend.performClick();
        assertTrue(SPHelper.getBooleanData("GEI_XIN_HUA"));
        SwitchCompat again = MineEntries.open(R.id.imgSet, GeiXinTuiJActivity.class).findViewById(R.id.switch01);
        assertTrue(again.isChecked());
    }
}
