/*
 * Registers a broadcast receiver for connectivity changes on the given context and passes only
 * real changes to a listener, with true meaning connected. Each register call creates and
 * registers a new receiver.
 */
package admob.adapter;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;

/**
 * 网络连接状态监控工具
 * <p>
 * 用于监听设备的网络连接状态变化。当网络状态发生改变时，会通过回调通知外部。
 * </p>
 *
 */
public class ConnectivityMonitor {

    public final Context context;
    /**
     * Holds the most recently registered receiver.
     */
    public ConnectivityReceiver receiver;

    public ConnectivityMonitor(Context context) {
        this.context = context;
    }

    /**
     * 注册网络状态监听器
     */
    public void register(ConnectivityListener callback) {
        receiver = new ConnectivityReceiver(callback);
        IntentFilter filter = new IntentFilter(
                ConnectivityManager.CONNECTIVITY_ACTION);
        context.registerReceiver(receiver, filter);
    }

    /**
     * 网络状态监听器
     */
    public static class ConnectivityReceiver extends BroadcastReceiver {

        public boolean lastNoConnectivity = false;
        public boolean firstEvent = true;
        public ConnectivityListener listener;

        public ConnectivityReceiver(ConnectivityListener listener) {
            this.listener = listener;
        }

        @Override
        public void onReceive(Context ctx, Intent intent) {
            // A missing extra counts as connected.
            boolean noConnectivity =
                    intent.getBooleanExtra(ConnectivityManager.EXTRA_NO_CONNECTIVITY, false);
            // The first broadcast is always delivered; later ones only when the state flips.
            // Example: no-connectivity values false, false, true produce callbacks true, then
            // false.
            if (firstEvent) {
                // The listener receives the inverse, where true means connected.
                lastNoConnectivity = noConnectivity;
                firstEvent = false;
            } else {
                if (lastNoConnectivity == noConnectivity) return;
            }
            lastNoConnectivity = noConnectivity;
            listener.onConnectivityChanged(!noConnectivity);
        }
    }

    public interface ConnectivityListener {
        void onConnectivityChanged(boolean connected);
    }

}
