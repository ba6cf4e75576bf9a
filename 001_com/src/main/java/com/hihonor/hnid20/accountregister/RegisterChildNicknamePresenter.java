/*
 * Runs the nickname check through the use-case handler and turns its outcome into a single call on
 * the ErrorView. On success the checked nickname goes to showMessage; on every failure one error
 * code goes to showRetryCount. createChooseRegisterIntent builds the next step's explicit intent
 * from the extras it is given.
 */
package com.hihonor.hnid20.accountregister;

import android.content.Intent;
import android.os.Bundle;

import com.hihonor.hnid.common.constant.HnAccountConstants;
import com.hihonor.hnid.common.usecase.UseCase;
import com.hihonor.hnid.common.usecase.UseCaseHandler;
import com.hihonor.hnid.common.util.log.LogX;
import com.hihonor.hnid.core.helper.handler.ErrorStatus;
import com.hihonor.hnid20.usecase.CheckNicknameUseCase;
import com.ixdario.fido.asmapi.ErrorView;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

/**
 * The presenter of a child account's nickname step (RegisterChildNicknameActivity): the server
 * checks the nickname; a free one goes on (showMessage), a refused one shows its error
 * (showRetryCount), and a check that did not reach the server counts as "taken".
 */
public class RegisterChildNicknamePresenter {
    private static final String TAG = "RegisterChildNicknamePresenter";

    /**
     * The server codes that are passed to the view unchanged; any other code is shown as 70005002.
     */
    private static final Set<Integer> NICKNAME_ERRORS =
            new HashSet<>(Arrays.asList(70005002, 70005003, 70009017, 70005006));

    private final UseCaseHandler useCaseHandler;

    private final ErrorView view;

    public RegisterChildNicknamePresenter(UseCaseHandler useCaseHandler, ErrorView view) {
        this.useCaseHandler = useCaseHandler;
        this.view = view;
    }

    /**
     * Asynchronous: the view learns the result only through the callback below, never from this
     * method's return.
     */
    public void checkNickname(final String nickname) {
        useCaseHandler.execute(new CheckNicknameUseCase(), new CheckNicknameUseCase.RequestValues(nickname),
                new UseCase.UseCaseCallback() {
                    @Override
                    public void onSuccess(Bundle result) {
                        LogX.i(TAG, "checkInvalidNickName on Success", true);
                        view.showMessage(nickname);
                    }

                    @Override
                    public void onError(Bundle errResult) {
                        LogX.i(TAG, "checkInvalidNickName error", true);
                        // A request that got no server answer has no error status to read, so it
                        // is reported with the same code as an unlisted error.
                        if (!errResult.getBoolean("isRequestSuccess", false)) {
                            view.showRetryCount(70005002);
                            return;
                        }
                        ErrorStatus errorStatus = errResult.getParcelable("requestError");
                        // Example: a listed code such as 70009017 is passed on as it is; an
                        // unlisted code or a missing ErrorStatus falls back to 70005002.
                        if (errorStatus != null && NICKNAME_ERRORS.contains(errorStatus.getErrorCode())) {
                            view.showRetryCount(errorStatus.getErrorCode());
                        } else {
                            view.showRetryCount(70005002);
                        }
                    }
                });
    }

    /**
     * The register type choice, with the nickname step's extras.
     */
    public Intent createChooseRegisterIntent(Bundle data) {
        Intent intent = new Intent();
        intent.putExtras(data);
        // The target is explicit and lies in this app's own package, so only the register type
        // screen receives these extras.
        intent.setClassName(HnAccountConstants.HNID_APPID, "com.hihonor.hnid20.accountregister.ChooseRegisterTypeActivity");
        return intent;
    }
}
