/*
 * Wraps an array of coupon strings and renders it as a JSON object string through org.json,
 * independent of the Gson key mapping on the field.
 */
package com.hihonor.gamecenter.gamesdk.core.bean;

import java.util.Arrays;

import kotlin.jvm.internal.Intrinsics;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class RequiredOptionalModule {
    @SerializedName("coupon")
    @Expose
    @Nullable
    private String[] coupon;

    /**
     * The array reference is stored as given, not copied, so later changes to it by the caller
     * show up in toString.
     */
    public RequiredOptionalModule(@NotNull String[] strData) {
        Intrinsics.checkNotNullParameter(strData, "strData");
        this.coupon = strData;
    }

    @Override
    @NotNull
    public String toString() {
        JSONObject jsonObject = new JSONObject();
        try {
            // For an array of a and b this yields {"coupon":["a","b"]}; if coupon is null,
            // org.json drops the key on a null put and the result is {}.
            jsonObject.put("coupon", this.coupon == null ? null : new JSONArray(Arrays.asList(this.coupon)));
            String jsonString = jsonObject.toString();
            Intrinsics.checkNotNullExpressionValue(jsonString, "{\n            jsonObjBod\u2026Body.toString()\n        }");
            return jsonString;
        } catch (JSONException unused) {
            return "";
        }
    }
}
