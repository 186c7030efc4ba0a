/*
 * Converts between epoch timestamps and formatted date strings and builds calendar-based labels
 * for lists and charts. Everything reads the device clock through Calendar.getInstance() or
 * System.currentTimeMillis() in the default time zone, so results change with the current day.
 * Timestamps appear in two units: the long overloads take milliseconds, the String overload takes
 * seconds, and the midnight helpers return seconds as int with "01" variants in milliseconds. The
 * list builders walk backward from today and then reverse, so each returns oldest first.
 */
package com.pro.huiben.Utils;

import android.util.Log;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.Locale;

public class TimeUtils {


    /**
     * 时间戳转换成字符窜
     */
    public static String timeStampToTimeString(long timeStamp, String format) {
        // Takes milliseconds; formatting uses the default locale and time zone.
        SimpleDateFormat sdf = new SimpleDateFormat(format);
        return sdf.format(new Date(timeStamp));
    }

    public static String timeStampToTimeString(String timeStamp, String format) {
        SimpleDateFormat sdf = new SimpleDateFormat(format);
        // The string holds seconds, scaled by 1000 to milliseconds; a non-numeric string throws
        // NumberFormatException to the caller.
        long lg = Long.parseLong(timeStamp);
        return sdf.format(new Date(lg * 1000));
    }

