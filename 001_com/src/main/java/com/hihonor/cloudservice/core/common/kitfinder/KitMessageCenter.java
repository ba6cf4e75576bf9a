/*
 * Routes kit lookups to registered KitMessageFinder objects and returns the first usable answer.
 * getKitActivityInfo builds a lookup intent from the request header, asks each finder in
 * registration order, and turns the first successful bundle into a KitInfoForegroundBus;
 * update-required and not-ready codes stop the search early. The finder that succeeded is cached
 * by API name, and getFilter reads that entry to skip probing. makeRequest asks the finders in the
 * same order for an AIDLRequest built from the header fields. State is shared through one
 * singleton, so the finder list and the cache are common to all callers.
 */
package com.hihonor.cloudservice.core.common.kitfinder;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.os.Bundle;

import com.hihonor.cloudservice.core.common.KitInfoForegroundBus;
import com.hihonor.cloudservice.core.common.message.AIDLRequest;
import com.hihonor.cloudservice.core.common.message.AIDLResponse;
import com.hihonor.cloudservice.core.common.message.RequestHeaderForJson;
import com.hihonor.cloudservice.support.api.transports.IMessageEntity;
import com.hihonor.hnid.common.util.log.LogX;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * KitMessageCenter
 *
 */
public class KitMessageCenter {
    /**
     * Request ActivityInfo from kit.
     */
    public static final String KIT_ACTIVITY_INFO = "kit_activity_info";
    /**
     * If the kit needs an update, the update intent is stored under this key.
     */
    public static final String KIT_UPDATE_INTENT = "kit_update_intent";

    /**
     * Request intent from kpms. The key is bundle should be String KIT_INTENT. If get the value ,please
     * cast to Intent.class
     */
    public static final String KIT_INTENT = "kit_intent";

    /**
     * Read with getInt, so a bundle without this key counts as error code 0, which
     * getKitInfoSuccess treats as success.
     */
    public static final String ERROR_CODE = "error_code";

    /**
     * getKitActivityInfo sets this to true in the resolved activity's metaData.
     */
    public static final String KEY_FROM_KIT = "from_kit";

    /**
     * Filled from the header package name on every intent that getFilter and getKitActivityInfo
     * pass to the finders.
     */
    public static final String KEY_CALLER_PACKAGE_NAME = "kpms_key_caller_packagename";

    public static final String AIDL_REQ_URI = "uri";
    public static final String AIDL_REQ_CALLING_PACKAGE_NAME = "callingPackageName";
    public static final String AIDL_REQ_APP_ID = "appId";
    public static final String AIDL_REQ_HOST_APP_ID = "hostAppId";
    public static final String AIDL_REQ_API_LEVEL = "apiLevel";

    /**
     * Only getKitActivityInfo adds this extra; its value is the fourth dot-separated segment of
     * the API name.
     */
    private static final String KEY_REQUEST_KIT_NAME = "key_request_kit_name";

    private static final String KEY_REQUEST_API_LEVEL = "key_request_api_level";

    private static final String TAG = "KitMessageCenter";

    private static final int KAMS_NOT_READY = 1201;

    private static final int NEED_TO_UPDATE = 1212;

    private static final KitMessageCenter INSTANCE = new KitMessageCenter();

    /**
     * Consulted in insertion order, and the first finder that answers wins. register does not
     * check for duplicates, so a finder added twice is asked twice.
     */
    private List<KitMessageFinder> msgFinderList = new ArrayList<>();

    /**
     * Maps an API name to the finder that last returned valid activity info for it. getFilter
     * reads one entry and then clears the whole map, so each entry serves at most one getFilter
     * call.
     */
    private Map<String, KitMessageFinder> msgFinderCache = new HashMap<>();

    private KitMessageCenter() {
    }

    /**
     * Get the instance of KitMessageCenter.
     *
     * @return Return instance of KitMessageCenter
     */
    public static KitMessageCenter getInstance() {
        return INSTANCE;
    }

    /**
     * Register a KitMessageFinder.
     *
     * @param finder Which KitMsg Listener
     */
    public void register(KitMessageFinder finder) {
        // A null finder would make the loops below fail later, so it is rejected here with an
        // exception instead.
        if (finder == null) {
            throw new IllegalArgumentException("finder must not be null or empty.");
        }
        msgFinderList.add(finder);

    }

