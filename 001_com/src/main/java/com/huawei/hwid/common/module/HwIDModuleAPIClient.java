/*
 * Calls methods and constructors of module classes by reflection, finding each class by a string
 * key in the shared map of HwIDModuleAPIRegistryCenter. Every entry point first runs
 * validateParams. It rejects a null target and resolves a string key, reloading the modules
 * through HwIDModuleLoader if the key is absent. It also decides whether there are no arguments or
 * a matched set of values and types. Instance calls go through callAPI and invoke on the passed
 * object, static calls invoke on null, and constructor calls build a new instance. The caught
 * reflective failures come back as HwIDModuleAPIException, while bad input surfaces as
 * IllegalArgumentException.
 */
package com.huawei.hwid.common.module;

import android.os.Build;
import android.text.TextUtils;

import com.hihonor.hms.app.CoreApplication;
import com.huawei.hwid.common.util.CollectionUtil;
import com.huawei.hwid.common.util.log.LogX;

import java.lang.reflect.InvocationTargetException;
import java.util.List;
import java.util.Map;

public class HwIDModuleAPIClient {
    public static final String TAG = "HwIDModuleAPIClient";
    /**
     * Lazily created singleton; the volatile field plus the second null check inside the lock let
     * only one racing thread build the instance, and no thread sees a half-constructed object.
     */
    public static volatile HwIDModuleAPIClient apiClient;

    public static HwIDModuleAPIClient getInstance() {
        if (apiClient == null) {
            synchronized (HwIDModuleAPIClient.class) {
                if (apiClient == null) {
                    apiClient = new HwIDModuleAPIClient();
                }
            }
        }
        return apiClient;
    }

    /**
     * apiKey is the object the method runs on and apiClassName is the registry key of its class;
     * validation runs before the funcName check, so a null target fails first even when funcName
     * is empty.
     */
    private Object callAPI(Object apiKey, String apiClassName, String funcName, List<Object> params,
        Class<?>... parameterTypes) throws HwIDModuleAPIException {
        int paramsValid = validateParams(apiKey, params, parameterTypes);
        if (TextUtils.isEmpty(funcName)) {
            LogX.e(TAG, "Method name can not be empty.", true);
            throw new IllegalArgumentException("Method name can not be empty.");
        } else {
            Map<String, Class> moduleAPIs = HwIDModuleAPIRegistryCenter.getInstance().getRegisteredApis();
            Class clasz = moduleAPIs.get(apiClassName);
            // The key is checked here because validateParams only looks up apiKey when it is a
            // String; for an object target this is the only presence check on apiClassName.
            if (!moduleAPIs.containsKey(apiClassName)) {
                LogX.e(TAG, "Api key can not be found." + apiClassName, true);
                throw new IllegalArgumentException("Api key can not be found." + apiClassName);
            } else {
                try {
                    // With paramsValid 0 the no-argument method is looked up; otherwise getMethod
                    // needs the exact declared types, e.g. boolean.class for a primitive boolean,
                    // and params.toArray() supplies the values in the same order.
                    if (paramsValid == 0) {
                        return clasz.getMethod(funcName).invoke(apiKey);
                    } else {
                        return clasz.getMethod(funcName, parameterTypes).invoke(apiKey, params.toArray());
                    }
                } catch (IllegalAccessException | InvocationTargetException | NoSuchMethodException e) {
                    // Only the three caught types are wrapped, and for InvocationTargetException
                    // getCause() is the target's own exception; an IllegalArgumentException from
                    // invoke, such as a target that is not an instance of the class, is not caught
                    // and propagates.
                    LogX.e(TAG,
                        "callAPI:" + apiClassName + ", methodName:" + funcName + " failed, exception is:" + e.getCause(), true);
                    throw new HwIDModuleAPIException("callAPI:" + apiClassName + ", methodName=" + funcName + " failed.");
                }
            }
        }
    }

    // Returns 0 when no parameters are given, 1 when parameter values and types match.
    private int validateParams(Object apiKey, List<Object> params,
        Class<?>... parameterTypes) throws IllegalArgumentException {
        if (apiKey == null) {
            LogX.e(TAG, "Api key or object can not be null.", true);
            throw new IllegalArgumentException("Api key or object can not be null.");
        }

        if (apiKey instanceof String) {
            String apiClassName = (String) apiKey;
            Map<String, Class> moduleAPIs = HwIDModuleAPIRegistryCenter.getInstance().getRegisteredApis();
            // On a miss the modules are loaded again and the map is re-read; the call fails only
            // if the key is still absent after that.
            if (!moduleAPIs.containsKey(apiClassName) && !reloadModuleAPIAndCheck(apiClassName)) {
                // Collection.forEach with a lambda needs API 24, so older devices skip the dump of
                // registered keys.
                if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N){
                    moduleAPIs.keySet().forEach(key -> LogX.i(TAG, "register api:" + key, true));
                }
                LogX.e(TAG, "Api key can not be found apiKey:" + apiClassName, true);
                throw new IllegalArgumentException("Api key can not be found." + apiClassName);
            }
        } else {
            LogX.i(TAG, "Object notnull validation passed.", true);
        }

