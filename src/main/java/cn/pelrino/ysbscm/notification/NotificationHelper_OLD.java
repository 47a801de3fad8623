/*
 * Keeps a process-wide table from notification ids to Notification objects, so notifications can
 * be posted, changed in place and cancelled by id, by object or in groups by tag. showNotification
 * builds or reuses the object stored under an id, sets flags, icons, a default RemoteViews layout
 * and a tap intent, then posts it. setTextByID, setProcessByID and refreshNotificationByID later
 * edit and repost that same stored object. sendSystemNotification instead uses
 * NotificationCompat.Builder, records nothing in the table, and adds a delete intent that goes to
 * NotificationBroadcastReceiver.
 */
package cn.pelrino.ysbscm.notification;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.media.RingtoneManager;
import android.os.Build;
import android.os.Bundle;
import android.widget.RemoteViews;

import androidx.core.app.NotificationCompat;

import cn.pelrino.ysbscm.R;

import com.eltetor.TITApplication;
import com.eltetor.common.DateUtil;
import com.eltetor.core.BaseObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Notification帮助类
 */
public class NotificationHelper_OLD extends BaseObject {
	/**
	 * Next id returned by getAnUnUseID; being static, the numbering is shared by every instance
	 * and starts at 100 in each process.
	 */
	public static int Count = 100;
	/**
	 * Extra key under which the delete intent of sendSystemNotification carries the notification
	 * id.
	 */
	public static final String EXTRA_NOTIFICATION_ID = "notificationid";
	/**
	 * Shared by all instances and filled only by showNotification; the constructor creates it, so
	 * it exists before any instance method runs.
	 */
	private static Map<Integer, Notification> notificationMap;
	/**
	 * Created on the first setNotificationTag call, so readers check it for null.
	 */
	private static Map<Object, List<Integer>> notificationTagMap;
	private final int ICON_LARGE = R.mipmap.ic_launcher;
	private final int ICON_SMALL = R.mipmap.yosbond_logo;
	Context context = TITApplication.getInstance();

	public NotificationHelper_OLD(){
		if (notificationMap == null)
			notificationMap = new HashMap<>();
	}

	/**
	 * An object not found in the table gives id -1 and is ignored.
	 */
	public void deleteNotification(Notification notification) {
		int id = getNotificationID(notification);
		if (id != -1) {
			deleteNotification(id);
		}
	}

	public int getNotificationID(Notification notification) {
		if (notification != null && notificationMap.containsValue(notification)) {
			// The key and value views of the same unchanged HashMap iterate in matching order, so
			// the notification's position among the values is its id's position among the keys;
			// e.g. values [A, B] with keys [100, 101] gives index 1, so id 101.
			Object id = Arrays.asList(notificationMap.keySet().toArray()).get(Arrays.asList(notificationMap.values().toArray()).indexOf(notification));
			return Integer.valueOf(id.toString());
		}
		return -1;
	}

	public void deleteNotificationByTag(Object tag) {
		if (tag == null)
			return;
		// Each listed id is cancelled and dropped from the table, then the whole tag entry is
		// removed, so a second call for the same tag does nothing.
		if (notificationTagMap != null && notificationTagMap.containsKey(tag)) {
			List<Integer> idlist = notificationTagMap.get(tag);
			for (Integer id : idlist) {
				deleteNotification(id);
			}
			notificationTagMap.remove(tag);
		}
	}

	public void refreshNotificationByID(int notificationID) {
		NotificationManager nm = (NotificationManager) context.getSystemService(Service.NOTIFICATION_SERVICE);
		nm.notify(notificationID, getNotificationByID(notificationID));
	}

	public Notification getNotificationByID(int notificationID) {
		return notificationMap.containsKey(notificationID) ? notificationMap.get(notificationID) : null;
	}

	/**
	 * Returns the counter and then increments it: the first call gives 100, the next 101;
	 * notificationMap is not consulted.
	 */
	public int getAnUnUseID() {
		return Count++;
	}

	public void setNotificationTag(Notification notification, Object tag) {
		setNotificationTag(getNotificationID(notification), tag);
	}

	public void setNotificationTag(int id, Object tag) {
		// -1 is what getNotificationID returns for an unknown object; it is logged and not stored.
		if (id == -1) {
			logErr(new Exception("no this notification id-->" + id));
			return;
		}
		if (notificationTagMap == null)
			notificationTagMap = new HashMap<>();
		List<Integer> idlist;
		if (notificationTagMap.containsKey(tag))
			idlist = notificationTagMap.get(tag);
		else {
			idlist = new ArrayList<>();
			notificationTagMap.put(tag, idlist);
		}
		// No duplicate check, so tagging an id twice lists it twice and deleteNotificationByTag
		// cancels it twice.
		idlist.add(id);
	}

