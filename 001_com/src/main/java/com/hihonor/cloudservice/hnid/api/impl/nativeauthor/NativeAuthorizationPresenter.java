/*
 * Drives a native sign-in authorization for a calling app, from the data for the consent screen to
 * the result handed back through the view. getAuthorizeNativeInfo fetches the app name, logo,
 * privacy text and one scope description for the view. author asks the gateway for an
 * authorization code bound to the PKCE challenge made in the constructor, and getAccessToken
 * trades a code plus the matching verifier for tokens. A token bundle with an id_token is kept,
 * user info may be synced first, the authorization is stored through ATTokenDS, and a SignInResp
 * goes through RespDataHandler to the view's success callback. The PKCE pair, account snapshot,
 * site id and token bundle are state shared across these asynchronous callbacks, so getAccessToken
 * must run on the same instance that ran author.
 */
package com.hihonor.cloudservice.hnid.api.impl.nativeauthor;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.ixdario.fido.asmapi.HeadPicUtil;
import com.ixdario.fido.asmapi.ResultSetter;
import com.hihonor.cloudservice.hnid.api.utils.GetUserInfoUtils;
import com.ixdario.fido.asmapi.ServiceTokenEncoder;
import com.ixdario.fido.asmapi.CallbackDefaults;
import com.hihonor.cloudservice.hnid.api.impl.ATTokenDS;
import com.hihonor.cloudservice.hnid.api.impl.HnIDCloudServiceUtils;
import com.hihonor.cloudservice.hnid.api.impl.ICallback;
import com.hihonor.cloudservice.security.SecurityIntentClientImpl;
import com.hihonor.cloudservice.support.api.entity.hnid.SignInResp;
import com.hihonor.hnid.cloudsettings.services.RespDataHandler;
import com.hihonor.hnid.common.account.HnAccount;
import com.hihonor.hnid.common.account.HnAccountManagerBuilder;
import com.hihonor.hnid.common.account.HnIDAccountRemoveCallback;
import com.hihonor.hnid.common.account.UserAccountInfo;
import com.hihonor.hnid.common.cloudservice.CloudRequestHandler;
import com.hihonor.hnid.common.context.ApplicationContext;
import com.hihonor.hnid.common.helper.handler.RequestCallback;
import com.hihonor.hnid.common.innercall.innerbroadcast.BroadCastData;
import com.hihonor.hnid.common.innercall.innerbroadcast.SendInnerBrdUtil;
import com.hihonor.hnid.common.memcache.HnIDMemCache;
import com.hihonor.hnid.common.model.http.RequestAgent;
import com.hihonor.hnid.common.model.http.RequestTask;
import com.hihonor.hnid.common.model.http.opengw.HnIDVolley;
import com.hihonor.hnid.common.model.http.opengw.request.GwAuthCodeHttpRequest;
import com.hihonor.hnid.common.model.http.opengw.request.GwAuthorizeNativeInfoHttpRequest;
import com.hihonor.hnid.common.model.http.opengw.request.GwSilentCodeHttpRequest;
import com.hihonor.hnid.common.model.http.request.ServiceTokenAuthRequest;
import com.hihonor.hnid.common.module.openapi.CallCoreAPI;
import com.hihonor.hnid.common.network.ErrorReturn;
import com.hihonor.hnid.common.network.HttpCallback;
import com.hihonor.hnid.common.sp.SyscUserInfoPreferences;
import com.hihonor.hnid.common.usecase.UseCase;
import com.hihonor.hnid.common.usecase.UseCaseHandler;
import com.hihonor.hnid.common.usecase.UseCaseThreadPoolScheduler;
import com.hihonor.hnid.common.util.BaseUtil;
import com.hihonor.hnid.common.util.HiAnalyticsUtil;
import com.hihonor.hnid.common.util.HnIDNetWorkDownload;
import com.hihonor.hnid.common.util.SecureRandomFactory;
import com.hihonor.hnid.common.util.log.LogX;
import com.hihonor.hnid.core.helper.handler.ErrorStatus;
import com.hihonor.hnid20.usecase.DownloadPhotoCase;
import com.hihonor.secure.android.common.util.SafeBase64;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Locale;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

public class NativeAuthorizationPresenter extends NativeAuthorizationContract.Presenter {
    /**
     * Sent as the access type of every silent code request built in author().
     */
    private static final String ACCESSTYPE = "offline";

    private static final int PKCE_BASE64_ENCODE_SETTINGS = 11;

    private static final String TAG = "NativeAuthorizationPresenter";

    /**
     * Used twice: as the tag sent with the native info request, and as the key read back from the
     * returned ext_info JSON to get the privacy text.
     */
    private static final String TIPS_STR_REQ_TAG =
        "privacyStatementWithRevokeText";

    private String mAppid;

