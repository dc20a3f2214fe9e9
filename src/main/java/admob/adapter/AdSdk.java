package admob.adapter;

import android.app.Activity;
import android.content.Context;

import ads.sdk.InitializationListener;

/**
 * 广告 SDK 接口
 * <p>
 * 定义广告 SDK 的基本操作，包括初始化、配置和隐私状态管理。
 * </p>
 *
 */
public interface AdSdk {

    /**
     * 设置用户是否同意
     *
     * @param hasUserConsent 用户是否同意
     * @param context        上下文对象
     */
    void setHasUserConsent(boolean hasUserConsent, Context context);

    /**
     * 设置广告是否全局静音
     *
     * @param context 上下文对象
     * @param muted   是否静音，true 表示静音，false 表示不静音
     */
    void setMuted(Context context, boolean muted);

    /**
     * 配置 SDK
     *
     * @param context 上下文对象
     * @param userId  用户 ID
     */
    void configure(Context context, String userId);

    /**
     * 应用隐私状态
     *
     * @param context 上下文对象
     * @param status  隐私状态码
     */
    void applyPrivacyStatus(Context context, int status);

    /**
     * 检查 SDK 是否已初始化
     *
     * @return true 表示已初始化，false 表示未初始化
     */
    boolean isInitialized();

    /**
     * 打开广告检查器（Ad Inspector）
     *
     * @param activity Activity 上下文
     */
    void openAdInspector(Activity activity);

    /**
     * 初始化广告 SDK
     * <p>
     * 异步初始化广告 SDK，完成后通过回调通知初始化结果。
     * </p>
     * @param context  上下文对象
     * @param callback 初始化完成监听器
     */
    void initialize(Context context, InitializationListener callback);

    /**
     * 获取 SDK 版本
     *
     * @return SDK 版本信息
     */
    String getSdkVersion();
}
