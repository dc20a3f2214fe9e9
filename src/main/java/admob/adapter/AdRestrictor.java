/*
 * Decides how strongly banners are restricted, as "Normal", "Refresh_30s" or "Disable", from free
 * memory and the device model. init loads a semicolon-separated key:value config and starts a
 * main-thread timer that re-evaluates the level every ten minutes. Each evaluation compares free
 * ROM or RAM with three ascending thresholds, checks two model lists, then reports the result
 * together with the init time. Callers read the last computed level through getRestrictLevel.
 */
package admob.adapter;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import ads.sdk.SdkCore;

import settings.SdkSettings;

import util.MemoryMonitor;

/**
 * 广告策略限制器：控制广告频率和策略控制
 *
 */
public class AdRestrictor {
    public static AdRestrictor instance;
    // ==================== 定时任务 ====================
    /// 每10分钟调用一次 checkScheduledTasks 方法
    public final long checkIntervalMs = 10 * 60 * 1000;
    public long lastInitMillis = 0;
    /**
     * Keeps its last value while switch is false; it is "Normal" until the first evaluation, ten
     * minutes after init.
     */
    public String restrictLevel = "Normal";

    // ==================== 配置pref字段 ====================
    public boolean enabled = true;
    public int ramMode = 1; /// 1:rom , 0:ram
    public List<String> deviceGroup1 = new ArrayList<>();
    public List<String> deviceGroup2 = new ArrayList<>();
    /**
     * These thresholds are compared with the free memory figure in updateRestrictLevel; the tiers
     * only make sense when level1 < level2 < level3.
     */
    public long level1Ram = 512;
    public long level2Ram = 1024;
    public long level3Ram = 2048;

    // ==================== 默认配置字符串 ====================
    public String defaultConfig = "switch:true;"
            + "type:1;"
            + "level1:100;"
            + "level2:150;"
            + "level3:200;"
            + "deviceGroup1:[SM-A705FN,SM-A705FN,SM-A705FN];"
            + "deviceGroup2:[SM-A705FN,SM-A705FN]";

    // ==================== 初始化标志 ====================
    public boolean initialized = false;

    public static synchronized AdRestrictor getInstance() {
        if (instance == null) {
            instance = new AdRestrictor();
        }
        return instance;
    }

    public AdRestrictor() {
    }

    /**
     * 定时检查任务处理方法
     */
    private void onCheckTimeout() {
        AdLog.logDebug("checkScheduledTasks time out");
        // Re-evaluates through the singleton and then posts itself again, forming an endless
        // ten-minute chain; each call to scheduleCheck starts another such chain.
        AdRestrictor.getInstance().updateRestrictLevel();
        // 重新启动后期任务
        scheduleCheck();
    }

    public final void scheduleCheck() {
        AdLog.logDebug("checkScheduledTasks time start");

        // 实现定时任务
        Handler mainHandler = BackgroundHandlers.getInstance().getMainHandler();
        mainHandler.postDelayed(this::onCheckTimeout, checkIntervalMs);
    }

    public void init(Context context) {
        AdLog.logDebug("AdRestrict init");
        // The flag turns repeated init calls into no-ops, so init starts only one timer chain.
        if(initialized) {
            return;
        }
        scheduleCheck();
        lastInitMillis = System.currentTimeMillis();
        // 加载配置
        loadConfig(context);
        initialized = true;
    }

    public String getRestrictLevel() {
        return restrictLevel;
    }

