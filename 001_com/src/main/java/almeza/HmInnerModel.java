/*
 * Mutable record for one app entry. Every construction path ends in the full constructor: the
 * no-argument and four-argument forms go through a bit-mask constructor, which chooses between
 * each given argument and its default and then fills all remaining fields with fixed values.
 * Fields are public and can be changed directly or through the small setters. equals, hashCode and
 * toString read the current values each time they run. Equality is by field value, and nulls are
 * allowed on both sides.
 */
package almeza;

import kotlin.jvm.internal.Intrinsics;
import com.hihonor.hosmananger.recall.data.bean.AppInfoForAGSdk;
import com.hihonor.hosmananger.recall.data.bean.AppInfoForPreloadInfo;
import com.hihonor.hosmananger.recall.data.bean.AppInfoForUpdaterInfo;
import com.hihonor.hosmananger.recall.data.bean.Resource;

import java.util.List;

/**
 * Mutable holder with 38 public fields. All of them may be null except directInstall and isNeedDp.
 * equals and hashCode read every field but downloadSource and downloadChannel, so a model changed while it is a key in a hash-based
 * collection can no longer be found there.
 */
public final class HmInnerModel {
    /**
     * Null after every shorter constructor. Only the full constructor sets it.
     */
    public Integer listIndex;
    /**
     * Primitive, so it defaults to 0 rather than null. Mask bit value 2 forces 0 in the masked
     * constructor.
     */
    public int directInstall;
    /**
     * Taken from the argument unless mask bit value 4 is set, which makes it null.
     */
    public String traceId;
    /**
     * Taken from the argument unless mask bit value 8 is set, which makes it null.
     */
    public String mediaAppId;
    public Resource resource;
    public AppInfoForPreloadInfo recallApp;
    public AppInfoForUpdaterInfo downApp;
    public AppInfoForAGSdk appMarketDownApp;
    public String appStatus;
    public String h5Url;
    public String isH5;
    public String pkgName;
    public String appName;
    public String apkVersion;
    public String iconUrl;
    /**
     * Boxed Long, so a missing size is null rather than 0.
     */
    public Long apkSize;
    public String permissionsUrl;
    public List<String> permissions;
    public String privacyPageUrl;
    public String officialWebsiteUrl;
    public String dialogType;
    /**
     * The masked constructor keeps the given value unless bit 0x200000 is set. resetIfId later
     * replaces it with the string "0".
     */
    public String ifId;
    /**
     * Primitive, so it never holds null. The shorter constructors set it false.
     */
    public boolean isNeedDp;
    public String deepLink;
    public String minVersion;
    public String isCouldDp;
    public String dpResult;
    /**
     * Boxed Boolean, so null is a third state distinct from true and false.
     */
    public Boolean netStatus;
    public String dataStatus;
    public String activityStatus;
    public String proPurpose;
    public String extra;
    /**
     * The shorter constructors set this to "-1", not null.
     */
    public String dialogResult;
    public String developerName;
    public String developerId;
    public String introUrl;
    /**
     * No constructor assigns this field or downloadChannel, so both start null and change only
     * through direct field writes.
     */
    public String downloadSource;
    public String downloadChannel;

    public HmInnerModel() {
        // The mask -1 has every bit set, so all four arguments are replaced: directInstall becomes
        // 0, and traceId, mediaAppId and ifId become null.
        this(0, null, null, null, -1);
    }

    public final void resetIfId() {
        // Sets the string "0", not null. Afterwards the model differs in equals and hashCode from
        // one built with no arguments, whose ifId is null.
        this.ifId = "0";
    }

