/*
 * Holds one class's JSON binding description next to its fastjson JSONType annotation; every field
 * is fixed by the constructor except flags, which stays writable.
 */
package com.ixdario.fido.asmapi;

import com.alibaba.fastjson.annotation.JSONType;

public class BeanInfo {
    public final Class<?> beanClass;
    public final JSONType jsonType;
    public final String builderMethod;
    public final String typeKey;
    public int flags;

    public final JsonFieldInfo[] fieldInfos;
    /**
     * Both orders are stored as the caller passes them, with no copying or length check against
     * fieldInfos.
     */
    public final JsonFieldInfo[] sortedFieldInfos;

    public BeanInfo(Class<?> clazz, JSONType jsonType, String builderMethod, String typeKey, int features, JsonFieldInfo[] fieldInfoList, JsonFieldInfo[] sortedFieldInfoList) {
        this.beanClass = clazz;
        this.jsonType = jsonType;
        this.builderMethod = builderMethod;
        this.typeKey = typeKey;
        this.flags = features;
        this.fieldInfos = fieldInfoList;
        this.sortedFieldInfos = sortedFieldInfoList;
    }
}
