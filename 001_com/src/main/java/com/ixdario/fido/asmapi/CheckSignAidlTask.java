/*
 * Checks a stored sign value through AuthBySign and reports the outcome through the callback held
 * by CallbackHolder. It calls getIntentResult with code 0 on a match, 2910 on a mismatch and 2901
 * when no value was given. check is the entry point, and startSignCheck builds the checker with a
 * listener and then starts it.
 */
package com.ixdario.fido.asmapi;

import android.content.Intent;
import android.os.Bundle;
import android.os.RemoteException;
import android.text.TextUtils;

import com.hihonor.cloudservice.IHnIDCallback;
import com.hihonor.cloudservice.app.CoreApplication;
import com.hihonor.hnid.common.ui.common.AuthBySign;
import com.hihonor.hnid.common.ui.common.AuthListener;
import com.hihonor.hnid.common.util.log.LogX;

public class CheckSignAidlTask extends CallbackHolder {
    public String signValue;

    public CheckSignAidlTask(String signValue, IHnIDCallback callBack) {
        super(callBack);
        this.signValue = signValue;
    }

    public final void startSignCheck(String sign) {
        AuthBySign authBySign =
                new AuthBySign(
                        CoreApplication.getCoreBaseContext(),
                        sign,
                        true,
                        0,
                        new AuthListener() {
                            @Override
                            public void onSignMatched(Bundle bundle) {
                                // A RemoteException while reporting back is only logged, so in
                                // that case the remote caller gets no result at all.
                                try {
                                    callback.getIntentResult(0, new Intent());
                                } catch (RemoteException e) {
                                    LogX.e("CheckSignAIDLTask", "RemoteException", true);
                                }
                            }

                            @Override
                            public void onSignNotMatched(Bundle bundle) {
                                try {
                                    callback.getIntentResult(
                                            2910, new Intent());
                                } catch (RemoteException e) {
                                    LogX.e("CheckSignAIDLTask", "RemoteException", true);
                                }
                            }
                        });
        authBySign.startCheck(true);
    }

    public void check() throws RemoteException {
        // A null or empty value is reported at once without starting AuthBySign, and a
        // RemoteException from this call reaches the caller instead of being logged.
        if (TextUtils.isEmpty(signValue)) {
            callback.getIntentResult(2901, new Intent());
            return;
        }

        startSignCheck(signValue);
    }
}
