/*
 * Declares the screen operations an account presenter can call on its view: toasts, hints and
 * messages, loading and progress indicators, dialogs, account and device lists, images, and saving
 * or restoring state through Bundles. It extends BaseView and holds no logic of its own, so what
 * each call does is decided by whichever class implements it. Four members return a value to the
 * caller: getDisplayName, isLoading, isDeviceListEmpty and isAccountVerified. Every other member
 * is a void command.
 */
package com.ixdario.fido.asmapi;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;

import com.hihonor.hnid.common.account.UserAccountInfo;
import com.hihonor.hnid20.mydevicemanager.homepage.MyDeviceInfo;
import com.hihonor.hnid20.usecase.accountsteps.AccountStepsData;

import java.util.ArrayList;

public interface AccountView2 extends BaseView {
    void showToast(String toastMsg);

    void finishLoading();

    void hideKeyboard();

    void showTitle(String title);

    void setCheckable(boolean checkable);

    void enableEditing();

    void navigateBack();

    void removeAccount();

    void showEmptyState();

    void showNetworkError();

    void showDataLoaded();

    void showRetry();

    void resetForm();

    void dismissLoading();

    void showMessage(String msg);

    void clearInput();

    void showNoDevices();

    void setRefreshEnabled(boolean enabled);

    String getDisplayName();

    void showErrorCode(int errCode);

    void setSwitchVisible(boolean visible);

    boolean isLoading();

    void showHint(String hintMessage);

    /**
     * The three booleans are positional and share one type, so swapping two of them still
     * compiles; callers must keep this declared order.
     */
    void showDialog(boolean hideSomething, String title, boolean showDialog, boolean hideMore);

    void setStepIndex(int step);

    /**
     * Three String parameters in a row are matched only by position, so nickname, account and head
     * path must be passed in this order.
     */
    void showAccountSummary(String nickName, String userAccount, String headPath);

    void setOptionsVisible(boolean visible, boolean hideMore);

    void updateProgress(int percentage, int total);

    void setEditable(boolean editable);

    void setButtonEnabled(boolean enable);

    void setSwitchChecked(boolean checked);

    void setProgressVisible(boolean visible);

    void setAvatar(Bitmap logo);

    void applyArguments(Bundle hideSomething);

    void setDeviceList(ArrayList<MyDeviceInfo> myDeviceInfoArrayList);

    void showAccountsAt(ArrayList<UserAccountInfo> userAccountInfoArrayList, int index);

    /**
     * Five consecutive String parameters: a transposed pair compiles silently, so argument order
     * must follow this declaration exactly.
     */
    void showAccountDetail(String userName, String userIconPath, String userDispName, String nickName, String userAccount, boolean hideMore);

    void dismissDialogs();

    void showSubtitle(String subTitle);

    void setBackground(Bitmap bitmap);

    void setDescription(String desc);

    void startActivityForIntent(Intent hideSomething);

    void showSteps(AccountStepsData accountStepsData);

    void setIconRes(int id);

    void showNickname(String name);

    /**
     * Four booleans are spread among a list, a String and an int, so the boolean arguments in the
     * first, second and last positions can be transposed without a compile error.
     */
    void showAccountList(boolean userCenterHelpUrl, boolean accountDetail, ArrayList<UserAccountInfo> userAccountInfoArrayList, String addAccountUrl, int isSupportHonor, boolean value);

    void showFieldError(String required, int policy);

    void refreshView();

    void setFieldState(String fieldId, boolean valid);

    void showConfirm(boolean enabled, String userStatus);

    void handleIntent(Intent intent);

    void setCover(Bitmap cover);

    void setPhoto(Bitmap photo);

    void setLoadingVisible(boolean flag);

    void startScanActivity();

    void showDeviceList(String maskedPhone, ArrayList<MyDeviceInfo> honorDeviceList);

    void startForResult(Intent itemIntent);

    /**
     * Three String values are followed by two booleans; both groups are matched by position only.
     */
    void saveState(Bundle outState, String helpApiKey, String helpServiceCode, String helpPlatformId, boolean autoSign, boolean hideSomething);

    void refreshList();

    void showAlert(String aboutTitle, String summary, String button, boolean b);

    void restoreDialogState(Bundle savedInstanceState);

    void onActivityReturn(Bundle data);

    void restoreInstanceState(Bundle savedInstanceState);

    void reloadData();

    void showAccountInfo(String userAccountInfo, String userAccount, String accountName);

    boolean isDeviceListEmpty();

    void showLoading();

    void showBitmapWithBundle(Bitmap resources, Bundle hideSomething);

    void clearViews();

    boolean isAccountVerified();
}
