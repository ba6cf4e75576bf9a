package com.ixdario.fido.asmapi;

import org.json.JSONObject;

/**
 * 将对象序列化为 Json 对象
 */
public interface JsonConvertible extends AuthPayload {

    /**
     * 将对象序列化为 Json 对象.
     *
     * @return Json 对象实例
     */
    JSONObject toJsonObject();
}
