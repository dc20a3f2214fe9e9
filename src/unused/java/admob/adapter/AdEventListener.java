package admob.adapter;

/**
 * 广告事件监听接口
 * <p>
 * 继承 {@link AdEventListener2}，增加广告生命周期回调方法。
 * </p>
 *
 */
public interface AdEventListener extends AdEventListener2 {

    /**
     * 广告展示回调
     */
    void onShown();

    /**
     * 广告关闭回调
     */
    void onDismissed();
}
