/*
 * Dispatches a JSON-encoded CoreRepoMsg request to a repository class by reflection and returns a
 * JSON-encoded CoreRepoMsg response. invokeFromJson parses the request and searches the listed
 * classes for one that implements an interface whose canonical name equals the requested service.
 * It resolves the requested method on that interface and invokes the implementation's matching
 * method on a new instance. It then serializes either the result or the BizException details. One
 * shared instance is reached through getInstance.
 */
package com.ixdario.fido.asmapi;

import com.google.gson.Gson;
import com.hihonor.hnid.common.util.log.LogX;
import com.hihonor.id.core.data.entity.BizException;
import com.hihonor.id.core.data.entity.CoreRepoMsg;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public final class CoreRepoServerHelper {
    private static final String TAG = "CoreRepoServerHelper";
    /**
     * Classes are searched in this order; a class that returns a non-null result, or whose invoked
     * method throws, ends the search.
     */
    public static final String[] repositoryClassNames = {"com.hihonor.id.family.data.repository.FamilyCoreRepository",
        "com.hihonor.hnid.common.util.settings.data.repository.LoginStatusRepository"};
    /**
     * Used both to parse the request and to serialize the response.
     */
    public final Gson gson = GsonProvider.getGson();

    public static CoreRepoServerHelper getInstance() {
        return SingletonHolder.getInstance();
    }

    public String invokeFromJson(String coreRepoMsgJson) {
        CoreRepoMsg requestCoreRepoMsg = gson.fromJson(coreRepoMsgJson, CoreRepoMsg.class);
        // The request's response type is echoed back in the reply; error code 0 stays unless a
        // BizException is caught.
        String requestCode = requestCoreRepoMsg.getResponseType();

        CoreRepoMsg responseCoreRepoMsg = new CoreRepoMsg();
        responseCoreRepoMsg.setErrorCode(0);
        responseCoreRepoMsg.setResponseType(requestCode);

        Object result = null;

        // A reflection failure for one class is logged, and the next class is tried.
        for (String className : repositoryClassNames) {
            try {
                Class<?>[] interfaces = GsonTypeResolver.forName(className).getInterfaces();
                for (Class<?> inf : interfaces) {
                    if (requestCoreRepoMsg.getService().equals(inf.getCanonicalName())) {
                        Class<?> clz = GsonTypeResolver.forName(className);
                        Method serviceMethod;
                        // Argument types arrive as class names, e.g. ["java.lang.String"] becomes
                        // {String.class} and selects the one-String overload; without argTypes,
                        // only a no-argument method is looked up.
                        if (requestCoreRepoMsg.getArgTypes() != null) {
                            int argsNum = requestCoreRepoMsg.getArgTypes().length;
                            Class<?>[] argsTypeCls = new Class[argsNum];
                            for (int j = 0; j < argsNum; j++) {
                                argsTypeCls[j] = GsonTypeResolver.forName(requestCoreRepoMsg.getArgTypes()[j]);
                            }
                            serviceMethod = inf.getMethod(requestCoreRepoMsg.getMethod(), argsTypeCls);
                        } else {
                            serviceMethod = inf.getMethod(requestCoreRepoMsg.getMethod());
                        }
                        // The implementation method must match the interface method's exact name
                        // and parameter types.
                        Method method = clz.getMethod(serviceMethod.getName(), serviceMethod.getParameterTypes());
                        // A fresh instance is created for every call, so this needs an accessible
                        // no-argument constructor, and no instance state carries over between
                        // requests.
                        result = method.invoke(GsonTypeResolver.forName(className).newInstance(), requestCoreRepoMsg.getArgs());
                        break;
                    }
                }

            } catch (ClassNotFoundException e) {
                LogX.e(TAG, "ClassNotFoundException: " + e.getMessage(), true);
            } catch (IllegalAccessException e) {
                LogX.e(TAG, "IllegalAccessException: " + e.getMessage(), true);
            } catch (InstantiationException e) {
                LogX.e(TAG, "InstantiationException: " + e.getMessage(), true);
            } catch (NoSuchMethodException e) {
                LogX.e(TAG, "NoSuchMethodException: " + e.getMessage(), true);
            } catch (InvocationTargetException e) {
                // A BizException thrown directly, or wrapped one level inside a RuntimeException,
                // fills the response's error code, message and bind-device flag; other causes are
                // only logged.
                Throwable cause = e.getCause();
                if (cause instanceof BizException) {
                    BizException bizException = (BizException) cause;
                    responseCoreRepoMsg.setErrorCode(bizException.getCode());
                    responseCoreRepoMsg.setErrorMsg(bizException.getMsg());
                    responseCoreRepoMsg.setBindDeviceFlag(bizException.getBindDeviceFlag());
                } else if (cause instanceof RuntimeException && cause.getCause() instanceof BizException){
                    BizException bizException = (BizException) cause.getCause();
                    responseCoreRepoMsg.setErrorCode(bizException.getCode());
                    responseCoreRepoMsg.setErrorMsg(bizException.getMsg());
                    responseCoreRepoMsg.setBindDeviceFlag(bizException.getBindDeviceFlag());
                } else {
                    LogX.e(TAG, "Unexpected InvocationTargetException: " + e.getMessage(), true);
                }
                // Any exception thrown by the target method ends the search and leaves the
                // response null.
                break;
            }
            // A null result, such as from a void method, lets the search continue, so a later
            // class with the same interface may also be invoked.
            if (result != null) {
                break;
            }
        }
        // The response stays null when no class matched or every attempt failed.
        responseCoreRepoMsg.setResponse(result);
        return gson.toJson(responseCoreRepoMsg);
    }

    /**
     * Holds the singleton; INSTANCE is built when this holder class is first initialized.
     */
    public static final class SingletonHolder {
        public static final CoreRepoServerHelper INSTANCE = new CoreRepoServerHelper();

        public static CoreRepoServerHelper getInstance() {
            return INSTANCE;
        }
    }

    public CoreRepoServerHelper() {
    }
}
