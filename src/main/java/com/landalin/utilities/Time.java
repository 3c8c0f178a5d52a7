/*
 * Formats clock times and durations as short strings, reading hours and minutes from a Calendar in
 * the default time zone or splitting counts by integer division.
 */
package com.landalin.utilities;

import java.util.Calendar;

public final class Time {

	public static String getCurrentTime() {
		Calendar calendar = Calendar.getInstance();
		long iHour = calendar.get(Calendar.HOUR_OF_DAY);
		long iMinute = calendar.get(Calendar.MINUTE);
		return String.format("%d:%02d", iHour, iMinute);
	}

	public static String getHMTime(long iSecond) {
		long hour = iSecond / 60;
		// This equals iSecond − 60·hour, so 125 gives 2 and 5, shown as "2:05".
		long min = iSecond - 60 * 60 * hour / 60;
		return String.format("%d:%02d", hour, min);
	}

	public static String getHoursMinuties(long duration) {
		long seconds = duration / 1000;
		long minutes = seconds / 60;
		long hours = minutes / 60;
		// 5,400,000 ms is 90 minutes, giving "1:30".
		long min = minutes % 60 ;
		return String.format("%d:%02d", hours, min);
	}

	public static String getStrTime(int m, int s) {// input minute & second
		// Only seconds wrap, so (3, 75) gives "03:15" with the minute printed as given.
		s = s % 60;
		return String.format("%02d:%02d", m, s);
	}

	public static String getStrTime(long duration) {// input milliseconds

		long seconds = duration / 1000;
		long minutes = seconds / 60;
		long s = seconds % 60;
		// Minutes do not wrap at 60: 3,723,000 ms gives "62:03".
		return String.format("%02d:%02d", minutes, s);
	}

	public static String getTime(long iTick) {
		Calendar calendar = Calendar.getInstance();
		// iTick is epoch milliseconds, shown in the device's default time zone.
		calendar.setTimeInMillis(iTick);
		long iHour = calendar.get(Calendar.HOUR_OF_DAY);
		long iMinute = calendar.get(Calendar.MINUTE);
		return String.format("%d:%02d", iHour, iMinute);
	}

}
