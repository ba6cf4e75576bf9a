/*
 * Validates commands passed in by a calling app before they are acted on. parseResource turns a
 * command's params string into a Resource. parseTrackParams rejects an identical request that
 * repeats within 700 ms, then extracts a resource string and an extra value, and parses
 * TrackResource JSON only when the SDK version is at least 70212102. On failure both methods
 * record a pre-install track event with "0", send a CallResult with an error code to
 * cmd.onRemoteResult under the media app id (or "" when null), log, and return null or a pair of
 * nulls. The anti-repeat state lives in the static recentRequests list, which every call shares.
 */
package almeza;

import kotlin.jvm.internal.Intrinsics;
import com.ixdario.fido.asmapi.JsonParser2;
import com.hihonor.hosmananger.aidl.model.CallResult;
import com.hihonor.hosmananger.aidl.model.RequestCommand;
import com.hihonor.hosmananger.recall.data.bean.Resource;
import com.hihonor.hosmananger.track.domain.model.TrackResource;

import java.util.ArrayList;
import java.util.Iterator;

import kotlin.Pair;

public final class CommandRequestHandler {
    public static final CommandRequestHandler INSTANCE = new CommandRequestHandler();

    /**
     * 最近的请求记录，用于防连续点击
     */
    public static final ArrayList<RequestModel> recentRequests = new ArrayList<>();

    /**
     * 请求模型数据结构
     */
    public static final class RequestModel {
        public final String requestPkgName;
        public final String params;
        /**
         * Mutable: refreshed when a matching request arrives after the window, so it marks the
         * start of the current 700 ms window for this package and params pair.
         */
        public long lastReqTime;

        public RequestModel(String requestPkgName, String params, long lastReqTime) {
            Intrinsics.checkNotNullParameter(requestPkgName, "requestPkgName");
            this.requestPkgName = requestPkgName;
            this.params = params;
            this.lastReqTime = lastReqTime;
        }

        /**
         * Value equality over all three fields, lastReqTime included; the dedup scan does not use
         * it and compares package and params directly.
         */
        @Override
        public final boolean equals(Object other) {
            if (this == other) {
                return true;
            }

            if (!(other instanceof RequestModel)) {
                return false;
            }

            RequestModel otherModel = (RequestModel) other;
            if (!Intrinsics.areEqual(this.requestPkgName, otherModel.requestPkgName)) {
                return false;
            } else if (!Intrinsics.areEqual(this.params, otherModel.params)) {
                return false;
            } else {
                return this.lastReqTime == otherModel.lastReqTime;
            }
        }

        /**
         * Combines the fields with multiplier 31, consistent with equals; a null params
         * contributes 0, giving pkgHash*961 + Long.hashCode(lastReqTime).
         */
        @Override
        public final int hashCode() {
            int pkgHash = this.requestPkgName.hashCode();
            String params = this.params;
            int paramsHash = params == null ? 0 : params.hashCode();
            return (pkgHash * 31 + paramsHash) * 31 + Long.hashCode(this.lastReqTime);
        }

        @Override
        public final String toString() {
            return StringBuilderFactory.create("RequestModel(requestPkgName=").append(this.requestPkgName)
                    .append(", params=").append(this.params).append(", lastReqTime=")
                    .append(this.lastReqTime).append(')').toString();
        }
    }

    /**
     * 解析cp传递的资源数据
     */
    public final Resource parseResource(RequestCommand cmd, HmInnerModel dataModel, String params) {

        Intrinsics.checkNotNullParameter(cmd, "cmd");
        Intrinsics.checkNotNullParameter(dataModel, "dataModel");
        CallResult callResult = new CallResult();
        Resource resource = null;
        boolean isEmpty = false;
        // Null and "" are treated alike; only a non-empty string reaches the parser.
        if (params != null && params.length() != 0) {
            isEmpty = false;
        } else {
            isEmpty = true;
        }

        if (isEmpty) {
            // dataStatus "0" marks missing params, while the parse-failure branch below sets "1".
            dataModel.dataStatus = "0";
            TrackReporter.INSTANCE.reportPreInstallEvent(dataModel, "0");
            callResult.setCode(20022);
            callResult.setMsg("params is null or empty");
            String mediaAppId = dataModel.mediaAppId;
            String pkgName = mediaAppId;
            if (mediaAppId == null) {
                pkgName = "";
            }

            // The first argument is empty on every error path; the package argument falls back to
            // "" when mediaAppId is null.
            cmd.onRemoteResult("", callResult, pkgName);
            HosLogger.instance.logDebug(" " + dataModel.ifId + "Commander: params is null or empty");
        } else {
            try {
                // If the parser returns null without throwing, resource stays null and no error is
                // sent to the caller.
                resource = (Resource) JsonParser2.INSTANCE.fromJson(params, Resource.class);
            } catch (Exception e) {
                dataModel.dataStatus = "1";
                TrackReporter.INSTANCE.reportPreInstallEvent(dataModel, "0");
                callResult.setCode(20023);
                callResult.setMsg("params parsing failed");
                String mediaAppId = dataModel.mediaAppId;
                String pkgName = mediaAppId;
                if (mediaAppId == null) {
                    pkgName = "";
                }

                cmd.onRemoteResult("", callResult, pkgName);
                HosLogger.instance.logWarning(" " + dataModel.ifId + "Commander: params parsing failed, e:" + e);
            }

        }
        // Null after either error branch, whose result has already been sent through
        // onRemoteResult.
        return resource;
    }

