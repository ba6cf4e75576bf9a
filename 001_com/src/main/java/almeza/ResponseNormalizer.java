/*
 * A stateless singleton of helpers that clean up values for reporting. A missing timestamp becomes
 * the current time. A JSON response whose "code" is "1" is rewritten to "10000". An action name
 * plus its state is turned into a short status label, or "" when no label applies.
 */
package almeza;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import org.json.JSONException;
import org.json.JSONObject;

public final class ResponseNormalizer {
    public static final ResponseNormalizer instance;
    static {
        instance = new ResponseNormalizer();
    }

    public final String normalizeTimestamp(String timestamp) {
        // Null, blank and "0" all count as missing. For example, "0" returns the current epoch
        // milliseconds as a string, while "123" comes back unchanged.
        return timestamp == null || StringsKt.isBlank(timestamp) || Intrinsics.areEqual(timestamp, "0") ? String.valueOf(System.currentTimeMillis()) : timestamp;
    }

    public final String normalizeResponseCode(String response) {
        // Null or blank input yields an empty string rather than null.
        if (response == null || StringsKt.isBlank(response)) {
            return "";
        }
        String normalized;
        try {
            JSONObject json = new JSONObject(response);
            // optString reads the value as text, so both "1" and the number 1 are rewritten; any
            // other code, or no code at all, is left as it is.
            if (json.has("code") && Intrinsics.areEqual(json.optString("code"), "1")) {
                json.put("code", "10000");
            }
            // The output is re-serialised, so its formatting can differ from the input even when
            // no code was replaced.
            normalized = json.toString();
        } catch (JSONException e) {
            HosLogger.instance.logWarning("replaceExtraCode error: " + e);
            // Unparseable input is logged and returned untouched.
            normalized = response;
        }
        return normalized;
    }

    /**
     * Deeplink cases treat only state "0" as success. A null actionName throws
     * NullPointerException from the string switch, as does a null state in the download and recall
     * cases.
     */
    public final String mapActionToStatus(String actionName, String actionState) {
        String status;
        switch (actionName) {
            case "DO_EVENT_ON_ADDED_CARD_BTN":
                return "cardSelectClick";
            case "DO_DIALOG_EVENT":
            case "DO_COMMON_EVENT":
                return "commons";
            case "OPEN_CARD_SELECT_PAGE":
                return "openCardSelect";
            case "PULL_EVENT":
            case "CALL_DEEPLINK_RESULT":
                if (!Intrinsics.areEqual(actionState, "0")) {
                    status = "dpFail";
                } else {
                    status = "dpSuccess";
                }
                return status;
            case "ADD_CARD_TO_HOST_APP":
                return "cardAppend";
            case "DO_APP_DOWNLOAD":
                switch (actionState) {
                    case "-1":
                        return "downloadStarts";
                    case "0":
                        return "downloadSuccess";
                    case "1":
                        return "commons";
                    default:
                        break;
                }
                // Download states other than -1, 0 and 1 fall through to "".
                break;
            case "DO_APP_INSTALL":
                if (Intrinsics.areEqual(actionState, "0")) {
                    return "installSuccess";
                } else if (Intrinsics.areEqual(actionState, "1")) {
                    return "commons";
                } else {
                    // Install states other than 0 and 1 fall through to "".
                    break;
                }
            case "DO_APP_RECALL":
                switch (actionState) {
                    case "0":
                        return "preinstallRecallSuccess";
                    case "1":
                        return "preinstallRecallFail";
                    case "2":
                        return "recallAndOpenAppSuccess";
                    default:
                        break;
                }
                break;
        }
        // Reached for unknown action names and for unlisted states, for example DO_APP_DOWNLOAD
        // with "2".
        return "";
    }
}
