/*
 * Writes typed values into a Gson JsonObject and wraps a result code, message and JSON body into
 * the ResponseEntity returned to the calling app.
 */
package com.hihonor.cloudservice.hnid.api.impl.advancedaccount;

import com.google.gson.JsonObject;
import com.hihonor.cloudservice.bridge.ResponseEntity;
import com.hihonor.cloudservice.hnid.api.impl.HonorIdSignInResultUtil;
import com.hihonor.hnid.common.util.log.LogX;

/**
 * 构建高级帐号API返回给CP的响应消息
 */
public class ResponseBuilder {
    private static final String TAG = "ResponseBuilder";

    private ResponseBuilder() {

    }

    /**
     * 建立请求-消息传递类
     *
     * @param key   key键值
     * @param value value对应值
     * @param jsonObject 建立对象
     * @param <T>   泛型
     */
    public static <T> void build(final String key, final T value, final JsonObject jsonObject) {
        // A null target is logged and ignored, so callers never get an exception from this method.
        if (jsonObject == null) {
            LogX.e(TAG, "obj is null.", true);
            return;
        }
        // The value's runtime type chooses the addProperty overload. For example, the Integer 1 is
        // written as the number 1, while the String "1" is written as a string. A null value or
        // any other type falls through to the error log, and nothing is added.
        if (value instanceof String) {
            jsonObject.addProperty(key, (String) value);
        } else if (value instanceof Number) {
            jsonObject.addProperty(key, (Number) value);
        } else if (value instanceof Boolean) {
            jsonObject.addProperty(key, (Boolean) value);
        } else if (value instanceof Character) {
            jsonObject.addProperty(key, (Character) value);
        } else {
            LogX.e(TAG, "error value type.", true);
        }
    }

    /**
     * 构建响应消息
     *
     * @param code 返回错误码
     * @param info 返回错误消息
     * @param body 返回数据，json串
     * @return 返回ResponseEntity实体
     */
    public static ResponseEntity buildRspMsg(int code, String info, final String body) {
        // The intent slot is always null here, so these responses carry only the code, the info
        // and the body.
        return HonorIdSignInResultUtil.buildResponseEntity(code, info, null, body);
    }
}
