/*
 * Counts failures per ad unit in memory and, on each failure, writes crash-report custom keys: the
 * unit's running count, free RAM, free ROM and the Firebase id. The counts start over when the
 * process restarts.
 */
package admob.adapter;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.util.HashMap;
import java.util.Map;

import util.MemoryMonitor;

/**
 * Firebase Crashlytics 报告工具类（单例模式）
 *
 */
public class CrashlyticsReporter {
    public static CrashlyticsReporter instance;

    public final Map<String, Integer> adUnitFailCounts = new HashMap<>();
    public FirebaseCrashlytics crashlytics = FirebaseCrashlytics.getInstance();

    public static synchronized CrashlyticsReporter getInstance() {
        if (instance == null) {
            instance = new CrashlyticsReporter();
        }
        return instance;
    }

    public void recordFailure(String adUnitId) {
        // Example: the third failure of unit X sets key X to 3; a missing or null entry counts as
        // the first failure.
        if (adUnitFailCounts.containsKey(adUnitId)) {
            Integer value = adUnitFailCounts.get(adUnitId);
            if(value != null) {
                int count = value + 1;
                setCustomKeys(adUnitId, count);
                adUnitFailCounts.put(adUnitId, count);
                return;
            }
        }
        setCustomKeys(adUnitId, 1);
        adUnitFailCounts.put(adUnitId, 1);
    }

    /**
     * 设置自定义键值
     *
     * @param adUnit 广告位ID
     * @param failCount 失败次数
     */
    public final void setCustomKeys(String adUnit, int failCount) {
        // Every throwable is caught and printed, including one from the Firebase id lookup, so a
        // reporting failure does not reach the caller.
        try {
            AdLog.logDebug("setCrashlyticsCustomKey adUnitId : " + adUnit + ", count : " + failCount);
            crashlytics.setCustomKey(adUnit, failCount);
            crashlytics.setCustomKey("RAM", MemoryMonitor.getAvailableRam());
            crashlytics.setCustomKey("ROM", MemoryMonitor.getAvailableRom());
            AdLog.logDebug("firebaseId : " + FirebaseEventTracker.getInstance().getFirebaseId());
            crashlytics.setCustomKey("FirebaseId", FirebaseEventTracker.getInstance().getFirebaseId());
        } catch (Throwable th) {
            th.printStackTrace();
        }
    }
}