    /**
     * The value is not checked, and null is accepted.
     */
    public final void setIsH5(String isH5) {
        this.isH5 = isH5;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // instanceof is false for null, so equals(null) returns false here.
        if (!(obj instanceof HmInnerModel)) {
            return false;
        }
        // Fields are compared in declaration order, and the first mismatch returns false. areEqual
        // is null-safe and otherwise defers to equals.
        HmInnerModel other = (HmInnerModel) obj;
        if (!Intrinsics.areEqual(this.listIndex, other.listIndex)) {
            return false;
        }
        // Primitive fields are compared directly with ==.
        if (this.directInstall != other.directInstall) {
            return false;
        }
        if (!Intrinsics.areEqual(this.traceId, other.traceId)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.mediaAppId, other.mediaAppId)) {
            return false;
        }
        // These four bean fields compare through their own equals methods.
        if (!Intrinsics.areEqual(this.resource, other.resource)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.recallApp, other.recallApp)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.downApp, other.downApp)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.appMarketDownApp, other.appMarketDownApp)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.appStatus, other.appStatus)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.h5Url, other.h5Url)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.isH5, other.isH5)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.pkgName, other.pkgName)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.appName, other.appName)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.apkVersion, other.apkVersion)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.iconUrl, other.iconUrl)) {
            return false;
        }
        // apkSize is compared by Long value through equals, not by reference.
        if (!Intrinsics.areEqual(this.apkSize, other.apkSize)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.permissionsUrl, other.permissionsUrl)) {
            return false;
        }
        // List equality depends on element order, so the same permissions in a different order
        // make the models unequal.
        if (!Intrinsics.areEqual(this.permissions, other.permissions)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.privacyPageUrl, other.privacyPageUrl)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.officialWebsiteUrl, other.officialWebsiteUrl)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.dialogType, other.dialogType)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.ifId, other.ifId)) {
            return false;
        }
        if (this.isNeedDp != other.isNeedDp) {
            return false;
        }
        if (!Intrinsics.areEqual(this.deepLink, other.deepLink)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.minVersion, other.minVersion)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.isCouldDp, other.isCouldDp)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.dpResult, other.dpResult)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.netStatus, other.netStatus)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.dataStatus, other.dataStatus)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.activityStatus, other.activityStatus)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.proPurpose, other.proPurpose)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.extra, other.extra)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.dialogResult, other.dialogResult)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.developerName, other.developerName)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.developerId, other.developerId)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.introUrl, other.introUrl)) {
            return false;
        }
        // Reached only after all thirty-six compared fields matched.
        return true;
    }

    /**
     * Uses the same thirty-six fields as equals, in the same order.
     */
    @Override
    public final int hashCode() {
        // Each step computes result = (result + h) * 31, with h as 0 for null, so models that are
        // equal get equal hashes. With listIndex 1, the first two steps give 31 and then (31 + 0)
        // * 31 = 961.
        int result = (this.listIndex == null ? 0 : this.listIndex.hashCode()) * 31;
        // Integer.hashCode returns the int value itself.
        result = (result + Integer.hashCode(this.directInstall)) * 31;
        result = (result + (this.traceId == null ? 0 : this.traceId.hashCode())) * 31;
        result = (result + (this.mediaAppId == null ? 0 : this.mediaAppId.hashCode())) * 31;
        result = (result + (this.resource == null ? 0 : this.resource.hashCode())) * 31;
        result = (result + (this.recallApp == null ? 0 : this.recallApp.hashCode())) * 31;
        result = (result + (this.downApp == null ? 0 : this.downApp.hashCode())) * 31;
        result = (result + (this.appMarketDownApp == null ? 0 : this.appMarketDownApp.hashCode())) * 31;
        result = (result + (this.appStatus == null ? 0 : this.appStatus.hashCode())) * 31;
        result = (result + (this.h5Url == null ? 0 : this.h5Url.hashCode())) * 31;
        result = (result + (this.isH5 == null ? 0 : this.isH5.hashCode())) * 31;
        result = (result + (this.pkgName == null ? 0 : this.pkgName.hashCode())) * 31;
        result = (result + (this.appName == null ? 0 : this.appName.hashCode())) * 31;
        result = (result + (this.apkVersion == null ? 0 : this.apkVersion.hashCode())) * 31;
        result = (result + (this.iconUrl == null ? 0 : this.iconUrl.hashCode())) * 31;
        result = (result + (this.apkSize == null ? 0 : this.apkSize.hashCode())) * 31;
        result = (result + (this.permissionsUrl == null ? 0 : this.permissionsUrl.hashCode())) * 31;
        result = (result + (this.permissions == null ? 0 : this.permissions.hashCode())) * 31;
        result = (result + (this.privacyPageUrl == null ? 0 : this.privacyPageUrl.hashCode())) * 31;
        result = (result + (this.officialWebsiteUrl == null ? 0 : this.officialWebsiteUrl.hashCode())) * 31;
        result = (result + (this.dialogType == null ? 0 : this.dialogType.hashCode())) * 31;
        result = (result + (this.ifId == null ? 0 : this.ifId.hashCode())) * 31;
        // The boolean adds 1 for true and 0 for false, not the larger constants that
        // Boolean.hashCode returns.
        result = (result + (this.isNeedDp ? 1 : 0)) * 31;
        result = (result + (this.deepLink == null ? 0 : this.deepLink.hashCode())) * 31;
        result = (result + (this.minVersion == null ? 0 : this.minVersion.hashCode())) * 31;
        result = (result + (this.isCouldDp == null ? 0 : this.isCouldDp.hashCode())) * 31;
        result = (result + (this.dpResult == null ? 0 : this.dpResult.hashCode())) * 31;
        result = (result + (this.netStatus == null ? 0 : this.netStatus.hashCode())) * 31;
        result = (result + (this.dataStatus == null ? 0 : this.dataStatus.hashCode())) * 31;
        result = (result + (this.activityStatus == null ? 0 : this.activityStatus.hashCode())) * 31;
        result = (result + (this.proPurpose == null ? 0 : this.proPurpose.hashCode())) * 31;
        result = (result + (this.extra == null ? 0 : this.extra.hashCode())) * 31;
        result = (result + (this.dialogResult == null ? 0 : this.dialogResult.hashCode())) * 31;
        result = (result + (this.developerName == null ? 0 : this.developerName.hashCode())) * 31;
        result = (result + (this.developerId == null ? 0 : this.developerId.hashCode())) * 31;
        // The last field is added without a final multiply. Int overflow wraps around along the
        // way.
        return result + (this.introUrl != null ? this.introUrl.hashCode() : 0);
    }

    @Override
    public final String toString() {
        // Prints every field by name in declaration order except downloadSource and
        // downloadChannel. Null fields print as "null".
        return "HmInnerModel(listIndex=" + this.listIndex + ", directInstall=" + this.directInstall + ", traceId="
                + this.traceId + ", mediaAppId=" + this.mediaAppId + ", resource=" + this.resource + ", recallApp="
                + this.recallApp + ", downApp=" + this.downApp + ", appMarketDownApp=" + this.appMarketDownApp
                + ", appStatus=" + this.appStatus + ", h5Url=" + this.h5Url + ", isH5=" + this.isH5 + ", pkgName="
                + this.pkgName + ", appName=" + this.appName + ", apkVersion=" + this.apkVersion + ", iconUrl="
                + this.iconUrl + ", apkSize=" + this.apkSize + ", permissionsUrl=" + this.permissionsUrl
                + ", permissions=" + this.permissions + ", privacyPageUrl=" + this.privacyPageUrl
                + ", officialWebsiteUrl=" + this.officialWebsiteUrl + ", dialogType=" + this.dialogType + ", ifId="
                + this.ifId + ", isNeedDp=" + this.isNeedDp + ", deepLink=" + this.deepLink + ", minVersion="
                + this.minVersion + ", isCouldDp=" + this.isCouldDp + ", dpResult=" + this.dpResult + ", netStatus="
                + this.netStatus + ", dataStatus=" + this.dataStatus + ", activityStatus=" + this.activityStatus
                + ", proPurpose=" + this.proPurpose + ", extra=" + this.extra + ", dialogResult=" + this.dialogResult
                + ", developerName=" + this.developerName + ", developerId=" + this.developerId + ", introUrl="
                + this.introUrl + ")";
    }

    /**
     * The form the install commanders call: every other field as in the masked constructor with no
     * bit set (dialogResult "-1", isNeedDp false, the rest null).
     */
    public HmInnerModel(int directInstall, String traceId, String mediaAppId, String ifId) {
        // Mask 0 sets no bit, so all four arguments are kept as passed.
        this(directInstall, traceId, mediaAppId, ifId, 0);
    }

    // Each set bit of defaultsMask replaces the matching argument with its default value.
    public HmInnerModel(int directInstall, String traceId, String mediaAppId, String ifId, int defaultsMask) {
        // Bit k of the mask matches position k of the full constructor: 2 is directInstall, 4 is
        // traceId, 8 is mediaAppId, and 0x200000 (1 << 21) is ifId. With mask 6, directInstall
        // becomes 0 and traceId becomes null, while mediaAppId and ifId are kept.
        this(null, (defaultsMask & 2) != 0 ? 0 : directInstall, (defaultsMask & 4) != 0 ? null : traceId,
                (defaultsMask & 8) != 0 ? null : mediaAppId, null, null, null, null,
                null, null, null, null, null, null, null, null, null, null, null, null, null,
                (defaultsMask & 0x200000) != 0 ? null : ifId, false, null, null, null, null, null, null, null, null,
                null, "-1", null, null, null);
    }

    public final void setDialogType(String dialogType) {
        // The value is not checked, and null clears the field.
        this.dialogType = dialogType;
    }

    /**
     * Stores every argument as given, with no checks or copies. Parameters follow field
     * declaration order, except that downloadSource and downloadChannel have no parameter.
     */
    public HmInnerModel(Integer listIndex, int directInstall, String traceId, String mediaAppId, Resource resource,
            AppInfoForPreloadInfo recallApp, AppInfoForUpdaterInfo downApp, AppInfoForAGSdk appMarketDownApp,
            String appStatus, String h5Url, String isH5, String pkgName, String appName, String apkVersion,
            String iconUrl, Long apkSize, String permissionsUrl, List<String> permissions, String privacyPageUrl,
            String officialWebsiteUrl, String dialogType, String ifId, boolean isNeedDp, String deepLink,
            String minVersion, String isCouldDp, String dpResult, Boolean netStatus, String dataStatus,
            String activityStatus, String proPurpose, String extra, String dialogResult, String developerName,
            String developerId, String introUrl) {
        this.listIndex = listIndex;
        this.directInstall = directInstall;
        this.traceId = traceId;
        this.mediaAppId = mediaAppId;
        this.resource = resource;
        this.recallApp = recallApp;
        this.downApp = downApp;
        this.appMarketDownApp = appMarketDownApp;
        this.appStatus = appStatus;
        this.h5Url = h5Url;
        this.isH5 = isH5;
        this.pkgName = pkgName;
        this.appName = appName;
        this.apkVersion = apkVersion;
        this.iconUrl = iconUrl;
        this.apkSize = apkSize;
        this.permissionsUrl = permissionsUrl;
        // The list is kept by reference, so later changes to the caller's list show up in equals,
        // hashCode and toString.
        this.permissions = permissions;
        this.privacyPageUrl = privacyPageUrl;
        this.officialWebsiteUrl = officialWebsiteUrl;
        this.dialogType = dialogType;
        this.ifId = ifId;
        this.isNeedDp = isNeedDp;
        this.deepLink = deepLink;
        this.minVersion = minVersion;
        this.isCouldDp = isCouldDp;
        this.dpResult = dpResult;
        this.netStatus = netStatus;
        this.dataStatus = dataStatus;
        this.activityStatus = activityStatus;
        this.proPurpose = proPurpose;
        this.extra = extra;
        this.dialogResult = dialogResult;
        this.developerName = developerName;
        this.developerId = developerId;
        this.introUrl = introUrl;
    }
}
