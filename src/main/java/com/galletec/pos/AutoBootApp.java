/*
 * Checks, each time this receiver fires, whether any sale orders exist for today and whether a
 * mobile user is stored. If there are none and the user is blank, it posts a notification that
 * opens Login. It then re-arms an alarm that delivers this same broadcast after
 * Constant.NOTIFICATION_delay, so the check repeats for as long as the alarm chain continues.
 */
package com.galletec.pos;

import android.app.AlarmManager;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.media.RingtoneManager;
import android.os.Build;
import android.util.Log;

import androidx.core.app.NotificationCompat;

public class AutoBootApp extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        PosDB db = new PosDB(context);
        db.OpenDb();

        int saleOrderCount = db.getsaleorderbydate(Constant.getDateTimeSHORT());
        String User = db.getMobUser();

        // Both conditions must hold, for example a count of 0 and a user of "  " after trimming.
        // getMobUser must not return null, because trim is called on it.
        if (saleOrderCount == 0 && User.trim().equals("")) {
            Intent loginIntent = new Intent(context, Login.class);

            PendingIntent sender = PendingIntent.getActivity(context, 0, loginIntent, 0);
            NotificationCompat.Builder mBuilder =
                    new NotificationCompat.Builder(context, "1")
                            .setSmallIcon(R.drawable.logo)
                            .setContentText("No Tertiary Sale Done Today")
                            .setChannelId("1")
                            .setContentTitle("Tertiary Sales")
                            .setContentIntent(sender)
                            ;
            mBuilder.setDefaults(NotificationCompat.DEFAULT_SOUND);
            mBuilder.setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION));
            NotificationManager mNotificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            // From API 26 a notification needs an existing channel, so channel "1" is created
            // before notify. Creating a channel that already exists leaves it in place.
            if (Build.VERSION.SDK_INT >= 26) {
                String id = "1";
                NotificationChannel mChannel = new NotificationChannel(id, "1", NotificationManager.IMPORTANCE_HIGH);
                mNotificationManager.createNotificationChannel(mChannel);
                // Id 0 means each new notification replaces the last one rather than stacking.
                mNotificationManager.notify(0, mBuilder.build());
                Log.wtf("TAG:", "ran");
            } else {
                mNotificationManager.notify(0, mBuilder.build());
            }
        }
        // Reschedule this receiver to run again after the notification delay
        AlarmManager am = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        Intent i = new Intent(context, AutoBootApp.class);
        PendingIntent pi = PendingIntent.getBroadcast(context, 0, i, 0);
        // Cancelling first clears any alarm still pending for this same intent, so only one alarm
        // stays scheduled.
        am.cancel(pi);
        if (Build.VERSION.SDK_INT >= 23) {
            // The exact and idle-capable alarm variants are chosen by API level, and the delay
            // counts from the current wall-clock time.
            am.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, System.currentTimeMillis() + Constant.NOTIFICATION_delay, pi);
        } else if (Build.VERSION.SDK_INT >= 19) {
            am.setExact(AlarmManager.RTC_WAKEUP, System.currentTimeMillis() + Constant.NOTIFICATION_delay, pi);
        } else {
            am.set(AlarmManager.RTC_WAKEUP, System.currentTimeMillis() + Constant.NOTIFICATION_delay, pi);
        }
    }
}
