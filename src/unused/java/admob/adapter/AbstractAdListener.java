package admob.adapter;

import model.AdFormat;

/**
 * 广告事件监听器抽象基类
 * <p>
 * 子类需要实现 {@link #reportAdEvent(AdFormat, String, String, String, String, int, String, double)} 方法，
 * 以定义如何报告广告事件。
 * </p>
 *
 */

public abstract class AbstractAdListener implements AdEventListener2 {

    /**
     * 广告事件上报抽象方法
     * @param format  广告格式
     * @param adUnitId    广告位 ID
     * @param placement 广告位别名
     * @param networkName 广告网络名
     * @param creativeId 创意 ID
     * @param latencyMillis 延迟（毫秒）
     * @param errorMessage 错误信息
     * @param revenue 广告收益
     */
    public abstract void reportAdEvent(AdFormat format,
               String adUnitId, String placement, String networkName, String creativeId,
               int latencyMillis, String errorMessage, double revenue);

    // ==================== AdEventListener 接口实现 ====================
    @Override
    public void onAdOpened() {
        // Opening an ad registers this listener with EventListenerHelper so that later events are
        // routed to it.
        EventListenerHelper.setListener(this);
    }
}
