/*
 * Handles a bound client's request for the signed-in account. It reads options from the login
 * bundle, validates the caller and requires a device account, then verifies the caller's
 * signature. After that it either hands off to a silent sign-in helper, or reads the first account
 * of the account type and its auth token. The service token can optionally be checked with a
 * server request before exported account details go back through loginResult. Transaction id,
 * timings, needAuth, mAccountName and mBundle are filled as the steps run and read later by
 * buildResult, handleResult and the report helpers, so login must be the entry point. Every result
 * except silent sign-in passes through handleResult, which writes an op log and an analytics
 * event.
 */
package com.huawei.hwid.cloudsettings.services;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.content.Context;
import android.os.Bundle;
import android.os.RemoteException;
import android.text.TextUtils;

import com.huawei.cloudservice.IHwIDCallback;
import com.huawei.hwid.calibratedata.CalibrateDataUtil;
import com.huawei.hwid.cloudsettings.login.FastSignInSilentHelper;
import com.hihonor.hnid.common.account.HnAccount;
import com.hihonor.hnid.common.account.HnAccountManagerBuilder;
import com.hihonor.hnid.common.cloudsettings.SignInOpLogTool;
import com.hihonor.hnid.common.constant.HnAccountConstants;
import com.hihonor.hnid.common.core.encrypt.Proguard;
import com.hihonor.hnid.common.helper.handler.RequestCallback;
import com.hihonor.hnid.common.memcache.HnIDMemCache;
import com.hihonor.hnid.common.model.http.HttpRequest;
import com.hihonor.hnid.common.model.http.RequestAgent;
import com.hihonor.hnid.common.model.http.RequestTask;
import com.hihonor.hnid.common.model.http.opengw.ping.PingTask;
import com.hihonor.hnid.common.model.http.request.ServiceTokenAuthRequest;
import com.hihonor.hnid.common.ui.common.AuthBySign;
import com.hihonor.hnid.common.util.BaseUtil;
import com.hihonor.hnid.common.util.BroadcastUtil;
import com.hihonor.hnid.common.util.HiAnalyticsUtil;
import com.hihonor.hnid.common.util.log.LogX;
import com.hihonor.hnid.core.helper.handler.ErrorStatus;
import com.huawei.hwid.core.utils.CoreBaseUtil;
import com.hihonor.hnid.ui.common.SyscUserInfo;

import java.util.List;

public class AIDLLoginManager {
    private static final String TAG = "AIDLLoginManager";
    /**
     * Prefix for every analytics message built in this class.
     */
    private static final String REQUEST_NAME ="getAccountsByType";
    private Context mContext = null;
    private String mAppPackageName = null;
    private Bundle mLoginParams = null;
    private IHwIDCallback mCallback = null;
    private String mAccountName = null;
    /**
     * Set when login starts. Each report's duration is mExitTime minus this value.
     */
    private long mEnterTime = 0;
    private long mExitTime = 0;
    /**
     * Ends up false when there is no login bundle. With a bundle it defaults to true when the
     * "needAuth" key is absent. When false, getToken skips the server check of the service token.
     */
    private boolean needAuth = true;
    private String mTransID = null;
    /**
     * Holds the server failure bundle only for the two error codes handled in onFail, so
     * buildResult(false) can forward the server error. On every other path it stays null.
     */
    private Bundle mBundle = null;
    private SignInOpLogTool signInOpLogTool;
    /**
     * Bracket the service-token request; used only in the onFail report durations.
     */
    private long mRequestEnterTime;
    private long mRequestExitTime;
    private List<String> mCallingAppList;
    /**
     * Client id, package name, silent flag and scopes come from the login bundle and matter only
     * for silent sign-in.
     */
    private String mClientId;
    private String mPackageName;
    private boolean isSilentSignIn;
    private String mScopes;

    /**
     * Builds the op-log device string. Example: own package "a" and caller "b" give "a,b". When
     * the caller is this app itself, only its name is used.
     */
    public AIDLLoginManager(Context context, String packageName, List<String> callingAppList, Bundle loginParams, IHwIDCallback callback) {
        mContext = context;
        mAppPackageName = packageName;
        mLoginParams = loginParams;
        mCallback = callback;
        mCallingAppList = callingAppList;
        String deviceInfo;
        if (!mContext.getPackageName().equals(mAppPackageName)) {
            deviceInfo = mContext.getPackageName() + "," + mAppPackageName;
        } else {
            deviceInfo = mAppPackageName;
        }
        signInOpLogTool = new SignInOpLogTool(BaseUtil.getTimeString(), deviceInfo, "hwid.advance.getAccountsByType");
    }