	public void setTextByID(int notificationId, int viewId, String text) {
		try {
			// An id never shown through showNotification yields null here; the resulting exception
			// is caught and logged.
			Notification notification = notificationMap.get(notificationId);
			notification.contentView.setTextViewText(viewId, text);
			NotificationManager mNotificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
			mNotificationManager.notify(notificationId, notification);
		} catch (Exception ex) {
			logErr(ex);
		}
	}

	public void setProcessByID(int notificationId, int viewId, int progress) {
		try {
			Notification notification = notificationMap.get(notificationId);
			// Fixed scale of 0 to 100, not indeterminate: progress 40 fills 40% of the bar.
			notification.contentView.setProgressBar(viewId, 100, progress, false);
			NotificationManager mNotificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
			mNotificationManager.notify(notificationId, notification);
		} catch (Exception ex) {
			logErr(ex);
		}
	}

	public Notification showNotification(String title, String msg, int notifyID) {
		return showNotification(title, msg, null, notifyID);
	}

	public Notification showNotification(String title, String tickerText, RemoteViews view, int notifyID) {
		return showNotification(title, tickerText, view, false, notifyID);
	}

	public Notification showNotification(String title, String tickerText, RemoteViews view, boolean ongoing, int notifyID) {
		return showNotification(title, tickerText, view, ongoing, null, notifyID);
	}

	public Notification showNotification(String title, String tickerText, RemoteViews view, boolean ongoing, Class<?> clazz, int notifyID) {
		return showNotification(title, tickerText, view, ongoing, clazz, null, notifyID);
	}

	@SuppressWarnings("deprecation")
	public Notification showNotification(String title, String tickerText, RemoteViews view, boolean ongoing, Class<?> clazz, Bundle bundle, int notifyID) {
		Notification notification;
		// Reusing the stored object keeps earlier fields such as flags and contentIntent, and
		// callers holding the returned reference see later changes.
		if (notificationMap.containsKey(notifyID)) {
			notification = notificationMap.get(notifyID);
		} else {
			notification = new Notification();
			notificationMap.put(notifyID, notification);
		}
		if (ongoing) {
			// Plain assignment replaces all earlier flags with only the ongoing flag; the other
			// branch ORs auto-cancel into the existing flags and turns on default sound, vibration
			// and lights.
			notification.flags = Notification.FLAG_ONGOING_EVENT;
			notification.sound = null;
		} else {
			notification.flags = notification.flags | Notification.FLAG_AUTO_CANCEL;
			notification.defaults = Notification.DEFAULT_ALL;
		}
		// Before Lollipop the launcher icon is the status-bar icon; from Lollipop on the logo is
		// the small icon and the launcher icon becomes the large bitmap.
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
			notification.icon = ICON_LARGE;
		} else {
			notification.icon = ICON_SMALL;
			notification.largeIcon = BitmapFactory.decodeResource(context.getResources(), ICON_LARGE);
		}
		notification.tickerText = tickerText;
		notification.when = System.currentTimeMillis();
		// Without a view from the caller, the default layout shows title, ticker text and the
		// current time as HH:mm.
		if (view == null) {
			view = new RemoteViews(context.getPackageName(), R.layout.notification_appdefault);
			view.setTextViewText(R.id.notification_tv_title, title);
			view.setTextViewText(R.id.notification_tv_content, tickerText);
			view.setTextViewText(R.id.notification_tv_time, DateUtil.Date2String(new Date(), "HH:mm"));
		}
		notification.contentView = view;
		NotificationManager nm = (NotificationManager)this.context.getSystemService(Service.NOTIFICATION_SERVICE);
		if (clazz != null) {
			try {
				// The class is instantiated only to test its type; a class that is neither
				// Activity nor Service gets no new intent, and a failing constructor is logged,
				// leaving contentIntent unchanged.
				if (clazz.newInstance() instanceof Activity) {
					Intent broadIntent = new Intent();
					broadIntent.setFlags(Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
					broadIntent.setClass(context, clazz);
					if (bundle != null) {
						broadIntent.putExtras(bundle);
					}
					// The notification id as request code keeps pending intents of different
					// notifications apart; FLAG_UPDATE_CURRENT replaces the extras of an existing
					// one with the same code.
					PendingIntent pending = PendingIntent.getActivity(context, notifyID, broadIntent, PendingIntent.FLAG_UPDATE_CURRENT);
					notification.contentIntent = pending;
				} else if (clazz.newInstance() instanceof Service) {
					Intent broadIntent = new Intent(context, clazz);
					if (bundle != null) {
						broadIntent.putExtras(bundle);
					}
					PendingIntent pending =PendingIntent.getService(context, notifyID, broadIntent, PendingIntent.FLAG_UPDATE_CURRENT);
					notification.contentIntent = pending;
				}
			} catch (Exception ex) {
				logErr(ex);
			}
		} else {
			PendingIntent pending = PendingIntent.getActivity(context, notifyID, new Intent(), Intent.FLAG_ACTIVITY_NEW_TASK);
			notification.contentIntent = pending;
		}
		nm.notify(notifyID, notification);
		return notification;
	}

