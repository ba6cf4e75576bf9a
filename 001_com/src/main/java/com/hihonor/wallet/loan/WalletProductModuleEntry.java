/*
 * Sets up the wallet loan SDK when the host module is created, putting a user process and the
 * analytics stat process into one config builder; teardown does nothing.
 */
package com.hihonor.wallet.loan;

import android.content.Context;

import androidx.annotation.Keep;

import com.ixdario.fido.asmapi.LogHelper;
import com.ixdario.fido.asmapi.LoanUserProcess;
import com.hihonor.hnid.common.module.api.HnIDModuleEntryApi;
import com.hihonor.hnid.common.util.BaseUtil;
import com.hihonor.wallet.business.loan.LoanConfigBuilder;
import com.hihonor.wallet.business.loan.WalletLoanSDK;
import com.hihonor.wallet.loan.impl.LoanStatProcess;

@Keep
public class WalletProductModuleEntry implements HnIDModuleEntryApi {
    @Override
    public void onCreated(Context context) {
        LoanUserProcess userProcess = new LoanUserProcess(context);
        LoanStatProcess statProcess = new LoanStatProcess();
        // Non-production builds of the host select the test environment, and logging is switched
        // on in every case.
        LoanConfigBuilder builder = new LoanConfigBuilder().setLogEnable(true).setEnv(BaseUtil.isNotProductEnv(context) ? LoanConfigBuilder.LoanEnv.ENV_TEST : LoanConfigBuilder.LoanEnv.ENV_PRODUCT).setUserProcess(userProcess).setStatProcess(statProcess);
        WalletLoanSDK.INSTANCE.init(context, builder);
        // Logs after init, recording the chosen environment and the user process.
        LogHelper.logMessage("WalletProductModuleEntry", "env=" + builder.getEnv() + " process=" + userProcess);
    }

    @Override
    public void onDestroyed(Context appContext) {
    }
}
