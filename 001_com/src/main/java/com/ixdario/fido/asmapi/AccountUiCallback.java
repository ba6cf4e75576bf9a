/*
 * Declares the operations an account screen offers to the code that drives it. These cover
 * reacting to account switches, changes and removals, and rendering user info, icons, messages and
 * account lists. They also toggle loading, refresh, swipe, retry and enabled states, launch
 * intents, and save or restore state through Bundles. It extends BaseView, so implementers also
 * supply that contract. isLoggedIn is the one method that returns a value to the caller; every
 * other method returns void.
 */
package com.ixdario.fido.asmapi;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;

import com.hihonor.hnid.common.account.UserAccountInfo;
import com.hihonor.hnid.common.account.UserInfo;

import java.util.ArrayList;
import java.util.List;

public interface AccountUiCallback extends BaseView {

    void onAccountSwitched(UserAccountInfo oldId, UserAccountInfo newId);

    void onAccountChanged(UserAccountInfo oldId, UserAccountInfo newId);

    void onAccountRemoved(UserAccountInfo account);

    void showToast(String desc, String action);

    void showIcons(List<Drawable> drawableIcons);

    void showUserInfo(UserInfo userInfo, ArrayList<UserAccountInfo> quickLoginList);

    void finishPage();

    void showMessage(String title, String msg, String content);

    void setEnabledState(boolean enabled);

    void setSwipeEnabled(boolean enabled);

    void setRefreshing(boolean flag);

    void updateAccountStatus(String userId, boolean isLoaded);

    void setRequestProgressDialogCancelable(boolean cancelable);

    /**
     * Takes the user plus the anonymous and quick-login accounts as separate lists rather than one
     * merged list, so the view receives the two groups already apart.
     */
    void showAccountList(
            UserInfo mUserInfo,
            ArrayList<UserAccountInfo> anonymousAccounts,
            ArrayList<UserAccountInfo> quickLoginAccounts);

    boolean isLoggedIn();

    void showLoading(boolean showDialog);

    void hideLoading();

    void onErrorCode(String userId, int errCode);

    void showEmptyView();

    void setRetryVisible(boolean isVisible);

    void startServiceIntent(Intent serviceIntent);

    void startActivityIntent(Intent serviceIntent);

    void hideKeyboard();

    void clearCache();

    void refresh();

    /**
     * Removes the third-account ("more") row when there is no third-party account to list.
     */
    void removeMoreBindItem();

    void onResult(int result, Bundle ab);

    void restoreState(Bundle savedInstanceState);

    void onSaveResult(Bundle bundle);
}
