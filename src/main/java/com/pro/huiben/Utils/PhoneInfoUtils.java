/*
 * Reads the device's own line-one phone number through the telephony system service.
 */
package com.pro.huiben.utils;

import android.content.Context;
import android.telephony.TelephonyManager;

public class PhoneInfoUtils {
    private static String TAG = "PhoneInfoUtils";
    
    /**
     * To get mobile phone number
     */
    public static String getNativePhoneNumber(Context context) {
        TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        // This needs the phone-state permission, and may return null or empty when the SIM stores
        // no number.
        return telephonyManager.getLine1Number();
    }
}
