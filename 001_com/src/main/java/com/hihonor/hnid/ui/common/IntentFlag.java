/*
 * Contract for reading and acting on flags in an intent and for telling whether an Activity came
 * from OpenSDK. LoginFrom holds the intent extra key and its "openSDK" value.
 */
package com.hihonor.hnid.ui.common;

import android.app.Activity;
import android.content.Intent;

public interface IntentFlag {

    void initIntentFlag(Intent paramIntent);

    void handleIntentFlag(Intent paramIntent);

    boolean isFromOpenSDK(Activity paramActivity);

    public interface LoginFrom {

        public static final String KEY_INTENT_LOGIN_FROM = "KEY_INTENT_LOGIN_FROM";
        public static final String VALUE_INTENT_FROM_OPEN_SDK = "openSDK";

    }
}