    /**
     * Stays null until getAccessToken succeeds with an id_token; handlerSuccessResult reads the
     * auth code from it, so the result path must only start after onGetAccessTokenSuccess has
     * stored it.
     */
    private Bundle mAuthInfoBundle = null;

    /**
     * PKCE challenge sent by author(); it stays null if the SHA-256 or charset lookup failed in
     * createCodeChallenge.
     */
    private String mCodeChallenge;

    /**
     * Verifier paired with mCodeChallenge and sent only in getAccessToken, so the code exchange
     * must run on the same presenter that requested the code.
     */
    private String mCodeVerifier;

    private Context mContext;

    /**
     * Account snapshot taken by refreshHnAccount; stauth, getUserInfo, the TGC callback and the
     * device fields of author() all read it.
     */
    private HnAccount mHnAccount;

    /**
     * Turns false when the caller's permissions carry the non-include-granted marker, which
     * isIncludeGranted also strips from the set.
     */
    private boolean mIsIncludeGranted = true;

    private String mPackageName;

    /**
     * Same set object the caller passed in; isIncludeGranted may remove an entry from it, and
     * RespDataHandler later receives it.
     */
    private Set<String> mPermissionSet;

    private int mSdkVersion;

    private String mScopes;

    /**
     * Scopes the caller asked for, split from mScopes once; unlike the request built in author(),
     * openid is never added here, which is what removeOpenIdScope checks against.
     */
    private Set<String> mScopeSet;

    /**
     * Falls back to 1 when no cached account exists; otherwise refreshHnAccount replaces it with
     * the account's site.
     */
    private int mSiteId = 1;

    private NativeAuthorizationContract.View mView;

    /**
     * Order matters: the permission marker is stripped before anything else reads the set, the
     * account and site are loaded before any request, and the PKCE pair exists before author() can
     * send the challenge. A nickname scope also starts a user info sync right away.
     */
    public NativeAuthorizationPresenter(NativeAuthorizationContract.View view, Context context, String packageName,
        String appId, String scopes, Set<String> permissionSet, boolean flag, String extraParam, int sdkVersion,
        String extraValue) {
        super(null);
        this.mView = view;
        this.mContext = context;
        this.mPackageName = packageName;
        this.mAppid = appId;
        this.mSdkVersion = sdkVersion;
        this.mScopes = scopes;
        this.mScopeSet = HnIDCloudServiceUtils.string2Set(scopes);
        this.mPermissionSet = permissionSet;
        isIncludeGranted();
        refreshHnAccount();
        createCodeChallenge();
        if (isNickNameScope()) {
            CallCoreAPI.syscUserInfo(this.mContext);
        }
    }

    /**
     * Sends the inner sign-in broadcast through broadCastWithPermission with the caller's app id
     * and package name; only the id_token branch of getAccessToken calls it.
     */
    private void broadCast() {
        SendInnerBrdUtil.broadCastWithPermission(this.mContext, buildBroadCastData());
        LogX.i("NativeAuthorizationPresenter", "signIn: broadCast[com.hihonor.id.inner.signin]", true);
    }

    private BroadCastData buildBroadCastData() {
        return new BroadCastData.Builder()
            .build("com.hihonor.id.inner.signin", "com.hihonor.id.innerbroadcast", true)
            .buildBundle("appId", this.mAppid)
            .buildBundle("pkg_name", this.mPackageName)
            .result();
    }

    /**
     * Makes the PKCE pair. The verifier is 32 secure random bytes, Base64 encoded (43 characters),
     * and the challenge is the SHA-256 digest (32 bytes) of its ISO-8859-1 bytes, Base64 encoded.
     */
    private void createCodeChallenge() {
        byte[] randomVerifier = new byte[32];
        SecureRandomFactory.getSecureRandom().nextBytes(randomVerifier);
        this.mCodeVerifier = SafeBase64.encodeToString(randomVerifier, 11);
        try {
            // Hashes the verifier string rather than the raw random bytes, as PKCE S256 defines;
            // that same verifier string is what getAccessToken later sends.
            this.mCodeChallenge =
                SafeBase64.encodeToString(MessageDigest.getInstance("SHA-256").digest(this.mCodeVerifier.getBytes(
                "ISO_8859_1")), 11);
        } catch (NoSuchAlgorithmException e) {
            // Either failure only writes a log, so mCodeChallenge stays null while mCodeVerifier
            // is already set.
            LogX.e("NativeAuthorizationPresenter", "WebAuthorizationPresenter NoSuchAlgorithmException ", true);
        } catch (UnsupportedEncodingException e) {
            LogX.e("NativeAuthorizationPresenter", "WebAuthorizationPresenter UnsupportedEncodingException ", true);
        }
    }

