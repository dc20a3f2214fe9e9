package admob.adapter;

import android.app.Activity;

import java.util.HashMap;

import core.SdkCore;

/**
 * 广告加载请求基类
 * <p>
 * 封装了广告加载流程的通用逻辑，包括：
 * <ul>
 *   <li>SDK 初始化延迟加载</li>
 *   <li>加载失败间隔统计</li>
 *   <li>错误消息构建</li>
 * </ul>
 * </p>
 * <p>
 * 子类需要实现抽象方法 {@link #canLoad()} 和 {@link #performLoad(String)}。
 * </p>
 *
 */
public abstract class AdRequestBase {

    // ==================== 成员变量 ====================

    /** 当前是否正在加载中 */
    protected boolean isLoading;

    /** 请求开始时间戳（毫秒） */
    protected long requestStartTime;

    protected long loadTimeMillis;

    protected String adUnitName;

    protected String placement;

    protected String networkName;

    protected String errorMessage;

    /** 上次加载失败时的错误原因 */
    protected String failReason = "Ad is idle";

    /** 上次加载失败时的时间戳（毫秒） */
    protected long lastFailedTimeMillis = 0;

    protected final HashMap<String, String> extras = new HashMap<>(2);

    /** 暂存的 Activity 引用 */
    protected Activity activity;

    /** 广告位 ID */
    protected String placementId;

    // ==================== 构造方法 ====================

    /**
     * 构造一个广告请求
     *
     * @param activity   Activity 引用，用于 SDK 初始化回调
     * @param placementId 广告位 ID
     */
    public AdRequestBase(Activity activity, String placementId) {
        this.activity = activity;
        this.placementId = placementId;
    }

    // ==================== 抽象方法 ====================

    /**
     * 判断是否可以发起加载请求
     *
     * @return true 表示可以加载，false 表示不应加载
     */
    public abstract boolean canLoad();

    /**
     * 执行实际的广告加载操作
     *
     * @param mediationName 加载参数，可能为 null
     */
    public abstract void performLoad(String mediationName);

    // ==================== 私有方法 ====================

    /**
     * 执行延迟加载操作（SDK 初始化完成后回调）
     */
    private void runDeferred(String mediationName) {
        performLoad(mediationName);
    }

    // ==================== 公共方法 ====================

    /**
     * 构建包含失败原因和间隔时间的错误消息
     *
     * @param inputReason 原始错误消息
     * @return 附加了失败原因和间隔时间的完整错误消息，如果输入为 null 则返回 null
     */
    public String appendFailureInfo(String inputReason) {
        if (inputReason == null) {
            return null;
        }
        String message = inputReason + ", Reason: " + failReason;
        long now = System.currentTimeMillis();
        String result = lastFailedTimeMillis != 0
                ? message + ", Failed interval: " + (now - lastFailedTimeMillis)
                : message;
        lastFailedTimeMillis = now;
        return result;
    }

    /**
     * 如果错误信息为 null，重置失败时间
     * @param adUnitName 可能为 null
     * @param errorInfo  null 表示没有错误
     */
    public void resetFailTimeIfNoError(String adUnitName, String errorInfo) {
        // A null errorInfo counts as success and clears the timestamp, so the next failure message
        // carries no interval.
        if (errorInfo == null) {
            lastFailedTimeMillis = 0;
        }
    }

    /**
     * 计算并返回自指定时间戳以来经过的时长（毫秒）
     *
     * @param baseTimeMillis 基准时间戳（毫秒）
     * @return 从基准时间到现在经过的毫秒数
     */
    public long elapsedSince(long baseTimeMillis) {
        return System.currentTimeMillis() - baseTimeMillis;
    }

    /**
     * 不带参数请求加载广告，等同于 {@code requestLoad(null)}
     */
    public void load() {
        requestLoad(null);
    }

    /**
     * 带原因参数的请求加载方法
     * <p>
     * 如果 SDK 未初始化，等待初始化完成后再加载；否则直接执行加载逻辑。
     * </p>
     *  @param reason 传递给 {@link #performLoad(String)} 的参数，可能为 null
     */
    public void requestLoad(final String reason) {
        if (SdkCore.getInstance().isInitialized()) {
            performLoad(reason);
        } else {
            // When SdkCore is not ready, the load is queued with the same reason and runs once
            // initialization finishes.
            SdkCore.getInstance().runWhenReady(activity, () ->
                    runDeferred(reason));
        }
    }
}
