/*
 * Wraps a given map of string settings and keeps a separate, mutable map of boolean flags; lookups
 * of absent names never throw.
 */
package config;

import java.util.HashMap;
import java.util.Map;

/**
 * The app's ad settings: unit ids and numbers by name, and on/off flags.
 */
public class AdConfig {
    private final Map<String, String> values;
    private final Map<String, Boolean> flags = new HashMap<>();

    public AdConfig(Map<String, String> values) {
        this.values = values;
    }

    public void setFlag(String name, boolean value) {
        flags.put(name, value);
    }

    public boolean getBoolean(String name) {
        // A flag that was never set reads as false.
        return Boolean.TRUE.equals(flags.get(name));
    }

    public String getString(String name) {
        return values.get(name);
    }

    public int getInt(String name) {
        try {
            // Absent or non-numeric values, such as "12a", give 0, since parseInt throws
            // NumberFormatException on null as well.
            return Integer.parseInt(values.get(name));
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