    /**
     * Reads back the stored authorization for this app id and package after a successful update,
     * so the result is built from what was saved rather than from the raw token response.
     */
    private void getAuthInfoAfterSaved() {
        ATTokenDS.getSavedAuthorizationInfoByAppId(this.mAppid, this.mPackageName, new ICallback() {
            @Override
            public void onCallback(Bundle bundle) {

                // 获取需要返回的信息
                NativeAuthorizationPresenter.this.handlerSuccessResult(bundle);
            }
        });
    }

    /**
     * Joins this app's own package, the caller's package and the app id with commas, e.g. own
     * "a.b", caller "c.d" and id "100" give "a.b,c.d,100"; the parameter shadows the field, and
     * both callers pass the fields.
     */
    private String getPackageName(String packageName, String appId) {
        return this.mContext.getPackageName() + "," + packageName + "," + appId;
    }

    /**
     * Chooses between waiting for a fresh user info fetch before storing the authorization, or
     * storing it at once and syncing in the background; both branches reach updateAT, the first
     * one through GetUserInfoRequestHandler.onFinish.
     */
    private void getUserInfo() {
        boolean needRequestUserInfo = needRequestUserInfo();
        LogX.i("NativeAuthorizationPresenter", "getUserInfo(), needRequestUserInfo= " + needRequestUserInfo, true);
        if (needRequestUserInfo) {
            // The flag string is passed as is; the sync date is saved right after the request is
            // issued, before its result is known.
            CallCoreAPI.getUserInfoReq(this.mContext, this.mHnAccount.getUserIdByAccount(), "11110010001",
                new GetUserInfoRequestHandler(), false);

            // 记录同步用户信息的时间
            SyscUserInfoPreferences.getInstance(this.mContext).saveSyscUserInfoDate();
        } else {
            LogX.i("NativeAuthorizationPresenter", "do not need to wait for getUserInfo result, updateAT directly",
                true);
            updateAT();

            // 静默的去获取用户的信息
            isSilentGetUserInfo();
        }
    }

    /**
     * A null bundle means no update result came back and ends the flow through the cancel
     * callback. A failed save still returns a result built from the update bundle itself; only a
     * successful save goes through getAuthInfoAfterSaved.
     */
    private void handleAfterUpdate(Bundle bundle) {
        if (bundle == null) {
            // 更新失败,直接返回
            usrCanncelCallback();
            return;
        }

        // 账号的信息是否更新成功
        boolean isUpdated = bundle.getBoolean("updateResult", false);

        if (!isUpdated) {
            LogX.e("NativeAuthorizationPresenter", "save userInfo failed, but return also", true);

            // 直接返回给三方标识信息
            handlerSuccessResult(bundle);
        } else {

            // 获取已保存的授权信息
            getAuthInfoAfterSaved();
        }
    }

    /**
     * Builds the final result from the given bundle, adds the auth code kept in mAuthInfoBundle
     * (empty when absent) and a zero RET_CODE, then hands it to RespDataHandler with the caller's
     * app id, package, permissions and scopes; the view receives the extras of the Intent that
     * handler passes to setResult.
     */
    private void handlerSuccessResult(Bundle bundle) {
        // 获取需要返回的信息
        Bundle retInfoFromBundle = ATTokenDS.getRetInfoFromBundle(this.mContext, bundle);
        retInfoFromBundle.putString("SERVICE_AUTH_CODE",
            this.mAuthInfoBundle.getString("code", ""));
        retInfoFromBundle.putInt("RET_CODE", 0);
        LogX.i("NativeAuthorizationPresenter", "return result:", true);

        // 构造返回信息
        SignInResp signInResp = SignInResp.buildSignInResp(retInfoFromBundle);
        ResultSetter resultSetter = new ResultSetter() {
            @Override
            public void setResult(Intent intent) {

                // 将结果回调给界面
                NativeAuthorizationPresenter.this.mView.handleDataSuccess(intent.getExtras());
            }
        };

        // 构造RespDataHandler处理数据
        RespDataHandler respDataHandler =
            new RespDataHandler(this.mAppid, this.mPackageName, this.mPermissionSet, this.mScopeSet);

        respDataHandler.queryResponseData(signInResp, resultSetter);

    }

    /**
     * Scans for the marker permission; stopping right after the removal keeps the iterator from
     * being advanced over a set just changed outside it, and a set without the marker, or a null
     * or empty one, leaves mIsIncludeGranted true.
     */
    private void isIncludeGranted() {
        Set<String> set = this.mPermissionSet;
        if (set != null && set.size() > 0) {
            Iterator<String> it = this.mPermissionSet.iterator();
            while (true) {
                if (it.hasNext()) {
                    String next = it.next();
                    if ("https://www.hihonor.com/auth/account/nonincludegranted".equals(next)) {
                        this.mIsIncludeGranted = false;
                        this.mPermissionSet.remove(next);
                        break;
                    }
                } else {
                    break;
                }
            }
        }
        LogX.i("NativeAuthorizationPresenter", "mIsIncludeGranted:" + this.mIsIncludeGranted, true);
    }

