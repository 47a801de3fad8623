/*
 * Builds and posts Android notifications that use either a caller-supplied RemoteViews or a
 * default layout filled with title, content and the current time. The short overloads draw a fresh
 * id from a static counter and delegate to the full overload, returning that id so the caller can
 * later cancel it with removeNofitication. setPending attaches a tap action that opens an Activity
 * or starts a Service. Sound is throttled through a static timestamp shared by every instance.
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
import android.os.Bundle;
import android.widget.RemoteViews;

import cn.pelrino.ysbscm.R;

import com.eltetor.common.DateUtil;
import com.eltetor.core.BaseObject;

import java.util.Date;

public class NotificationHelper extends BaseObject implements INotificationHelper {

    /**
     * Static, so ids are unique across all instances: the first call returns 100, the next 101,
     * and so on.
     */
    private static volatile int _count = 100;

    public int getUniqueId(){
        return _count++;
    }
    public static NotificationManager getManager(Context con) {
        return (NotificationManager) con
                .getSystemService(android.content.Context.NOTIFICATION_SERVICE);
    }

    /**
     * Time of the last notification that played sound. It starts at 0, so the first removable
     * notification always plays sound.
     */
    private static long currentTime;

    public NotificationHelper(){

    }

    /**
     * Posting with an id that is already showing replaces that notification instead of adding a
     * new one.
     */
    @Override
    public void showNotification(Context context, String title,
                                 String content, RemoteViews views, Class _activity, Bundle bundle, boolean isCanRemove, int id) {
        RemoteViews rv = views;

        Notification.Builder builder = new Notification.Builder(context);
        builder.setContentTitle(title)
                .setContentText(content)
                .setTicker(title)
                .setLargeIcon(BitmapFactory.decodeResource(context.getResources(), R.mipmap.ic_launcher))
                .setSmallIcon(R.mipmap.ic_launcher)
                .setWhen(System.currentTimeMillis())
                .setAutoCancel(true);

        // Sound plays only for removable notifications at least five seconds apart. A sound at t=0
        // means a call at t=3000 gets only vibration and lights, while a call at t=6000 plays
        // sound again.
        if (isCanRemove && System.currentTimeMillis()
                - currentTime > 5000) {
            builder.setDefaults(Notification.DEFAULT_SOUND | Notification.DEFAULT_VIBRATE | Notification.DEFAULT_LIGHTS);
            currentTime = System.currentTimeMillis();
        } else {
            builder.setDefaults(Notification.DEFAULT_VIBRATE | Notification.DEFAULT_LIGHTS);
        }

        if (rv == null) {
            // The default layout shows the time formatted as HH:mm.
            rv = new RemoteViews(context.getPackageName(), R.layout.notification_appdefault);
            rv.setTextViewText(R.id.notification_tv_title, title);
            rv.setTextViewText(R.id.notification_tv_content, content);
            rv.setTextViewText(R.id.notification_tv_time, DateUtil.Date2String(new Date(),"HH:mm"));

        }

        builder.setContent(rv);

        // The content intent must be set on the builder before the notification is built and
        // posted below.
        setPending(context,builder,_activity,bundle,id);
        NotificationManager manager = (NotificationManager) context
                .getSystemService(android.content.Context.NOTIFICATION_SERVICE);
        manager.notify(id, builder.getNotification());
    }

    private void setPending(Context context,Notification.Builder builder,Class _activity,Bundle bundle,int id){
        if (_activity != null){
            try {
                // The class is instantiated through its no-arg constructor only to test its type.
                // Any failure is logged, and the notification then has no tap action. Classes that
                // are neither an Activity nor a Service also get no tap action.
                if (_activity.newInstance() instanceof Activity) {
                    Intent intent = new Intent();
                    intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP
                            | Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT);
                    intent.setClass(context, _activity);
                    if (bundle!=null){
                        intent.putExtras(bundle);
                    }
                    // Using the notification id as the request code keeps each id's PendingIntent
                    // distinct. FLAG_UPDATE_CURRENT refreshes the extras when the same id is
                    // reused.
                    builder.setContentIntent(PendingIntent.getActivity(context, id,
                            intent, PendingIntent.FLAG_UPDATE_CURRENT));
                } else if (_activity.newInstance() instanceof Service) {
                    Intent intent = new Intent(context, _activity);
                    if (bundle!=null) {
                        intent.putExtras(bundle);
                    }
                    builder.setContentIntent(PendingIntent.getService(context, id,
                            intent, PendingIntent.FLAG_UPDATE_CURRENT));
                }
            }catch (Exception e){
                logErr(e);
            }
        }else {
            // With no target class, an empty Intent is attached as the tap action.
            builder.setContentIntent(PendingIntent.getActivity(context,id,
                    new Intent(), PendingIntent.FLAG_CANCEL_CURRENT));
        }
    }

    @Override
    public int showNotification(Context context, String title,
                                String content) {
        // No custom views, no target and no extras are passed, and the notification is removable.
        return showNotification(context,title,content,null,null,null,true);
    }

    @Override
    public int showNotification(Context context, String title,
                                String content, RemoteViews views, Class _activity, Bundle bundle, boolean isCanRemove) {
        int count = getUniqueId();
        showNotification(context,title,content,views,_activity,bundle,isCanRemove,count);
        return count;
    }

    @Override
    public void removeNofitication(Context context, int id) {
        NotificationManager manager = (NotificationManager) context
                .getSystemService(android.content.Context.NOTIFICATION_SERVICE);
        // The id must be the one returned by showNotification.
        manager.cancel(id);
    }
}
