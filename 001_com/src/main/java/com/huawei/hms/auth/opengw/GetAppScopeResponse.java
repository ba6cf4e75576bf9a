/*
 * Turns a gateway reply (HTTP status, NSP_STATUS header text, body, date and expires headers) into
 * a result object. The constructor chooses one path. An empty body is marked blank. A 200 with NSP
 * status 0 is parsed for scopes, certificate fingerprints and vendor code. Any other reply is read
 * for error text. isOK needs HTTP 200, NSP status 0 and a clean JSON result together, and the
 * constructor sets errorCode whenever isOK is false. A JSON failure partway through parsing keeps
 * the entries already added to the lists.
 */
package com.huawei.hms.auth.opengw;

import android.text.TextUtils;

import com.huawei.hms.support.logs.HMSLogh;
import com.huawei.hms.support.net.HttpResponse;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The response object of the application management "scope application" API.
 */
public final class GetAppScopeResponse implements HttpResponse {

    private static final String TAG = "GetAppScopeResponse";

    /**
     * Stays 0 on success; otherwise 30000 when HTTP was 200 but NSP status or JSON failed, else
     * 20000 plus the HTTP code, e.g. 404 gives 20404.
     */
    private int errorCode = 0;

    private final int httpCode;

    private final String originalJson;

    private final String date;

    private final String expires;

    private final String appId;

    private final int nspStatus;

    /**
     * Filled only by parseJson, so on the error and blank paths scopes and fingerprints stay
     * empty.
     */
    private List<AppScopeInfo> scopes = new ArrayList<>();

    private List<String> fingerprints = new ArrayList<>();

    private String venderCode = "";

    private String errorText = "";

    /**
     * Holds JROK, JRBLANK or JRJSONERROR and is combined with httpCode and nspStatus in isOK.
     */
    private int jsonResult = 0;

    private static final int JROK = 0;

    private static final int JRBLANK = 1;

    private static final int JRJSONERROR = 2;

    public GetAppScopeResponse(String appId, int httpCode, String date, String expires, String nspStatus,
            String json) {
        this.appId = appId;
        this.httpCode = httpCode;
        this.nspStatus = parseNspStatus(nspStatus);
        this.originalJson = json;
        this.date = date;
        this.expires = expires;
        // The empty check comes first, so a 200 with status 0 and no body counts as blank rather
        // than being parsed. Non-200 replies from ScopeHttpHelper arrive with an empty body and
        // also land here, leaving errorText empty.
        if (TextUtils.isEmpty(this.originalJson)) {
            this.jsonResult = JRBLANK;
        } else if (this.httpCode == 200 && this.nspStatus == 0) {
            parseJson();
        } else {
            parseErrorJson();
        }
        if (!this.isOK()) {
            errorCode = httpCode == 200 ? 30000 : 20000 + this.httpCode;
            // The nspStatus in this message is the raw header string parameter, not the parsed
            // field.
            HMSLogh.e(TAG, "Failed when getting scopes, httpCode:" + this.httpCode + " nspStatus:" + nspStatus +
                " jsonResult:" + this.jsonResult);
        }
    }

    public int getErrorCode() {
        return errorCode;
    }

    public int getHttpCode() {
        return httpCode;
    }

    public String getDate() {
        return date;
    }

    public String getExpires() {
        return expires;
    }

    @Override
    public boolean isOK() {
        return (httpCode == 200 && nspStatus == 0 && jsonResult == JROK);
    }

    @Override
    public String getErrorMessage() {
        StringBuilder sb = new StringBuilder(1536);
        sb.append("httpCode=")
                .append(httpCode)
                .append(",nspStatus=")
                .append(nspStatus)
                .append(",errorText=")
                .append(errorText);
        String jr = "";
        switch (jsonResult) {
            case JROK:
                jr = "OK";
                break;
            case JRBLANK:
                jr = "json empty";
                break;
            case JRJSONERROR:
                jr = "json exception";
                break;
        }
        sb.append(",jsonResult=").append(jr);
        return sb.toString();
    }

    public String getAppID() {
        return appId;
    }

    public List<AppScopeInfo> getScopes() {
        return scopes;
    }

    public List<String> getFingerprints() {
        return fingerprints;
    }

    /**
     * Every fingerprint is followed by ';', including the last, e.g. ["A","B"] gives "A;B;", and
     * an empty list gives "".
     */
    public String getFingerprintsString() {
        StringBuilder sb = new StringBuilder();
        for (String fp : fingerprints) {
            sb.append(fp).append(';');
        }
        return sb.toString();
    }

    public String getVenderCode() {
        return venderCode;
    }

