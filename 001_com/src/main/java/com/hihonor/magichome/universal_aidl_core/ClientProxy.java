/*
 * Turns calls on a Java interface into Bundle-based remote calls through a Call object, and
 * decodes the replies. createProxy installs invokeRemote as the handler. invokeRemote packs each
 * non-null argument into a Bundle under its parameter name, using putParameters and toTypeKind. It
 * then either blocks in executeCall and decodes with getReturnValue, or, when an FCallBack
 * argument is present, goes through enqueueCall and deliverCallbackResult. Every request carries
 * the method name under functionName, and every reply value is read from resultMessage. Transport
 * failures do not throw; they come back as a Bundle with resultCode 1001 or 1004 and no
 * resultMessage.
 */
package com.hihonor.magichome.universal_aidl_core;

import android.os.Bundle;
import android.os.Parcelable;
import android.os.RemoteException;
import android.text.TextUtils;
import android.util.Log;

import java.io.Serializable;
import java.lang.reflect.Array;
import java.lang.reflect.GenericArrayType;
import java.lang.reflect.Method;
import java.lang.reflect.Parameter;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Proxy;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.function.Consumer;

import org.jetbrains.annotations.Nullable;

public class ClientProxy {
    public static Bundle newResultBundle(int resultCode, String functionName) {
        return buildResultBundle(resultCode, functionName);
    }

    /**
     * clazz must be an interface, as Proxy requires; every method called on the returned object,
     * including equals, hashCode and toString inherited from Object, is routed to invokeRemote
     * with the same Call.
     */
    public static <T> T createProxy(Class<T> clazz, Call call) {
        return (T) Proxy.newProxyInstance(clazz.getClassLoader(), new Class[]{clazz},
                (proxy, method, args) -> invokeRemote(clazz, call, proxy, method, args));
    }

    /**
     * Holds only resultCode and functionName, so every getter that reads resultMessage finds the
     * key missing.
     */
    public static Bundle buildResultBundle(int code, String method) {
        Bundle bundle = new Bundle();
        bundle.putInt("resultCode", code);
        bundle.putString("functionName", method);
        return bundle;
    }

    /**
     * Asynchronous counterpart of executeCall: onSuccess receives the reply, a 1001 bundle when
     * the reply is null, or a 1004 bundle when enqueue itself throws RemoteException.
     */
    public static void enqueueCall(Bundle parameters, String method, ClassLoader classLoader, Call call, Consumer<Bundle> onSuccess) {
        // Written after putParameters has run, so it replaces any argument whose parameter
        // happened to be named functionName.
        parameters.putString("functionName", method);
        try {
            call.enqueue(parameters, new Callback.Stub() {
                @Override
                public void onResponse(Bundle resultMessage) throws RemoteException {
                    Bundle result = resultMessage;
                    if (resultMessage == null) {
                        result = newResultBundle(1001, method);
                    }
                    // Set before onSuccess reads anything, so Parcelable and Serializable values
                    // in the reply are resolved with the interface's class loader.
                    result.setClassLoader(classLoader);
                    onSuccess.accept(result);
                }
            });
        } catch (RemoteException e) {
            Log.i("ClientProxy", "execute: RemoteException");
            // On this path onSuccess runs on the calling thread before enqueueCall returns.
            onSuccess.accept(buildResultBundle(1004, method));
        }
    }

    /**
     * Blocking variant that never returns null: a null reply becomes a 1001 bundle and a
     * RemoteException a 1004 bundle, which getReturnValue then decodes to a default such as 0 or
     * null.
     */
    public static Bundle executeCall(Bundle parameters, String method, ClassLoader classLoader, Call call) {
        parameters.putString("functionName", method);
        Bundle resultBundle;
        try {
            resultBundle = call.execute(parameters);
            if (resultBundle == null) {
                return buildResultBundle(1001, method);
            }
            resultBundle.setClassLoader(classLoader);
            return resultBundle;
        } catch (RemoteException e) {
            Log.i("ClientProxy", "execute: RemoteException");
            return buildResultBundle(1004, method);
        }
    }

