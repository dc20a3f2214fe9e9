/*
 * Service started by the alarms that MainActivity schedules. When the intent action is
 * ACTION_NOTIFICATION, it posts one high-priority notification built from the extra_title and
 * extra_content extras; tapping it opens MainActivity. It then stops itself whatever the action
 * was, and it does not support binding.
 */
package cc.nornevia.diffs.drama;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;

import androidx.core.app.NotificationCompat;

import com.find.spot.photo.hunt.differences.free.hidden.R;

public class GameService extends Service {

    private void showNotification(CharSequence title, CharSequence body) {
        Intent intent = new Intent(this, MainActivity.class);
        // If MainActivity is already in the task, the activities above it are closed instead of a
        // new copy being stacked on top.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

        // FLAG_IMMUTABLE exists only from API 23 (M), so older versions get FLAG_UPDATE_CURRENT
        // alone, which refreshes the extras of a matching pending intent.
        int flags = Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ?
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE :
                PendingIntent.FLAG_UPDATE_CURRENT;

        PendingIntent pi = PendingIntent.getActivity(
                this,
                0,
                intent,
                flags
        );

        String channelId = getString(R.string.notification_channel_urgent);
        NotificationCompat.Builder builder = new NotificationCompat.Builder(this, channelId)
                .setSmallIcon(com.ironsource.sdk.mediation.R.drawable.ic_notify)
                .setPriority(NotificationCompat.PRIORITY_HIGH)
                .setColor(0xFF2F86FD)
                .setContentTitle(title)
                .setContentText(body)
                .setAutoCancel(true)
                .setContentIntent(pi);

        NotificationManager nm = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

        // getSystemService may return null; in that case nothing is posted and the builder is
        // discarded.
        if (nm != null) {
            // Id 0 is fixed, so each new notification replaces any earlier one that is still
            // shown.
            nm.notify(0, builder.build());
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A null intent or any other action posts nothing but still reaches stopSelf.
        if (intent != null && "ACTION_NOTIFICATION".equals(intent.getAction())) {
            showNotification(intent.getStringExtra("extra_title"), intent.getStringExtra("extra_content"));
        }
        stopSelf();
        // START_NOT_STICKY keeps the system from recreating the service after it is killed unless
        // new start intents are pending.
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
