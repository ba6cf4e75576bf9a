package almeza;

import kotlin.jvm.internal.Intrinsics;
import com.ixdario.fido.asmapi.JsonParser2;
import com.hihonor.hosmananger.recall.data.bean.BaseInfo;
import com.hihonor.hosmananger.recall.data.bean.LaunchInfo;
import com.hihonor.hosmananger.recall.data.bean.ReportInfo;
import com.hihonor.hosmananger.recall.data.bean.Resource;

public final class ResourceIdUtils {
    /**
     * Rebuilds spaceCode and the base resource ID from the launch report info, unless both are
     * already set.
     */
    public static final void fillResourceId(Resource resource) {
        String relativeId;
        String requestId;
        String resourceType;
        Intrinsics.checkNotNullParameter(resource, "<this>");
        ReportInfo reportInfo = null;
        CharSequence spaceCode = resource.getSpaceCode();
        // Returns early only when spaceCode and resourceId are both non-empty.
        if (!(spaceCode == null || spaceCode.length() == 0)) {
            BaseInfo baseInfo = resource.getBaseInfo();
            CharSequence resourceId = baseInfo == null ? null : baseInfo.getResourceId();
            if (!(resourceId == null || resourceId.length() == 0)) {
                return;
            }
        }
        LaunchInfo launchInfo = resource.getLaunchInfo();
        if (launchInfo != null) {
            Object reportInfo2 = launchInfo.getReportInfo();
            if (reportInfo2 != null) {
                // Round-trips the report info through JSON to turn an untyped object into a
                // ReportInfo.
                String json = JsonParser2.INSTANCE.toJson(reportInfo2, Object.class);
                if (json != null) {
                    reportInfo = (ReportInfo) JsonParser2.INSTANCE.fromJson(json, ReportInfo.class);
                }
            }
        }
        // spaceCode is overwritten even with null when there is no report info.
        resource.setSpaceCode(reportInfo == null ? null : reportInfo.getSpaceCode());
        BaseInfo baseInfo2 = resource.getBaseInfo();
        if (baseInfo2 != null) {
            if (reportInfo == null || (requestId = reportInfo.getRequestId()) == null) {
                requestId = "";
            }
            // The ID is requestId_relativeId_resourceType, with missing parts left empty. For
            // example, "r1", null and "img" give "r1__img".
            StringBuilder append = new StringBuilder().append(requestId).append('_');
            BaseInfo baseInfo3 = resource.getBaseInfo();
            if (baseInfo3 == null || (relativeId = baseInfo3.getRelativeId()) == null) {
                relativeId = "";
            }
            StringBuilder builder = append.append(relativeId).append('_');
            BaseInfo baseInfo4 = resource.getBaseInfo();
            if (baseInfo4 == null || (resourceType = baseInfo4.getResourceType()) == null) {
                resourceType = "";
            }
            baseInfo2.setResourceId(builder.append(resourceType).toString());
        }
    }
}
