/*
 * Maps an account-steps scene and primary account type to an operation code, and after an
 * auth-code check opens the next screen for a result. handleAuthCodeResult reads AccountStepsData
 * from the incoming intent and stores its idToken as the auth type. It then routes by scene:
 * scenes 1 and 2 go to startBindPhoneOrCheck, scenes 3, 4, 6, 7 and 11 go to
 * startAccountStepsByStatus, and any other scene starts nothing. Callers pass two request codes so
 * the bind-phone result can be told apart from the bind-email one in onActivityResult. The class
 * keeps no state.
 */
package com.ixdario.fido.asmapi;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.hihonor.hnid.common.account.UserAccountInfo;
import com.hihonor.hnid.common.context.HnIDContext;
import com.hihonor.hnid.common.util.log.LogX;
import com.hihonor.hnid20.accountsteps.CheckAccountActivity;
import com.hihonor.hnid20.usecase.accountsteps.AccountStepsData;

import java.util.ArrayList;

public class AccountStepsNavigator {

    /**
     * The secondary table is used only when the primary one gives 0, which happens for scenes 5,
     * 8, 9 and any unlisted scene. Example: scene 8 with type "5" gives primary 0, then secondary
     * 12, so the result is "12". Scene 0 ends at the secondary default of 1.
     */
    public static String getOpCode(int scene, String primaryAccountType) {
        int opCode = getPrimaryOpCode(scene, primaryAccountType);
        if (opCode == 0) {
            opCode = getSecondaryOpCode(scene, primaryAccountType);
        }
        return String.valueOf(opCode);
    }

    /**
     * Returns 0 for any scene other than 1, 2, 3, 4, 6, 7 and 11. Type "1" picks the higher code
     * for scenes 3 and 4, and type "5" does so for scenes 6, 7 and 11. For example, scene 4 with
     * type "2" gives 7. At most one branch matches, so the order of the ifs does not matter.
     */
    public static int getPrimaryOpCode(int scene, String primaryAccountType) {
        int opCode = 0;
        if (scene == 1 || scene == 2) {
            opCode = 17;
        }
        if (scene == 3) {
            opCode = "1".equals(primaryAccountType) ? 2 : 1;
        }
        if (scene == 4) {
            opCode = "1".equals(primaryAccountType) ? 8 : 7;
        }
        if (scene == 6) {
            opCode = "5".equals(primaryAccountType) ? 10 : 9;
        }
        if (scene == 7 || scene == 11) {
            return "5".equals(primaryAccountType) ? 14 : 13;
        }
        return opCode;
    }

    /**
     * Meaningful only for scenes 5, 8 and 9. Any other scene gets 1, including scenes the primary
     * table handles.
     */
    public static int getSecondaryOpCode(int scene, String primaryAccountType) {
        if (scene == 5) {
            return "1".equals(primaryAccountType) ? 5 : 4;
        }
        if (scene == 8) {
            return "5".equals(primaryAccountType) ? 12 : 11;
        }
        if (scene == 9) {
            return 19;
        }
        return 1;
    }

    /**
     * Types "2" and "6" open the set-phone screen with bindPhoneRequestCode and copy
     * extraLoginGuideStatus from request, defaulting to 0. Every other type opens the set-email
     * screen with bindEmailRequestCode. Both branches put the auth type under "password", even
     * when it is null. Nothing starts when data is null.
     */
    public static void startAccountStepsByStatus(Activity activity, AccountStepsData data, Intent request, int bindPhoneRequestCode, int bindEmailRequestCode) {
        if (data != null) {
            String primaryAccountType = data.getAccountType();
            Intent intent = null;
            int requestCode = 0;
            if (isLoginGuideStatus(primaryAccountType)) {
                intent = AccountIntents.createSetPhoneNumberIntentFromData(data);
                requestCode = bindPhoneRequestCode;
                intent.putExtra("extraLoginGuideStatus", request.getIntExtra("extraLoginGuideStatus", 0));
                intent.putExtra("password", data.getAuthType());
            } else {
                int i = bindEmailRequestCode;
                intent = AccountIntents.createSetEmailIntentFromData(data);
                intent.putExtra("password", data.getAuthType());
                requestCode = i;
            }
            activity.startActivityForResult(intent, requestCode);
        }
    }

