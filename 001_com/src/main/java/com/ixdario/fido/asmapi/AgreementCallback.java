/*
 * Callback for an agreement-loading flow: loaded versions with two flags, loading toggles,
 * completion, messages shown on a view, and error codes.
 */
package com.ixdario.fido.asmapi;

import android.view.View;

import com.hihonor.hnid.common.datatype.AgreementVersion;

public interface AgreementCallback {

    void onAgreementsLoaded(AgreementVersion[] versions, boolean existFamilyGroup, boolean canCloseAuth);

    void setLoading(boolean isLoading);

    void onFinished();

    void showMessage(View view, String message);

    void onErrorCode(int errorcode);
}
