/*
 * Static wrappers over android.util.Log. Each debug, warning and error call first asks isLoggable,
 * which returns false while enabled is false and otherwise lets the configured level decide
 * whether the message's level is allowed.
 */
package app.logging;

import android.util.Log;

import level.LogLevel;

/**
 * Minimal logging facade with level control.
 */
public abstract class AppLog {

    /**
     * Both flags are volatile, so a change made on one thread is seen by log calls on others;
     * logging starts off, with level VERBOSE.
     */
    private static volatile boolean enabled = false;
    private static volatile LogLevel level = LogLevel.VERBOSE;

    public static void debug(String tag, String message) {
        if (isLoggable(LogLevel.DEBUG)) {
            Log.d(tag, message);
        }
    }

    public static void error(String tag, String message) {
        if (isLoggable(LogLevel.ERROR)) {
            Log.e(tag, message);
        }
    }

    public static void errorWithCause(String tag, String message, Throwable cause) {
        if (isLoggable(LogLevel.ERROR)) {
            Log.e(tag, message, cause);
        }
    }

    static boolean isLoggable(LogLevel candidate) {
        if (!isEnabled()) {
            return false;
        }
        // Level is read once into a local, so the check uses a single volatile read even if
        // another thread changes it.
        LogLevel configured = level;
        return configured.allows(candidate);
    }

    public static boolean isEnabled() {
        return enabled;
    }

    public static void warning(String tag, String message) {
        if (isLoggable(LogLevel.WARNING)) {
            Log.w(tag, message);
        }
    }
}
