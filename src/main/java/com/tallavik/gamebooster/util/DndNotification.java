/*
 * Builds the notification shown while do-not-disturb is forced on, registering its high-importance
 * channel first so that the builder's channel id exists.
 */
package com.tallavik.gamebooster.util;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import com.tallavik.gamebooster.R;
import com.tallavik.gamebooster.ui.activities.gamelist.GameListActivity;

public class DndNotification {
    public static Notification build(Context context, NotificationManager notificationManager){
        NotificationChannel notificationChannel = new NotificationChannel("DND", "DND channel", NotificationManager.IMPORTANCE_HIGH);
        // A channel must exist before posting on Android 8 and later, and re-creating an existing
        // id does not add a second channel.
        notificationManager.createNotificationChannel(notificationChannel);

        Notification.Builder builder = new Notification.Builder(context, "DND")
                .setSmallIcon(R.drawable.ic_notification)
                .setContentTitle(context.getString(R.string.dnd_notification_title))
                .setContentText(context.getString(R.string.dnd_notification_body));

        // Tapping the notification opens the game list.
        Intent i = new Intent(context, GameListActivity.class);
        PendingIntent pi = PendingIntent.getActivity(context, 1, i, PendingIntent.FLAG_IMMUTABLE);
        builder.setContentIntent(pi);

        // Dismissing the notification sends an implicit broadcast with this action string. No
        // component or package is set, so it reaches whatever receiver is registered for that
        // action.
        Intent j = new Intent();
        j.setAction("ACTION_DISABLE_ZEN");
        PendingIntent di = PendingIntent.getBroadcast(context, 0, j,  PendingIntent.FLAG_IMMUTABLE);
        builder.setDeleteIntent(di);

        return builder.build();
    }
}
