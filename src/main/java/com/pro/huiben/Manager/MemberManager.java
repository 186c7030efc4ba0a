/*
 * Reads the stored membership end time, in seconds, and turns it into a VIP flag and a day string.
 */
package com.pro.huiben.Manager;

import com.pro.huiben.Utils.SpUtils;
import com.pro.huiben.utils.Utility;

/**
 * 会员状态：按登录时存下的会员到期时间（秒）判断
 */
public class MemberManager {

    public static boolean isVip() {
        return Utility.isHaveVip(SpUtils.getDataEnd());
    }

    /**
     * 到期日期 yyyy-MM-dd；非会员时为空串
     */
    public static String getEndDate() {
        if (!isVip()) {
            return "";
        }
        // Converts seconds to milliseconds: an end value of 86400 becomes 86400000 before
        // formatting.
        return Utility.timeStamp2DateDay(Long.parseLong(SpUtils.getDataEnd().trim()) * 1000);
    }
}
