/*
 * Reads buffered analytics events from either MMKV or SharedPreferences, merges them, hands them
 * on for sending, then deletes what was read. run first uses a twelve-hour timestamp check to
 * choose between a full report of every stored entry and a partial report of one key built from
 * eventTag and eventId. Events are read from the stat_v2_1 and cached_v2_1 stores, and the stat
 * entries are folded into the cached map. Full reports go through the shared
 * AnalyticsEventReporter and partial ones through EventReportSender. Storage is then cleared, and
 * full reports finally refresh the state kept in ReportStateStore.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.tencent.mmkv.MMKV;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

public final class EventReportTask implements AnalyticsTask {

    public Context context;

    /**
     * Together with eventId, picks the single key that a partial report reads and clears.
     */
    public String eventTag;

    public String eventId;

    public String serviceTag;
    /**
     * Set to 1 only on the full-report path; the state-store update at the end of run acts only on
     * that value.
     */
    public int flashState = -1;
    /**
     * Selects MMKV over SharedPreferences for every read, write and clear in run, and is passed on
     * to the senders.
     */
    public boolean useMmkv = false;

    public EventReportTask(Context context, String eventTag, String eventId, String serviceTag, boolean useMmkv) {
        this.context = context;
        this.eventTag = eventTag;
        this.eventId = eventId;
        this.serviceTag = serviceTag;
        this.useMmkv = useMmkv;
    }

    /**
     * Runs the whole read, merge, send and clear cycle once. It stops early, with nothing read or
     * cleared, for a non-default tag paired with eventId allType.
     */
    @Override
    public void run() {
        // true means a full report of every stored entry; false means only the key held in str is
        // handled.
        boolean z;
        if (this.useMmkv) {
            // lastReportAllTime is removed from the MMKV store only in MMKV mode, but from the
            // preferences store in both modes.
            KitAssistantUtils.removeKey("stat_v2_1", "lastReportAllTime");
        }
        HiAnalyticsPrefs.remove("stat_v2_1", "lastReportAllTime");
        String str = this.eventTag;
        // The flash time comes from analytics_key, or from Privacy_MY only when analytics_key has
        // none. When analytics_key has one, the XML file backing analytics_key is deleted from the
        // config context's shared_prefs directory after the read.
        long j = HiAnalyticsPrefs.getLong("analytics_key", "flashKeyTime", -1L);
        if (j == -1) {
            j = HiAnalyticsPrefs.getLong("Privacy_MY", "flashKeyTime", -1L);
        } else {
            Context configContext = KitAssistantUtils.getConfigContext();
            File file = new File(configContext.getFilesDir(), Strings.newBuilder("../shared_prefs/")
                    .append(HiAnalyticsPrefs.buildPrefsName(configContext, "analytics_key")).append(".xml").toString());
            if (file.exists()) {
                file.delete();
            }
        }
        // 43,200,000 ms is 12 hours. A missing time (-1) always counts as stale, since now + 1
        // exceeds the limit. A time 13 hours old gives 46,800,000 > 43,200,000, so every entry is
        // reported.
        if (System.currentTimeMillis() - j > 43200000) {
            z = true;
        } else {
            z = false;
        }
        if (!z) {
            if (TextUtils.isEmpty(this.eventId) && TextUtils.isEmpty(this.eventTag)) {
                z = true;
            } else {
                // For a non-default tag, eventId allType ends the run here. Any other id narrows
                // the key, so tag abc with id login handles only the entry abc-login. The default
                // config tag keeps the bare tag as the key.
                if (!"_default_config_tag".equals(this.eventTag) && "allType".equals(this.eventId)) {
                    return;
                }
                if (!"_default_config_tag".equals(this.eventTag) && !"allType".equals(this.eventId)) {
                    str = str + "-" + this.eventId;
                }
            }
        } else {
            this.flashState = 1;
        }
        long readStartTime = System.currentTimeMillis();
        Map<String, Map<String, List<AnalyticsEvent>>> readAllRecords2;
        if (this.useMmkv) {
            Context appContext = this.context;
            MMKV mmkv = KitAssistantUtils.getMmkv("stat_v2_1");
            // A missing store or a null context leaves the map null. The run later stops on the
            // data error warning before anything is sent or cleared.
            if (mmkv != null && appContext != null) {
                readAllRecords2 = new HashMap<>();
                if (z) {
                    HashMap<String, String> records = (HashMap) KitAssistantUtils.getAllEntries(mmkv);
                    records.size();
                    // Full reads parse only when the store holds 1 to 200 entries. With 0 or 201
                    // entries, the warning is logged and the map stays empty rather than null.
                    if (records.size() <= 200 && records.size() != 0) {
                        for (Map.Entry<String, String> entry : records.entrySet()) {
                            StatRecordParser.parse(entry.getKey(), entry.getValue(), appContext, readAllRecords2);
                        }
                    } else {
                        HiLog.warn("HianalyticsSDK",
                                Strings.newBuilder("readAllRecords2\uff1aThe number of data obtained is too much! or No data : ")
                                .append(records.size()).toString());
                    }
                } else {
                    // A partial read parses only the value under the narrowed key, with an empty
                    // string passed when the key is absent.
                    StatRecordParser.parse(str, KitAssistantUtils.getString("stat_v2_1", str, ""), appContext, readAllRecords2);
                }
            } else {
                readAllRecords2 = null;
            }
        } else {
            Context appContext = this.context;
            // Same logic as the MMKV branch, run against the SharedPreferences store of the same
            // name.
            SharedPreferences statPreferences = HiAnalyticsPrefs.getPreferences("stat_v2_1");
            if (statPreferences != null && appContext != null) {
                readAllRecords2 = new HashMap<>();
                if (z) {
                    HashMap<String, String> records = (HashMap) HiAnalyticsPrefs.getAllAsMap(statPreferences);
                    records.size();
                    if (records.size() <= 200 && records.size() != 0) {
                        for (Map.Entry<String, String> entry : records.entrySet()) {
                            StatRecordParser.parse(entry.getKey(), entry.getValue(), appContext, readAllRecords2);
                        }
                    } else {
                        HiLog.warn("HianalyticsSDK",
                                Strings.newBuilder("get state data \uff1aThe number of data obtained is too much! or No data : ")
                                .append(records.size()).toString());
                    }
                } else {
                    StatRecordParser.parse(str, HiAnalyticsPrefs.getString("stat_v2_1", str, ""), appContext, readAllRecords2);
                }
            } else {
                readAllRecords2 = null;
            }
        }
        Strings.newBuilder("EventReportTask usersData dataSize=")
                .append(readAllRecords2 == null ? null : Integer.valueOf(readAllRecords2.size()))
                .append(",spendTime=").append(System.currentTimeMillis() - readStartTime).toString();
        long actionReadStartTime = System.currentTimeMillis();
        Map<String, Map<String, List<AnalyticsEvent>>> readActionRecords;
        if (this.useMmkv) {
            Context appContext = this.context;
            // The cached_v2_1 store is read the same way, using CachedRecordParser and its own
            // 200-entry limit.
            MMKV mmkv = KitAssistantUtils.getMmkv("cached_v2_1");
            if (mmkv != null && appContext != null) {
                readActionRecords = new HashMap<>();
                if (z) {
                    HashMap<String, String> records = (HashMap) KitAssistantUtils.getAllEntries(mmkv);
                    if (records.size() <= 200 && records.size() != 0) {
                        for (Map.Entry<String, String> entry : records.entrySet()) {
                            CachedRecordParser.parse(entry.getKey(), entry.getValue(), appContext, readActionRecords);
                        }
                    } else {
                        HiLog.warn("ActionData", "get state data \uff1aThe number of data obtained is too much! or No data");
                    }
                } else {
                    CachedRecordParser.parse(str, KitAssistantUtils.getString("cached_v2_1", str, ""), appContext, readActionRecords);
                }
            } else {
                readActionRecords = null;
            }
        } else {
            Context appContext = this.context;
            SharedPreferences cachedPreferences = HiAnalyticsPrefs.getPreferences("cached_v2_1");
            if (cachedPreferences != null && appContext != null) {
                readActionRecords = new HashMap<>();
                if (z) {
                    HashMap<String, String> records = (HashMap) HiAnalyticsPrefs.getAllAsMap(cachedPreferences);
                    if (records.size() <= 200 && records.size() != 0) {
                        for (Map.Entry<String, String> entry : records.entrySet()) {
                            CachedRecordParser.parse(entry.getKey(), entry.getValue(), appContext, readActionRecords);
                        }
                    } else {
                        HiLog.warn("ActionData", "get state data \uff1aThe number of data obtained is too much! or No data");
                    }
                } else {
                    CachedRecordParser.parse(str, HiAnalyticsPrefs.getString("cached_v2_1", str, ""), appContext, readActionRecords);
                }
            } else {
                readActionRecords = null;
            }
        }
        Strings.newBuilder("EventReportTask appActionDatas dataSzie=")
                .append(readActionRecords == null ? null : Integer.valueOf(readActionRecords.size()))
                .append(",spendTime=").append(System.currentTimeMillis() - actionReadStartTime).toString();
        // A null from either read means a store or context was unavailable, and two empty maps
        // mean there is nothing to send. Both cases only log a warning and leave storage
        // untouched.
        if (readAllRecords2 != null && readActionRecords != null) {
            if (readAllRecords2.size() != 0 || readActionRecords.size() != 0) {
                // Folds stat records into the cached map by outer key, then inner key. A missing
                // outer key takes the whole stat submap, and a shared inner key gets its stat
                // events appended to the cached list. readActionRecords then holds both sources.
                for (Map.Entry<String, Map<String, List<AnalyticsEvent>>> entry : readAllRecords2.entrySet()) {
                    String key = entry.getKey();
                    Map<String, List<AnalyticsEvent>> value = entry.getValue();
                    Map<String, List<AnalyticsEvent>> map = readActionRecords.get(key);
                    if (map == null) {
                        readActionRecords.put(key, value);
                    } else {
                        for (Map.Entry<String, List<AnalyticsEvent>> entry2 : value.entrySet()) {
                            String key2 = entry2.getKey();
                            List<AnalyticsEvent> value2 = entry2.getValue();
                            List<AnalyticsEvent> list = map.get(key2);
                            if (list != null) {
                                list.addAll(value2);
                            } else {
                                map.put(key2, value2);
                            }
                        }
                    }
                }
                if (z) {
                    // A full report reads the whole common_nc store and sets the reporter's data,
                    // service tag and storage mode. send is then called once per key in
                    // AnalyticsSettings.configMap with that common data.
                    Map<String, String> commonData = this.useMmkv
                            ? KitAssistantUtils.getAllEntries(KitAssistantUtils.getMmkv("common_nc"))
                            : HiAnalyticsPrefs.getAllAsMap(HiAnalyticsPrefs.getPreferences("common_nc"));
                    AnalyticsEventReporter analyticsEventReporter = AnalyticsEventReporter.getInstance();
                    String str2 = this.serviceTag;
                    boolean z2 = this.useMmkv;
                    analyticsEventReporter.actionDatas = readActionRecords;
                    readActionRecords.size();
                    analyticsEventReporter.serviceTag = str2;
                    analyticsEventReporter.useMmkv = z2;
                    // getInstance is called only for its non-null check; configMap is read as a
                    // static field.
                    Objects.requireNonNull(AnalyticsSettings.getInstance());
                    for (String str3 : AnalyticsSettings.configMap.keySet()) {
                        AnalyticsEventReporter.getInstance().send(str3, commonData);
                    }
                } else {
                    // A partial report sends only the submap under the narrowed key, with one
                    // EventReportSender per non-empty list and an empty extra map each; null or
                    // empty lists are skipped.
                    Map<String, List<AnalyticsEvent>> map2 = readActionRecords.get(str);
                    if (map2 != null) {
                        map2.size();
                        for (Map.Entry<String, List<AnalyticsEvent>> entry3 : map2.entrySet()) {
                            List<AnalyticsEvent> value3 = entry3.getValue();
                            if (value3 != null && value3.size() > 0) {
                                AnalyticsEvent[] analyticsEventArr = new AnalyticsEvent[value3.size()];
                                // The array handed to toArray is already the list's size, so
                                // toArray fills and returns that same array.
                                new EventReportSender(this.context, str, value3.toArray(analyticsEventArr), this.serviceTag, "", new HashMap(), this.useMmkv).send();
                            }
                        }
                    }
                }
                // Clearing runs only after sending. MMKV mode hands the key and the full-report
                // flag to clearStats.
                if (this.useMmkv) {
                    KitAssistantUtils.clearStats(str, z);
                } else {
                    // Under the HiAnalyticsPrefs.class lock, a full report wipes the stat, cached
                    // and common stores. A partial one removes only the narrowed key from stat and
                    // cached and leaves common_nc unchanged. Each commit writes synchronously
                    // before the next store is edited.
                    synchronized (HiAnalyticsPrefs.class) {
                        SharedPreferences preferences = HiAnalyticsPrefs.getPreferences("stat_v2_1");
                        if (preferences != null) {
                            SharedPreferences.Editor edit = preferences.edit();
                            if (z) {
                                edit.clear();
                            } else {
                                edit.remove(str);
                            }
                            edit.commit();
                        }
                        SharedPreferences preferences2 = HiAnalyticsPrefs.getPreferences("cached_v2_1");
                        if (preferences2 != null) {
                            SharedPreferences.Editor edit2 = preferences2.edit();
                            if (z) {
                                edit2.clear();
                            } else {
                                edit2.remove(str);
                            }
                            edit2.commit();
                        }
                        SharedPreferences preferences3 = HiAnalyticsPrefs.getPreferences("common_nc");
                        if (preferences3 != null) {
                            SharedPreferences.Editor edit3 = preferences3.edit();
                            if (z) {
                                edit3.clear();
                            }
                            edit3.commit();
                        }
                    }
                }
                // Runs on every successful send path, but changes state only when a non-empty key
                // was generated and flashState is 1, which means only after a full report.
                ReportStateStore reportStateStore = ReportStateStore.getInstance(this.context);
                String aesKey = KitAssistantUtils.generateAesKey();
                int state = this.flashState;
                synchronized (reportStateStore) {
                    if (!TextUtils.isEmpty(aesKey) && state == 1) {
                        // assemblyFlash stores when the state was first written. If absent (-1),
                        // it is set to now. If older than 31,536,000,000 ms (365 days), the store
                        // is cleared and the time restarts. In every accepted case the state is
                        // then encoded with the new key and saved.
                        long assemblyFlashTime = HiAnalyticsPrefs.getLong("Privacy_MY", "assemblyFlash", -1L);
                        if (assemblyFlashTime == -1L) {
                            HiAnalyticsPrefs.putLong("Privacy_MY", "assemblyFlash", System.currentTimeMillis());
                        } else if (System.currentTimeMillis() - assemblyFlashTime > 31536000000L) {
                            // Older than one year: reset the stored state
                            reportStateStore.clear();
                            HiAnalyticsPrefs.putLong("Privacy_MY", "assemblyFlash", System.currentTimeMillis());
                            reportStateStore.cachedState = reportStateStore.loadState();
                        }
                        reportStateStore.saveState(reportStateStore.encodeState(aesKey));
                        reportStateStore.assemblyKey = aesKey;
                    }
                }
                return;
            }
            HiLog.warn("HianalyticsSDK", "Unknown anomaly,No data send!");
            return;
        }
        HiLog.warn("HianalyticsSDK", "Unknown anomaly,data error!");
    }
}
