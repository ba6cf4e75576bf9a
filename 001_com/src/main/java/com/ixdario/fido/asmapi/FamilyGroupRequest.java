/*
 * Builds and reads one XML request to the user info server. A subclass passes its operation name
 * and the reply tags it wants, puts its fields into the fields map before pack runs, and reads
 * results or the result bundle after unPack. pack wraps the fields in an "<Operation>Req" root
 * with a fixed version tag. unPack takes the result code from the result tag, then reads either
 * the error tags or the wanted reply tags.
 */
package com.ixdario.fido.asmapi;

import android.content.Context;
import android.os.Bundle;

import com.hihonor.hnid.common.memcache.SiteCountryDataManager;
import com.hihonor.hnid.common.model.http.HttpRequest;
import com.hihonor.hnid.common.util.XMLPackUtil;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlSerializer;

/**
 * A family group request of the user info server (/IDMC/IUserInfoMng/<operation>), packed and
 * read as XML like the other group requests: the fields go out in the order they were put, and
 * the text of the reply tags named by the request comes back in the result bundle under the
 * tag's name.
 */
public abstract class FamilyGroupRequest extends HttpRequest {
    /**
     * Insertion order is kept, so tags go out in the order they were put. Putting an existing key
     * again replaces its value but keeps its first place.
     */
    public final Map<String, String> fields = new LinkedHashMap<>();

    /**
     * Filled by unPack; a wanted tag that appears twice keeps its last text.
     */
    public final Map<String, String> results = new LinkedHashMap<>();

    public final String operation;

    /**
     * With no tags given this is an empty array, and a successful reply then adds nothing to
     * results.
     */
    public final String[] resultTags;

    public FamilyGroupRequest(String operation, String... resultTags) {
        this.operation = operation;
        this.resultTags = resultTags;
    }

    @Override
    public boolean isAccountServerRequest() {
        return false;
    }

    @Override
    public String getHostUrl() {
        // For example, operation "createGroup" gives the site's server address followed by
        // "/IDMC/IUserInfoMng/createGroup".
        return SiteCountryDataManager.getInstance().getServerUrlBySiteID(getGlobalSiteId())
                + "/IDMC/IUserInfoMng/" + operation;
    }

    @Override
    public String getLangCode(Context context) {
        return null;
    }

    @Override
    public boolean isNeedUseSession() {
        return true;
    }

    /**
     * Writes what comes after the fields (nothing unless a request sends more).
     */
    public void packExtra(XmlSerializer serializer) throws IOException {
    }

    @Override
    public String pack() throws IllegalArgumentException, IllegalStateException, IOException {
        // For example, "createGroup" becomes "CreateGroupReq"; an empty operation makes charAt(0)
        // throw.
        String reqTag = Character.toUpperCase(operation.charAt(0)) + operation.substring(1) + "Req";
        try (ByteArrayOutputStream byteStream = new ByteArrayOutputStream()) {
            XmlSerializer serializer = XMLPackUtil.createXmlSerializer(byteStream);
            serializer.startDocument("UTF-8", Boolean.TRUE);
            serializer.startTag(null, reqTag);
            // The version tag always comes first, before any field.
            XMLPackUtil.setTextIntag(serializer, "version", "80500");
            for (Map.Entry<String, String> field : fields.entrySet()) {
                XMLPackUtil.setTextIntag(serializer, field.getKey(), field.getValue());
            }
            // Runs after the fields but before the root tag closes, so a subclass's extra tags
            // stay inside the same root.
            packExtra(serializer);
            serializer.endTag(null, reqTag);
            serializer.endDocument();
            return byteStream.toString("UTF-8");
        }
    }

    @Override
    public void unPack(String responseStr) throws XmlPullParserException, IOException {
        XmlPullParser parser = XMLPackUtil.createXmlPullParser(responseStr.getBytes(StandardCharsets.UTF_8));
        // Walks every parser event up to the end of the document and acts only on start tags.
        for (int event = parser.getEventType(); XmlPullParser.END_DOCUMENT != event; event = parser.next()) {
            if (XmlPullParser.START_TAG != event) {
                continue;
            }
            String tag = parser.getName();
            if ("result".equals(tag)) {
                mResultCode = NumberUtil.parseIntOrNegative(parser.getAttributeValue(null, "resultCode"));
            } else if (mResultCode != 0) {
                if ("errorCode".equals(tag)) {
                    mErrorCode = NumberUtil.parseIntOrNegative(parser.nextText());
                } else if ("errorDesc".equals(tag)) {
                    mErrorDesc = parser.nextText();
                }
            } else {
                // Only tags listed in resultTags are kept; break stops at the first match.
                for (String resultTag : resultTags) {
                    if (resultTag.equals(tag)) {
                        results.put(tag, parser.nextText());
                        break;
                    }
                }
            }
        }
    }

    @Override
    public Bundle getResultBundle() {
        // Starts from the superclass bundle and adds each result string under its tag name,
        // replacing any key of the same name.
        Bundle bundle = super.getResultBundle();
        for (Map.Entry<String, String> result : results.entrySet()) {
            bundle.putString(result.getKey(), result.getValue());
        }
        return bundle;
    }
}