	/**
	 * Forgetting the stored object means the next showNotification with this id starts from a
	 * fresh Notification; tag lists are not changed.
	 */
	public void deleteNotification(int notifyID) {
		NotificationManager nm = (NotificationManager)this.context.getSystemService(Service.NOTIFICATION_SERVICE);
		nm.cancel(notifyID);
		notificationMap.remove(notifyID);
	}

	/**
	 * Each call builds a new notification that is not put into notificationMap, so the id-based
	 * edit methods cannot reach it.
	 */
	public void sendSystemNotification(String title, String msg, RemoteViews view, boolean ongoing, Class<?> clazz, Bundle bundle, int notificationId, boolean onlyVibrator) {
		NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(context);
		// Both branches enable default vibration; they differ only in whether the default
		// notification sound is set.
		if (onlyVibrator) {
			mBuilder.setSound(null);
			mBuilder.setDefaults(Notification.DEFAULT_VIBRATE);
		} else {
			mBuilder.setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION));
			mBuilder.setDefaults(Notification.DEFAULT_VIBRATE);
		}
		// Comes after the sound choice so an ongoing notification stays silent even when
		// onlyVibrator is false.
		if (ongoing) {
			mBuilder.setOngoing(true);
			mBuilder.setSound(null);
		}
		mBuilder.setAutoCancel(true);

		mBuilder.setLargeIcon(BitmapFactory.decodeResource(context.getResources(), ICON_LARGE));

		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
			mBuilder.setSmallIcon(ICON_SMALL);
		} else {
			mBuilder.setSmallIcon(ICON_SMALL);
		}

		mBuilder.setWhen(System.currentTimeMillis());

		mBuilder.setTicker(msg);
		if (view == null) {
			view = new RemoteViews(context.getPackageName(), R.layout.notification_appdefault);
			view.setTextViewText(R.id.notification_tv_title, title);
			view.setTextViewText(R.id.notification_tv_content, msg);
			view.setTextViewText(R.id.notification_tv_time, DateUtil.Date2String(new Date(), "HH:mm"));
		}
		mBuilder.setContent(view);
		if (clazz != null) {
			try {
				if (clazz.newInstance() instanceof Activity) {
					Intent broadIntent = new Intent();
					broadIntent.setFlags(Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
					broadIntent.setClass(context, clazz);
					if (bundle != null) {
						broadIntent.putExtras(bundle);
					}
					// FLAG_CANCEL_CURRENT cancels an earlier pending intent with the same request
					// code and makes a new one.
					PendingIntent pending = PendingIntent.getActivity(context, notificationId, broadIntent, PendingIntent.FLAG_CANCEL_CURRENT);
					mBuilder.setContentIntent(pending);
				} else if (clazz.newInstance() instanceof Service) {
					Intent broadIntent = new Intent(context, clazz);
					if (bundle != null) {
						broadIntent.putExtras(bundle);
					}
					PendingIntent pending =PendingIntent.getService(context, notificationId, broadIntent, PendingIntent.FLAG_UPDATE_CURRENT);
					mBuilder.setContentIntent(pending);
				}
			} catch (Exception ex) {
				logErr(ex);
			}
		} else {
			PendingIntent pending = PendingIntent.getActivity(context, notificationId, new Intent(), PendingIntent.FLAG_CANCEL_CURRENT);
			mBuilder.setContentIntent(pending);
		}

		// On dismissal this broadcast carries the id under EXTRA_NOTIFICATION_ID with action
		// notification_cancelled; the id as request code keeps one delete intent per notification.
		Intent intent = new Intent(context, NotificationBroadcastReceiver.class);
		intent.setAction("notification_cancelled");
		intent.putExtra(EXTRA_NOTIFICATION_ID, notificationId);
		mBuilder.setDeleteIntent(PendingIntent.getBroadcast(context, notificationId, intent, PendingIntent.FLAG_CANCEL_CURRENT));

		NotificationManager mNotifyMgr = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
		mNotifyMgr.notify(notificationId, mBuilder.build());
	}
}