    /**
     * Reads the options first, because initParams and checkSign depend on the silent flag, client
     * id and package name. The entry event is reported before validation, so rejected calls are
     * counted too.
     */
    public void login() throws RemoteException {
        if (mLoginParams != null) {
            mTransID = mLoginParams.getString("bundle_key_for_transid_getaccounts_by_type", null);
            mPackageName = mLoginParams.getString("packageName", "");
            isSilentSignIn = mLoginParams.getBoolean("silentSignIn", false);
            mClientId = mLoginParams.getString("clientId", "");
            mScopes = mLoginParams.getString("scope", "");
        }

        // A caller that supplies no transaction id gets a freshly generated one, so every log and
        // report line carries an id.
        if (mTransID == null) {
            mTransID = BaseUtil.createNewTransID(mContext);
        }

        mEnterTime = System.currentTimeMillis();
        HiAnalyticsUtil.getInstance().report(
                907114501, 0, REQUEST_NAME
                        + ",login entrance.", mAppPackageName, mTransID);
        if (!initParams()) {
            return;
        }

        LogX.e(TAG, "check login mTransID:" + mTransID, true);
        // Not signed in is reported as code 0 with an empty, non-null bundle.
        if (!hasLogin()) {
            LogX.e(TAG, "has not login mTransID:" + mTransID, true);
            handleResult(0, new Bundle(), null);
            HiAnalyticsUtil
                    .getInstance()
                    .report(
                            907114502,
                            4003,
                            REQUEST_NAME + ", has not login.",
                            mAppPackageName, mTransID);
            return;
        }

        checkSign(mCallback);

        // The logged cost only covers the time until checkSign returns.
        LogX.i(TAG, "Time costs:" + (System.currentTimeMillis() - mEnterTime)
                + "ms, transId:" + mTransID, true);
    }

    /**
     * A null callback throws after two reports. For silent sign-in, an empty package name or
     * client id also throws, and this happens before the caller-list check. Otherwise the caller
     * must be non-null, listed in mCallingAppList and not the one excluded package, or it gets
     * code 0 with a null bundle.
     */
    private boolean initParams() throws RemoteException {
        if (mCallback == null) {
            HiAnalyticsUtil.getInstance().report(
                    907114505,
                    3901, REQUEST_NAME + ",errorReason:callback is null.", mAppPackageName,
                    mTransID);
            HiAnalyticsUtil.getInstance().report(
                    907114502,
                    4001, REQUEST_NAME + ", callback is null.",
                    mAppPackageName, mTransID);

            throw new RemoteException("callback is null");
        }
        if (isSilentSignIn) {
            if (TextUtils.isEmpty(mPackageName)) {
                throw new RemoteException("package name is null");
            }
            if (TextUtils.isEmpty(mClientId)) {
                throw new RemoteException("clientId is null");
            }
        }

        if (mAppPackageName == null || mCallingAppList == null
                || !mCallingAppList.contains(mAppPackageName) || mAppPackageName.equals("com.huawei.android.sns")) {
            LogX.e(TAG, "params error mTransID:" + mTransID, true);

            // Lists each failed condition in the report. Example: a list that lacks the caller
            // appends "mCallingAppList do not contains appPackageName.".
            StringBuilder sb = new StringBuilder();
            sb.append(REQUEST_NAME + ",TransID:" + mTransID
                    + ",errorReason:param is null or invalid.");
            sb.append((mAppPackageName == null) ? "mAppPackageName is null." : "");
            sb.append((mCallingAppList == null) ? "mCallingAppList is null." : "");
            sb.append(mCallingAppList != null ? (!mCallingAppList
                    .contains(mAppPackageName) ? "mCallingAppList do not contains appPackageName." : "") : "");

            HiAnalyticsUtil.getInstance().report(
                    907114505,
                    1001,
                    sb.toString(),
                    mAppPackageName, mTransID);
            handleResult(0, null, null);
            HiAnalyticsUtil
                    .getInstance()
                    .report(
                            907114502,
                            4002,
                            REQUEST_NAME + ", param is invalid.",
                            mAppPackageName, mTransID);
            return false;
        }

        needAuth = mLoginParams != null && mLoginParams.getBoolean("needAuth", true);
        return true;
    }

    private boolean hasLogin() {
        return BaseUtil.checkHasAccount(mContext);
    }

