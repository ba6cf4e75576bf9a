/*
 * Drives the third-party account binding screen. init loads a colored and a gray icon for each
 * type code, stores the user-account bundle and indexes its bound accounts by type into
 * userAccountInfoMap, then runs a list use case whose result is filtered, given icons, sorted and
 * shown. Binding starts from an activity result: a rebind result picks a login flow by type, each
 * successful login builds a BindThirdAccInfo and calls bindThirdAccount, and success caches the
 * account in the map. Unbinding passes a type code and request id to the view, and the 2004 result
 * later runs DeleteThirdCase and grays that type's icon. userAccountInfoMap is shared by list
 * display, caching and unbind notices, and the icon maps must be filled before any list is shown.
 */
package com.ixdario.fido.asmapi;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;

import com.hihonor.hnid.R;
import com.hihonor.hnid.auth.HnLoginAuth;
import com.hihonor.hnid.auth.google.GoogleLogin;
import com.hihonor.hnid.common.account.HnAccount;
import com.hihonor.hnid.common.account.UserAccountInfo;
import com.hihonor.hnid.common.account.UserLoginInfo;
import com.hihonor.hnid.common.constant.HnAccountConstants;
import com.hihonor.hnid.common.usecase.UseCase;
import com.hihonor.hnid.common.usecase.UseCaseHandler;
import com.hihonor.hnid.common.util.PropertyUtils;
import com.hihonor.hnid.common.util.log.LogX;
import com.hihonor.hnid.common.vermanager.Features;
import com.hihonor.hnid.core.datatype.BindThirdAccInfo;
import com.hihonor.hnid.core.helper.handler.ErrorStatus;
import com.hihonor.hnid.datatype.ThirdAuthInfo;
import com.hihonor.hnid.datatype.ThirdInfoCacheManager;
import com.hihonor.hnid.datatype.WeixinAuthInfoCallBack;
import com.hihonor.hnid.third.ThirdLoginAuthFactory;
import com.hihonor.hnid20.accountsecurity.RebindThird2AcctActivity;
import com.hihonor.hnid20.accountsecurity.ThirdBindListActivity;
import com.hihonor.hnid20.accountsecurity.ThirdModel;
import com.hihonor.hnid20.usecase.BindThirdCase;
import com.hihonor.hnid20.usecase.DeleteThirdCase;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class ThirdBindListPresenter extends BaseThirdBindPresenter implements BindResultHandler.Callback {
    private static final String TAG = "ThirdBindListPresent";

    /**
     * The value is the enum constant's ordinal, so reordering that enum changes this request code.
     */
    public static final int WEIXIN_REQUEST_CODE = HnAccountConstants.RequestActivity.RequestCode_WeixinActivity.ordinal();

    /**
     * Every async callback in this class reports progress, icons, lists and notifications through
     * this view.
     */
    public ProgressView2 view;

    public ArrayList<UserAccountInfo> userAccountInfoList;//该用户下的所有帐号(为了获取第三方帐号的nickname和accountname)

    public Bundle userAccountInfoBundle;

    public UserLoginInfo userLoginInfo;//该用户下的userLoginInfo

    /**
     * Raw list, rebuilt on each showThirdList call; it holds only the models that pass the type
     * filters, sorted before display.
     */
    public ArrayList thirdModelList;

    /**
     * Keyed by account type string and filled once in loadThirdIcons; a type that was never loaded
     * yields a null drawable here and in grayIcons.
     */
    public Map<String, Drawable> colorIcons = new HashMap<String, Drawable>();

    public Map<String, Drawable> grayIcons = new HashMap<String, Drawable>();

    // 用户已绑定的第三方帐号，key即accountType，value为UserAccoutnInfo
    public Map<String, UserAccountInfo> userAccountInfoMap = new ConcurrentHashMap<String, UserAccountInfo>();

    public UseCaseHandler useCaseHandler;

    public ThirdBindListActivity activity;

    /**
     * Stays null until a rebind result supplies it; the login flows copy it into each
     * BindThirdAccInfo, and the 8888 result passes it to BindResultHandler.
     */
    public String password;

    /**
     * 解绑第三方类型码转换
     *
     * @param type 第三方帐号类型
     * @return int 第三方解绑码
     */
    public final int getThirdTypeCode(String type) {
        // Type "22" maps to 11, and any unlisted type, for example "99", falls through to -1. A
        // null type throws NullPointerException, because a switch on a String calls hashCode.
        switch (type) {
            case "7":
                //解绑QQ
                return 10;
            case "22":
                //解绑微信
                return 11;
            case "4":
                //解绑微博
                return 12;
            case "27":
                //解绑facebook
                return 14;
            case "25":
                //解绑twitter
                return 15;
            case "24":
                //解绑google
                return 13;
            case "32":
                //解绑HnThird
                return 26;
            default:
                break;
        }
        return -1;
    }

    /**
     * 删除已绑定第三方账号view更新
     *
     * @param thirdType      第三方帐号类型
     * @param password       密码
     * @param thirdAccountId 第三方用户ID
     */
    public final void deleteThirdAccount(final String thirdType, final String password,
                                    final String thirdAccountId) {

        // The dialog is opened before the async call, and each callback branch dismisses it.
        view.showProgressDialog();
        String userId = hnAccount.getUserIdByAccount();

        DeleteThirdCase.RequestValues values =
                new DeleteThirdCase.RequestValues(thirdType, thirdAccountId, password, userId);

        // The use case runs asynchronously, so the view updates below happen later, inside the
        // callbacks.
        useCaseHandler.execute(new DeleteThirdCase(), values, new UseCase.UseCaseCallback() {
            @Override
            public void onSuccess(Bundle bundle) {

                view.dismissProgressDialog();
                // Graying the icon marks the type as unbound on screen.
                view.showIcon(thirdType, grayIcons.get(thirdType));
            }

            @Override
            public void onError(Bundle bundle) {

                view.dismissProgressDialog();
                if (bundle != null) {
                    ErrorStatus errorStatus = bundle.getParcelable("requestError");
                    // Error code 70002055 is handled like success: the icon is grayed and
                    // hideProgress is skipped.
                    if (errorStatus != null &&
                            70002055 == errorStatus.getErrorCode()) {
                        view.showIcon(thirdType, grayIcons.get(thirdType));
                        return;
                    }
                }
                // Reached on a null bundle or any other error code; the icon is left as it was.
                view.hideProgress();
            }
        });

    }

    /**
     * 请求绑定第三方帐号
     *
     * @param info 绑定的第三方帐号信息
     */
    @Override
    public void bindThirdAccount(final BindThirdAccInfo info) {

        view.showProgressDialog();
        final String accountType = info.getAccountType();
        BindThirdCase.RequestValues values = new BindThirdCase.RequestValues(info);
        useCaseHandler.execute(new BindThirdCase(), values, new UseCase.UseCaseCallback() {
            @Override
            public void onSuccess(Bundle bundle) {
                view.dismissProgressDialog();
                // The map is updated before the notification so that later list displays and
                // unbind notices see the new binding.
                cacheBoundAccount(info);
                view.showNotification(accountType, info.getNikeName(),
                        colorIcons.get(accountType), info.getThirdOpenID());
            }

            @Override
            public void onError(Bundle bundle) {
                view.dismissProgressDialog();
                // An error bundle without "requestError" only resets loading to true.
                if (!bundle.containsKey("requestError")) {
                    view.setLoading(true);
                    return;
                }
                ErrorStatus errStatus = bundle.getParcelable("requestError");
                // Only three codes are handled: 4097 resets loading to true, 70002002 sets loading
                // to false and opens the rebind error screen, and 70002077 caches the binding and
                // passes the bundle to the view with request code 19. Any other code only
                // dismisses the dialog.
                if (errStatus.getErrorCode() == 4097) {
                    view.setLoading(true);
                } else if (errStatus.getErrorCode() == 70002002) {
                    view.setLoading(false);
                    startErrorBindActivity();
                } else if (errStatus.getErrorCode() == 70002077) {
                    cacheBoundAccount(info);
                    // The 19 passed here is the request code that onActivityResult later matches
                    // to show the bind notification.
                    view.showBundleInfo(bundle, info.getThirdOpenID(), 19);
                }

            }
        });
    }

    /**
     * 发起第三方帐号登录
     */
    public final void startHnLogin() {
        // A new auth object is made on each call, and login runs against the activity, so any
        // result comes back through that activity.
        HnLoginAuth hnAuth = new HnLoginAuth();
        hnAuth.login(activity);
    }

    /**
     * 发送Google登录结果广播
     *
     * @param intent
     */
    public final void sendGoogleLoginResponse(Intent intent) {
        // The incoming intent is reused and its action overwritten. A local broadcast reaches only
        // receivers registered in this process through LocalBroadcastManager.
        intent.setAction("com.hihonor.hnid.third.ACTION_GOOGLE_LOGIN_RESP");
        intent.putExtra("third_account_type", HnAccountConstants.ThirdAccountType.GOOGLEPLUS);
        LocalBroadcastManager.getInstance(activity).sendBroadcast(intent);
    }

    /**
     * Only stores its collaborators; nothing is loaded until init runs.
     */
    public ThirdBindListPresenter(HnAccount hnAccount, ProgressView2 view,
            UseCaseHandler useCaseHandler, ThirdBindListActivity activity) {

        super(hnAccount);
        this.view = view;
        this.useCaseHandler = useCaseHandler;
        this.activity = activity;
    }

    @Override
    public void resume() {

    }

    /**
     * 加载第三方列表信息
     */
    @Override
    public void init(Intent intent) {

        LogX.i(TAG, "init", true);
        // With no account or no intent the screen is closed and nothing is loaded.
        if (null == hnAccount || null == intent) {
            view.dismiss();
            return;
        }

        // Icons are loaded first because addThirdModel looks them up while the list is built.
        loadThirdIcons();

        // The bundle is stored and parsed into userAccountInfoMap before the list query, so
        // showThirdList can fill in user names.
        setUserAccountInfoBundle(intent.getBundleExtra("userAccountInfo"));
        loadUserAccountInfo();
        loadThirdList();

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Dispatches on request code: 2004 unbind, 2005 rebind, 19 bind notice, 8888
        // BindResultHandler, 20051 Google response broadcast; any other code is ignored.
        if (requestCode == 2004) {
            handleDeleteResult(data);
        } else if (requestCode == 2005) {
            handleRebindResult(data);
        } else if (requestCode == 19) {
            // -1 is Activity.RESULT_OK, so a cancelled or data-less result only resets loading.
            if (data == null || resultCode != -1) {
                view.setLoading(true);
                return;
            }
            String thirdType =
                    data.getStringExtra("extra_user_thirdtype");
            String nickName =
                    data.getStringExtra("extra_user_third_nick_name");
            String thirdId = data.getStringExtra("extra_third_openid");
            view.showNotification(thirdType, nickName, colorIcons.get(thirdType), thirdId);
        } else if (requestCode == 8888) {
            // A new handler is made for each result, with this presenter as its callback, so
            // onBindError comes back here.
            BindResultHandler joinDcAcc = new BindResultHandler();
            joinDcAcc.setCallback(this);
            joinDcAcc.handleResult(data, activity, password, hnAccount);
        } else if (requestCode == 20051) {
            sendGoogleLoginResponse(data);
        }

    }

    @Override
    public void onBindError() {
        view.setLoading(true);
    }

    /**
     * 解绑成功处理
     *
     * @param accountType 帐号类型
     */
    @Override
    public void handleThirdAccount(String accountType, boolean cancelHnId) {

        // 2005为重新登录绑定流程，2004是解绑登录绑定流程
        if (cancelHnId) {
            // The request id is passed to view.showProgress and returns as the requestCode in
            // onActivityResult.
            notifyUnbindResult(accountType, 2005);
        } else {
            notifyUnbindResult(accountType, 2004);
        }

    }

    @Override
    public Bundle getUserAccountInfoBundle() {
        return userAccountInfoBundle;
    }

    public final void handleRebindResult(Intent data) {

        // With no data, loading is reset and no login flow starts.
        if (null == data) {
            view.setLoading(true);
            return;
        }

        Bundle bundle = data.getExtras();
        if (null != bundle) {
            // Stored in the field, not a local, because the login flows read it later when they
            // build the bind request.
            password = bundle.getString("password");
            String thirdType = bundle.getString("delthirdtype");
            // The type picked here selects the login flow; the bind starts only after that login
            // succeeds.
            handleThirdTypeCallback(thirdType);
        } else {
            view.setLoading(true);
        }
    }

    public final void handleDeleteResult(Intent data) {

        if (null == data) {
            view.hideProgress();
            return;
        }

        Bundle bundle = data.getExtras();
        if (null != bundle) {
            // Here the password stays local and goes straight to the delete request; the password
            // field is left unchanged.
            String password = bundle.getString("password");
            String thirdType = bundle.getString("delthirdtype");
            String thirdAccountId = bundle.getString("delthirduseraccount");
            deleteThirdAccount(thirdType, password, thirdAccountId);
        } else {
            view.hideProgress();
        }

    }

    public final void startGoogleLogin(final boolean promptLoginAccount) {

        GoogleLogin.doGoogleLogin(activity, promptLoginAccount,
                new GoogleLogin.GoogleCallback() {
                    @Override
                    public void error(int errorCode) {

                        LogX.i(TAG, "doGoogleLogin onError. --->>> " + errorCode, true);
                        // Codes -2 and 4 retry without the account prompt, and this repeats while
                        // those codes keep coming. 12501 returns quietly and leaves the loading
                        // state as it is. Any other code shows a toast and sets loading to false.
                        if (errorCode == -2
                                || errorCode == 4) {
                            startGoogleLogin(false);
                        } else if (errorCode == 12501) {
                            return;
                        } else {
                            DialogHelper2.showToast(activity,
                                    activity.getString(R.string.CS_ERR_for_unable_get_data));
                            view.setLoading(false);
                        }

                    }

                    @Override
                    public void call(final ThirdAuthInfo info) {

                        String openId = info.getOpenID();
                        String accessToken = info.getAccessToken();
                        String accessTokenSecret = info.getAccessTokenSecret();
                        String nickName = info.getNickName();
                        String headUrl = info.getHeadUrl();
                        String email = info.getThirdEmail();

                        // openId is passed as both the first and the fourth builder argument, and
                        // the result is cached under openId before the bind request starts.
                        ThirdAuthInfo thirdUserInfo = new ThirdAuthInfo.Builder(openId,
                                accessToken, accessTokenSecret,
                                openId).addExtendInfo(nickName, headUrl, email).addThirdType("24").build();
                        ThirdInfoCacheManager.getInstance().setThirdUserInfo(openId, thirdUserInfo);

                        BindThirdAccInfo bindThirdAccInfo = new BindThirdAccInfo();
                        // Type "24" is fixed here and matches the thirdType given to the cached
                        // auth info.
                        bindThirdAccInfo.setAccountType("24");
                        bindThirdAccInfo.setPassword(password);
                        bindThirdAccInfo.setAppID(HnAccountConstants.HNID_APPID);
                        // User id and account name come from the current account at callback time,
                        // not when login began.
                        bindThirdAccInfo.setUserId(hnAccount.getUserIdByAccount());
                        bindThirdAccInfo.setUserAccount(hnAccount.getAccountName());
                        bindThirdAccInfo.setThirdOpenID(openId);
                        bindThirdAccInfo.setThirdAccessToken(accessToken);
                        bindThirdAccInfo.setAccessTokenSecret(accessTokenSecret);
                        bindThirdAccInfo.setThirdUserAccount(info.getUnionID());
                        bindThirdAccInfo.setNikeName(info.getNickName());
                        LogX.i(TAG, "start bindThirdAccount.", true);
                        bindThirdAccount(bindThirdAccInfo);

                    }
                });

    }

    public final void startWeChatLogin() {

        // Only onSuccess and onCancel act. isHandleAuthCodeBySelf returns false, so
        // handleAuthCodeBySelf is not expected to run.
        ThirdLoginAuthFactory.makeLoginAuth("22").login(activity, new WeixinAuthInfoCallBack() {
            @Override
            public void authCodeRespError() {

            }

            @Override
            public void authCodeRespSuccess() {

            }

            @Override
            public void handleAuthCodeBySelf(Intent intent) {

            }

            @Override
            public boolean isHandleAuthCodeBySelf() {
                return false;
            }

            @Override
            public void onSuccess(final ThirdAuthInfo info) {

                String openId = info.getOpenID();
                String accessToken = info.getAccessToken();
                String accessTokenSecret = info.getAccessTokenSecret();
                String nickName = info.getNickName();
                String headUrl = info.getHeadUrl();
                String email = info.getThirdEmail();

                // Same steps as the Google flow, with type "22" used for both the cache entry and
                // the bind request.
                ThirdAuthInfo thirdUserInfo = new ThirdAuthInfo.Builder(openId,
                        accessToken, accessTokenSecret,
                        openId)
                        .addExtendInfo(nickName, headUrl, email)
                        .addThirdType("22")
                        .build();
                ThirdInfoCacheManager.getInstance().setThirdUserInfo(openId, thirdUserInfo);

                BindThirdAccInfo bindThirdAccInfo = new BindThirdAccInfo();
                bindThirdAccInfo.setAccountType("22");
                bindThirdAccInfo.setPassword(password);
                bindThirdAccInfo.setAppID(HnAccountConstants.HNID_APPID);
                bindThirdAccInfo.setUserId(hnAccount.getUserIdByAccount());
                bindThirdAccInfo.setUserAccount(hnAccount.getAccountName());
                bindThirdAccInfo.setThirdOpenID(openId);
                bindThirdAccInfo.setThirdAccessToken(accessToken);
                bindThirdAccInfo.setAccessTokenSecret(accessTokenSecret);
                bindThirdAccInfo.setThirdUserAccount(info.getUnionID());
                bindThirdAccInfo.setNikeName(info.getNickName());
                bindThirdAccount(bindThirdAccInfo);

            }

            @Override
            public void onError(int code) {

            }

            @Override
            public void onCancel() {

                // On cancel the dialog is dismissed and loading is reset to true, the same state a
                // failed bind leaves.
                view.dismissProgressDialog();
                view.setLoading(true);

            }
        });

    }

    public final void handleThirdTypeCallback(String thirdType) {

        // Only "22", "24" and "32" start a login, and the Google flow begins with the account
        // prompt. Any other type is only logged.
        switch (thirdType) {
            case "22":
                startWeChatLogin();
                break;
            case "24":
                startGoogleLogin(true);
                break;
            case "32":
                startHnLogin();
                break;
            default:
                LogX.e(TAG, "thirdType error", true);
                break;
        }

    }

    /**
     * 查询第三方帐号列表
     */
    public final void loadThirdList() {

        LogX.i(TAG, "enter getThirdList", true);
        // The use case is given the shared map. On success the models are read from
        // "key_third_list". On error only a log line is written, so the shown list stays as it
        // was.
        useCaseHandler.execute(new ThirdAccountListUseCase(userAccountInfoMap), null, new UseCase.UseCaseCallback() {
            @Override
            public void onSuccess(Bundle bundle) {
                LogX.i(TAG, "CheckThirdList onSuccess", true);
                ArrayList thirdModels = bundle.getParcelableArrayList("key_third_list");
                showThirdList(thirdModels);
            }

            @Override
            public void onError(Bundle bundle) {
                LogX.i(TAG, "CheckThirdList onError", true);
            }
        });

    }

    public final void showThirdList(ArrayList<ThirdModel> thirdModels) {

        // A new list on each call, so a repeated query replaces the shown entries instead of
        // adding to them; a null input shows an empty list.
        thirdModelList = new ArrayList();
        if (thirdModels != null) {
            for (ThirdModel thirdModel : thirdModels) {
                // The user name comes from the cached binding for the same type and is left unset
                // when there is none.
                UserAccountInfo accountInfo = userAccountInfoMap.get(thirdModel.getMType());
                if (accountInfo != null) {
                    thirdModel.setThirdUserName(accountInfo.getUserAccount());
                }

                // Only three types pass: "22" when installed; "32" when installed on a
                // non-overseas build; "24" when installed on an overseas build and
                // isChineseAccount returns false. Every other type is dropped.
                if ("22".equals(thirdModel.getMType()) && thirdModel.isInstalled()) {
                    addThirdModel(thirdModel);
                } else if ("32".equals(thirdModel.getMType())) {
                    if (!Features.isOverSeaVersion() && thirdModel.isInstalled()) {
                        addThirdModel(thirdModel);
                    }
                } else if ("24".equals(thirdModel.getMType())
                        && Features.isOverSeaVersion() && thirdModel.isInstalled()
                        && !PropertyUtils.isChineseAccount(activity, "", "")) { // 非国内版本 海外手机或国内版本海外手机

                    addThirdModel(thirdModel);
                }

            }
        }

        // The sort uses ThirdModel's natural ordering, so ThirdModel must be Comparable or this
        // throws ClassCastException.
        Collections.sort(thirdModelList);
        view.showList(thirdModelList, hnAccount.getLoginUserName());

    }

    /**
     * 加载第三方图标信息
     */
    public final void loadThirdIcons() {

        // Both maps get the same seven type keys, so addThirdModel finds a drawable for every type
        // that showThirdList lets through.
        colorIcons.put("22", activity.getResources()
                .getDrawable(R.drawable.hnid_third_account_ic_wechat_40x40));
        colorIcons.put("7", activity.getResources()
                .getDrawable(R.drawable.hnid_third_account_ic_qq_40x40));
        colorIcons.put("4", activity.getResources()
                .getDrawable(R.drawable.hnid_third_account_ic_weibo_40x40));
        colorIcons.put("24", activity.getResources()
                .getDrawable(R.drawable.hnid_third_account_ic_google_40x40));
        colorIcons.put("27", activity.getResources()
                .getDrawable(R.drawable.hnid_third_account_ic_facebook_40x40));
        colorIcons.put("25", activity.getResources().getDrawable(
                R.drawable.hnid_third_account_ic_twitter_40x40));
        colorIcons.put("32", activity.getResources()
                .getDrawable(R.drawable.hnid_third_account_ic_hw_40x40));

        grayIcons.put("22", activity.getResources()
                .getDrawable(R.drawable.hnid_third_account_ic_wechat_gay_40x40));
        grayIcons.put("7", activity.getResources()
                .getDrawable(R.drawable.hnid_third_account_ic_qq_gay_40x40));
        grayIcons.put("4", activity.getResources()
                .getDrawable(R.drawable.hnid_third_account_ic_weibo_gay_40x40));
        grayIcons.put("24", activity.getResources()
                .getDrawable(R.drawable.hnid_third_account_ic_google_gay_40x40));
        grayIcons.put("27", activity.getResources()
                .getDrawable(R.drawable.hnid_third_account_ic_facebook_gay_40x40));
        grayIcons.put("25", activity.getResources().getDrawable(
                R.drawable.hnid_third_account_ic_twitter_gay_40x40));
        grayIcons.put("32", activity.getResources()
                .getDrawable(R.drawable.hnid_third_account_ic_honor_gay_40x40));

    }

    /**
     * 加载用户第三方账户信息
     */
    public final void loadUserAccountInfo() {

        // A null bundle leaves userAccountInfoMap and the list fields as they were.
        if (null == userAccountInfoBundle) {
            return;
        }
        userAccountInfoList = userAccountInfoBundle.getParcelableArrayList("accountsInfo");
        userLoginInfo = userAccountInfoBundle.getParcelable("userLoginInfo");
        if (userAccountInfoList != null) {
            LogX.i(TAG, "mUserAccountInfoList size = " + userAccountInfoList.size(), true);
            // The map is cleared and rebuilt. Null entries and blank types are skipped, and when
            // two entries share a type the later one wins.
            userAccountInfoMap.clear();
            for (UserAccountInfo temp : userAccountInfoList) {
                if (temp == null) {
                    continue;
                }
                if (!TextUtils.isEmpty(temp.getAccountType())) {
                    userAccountInfoMap.put(temp.getAccountType(), temp);
                }

            }
            LogX.i(TAG, "mUserAccountInfoMap size = " + userAccountInfoMap.size(), true);

        }
    }

    public final void setUserAccountInfoBundle(Bundle userAccountInfoBundle) {
        this.userAccountInfoBundle = userAccountInfoBundle;
    }

    /**
     * 通知activity解绑结果
     *
     * @param type              第三方帐号类型
     * @param activityRequestId 调用解绑activity的requestCode
     */
    public final void notifyUnbindResult(String type, int activityRequestId) {

        // For example, type "22" yields 11. An unknown type yields -1, which is still passed to
        // the view.
        int unbindResultCode = getThirdTypeCode(type);

        UserAccountInfo info = userAccountInfoMap.get(type);
        // Stays empty when no account of this type is cached.
        String thirdName = "";
        if (info != null) {
            thirdName = info.getUserAccount();
        }
        String userId = hnAccount.getUserIdByAccount();
        view.showProgress(userId, thirdName, unbindResultCode, activityRequestId);

    }

    public void addThirdModel(ThirdModel thirdModel) {

        // Bound models get the colored icon and unbound ones the gray icon.
        if (thirdModel.isBind()) {
            thirdModel.setDrawable(colorIcons.get(thirdModel.getMType()));
        } else {
            thirdModel.setDrawable(grayIcons.get(thirdModel.getMType()));
        }

        this.thirdModelList.add(thirdModel);

    }

    public final void startErrorBindActivity() {

        // If the start fails, only the exception's class name is logged and the error screen is
        // not shown.
        try {
            Intent intent = new Intent(activity, RebindThird2AcctActivity.class);
            intent.putExtra("extra_bind_error",
                    activity.getString(R.string.CloudSetting_third_account_google));
            activity.startActivity(intent);
        } catch (Exception e) {
            LogX.e(TAG, "startErrorBindActivity Exception : " + e.getClass().getSimpleName(), true);
        }

    }

    /**
     * 绑定帐号成功后，进行缓存
     *
     * @param info 绑定的第三方帐号信息
     */
    public final void cacheBoundAccount(BindThirdAccInfo info) {

        // The new entry carries only the third-party user account and replaces any fuller entry
        // that came from the bundle.
        if (userAccountInfoMap.containsKey(info.getAccountType())) {
            userAccountInfoMap.remove(info.getAccountType());
        }

        UserAccountInfo userAccountInfo = new UserAccountInfo();
        userAccountInfo.setUserAccount(info.getThirdUserAccount());
        userAccountInfoMap.put(info.getAccountType(), userAccountInfo);

    }

}
