/*
 * Formats dates as strings in the fixed Asia/Shanghai time zone, whatever the device zone is, and
 * cuts date strings down to their first 10 characters. Failures are caught and printed.
 */
package com.ixtabex.yjware.Utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

public class TimeUtils {
    public static String getData(Date date, String Format) {
        String dateString = null;
        try {

            // A new formatter on each call; a null date or a bad pattern is caught, and the method
            // returns null.
            SimpleDateFormat mSimpleDateFormat = new SimpleDateFormat(Format);
            mSimpleDateFormat.setTimeZone(TimeZone.getTimeZone("Asia/Shanghai"));
            dateString = mSimpleDateFormat.format(date);

        } catch (Exception e) {
            e.printStackTrace();
        }
        return dateString;
    }

    public static String getData(String date, String Format) {
        String dateString = null;
        try {
            SimpleDateFormat mSimpleDateFormat = new SimpleDateFormat(Format);
            mSimpleDateFormat.setTimeZone(TimeZone.getTimeZone("Asia/Shanghai"));
            // Parses and then reformats with the same pattern, which normalizes the string. For
            // example, "2-3" with "MM-dd" becomes "02-03".
            dateString = mSimpleDateFormat.format(mSimpleDateFormat.parse(date));

        } catch (Exception e) {
            e.printStackTrace();
        }
        return dateString;
    }
    public static String getData(String date) {
        String dateString =date;
        try {
            // Keeps the first 10 characters, so "yyyy-MM-dd HH:mm" text becomes "yyyy-MM-dd".
            // Shorter strings pass through unchanged, and a null input stays null.
            if(date.length()>10){
                dateString =date.substring(0, 10);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return dateString;
    }

}
