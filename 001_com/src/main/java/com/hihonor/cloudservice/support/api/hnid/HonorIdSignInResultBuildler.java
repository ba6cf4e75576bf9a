/*
 * Carries sign-in results inside Intents as a JSON string under the sign-in result key. One method
 * builds an Intent for a failure status, and the other reads that string back into a result
 * object.
 */
package com.hihonor.cloudservice.support.api.hnid;

import android.content.Intent;

import com.hihonor.cloudservice.support.api.clients.Status;
import com.hihonor.cloudservice.support.api.entity.hnid.constant.HonorIdInternalConstant;
import com.hihonor.hnid.common.util.log.LogX;

import org.json.JSONException;

public class HonorIdSignInResultBuildler {

    private static final String TAG = "HonorIdSignInResultBuildler";

    public static Intent getFailureResultIntent(Status status) {
        HonorIdSignInResult signInResult = new HonorIdSignInResult();
        // A null status is skipped, so the result keeps the default status of a new instance.
        if (status != null) {
            signInResult.setStatus(status);
        }
        try {
            String json = signInResult.toJson();
            Intent intent = new Intent();
            intent.putExtra(HonorIdInternalConstant.SignInRspKey.HONORIDSIGNINRESULT, json);
            return intent;
        } catch (JSONException e) {
            LogX.i(TAG, "JSONException ", true);
        }
        return new Intent();
    }

    public static HonorIdSignInResult getSignInResultFromIntent(Intent data) {
        // Returns null for a null Intent, a missing extra or JSON that fails to parse.
        if (data != null && data.hasExtra(HonorIdInternalConstant.SignInRspKey.HONORIDSIGNINRESULT)) {
            String json = data.getStringExtra(HonorIdInternalConstant.SignInRspKey.HONORIDSIGNINRESULT);
            try {
                return new HonorIdSignInResult().fromJson(json);
            } catch (JSONException e) {
                LogX.e(TAG, "JSONException", true);
            }
        }
        return null;
    }
}