        // Worked cases: params null with no types returns 0; [context] with {Context.class}
        // returns 1; one value with no types, or two types with one value, throws.
        if (!CollectionUtil.isEmpty(params) || parameterTypes.length != 0) {
            if (!CollectionUtil.isNotEmpty(params) || parameterTypes.length != params.size()) {
                throw new IllegalArgumentException("parameterTypes and parameterValues size do not match.");
            }
            return 1;
        }
        return 0;
    }

    /**
     * Needs the core base context because loadModule passes it to onCreated on each module entry;
     * returns true only if the key is present after the reload.
     */
    private boolean reloadModuleAPIAndCheck(String apiClassName) {
        if (CoreApplication.getCoreBaseContext() == null) {
            return false;
       } else {
           HwIDModuleLoader.getInstance().loadModule(CoreApplication.getCoreBaseContext());
           Map<String, Class> moduleAPIs = HwIDModuleAPIRegistryCenter.getInstance().getRegisteredApis();
           if (!moduleAPIs.containsKey(apiClassName)) {
               return false;
           } else {
               LogX.i(TAG, "reloadModuleAPIAndCheck pass.", true);
               return true;
            }
        }
    }

    public Object callAPIWithParam(Object apiKey, String apiClassName, String funcName, List<Object> params,
        Class<?>... parameterTypes) throws HwIDModuleAPIException {
        return callAPI(apiKey, apiClassName, funcName, params, parameterTypes);
    }

    public Object callAPIWithoutParam(Object apiKey, String apiClassName, String funcName) throws HwIDModuleAPIException {
        return callAPI(apiKey, apiClassName, funcName, null);
    }

    public Object callStaticApiWithParam(String apiClassName, String funcName, List<Object> params,
        Class<?>... parameterTypes) throws HwIDModuleAPIException {
        // Here the class name itself is validated as a registry key, reload included, so no second
        // containsKey check follows the get below.
        int paramsValid = validateParams(apiClassName, params, parameterTypes);
        if (TextUtils.isEmpty(funcName)) {
            LogX.e(TAG, "Method name can not be empty.", true);
            throw new IllegalArgumentException("Method name can not be empty.");
        } else {
            Map<String, Class> moduleAPIs = HwIDModuleAPIRegistryCenter.getInstance().getRegisteredApis();
            Class clasz = moduleAPIs.get(apiClassName);
            try {
                if (paramsValid == 0) {
                    // The null receiver means the target must be a static method; for an instance
                    // method invoke throws NullPointerException, which is not among the caught
                    // types.
                    return clasz.getMethod(funcName).invoke(null);
                } else {
                    return clasz.getMethod(funcName, parameterTypes).invoke(null, params.toArray());
                }
            } catch (IllegalAccessException | InvocationTargetException | NoSuchMethodException | IllegalArgumentException e) {
                // Unlike callAPI, this also wraps IllegalArgumentException from getMethod or
                // invoke, such as an argument of the wrong type; those thrown by validateParams
                // and the funcName check happen before the try and still propagate.
                LogX.e(TAG,
                    "callStaticApiWithParam:" + apiClassName + ", methodName=" + funcName + " failed, exception is:" + e.getCause(),
                    true);
                throw new HwIDModuleAPIException("callStaticApiWithParam:" + apiClassName + ", methodName=" + funcName + " failed.");
            }
        }
    }

    public Object callStaticApiWithoutParam(String apiClassName, String funcName) throws HwIDModuleAPIException {
        return callStaticApiWithParam(apiClassName, funcName, null);
    }

    public Object getObjectByConstructorWithParams(String apiClassName, List<Object> params,
        Class<?>... parameterTypes) throws HwIDModuleAPIException {
        // The result is not needed here: getConstructor with an empty type array finds the public
        // no-argument constructor, and a null params list becomes an empty argument array.
        validateParams(apiClassName, params, parameterTypes);
        Map<String, Class> moduleAPIs = HwIDModuleAPIRegistryCenter.getInstance().getRegisteredApis();
        Class clasz = moduleAPIs.get(apiClassName);

        try {
            return clasz.getConstructor(parameterTypes).newInstance(params == null ? new Object[0] : params.toArray());
        } catch (NoSuchMethodException | IllegalAccessException | InstantiationException | InvocationTargetException e) {
            LogX.e(TAG,
                "getObjectByConstructorWithParams:" + apiClassName + " failed, exception is:" + e.getCause(), true);
            throw new HwIDModuleAPIException("getObjectByConstructorWithParams:" + apiClassName + " failed.");
        }
    }

    public Object getObjectByDefaultConstructor(String apiClassName) throws HwIDModuleAPIException {
        return getObjectByConstructorWithParams(apiClassName, null);
    }
}
