/*
 * Collects the service entries inside one named section of the service-list XML. parseServiceList
 * loads a copy from the local data file and a copy from the bundled assets. createParser reads
 * both version values through getXmlVersion and builds a pull parser over whichever copy
 * IpCountryUtil selects. Each service element inside the section then becomes a ServiceModel, and
 * getServiceList calls this for the "more" section.
 */
package com.ixdario.fido.asmapi;

import android.content.Context;
import android.text.TextUtils;

import com.hihonor.hnid.common.util.FileUtil;
import com.hihonor.hnid.common.util.IpCountryUtil;
import com.hihonor.hnid.common.util.XMLPackUtil;
import com.hihonor.hnid.common.util.log.LogX;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * ServiceListParser
 */
public class ServiceListParser {
    /**
     * Get Xml version value by xml internal resource
     *
     * @param context Context
     * @param content xml content
     * @return version
     */
    public String getXmlVersion(Context context, String content) {
        return FileUtil.getxmlVersion(context, content, "honor-service-list");
    }

    /**
     * get more app list content
     *
     * @param context Context
     * @return List<ServiceModel>
     */
    public List<ServiceModel> getServiceList(Context context) {
        return parseServiceList(context, "more");
    }

    /**
     * create xml parser
     *
     * @param context        Context
     * @param localContent   本地内容
     * @param internalRawStr 源内容
     * @return XmlPullParser
     * @throws XmlPullParserException XmlPullParserException
     * @throws IOException            IOException
     */
    public XmlPullParser createParser(Context context, String localContent, String internalRawStr) throws XmlPullParserException, IOException {
        String fileVersion = getXmlVersion(context, localContent);
        String internalVersion = getXmlVersion(context, internalRawStr);
        // When isVersionDataOutOfDate(fileVersion, internalVersion) is true, the asset text is
        // parsed; otherwise the local file text is parsed. Either way the chosen string must be
        // non-null, because getBytes is called on it.
        boolean useInternal = IpCountryUtil.isVersionDataOutOfDate(fileVersion, internalVersion);
        XmlPullParser parser;
        if (useInternal) {
            parser = XMLPackUtil.createXmlPullParser(internalRawStr.getBytes("UTF-8"));
        } else {
            parser = XMLPackUtil.createXmlPullParser(localContent.getBytes("UTF-8"));
        }
        return parser;
    }

    public final List<ServiceModel> parseServiceList(Context context, String tagMore) {
        // A null or empty section name returns null, not an empty list.
        if (TextUtils.isEmpty(tagMore)) {
            return null;
        }
        String localContent = IpCountryUtil.getFromDataFile(context, 3);
        String internalRawStr = IpCountryUtil.getFromAssets(context, 3);
        List<ServiceModel> serviceList = new ArrayList<ServiceModel>();
        try {
            XmlPullParser parser = createParser(context, localContent, internalRawStr);
            int type = parser.getEventType();
            // section is true from the requested tag's start to its first matching end tag, so
            // service elements outside it are skipped; a nested tag with the same name ends the
            // section at its own end tag.
            boolean section = false;
            while (type != XmlPullParser.END_DOCUMENT) {
                String name = parser.getName();
                switch (type) {
                    case XmlPullParser.START_TAG:
                        // 当标签名称与子标签节点相同的时候表示开始
                        if (tagMore.equals(name)) {
                            section = true;
                        }
                        // 当节点是service的时候并且判断是否为指定的父标签下
                        if (section && "service".equals(name)) {
                            // ServiceModel.parse reads from the shared parser, so the loop resumes
                            // wherever parse stopped; a null model is skipped.
                            ServiceModel model = ServiceModel.parse(parser);
                            if (model != null) {
                                serviceList.add(model);
                            }
                        }
                        break;
                    case XmlPullParser.END_TAG:
                        if (tagMore.equals(name)) {
                            section = false;
                        }
                        break;
                    default:
                        break;
                }
                type = parser.next();
            }
        } catch (XmlPullParserException e) {
            // Parse and IO errors are logged only by exception class name, and the services
            // gathered so far are returned, so a broken file gives a partial or empty list instead
            // of an exception.
            LogX.i("AppListeFileHelper", "error = " + e.getClass().getSimpleName(), true);
        } catch (IOException e) {
            LogX.i("AppListeFileHelper", "error = " + e.getClass().getSimpleName(), true);
        }
        return serviceList;
    }
}
