/*
 * Converts sign-in outcomes into bridge ResponseEntity and StatusInfo objects and reads sign-in
 * results back out of Intents. buildStatusInfo is the shared base: both response builders wrap its
 * result and differ only in whether they mark a resolution. convertHnIDRespEntity rewrites
 * throttled (429) responses into code 2009 with a description. getSignInResultFromIntent turns
 * extras into a HonorIdSignInResult and, only on success, delegates account parsing to
 * getSignInHonorIdFromBundle. buildV3ResultIntent goes the other way, storing a result as JSON in
 * an Intent.
 */
package com.hihonor.cloudservice.hnid.api.impl;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.hihonor.cloudservice.bridge.ResponseEntity;
import com.hihonor.cloudservice.bridge.StatusInfo;
import com.hihonor.cloudservice.support.api.clients.Status;
import com.hihonor.cloudservice.support.api.entity.hnid.IHnIDRespEntity;
import com.hihonor.cloudservice.support.api.entity.hnid.auth.Scope;
import com.hihonor.cloudservice.support.api.hnid.HonorIdSignInResult;
import com.hihonor.cloudservice.support.api.hnid.SignInHonorId;
import com.hihonor.hnid.common.util.HnIDJsonUtils;
import com.hihonor.hnid.common.util.log.LogX;

import java.util.HashSet;
import java.util.Set;

/**
 * Util of SignInResult.
 */
public class HonorIdSignInResultUtil {
    /**
     * Key under which getSignInResultFromIntent reads the status description; it is public so
     * writers can use the same key.
     */
    public static final String STATUS_MSG = "status_msg";
    private static final String TAG = "[HonorID]HonorIdSignInResultUtil";
    private static final int HIANALYTICS_STATUS_SUCCESS = 0;
    private static final int HIANALYTICS_STATUS_FAILURE = 1;

    public static ResponseEntity buildResponseEntity(int errorCode, String errorReason, Intent resolution,
            String apiName) {
        StatusInfo statusInfo = buildStatusInfo(errorCode, errorReason);
        // The "intent" marker is set only for a failure that has a resolution. Error code 0 with
        // an Intent passes the Intent but sets no marker.
        if (resolution != null && errorCode != 0) {
            statusInfo.setResolution("intent");
        }
        ResponseEntity response = new ResponseEntity(apiName, statusInfo, resolution);
        return response;
    }

    /**
     * Unlike buildResponseEntity, this never sets the resolution marker, whatever the error code.
     */
    public static ResponseEntity buildResponseEntityWithoutResolution(int errorCode, String errorReason,
            Intent resolution, String apiName) {
        StatusInfo statusInfo = buildStatusInfo(errorCode, errorReason);
        ResponseEntity response = new ResponseEntity(apiName, statusInfo, resolution);
        return response;
    }

    public static StatusInfo buildStatusInfo(int errorCode, String errorReason) {
        StatusInfo statusInfo = new StatusInfo();
        statusInfo.setErrorCode(errorCode);
        // The status code collapses to two values: 0 stays 0, and any non-zero code such as 2009
        // becomes 1, while the error code keeps its full value.
        statusInfo.setStatusCode(errorCode == 0 ? 0 : 1);
        statusInfo.setErrorReason(errorReason);
        return statusInfo;
    }

    public static Intent buildV3ResultIntent(HonorIdSignInResult signInResult) {
        String json = HnIDJsonUtils.toJson(signInResult);
        Intent intent = new Intent();
        // The whole result is one JSON string extra, so readers must parse it from this key.
        intent.putExtra("HONORID_SIGNIN_RESULT", json);
        return intent;
    }

    public static IHnIDRespEntity convertHnIDRespEntity(IHnIDRespEntity respEntity) {
        // A null entity is returned unchanged. Only code 429 is rewritten, and the entity is
        // changed in place and returned.
        if (respEntity == null) {
            return respEntity;
        }
        int retCode = respEntity.getRetCode();
        Intent data = respEntity.getData();
        if (retCode == 429) {
            if (data == null) {
                data = new Intent();
            }
            Bundle extras = data.getExtras();
            // With no extras a new Bundle is attached. Otherwise putExtra adds to the existing
            // extras, replacing any earlier server_err_desc.
            if (extras == null) {
                extras = new Bundle();
                extras.putString("server_err_desc",
                        "Throttling causes the access server return error");
                data.putExtras(extras);
            } else {
                data.putExtra("server_err_desc",
                        "Throttling causes the access server return error");
            }
            respEntity.setRetCode(2009);
            respEntity.setData(data);
        }
        return respEntity;
    }

