// Stand-in for the updater download SDK's tracking addresses of a request: event name -> URL.
package com.dorbebex.updater.download;

import org.json.JSONObject;

import java.util.HashMap;

public class TrackUrlMap extends HashMap<String, String> {
    /** The map as a JSON object text. */
    public String toJson() {
        return new JSONObject(this).toString();
    }
}
