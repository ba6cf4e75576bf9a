/*
 * Immutable value holder for one full-link tracking event, with value-based equality, hashing and
 * a string form over all six fields. nodeId and resourceInfo are required non-null, while the four
 * other String fields may be null.
 */
package almeza;

import kotlin.jvm.internal.Intrinsics;
import com.hihonor.hosmananger.recall.data.bean.ResponseResourceInfo;

/**
 * 全链路打点信息
 *
 */
public final class DataLinkTrackEventInfo {
    /**
     * 打点节点
     */
    public final String nodeId;

    /**
     * 打点节点资源
     */
    public final ResponseResourceInfo resourceInfo;

    /**
     * 请求流程ID
     */
    public final String requestId;

    /**
     * 媒体应用ID
     */
    public final String mediaAppId;

    /**
     * 返回适配层CODE
     */
    public final String responseCode;

    /**
     * 返回错误消息
     */
    public final String msg;

    public DataLinkTrackEventInfo(String nodeId, ResponseResourceInfo resourceInfo, String requestId, String mediaAppId, String responseCode, String msg) {
        // Only nodeId and resourceInfo are rejected when null. hashCode relies on this, calling
        // their hashCode without a null check.
        Intrinsics.checkNotNullParameter(nodeId, "nodeId");
        Intrinsics.checkNotNullParameter(resourceInfo, "resourceInfo");
        this.nodeId = nodeId;
        this.resourceInfo = resourceInfo;
        this.requestId = requestId;
        this.mediaAppId = mediaAppId;
        this.responseCode = responseCode;
        this.msg = msg;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof DataLinkTrackEventInfo)) {
            return false;
        }
        DataLinkTrackEventInfo dataLinkTrackEventInfo = (DataLinkTrackEventInfo) obj;
        // Fields are compared in declaration order with null-safe Intrinsics.areEqual, so two
        // instances holding null in the same optional field still count as equal.
        if (!Intrinsics.areEqual(this.nodeId, dataLinkTrackEventInfo.nodeId)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.resourceInfo, dataLinkTrackEventInfo.resourceInfo)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.requestId, dataLinkTrackEventInfo.requestId)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.mediaAppId, dataLinkTrackEventInfo.mediaAppId)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.responseCode, dataLinkTrackEventInfo.responseCode)) {
            return false;
        }
        if (Intrinsics.areEqual(this.msg, dataLinkTrackEventInfo.msg)) {
            return true;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Standard 31-multiplier fold in field order: h = ((((nodeId*31 + resourceInfo)*31 +
        // requestId)*31 + mediaAppId)*31 + responseCode)*31 + msg. A null optional field
        // contributes 0, matching equals so that equal objects hash alike.
        int hashCode = (this.resourceInfo.hashCode() + (this.nodeId.hashCode() * 31)) * 31;
        String requestIdValue = this.requestId;
        int msgHash = 0;
        // Example: with requestId null, the running value h becomes (h + 0) * 31, so only the
        // multiplication advances it.
        int withRequestId = (hashCode + (requestIdValue == null ? 0 : requestIdValue.hashCode())) * 31;
        String mediaAppIdValue = this.mediaAppId;
        int withMediaAppId = (withRequestId + (mediaAppIdValue == null ? 0 : mediaAppIdValue.hashCode())) * 31;
        String responseCodeValue = this.responseCode;
        int withResponseCode = (withMediaAppId + (responseCodeValue == null ? 0 : responseCodeValue.hashCode())) * 31;
        String msgValue = this.msg;
        if (msgValue != null) {
            msgHash = msgValue.hashCode();
        }
        return withResponseCode + msgHash;
    }

    @Override
    public final String toString() {
        StringBuilder builder = StringBuilderFactory.create("DataLinkTrackEventInfo(nodeId=");
        builder.append(this.nodeId);
        builder.append(", resourceInfo=");
        builder.append(this.resourceInfo);
        builder.append(", requestId=");
        builder.append(this.requestId);
        builder.append(", mediaAppId=");
        builder.append(this.mediaAppId);
        builder.append(", responseCode=");
        builder.append(this.responseCode);
        builder.append(", msg=");
        // The helper appends msg and the closing ')' and returns the finished string.
        return StringAppender.appendWithChar(builder, this.msg, ')');
    }
}
