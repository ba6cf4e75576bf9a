/*
 * Runnable that records one analytics event and then triggers a maintenance report. Recording is
 * gated on the analytics instance being present, the user being unlocked, a valid eventId length
 * and a configured service name. The params are validated, cleared if invalid, turned into JSON
 * and handed with a timestamp to an EventRecordTask. The report step runs afterwards whatever the
 * recording outcome, with its own instance and unlock checks.
 */
package unnamed;

import android.text.TextUtils;

import com.hihonor.kitassistant.service.log.LogUtil;

import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

public final class ReportEventTask implements Runnable {
    public final HiAnalyticsManager manager;

    public final String eventId;

    /**
     * The params may be null and are copied on each run.
     */
    public final Map params;

    public ReportEventTask(HiAnalyticsManager manager, String eventId, Map params) {
        this.manager = manager;
        this.eventId = eventId;
        this.params = params;
    }

    @Override // java.lang.Runnable
    public final void run() {
        HiAnalyticsManager manager = this.manager;
        String eventId = this.eventId;
        Map params = this.params;
        // A null manager throws NullPointerException here, before anything is logged.
        Objects.requireNonNull(manager);
        LogUtil.info("KitAssistantService_7.0.3.300", "HiAnalyticsManager -- maintenanceEventRealTimeReport");
        LogUtil.info("KitAssistantService_7.0.3.300", "HiAnalyticsManager -- onEvent:" + Sanitizer.mask(eventId));
        // Copying keeps the caller's map untouched and preserves insertion order. Null params
        // become an empty map, which the validation below rejects.
        LinkedHashMap eventParams = params != null ? new LinkedHashMap<>(params) : new LinkedHashMap<>();
        if (manager.hiAnalytics != null) {
            LogUtil.info("KitAssistantService_7.0.3.300", "onEvent -- params:not print");
            AnalyticsTag instance = (AnalyticsTag) manager.hiAnalytics;
            Objects.requireNonNull(instance);
            // When the user is locked, nothing is recorded, but the report step below still runs.
            if (!UserStateManager.instance.isUserUnlocked()) {
                HiLog.info("HianalyticsSDK", "userManager.isUserUnlocked() == false");
            } else if (KitAssistantUtils.isLengthValid("eventId", eventId, 256)) {
                SessionConfig sessionConfig = instance.settings.type1Config;
                // Without a configured service name, nothing is recorded.
                if (sessionConfig != null && !TextUtils.isEmpty(sessionConfig.serviceName)) {
                    // empty, constants-only or oversized params are not recorded
                    boolean paramsValid;
                    // For example, {"constants": x} alone is rejected but {"constants": x, "a": 1}
                    // passes. A lone "constants" entry whose value is null also passes. Maps with
                    // more than 2048 entries, or whose toString exceeds 204800 characters, are
                    // rejected.
                    if (eventParams.size() != 0
                            && (eventParams.size() != 1 || eventParams.get("constants") == null && eventParams.get("_constants") == null)) {
                        if (eventParams.size() <= 2048 && eventParams.toString().length() <= 204800) {
                            paramsValid = true;
                        } else {
                            eventParams.size();
                            eventParams.toString().length();
                            paramsValid = false;
                        }
                    } else {
                        paramsValid = false;
                    }
                    if (!paramsValid) {
                        HiLog.info("HianalyticsSDK", String.format(Locale.ENGLISH, "onEvent() parameter mapValue will be cleared.TAG: %s,TYPE: %d", instance.tag, 1));
                        // Rejected params do not stop the event; it is still recorded with an
                        // empty JSON object.
                        eventParams = null;
                    }
                    AnalyticsFacade facade = AnalyticsFacade.getInstance();
                    String tag = instance.tag;
                    Objects.requireNonNull(facade);
                    RuntimeContext core = RuntimeContext.getInstance();
                    // A missing runtime context means the event is dropped, yet the report step
                    // still follows.
                    if (core.context == null) {
                        HiLog.info("HianalyticsSDK", "onEvent() null mContext , SDK was not init.");
                    } else {
                        JSONObject eventJson;
                        if (eventParams == null) {
                            eventJson = new JSONObject();
                        } else {
                            eventJson = new JSONObject();
                            for (Map.Entry entry : (Set<Map.Entry>) eventParams.entrySet()) {
                                try {
                                    // Entries with an empty key are left out of the JSON.
                                    if (TextUtils.isEmpty((CharSequence) entry.getKey())) {
                                        continue;
                                    }
                                    eventJson.put((String) entry.getKey(), entry.getValue());
                                } catch (JSONException e) {
                                    // entries that cannot be stored are skipped
                                }
                            }
                        }
                        // The timestamp is taken after the JSON is built and travels with event
                        // type 1 to the recording task.
                        long eventTime = System.currentTimeMillis();
                        eventJson.length();
                        KitAssistantUtils.executeTask(new EventRecordTask(core.context, tag, 1, eventId, eventJson.toString(), eventTime));
                    }
                } else {
                    HiLog.info("HianalyticsSDK", String.format(Locale.ENGLISH, "onEvent() parameters check fail. Nothing will be recorded.TAG: %s,TYPE: %d", instance.tag, 1));
                }
            } else {
                HiLog.info("HianalyticsSDK", String.format(Locale.ENGLISH, "onEvent() parameters check fail. Nothing will be recorded.TAG: %s,TYPE: %d", instance.tag, 1));
            }
        } else {
            LogUtil.error("KitAssistantService_7.0.3.300", "HiAnalyticsManager -- onEvent  analyticsInstance is null");
        }
        LogUtil.info("KitAssistantService_7.0.3.300", "HiAnalyticsManager -- onReport eventType:1");
        // The instance is read again, so the report step does not depend on whether recording
        // succeeded.
        AnalyticsInstance analyticsInstance = manager.hiAnalytics;
        if (analyticsInstance != null) {
            AnalyticsTag instance = (AnalyticsTag) analyticsInstance;
            if (!UserStateManager.instance.isUserUnlocked()) {
                HiLog.info("HianalyticsSDK", "userManager.isUserUnlocked() == false");
            } else {
                AnalyticsFacade facade = AnalyticsFacade.getInstance();
                String tag = instance.tag;
                Objects.requireNonNull(facade);
                RuntimeContext core = RuntimeContext.getInstance();
                // The report uses the "maint" tag and a fresh report id.
                core.report(tag, core.context, "maint", SdkUtils.getReportId(), false);
            }
        } else {
            LogUtil.error("KitAssistantService_7.0.3.300",
                    "HiAnalyticsManager -- realTimeReport  analyticsInstance is null");
        }
    }
}
