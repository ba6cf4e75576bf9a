/*
 * Holds one process-wide instance and hands out dynamic proxies. No binder is cached: each proxied
 * call asks the content provider for the repository again, sends the request serialized with the
 * shared Gson, and then throws the reply as a BizException or converts it to the generic return
 * type.
 */
package com.ixdario.fido.asmapi;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.os.RemoteException;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.hihonor.hnid.common.util.log.LogX;
import com.hihonor.id.core.data.entity.BizException;
import com.hihonor.id.core.data.entity.CoreRepoMsg;

import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

/**
 * The client of the account's core repositories, which run in :core: getService hands out an implementation of a
 * repository interface (such as FamilyApi) whose every call goes as a CoreRepoMsg (interface, method, argument
 * types and arguments, JSON) to the core's repository binder (CoreRepositoryProvider, method
 * "fetchCoreRepository"), which CoreRepoServerHelper answers. A reply with an error code throws it as a
 * BizException; else its response is read as the method's return type.
 */
public final class ServiceProvider {
    /**
     * The authority of CoreRepositoryProvider.
     */
    public static final String AUTHORITY = "com.hihonor.id.core.data.repository.provider";

    private static final String TAG = "ServiceProvider";

    private static final String METHOD_FETCH = "fetchCoreRepository";

    /**
     * The core repository can't be reached.
     */
    private static final int ERROR_NO_REPOSITORY = -1;

    /**
     * Volatile so the double-checked locking in getInstance never publishes a half-built instance.
     */
    private static volatile ServiceProvider instance;

    private final Context context;

    private final Gson gson = GsonProvider.getGson();

    private ServiceProvider(Context context) {
        // The application context is kept when there is one, so an activity passed in is not held
        // for the life of the process.
        this.context = context.getApplicationContext() == null ? context : context.getApplicationContext();
    }

    /**
     * Only the first caller's context is used. Later arguments are ignored once the instance
     * exists.
     */
    public static ServiceProvider getInstance(Context context) {
        if (instance == null) {
            synchronized (ServiceProvider.class) {
                if (instance == null) {
                    instance = new ServiceProvider(context);
                }
            }
        }
        return instance;
    }

    @SuppressWarnings("unchecked")
    public <T> T getService(Class<T> service) {
        // Methods declared by Object, such as toString or hashCode, run locally on this
        // ServiceProvider. Every interface method goes through call.
        return (T) Proxy.newProxyInstance(service.getClassLoader(), new Class<?>[] {service},
            (proxy, method, args) -> method.getDeclaringClass() == Object.class
                ? method.invoke(this, args) : call(service, method, args));
    }

    private Object call(Class<?> service, Method method, Object[] args) throws BizException {
        CoreRepoMsg request = new CoreRepoMsg();
        request.setService(service.getCanonicalName());
        request.setMethod(method.getName());
        request.setResponseType(method.getGenericReturnType().getTypeName());
        Class<?>[] types = method.getParameterTypes();
        // Methods without parameters leave arg types and args unset in the message.
        if (types.length > 0) {
            String[] typeNames = new String[types.length];
            for (int i = 0; i < types.length; i++) {
                // getName gives names such as "int" for a primitive and "java.lang.String" for a
                // class.
                typeNames[i] = types[i].getName();
            }
            request.setArgTypes(typeNames);
            request.setArgs(args);
        }
        String reply;
        try {
            // Any binder or runtime failure becomes BizException -1, the same code as an
            // unreachable repository.
            reply = repository().query(gson.toJson(request));
        } catch (RemoteException | RuntimeException e) {
            LogX.e(TAG, "core repository call failed: " + e.getClass().getSimpleName(), true);
            throw new BizException(ERROR_NO_REPOSITORY, "core repository unavailable");
        }
        JsonObject json = gson.fromJson(reply, JsonObject.class);
        // A null reply parses to null JSON. That case, and a reply without an error code, counts
        // as -1 and is thrown.
        int errorCode = json != null && json.has(CoreRepoMsg.KEY_ERROR_CODE)
            ? json.get(CoreRepoMsg.KEY_ERROR_CODE).getAsInt() : ERROR_NO_REPOSITORY;
        if (errorCode != 0) {
            // The message becomes empty when it is absent or JSON null.
            JsonElement msg = json == null ? null : json.get(CoreRepoMsg.KEY_ERROR_MSG);
            throw new BizException(errorCode, msg == null || msg.isJsonNull() ? "" : msg.getAsString());
        }
        JsonElement response = json.get(CoreRepoMsg.KEY_RESPONSE);
        // A void method, an absent response and a JSON-null response all yield null.
        if (method.getReturnType() == void.class || response == null || response.isJsonNull()) {
            return null;
        }
        // Using the generic type means a declared List<Foo> is read with Foo elements, not raw
        // maps.
        return gson.fromJson(response, method.getGenericReturnType());
    }

    private ICoreRepository repository() throws RemoteException {
        Bundle bundle = context.getContentResolver().call(Uri.parse("content://" + AUTHORITY), METHOD_FETCH, null,
            null);
        // The repository binder travels in the returned Bundle under the key "proxy".
        ICoreRepository repository = bundle == null ? null : ICoreRepository.Stub.asInterface(bundle.getBinder("proxy"));
        if (repository == null) {
            // A missing bundle or binder is raised as RemoteException, which call turns into
            // BizException -1.
            throw new RemoteException("no core repository");
        }
        return repository;
    }
}