    private boolean needRequestUserInfo() {
        return GetUserInfoUtils.isAgeRangeCanDirectRequest(this.mContext, this.mScopeSet);
    }

    /**
     * author() always requests openid, so when the caller did not ask for it, openid is dropped
     * from the granted scope string in the token bundle; e.g. a grant of openid and profile for a
     * request of profile leaves only profile. The bundle is changed in place, and the scope order
     * follows the set's iteration.
     */
    private void removeOpenIdScope(Bundle bundle) {
        if (bundle == null) {
            return;
        }
        String string = bundle.getString("scope", "");
        if (!this.mScopeSet.contains("openid")) {
            Set<String> grantedScopes = HnIDCloudServiceUtils.string2Set(string);
            LogX.i("NativeAuthorizationPresenter", "grantedScopes.size " + grantedScopes.size(), true);
            grantedScopes.remove("openid");
            bundle.putString("scope", HnIDCloudServiceUtils.list2String(new ArrayList<>(grantedScopes)));
            LogX.i("NativeAuthorizationPresenter", "grantedScopes.size after refresh = " + grantedScopes.size(), true);
        }
    }

    /**
     * Checks the account's token against the server after the code request failed with 1202,
     * tagging the request with the caller's package and app id; TgcRequestCallback handles the
     * outcome.
     */
    private void stauth() {
        LogX.i("NativeAuthorizationPresenter", "stauth", true);
        ServiceTokenAuthRequest serviceTokenAuthRequest =
            new ServiceTokenAuthRequest(this.mContext, null, this.mHnAccount.getTokenOrST(),
            this.mHnAccount.getSiteIdByAccount(), null);
        serviceTokenAuthRequest.setCallingPackageName(this.mPackageName);
        serviceTokenAuthRequest.setCallingClientId(this.mAppid);
        RequestAgent.get(this.mContext)
            .addTask(
                new RequestTask.Builder(this.mContext, serviceTokenAuthRequest, new TgcRequestCallback(this.mContext))
                    .build());
    }

    /**
     * Stores mAuthInfoBundle as the current authorization; the callback continues in
     * handleAfterUpdate, and every path to a successful result passes through here.
     */
    private void updateAT() {
        ATTokenDS.updateAuthorizationInfo(this.mAuthInfoBundle, new ICallback() {
            @Override
            public void onCallback(Bundle bundle) {

                // 处理更新结果
                NativeAuthorizationPresenter.this.handleAfterUpdate(bundle);
            }
        });
    }

    /**
     * Common end for failures in the code, token, user info, update and service-token steps: all
     * report 21 to the view, while the consent info request reports 22 instead.
     */
    private void usrCanncelCallback() {
        LogX.i("NativeAuthorizationPresenter", "usrCanncelCallback", true);
        this.mView.onTimeOut(21);
    }

    /**
     * Requests an authorization code without user interaction and sends the PKCE challenge; the
     * view gets the success bundle, while a failure first reports its error code to the view and
     * then leads to either a service-token check or the cancel callback.
     */
    public void author() {
        String scopes = this.mScopes;
        Set<String> scopeSet = HnIDCloudServiceUtils.string2Set(scopes);
        // openid is always added to the requested scopes, e.g. "profile" becomes a set of profile
        // and openid that is rebuilt into the scope string; removeOpenIdScope later undoes this in
        // the granted scopes.
        if (!scopeSet.contains("openid")) {
            scopeSet.add("openid");
            scopes = HnIDCloudServiceUtils.list2String(new ArrayList<>(scopeSet));
        }
        // The token comes from the account cached at this moment, while device type, site and
        // device id come from mHnAccount as loaded by refreshHnAccount.
        HnAccount hnAccount = HnIDMemCache.getInstance(this.mContext).getHnAccount();
        String tokenOrST = hnAccount.getTokenOrST();
        // With a caller package the token is encoded together with that package name; without one
        // the raw token is sent.
        String token = !TextUtils.isEmpty(this.mPackageName) ? ServiceTokenEncoder.encode(tokenOrST, this.mPackageName) : tokenOrST;
        GwSilentCodeHttpRequest gwSilentCodeHttpRequest =
            new GwSilentCodeHttpRequest(this.mAppid, BaseUtil.getClientVersion(this.mContext), token, scopes,
            this.mHnAccount.getDeviceType(), this.mPackageName, "" + this.mHnAccount.getSiteIdByAccount(),
            this.mHnAccount.getDeviceIdByAccount(), ACCESSTYPE, this.mCodeChallenge, "", this.mSdkVersion,
            getPackageName(this.mPackageName, this.mAppid));
        // Start time for the interval reported to analytics on success.
        final long startTime = BaseUtil.getCurrentTime();
        HnIDVolley.get().doTask(gwSilentCodeHttpRequest, new HttpCallback() {
            @Override
            public void onFailure(ErrorReturn errorReturn) {
                // A null error skips the view's failure callback and goes straight to cancel.
                if (errorReturn != null) {
                    NativeAuthorizationPresenter.this.mView.handleGetCodeFailure(String.valueOf(errorReturn
                        .getErrorCode()));
                    LogX.i("NativeAuthorizationPresenter",
                        "GwSilentCodeHttpRequest response onFailure error.getErrorCode()=" + errorReturn.getErrorCode(),
                        true);
                    if (errorReturn.getErrorCode() == 1202) { // 错误码1202时校验ST
                        NativeAuthorizationPresenter.this.stauth();
                    } else {
                        NativeAuthorizationPresenter.this.usrCanncelCallback();
                    }
                } else {
                    NativeAuthorizationPresenter.this.usrCanncelCallback();
                }
            }

            @Override
            public void onNetworError(ErrorReturn errorReturn) {
                LogX.i("NativeAuthorizationPresenter",
                    "GwSilentCodeHttpRequest response onNetworError error.getErrorCode()=" + errorReturn.getErrorCode(),
                    true);
                NativeAuthorizationPresenter.this.usrCanncelCallback();
            }

            @Override
            public void onSuccess(Bundle bundle) {
                long currentTime = BaseUtil.getCurrentTime();
                LogX.i("NativeAuthorizationPresenter", "GwSilentCodeHttpRequest response onSuccess", true);
                NativeAuthorizationPresenter.this.mView.handleGetCodeSuccess(bundle);

                // 埋点
                HiAnalyticsUtil.getInstance().report(907114406, 0,
                    "SilentCode Success. interval" + (currentTime - startTime) + "ms",
                    "ClientId:" + NativeAuthorizationPresenter.this.mAppid + ", PackageName:" +
                    NativeAuthorizationPresenter.this.mPackageName);
            }
        });
    }

