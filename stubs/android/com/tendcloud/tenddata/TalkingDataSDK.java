// Stand-in for TalkingData (not served): an analytics service is not rebuilt; it records and sends nothing.
package com.tendcloud.tenddata;

import android.content.Context;

public class TalkingDataSDK {

    public static void init(Context context, String appId, String channelId, String custom) {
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
}
