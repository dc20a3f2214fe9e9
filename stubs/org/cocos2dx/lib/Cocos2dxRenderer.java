// Stand-in for the Cocos2d-x renderer: only the performance-hint switch that the shell sets.
package org.cocos2dx.lib;

public class Cocos2dxRenderer {
    private static boolean performanceHintReportEnabled;

    public static void setPerformanceHintReportEnabled(boolean enabled) {
        performanceHintReportEnabled = enabled;
    }

    public static boolean isPerformanceHintReportEnabled() {
        return performanceHintReportEnabled;
    }
}
