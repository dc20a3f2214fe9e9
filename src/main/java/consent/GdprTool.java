package consent;

/**
 * The consent tool that asks the user: Google's UMP or the MAX consent screens.
 */
public enum GdprTool {
    /**
     * These names are stored in preferences and read back with valueOf, so renaming one breaks
     * saved selections.
     */
    GOOGLE_UMP,
    MAX
}
