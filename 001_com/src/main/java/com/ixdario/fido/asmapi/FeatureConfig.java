/*
 * Copies a feature's name, type, priority and key overrides from a JSON object into public fields.
 * A null object leaves every field null.
 */
package com.ixdario.fido.asmapi;

import org.json.JSONObject;

public final class FeatureConfig {
    public String featureName = null;
    public String featureType = null;
    public String priority = null;
    public StringPair3[] keysOverride = null;

    public FeatureConfig(JSONObject configObj) {
        if (configObj == null) {
            return;
        }
        try {
            this.featureName = configObj.getString("featureName");
            this.featureType = configObj.getString("featureType");
            this.priority = configObj.getString("priority");
            this.keysOverride = StringUtils4.parseStringPairs(configObj.getJSONObject("keysOverride"));
        } catch (Throwable th) {
            ErrorReporter.report();
        }

    }

    public final boolean hasPriority() {
        return !StringUtils4.isEmpty(this.priority);
    }
}
