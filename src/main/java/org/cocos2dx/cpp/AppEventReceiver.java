/*
 * Posts a fixed local notification when a broadcast arrives whose action is AdConfig.subtype
 * followed by "_NOTIFICATION_MESSAGE"; any other action is ignored. The title and text come from
 * string resources, and the notification is posted under the fixed id 0.
 */
package org.cocos2dx.cpp;

import aladdin.mahjong.connect.master.tiles.R;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class AppEventReceiver extends BroadcastReceiver {
    public AppEventReceiver() {
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if ((AdConfig.subtype + "_NOTIFICATION_MESSAGE").equals(intent.getAction())) {
            // Channels exist from 8.0 on, as in Game.createNotificationChannel.
            Notification.Builder builder = android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O
                    ? new Notification.Builder(context, context.getString(R.string.app_name))
                    : new Notification.Builder(context);
            // Because the id passed to notify is always 0, each new post replaces the notification
            // from this receiver that is still showing.
            Notification notification = builder.setSmallIcon(R.drawable.bg)
                    .setContentTitle(context.getString(R.string.app_name))
                    .setContentText(context.getString(R.string.content))
                    .build();
            ((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).notify(0, notification);
        }
    }
}
