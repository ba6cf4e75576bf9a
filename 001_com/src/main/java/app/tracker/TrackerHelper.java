/*
 * Builds flat string maps describing plugin exceptions, installs, loads, updates, downloads,
 * tasks, update checks, installed plugins, plugin states, router calls and a switch state. Each
 * map goes to RePlugin.getConfig().o().c together with a fixed event id string, and most payloads
 * end with the same fixed platformVersion. Router calls are counted into a JSON array kept by
 * CallerUtil: reportRouterCall adds to it, and reportRouterStatistics sends it combined with an
 * array read from the bundle that RePlugin.getConfig().d returns, then empties it.
 * reportAutoUpdateSwitch checks once per calendar day, and reportOaidSwitch sends only when the
 * value differs from the status CallerUtil holds.
 */
package app.tracker;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.BaseBundle;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;

import app.config.OaIdKeys;
import app.retry.RetryInstallUtils;

import com.hihonor.hnid.common.util.PhoneUtil;
import com.ixdario.fido.asmapi.VersionQuery;
import com.ixdario.fido.asmapi.AutoUpdateConfig;
import com.ixdario.fido.asmapi.MmsRouterConstants;
import com.ixdario.fido.asmapi.CallerUtil;
import com.ixdario.fido.asmapi.AppContextHolder3;
import com.ixdario.fido.asmapi.AppVersionUtil;
import com.ixdario.fido.asmapi.MultiProcessPreferences;
import com.qihoo360.replugin.RePlugin;
import com.qihoo360.replugin.base.IPC;
import com.qihoo360.replugin.helper.Logger;
import com.qihoo360.replugin.model.PluginInfo;