    /**
     * Downloads the author picture only when a URL is given and no valid file exists under its
     * prefixed jpg name; the view is told to show it only after a successful download, and a
     * failure is just logged.
     */
    public void downLoadAuthorPic(final String url) {
        LogX.i("NativeAuthorizationPresenter", "downloadurl:" + url, false);
        if (!TextUtils.isEmpty(url) &&
            !HeadPicUtil.hasValidAuthorPic(this.mContext, HeadPicUtil.prefixedJpgName(url, ""))) {
            // The same file name is derived again here to build the target path for the download.
            String authorPicPath = HeadPicUtil.getAuthorPicPath(this.mContext, HeadPicUtil.prefixedJpgName(url, ""));
            LogX.i("NativeAuthorizationPresenter", "path:" + authorPicPath, false);

            // 下载头像
            HnIDNetWorkDownload.download(ApplicationContext.getInstance().getContext(), url, authorPicPath, "",
                new HnIDNetWorkDownload.NetWorkDownloadCallback() {
                    @Override
                    public void onFail() {
                        LogX.i("NativeAuthorizationPresenter", "onFail", true);
                    }

                    @Override
                    public void onSuccess(String lastModified) {
                        LogX.i("NativeAuthorizationPresenter", "onSuccess lastModified " + lastModified, true);

                        // 显示头像
                        NativeAuthorizationPresenter.this.mView.showAuthorPic(url);
                    }
                });
        }
    }

    /**
     * Runs DownloadPhotoCase on the shared thread pool scheduler; progress bundles go to
     * CallbackDefaults.dispatchResult, success shows the head picture in the view, and errors are
     * only logged.
     */
    public void downLoadPic(final String userInfoPicUrl) {
        new UseCaseHandler(UseCaseThreadPoolScheduler.getInstance()).execute(new DownloadPhotoCase(),
            new DownloadPhotoCase.RequestValues(userInfoPicUrl, 0), new UseCase.UseCaseCallback() {
                @Override
                public void onError(Bundle bundle) {
                    LogX.i("NativeAuthorizationPresenter", "downloadHeadPic failed", true);
                }

                @Override
                public void onProcess(Bundle bundle) {
                    CallbackDefaults.dispatchResult(this, bundle);
                }

                @Override
                public void onSuccess(Bundle bundle) {
                    NativeAuthorizationPresenter.this.mView.showHeadPic(userInfoPicUrl);
                }
            });
    }

