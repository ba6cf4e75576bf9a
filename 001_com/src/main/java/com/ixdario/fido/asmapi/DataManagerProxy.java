/*
 * Runs a health query against HealthDataService and turns its JSON answer into one page of items
 * for the callback. Each reading carries its data type, start and end times and a "fields" object.
 * Category 2 makes each reading a ConfigHolder whose "subData" lists become typed item lists, and
 * any other category makes a plain TypedValueMap. Every field value ends up as a string, and there
 * is no paging: all readings arrive in one callback.
 */
package com.ixdario.fido.asmapi;

import android.os.RemoteException;

import com.health.provider.HealthDataService;
import com.hihonor.mcs.fitness.health.constants.DataType;
import com.hihonor.mcs.fitness.health.datastore.QueryRequest;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * The health kit's proxy to the health service. The service is the stand-in HealthDataService
 * (stubs): it answers a query with the stored readings as JSON text, which this proxy turns into
 * the items of the query's category (TypedValueMap for samples, ConfigHolder for records, whose
 * "subData" object holds the sub readings by type) and hands to the callback as one page.
 */
public final class DataManagerProxy {
    /**
     * The single shared instance; the private constructor keeps it the only one.
     */
    public static final DataManagerProxy INSTANCE = new DataManagerProxy();

    private DataManagerProxy() {
    }

    public void queryData(QueryRequest request, ApiCallback apiCallback) throws JSONException, RemoteException {
        JSONArray readings = new JSONArray(
            HealthDataService.query(request.getDataType(), request.getStartTime(), request.getEndTime()));
        // Decided once per query, so every reading in the answer is built the same way.
        boolean record = DataType.getCategory(request.getDataType()) == 2;
        List<ResponseData> items = new ArrayList<>();
        for (int i = 0; i < readings.length(); i++) {
            JSONObject reading = readings.getJSONObject(i);
            JSONObject fields = reading.getJSONObject("fields");
            ResponseData item;
            if (record) {
                ConfigHolder holder = new ConfigHolder();
                // Taken out of fields before toValues runs, so the nested object does not become a
                // string value of the record itself; remove gives null when the reading has no
                // "subData".
                JSONObject subData = (JSONObject) fields.remove("subData");
                holder.config.setValues(toValues(fields));
                if (subData != null) {
                    for (Iterator<String> types = subData.keys(); types.hasNext(); ) {
                        String type = types.next();
                        JSONArray subReadings = subData.getJSONArray(type);
                        List<TypedValueMap> subItems = new ArrayList<>();
                        for (int j = 0; j < subReadings.length(); j++) {
                            subItems.add(new TypedValueMap().setValues(toValues(subReadings.getJSONObject(j))));
                        }
                        // The keys of subData must be numeric text: "3" maps to type 3, and a
                        // non-numeric key makes Integer.valueOf throw.
                        holder.itemsByType.put(Integer.valueOf(type), subItems);
                    }
                }
                item = holder;
            } else {
                item = new TypedValueMap().setValues(toValues(fields));
            }
            item.setDataType(reading.getInt("dataType"));
            item.setStartTime(reading.getLong("startTime"));
            item.setEndTime(reading.getLong("endTime"));
            items.add(item);
        }
        ApiResponse page = new ApiResponse(null, null, null);
        page.setItems(items);
        page.setPageSize(items.size());
        // An empty answer still reports success, with no items and page size 0. A JSONException
        // thrown above propagates before the callback is reached.
        apiCallback.onSuccess(0, page);
    }

    private static Map<String, TypedValue> toValues(JSONObject fields) throws JSONException {
        Map<String, TypedValue> values = new HashMap<>();
        for (Iterator<String> keys = fields.keys(); keys.hasNext(); ) {
            String key = keys.next();
            TypedValue value = new TypedValue();
            // getString gives a number's text form, so {"steps":1200} becomes the string "1200".
            value.setString(fields.getString(key));
            values.put(key, value);
        }
        return values;
    }
}
