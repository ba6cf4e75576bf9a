/*
 * Starts a title-less activity and applies the EMUI theme when the device supports it. It uses the
 * same window setup as BaseCenterActivity but keeps no account state, and configuration changes go
 * straight to the superclass.
 */
package com.huawei.hwid20;

import android.content.res.Configuration;
import android.os.Bundle;
import android.view.Window;

import com.huawei.hwid.common.util.BaseUtil;

import app.core.common.support.theme.EmuiThemeHelper;

public class BaseTransparentActivity extends Base20Activity {
    public void onCreate(Bundle savedInstanceState) {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        if (BaseUtil.isSupportEmuiFourTheme()) {
            EmuiThemeHelper.applyTheme(this);
        }
    }

    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }
}
