/*
 * Builds an "app/files" JSON event whose body maps each configured collection name to whether any
 * of its listed file paths exists on the device. collectFileExistence fills the shared data
 * object, so it must run before getHeader or toJsonObject; otherwise the body is empty. getHeader
 * wraps a copy of data under "data", next to a "type" of getKeyId(), and toJsonObject returns that
 * wrapper unchanged.
 */
package com.ixdario.fido.asmapi;

import android.text.TextUtils;

import java.io.File;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class FileEvent implements JsonConvertible {
    public final JSONObject data;
    public long timestamp;

    public FileEvent() {
        this(System.currentTimeMillis());
    }

    public FileEvent(long timestamp) {
        this(timestamp, new JSONObject());
    }

    public FileEvent(long timestamp, JSONObject data) {
        this.timestamp = timestamp;
        this.data = data;
    }

    @Override
    public final JSONObject getBody() {
        // The copy is made by printing data to text and parsing it back, so later edits to the
        // returned object do not reach data. If parsing fails, the error is passed to the call
        // below and null is returned.
        JSONObject copy = null;
        try {
            copy = new JSONObject(this.data.toString());
        } catch (JSONException e) {
            com.aldabex.mobile.fortersdk.b.b()
                    .g(String.format("Failed converting to JSON event %s", getKeyId()), e.toString());
        }
        return copy;
    }

    @Override
    public final String getKeyId() {
        return "app/files";
    }

    @Override
    public final long getTimestamp() {
        return this.timestamp;
    }

    @Override
    public final JSONObject getHeader() {
        JSONObject eventJson = new JSONObject();
        try {
            eventJson.put("type", getKeyId());
            eventJson.put("data", getBody());
        } catch (JSONException e) {
            ErrorReporter.report();
        }
        return eventJson;
    }

    @Override
    public final JSONObject toJsonObject() {
        return getHeader();
    }


    /**
     * Returns false only when the query yields no array. Once pairs arrive it returns true even if
     * some or all of them could not be processed.
     */
    public final boolean collectFileExistence() {
        StringPair3[] pairsArray = AldabexHelper.queryAldabexItems("app/files");
        if (pairsArray == null) {
            return false;
        }
        try {
            for (StringPair3 s : pairsArray) {
                String collectName = s.first;
                // second is expected to be JSON array text of paths, for example ["", "/x/y"]. The
                // empty entry is skipped, and the name maps to true if /x/y exists.
                String filePathsArraryStr = s.second;
                boolean exist = false;
                try {
                    JSONArray arr = new JSONArray(filePathsArraryStr);

                    for (int i = 0; i < arr.length(); i++) {
                        String path = arr.optString(i, null);
                        if (TextUtils.isEmpty(path)) {
                            continue;
                        }
                        File f = new File(path);
                        if (f.exists()) {
                            exist = true;
                            break;
                        }

                    }
                    // A pair whose array text does not parse throws before this put, so its name
                    // gets no entry rather than false.
                    this.data.put(collectName, exist);
                } catch (Exception e) {
                }
            }
        } catch (Throwable e) {
            com.aldabex.mobile.fortersdk.b.b()
                    .g(String.format("Failed generating event %s", getKeyId()), e.toString());
        }
        return true;
    }
}