    /**
     * Exchanges an authorization code for tokens using mCodeVerifier, the fixed redirect URI and
     * the caller's real version name; success continues the result chain, while any failure or a
     * response without an id_token ends in the cancel callback.
     */
    public void getAccessToken(String authCode) {
        LogX.i("NativeAuthorizationPresenter", "getAccessToken", true);

        GwAuthCodeHttpRequest gwAuthcodeHttpRequest =
            new GwAuthCodeHttpRequest(authCode, this.mAppid, getPackageName(this.mPackageName, this.mAppid),
                this.mCodeVerifier, "honorid://redirect_url",
                BaseUtil.getRealVersionName(this.mContext, this.mPackageName), this.mSdkVersion, this.mSiteId);
        gwAuthcodeHttpRequest.setCallingPackageName(this.mPackageName);
        gwAuthcodeHttpRequest.setCallingClientId(this.mAppid);

        // 获取token
        HnIDVolley.get().doTask(gwAuthcodeHttpRequest, new HttpCallback() {
            @Override
            public void onFailure(ErrorReturn errorReturn) {
                LogX.i("NativeAuthorizationPresenter",
                    "getAccessToken response onFailure==" + errorReturn.getErrorCode(), true);
                NativeAuthorizationPresenter.this.usrCanncelCallback();
            }

            @Override
            public void onNetworError(ErrorReturn errorReturn) {
                LogX.i("NativeAuthorizationPresenter",
                    "getAccessToken response onNetworError==" + errorReturn.getErrorCode(), true);
                NativeAuthorizationPresenter.this.usrCanncelCallback();
            }

            @Override
            public void onSuccess(Bundle bundle) {
                LogX.i("NativeAuthorizationPresenter", "getAccessToken response onSuccess", true);

                // 如果不想授权openid，把他去除
                NativeAuthorizationPresenter.this.removeOpenIdScope(bundle);
                // Only a non-empty id_token continues; the app id goes into the bundle under both
                // app_id and client_id, along with the package name, before the bundle becomes
                // mAuthInfoBundle.
                String idToken = bundle.getString("id_token", "");
                if (!TextUtils.isEmpty(idToken)) {
                    bundle.putString("app_id", NativeAuthorizationPresenter.this.mAppid);
                    bundle.putString("package_name", NativeAuthorizationPresenter.this.mPackageName);
                    bundle.putString("client_id", NativeAuthorizationPresenter.this.mAppid);

                    // 换取acctoken成功，更新缓存中userinfo
                    HnIDMemCache.getInstance(NativeAuthorizationPresenter.this.mContext).updateUserInfoByIdToken(idToken);

                    // 获取用户的信息
                    NativeAuthorizationPresenter.this.onGetAccessTokenSuccess(bundle);

                    // 广播发送
                    NativeAuthorizationPresenter.this.broadCast();
                } else {
                    LogX.i("NativeAuthorizationPresenter", "getAccessToken erorr: server:", true);
                    NativeAuthorizationPresenter.this.usrCanncelCallback();
                }
            }
        });
    }

