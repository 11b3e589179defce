/*
 * Computes this week's and last week's boundaries in the default time zone, with weeks running
 * from Sunday midnight; the other three methods all derive from getThisWeekFirstDay.
 */
package cn.prirorio.mobilecms.util;

import java.util.Calendar;
import java.util.Date;

public class DateUtil {

	// 获取本周的开始时间
	public static Date getThisWeekFirstDay() {
		Calendar ca = Calendar.getInstance();
		ca.set(Calendar.HOUR_OF_DAY, 0);
		ca.set(Calendar.MINUTE, 0);
		ca.set(Calendar.SECOND, 0);
		ca.set(Calendar.MILLISECOND, 0);
		// DAY_OF_WEEK runs from 1 (Sunday) to 7, so moving back by that value minus one lands on
		// Sunday; Wednesday (4) moves back 3 days.
		ca.add(Calendar.DAY_OF_WEEK, ca.get(Calendar.DAY_OF_WEEK) * -1 + 1);
		return ca.getTime();
	}

	// 获取本周的结束时间
	public static Date getThisWeekLastDay() {
		Calendar ca = Calendar.getInstance();
		ca.setTime(getThisWeekFirstDay());
		ca.add(Calendar.DAY_OF_MONTH, 7);
		// Ends one millisecond before the next Sunday midnight.
		ca.add(Calendar.MILLISECOND, -1);
		return ca.getTime();
	}

	// 获取上周的开始时间
	public static Date getPrevWeekFirstDay() {
		Calendar ca = Calendar.getInstance();
		ca.setTime(getThisWeekFirstDay());
		ca.add(Calendar.DAY_OF_MONTH, -7);
		return ca.getTime();
	}

	// 获取上周的结束时间
	public static Date getPrevWeekLastDay() {
		Calendar ca = Calendar.getInstance();
		ca.setTime(getThisWeekFirstDay());
		ca.add(Calendar.MILLISECOND, -1);
		return ca.getTime();
	}
}
