/*
 * Calls methods and constructors of classes that modules put in the shared registry, using
 * reflection so callers need no compile-time link to them. Every entry point first runs
 * validateParams, which checks the target and pairs the value list with the type list. A String
 * key missing from the registry triggers one reload of all modules before the call fails. The
 * class is then fetched by key, and the public member with exactly those parameter types is found
 * and invoked. Reflective failures are logged and rethrown as HnIDModuleAPIException.
 */
package com.hihonor.hnid.common.module;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.hihonor.cloudservice.app.CoreApplication;
import com.hihonor.hnid.common.util.CollectionUtil;
import com.hihonor.hnid.common.util.log.LogX;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.List;
import java.util.Map;

public class HnIDModuleAPIClient {
    private static final String TAG = "HnIDModuleAPIClient";

    /**
     * Lazily created single instance; volatile so the double-checked locking in getInstance
     * publishes a fully built object.
     */
    private static volatile HnIDModuleAPIClient apiClient;

    private HnIDModuleAPIClient() {

    }

    /**
     * Invokes a public instance method of the class registered under apiKey on object. Only a
     * String object gets the reload check in validateParams, and that check applies to the String,
     * not to apiKey. Here a missing apiKey just throws IllegalArgumentException, and a null one
     * throws NullPointerException from the ConcurrentHashMap lookup.
     */
    private Object callAPI(Object object, String apiKey, String methodName, List<Object> parameterValues,
                           Class<?>... parameterTypes) throws HnIDModuleAPIException {
        int parameterCount = validateParams(object, parameterValues, parameterTypes);
        if (TextUtils.isEmpty(methodName)) {
            LogX.e(TAG, "Method name can not be empty.", true);
            throw new IllegalArgumentException("Method name can not be empty.");
        }
        Map<String, Class> moduleApis = HnIDModuleAPIRegistryCenter.getInstance().getRegisteredApis();
        Class clazz = moduleApis.get(apiKey);
        if (!moduleApis.containsKey(apiKey)) {
            LogX.e(TAG, "Api key can not be found." + apiKey, true);
            throw new IllegalArgumentException("Api key can not be found." + apiKey);
        }
        try {
            // A flag of 0 means no values and no types, so the no-argument overload is chosen.
            // Otherwise the types pick the exact overload and the list is spread as arguments,
            // with boxed values such as Boolean unwrapped for boolean parameters.
            if (parameterCount == 0) {
                Method method = clazz.getMethod(methodName);
                return method.invoke(object);
            } else {
                Method method = clazz.getMethod(methodName, parameterTypes);
                return method.invoke(object, parameterValues.toArray());
            }
        } catch (IllegalAccessException | InvocationTargetException | NoSuchMethodException e) {
            LogX.e(TAG, "callAPI:" + apiKey + ", methodName:" + methodName
                    + " failed, exception is:" + e.getCause(), true);
        }
        throw new HnIDModuleAPIException("callAPI:" + apiKey + ", methodName="
                + methodName + " failed.");
    }

    /**
     * The outer null test skips the lock once the instance is built; the inner one stops two
     * threads that both saw null from creating two instances.
     */
    public static HnIDModuleAPIClient getInstance() {
        if (apiClient == null) {
            synchronized (HnIDModuleAPIClient.class) {
                if (apiClient == null) {
                    apiClient = new HnIDModuleAPIClient();
                }
            }
        }
        return apiClient;
    }

    /**
     * Loads every known module again through HnIDModuleLoader, then reports whether apiKey is
     * registered afterwards. Returns false without loading when the core application context is
     * not yet available.
     */
    private boolean reloadModuleAPIAndCheck(String apiKey) {
        Context context = CoreApplication.getCoreBaseContext();
        if (context == null) {
            return false;
        }
        HnIDModuleLoader.getInstance().loadModule(context);
        Map<String, Class> moduleApis = HnIDModuleAPIRegistryCenter.getInstance().getRegisteredApis();
        if (!moduleApis.containsKey(apiKey)) {
            return false;
        }
        LogX.i(TAG, "reloadModuleAPIAndCheck pass.", true);
        return true;
    }

