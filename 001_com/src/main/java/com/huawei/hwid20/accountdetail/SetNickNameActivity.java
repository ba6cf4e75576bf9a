/*
 * Asks the user for a nickname in a NicknameDialog and reports the outcome to the calling
 * activity. onCreate reads optional title and content string ids from the intent and builds a
 * NicknamePresenter; with cached user info it shows the dialog at once, otherwise presenter.init
 * loads the data and showNickname either opens the dialog for an empty nickname or finishes. Each
 * exit path (dismissDlg, back, showNickname) first calls setNicknameResult, which returns
 * RESULT_OK with the original intent when a nickname now exists, or RESULT_CANCELED with a
 * CANCEL_REASON. Most other view callbacks are empty.
 */
package com.huawei.hwid20.accountdetail;

import android.app.DialogFragment;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.TextUtils;

import com.huawei.hwid.R;
import com.huawei.hwid.common.account.HwAccount;
import com.huawei.hwid.common.account.UserAccountInfo;
import com.huawei.hwid.common.account.UserInfo;
import com.huawei.hwid.common.context.HwIDApplicationContext;
import com.huawei.hwid.common.memcache.HwIDMemCache;
import com.huawei.hwid.common.usecase.UseCaseHandler;
import com.huawei.hwid.common.usecase.UseCaseThreadPoolScheduler;
import com.huawei.hwid.common.util.BaseUtil;
import com.huawei.hwid.common.util.log.LogX;
import com.huawei.hwid20.Base20Activity;

import hwid.core.common.ui.theme.EmuiThemeHelper;
import hwid.core.ui.accountdetail.AccountView;
import hwid.core.ui.accountdetail.NicknameView;
import hwid.core.ui.accountdetail.NicknameDialog;
import hwid.core.ui.accountdetail.NicknamePresenter;

import java.util.ArrayList;

public class SetNickNameActivity extends Base20Activity implements NicknameView, AccountView {
    private static final String TAG = "SetNickNameActivity";
    /**
     * Stays null when onCreate finishes early for lack of an account.
     */
    public NicknamePresenter presenter = null;

    /**
     * Missing user info counts the same as an empty nickname. CANCEL_REASON is 2 when the dialog's
     * clicked button is not -1 (DialogInterface.BUTTON_POSITIVE) and 1 when it is; with no dialog,
     * the cancel intent carries no reason.
     */
    public final void setNicknameResult() {
        if (this.mHwIDContext.getUserInfo() == null || TextUtils.isEmpty(this.mHwIDContext.getUserInfo().getNickName())) {
            LogX.i(TAG, "nick name is empty", true);
            NicknameDialog nicknameDialog = (NicknameDialog) getFragmentManager().findFragmentByTag("TAG_NICKNAME_DLG");
            Intent intent = new Intent();
            if (nicknameDialog != null) {
                if (nicknameDialog.getClickedButton() != -1) {
                    intent.putExtra("CANCEL_REASON", 2);
                    LogX.i(TAG, "nick name is empty cancle  or back", true);
                } else {
                    LogX.i(TAG, "nick name is empty press ok", true);
                    intent.putExtra("CANCEL_REASON", 1);
                }
            }
            setResult(0, intent);
            return;
        }
        LogX.i(TAG, "nick name is not empty", true);
        // The caller gets back the same intent that started this activity.
        setResult(-1, getIntent());
    }

    @Override
    public void showTips(String str) {
    }

    @Override
    public void updateLoginIDRedTipStatus() {
    }

    @Override
    public void updateLoginID(String str) {
    }

    @Override
    public void setStatus(boolean z) {
    }

    @Override
    public void refreshView() {
    }

    @Override
    public void onResultReceived(boolean z, String str) {
    }

    @Override
    public void updateDisplayText(String str) {
    }

    @Override
    public boolean isSupportChildManager() {
        return false;
    }

    @Override
    public void updateUserInfo(UserInfo userInfo, int i) {
        LogX.i(TAG, "enter updateUserInfo", true);
        this.presenter.updateUserInfo(userInfo, i);
    }

    @Override
    public void checkInput(UserInfo userInfo, int i, int i2) {
    }

    @Override
    public void clearAuthorization() {
        HwIDApplicationContext.clearAuthorizationInfo(this);
    }

    @Override
    public void dismissDlg(int i) {
        DialogFragment dialogFragment;
        LogX.i(TAG, "dismissDlg:" + i, true);
        // Only codes 1001 and 1002 close the nickname dialog, but every code still sets the result
        // and finishes the activity.
        if (i == 1001 || i == 1002) {
            dialogFragment = (DialogFragment) getFragmentManager().findFragmentByTag("TAG_NICKNAME_DLG");
        } else {
            dialogFragment = null;
        }
        if (dialogFragment != null) {
            dialogFragment.dismiss();
        }
        setNicknameResult();
        finish();
    }

