/*
 * Generic wrapper for a server reply; Gson maps the JSON keys code, message and data onto its
 * public fields. Callers test isSuccessful and then read data, which is nullable even on success.
 */
package com.hihonor.iap.core.bean;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

import java.util.Objects;

/**
 * 基础响应类，用于封装服务器返回的基础数据结构
 * 通用的服务器响应格式，包含状态码、消息和数据部分
 *
 * @param <T> 响应数据的类型参数
 */
@Keep
public class BaseResponse<T> {

    /**
     * 响应状态码，0表示请求成功，非0值表示异常
     */
    @SerializedName("code")
    public int code;

    /**
     * 响应消息，通常用于描述请求的处理结果
     */
    @SerializedName("message")
    @Nullable
    public String message;

    /**
     * 响应数据，具体内容由类型参数T指定
     */
    @Nullable
    @SerializedName("data")
    public T data;

    /**
     * 检查响应是否成功
     *
     * @return 成功返回true，否則返回false
     */
    public boolean isSuccessful() {
        // Only code 0 is success, and any other value, negative included, is failure. Gson leaves
        // an int field at 0 when the key is absent, so a reply without a code also reads as
        // success.
        return code == 0;
    }

    public boolean equals(Object object) {
        if (this == object) {
            return true;
        } else {
            // Comparing getClass means a subclass instance never equals a plain BaseResponse. data
            // is compared with its own equals, so two responses match only as far as their payload
            // type defines equality.
            return object != null && this.getClass() == object.getClass()
                    && this.code == ((BaseResponse) object).code &&
                    Objects.equals(this.message, ((BaseResponse) object).message) &&
                    Objects.equals(this.data, ((BaseResponse) object).data);
        }
    }

    /**
     * 获取响应状态码
     *
     * @return 响应状态码
     */
    public int getCode() {
        return code;
    }

    /**
     * 获取响应数据
     *
     * @return 响应数据对象，可能为null
     */
    @Nullable
    public T getData() {
        return data;
    }

    /**
     * 获取响应消息
     *
     * @return 响应消息，可能为null
     */
    @Nullable
    public String getMessage() {
        return message;
    }

    public int hashCode() {
        // Hashes the same three fields that equals compares, so equal objects get equal hash
        // codes.
        return Objects.hash(new Object[]{code, message, data});
    }

    /**
     * 设置响应状态码
     *
     * @param code 新的响应状态码
     */
    public void setCode(int code) {
        this.code = code;
    }

    /**
     * 设置响应数据
     *
     * @param data 新的响应数据
     */
    public void setData(@Nullable T data) {
        this.data = data;
    }

    /**
     * 设置响应消息
     *
     * @param message 新的响应消息
     */
    public void setMessage(@Nullable String message) {
        this.message = message;
    }

    /**
     * 返回响应对象的字符串表示
     * 格式：BaseResponse{code=XX, message='YY', data=ZZ}
     *
     * @return 对象的字符串表示
     */
    @NonNull
    public String toString() {
        return "BaseResponse{code=" + this.code + ", message='" + this.message + '\'' + ", data="
                + this.data + '}';
    }
}
