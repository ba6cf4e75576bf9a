package com.hihonor.hnid20.accountdetail;

import android.app.Activity;
import android.app.DialogFragment;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.Window;

import com.ixdario.fido.asmapi.AccountDetailPresenter;
import com.ixdario.fido.asmapi.AccountUiUtil;
import com.ixdario.fido.asmapi.AccountView;
import com.ixdario.fido.asmapi.UserInfoView;
import com.hihonor.hnid.R;
import com.hihonor.hnid.common.account.HnAccount;
import com.hihonor.hnid.common.account.UserAccountInfo;
import com.hihonor.hnid.common.account.UserInfo;
import com.hihonor.hnid.common.context.HnIDApplicationContext;
import com.hihonor.hnid.common.memcache.HnIDMemCache;
import com.hihonor.hnid.common.usecase.UseCaseHandler;
import com.hihonor.hnid.common.usecase.UseCaseThreadPoolScheduler;
import com.hihonor.hnid.common.util.BaseUtil;
import com.hihonor.hnid.common.util.log.LogX;
import com.hihonor.hnid20.Base20Activity;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSGestureInstrument;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.ArrayList;

/**
 * Translucent host whose only UI is the nickname dialog. Most AccountView/UserInfoView callbacks
 * are intentionally empty. The result it returns tells the caller whether a nickname now exists.
 */
@NBSInstrumented
public class SetNickNameActivity extends Base20Activity implements AccountView, UserInfoView {
    private static final String TAG_NICKNAME_DLG = "TAG_NICKNAME_DLG";

    private static final String TAG = "SetNickNameActivity";

    public AccountDetailPresenter presenter = null;

    /**
     * Only function 1001 is handled. The listed codes become error text on the open nickname
     * dialog. Other codes, or no dialog, do nothing.
     */
    @Override
    public void showProgress(int position, int function) {
        if (function == 1001) {
            NickNameDialogFragment dlgFrag =
                    (NickNameDialogFragment)
                            getFragmentManager().findFragmentByTag(TAG_NICKNAME_DLG);
            if (dlgFrag != null) {
                if (70005002 == position) {
                    dlgFrag.setError(getString(R.string.CS_nickname_exist));
                } else if (70005003 == position) {
                    dlgFrag.setError(getString(R.string.hnid_err_contain_limited_text_new));
                } else if (70005006 == position) {
                    dlgFrag.setError(
                            getString(R.string.purchase_sharing_administrator_can_not_perform));
                }
            }
        }
    }

    /**
     * The tag is what showProgress, setTitleRes and updateActivityResult use to find this dialog
     * again.
     */
    public final void showNickNameDialog(
            String nickName, String dialogTitle, String dialogContentTitle) {
        NickNameDialogFragment nickDlg =
                NickNameDialogFragment.newInstance(
                        nickName, false, "", dialogTitle, dialogContentTitle);

        nickDlg.show(getFragmentManager(), TAG_NICKNAME_DLG);
    }

    @Override
    public boolean isLoading() {
        return false;
    }

    @Override
    public void finishPage() {}

    @Override
    public void showNetworkError() {}

    @Override
    public void showHint(String message) {}

    @Override
    public void updateLoginIDRedTipStatus() {}

    @Override
    public void showToast(String message) {}

    /**
     * An empty nickname opens the prompt. A non-empty one means nothing is left to do, so the
     * activity finishes with a result.
     */
    @Override
    public void showMessage(String nickName) {
        LogX.i(TAG, "enter showNickname", true);
        if (TextUtils.isEmpty(nickName)) {
            LogX.i(TAG, "showNickname---nickName is empty", true);
            showNickNameDialog(nickName, null, null);
        } else {
            LogX.i(TAG, "showNickname---nickName not empty", true);
            updateActivityResult();
            finish();
        }
    }

    @Override
    public void showAccountError(String emailMsg, String mailNickMsg) {}

    public void showLoading() {}

    @Override
    public void hideLoading() {}

    /**
     * Only ids 1001 and 1002 close the dialog, but every id finishes the activity.
     */
    @Override
    public void setTitleRes(int dialogId) {
        LogX.i(TAG, "dismissDlg:" + dialogId, true);
        DialogFragment dlg = null;
        if (dialogId == 1001
                || dialogId == 1002) {
            dlg = (DialogFragment) getFragmentManager().findFragmentByTag(TAG_NICKNAME_DLG);
        }

        if (dlg != null) {
            dlg.dismiss();
        }

        // The result is set before finish() so the caller receives it.
        updateActivityResult();
        finish();
    }

    @Override
    public void showSuccess() {
        HnIDApplicationContext.clearAuthorizationInfo(this);
    }

    @Override
    public void setButtonEnabled(boolean enabled) {}

    @Override
    public void updateUserInfo(UserInfo userInfo, int functionType) {
        LogX.i(TAG, "enter updateUserInfo", true);
        presenter.updateUserInfo(userInfo, functionType);
    }

