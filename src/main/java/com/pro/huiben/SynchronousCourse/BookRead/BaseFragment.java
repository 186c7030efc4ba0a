/*
 * Base fragment with shorthand resource lookups, a way to hide the soft keyboard through the
 * activity's focused view, and a membership check that reads start and end timestamps from
 * SPHelper and tests whether the current time lies strictly between them.
 */
package com.pro.huiben.SynchronousCourse.BookRead;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.fragment.app.Fragment;

import com.pro.huiben.utils.SPHelper;

public class BaseFragment extends Fragment {

    public Drawable drawable(int resId) {
        return getResources().getDrawable(resId);
    }

    public int color(int resId) {
        return getResources().getColor(resId);
    }

    public void closeKeyboard() {
        View focus = getActivity().getCurrentFocus();
        // Nothing focused means no window token to hide the keyboard from
        if (focus == null) {
            return;
        }
        ((InputMethodManager) getActivity().getSystemService(Activity.INPUT_METHOD_SERVICE))
                .hideSoftInputFromWindow(focus.getWindowToken(), 0);
    }
    /**
     * 验证是否vip
     */
    public boolean isVip() {
        // Either value missing, empty or "0" means no membership, so the method returns false
        // before any parsing.
        String startDate = SPHelper.getHbDataStart();
        String endDate = SPHelper.getHbDataEnd();
        if (TextUtils.isEmpty(startDate) || TextUtils.isEmpty(endDate) || "0".equals(startDate) || "0".equals(endDate)) {
            return false;
        }
        // Stored values are read as seconds and scaled to milliseconds to compare with
        // currentTimeMillis, so "100" becomes 100000; a non-numeric value makes parseLong throw
        // NumberFormatException.
        long sms = Long.parseLong(startDate) * 1000;
        long ems = Long.parseLong(endDate) * 1000;
        // Both bounds are exclusive, so the exact start or end millisecond counts as not a member.
        if (System.currentTimeMillis() > sms && System.currentTimeMillis() < ems) {
            return true;
        }

        return false;
    }
}
