/*
 * Country picker that always auto-loads its list. When a country is chosen it returns it under the
 * "CHOOSE_COUNTRY" extra and closes. A null choice is only logged. The result code is 1 when the
 * launch intent set addPhoneNum, otherwise -1 (RESULT_OK).
 */
package com.huawei.hwid20.login.countrylist;

import android.content.Intent;
import android.os.Bundle;

import com.huawei.hwid.common.memcache.SiteCountryInfo;
import com.huawei.hwid.common.util.log.LogX;

public class ChooseCountryActivity extends ChooseCountryCommonActivity {

    public boolean isAddPhoneNum = false;

    @Override
    public void onCreate(Bundle bundle) {
        LogX.i("ChooseCountryActivity", "onCreate", true);
        super.onCreate(bundle);
        // This is read after super.onCreate has already requested the list, so the flag matters
        // only when a country is picked.
        isAddPhoneNum = getIntent().getBooleanExtra("addPhoneNum", false);
    }

    @Override
    public boolean shouldAutoLoad() {
        return true;
    }

    @Override
    public void onCountrySelected(SiteCountryInfo siteCountryInfo) {
        if (siteCountryInfo == null) {
            LogX.e("ChooseCountryActivity", "siteCountryInfo is null.", true);
            return;
        }
        Intent intent = new Intent();
        intent.putExtra("CHOOSE_COUNTRY", siteCountryInfo);
        if (isAddPhoneNum) {
            setResult(1, intent);
        } else {
            setResult(-1, intent);
        }
        finish();
    }
}
