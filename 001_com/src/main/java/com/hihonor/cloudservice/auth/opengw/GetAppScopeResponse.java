/*
 * Turns the open gateway's reply to an app scope query into a result object. The constructor
 * stores the HTTP metadata and converts the NSP_STATUS header to an int. It then takes one of
 * three paths: an empty body sets jsonResult to 1; HTTP 200 with status 0 runs parseJson, which
 * fills scopes, certificate fingerprints and the vendor code; any other reply runs parseErrorJson
 * to capture the error text. isOK requires httpCode 200, nspStatus 0 and jsonResult 0 together.
 * Any failure also sets a numeric errorCode. AppScopeInfo holds one scope entry's name, uri and
 * permission list.
 */
package com.hihonor.cloudservice.auth.opengw;

import android.text.TextUtils;

import com.hihonor.cloudservice.framework.network.restclient.Headers;
import com.hihonor.cloudservice.support.net.HttpResponse;
import com.hihonor.hnid.common.util.log.LogX;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class GetAppScopeResponse implements HttpResponse {
    private static final String TAG = "GetAppScopeResponse";
    private final String appId;
    private final String date;
    private final String expires;
    private final Headers headers;

    private final int httpCode;
    private final int nspStatus;
    private final String originalJson;
    /**
     * Stays 0 when the constructor finds the response OK. Otherwise it is derived from the HTTP
     * code.
     */
    private int errorCode = 0;
    private List<AppScopeInfo> scopes = new ArrayList();
    private List<String> fingerprints = new ArrayList();
    private String venderCode = "";
    private String errorText = "";
    /**
     * 0 means parsed, 1 means empty body and 2 means a JSON exception. getErrorMessage turns these
     * into text.
     */
    private int jsonResult = 0;

    public static class AppScopeInfo {
        private String name;
        private List<String> permissions = new ArrayList();
        private String uri;

        public AppScopeInfo(JSONObject json) throws JSONException {
            parseJson(json);
        }

        public String getName() {
            return this.name;
        }

        public String getURI() {
            return this.uri;
        }

        public List<String> getPermissions() {
            return this.permissions;
        }

        /**
         * True only when uri exactly equals the fixed REST endpoint string. A null uri gives
         * false.
         */
        public boolean isDefault() {
            if (!TextUtils.isEmpty("https://api.cloud.vendor.example/rest.php")) {
                return "https://api.cloud.vendor.example/rest.php".equals(this.uri);
            }
            return false;
        }

        public void parseJson(JSONObject data) throws JSONException {
            // name is optional. uri and permissions are required: getString and getJSONArray throw
            // JSONException when they are missing, and that exception reaches parseJson.
            if (data.has("name")) {
                this.name = data.getString("name");
            }
            this.uri = data.getString("uri");
            JSONArray permissionsArray = data.getJSONArray("permissions");
            if (permissionsArray != null) {
                for (int i = 0; i < permissionsArray.length(); i++) {
                    this.permissions.add(permissionsArray.getString(i));
                }
            }
        }

        /**
         * Every permission is followed by a comma, including the last one, e.g.
         * "permissions=a,permissions=b,".
         */
        public String toString() {
            StringBuilder result = new StringBuilder(1536);
            result.append("name=");
            result.append(this.name);
            result.append(System.getProperty("line.separator"));
            result.append("uri=");
            result.append(this.uri);
            result.append(System.getProperty("line.separator"));
            for (String permission : this.permissions) {
                result.append("permissions=");
                result.append(permission);
                result.append(",");
            }
            return result.toString();
        }
    }

    public GetAppScopeResponse(String appId, int httpCode, String responseDate, String httpExpires, String nspStatusStr, String json, Headers headers) {
        this.appId = appId;
        this.httpCode = httpCode;
        this.date = responseDate;
        this.expires = httpExpires;
        this.nspStatus = parseNspStatus(nspStatusStr);
        this.originalJson = json;
        this.headers = headers;
        // A null body counts as empty here too, so no parsing runs and isOK is false.
        if (TextUtils.isEmpty(json)) {
            this.jsonResult = 1;
        } else if (this.httpCode == 200 && this.nspStatus == 0) {
            parseJson();
        } else {
            parseErrorJson();
        }
        // Checked after parsing, because parseJson or parseErrorJson may have set jsonResult to 2.
        if (!isOK()) {
            int httpStatus = this.httpCode;
            // A non-200 code maps to 20000 plus that code, so 404 gives 20404. HTTP 200 with a bad
            // NSP status or bad JSON gives 30000.
            this.errorCode = httpStatus == 200 ? 30000 : httpStatus + 20000;
            LogX.e(TAG, "Failed when getting scopes, httpCode:" + this.httpCode + " nspStatus:" + nspStatusStr + " jsonResult:" + this.jsonResult, true);
        }
    }

    public String getAppID() {
        return this.appId;
    }

    public String getDate() {
        return this.date;
    }

    public int getErrorCode() {
        return this.errorCode;
    }

    @Override // com.hihonor.cloudservice.support.net.HttpResponse
    public String getErrorMessage() {
        // Example: "httpCode=200,nspStatus=0,errorText=,jsonResult=json exception". A jsonResult
        // other than 0, 1 or 2 appends nothing.
        StringBuilder result = new StringBuilder(1536).append("httpCode=").append(this.httpCode).append(",nspStatus=").append(this.nspStatus).append(",errorText=").append(this.errorText).append(",jsonResult=");
        int jsonState = this.jsonResult;
        String statusOfJson = "";
        if (jsonState != 0) {
            if (jsonState != 1) {
                if (jsonState == 2) {
                    statusOfJson = "json exception";
                }
            } else {
                statusOfJson = "json empty";
            }
        } else {
            statusOfJson = "OK";
        }
        result.append(statusOfJson);
        return result.toString();
    }

    public String getExpires() {
        return this.expires;
    }

    public List<String> getFingerprints() {
        return this.fingerprints;
    }

    public String getFingerprintsString() {
        // Each fingerprint gets a trailing ';', so ["A","B"] becomes "A;B;". An empty list gives
        // "".
        StringBuilder sb = new StringBuilder();
        for (String temp : this.fingerprints) {
            sb.append(temp);
            sb.append(';');
        }
        return sb.toString();
    }

    public Headers getHeaders() {
        return this.headers;
    }

    public int getHttpCode() {
        return this.httpCode;
    }

    public List<AppScopeInfo> getScopes() {
        return this.scopes;
    }

    public String getVenderCode() {
        return this.venderCode;
    }

    @Override // com.hihonor.cloudservice.support.net.HttpResponse
    public boolean isOK() {
        return this.httpCode == 200 && this.nspStatus == 0 && this.jsonResult == 0;
    }

    public void parseJson() {
        try {
            JSONObject json = new JSONObject(this.originalJson);
            // "scopes" and "certFingerprint" are required keys. If either is missing, or any scope
            // entry is malformed, jsonResult becomes 2, and scopes added before the failure stay
            // in the list.
            JSONArray jsonScopes = json.getJSONArray("scopes");
            if (jsonScopes != null) {
                for (int i = 0; i < jsonScopes.length(); i++) {
                    this.scopes.add(new AppScopeInfo(jsonScopes.getJSONObject(i)));
                }
            }
            String fp = json.getString("certFingerprint");
            if (!TextUtils.isEmpty(fp)) {
                this.fingerprints.add(fp);
            }
            if (json.has("certFingerprintExtra")) {
                // Extra fingerprints are ';'-separated and added after the primary one with empty
                // pieces skipped, so "X;;Y" adds X and Y.
                for (String fpTrustAnchor : parseFpExtra(json.getString("certFingerprintExtra"))) {
                    if (!TextUtils.isEmpty(fpTrustAnchor)) {
                        this.fingerprints.add(fpTrustAnchor);
                    }
                }
            }
            // venderCode stays "" when the key is absent.
            if (json.has("venderCode")) {
                this.venderCode = json.getString("venderCode");
            }
        } catch (JSONException e) {
            LogX.e(TAG, "In parse, Failed to parse json for get-app-scope response.", true);
            this.jsonResult = 2;
        }
    }

    public void parseErrorJson() {
        try {
            // The body must be a JSON object with an "error" string. Otherwise jsonResult becomes
            // 2 and errorText stays "".
            this.errorText = new JSONObject(this.originalJson).getString("error");
        } catch (JSONException e) {
            LogX.e(TAG, "In parse, Failed to parse error-json for get-app-scope response.", true);
            this.jsonResult = 2;
        }
    }

    /**
     * An empty or null input gives a zero-length array. String.split drops trailing empty pieces,
     * so "A;B;" yields two entries.
     */
    public static String[] parseFpExtra(String fpString) {
        if (TextUtils.isEmpty(fpString)) {
            return new String[0];
        }
        return fpString.split(";");
    }

    /**
     * A missing or empty header counts as status 0, i.e. success. A non-numeric value such as
     * "abc" maps to 1 so isOK fails, while "5" stays 5.
     */
    public static int parseNspStatus(String nspStatusStr) {
        if (TextUtils.isEmpty(nspStatusStr)) {
            return 0;
        }
        try {
            return Integer.parseInt(nspStatusStr);
        } catch (NumberFormatException e) {
            return 1;
        }
    }

    @Override // java.lang.Object
    public String toString() {
        StringBuilder builder = new StringBuilder(1536);
        builder.append("HTTP_CODE=");
        builder.append(this.httpCode);
        builder.append(System.getProperty("line.separator"));
        builder.append("NSP_STATUS=");
        builder.append(this.nspStatus);
        builder.append(System.getProperty("line.separator"));
        builder.append("BODY=");
        if (this.originalJson == null) {
            builder.append("[null]");
        } else {
            try {
                // Pretty-prints the body with 2-space indentation, falling back to the raw text
                // when it is not a JSON object.
                builder.append(new JSONObject(this.originalJson).toString(2));
            } catch (JSONException e) {
                builder.append(this.originalJson);
            }
        }
        return builder.toString();
    }
}
