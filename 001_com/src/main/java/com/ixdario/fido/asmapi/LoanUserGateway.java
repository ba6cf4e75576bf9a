package com.ixdario.fido.asmapi;

import androidx.annotation.NonNull;

import com.hihonor.wallet.business.loan.infra.user.LoanUserInfo;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * The account side that the host hands to the loan SDK (LoanConfigBuilder.setUserProcess;
 * LoanUserProcess is the host's): sign-in state and the signed-in user, starting a sign-in, the
 * network consent, and a silent sign-in that loads the user's token.
 */
public interface LoanUserGateway {
    void clearMemCache();

    void startLogin();

    int getAccountType();

    boolean isAccountLogin();

    boolean isNetworkAllowed();

    void loadLoanUserInfo(boolean clearOnFailure, @NonNull Function1<? super LoanUserInfo, Unit> callback);

    @NonNull
    String getUserId();
}
