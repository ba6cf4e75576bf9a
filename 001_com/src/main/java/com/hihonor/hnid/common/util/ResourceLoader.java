/*
 * Resolves a resource ID by name within the calling app's own package. It tries
 * Resources.getIdentifier first and, if that gives 0, reads the generated R inner class by
 * reflection. The public wrappers fix the resource type to bool or xml. Any failure is logged and
 * yields 0.
 */
package com.hihonor.hnid.common.util;

import android.content.Context;

import com.hihonor.hnid.common.util.log.LogX;

import java.lang.reflect.Field;

public class ResourceLoader {
    private static final String TAG = "ResourceLoader";

    private static int loadResourceId(Context c, String resourceType, String resourceName) {
        int resourceId = 0;
        try {
            resourceId = c.getResources().getIdentifier(resourceName, resourceType, c.getPackageName());
            if (resourceId == 0) {
                // Builds a class name like <package>.R$bool from the context's package name. If
                // the R class lives under another name, this throws ClassNotFoundException and the
                // result stays 0.
                Class<?> rCls = Class.forName(c.getPackageName() + ".R$" + resourceType);
                Field field = rCls.getField(resourceName);
                // The field is read through its string form and parsed back to an int, so a
                // non-numeric value ends in NumberFormatException.
                resourceId = Integer.parseInt(field.get(field.getName()).toString());
                if (resourceId == 0) {
                    LogX.w(TAG, "resourceId == 0 " + resourceName, true);
                }
            }
        } catch (ClassNotFoundException exception) {
            LogX.w(TAG, "ClassNotFoundException --resourceName=" + resourceName, true);
        } catch (NumberFormatException exception) {
            LogX.w(TAG, "NumberException --resourceName=" + resourceName, true);
        } catch (LinkageError | IllegalArgumentException | IllegalAccessException exception) {
            LogX.w(TAG, "LinkageError --resourceName=" + resourceName, true);
        } catch (Exception exception) {
            LogX.w(TAG, "LinkageError --resourceName=" + resourceName, true);
        }
        // Callers must treat 0 as not found, the same way getIdentifier reports a missing name.
        return resourceId;
    }

    public static int loadBoolResourceId(Context c, String resourceName) {
        return loadResourceId(c, "bool", resourceName);
    }

    public static int loadXmlResourceId(Context c, String resourceName) {
        return loadResourceId(c, "xml", resourceName);
    }
}
