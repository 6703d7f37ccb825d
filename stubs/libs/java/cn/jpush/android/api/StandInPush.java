/* Stand-in for JPush (cn.jpush.android): written for this app's tests and start; not the library's code.
   The entry a stand-in push server calls to deliver to this app what JPush would: a custom message
   (MESSAGE_RECEIVED broadcast) or a notification (shown, NOTIFICATION_RECEIVED broadcast, and
   NOTIFICATION_OPENED broadcast when it is tapped), each to this package only. */
package cn.jpush.android.api;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

public final class StandInPush {
    private static final String CHANNEL_ID = "jpush";
    private static int sNextId = 1;

    private StandInPush() {
    }

    public static void deliverMessage(Context context, String title, String message, String extrasJson) {
        Intent intent = new Intent(JPushInterface.ACTION_MESSAGE_RECEIVED);
        intent.setPackage(context.getPackageName());
        intent.putExtra(JPushInterface.EXTRA_TITLE, title);
        intent.putExtra(JPushInterface.EXTRA_MESSAGE, message);
        intent.putExtra(JPushInterface.EXTRA_EXTRA, extrasJson);
        context.sendBroadcast(intent);
    }

    /** Shows the notification and returns its id. */
    public static int deliverNotification(Context context, String title, String alert, String extrasJson) {
        int id = sNextId++;
        Intent received = notificationIntent(context, JPushInterface.ACTION_NOTIFICATION_RECEIVED, id, title, alert, extrasJson);
        Intent opened = notificationIntent(context, JPushInterface.ACTION_NOTIFICATION_OPENED, id, title, alert, extrasJson);

        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, "Push", NotificationManager.IMPORTANCE_DEFAULT));
        int icon = context.getApplicationInfo().icon != 0 ? context.getApplicationInfo().icon : android.R.drawable.stat_notify_chat;
        Notification notification = new Notification.Builder(context, CHANNEL_ID)
                .setSmallIcon(icon)
                .setContentTitle(title)
                .setContentText(alert)
                .setAutoCancel(true)
                .setContentIntent(PendingIntent.getBroadcast(context, id, opened,
                        PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE))
                .build();
        manager.notify(id, notification);
        context.sendBroadcast(received);
        return id;
    }

    private static Intent notificationIntent(Context context, String action, int id, String title, String alert, String extrasJson) {
        Intent intent = new Intent(action);
        intent.setPackage(context.getPackageName());
        intent.putExtra(JPushInterface.EXTRA_NOTIFICATION_ID, id);
        intent.putExtra(JPushInterface.EXTRA_NOTIFICATION_TITLE, title);
        intent.putExtra(JPushInterface.EXTRA_ALERT, alert);
        intent.putExtra(JPushInterface.EXTRA_EXTRA, extrasJson);
        return intent;
    }
}