    /**
     * 获取当天0点时间戳
     *
     * @return
     */
    public static int getToday0PointsTimeStamp() {
        Calendar c = Calendar.getInstance();
        // Clearing hour, minute, second and millisecond leaves today's local midnight; the result
        // is then cut from milliseconds to seconds.
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.MILLISECOND, 0);
        return (int) (c.getTimeInMillis() / 1000);
    }

    /**
     * 获取当天24点时间戳
     *
     * @return
     */
    public static int getToday24PointsTimeStamp() {
        Calendar c = Calendar.getInstance();
        // Hour 24 is out of range, but a lenient Calendar rolls it into 00:00 of the next day, so
        // this gives the end of today in seconds.
        c.set(Calendar.HOUR_OF_DAY, 24);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.MILLISECOND, 0);
        return (int) (c.getTimeInMillis() / 1000);
    }

    /**
     * 获取当天0点时间戳 01
     *
     * @return
     */
    public static long getToday0PointsTimeStamp01() {
        // Appending "000" to the seconds value multiplies it by 1000 as text, giving midnight in
        // milliseconds; a seconds value of 86400 becomes 86400000.
        return Long.parseLong(new StringBuffer().append(getToday0PointsTimeStamp()).append("000").toString());
    }

    /**
     * 获取当天24点时间戳 01
     *
     * @return
     */
    public static long getToday24PointsTimeStamp01() {
        return Long.parseLong(new StringBuffer().append(getToday24PointsTimeStamp()).append("000").toString());
    }

    /**
     * 获取当天剩余时间
     */
    public static long getTodaySurplusTimeHM() {
        // Milliseconds left until the next local midnight.
        return getToday24PointsTimeStamp01() - System.currentTimeMillis();
    }


    /**
     * 2018-08-25 转换成时间戳
     */
    public static String date2timeStamp01(String date_str) {

        // Parses "yyyy-MM-dd" as local midnight of that day and returns its epoch milliseconds as
        // text, keeping the first 13 digits. A parse failure, including a null input, is printed
        // and yields null.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(FORMAT_2, Locale.CHINA);
        try {
            return String.valueOf(simpleDateFormat.parse(date_str).getTime()).substring(0, 13); // 13位时间戳
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 2018-08-25 16:02:12转换成时间戳
     */
    public static String date2timeStamp02(String date_str) {
        // Same as date2timeStamp01 but for the full "yyyy-MM-dd HH:mm:ss" pattern, so the time of
        // day is kept.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(FORMAT_1, Locale.CHINA);
        try {
            return String.valueOf(simpleDateFormat.parse(date_str).getTime()).substring(0, 13); // 13位时间戳
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }


    /**
     * FORMAT_1 drives date2timeStamp02 and FORMAT_2 drives date2timeStamp01 and registTime.
     */
    public static final String FORMAT_1 = "yyyy-MM-dd HH:mm:ss";
    public static final String FORMAT_1_1 = "yyyy.MM.dd HH:mm:ss";

    public static final String FORMAT_2 = "yyyy-MM-dd";

    public static final String FORMAT_2_1 = "yyyy.MM.dd";

    public static final String FORMAT_3 = "HH:mm:ss";

    public static final String FORMAT_4 = "yyyy年MM月dd日";

    public static final String FORMAT_5 = "yyyy-MM";

    public static final String FORMAT_5_1 = "yyyy年MM月";

    /**
     * 将时间戳转换成yyyy-MM-dd日格式
     */
    public static String registTime(long mTimeStamp) {
        SimpleDateFormat sdf = new SimpleDateFormat(FORMAT_2);
        return sdf.format(new Date(mTimeStamp));
    }

    public static int getYear() {
        return Calendar.getInstance().get(Calendar.YEAR);
    }

    public static int getMonth() {
        // Calendar.MONTH is zero-based, so 1 is added to give 1 to 12.
        return Calendar.getInstance().get(Calendar.MONTH) + 1;
    }

    public static int getDay() {
        return Calendar.getInstance().get(Calendar.DAY_OF_MONTH);
    }

    public static int getHour24() {
        return Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
    }

    public static int getHour12() {
        // Calendar.HOUR runs 0 to 11, so noon and midnight both read 0.
        return Calendar.getInstance().get(Calendar.HOUR);
    }
    public static int getMinute() {
        return Calendar.getInstance().get(Calendar.MINUTE);
    }


    public static String getSingDate() {

        // Pads single-digit months so year and month form a fixed-width yyyyMM string; month 7
        // appends "07".
        if (getMonth() < 10) {
            return new StringBuffer().append(getYear()).append("0").append(getMonth()).toString();
        } else {
            return new StringBuffer().append(getYear()).append(getMonth()).toString();
        }
    }


    /**
     * 返回yyyy-MM-dd格式之前多少天日期
     */
    public static String getPastDate(int past) {
        Calendar calendar = Calendar.getInstance();
        // Subtracting from the day of year can go below 1; a lenient Calendar rolls that into the
        // previous year, so year boundaries work. A negative past moves forward instead.
        calendar.set(Calendar.DAY_OF_YEAR, calendar.get(Calendar.DAY_OF_YEAR) - past);
        Date today = calendar.getTime();
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        return format.format(today);
    }

    /**
     * 返回yyyy-MM-dd格式之后多少天日期
     */
    public static String getFetureDate(int past) {
        Calendar calendar = Calendar.getInstance();
        // Mirror of getPastDate moving forward; the result is also written to the error log before
        // it is returned.
        calendar.set(Calendar.DAY_OF_YEAR, calendar.get(Calendar.DAY_OF_YEAR) + past);
        Date today = calendar.getTime();
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        String result = format.format(today);
        Log.e(null, result);

        return result;
    }


    /**
     * 获得现在-12个月的年月
     *
     * @return
     */
    public static ArrayList<String> lastMonth12() {
        ArrayList<String> date = new ArrayList<>();
        int month = getMonth();
        int year = TimeUtils.getYear();

        // In December the labels are simply months 12 down to 1 of this year; otherwise the loop
        // steps back from this month and wraps to month 12 of the previous year when it reaches 0.
        if (month == 12) {
            for (int i = 0; i < 12; i++) {
                date.add(new StringBuffer().append(year).append("年").append(12 - i).append("月").toString());
            }
        } else {
            for (int i = 0; i < 12; i++) {
                date.add(new StringBuffer().append(year).append("年").append(month).append("月").toString());

                month--;
                if (month == 0) {
                    year = year - 1;
                    month = 12;
                }
            }
        }

        // Reversing puts the oldest month first: in month 3 the list runs from month 4 of last
        // year to month 3 of this year, as 年/月 labels without zero padding.
        Collections.reverse(date);

        return date;
    }

    /**
     * 获得现在-12个月的年月
     */
    public static ArrayList<String> lastMonth121() {
        ArrayList<String> date = new ArrayList<>();
        int month = getMonth();
        int year = TimeUtils.getYear();

        // Same walk as lastMonth12, but labels are "year-MM" with months below 10 zero-padded, so
        // month 4 gives "-04".
        if (month == 12) {
            for (int i = 0; i < 12; i++) {
                if (12 - i > 9) {
                    date.add(new StringBuffer().append(year).append("-").append(12 - i).toString());
                } else {
                    date.add(new StringBuffer().append(year).append("-").append("0").append(12 - i).toString());
                }
            }
        } else {
            for (int i = 0; i < 12; i++) {
                if (month > 9) {
                    date.add(new StringBuffer().append(year).append("-").append(month).toString());
                } else {
                    date.add(new StringBuffer().append(year).append("-").append("0").append(month).toString());
                }

                month--;
                if (month == 0) {
                    year = year - 1;
                    month = 12;
                }
            }
        }
        Collections.reverse(date);
        return date;
    }


    /**
     * 获取现在-length天的日期
     *
     * @param length
     */
    public static ArrayList<String> lastDays7(int length) {
        ArrayList<String> datas = new ArrayList<>();
        for (int i = 0; i < length; i++) {
            // getPastDate returns "yyyy-MM-dd", so characters 5 to 7 hold the month and 8 to 10
            // the day; parseInt drops leading zeros, turning "03" and "05" into 3月5日. Index 0 is
            // today.
            String month = getPastDate(i).substring(5, 7);
            String day = getPastDate(i).substring(8, 10);
            datas.add(String.valueOf(Integer.parseInt(month)) + "月" + String.valueOf(Integer.parseInt(day)) + "日");
        }
        // Reversed so the oldest of the length days comes first and today last; a length of 0
        // yields an empty list.
        Collections.reverse(datas);
        return datas;
    }

    /**
     * 获取现在-length天的日期
     *
     * @param length
     */
    public static ArrayList<String> lastDays30(int length) {
        ArrayList<String> datas = new ArrayList<>();
        for (int i = 0; i < length; i++) {
            // Same construction as lastDays7, with the count again taken from length.
            String month = getPastDate(i).substring(5, 7);
            String day = getPastDate(i).substring(8, 10);
            datas.add(String.valueOf(Integer.parseInt(month)) + "月" + String.valueOf(Integer.parseInt(day)) + "日");
        }
        Collections.reverse(datas);
        return datas;
    }


    /**
     * yyyy-MM-dd日期转换周几
     *
     * @param time
     * @return
     */
    public static String dateToWeek(String time) {
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd");
        Date datet = null;
        try {
            datet = f.parse(time);
            // "EE" formats the short weekday name in the default locale; an unparseable input
            // returns "".
            SimpleDateFormat f1 = new SimpleDateFormat("EE");
            return f1.format(datet);
        } catch (Exception e) {
            return "";
        }
    }


}
