/*
 * Sign-in result that moves between JSON text and fields: a status block kept in the base Result
 * and an optional signInHonorId object. fromJson and fromResponseEntity parse into a new instance,
 * while toJson builds the same layout with superToJson and toJSONObject, so a result written out
 * can be read back.
 */
package com.hihonor.cloudservice.support.api.hnid;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.hihonor.cloudservice.bridge.ResponseEntity;
import com.hihonor.cloudservice.support.api.clients.Result;
import com.hihonor.cloudservice.support.api.clients.Status;

import org.json.JSONException;
import org.json.JSONObject;

public class HonorIdSignInResult extends Result {
    @SerializedName(value = "signInHonorId")
    private SignInHonorId signInHonorId;

    public HonorIdSignInResult() {
    }

    public HonorIdSignInResult(Status status) {
        super(status);
    }

    /**
     * Only the response body is parsed; an empty body gives a result with no status and no
     * account.
     */
    public static HonorIdSignInResult fromResponseEntity(ResponseEntity responseEntity) throws JSONException {
        String jsonBody = responseEntity.getBody();
        return new HonorIdSignInResult().fromJson(jsonBody);
    }

    public HonorIdSignInResult fromJson(String jsonString) throws JSONException {
        // Null or empty input returns this instance unchanged instead of throwing.
        if (TextUtils.isEmpty(jsonString)) {
            return this;
        }
        JSONObject jsonObject = new JSONObject(jsonString);
        jsonToSuper(jsonObject);
        // A missing or non-object signInHonorId key leaves the field as it was.
        JSONObject account = jsonObject.optJSONObject("signInHonorId");
        if (account != null) {
            signInHonorId = SignInHonorId.fromJson(account);
        }
        return this;
    }

    /**
     * Returns the same object as getSignInHonorId.
     */
    public SignInHonorId getSignInAccount() {
        return signInHonorId;
    }

    public SignInHonorId getSignInHonorId() {
        return signInHonorId;
    }

    public boolean isSuccess() {
        return getStatus().isSuccess();
    }

    public void jsonToSuper(JSONObject jsonObject) {
        // The status is replaced only when a status object is present.
        JSONObject jsonObj = jsonObject.optJSONObject("status");
        if (jsonObj != null) {
            // A missing statusCode reads as 0, and a missing statusMessage as null.
            int code = jsonObj.optInt("statusCode");
            String msg = jsonObj.optString("statusMessage", null);
            this.setStatus(new Status(code, msg));
        }
    }

    public void setSignInHonorId(SignInHonorId signInHonorId) {
        this.signInHonorId = signInHonorId;
    }

    public JSONObject superToJson() throws JSONException {
        JSONObject jsonObject = new JSONObject();
        if (getStatus() != null) {
            JSONObject status = new JSONObject();
            status.put("statusCode", getStatus().getStatusCode());
            // A null message is left out, so it reads back as null through optString.
            if (getStatus().getStatusMessage() != null) {
                status.put("statusMessage", getStatus().getStatusMessage());
            }
            jsonObject.put("status", status);
        }
        return jsonObject;
    }

    public JSONObject toJSONObject() throws JSONException {
        JSONObject jsonObject = superToJson();
        if (signInHonorId != null) {
            jsonObject.put("signInHonorId", signInHonorId.toJSONObject());
        }
        return jsonObject;
    }

    public String toJson() throws JSONException {
        return toJSONObject().toString();
    }

    @Override
    public String toString() {
        // Prints no field values, only the class name in braces.
        return "HonorIdSignInResult{"
                + '}';
    }
}
