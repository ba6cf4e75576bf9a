/*
 * Provides a lazily created, process-wide analytics client that registers one tag named
 * "kitAssistantService_tag" and passes events to work off the caller's thread. The first
 * getInstance call builds the singleton, and its field initializer runs createHiAnalytics. That
 * method builds two SDK configs pointed at the collect URL from resources. It then either reuses
 * an already registered tag, reapplying those configs, or checks and registers a new one, doing
 * one-time global setup of shared registries, context holders and version info.
 * KitAssistantUtils.appContext must be set before that first call, because the outcome is kept in
 * a final field. reportEvent hands each event, with this manager, to a ReportEventTask on a shared
 * executor.
 */
package unnamed;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;
import android.util.Log;

import com.hihonor.kitassistant.service.log.LogUtil;
import com.hihonor.mms.permissionservice.R;

import java.util.HashMap;
import java.util.Map;

public class HiAnalyticsManager {
    /**
     * Volatile so the double-checked locking in getInstance never publishes a partly built manager
     * to another thread.
     */
    public static volatile HiAnalyticsManager instance;

    /**
     * Null when the application context is missing or the tag cannot be created at construction;
     * being final, it is never rebuilt later.
     */
    public final AnalyticsInstance hiAnalytics = createHiAnalytics();

    /**
     * Returns an empty string when no application context is set, so the SDK configs in
     * createHiAnalytics then get an empty service name instead of failing.
     */
    public final String getCollectUrl() {
        if (KitAssistantUtils.appContext == null) {
            LogUtil.error("KitAssistantService_7.0.3.300", "HiAnalyticsManager -- getCollectUrl error.mContext is null");
            return "";
        }
        return KitAssistantUtils.appContext.getString(R.string.kit_release_hi_analytics_collect_url);
    }

    /**
     * Returns at once; the event is handled later on the shared executor thread, not on the
     * caller's thread.
     */
    public void reportEvent(String eventId, Map<String, String> params) {
        ExecutorHolder.executor.execute(new ReportEventTask(this, eventId, params));
    }

    /**
     * Only the first caller that finds the instance null inside the lock constructs it, so the
     * analytics setup in the field initializer runs at most once per process through this method.
     */
    public static HiAnalyticsManager getInstance() {
        if (instance == null) {
            synchronized (HiAnalyticsManager.class) {
                if (instance == null) {
                    instance = new HiAnalyticsManager();
                }
            }
        }
        return instance;
    }

