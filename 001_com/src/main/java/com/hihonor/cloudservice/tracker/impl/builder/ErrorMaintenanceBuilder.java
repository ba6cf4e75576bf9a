/*
 * Builds error maintenance records for an ErrorMaintenanceTracker, filling the inherited report
 * map through chained setters or one of two presets. withParams records a numbered exception event
 * under the core.exception API name. withThrowableParams records a kit initialization failure with
 * a fixed error code and the full stack trace as the reason. build attaches the tracker when
 * missing and adds the current network state; the inherited apply then passes the builder to the
 * tracker, and only logs if build was skipped.
 */
package com.hihonor.cloudservice.tracker.impl.builder;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.hihonor.hnid.common.util.NetUtils;
import com.hihonor.cloudservice.auth.scope.bean.ResultInfo;
import com.hihonor.cloudservice.config.Server;
import com.hihonor.cloudservice.tracker.TrackerStarter;
import com.hihonor.cloudservice.tracker.impl.TrackerConfig;
import com.hihonor.cloudservice.tracker.impl.scenes.ErrorMaintenanceTracker;
import com.hihonor.hnid.common.constant.HnAccountConstants;
import com.hihonor.hnid.common.context.ApplicationContext;

/**
 * ErrorMaintenanceBuilder
 *
 */
public class ErrorMaintenanceBuilder extends BaseBuilder<ErrorMaintenanceTracker> {

    /**
     * addNetworkType
     *
     */
    private ErrorMaintenanceBuilder addNetworkType() {
        // Uses the application-wide context rather than one from a caller. When it is null both
        // network entries are left out, and each build call rewrites them with the current state.
        Context context = ApplicationContext.getInstance().getContext();

        if (context != null) {
            getReportDataMap().put("netType", String.valueOf(NetUtils.getNetworkState(context)));
            getReportDataMap().put("netDetail", NetUtils.getNetworkStateDetail(context));
        }
        return this;
    }

    /**
     * build
     * @return ErrorMaintenanceBuilder
     */
    @Override
    public BaseBuilder<ErrorMaintenanceTracker> build() {
        if (getTarget() == null) {
            setTarget(new ErrorMaintenanceTracker());
        }
        // Runs on every build after the target check, so a reused builder reports the network
        // state at its latest build.
        addNetworkType();
        return super.build();
    }

    /**
     * setAppID
     * @param appID appID
     * @return ErrorMaintenanceBuilder
     */
    public ErrorMaintenanceBuilder setAppID(String appID) {
        getReportDataMap().put("app_id", appID);
        return this;
    }

    /**
     * setCallPkgName
     * @param name name
     * @return ErrorMaintenanceBuilder
     */
    public ErrorMaintenanceBuilder setCallPkgName(String name) {
        getReportDataMap().put("package", name);
        return this;
    }

    /**
     * setCallTime
     * @param callTime callTime
     * @return ErrorMaintenanceBuilder
     */
    public ErrorMaintenanceBuilder setCallTime(String callTime) {
        getReportDataMap().put("callTime", callTime);
        return this;
    }

    /**
     * setDirection
     * @param direction direction
     * @return ErrorMaintenanceBuilder
     */
    public ErrorMaintenanceBuilder setDirection(String direction) {
        getReportDataMap().put("direction", direction);
        return this;
    }

    /**
     * setErrorCode
     * @param errorCode errorCode
     * @return ErrorMaintenanceBuilder
     */
    public ErrorMaintenanceBuilder setErrorCode(int errorCode) {
        // Stored as a decimal string, e.g. -1 becomes "-1".
        getReportDataMap().put("error_code", String.valueOf(errorCode));
        return this;
    }

    /**
     * setErrorInfo
     * @param resultInfo resultInfo
     * @return ErrorMaintenanceBuilder
     */
    public ErrorMaintenanceBuilder setErrorInfo(ResultInfo resultInfo) {
        // A null resultInfo sets neither error_code nor error_reason, leaving any earlier values
        // in place.
        if (resultInfo != null) {
            setErrorCode(resultInfo.getResultCode());
            setErrorReason(resultInfo.getFailInfo());
        }
        return this;
    }

