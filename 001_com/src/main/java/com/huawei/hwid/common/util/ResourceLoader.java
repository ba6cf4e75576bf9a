/*
 * Looks up a resource id by type and name in the context's package, returning 0 when it cannot be
 * found. It first asks Resources.getIdentifier and, only if that gives 0, reads the static field
 * of the package's generated R inner class by reflection; the bool and xml helpers just fix the
 * type argument.
 */
package com.huawei.hwid.common.util;

import android.content.Context;

import com.huawei.hwid.common.util.log.LogX;

import java.lang.reflect.Field;

public class ResourceLoader {
    public static final String TAG = "ResourceLoader";

    public static int loadResourceId(Context context, String resourceType, String resourceName) {
        int resourceId = 0;
        try {
            // getIdentifier returns 0 for an unknown name, which is what triggers the fallback
            // below.
            resourceId = context.getResources().getIdentifier(resourceName, resourceType, context.getPackageName());
            if (resourceId == 0) {
                // fall back to reading the generated R class by reflection
                Field field = Class.forName(context.getPackageName() + ".R$" + resourceType).getField(resourceName);
                // The field is static, so the object passed to get is ignored; the value's text
                // form is parsed back into an int.
                resourceId = Integer.parseInt(field.get(field.getName()).toString());
                if (resourceId == 0) {
                    LogX.w(TAG, "resourceId == 0 " + resourceName, true);
                }
            }
        } catch (ClassNotFoundException e) {
            LogX.w(TAG, "ClassNotFoundException --resourceName=" + resourceName, true);
        } catch (NumberFormatException e) {
            LogX.w(TAG, "NumberException --resourceName=" + resourceName, true);
        } catch (LinkageError | IllegalArgumentException | IllegalAccessException e) {
            LogX.w(TAG, "LinkageError --resourceName=" + resourceName, true);
        } catch (Exception e) {
            LogX.w(TAG, "LinkageError --resourceName=" + resourceName, true);
        }
        // Any failure caught above, such as a missing R class or field or a null context, leaves
        // the id at 0, so callers see 0 for both not found and error.
        return resourceId;
    }

    public static int loadBoolResourceId(Context context, String resourceName) {
        return loadResourceId(context, "bool", resourceName);
    }

    public static int loadXmlResourceId(Context context, String resourceName) {
        return loadResourceId(context, "xml", resourceName);
    }
}
