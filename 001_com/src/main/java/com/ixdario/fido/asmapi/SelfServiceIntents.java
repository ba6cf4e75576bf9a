/*
 * Builds an explicit Intent for the self-service web view activity in the account app, carrying
 * the SelfServiceData and a security-center flag set to true.
 */
package com.ixdario.fido.asmapi;

import android.content.Intent;
import android.os.Bundle;

import com.hihonor.hnid.common.constant.HnAccountConstants;
import com.hihonor.hnid.core.datatype.selfservice.SelfServiceData;

public class SelfServiceIntents {
    public static Intent createSelfServiceIntent(SelfServiceData selfServiceData, Bundle bundle) {
        Intent intent = new Intent();
        intent.setClassName(HnAccountConstants.HNID_APPID, "com.hihonor.hnid.europe.apk.ui.WebViewSelfServiceActivity");
        intent.putExtra("servicedata", selfServiceData);
        intent.putExtra("is_security_center", true);
        // Caller extras are merged after the fixed extras, so a bundle key named servicedata or
        // is_security_center replaces the value put above.
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        if (selfServiceData.isCancelSplitActivity()) {
            IntentSplitUtil.addSplitSecondFlag(intent);
        }
        return intent;
    }
}
