package com.ixdario.fido.asmapi;

import com.hihonor.wallet.business.loan.infra.detection.IdCardCheckResult;

/**
 * The answer of the loan server's ID card check (WalletLoanSDK.checkIdCard): the front and back
 * images' results, or null when the check could not be made.
 */
public interface IdCardCheckCallback {
    void onCheckResult(IdCardCheckResult idCardCheckResult);
}
