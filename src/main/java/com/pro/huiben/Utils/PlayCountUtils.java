/*
 * Formats play and click counts for display. playCountStr returns a two-colour HTML span. The
 * other two methods switch to a 万 unit once the count string is longer than four characters.
 */
package com.pro.huiben.utils;

import android.text.Html;
import android.text.Spanned;

//播放计数类，返回格式已处理
public class PlayCountUtils {
    public static Spanned playCountStr(String str) {
        String colorStr = "<font color='#999999'>播放  </font>";
        String colorOneStr = "<font color='#FF9921'>" + "  "  + str + "</font>";
        String totlaStr = colorStr + colorOneStr;
        return Html.fromHtml(totlaStr);
    }

    public static String showType(String str){
        // The test is on string length, not value. "12345" has five characters, so it is divided
        // by 10000 to two decimals, formatted by decimal6 and given 万. "9999" is returned
        // unchanged after the label.
        if (str.length() > 4){
            String yyy = AccurateCalculation.div(str,"10000", 2);

            double newstr=Double.parseDouble(yyy);
            String hehe=AccurateCalculation.decimal6(newstr);
            return "点击量  "+hehe+"万";
        }else {
            return "点击量  "+str;
        }
    }

    public static String showW(String str) {
        if (str.length() > 4){
            String yyy = AccurateCalculation.div(str,"10000", 2);

            double newstr=Double.parseDouble(yyy);
            String hehe=AccurateCalculation.decimal6(newstr);
            return hehe+"万";
        }else {
            return str;
        }
    }
}
