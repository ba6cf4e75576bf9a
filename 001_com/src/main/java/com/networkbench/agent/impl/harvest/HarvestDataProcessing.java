/*
 * Builds the text payloads for a harvest upload from three sources. processingBatchData
 * concatenates the formatted output of in-memory collectors in a fixed order and calls reset on
 * each (or clears the custom events) after reading it. processingOldBatchData drains one persisted
 * DataStore, longest value first, under the shared MAX_LENGTH budget, optionally tagging each
 * value by its store path, and removes what it takes. sendSaveCustomData merges the two
 * custom-exception caches, packs entries into a JSON array within the remaining size budget, and
 * removes only the keys it packed. Each caller passes the length already used, so the pieces can
 * be chained under one limit.
 */
package com.networkbench.agent.impl.harvest;

import androidx.annotation.VisibleForTesting;

import com.networkbench.agent.impl.crash.customexception.CustomExceptionCache;
import com.networkbench.agent.impl.crash.customexception.CustomExceptionData;
import com.networkbench.agent.impl.crash.customexception.CustomExceptionPayload;
import com.networkbench.agent.impl.data.type.AppHotStartData;
import com.networkbench.agent.impl.logging.AgentLog;
import com.networkbench.agent.impl.module.NBSModuleManager;
import com.networkbench.agent.impl.session.SpanFormat;
import com.networkbench.agent.impl.store.DataStore;
import com.networkbench.agent.impl.util.AgentConfig;
import com.networkbench.agent.impl.util.Logger;
import com.networkbench.agent.impl.util.StringCodec;
import com.google.gson.JsonArray;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class HarvestDataProcessing {

    private static final String TAG = "NBSAgent.HarvestDataProcessing";

    /**
     * A null formatInfo result is appended as nothing, and reset still runs; if formatInfo throws,
     * reset is skipped and the exception reaches the caller's catch.
     */
    private static void appendDataAndReset(StringBuilder stringBuilder, SpanFormat spanData) {
        String data = spanData.formatInfo();
        stringBuilder.append((data == null) ? "" : data);
        spanData.reset();
    }

    /**
     * On a null argument or any Throwable, the partly built text is dropped and an empty string is
     * returned, even though collectors read before the failure were already reset.
     */
    public static String processingBatchData(HarvestData harvestData) {
        String result = "";
        if (harvestData == null) return result;
        try {
            StringBuilder stringBuilder = new StringBuilder();
            appendDataAndReset(stringBuilder, AppHotStartData.getInstance());
            appendDataAndReset(stringBuilder, CustomExceptionData.getInstance());
            appendDataAndReset(stringBuilder, HarvestData.getSpanDatas());
            appendDataAndReset(stringBuilder, harvestData.getNbsEventActions());
            appendDataAndReset(stringBuilder, HarvestData.getAppStartDatas());
            appendDataAndReset(stringBuilder, HarvestData.successPageDatas);
            appendDataAndReset(stringBuilder, HarvestData.getPluginData());
            // Module data and custom events are appended without the null guard used for the span
            // collectors, and custom events are cleared directly instead of through reset.
            stringBuilder.append(NBSModuleManager.getInstance().getModuleData("nbs_module_coulometry"));
            stringBuilder.append(HarvestData.getCustomEvents());
            HarvestData.customEvents.clear();
            appendDataAndReset(stringBuilder, harvestData.getNetworkPerfMetrics());

            result = stringBuilder.toString();
        } catch (Throwable e) {
            Logger.e(TAG, "processingBatchData error processing :" + e.getMessage());
        }
        return result;
    }


    /**
     * Maps the store path to a tag prefix plus a trailing newline; for example, value {..} from
     * the plugin store becomes "task{..}\n". Transaction span values pass through unchanged, page
     * values are tagged by their JSON type, and an unknown path yields "".
     */
    private static String formatValue(String value, String dataStorePath) {
        String result = "";
        if (dataStorePath.equals(ConfigurationName.PLUGIN_DATA_STORE_PATH)) {
            result = "task" + value + "\n";
        } else if (dataStorePath.equals(ConfigurationName.ACTION_DATA_STORE_PATH)) {
            result = "network" + value + "\n";
        } else if (dataStorePath.equals(ConfigurationName.TRANSACTIONSPAN_DATA_PATH)) {
            result = value;
        } else if (dataStorePath.equals(ConfigurationName.PAGE_DATA_STORE_PATH)) {
            result = formatPageData(value);
        } else if (dataStorePath.equals(ConfigurationName.APPHOTSTART_DATA_STORE_PATH)) {
            result = "hotStart" + value + "\n";
        }
        return result;
    }

    @VisibleForTesting
    public static String formatPageData(String value) {
        String result = "";
        try {
            JSONObject jsonObject = new JSONObject(value);
            String type = jsonObject.getString("type");
            if (type.equals("pageMetrics")) {
                result = "page" + value + "\n";
            } else if (type.equals("appStarts")) {
                result = "appStart" + value + "\n";
            } else if (type.equals("userActions")) {
                result = "userAction" + value + "\n";
            }
        } catch (Throwable e) {

        }
        return result;
    }

    /**
     * length is what the caller has already used; nothing is read once it reaches MAX_LENGTH. The
     * budget is checked before each entry, so the last entry taken can overshoot: with length at
     * MAX_LENGTH - 10 and a 500-char first entry, that entry is added and the loop then stops.
     */
    public static String processingOldBatchData(String dataStorePath, int length, boolean isAddHead) {
        if (length >= MAX_LENGTH) {
            return "";
        }
        DataStore dataStore = new DataStore(AgentConfig.getInstance().getStorePath(), dataStorePath);

        Map<String, ?> map = dataStore.getAll();
        if (map.size() <= 0) {
            return "";
        }

        List<Map.Entry<String, ?>> infoIds = new ArrayList<Map.Entry<String, ?>>(map.entrySet());
        // Sorts by value length descending (rhs compared before lhs), so the longest records go
        // first; a non-String value makes the comparison return -1.
        Collections.sort(infoIds, new Comparator<Map.Entry<String, ?>>() {
            @Override
            public int compare(Map.Entry<String, ?> lhs, Map.Entry<String, ?> rhs) {
                try {
                    String rValue = (String) rhs.getValue();
                    String lValue = (String) lhs.getValue();
                    return Integer.compare(rValue.length(), lValue.length());
                } catch (Throwable e) {
                    return -1;
                }
            }
        });

        Iterator<?> iterator = infoIds.iterator();
        AgentLog.log("processingOldBatchData  : " + map.size());
        StringBuilder stringBuilder = new StringBuilder();
        while (iterator.hasNext()) {
            if (length >= MAX_LENGTH) {
                break;
            }
            @SuppressWarnings("unchecked")
            Map.Entry<String, String> entry = (Map.Entry<String, String>) iterator.next();

            String key;
            String value;

            key = StringCodec.restore(entry.getKey());
            value = StringCodec.restore(entry.getValue());

            // Without a header the raw restored value is appended; with one, a value that formats
            // to "" adds nothing to length but its entry is still removed below.
            if (isAddHead) {
                value = formatValue(value, dataStorePath);
            }
            stringBuilder.append(value);
            length += value.length();
            // Each entry is removed from the store right after it is appended, so what is returned
            // is no longer persisted.
            dataStore.remove(key);
        }
        return stringBuilder.toString();
    }

    /**
     * Character budget of 102400 shared by the old-batch pieces of one upload.
     */
    public static final int MAX_LENGTH = 100 * 1024;

    /**
     * When both caches hold the same key, the exception-data entry overwrites the custom one; a
     * null map is skipped.
     */
    private static Map<String, ?> mergeFetchAllByMap() {
        Map<String, ?> customMap = CustomExceptionCache.getCustomDataMap();
        Map<String, ?> exceptionDataMap = CustomExceptionCache.getExceptionDataMap();
        Map<String, Object> allMap = new HashMap<>();
        if (customMap != null)
            allMap.putAll(customMap);

        if (exceptionDataMap != null)
            allMap.putAll(exceptionDataMap);

        return allMap;
    }


    /**
     * The budget handed down is configSize - length, so length equal to configSize still proceeds
     * with a budget of 0. Returns "" when over budget, when both caches are empty, when nothing is
     * packed, or on any Throwable.
     */
    public static String sendSaveCustomData(int length, long configSize) {
        if (length > configSize) {
            return "";
        }

        try {
            if (CustomExceptionCache.getCustomCount() <= 0 && CustomExceptionCache.getExceptionCount() <= 0) {
                return "";
            }
            Map<String, ?> allMap = mergeFetchAllByMap();
            // Only the entries taken into this upload are removed, in convertMapToJsonArray; those
            // left out by the size budget stay cached for a later upload.
            JsonArray jsonArray = convertMapToJsonArray(allMap, configSize - length);
            if (jsonArray.size() > 0) {
                return new CustomExceptionPayload(jsonArray).formatInfo();
            }
        } catch (Throwable e) {

        }
        return "";
    }


    /**
     * Each value is turned into a string and parsed as JSON before it is added. The size check
     * runs after the add, so the entry that crosses the budget is kept and at least one entry is
     * packed from a non-empty map: with a budget of 0, exactly one is. If parsing throws,
     * removeCustomKeys is skipped and the entries parsed so far are still returned.
     */
    private static JsonArray convertMapToJsonArray(Map<String, ?> allMap, long configSize) {
        JsonArray customJsonArray = new JsonArray();
        List<String> list = new ArrayList<>();
        try {
            if (allMap != null) {
                for (String key : allMap.keySet()) {
                    String value = String.valueOf(allMap.get(key));
                    customJsonArray.add(new JsonParser().parse(value));
                    list.add(key);
                    // The whole array is serialized again on every pass to measure its current
                    // length.
                    if (customJsonArray.toString().length() > configSize) {
                        break;
                    }
                }
                CustomExceptionCache.removeCustomKeys(list);
            }
        } catch (Throwable e) {
            AgentLog.log("sendSaveCustomData" + "  convertMapToJsonArray has error : " + e.getMessage());
        }

        return customJsonArray;
    }

}
