/*
 * Hosts a blank, untitled activity behind a full-screen ad, and closes it when asked. A launch
 * intent or new intent carrying the is_finish extra finishes it at once. A broadcast receiver,
 * registered in onCreate and released in onDestroy, finishes it when the finish action arrives.
 * The tag extra read at creation labels its debug logs.
 */
package com.adsdk.android.ads;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.view.Window;

import java.lang.ref.WeakReference;

import admob.adapter.AdLog;

public class FullScreenAdHelperActivity extends Activity {
    public String tag;
    public BroadcastReceiver finishReceiver;

    public final void finishIfRequested() {
        // Reads whatever intent is current, so after onNewIntent replaces it this checks the newer
        // request; a missing extra counts as false.
        if (getIntent().getBooleanExtra("is_finish", false)) {
            AdLog.logDebugTagged(tag, "finish fullscreen ad helper activity.");
            finish();
        }
    }

    public final void registerFinishReceiver() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.oxsdk.intent.ACTION_FINISH");
        finishReceiver = new FinishReceiver(this);
        // Android O and later take the receiver export flag as a third argument; older versions
        // use the two-argument registration.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            registerReceiver(finishReceiver, intentFilter, Context.RECEIVER_EXPORTED);
        } else {
            registerReceiver(finishReceiver, intentFilter);
        }
    }

    public final void unregisterFinishReceiver() {
        // The null check and reset make a second call do nothing instead of unregistering twice,
        // which would throw IllegalArgumentException.
        if (this.finishReceiver != null) {
            unregisterReceiver(this.finishReceiver);
            this.finishReceiver = null;
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        tag = getIntent().getStringExtra("tag");
        finishIfRequested();
        registerFinishReceiver();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        AdLog.logDebugTagged(tag, "FullScreenAdHelperActivity destroy");
        unregisterFinishReceiver();
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Without setIntent, getIntent would keep returning the launch intent, and a finish
        // request sent in the new intent would be missed.
        setIntent(intent);
        finishIfRequested();
    }

    public static class FinishReceiver extends BroadcastReceiver {
        /**
         * A weak reference lets the activity be garbage-collected even while the receiver still
         * holds it.
         */
        public final WeakReference<Activity> activityRef;

        public FinishReceiver(Activity activity) {
            this.activityRef = new WeakReference<>(activity);
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            if ("com.oxsdk.intent.ACTION_FINISH".equals(intent.getAction())) {
                Activity activity = this.activityRef.get();
                if (activity != null) {
                    activity.finish();
                }
            }
        }
    }
}
