/*
 * Builds and parses the XML exchange for a request that binds a third-party account to a user. The
 * constructor fixes the target URL and client type. pack serializes the fields of the held
 * BindThirdAccInfo into a BindThird2AcctReq document. unPack reads the reply into the inherited
 * result code, error code and error description, and getResultBundle adds the bound account name
 * and type to the base class's bundle. bindInfo is used by pack, unPack and getResultBundle, so it
 * must be set and non-null before any of them run.
 */
package com.ixdario.fido.asmapi;

import android.content.Context;
import android.os.Bundle;

import com.hihonor.hnid.common.constant.HnAccountConstants;
import com.hihonor.hnid.common.model.http.HttpRequest;
import com.hihonor.hnid.common.util.AppInfoUtil;
import com.hihonor.hnid.common.util.BaseUtil;
import com.hihonor.hnid.common.util.XMLPackUtil;
import com.hihonor.hnid.common.util.log.LogX;
import com.hihonor.hnid.core.datatype.BindThirdAccInfo;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlSerializer;

public class BindThirdAcctRequest extends HttpRequest
{
    /**
     * Source of every per-account value; pack, unPack and getResultBundle all dereference it with
     * no null check.
     */
    public BindThirdAccInfo bindInfo;
    public String clientType;
    public String bindUrl;
    public BindThirdAcctRequest(Context context, BindThirdAccInfo bindThree)
    {
        // Resolved once here, so later pack calls send the client type from construction time
        // rather than a fresh one.
        clientType = AppInfoUtil.getAppClientType(context, HnAccountConstants.HONOR_ACCOUNT_TYPE);
        bindInfo = bindThree;
        bindUrl = getBaseURLHttps() + "/IUserInfoMng/bindThird2Acct";
        addUIHandlerErrorCode(70002002);
        addUIHandlerErrorCode(70002077);
    }

    @Override
    public String getHostUrl()
    {
        return bindUrl;
    }

    @Override
    public String getLangCode(Context context)
    {
        return BaseUtil.getLanguageCode(context);
    }

    @Override
    public Bundle getResultBundle()
    {
        Bundle bundle = super.getResultBundle();
        bundle.putString("userName",bindInfo.getUserAccount());
        bundle.putString("accountType",bindInfo.getAccountType());
        return bundle;
    }

    @Override
    public String pack() throws IllegalArgumentException, IllegalStateException, IOException
    {
        String packedXml;
        ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
        try
        {
            XmlSerializer xmlSerializer = XMLPackUtil.createXmlSerializer(outputStream);
            xmlSerializer.startDocument("UTF-8", Boolean.TRUE);
            xmlSerializer.startTag(null, "BindThird2AcctReq");
            // The version is a fixed literal; every other tag except reqClientType takes its value
            // from bindInfo.
            XMLPackUtil.setTextIntag(xmlSerializer, "version", "60101");
            XMLPackUtil.setTextIntag(xmlSerializer, "userID", bindInfo.getUserId());
            XMLPackUtil.setTextIntag(xmlSerializer, "reqClientType", clientType);
            XMLPackUtil.setTextIntag(xmlSerializer, "accountType", bindInfo.getAccountType());
            XMLPackUtil.setTextIntag(xmlSerializer, "userAccount", bindInfo.getUserAccount());
            XMLPackUtil.setTextIntag(xmlSerializer, "password", bindInfo.getPassword());
            XMLPackUtil.setTextIntag(xmlSerializer, "thirdAccessToken", bindInfo.getThirdAccessToken());
            XMLPackUtil.setTextIntag(xmlSerializer, "accessTokenSecret", bindInfo.getAccessTokenSecret());
            XMLPackUtil.setTextIntag(xmlSerializer, "thirdOpenID", bindInfo.getThirdOpenID());
            XMLPackUtil.setTextIntag(xmlSerializer, "appID", bindInfo.getAppID());
            // endDocument closes any still-open start tags, including BindThird2AcctReq, and
            // flushes the serializer, so the stream holds the whole document before it is decoded.
            xmlSerializer.endDocument();
            packedXml = outputStream.toString("UTF-8");
        }
        finally
        {
            // Close failures are caught and logged by class name only, so they never mask an
            // exception thrown while building the XML.
            try
            {
                outputStream.close();
            }
            catch (IOException e)
            {
                LogX.e("BindThirdAcctRequest", e.getClass().getSimpleName(), true);
            }
        }
        return packedXml;
    }

    @Override
    public void unPack(String xml) throws XmlPullParserException, IOException
    {
        XmlPullParser parser = XMLPackUtil.createXmlPullParser(xml.getBytes("UTF-8"));
        // The loop stops at END_DOCUMENT; only START_TAG events are inspected.
        for (int eventType = parser.getEventType(); XmlPullParser.END_DOCUMENT != eventType; eventType = parser.next())
        {
            String name = parser.getName();
            if (eventType == XmlPullParser.START_TAG)
            {
                if ("result".equals(name))
                {
                    // Parsed each time a result tag appears; the branch below is chosen afresh for
                    // every start tag, so the result tag must come before userID or the error tags
                    // to steer them.
                    mResultCode = NumberUtil.parseIntOrNegative(parser.getAttributeValue(null, "resultCode"));
                }
                if (mResultCode == 0)
                {
                    if ("userID".equals(name))
                    {
                        // the returned user id must match the requested one
                        if (!bindInfo.getUserId().equals(parser.nextText()))
                        {
                            // 0x1001 is 4097; being nonzero, it also sends any later tags onto the
                            // errorCode and errorDesc branches.
                            mResultCode = 0x1001;
                        }
                    }
                }
                else if ("errorCode".equals(name))
                {
                    mErrorCode = NumberUtil.parseIntOrNegative(parser.nextText());
                }
                else if ("errorDesc".equals(name))
                {
                    mErrorDesc = parser.nextText();
                }
            }
        }
    }
}