    private static SignInHonorId getSignInHonorIdFromBundle(Bundle result) {
        // Returns null for a null Bundle; otherwise it always builds an account, filling in
        // defaults for missing or bad fields.
        if (result == null) {
            return null;
        }
        String accessToken = result.getString("ACCESSTOKEN");
        String serviceAuthCode = result.getString("SERVICE_AUTH_CODE");
        String displayName = result.getString("DISPLAY_NAME");
        String genderStr = result.getString("GENDER");
        // Gender stays -1 when absent or non-numeric; for example, "abc" gives -1 and logs a
        // warning.
        int gender = -1;
        try {
            if (!TextUtils.isEmpty(genderStr)) {
                gender = Integer.parseInt(genderStr);
            }
        } catch (NumberFormatException e) {
            LogX.w(TAG, "NumberFormatException: gender=" + genderStr, true);
        }
        String userId = result.getString("USER_ID");
        String openId = result.getString("OPEN_ID");
        String picUrl = result.getString("PHOTO_URL");
        String statusStr = result.getString("STATUS");
        // User status and home zone below default to 0 under the same absent-or-non-numeric rule.
        int userStatus = 0;
        try {
            if (!TextUtils.isEmpty(statusStr)) {
                userStatus = Integer.parseInt(statusStr);
            }
        } catch (NumberFormatException e) {
            LogX.w(TAG, "NumberFormatException: userStatus=" + statusStr, true);
        }

        String serviceCountryCode = result.getString("SERVICE_COUNTRY_CODE",
                null);
        String scopeStr = result.getString("SCOPE");
        Set<Scope> scopes = new HashSet<>();
        if (!TextUtils.isEmpty(scopeStr)) {
            // Scopes are split on single spaces; for example, "openid profile" gives two Scope
            // entries.
            String[] scopeStringArray = scopeStr.split(" ");
            for (String scopeString : scopeStringArray) {
                scopes.add(new Scope(scopeString));
            }
        }
        String homeZoneStr = result.getString("HOME_ZONE");
        int homeZone = 0;
        try {
            if (!TextUtils.isEmpty(homeZoneStr)) {
                homeZone = Integer.parseInt(homeZoneStr);
            }
        } catch (NumberFormatException e) {
            LogX.w(TAG, "NumberFormatException: homeZone=" + homeZoneStr, true);
        }
        SignInHonorId signInHonorId = SignInHonorId.build(openId, userId, displayName, picUrl, accessToken,
                serviceCountryCode, userStatus, gender, scopes, serviceAuthCode);
        signInHonorId.setHomeZone(homeZone);
        // Optional fields read with a null default stay null when absent.
        signInHonorId.setIdToken(result.getString("ID_TOKEN", null));
        signInHonorId.setEmail(result.getString("EMAIL", null));
        signInHonorId.setFamilyName(result.getString("FAMILY_NAME", null));
        signInHonorId.setGivenName(result.getString("GIVEN_NAME", null));
        signInHonorId.setCountryCode(result.getString("COUNTRY_CODE"));
        signInHonorId.setUnionId(result.getString("UNION_ID"));
        signInHonorId.setAgeRange(result.getString("AGE_RANGE"));
        return signInHonorId;
    }

    public static HonorIdSignInResult getSignInResultFromIntent(Intent intent) {
        HonorIdSignInResult result;
        // A null Intent or missing extras gives status 2003 with no account.
        if (intent == null) {
            result = new HonorIdSignInResult(
                    new Status(2003));
        } else {
            Bundle bundle = intent.getExtras();
            if (bundle == null) {
                result = new HonorIdSignInResult(
                        new Status(2003));
            } else {
                // A missing RET_CODE reads as 0 and is treated as success.
                int retCode = bundle.getInt("RET_CODE",
                        0);
                String retDesc = bundle.getString(STATUS_MSG);
                Status status = new Status(retCode, retDesc);
                result = new HonorIdSignInResult(status);
                result.setStatus(status);
                // The account is parsed only for code 0, so failures carry just the status and
                // description.
                if (retCode == 0) {
                    SignInHonorId signInHonorId = getSignInHonorIdFromBundle(bundle);
                    result.setSignInHonorId(signInHonorId);
                }
            }
        }
        return result;
    }

}
