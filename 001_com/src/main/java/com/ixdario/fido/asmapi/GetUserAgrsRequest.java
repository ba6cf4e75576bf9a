/*
 * Asks for a user's agreements in XML and parses the reply into two lists: agreements and new
 * agreement versions. pack writes a GetUserAgrsReq document with a fixed version, the user ID and
 * the context's language code. unPack walks the reply with a pull parser. Start tags go to
 * parseTag, which opens lists and fills the current Agreement or AgreementVersion, while end tags
 * append the finished item or close its section. The section flags and current items are fields,
 * so they carry state between the two methods during one parse.
 */
package com.ixdario.fido.asmapi;

import android.content.Context;
import android.os.Bundle;

import com.hihonor.hnid.common.constant.HnAccountConstants;
import com.hihonor.hnid.common.context.ApplicationContext;
import com.hihonor.hnid.common.datatype.Agreement;
import com.hihonor.hnid.common.datatype.AgreementVersion;
import com.hihonor.hnid.common.model.http.HttpRequest;
import com.hihonor.hnid.common.util.BaseUtil;
import com.hihonor.hnid.common.util.XMLPackUtil;
import com.hihonor.hnid.common.util.log.LogX;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlSerializer;

public class GetUserAgrsRequest extends HttpRequest
{
    public ArrayList<Agreement> userAgreements;

    public ArrayList<AgreementVersion> newVersions;

    public int eventType = 0;

    public boolean inUserAgrs = false;

    public boolean inNewVers = false;

    public Agreement currentAgreement = null;

    public AgreementVersion currentAgreementVersion = null;

    /**
     * Built once when the object is created, from the base HTTPS URL at that moment.
     */
    public String hostUrl = getBaseURLHttps() + "/IUserInfoMng/getUserAgrs";

    public String userId;

    /**
     * Keeps only non-null versions whose ID appears in AGREE_VALID_ID_LIST, in their original
     * order; a null list comes back as null rather than empty. Given three entries, one null, one
     * with a listed ID and one without, the result holds just the listed one.
     */
    public final ArrayList<AgreementVersion> filterValidVersions(ArrayList<AgreementVersion> src)
    {
        if (src == null) {
            return src;
        }
        ArrayList<AgreementVersion> validVersions = new ArrayList<AgreementVersion>();
        for (AgreementVersion version : src) {
            if (version != null)
            {
                String id = version.getId();
                if(HnAccountConstants.AGREE_VALID_ID_LIST.contains(id)) {
                    validVersions.add(version);
                }
            }
        }
        return validVersions;
    }

    /**
     * Same rule as filterValidVersions, applied to agreements.
     */
    public final ArrayList<Agreement> filterValidAgreements(ArrayList<Agreement> src)
    {
        if (src == null) {
            return src;
        }
        ArrayList<Agreement> validAgreements = new ArrayList<Agreement>();
        for (Agreement agreement : src) {
            if (agreement != null)
            {
                String id = agreement.getId();
                if(HnAccountConstants.AGREE_VALID_ID_LIST.contains(id)) {
                    validAgreements.add(agreement);
                }
            }
        }
        return validAgreements;
    }

    public GetUserAgrsRequest(String userid) {
        userId = userid;
        setNeedAuthorize(true);
    }

    @Override
    public Bundle getResultBundle() {
        Bundle resultBundle = super.getResultBundle();
        // Filtering runs on each call, so the stored lists keep every parsed entry.
        resultBundle.putParcelableArrayList("new_agrs", filterValidVersions(newVersions));
        resultBundle.putParcelableArrayList("useragrs", filterValidAgreements(userAgreements));
        return resultBundle;
    }

    @Override
    public String getHostUrl() {
        return hostUrl;
    }

