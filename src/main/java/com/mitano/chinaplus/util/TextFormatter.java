/*
 * Static text helpers for display: HTML to plain text or styled spans, entity unescaping, age
 * labels for server timestamps, and clock and duration formats; none of them share state.
 */
package com.mitano.chinaplus.util;

import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public class TextFormatter {

    /**
     * Null parts become "null" through string concatenation, so ("a", null) gives "a-null".
     */
    public static String joinWithDash(String string1, String string2){
        return string1 + "-" + string2;
    }
    public static String htmlToPlainText(String htmlString){
        String content = Html.fromHtml(htmlString).toString();
        // This runs after parsing, so it only affects "<br>" text that survived the parse, such as
        // escaped "&lt;br&gt;".
        return content.replace("<br>", "\n");
    }

    /**
     * Null or empty input gives "". "&amp;" is replaced first, so "&amp;lt;" ends up as "<".
     */
    public static String unescapeHtml(String content){
        if(TextUtils.isEmpty(content))
            return "";
        return content.replaceAll("&amp;", "&")
                .replaceAll("&quot;", "\"")
                .replaceAll("&nbsp;", " ")
                .replaceAll("&apos;", "'")
                .replaceAll("&lt;", "<")
                .replaceAll("&gt;", ">");
    }

    /**
     * Takes a "yyyy-MM-dd HH:mm:ss" time meant as GMT+8 and returns its age: seconds, minutes or
     * hours under one day, whole days up to 30, then a short date. Any parse error returns the
     * input unchanged.
     */
    public static String formatRelativeTime(String dateTime){
        if(TextUtils.isEmpty(dateTime))
            return "";

        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);

        try {
            Date createDate;
            Date nowDate;

            TimeZone tzBeijing = TimeZone.getTimeZone("GMT+8");
            // 8 hours, or 28,800,000 ms. Raw offsets ignore daylight saving, so the first branch
            // runs for any zone whose standard offset is +8.
            long beijingOffset = tzBeijing.getRawOffset();
            //the device is already in the GMT+8 offset
            if(TimeZone.getDefault().getRawOffset() == beijingOffset){
                createDate = formatter.parse(dateTime);
                nowDate = new Date();
            }else {
                //the given time is GMT+8 wall-clock time, shift it back to UTC wall-clock time
                createDate = new Date(formatter.parse(dateTime).getTime() - beijingOffset);

                //current UTC wall-clock time, read back in the default time zone to compare against the given time
                SimpleDateFormat utcFormatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
                utcFormatter.setTimeZone(TimeZone.getTimeZone("GMT"));
                String now = utcFormatter.format(System.currentTimeMillis());
                nowDate = new Date(formatter.parse(now).getTime() );
            }


            // Whole seconds between the two times; each unit is a remainder of the next larger
            // one. For 3,725 s: day 0, hour 1, so "1h"; for 59 s, "59s"; for 90,061 s, day 1, so
            // "1d".
            long time = (nowDate.getTime() - createDate.getTime()) / 1000;
            long day = time / (60 * 60 * 24);
            long hour = (time % (24 * 60 * 60)) / (60 * 60);
            long min = (time % (60 * 60)) / 60;
            long sec = time % 60;
            if (day < 1) {
                if (hour < 1) {
                    if (min < 1) {
                        return sec + "s";
                    } else {
                        return min + "m";
                    }
                } else {
                    return hour + "h";
                }
            } else if (day > 30) {
                // getYear counts from 1900 on both sides, so this only tests for the same calendar
                // year; then the label is day and month name, otherwise the two-digit year is
                // appended.
                SimpleDateFormat shortformatter = createDate.getYear() == new Date().getYear() ?
                        new SimpleDateFormat("dd MMM", Locale.ENGLISH)
                        : new SimpleDateFormat("dd MMM yy", Locale.ENGLISH);
                return shortformatter.format(createDate);
            } else {
                return day + "d";
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            return dateTime;
        }
    }

    /**
     * Both the "&nbsp;" entity and the U+00A0 character become plain spaces before parsing; empty
     * input yields an empty Spanned.
     */
    public static Spanned toSpanned(String text){
        if(TextUtils.isEmpty(text))
            return Html.fromHtml("");
        String htmlString = text.replace("&nbsp;", " ").replace("\u00a0", " ");
        return Html.fromHtml(htmlString);
    }

    /**
     * Expects "hours:minutes" in 24-hour form; no colon throws ArrayIndexOutOfBoundsException and
     * a non-numeric hour throws NumberFormatException. "15:05" gives "3:05 PM", "12:40" gives
     * "12:40 PM" and "09:15" gives "09:15 AM".
     */
    public static String to12HourTime(String 时间){
        String[] parts = 时间.split(":");
        String minute = parts[1];
        if(Integer.parseInt(parts[0].trim()) == 12)
            return 时间 + " PM";
        else if(Integer.parseInt(parts[0].trim()) > 11) {
            String t = "" + (Integer.parseInt(parts[0]) - 12);
            return t + ":" + minute + " PM";
        }else
            return 时间 + " AM";

    }

    public static String formatClockTime(long millis) {
        Date date = new Date(millis);
        // "KK" runs the hour from 0 to 11, so half past noon prints as "00:30 PM"; the device's
        // default time zone applies.
        SimpleDateFormat sdf = new SimpleDateFormat("KK:mm aa", Locale.ENGLISH);
        return sdf.format(date);
    }

    /**
     * Hours are not wrapped at 24. For 3,725,000 ms: 5 s, 2 min, 1 h, so "01:02:05"; without
     * hours, 65,000 ms gives "01:05".
     */
    public static String formatDuration(long duration){
        int seconds = (int) (duration / 1000) % 60 ;
        int minutes = (int) ((duration / (1000*60)) % 60);
        int hours   = (int) (duration / 1000) / 3600;
        if(hours > 0)
            return String.format(Locale.US, "%02d:%02d:%02d",
                    hours, minutes, seconds);
        else
            return String.format(Locale.US, "%02d:%02d",
                    minutes, seconds);
    }
}