    /**
     * Fetches what the consent view shows: app name, logo, a privacy statement and the description
     * of one scope; a failure, network error or JSON problem reports 22 to the view.
     */
    public void getAuthorizeNativeInfo() {
        String scopes;
        if (TextUtils.isEmpty(this.mScopes)) { // 授权为空，默认openid
            scopes = "openid";
        } else {
            scopes = this.mScopes;
        }

        GwAuthorizeNativeInfoHttpRequest gwAuthorizeNativeInfoHttpRequest =
            new GwAuthorizeNativeInfoHttpRequest(this.mAppid, BaseUtil.getClientVersion(this.mContext),
            BaseUtil.getLanguageCode(this.mContext), scopes, TIPS_STR_REQ_TAG, "", this.mSdkVersion, this.mPackageName,
            this.mSiteId);
        gwAuthorizeNativeInfoHttpRequest.setCallingPackageName(this.mPackageName);
        gwAuthorizeNativeInfoHttpRequest.setCallingClientId(this.mAppid);

        final long startTime = BaseUtil.getCurrentTime();
        // Copied into a final local so the callback sees the value with the openid default
        // applied.
        final String scopeStr = scopes;
        HnIDVolley.get().doTask(gwAuthorizeNativeInfoHttpRequest, new HttpCallback() {
            @Override
            public void onFailure(ErrorReturn errorReturn) {
                LogX.i("NativeAuthorizationPresenter",
                    "GwAuthorizeNativeInfoHttpRequest response onFailure error.getErrorCode()=" +
                    errorReturn.getErrorCode(), true);
                NativeAuthorizationPresenter.this.mView.onTimeOut(22);
            }

            @Override
            public void onNetworError(ErrorReturn errorReturn) {
                LogX.i("NativeAuthorizationPresenter",
                    "GwAuthorizeNativeInfoHttpRequest response onNetworError error.getErrorCode()=" +
                    errorReturn.getErrorCode(), true);
                NativeAuthorizationPresenter.this.mView.onTimeOut(22);
            }

            @Override
            public void onSuccess(Bundle bundle) {
                long currentTime = BaseUtil.getCurrentTime();
                LogX.i("NativeAuthorizationPresenter", "GwAuthorizeNativeInfoHttpRequest response onSuccess", true);

                String appName = bundle.getString("appName", "");
                String appLogo = bundle.getString("appLogo", "");
                try {
                    // getString throws when ext_info lacks the tips key, which ends in the catch
                    // block and the timeout callback just like a server failure.
                    String tipsText = new JSONObject(bundle.getString("ext_info", "{}")).getString(
                        NativeAuthorizationPresenter.TIPS_STR_REQ_TAG);

                    // The app name is filled in only when the text holds a %s, e.g. "Read the %s
                    // policy" with app name "Demo" gives "Read the Demo policy"; any other text is
                    // passed on as is.
                    String privacyStatement =
                        !TextUtils.isEmpty(tipsText) && tipsText.contains("%s")
                        ? String.format(Locale.ROOT, tipsText, appName)
                        : tipsText;

                    // Each entry of the scope object is read as text and then parsed again as its
                    // own JSON object.
                    JSONObject scopeJson = new JSONObject(bundle.getString("scope", "{}"));

                    String scopeKey;

                    // The first matching case wins: email before phone before the nickname
                    // variants; with no match, the requested scope string itself is the key, so a
                    // request for several scopes needs an entry under that exact string.
                    if (NativeAuthorizationPresenter.this.isEmailScope()) {
                        scopeKey = "email";
                    } else if (NativeAuthorizationPresenter.this.isPhoneScope()) {
                        scopeKey = "https://www.hihonor.com/auth/account/mobile.number";
                    } else if (NativeAuthorCommonHelper.getInstance().isNickNameAuthro1(false)) {
                        scopeKey = scopeStr;
                    } else if (NativeAuthorCommonHelper.getInstance().isNickNameAuthro2Pro(false) ||
                        NativeAuthorCommonHelper.getInstance().isNickNameAuthro2NoOpenId(false) ||
                        NativeAuthorCommonHelper.getInstance().isNickNameAuthro3(false)) {
                        scopeKey = "profile";
                    } else if (NativeAuthorCommonHelper.getInstance().isNickNameAuthro2BasePro(false)) {
                        scopeKey = "https://www.hihonor.com/auth/account/base.profile";
                    } else if (NativeAuthorCommonHelper.getInstance().isOpenId2Other()) {
                        scopeKey = NativeAuthorCommonHelper.getInstance().getOtherScope();
                    } else {
                        scopeKey = scopeStr;
                    }

                    // A missing key throws JSONException and ends in the timeout callback.
                    JSONObject scopeItem = new JSONObject(scopeJson.getString(scopeKey));

                    // When defaultSelected is true, mustSelected is never read; otherwise both
                    // keys must be present, or the JSONException path runs.
                    boolean isSelected = scopeItem.getBoolean("defaultSelected") || scopeItem.getBoolean("mustSelected");
                    NativeAuthorizationPresenter.this.mView.reFreshData(appName, appLogo,
                        scopeItem.getString("description"), privacyStatement, isSelected);

                    // 上传埋点
                    HiAnalyticsUtil.getInstance().report(907114406, 0, "AuthorizeNativeInfo Success. interval" +
                        (currentTime - startTime) + "ms",
                        "ClientId:" + NativeAuthorizationPresenter.this.mAppid + ", PackageName:" +
                        NativeAuthorizationPresenter.this.mPackageName);
                } catch (JSONException e) {
                    LogX.i("NativeAuthorizationPresenter", "JSONException", true);
                    NativeAuthorizationPresenter.this.mView.onTimeOut(22);
                }
            }
        });
    }

    public UserAccountInfo getUserInfoByType(String type) {
        return NativeAuthorCommonHelper.getInstance().getUserInfoByType(type);
    }

    /**
     * The lifecycle hooks here only log; all work starts from the constructor and the public
     * request methods.
     */
    @Override
    public void init(Intent intent) {
        LogX.i("NativeAuthorizationPresenter", "init", true);
    }

    @Override
    public void innerConnect(Intent intent, SecurityIntentClientImpl securityIntentClientImpl) {
        LogX.i("NativeAuthorizationPresenter", "innerConnect", true);
    }

    public boolean isEmailScope() {
        return NativeAuthorCommonHelper.getInstance().isEmailScope();
    }

    public boolean isNickNameScope() {
        return NativeAuthorCommonHelper.getInstance().isNickNameScope();
    }

    public boolean isOpenidScope() {
        return NativeAuthorCommonHelper.getInstance().isOpenidScope();
    }

    public boolean isPhoneScope() {
        return NativeAuthorCommonHelper.getInstance().isPhoneScope();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        LogX.i("NativeAuthorizationPresenter", "onActivityResult", true);
    }

    /**
     * Reloads the account from the memory cache; a missing account leaves mSiteId at its last
     * value, which is 1 if it was never set.
     */
    public void refreshHnAccount() {
        this.mHnAccount = HnIDMemCache.getInstance(this.mContext).getHnAccount();

        // 获取站点
        HnAccount hnAccount = this.mHnAccount;
        if (hnAccount != null) {
            this.mSiteId = hnAccount.getSiteIdByAccount();
        }
    }

