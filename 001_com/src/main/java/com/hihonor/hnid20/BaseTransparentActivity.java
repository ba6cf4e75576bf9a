/*
 * Base activity that drops the title bar before super.onCreate adds content. After creation it
 * passes itself to AccountUiUtil.applyFloatingStyle, but only when BaseUtil reports support for
 * that theme.
 */
package com.hihonor.hnid20;

import android.content.res.Configuration;
import android.os.Bundle;
import android.view.Window;

import com.ixdario.fido.asmapi.AccountUiUtil;
import com.hihonor.hnid.common.util.BaseUtil;

public class BaseTransparentActivity extends Base20Activity {
    public BaseTransparentActivity() {
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // This must be requested before super.onCreate adds content.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        if (BaseUtil.isSupportMagicFourTheme()) {
            AccountUiUtil.applyFloatingStyle(this);
        }

    }
}
