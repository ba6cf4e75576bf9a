/*
 * Builds a JSON report about the apps installed on the device, driven by a request given as
 * key/value pairs. buildReport reads optional JSON arrays from the request and fetches the package
 * list once, asking PackageManager only for the extra data those arrays need. It passes that
 * shared list to one put method per requested section. Each put method loops over the request
 * entries, calls a summarize method that scans the packages, and stores each summary in the shared
 * output object. Summaries hold a count and may add the latest install time or matched ids; a
 * failing section is reported through ErrorReporter and left out.
 */
package com.ixdario.fido.asmapi;

import android.app.AppOpsManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.pm.ServiceInfo;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Class for building package reports.
 */
public final class PackageReport {

    /**
     * Folds every package's versionCode into one order-dependent value, so any install, removal or
     * version change alters the result. Overflow wraps silently in long arithmetic.
     */
    public static long computeVersionHash(@NonNull List<PackageInfo> packageInfos) {
        // Worked example: for version codes 1 then 2, the value goes 7 → 7*31+1 = 218 → 218*31+2 =
        // 6760. An empty list returns 7.
        long hash = 7;
        for (int i = 0; i < packageInfos.size(); i++) {
            hash = hash * 31 + packageInfos.get(i).versionCode;
        }
        return hash;
    }

    /**
     * Counts packages for which the named app op is MODE_ALLOWED for that package's uid. When
     * asked, it also tracks the largest firstInstallTime among those packages.
     */
    @NonNull
    @RequiresApi(api = Build.VERSION_CODES.Q)
    public static JSONObject summarizeAppOp(@NonNull AppOpsManager appOpsManager,
                                            @NonNull List<PackageInfo> infos,
                                            @NonNull String perm,
                                            boolean collectLastInstallTime) {
        // Zero means no allowed package has been seen yet; it is written only when count > 0, so
        // the zero never appears in output.
        long lastInstallTime = 0;
        int count = 0;
        for (PackageInfo info : infos) {
            if (info == null) {
                continue;
            }
            ApplicationInfo appInfo = info.applicationInfo;
            if (appInfo == null) {
                continue;
            }
            int mode;
            // If the op check throws, for example for an unknown op name, the loop stops and only
            // packages checked before it are counted.
            try {
                mode = appOpsManager.unsafeCheckOpNoThrow(perm,
                        appInfo.uid, appInfo.packageName);
            } catch (Throwable e) {
                break;
            }
            // Other modes, such as ignored, errored or default, are not counted.
            if (mode == AppOpsManager.MODE_ALLOWED) {
                ++count;

                if (collectLastInstallTime) {
                    long installTime = info.firstInstallTime;
                    if (installTime > lastInstallTime) {
                        lastInstallTime = installTime;
                    }
                }
            }
        }
        JSONObject summary = new JSONObject();
        try {
            summary.put("count", count);
            if (count > 0 && collectLastInstallTime) {
                summary.put("latestInstallTime", lastInstallTime);
            }
        } catch (JSONException ex) {
            // This exception is thrown only if the value is not a finite number,
            // and we know that all of the values here are integers.
        }
        return summary;
    }

