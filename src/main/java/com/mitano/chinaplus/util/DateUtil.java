package com.mitano.chinaplus.util;

import android.text.TextUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Locale;
import java.util.TimeZone;
import java.util.Vector;

/** 
 * 
 * 🕗时间工具帮助类  <br/>
 */
public class DateUtil {

	/** 
	 * Add or remove days from a date. 
	 * @param date the date to change. 
	 * @param delta the days in which to add to the date. can be negative. 
	 * @return a new date value based on the <code>date</code> param. 
	 */
	public static Date addDays(Date date, int delta)
	{
		return addField(date, Calendar.DATE, delta);
	}
	
	/** 
	 * Add or remove hours from a date. 
	 * @param date the date to change. 
	 * @param delta the hours in which to add to the date. can be negative. 
	 * @return a new date value based on the <code>date</code> param. 
	 */
	public static Date addHours(Date date, int delta)
	{
		return addField(date, Calendar.HOUR, delta);
	}
	
	/** 
	 * Add or remove minutes from a date. 
	 * @param date the date to change. 
	 * @param delta the minutes in which to add to the date. can be negative. 
	 * @return a new date value based on the <code>date</code> param. 
	 */
	public static Date addMinutes(Date date, int delta)
	{
		return addField(date, Calendar.MINUTE, delta);
	}
	
	/** 
	 * Add or remove years from a date. 
	 * @param date the date to change. 
	 * @param delta the years in which to add to the date. can be negative. 
	 * @return a new date value based on the <code>date</code> param. 
	 */
	public static Date addYears(Date date, int delta)
	{
		return addField(date, Calendar.YEAR, delta);
	}
	
	/** 
	 * Convenience method for getting the current System day of the week
	 * @return the current day of the week (1 = Sunday, 2 = Monday, 3 = Tuesday, ...7 = Saturday) 
	 */
	public static int dayOfWeek()
	{
		return new GregorianCalendar().get(Calendar.DAY_OF_WEEK);
	}
	
	/**
	 * Returns a new Date and leaves the argument unchanged. A null date gives null.
	 */
	private static Date addField(Date date, int field, int delta)
	{
		Date rval = null;
		if (date != null)
		{
			GregorianCalendar gc = new GregorianCalendar();
			gc.setTime(date);
			gc.add(field, delta);
			rval = gc.getTime();
		}
		return rval;
	}
	
	public static String formatDate(String pattern, Date date)
	{
		if ((pattern == null) || ("".equals(pattern)))
		{
			return null;
		}
		if (date == null)
		{
			return null;
		}
		// Formats in the default locale and time zone.
		return new SimpleDateFormat(pattern).format(date);
	}
	
	public static String formatNow(String pattern) {
		return formatDate(pattern, new Date());
	}
	
	/*
	 * Description:
	 * GMT - TimeZone is transferred into a certain place of time.
	 */
	public static int getOffsetBetween(String from, String to) {
		// Difference of raw offsets in milliseconds, ignoring daylight saving. From "GMT+8" to
		// "GMT" gives 28800000.
		return TimeZone.getTimeZone(from).getRawOffset() - TimeZone.getTimeZone(to).getRawOffset();
	}
	
	/*
	 * Description:
	 * Gets the time difference with some TimeZone from default TimeZone
	 */
	public static int getOffsetFromDefault(String zone) {
		int diff = TimeZone.getDefault().getRawOffset()
				- TimeZone.getTimeZone(zone).getRawOffset();
		return diff;
	}
	
	/*
	 * Description:
	 * Gets the time difference with default TimeZone from some TimeZone
	 */
	public static int getOffsetToDefault(String zone) {
		int diff = TimeZone.getTimeZone(zone).getRawOffset()
				- TimeZone.getDefault().getRawOffset();
		
		return diff;
	}
	
	/*
	 * Description:
	 * format TimeZone
	 */
	public static String formatInZone(String format, String dateTime, String timeZone) {
		String result = "";
		
		if (TextUtils.isEmpty(format)) {
			return "";
		}
		
		if (TextUtils.isEmpty(dateTime)) {
			return "";
		}
		
		if (TextUtils.isEmpty(timeZone)) {
			return "";
		}
		
		try {
			SimpleDateFormat sdf = new SimpleDateFormat(format);
			
			int diff = getOffsetFromDefault(timeZone);
			// Parses in the default zone and shifts by the default minus the target offset, giving
			// the wall time in the target zone. With default GMT and target "GMT+8", "10:00"
			// becomes "18:00".
			long next = sdf.parse(dateTime).getTime() - diff;
			
			result = formatDate(format, new Date(next));
		} catch (ParseException e) {
			e.printStackTrace();
		}
		
		// Stays "" when parsing fails.
		return result;
	}
	
