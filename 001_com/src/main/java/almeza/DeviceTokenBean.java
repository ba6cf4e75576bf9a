/*
 * Immutable holder of three nullable strings (device token, sign key, level), with value equality
 * over all three fields and a matching hash.
 */
package almeza;

import kotlin.jvm.internal.Intrinsics;

public final class DeviceTokenBean {
    public final String deviceToken;
    public final String signKey;
    public final String level;

    public DeviceTokenBean(String deviceToken, String signKey, String level) {
        this.deviceToken = deviceToken;
        this.signKey = signKey;
        this.level = level;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof DeviceTokenBean)) {
            return false;
        }
        DeviceTokenBean deviceTokenBean = (DeviceTokenBean) obj;
        // Intrinsics.areEqual treats two nulls as equal, so beans with the same null fields
        // compare equal.
        if (!Intrinsics.areEqual(this.deviceToken, deviceTokenBean.deviceToken)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.signKey, deviceTokenBean.signKey)) {
            return false;
        }
        return Intrinsics.areEqual(this.level, deviceTokenBean.level);
    }

    @Override
    public final int hashCode() {
        // A standard hash with multiplier 31 over the three fields, counting null as 0. A bean
        // whose fields are all null hashes to 0.
        int result = (this.deviceToken == null ? 0 : this.deviceToken.hashCode()) * 31;
        result = (result + (this.signKey == null ? 0 : this.signKey.hashCode())) * 31;
        return result + (this.level != null ? this.level.hashCode() : 0);
    }

    @Override
    public final String toString() {
        return StringAppender.appendWithChar(StringBuilderFactory.create("DeviceTokenBean(deviceToken=").append(this.deviceToken).append(", signKey=").append(this.signKey).append(", level="), this.level, ')');
    }
}