    /**
     * Builds package report for parsed JSON from received message.
     *
     * @param context Android context.
     * @param params  Parameters parsed from client' JSON request.
     * @return Package report.
     */
    @NonNull
    public static JSONObject buildReport(@NonNull Context context,
                                         @NonNull StringPair3[] params) {
        // Filled by the section helpers below; it is returned even if an exception interrupts the
        // build part way.
        final JSONObject obj = new JSONObject();

        try {
            final JSONArray groups = StringUtils4.getJsonArray(params, "groups");
            final JSONArray perms = StringUtils4.getJsonArray(params, "appPerms");
            final JSONArray servicePerms = StringUtils4.getJsonArray(params, "serPerms");
            final JSONArray appOps = StringUtils4.getJsonArray(params, "appOps");
            final JSONArray intents = StringUtils4.getJsonArray(params, "intents");
            final JSONArray categories = StringUtils4.getJsonArray(params, "categories");
            final JSONArray admins = StringUtils4.getJsonArray(params, "admins");
            final JSONArray accessibilityServices =
                    StringUtils4.getJsonArray(params, "accessibilityServices");

            // This request-wide flag drives only the category summary; the other sections read
            // their own per-entry "installTime" flag.
            final boolean collectLastInstallTime;
            final StringPair3 param = StringUtils4.findParam(params, "getEarliestInstallTime");
            collectLastInstallTime = param != null && Boolean.parseBoolean(param.second);

            // GET_PERMISSIONS fills requestedPermissions, which summarizePerm needs, and
            // GET_SERVICES fills services, which summarizeServicePerm needs. Without these flags
            // those arrays stay empty and every count would be zero.
            int getInfoFlags = 0;
            if (perms != null) {
                getInfoFlags |= PackageManager.GET_PERMISSIONS;
            }
            if (servicePerms != null) {
                getInfoFlags |= PackageManager.GET_SERVICES;
            }
            final PackageManager pm = context.getPackageManager();
            // This single list is shared by every section, so all counts describe the same
            // snapshot of installed packages.
            final List<PackageInfo> packageInfos = ArrayUtils.getInstalledPackages(pm, getInfoFlags);

            obj.put("total", packageInfos.size());

            // Called even when no categories were requested, because it also writes the "system"
            // count and, if asked, "earliestInstallTime".
            putCategories(categories, packageInfos, collectLastInstallTime, obj);
            if (groups != null) {
                final Map<String, PackageInfo> packageInfoMap = ArrayUtils.toPackageMap(packageInfos);
                putGroups(groups, packageInfoMap, obj);
            }
            if (perms != null) {
                putPerms(perms, packageInfos, obj);
            }
            if (servicePerms != null) {
                final HashSet<String> runningServicesSet = ArrayUtils.getRunningServices(context);
                putServicePerms(servicePerms, packageInfos, runningServicesSet, obj);
            }
            if (appOps != null) {
                // unsafeCheckOpNoThrow needs API 29, so on older devices the "appOps" key is
                // simply absent.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    final AppOpsManager appOpsManager =
                            (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);
                    putAppOps(appOpsManager, appOps, packageInfos, obj);
                }
            }
            if (intents != null) {
                putIntents(intents, pm, obj);
            }
            if (admins != null) {
                final HashSet<String> adminSet = ArrayUtils.getActiveAdmins(context);
                putPackageSet(admins, adminSet, "admins", obj);
            }
            if (accessibilityServices != null) {
                final HashSet<String> accessibilitySet = ArrayUtils.getEnabledAccessibilityServices(context);
                putPackageSet(accessibilityServices, accessibilitySet,
                        "accessibilityServices", obj);
            }
            // Written last, so an exception in an earlier step also leaves this key out.
            obj.put("versionHash", computeVersionHash(packageInfos));
        } catch (Throwable e) {
            // Keys written before the failure stay in obj, so the caller may receive a partial
            // report.
            ErrorReporter.report();
        }
        return obj;
    }

    /**
     * Resolves one intent, built from the optional action, data, MIME type and package, against
     * the component kind named by intentType. It returns the number of matching components and,
     * when asked, the latest firstInstallTime of their packages. An unknown type or a failing
     * query yields an empty object with no count.
     */
    @NonNull
    public static JSONObject summarizeIntents(
            @NonNull PackageManager pm,
            @NonNull String intentType,
            @Nullable String action,
            @Nullable String data,
            @Nullable String mimeType,
            @Nullable String packageName,
            int flags,
            boolean collectLastInstallTime) {
        long lastInstallTime = 0;
        int count;
        final JSONObject summary = new JSONObject();
        // Empty or null pieces are left unset, so an intent with only a package matches every
        // component of that package that the query accepts.
        Intent intent = new Intent();
        if (!TextUtils.isEmpty(action)) {
            intent.setAction(action);
        }
        // setDataAndType is used because setting data and type separately would clear each other.
        // A MIME type without data is ignored.
        if (!TextUtils.isEmpty(data)) {
            Uri uri = Uri.parse(data);
            if (!TextUtils.isEmpty(mimeType)) {
                intent.setDataAndType(uri, mimeType);
            } else {
                intent.setData(uri);
            }
        }
        if (!TextUtils.isEmpty(packageName)) {
            intent.setPackage(packageName);
        }
        List<ResolveInfo> infos;
        try {
            // Each query returns ResolveInfo entries whose activityInfo, serviceInfo or
            // providerInfo is filled according to the component kind.
            switch (intentType) {
                case "activity":
                    infos = pm.queryIntentActivities(intent, flags);
                    break;
                case "service":
                    infos = pm.queryIntentServices(intent, flags);
                    break;
                case "receiver":
                    infos = pm.queryBroadcastReceivers(intent, flags);
                    break;
                case "contentProviders":
                    infos = pm.queryIntentContentProviders(intent, flags);
                    break;
                default:
                    return summary;
            }
        } catch (Throwable e) {
            // Nothing we can do about it.
            return summary;
        }
        // Counts resolved components, not distinct packages; two matching activities in one app
        // give a count of 2.
        count = infos != null ? infos.size() : 0;
        if (count > 0 && collectLastInstallTime) {
            for (ResolveInfo info : infos) {
                if (info == null) {
                    continue;
                }
                // Picks the package from whichever component info this kind of query filled;
                // entries with none are skipped for the install time but were still counted above.
                final String curPackageName;
                if (info.activityInfo != null) {
                    curPackageName = info.activityInfo.packageName;
                } else if (info.serviceInfo != null) {
                    curPackageName = info.serviceInfo.packageName;
                } else if (info.providerInfo != null) {
                    curPackageName = info.providerInfo.packageName;
                } else {
                    curPackageName = null;
                }
                if (TextUtils.isEmpty(curPackageName)) {
                    continue;
                }
                try {
                    // Looked up again per result, so a package with several matches is fetched
                    // more than once; the maximum is unaffected.
                    PackageInfo packageInfo = pm.getPackageInfo(curPackageName, 0);
                    if (packageInfo == null) {
                        continue;
                    }
                    long installTime = packageInfo.firstInstallTime;
                    if (installTime > lastInstallTime) {
                        lastInstallTime = installTime;
                    }
                } catch (PackageManager.NameNotFoundException e) {
                    // Not interesting.
                }
            }
        }
        try {
            summary.put("count", count);
            if (count > 0 && collectLastInstallTime) {
                summary.put("latestInstallTime", lastInstallTime);
            }
        } catch (JSONException ignored) {
        }
        return summary;
    }

    /**
     * Counts the entries of list whose "name" is in packageNames and gathers their "id" values as
     * {"id": ...} objects. A name listed twice is counted twice. Entries that match without an id
     * still add to the count.
     */
    public static JSONObject matchPackageIds(@NonNull HashSet<String> packageNames, @NonNull JSONArray list) {
        final JSONArray ids = new JSONArray();
        int count = 0;
        for (int i = 0; i < list.length(); i++) {
            JSONObject obj = list.optJSONObject(i);
            if (obj == null) {
                continue;
            }
            // opt returns null when the key is missing, which is how entries without an id are
            // told apart below.
            Object id = obj.opt("id");
            String packageName = obj.optString("name");
            if (TextUtils.isEmpty(packageName)) {
                continue;
            }
            if (packageNames.contains(packageName)) {
                ++count;
                if (id != null) {
                    try {
                        JSONObject o = new JSONObject();
                        o.put("id", id);
                        ids.put(o);
                    } catch (JSONException ignored) {
                    }
                }
            }
        }
        final JSONObject result = new JSONObject();
        try {
            result.put("count", count);
            // "data" is written only when at least one matched entry carried an id.
            if (ids.length() > 0) {
                result.put("data", ids);
            }
        } catch (JSONException ignored) {
        }
        return result;
    }

    /**
     * Counts packages that declare at least one service guarded by perm, with only the first such
     * service per package taken into account. When runningServices is given, isRunning reports
     * whether any of those first-matching services appears in it.
     */
    @NonNull
    public static JSONObject summarizeServicePerm(
            @NonNull List<PackageInfo> infos,
            @NonNull String perm,
            @Nullable HashSet<String> runningServices,
            boolean collectLastInstallTime) {
        long lastInstallTime = 0;
        // Three states: null means there was no running-service set or no match, so the key is
        // left out. Once set to true it stays true; false is set only while it is still null.
        Boolean isRunning = null;
        int count = 0;
        for (PackageInfo info : infos) {
            if (info == null) {
                continue;
            }
            final ServiceInfo[] services = info.services;
            if (ArrayUtils.isEmpty(services)) {
                continue;
            }
            for (ServiceInfo serviceInfo : services) {
                if (serviceInfo == null) {
                    continue;
                }
                // String comparison against the permission a service requires; services without
                // one have a null permission and never match.
                if (!perm.equals(serviceInfo.permission)) {
                    continue;
                }
                // Incremented before the running check, so each package adds at most one whatever
                // the outcome.
                ++count;
                if (collectLastInstallTime) {
                    long installTime = info.firstInstallTime;
                    if (installTime > lastInstallTime) {
                        lastInstallTime = installTime;
                    }
                }
                // Matching is by the service's class name from ServiceInfo.name, so the set must
                // hold the same form of names.
                if (runningServices != null) {
                    if (runningServices.contains(serviceInfo.name)) {
                        isRunning = true;
                        break;
                    } else if (isRunning == null) {
                        isRunning = false;
                    }
                }
                // we've found a matching service for perm for a specific package, move
                // on to the next package.
                break;
            }
        }
        JSONObject obj = new JSONObject();
        try {
            obj.put("count", count);
            if (isRunning != null) {
                obj.put("isRunning", isRunning);
            }
            if (count > 0 && collectLastInstallTime) {
                obj.put("latestInstallTime", lastInstallTime);
            }
        } catch (JSONException ignored) {
        }
        return obj;
    }

    /**
     * Counts packages whose requested permissions include perm, optionally tracking the latest
     * firstInstallTime among them. Requested permissions come from GET_PERMISSIONS, so a list
     * built without that flag yields a count of 0.
     */
    @NonNull
    public static JSONObject summarizePerm(@NonNull List<PackageInfo> infos,
                                           @NonNull String perm,
                                           boolean collectLastInstallTime) {
        long lastInstallTime = 0;
        int count = 0;
        for (PackageInfo info : infos) {
            if (info == null) {
                continue;
            }
            // Requested permissions, not granted ones: a package that asked but was denied is
            // still counted.
            final String[] perms = info.requestedPermissions;
            if (ArrayUtils.isEmpty(perms)) {
                continue;
            }
            for (String curPerm : perms) {
                if (!perm.equals(curPerm)) {
                    continue;
                }
                ++count;
                if (collectLastInstallTime) {
                    long installTime = info.firstInstallTime;
                    if (installTime > lastInstallTime) {
                        lastInstallTime = installTime;
                    }
                }
                // Each package is counted once.
                break;
            }
        }
        final JSONObject o = new JSONObject();
        try {
            o.put("count", count);
            if (count > 0 && collectLastInstallTime) {
                o.put("latestInstallTime", lastInstallTime);
            }
        } catch (JSONException ignored) {
        }
        return o;
    }

    /**
     * Counts how many packages of a requested group are installed. infos must be keyed by package
     * name. Entries are either plain package-name strings or objects with "name" and an optional
     * "id". For object entries with an id, the result lists that id, plus the package's
     * firstInstallTime when collectLastInstallTime is set.
     */
    @NonNull
    public static JSONObject summarizeGroup(@NonNull Map<String, PackageInfo> infos,
                                            @NonNull JSONArray group,
                                            boolean collectLastInstallTime) {
        final JSONArray ids = new JSONArray();
        long lastInstallTime = 0;
        int count = 0;
        for (int i = 0; i < group.length(); i++) {
            String packageName;
            Object id = null;
            // optJSONObject returns null for non-object entries, which are then read as plain
            // strings.
            JSONObject obj = group.optJSONObject(i);
            if (obj != null) {
                packageName = obj.optString("name");
                id = obj.opt("id");
            } else {
                // A plain string entry has no id.
                packageName = group.optString(i);
            }
            // The map holds the installed packages passed in, so membership alone decides whether
            // a package counts.
            if (!infos.containsKey(packageName)) {
                // package is not currently installed
                continue;
            }
            ++count;
            // Stays 0 in the per-id record when install times were not requested or the map holds
            // a null info.
            long installTime = 0;
            if (collectLastInstallTime) {
                final PackageInfo info = infos.get(packageName);
                if (info != null) {
                    installTime = info.firstInstallTime;
                    if (installTime > lastInstallTime) {
                        lastInstallTime = installTime;
                    }
                }
            }
            // Plain string entries never produce a "data" record, only a count.
            if (id != null) {
                try {
                    JSONObject o = new JSONObject();
                    o.put("id", id);
                    if (collectLastInstallTime) {
                        o.put("installTime", installTime);
                    }
                    ids.put(o);
                } catch (JSONException ignored) {
                }
            }
        }

        final JSONObject result = new JSONObject();
        try {
            result.put("count", count);
            if (ids.length() > 0) {
                result.put("data", ids);
            }
            if (count > 0 && collectLastInstallTime) {
                result.put("latestInstallTime", lastInstallTime);
            }
        } catch (JSONException ignored) {
        }
        return result;
    }

    /**
     * Writes an "appOps" object keyed by each entry's id, or by its name when there is no id. Each
     * value is summarizeAppOp for the op named by the entry; entries without a name are skipped.
     * Two entries with the same key leave only the later summary.
     */
    @RequiresApi(api = Build.VERSION_CODES.Q)
    public static void putAppOps(@NonNull AppOpsManager appOpsManager,
                                 @NonNull JSONArray appOps,
                                 @NonNull List<PackageInfo> infos,
                                 @NonNull JSONObject obj) {
        try {
            final JSONObject appOpsObj = new JSONObject();
            for (int i = 0; i < appOps.length(); i++) {
                // getJSONObject throws for a non-object entry. The outer catch then drops the
                // whole "appOps" section, not just that entry.
                JSONObject o = appOps.getJSONObject(i);
                String name = o.optString("name");
                if (TextUtils.isEmpty(name)) {
                    continue;
                }
                JSONObject s = summarizeAppOp(appOpsManager, infos, name, o.optBoolean("installTime"));
                Object id = o.opt("id");
                try {
                    // String.valueOf turns numeric ids into their text form, so ids 5 and "5" end
                    // up under the same key.
                    String key = id != null ? String.valueOf(id) : name;
                    appOpsObj.put(key, s);
                } catch (JSONException ignored) {
                    continue;
                }
            }
            obj.put("appOps", appOpsObj);
        } catch (Throwable e) {
            // Ignore
            ErrorReporter.report();
        }
    }

    /**
     * Writes an "intents" object keyed by each entry's id, holding the summarizeIntents result.
     * Entries are skipped when they lack an id, lack all of action, data and package, or have a
     * type the summarizer does not query.
     */
    public static void putIntents(@NonNull JSONArray intents,
                                  @NonNull PackageManager pm,
                                  @NonNull JSONObject obj) {
        try {
            final JSONObject intentsObj = new JSONObject();
            for (int i = 0; i < intents.length(); i++) {
                JSONObject o = intents.getJSONObject(i);
                // The id is required here, unlike the other sections, because there is no name to
                // fall back on as a key.
                if (!o.has("id")) {
                    continue;
                }
                // Only intents with query parameters and a known type are queried,
                // otherwise the result is not included.
                if (!(o.has("action") || o.has("data") || o.has("package"))) {
                    continue;
                }
                // Checked before calling so unsupported types are left out entirely instead of
                // being stored as an empty summary.
                String intentType = o.optString("type");
                if (!("activity".equals(intentType) || "service".equals(intentType) ||
                        "receiver".equals(intentType) || "contentProviders".equals(intentType))) {
                    continue;
                }
                // optString yields empty text for absent fields, which summarizeIntents skips
                // through TextUtils.isEmpty. optInt defaults flags to 0.
                JSONObject s = summarizeIntents(
                        pm,
                        intentType,
                        o.optString("action"),
                        o.optString("data"),
                        o.optString("mimeType"),
                        o.optString("package"),
                        o.optInt("flags"),
                        o.optBoolean("installTime")
                );
                Object id = o.opt("id");
                if (id != null) {
                    try {
                        String key = String.valueOf(id);
                        intentsObj.put(key, s);
                    } catch (JSONException ignored) {
                    }
                }
            }
            obj.put("intents", intentsObj);
        } catch (Throwable e) {
            // Ignore
            ErrorReporter.report();
        }
    }

    /**
     * Stores, under key, the count and ids of requested packages found in set; buildReport uses it
     * for active device admins and enabled accessibility services.
     */
    public static void putPackageSet(@NonNull JSONArray packageNames,
                                     @NonNull HashSet<String> set,
                                     @NonNull String key,
                                     @NonNull JSONObject obj) {
        try {
            JSONObject result = matchPackageIds(set, packageNames);
            obj.put(key, result);
        } catch (Throwable e) {
            String.format("Error filling %s packages result", key);
            ErrorReporter.report();
        }
    }

    /**
     * Writes a "servicePerms" object keyed by id, or by permission name when there is no id, each
     * holding summarizeServicePerm over the shared package list. Requires that list to have been
     * loaded with GET_SERVICES.
     */
    public static void putServicePerms(@NonNull JSONArray servicePerms,
                                       @NonNull List<PackageInfo> infos,
                                       @Nullable HashSet<String> runningServices,
                                       @NonNull JSONObject obj) {
        try {
            final JSONObject servicePermsObj = new JSONObject();
            for (int i = 0; i < servicePerms.length(); i++) {
                JSONObject o = servicePerms.getJSONObject(i);
                String name = o.optString("name");
                if (TextUtils.isEmpty(name)) {
                    continue;
                }
                // The same running-service set is reused for every entry, so it is gathered only
                // once per report.
                JSONObject s = summarizeServicePerm(infos, name, runningServices, o.optBoolean("installTime"));
                Object id = o.opt("id");
                try {
                    String key = id != null ? String.valueOf(id) : name;
                    servicePermsObj.put(key, s);
                } catch (JSONException ignored) {
                }
            }
            obj.put("servicePerms", servicePermsObj);
        } catch (Throwable e) {
            // Ignore
            ErrorReporter.report();
        }
    }

    /**
     * Writes a "perms" object keyed by id, or by permission name when there is no id, each holding
     * summarizePerm with that entry's own "installTime" flag.
     */
    public static void putPerms(@NonNull JSONArray perms,
                                @NonNull List<PackageInfo> infos,
                                @NonNull JSONObject obj) {
        try {
            final JSONObject permsObj = new JSONObject();
            for (int i = 0; i < perms.length(); i++) {
                JSONObject o = perms.getJSONObject(i);
                String name = o.optString("name");
                if (TextUtils.isEmpty(name)) {
                    continue;
                }
                JSONObject s = summarizePerm(infos, name, o.optBoolean("installTime"));
                Object id = o.opt("id");
                try {
                    String key = id != null ? String.valueOf(id) : name;
                    permsObj.put(key, s);
                } catch (JSONException ignored) {
                }
            }
            obj.put("perms", permsObj);
        } catch (Throwable e) {
            // Ignore
            ErrorReporter.report();
        }
    }

    /**
     * Adds "system" and optional "earliestInstallTime" by way of collectCategoryCounts. On API 26
     * and later, when categories were requested, it also adds "categories", keyed by category
     * number, with system and data package counts for each.
     */
    public static void putCategories(
            @Nullable JSONArray categories,
            @NonNull List<PackageInfo> infos,
            boolean collectLastInstallTime,
            @NonNull JSONObject obj) {
        // Must run before the early return below, since it writes the device-wide keys even when
        // no category output follows.
        final Map<Integer, CategoryCount> categoryCount =
                collectCategoryCounts(categories, infos, collectLastInstallTime, obj);
        // ApplicationInfo.category exists only from API 26, matching the check inside
        // collectCategoryCounts that leaves the map empty otherwise.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O || categories == null) {
            return;
        }
        try {
            final JSONObject catResult = new JSONObject();
            for (int i = 0; i < categories.length(); i++) {
                // Non-numeric entries come back as -1 and are skipped; -1 is also the value
                // Android uses for an app with no category.
                int categoryId = categories.optInt(i, -1);
                if (categoryId == -1) {
                    continue;
                }
                // Requested categories that no installed app belongs to have no entry and are left
                // out of the output.
                final CategoryCount catCount = categoryCount.get(categoryId);
                if (catCount == null) {
                    continue;
                }
                try {
                    final String catName = String.valueOf(categoryId);
                    final JSONObject o = new JSONObject();
                    // Zero counts are omitted, so a category may appear as an empty object.
                    final int systemCount = catCount.systemCount;
                    if (systemCount > 0) {
                        o.put("system", systemCount);
                    }
                    final int dataCount = catCount.dataCount;
                    if (dataCount > 0) {
                        o.put("data", dataCount);
                    }
                    catResult.put(catName, o);
                } catch (JSONException ignored) {
                }
            }
            obj.put("categories", catResult);
        } catch (Throwable e) {
            ErrorReporter.report();
        }
    }

    /**
     * Writes a "groups" object with one summarizeGroup result per request entry that has a
     * "packages" array. The result is keyed by the entry's "name", or by its index when the name
     * is missing, so duplicate names overwrite earlier groups.
     */
    public static void putGroups(@NonNull JSONArray groups,
                                 @NonNull Map<String, PackageInfo> packageInfoMap,
                                 @NonNull JSONObject obj) {
        try {
            final JSONObject groupsObj = new JSONObject();
            for (int i = 0; i < groups.length(); i++) {
                // A non-object group entry throws here, and the catch below drops the whole
                // "groups" section.
                JSONObject o = groups.getJSONObject(i);
                // Unnamed groups are keyed by their index.
                String name = o.optString("name", String.valueOf(i));
                if (o.has("packages")) {
                    groupsObj.put(name, summarizeGroup(packageInfoMap, o.getJSONArray("packages"),
                            o.optBoolean("installTime")));
                }
            }
            obj.put("groups", groupsObj);
        } catch (Throwable e) {
            ErrorReporter.report();
        }
    }

    /**
     * Collects system package count and optionally earliest installation time
     * of data packages and counts of system and data packages that belong to the
     * requested categories.
     *
     * @param categories           Array of requested categories or null if no categories
     *                             were requested.
     * @param infos                List of info objects for all the packages on a device.
     * @param collectInstallTimes  If true, installation time of the earliest data package will be collected.
     * @param packageSummaryResult Output JSON object of package summary.
     * @return Map of package counts per category for the requested categories.
     */
    @NonNull
    public static Map<Integer, CategoryCount> collectCategoryCounts(
            @Nullable JSONArray categories,
            @NonNull List<PackageInfo> infos,
            boolean collectInstallTimes,
            @NonNull JSONObject packageSummaryResult) {
        // Keyed by ApplicationInfo.category. It stays empty below API 26 or when no categories
        // were requested, and putCategories then writes nothing for categories.
        final Map<Integer, CategoryCount> categoryCount = new HashMap<>();
        try {
            // Despite the name, this ends up holding the smallest non-zero firstInstallTime of
            // non-system packages, with 0 meaning none was found.
            long lastInstallTime = 0;
            int systemCount = 0;

            // Collect currently installed packages
            for (PackageInfo info : infos) {
                if (info == null) {
                    continue;
                }
                ApplicationInfo appInfo = info.applicationInfo;
                if (appInfo == null) {
                    continue;
                }
                // Updated system apps count as system too, so only packages without either flag
                // add to the data side.
                boolean isSystem = (appInfo.flags &
                        (ApplicationInfo.FLAG_UPDATED_SYSTEM_APP |
                                ApplicationInfo.FLAG_SYSTEM)) > 0;

                if (isSystem) {
                    ++systemCount;
                } else if (collectInstallTimes && info.firstInstallTime > 0) {
                    // Worked example: data apps installed at times 500, 300 and 800 leave 300,
                    // because 0 is treated as unset rather than as a smaller time.
                    if (lastInstallTime == 0 || info.firstInstallTime < lastInstallTime) {
                        lastInstallTime = info.firstInstallTime;
                    }
                }
                // Checked per package after the counts above, so the system count and install time
                // are still gathered when categories are skipped.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O || categories == null) {
                    continue;
                }
                final int category = appInfo.category;
                // Apps with no category are excluded from per-category counts but still counted as
                // system above.
                if (category == -1) {
                    continue;
                }
                // The first app in a category creates its entry from isSystem; later apps
                // increment the system or data count of that entry.
                final CategoryCount catCount = categoryCount.get(category);
                if (catCount == null) {
                    categoryCount.put(category, new CategoryCount(isSystem));
                } else if (isSystem) {
                    ++(catCount.systemCount);
                } else {
                    ++(catCount.dataCount);
                }
            }
            // Each put is guarded on its own so a failure here does not prevent the install-time
            // key from being written.
            try {
                packageSummaryResult.put("system", systemCount);
            } catch (JSONException ex) {
                // Report the error but do not throw the exception
                ErrorReporter.report();
            }
            // Written even when no data package was found, in which case the value is 0.
            if (collectInstallTimes) {
                try {
                    packageSummaryResult.put("earliestInstallTime", lastInstallTime);
                } catch (JSONException ex) {
                    // Report the error but do not throw the exception
                    ErrorReporter.report();
                }
            }
        } catch (Throwable e) {
            // Ignore
            ErrorReporter.report();
        }
        return categoryCount;
    }

}
