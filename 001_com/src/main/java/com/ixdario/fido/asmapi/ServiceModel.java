/*
 * Holds a package name, activity name, action name and an int flag value read from the attributes
 * of one XML element. parse walks every attribute of the parser's current element and routes the
 * four known names to their setters. When the same attribute appears twice, the later value wins.
 * The flag arrives as text and is converted by setFlags.
 */
package com.ixdario.fido.asmapi;

import android.text.TextUtils;

import com.hihonor.hnid.common.util.log.LogX;

import org.xmlpull.v1.XmlPullParser;

/**
 * FidoServiceModel
 *
 */
public class ServiceModel {
    public String packageName;
    public String activityName;
    public String actionName;
    /**
     * Stays -1 when no flag attribute is given, when its value is empty, or when conversion
     * throws.
     */
    public int flags = -1;

    public String getActionName() {
        return actionName;
    }

    public String getActivityName() {
        return activityName;
    }

    public String getPackageName() {
        return packageName;
    }

    public int getFlags() {
        return flags;
    }

    public void setActionName(String actionName) {
        this.actionName = actionName;
    }

    public void setActivityName(String activityName) {
        this.activityName = activityName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public void setFlags(String flag) {
        try {
            if (!TextUtils.isEmpty(flag)) {
                // Conversion goes through NumberUtil.parseIntOrFallback with 16. Any exception is
                // logged and leaves the previous flags value unchanged.
                this.flags = NumberUtil.parseIntOrFallback(flag, 16);
            }
        } catch (Exception e) {
            LogX.i("ServiceModel", "translate fail", true);
        }
    }

    public static ServiceModel parse(XmlPullParser parser) {

        // A null parser or an element without attributes yields null instead of an empty model.
        if (parser == null || parser.getAttributeCount() <= 0) {
            return null;
        }

        ServiceModel model = new ServiceModel();
        for (int i = 0; i < parser.getAttributeCount(); i++) {
            String name = parser.getAttributeName(i);
            String value = parser.getAttributeValue(i);
            // Attribute names other than package, activity, action and flag are ignored.
            if ("package".equals(name)) {
                model.setPackageName(value);
            } else if ("activity".equals(name)) {
                model.setActivityName(value);
            } else if ("action".equals(name)) {
                model.setActionName(value);
            } else if ("flag".equals(name)) {
                model.setFlags(value);
            }
        }
        return model;
    }
}
