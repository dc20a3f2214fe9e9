package admob.adapter;

import android.content.Context;
import android.content.Intent;

/**
 * Tells the app's own receivers that the SDK has started, by a broadcast limited to this package.
 */
public final class SdkStartupNotifier {
    public static final SdkStartupNotifier INSTANCE = new SdkStartupNotifier();
    public static final String ACTION_SDK_STARTED = "com.oxsdk.intent.ACTION_SDK_STARTED";

    private SdkStartupNotifier() {
    }

    public void notifySdkStarted(Context context) {
        Intent intent = new Intent(ACTION_SDK_STARTED);
        // The package restriction means only receivers inside this app get the broadcast.
        intent.setPackage(context.getPackageName());
        context.sendBroadcast(intent);
    }
}