    /**
     * 解析埋点参数
     */
    public final Pair<String, String> parseTrackParams(RequestCommand cmd, HmInnerModel dataModel, int sdkVersion) {
        TrackResource trackResource;
        String resourceStr;
        Intrinsics.checkNotNullParameter(cmd, "cmd");
        Intrinsics.checkNotNullParameter(dataModel, "dataModel");
        CallResult callResult = new CallResult();
        // The dedup key is mediaAppId (or "") plus the raw params string; the comparison is
        // null-safe, so two null params match.
        String mediaAppId = dataModel.mediaAppId;
        String requestPkgName = mediaAppId;
        if (mediaAppId == null) {
            requestPkgName = "";
        }

        String params = cmd.getParams();
        String ifId = dataModel.ifId;
        String logIfId = ifId;
        if (ifId == null) {
            logIfId = "";
        }

        // Scans for an entry with the same key and prunes the stale entries it passes; entries
        // after the match, and the match itself, are not pruned on this call.
        Iterator<RequestModel> iterator = recentRequests.iterator();

        // The outer loop never repeats, because every path through its body returns.
        while (true) {
            RequestModel found;
            do {
                if (!iterator.hasNext()) {
                    found = null;
                    break;
                }

                RequestModel candidate = iterator.next();
                if (Intrinsics.areEqual(candidate.requestPkgName, requestPkgName)) {
                    if (Intrinsics.areEqual(candidate.params, params)) {
                        found = candidate;
                        break;
                    }

                }
                // Entries outside the 700 ms window no longer reject anything and are dropped.
                long age = System.currentTimeMillis() - candidate.lastReqTime;
                if (age < 0L || age >= 700L) {
                    iterator.remove();
                }
            } while (true);

            RequestModel requestModel = found;
            byte repeatedClick = 0;
            // Example: a request at t=1000 adds an entry; an identical one at t=1500 gives delta
            // 500 and is rejected without moving lastReqTime; one at t=1800 gives delta 800, is
            // accepted, and moves lastReqTime to 1800.
            if (requestModel == null) {
                recentRequests.add(new RequestModel(requestPkgName, params, System.currentTimeMillis()));
            } else {
                final long deltaMillis = System.currentTimeMillis() - requestModel.lastReqTime;
                // A negative delta, such as after the clock moves back, is accepted like an
                // expired one.
                if (0L <= deltaMillis && deltaMillis < 700L) {
                    HosLogger.instance.logDebug(" " + logIfId + "Commander: antiContClick interval:" + deltaMillis);
                    repeatedClick = 1;
                } else {
                    requestModel.lastReqTime = System.currentTimeMillis();
                    HosLogger.instance.logDebug(" " + logIfId + "Commander: antiContClick interval:" + deltaMillis + ", lastReqTime:" + requestModel.lastReqTime);
                    repeatedClick = 0;
                }
            }

            // A rejected repeat gets code 400007 and a pair of nulls; unlike the parse errors, it
            // leaves dataStatus unchanged.
            if (repeatedClick != 0) {
                TrackReporter.INSTANCE.reportPreInstallEvent(dataModel, "0");
                callResult.setCode(400007);
                callResult.setMsg("repeated click events are not handled");
                String appId = dataModel.mediaAppId;
                String pkgName = appId;
                if (appId == null) {
                    pkgName = "";
                }

                cmd.onRemoteResult("", callResult, pkgName);
                HosLogger.instance.logDebug(" " + dataModel.ifId + "Commander: anti-continuous click processing");
                return new Pair<>(null, null);
            }

            // params is read again, and null becomes "" before parsing.
            String params2 = cmd.getParams();
            String json = params2;
            if (params2 == null) {
                json = "";
            }

            String extra = null;
            // At or above 70212102, params is TrackResource JSON carrying the resource string and
            // extra; below it, the raw params is the resource string and extra stays null.
            if (sdkVersion >= 70212102) {
                try {
                    trackResource = (TrackResource) JsonParser2.INSTANCE.fromJson(json, TrackResource.class);
                } catch (Exception e) {
                    dataModel.dataStatus = "1";
                    TrackReporter.INSTANCE.reportPreInstallEvent(dataModel, "0");
                    callResult.setCode(20023);
                    callResult.setMsg("params parsing failed");
                    String appId = dataModel.mediaAppId;
                    String pkgName = appId;
                    if (appId == null) {
                        pkgName = "";
                    }

                    cmd.onRemoteResult("", callResult, pkgName);
                    HosLogger.instance.logWarning(" " + dataModel.ifId + "Commander: params parsing trackResource failed, e:" + e);
                    return new Pair<>(null, null);
                }

                // A null parse result gives a pair of nulls but is still logged and returned as
                // success.
                if (trackResource != null) {
                    resourceStr = trackResource.getResourceString();
                } else {
                    resourceStr = null;
                }

                if (trackResource != null) {
                    extra = trackResource.getExtra();
                }
            } else {
                resourceStr = cmd.getParams();
            }


            HosLogger.instance.logDebug(" " + dataModel.ifId + "Commander: params parsing successful sdkVersion:" + sdkVersion);
            return new Pair<>(resourceStr, extra);
        }
    }
}
