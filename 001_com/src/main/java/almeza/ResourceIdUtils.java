/*
 * Fills in a Resource's space code and resource id from the report info in its launch info, unless
 * both are already present.
 */
package almeza;

import kotlin.jvm.internal.Intrinsics;
import com.ixdario.fido.asmapi.JsonParser2;
import com.hihonor.hosmananger.recall.data.bean.BaseInfo;
import com.hihonor.hosmananger.recall.data.bean.LaunchInfo;
import com.hihonor.hosmananger.recall.data.bean.ReportInfo;
import com.hihonor.hosmananger.recall.data.bean.Resource;

public final class ResourceIdUtils {
    public static final void fillResourceId(Resource resource) {
        String relativeId;
        String requestId;
        String resourceType;
        Intrinsics.checkNotNullParameter(resource, "<this>");
        ReportInfo reportInfo = null;
        CharSequence spaceCode = resource.getSpaceCode();
        // Returns early only when both spaceCode and the resource id are non-empty. If either is
        // missing, both are rewritten.
        if (!(spaceCode == null || spaceCode.length() == 0)) {
            BaseInfo baseInfo = resource.getBaseInfo();
            CharSequence resourceId = baseInfo == null ? null : baseInfo.getResourceId();
            if (!(resourceId == null || resourceId.length() == 0)) {
                return;
            }
        }
        LaunchInfo launchInfo = resource.getLaunchInfo();
        if (launchInfo != null) {
            Object rawReportInfo = launchInfo.getReportInfo();
            if (rawReportInfo != null) {
                // Round-trips the untyped report info through JSON to turn it, for example a map,
                // into a ReportInfo.
                String json = JsonParser2.INSTANCE.toJson(rawReportInfo, Object.class);
                if (json != null) {
                    reportInfo = (ReportInfo) JsonParser2.INSTANCE.fromJson(json, ReportInfo.class);
                }
            }
        }
        // spaceCode is overwritten even when no report info exists, which leaves it null.
        resource.setSpaceCode(reportInfo == null ? null : reportInfo.getSpaceCode());
        BaseInfo baseInfo = resource.getBaseInfo();
        if (baseInfo != null) {
            // requestId comes from the report info, while the other two parts come from the
            // resource's own BaseInfo.
            if (reportInfo == null || (requestId = reportInfo.getRequestId()) == null) {
                requestId = "";
            }
            StringBuilder append = new StringBuilder().append(requestId).append('_');
            BaseInfo relativeIdInfo = resource.getBaseInfo();
            if (relativeIdInfo == null || (relativeId = relativeIdInfo.getRelativeId()) == null) {
                relativeId = "";
            }
            StringBuilder builder = append.append(relativeId).append('_');
            BaseInfo resourceTypeInfo = resource.getBaseInfo();
            if (resourceTypeInfo == null || (resourceType = resourceTypeInfo.getResourceType()) == null) {
                resourceType = "";
            }
            // The id is requestId_relativeId_resourceType, with empty text for any missing part.
            // For example, r1, null and img give r1__img.
            baseInfo.setResourceId(builder.append(resourceType).toString());
        }
    }
}