    /**
     * convertArray turns boxed arrays into the primitive form Bundle accepts. For example, an
     * Integer[] {1, 2} maps to INT and is copied into int[] {1, 2}, while an int[] passes through
     * unchanged. STRING and PARCELABLE arrays are cast directly, and SERIALIZABLE, BUNDLE,
     * CALLBACK or OBJECT components throw.
     */
    public static void putArrayValue(TypeKind typeKind, String name, Object arg, Bundle parameters) {
        if (typeKind == null) {
            return;
        }
        switch (typeKind) {
            case INT:
                parameters.putIntArray(name, (int[]) convertArray(arg, int.class));
                return;
            case STRING:
                parameters.putStringArray(name, (String[]) arg);
                return;
            case PARCELABLE:
                parameters.putParcelableArray(name, (Parcelable[]) arg);
                return;
            case BOOLEAN:
                parameters.putBooleanArray(name, (boolean[]) convertArray(arg, boolean.class));
                return;
            case BYTE:
                parameters.putByteArray(name, (byte[]) convertArray(arg, byte.class));
                return;
            case SHORT:
                parameters.putShortArray(name, (short[]) convertArray(arg, short.class));
                return;
            case LONG:
                parameters.putLongArray(name, (long[]) convertArray(arg, long.class));
                return;
            case CHAR:
                parameters.putCharArray(name, (char[]) convertArray(arg, char.class));
                return;
            case FLOAT:
                parameters.putFloatArray(name, (float[]) convertArray(arg, float.class));
                return;
            case DOUBLE:
                parameters.putDoubleArray(name, (double[]) convertArray(arg, double.class));
                return;
            default:
                throw new IllegalArgumentException("no support " + typeKind + " array");
        }
    }

    /**
     * Reads resultMessage as a primitive, String or Parcelable array, matching the kinds
     * putArrayValue accepts; a missing key yields null.
     */
    public static Object getArrayValue(@Nullable TypeKind typeKind, Bundle result) {
        if (typeKind == null) {
            return null;
        }
        switch (typeKind) {
            case INT:
                return result.getIntArray("resultMessage");
            case STRING:
                return result.getStringArray("resultMessage");
            case PARCELABLE:
                return result.getParcelableArray("resultMessage");
            case BOOLEAN:
                return result.getBooleanArray("resultMessage");
            case BYTE:
                return result.getByteArray("resultMessage");
            case SHORT:
                return result.getShortArray("resultMessage");
            case LONG:
                return result.getLongArray("resultMessage");
            case CHAR:
                return result.getCharArray("resultMessage");
            case FLOAT:
                return result.getFloatArray("resultMessage");
            case DOUBLE:
                return result.getDoubleArray("resultMessage");
            default:
                throw new IllegalArgumentException("no support " + typeKind + " array");
        }
    }

    /**
     * Only Integer, String and Parcelable element kinds are supported; any other kind throws, and
     * a missing key yields null.
     */
    public static Object getListValue(TypeKind typeKind, Bundle result) {
        if (typeKind == null) {
            return null;
        }
        switch (typeKind) {
            case INT:
                return result.getIntegerArrayList("resultMessage");
            case STRING:
                return result.getStringArrayList("resultMessage");
            case PARCELABLE:
                return result.getParcelableArrayList("resultMessage");
            default:
                throw new IllegalArgumentException("no support " + typeKind + " list");
        }
    }

    /**
     * Primitive kinds return the Bundle default when resultMessage is absent, so after a 1001 or
     * 1004 failure an int or Integer return type gives 0 and boolean gives false, while object
     * kinds give null. CALLBACK and OBJECT throw.
     */
    @Nullable
    public static Object getValue(TypeKind typeKind, Bundle result) {
        if (typeKind == null) {
            return null;
        }
        switch (typeKind) {
            case INT:
                return result.getInt("resultMessage");
            case STRING:
                return result.getString("resultMessage");
            case PARCELABLE:
                return result.getParcelable("resultMessage");
            case BOOLEAN:
                return result.getBoolean("resultMessage");
            case BYTE:
                return result.getByte("resultMessage");
            case SHORT:
                return result.getShort("resultMessage");
            case LONG:
                return result.getLong("resultMessage");
            case CHAR:
                return result.getChar("resultMessage");
            case FLOAT:
                return result.getFloat("resultMessage");
            case DOUBLE:
                return result.getDouble("resultMessage");
            case SERIALIZABLE:
                return result.getSerializable("resultMessage");
            case BUNDLE:
                return result.getBundle("resultMessage");
            default:
                throw new IllegalArgumentException("no support " + typeKind + " obj");
        }
    }

    /**
     * Element kind must be INT, STRING or PARCELABLE; the unchecked casts only satisfy the Bundle
     * method signatures.
     */
    public static void putListValue(TypeKind typeKind, String name, Object arg, Bundle parameters) {
        if (typeKind == null) {
            return;
        }
        switch (typeKind) {
            case INT:
                parameters.putIntegerArrayList(name, (ArrayList<Integer>) arg);
                return;
            case STRING:
                parameters.putStringArrayList(name, (ArrayList<String>) arg);
                return;
            case PARCELABLE:
                parameters.putParcelableArrayList(name, (ArrayList<? extends Parcelable>) arg);
                return;
            default:
                throw new IllegalArgumentException("no support " + typeKind + " list");
        }
    }

