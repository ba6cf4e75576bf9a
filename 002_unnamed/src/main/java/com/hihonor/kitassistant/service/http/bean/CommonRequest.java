/*
 * Collects the parts of one HTTP request for other code to send: URL, method, headers, query
 * parameters, form fields or a body object, and a reason code. Header and parameter maps are
 * created lazily on the first add call, and the set methods replace them outright.
 * getRequestString turns the collected data into one string, taking parameters first, then form
 * fields, then the body. convertToForm builds the key=value&... form in ascending key order.
 */
package com.hihonor.kitassistant.service.http.bean;

import android.text.TextUtils;

import com.hihonor.kitassistant.service.log.LogUtil;

import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;

/**
 * 请求工具类
 *
 */
public class CommonRequest {
    private static final String TAG = "Request__";

    /**
     * 请求url
     */
    private String url;

    /**
     * http请求header
     */
    private Map<String, String> mHttpHeader;

    /**
     * http请求method
     */
    private String requestMethod;

    /**
     *  http请求参数
     */
    private Map<String, String> mHttpParams;

    /**
     * post请求的Form表单参数(键值类型，如OAUTH请求的数据)
     */
    private Map<String, String> mFromParams;

    /**
     * post请求的Body结构数据
     */
    private Object mBodyObj;

    /**
     * 原因码, 默认1
     */
    private String reasonCode = "1";

    /**
     * 向header中添加字段.
     *
     * @param key        字段key.
     * @param value      字段value.
     */
    public void addHeader(String key, String value) {
        // Empty or null keys are logged and dropped; a null value is still stored, since HashMap
        // accepts it.
        if (TextUtils.isEmpty(key)) {
            LogUtil.info(TAG, "CommonBuilder：Error! input addHeader key is null or empty.");
            return;
        }
        // The header map is created only on first use, so getHttpHeader returns null until some
        // header has been added or set.
        if (mHttpHeader == null) {
            mHttpHeader = new HashMap<>();
        }
        mHttpHeader.put(key, value);
    }

    /**
     * 添加header，非空校验，需自行确保数值准确性.
     *
     * @param mapValue header map数据
     */
    public void addHeader(Map<String, String> mapValue) {
        // Entries of the given map are copied in with putAll, overwriting existing headers that
        // share a key.
        if (mapValue == null || mapValue.size() <= 0) {
            LogUtil.info(TAG, "CommonBuilder：Error! input addHeader mapValue is null or empty.");
            return;
        }
        if (mHttpHeader == null) {
            mHttpHeader = new HashMap<>();
        }
        mHttpHeader.putAll(mapValue);
    }

    /**
     * header map数据
     *
     * @param mapValue header map数据
     */
    public void setHeader(Map<String, String> mapValue) {
        if (mapValue == null) {
            LogUtil.info(TAG, "CommonBuilder：Error! input setHeader mapValue is null.");
            return;
        }
        // Stores the caller's map itself, replacing all earlier headers, so later addHeader calls
        // write into that same map.
        mHttpHeader = mapValue;
    }

    /**
     * 获取Body数据.
     *
     * @return Body数据.
     */
    public Object getBodyObj() {
        return mBodyObj;
    }

    /**
     * 向mHttpParams中添加字段.
     *
     * @param key        字段key.
     * @param value      字段value.
     */
    public void addParam(String key, String value) {
        // The map is created even when the key is empty, so after any addParam call getHttpParams
        // is non-null, though possibly empty.
        if (mHttpParams == null) {
            mHttpParams = new HashMap<>();
        }
        if (!TextUtils.isEmpty(key)) {
            mHttpParams.put(key, value);
        }
    }

    /**
     * 添加Http请求参数，需自行确保数值准确性.
     *
     * @param paramsMap Http请求参数
     */
    public void addParamsMap(Map<String, String> paramsMap) {
        // A null argument still leaves an empty, non-null parameter map behind.
        if (mHttpParams == null) {
            mHttpParams = new HashMap<>();
        }
        if (paramsMap != null) {
            mHttpParams.putAll(paramsMap);
        }
    }

    /**
     * 设置Http请求参数.
     *
     * @param paramsMap Http请求参数
     */
    public void setParamsMap(Map<String, String> paramsMap) {
        // Replaces the map outright and, unlike setHeader, accepts null, which puts parameters
        // back into the unset state.
        mHttpParams = paramsMap;
    }

    /**
     * 添加post请求表单数据，非空校验，需自行确保数值准确性.
     * 表单数据和Body数据只能传一种，
     * 若需结合表单数据和Body数据，请自行在mBodyObj中封装表单数据Map类数据.
     *
     * @param paramMap 表单原始数据.
     */
    public void addFormDataMap(Map<String, String> paramMap) {
        if (paramMap == null || paramMap.size() <= 0) {
            LogUtil.info(TAG, "CommonBuilder：Error! input addFormDataMap mapValue is null or empty. ");
            return;
        }
        // Replaces any earlier form map instead of merging, while an empty or null input leaves
        // the old one in place.
        mFromParams = paramMap;
    }