    @Override
    public void resume() {
        LogX.i("NativeAuthorizationPresenter", "resume", true);
    }

    @Override
    public void init(String param, boolean flag, String extra) {
        LogX.i("NativeAuthorizationPresenter", "init", true);
    }

    /**
     * Saves the token bundle first because every later step, up to handlerSuccessResult, reads
     * mAuthInfoBundle.
     */
    private void onGetAccessTokenSuccess(Bundle bundle) {
        this.mAuthInfoBundle = bundle;

        // 去获取用户信息
        getUserInfo();
    }

    /**
     * Background sync used when the result did not wait for user info; it starts only if
     * GetUserInfoUtils allows a silent request for the requested scopes.
     */
    private void isSilentGetUserInfo() {
        if (GetUserInfoUtils.isAgeRangeCanSilentRequest(this.mContext, this.mScopeSet)) {
            LogX.i("NativeAuthorizationPresenter", "startCheck can or not getUserInfo", true);
            CallCoreAPI.syscUserInfo(this.mContext);
        }
    }

    /**
     * Continues the result chain once the blocking user info request ends: any finish goes on to
     * updateAT whatever the bundle holds, and an error ends in the cancel callback.
     */
    public class GetUserInfoRequestHandler implements CloudRequestHandler {
        public GetUserInfoRequestHandler() {
        }

        @Override
        public void onError(ErrorStatus errorStatus) {
            LogX.i("NativeAuthorizationPresenter", "GetUserInfo==onError", true);
            NativeAuthorizationPresenter.this.usrCanncelCallback();
        }

        @Override
        public void onFinish(Bundle bundle) {

            // 更新正在使用的AT信息
            NativeAuthorizationPresenter.this.updateAT();
        }
    }

    /**
     * Handles the outcome of the service-token check started by stauth.
     */
    public class TgcRequestCallback extends RequestCallback {
        public TgcRequestCallback(Context context) {
            super(context);
        }

        /**
         * A failure bundle is examined further only if it marks the request as successful, carries
         * an ErrorStatus, and its c() value is 70002015 or 70002016; everything else, including a
         * null bundle, ends in the cancel callback.
         */
        @Override
        public void onFail(Bundle bundle) {

            if (bundle == null) {
                LogX.i("NativeAuthorizationPresenter", "TgcRequestCallback response onFail bundle == null", true);
                NativeAuthorizationPresenter.this.usrCanncelCallback();
                return;
            }

            boolean isRequestSuccess = bundle.getBoolean("isRequestSuccess", false);
            ErrorStatus errorStatus = (ErrorStatus) bundle.getParcelable("requestError");
            if (!isRequestSuccess || errorStatus == null ||
                (70002015 != errorStatus.c() &&
                70002016 != errorStatus.c())) {
                LogX.i("NativeAuthorizationPresenter", "TgcRequestCallback response else", true);
                NativeAuthorizationPresenter.this.usrCanncelCallback();
                return;
            }

            // bindDeviceFlag defaults to 2 when absent, which falls to the last branch: 0 or 1
            // reports onPwdChanged, 70002076 reports onAccForzen, and any other value removes the
            // cached account by name before the view is sent to log in again.
            int bindDeviceFlag = bundle.getInt("bindDeviceFlag", 2);
            LogX.i("NativeAuthorizationPresenter", "TgcRequestCallback onFail error.getErrorCode() = " +
                errorStatus.c(), true);
            LogX.i("NativeAuthorizationPresenter", "TgcRequestCallback onFail bindDeviceFlag = " + bindDeviceFlag, true);
            if (bindDeviceFlag == 1 || bindDeviceFlag == 0) {
                NativeAuthorizationPresenter.this.mView.onPwdChanged();
            } else if (bindDeviceFlag == 70002076) {
                NativeAuthorizationPresenter.this.mView.onAccForzen();
            } else {
                // reLoginAndBack runs only from afterRemoved, so the view acts only after the
                // account is gone.
                HnAccountManagerBuilder.getInstance(mContext).removeAccount(mContext,
                    NativeAuthorizationPresenter.this.mHnAccount.getAccountName(), null,
                    new HnIDAccountRemoveCallback(mContext, false, false) {
                        @Override
                        public void afterRemoved() {
                            NativeAuthorizationPresenter.this.mView.reLoginAndBack();
                        }
                    });
            }
        }

        /**
         * A passing service-token check does not retry the code request; the flow still ends
         * through the cancel callback.
         */
        @Override
        public void onSuccess(Bundle bundle) {
            LogX.i("NativeAuthorizationPresenter", "TgcRequestCallback response onSuccess", true);
            NativeAuthorizationPresenter.this.usrCanncelCallback();
        }
    }
}
