/*
 * Collects the parts of an HTTP request: URL, method, headers, URL parameters, form parameters and
 * a body object. getRequestString picks one payload from these, trying URL parameters first, then
 * form parameters, then the body's toString. Map payloads are rendered as sorted key=value pairs
 * joined by &. The header and URL parameter maps are created on the first add, while the set
 * methods replace the whole map.
 */
package com.hihonor.kitassistant.service.http.bean;

import android.text.TextUtils;

import com.hihonor.kitassistant.service.log.LogUtil;

import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;

/**
 * 接口请求辅助类
 *
 */
public class CommonRequest {

    private static final String TAG = "Request__";

    private Map<String, String> mHttpParams;

    private Map<String, String> mHttpHeader;

    private Map<String, String> mFromParams;

    private Object mBodyObj;
    private String requestMethod;

    private String url;

    /**
     * 优先使用url参数，其次form参数，最后使用body
     */
    public String getRequestString() {
        // A null or empty map counts as absent at each level, and with all three absent the result
        // is an empty string.
        if (mHttpParams == null || mHttpParams.isEmpty()) {
            if (mFromParams == null || mFromParams.isEmpty()) {
                if (mBodyObj != null) {
                    return mBodyObj.toString();
                }
                return "";
            }
            return convertToForm(mFromParams);
        }
        return convertToForm(mHttpParams);
    }

    /**
     * BeanMap
     */
    public void addBodyMap(Map<String, Object> beanMap) {
        this.mBodyObj = beanMap;
    }

    /**
     * BeanObj  mBody=beanObj；
     */
    public void addBodyObj(Object beanObj) {
        this.mBodyObj = beanObj;
    }

    /**
     * FormDataMap
     */
    public void addFormDataMap(Map<String, String> mapValue) {
        // Null or empty input is logged and ignored, so an earlier form map stays in place.
        if (mapValue == null || mapValue.size() <= 0) {
            LogUtil.info(TAG, "CommonBuilder：Error! input addFormDataMap mapValue is null or empty. ");
            return;
        }
        this.mFromParams = mapValue;
    }

    /**
     * 添加单个Header
     */
    public void addHeader(String key, String value) {
        if (TextUtils.isEmpty(key)) {
            LogUtil.info(TAG, "CommonBuilder：Error! input addHeader key is null or empty.");
            return;
        }
        if (mHttpHeader == null) {
            mHttpHeader = new HashMap<>();
        }
        mHttpHeader.put(key, value);
    }

    /**
     * 添加多个Header
     */
    public void addHeader(Map<String, String> mapValue) {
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
     * 添加单个url参数
     */
    public void addParam(String key, String value) {
        // The map is created even when the key is empty and nothing is stored. A later
        // getRequestString still sees it as empty and falls through to the form or body.
        if (mHttpParams == null) {
            mHttpParams = new HashMap<>();
        }
        if (!TextUtils.isEmpty(key)) {
            mHttpParams.put(key, value);
        }
    }

    /**
     * 添加多个url参数
     */
    public void addParamsMap(Map<String, String> mapValue) {
        if (mHttpParams == null) {
            mHttpParams = new HashMap<>();
        }
        // A null map is skipped, but the params map exists afterwards all the same.
        if (mapValue != null) {
            mHttpParams.putAll(mapValue);
        }
    }

    public String convertToForm(Map<String, String> data) {
        StringBuilder sb = new StringBuilder();
        // 按key排序，以“=”连接键值，以“&”分隔
        TreeMap<String, String> sortedData = new TreeMap<String, String>(data);
        // The TreeMap orders keys, so {b=2, a=1} builds a=1&b=2& and the last character is cut to
        // give a=1&b=2. data must hold at least one entry for that cut to drop a trailing &, and
        // getRequestString only passes non-empty maps.
        for (String key : sortedData.keySet()) {
            sb.append(key)
                    .append("=")
                    .append(sortedData.get(key))
                    .append("&");
        }
        String signStr = sb.toString();
        return signStr.substring(0, signStr.length() - 1);
    }

    public Object getBodyObj() {
        return mBodyObj;
    }

    public Map<String, String> getFromParams() {
        return mFromParams;
    }

    /**
     * 获取http头的值
     */
    public String getHeaderValue(String key) {
        // An empty key is logged and answered with an empty string. A key with no header, or with
        // a null value, also gets an empty string.
        if (TextUtils.isEmpty(key)) {
            LogUtil.info(TAG, "CommonBuilder：Error! input addHeader key is null or empty.");
            return "";
        }
        String str = "";
        if (mHttpHeader != null) {
            String strTemp = mHttpHeader.get(key);
            if (strTemp != null) {
                return strTemp;
            }
        }
        return str;
    }

    /**
     * 获取http头
     */
    public Map<String, String> getHttpHeader() {
        return mHttpHeader;
    }

    /**
     * 获取参数
     */
    public Map<String, String> getHttpParams() {
        return mHttpParams;
    }

    public String getRequestMethod() {
        return requestMethod;
    }

    public String getUrl() {
        return url;
    }

    /**
     * headerMap
     */
    public void setHeader(Map<String, String> mapValue) {
        // Unlike addHeader, this replaces the whole header map. A null map is logged and the old
        // one is kept.
        if (mapValue == null) {
            LogUtil.info(TAG, "CommonBuilder：Error! input setHeader mapValue is null.");
            return;
        }
        this.mHttpHeader = mapValue;
    }

    /**
     * 设置url参数
     */
    public void setParamsMap(Map<String, String> mapValue) {
        // A null here is stored, and getRequestString then treats the URL parameters as absent.
        this.mHttpParams = mapValue;
    }

    public void setRequestMethod(String requestMethod) {
        this.requestMethod = requestMethod;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
