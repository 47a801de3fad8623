/*
 * Contract for posting and cancelling notifications. The first overload posts under an id the
 * caller chooses; the other two pick the id themselves and return it. removeNofitication cancels a
 * notification by that id.
 */
package cn.pelrino.ysbscm.notification;

import android.content.Context;
import android.os.Bundle;
import android.widget.RemoteViews;

public interface INotificationHelper{
	public void showNotification(Context context, String title,
			 String content, RemoteViews views, Class _activity, Bundle bundle, boolean isCanRemove, final int id);


	public int showNotification(Context context, String title,
								String content);


	public int showNotification(Context context, String title,
								 String content, RemoteViews views, Class _activity, Bundle bundle, boolean isCanRemove);

	void removeNofitication(Context context, int id);

}