    /**
     * parameterTypes and args must line up index by index. Null arguments are skipped, so the
     * server sees their key as absent rather than null. Keys come from Parameter.getName, which
     * gives source names only when the class file keeps them and arg0, arg1 and so on otherwise,
     * so both sides must agree.
     */
    public static void putParameters(Bundle parameters, Parameter[] parameterTypes, Object[] args) {
        for (int i = 0; i < parameterTypes.length; i++) {
            Object arg = args[i];
            if (arg != null) {
                Parameter typeInfo = parameterTypes[i];
                Class<?> type = typeInfo.getType();
                String name = typeInfo.getName();
                if (type.isArray()) {
                    putArrayValue(toTypeKind(type.getComponentType()), name, arg, parameters);
                } else if (ArrayList.class.isAssignableFrom(type)) {
                    Type[] genericTypes = ((ParameterizedType) typeInfo.getParameterizedType()).getActualTypeArguments();
                    putListValue(toTypeKind((Class<?>) genericTypes[0]), name, arg, parameters);
                } else {
                    putValue(toTypeKind(type), name, arg, parameters);
                }
            }
        }
    }

    /**
     * Shared by the sync path and deliverCallbackResult; void.class reports the name void, which
     * the first check matches. Arrays are read and then converted to the declared component, e.g.
     * an Integer[] return type reads an int[] and boxes it element by element. ArrayList needs
     * genericReturnType to be parameterized.
     */
    public static Object getReturnValue(Class<?> returnType, Type genericReturnType, Bundle result) {
        if (TextUtils.equals(returnType.getName(), "void")) {
            return null;
        }
        if (returnType.isArray()) {
            return convertArray(getArrayValue(toTypeKind(returnType.getComponentType()), result),
                    returnType.getComponentType());
        }
        if (ArrayList.class.isAssignableFrom(returnType)) {
            Type[] genericTypes = ((ParameterizedType) genericReturnType).getActualTypeArguments();
            return getListValue(toTypeKind((Class<?>) genericTypes[0]), result);
        }
        return getValue(toTypeKind(returnType), result);
    }

    /**
     * CALLBACK is a no-op, so the FCallBack argument never enters the Bundle and only selects the
     * async path in invokeRemote. The primitive casts unbox the boxed argument.
     */
    public static void putValue(TypeKind typeKind, String name, Object arg, Bundle parameters) {
        if (typeKind == null) {
            return;
        }
        switch (typeKind) {
            case INT:
                parameters.putInt(name, (int) arg);
                return;
            case STRING:
                parameters.putString(name, (String) arg);
                return;
            case PARCELABLE:
                parameters.putParcelable(name, (Parcelable) arg);
                return;
            case BOOLEAN:
                parameters.putBoolean(name, (boolean) arg);
                return;
            case BYTE:
                parameters.putByte(name, (byte) arg);
                return;
            case SHORT:
                parameters.putShort(name, (short) arg);
                return;
            case LONG:
                parameters.putLong(name, (long) arg);
                return;
            case CHAR:
                parameters.putChar(name, (char) arg);
                return;
            case FLOAT:
                parameters.putFloat(name, (float) arg);
                return;
            case DOUBLE:
                parameters.putDouble(name, (double) arg);
                return;
            case SERIALIZABLE:
                parameters.putSerializable(name, (Serializable) arg);
                return;
            case BUNDLE:
                parameters.putBundle(name, (Bundle) arg);
                return;
            case CALLBACK:
                return;
            default:
                throw new IllegalArgumentException("no support " + typeKind + " obj");
        }
    }

    /**
     * Decodes the reply by the type argument of the declared FCallBack parameter, which must be
     * parameterized. FCallBack<ArrayList<String>> passes the raw ArrayList plus the full type so
     * getReturnValue reaches getListValue, while FCallBack<String> goes to getValue with STRING.
     */
    public static void deliverCallbackResult(Parameter callbackParameter, FCallBack callback, Bundle resultBundle) {
        Type[] genericTypes = ((ParameterizedType) callbackParameter.getParameterizedType()).getActualTypeArguments();
        Type genericType = genericTypes[0];
        Class<?> actualType;
        if (genericType instanceof ParameterizedType) {
            actualType = (Class<?>) ((ParameterizedType) genericType).getRawType();
        } else if (genericType instanceof GenericArrayType) {
            Class componentType = (Class) ((GenericArrayType) genericType).getGenericComponentType();
            callback.onResult(getArrayValue(toTypeKind(componentType), resultBundle));
            return;
        } else {
            actualType = (Class<?>) genericType;
        }
        callback.onResult(getReturnValue(actualType, genericType, resultBundle));
    }

