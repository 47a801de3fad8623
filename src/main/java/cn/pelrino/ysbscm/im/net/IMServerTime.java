/*
 * Estimates server time by subtracting a stored local-minus-server gap from the local clock; until
 * an async fetch fills that gap, callers get local time.
 */
package cn.pelrino.ysbscm.im.net;

import cn.pelrino.ysbscm.base.YSBSCMWebHelper;

import java.util.Date;

public class IMServerTime {
	private IMServerTime() {

	}

	public static Date getServerTime() {
		Date date;
		if (timeGapBetweenLocalNServer != -9001) {
			date = new Date(System.currentTimeMillis() - timeGapBetweenLocalNServer);
		} else {
			date = new Date();
			// Local time is returned now; init only refreshes the gap for later calls.
			init();
		}
		return date;
	}

	public static void init() {
		YSBSCMWebHelper.getServerTimeAsync(new YSBSCMWebHelper.OnGetTimeListener() {
			@Override
			public void onGetTime(Date date) {
				if (date == null) {
					return;
				}
				timeGapBetweenLocalNServer = (int)(System.currentTimeMillis() - date.getTime());
			}
		});
	}

	//本地时间与服务器时间的差值（毫秒），-9001表示尚未取得服务器时间
	public static int timeGapBetweenLocalNServer = -9001;
}
