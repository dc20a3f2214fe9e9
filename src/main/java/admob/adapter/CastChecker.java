/*
 * Throws ClassCastException for any non-null object and lets null pass silently.
 */
package admob.adapter;

/**
 * Cast checker
 */
public abstract class CastChecker {
    public static void checkIsNull(Object object) {
        if (object != null) {
            throw new ClassCastException();
        }
    }
}