import java.text.SimpleDateFormat;
import java.util.LinkedHashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TrackerHelper
{
    public static void reportPluginException(final String stackTrace, final PluginInfo pluginInfo) {
        String replugin = "";
        // When no plugin is given, the name falls back to "qihoo360" if the trace contains that
        // text and to "honorid" otherwise. In that case the version becomes the host app's version
        // code.
        if (pluginInfo == null) {
            if (stackTrace.contains("qihoo360")) {
                replugin = "qihoo360";
            }
            else {
                replugin = "honorid";
            }
        }
        final LinkedHashMap<String, String> map = new LinkedHashMap<String, String>();
        String name;
        if (pluginInfo != null) {
            name = pluginInfo.getName();
        }
        else {
            name = replugin;
        }
        map.put("pluginName", name);
        map.put("platformVersion", "9.0.7.100");
        // The builder starts with an empty string, so the reported pluginVersion is just the
        // number, such as "12".
        final StringBuilder sb = new StringBuilder();
        sb.append("");
        String version;
        if (pluginInfo == null) {
            version = "" + AppVersionUtil.getVersionCode(AppContextHolder3.getContext());
        }
        else {
            version = "" + pluginInfo.getVersion();
        }
        sb.append(version);
        map.put("pluginVersion", sb.toString());
        map.put("stackTrace", stackTrace);
        map.put("timestamp", "" + System.currentTimeMillis());
        map.put("processName", IPC.getCurrentProcessName());
        RePlugin.getConfig().o().c("881802020005", map, false);
    }
    
    /**
     * Sends the remote router entries followed by the locally counted ones as one JSON array.
     * Entries from the two sources are appended, not merged by key, and the third argument is
     * true, unlike every other report here.
     */
    public static void reportRouterStatistics() {
        final LinkedHashMap<String, String> map = new LinkedHashMap<String, String>();
        final Bundle bundle = new Bundle();
        bundle.putString("callMethod", MmsRouterConstants.mmsRouterValueKey);
        final BaseBundle result = RePlugin.getConfig().d(bundle, null);
        JSONArray jsonArray = new JSONArray();
        try {
            // A null reply or an empty string leaves the array empty, so only local counts are
            // sent. A reply that is not a JSON array throws into the catch, and nothing is
            // reported.
            if (result != null) {
                final String routerInfo = result.getString(MmsRouterConstants.mmsRouterKey);
                if (!TextUtils.isEmpty(routerInfo)) {
                    jsonArray = new JSONArray(routerInfo);
                }
            }
            final String routeStatistics = CallerUtil.getRouteStatistics();
            if (!TextUtils.isEmpty(routeStatistics)) {
                final JSONArray localStatistics = new JSONArray(routeStatistics);
                for (int i = 0; i < localStatistics.length(); ++i) {
                    jsonArray.put(localStatistics.get(i));
                }
            }
            if (jsonArray.length() != 0) {
                map.put("routeStatistics", jsonArray.toString());
                RePlugin.getConfig().o().c("881802020008", map, true);
                return;
            }
            Logger.e("TrackerHelper", "trackerRouterReport routerInfo : null", true);
        }
        catch (JSONException ex) {
            Logger.e("TrackerHelper", "trackerRouterReport exception : " + ex.getMessage(), true);
        }
        finally {
            // The stored statistics are emptied on every path, including a parse failure or an
            // empty result. Local counts that were not sent are therefore dropped as well.
            CallerUtil.saveRouteStatistics("");
        }
    }
    
    /**
     * Reports only changes: if CallerUtil's status already equals open, nothing happens. For
     * example, a stored true with open false sends "0" and stores false, and a second call with
     * false returns at once.
     */
    public static void reportOaidSwitch(final boolean open) {
        final boolean autoUpdateStatus = CallerUtil.getAutoUpdateStatus();
        if (autoUpdateStatus == open) {
            return;
        }
        final LinkedHashMap<String, String> map = new LinkedHashMap<String, String>();
        if (open) {
            map.put("open", "1");
        }
        else {
            map.put("open", "0");
        }
        final Bundle bundle = new Bundle();
        bundle.putString("callMethod", "Oaid");
        final BaseBundle result = RePlugin.getConfig().d(bundle, null);
        // The oaid and switchOffApps fields are present only when a bundle comes back; keys
        // missing from that bundle become "".
        if (result != null) {
            map.put("oaid", result.getString(OaIdKeys.oaIdFlag, ""));
            map.put("switchOffApps", result.getString(OaIdKeys.oaIdLimitState, ""));
        }
        // The status is updated before the event is sent, so the next call compares against this
        // value even if sending fails.
        CallerUtil.setAutoUpdateStatus(open);
        map.put("platformVersion", "9.0.7.100");
        RePlugin.getConfig().o().c("881802010004", map, false);
    }
    
    // Reports the switch state at most once per day
    @SuppressLint({ "SimpleDateFormat" })
    public static void reportAutoUpdateSwitch() {
        final String lastReportDate = MultiProcessPreferences.getInstance().getString("key_tracker_auto_update_switch_time", null);
        // The date uses the default time zone as yyyy-MM-dd. On first use the stored value is null
        // and never matches, so the first call always checks.
        final String format = new SimpleDateFormat("yyyy-MM-dd").format(System.currentTimeMillis());
        if (!format.equals(lastReportDate)) {
            reportOaidSwitch(AutoUpdateConfig.isAutoUpdateSwitchOn());
            // The date is stored whether or not reportOaidSwitch sent anything, so an unchanged
            // status is not checked again until the date changes.
            MultiProcessPreferences.getInstance().putString("key_tracker_auto_update_switch_time", format);
        }
    }
    
    /**
     * from is "0" when fromAuto is true and "1" otherwise. reason is kept only for failures and is
     * "" on success. A negative consumeTime such as -1 is sent as "", and null names and versions
     * become "".
     */
    public static void reportInstallResult(final boolean fromAuto, final String pluginName, final int failureTimes, final String message, final String pluginVersion, final long consumeTime, final boolean success, final String reason) {
        final LinkedHashMap<String, String> map = new LinkedHashMap<String, String>();
        String name;
        if (pluginName == null) {
            name = "";
        }
        else {
            name = pluginName;
        }
        map.put("pluginName", name);
        map.put("pluginVersion", pluginVersion == null ? "" : pluginVersion);
        map.put("failureTimes", String.valueOf(failureTimes));
        if (success) {
            map.put("result", "1");
            map.put("reason", "");
        }
        else {
            map.put("result", "0");
            map.put("reason", reason);
        }
        if (fromAuto) {
            map.put("from", "0");
        }
        else {
            map.put("from", "1");
        }
        if (consumeTime >= 0L) {
            map.put("consumeTime", String.valueOf(consumeTime));
        }
        else {
            map.put("consumeTime", "");
        }
        map.put("platformVersion", "9.0.7.100");
        RePlugin.getConfig().o().c("881802010010", map, false);
    }
    
    public static void reportLoadFailure(String pluginName, final String pluginVersion, final long consumeTime, final int type, final boolean success, final String reason) {
        final LinkedHashMap<String, String> map = new LinkedHashMap<String, String>();
        // Successful results are dropped unless type is 3, while failures are always sent. For
        // example, type 1 with success sends nothing, but type 3 with success and type 1 with
        // failure both send.
        if (type != 3 && success) {
            return;
        }
        map.put("type", String.valueOf(type));
        if (pluginName == null) {
            pluginName = "";
        }
        map.put("pluginName", pluginName);
        map.put("pluginVersion", pluginVersion == null ? "" : pluginVersion);
        if (consumeTime >= 0L) {
            map.put("consumeTime", String.valueOf(consumeTime));
        }
        else {
            map.put("consumeTime", "");
        }
        // failureTimes is read from RetryInstallUtils for the version RePlugin has installed under
        // this name, so it can differ from the pluginVersion argument. It is "-1" when RePlugin
        // knows no such plugin.
        final PluginInfo pluginInfo = RePlugin.getPluginInfo(pluginName);
        if (pluginInfo != null) {
            map.put("failureTimes", String.valueOf(RetryInstallUtils.getFailureTimes(pluginName, pluginInfo.getVersion())));
        }
        else {
            map.put("failureTimes", "-1");
        }
        if (success) {
            map.put("result", "1");
            map.put("reason", "");
        }
        else {
            map.put("result", "0");
            map.put("reason", reason);
        }
        map.put("platformVersion", "9.0.7.100");
        map.put("processName", IPC.getCurrentProcessName());
        RePlugin.getConfig().o().c("881802010012", map, false);
    }
    
    /**
     * Follows reportInstallResult's rules without failureTimes or from: null name and version
     * become "", a negative consumeTime becomes "", and reason is sent only on failure.
     */
    public static void reportPluginUpdateResult(final String pluginName, final String pluginVersion, final long consumeTime, final boolean success, final String reason) {
        final LinkedHashMap<String, String> map = new LinkedHashMap<String, String>();
        String reportedName;
        if (pluginName == null) {
            reportedName = "";
        }
        else {
            reportedName = pluginName;
        }
        map.put("pluginName", reportedName);
        map.put("pluginVersion", pluginVersion == null ? "" : pluginVersion);
        if (consumeTime >= 0L) {
            map.put("consumeTime", String.valueOf(consumeTime));
        }
        else {
            map.put("consumeTime", "");
        }
        if (success) {
            map.put("result", "1");
            map.put("reason", "");
        }
        else {
            map.put("result", "0");
            map.put("reason", reason);
        }
        map.put("platformVersion", "9.0.7.100");
        RePlugin.getConfig().o().c("881802010011", map, false);
    }
    
    /**
     * Adds result before consumeTime, the reverse of reportPluginUpdateResult, and LinkedHashMap
     * keeps that order in the payload.
     */
    public static void reportPluginDownloadResult(final String pluginName, final long consumeTime, final String pluginVersion, final boolean success, final String reason) {
        final LinkedHashMap<String, String> map = new LinkedHashMap<String, String>();
        String reportedName;
        if (pluginName == null) {
            reportedName = "";
        }
        else {
            reportedName = pluginName;
        }
        map.put("pluginName", reportedName);
        map.put("pluginVersion", pluginVersion == null ? "" : pluginVersion);
        if (success) {
            map.put("result", "1");
            map.put("reason", "");
        }
        else {
            map.put("result", "0");
            map.put("reason", reason);
        }
        if (consumeTime >= 0L) {
            map.put("consumeTime", String.valueOf(consumeTime));
        }
        else {
            map.put("consumeTime", "");
        }
        map.put("platformVersion", "9.0.7.100");
        RePlugin.getConfig().o().c("881802010008", map, false);
    }
    
    /**
     * taskType goes first and is passed through as given, even when null. The remaining fields
     * follow reportPluginDownloadResult's rules and order.
     */
    public static void reportTaskResult(final String source, final String taskType, final String pluginName, final long consumeTime, final String pluginVersion, final boolean success, final String reason) {
        final LinkedHashMap<String, String> map = new LinkedHashMap<String, String>();
        map.put("taskType", taskType);
        String reportedName;
        if (pluginName == null) {
            reportedName = "";
        }
        else {
            reportedName = pluginName;
        }
        map.put("pluginName", reportedName);
        map.put("pluginVersion", pluginVersion == null ? "" : pluginVersion);
        if (success) {
            map.put("result", "1");
            map.put("reason", "");
        }
        else {
            map.put("result", "0");
            map.put("reason", reason);
        }
        if (consumeTime >= 0L) {
            map.put("consumeTime", String.valueOf(consumeTime));
        }
        else {
            map.put("consumeTime", "");
        }
        map.put("platformVersion", "9.0.7.100");
        RePlugin.getConfig().o().c("881802010009", map, false);
    }
    
    /**
     * updateList and uninstallList must be non-null because size() is called on them, and
     * forceInstallList must be non-null whenever updateList has entries. forceInstallList is sent
     * only alongside a non-empty updateList, so force installs without updates are left out. Lists
     * are rendered with toString.
     */
    public static void reportUpdateCheck(final Context context, final long consumeTime, final List<VersionQuery.Params> updateList, final List<VersionQuery.Params> uninstallList, final List<VersionQuery.Params> forceInstallList) {
        final LinkedHashMap<String, String> map = new LinkedHashMap<String, String>();
        if (updateList.size() > 0) {
            map.put("updateList", updateList.toString());
            map.put("forceInstallList", forceInstallList.toString());
        }
        if (uninstallList.size() > 0) {
            map.put("uninstallList", uninstallList.toString());
        }
        map.put("consumeTime", String.valueOf(consumeTime));
        map.put("platformVersion", "9.0.7.100");
        // Build.TIME is the system build time in milliseconds; memSize comes from PhoneUtil for
        // the given context.
        map.put("buildTime", String.valueOf(Build.TIME));
        map.put("memSize", String.valueOf(PhoneUtil.getPhoneMemorySize(context)));
        RePlugin.getConfig().o().c("881802020002", map, false);
    }
    
    /**
     * Each installed plugin becomes an object whose pluginName holds the package name and whose
     * pluginVersion is the number. An object whose put fails is skipped, and with no entries only
     * a log line is written.
     */
    public static void reportInstalledPlugins(final long time) {
        final LinkedHashMap<String, String> map = new LinkedHashMap<String, String>();
        final List<PluginInfo> plugins = RePlugin.getPluginInfoList();
        final JSONArray jsonArray = new JSONArray();
        for (final PluginInfo next : plugins) {
            final JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("pluginName", next.getPackageName());
                jsonObject.put("pluginVersion", next.getVersion());
            }
            catch (JSONException ex) {
                Logger.e("TrackerHelper", "trackerInstalledPlugins Exception : " + ex.getMessage(), true);
                continue;
            }
            jsonArray.put(jsonObject);
        }
        if (jsonArray.length() == 0) {
            Logger.i("TrackerHelper", "No plugins installed", true);
            return;
        }
        map.put("time", String.valueOf(time));
        map.put("installedList", jsonArray.toString());
        RePlugin.getConfig().o().c("881802020003", map, false);
    }
    
    /**
     * errMsg is sent only when state is exactly "2"; TextUtils.equals also accepts a null state
     * without throwing.
     */
    public static void reportPluginState(final String state, final String pluginName, final long pluginVersion, final String errMsg) {
        final LinkedHashMap<String, String> map = new LinkedHashMap<String, String>();
        map.put("state", state);
        map.put("pluginName", pluginName);
        map.put("pluginVersion", String.valueOf(pluginVersion));
        if (TextUtils.equals("2", state)) {
            map.put("errMsg", errMsg);
        }
        map.put("time", String.valueOf(System.currentTimeMillis()));
        map.put("platformVersion", "9.0.7.100");
        RePlugin.getConfig().o().c("881802020004", map, false);
    }
    
    // Counts calls per (callingPackage, pluginName, pluginElememt) and stores the list for the next router report
    public static void reportRouterCall(final String callingPackage, final String pluginName, final String pluginElement) {
        if (TextUtils.isEmpty(callingPackage)) {
            Logger.e("TrackerHelper", "trackerRouter callingPackage = null", true);
            return;
        }
        JSONArray jsonArray = null;
        try {
            final String routeStatistics = CallerUtil.getRouteStatistics();
            if (TextUtils.isEmpty(routeStatistics)) {
                // With no stored statistics, a one-entry array with times 1 is built. The return
                // below still runs the finally block, which is what saves that entry.
                jsonArray = new JSONArray();
                final JSONObject jsonObject = new JSONObject();
                jsonObject.put("callingPackage", callingPackage);
                jsonObject.put("pluginName", !TextUtils.isEmpty(pluginName) ? pluginName : "");
                jsonObject.put("pluginElememt", !TextUtils.isEmpty(pluginElement) ? pluginElement : "");
                jsonObject.put("times", 1);
                jsonArray.put(jsonObject);
                return;
            }
            // If the stored string is not a JSON array, the constructor throws before jsonArray is
            // assigned. It then stays null, so the stored string is left as it was.
            jsonArray = new JSONArray(routeStatistics);
            for (int i = 0; i < jsonArray.length(); ++i) {
                final JSONObject item = jsonArray.getJSONObject(i);
                final String itemCallingPackage = item.optString("callingPackage");
                final String itemPluginName = item.optString("pluginName");
                final String itemPluginElement = item.optString("pluginElememt");
                // Matching compares the stored strings with the arguments, where null or empty
                // values count as "", the same way new entries store them.
                if (itemCallingPackage.equals(callingPackage) && itemPluginName.equals(TextUtils.isEmpty(pluginName) ? "" : pluginName) && itemPluginElement.equals(TextUtils.isEmpty(pluginElement) ? "" : pluginElement)) {
                    // A match is updated in place, for example times 4 becomes 5, and a missing
                    // times counts as 0. The return lets finally save the whole array.
                    item.put("times", item.optInt("times", 0) + 1);
                    return;
                }
            }
            // With no match, a new entry with times 1 is appended at the end.
            final JSONObject jsonObject = new JSONObject();
            jsonObject.put("callingPackage", callingPackage);
            jsonObject.put("pluginName", TextUtils.isEmpty(pluginName) ? "" : pluginName);
            jsonObject.put("pluginElememt", TextUtils.isEmpty(pluginElement) ? "" : pluginElement);
            jsonObject.put("times", 1);
            jsonArray.put(jsonObject);
        }
        catch (JSONException ex) {
            Logger.e("TrackerHelper", "trackerRouter Exception : " + ex.getMessage(), true);
        }
        finally {
            // Only a non-null, non-empty array is written back, and it replaces the stored string
            // in full.
            if (jsonArray != null && jsonArray.length() > 0) {
                CallerUtil.saveRouteStatistics(jsonArray.toString());
            }
        }
    }
}