    @Override
    public void onActivityResult(int i, int i2, Intent intent) {
        super.onActivityResult(i, i2, intent);
        // For request 69999 with any result other than RESULT_OK, the CANCEL_RELOGIN flag is
        // added, creating an intent if none came back, so the presenter can tell the relogin was
        // abandoned.
        if (i == 69999 && i2 != -1) {
            if (intent == null) {
                intent = new Intent();
            }
            intent.putExtra("CANCEL_RELOGIN", true);
        }
        this.presenter.onActivityResult(i, i2, intent);
    }

    @Override
    public void onBackPressed() {
        LogX.i(TAG, "onBackPressed", true);
        // The result is set before the default back handling so the caller receives it.
        setNicknameResult();
        super.onBackPressed();
        finish();
    }

    public final void showNicknameDialog(String str, String str2, String str3) {
        // Opens the dialog with the current nickname and an optional title and content; a null
        // title or content is passed through unchanged.
        NicknameDialog.newInstance(str, false, "", str2, str3).show(getFragmentManager(), "TAG_NICKNAME_DLG");
    }

    @Override
    public void onCreate(Bundle bundle) {
        LogX.i(TAG, "enter onCreate.", true);
        // Feature 1 is Window.FEATURE_NO_TITLE; it is requested before super.onCreate, before any
        // content is set.
        requestWindowFeature(1);
        super.onCreate(bundle);
        String str = null;
        String title = null;
        if (BaseUtil.isSupportEmuiFourTheme()) {
            EmuiThemeHelper.applyTheme(this);
        }
        HwAccount hwAccount = this.mHwIDContext.getHwAccount();
        UserInfo userInfo = this.mHwIDContext.getUserInfo();
        if (getIntent() != null) {
            int i = getIntent().getIntExtra("nickname_dilog_title", -1);
            int intExtra = getIntent().getIntExtra("nickname_dilog_content", -1);
            // Intent extras are string resource ids; -1 or any value of 0 or less leaves the text
            // null.
            title = i > 0 ? getString(i) : null;
            if (intExtra > 0) {
                try {
                    // A missing content resource falls back to an empty string instead of failing;
                    // the title lookup has no such fallback.
                    str = getString(intExtra);
                } catch (Resources.NotFoundException e) {
                    LogX.e(TAG, "Resources.NotFoundException", true);
                    str = "";
                }
            }
        }
        // Without an account the activity finishes and no presenter is created, though the status
        // bar color is still applied below.
        if (hwAccount == null) {
            finish();
        } else {
            ArrayList<UserAccountInfo> userAccountInfo = HwIDMemCache.getInstance(this).getUserAccountInfo();
            this.presenter = new NicknamePresenter(hwAccount, userInfo, userAccountInfo, new UseCaseHandler(UseCaseThreadPoolScheduler.getInstance()), this, "");
            if (userInfo != null) {
                showNicknameDialog(userInfo.getNickName(), title, str);
            } else {
                this.presenter.init(getIntent());
            }
        }
        setEMUI10StatusBarColor();
    }

    @Override
    public void showNickname(String str) {
        LogX.i(TAG, "enter showNickname", true);
        // An empty nickname reopens the dialog with default texts; a non-empty one is returned to
        // the caller right away.
        if (TextUtils.isEmpty(str)) {
            LogX.i(TAG, "showNickname---nickName is empty", true);
            showNicknameDialog(str, null, null);
            return;
        }
        LogX.i(TAG, "showNickname---nickName not empty", true);
        setNicknameResult();
        finish();
    }

    @Override
    public void onDialogError(int i, int i2) {
        // Only errors from request 1001 are shown: 70005002 means the nickname exists, 70005003
        // limited text, 70005006 the administrator message; other codes and an absent dialog are
        // ignored.
        if (i2 == 1001) {
            NicknameDialog nicknameDialog = (NicknameDialog) getFragmentManager().findFragmentByTag("TAG_NICKNAME_DLG");
            if (nicknameDialog == null) {
                return;
            }
            if (70005002 == i) {
                nicknameDialog.showError(getString(R.string.CS_nickname_exist));
            } else if (70005003 == i) {
                nicknameDialog.showError(getString(R.string.hwid_err_contain_limited_text_new));
            } else if (70005006 == i) {
                nicknameDialog.showError(getString(R.string.purchase_sharing_administrator_can_not_perform));
            }
        }
    }
}
