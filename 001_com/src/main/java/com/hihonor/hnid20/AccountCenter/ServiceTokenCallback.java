package com.hihonor.hnid20.AccountCenter;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.ixdario.fido.asmapi.DialogHelper2;
import com.hihonor.hnid.R;
import com.hihonor.hnid.common.constant.HnAccountConstants;
import com.hihonor.hnid.common.helper.handler.RequestCallback;
import com.hihonor.hnid.common.util.AccountTools;
import com.hihonor.hnid.common.util.AnaHelper;
import com.hihonor.hnid.common.util.BaseUtil;
import com.hihonor.hnid.common.util.DataAnalyseUtil;
import com.hihonor.hnid.common.util.HiAnalyticsUtil;
import com.hihonor.hnid.common.util.log.LogX;
import com.hihonor.hnid.core.helper.handler.ErrorStatus;

public class ServiceTokenCallback extends RequestCallback {
    private final CenterActivity activity;

    /**
     * Set by the caller. It decides whether success does anything and which request code a failed
     * check passes to password login.
     */
    private final boolean scanMode;

    public ServiceTokenCallback(CenterActivity activity, Context context, boolean scanMode) {
        super(context);
        this.activity = activity;
        this.scanMode = scanMode;
    }

    @Override
    public void onSuccess(Bundle bundle) {
        LogX.i("CenterActivity", "checkServiceToken onSuccess.", true);
        if (scanMode) {
            // A new transaction id is created only when none is stored, so later successes reuse
            // the existing id.
            if (TextUtils.isEmpty(CenterActivity.getTransId(activity))) {
                CenterActivity.setTransId(activity, BaseUtil.createNewTransID(activity));
            }
            CenterActivity.getCenterPresenter(activity).onSocialItemClick(2);

            HiAnalyticsUtil.getInstance().onEventReport(
                "HNID_CLICK_CENTER_ACTIVITY_SCAN",
                CenterActivity.readTransId(activity),
                AnaHelper.getScenceDes(DataAnalyseUtil.isFromOOBE(),
                    CenterActivity.getRequestTokenType(activity)),
                new String[]{CenterActivity.class.getSimpleName()});
        }
    }

    @Override
    public void onFail(Bundle bundle) {
        LogX.i("CenterActivity", "checkServiceToken onFail.", true);
        // A bundle with no requestError parcelable skips the error-code checks and goes straight
        // to the network check.
        ErrorStatus errorStatus = (ErrorStatus) bundle.getParcelable("requestError");
        if (null != errorStatus) {
            // These three codes save the token status "1" and then fall through to the network and
            // local-token checks below.
            if (70002015 == errorStatus.getErrorCode() || 70002016 == errorStatus.getErrorCode()
                || 4099 == errorStatus.getErrorCode()) {
                LogX.i("CenterActivity", "checkServiceToken onFail, Flush ST Invalid", true);
                AccountTools.saveTokenStatus(activity, "1");
            } else if (70002001 == errorStatus.getErrorCode()) {
                CenterActivity.callLogoutAccount(activity);
                return;
            }
        }
        // A missing network takes priority over an invalid local token. With a network and a valid
        // local token, nothing more happens.
        if (!BaseUtil.networkIsAvaiable(activity)) {
            DialogHelper2.showToastByResource(activity, R.string.CS_network_connect_error);
        } else if (!AccountTools.isTokenValidLocal(activity)) {
            LogX.i("CenterActivity", "jumpLoginByPasswordActivity is ST_STATUS_INVALID.", true);
            // Scan mode passes request code 1126 and other checks pass 1128; both use the same
            // start-way ordinal.
            if (scanMode) {
                activity.jumpLoginByPasswordActivity(
                    HnAccountConstants.StartActivityWay.FromTrustCicleVerifyInterface.ordinal(), 1126);
            } else {
                activity.jumpLoginByPasswordActivity(
                    HnAccountConstants.StartActivityWay.FromTrustCicleVerifyInterface.ordinal(), 1128);
            }
        }
    }
}
