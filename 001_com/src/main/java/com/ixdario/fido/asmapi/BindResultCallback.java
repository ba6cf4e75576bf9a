/*
 * Adapts an activity-result listener to an ActivityResultHandler. A successful result that carries
 * an Intent is forwarded to dealBindHnIDSuccessResult with the same request code, result code and
 * Intent.
 */
package com.ixdario.fido.asmapi;

import android.app.Activity;
import android.content.Intent;

public class BindResultCallback implements ActivityResultListener
{
    public ActivityResultHandler callback;

    public BindResultCallback(ActivityResultHandler callback)
    {
        this.callback = callback;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent)
    {
        // Cancelled results and results without an Intent are dropped without notice.
        if ((resultCode == Activity.RESULT_OK) && (intent != null)) {
            callback.dealBindHnIDSuccessResult(requestCode, resultCode, intent);
        }
    }
}