    /**
     * The site id is read once and captured by the listener, so calibration uses the value read
     * before the signature check.
     */
    private void checkSign(IHwIDCallback callback) {
        LogX.i(TAG, "checkSign mTransID:" + mTransID, true);
        final int curSiteId = HnIDMemCache.getInstance(mContext).getHnAccount().getSiteIdByAccount();
        AuthBySign checkSignTask =
                new AuthBySign(mContext, mAppPackageName,
                        true, curSiteId, new AIDLAuthListener(mAppPackageName, mContext) {
                    @Override
                    public void onSignNotMatched(Bundle bundle) {
                        LogX.i(TAG, "onSignNotMatched mTransID:" + mTransID, true);
                        // A rejected signature gives code 1 with no bundle, reported before the
                        // base listener runs.
                        handleResult(1, null, null);
                        super.onSignNotMatched(bundle);
                    }

                    @Override
                    public void onSignMatched(Bundle bundle) {
                        LogX.i(TAG, "onSignMatched mTransID:" + mTransID ,true);
                        super.onSignMatched(bundle);
                        // Silent sign-in replaces the whole token path; calibration runs only on
                        // the normal path.
                        if (isSilentSignIn) { //快登登录
                            executeSilentSignIn();
                        } else {
                            getToken();
                            CalibrateDataUtil.checkAndCalibrateData(mContext, curSiteId);
                        }
                    }
                });

        checkSignTask.startCheck(true);
    }

    /**
     * Passes the caller's callback straight to the helper. Its result therefore bypasses
     * handleResult, with no op log or duration report from this class.
     */
    private void executeSilentSignIn() {
        LogX.i(TAG, "executeSilentSignIn mTransID:" + mTransID, true);
        FastSignInSilentHelper fastSignInSilentHelper = new FastSignInSilentHelper(mContext, mClientId, mPackageName, mScopes, mTransID, "executeSilentSignIn",
                1, null, false);
        fastSignInSilentHelper.signIn(mCallback);
    }

    /**
     * Only the first account of the account type is used, and its name is stored for buildResult.
     * No account gives code 0 with an empty bundle. An empty auth token leads to
     * buildResult(false), which sends code 2.
     */
    private void getToken() {
        LogX.i(TAG, "getToken:" + Proguard.getProguard(mAppPackageName) + " mTransID:" + mTransID, true);
        AccountManager accountManager = AccountManager.get(mContext);
        Account[] accounts = accountManager
                .getAccountsByType(HnAccountConstants.HONOR_ACCOUNT_TYPE);
        if (accounts != null && accounts.length > 0) {
            mAccountName = accounts[0].name;

            String token = HnAccountManagerBuilder.getInstance(mContext).getAuthToken(mContext, mAccountName,
                    HnAccountConstants.HONOR_CLOUND_AUTHTOKEN_TYPE);
            if (TextUtils.isEmpty(token)) {
                LogX.i(TAG, "auth token is null. mTransID:" + mTransID, true);
                HiAnalyticsUtil
                        .getInstance()
                        .report(
                                907114505,
                                3902,
                                "auth token is null",
                                mAppPackageName, mTransID);

                buildResult(false);
                return;
            }
            // Without needAuth, the locally stored token is accepted without asking the server.
            if (needAuth) {
                checkSTValid(token, mAppPackageName);
            } else {
                buildResult(true);
            }
        } else {
            handleResult(0, new Bundle(), null);
        }
    }

    /**
     * Sends the service-token request with the global site id. TgcRequestCallback receives the
     * outcome, and from there buildResult sends the reply. The device string here always joins
     * both package names, unlike the constructor.
     */
    private void checkSTValid(String token, String appPackageName) {
        LogX.i(TAG, "checkSTValid start. mTransID:" + mTransID, true);
        if (!TextUtils.isEmpty(token)) {
            int siteID = BaseUtil.getGlobalSiteId(mContext);
            HttpRequest request = new ServiceTokenAuthRequest(mTransID,
                    mContext, null, token, siteID, null);
            request.setReqSceneMsg("AIDLLogin called stauth."
                    + "PackageName: " + mAppPackageName);
            String deviceInfo = mContext.getPackageName()
                    + "," + mAppPackageName;
            request.setPackageName(deviceInfo);
            mRequestEnterTime = System.currentTimeMillis();
            RequestAgent.get(mContext).addTask(
                    new RequestTask.Builder(mContext, request,
                            new TgcRequestCallback(mContext)).build());
        } else {
            LogX.e(TAG, "token is null mTransID:" + mTransID, true);
            buildResult(false);
        }
    }

    /**
     * onSuccess and most failures both end in a success reply. Only error codes 70002015 and
     * 70002016 make the token count as invalid; in that case the failure bundle is forwarded to
     * the caller.
     */
    class TgcRequestCallback extends RequestCallback {
        public TgcRequestCallback(Context context) {
            super(context);
        }

