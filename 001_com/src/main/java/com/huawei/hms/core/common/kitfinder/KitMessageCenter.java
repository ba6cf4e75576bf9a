/*
 * Routes incoming kit requests to registered KitMessageFinder implementations, asking them in
 * registration order and taking the first usable answer. getKitActivityInfo builds an intent from
 * the request header and collects the matched activity, an update signal or a not-ready signal. It
 * also remembers which finder matched, keyed by the origin API name. getFilter later uses that
 * remembered finder, falling back to a scan of the list, and returns the intent the finder
 * produces. makeRequest packs the header fields into a Bundle and returns the first AIDL request a
 * finder builds from it.
 */
package com.huawei.hms.core.common.kitfinder;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.os.Bundle;

import com.huawei.hms.core.common.KitInfoForegroundBus;
import com.huawei.hms.core.common.message.AIDLRequest;
import com.huawei.hms.core.common.message.AIDLResponse;
import com.huawei.hms.core.common.message.RequestHeaderForJson;

import shared.base.core.framework.api.entity.MessageEntity;
import shared.base.core.framework.log.Logger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * When a message comes in, it is forwarded to the kit for processing.
 *
 */
public class KitMessageCenter {
    /**
     * Finder error code for which getKitActivityInfo returns the bundle's update intent instead of
     * an activity.
     */
    public static final int NEED_TO_UPDATE = 1212;

    /**
     * Finder error code for which getKitActivityInfo stops the scan and sets only the not-ready
     * flag.
     */
    public static final int KAMS_NOT_READY = 1201;

    /**
     * AIDL request key: uri
     */
    public static final String AIDL_REQ_URI = "uri";
    public static final String AIDL_REQ_CALLING_PACKAGE_NAME = "callingPackageName";
    public static final String AIDL_REQ_APP_ID = "appId";
    public static final String AIDL_REQ_HOST_APP_ID = "hostAppId";
    public static final String AIDL_REQ_API_LEVEL = "apiLevel";
    public static final String ERROR_CODE = "error_code";
    public static final String KIT_INTENT = "kit_intent";
    public static final String KIT_ACTIVITY_INFO = "kit_activity_info";
    public static final String KIT_UPDATE_INTENT = "kit_update_intent";
    public static final String KEY_PREPROCESSOR = "hms_preprocessor";
    public static final String KEY_FROM_KIT = "from_kit";
    public static final String KEY_REQUEST_KIT_NAME = "key_request_kit_name";
    public static final String KEY_REQUEST_API_LEVEL = "key_request_api_level";
    public static final String KEY_CALLER_PACKAGE_NAME = "kpms_key_caller_packagename";
    public static final String TAG = "KitMessageCenter";
    public static final KitMessageCenter INSTANCE = new KitMessageCenter();
    /**
     * Finders in registration order; earlier entries win when several could answer.
     */
    public List<KitMessageFinder> msgFinderList = new ArrayList<>();
    /**
     * Maps an origin API name to the finder that matched in getKitActivityInfo. getFilter clears
     * the whole map on each call, so an entry is used at most once.
     */
    public Map<String, KitMessageFinder> msgFinderCache = new HashMap<>();

    /**
     * Get the KitMessageCenter
     *
     * @return center instance
     */
    public static KitMessageCenter getInstance() {
        return INSTANCE;
    }

    /**
     * Registers a message handler.
     *
     * @param kitMessageFinder handle message
     */
    public void register(KitMessageFinder kitMessageFinder) {
        if (kitMessageFinder == null) {
            throw new IllegalArgumentException("finder must not be null or empty.");
        }
        // Duplicates are not rejected, so a finder registered twice is asked twice.
        msgFinderList.add(kitMessageFinder);
    }

    /**
     * Unregisters a message handler.
     *
     * @param kitMessageFinder handle message
     */
    public void unregister(KitMessageFinder kitMessageFinder) {
        if (kitMessageFinder == null) {
            throw new IllegalArgumentException("finder must not be null or empty.");
        }
        // ArrayList.remove drops only the first matching entry and does nothing if the finder is
        // absent.
        msgFinderList.remove(kitMessageFinder);
    }