    /**
     * A missing header counts as success, e.g. null or "" gives 0, "abc" gives 1 and "5" gives 5.
     */
    static int parseNspStatus(String status) {
        if (TextUtils.isEmpty(status)) {
            return 0;
        }
        try {
            return Integer.parseInt(status);
        } catch (NumberFormatException e) {
            return 1;
        }
    }

    /**
     * scopes and certFingerprint are required because getJSONArray and getString throw
     * JSONException when a key is absent. That exception sets JRJSONERROR and stops the parse.
     * certFingerprintExtra and venderCode are read only when present.
     */
    void parseJson() {
        try {
            JSONObject json = new JSONObject(originalJson);
            JSONArray jsonScopes = json.getJSONArray("scopes");
            if (jsonScopes != null) {
                for (int i = 0; i < jsonScopes.length(); i++) {
                    scopes.add(new AppScopeInfo(jsonScopes.getJSONObject(i)));
                }
            }
            // The primary fingerprint, when not empty, is always the first list entry, ahead of
            // any extra ones.
            String fp = json.getString("certFingerprint");
            if (!TextUtils.isEmpty(fp)) {
                this.fingerprints.add(fp);
            }
            if (json.has("certFingerprintExtra")) {
                String fpExtra = json.getString("certFingerprintExtra");
                // Extra fingerprints are separated by semicolons and empty pieces are skipped,
                // e.g. "A;;B" adds A and B.
                String[] fpStrings = parseFpExtra(fpExtra);
                for (String string : fpStrings) {
                    if (!TextUtils.isEmpty(string)) {
                        fingerprints.add(string);
                    }
                }
            }
            if (json.has("venderCode")) {
                venderCode = json.getString("venderCode");
            }
        } catch (JSONException e) {
            HMSLogh.e(TAG, "In parse, Failed to parse json for get-app-scope response.");
            jsonResult = JRJSONERROR;
        }
    }

    static String[] parseFpExtra(String fpExtra) {
        if (TextUtils.isEmpty(fpExtra)) {
            return new String[0];
        }
        return fpExtra.split(";");
    }

    /**
     * A missing "error" key or invalid JSON marks JRJSONERROR, which only changes the
     * getErrorMessage text because isOK is already false on this path.
     */
    void parseErrorJson() {
        try {
            JSONObject json = new JSONObject(originalJson);
            errorText = json.getString("error");
        } catch (JSONException e) {
            HMSLogh.e(TAG, "In parse, Failed to parse error-json for get-app-scope response.");
            jsonResult = JRJSONERROR;
        }
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder(1536);
        sb.append("HTTP_CODE=").append(httpCode).append(System.getProperty("line.separator"));
        sb.append("NSP_STATUS=").append(nspStatus).append(System.getProperty("line.separator"));
        sb.append("BODY=");
        // A null body prints as "[null]", valid JSON is pretty-printed with an indent of 2, and
        // anything else is appended as raw text.
        if (originalJson == null) {
            sb.append("[null]");
        } else {
            try {
                JSONObject json = new JSONObject(originalJson);
                sb.append(json.toString(2));
            } catch (JSONException e) {
                sb.append(originalJson);
            }
        }
        return sb.toString();
    }

    /**
     * One entry of the "scopes" array has an optional name, a required uri and a required
     * permissions array. A missing required key throws to GetAppScopeResponse.parseJson and ends
     * the whole parse.
     */
    public static class AppScopeInfo {
        private String name;

        private String uri;

        private List<String> permissions = new ArrayList<>();

        AppScopeInfo(JSONObject json) throws JSONException {
            parseJson(json);
        }

        void parseJson(JSONObject json) throws JSONException {
            if (json.has("name")) {
                name = json.getString("name");
            }

            uri = json.getString("uri");
            JSONArray jsonArray = json.getJSONArray("permissions");
            if (jsonArray != null) {
                for (int i = 0; i < jsonArray.length(); i++) {
                    permissions.add(jsonArray.getString(i));
                }
            }
        }

        public String getName() {
            return name;
        }

        public String getURI() {
            return uri;
        }

        public List<String> getPermissions() {
            return permissions;
        }

        /**
         * True only when uri equals the fixed endpoint constant; a null uri gives false.
         */
        public boolean isDefault() {
            String oauthUri1 = "https://api.cloud.huawei.com/rest.php";
            if (!TextUtils.isEmpty(oauthUri1)) {
                return oauthUri1.equals(uri);
            }
            return false;
        }

        @Override
        public String toString() {
            StringBuilder sb = new StringBuilder(1536);
            sb.append("name")
                    .append("=")
                    .append(name)
                    .append(System.getProperty("line.separator"))
                    .append("uri")
                    .append("=")
                    .append(uri)
                    .append(System.getProperty("line.separator"));
            // Each permission is followed by a comma, including the last.
            for (String s : permissions) {
                sb.append("permissions").append("=").append(s).append(",");
            }
            return sb.toString();
        }
    }
}
