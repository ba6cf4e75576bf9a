// Stand-in for com.qihoo360.replugin.model.PluginInfo of the RePlugin plug-in host library (not served by any
// registry): a plug-in's name, alias and version, kept as JSON in the host's plug-in list.
package com.qihoo360.replugin.model;

import org.json.JSONException;
import org.json.JSONObject;

public class PluginInfo {
    private final JSONObject json;

    public PluginInfo(String name) {
        json = new JSONObject();
        try {
            json.put("name", name);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    private PluginInfo(JSONObject json) {
        this.json = json;
    }

    /**
     * Reads a plug-in list entry; null when it names no plug-in.
     */
    public static PluginInfo a(JSONObject json) {
        if (json == null || json.optString("name", "").isEmpty()) {
            return null;
        }
        return new PluginInfo(json);
    }

    public String getName() {
        return json.optString("name");
    }

    public String getPackageName() {
        return getName();
    }

    public String getAlias() {
        return json.optString("alias", null);
    }

    public int getVersion() {
        return json.optInt("version", 0);
    }

    public JSONObject getJSON() {
        return json;
    }

    @Override
    public String toString() {
        return json.toString();
    }
}