    /**
     * Filtering the message.
     *
     * @param intent intent
     * @param header header
     * @return intent
     */
    public Intent getFilter(Intent intent, RequestHeaderForJson header) {
        long startTime = System.currentTimeMillis();
        if (intent == null) {
            Logger.error(TAG, "intent is null.");
            return null;
        }
        if (header == null) {
            Logger.error(TAG, "header is null.");
            return intent;
        }
        // The caller package is added before any finder sees the intent, on both the cached path
        // and the scanned path.
        intent.putExtra(KitMessageCenter.KEY_CALLER_PACKAGE_NAME, header.getPackageName());
        // The lookup happens before the whole cache is cleared, so only the entry just read can be
        // used and every other stored entry is discarded.
        KitMessageFinder finder = msgFinderCache.get(header.getOriginApiName());
        msgFinderCache.clear();
        if (finder == null) {
            // Fallback scan: the first finder whose getKitActivityInfo returns any non-null bundle
            // is used, whatever error code that bundle carries.
            for (KitMessageFinder msgFinder : msgFinderList) {
                if (msgFinder.getKitActivityInfo(intent) != null) {
                    finder = msgFinder;
                    break;
                }
            }
        }
        if (finder == null) {
            Logger.error(TAG, "Cannot find finder for URI:" + header.getOriginApiName());
            // An unmatched intent passes through unchanged, whereas a null bundle from the matched
            // finder yields null.
            return intent;
        }
        Bundle bundle = finder.getFilterIntent(intent);
        if (bundle == null) {
            return null;
        }
        Intent updateIntent = null;
        // A bundle that passes this check but holds only KIT_ACTIVITY_INFO leaves KIT_INTENT null,
        // so null is returned.
        if (getKitInfoSuccess(bundle)) {
            updateIntent = (Intent) bundle.get(KIT_INTENT);
        }
        Logger.info(TAG, "Find getFilter uri:" + header.getOriginApiName() + " cost time: " + (System.currentTimeMillis() - startTime) + "ms");
        return updateIntent;
    }

    public KitInfoForegroundBus getKitActivityInfo(RequestHeaderForJson requestHeaderForJson) {
        long startTime = System.currentTimeMillis();
        if (requestHeaderForJson == null) {
            Logger.error(TAG, "header is null.");
            return null;
        }
        // The kit name is the fourth dot-separated segment of the origin API name, so
        // a.b.c.kitname.call gives kitname. A name with fewer than four segments throws
        // ArrayIndexOutOfBoundsException.
        String kitName = requestHeaderForJson.getOriginApiName().split("\\.")[3];
        // The origin API name becomes the intent action.
        Intent intent = new Intent(requestHeaderForJson.getOriginApiName());
        intent.putExtra(KitMessageCenter.KEY_CALLER_PACKAGE_NAME, requestHeaderForJson.getPackageName());
        intent.putExtra(KitMessageCenter.KEY_REQUEST_KIT_NAME, kitName);
        intent.putExtra(KitMessageCenter.KEY_REQUEST_API_LEVEL, requestHeaderForJson.getApiLevel());

        KitInfoForegroundBus kitInfoForegroundBus = new KitInfoForegroundBus();
        // Finders that return null are skipped. A bundle with the update code, the not-ready code
        // or a successful result ends the scan, while any other failing code moves on to the next
        // finder.
        for (KitMessageFinder finder : msgFinderList) {
            Bundle bundle = finder.getKitActivityInfo(intent);
            if (bundle == null) {
                continue;
            }
            int errorCode = bundle.getInt(KitMessageCenter.ERROR_CODE);
            if (errorCode == NEED_TO_UPDATE) {
                Intent updateIntent = (Intent) bundle.get(KitMessageCenter.KIT_UPDATE_INTENT);
                kitInfoForegroundBus.setUpdate(true);
                kitInfoForegroundBus.setIntent(updateIntent);
                Logger.info(TAG, "Get the updateIntent from kpms");
                // Returns early with no resolve info and without caching the finder.
                return kitInfoForegroundBus;
            }

            if (errorCode == KitMessageCenter.KAMS_NOT_READY) {
                kitInfoForegroundBus.setKamsNotReady(true);
                Logger.info(TAG, "Kams or kpms is not ready.");
                return kitInfoForegroundBus;
            }

            if (getKitInfoSuccess(bundle)) {
                ResolveInfo resolveInfo = new ResolveInfo();
                resolveInfo.activityInfo = (ActivityInfo) bundle.get(KitMessageCenter.KIT_ACTIVITY_INFO);
                // Marks the activity as coming from a kit with an empty preprocessor entry;
                // metaData is created when the activity declares none.
                if (resolveInfo.activityInfo != null) {
                    if (resolveInfo.activityInfo.metaData == null) {
                        resolveInfo.activityInfo.metaData = new Bundle();
                    }
                    resolveInfo.activityInfo.metaData.putString(KitMessageCenter.KEY_PREPROCESSOR, "");
                    resolveInfo.activityInfo.metaData.putBoolean(KitMessageCenter.KEY_FROM_KIT, true);
                }
                kitInfoForegroundBus.setResolveInfo(resolveInfo);
                // The matching finder is remembered so a following getFilter for the same origin
                // API name skips the scan.
                msgFinderCache.put(requestHeaderForJson.getOriginApiName(), finder);
                break;
            }

        }
        Logger.info(TAG, "Find getKitActivityInfo uri:" + requestHeaderForJson.getOriginApiName() + " cost time: " + (System.currentTimeMillis() - startTime) + "ms");

        return kitInfoForegroundBus;
    }

