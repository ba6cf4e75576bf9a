/*
 * Authorized request that updates one extended-info entry of a user, given an entry ID, a mobile
 * number and an operation type. The constructor stores the values through setters. pack nests id
 * and mobileNum inside an extInfo element of an UpdateUserExtInfoReq document. unPack reads userID
 * and resultData from a successful reply, or errorCode and errorDesc otherwise, and
 * getResultBundle publishes the outcome.
 */
package com.ixdario.fido.asmapi;

import android.content.Context;
import android.os.Bundle;

import com.hihonor.hnid.common.model.http.HttpRequest;
import com.hihonor.hnid.common.util.BaseUtil;
import com.hihonor.hnid.common.util.XMLPackUtil;
import com.hihonor.hnid.common.util.log.LogX;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlSerializer;

public class UpdateUserExtInfoRequest extends HttpRequest {
    public String userId;

    public String operationType;

    public String extInfoId;

    public String mobileNum;

    public String resultData;

    public String processorRsp;

    public Context context;

    /**
     * Field initializers run before the constructor body, so the URL is fixed from
     * getBaseURLHttps() at construction.
     */
    public String updateUrl = getBaseURLHttps() + "/IUserInfoMng/updateUserExtInfo";

    public UpdateUserExtInfoRequest(Context context, String userId, String extInfoId,
                                    String mobileNum, String operationType) {
        setNeedAuthorize(true);
        this.context = context;
        setUserID(userId);
        setOperationType(operationType);
        setExtInfoId(extInfoId);
        setMobileNum(mobileNum);
        // Registers error code 70002029 with the base class through addUIHandlerErrorCode.
        addUIHandlerErrorCode(70002029);
    }

    public void setExtInfoId(String extInfoId) {
        this.extInfoId = extInfoId;
    }

    public void setMobileNum(String mobileNum) {
        this.mobileNum = mobileNum;
    }

    public void setOperationType(String operationType) {
        this.operationType = operationType;
    }

    @Override
    public String getHostUrl() {
        return updateUrl;
    }

    @Override
    public String getLangCode(Context context) {
        return BaseUtil.getLanguageCode(context);
    }

    @Override
    public Bundle getResultBundle() {
        Bundle bundle = super.getResultBundle();
        // After unPack this is the userID from the reply when one was sent, since unPack
        // overwrites the field.
        bundle.putString("userId", getUserID());
        bundle.putString("resultData", resultData);
        bundle.putString("UpdateUserExtInfoProcessorRsp", processorRsp);
        return bundle;
    }

    public final String getUserID() {
        return this.userId;
    }

    @Override
    public String pack() throws IllegalArgumentException, IllegalStateException, IOException {
        ByteArrayOutputStream os = new ByteArrayOutputStream();
        try {
            XmlSerializer serializer = XMLPackUtil.createXmlSerializer(os);
            serializer.startDocument("UTF-8", true);
            serializer.startTag(null, "UpdateUserExtInfoReq");
            XMLPackUtil.setTextIntag(serializer, "version", "60101");
            XMLPackUtil.setTextIntag(serializer, "userID", userId);
            XMLPackUtil.setTextIntag(serializer, "operationType", operationType);
            serializer.startTag(null, "extInfo");
            XMLPackUtil.setTextIntag(serializer, "id", extInfoId);
            XMLPackUtil.setTextIntag(serializer, "mobileNum", mobileNum);
            serializer.endTag(null,"extInfo");
            serializer.endTag(null, "UpdateUserExtInfoReq");
            serializer.endDocument();
            return os.toString("UTF-8");
        } finally {
            try {
                // A close failure is logged by exception class name only, so the packed string is
                // still returned.
                os.close();
            } catch (IOException e) {
                LogX.e("UpdateUserExtraInfoRequest", e.getClass().getSimpleName(), true);
            }
        }
    }

    public final void setUserID(String userId) {
        this.userId = userId;
    }

    @Override
    public void unPack(String xml) throws XmlPullParserException, IOException {
        XmlPullParser parser = XMLPackUtil.createXmlPullParser(xml.getBytes("UTF-8"));
        int eventType = parser.getEventType();
        while (XmlPullParser.END_DOCUMENT != eventType) {
            String curTag = parser.getName();
            switch (eventType) {
                case XmlPullParser.START_TAG:
                    if ("result".equals(curTag)) {
                        mResultCode = NumberUtil.parseIntOrNegative(parser.getAttributeValue(null, "resultCode"));
                    }
                    if (mResultCode == 0) {
                        if ("userID".equals(curTag)) {
                            // Replaces the user ID given to the constructor.
                            userId = parser.nextText();
                        } else if ("resultData".equals(curTag)) {
                            resultData = parser.nextText();
                        }
                    } else {
                        if ("errorCode".equals(curTag)) {
                            mErrorCode = NumberUtil.parseIntOrNegative(parser.nextText());
                            LogX.i("UpdateUserExtraInfoRequest", "mErrorCode :" + mErrorCode, true);
                        } else if ("errorDesc".equals(curTag)) {
                            mErrorDesc = parser.nextText();
                        }
                    }
                    break;
                    default:
                        break;
            }
            eventType = parser.next();
        }
    }
}
