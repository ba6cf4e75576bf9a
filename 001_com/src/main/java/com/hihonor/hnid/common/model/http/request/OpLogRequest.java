/*
 * Uploads an already prepared operation-log payload to an /opLog interface and parses only error
 * information from the reply. The constructor stores the payload, limits the request to one
 * attempt, and flags it as a global-file op log when the payload names the global config file.
 * pack returns the payload untouched. setHostUrl chooses between the account server and the log
 * backup server and records which one was chosen. setGlobalSiteId wraps the current host URL into
 * a site-specific LogServer address.
 */
package com.hihonor.hnid.common.model.http.request;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.hihonor.hnid.common.model.http.HttpRequest;
import com.hihonor.hnid.common.util.BaseUtil;
import com.hihonor.hnid.common.util.CommonUtil;
import com.hihonor.hnid.common.util.XMLPackUtil;
import com.hihonor.hnid.common.util.log.LogX;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class OpLogRequest extends HttpRequest {

    private static final String TAG = "OpLogRequest";

    /**
     * setHostUrl compares only against REQUEST_EXCEPTION, so this value, like any other number,
     * selects the account server.
     */
    public static final int REQUEST_NORMAL = 3;
    /**
     * 使用日志备份地址的请求
     */
    public static final int REQUEST_EXCEPTION = 2;

    /**
     * 全局配置文件名
     */
    private static final String PRE_GLOBAL_FILE = "global_cfg_for_android_mobile_honor.xml";

    /**
     * 日志服务器接口名
     */
    private static final String OP_LOG_INTERFACE = "/opLog";
    /**
     * 请求次数
     */
    private static final int REQ_TIMES = 1;
    /**
     * hostUrl
     */
    private String mHostUrl;
    /**
     * opLog
     */
    private String mOpLog;
    /**
     * 是否为账号服务器请求
     */
    private boolean isAccountServerRequest = true;
    /**
     * 构造函数
     * @param opLog opLog
     */
    public OpLogRequest(String opLog) {
        setRequestTimes(REQ_TIMES);
        mOpLog = opLog;
        // This is a plain substring test over the whole payload, so any mention of the file name
        // counts. opLog must not be null, or contains throws NullPointerException.
        boolean isGlobalOpLog = (opLog.contains(PRE_GLOBAL_FILE));
        setGlobalFileOplog(isGlobalOpLog);
    }

    @Override
    public String getHostUrl() {
        // Fills the URL lazily when setHostUrl has not been called. Once set, the stored value is
        // reused, including one chosen by setHostUrl.
        if (TextUtils.isEmpty(mHostUrl)) {
            mHostUrl = getBaseURLHttps() + OP_LOG_INTERFACE;
        }
        return mHostUrl;
    }

    @Override
    public String getLangCode(Context context) {
        return BaseUtil.getLanguageCode(context);
    }

    @Override
    public Bundle getOpLogParameters(Context context) {
        // Returns null: this request supplies no op-log parameters of its own.
        return null;
    }

    @Override
    public Bundle getResultBundle() {
        return super.getResultBundle();
    }

    @Override
    public boolean isAccountServerRequest() {
        return isAccountServerRequest;
    }

    @Override
    public String pack() throws IllegalArgumentException, IllegalStateException, IOException {
        return mOpLog;
    }

    @Override
    public void setGlobalSiteId(int siteId, String siteDomain) {
        LogX.i(TAG, "setGlobalSiteId init with siteDomain.", true);
        setGlobalSiteId(siteId);
        mSiteDomain = siteDomain;

        String hostUrlTemplate = getHostUrl();
        if (hostUrlTemplate == null) {
            LogX.e(TAG, "hostUrl is null.", true);
            return;
        }
        String uri = "https://" + siteDomain + "/LogServer" + hostUrlTemplate;

        setGlobalHostUrl(uri);
    }

    public void setHostUrl(int serverLevel) {
        // For example, setHostUrl(2) points at getLogBakURL and marks the request as not for the
        // account server. setHostUrl(3), or any other value, uses getBaseURLHttps and marks it as
        // an account-server request.
        if (REQUEST_EXCEPTION == serverLevel) {
            mHostUrl = getLogBakURL() + OP_LOG_INTERFACE;
            isAccountServerRequest = false;
        } else {
            mHostUrl = getBaseURLHttps() + OP_LOG_INTERFACE;
            isAccountServerRequest = true;
        }
    }

    /**
     * Reads only the result code and, when it is nonzero, the errorCode and errorDesc elements; a
     * successful reply stores nothing beyond mResultCode.
     */
    @Override
    public void unPack(String strXml) throws XmlPullParserException, IOException {
        XmlPullParser xmlPullParser;
        xmlPullParser = XMLPackUtil.createXmlPullParser(strXml.getBytes("UTF-8"));
        int event = xmlPullParser.getEventType();
        while (XmlPullParser.END_DOCUMENT != event) { // 判断解析节点是否到xml文件末尾
            String tagName = xmlPullParser.getName();
            switch (event) {
                case XmlPullParser.START_DOCUMENT: // 文档开始，作前期准备
                    break;
                case XmlPullParser.START_TAG: // 解析开始节点，获取节点名称
                    if ("result".equals(tagName)) {
                        mResultCode = CommonUtil
                                .paseInt(xmlPullParser.getAttributeValue(null, "resultCode"));
                    }
                    // This is evaluated on every start tag, so error elements are captured only
                    // once a nonzero code has been read.
                    if (mResultCode != 0) {
                        // 解析服务器返回错误码
                        if ("errorCode".equals(tagName)) {
                            mErrorCode = CommonUtil.paseInt(xmlPullParser.nextText());
                        } else if ("errorDesc".equals(tagName)) {
                            mErrorDesc = xmlPullParser.nextText();
                        }
                    }
                    break;
                case XmlPullParser.END_TAG:
                    break;
                default:
                    break;
            }
            event = xmlPullParser.next();
        }
    }
}
