package com.elraro.user.data;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Dates of the history. A TV's clock reads 1970 until it is set from the network: times before
 * 2015 are not valid, have no date, and mark timeError, so the day labels are made again later.
 */
public class TimeUtils {

	public static boolean		timeError	= false;
	private static final long	VALID_SINCE	= 1420070400000L;	// 2015-01-01

	public static long now() {
		long now = System.currentTimeMillis();
		if (now < VALID_SINCE) {
			timeError = true;
		}
		return now;
	}

	public static boolean isTimeValid() {
		return System.currentTimeMillis() >= VALID_SINCE;
	}

	/**
	 * yyyy-MM-dd, "" for a time that is not valid.
	 */
	public static String formatDate(long millis) {
		return millis < VALID_SINCE ? "" : format("yyyy-MM-dd", millis);
	}

	/**
	 * The day's label: Today, Yesterday, or MM-dd.
	 */
	public static String formatTap(long millis) {
		Calendar day = Calendar.getInstance();
		day.setTimeInMillis(millis);
		Calendar today = Calendar.getInstance();
		if (same(day, today)) {
			return "Today";
		}
		today.add(Calendar.DAY_OF_YEAR, -1);
		return same(day, today) ? "Yesterday" : format("MM-dd", millis);
	}

	/**
	 * The date, its label and its weekday.
	 */
	public static String[] splitDate(long millis) {
		return new String[] { formatDate(millis), formatTap(millis), format("EEEE", millis) };
	}

	private static boolean same(Calendar a, Calendar b) {
		return a.get(Calendar.YEAR) == b.get(Calendar.YEAR) && a.get(Calendar.DAY_OF_YEAR) == b.get(Calendar.DAY_OF_YEAR);
	}

	private static String format(String pattern, long millis) {
		return new SimpleDateFormat(pattern, Locale.US).format(new Date(millis));
	}
}