    /**
     * Registers the tag named below or reuses it if it exists. Global first-time setup runs only
     * once per process. Returns null when the context is missing or the tag cannot be created.
     */
    private AnalyticsInstance createHiAnalytics() {
        Context context = KitAssistantUtils.appContext;
        if (context == null) {
            LogUtil.error("KitAssistantService_7.0.3.300", "HiAnalyticsManager -- createHiAnalytics context is null.Init failed");
            return null;
        }
        // Both configs get the same collect URL. They seed the session configs of a new tag, or
        // are reapplied to a tag that is already registered.
        SdkConfig.Builder type0Builder = new SdkConfig.Builder();
        type0Builder.setServiceName(getCollectUrl());
        SdkConfig type0SdkConfig = new SdkConfig(type0Builder, null);
        SdkConfig.Builder type1Builder = new SdkConfig.Builder();
        type1Builder.setServiceName(getCollectUrl());
        SdkConfig type1SdkConfig = new SdkConfig(type1Builder, null);
        Context applicationContext = context.getApplicationContext();
        AnalyticsTag result = null;
        TagRegistry tagRegistry = TagRegistry.getInstance();
        AnalyticsTag analyticsTag;
        // An existing registration under this name is reused rather than created again.
        if (tagRegistry.tags.containsKey("kitAssistantService_tag")) {
            analyticsTag = tagRegistry.tags.get("kitAssistantService_tag");
        } else {
            analyticsTag = null;
        }
        if (analyticsTag == null) {
            // A new tag needs an application context, a name that starts with a letter or digit
            // followed by up to 255 letters, digits or underscores, and no entry already in the
            // registry.
            if (applicationContext != null
                    && KitAssistantUtils.matchesRegex("tag", "kitAssistantService_tag", "[a-zA-Z0-9][a-zA-Z0-9_]{0,255}")
                    && !TagRegistry.getInstance().tags.containsKey("kitAssistantService_tag")) {
                String[] reservedTags = TagRegistry.reservedTags;
                int length = reservedTags.length;
                int index = 0;
                boolean isReserved;
                // Linear scan of the reserved names. If this name is one of them, no tag is
                // created and the result stays null.
                while (true) {
                    if (index >= length) {
                        isReserved = false;
                        break;
                    } else if ("kitAssistantService_tag".equals(reservedTags[index])) {
                        isReserved = true;
                        break;
                    } else {
                        index++;
                    }
                }
                if (!isReserved) {
                    int size = TagRegistry.getInstance().tags.size();
                    TagRegistry countingRegistry = TagRegistry.getInstance();
                    // reserved tags do not count toward the limit of custom tags
                    int reservedCount = 0;
                    for (String reservedTag : TagRegistry.reservedTags) {
                        if (countingRegistry.tags.containsKey(reservedTag)) {
                            reservedCount++;
                        }
                    }
                    // The count covers only tags that already exist, before this one is added. For
                    // example, 53 registered tags of which 2 are reserved gives 51, which is over
                    // 50, so nothing is created. With exactly 50 custom tags, one more is still
                    // allowed.
                    if (size - reservedCount <= 50) {
                        analyticsTag = new AnalyticsTag("kitAssistantService_tag");
                        analyticsTag.settings.type0Config = new SessionConfig(type0SdkConfig.sessionConfig);
                        analyticsTag.settings.type1Config = new SessionConfig(type1SdkConfig.sessionConfig);
                        analyticsTag.initialize(null);

                        TagRegistry initRegistry = TagRegistry.getInstance();
                        boolean registryInitialized;
                        // Only the first caller to find the registry without a context stores one.
                        // The global info and context holder below are filled only on that first
                        // pass, outside the lock.
                        synchronized (TagRegistry.lock) {
                            registryInitialized = initRegistry.context != null;
                            if (!registryInitialized) {
                                initRegistry.context = applicationContext;
                            }
                        }
                        if (!registryInitialized) {
                            AnalyticsContext.getInstance().globalInfo.context = applicationContext;
                            AnalyticsContext.getInstance().globalInfo.packageName = applicationContext.getPackageName();
                            ContextHolder contextHolder = ContextHolder.getInstance();
                            if (contextHolder.context == null) {
                                contextHolder.context = applicationContext;
                            }
                        }

                        AnalyticsInitializer initializer = AnalyticsInitializer.getInstance();
                        boolean alreadyInitialized = false;
                        // If the initializer already has a context, it resets the cached data for
                        // this tag and for every tag in tagSettingsMap to empty maps. Otherwise
                        // this call claims the one-time setup below.
                        synchronized (initializer.lock) {
                            if (initializer.context != null) {
                                TagDataCache.getInstance().put("kitAssistantService_tag", new HashMap<>());
                                for (String tagName : AnalyticsContext.tagSettingsMap.keySet()) {
                                    TagDataCache.getInstance().put(tagName, new HashMap<>());
                                }
                                alreadyInitialized = true;
                            } else {
                                initializer.context = applicationContext;
                            }
                        }
                        // One-time setup: it shares the context with the runtime context, clears
                        // the encryption flag, and records the system property and the app's
                        // version name.
                        if (!alreadyInitialized) {
                            RuntimeContext runtimeContext = RuntimeContext.getInstance();
                            Context initContext = initializer.context;
                            runtimeContext.context = initContext;
                            Log.i("SecurityComp10105302: EncryptUtil", "setBouncycastleFlag: false");
                            EncryptionFlags.bouncyCastleFlag = false;
                            AnalyticsContext.getInstance().globalInfo.romVersion =
                                    KitAssistantUtils.getProperty("ro.build.version.magic", "");
                            String versionName;
                            // The version name falls back to an empty string when there is no
                            // context, no package info, or the package is not found.
                            if (initContext != null) {
                                try {
                                    PackageInfo packageInfo = initContext.getPackageManager()
                                            .getPackageInfo(initContext.getPackageName(), 0);
                                    if (packageInfo != null) {
                                        versionName = packageInfo.versionName;
                                    } else {
                                        versionName = "";
                                    }
                                } catch (PackageManager.NameNotFoundException e) {
                                    versionName = "";
                                }
                            } else {
                                versionName = "";
                            }
                            AnalyticsContext.getInstance().globalInfo.appVersion = versionName;
                            // The stored version is read before the new one is written, so
                            // lastAppVersion holds the value from the previous run, which is empty
                            // on the first run.
                            if (AnalyticsSwitch.INSTANCE.isEnabled()) {
                                String lastAppVersion = KitAssistantUtils.getStringValue("global_v2", "app_ver", "");
                                KitAssistantUtils.putStringValue("global_v2", "app_ver", versionName);
                                AnalyticsContext.getInstance().globalInfo.lastAppVersion = lastAppVersion;
                                KitAssistantUtils.executeTask(new AppVersionTask(initContext));
                            }
                        }

                        TagRegistry registeredTags = TagRegistry.getInstance();
                        // putIfAbsent keeps any tag another thread registered in the meantime. In
                        // that case the result and the settings come from that earlier tag, not
                        // from the one built here.
                        result = registeredTags.tags.putIfAbsent("kitAssistantService_tag", analyticsTag);
                        TagSettings settings = registeredTags.tags.get("kitAssistantService_tag").settings;
                        AnalyticsContext.tagSettingsMap.put("kitAssistantService_tag", settings);
                        if (result == null) {
                            result = analyticsTag;
                        }
                    }
                }
            }
        } else {
            // An existing tag has its type 1 and type 0 configs replaced with the new ones, and
            // its type 3 config set to null.
            analyticsTag.setConfig(1, type1SdkConfig);
            analyticsTag.setConfig(0, type0SdkConfig);
            analyticsTag.setConfig(3, null);
            result = analyticsTag;
        }
        // The app id is the fixed package string if it passes the pattern check, and an empty
        // string otherwise.
        String appId = TextUtils.isEmpty("com.hihonor.kitassistant.service")
                || !KitAssistantUtils.matchesRegex("appID", "com.hihonor.kitassistant.service", "[a-zA-Z0-9_][a-zA-Z0-9. _-]{0,255}") ? ""
                : "com.hihonor.kitassistant.service";
        // A null result here means one of the creation checks failed: no context, a bad or
        // reserved name, or the tag limit was exceeded.
        if (result == null) {
            LogUtil.error("KitAssistantService_7.0.3.300", "HiAnalyticsManager -- createHiAnalytics tag not created.Init failed");
            return null;
        }
        String tagName = result.tag;
        // The app id is stored on the info for the tag name actually returned, which may be a tag
        // registered earlier.
        AnalyticsContext.getInstance().getTagInfo(tagName).appId = appId;
        LogUtil.info("KitAssistantService_7.0.3.300", "HiAnalyticsManager -- createHiAnalytics init");
        return result;
    }
}
