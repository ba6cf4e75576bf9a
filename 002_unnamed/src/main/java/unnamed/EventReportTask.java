/*
 * Builds one encrypted analytics upload from a batch of events, then either posts it at once or
 * hands the batch to EventSendTask. run() works in stages. For the preins report type it may first
 * fetch and store upload URLs. It then loads or renews the session key held in KeyManager's shared
 * KeyState, and fills an EventPackage with a header, common identifiers and device info.
 * sendData() turns that package into JSON, compresses and encrypts the event body with the session
 * key, and posts it through the shared HttpDataSender. Many values are read from, and cached into,
 * the global AnalyticsSettings config and HiAnalyticsPrefs, so later runs reuse them.
 */
package unnamed;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.AndroidRuntimeException;
import android.util.Pair;

import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.lang.reflect.InvocationTargetException;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class EventReportTask implements ReportTask {

    public Context context;
    public String appId;
    public String reportType;
    public DataSender dataSender;
    /**
     * Events to upload. run() reads the first one's commonConfigKey when a session key exists, and
     * the whole list becomes either the package body or the fallback batch.
     */
    public List<AnalyticsEvent> events;
    public String serviceTag;
    /**
     * Identifies this upload. It goes into the header, into the request id stored before sending,
     * and into the key of the backup entry removed after a successful send.
     */
    public String requestId = "";

    /**
     * Optional per-call common configs keyed by an event's commonConfigKey; an entry here takes
     * precedence over the copy stored in preferences under common_nc.
     */
    public Map<String, String> overrideValues;

    /**
     * Not read by run() or sendData() themselves; it is only forwarded to EventSendTask on the
     * fallback path.
     */
    public boolean forceReport = false;

    /**
     * The sender is the process-wide HttpDataSender, created on first use under a lock on its
     * class so that concurrent constructors share one instance; sendData() relies on this when it
     * casts dataSender back to HttpDataSender.
     */
    public EventReportTask(Context context, List<AnalyticsEvent> events, String reportType, String appId, String serviceTag, String requestId, Map<String, String> overrideValues, boolean forceReport) {
        this.context = context;
        this.events = events;
        this.reportType = reportType;
        HttpDataSender sender;
        synchronized (HttpDataSender.class) {
            if (HttpDataSender.instance == null) {
                HttpDataSender.instance = new HttpDataSender();
            }
            sender = HttpDataSender.instance;
        }
        this.dataSender = sender;
        this.appId = appId;
        this.serviceTag = serviceTag;
        this.requestId = requestId;
        this.overrideValues = overrideValues;
        this.forceReport = forceReport;
    }

    /**
     * Serializes the package and posts it, returning true only when the sender reports success.
     * Missing events, an unparsable global property string, an empty compressed body, an empty key
     * or an empty ciphertext each yield false without sending, which run() treats as the cue to
     * queue the batch elsewhere.
     */
    public final boolean sendData(EventPackage eventPackage) {
        JSONObject object;
        if (eventPackage.events != null) {
            object = new JSONObject();
            try {
                JSONObject body = new JSONObject();
                EventHeader header = eventPackage.header;
                if (header != null) {
                    object.put("header", header.toJson());
                }
                // events_common is written only when both device info and the common block are
                // set; the header is optional here, but run() calls this method only for a package
                // that has one.
                if (eventPackage.deviceInfo != null) {
                    EventCommon common = eventPackage.common;
                    if (common != null) {
                        JSONObject commonJson = common.toJson();
                        commonJson.put("properties", eventPackage.deviceInfo.toJson());
                        ReportSettings settings = KitAssistantUtils.getReportSettings(eventPackage.appId, eventPackage.reportType);
                        Object emptyValue = "";
                        String globalProperties;
                        if (settings != null) {
                            globalProperties = settings.globalProperties;
                        } else {
                            globalProperties = "";
                        }
                        // The global properties become a JSON object when non-empty and the empty
                        // string otherwise. A malformed string throws here, so no package is
                        // sent and the events are handed on instead.
                        commonJson.put("events_global_properties", !TextUtils.isEmpty(globalProperties) ? new JSONObject(globalProperties) : emptyValue);
                        body.put("events_common", commonJson);
                    }
                }
                JSONArray array = new JSONArray();
                AnalyticsEvent[] packageEvents = eventPackage.events;
                // Events whose toJson returns null are dropped silently, so the array can be
                // shorter than the package's event array.
                for (AnalyticsEvent event : packageEvents) {
                    JSONObject eventJson = event.toJson(false, false);
                    if (eventJson != null) {
                        array.put(eventJson);
                    }
                }
                body.put("events", array);
                // The UTF-8 bytes of the body, meaning the common block plus the events, are
                // compressed and encrypted with the package key; the header, which carries the
                // encrypted session key, stays outside the ciphertext in the outer object.
                byte[] compressed = KitAssistantUtils.compress(body.toString().getBytes("UTF-8"));
                byte[] key = KitAssistantUtils.decodeKey(eventPackage.key);
                if (compressed != null && compressed.length != 0 && key.length != 0) {
                    String encrypted = KitAssistantUtils.encodeBytes(EventCipher.encrypt(compressed, key));
                    if (!TextUtils.isEmpty(encrypted)) {
                        object.put("event", encrypted);
                    } else {
                        object = null;
                    }
                } else {
                    object = null;
                }
            } catch (JSONException | UnsupportedEncodingException e) {
                object = null;
            }
        } else {
            object = null;
        }
        if (object == null) {
            HiLog.info("HianalyticsSDK", "appActionDatas is null, no data report");
            return false;
        }
        // The outer object, holding the header and the encoded ciphertext, is compressed once more
        // before sending.
        String data = object.toString();
        try {
            byte[] bytes = KitAssistantUtils.compress(data.getBytes("UTF-8"));
            // The request id is recorded in preferences before the post, so it is stored even when
            // the post then fails.
            HiAnalyticsPrefs.putString("global_v2", "request_id", ReportUtils.buildRequestId(this.appId, this.reportType, this.requestId));
            this.events.size();
            return ((HttpDataSender) this.dataSender).send(bytes, this.reportType, this.appId, this.requestId);
        } catch (UnsupportedEncodingException e) {
            HiLog.warn("HianalyticsSDK", "sendData():  getBytes - Unsupported coding format!!");
            return false;
        }
    }

    @Override
    public void run() {
        // URL refresh runs only for the preins type, only while no upload URLs are configured, and
        // only while the refresh flag is set; otherwise this stage is skipped entirely.
        if ("preins".equals(this.reportType) && AnalyticsSettings.getInstance().config.uploadUrls.clone().length == 0) {
            HiLog.info("HianalyticsSDK", "upload url now : preins ,reqID:" + this.requestId);
            Context context = this.context;
            if (AnalyticsSettings.getInstance().config.urlRefreshNeeded) {
                Object lock = ConfigLock.LOCK;
                ArrayList<String> baseUrls;
                if (context != null) {
                    InputStream inputStream = null;
                    try {
                        // Base URIs come from a bundled config asset; any read or parse failure
                        // falls back to an empty list rather than aborting the run.
                        inputStream = context.getResources().getAssets().open("hianalytics_config");
                        String configText = KitAssistantUtils.readStreamToString(inputStream, 2048);
                        JSONArray baseUris = new JSONObject(configText).getJSONArray("base_uri");
                        if (baseUris == null) {
                            baseUrls = new ArrayList<>();
                        } else {
                            int length = baseUris.length();
                            // An array of 0 entries or more than 13 is rejected as a whole. Within
                            // range, only entries passing UrlChecker are kept, so 3 entries with
                            // one invalid give 2 URLs.
                            if (length == 0 || length > 13) {
                                baseUrls = new ArrayList<>();
                            } else {
                                baseUrls = new ArrayList<>();
                                for (int i = 0; i < length; i++) {
                                    String baseUri = baseUris.optString(i, "");
                                    if (UrlChecker.isValid(baseUri)) {
                                        baseUrls.add(baseUri);
                                    }
                                }
                            }
                        }
                    } catch (Exception exception) {
                        baseUrls = new ArrayList<>();
                    } finally {
                        if (inputStream != null) {
                            try {
                                inputStream.close();
                            } catch (IOException e) {
                                // ignored
                            }
                        }
                    }
                } else {
                    baseUrls = new ArrayList<>();
                }
                RequestManager.getInstance().setUrls("pre_report_url_tag", ReportUtils.applyUrlTemplate(baseUrls, "{url}/getServerInfoWithBackup"));
                // Without a value for this system property no request is made and the refresh flag
                // stays set, so the next preins run tries again.
                String isoCode = KitAssistantUtils.getProperty("ro.product.CustCVersion", "");
                if (!TextUtils.isEmpty(isoCode)) {
                    try {
                        JSONObject jSONObject = new JSONObject();
                        jSONObject.put("isoCode", isoCode);
                        byte[] requestBody = jSONObject.toString().getBytes("UTF-8");
                        HttpResponse doPost = RequestManager.getInstance().post(requestBody, null, "pre_report_url_tag");
                        // A 404 from the first endpoint triggers one retry against the
                        // getServerInfo variant built from the same base URLs; other status codes
                        // are not retried.
                        if (doPost.code == 404) {
                            RequestManager.getInstance().setUrls("pre_report_backup_url_tag", ReportUtils.applyUrlTemplate(baseUrls, "{url}/getServerInfo"));
                            doPost = RequestManager.getInstance().post(requestBody, null, "pre_report_backup_url_tag");
                        }
                        // An unparsable response body throws JSONException, which abandons the
                        // refresh silently and leaves the refresh flag set.
                        JSONObject jSONObject2 = new JSONObject(doPost.body);
                        jSONObject2.optString("resultcode", "-100");
                        ArrayList<String> arrayList = new ArrayList<>();
                        JSONArray serverUrls;
                        // A serverUrls array is preferred. Otherwise the single serverUrl is used
                        // and wrapped into a one-element array, so both shapes are persisted
                        // alike. Each valid host h becomes h/common/hioperbatch.
                        if (jSONObject2.has("serverUrls")) {
                            serverUrls = jSONObject2.optJSONArray("serverUrls");
                            if (serverUrls != null) {
                                int length = serverUrls.length();
                                for (int i = 0; i < length; i++) {
                                    String optString = serverUrls.optString(i, "");
                                    if (UrlChecker.isValid(optString)) {
                                        arrayList.add("{url}/common/hioperbatch".replace("{url}", optString));
                                    }
                                }
                            }
                        } else {
                            String serverUrl = jSONObject2.optString("serverUrl", "");
                            if (UrlChecker.isValid(serverUrl)) {
                                arrayList.add("{url}/common/hioperbatch".replace("{url}", serverUrl));
                            }
                            serverUrls = new JSONArray();
                            serverUrls.put(serverUrl);
                        }
                        String[] strArr = arrayList.toArray(new String[arrayList.size()]);
                        // Results are committed only when at least one URL passed validation. They
                        // then become the upload URLs, clear the refresh flag, and are saved
                        // together with the current time.
                        if (strArr.length > 0 && serverUrls != null) {
                            GlobalConfig config = AnalyticsSettings.getInstance().config;
                            Objects.requireNonNull(config);
                            config.uploadUrls = strArr.clone();
                            AnalyticsSettings.getInstance().config.urlRefreshNeeded = false;
                            RequestManager.getInstance().setUrls("preload_url_tag", strArr);
                            HiAnalyticsPrefs.putString("global_v2", "upload_url", serverUrls.toString());
                            HiAnalyticsPrefs.putLong("global_v2", "upload_url_time", System.currentTimeMillis());
                        }
                    } catch (JSONException | UnsupportedEncodingException e) {
                        // ignored
                    }
                }
            }
        }

        // keyState is the shared instance from KeyManager and is updated in place; the local
        // variable is set to null only to signal that no usable key exists for this run.
        KeyState keyState = KeyManager.getInstance().keyState;
        long lastUpdateMillis = keyState.updateTime;
        InputStream keyStream = null;
        try {
            // An update time of 0 means no session key has been made yet, so the public key is
            // loaded from the bundled asset and a fresh random key is encrypted with it.
            if (lastUpdateMillis == 0L) {
                keyStream = this.context.getResources().getAssets().open("hianalytics_njjn123");
                String publicKey = KitAssistantUtils.readStreamToString(keyStream, 2048);
                if (TextUtils.isEmpty(publicKey)) {
                    keyState = null;
                } else {
                    long currentTimeMillis = System.currentTimeMillis();
                    String randomKey = KitAssistantUtils.generateRandomKey();
                    String encryptedKey = ReportUtils.encryptKey(publicKey, randomKey);
                    keyState.updateTime = currentTimeMillis;
                    keyState.randomKey = randomKey;
                    keyState.publicKey = publicKey;
                    keyState.encryptedKey = encryptedKey;
                }
            } else {
                long currentTimeMillis = System.currentTimeMillis();
                // the session key is renewed every 12 hours
                if (currentTimeMillis - lastUpdateMillis > 43200000L) {
                    // Renewal reuses the stored public key, so the asset is read only when the
                    // first key is created.
                    String randomKey = KitAssistantUtils.generateRandomKey();
                    String encryptedKey = ReportUtils.encryptKey(keyState.publicKey, randomKey);
                    keyState.updateTime = currentTimeMillis;
                    keyState.randomKey = randomKey;
                    keyState.encryptedKey = encryptedKey;
                }
            }
        } catch (IOException e) {
            // A failed asset read leaves no key, so the package gets no header and the batch goes
            // to EventSendTask.
            keyState = null;
        } finally {
            if (keyStream != null) {
                try {
                    keyStream.close();
                } catch (IOException e) {
                    // ignored
                }
            }
        }

        JSONObject jSONObject;
        EventPackage eventPackage;
        if (keyState != null) {
            eventPackage = new EventPackage(keyState.randomKey, this.appId, this.reportType);
            // Only the first event's commonConfigKey is consulted, and its config applies to the
            // whole batch.
            String commonConfigKey = this.events.get(0).commonConfigKey;
            JSONObject headerEx;
            if (!TextUtils.isEmpty(commonConfigKey)) {
                String commonConfig = this.overrideValues != null && this.overrideValues.containsKey(commonConfigKey)
                        ? this.overrideValues.get(commonConfigKey) : HiAnalyticsPrefs.getString("common_nc", commonConfigKey, "");
                if (!TextUtils.isEmpty(commonConfig)) {
                    jSONObject = null;
                    try {
                        // jSONObject keeps the parsed config even when headerEx is missing, so its
                        // commonEx can still be read later for the common block.
                        jSONObject = new JSONObject(commonConfig);
                        headerEx = jSONObject.getJSONObject("headerEx");
                    } catch (JSONException e) {
                        headerEx = null;
                    }
                } else {
                    headerEx = null;
                    jSONObject = null;
                }
            } else {
                headerEx = null;
                jSONObject = null;
            }
            String encryptedKey = keyState.encryptedKey;
            EventHeader header = new EventHeader();
            header.encryptedKey = encryptedKey;
            KitConfig kitConfig = AnalyticsSettings.getInstance().getKitConfig(this.appId);
            // The package name comes from the app's kit config and falls back to the global
            // config's package name when that kit config is absent or its name is empty.
            String packageName = kitConfig != null ? kitConfig.packageName : "";
            if (TextUtils.isEmpty(packageName)) {
                GlobalConfig config = AnalyticsSettings.getInstance().config;
                Objects.requireNonNull(config);
                packageName = TextUtils.isEmpty(null) ? config.packageName : null;
            }
            header.packageName = packageName;
            header.appId = this.appId;
            header.requestId = this.requestId;
            header.headerEx = headerEx;
            // For example, reportType oper gives hioperqrt.
            header.serviceId = new StringBuffer("hi").append(this.reportType).append("qrt").toString();
            Objects.requireNonNull(ContextHolder.getInstance());
            ReportSettings settings = KitAssistantUtils.getReportSettings(this.appId, this.reportType);
            // The uuid fed into the header hash is the global one unless report settings disable
            // uuid; missing settings count as enabled.
            String uuid = (settings != null ? settings.uuidEnabled : true) ? AnalyticsSettings.getInstance().config.uuid : "";
            try {
                KitAssistantUtils.computeHeaderHash(header.packageName, uuid, new HeaderHashCallback(header));
            } catch (NoSuchAlgorithmException | UnsatisfiedLinkError e) {
                // header is sent without the hash
            }
            eventPackage.header = header;
        } else {
            // Without a key the package has no header, so run() skips sendData() and hands the
            // batch to EventSendTask.
            eventPackage = new EventPackage();
            jSONObject = null;
        }

        EventCommon eventCommon = new EventCommon();
        Context appContext = ContextHolder.getInstance().context;
        DeviceIdSettings androidIdSettings = KitAssistantUtils.getDeviceIdSettings(this.appId, this.reportType);
        String androidId;
        // An explicit Android ID override wins. Otherwise the secure Android ID is read only when
        // settings ask to collect it, and it is cached in the global config; a null context caches
        // an empty value, which is read again on the next run.
        if (!TextUtils.isEmpty(androidIdSettings != null ? androidIdSettings.androidIdOverride : "")) {
            DeviceIdSettings overrideSettings = KitAssistantUtils.getDeviceIdSettings(this.appId, this.reportType);
            if (overrideSettings != null) {
                androidId = overrideSettings.androidIdOverride;
            } else {
                androidId = "";
            }
        } else {
            DeviceIdSettings collectSettings = KitAssistantUtils.getDeviceIdSettings(this.appId, this.reportType);
            if (collectSettings != null && collectSettings.collectAndroidId) {
                if (TextUtils.isEmpty(AnalyticsSettings.getInstance().config.androidId)) {
                    String secureId = appContext == null ? "" : Settings.Secure.getString(appContext.getContentResolver(), "android_id");
                    AnalyticsSettings.getInstance().config.androidId = secureId;
                }
                androidId = AnalyticsSettings.getInstance().config.androidId;
            } else {
                androidId = "";
            }
        }

        ContextHolder contextHolder = ContextHolder.getInstance();
        ContextHolder.DeviceIdentity deviceIdentity = new ContextHolder.DeviceIdentity(this.appId, this.reportType);
        Context holderContext = contextHolder.context;
        DeviceIdType emptyType = DeviceIdType.EMPTY;
        DeviceIdType snType = DeviceIdType.SN;
        DeviceIdType imeiType = DeviceIdType.IMEI;
        DeviceIdType udidType = DeviceIdType.UDID;
        DeviceIdSettings udidSettings = KitAssistantUtils.getDeviceIdSettings(this.appId, this.reportType);
        String udidOverride;
        if (udidSettings != null) {
            udidOverride = udidSettings.udidOverride;
        } else {
            udidOverride = "";
        }
        DeviceId deviceId;
        AnalyticsEvent[] eventArray = null;
        // Order of device id choice: a UDID override wins, then an IMEI override, then a serial
        // override, and only then an identifier read from the device according to the id flags.
        if (!TextUtils.isEmpty(udidOverride)) {
            deviceId = new DeviceId(udidType, udidOverride);
        } else {
            DeviceIdSettings imeiSettings = KitAssistantUtils.getDeviceIdSettings(deviceIdentity.appId, deviceIdentity.reportType);
            String imeiOverride;
            if (imeiSettings != null) {
                imeiOverride = imeiSettings.imeiOverride;
            } else {
                imeiOverride = "";
            }
            if (!TextUtils.isEmpty(imeiOverride)) {
                deviceId = new DeviceId(imeiType, imeiOverride);
            } else {
                GlobalConfig config = AnalyticsSettings.getInstance().config;
                // The magic version property is read once and cached; when it is non-empty the
                // selection below prefers a UDID.
                if (TextUtils.isEmpty(config.magicVersion)) {
                    config.magicVersion = KitAssistantUtils.getProperty("ro.build.version.magic", "");
                }
                boolean hasMagic = !TextUtils.isEmpty(config.magicVersion);
                DeviceIdSettings snSettings = KitAssistantUtils.getDeviceIdSettings(deviceIdentity.appId, deviceIdentity.reportType);
                String snOverride;
                if (snSettings != null) {
                    snOverride = snSettings.snOverride;
                } else {
                    snOverride = "";
                }
                if (TextUtils.isEmpty(snOverride)) {
                    int idFlags = deviceIdentity.getIdFlags();
                    // With a magic version, the UDID is used if the flags are nonzero and it can
                    // be read. Otherwise IMEI is used when bit 2 is set and non-empty, else serial
                    // when bit 1 is set, else an empty id. For flags 3 and no UDID, a device with
                    // an IMEI reports IMEI.
                    if (hasMagic) {
                        String id = "";
                        if (idFlags != 0) {
                            GlobalConfig udidConfig = AnalyticsSettings.getInstance().config;
                            if (TextUtils.isEmpty(udidConfig.udid)) {
                                String udid;
                                try {
                                    // The UDID comes from a vendor Build class by reflection; any
                                    // reflection failure yields an empty string, which is cached
                                    // but, being empty, is fetched again on the next run.
                                    udid = (String) Class.forName("com.hihonor.android.os.Build")
                                            .getMethod("getUDID").invoke(null);
                                } catch (ClassNotFoundException | AndroidRuntimeException | NoSuchMethodException | IllegalAccessException | IllegalArgumentException | InvocationTargetException e) {
                                    udid = "";
                                }
                                udidConfig.udid = udid;
                            }
                            id = udidConfig.udid;
                        }
                        if (!TextUtils.isEmpty(id)) {
                            deviceId = new DeviceId(udidType, id);
                        } else if ((idFlags & 2) != 0 && !TextUtils.isEmpty(id = deviceIdentity.getImei(holderContext))) {
                            deviceId = new DeviceId(imeiType, id);
                        } else if ((idFlags & 1) != 0) {
                            String serialNumber = deviceIdentity.getSerialNumber(holderContext);
                            deviceId = new DeviceId(snType, serialNumber);
                        } else {
                            deviceId = new DeviceId(emptyType, id);
                        }
                    } else if ((idFlags & 4) != 0 && (idFlags & 1) != 0) {
                        deviceId = new DeviceId(udidType, IdHasher.hash(deviceIdentity.getSerialNumber(holderContext)));
                    } else {
                        String serialNumber = "";
                        if ((idFlags & 1) != 0) {
                            serialNumber = deviceIdentity.getSerialNumber(holderContext);
                        }
                        if (!TextUtils.isEmpty(serialNumber)) {
                            deviceId = new DeviceId(snType, serialNumber);
                        } else if ((idFlags & 2) != 0) {
                            String imei = deviceIdentity.getImei(holderContext);
                            deviceId = new DeviceId(imeiType, imei);
                        } else {
                            deviceId = new DeviceId(emptyType, serialNumber);
                        }
                    }
                } else {
                    // A serial override is sent as-is when a magic version exists, but is hashed
                    // and typed as UDID without one.
                    deviceId = hasMagic ? new DeviceId(snType, snOverride) : new DeviceId(udidType, IdHasher.hash(snOverride));
                }
            }
        }

        boolean uuidEnabled = true;
        String imei;
        String sn;
        String udid;
        // Exactly one of udid, imei and sn receives the id value, and the other two stay empty.
        switch (deviceId.type) {
            case UDID:
                udid = deviceId.value;
                imei = "";
                sn = "";
                break;
            case IMEI:
                imei = deviceId.value;
                sn = "";
                udid = "";
                break;
            case SN:
                sn = deviceId.value;
                imei = "";
                udid = "";
                break;
            default:
                imei = "";
                sn = "";
                udid = "";
                break;
        }
        if (TextUtils.isEmpty(androidId)) {
            eventCommon.androidId = "";
        } else {
            eventCommon.androidId = androidId;
        }
        ReportSettings uuidSettings = KitAssistantUtils.getReportSettings(this.appId, this.reportType);
        if (uuidSettings != null) {
            uuidEnabled = uuidSettings.uuidEnabled;
        }
        ReportSettings overrideSettings = KitAssistantUtils.getReportSettings(this.appId, this.reportType);
        String uuid;
        if (overrideSettings != null) {
            uuid = overrideSettings.uuidOverride;
        } else {
            uuid = "";
        }
        // Order of uuid choice: the override first; then, if uuid is enabled, the app uuid in
        // settings, the per-app value in preferences, the global config uuid, the global
        // preference, and finally a new random value. A disabled uuid with no override gives
        // empty.
        if (TextUtils.isEmpty(uuid)) {
            if (uuidEnabled) {
                ReportSettings appUuidSettings = KitAssistantUtils.getReportSettings(this.appId, this.reportType);
                if (appUuidSettings != null) {
                    uuid = appUuidSettings.appUuid;
                } else {
                    uuid = "";
                }
                if (TextUtils.isEmpty(uuid)) {
                    // A per-app uuid found in preferences is cached back into the report settings
                    // so later runs find it there.
                    uuid = HiAnalyticsPrefs.getString("global_v2", this.appId, "");
                    ReportSettings cachedSettings = KitAssistantUtils.getReportSettings(this.appId, this.reportType);
                    if (cachedSettings != null) {
                        cachedSettings.appUuid = uuid;
                    }
                }
                if (TextUtils.isEmpty(uuid)) {
                    if (uuidEnabled) {
                        uuid = AnalyticsSettings.getInstance().config.uuid;
                    } else {
                        uuid = "";
                    }
                    if (TextUtils.isEmpty(uuid)) {
                        uuid = HiAnalyticsPrefs.getString("global_v2", "uuid", "");
                        if (TextUtils.isEmpty(uuid)) {
                            // A new uuid is 32 hex characters, the random UUID with its four
                            // dashes removed, and it is saved both in the config and in
                            // preferences.
                            uuid = UUID.randomUUID().toString().replace("-", "");
                            AnalyticsSettings.getInstance().config.uuid = uuid;
                            HiAnalyticsPrefs.putString("global_v2", "uuid", uuid);
                        } else {
                            AnalyticsSettings.getInstance().config.uuid = uuid;
                        }
                    }
                }
            } else {
                uuid = "";
            }
        }
        if (TextUtils.isEmpty(uuid)) {
            eventCommon.uuid = "";
        } else {
            eventCommon.uuid = uuid;
        }
        if (TextUtils.isEmpty(imei)) {
            eventCommon.imei = "";
        } else {
            eventCommon.imei = imei;
        }
        Objects.requireNonNull(ContextHolder.getInstance());
        ReportSettings appKeySettings = KitAssistantUtils.getReportSettings(this.appId, this.reportType);
        eventCommon.appKey = appKeySettings != null ? appKeySettings.appKey : "";
        ReportSettings sessionSettings = KitAssistantUtils.getReportSettings(this.appId, this.reportType);
        String sessionKey = sessionSettings != null ? sessionSettings.sessionKey : "";
        if (sn != null) {
            eventCommon.sn = sn;
        }
        eventCommon.udid = udid;
        eventCommon.sessionKey = sessionKey;
        String sessionExtra;
        if (AnalyticsSettings.getInstance().getKitConfig(this.appId) != null) {
            sessionExtra = null;
        } else {
            sessionExtra = "";
        }
        if (TextUtils.isEmpty(sessionExtra)) {
            eventCommon.sessionExtra = "";
        } else {
            eventCommon.sessionExtra = sessionExtra;
        }
        // commonEx is optional; a config without it leaves extras unset.
        if (jSONObject != null) {
            try {
                eventCommon.extras = jSONObject.getJSONObject("commonEx");
            } catch (JSONException e) {
                // no common extras configured
            }
        }
        eventPackage.common = eventCommon;

        DeviceReportInfo deviceReportInfo = new DeviceReportInfo();
        deviceReportInfo.magicVersion = AnalyticsSettings.getInstance().config.magicVersion;
        ContextHolder infoHolder = ContextHolder.getInstance();
        Objects.requireNonNull(infoHolder);
        KitConfig kitConfig = AnalyticsSettings.getInstance().getKitConfig(this.appId);
        ReportSettings mccSettings;
        boolean mccMncEnabled;
        // MCC and MNC are collected only when the kit config's settings for this report type
        // enable it; otherwise both are empty.
        if (kitConfig != null && (mccSettings = kitConfig.getReportSettings(this.reportType)) != null) {
            mccMncEnabled = mccSettings.mccMncEnabled;
        } else {
            mccMncEnabled = false;
        }
        Pair<String, String> mccMnc;
        if (mccMncEnabled) {
            String mcc = AnalyticsSettings.getInstance().config.mcc;
            String mnc = AnalyticsSettings.getInstance().config.mnc;
            // Cached values are reused only when both are non-empty.
            if (!TextUtils.isEmpty(mcc) && !TextUtils.isEmpty(mnc)) {
                mccMnc = new Pair<>(mcc, mnc);
            } else {
                Context infoContext = infoHolder.context;
                // At API 28 and below, a missing phone-state permission gives empty codes;
                // otherwise TelephonyManager is queried.
                if (Build.VERSION.SDK_INT <= 28 && !KitAssistantUtils.hasPermission(infoContext, "android.permission.READ_PHONE_STATE")) {
                    mccMnc = new Pair<>("", "");
                } else {
                    TelephonyManager telephonyManager = (TelephonyManager) infoContext.getSystemService("phone");
                    if (telephonyManager == null) {
                        mccMnc = new Pair<>("", "");
                    } else if (telephonyManager.getSimState() != 5) {
                        mccMnc = new Pair<>("", "");
                    } else {
                        String networkOperator = telephonyManager.getNetworkOperator();
                        if (!TextUtils.isEmpty(networkOperator) && !TextUtils.equals(networkOperator, "null")) {
                            // The first three characters are the MCC and the rest the MNC, so
                            // 46001 gives 460 and 01; a string of 3 or fewer characters gives
                            // empty codes.
                            if (networkOperator.length() > 3) {
                                String operatorMcc = networkOperator.substring(0, 3);
                                String operatorMnc = networkOperator.substring(3);
                                mccMnc = new Pair<>(operatorMcc, operatorMnc);
                            } else {
                                mccMnc = new Pair<>("", "");
                            }
                        } else {
                            mccMnc = new Pair<>("", "");
                        }
                    }
                }
                // Results are cached, empty ones included, but an empty pair fails the cache check
                // above and is computed again next time.
                AnalyticsSettings.getInstance().config.mcc = mccMnc.first;
                AnalyticsSettings.getInstance().config.mnc = mccMnc.second;
            }
        } else {
            mccMnc = new Pair<>("", "");
        }
        // The ROM version prefers the display id read through a vendor properties class and falls
        // back to Build.DISPLAY when that is empty.
        String displayId = KitAssistantUtils.invokeGetProperty("com.hihonor.android.os.SystemPropertiesEx", "ro.build.display.id", "");
        deviceReportInfo.romVersion = TextUtils.isEmpty(displayId) ? Build.DISPLAY : displayId;
        deviceReportInfo.mcc = mccMnc.first;
        deviceReportInfo.mnc = mccMnc.second;
        deviceReportInfo.packageName = AnalyticsSettings.getInstance().config.packageName;
        // appVersion carries the service tag passed to the constructor.
        deviceReportInfo.appVersion = this.serviceTag;
        Context channelContext = ContextHolder.getInstance().context;
        // A channel is looked up only for the oper, maint, diffprivacy and preins types; other
        // types send an empty channel.
        deviceReportInfo.channel = "oper".equals(this.reportType) || "maint".equals(this.reportType)
                || "diffprivacy".equals(this.reportType) || "preins".equals(this.reportType)
                ? ReportUtils.getChannel(channelContext, this.appId, this.reportType) : "";
        Objects.requireNonNull(ContextHolder.getInstance());
        ReportSettings trackingSettings = KitAssistantUtils.getReportSettings(this.appId, this.reportType);
        deviceReportInfo.oaidTrackingFlag = trackingSettings != null ? trackingSettings.oaidTrackingFlag : "";
        // brand, appBrand and manufacturer end up empty in both branches, because null and the
        // empty string are both mapped to an empty string.
        String brand;
        if (AnalyticsSettings.getInstance().getKitConfig(this.appId) != null) {
            brand = null;
        } else {
            brand = "";
        }
        if (TextUtils.isEmpty(brand)) {
            deviceReportInfo.brand = "";
        } else {
            deviceReportInfo.brand = brand;
        }
        String appBrand;
        if (AnalyticsSettings.getInstance().getKitConfig(this.appId) != null) {
            appBrand = null;
        } else {
            appBrand = "";
        }
        if (TextUtils.isEmpty(appBrand)) {
            deviceReportInfo.appBrand = "";
        } else {
            deviceReportInfo.appBrand = appBrand;
        }
        String manufacturer;
        if (AnalyticsSettings.getInstance().getKitConfig(this.appId) != null) {
            manufacturer = null;
        } else {
            manufacturer = "";
        }
        if (TextUtils.isEmpty(manufacturer)) {
            deviceReportInfo.manufacturer = "";
        } else {
            deviceReportInfo.manufacturer = manufacturer;
        }
        eventPackage.deviceInfo = deviceReportInfo;

        // The package holds an array made from the list, and a separate copy is made for the
        // fallback task so the two do not share one array.
        if (this.events != null) {
            eventArray = this.events.toArray(new AnalyticsEvent[this.events.size()]);
        }
        eventPackage.events = eventArray;
        AnalyticsEvent[] eventsToSend;
        if (eventArray == null) {
            eventsToSend = new AnalyticsEvent[0];
        } else {
            eventsToSend = new AnalyticsEvent[eventArray.length];
            System.arraycopy(eventArray, 0, eventsToSend, 0, eventArray.length);
        }
        // An empty batch is neither sent nor queued.
        if (eventsToSend.length == 0) {
            HiLog.warn("HianalyticsSDK", "Data is out of date and no data is reported.reqID:" + this.requestId);
            return;
        }
        // Only a package with a header is posted directly; on success the backup entry under the
        // same built request id is removed.
        if (eventPackage.header != null ? sendData(eventPackage) : false) {
            HiAnalyticsPrefs.remove("backup_event", ReportUtils.buildRequestId(this.appId, this.reportType, this.requestId));
            return;
        }
        // Otherwise the copied events, together with the same ids, overrides and force flag, go to
        // EventSendTask through executeTask.
        KitAssistantUtils.executeTask(new EventSendTask(this.context, eventsToSend, this.appId, this.reportType, this.requestId, this.overrideValues, this.forceReport));
    }
}
