/*
 * Lazily created singleton that wraps OxAdConfig.INSTANCE lookups for double, int and string keys.
 * Each getter starts from the caller's default and replaces it with the config value. On any
 * Throwable, including the config class being absent at runtime, it logs an error and returns the
 * default, so config failures reach callers only as that default.
 */
package admob.adapter;

import com.oxsdk.ad.config.OxAdConfig;

public class AdConfigReader {

    public static volatile AdConfigReader instance;

    public static AdConfigReader getInstance() {
        if (instance == null) {
            synchronized (AdConfigReader.class) {
                if (instance == null) {
                    instance = new AdConfigReader();
                }
            }
        }
        return instance;
    }

    /**
     * Example: if the lookup for a key throws, getDouble(key, 1.5) logs the error and returns 1.5.
     */
    public double getDouble(String key, double defaultValue) {
        double result = defaultValue;
        try {
            result = OxAdConfig.INSTANCE.getDouble(key,defaultValue);
        } catch (Throwable e) {
            AdLog.logError("Internal error in OxAdConfig:" + e);
        }
        return result;
    }

    public int getInt(String key, int defaultValue) {
        int result = defaultValue;
        try {
            result = OxAdConfig.INSTANCE.getInt(key,defaultValue);
        } catch (Throwable e) {
            AdLog.logError("Internal error in OxAdConfig:" + e);
        }
        return result;
    }

    public String getString(String key, String defaultValue) {
        String result = defaultValue;
        try {
            result = OxAdConfig.INSTANCE.getString(key,defaultValue);
        } catch (Throwable e) {
            AdLog.logError("Internal error in OxAdConfig:" + e);
        }
        return result;
    }
}