    public AIDLRequest<MessageEntity> makeRequest(RequestHeaderForJson requestHeaderForJson, AIDLResponse callback) {
        long startTime = System.currentTimeMillis();
        if (requestHeaderForJson == null) {
            Logger.error(TAG, "header is null.");
            return null;
        }
        Bundle bundle = new Bundle();
        // Finders receive the header fields under the AIDL_REQ_* keys.
        bundle.putString(AIDL_REQ_URI, requestHeaderForJson.getOriginApiName());
        bundle.putString(AIDL_REQ_CALLING_PACKAGE_NAME, requestHeaderForJson.getPackageName());
        bundle.putString(AIDL_REQ_APP_ID, requestHeaderForJson.getAppID());
        bundle.putString(AIDL_REQ_HOST_APP_ID, requestHeaderForJson.getHostAppID());
        bundle.putInt(AIDL_REQ_API_LEVEL, requestHeaderForJson.getApiLevel());

        AIDLRequest<MessageEntity> request = null;
        // The first non-null request wins; if the list is empty or every finder returns null, null
        // is returned.
        for (KitMessageFinder finder : msgFinderList) {
            request = finder.getKitReq(callback, bundle);
            if (request != null) {
                break;
            }
        }
        Logger.info(TAG, "Find makeRequest uri:" + requestHeaderForJson.getOriginApiName() + " cost time: " + (System.currentTimeMillis() - startTime) + "ms");
        return request;
    }

    /**
     * Success needs a non-null bundle, a zero error code, and at least one of KIT_INTENT or
     * KIT_ACTIVITY_INFO.
     */
    private boolean getKitInfoSuccess(Bundle bundle) {
        if (bundle == null) {
            Logger.error(TAG, "Fail to kit info. bundle is null");
            return false;
        }
        // Bundle.getInt returns 0 for a missing key, so a bundle without ERROR_CODE counts as
        // success here.
        int errorCode = bundle.getInt(KitMessageCenter.ERROR_CODE);
        if (errorCode != 0) {
            Logger.error(TAG, "Fail to kit info. error code: " + errorCode);
            return false;
        }

        if (bundle.get(KitMessageCenter.KIT_INTENT) == null && bundle.get(KitMessageCenter.KIT_ACTIVITY_INFO) == null) {
            Logger.error(TAG, "get info from kms is null");
            return false;
        }
        return true;
    }
}