	/**
	 * Synopsis:
	 * 
	 * 时间格式转换
	 * 
	 * Parameters:
	 * @param pattern 设置的时间格式
	 * @param dateTime 此格式为设备上的
	 * @param newPattern 新格式
	 * @param targetZoneId 目标时区id
	 * 
	 */
	public static String convertTimeZone(String pattern, String dateTime, String newPattern, String targetZoneId) {
		// Any null or empty argument, or a parse failure, returns null.
		if (pattern != null && !"".equals(pattern) && 
				dateTime != null && !"".equals(dateTime) && 
				newPattern != null && !"".equals(newPattern) && 
				targetZoneId != null && !"".equals(targetZoneId)) {
			SimpleDateFormat sdf = new SimpleDateFormat(pattern);
			try {
				// 获取指定时区到当前时区的相对偏移量
				// 指定时区offset - 当前时区offset = 相对偏移量
				int diff = getOffsetToDefault(targetZoneId);
				// The reverse of formatInZone: dateTime is read as wall time in targetZoneId and
				// shown in the default zone. With default GMT+8 and target "GMT", "10:00" becomes
				// "18:00".
				long time = sdf.parse(dateTime).getTime() - diff;
				
				// 后面应是默认时区
				return formatDate(newPattern, new Date(time));
			} catch (ParseException e) {
				return null;
			} finally {
				sdf = null;
			}
		}
		return null;
	}
	
	public static String convertDateTime(String dateTime, String zoneId){
		return DateUtil.convertTimeZone("yyyy-MM-dd HH:mm:ss", dateTime, "yyyy-MM-dd HH:mm:ss", zoneId);
	}

	// Get the day of the week for the specified zone.
	public static int getDayOfWeekInZone(String zoneId){
		if (TextUtils.isEmpty(zoneId)) {
			return 0;
		}
		
		int diff = getOffsetBetween(TimeZone.getDefault().getID(), zoneId);
		// Shifts the current time by the default minus the zone offset, so the default-zone
		// calendar shows the zone's weekday. An empty zone returns 0.
		long time = new Date().getTime() - diff;
		Calendar c = Calendar.getInstance();
		c.setTime(new Date(time));
		
		return c.get(Calendar.DAY_OF_WEEK);
	}

	// 根据区域ID获取当前系统星期几
	public static String getWeekdayName(String zoneId) {
		if (TextUtils.isEmpty(zoneId)) {
			return "";
		}
		
	    // Locale.ENGLISH keeps the short name, such as "Mon", independent of the device language.
	    SimpleDateFormat sdf = new SimpleDateFormat("E", Locale.ENGLISH);
	    int diff = getOffsetBetween(TimeZone.getDefault().getID(), zoneId);
	    
		return sdf.format(new Date().getTime() - diff);
	}
	
	/*
	 * Description:
	 * adjust hour and minutes to target zone
	 */
	public static String adjustHour(String hourStr) {
		String result = "00:00";
		
		try {
			String args[] = hourStr.split(":");
			
			Integer hour = Integer.parseInt(args[0]);
			
			// Moves the hour from GMT+8 to the default zone and wraps it into the day. "%2d" pads
			// with a space, so with default GMT "10:30" gives " 2:30". A failure leaves "00:00".
			int diff = getHoursOffset("GMT+8");
			
			hour -= diff;
			
			if (hour < 0) {
				hour += 24;
			} else if (hour >= 24) {
				hour -= 24;
			}
			
			String hour1 = String.format("%2d", hour);
			result = hour1 + ":" + args[1];
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		return result;
	}
	
	/**
	 * Description:
	 * Get the hour difference between other time zone and the local time zone
	 */
	public static int getHoursOffset(String zone) {
		// Integer division drops partial hours, so a GMT+5:30 zone counts as 5.
		int time1 = TimeZone.getTimeZone(zone).getRawOffset() / (1000 * 3600);
		int time2 = TimeZone.getDefault().getRawOffset() / (1000 * 3600);
		return time1 - time2;
	}
	
	public static int getRawOffset2(String zone){
		return TimeZone.getTimeZone(zone).getRawOffset();
	}

	/**
	 * Description
	 * Gets all time zone ID
	 */
	public static String[] getAvailableTimeZoneIds(){
		Vector<String> v = new Vector<>();
		String allId[] = TimeZone.getAvailableIDs();
		for (int i = 0; i < allId.length; i++)
			v.add(allId[i]);
		Collections.sort(v,String.CASE_INSENSITIVE_ORDER);
		// The sorted ids are copied back into the array that TimeZone returned.
		v.copyInto(allId);
		return allId;
	}

	public static int getDefaultRawOffset(){
		return TimeZone.getDefault().getRawOffset();
	}

}