    /**
     * args is null for no-argument methods. The first FCallBack argument makes the call async.
     */
    public static Object invokeRemote(Class clazz, Call call, Object proxy, Method method, Object[] args) throws Throwable {
        Bundle bundle = new Bundle();
        Parameter callbackParameter = null;
        FCallBack callback = null;
        if (args != null) {
            // Packing happens before the callback scan; putValue leaves the FCallBack out because
            // its declared type maps to CALLBACK.
            putParameters(bundle, method.getParameters(), args);
            for (int i = 0; i < args.length; i++) {
                // Matched on the runtime argument, so passing null for the callback leaves the
                // call synchronous.
                if (args[i] instanceof FCallBack) {
                    callback = (FCallBack) args[i];
                    callbackParameter = method.getParameters()[i];
                    break;
                }
            }
        }
        boolean isAsync = (callback != null && callbackParameter != null);

        if (isAsync) {
            Parameter asyncParameter = callbackParameter;
            FCallBack asyncCallback = callback;
            // The proxy call returns null at once, and the decoded result reaches the callback
            // later.
            enqueueCall(bundle, method.getName(), clazz.getClassLoader(), call,
                resultBundle -> deliverCallbackResult(asyncParameter, asyncCallback, resultBundle));
            return null;
        } else {
            Bundle resultBundle = executeCall(bundle, method.getName(), clazz.getClassLoader(), call);
            // Decoded by the declared return type, so a failure bundle turns into that type's
            // default rather than an exception.
            return getReturnValue(method.getReturnType(), method.getGenericReturnType(), resultBundle);
        }
    }

    @Nullable
    public static TypeKind toTypeKind(@Nullable Class<?> cls) {
        if (cls == null) {
            return null;
        }
        TypeKind typeKind = (TypeKind) typeKindsByName.get(cls.getName());
            if (typeKind != null) {
                return typeKind;
            }
            if (Bundle.class.isAssignableFrom(cls)) {
                return TypeKind.BUNDLE;
            }
            if (Serializable.class.isAssignableFrom(cls)) {
                return TypeKind.SERIALIZABLE;
            }
            if (Parcelable.class.isAssignableFrom(cls)) {
                return TypeKind.PARCELABLE;
            }
            return TypeKind.OBJECT;
    }

    /**
     * Returns the input unchanged when it is null, already has the target component type, or when
     * both sides are reference types. Otherwise it copies element by element through Array.set,
     * which boxes or unboxes; for example, int[] {3} with Integer.class gives Integer[] {3}.
     */
    private static Object convertArray(Object array, Class<?> componentType) {
        if (array == null || array.getClass().getComponentType() == componentType
                || (!array.getClass().getComponentType().isPrimitive() && !componentType.isPrimitive())) {
            return array;
        }
        int length = Array.getLength(array);
        Object converted = Array.newInstance(componentType, length);
        for (int i = 0; i < length; i++) {
            Array.set(converted, i, Array.get(array, i));
        }
        return converted;
    }

    /**
     * Keyed by Class.getName, so primitives appear under their keywords and boxes under full
     * names, and both forms of a type map to the same kind.
     */
    public static final Map<String, TypeKind> typeKindsByName;
    static {
        Map<String, TypeKind> b = new HashMap();
        b.put("boolean", TypeKind.BOOLEAN);
        b.put("byte", TypeKind.BYTE);
        b.put("short", TypeKind.SHORT);
        b.put("int", TypeKind.INT);
        b.put("long", TypeKind.LONG);
        b.put("char", TypeKind.CHAR);
        b.put("float", TypeKind.FLOAT);
        b.put("double", TypeKind.DOUBLE);
        b.put("java.lang.String", TypeKind.STRING);
        b.put("java.lang.Boolean", TypeKind.BOOLEAN);
        b.put("java.lang.Byte", TypeKind.BYTE);
        b.put("java.lang.Short", TypeKind.SHORT);
        b.put("java.lang.Integer", TypeKind.INT);
        b.put("java.lang.Long", TypeKind.LONG);
        b.put("java.lang.Character", TypeKind.CHAR);
        b.put("java.lang.Float", TypeKind.FLOAT);
        b.put("java.lang.Double", TypeKind.DOUBLE);
        b.put("com.hihonor.magichome.universal_aidl_core.FCallBack", TypeKind.CALLBACK);
        typeKindsByName = b;
    }
}
