/*
 * Sends one XML getResource call to the account server and reads its XML answer. pack writes the
 * request body from the fields fixed in the constructor. unPack fills the result code, the error
 * fields and the resource fields from the answer. getResultBundle hands the resource fields on
 * together with the base class's results. The address is the base HTTPS URL plus an interface
 * path, which setHostUrl can replace before sending.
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

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlSerializer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

/**
 * Asks the account server for one resource by its id ("CloudTime", "acctCenter", "loginFailedRetryAfter", a
 * signature list, ...). The answer's content and version reach the callback as "ResourceContent" and
 * "ResourceVer".
 */
public class GetResourceRequest extends HttpRequest {
    private static final String TAG = "GetResourceRequest";

    private static final String INTERFACE = "/IUserInfoMng/getResource";

    private final String mResourceId;

    private final String mResourceVer;

    private final String mLanguageCode;

    private String mResourceContent;

    private String mResultResourceVer;

    /**
     * Starts as the getResource path. getHostUrl reads it at call time, so setHostUrl must be
     * called before the address is taken.
     */
    private String mInterface = INTERFACE;

    /**
     * @param languageCode the language of the resource; the device's when null
     */
    public GetResourceRequest(Context context, String resourceId, String languageCode) {
        this(context, resourceId, null, languageCode);
    }

    /**
     * @param resourceVer the version of the resource held already (the server answers newer content only)
     */
    public GetResourceRequest(Context context, String resourceId, String resourceVer, String languageCode) {
        mResourceId = resourceId;
        mResourceVer = resourceVer;
        // The device language is used only when languageCode is null or empty and a context is
        // given. With no context, an empty code stays as passed.
        mLanguageCode = TextUtils.isEmpty(languageCode) && context != null ? getLangCode(context) : languageCode;
    }

    @Override
    public String getHostUrl() {
        return getBaseURLHttps() + mInterface;
    }

    /**
     * The interface path on the account server that the request goes to.
     */
    public void setHostUrl(String interfacePath) {
        mInterface = interfacePath;
    }

    @Override
    public String getLangCode(Context context) {
        return BaseUtil.getLanguageCode(context);
    }

    @Override
    public String pack() throws IllegalArgumentException, IllegalStateException, IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        XmlSerializer serializer = XMLPackUtil.createFastXmlSerializer(out);
        serializer.startDocument("UTF-8", true);
        serializer.startTag(null, "GetResourceReq");
        XMLPackUtil.setTextIntag(serializer, TAG_VERSION, INTERFACE_VERSION);
        XMLPackUtil.setTextIntag(serializer, "resourceID", mResourceId);
        // The resourceVer tag is left out for a null or empty version, so the request then names
        // no held version.
        if (!TextUtils.isEmpty(mResourceVer)) {
            XMLPackUtil.setTextIntag(serializer, "resourceVer", mResourceVer);
        }
        XMLPackUtil.setTextIntag(serializer, TAG_LANGUAGE_CODE, mLanguageCode);
        serializer.endTag(null, "GetResourceReq");
        serializer.endDocument();
        // The serializer wrote UTF-8 into out, so the bytes are decoded with the same charset.
        return out.toString("UTF-8");
    }

    @Override
    public void unPack(String content) throws XmlPullParserException, IOException {
        XmlPullParser parser = XMLPackUtil.createXmlPullParser(content.getBytes("UTF-8"));
        // Walks every event of the answer but acts only on start tags.
        for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
            if (event != XmlPullParser.START_TAG) {
                continue;
            }
            String name = parser.getName();
            if (TAG_RESULT.equals(name)) {
                mResultCode = CommonUtil.paseInt(parser.getAttributeValue(null, TAG_RESULT_CODE));
            } else if (mResultCode == 0) {
                if ("resourceContent".equals(name)) {
                    mResourceContent = parser.nextText();
                } else if ("resourceVer".equals(name)) {
                    mResultResourceVer = parser.nextText();
                }
            } else if (TAG_ERROR_CODE.equals(name)) {
                mErrorCode = CommonUtil.paseInt(parser.nextText());
            } else if (TAG_ERROR_DESC.equals(name)) {
                mErrorDesc = parser.nextText();
            }
        }
        LogX.i(TAG, "unPack resultCode " + mResultCode, true);
    }

    @Override
    public Bundle getResultBundle() {
        // Either resource value is null when the answer carried no such tag or when unPack skipped
        // it because the result code was not 0.
        Bundle bundle = super.getResultBundle();
        bundle.putString("ResourceContent", mResourceContent);
        bundle.putString("ResourceVer", mResultResourceVer);
        return bundle;
    }
}
