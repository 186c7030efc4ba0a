// Stand-in for TalkingData (not served): an analytics service is not rebuilt; it records only that it was started and sends nothing.
package com.tendcloud.tenddata;

import android.content.Context;

public class TalkingDataSDK {

    private static volatile boolean sInitialized;

    public static void init(Context context, String appId, String channelId, String custom) {
        sInitialized = true;
    }

    /**
     * The stand-in has no advertising id service: "" (and before init, too).
     */
    public static String getOAID(Context context) {
        return "";
    }

    public static void onPageBegin(Context context, String pageName) {
    }

    public static void onPageEnd(Context context, String pageName) {
    }

    public static boolean isInitialized() {
        return sInitialized;
    }
}
