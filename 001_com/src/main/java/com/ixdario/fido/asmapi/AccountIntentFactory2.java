package com.ixdario.fido.asmapi;

import android.content.Context;
import android.content.Intent;

import com.hihonor.hnid.common.constant.HnAccountConstants;
import com.hihonor.hnid.common.util.log.LogX;
import com.hihonor.hnid20.accountregister.RegisterData;
import com.hihonor.secure.android.common.intent.SafeBundle;

/**
 * The intents that start a registration (or send a registered phone back to the login) from the
 * login, agreement and register screens. Each carries the start way (its ordinal, under both keys
 * the screens read), the calling screen to return to, the token type and the caller's bundle.
 */
public class AccountIntentFactory2 {
    private static final String TAG = "AccountIntentFactory2";

    private AccountIntentFactory2() {
    }

    /**
     * The register screen that takes an e-mail address, where no phone registration is offered
     * first.
     */
    public static Intent getRegisterIntent(Context context, HnAccountConstants.StartActivityWay startActivityWay,
            boolean isFromRegister, String requestTokenType, String topActivity, SafeBundle bundle,
            boolean isChildrenRegister) {
        Intent intent = buildIntent(context, "com.hihonor.hnid20.accountregister.RegisterEmailActivity",
                startActivityWay, isFromRegister, requestTokenType, topActivity, bundle);
        intent.putExtra("mIsChildRegisterFromStartUp", isChildrenRegister);
        return intent;
    }

    /**
     * The register screen that takes a phone number (countries where phone registration comes
     * first, and the phone button of ChooseRegisterTypeActivity).
     */
    public static Intent getPhoneRegisterIntent(Context context, HnAccountConstants.StartActivityWay startActivityWay,
            boolean isFromRegister, String requestTokenType, String topActivity, SafeBundle bundle,
            boolean isChildrenRegister) {
        Intent intent = buildIntent(context, "com.hihonor.hnid20.accountregister.RegisterPhoneActivity",
                startActivityWay, isFromRegister, requestTokenType, topActivity, bundle);
        intent.putExtra("mIsChildRegisterFromStartUp", isChildrenRegister);
        return intent;
    }

    /**
     * The password login, for a phone number that turned out to be registered already.
     */
    public static Intent getLoginIntent(Context context, HnAccountConstants.StartActivityWay startActivityWay,
            boolean isFromGuide, String requestTokenType, String topActivity, SafeBundle bundle) {
        Intent intent = buildIntent(context, "com.hihonor.hnid.ui.common.login.LoginActivity", startActivityWay,
                false, requestTokenType, topActivity, bundle);
        intent.putExtra("isFromGuide", isFromGuide);
        return intent;
    }

    /**
     * The password step of a registration whose phone number (or e-mail) and code are checked
     * already: the extras of the screen that checked them, and the register data with the account
     * name and the code.
     */
    public static Intent getRegisterIntentWithAccount(Intent from, String userName, String authCode,
            RegisterData registerData) {
        Intent intent = new Intent();
        intent.setClassName(HnAccountConstants.HNID_APPID, "com.hihonor.hnid20.accountregister.RegisterSetPwdActivity");
        if (from != null && from.getExtras() != null) {
            intent.putExtras(from.getExtras());
        }
        intent.putExtra("userName", userName);
        intent.putExtra("verifyCode", authCode);
        if (registerData != null) {
            registerData.mUserName = userName;
            registerData.mPhoneAuthCode = authCode;
            intent.putExtra("REGISTER_DATA", registerData);
        }
        return intent;
    }

    private static Intent buildIntent(Context context, String className,
            HnAccountConstants.StartActivityWay startActivityWay, boolean isFromRegister, String requestTokenType,
            String topActivity, SafeBundle bundle) {
        Intent intent = new Intent();
        intent.setClassName(context, className);
        if (startActivityWay == null) {
            LogX.e(TAG, "StartActivityWay is null", true);
        } else {
            intent.putExtra("startActivityWay", startActivityWay.ordinal());
            intent.putExtra("startactivitywayvalue", startActivityWay.ordinal());
        }
        intent.putExtra("isFromRegister", isFromRegister);
        intent.putExtra("requestTokenType", requestTokenType);
        intent.putExtra("topActivity", topActivity);
        if (bundle != null) {
            // Last, so the caller's own values win over the ones set above.
            intent.putExtras(bundle.getBundle());
        }
        return intent;
    }
}
