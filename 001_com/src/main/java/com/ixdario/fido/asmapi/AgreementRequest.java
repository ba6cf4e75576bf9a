/*
 * Packs the agreement ids, the country and the language code into an XML request and parses the
 * reply. Each closed AgrVer element in the reply becomes an AgreementVersion, and getResultBundle
 * exposes the list as "new_agrs". The address and root tag default to getAgreementVersions;
 * setAddress changes both and must be called before pack. Once the result tag gives a non-zero
 * code, the parser reads errorCode and errorDesc instead of versions.
 */
package com.ixdario.fido.asmapi;

import android.content.Context;
import android.os.Bundle;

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

/**
 * Fetches the newest versions of the given agreements for a country (and site), before a
 * registration or an agreement update sends the versions the user accepts. The versions come back
 * as "new_agrs" (AgreementVersion list).
 */
public class AgreementRequest extends HttpRequest {
    private static final String TAG = "AgreementRequest";

    /**
     * This initializer calls getBaseURLHttps when the object is built; setAddress computes it
     * again with the new path.
     */
    private String hostUrl = getBaseURLHttps() + "/IUserInfoMng/getAgreementVersions";

    private String requestTag = "GetAgreementVersionsReq";

    private final String[] agrIds;

    private final String countryCode;

    private ArrayList<AgreementVersion> newVersions;

    public AgreementRequest(Context context, String[] agrIds, int siteId, String countryCode) {
        this(context, agrIds, countryCode);
        // The site id is set after the shared constructor has run.
        setGlobalSiteId(siteId);
    }

    public AgreementRequest(Context context, String[] agrIds, String countryCode) {
        // A null array becomes an empty one, so pack writes an empty agrIDs element. The clone
        // keeps later changes to the caller's array out of the request.
        this.agrIds = agrIds == null ? new String[0] : agrIds.clone();
        this.countryCode = countryCode;
        setIsUIHandlerAllErrCode(true);
    }

    /**
     * For QueryNewAgrsRequest, which asks another address in the same form.
     */
    protected void setAddress(String path, String tag) {
        hostUrl = getBaseURLHttps() + path;
        requestTag = tag;
    }

    @Override
    public String getHostUrl() {
        return hostUrl;
    }

    @Override
    public String getLangCode(Context context) {
        return BaseUtil.getLanguageCode(context);
    }

    @Override
    public Bundle getResultBundle() {
        Bundle bundle = super.getResultBundle();
        // Before unPack runs, newVersions is null, and the bundle then carries null under
        // "new_agrs".
        bundle.putParcelableArrayList("new_agrs", newVersions);
        return bundle;
    }

    @Override
    public String pack() throws IllegalArgumentException, IllegalStateException, IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            XmlSerializer xml = XMLPackUtil.createXmlSerializer(out);
            xml.startDocument("UTF-8", true);
            xml.startTag(null, requestTag);
            XMLPackUtil.setTextIntag(xml, "version", "66200");
            XMLPackUtil.setTextIntag(xml, "countryCode", countryCode);
            xml.startTag(null, "agrIDs");
            for (String id : agrIds) {
                XMLPackUtil.setTextIntag(xml, "id", id);
            }
            xml.endTag(null, "agrIDs");
            // The language code comes from the application context, not from the context given to
            // the constructor.
            XMLPackUtil.setTextIntag(xml, "languageCode", getLangCode(ApplicationContext.getInstance().getContext()));
            xml.endTag(null, requestTag);
            xml.endDocument();
            return out.toString("UTF-8");
        } finally {
            // A failure to close is only logged; the string already packed is still returned.
            try {
                out.close();
            } catch (IOException e) {
                LogX.e(TAG, e.getClass().getSimpleName(), true);
            }
        }
    }

    @Override
    public void unPack(String content) throws XmlPullParserException, IOException {
        // A new list is made on each call, so a reply without AgrVer elements gives an empty list
        // rather than null.
        newVersions = new ArrayList<>();
        AgreementVersion current = null;
        XmlPullParser parser = XMLPackUtil.createXmlPullParser(content.getBytes("UTF-8"));
        for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
            String name = parser.getName();
            // The end tag is checked before the start-tag filter below, so a closing AgrVer adds
            // its version. The null check ignores a stray closing tag.
            if (event == XmlPullParser.END_TAG && "AgrVer".equals(name) && current != null) {
                newVersions.add(current);
                current = null;
            }
            if (event != XmlPullParser.START_TAG) {
                continue;
            }
            // For example, resultCode="1" makes the errorCode and errorDesc tags that follow fill
            // the error fields, and version tags are then ignored.
            if ("result".equals(name)) {
                mResultCode = NumberUtil.parseIntOrNegative(parser.getAttributeValue(null, "resultCode"));
            }
            if (mResultCode != 0) {
                if ("errorCode".equals(name)) {
                    mErrorCode = NumberUtil.parseIntOrNegative(parser.nextText());
                } else if ("errorDesc".equals(name)) {
                    mErrorDesc = parser.nextText();
                }
            } else if ("AgrVer".equals(name)) {
                // An AgrVer that opens while another is still unclosed drops the unclosed one.
                current = new AgreementVersion();
            } else if (current != null) {
                // Tags inside an open AgrVer are handed to getAgrVersInTag by name, which fills
                // the current version. Tags outside any AgrVer are skipped.
                Agreement.getAgrVersInTag(parser, current, name);
            }
        }
    }
}