    /**
     * setErrorReason
     * @param errorReason errorReason
     * @return ErrorMaintenanceBuilder
     */
    public ErrorMaintenanceBuilder setErrorReason(String errorReason) {
        getReportDataMap().put("error_reason", errorReason);
        return this;
    }

    /**
     * setIsFirstReq
     * @param isFirstReq isFirstReq
     * @return ErrorMaintenanceBuilder
     */
    public ErrorMaintenanceBuilder setIsFirstReq(boolean isFirstReq) {
        getReportDataMap().put("isFirstReq", String.valueOf(isFirstReq));
        return this;
    }

    /**
     * setPackageName
     * @param packageName packageName
     * @return ErrorMaintenanceBuilder
     */
    public ErrorMaintenanceBuilder setPackageName(String packageName) {
        // Writes the key packagename, separate from the package key of setCallPkgName, so both may
        // appear in one record.
        getReportDataMap().put("packagename", packageName);
        return this;
    }

    /**
     * setTag
     * @param tag tag
     * @return ErrorMaintenanceBuilder
     */
    public ErrorMaintenanceBuilder setTag(String tag) {
        getReportDataMap().put("log_tag", tag);
        return this;
    }

    /**
     * setTransId
     * @param transId transId
     * @return ErrorMaintenanceBuilder
     */
    public ErrorMaintenanceBuilder setTransId(String transId) {
        getReportDataMap().put("transId", transId);
        return this;
    }

    /**
     * setURI
     * @param uri uri
     * @return ErrorMaintenanceBuilder
     */
    public ErrorMaintenanceBuilder setURI(String uri) {
        // Splits like the API builder: only a name of exactly two dot-separated parts sets service
        // to the first part, and other non-empty names set it empty. Null or empty names skip
        // service but still write apiName.
        if (!TextUtils.isEmpty(uri)) {
            String[] split = uri.split("\\.");
            if (split.length == 2) {
                getReportDataMap().put("service", split[0]);
            } else {
                getReportDataMap().put("service", "");
            }
        }
        getReportDataMap().put("apiName", uri);
        return this;
    }

    /**
     * setVersionName
     * @param versionName versionName
     * @return ErrorMaintenanceBuilder
     */
    public ErrorMaintenanceBuilder setVersionName(String versionName) {
        getReportDataMap().put("versionName", versionName);
        return this;
    }

    /**
     * withParams
     * @param eventId eventId
     * @param appID appID
     * @param transId transId
     * @param errorCode errorCode
     * @param tag tag
     * @param errorReason errorReason
     * @return ErrorMaintenanceBuilder
     */
    public BaseBuilder<ErrorMaintenanceTracker> withParams(int eventId, String appID, String transId,
        int errorCode, String tag, String errorReason) {
        // The version name and package name come from global sources, not arguments. The int event
        // id is stored as its decimal string, e.g. 5 becomes "5".
        setVersionName(TrackerStarter.getsVersionName());
        setPackageName(HnAccountConstants.HNID_APPID);
        setEventId(String.valueOf(eventId));
        setAppID(appID);
        setTransId(transId);
        setErrorCode(errorCode);
        setErrorReason(errorReason);
        setTag(tag);
        // "core.exception" splits into two parts, so service becomes "core" and apiName
        // "core.exception".
        setURI(TrackerConfig.SDK.CORE_EXCEPTION);
        return this;
    }

    /**
     * withThrowableParams
     * @param tag tag
     * @param e e
     * @return ErrorMaintenanceBuilder
     */
    public BaseBuilder<ErrorMaintenanceTracker> withThrowableParams(String tag, Throwable e) {
        setVersionName(TrackerStarter.getsVersionName());
        setPackageName(HnAccountConstants.HNID_APPID);
        // No transaction id is set here, so transId is absent unless it was set earlier on this
        // builder.
        setEventId(TrackerConfig.SDK.KIT_INIT_EXCEPTION);
        setAppID(Server.CloudService_APPID);
        setErrorCode(907135001);
        // getStackTraceString turns the throwable into text, and the whole trace goes into
        // error_reason.
        setErrorReason(Log.getStackTraceString(e));
        setTag(tag);
        // "core.innererror" also has two parts, giving service "core".
        setURI(TrackerConfig.SDK.CORE_INNER_ERROR);
        return this;
    }
}
