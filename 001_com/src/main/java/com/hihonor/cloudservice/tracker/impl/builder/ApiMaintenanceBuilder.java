/*
 * Collects the fields of one API maintenance record into the inherited ordered report map and
 * hands them to an APIMaintenanceTracker. Callers either chain the single-field setters or fill
 * everything at once. withParams reads from a RequestHeader. withJSON parses a JSON string into a
 * RequestHeaderForJson and a StatusInfo, then delegates to its object overload. build attaches a
 * tracker when none is set and must run before the inherited apply, which only logs when the
 * target is null. Each setter writes under a fixed key, so a later call for the same field
 * replaces the value but keeps the key's first position in the map.
 */
package com.hihonor.cloudservice.tracker.impl.builder;

import android.text.TextUtils;

import com.hihonor.cloudservice.bridge.StatusInfo;
import com.hihonor.cloudservice.core.common.message.RequestHeaderForJson;
import com.hihonor.cloudservice.core.data.RequestHeader;
import com.hihonor.cloudservice.tracker.impl.scenes.APIMaintenanceTracker;
import com.hihonor.hnid.common.util.log.LogX;

import java.util.LinkedHashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * ApiMaintenanceBuilder
 */
public class ApiMaintenanceBuilder extends BaseBuilder<com.hihonor.cloudservice.tracker.impl.scenes.APIMaintenanceTracker> {
    private static final String TAG = "ApiMaintenanceBuilder";

    @Override
    public BaseBuilder<APIMaintenanceTracker> build() {
        // Keeps a tracker set earlier through setTarget; only a builder without one gets a fresh
        // APIMaintenanceTracker.
        if (getTarget() == null) {
            setTarget(new APIMaintenanceTracker());
        }
        return super.build();
    }

    /**
     * getReportMap
     *
     * @return LinkedHashMap<String, String>
     */
    public LinkedHashMap<String, String> getReportMap() {
        // Returns the builder's own map object, not a copy, so entries the caller adds or removes
        // change what apply later reports.
        return getReportDataMap();
    }

    /**
     * setApiURI param
     *
     * @param apiURI apiURI
     * @return ApiMaintenanceBuilder
     */
    public ApiMaintenanceBuilder setApiURI(String apiURI) {
        // Null and empty names skip the service entry entirely, but apiName below is still written
        // with that null or empty value.
        if (!TextUtils.isEmpty(apiURI)) {
            // split drops trailing empty strings, so only a name with exactly two dot-separated
            // parts fills service. "core.exception" gives "core", while "a.b.c" (three parts),
            // "noDot" (one part) and "a." (one part after trimming) all give an empty service.
            // ".b" splits into "" and "b", so it also yields an empty service.
            String[] split = apiURI.split("\\.");
            if (split.length == 2) {
                getReportDataMap().put("service", split[0]);
            } else {
                getReportDataMap().put("service", "");
            }
        }
        getReportDataMap().put("apiName", apiURI);
        return this;
    }

    /**
     * setAppID
     *
     * @param apkPkgName apkPkgName
     * @return ApiMaintenanceBuilder
     */
    public ApiMaintenanceBuilder setAppID(String apkPkgName) {
        getReportDataMap().put("appid", apkPkgName);
        return this;
    }

    /**
     * setBaseVersionCode param
     *
     * @param corePkgVersion corePkgVersion
     * @return ApiMaintenanceBuilder
     */
    public ApiMaintenanceBuilder setBaseVersion(String corePkgVersion) {
        getReportDataMap().put("baseVersion", corePkgVersion);
        return this;
    }

    /**
     * setDirection param
     *
     * @param direction direction
     * @return ApiMaintenanceBuilder ApiMaintenanceBuilder
     */
    public ApiMaintenanceBuilder setDirection(String direction) {
        getReportDataMap().put("direction", direction);
        return this;
    }

    /**
     * set apkPkgName
     *
     * @param apkPkgName apkPkgName
     * @return ApiMaintenanceBuilder
     */
    public ApiMaintenanceBuilder setPkgName(String apkPkgName) {
        getReportDataMap().put("package", apkPkgName);
        return this;
    }

    /**
     * 返回code param
     *
     * @param status 服务器返回结果status
     * @param errCode errCode
     * @return ApiMaintenanceBuilder
     */
    public ApiMaintenanceBuilder setRspCode(int status, int errCode) {
        // The keys are crossed relative to the argument order: the second argument, errCode, goes
        // to result and the first, status, goes to statusCode. For example, setRspCode(200, 0)
        // stores result "0" and statusCode "200".
        getReportDataMap().put("result", String.valueOf(errCode));
        getReportDataMap().put("statusCode", String.valueOf(status));
        return this;
    }

    /**
     * setTransactionId param
     *
     * @param transactionId transactionId
     * @return ApiMaintenanceBuilder
     */
    public ApiMaintenanceBuilder setTransId(String transactionId) {
        getReportDataMap().put("transId", transactionId);
        return this;
    }

    /**
     * setKitSdkVersionCode
     *
     * @param kitSdkVersion KitSdkVersion
     * @return ApiMaintenanceBuilder
     */
    public ApiMaintenanceBuilder setVersion(String kitSdkVersion) {
        getReportDataMap().put("version", kitSdkVersion);
        return this;
    }