    /**
     * If the context reports that phone binding is supported, the set-phone screen opens with
     * bindPhoneRequestCode and transID. Otherwise the check-account screen opens when an activated
     * email or "5"-type account exists, and the set-email screen opens when none does. Both of
     * those use bindEmailRequestCode. "password" is added only when the auth type is non-null.
     */
    public static void startBindPhoneOrCheck(Activity activity, AccountStepsData data, String transId, int bindPhoneRequestCode, int bindEmailRequestCode) {
        if (data != null) {
            int requestCode = bindEmailRequestCode;
            if (HnIDContext.getInstance(activity).isSupportBindPhone()) {
                requestCode = bindPhoneRequestCode;
                Intent intent = AccountIntents.createSetPhoneNumberIntentFromData(data);
                intent.putExtra("transID", transId);
                if (data.getAuthType() != null) {
                    intent.putExtra("password", data.getAuthType());
                }
                activity.startActivityForResult(intent, requestCode);
            } else if (hasActivatedAccount(data.getAccountList())) {
                Intent intent = CheckAccountActivity.buildStepsIntent(data);
                if (data.getAuthType() != null) {
                    intent.putExtra("password", data.getAuthType());
                }
                activity.startActivityForResult(intent, bindEmailRequestCode);
            } else {
                Intent intent = AccountIntents.createSetEmailIntentFromData(data);
                if (data.getAuthType() != null) {
                    intent.putExtra("password", data.getAuthType());
                }
                activity.startActivityForResult(intent, bindEmailRequestCode);
            }
        }
    }

    /**
     * True when either type "1" or type "5" yields a non-empty activated account.
     * TextUtils.isEmpty counts null as empty.
     */
    public static boolean hasActivatedAccount(ArrayList<UserAccountInfo> accountList) {
        String emailAccount = UserAccountInfo.getActivedAccountByType(accountList, "1");
        String huaweiIdAccount = UserAccountInfo.getActivedAccountByType(accountList, "5");
        if (TextUtils.isEmpty(emailAccount) && TextUtils.isEmpty(huaweiIdAccount)) {
            return false;
        }
        return true;
    }

    /**
     * Calling equals on the constant makes a null type simply return false.
     */
    public static boolean isLoginGuideStatus(String accountType) {
        return "2".equals(accountType) || "6".equals(accountType);
    }

    public static void handleAuthCodeResult(Activity activity, String transId, Intent request, int bindPhoneRequestCode, int bindEmailRequestCode) {
        AccountStepsData data = null;
        // The extra is used only when it is present and is an AccountStepsData. Any other value
        // leaves data null, and the method returns without starting a screen.
        if (!(request.getParcelableExtra("account_steps_data") == null || !(request.getParcelableExtra("account_steps_data") instanceof AccountStepsData))) {
            data = (AccountStepsData) request.getParcelableExtra("account_steps_data");
        }
        if (data != null) {
            // Must run before routing, because both start methods read getAuthType to fill
            // "password".
            data.setAuthType(request.getStringExtra("idToken"));
            int mOpType = data.getScene();
            LogX.i("onCheckAuthCodeSuccess", "mOpType: " + mOpType, true);
            if (mOpType != 1 && mOpType != 2) {
                if (mOpType == 3 || mOpType == 4 || mOpType == 6 || mOpType == 7 || mOpType == 11) {
                    startAccountStepsByStatus(activity, data, request, bindPhoneRequestCode, bindEmailRequestCode);
                }
            } else {
                startBindPhoneOrCheck(activity, data, transId, bindPhoneRequestCode, bindEmailRequestCode);
            }
        }
    }
}
