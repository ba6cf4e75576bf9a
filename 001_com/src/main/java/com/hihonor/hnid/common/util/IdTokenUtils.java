/*
 * Reads the middle, payload segment of a dot-separated ID token, decodes it with SafeBase64, and
 * maps the resulting UTF-8 JSON onto IdTokenEntity with Gson, returning null when the token is
 * empty, has too few segments or does not decode.
 */
package com.hihonor.hnid.common.util;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.hihonor.hnid.common.token.IdTokenEntity;
import com.hihonor.hnid.common.util.log.LogX;
import com.hihonor.secure.android.common.util.SafeBase64;

import java.nio.charset.Charset;

public final class IdTokenUtils {
    private static final String TAG = "IdTokenUtils";

    private IdTokenUtils() {
    }

    public static IdTokenEntity decodeJsonStringFromIdtoken(String idToken) {
        if (TextUtils.isEmpty(idToken)) {
            LogX.w(TAG, "idToken is Empty", true);
            return null;
        }
        // Example: "h.p.s" splits into three parts and only p is decoded. A token with fewer than
        // three parts returns null, while extra parts are ignored.
        String[] tokens = idToken.split("\\.");
        if (tokens.length < 3) {
            LogX.e(TAG, "The idToken a is malformed", true);
            return null;
        }
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("idToken: ");
        stringBuilder.append(tokens[1]);
        LogX.i(TAG, stringBuilder.toString(), false);
        byte[] idTokenBytes = SafeBase64.decode(tokens[1], 8);
        if (idTokenBytes == null) {
            LogX.e(TAG, "The idToken decode failed", true);
            return null;
        }
        StringBuilder logBuilder = new StringBuilder();
        logBuilder.append("idTokenBytes: ");
        logBuilder.append(tokens[1]);
        LogX.i(TAG, logBuilder.toString(), false);
        Gson gson = new Gson();
        String idTokenJson = new String(idTokenBytes, Charset.forName("utf-8"));
        logBuilder = new StringBuilder();
        logBuilder.append("idTokenJson: ");
        logBuilder.append(idTokenJson);
        LogX.i(TAG, logBuilder.toString(), false);
        // Gson's JsonSyntaxException on malformed JSON is not caught here and reaches the caller.
        // Fields absent from the JSON keep their defaults in the entity.
        IdTokenEntity idTokenEntity = gson.fromJson(idTokenJson, IdTokenEntity.class);
        logBuilder = new StringBuilder();
        logBuilder.append("idToken Entity");
        logBuilder.append(idTokenEntity);
        LogX.i(TAG, logBuilder.toString(), false);
        return idTokenEntity;
    }
}
