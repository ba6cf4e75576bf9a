/*
 * Builds a result Intent from a sign-in response entity, exposing only the fields a caller may
 * see. On CoreThreadPool, getResponseData walks the entity's @Checked fields and asks
 * checkPropertyPermission for a scope/permission pair found in the allowed sets. It then confirms
 * that pair's scope through PermissionCheckUtil and reads the value with readFieldValue. Permitted
 * values go into the bundle under the annotation's key, and denied keys are listed under
 * apiNoScopeFieldList.
 */
package com.hihonor.hnid.cloudsettings.services;

import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;

import com.ixdario.fido.asmapi.PermissionCheckUtil;
import com.ixdario.fido.asmapi.ResultSetter;
import com.ixdario.fido.asmapi.ScopePermission;
import com.hihonor.cloudservice.support.api.entity.hnid.Checked;
import com.hihonor.cloudservice.support.api.entity.hnid.IHnIDRespEntity;
import com.hihonor.hnid.common.threadpool.core.CoreThreadPool;
import com.hihonor.hnid.common.util.log.LogX;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInspect;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInstrumentation;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public class RespDataHandler {
    /**
     * Passed as the first argument to PermissionCheckUtil.checkPermissionForPackage for every
     * field.
     */
    public final String tag;
    /**
     * Scopes and permissions granted to the caller; a field passes the local check if any one of
     * its pairs appears in either set.
     */
    public final Set<String> allowedScopes;
    public final Set<String> allowedPermissions;

    public RespDataHandler(String tag, String pkgName, Set<String> allowedScopes, Set<String> allowedPermissions) {
        this.tag = tag;
        this.allowedScopes = allowedScopes;
        this.allowedPermissions = allowedPermissions;
    }

    /**
     * Pairs permissions[i] with scopes[i] and returns the first pair whose permission or scope is
     * allowed. A pair with both empty is kept as a fallback, with the last such pair winning. Null
     * or empty arrays give an empty pair, and mismatched lengths give null, which getResponseData
     * treats as denied. Example: scopes {"s1", ""} and permissions {"p1", ""} with nothing allowed
     * return the empty second pair; with allowedScopes {"s1"} the first pair is returned.
     */
    public final ScopePermission checkPropertyPermission(String key, String[] scopes, String[] permissions) {
        ScopePermission result = null;
        LogX.i("RespDataHandler", "checkPropertyPermission start.", true);
        if (scopes == null || permissions == null) {
            LogX.e("RespDataHandler", "null permission configuration on " + key, true);
            return new ScopePermission("", "");
        } else if (scopes.length != permissions.length) {
            LogX.e("RespDataHandler", "wrong permission configuration on " + key, true);
            return null;
        } else if (scopes.length == 0) {
            return new ScopePermission("", "");
        } else {
            List<ScopePermission> scopeAndPermissions = new ArrayList<>();
            for (int i = 0; i < scopes.length; i++) {
                scopeAndPermissions.add(new ScopePermission(permissions[i], scopes[i]));
            }
            for (ScopePermission scopeAndPermission : scopeAndPermissions) {
                if (TextUtils.isEmpty(scopeAndPermission.getPermission()) && TextUtils.isEmpty(scopeAndPermission.getScope())) {
                    result = scopeAndPermission;
                } else if (this.allowedPermissions.contains(scopeAndPermission.getPermission()) || this.allowedScopes.contains(scopeAndPermission.getScope())) {
                    return scopeAndPermission;
                }
            }
            return result;
        }
    }

    public void getResponseData(final IHnIDRespEntity signInResp, final int flag, final ResultSetter callback) {
        LogX.i("RespDataHandler", "getResponseData flag = " + flag, true);
        CoreThreadPool.getInstance().execute(new Runnable() {
            public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();

            @Override
            public void run() {
                NBSRunnableInstrumentation.preRunMethod(this);
                LogX.i("RespDataHandler", "getResponseData", true);
                // getDeclaredFields covers only the runtime class itself, so @Checked fields
                // inherited from a superclass are not considered.
                Field[] fields = signInResp.getClass().getDeclaredFields();
                Bundle bundle = new Bundle();
                List<String> noScopeFieldList = new ArrayList<>();
                for (Field f : fields) {
                    if (f.isAnnotationPresent(Checked.class)) {
                        Checked annotation = (Checked) f.getAnnotation(Checked.class);
                        String[] permissions = annotation.permission();
                        String[] scopes = annotation.scope();
                        String key = annotation.value();
                        ScopePermission permissionInfo = checkPropertyPermission(key, scopes, permissions);
                        LogX.i("RespDataHandler", "getResponseData key:" + key, true);
                        for (int i = 0; i < scopes.length; i++) {
                            LogX.i("RespDataHandler", "getResponseData scope:" + scopes[i], false);
                        }
                        for (int i = 0; i < permissions.length; i++) {
                            LogX.i("RespDataHandler", "getResponseData permission:" + permissions[i], false);
                        }
                        // Both the local pair check and PermissionCheckUtil must pass; otherwise
                        // the key is reported in apiNoScopeFieldList instead of being put in the
                        // bundle.
                        if (permissionInfo != null && PermissionCheckUtil.checkPermissionForPackage(tag, permissionInfo.getScope(), flag, false)) {
                            Object value = readFieldValue(f, signInResp);
                            // readFieldValue returns a String, with numbers and booleans already
                            // converted, or a Parcelable, and "" for unsupported or unreadable
                            // values, so each permitted key always lands in the bundle.
                            if (value instanceof String) {
                                String stringValue = (String) value;
                                LogX.i("RespDataHandler", "getResponseData value is string key: " + key + ",value:" + stringValue, false);
                                bundle.putString(key, stringValue);
                            } else if (value instanceof Parcelable) {
                                Parcelable parcelableValue = (Parcelable) value;
                                bundle.putParcelable(key, parcelableValue);
                            } else {
                                bundle.putString(key, "");
                            }
                        } else {
                            LogX.i("RespDataHandler", "getResponseData checkPermission failed", true);
                            noScopeFieldList.add(key);
                        }
                    }
                }
                // The list is attached even when empty, so the caller can always read it.
                bundle.putStringArrayList("apiNoScopeFieldList", (ArrayList<String>) noScopeFieldList);
                Intent intent = new Intent();
                intent.putExtras(bundle);
                // The result is delivered on the pool thread, not on the thread that called
                // getResponseData.
                callback.setResult(intent);
                NBSRunnableInstrumentation.sufRunMethod(this);
            }
        });
    }

    /**
     * Wrapper that fixes the flag to 1.
     */
    public void queryResponseData(IHnIDRespEntity signInResp, ResultSetter callback) {
        getResponseData(signInResp, 1, callback);
    }

    /**
     * setAccessible lets private fields be read. Integer, Double, Float and Boolean become strings
     * through String.valueOf; for example Integer 5 gives "5" and Double 1.5 gives "1.5".
     * Parcelables pass through unchanged, while null, any other type and an access failure log and
     * return "".
     */
    public final Object readFieldValue(Field field, Object object) {
        field.setAccessible(true);
        try {
            Object value = field.get(object);
            if (value instanceof String) {
                return (String) value;
            }
            if (value instanceof Integer) {
                return String.valueOf(((Integer) value).intValue());
            }
            if (value instanceof Double) {
                return String.valueOf(((Double) value).doubleValue());
            }
            if (value instanceof Float) {
                return String.valueOf(((Float) value).floatValue());
            }
            if (value instanceof Boolean) {
                return String.valueOf(((Boolean) value).booleanValue());
            }
            if (value instanceof Parcelable) {
                return (Parcelable) value;
            }
            LogX.e("RespDataHandler", "Unsupported value Type", true);
        } catch (IllegalAccessException e) {
            LogX.e("RespDataHandler", "Err occurs when read Field:", true);
        }
        return "";
    }
}