    /**
     * withJSON String格式的params
     *
     * @param json String格式的params
     * @param eventId eventId
     * @param direction direction
     * @return ApiMaintenanceBuilder
     */
    public BaseBuilder<APIMaintenanceTracker> withJSON(String json, String eventId, String direction) {
        // Null or empty json returns at once without setting the event id or any field, so the
        // record then holds only what was set before.
        if (TextUtils.isEmpty(json)) {
            return this;
        }

        RequestHeaderForJson requestHeader = new RequestHeaderForJson();
        StatusInfo statusInfo = null;
        // All reads share one try block, so a malformed string or a non-numeric value for an int
        // key stops parsing at that point. The header fields and statusInfo filled so far are kept
        // and still reported below.
        try {
            JSONObject jsonObject = new JSONObject(json);
            if (jsonObject.has("transaction_id")) {
                requestHeader.setTransactionId(jsonObject.getString("transaction_id"));
            }

            if (jsonObject.has("app_id")) {
                requestHeader.setAppID(jsonObject.getString("app_id"));
            }

            if (jsonObject.has("pkg_name")) {
                requestHeader.setPackageName(jsonObject.getString("pkg_name"));
            }

            if (jsonObject.has("api_name")) {
                requestHeader.setOriginApiName(jsonObject.getString("api_name"));
            }

            if (jsonObject.has("sdk_version")) {
                // getInt also accepts a numeric string such as "30" and converts it; any other
                // value throws JSONException.
                requestHeader.setSdkVersion(jsonObject.getInt("sdk_version"));
            }

            if (jsonObject.has("kitSdkVersion")) {
                requestHeader.setKitSdkVersion(jsonObject.getInt("kitSdkVersion"));
            }

            // statusInfo stays null when neither status_code nor error_code is present, and
            // setRspCode then writes neither result nor statusCode. When only one of them is
            // present, the other is not set on StatusInfo.
            if (jsonObject.has("status_code")) {
                statusInfo = new StatusInfo();
                statusInfo.setStatusCode(jsonObject.getInt("status_code"));
            }

            if (jsonObject.has("error_code")) {
                if (statusInfo == null) {
                    statusInfo = new StatusInfo();
                }
                statusInfo.setErrorCode(jsonObject.getInt("error_code"));
            }
        } catch (JSONException e) {
            LogX.e(TAG, "withJSON Exception : " + e.getClass().getSimpleName(), true);
        }
        return withJSON(requestHeader, eventId, statusInfo, direction);
    }

    /**
     * withJSON String格式的params
     *
     * @param jsonRaw String格式的params
     * @param eventId eventId
     * @param statusInfo statusInfo
     * @param direction direction
     * @return ApiMaintenanceBuilder
     */
    public BaseBuilder<APIMaintenanceTracker> withJSON(RequestHeaderForJson jsonRaw, String eventId,
            StatusInfo statusInfo, String direction) {
        // jsonRaw must not be null, since its getters are called directly. Fields are written in a
        // fixed order, which becomes the key order of the report map for keys not already present.
        // Both version numbers are turned into decimal strings.
        setPkgName(jsonRaw.getPackageName());
        setAppID(jsonRaw.getAppID());
        setVersion(String.valueOf(jsonRaw.getKitSdkVersion()));
        setApiURI(jsonRaw.getOriginApiName());
        setTransId(jsonRaw.getTransactionId());
        setDirection(direction);
        setBaseVersion(String.valueOf(jsonRaw.getSdkVersion()));
        setRspCode(statusInfo);
        setEventId(eventId);
        return this;
    }

    /**
     * withParam
     *
     * @param requestHeader requestHeader
     * @param apiURI apiURI
     * @param transactionID transactionID
     * @param direction direction
     * @param statusInfo statusInfo
     * @param eventId eventId
     * @return BaseBuilder
     */
    public BaseBuilder<APIMaintenanceTracker> withParams(RequestHeader requestHeader, String apiURI,
            String transactionID, String direction, StatusInfo statusInfo, String eventId) {
        // requestHeader must not be null, since its getters are called directly. Unlike the JSON
        // path, the API name and transaction id come from separate arguments rather than from the
        // header.
        setPkgName(requestHeader.getPackageName());
        setAppID(requestHeader.getAppID());
        setVersion(String.valueOf(requestHeader.getKitSdkVersion()));
        setApiURI(apiURI);
        setTransId(transactionID);
        setDirection(direction);
        setRspCode(statusInfo);
        setEventId(eventId);
        setBaseVersion(String.valueOf(requestHeader.getSdkVersion()));
        return this;
    }

    /**
     * setRspCode
     *
     * @param statusInfo statusInfo
     * @return ApiMaintenanceBuilder
     */
    public ApiMaintenanceBuilder setRspCode(StatusInfo statusInfo) {
        // A null statusInfo leaves any earlier result and statusCode entries unchanged. Here
        // "result" takes the error code and "statusCode" takes the status code.
        if (statusInfo != null) {
            getReportDataMap().put("result", String.valueOf(statusInfo.getErrorCode()));
            getReportDataMap().put("statusCode", String.valueOf(statusInfo.getStatusCode()));
        }
        return this;
    }
}
