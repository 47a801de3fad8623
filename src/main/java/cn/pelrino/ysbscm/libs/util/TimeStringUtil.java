/*
 * Turns a date into relative text by its absolute gap from now, so future dates read the same way.
 * Under 60 s gives 刚刚, 150 s gives 2分钟前, and 24 hours or more gives yyyy-MM-dd.
 */
package cn.pelrino.ysbscm.libs.util;

import com.eltetor.common.DateUtil;

import java.util.Date;

public class TimeStringUtil {
	public static String getTimeGapString(Date d) {
		if (d == null) {
			return "";
		}
		long time = d.getTime();
		long nowTime = System.currentTimeMillis();
		long gap = Math.abs(time - nowTime);
		long seconds = gap / 1000;
		if (seconds < 60) {
			return "刚刚"; 
		}
		
		long minutes = seconds / 60;
		if (minutes < 60) {
			return minutes + "分钟前";
		}
		
		long hours = minutes / 60;
		if (hours < 24) {
			return hours + "小时前";
		}
		
		return DateUtil.Date2String(d, "yyyy-MM-dd");
	}
}