    public void loadConfig(Context context) {
        // 获取 pref_val : 服务器配置 OR 默认值
        String REMOTE_KEY = "Ox_Banner_Restrict";
        String remoteValue = "";
        if(context != null) {
            remoteValue = MemoryMonitor.getRemoteString(context, REMOTE_KEY);
        }
        // The remote string is passed as the fallback to SdkSettings.getString. If the result is
        // empty, every field keeps its current value.
        String prefVal = SdkSettings.getString(REMOTE_KEY, remoteValue);
        AdLog.logDebug("AdRestrict Firebase : " + prefVal);

        // 无配置直接退出
        if (TextUtils.isEmpty(prefVal)) return;

        String[] configParams = prefVal.split(";");
        for (String param : configParams) {
            // Pairs without a colon are skipped, unknown keys are ignored, and keys absent from
            // the string keep their previous values. A non-numeric type or level value throws out
            // of the method, leaving the keys parsed before it applied.
            String[] keyValue = param.split(":", 2); // 防止值中包含冒号
            if (keyValue.length != 2) continue;

            String key = keyValue[0].trim();
            String value = keyValue[1].trim();
            switch (key) {
                case "switch":
                    enabled = Boolean.parseBoolean(value);
                    break;
                case "type":
                    ramMode = Integer.parseInt(value);
                    break;
                case "deviceGroup1":
                    deviceGroup1 = parseDeviceList(value);
                    break;
                case "deviceGroup2":
                    deviceGroup2 = parseDeviceList(value);
                    break;
                case "level1":
                    level1Ram = Long.parseLong(value);
                    break;
                case "level2":
                    level2Ram = Long.parseLong(value);
                    break;
                case "level3":
                    level3Ram = Long.parseLong(value);
                    break;
            }
        }

        AdLog.logDebug("isOpenFunction : " + enabled);
        AdLog.logDebug("deviceGroup1 : " + deviceGroup1);
        AdLog.logDebug("deviceGroup2 : " + deviceGroup2);
        AdLog.logDebug("level1 : " + level1Ram + ", level2 : " + level2Ram + ", level3 : " + level3Ram);
    }

    public final List<String> parseDeviceList(String s) {
        // Example: "[A, B ,C]" yields [A, B, C], and a value without both brackets yields an empty
        // list. "[]" yields a one-element list holding an empty string. The Arrays.asList result
        // is fixed-size.
        if (!s.startsWith("[") || !s.endsWith("]")) {
            return new ArrayList<String>();
        }
        s = s.substring(1, s.length() - 1).trim();
        return Arrays.asList(s.split("\\s*,\\s*"));
    }

    public void updateRestrictLevel() {
        if (!enabled) return;

        // Both lists being empty triggers a reload from the current SdkCore context before the
        // level is decided.
        if (deviceGroup1.isEmpty() && deviceGroup2.isEmpty()) {
            Context context = SdkCore.getInstance().getContext();
            loadConfig(context);
        }


        long availableMemory;
        if (ramMode == 1) {
            availableMemory = MemoryMonitor.getAvailableRom();
        } else {
            availableMemory = MemoryMonitor.getAvailableRam();
        }

        String deviceModel = MemoryMonitor.getDeviceModel();

        AdLog.logDebug("RAM : " + availableMemory
                + ", deviceModel : " + deviceModel
                + ", level1 : " + level1Ram
                + ", level2 : " + level2Ram
                + ", level3 : " + level3Ram);
        // Example with thresholds 512/1024/2048: free 400 gives Disable for any model, and free
        // 800 gives Refresh_30s. Free 1500 gives Refresh_30s only for a model in either list. Free
        // 3000 gives Refresh_30s only for a model in deviceGroup1.
        if (availableMemory < level1Ram) { /// 极端缺少内存，禁广告
            restrictLevel = "Disable";
        } else if (availableMemory < level2Ram) {  /// 内存不足，限频
            restrictLevel = "Refresh_30s";
        } else if (availableMemory < level3Ram) { ///< 内存健康，仅限制特殊机型
            if (deviceGroup1.contains(deviceModel) || deviceGroup2.contains(deviceModel)) {
                restrictLevel = "Refresh_30s";
            } else {
                restrictLevel = "Normal";
            }
        } else {
            // 内存充足，仅限制 deviceGroup1 中的机型
            if (deviceGroup1.contains(deviceModel)) {
                restrictLevel = "Refresh_30s";
            } else {
                restrictLevel = "Normal";
            }
        }
        long currentMillis = System.currentTimeMillis();
        AdEvents.reportBannerRestriction(restrictLevel, deviceModel, availableMemory
                        , lastInitMillis, currentMillis); /// 记录当前限制等级
    }
}
