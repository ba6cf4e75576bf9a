/*
 * Builds a clickable agreement sentence by substituting two texts into a template and attaching
 * one ClickableSpan to each. It also wraps a JSON string as an OkHttp request body typed
 * application/json with UTF-8.
 */
package com.ixdario.fido.asmapi;

import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ClickableSpan;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public final class ClickSpanHelper {
    public static final Gson gson = new GsonBuilder().create();

    public static SpannableStringBuilder buildSpannedText(
            String template, String serviceTerms, String privacyPolicy,
            ClickableSpan termsSpan, ClickableSpan policySpan) {
        // Both span positions come from the first occurrence of each placeholder. %1$s must come
        // before %2$s, because otherwise the second replacement shifts the terms span. For "Agree
        // %1$s and %2$s" with "Terms" and "Privacy", the spans cover 6–11 and 16–23.
        int index = template.indexOf("%1");
        int endService = serviceTerms.length() + index;
        template = template.replace("%1$s", serviceTerms);

        int privacyIndex = template.indexOf("%2");
        int endPrivacy = privacyPolicy.length() + privacyIndex;
        String result = template.replace("%2$s", privacyPolicy);

        SpannableStringBuilder spannable = new SpannableStringBuilder();

        spannable.append(result);
        spannable.setSpan(termsSpan, index, endService, Spanned.SPAN_INCLUSIVE_INCLUSIVE);  //service terms
        spannable.setSpan(policySpan, privacyIndex, endPrivacy, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        return spannable;
    }

    public static RequestBody createJsonBody(String json) {
        return RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
    }
}
