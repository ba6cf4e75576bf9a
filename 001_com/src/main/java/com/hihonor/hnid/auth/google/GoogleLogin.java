/*
 * Google login entry points that do no work: makeLoginAuth2 returns null, doGoogleLogin and
 * tryToDeauthorize are empty, and getGoogleAccountDate answers a non-null callback at once, on the
 * calling thread, with a null bundle.
 */
package com.hihonor.hnid.auth.google;

import android.app.Activity;
import android.os.Bundle;

import com.hihonor.hnid.auth.IThirdLoginAuth;
import com.hihonor.hnid.datatype.ThirdAuthInfo;

public final class GoogleLogin {

    public interface GoogleBirthDayCallback {
        void resultCallback(Bundle bundle);
    }

    public interface GoogleCallback {
        void call(ThirdAuthInfo thirdAuthInfo);

        void error(int i);
    }

    public static IThirdLoginAuth makeLoginAuth2(String str) {
        return null;
    }

    public static void doGoogleLogin(Activity activity, boolean z, GoogleCallback googleCallback) {
    }

    public static void tryToDeauthorize(Activity activity) {
    }

    public static void getGoogleAccountDate(Activity activity, String str, final GoogleBirthDayCallback googleBirthDayCallback) {
        if (googleBirthDayCallback != null) {
            googleBirthDayCallback.resultCallback(null);
        }
    }
}