    /**
     * Returns a flag rather than a count: 0 when parameterValues is null or empty and no types are
     * given, and 1 when both are non-empty and equal in size. For example, values [true] with
     * types [boolean.class] give 1, null with no types gives 0, and [true] with no types throws
     * IllegalArgumentException. A null object always throws.
     */
    private int validateParams(Object object, List<Object> parameterValues, Class<?>... parameterTypes)
            throws IllegalArgumentException {
        int parameterCount = 0;

        if (object == null) {
            LogX.e(TAG, "Api key or object can not be null.", true);
            throw new IllegalArgumentException("Api key or object can not be null.");
        }
        // Static calls pass their api key here as object, so a String is treated as a key. It must
        // already be registered or appear after one module reload; otherwise the known keys are
        // logged and the call fails.
        if (object instanceof String) {
            String apiKey = (String) object;
            Map<String, Class> moduleApis = HnIDModuleAPIRegistryCenter.getInstance().getRegisteredApis();
            if (!(moduleApis.containsKey(apiKey)) && !reloadModuleAPIAndCheck(apiKey)) {
                // Iterable.forEach needs API level 24, so older devices skip the key dump and only
                // log the error.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    moduleApis.keySet().forEach(api -> LogX.i(TAG, "register api:" + api, true));
                }
                LogX.e(TAG, "Api key can not be found apiKey:" + apiKey, true);
                throw new IllegalArgumentException("Api key can not be found." + apiKey);
            }
        } else {
            LogX.i(TAG, "Object notnull validation passed.", true);
        }
        if (CollectionUtil.isEmpty(parameterValues) && parameterTypes.length == 0) {
            parameterCount = 0;
        } else if (CollectionUtil.isNotEmpty(parameterValues) && parameterTypes.length == parameterValues.size()) {
            parameterCount = 1;
        } else {
            throw new IllegalArgumentException("parameterTypes and parameterValues size do not match.");
        }
        return parameterCount;
    }

    /**
     * method apply to call instance method with parameter.
     *
     * @param parameterValues actual parameter values.
     * @param parameterTypes  Parameter types of the method.
     * @return Return value of the invoked method.
     * @throws HnIDModuleAPIException Exception
     */
    public Object callAPIWithParam(Object object, String apiKey, String methodName,
                                   List<Object> parameterValues, Class<?>... parameterTypes) throws HnIDModuleAPIException {

        return callAPI(object, apiKey, methodName, parameterValues, parameterTypes);
    }

    /**
     * method apply to call instance method without parameter.
     *
     * @return Return value of the invoked method.
     * @throws HnIDModuleAPIException Exception
     */
    public Object callAPIWithoutParam(Object object, String apiKey, String methodName)
            throws HnIDModuleAPIException {
        return callAPI(object, apiKey, methodName, null);
    }


    /**
     * method apply to call static method with parameter
     *
     * @param apiKey          Used to retrieve at the APIRegistry.
     * @param methodName      The name of the method to be invoked.
     * @param parameterValues actual parameter values.
     * @param parameterTypes  Parameter types of the method.
     * @return Return value of the invoked method.
     * @throws HnIDModuleAPIException Exception
     */
    public Object callStaticApiWithParam(String apiKey, String methodName, List<Object> parameterValues,
                                         Class<?>... parameterTypes) throws HnIDModuleAPIException {
        int result = 0;
        result = validateParams(apiKey, parameterValues, parameterTypes);

        if (TextUtils.isEmpty(methodName)) {
            LogX.e(TAG, "Method name can not be empty.", true);
            throw new IllegalArgumentException("Method name can not be empty.");
        }

        Map<String, Class> apis = HnIDModuleAPIRegistryCenter.getInstance().getRegisteredApis();
        Class clazz = apis.get(apiKey);
        try {
            // Both branches pass null as the receiver to invoke, so only a static method can be
            // run here.
            if (result == 0) {
                Method method = clazz.getMethod(methodName);
                return method.invoke(null);
            } else {
                Method method = clazz.getMethod(methodName, parameterTypes);
                return method.invoke(null, parameterValues.toArray());
            }
        } catch (IllegalAccessException | InvocationTargetException
                 | NoSuchMethodException | IllegalArgumentException e) {
            LogX.e(TAG, "callStaticApiWithParam:" + apiKey + ", methodName=" + methodName
                    + " failed, exception is:" + e.getCause(), true);
        }
        throw new HnIDModuleAPIException("callStaticApiWithParam:" + apiKey + ", methodName="
                + methodName + " failed.");
    }


    /**
     * method apply to call static method
     *
     * @param apiKey     Used to retrieve at the APIRegistry.
     * @param methodName The name of the method to be invoked.
     * @return Return value of the invoked method.
     * @throws HnIDModuleAPIException Exception
     */
    public Object callStaticApiWithoutParam(String apiKey, String methodName) throws HnIDModuleAPIException {
        return callStaticApiWithParam(apiKey, methodName, null);
    }

    /**
     * Builds a new instance of the class registered under apiKey through the public constructor
     * whose parameter types match exactly. The validation result is not needed, because
     * getConstructor with an empty type array already selects the no-argument constructor.
     */
    public Object getObjectByConstructorWithParams(String apiKey, List<Object> parameterValues,
                                                   Class<?>... parameterTypes) throws HnIDModuleAPIException {
        validateParams(apiKey, parameterValues, parameterTypes);
        Map<String, Class> apis = HnIDModuleAPIRegistryCenter.getInstance().getRegisteredApis();
        Class clazz = apis.get(apiKey);
        try {
            Constructor constructor = clazz.getConstructor(parameterTypes);
            // the default constructor is called with a null value list
            return constructor.newInstance(parameterValues == null ? new Object[0] : parameterValues.toArray());
        } catch (NoSuchMethodException | IllegalAccessException | InstantiationException
                 | InvocationTargetException e) {
            LogX.e(TAG, "getObjectByConstructorWithParams:" + apiKey
                    + " failed, exception is:" + e.getCause(), true);
        }

        throw new HnIDModuleAPIException("getObjectByConstructorWithParams:" + apiKey
                + " failed.");
    }

    public Object getObjectByDefaultConstructor(String apiKey) throws HnIDModuleAPIException {
        return getObjectByConstructorWithParams(apiKey, null);
    }
}
