/*
 * Holds one recall event as nullable string fields. The body properties sessionId, traceId, appId
 * and resource sit outside the constructor, so the data-class equals, hashCode and copy ignore
 * them.
 */
package almeza

import com.hihonor.hosmananger.recall.data.bean.Resource

/**
 * 一个唤回事件的封装
 */
data class RecallEvent(
    // 事件类型
    var eventType: String? = null,

    // 唤回获取的值
    var value: String? = null,

    // 此条唤回任务的唯一标识
    var uniqueId: String? = null,

    // 是否为双端任务唤回
    var doubleReport: String? = null,

    // 上传每个任务在端侧集合的UUID
    var uuidReportInfo: String? = null,

    // 上报结构体
    var resourceStr: String? = null,

    // 额外数据
    var extraInfo: String?= null,

    var eventTime: String? = null
) {
    var sessionId: String? = null
    var traceId: String? = null
    var appId: String? = null
    var resource: Resource? = null

    /**
     * Prints the three long payload fields only as their lengths, or null when unset, so logs show
     * their size without their content; eventTime is printed, but the body properties are not.
     */
    override fun toString(): String {
        return StringBuilder()
            .append("[eventType:")
            .append(eventType)
            .append(", value:")
            .append(value)
            .append(", eventTime:")
            .append(eventTime)
            .append(", uniqueId:")
            .append(uniqueId)
            .append(", isDoubleReport:")
            .append(doubleReport)
            .append(", uuidReportInfo length:")
            .append(uuidReportInfo?.length)
            .append(", resourceStr length:")
            .append(resourceStr?.length)
            .append(", extra length:")
            .append(extraInfo?.length)
            .append("]")
            .toString()
    }
}
