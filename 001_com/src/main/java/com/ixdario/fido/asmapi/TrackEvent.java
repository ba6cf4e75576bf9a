/*
 * Tracking payload of kind app/track that carries a timestamp, a track type and optional track
 * info given as text or JSON. getHeader wraps getBody under a data key. getBody consults the
 * remote feature configuration for app/track and returns an empty body when that configuration has
 * priority. Otherwise it adds each field for which the event filter's isNotAllowed check returns
 * true.
 */
package com.ixdario.fido.asmapi;

import com.aldabex.mobile.fortersdk.models.TrackType;

import org.json.JSONException;
import org.json.JSONObject;

public final class TrackEvent implements AuthPayload {

    /**
     * 时间戳，指代事件上报时间
     **/
    public long timestamp;

    /**
     * These two are alternatives; getBody sends trackInfo only when exactly one of them is set.
     */
    public String extraInfo = null;
    public JSONObject trackInfo = null;

    public TrackType trackType;

    public TrackEvent(long timestamp, TrackType trackType) {
        this.timestamp = timestamp;
        this.trackType = trackType;
    }

    public TrackEvent(TrackType trackType) {
        // Stamps the event with the current wall-clock time in milliseconds.
        this(System.currentTimeMillis(), trackType);
    }

    public TrackEvent(long timestamp, TrackType trackType, String extraInfo) {
        this.timestamp = timestamp;
        this.trackType = trackType;
        this.extraInfo = extraInfo;
    }

    public TrackEvent(TrackType trackType, String extraInfo) {
        this(System.currentTimeMillis(), trackType, extraInfo);
    }

    @Override
    public JSONObject getHeader() {
        JSONObject header = new JSONObject();
        try {
            header.put("type", "app/track");
            header.put("data", getBody());
        } catch (JSONException e) {
            // On a JSON error the partly filled header is still returned.
            ErrorReporter.report();
        }
        return header;
    }

    @Override
    public JSONObject getBody() {
        JSONObject body = new JSONObject();
        try {
            FeatureConfig featureConfig = AldabexHelper.queryAldabexInfo("app/track");
            EventFilter eventFilter = new EventFilter(featureConfig);

            // A null configuration does not stop the body; only a configuration with priority
            // returns it empty.
            if (featureConfig != null && featureConfig.hasPriority()) {
                return body;
            }

            if (eventFilter.isNotAllowed("trackInfo")) {
                // When both values or neither are set, no trackInfo entry is written.
                if (trackInfo != null && extraInfo == null) {
                    body.put("trackInfo", trackInfo);
                } else if (trackInfo == null && extraInfo != null) {
                    body.put("trackInfo", extraInfo);
                }
            }

            if (eventFilter.isNotAllowed("trackType")) {
                body.put("trackType", trackType);
            }

            // unique_ids is added only for ACCOUNT_ID_ADDED events.
            if (eventFilter.isNotAllowed("unique_ids") && TrackType.ACCOUNT_ID_ADDED == trackType) {
                body.put("unique_ids", AldabexAccountIdRegistry.getAllIds());
            }
        } catch (Throwable ignore) {
            //do nothing
        }
        // If anything fails while building, the body keeps the fields added before the failure.
        return body;
    }

    @Override
    public String getKeyId() {
        return "app/track";
    }

    @Override
    public long getTimestamp() {
        return timestamp;
    }
}
