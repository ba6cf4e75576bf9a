package com.ixdario.fido.asmapi;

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
        // -1 is Activity.RESULT_OK. Cancelled results and results without an Intent are dropped
        // without notice.
        if ((resultCode == -1) && (intent != null)) {
            callback.dealBindHnIDSuccessResult(requestCode, resultCode, intent);
        }
    }
}
