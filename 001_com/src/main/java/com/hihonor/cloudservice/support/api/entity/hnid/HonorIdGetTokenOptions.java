package com.hihonor.cloudservice.support.api.entity.hnid;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * This Class is about honorID get Token Options
 *
 *
 */
public class HonorIdGetTokenOptions {
    /**
     * Field names match the JSON keys used by fromJsonObject and toJsonObject.
     */
    @SerializedName("accountName")
    private String accountName;
    @SerializedName("fromGetToken")
    private boolean fromGetToken = false;

    /**
     * GetTokenOptions construction method
     *
     * @param accountName accountName
     * @param fromGetToken fromGetToken
     */
    public HonorIdGetTokenOptions(final String accountName, final boolean fromGetToken) {
        this.accountName = accountName;
        this.fromGetToken = fromGetToken;
    }

    /**
     * from Json Object
     *
     * @param jsonObject jsonObject
     * @return HonorIdGetTokenOptions
     */
    public static HonorIdGetTokenOptions fromJsonObject(JSONObject jsonObject) throws JSONException {
        // A missing accountName comes back as an empty string, not null.
        String accountName = jsonObject.optString("accountName");
        // optString turns a boolean or a string into text, so true and "true" both give true. Any
        // other text, or a missing key (""), gives false.
        boolean fromGetToken = Boolean.valueOf(jsonObject.optString("fromGetToken"));
        return new HonorIdGetTokenOptions(accountName, fromGetToken);
    }

    /**
     * getAccountName
     *
     * @return String
     */
    public String getAccountName() {
        return accountName;
    }

    /**
     * isFromGetToken
     *
     * @return boolean
     */
    public boolean isFromGetToken() {
        return fromGetToken;
    }

    /**
     * setAccountName
     *
     * @param accountName accountName
     */
    public void setAccountName(String accountName) {
        this.accountName = accountName;
    }

    /**
     * setFromGetToken
     *
     * @param fromGetToken fromGetToken
     */
    public void setFromGetToken(boolean fromGetToken) {
        this.fromGetToken = fromGetToken;
    }

    /**
     * toJson
     *
     * @return JSONObject
     * @throws JSONException
     */
    public JSONObject toJsonObject() throws JSONException {
        JSONObject jsonObject = new JSONObject();
        // A null or empty accountName is left out. Reading it back with fromJsonObject then yields
        // "".
        if (!TextUtils.isEmpty(this.accountName)) {
            jsonObject.put("accountName", this.accountName);
        }
        // fromGetToken is always written, so the key is always present on output.
        jsonObject.put("fromGetToken", this.fromGetToken);
        return jsonObject;
    }
}
