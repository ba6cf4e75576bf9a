/*
 * Collects one app entry (package, action, version and id) from the attributes of a "service" XML
 * tag and checks whether it is complete. parserAppInfoInTag walks each attribute of the current
 * tag and hands it to parserAppInfo, which stores the ones it recognises. isSharingCfgInfoValid
 * then decides whether the entry can be used. The numeric fields hold -1 until a parsable value
 * arrives, and cloneAppInfo returns a separate object with the same four field values.
 */
package com.hihonor.hnid.common.datatype;

import android.text.TextUtils;

import com.hihonor.hnid.common.util.log.LogX;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class SharingCfgAppInfo {
    private static final String ACTION_NAME = "action";
    private static final String ID = "id";
    public static final int INVALID_ID = -1;
    public static final int INVALID_VERSION_CODE = -1;
    private static final String PKG_NAME = "package";
    private static final String TAG = "SharingCfgAppInfo";
    private static final String VERSION = "version";
    private String mActionName;
    /**
     * -1 marks an id or version that is not set or could not be parsed, and isSharingCfgInfoValid
     * rejects it.
     */
    private int mId = -1;
    private String mPkgName;
    private int mVersion = -1;

    /**
     * Compares the attribute name at index with the four known names; any other name is ignored,
     * and a name that appears twice overwrites the earlier value.
     */
    private void parserAppInfo(XmlPullParser xmlPullParser, int index) {
        if (xmlPullParser.getAttributeName(index).equals(PKG_NAME)) {
            this.mPkgName = xmlPullParser.getAttributeValue(index);
        } else if (xmlPullParser.getAttributeName(index).equals(ACTION_NAME)) {
            this.mActionName = xmlPullParser.getAttributeValue(index);
        } else if (xmlPullParser.getAttributeName(index).equals(VERSION)) {
            String versionValue = xmlPullParser.getAttributeValue(index);
            // An empty or absent value leaves mVersion as it was, while text that is not an
            // integer resets it to -1; for example "12" gives 12 and "v2" gives -1.
            if (!TextUtils.isEmpty(versionValue)) {
                try {
                    this.mVersion = Integer.parseInt(versionValue);
                } catch (NumberFormatException unused) {
                    this.mVersion = -1;
                }
            }
        } else if (xmlPullParser.getAttributeName(index).equals(ID)) {
            String idValue = xmlPullParser.getAttributeValue(index);
            // Same rule as for version: empty keeps the current id and unparsable text sets it to
            // -1.
            if (!TextUtils.isEmpty(idValue)) {
                try {
                    this.mId = Integer.parseInt(idValue);
                } catch (NumberFormatException unused2) {
                    this.mId = -1;
                }
            }
        }
    }

    public SharingCfgAppInfo cloneAppInfo() {
        SharingCfgAppInfo sharingCfgAppInfo = new SharingCfgAppInfo();
        sharingCfgAppInfo.mActionName = this.mActionName;
        sharingCfgAppInfo.mId = this.mId;
        sharingCfgAppInfo.mPkgName = this.mPkgName;
        sharingCfgAppInfo.mVersion = this.mVersion;
        return sharingCfgAppInfo;
    }

    public String getActionName() {
        return this.mActionName;
    }

    public int getId() {
        return this.mId;
    }

    public String getPkgName() {
        return this.mPkgName;
    }

    public int getVersion() {
        return this.mVersion;
    }

    /**
     * Needs a non-empty package and action and both version and id different from -1, so an
     * attribute that really was "-1" also counts as invalid. Each failing branch logs before
     * returning false.
     */
    public boolean isSharingCfgInfoValid() {
        if (TextUtils.isEmpty(this.mPkgName) || TextUtils.isEmpty(this.mActionName)) {
            LogX.w(TAG, "isSharingCfgInfoValid pkgName is null or activityName is null", true);
            return false;
        } else if (this.mVersion != -1 && this.mId != -1) {
            return true;
        } else {
            LogX.w(TAG, "isSharingCfgInfoValid version is invalid or mId is invalid", true);
            return false;
        }
    }

    public void parserAppInfoInTag(XmlPullParser xmlPullParser, String tagName) throws XmlPullParserException, IOException {
        int attributeCount;
        // A null parser or tag name is logged and leaves the object unchanged.
        if (xmlPullParser == null || tagName == null) {
            LogX.w(TAG, "parserAppInfoInTag and pullParser is " + xmlPullParser + "nodeName is " + tagName, false);
            return;
        }
        // Only tags named "service" with at least one attribute are read; each index from 0 to
        // count - 1 goes through parserAppInfo in order, so later attributes win over earlier ones
        // with the same name.
        if ("service".equals(tagName) && (attributeCount = xmlPullParser.getAttributeCount()) != 0) {
            for (int i = 0; i < attributeCount; i++) {
                parserAppInfo(xmlPullParser, i);
            }
        }
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder("SharingCfgAppInfo: mId is ");
        builder.append(this.mId);
        builder.append(" mPkgName is ");
        builder.append(this.mPkgName);
        builder.append(" mActionName is ");
        builder.append(this.mActionName);
        builder.append(" mVersion is ");
        builder.append(this.mVersion);
        return builder.toString();
    }
}
