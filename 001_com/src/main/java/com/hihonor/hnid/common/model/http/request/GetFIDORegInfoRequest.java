/*
 * Builds the request that fetches a user's FIDO registration records and reads back whether FIDO
 * authentication is allowed, plus the credential ID list. The constructor captures everything
 * sent: host URL, device info, user ID, auth type, UUID and OS version. pack serializes those
 * fields into a GetFIDORecordsReq XML document. unPack fills either the two response fields or the
 * error code and description from the reply. getResultBundle then hands the parsed values to
 * callers, so it carries real data only after unPack has run.
 */
package com.hihonor.hnid.common.model.http.request;

import android.content.Context;
import android.os.Bundle;

import com.ixdario.fido.asmapi.HnIdEncrypter;
import com.ixdario.fido.asmapi.NumberUtil;
import com.hihonor.hnid.common.datatype.DeviceInfo;
import com.hihonor.hnid.common.model.http.HttpRequest;
import com.hihonor.hnid.common.util.BaseUtil;
import com.hihonor.hnid.common.util.TerminalInfo;
import com.hihonor.hnid.common.util.XMLPackUtil;
import com.hihonor.hnid.common.util.log.LogX;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlSerializer;

public class GetFIDORegInfoRequest extends HttpRequest{
  
    private static final String TAG = "GetFIDORegInfoRequest";
    
    private static final String TAG_REQUESTNAME = "GetFIDORecordsReq";
    
    private static final String TAG_DEVICE_INFO = "deviceInfo";

    private static final String TAG_USER_ID = "userID";

    private static final String TAG_AUTH_TYPE = "authType";

    private static final String TAG_UUID = "uuid";

    private static final String TAG_ALLOW_FIDO_AUTH = "allowFIDOAuth";

    private static final String TAG_CREDENTIALIDS = "credentialIDs";

    private static final String TAG_OS_VERSION = "osVersion";

    private String mHostUrl;

    /**
     * May be null; pack checks for this and then leaves out the whole deviceInfo element.
     */
    private DeviceInfo mDeviceInfo;
    /**
     * 用户ID
     */
    private String mUserId;
    
    /**
     * 认证类型
     */
    private int mAuthType;
    
    /**
     * 设备UUID
     */
    private String mUUID;
    
    /**
     * 系统版本
     */
    private String mOsVersion;

    /**
     * 是否允许FIDO认证
     */
    private int mRspAllowFIDOAuth;
    
    /**
     * 下发的FIDO注册信息列表
     */
    private String mCredentialIDs;
    
    /**
     * 构造函数
     * @param context 获取信息的上下文
     * @param siteId 站点ID
     * @param userId 用户ID
     * @param authType 认证类型
     */
    public GetFIDORegInfoRequest(Context context, int siteId, String userId,int authType) {
        // The URL is computed once here from getBaseURLHttps, and getHostUrl returns this stored
        // value unchanged.
        mHostUrl = getBaseURLHttps() + "/IDM/getFIDORecords";
        mDeviceInfo = DeviceInfo.getRegisterDeviceInfo(context, siteId);
        mUserId = userId;
        mAuthType = authType;
        // The terminal UUID goes through HnIdEncrypter.keepRaw before it is stored, and pack
        // writes the stored value as-is into the uuid element.
        mUUID = HnIdEncrypter.keepRaw(TerminalInfo.getUUid(context));
        mOsVersion = TerminalInfo.getAndroidOsVersion();
    }
    
    @Override
    public String getHostUrl() {
        return mHostUrl;
    }

    @Override
    public String getLangCode(Context context) {
        return BaseUtil.getLanguageCode(context);
    }

    /**
     * 获取返回信息
     * @return Bundle 返回信息
     */
    @Override
    public Bundle getResultBundle() {
        //自定义的信息的列表
        Bundle bundle = super.getResultBundle();
        // 是否允许FIDO认证
        bundle.putInt(TAG_ALLOW_FIDO_AUTH,mRspAllowFIDOAuth);
        // 下发的FIDO注册信息列表
        bundle.putString(TAG_CREDENTIALIDS,mCredentialIDs);
        
        // Holds the superclass entries plus allowFIDOAuth and credentialIDs; before unPack these
        // are the field defaults, 0 and null.
        return bundle;
    }