    /**
     * 添加post请求body数据为Map结构，需自行确保数值准确性
     * 表单数据和Body数据只能传一种，
     * 若需结合表单数据和Body数据，请自行在mapData中封装表单数据Map类数据.
     */
    public void addBodyMap(Map<String, Object> mapData) {
        mBodyObj = mapData;
    }

    /**
     * 添加post请求body数据为Object结构，需自行确保数值准确性.
     * 表单数据和Body数据只能传一种，
     * 若需结合表单数据和Body数据，请自行在mapData中封装表单数据Map类数据.
     *
     * @param objData Body Object数据.
     */
    public void addBodyObj(Object objData) {
        mBodyObj = objData;
    }

    /**
     * 获取表单数据.
     *
     * @return 表单数据.
     */
    public Map<String, String> getFromParams() {
        return mFromParams;
    }

    /**
     * 根据map转换成toString.
     *
     * @param mapParams map数据.
     * @return 返回对于Form数据.
     */
    public String convertToForm(Map<String, String> mapParams) {
        // 按参数名升序拼接Key和value
        StringBuilder sb = new StringBuilder();
        // The TreeMap copy sorts keys in ascending order without touching the caller's map. For
        // {b=2, a=1} the loop builds "a=1&b=2&", and the trailing '&' is then cut to give
        // "a=1&b=2".
        Map<String, String> treeMap = new TreeMap<String, String>(mapParams);
        for (String key : treeMap.keySet()) {
            sb.append(key).append("=").append(treeMap.get(key)).append("&");
        }
        // 去掉最后一个&
        String body = sb.toString();
        // The callers in getRequestString pass only non-empty maps, so there is always a trailing
        // '&' here to drop.
        body = body.substring(0, body.length() - 1);
        return body;
    }

    /**
     * 获取指定key的Header的value，key为空或者获取不到对应key的value，则返回空字符串
     *
     * @param headerKey header  key
     * @return header  value
     */
    public String getHeaderValue(String headerKey) {
        if (TextUtils.isEmpty(headerKey)) {
            LogUtil.info(TAG, "CommonBuilder：Error! input addHeader key is null or empty.");
            return "";
        }
        // Starts from the empty string, so a missing header map, a missing key and a key stored
        // with a null value all give "" rather than null.
        String headerValue = "";
        Map<String, String> httpHeader = getHttpHeader();
        if (httpHeader != null) {
            String temp = httpHeader.get(headerKey);
            if (temp != null) {
                headerValue = temp;
            }
        }
        return headerValue;
    }

    /**
     * 获取http请求header.
     *
     * @return header map.
     */
    public Map<String, String> getHttpHeader() {
        return mHttpHeader;
    }

    /**
     * 获取http请求参数.
     *
     * @return http请求参数
     */
    public Map<String, String> getHttpParams() {
        return mHttpParams;
    }

    /**
     * 原因码.
     * @return 原因码.
     */
    public String getReasonCode() {
        return reasonCode;
    }

    /**
     * setter reasonCode.
     *
     * @param mReasonCode 原因码.
     */
    public void setReasonCode(String mReasonCode) {
        this.reasonCode = mReasonCode;
    }

    /**
     * 获取请求方法.
     *
     * @return 请求方法
     */
    public String getRequestMethod() {
        return requestMethod;
    }

    /**
     * 获取请求数据 解析成String类型.
     *
     * @return 请求参数、表单或Body数据的String形式
     */
    public String getRequestString() {
        // Only one source is used: non-empty query parameters win over form fields, which win over
        // the body. For example, with params {id=7} and a body set, the result is "id=7" and the
        // body is ignored. With neither params nor form fields, the body's toString is used, or ""
        // if there is no body.
        String paramsData = null;
        if (mHttpParams == null || mHttpParams.isEmpty()) {
            if (mFromParams == null || mFromParams.isEmpty()) {
                if (mBodyObj == null) {
                    paramsData = "";
                } else {
                    paramsData = mBodyObj.toString();
                }
            } else {
                paramsData = convertToForm(mFromParams);
            }
        } else {
            paramsData = convertToForm(mHttpParams);
        }
        return paramsData;
    }

    /**
     * 获取url.
     *
     * @return url.
     */
    public String getUrl() {
        return url;
    }

    /**
     * 设置请求方法.
     *
     * @param mRequestMethod 请求方法——String.
     */
    public void setRequestMethod(String mRequestMethod) {
        this.requestMethod = mRequestMethod;
    }

    /**
     * 设置url.
     *
     * @param mUrl url.
     */
    public void setUrl(String mUrl) {
        this.url = mUrl;
    }
}