    public final void parseTag(String tag, XmlPullParser parser)
            throws XmlPullParserException, IOException
    {
        // Content tags are read only while the result code is 0; otherwise only errorCode and
        // errorDesc are taken.
        if (mResultCode == 0)
        {
            // Order matters here. Agr is tested before inUserAgrs, so an Agr start tag inside
            // userAgrs begins a new Agreement, and every other tag in that section goes to
            // getAgrInTag. Because inUserAgrs is tested before newVers and AgrVer, those two tags
            // are recognised only outside userAgrs.
            if ("userID".equals(tag))
                userId = parser.nextText();
            else if ("userAgrs".equals(tag))
            {
                inUserAgrs = true;
                userAgreements = new ArrayList<Agreement>();
            }
            else if ("Agr".equals(tag)) {
                currentAgreement = new Agreement();
            }
            else if (inUserAgrs)
                Agreement.getAgrInTag(parser, currentAgreement, tag);
            else if ("newVers".equals(tag))
            {
                inNewVers = true;
                newVersions = new ArrayList<AgreementVersion>();
            }
            else if ("AgrVer".equals(tag)) {
                currentAgreementVersion = new AgreementVersion();
            }
            else if (inNewVers)
                Agreement.getAgrVersInTag(parser, currentAgreementVersion, tag);
        }
        else {
            if ("errorCode".equals(tag)) {
                mErrorCode = NumberUtil.parseIntOrNegative(parser.nextText());
            } else {
                if ("errorDesc".equals(tag))
                    mErrorDesc = parser.nextText();
            }
        }
    }

    @Override
    public String getLangCode(Context context)
    {
        return BaseUtil.getLanguageCode(context);
    }

    @Override
    public String pack() throws IllegalArgumentException,
            IllegalStateException, IOException
    {
        String result = null;
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        try {
            XmlSerializer xmlSerializer = XMLPackUtil.createXmlSerializer(bos);
            xmlSerializer.startDocument("UTF-8",true);
            xmlSerializer.startTag(null, "GetUserAgrsReq");
            XMLPackUtil.setTextIntag(xmlSerializer, "version", "60101");
            XMLPackUtil.setTextIntag(xmlSerializer, "userID", userId);
            // The language code comes from the application context, not from a caller.
            XMLPackUtil.setTextIntag(xmlSerializer, "languageCode", getLangCode(ApplicationContext.getInstance().getContext()));
            xmlSerializer.endTag(null, "GetUserAgrsReq");
            xmlSerializer.endDocument();
            // Decoded as UTF-8 to match the encoding declared in startDocument; if serialization
            // throws, the exception propagates after the stream is closed.
            result = bos.toString("UTF-8");
        } finally {
            try {
                bos.close();
            } catch (IOException e) {
                LogX.e("GetUserAgrsRequest", e.getClass().getSimpleName(), true);
            }
        }

        return result;
    }

    @Override
    public void unPack(String packString)
            throws XmlPullParserException, IOException
    {
        XmlPullParser parser = XMLPackUtil
                .createXmlPullParser(packString.getBytes("UTF-8"));
        // Flags and current items are reset so a second unPack on the same object starts clean;
        // the lists are replaced only when their start tags appear.
        eventType = parser.getEventType();
        inUserAgrs = false;
        inNewVers = false;
        currentAgreement = null;
        currentAgreementVersion = null;
        while (XmlPullParser.END_DOCUMENT != eventType)
        {
            String name = parser.getName();
            switch (eventType)
            {
                case XmlPullParser.START_TAG:
                    // The result code is read from the "result" start tag before parseTag runs, so
                    // parseTag sees it for this tag and every later one.
                    if ("result".equals(name))
                        mResultCode = NumberUtil.parseIntOrNegative(parser.getAttributeValue(null, "resultCode"));
                    parseTag(name, parser);
                    break;
                case XmlPullParser.END_TAG:
                    // Appending uses the list created by the matching userAgrs or newVers start
                    // tag, and adds the item most recently begun by Agr or AgrVer.
                    if ("Agr".equals(name))
                        userAgreements.add(currentAgreement);
                    else if ("userAgrs".equals(name))
                        inUserAgrs = false;
                    else if ("AgrVer".equals(name))
                        newVersions.add(currentAgreementVersion);
                    else if ("newVers".equals(name)) {
                        inNewVers = false;
                    }
                    break;
            }
            eventType = parser.next();
        }
    }
}
