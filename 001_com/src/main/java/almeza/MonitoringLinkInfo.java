/*
 * An immutable value holding a monitored link's timestamp, URL, retry count, network parameters
 * and last time. Its equals, hashCode and toString all cover the same five fields, so two
 * instances built from equal values compare equal and hash alike.
 */
package almeza;

import kotlin.jvm.internal.Intrinsics;

public final class MonitoringLinkInfo {
    public final long lastTime;
    public final String linkUrl;
    public final String netParam;
    public final int retryTimes;

    public final long timeStamp;
    public MonitoringLinkInfo(long timeStamp, String linkUrl, int retryTimes, String netParam, long lastTime) {
        this.timeStamp = timeStamp;
        this.linkUrl = linkUrl;
        this.retryTimes = retryTimes;
        this.netParam = netParam;
        this.lastTime = lastTime;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof MonitoringLinkInfo)) {
            return false;
        }
        MonitoringLinkInfo monitoringLinkInfo = (MonitoringLinkInfo) obj;
        if (this.timeStamp != monitoringLinkInfo.timeStamp) {
            return false;
        }
        if (!Intrinsics.areEqual(this.linkUrl, monitoringLinkInfo.linkUrl)) {
            return false;
        }
        if (this.retryTimes != monitoringLinkInfo.retryTimes) {
            return false;
        }
        if (!Intrinsics.areEqual(this.netParam, monitoringLinkInfo.netParam)) {
            return false;
        }
        return this.lastTime == monitoringLinkInfo.lastTime;
    }

    @Override
    public final int hashCode() {
        // Starts from the timestamp's hash times 31. It then folds in linkUrl, retryTimes and
        // netParam in turn through helpers given the running value and 31. lastTime's hash is
        // added last, without a further multiply.
        int hashCode = Long.hashCode(this.timeStamp) * 31;
        return Long.hashCode(this.lastTime) + HashUtil.combineHash(this.netParam, MathUtils.facade(this.retryTimes, HashUtil.combineHash(this.linkUrl, hashCode, 31), 31), 31);
    }

    @Override
    public final String toString() {
        // Produces text such as MonitoringLinkInfo(timeStamp=5, linkUrl=u, retryTimes=2,
        // netParam=p, lastTime=9); null strings print as "null".
        StringBuilder builder = StringBuilderFactory.create("MonitoringLinkInfo(timeStamp=");
        builder.append(this.timeStamp);
        builder.append(", linkUrl=");
        builder.append(this.linkUrl);
        builder.append(", retryTimes=");
        builder.append(this.retryTimes);
        builder.append(", netParam=");
        builder.append(this.netParam);
        builder.append(", lastTime=");
        builder.append(this.lastTime);
        builder.append(')');
        return builder.toString();
    }
}
