package com.ixdario.fido.asmapi;

import android.os.Bundle;

/**
 * What the account-steps presenters ask of their screen: the account-steps screens (AccountStepsBaseActivity) and
 * the bind-phone dialog (BindPhoneDialogView).
 */
public interface AccountStepsView extends BaseView {
    void showAccountInputError(boolean isPhone, boolean isValidTemplate);

    void showPhoneNumberInvalid();

    void getAuthCodeError(Bundle bundle);

    void requestPhoneAuthCodeStart(String accountType);

    void showBehaviorVarifyFail();

    void showErrorDialog(int type, boolean isPhone);

    void showGetAuthCodeSuccessToast(String accountName, boolean isPhone);

    void showRiskRefuseError();

    void showInputError();

    void showOverTimeDialog();

    // The account-steps screens show the following; the bind-phone dialog has no page for them and ignores them.

    default void showTipsDialog(int messageId, int titleId) {
    }

    default void handleRiskVerify() {
    }

    default void showUnbindError() {
    }

    default void showAccountCannotChangeDialog(int titleDeleteType) {
    }

    default void showCannotDeleteDialog(int titleDeleteType) {
    }

    default void showPwdDisabledDialog() {
    }

    default void showAccountLimitDialog(boolean isPhone) {
    }

    default void updateDotView(int resultCode) {
    }

    default void showAccountExistError(boolean isPhone, boolean isValidTemplate, int errorType) {
    }

    /**
     * The identity screen's message for an error tag (ErrorDisplayView redeclares it).
     */
    default void showErrorMessage(String errorTag) {
    }
}
