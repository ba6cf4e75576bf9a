/*
 * Builds a result Intent from a response entity. Each field annotated with Checked is copied into
 * a Bundle under the annotation's key, but only after the field's guarding permission passes a
 * synchronous PermissionCheckUtil check for the client. checkPropertyPermission picks that
 * permission from the annotation's parallel scope and permission arrays and the caller's requested
 * sets. Fields that fail the check or have inconsistent configuration are listed under
 * apiNoScopeFieldList instead. The work runs on CoreThreadPool, and the callback receives the
 * Intent on that pool thread.
 */
package com.hihonor.cloudservice.hnid.api.impl;

import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;

import com.hihonor.cloudservice.support.api.entity.hnid.Checked;
import com.hihonor.cloudservice.support.api.entity.hnid.IHnIDRespEntity;
import com.hihonor.hnid.common.threadpool.core.CoreThreadPool;
import com.hihonor.hnid.common.util.log.LogX;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

/**
 * 返回数据处理类
 *
 */
public class RespDataHandler {
    private static final String TAG = "RespDataHandler";

    private final String mAppId;

    private final Set<String> mPermissionRequest;

    private final Set<String> mScopeRequest;

    /**
     * packageName is accepted but not stored.
     */
    public RespDataHandler(String clientId, String packageName, Set<String> permissionRequest,
        Set<String> scopeRequest) {
        mAppId = clientId;
        mPermissionRequest = permissionRequest;
        mScopeRequest = scopeRequest;
    }

    private PermissionCheckConfig checkPropertyPermission(String key, String[] scope, String[] permission) {
        LogX.i(TAG, "checkPropertyPermission start.", true);
        // Null arrays impose no restriction: the empty config's permission passes
        // PermissionCheckUtil without a request.
        if (scope == null || permission == null) {
            LogX.e(TAG, "null permission configuration on " + key, true);
            return new PermissionCheckConfig("", "");
        }
        // Arrays of different lengths return null, which getResponseData treats as a failed check.
        if (scope.length != permission.length) {
            LogX.e(TAG, "wrong permission configuration on " + key, true);
            return null;
        }
        if (scope.length == 0) {
            return new PermissionCheckConfig("", "");
        }
        List<PermissionCheckConfig> checkConfigList = new ArrayList<>();
        // The arrays are paired by index, so permission[i] belongs with scope[i].
        for (int index = 0; index < scope.length; index++) {
            checkConfigList.add(new PermissionCheckConfig(permission[index], scope[index]));
        }
        PermissionCheckConfig applyScope = null;
        // The first entry whose scope or permission was requested wins, and the last entry with
        // both values empty is the fallback; for example, scopes {"s1",""} with permissions
        // {"p1",""} give (p1,s1) when s1 is requested and ("","") otherwise, and with no empty
        // entry and no match the result is null.
        for (PermissionCheckConfig checkConfig : checkConfigList) {
            if (TextUtils.isEmpty(checkConfig.getScopeUri()) && TextUtils.isEmpty(checkConfig.getPermission())) {
                applyScope = checkConfig;
                continue;
            }
            // Both requested sets must be non-null because contains is called on them.
            if (mScopeRequest.contains(checkConfig.getScopeUri())
                || mPermissionRequest.contains(checkConfig.getPermission())) {
                return checkConfig;
            }
        }
        return applyScope;
    }

    private Object readValue(Field field, Object target) {
        Object value = null;
        // Allows reading private fields of the response entity.
        field.setAccessible(true);

        try {
            value = field.get(target);
            // Integer, Double, Float and Boolean become strings, so Integer 5 becomes "5"; other
            // types such as Long fall through to "".
            if (value instanceof String) {
                return (String) value;
            }
            if (value instanceof Integer || value instanceof Double || value instanceof Float
                || value instanceof Boolean) {
                return String.valueOf(value);
            }
            if (value instanceof Parcelable) {
                return (Parcelable) value;
            }
            LogX.e(TAG, "Unsupported value Type", true);
        } catch (IllegalAccessException e) {
            LogX.e(TAG, "Err occurs when read Field:", true);
        }

        // Null, unsupported or unreadable values all come back as the empty string.
        return "";
    }

    public void getResponseData(IHnIDRespEntity resp, RespDataCallback callback) {
        // Uses expired-time check flag 1 by default.
        getResponseData(resp, 1, callback);
    }

    /**
     * 返回值 flag：过期时间检查标志
     */
    public void getResponseData(IHnIDRespEntity resp, int flag, RespDataCallback callback) {
        LogX.i(TAG, "getResponseData flag = " + flag, true);
        CoreThreadPool.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                LogX.i(TAG, "getResponseData", true);
                // getDeclaredFields returns only the concrete class's own fields, not inherited
                // ones.
                Field[] fields = resp.getClass().getDeclaredFields();
                Bundle respBundle = new Bundle();
                ArrayList<String> apiNoScopeFieldsList = new ArrayList<>();
                for (Field field : fields) {
                    if (!field.isAnnotationPresent(Checked.class)) {
                        continue;
                    }
                    Checked checked = field.getAnnotation(Checked.class);
                    String[] permissions = checked.permission();
                    String[] scopes = checked.scope();
                    String key = checked.value();
                    PermissionCheckConfig checkConfig = checkPropertyPermission(key, scopes, permissions);
                    LogX.i(TAG, "getResponseData key:" + key, true);
                    for (String scopeTmp : scopes) {
                        LogX.i(TAG, "getResponseData scope:" + scopeTmp, false);
                    }
                    for (String permissionTmp : permissions) {
                        LogX.i(TAG, "getResponseData permission:" + permissionTmp, false);
                    }

                    // With isAsync false, each guarded field blocks this pool thread for up to one
                    // second.
                    if (checkConfig == null
                        || !PermissionCheckUtil.checkPermission(mAppId, checkConfig.getPermission(), flag, false)) {
                        LogX.i(TAG, "getResponseData checkPermission failed", true);
                        apiNoScopeFieldsList.add(key);
                        continue;
                    }
                    Object result = readValue(field, resp);
                    if (result instanceof String) {
                        LogX.i(TAG, "getResponseData value is string key: " + key + ",value:" + result, false);
                        respBundle.putString(key, (String) result);
                    } else if (result instanceof Parcelable) {
                        respBundle.putParcelable(key, (Parcelable) result);
                    } else {
                        respBundle.putString(key, "");
                    }
                }
                // Lists the keys of denied fields; the list is empty when every check passed.
                respBundle.putStringArrayList("apiNoScopeFieldList", apiNoScopeFieldsList);
                Intent respData = new Intent();
                respData.putExtras(respBundle);
                // The callback runs on the pool thread, not on the caller's thread.
                callback.setResult(respData);
            }
        });
    }
}
