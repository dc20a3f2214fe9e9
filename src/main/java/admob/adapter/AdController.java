package admob.adapter;

import android.app.Activity;
import android.content.Context;

import display.AdShowListener;
import display.ShowCallback;

/**
 * 广告控制器接口
 * <p>
 * 定义广告展示、状态查询及生命周期管理的抽象方法。
 * </p>
 *
 */
public interface AdController {

	/**
	 * 展示广告
	 * <p>
	 * 在指定的 {@link Activity} 中展示广告，
	 * 并通过 {@link AdShowListener} 回调广告事件。
	 * </p>
	 * @param activity 展示广告的 {@link Activity} 上下文
	 * @param listener 广告展示回调监听器
	 */
	void showAd(Activity activity, AdShowListener listener);

	/**
	 * 广告是否已准备好展示
	 * @return 如果广告可展示返回 true，否则返回 false
	 */
	boolean isReady();

	/**
	 * 初始化
	 * @param context 上下文
	 */
	void initialize(Context context);

    /**
     * 展示广告（带回调）
     * @param activity 展示广告的 {@link Activity} 上下文
     * @param initialize 广告是否已经初始化
     * @param showCallback 回调
     * @return 广告是否展示成功
     */
    boolean showAdWithCallback(Activity activity, boolean initialize, ShowCallback showCallback);

	/**
	 * 设置广告静音
	 */
	void setMuted(boolean isMuted);
}
