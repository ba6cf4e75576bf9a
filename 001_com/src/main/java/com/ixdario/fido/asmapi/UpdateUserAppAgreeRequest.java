/*
 * HTTP request that updates a user's app-agreement record. The constructor fixes the endpoint
 * under the HTTPS base URL and stores the user id, password, service country code, agreement data,
 * bind-card flag and a GDPR united id taken from the terminal. pack serialises these into an
 * UpdateUserAppAgrReq XML document and leaves out optional fields that are null. unPack reads the
 * reply's result code, then either the returned user id or the error code and description, into
 * the inherited result fields. getResultBundle adds the service country code to the parent's
 * bundle.
 */
package com.ixdario.fido.asmapi;

import android.content.Context;
import android.os.Bundle;

import com.hihonor.hnid.common.context.ApplicationContext;
import com.hihonor.hnid.common.model.http.HttpRequest;
import com.hihonor.hnid.common.util.BaseUtil;
import com.hihonor.hnid.common.util.TerminalInfo;
import com.hihonor.hnid.common.util.XMLPackUtil;
import com.hihonor.hnid.common.util.log.LogX;
import com.hihonor.hnid.core.datatype.AppAgree;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlSerializer;

public class UpdateUserAppAgreeRequest extends HttpRequest{
    public String hostUrl;
    
    public String userID;
    
    public String password;
    
    public String countryCode;
    
    public String gdprUnitedId;
    
    public AppAgree appAgree;
    
    /**
     * Written as the ifBindCard element, as a decimal string, in every packed request.
     */
    public int bindCardFlag = 0;
    
    /**
     * 构造方法
     * 
     * @param mContext 用户上下文信息
     * @param mUserID 用户ID
     * @param password password
     * @param mCountryCode 服务国家码
     * @param agree 更新保存的数据
     * @param isAuth 是否绑卡
     */
    public UpdateUserAppAgreeRequest(Context mContext, String mUserID,
        String password, String mCountryCode, AppAgree agree, int isAuth)
    {
        // The endpoint is built once, from the base URL the parent reports at construction time.
        hostUrl = getBaseURLHttps() + "/IUserInfoMng/updateUserAppAgr";
        this.userID = mUserID;
        this.password = password;
        this.countryCode = mCountryCode;
        // Read once here and later passed to AppAgree.writeToXml while packing.
        gdprUnitedId = TerminalInfo.getGdprUnitedId(mContext);
        this.bindCardFlag = isAuth;
        // A null agree leaves appAgree null, so pack omits the whole userAppAgree element.
        if (agree != null)
        {
            this.appAgree = agree;
        }
    }
    
    @Override
    public String getHostUrl() {
        return hostUrl;
    }
    
    @Override
    public String getLangCode(Context paramContext) {
        return BaseUtil.getLanguageCode(paramContext);
    }
    
    @Override
    public Bundle getResultBundle() {
        // Adds serviceCountryCode to the parent's bundle; the value is null if the constructor got
        // no country code.
        Bundle resultBundle = super.getResultBundle();
        resultBundle.putString("serviceCountryCode", countryCode);
        return resultBundle;
    }
    
    @Override
    public String pack() throws IllegalArgumentException, IllegalStateException,
        IOException {
        // The in-memory stream collects the XML; the finally block closes it even when serialising
        // throws, and a failed close logs only the exception's class name.
        ByteArrayOutputStream outStream = new ByteArrayOutputStream();
        
        try {
            XmlSerializer xmlSerializer = XMLPackUtil
                    .createXmlSerializer(outStream);
            // The document is declared standalone and UTF-8, matching the UTF-8 decoding in the
            // return below.
            xmlSerializer.startDocument("UTF-8", Boolean.valueOf(true));
            xmlSerializer.startTag(null, "UpdateUserAppAgrReq");
            
            // version, userID and languageCode are written on every call; the language code comes
            // from the application context, not from the context given to the constructor.
            XMLPackUtil.setTextIntag(xmlSerializer, "version",
                    "60101");
            XMLPackUtil.setTextIntag(xmlSerializer, "userID", this.userID);
            XMLPackUtil.setTextIntag(xmlSerializer, "languageCode",
                    getLangCode(ApplicationContext.getInstance().getContext()));
            // password and srvNationalCode are written only when non-null.
            if (this.password != null)
            {
                XMLPackUtil.setTextIntag(xmlSerializer, "password",
                        this.password);
            }
            if (this.countryCode != null)
            {
                XMLPackUtil.setTextIntag(xmlSerializer, "srvNationalCode",
                        this.countryCode);
            }
            if (appAgree != null)
            {
                // The agreement's own elements come from AppAgree.writeToXml, nested inside
                // userAppAgree and given the GDPR united id.
                xmlSerializer.startTag(null, "userAppAgree");
                this.appAgree.writeToXml(xmlSerializer, gdprUnitedId);
                xmlSerializer.endTag(null, "userAppAgree");
            }
            // Written last, so the element order is version, userID, languageCode, password,
            // srvNationalCode, userAppAgree, ifBindCard, with any null optional elements left out.
            XMLPackUtil.setTextIntag(xmlSerializer, "ifBindCard",
                String.valueOf(bindCardFlag));
            
            xmlSerializer.endTag(null, "UpdateUserAppAgrReq");
            xmlSerializer.endDocument();
            return outStream.toString("UTF-8");

        } finally {
            try
            {
                outStream.close();
            } catch (IOException e)
            {
                LogX.e("UpdateUserAppAgrRequest", e
                        .getClass().getSimpleName(), true);
            }
        }
    }
    
    @Override
    public void unPack(String response) throws XmlPullParserException,
        IOException {
        // The response string is encoded back to UTF-8 bytes for the pull parser.
        XmlPullParser xmlPullParser = XMLPackUtil
                .createXmlPullParser(response.getBytes("UTF-8"));
        
        int eventType = xmlPullParser.getEventType();
        
        while (eventType != XmlPullParser.END_DOCUMENT) {
            
            // getName is null for non-tag events; the constant-first equals checks below therefore
            // never throw on it.
            String tagname = xmlPullParser.getName();
            
            switch (eventType) {
                case XmlPullParser.START_TAG:
                    
                    if ("result".equals(tagname)) {
                        // Only the result element's resultCode attribute sets mResultCode; later
                        // tags are read against that value.
                        String paramStr = xmlPullParser.getAttributeValue(null, "resultCode");
                        mResultCode = NumberUtil.parseIntOrNegative(paramStr);
                    }
                    // Tags are handled in document order against mResultCode's current value:
                    // after a result of 0 the userID element replaces the stored user id, and
                    // after any other code errorCode and errorDesc fill the error fields.
                    if (mResultCode == 0) {
                        if ("userID".equals(tagname)) {
                            // nextText moves the parser to the element's end tag, so the next call
                            // below steps past that end tag.
                            userID = xmlPullParser.nextText();
                        }
                        
                    } else {
                        if ("errorCode".equals(tagname)) {
                            String errCodeStr = xmlPullParser.nextText();
                            mErrorCode = NumberUtil.parseIntOrNegative(errCodeStr);
                            
                        } else if ("errorDesc".equals(tagname)) {
                            mErrorDesc = xmlPullParser.nextText();
                        }
                    }
                    
                    break;
                
                case XmlPullParser.END_TAG:
                    break;
                case XmlPullParser.TEXT:
                    break;
                default:
                    break;
                
            }
            eventType = xmlPullParser.next();
        }
    }
}