        @Override
        public void onSuccess(Bundle bundle) {
            LogX.i(TAG, "onSuccess. mTransID:" + mTransID, true);
            buildResult(true);
        }

        @Override
        public void onFail(Bundle bundle) {
            LogX.e(TAG, "service token checked failed. mTransID:" + mTransID, true);
            mRequestExitTime = System.currentTimeMillis();
            if (bundle != null) {
                ErrorStatus errorStatus = (ErrorStatus) bundle
                        .getParcelable("requestError");
                mExitTime = System.currentTimeMillis();
                if (errorStatus != null
                        && (70002015 == errorStatus.getErrorCode() || 70002016 == errorStatus
                        .getErrorCode())) {
                    PingTask.getInstance().addPingReport(
                            907114505,
                            1004,
                            REQUEST_NAME
                                    + ",TransID:" + mTransID
                                    + ",duration:" + (mRequestExitTime - mRequestEnterTime)
                                    + ",serverUrl:stAuth,needAuth:" + needAuth
                                    + ",error:" + errorStatus.getErrorCode()
                                    + ",errorReason:" + errorStatus.getErrorReason(),
                            mAppPackageName);
                    mBundle = bundle;
                    buildResult(false);
                } else {
                    if (errorStatus != null) {
                        HiAnalyticsUtil
                                .getInstance()
                                .report(
                                        907114505,
                                        1005,
                                        REQUEST_NAME
                                                + ",duration:" + (mRequestExitTime - mRequestEnterTime)
                                                + ",serverUrl:stAuth,needAuth:" + needAuth
                                                + ",error:" + errorStatus.getErrorCode(),
                                        mAppPackageName, mTransID);
                    }
                    buildResult(true);
                }
            }
        }
    }

    /**
     * With true, it exports the account for mAccountName and tags the token type with the caller's
     * package. The cookie is cleared and the token status and service country are added before the
     * bundle is returned as code -1. A missing account gives code 0. With false, it sends code 2
     * with mBundle and the "stAuth" server tag.
     */
    public void buildResult(boolean result) {

        if (result) {
            HnAccount hwAccount = HnAccountManagerBuilder.getInstance(mContext)
                    .getHnAccount(mContext, mAccountName, mAppPackageName);

            if (hwAccount != null) {
                hwAccount.setTokenType(mAppPackageName);
                hwAccount.setCookie("");
                Bundle accountinfo = hwAccount.getBundleFromAccountCanExport();

                // A login user name equal to the account name is blanked in the exported bundle.
                if (accountinfo.getString("loginUserName")
                        .equals(accountinfo.getString("accountName"))) {
                    accountinfo.putString("loginUserName", "");
                }

                String status = HnAccountManagerBuilder.getInstance(mContext).getSTValidStatus(mContext, hwAccount.getAccountName());

                accountinfo.putString("STValidStatus", status);

                String countryCode = HnAccountManagerBuilder.getInstance(mContext).
                        getServiceCountryCode(mContext, hwAccount.getAccountName());

                accountinfo.putString("serviceCountryCode", countryCode);

                LogX.i(TAG, "service isEmpty = " + TextUtils.isEmpty(countryCode), true);

                CoreBaseUtil.saveLoginClientToFile(mAppPackageName, mContext);

                // Status "0" also triggers the auth broadcast before the reply.
                if ("0".equals(status)) {
                    LogX.i(TAG, "AIDL sendAuthBroadcast mTransID:" + mTransID, true);
                    BroadcastUtil.sendAuthBroadcast(mContext);
                }
                // The caller is answered before the user-info sync starts.
                handleResult(-1, accountinfo, null);
                new SyscUserInfo(mContext).startCheck();
            } else {
                handleResult(0, null, null);
                HiAnalyticsUtil
                        .getInstance()
                        .report(
                                907114502,
                                4005,
                                REQUEST_NAME
                                        + ", account is null.",
                                mAppPackageName, mTransID);
            }

        } else {
            handleResult(2, mBundle, "stAuth");
            HiAnalyticsUtil
                    .getInstance()
                    .report(
                            907114502,
                            4004,
                            REQUEST_NAME
                                    + ", serviceToken invalid.",
                            mAppPackageName, mTransID);
        }
    }

