/*
 * Cashier base activity that adds window blur when the device reports its blur ability as on. Blur
 * is prepared before the base onCreate sets up the window and applied after it.
 */
package com.hihonor.it.ips.cashier.api.ui;

import android.os.Bundle;

import com.ixdario.fido.asmapi.BlurPatternHelper;
import com.ixdario.fido.asmapi.BlurAbilityHelper;
import com.ixdario.fido.asmapi.LogUtils2;
import com.hihonor.uikit.hnblurswitch.widget.HnBlurSwitch;

public class BaseIpsBlurActivity extends BaseIpsActivity {

    public final BlurPatternHelper blurHelper = new BlurPatternHelper(this);

    @Override
    public void onCreate(final Bundle savedInstateState) {

        // Checked once per creation; when it is off, neither blur call runs and initialized stays
        // untouched.
        this.blurHelper.enabled = HnBlurSwitch.isDeviceBlurAbilityOn(this.blurHelper.activity);
        if (this.blurHelper.enabled) {
            this.blurHelper.initialized = false;
            BlurAbilityHelper.prepareBlur(this.blurHelper.activity);
        }
        // 调用基类接口
        super.onCreate(savedInstateState);

        if (this.blurHelper.enabled) {
            BlurAbilityHelper.applyBlur(this.blurHelper.activity);
        }

    }

    @Override
    public void onStart() {
        super.onStart();
        LogUtils2.logDebugChunks("onStart");

    }
}
