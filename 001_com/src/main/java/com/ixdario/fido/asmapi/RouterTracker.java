/*
 * Counts calls for each pair of calling package and called interface, and stores the counts as a
 * JSON array through MmsRouterUtil. Nothing is recorded when Features.isOverSeaVersion() is true.
 * When no package is given, it is taken from the current Binder caller, so tracking has to run
 * inside the incoming IPC call to name the right caller.
 */
package com.ixdario.fido.asmapi;

import android.content.Context;
import android.os.Binder;
import android.text.TextUtils;

import com.hihonor.cloudservice.hutils.ProcessUtil;
import com.hihonor.hnid.common.util.log.LogX;
import com.hihonor.hnid.common.vermanager.Features;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RouterTracker {
    public static void trackRouter(Context context, String callingInterface) {
        trackRouterCall(context, callingInterface, "");
    }

    /**
     * Uses the uid of the Binder caller, which is this process's own uid outside a transaction. A
     * uid shared by several packages is resolved to the caller's process name by pid instead. A
     * null context or no packages gives an empty string.
     */
    public static String getCallingPackageName(Context context) {
        String packageName = "";
        if (context == null) {
            return packageName;
        }
        String[] packages = context.getPackageManager().getPackagesForUid(Binder.getCallingUid());
        if (packages != null) {
            if (packages.length == 1) {
                packageName = packages[0];
            } else {
                packageName = ProcessUtil.getProcessNameByPid(context, Binder.getCallingPid());
            }
        }
        LogX.i("MMSRouterHelper", "callpackageName = " + packageName, true);
        return packageName;
    }

    public static void trackRouterCall(Context context, String callingInterface, String callingPackage) {
        if (Features.isOverSeaVersion()) {
            return;
        }
        if (TextUtils.isEmpty(callingPackage)) {
            callingPackage = getCallingPackageName(context);
        }
        // Unless both a package and an interface are known, the call is logged and nothing is
        // stored.
        if (TextUtils.isEmpty(callingPackage) || TextUtils.isEmpty(callingInterface)) {
            LogX.i("MMSRouterHelper", "trackerRouter info = null", true);
            return;
        }
        JSONArray jsonArray = null;
        try {
            String jsonStr = MmsRouterUtil.getRouteStatistics();
            if (TextUtils.isEmpty(jsonStr)) {
                jsonArray = new JSONArray();
                JSONObject item = new JSONObject();
                item.put("callingPackage", callingPackage);
                item.put("callingInterface", callingInterface);
                item.put("times", 1);
                jsonArray.put(item);
            } else {
                // Example: with stored [{a, x, 2}], a call from a to x raises times to 3, while a
                // call from a to y appends {a, y, 1}; only the first matching entry is updated.
                boolean isExist = false;
                jsonArray = new JSONArray(jsonStr);
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject entry = jsonArray.getJSONObject(i);
                    String callPackage = entry.optString("callingPackage");
                    String callIface = entry.optString("callingInterface");
                    if (callPackage.equals(callingPackage) && callIface.equals(callingInterface)) {
                        // A stored entry without times counts as 0, so after this call it becomes
                        // 1.
                        int times = entry.optInt("times", 0);
                        times++;
                        entry.put("times", times);
                        isExist = true;
                        break;
                    }
                }
                if (!isExist) {
                    JSONObject item = new JSONObject();
                    item.put("callingPackage", callingPackage);
                    item.put("callingInterface", callingInterface);
                    item.put("times", 1);
                    jsonArray.put(item);
                }
            }
        } catch (JSONException exception) {
            // If the stored text is not valid JSON, the array stays null, so the stored statistics
            // are left unchanged.
            LogX.i("MMSRouterHelper", "trackerRouter Exception : " + exception.getMessage(), true);
        } finally {
            // whatever was collected so far is stored, also when an error occurred
            if (jsonArray != null && jsonArray.length() > 0) {
                MmsRouterUtil.setRouteStatistics(jsonArray.toString());
            }
        }
    }
}