    /**
     * For request 69999, any non-OK result is flagged with CANCEL_RELOGIN before being forwarded.
     * An Intent is created when none came back.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 69999) {
            if (resultCode != RESULT_OK) {
                if (data == null) {
                    data = new Intent();
                }
                data.putExtra("CANCEL_RELOGIN", true);
            }
        }
        presenter.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void saveCredentials(String account, String encryptedPassword) {}

    @Override
    public void showErrorTip(boolean isMail, String error) {}

    @Override
    public void updateLoginID(String loginID) {}

    @Override
    public boolean isInputValid() {
        return false;
    }

    @Override
    public void checkInput(UserInfo userInfo, int functionType, int itemId) {}

    @Override
    public boolean hasPendingRequest() {
        return false;
    }

    /**
     * The result must be set before super.onBackPressed(), which finishes the activity.
     */
    @Override
    public void onBackPressed() {
        LogX.i(TAG, "onBackPressed", true);
        updateActivityResult();
        super.onBackPressed();
        finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(keyCode);
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(this);
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    public void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(this);
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    public void onStart() {
        NBSAppInstrumentation.activityStartBeginIns(this);
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    public void onStop() {
        NBSAppInstrumentation.activityStop(this);
        super.onStop();
    }

    @Override
    public void onCreate(Bundle savedInstance) {
        NBSAppInstrumentation.activityCreateBeginIns(this);
        LogX.i(TAG, "enter onCreate.", true);

        // The theme and window feature are set before super.onCreate(). A window feature must be
        // requested before any content is added.
        isNeedSetGeneralTheme = false;
        setTranslucentThemeForFiveMagic();
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstance);
        if (BaseUtil.isSupportMagicFourTheme()) {
            AccountUiUtil.applyFloatingStyle(this);
        }
        HnAccount account = mHnIDContext.getHnAccount();
        UserInfo portraitInfo = mHnIDContext.getUserInfo();
        String title = null;
        String content = null;

        Intent intent = getIntent();
        if (null != intent) {
            // Missing extras default to -1. Only positive ids are resolved, so title and content
            // stay null. An id that does not resolve becomes "".
            int titleResIdInit =
                    getIntent().getIntExtra("nickname_dilog_title", -1);
            int msgResIdInit =
                    getIntent().getIntExtra("nickname_dilog_content", -1);
            try {
                if (titleResIdInit > 0) {
                    title = getString(titleResIdInit);
                }
            } catch (Resources.NotFoundException e) {
                LogX.e(TAG, "Resources.NotFoundException", true);
                title = "";
            }

            try {
                if (msgResIdInit > 0) {
                    content = getString(msgResIdInit);
                }
            } catch (Resources.NotFoundException e) {
                LogX.e(TAG, "Resources.NotFoundException", true);
                content = "";
            }
        }
        // Without an account no presenter is built and the activity simply closes.
        if (account == null) {
            finish();
        } else {
            ArrayList<UserAccountInfo> accountList =
                    HnIDMemCache.getInstance(this).getUserAccountInfo();
            presenter =
                    new AccountDetailPresenter(
                            account,
                            portraitInfo,
                            accountList,
                            new UseCaseHandler(UseCaseThreadPoolScheduler.getInstance()),
                            this,
                            "");
            // With cached user info the dialog opens directly. Otherwise the presenter is
            // initialised from the intent.
            if (portraitInfo != null) {
                showNickNameDialog(portraitInfo.getNickName(), title, content);
            } else {
                presenter.init(getIntent());
            }
        }

        setMagic10StatusBarColor();
        NBSAppInstrumentation.activityCreateEndIns();
    }

    /**
     * Returns RESULT_OK with the original intent when a cached nickname exists. Otherwise returns
     * RESULT_CANCELED with CANCEL_REASON 1 if the dialog reported OK and 2 if it did not. No
     * reason is set when no dialog is found.
     */
    public final void updateActivityResult() {
        if (mHnIDContext.getUserInfo() != null
                && !TextUtils.isEmpty(mHnIDContext.getUserInfo().getNickName())) {
            LogX.i(TAG, "nick name is not empty", true);
            setResult(Activity.RESULT_OK, getIntent());
        } else {
            LogX.i(TAG, "nick name is empty", true);
            NickNameDialogFragment dlgFrag =
                    (NickNameDialogFragment)
                            getFragmentManager().findFragmentByTag(TAG_NICKNAME_DLG);
            Intent intent = new Intent();
            if (dlgFrag != null) {
                if (dlgFrag.getResultCode() != Activity.RESULT_OK) {
                    intent.putExtra("CANCEL_REASON", 2);
                    LogX.i(TAG, "nick name is empty cancle  or back", true);
                } else {
                    LogX.i(TAG, "nick name is empty press ok", true);
                    intent.putExtra("CANCEL_REASON", 1);
                }
            }
            setResult(Activity.RESULT_CANCELED, intent);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        NBSGestureInstrument.dispatchTouchEvent(event);
        return super.dispatchTouchEvent(event);
    }
}
