/*
 * Turns counts of seconds into countdown text. formatTime fills a %-separated template whose even
 * segments hold runs of d, h, m and s, zero-padding each value to its run's length. The
 * timeLimitText methods build fixed HH:MM:SS strings, one with a leading day count, padding each
 * part to two digits through FormatTimeItem. The calc helpers split seconds into days, hours and
 * minutes, either in total or within the next larger unit.
 */
package com.eltetor.common.timer.util;

import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class TimeUtil {

	/**
	 * time format utility
	 * 将秒格式化为00:00:00模式
	 */
	private static final String TAG = "TimeUtil";

	public static String FormatTimeItem(long number) {
		try {
			// "#00" gives at least two digits: 5 becomes 05, 123 stays 123.
			DecimalFormat format = new DecimalFormat("#00");
			format.setRoundingMode(RoundingMode.HALF_UP);
			return format.format(number);
		} catch (Exception e) {
		}
		return "";
	}

	/**
	 * Seconds per unit, read by the two timeLimitText methods; the calc methods use literal 60 and
	 * 24.
	 */
	protected static long RADIX_HOUR = 60 * 60;
	protected static long RADIX_MINUTE = 60;
	protected static long RADIX_SECOND = 1;
	public static long RADIX_DAY = 60 * 60 * 24;
	/**
	 * Truncating division: 90000 seconds give 1.
	 */
	public static int calcDays(long seconds) {
		return (int) (seconds / 60 / 60 / 24);
	}
	public static int calcHours(long seconds) {
		return calcHours(seconds, true);
	}
	public static int calcMinutes(long seconds) {
		return calcMinutes(seconds, true);
	}
	/**
	 * Example: 75 seconds give 15.
	 */
	public static int calcSecondsLessOneMinute(long seconds) {
		return (int) (seconds % 60);
	}
	/**time format.
	 * 按%分段：偶数索引段为格式段，奇数索引段原样输出
	 * d：天。
	 * h：小时。如果有d,则只计算一天内的..
	 * m：分钟。如果有h,则只计算一小时之内的..
	 * s：秒。如果有m,则只计算一分钟之内的，否则为全部秒数。
	 * 如果天、小时、分钟、秒都没有定义，原样返回格式化
	 */
	public static String formatTime(String timeTxt, long seconds) {
		// A null template returns null.
		if(timeTxt == null){
			return null;
		}
		// Even indexes are template segments and odd ones literal text; String.split drops
		// trailing empty strings, so "hh%" yields only ["hh"].
		String[] timeTxtArr = timeTxt.split("%");
		boolean hasDay = false;
		boolean hasHour = false;
		boolean hasMinute = false;
		boolean hasSecond = false;
		for (int i = 0; i < timeTxtArr.length; i++) {
			if(i%2 == 0){
				String group = timeTxtArr[i];
				// Flags cascade: a unit seen in one even segment turns on every smaller unit's
				// flag when the next even segment is read, and a day seen earlier ends the scan
				// with all flags on.
				if(hasDay){
					hasHour = true; hasMinute = true; hasSecond = true;
					break;
				}
				hasDay = group.contains("d");
				if(hasHour){
					hasMinute = true;
					hasSecond = true;
					continue;
				}
				hasHour = group.contains("h");
				if(hasMinute){
					hasSecond = true;
					continue;
				}
				hasMinute = group.contains("m");
				if(hasSecond){
					continue;
				}
				hasSecond = group.contains("s");
			}
		}
		// The flags only choose between in-unit and total values; with none set, the template, %
		// signs included, comes back unchanged.
		if(hasDay || hasHour || hasMinute || hasSecond){
			String d = hasDay ?  String.valueOf(calcDays(seconds)) : "0";
			// Example for "hh%:%mm" with 3725 seconds: hasHour and then hasMinute are set, so h is
			// total hours 1, m is 2 within the hour, s is 5 within the minute.
			String h = hasDay ? String.valueOf(calcHours(seconds, false)) : String.valueOf(calcHours(seconds));
			String m = hasHour ? String.valueOf(calcMinutes(seconds, false)) : String.valueOf(calcMinutes(seconds));
			String s = hasMinute ? String.valueOf(calcSecondsLessOneMinute(seconds)) : String.valueOf((int)seconds);
			StringBuilder sb = new StringBuilder();
			StringBuilder tmpSb = new StringBuilder();
			for (int i = 0; i < timeTxtArr.length; i++) {
				if(i%2 == 0){
					String group = timeTxtArr[i];
					// Each match is a run of one repeated letter, so "hhmm" gives two matches and
					// the first character picks the value.
					Pattern p = Pattern.compile("[d]+|[h]+|[m]+|[s]+");
					Matcher matcher = p.matcher(group);
					StringBuffer stringBuffer = new StringBuffer();
					while (matcher.find()){
						int start = matcher.start();
						int len = matcher.end() - start;
						String time = "";
						int timeLen = 0;
						switch (group.substring(start, start+1)){
							case "d":
								time = d;
								timeLen = d.length();
								break;
							case "h":
								time = h;
								timeLen = h.length();
								break;
							case "m":
								time = m;
								timeLen = m.length();
								break;
							case "s":
								time = s;
								timeLen = s.length();
								break;
						}
						// A run no longer than the value inserts it whole: "h" with 25 hours gives
						// 25, not 5.
						if(len <= timeLen){
							matcher.appendReplacement(stringBuffer, time);
						} else {
							// 位数不足时左侧补0
							for (int j1 = 0; j1 < (len-timeLen); j1++) {
								tmpSb.append("0");
							}
							tmpSb.append(time);
							matcher.appendReplacement(stringBuffer, tmpSb.toString());
							// Cleared so the next padded match starts empty; in the example, "hh"
							// becomes 01 and "mm" 02, giving "01:02".
							tmpSb.delete(0,tmpSb.length());
						}
					}
					// Copies the text after the last match, such as characters that are not d, h,
					// m or s.
					matcher.appendTail(stringBuffer);
					sb.append(stringBuffer);
				} else {
					sb.append(timeTxtArr[i]);
				}
			}
			return sb.toString();
		}
		return timeTxt;
	}

	public static String timeLimitText(long leftTimeSecond) {
		StringBuilder stringBuilder = new StringBuilder();
		// Zero or negative seconds give an empty string.
		if (leftTimeSecond <= 0) {
			return "";
		}

		final long DAY = RADIX_DAY;

		long day = leftTimeSecond / DAY;
		long leftTimeSecondsLessOneDay = leftTimeSecond % DAY;

		// Days appear only when at least one: 90061 seconds give 1 day and 3661 left, so "1天
		// 01:01:01".
		if (day > 0) {
			stringBuilder.append(day);
			stringBuilder.append("天 ");
		}

		long hour = leftTimeSecondsLessOneDay / RADIX_HOUR;
		long leftTimeSecondsLessOneHour = leftTimeSecondsLessOneDay % RADIX_HOUR;
		long minute = leftTimeSecondsLessOneHour / RADIX_MINUTE;
		long leftTimeSecondsLessOneMinute = leftTimeSecondsLessOneHour % RADIX_MINUTE;
		long second = leftTimeSecondsLessOneMinute / RADIX_SECOND;

		stringBuilder
				.append(FormatTimeItem(hour))
				.append(":")
				.append(FormatTimeItem(minute))
				.append(":")
				.append(FormatTimeItem(second));
		return stringBuilder.toString();
	}

	public static String timeLimitTextWithoutDays(long leftTimeSecond) {
		StringBuilder stringBuilder = new StringBuilder();
		if (leftTimeSecond <= 0) {
			return "";
		}

		// Hours are not wrapped at 24: 90061 seconds give "25:01:01".
		long hour = leftTimeSecond / RADIX_HOUR;
		long leftTimeSecondsLessOneHour = leftTimeSecond % RADIX_HOUR;
		long minute = leftTimeSecondsLessOneHour / RADIX_MINUTE;
		long leftTimeSecondsLessOneMinute = leftTimeSecondsLessOneHour % RADIX_MINUTE;
		long second = leftTimeSecondsLessOneMinute / RADIX_SECOND;

		stringBuilder
				.append(FormatTimeItem(hour))
				.append(":")
				.append(FormatTimeItem(minute))
				.append(":")
				.append(FormatTimeItem(second));
		return stringBuilder.toString();
	}

	/**
	 * 计算小时
	 * @param seconds 时间(秒)
	 * @param total 计算为一天内 还是 全部
	 */
	public static int calcHours(long seconds, boolean total) {
		if(total){
			return (int) (seconds / 60 / 60);
		}
		// In-day hours: 90000 seconds give 25 % 24 = 1.
		return (int) (seconds / 60 / 60) % 24;
	}
	/**
	 * 计算分钟
	 * @param seconds 时间(秒)
	 * @param total 计算为一小时内 还是 全部
	 */
	public static int calcMinutes(long seconds, boolean total) {
		if(total){
			return (int) (seconds / 60);
		}
		// In-hour minutes: 3725 seconds give 62 % 60 = 2.
		return (int) (seconds / 60) % 60;
	}
}
