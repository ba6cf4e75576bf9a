/*
 * Host for a JavaScript bridge that supplies an API proxy, a context and an activity, and
 * evaluates script with a result callback.
 */
package com.ixdario.fido.asmapi;

import android.app.Activity;
import android.content.Context;
import android.webkit.ValueCallback;

import androidx.annotation.NonNull;

public interface JsBridgeHost {

    PickerView getIJsApiProxy();

    @NonNull
    Context getContext();

    Activity getActivity();

    void evaluateScript(String safeApiList, ValueCallback<String> resultCallback);
}