    /**
     * Writes the child elements in a fixed order: version, authType, uuid, userID, osVersion, then
     * the optional deviceInfo block, all under one GetFIDORecordsReq root.
     */
    @Override
    public String pack() throws IllegalArgumentException, IllegalStateException, IOException {
        XmlSerializer xmlSerializer;
        String content;
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        try {
            xmlSerializer = XMLPackUtil.createXmlSerializer(byteArrayOutputStream);
            xmlSerializer.startDocument("UTF-8",true);
            // 根节点
            xmlSerializer.startTag(null,TAG_REQUESTNAME);
            //协议版本
            XMLPackUtil.setTextIntag(xmlSerializer, "version", "60101");
            //认证类型
            XMLPackUtil.setTextIntag(xmlSerializer, TAG_AUTH_TYPE, String.valueOf(mAuthType));
            //设备UUID
            XMLPackUtil.setTextIntag(xmlSerializer, TAG_UUID, mUUID);
            //用户ID
            XMLPackUtil.setTextIntag(xmlSerializer, TAG_USER_ID, mUserId);
            //系统版本
            XMLPackUtil.setTextIntag(xmlSerializer, TAG_OS_VERSION, mOsVersion);
            // The deviceInfo wrapper is opened and closed only around a non-null DeviceInfo, so
            // the document never holds an empty deviceInfo element.
            if(null != mDeviceInfo){
                //设备信息
                xmlSerializer.startTag(null, TAG_DEVICE_INFO);
                DeviceInfo.setDeviceInfoInTag(xmlSerializer, mDeviceInfo);
                xmlSerializer.endTag(null, TAG_DEVICE_INFO);
            }
            //根节点结束
            xmlSerializer.endTag(null,TAG_REQUESTNAME);
            xmlSerializer.endDocument();
            // Decodes the bytes with the same UTF-8 charset that startDocument declared, so the
            // XML header and the returned string agree.
            content = byteArrayOutputStream.toString("UTF-8");
        } finally {
            // A close failure is only logged by exception class name, so it never replaces the
            // packed content or an exception thrown inside the try block.
            try {
                byteArrayOutputStream.close();
            } catch (IOException e) {
                LogX.e(TAG,e.getClass().getSimpleName(),true);
            }

        }

        return content;
    }

    /**
     * Walks the parser events once. A result start tag sets mResultCode from its resultCode
     * attribute, and each later start tag is read according to that code. With code 0,
     * allowFIDOAuth and credentialIDs are stored. Any other code routes errorCode and errorDesc
     * into the error fields and ignores the success tags.
     */
    @Override
    public void unPack(String strXml) throws XmlPullParserException, IOException {
        XmlPullParser xmlPullParser;
        xmlPullParser = XMLPackUtil.createXmlPullParser(strXml.getBytes("UTF-8"));
        int event = xmlPullParser.getEventType();
        while(XmlPullParser.END_DOCUMENT != event){//判断解析节点是否到xml文件末尾
            String tagName = xmlPullParser.getName();
            switch(event) {
                case XmlPullParser.START_DOCUMENT://文档开始，作前期准备
                    break;
                case XmlPullParser.START_TAG://解析开始节点，获取节点名称
                    if("result".equals(tagName)){
                        mResultCode = NumberUtil.parseIntOrNegative(xmlPullParser.getAttributeValue(null, "resultCode"));
                    }
                    // This check runs on every start tag, including those before the result tag,
                    // so those earlier tags are judged by whatever mResultCode held before
                    // parsing.
                    if (mResultCode == 0) {
                        if (TAG_ALLOW_FIDO_AUTH.equals(tagName)) {
                            // 是否允许FIDO认证
                            mRspAllowFIDOAuth= NumberUtil.parseIntOrNegative(xmlPullParser.nextText());
                        } else if (TAG_CREDENTIALIDS.equals(tagName)) {
                            //下发的FIDO注册信息列表
                            mCredentialIDs = xmlPullParser.nextText();
                        }
                    }else{
                        //解析服务器返回错误码
                        if ("errorCode".equals(tagName)) {
                            mErrorCode = NumberUtil.parseIntOrNegative(xmlPullParser.nextText());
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
            // After nextText the parser already sits on the element's end tag, so this next()
            // moves past it to the following event.
            event = xmlPullParser.next();
        }
    }

}
