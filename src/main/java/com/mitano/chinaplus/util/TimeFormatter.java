/*
 * Formats milliseconds as "mm:ss", padding each part to two digits; minutes are not wrapped into
 * hours, so 3,725,000 ms gives "62:05".
 */
package com.mitano.chinaplus.util;

public class TimeFormatter {

    public static String formatMinutesSeconds(long millis){
        int seconds = (int) (millis / 1000);
        int minutes = seconds / 60;
        seconds = seconds % 60;

        String min;
        String sec;
        if(minutes<10)
            min = "0"+minutes;
        else
            min = "" + minutes;

        if(seconds<10)
            sec = "0"+seconds;
        else
            sec = "" + seconds;

        return min + ":" + sec;
    }
}
