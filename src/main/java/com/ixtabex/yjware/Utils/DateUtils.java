/*
 * Converts between epoch timestamps, Date objects and formatted strings, and turns an elapsed time
 * into a Chinese "…ago" phrase. Most formatting goes through getLocaleSDF, which builds a new
 * SimpleDateFormat on every call, so no formatter is shared between threads. The units differ by
 * method: timeStampToStr, formatDate, getTimeStampString and timeStampToFormat take seconds, while
 * convertTimeToFormat and formatDateTime(long, …) take milliseconds.
 */
package com.ixtabex.yjware.Utils;

import android.util.Log;

import java.sql.Timestamp;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class DateUtils {

    public static final String PATTEN_FORMAT_YY = "yyyy";
    public static final String PATTEN_FORMAT_YYMM = "yyyy-MM";
    public static final String PATTEN_FORMAT_YYMMDD = "yyyy-MM-dd";
    public static final String PATTEN_FORMAT_YYMMDDHH = "yyyy-MM-dd HH";
    public static final String PATTEN_FORMAT_YYMMDDHHMM = "yyyy-MM-dd HH:mm";
    public static final String PATTEN_FORMAT_MMDDHHMM="MM-dd HH:mm";
    public static final String PATTEN_FORMAT_YYMMDDHHMMSS = "yyyy-MM-dd HH:mm:ss";

    /**
     * Current time in whole seconds; the integer division drops the milliseconds.
     */
    public static long getUnixStamp() {
        return System.currentTimeMillis() / 1000;
    }
    /**
     * Returns the current time in milliseconds with the sub-second part cut off. For example,
     * 12:00:05.789 comes back as the millis of 12:00:05.000.
     */
    public static long getUnixStamp2(){
        SimpleDateFormat df = DateUtils.getLocaleSDF(PATTEN_FORMAT_YYMMDDHHMMSS);
        Timestamp appointTime = Timestamp.valueOf(df.format(new Date()));
        Date date = null;
        try {
            // The Timestamp string ends in ".0", but parse stops after the seconds field and
            // ignores the rest.
            date = df.parse(String.valueOf(appointTime));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return date.getTime();
    }
    /**
     * Calendar.add rolls across month and year boundaries, so on the 1st it returns the last day
     * of the previous month, at the current time of day.
     */
    public static String getYestoryDate() {
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.DAY_OF_MONTH, -1);
        SimpleDateFormat sdf = getLocaleSDF(PATTEN_FORMAT_YYMMDDHHMMSS);
        return sdf.format(calendar.getTime());

    }
    public static String getTodayDate() {
        SimpleDateFormat sdf = getLocaleSDF(PATTEN_FORMAT_YYMMDDHHMMSS);
        return sdf.format(new Date());
    }

    /**
     * Input is in seconds; multiplying by 1000 gives the milliseconds that format expects.
     */
    public static String timeStampToStr(long timeStamp){
        SimpleDateFormat sdf = getLocaleSDF(PATTEN_FORMAT_YYMMDDHHMMSS);
        return sdf.format(timeStamp * 1000);
    }

    public static String formatDate(long timeStamp) {
        SimpleDateFormat sdf = getLocaleSDF(PATTEN_FORMAT_YYMMDD);
        return sdf.format(timeStamp * 1000);
    }

    /**
     * Returns only the "HH:mm:ss" part of the formatted date, taken after the first whitespace
     * split.
     */
    public static String getTimeStampString(long timeStamp) {
        String time = null;
        SimpleDateFormat sdf = getLocaleSDF(PATTEN_FORMAT_YYMMDDHHMMSS);
        String date = sdf.format(timeStamp * 1000);
        String[] split = date.split("\\s");

        if (split.length > 1) {
            time = split[1];
        }

        return time;
    }

    /**
     * 时间戳转换成几分钟前
     *
     * @param timeStamp
     * @return
     */
    public static String convertTimeToFormat(long timeStamp) {
        long curTime = getUnixStamp();
        Log.i("", curTime + "");
        // The input is milliseconds; it becomes seconds here, and the age in seconds on the next
        // line.
        timeStamp = timeStamp / 1000;
        Log.i("", timeStamp + "");
        timeStamp = curTime - timeStamp;
        // Picks the largest bucket that fits. For example, an age of 7200 s gives "2小时前". Months
        // count as 30 days and years as 360 days, and a negative age, meaning a future time, falls
        // through to "刚刚".
        return timeStamp < 60 && timeStamp >= 0 ? timeStamp + "秒前" :
                (timeStamp >= 60 && timeStamp < 3600) ? timeStamp / 60
                        + "分钟前"
                        : (timeStamp >= 3600 && timeStamp < 3600 * 24) ? timeStamp
                        / 3600 + "小时前"
                        : (timeStamp >= 3600 * 24 && timeStamp < 3600 * 24 * 30) ? timeStamp
                        / 3600 / 24 + "天前"
                        : (timeStamp >= 3600 * 24 * 30 && timeStamp < 3600 * 24 * 30 * 12) ? timeStamp
                        / 3600 / 24 / 30 + "个月前"
                        : (timeStamp >= 3600 * 24 * 30 * 12) ? timeStamp / 3600
                        / 24 / 30 / 12 + "年前" : "刚刚";
    }

    /**
     * Takes seconds and returns the whole minutes elapsed; for example, 150 seconds ago gives "2".
     */
    public static String timeStampToFormat(long timeStamp) {
        long curTime = getUnixStamp();
        timeStamp = curTime - timeStamp;
        return timeStamp / 60 + "";
    }

    /**
     * Uses the device's default locale, falling back to English if none is set.
     */
    public static SimpleDateFormat getLocaleSDF(String format) {
        SimpleDateFormat sdf;
        Locale locale = Locale.getDefault();
        if (locale != null)
            sdf = new SimpleDateFormat(format, locale);
        else
            sdf = new SimpleDateFormat(format, Locale.ENGLISH);
        return sdf;
    }

    /**
     * Takes milliseconds; 0 is treated as "no date" and gives an empty string.
     */
    public static String getDateString(String format, long date) {
        SimpleDateFormat sdf = new SimpleDateFormat(format);
        return date == 0 ? "" : sdf.format(new Date(date));
    }

    /**
     * 格式化日期(yyyy-MM-dd HH:mm:ss)
     *
     * @return
     */
    public static String formatDateTime() {
        // The null argument selects the Date overload, which substitutes the current time.
        return formatDateTime(null);
    }

    /**
     * 格式化日期(yyyy-MM-dd HH:mm:ss)
     *
     * @param timeStamp
     * @return
     */
    public static String formatDateTime(long timeStamp) {
        // Unlike timeStampToStr, this expects milliseconds.
        return formatDateTime(timeStamp, PATTEN_FORMAT_YYMMDDHHMMSS);
    }

    /**
     * 按指定格式格式化日期
     *
     * @param timeStamp
     * @param dateFormat
     * @return
     */
    public static String formatDateTime(long timeStamp, String dateFormat) {
        SimpleDateFormat sdf = getLocaleSDF(dateFormat);
        return sdf.format(timeStamp);
    }

    /**
     * 格式化日期(yyyy-MM-dd HH:mm:ss)
     *
     * @param date
     * @return
     */
    public static String formatDateTime(Date date) {
        return formatDateTime(date, PATTEN_FORMAT_YYMMDDHHMMSS);
    }

    /**
     * 按指定格式格式化日期，date为空时使用当前时间
     *
     * @param date
     * @param dateFormat
     * @return
     */
    public static String formatDateTime(Date date, String dateFormat) {
        SimpleDateFormat sdf = getLocaleSDF(dateFormat);
        return sdf.format(date == null ? new Date() : date);
    }

    /**
     * Reformats a date string from one pattern to another. For example, "2-3" read with "M-d" and
     * written with "MM/dd" gives "02/03". If parsing fails, the input is returned unchanged.
     */
    public static String formatDateTime(String dateString,String dateFormat1,String dateFormat2){
        SimpleDateFormat sim = getLocaleSDF(dateFormat1);
        Date d = null;
        try {
             d = sim.parse(dateString);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return d == null ? dateString : getLocaleSDF(dateFormat2).format(d);
    }

}
