/*
 * Holds everything for one HTTP request: headers, query parameters, a body object, form fields,
 * the method and the URL. Adders create their HashMap lazily and merge into it, while setters
 * replace the whole field. Getters hand back the stored objects themselves, so changes made
 * through them alter this request. Invalid header or form input is logged and ignored rather than
 * thrown.
 */
package com.hihonor.mms.datacollector.http.bean;

import android.text.TextUtils;

import com.hihonor.mms.datacollector.CollectData;
import com.hihonor.mms.datacollector.HostLogUtil;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.SortedMap;
import java.util.TreeMap;

/**
 * 通用请求参数
 */
public class CommonRequest {

    /**
     * TAG
     */
    private static final String TAG = "Request__";
    /**
     * 请求Header参数集合
     */
    private Map<String, String> mHttpHeader;

    /**
     * 请求的参数集合
     */
    private Map<String, String> mHttpParams;

    /**
     * 用于Json的请求参数集合
     */
    private Object mBodyObj;

    /**
     * 用于form-data请求参数集合
     */
    private Map<String, String> mFromParams;

    /**
     * 请求方法 GET POST PUT DELETE
     */
    private String requestMethod;

    /**
     * 请求地址
     */
    private String url;

    /**
     * 添加BodyMap
     *
     * @param bodyMap 入参
     */
    public void addBodyMap(Map<String, Object> bodyMap) {
        // Shares mBodyObj with addBodyObj, so whichever is called last decides the body.
        this.mBodyObj = bodyMap;
    }

    /**
     * 添加Body
     *
     * @param body 入参
     */
    public void addBodyObj(Object body) {
        this.mBodyObj = body;
    }

    /**
     * 添加FormData
     *
     * @param formDataMap input param
     */
    public void addFormDataMap(Map<String, String> formDataMap) {
        if ((formDataMap == null) || (formDataMap.size() <= 0)) {
            HostLogUtil.logInfo(CollectData.moduleTag, TAG,
                    "CommonBuilder：Error! input addFormDataMap mapValue is null or empty. ", true);
            return;
        }
        // The caller's map is stored as is, not copied, so later edits to it show up in this
        // request.
        this.mFromParams = formDataMap;
    }

    /**
     * 添加请求Header
     *
     * @param name  key
     * @param value value
     */
    public void addHeader(String name, String value) {
        if (TextUtils.isEmpty(name)) {
            HostLogUtil.logInfo(CollectData.moduleTag, TAG,
                    "CommonBuilder：Error! input addHeader key is null or empty.", true);
            return;
        }
        // Created lazily; a duplicate name replaces the earlier value, and a null value is
        // accepted.
        if (mHttpHeader == null) {
            mHttpHeader = new HashMap<>();
        }
        mHttpHeader.put(name, value);
    }

    /**
     * 添加请求Header
     *
     * @param mapValue 入参
     */
    public void addHeader(Map<String, String> mapValue) {
        if (mapValue == null || mapValue.size() <= 0) {
            HostLogUtil.logInfo(CollectData.moduleTag, TAG,
                    "CommonBuilder：Error! input addHeader mapValue is null or empty.", true);
            return;
        }
        // 将给的HttpHeader放置到集合中
        if (mHttpHeader == null) {
            mHttpHeader = new HashMap<>();
        }
        // Entries are copied in, so keys already present are overwritten by the incoming map.
        mHttpHeader.putAll(mapValue);
    }

    /**
     * 添加请求Request
     *
     * @param key   入参
     * @param value value
     */
    public void addParam(String key, String value) {
        if (this.mHttpParams == null) {
            this.mHttpParams = new HashMap<>();
        }
        // Null or empty keys are dropped silently, unlike in addHeader, yet the map above is
        // created anyway.
        if (key != null && TextUtils.isEmpty(key) == false) {
            this.mHttpParams.put(key, value);
        }
    }

    /**
     * 添加请求Request
     *
     * @param bodyMap 入参
     */
    public void addParamsMap(Map<String, String> bodyMap) {
        if (mHttpParams == null) {
            mHttpParams = new HashMap<>();
        }
        // A null map is skipped; the parameter map exists afterward either way.
        if (bodyMap != null) {
            mHttpParams.putAll(bodyMap);
        }
    }

    /**
     * Map转成String
     *
     * @param map input param place
     * @return string object
     */
    public String convertToForm(Map<String, String> map) {
        StringBuilder stringBuilder = new StringBuilder();
        // Sorting by key makes the output stable, so {b=2, a=1} gives a=1&b=2; values are not
        // URL-encoded, and a null value prints as null.
        SortedMap<String, String> sortedMap = new TreeMap<>(map);
        Set<String> keys = sortedMap.keySet();
        for (String key : keys) {
            stringBuilder.append(key).append("=").append(sortedMap.get(key)).append("&");
        }
        String form = stringBuilder.toString();
        // Drops the trailing ampersand; an empty map yields an empty string.
        if (form.length() > 0) {
            form = form.substring(0, form.length() - 1);
        }
        return form;
    }

    public Object getBodyObj() {
        return mBodyObj;
    }

    public Map<String, String> getFromParams() {
        return mFromParams;
    }

    /**
     * 获取HttpHeader集合
     *
     * @return 返回
     */
    public Map<String, String> getHttpHeader() {
        return mHttpHeader;
    }

    /**
     * 获取请求Request集合
     *
     * @return 返回
     */
    public Map<String, String> getHttpParams() {
        return this.mHttpParams;
    }

    public String getRequestMethod() {
        return requestMethod;
    }

    /**
     * 获取最终请求地址
     *
     * @return 返回
     */
    public String getUrl() {
        return this.url;
    }

    public void setHeader(Map<String, String> mapValue) {
        if (mapValue == null) {
            HostLogUtil.logInfo(CollectData.moduleTag, TAG,
                    "CommonBuilder：Error! input setHeader mapValue is null.", true);
            return;
        }
        // Unlike addHeader, an empty map is accepted here and replaces any headers already set.
        this.mHttpHeader = mapValue;
    }

    public void setParamsMap(Map<String, String> params) {
        // Accepts null, which clears the parameters until addParam or addParamsMap creates a new
        // map.
        this.mHttpParams = params;
    }

    public void setRequestMethod(String requestMethod) {
        this.requestMethod = requestMethod;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
