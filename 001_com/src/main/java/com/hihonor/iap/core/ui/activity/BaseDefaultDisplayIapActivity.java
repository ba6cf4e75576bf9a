/*
 * Before the superclass's onCreate and onResume run, passes the application's resources and this
 * activity's resources to UiUtil.updateConfiguration, so superclass setup sees the result.
 */
package com.hihonor.iap.core.ui.activity;

import android.os.Bundle;

import androidx.annotation.Nullable;

import com.hihonor.iap.core.utils.UiUtil;

public class BaseDefaultDisplayIapActivity extends BaseIapActivity {

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        UiUtil.updateConfiguration(getApplication().getResources(), getResources());
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onResume() {
        // Repeated on every resume, not only at creation.
        UiUtil.updateConfiguration(getApplication().getResources(), getResources());
        super.onResume();
    }
}
