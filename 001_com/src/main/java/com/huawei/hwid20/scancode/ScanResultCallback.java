package com.huawei.hwid20.scancode;

import android.content.Intent;
import android.text.TextUtils;

import com.hihonor.hnid.common.util.log.LogX;
import com.huawei.hms.hmsscankit.RemoteView;
import com.ixdario.fido.asmapi.QrCodeIntentResolver;

/**
 * Turns the text of a scanned code into the screen to start (with the scan screen's transaction
 * id). Only the first result starts one: after that the scan screen is finishing.
 */
public class ScanResultCallback implements RemoteView.OnResultCallback {
    private final ScanCodeActivity activity;

    public ScanResultCallback(ScanCodeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(String text) {
        if (TextUtils.isEmpty(text) || ScanCodeActivity.getDelayFinish(activity)) {
            return;
        }
        Intent intent = new QrCodeIntentResolver(text, ScanCodeActivity.getFamilyGroupScan(activity),
                ScanCodeActivity.getGroupId(activity), ScanCodeActivity.getQrCodeIdentify(activity),
                ScanCodeActivity.getSnsUrl(activity), false).resolveIntent();
        if (intent == null) {
            LogX.e("ScanCodeActivity", "setOnResultCallback return null intent.", true);
            return;
        }
        intent.putExtra("transID", ScanCodeActivity.getTransId(activity));
        ScanCodeActivity.startScanKit(activity, intent);
    }
}