    /**
     * Unregister a KitMessageFinder.
     *
     * @param finder Which KitMessageFinder Listener
     */
    public void unregister(KitMessageFinder finder) {
        if (finder == null) {
            throw new IllegalArgumentException("finder must not be null or empty.");
        }
        // List.remove(Object) drops only the first matching entry, so a finder registered twice
        // stays registered once.
        msgFinderList.remove(finder);
    }

    /**
     * Success needs all three: a bundle, an error code of 0 (or none), and at least one of
     * KIT_INTENT or KIT_ACTIVITY_INFO.
     */
    private boolean getKitInfoSuccess(Bundle bundle) {
        if (bundle == null) {
            LogX.e(TAG, "Fail to kit info. bundle is null", true);
            return false;
        }

        int errorCode = bundle.getInt(ERROR_CODE);
        if (errorCode != 0) {
            LogX.e(TAG, "Fail to kit info. error code: " + errorCode, true);
            return false;
        }

        if ((bundle.get(KIT_INTENT) == null) && (bundle.get(KIT_ACTIVITY_INFO) == null)) {
            LogX.e(TAG, "get info from kms is null", true);
            return false;
        }
        return true;
    }

    /**
     * Request a new intent. In new intent, including all the correct information of kit channel and kit version.
     *
     * @param originIntent Request intent
     * @param header Request Header
     * @return New intent
     */
    public Intent getFilter(Intent originIntent, RequestHeaderForJson header) {
        long startTime = System.currentTimeMillis();
        Intent intent = null;
        if (originIntent == null) {
            LogX.e(TAG, "intent is null.", true);
            return null;
        }

        if (header == null) {
            LogX.e(TAG, "header is null.", true);
            return originIntent;
        }

        // This changes the caller's intent in place, before any finder sees it, and the extra
        // stays even when the intent is returned unchanged.
        originIntent.putExtra(KEY_CALLER_PACKAGE_NAME, header.getPackageName());
        KitMessageFinder messageFinder = msgFinderCache.get(header.getOriginApiName());
        // The map is cleared even when the lookup misses, so a cached finder from an earlier
        // getKitActivityInfo call is used once at most.
        msgFinderCache.clear();
        if (messageFinder == null) {
            // A probe, not a full check: any non-null bundle picks the finder, even one carrying
            // an error code.
            for (KitMessageFinder finder : msgFinderList) {
                Bundle info = finder.getKitActivityInfo(originIntent);
                if (info != null) {
                    messageFinder = finder;
                    break;
                }
            }
        }

        if (messageFinder == null) {
            LogX.e(TAG, "Cannot find finder for URI:" + header.getOriginApiName(), true);
            // With no finder, the original intent comes back with only the caller-package extra
            // added. A finder that returns a null bundle instead yields null.
            return originIntent;
        }

        Bundle bundle = messageFinder.getFilterIntent(originIntent);
        if (bundle == null) {
            return null;
        }

        // When the bundle fails the success check, intent stays null, so a finder that answers
        // with an error also produces null.
        if (getKitInfoSuccess(bundle)) {
            intent = (Intent) bundle.get(KIT_INTENT);
        }

        LogX.i(TAG,
                "Find getFilter uri:" + header.getOriginApiName()
                        + " cost time: " + (System.currentTimeMillis() - startTime) + "ms",
                true);

        return intent;
    }