    /**
     * The op log is written before the callback, and every callback exception is swallowed. Code
     * -1 gives a success report with the duration. Any other code picks a failure report by what
     * the bundle holds. Example: an empty token gives code 2, a null bundle and "stAuth", which
     * produces "serverUrl:stAuth,retCode:2,...".
     */
    public void handleResult(int retCode, Bundle bundle, String serverUrl) {
        LogX.i(TAG, "callback:retCode=" + retCode, true);
        try {
            signInOpLogTool.reportSignInOpLog(mContext, String.valueOf(retCode), BaseUtil.getTimeString());
            if (mCallback != null) {
                mCallback.loginResult(retCode, bundle);
            }
        } catch (RemoteException e) {
            LogX.e(TAG, "callback RemoteException mTransID:" + mTransID, true);
        } catch (IllegalArgumentException e) {
            LogX.e(TAG, "IllegalArgumentException mTransID:" + mTransID, true);
        } catch (Exception e) {
            LogX.e(TAG, "Exception:" + e.getMessage() + " mTransID:" + mTransID, true);
        }

          // Overwrites the exit time set in onFail, so the reported duration runs up to the
          // callback.
          mExitTime = System.currentTimeMillis();
          if (retCode != -1) {
              if (bundle == null) {
                  LogX.e(TAG, "bundle is null. mTransID:" + mTransID, true);
                  outExceptionNoBundleReport(retCode, serverUrl);
              } else {
                  ErrorStatus error = bundle
                          .getParcelable("requestError");
                  if (error != null) {
                      outExceptionErrorReport(
                              serverUrl, error);
                  } else {
                      LogX.e(TAG, "error is null. mTransID:" + mTransID, true);
                      outExceptionReport(serverUrl);
                  }
              }
          } else {
              HiAnalyticsUtil
                      .getInstance()
                      .report(
                              907114502,
                              0,
                              REQUEST_NAME
                                      + ",duration:" + (mExitTime
                                                              - mEnterTime)
                                      + ",needAuth:" + needAuth,
                              mAppPackageName, mTransID);
          }
      }

      /**
       * Failure report used when the bundle has no requestError; it adds the server tag only when
       * one is given.
       */
      private void outExceptionReport(String serverUrl) {
          if (serverUrl != null) {
              HiAnalyticsUtil
                      .getInstance()
                      .report(
                              907114502,
                              -1,
                              REQUEST_NAME
                                      + ",serverUrl:" + serverUrl
                                      + ",duration:" + (mExitTime
                                                              - mEnterTime)
                                      + ",needAuth:" + needAuth,
                              mAppPackageName, mTransID);
          } else {
              HiAnalyticsUtil
                      .getInstance()
                      .report(
                              907114502,
                              -1,
                              REQUEST_NAME
                                      + ",duration:" + (mExitTime
                                                              - mEnterTime)
                                      + ",needAuth:" + needAuth,
                              mAppPackageName, mTransID);
          }
      }

      /**
       * Failure report that carries the server error code from the bundle's requestError.
       */
      private void outExceptionErrorReport(String serverUrl,
              ErrorStatus error) {
          if (serverUrl != null) {
              HiAnalyticsUtil
                      .getInstance()
                      .report(
                              907114502,
                              -1,
                              REQUEST_NAME
                                      + ",serverUrl:" + serverUrl
                                      + ",errCode:" + error.getErrorCode()
                                      + ",duration:" + (mExitTime
                                                              - mEnterTime)
                                      + ",needAuth:" + needAuth,
                              mAppPackageName, mTransID);
          } else {
              HiAnalyticsUtil
                      .getInstance()
                      .report(
                              907114502,
                              -1,
                              REQUEST_NAME
                                      + ",errCode:" + error.getErrorCode()
                                      + ",duration:" + (mExitTime
                                                              - mEnterTime)
                                      + ",needAuth:" + needAuth,
                              mAppPackageName, mTransID);
          }
      }

      /**
       * Failure report for a null bundle, which records the result code itself because there is no
       * error to read.
       */
      private void outExceptionNoBundleReport(int retCode, String serverUrl) {
          if (serverUrl != null) {
              HiAnalyticsUtil
                      .getInstance()
                      .report(
                              907114502,
                              -1,
                              REQUEST_NAME
                                      + ",serverUrl:" + serverUrl
                                      + ",retCode:" + retCode
                                      + ",duration:" + (mExitTime
                                                      - mEnterTime)
                                      + ",needAuth:" + needAuth,
                              mAppPackageName, mTransID);
          } else {
          HiAnalyticsUtil
                  .getInstance()
                  .report(
                          907114502,
                          -1,
                          REQUEST_NAME
                                  + ",retCode:" + retCode
                                  + ",duration:" + (mExitTime - mEnterTime)
                                  + ",needAuth:" + needAuth,
                          mAppPackageName, mTransID);
         }
      }
    }
