/*
 * Every getResources call on this activity returns what UiUtil.setToDefaultDisplay makes of the
 * superclass's resources.
 */
package com.hihonor.iap.core.ui.activity;

import android.content.res.Resources;

import com.hihonor.iap.core.utils.UiUtil;

public class BaseDisplayIapActivity extends BaseIapActivity {

    @Override
    public Resources getResources() {
        return UiUtil.setToDefaultDisplay(super.getResources());
    }
}