    /**
     * Request the activity information of kit. In the activity information, including all the correct
     * information of kit channel and kit version. GetKitActivityInfo will return no complete info. If you want
     * complete info, please use getFilter.
     *
     * @param header Request Header
     * @return Kit Activity Information
     */
    public KitInfoForegroundBus getKitActivityInfo(RequestHeaderForJson header) {
        long startTime = System.currentTimeMillis();
        if (header == null) {
            LogX.e(TAG, "header is null.", true);
            return null;
        }
        // The kit name is the fourth segment: "a.b.c.kit.method" splits into five parts and gives
        // "kit". A name with three or fewer segments stops here.
        String[] subUris = header.getOriginApiName().split("\\.");
        if (subUris.length < 4) {
            LogX.e(TAG, "api name has no kit name.", true);
            // Returns an empty bus with null intent and resolveInfo and both flags false, not
            // null, so callers can tell this case apart from a null header.
            return new KitInfoForegroundBus();
        }
        String kitName = subUris[3];

        // The API name becomes the intent action, and the finders receive it together with the
        // three extras set next.
        Intent originIntent = new Intent(header.getOriginApiName());
        originIntent.putExtra(KEY_CALLER_PACKAGE_NAME, header.getPackageName());
        originIntent.putExtra(KEY_REQUEST_KIT_NAME, kitName);
        originIntent.putExtra(KEY_REQUEST_API_LEVEL, header.getApiLevel());

        Bundle resultBundle;
        ResolveInfo resolveInfo;
        KitInfoForegroundBus bus = new KitInfoForegroundBus();
        KitMessageFinder messageFinder = null;
        for (KitMessageFinder finder : msgFinderList) {
            resultBundle = finder.getKitActivityInfo(originIntent);
            // A finder that returns null is skipped, and the next one is asked.
            if (resultBundle == null) {
                continue;
            }

            int errorCode = resultBundle.getInt(ERROR_CODE);
            // NEED_TO_UPDATE returns at once with the update intent. The finder is not cached, and
            // later finders are not asked.
            if (errorCode == NEED_TO_UPDATE) {
                Intent updateIntent = (Intent) resultBundle.get(KIT_UPDATE_INTENT);
                bus.setUpdate(true);
                bus.setIntent(updateIntent);
                LogX.i(TAG, "Get the updateIntent from kpms", true);
                return bus;
            }

            if (errorCode == KAMS_NOT_READY) {
                bus.setKamsNotReady(true);
                LogX.i(TAG, "Kams or kpms is not ready.", true);
                return bus;
            }

            // Bundles with any other nonzero code, or with neither payload, fall through to the
            // next finder.
            if (getKitInfoSuccess(resultBundle)) {
                resolveInfo = new ResolveInfo();
                resolveInfo.activityInfo = (ActivityInfo) resultBundle.get(KIT_ACTIVITY_INFO);
                if (resolveInfo.activityInfo != null) {
                    // The activity's metaData is created when missing so that KEY_FROM_KIT can
                    // always be written into it.
                    if (resolveInfo.activityInfo.metaData == null) {
                        resolveInfo.activityInfo.metaData = new Bundle();
                    }
                    resolveInfo.activityInfo.metaData.putBoolean(KEY_FROM_KIT, true);
                }
                bus.setResolveInfo(resolveInfo);
                messageFinder = finder;
                break;
            }
        }

        // Only a finder that produced valid activity info is cached, which lets getFilter pick it
        // without probing.
        if (messageFinder != null) {
            msgFinderCache.put(header.getOriginApiName(), messageFinder);
        }

        LogX.i(TAG,
                "Find getKitActivityInfo uri:" + header.getOriginApiName() + " cost time: "
                        + (System.currentTimeMillis() - startTime) + "ms", true);

        // If no finder succeeded, the bus still comes back with a null resolveInfo and both flags
        // false.
        return bus;
    }

    /**
     * Request KitReq. In KitReq, including all the valid information of kit channel and kit Req.
     *
     * @param header Request Header
     * @param response Listen the response
     * @return Kit aidl Request
     */
    public AIDLRequest<IMessageEntity> makeRequest(RequestHeaderForJson header, AIDLResponse response) {
        long startTime = System.currentTimeMillis();

        if (header == null) {
            LogX.e(TAG, "header is null.", true);
            return null;
        }

        // The keys match the AIDL_REQ_* constants, so each finder reads the header fields through
        // the same names.
        Bundle paramBundle = new Bundle();
        paramBundle.putString(AIDL_REQ_URI, header.getOriginApiName());
        paramBundle.putString(AIDL_REQ_CALLING_PACKAGE_NAME, header.getPackageName());
        paramBundle.putString(AIDL_REQ_APP_ID, header.getAppID());
        paramBundle.putString(AIDL_REQ_HOST_APP_ID, header.getHostAppID());
        paramBundle.putInt(AIDL_REQ_API_LEVEL, header.getApiLevel());

        AIDLRequest<IMessageEntity> aidlRequest = null;
        // Returns the first non-null request, or null when the list is empty or no finder handles
        // the parameters.
        for (KitMessageFinder finder : msgFinderList) {
            aidlRequest = finder.getKitReq(response, paramBundle);
            if (aidlRequest != null) {
                break;
            }
        }

        LogX.i(TAG,
                "Find makeRequest uri:" + header.getOriginApiName()
                        + " cost time: " + (System.currentTimeMillis() - startTime) + "ms", true);

        return aidlRequest;
    }
}
