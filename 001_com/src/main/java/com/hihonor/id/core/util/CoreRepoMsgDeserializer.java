/*
 * Rebuilds a CoreRepoMsg from JSON with Gson, giving each argument and the response the Java type
 * named by strings in the same JSON. deserialize reads the fixed fields first, then decodes args
 * one by one against argTypes, then decodes response against responseType. deserializeValue does
 * the per-value work: it maps primitive names to their classes and resolves other names through
 * GsonTypeResolver. Any RuntimeException along the way, including a missing required field or an
 * unknown class name, surfaces as a JsonParseException.
 */
package com.hihonor.id.core.util;

import com.ixdario.fido.asmapi.GsonTypeResolver;
import com.google.gson.JsonArray;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.hihonor.id.core.data.entity.CoreRepoMsg;

import java.lang.reflect.Type;

/**
 * 类描述：Json反序列化器
 */
public final class CoreRepoMsgDeserializer implements JsonDeserializer<CoreRepoMsg> {

    /**
     * 接口服务
     *
     * @param json json对象
     * @param typeOfT typeOfT
     * @param context context
     * @return CoreRepoMsg
     * @throws JsonParseException 异常
     */
    @Override
    public CoreRepoMsg deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context)
        throws JsonParseException {
        try {
            // 核心实体转换
            JsonObject jsonObject = json.getAsJsonObject();
            CoreRepoMsg msg = new CoreRepoMsg();
            // errorCode and bindDeviceFlag are required: for a missing key, get returns null and
            // getAsInt throws, which ends in JsonParseException. errorMsg is optional.
            msg.setErrorCode(jsonObject.get(CoreRepoMsg.KEY_ERROR_CODE).getAsInt());
            if (jsonObject.get(CoreRepoMsg.KEY_ERROR_MSG) != null) {
                msg.setErrorMsg(jsonObject.get(CoreRepoMsg.KEY_ERROR_MSG).getAsString());
            }
            msg.setBindDeviceFlag(jsonObject.get(CoreRepoMsg.KEY_BIND_DEVICE_FLAG).getAsInt());
            JsonElement service = jsonObject.get(CoreRepoMsg.KEY_SERVICE);
            JsonElement method = jsonObject.get(CoreRepoMsg.KEY_METHOD);
            // Arguments are read only when both service and method are present; a message without
            // them keeps args and argTypes null.
            if (service != null && method != null) {
                msg.setService(service.getAsString());
                msg.setMethod(method.getAsString());
                JsonArray args = jsonObject.getAsJsonArray(CoreRepoMsg.KEY_ARGS);
                // A missing argTypes array reaches context.deserialize as null and comes back
                // null, which skips argument decoding.
                String[] argTypes = context.deserialize(
                    jsonObject.getAsJsonArray(CoreRepoMsg.KEY_ARG_TYPES), String[].class);
                msg.setArgTypes(argTypes);
                if (args != null && argTypes != null) {
                    // argTypes drives the loop, so extra args entries are ignored and a shorter
                    // args array throws. For example, argTypes of length 2 with only one arg fails
                    // at index 1.
                    Object[] deArgs = new Object[argTypes.length];
                    for (int index = 0; index < argTypes.length; index++) {
                        try {
                            deArgs[index] = deserializeValue(context, args.get(index), argTypes[index]);
                        } catch (ClassNotFoundException e) {
                            throw new RuntimeException(e);
                        }
                    }
                    msg.setArgs(deArgs);
                }
            }
            JsonElement responseType = jsonObject.get(CoreRepoMsg.KEY_RESPONSE_TYPE);
            // responseType is required even when there is no response value.
            if (responseType == null) {
                throw new RuntimeException("Invalid CoreRepoMsg: no responseType. ");
            }
            String typeString = responseType.getAsString();
            msg.setResponseType(typeString);
            JsonElement response = jsonObject.get(CoreRepoMsg.KEY_RESPONSE);
            if (response != null) {
                try {
                    msg.setResponse(deserializeValue(context, response, typeString));
                } catch (ClassNotFoundException e) {
                    throw new RuntimeException(e);
                }
            }
            return msg;
        } catch (RuntimeException exception) {
            // Catches the RuntimeException wrappers around ClassNotFoundException as well as Gson
            // and null-pointer failures, so callers see only JsonParseException.
            throw new JsonParseException("Unexpected error occurred during parsing CoreRepoMsg. ");
        }
    }

    public final Object deserializeValue(JsonDeserializationContext context, JsonElement json,
        String type) throws ClassNotFoundException {
        // A null type string throws NullPointerException from this switch, which deserialize
        // reports as JsonParseException.
        switch (type) {
            case "byte":
                // Primitive names map to class literals, so the value comes back boxed; for
                // example, type int with JSON 7 gives an Integer 7.
                return context.deserialize(json, byte.class);
            case "short":
                return context.deserialize(json, short.class);
            case "int":
                return context.deserialize(json, int.class);
            case "long":
                return context.deserialize(json, long.class);
            case "float":
                return context.deserialize(json, float.class);
            case "double":
                return context.deserialize(json, double.class);
            case "boolean":
                return context.deserialize(json, boolean.class);
            default:
                // 泛型类型
                if (type.contains("<")) {
                    try {
                        Type parameterizedType = GsonTypeResolver.parseParameterizedType(type);
                        return context.deserialize(json, parameterizedType);
                    } catch (ClassNotFoundException e) {
                        throw new RuntimeException(e);
                    }
                }

                // 一般类型
                try {
                    // Any other name is resolved to a Class; an unknown name becomes a
                    // RuntimeException.
                    Class<?> clazz = GsonTypeResolver.forName(type);
                    return context.deserialize(json, clazz);
                } catch (ClassNotFoundException e) {
                    throw new RuntimeException(e);
                }
        }
    }
}
