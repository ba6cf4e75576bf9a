/*
 * Holds descriptive data for one app package, with a device-info map, in public mutable fields.
 * The constructor fills every field once. toString prints only a subset of the fields.
 */
package almeza;

import com.dorbebex.updater.download.TrackUrlMap;

public final class HmAppInfo {
    public String appName;
    public String appVersion;
    public String packageName;
    public boolean supportMobileNet;
    public String traceId;
    /**
     * Printed by toString under the label "tud" as its toJson() form.
     */
    public TrackUrlMap deviceInfo;
    public String targetSdk;
    public String sdkUser;
    public String traceUrl;
    public String extraInfo;
    public String sdkVersion;
    public String appType;
    /**
     * Kept as a long, so sizes above the int range are kept whole.
     */
    public long apkSize;

    /**
     * The parameter order differs from the field order: packageName comes first, deviceInfo last,
     * and apkSize sits between targetSdk and extraInfo. Most arguments are Strings, so swapping
     * two neighbouring ones still compiles and silently fills the wrong field.
     */
    public HmAppInfo(String packageName,
                     String appName,
                     String appVersion,
                     String sdkUser,
                     boolean supportMobileNet,
                     String appType,
                     String traceUrl,
                     String targetSdk,
                     long apkSize,
                     String extraInfo,
                     String sdkVersion,
                     String traceId,
                     TrackUrlMap deviceInfo) {
        this.packageName = packageName;
        this.appName = appName;
        this.appVersion = appVersion;
        this.sdkUser = sdkUser;
        this.supportMobileNet = supportMobileNet;
        this.appType = appType;
        this.traceUrl = traceUrl;
        this.targetSdk = targetSdk;
        this.apkSize = apkSize;
        this.extraInfo = extraInfo;
        this.sdkVersion = sdkVersion;
        this.traceId = traceId;
        this.deviceInfo = deviceInfo;
    }

    @Override
    public final String toString() {
        StringBuilder sb = StringBuilderFactory.create("HmAppInfo(");
        // appVersion, extraInfo, sdkVersion and appType are left out. deviceInfo is printed as
        // "tud" via toJson(), and prints null when deviceInfo is null.
        sb.append("packageName: ").append(this.packageName).append(", ").append("appName: ").append(this.appName).append(", ").append("sdkUser: ").append(this.sdkUser).append(", ").append("supportMobileNet: ").append(this.supportMobileNet).append(" ").append("traceId: ").append(this.traceId).append(", ").append("traceUrl: ").append(this.traceUrl).append(", ").append("apkSize:").append(this.apkSize).append(", ").append("tud: ").append(this.deviceInfo != null ? this.deviceInfo.toJson() : null).append(')');
        return sb.toString();
    }
}
