/*
 * Runs the account center screen. It loads the signed-in account's user, account, device and
 * family data through use cases, keeps that data in public fields, and sends results to the screen
 * through the CenterActionListener view. init() resets the four request-status slots and builds
 * the chain of start-up tasks in taskMachine. Many result handlers below call taskMachine.finish()
 * when their dialog or screen flow ends, while pause() and onExit() stop the chain. Head picture
 * and magic avatar updates download, upload and move local image files, and do file work and view
 * updates through separate ThreadSwitchUtil.with calls. Activity results arrive through
 * onActivityResult and the on…Result methods, which set isUserInfoChanged and lastRequestCode;
 * resume() reads these to choose a local or a remote refresh.
 */
package com.hihonor.hnid20.AccountCenter;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.BaseBundle;
import android.os.Bundle;
import android.text.TextUtils;

import com.ixdario.fido.asmapi.AccountAvatarUtil;
import com.ixdario.fido.asmapi.AccountIntentFactory;
import com.ixdario.fido.asmapi.AccountIntents;
import com.ixdario.fido.asmapi.AccountOperationCallback;
import com.ixdario.fido.asmapi.AccountView2;
import com.ixdario.fido.asmapi.BitmapCache3;
import com.ixdario.fido.asmapi.CheckAccountInfoTask;
import com.ixdario.fido.asmapi.CheckAccountView;
import com.ixdario.fido.asmapi.CheckSTTask;
import com.ixdario.fido.asmapi.CheckUpdateTask;
import com.ixdario.fido.asmapi.ControllableTask;
import com.ixdario.fido.asmapi.FileUploadUseCase;
import com.ixdario.fido.asmapi.FinalViewTask;
import com.ixdario.fido.asmapi.FindDeviceUtil;
import com.ixdario.fido.asmapi.FingerAuthHelper;
import com.ixdario.fido.asmapi.GetUserInfoTask;
import com.ixdario.fido.asmapi.HeadPicUtil;
import com.ixdario.fido.asmapi.HeadPictureManager;
import com.ixdario.fido.asmapi.InnerBizRepository;
import com.ixdario.fido.asmapi.IntentFactory;
import com.ixdario.fido.asmapi.NotifyLockPatternTask;
import com.ixdario.fido.asmapi.NumberUtil;
import com.ixdario.fido.asmapi.OpenChildModeDialogTask;
import com.ixdario.fido.asmapi.PresenterCheckTask;
import com.ixdario.fido.asmapi.RealNameHelper2;
import com.ixdario.fido.asmapi.RefreshTask;
import com.ixdario.fido.asmapi.SetTwoFactorAuthUseCase;
import com.ixdario.fido.asmapi.Sha256Utils;
import com.ixdario.fido.asmapi.CallbackDefaults;
import com.ixdario.fido.asmapi.CenterActionListener;
import com.ixdario.fido.asmapi.UserAccountHandler;
import com.ixdario.fido.asmapi.ViewCheckTask;
import com.hihonor.hnid.R;
import com.hihonor.hnid.SettingRedTipManager;
import com.hihonor.hnid.common.account.FamilyGroupInfo;
import com.hihonor.hnid.common.account.HnAccount;
import com.hihonor.hnid.common.account.UserAccountInfo;
import com.hihonor.hnid.common.account.UserInfo;
import com.hihonor.hnid.common.account.UserLoginInfo;
import com.hihonor.hnid.common.constant.HnAccountConstants;
import com.hihonor.hnid.common.context.ApplicationContext;
import com.hihonor.hnid.common.datasource.LocalRepository;
import com.hihonor.hnid.common.datatype.DeviceInfo;
import com.hihonor.hnid.common.memcache.HnIDMemCache;
import com.hihonor.hnid.common.memcache.SiteCountryDataManager;
import com.hihonor.hnid.common.sp.UserInfoVersionSharedPreferences;
import com.hihonor.hnid.common.threadpool.core.CoreThreadPool;
import com.hihonor.hnid.common.ui.common.AuthBySign;
import com.hihonor.hnid.common.ui.common.AuthListener;
import com.hihonor.hnid.common.usecase.CheckScreenLockOn;
import com.hihonor.hnid.common.usecase.CheckServiceTokenCase;
import com.hihonor.hnid.common.usecase.UseCase;
import com.hihonor.hnid.common.usecase.UseCaseHandler;
import com.hihonor.hnid.common.usecase.UseCaseThreadPoolScheduler;
import com.hihonor.hnid.common.util.AnaHelper;
import com.hihonor.hnid.common.util.BaseUtil;
import com.hihonor.hnid.common.util.BitmapDecodeUtil;
import com.hihonor.hnid.common.util.BroadcastUtil;
import com.hihonor.hnid.common.util.CollectionUtil;
import com.hihonor.hnid.common.util.FileUtil;
import com.hihonor.hnid.common.util.HiAnalyticsUtil;
import com.hihonor.hnid.common.util.IpCountryUtil;
import com.hihonor.hnid.common.util.MagicUtil;
import com.hihonor.hnid.common.util.PropertyUtils;
import com.hihonor.hnid.common.util.SimChangeUtil;
import com.hihonor.hnid.common.util.TerminalInfo;
import com.hihonor.hnid.common.util.ThreadSwitchUtil;
import com.hihonor.hnid.common.util.log.LogX;
import com.hihonor.hnid.common.vermanager.Features;
import com.hihonor.hnid.core.helper.handler.ErrorStatus;
import com.hihonor.hnid.simchange.utils.SimNotificationUtil;
import com.hihonor.hnid.ui.common.login.LoginByNoSTContract;
import com.hihonor.hnid20.mydevicemanager.homepage.MyDeviceInfo;
import com.hihonor.hnid20.unifyexport.UnifyExportActivity;
import com.hihonor.hnid20.usecase.DownloadPhotoCase;
import com.hihonor.hnid20.usecase.GetActivateEMailURLUseCase;
import com.hihonor.hnid20.usecase.GetAuthCodeSendListUseCase;
import com.hihonor.hnid20.usecase.GetUserInfo;
import com.hihonor.hnid20.usecase.ModifyDevice;
import com.hihonor.hnid20.usecase.PhotoDownloadTask;
import com.hihonor.hnid20.usecase.PhotoDownloaderMachine;
import com.hihonor.hnid20.usecase.accountcenter.BackgroundInCenter;
import com.hihonor.hnid20.usecase.accountcenter.CheckAccountInfoCase;
import com.hihonor.hnid20.usecase.accountsteps.AccountStepsData;
import com.hihonor.hnid20.util.FidoFingerprintUtil;
import com.hihonor.hnid20.util.MagicAvatarUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicIntegerArray;

/**
 * AccountCenterPresenter
 */
public class CenterPresenter extends AccountOperationCallback implements CheckAccountView {
	/**
	 * Package name used twice in updateMemberCenter: once as the app whose install and signature
	 * control the member entry, and once as the caller package for which that entry is hidden.
	 */
	protected static final String HNID_CHECK_AL_SIGN_FOR_PHONESERVICE = "com.hihonor.phoneservice";
	private static final String TAG = "CenterPresenter";
	/**
	 * Memory-cache key for the last device alias that modifyDeviceAlias sent. An empty value makes
	 * the next construction send the alias again.
	 */
	private static final String CACHED_DEVICE_ALIAS = "cached_device_alias";
	private static final String LIST_ACCOUNT = "LIST_INDEX_ACCOUNT";

	/**
	 * Slot indexes into requestStatusArray. In this class only the USER_INFO slot is ever set to 1
	 * (loaded) or 2 (failed); init and requestUserInfo reset slots to 0.
	 */
	public final Integer USER_INFO_STATUS_INDEX = 0;
	public final Integer DEVICE_STATUS_INDEX = 1;
	public final Integer FAMILY_STATUS_INDEX = 2;
	public final Integer CARD_STATUS_INDEX = 3;

	public CenterActionListener view;
	public LoginByNoSTContract.View contractView;
	/**
	 * Key passed to view.showFieldError with 0 before a request that shows progress, and with 8
	 * when that request ends.
	 */
	public String listIndexKey = LIST_ACCOUNT;
	/**
	 * Bundle from the login flow. setLoginBundle replaces it, and startUpdateAgreement merges
	 * extras into it before it opens the agreement screen.
	 */
	public Bundle loginBundle = new Bundle();

	/**
	 * Replaced as a whole by onGetUserInfoSuccess. showBindNewPhoneDialog, navigateToThirdAccount
	 * and checkAccountSim stop early when it is empty.
	 */
	public ArrayList<UserAccountInfo> accountInfoList = new ArrayList<>();
	public ArrayList<UserAccountInfo> uneffectiveAccountList = new ArrayList<>();

	public String emailAddress;
	/**
	 * Set only from a device-list screen result, so it stays null until that result arrives.
	 * checkAllCardRequestFinished and onSharedDeviceClick pass it to the view.
	 */
	public ArrayList<MyDeviceInfo> myDeviceInfoList;

	public UserInfo userInfo;
	public UserLoginInfo userLoginInfo = new UserLoginInfo();
	public FamilyGroupInfo familyGroupInfo = new FamilyGroupInfo();

	public boolean isLoginRequired = false;
	public boolean isTrustedCaller = false;
	public boolean isLocalMode = false;
	/**
	 * When true, resume() calls refreshUserInfo(false), which is a remote fetch with progress.
	 * onGetUserInfoSuccess for remote loads and onUserInfoLoadFinished clear it again.
	 */
	public boolean isUserInfoChanged = false;

	/**
	 * Stored by showVerifyDialog. onActivityResult reads it so that a cancelled password check
	 * finishes the task only when the network was reported as unavailable.
	 */
	public boolean networkAvailable;
	public boolean isDeviceListLoaded = false;

	/**
	 * Load state of each card, indexed by the *_STATUS_INDEX fields: 0 pending, 1 loaded, 2
	 * failed. checkFamilyShareStatus treats 0 in the user info slot as not loaded yet.
	 */
	public AtomicIntegerArray requestStatusArray = new AtomicIntegerArray(4);
	/**
	 * Stops the scan screen from launching twice. A launch clears it; resume() sets it again, and
	 * so does a launch that throws.
	 */
	public boolean canScan = true;
	public ArrayList<DeviceInfo> deviceInfoList = new ArrayList<>();

	/**
	 * Set by showBindNewPhoneDialog. onNewAccountTypeResult and onBackAndFinish turn it into a
	 * single setTwoFactorAuth("6") call and then clear it.
	 */
	public boolean needBindNewPhone = false;
	/**
	 * Icon value that resume() applies again. checkNetworkAvailable sets it to -1 when there is no
	 * network, which is also its starting value.
	 */
	public int noNetworkState = -1;

	/**
	 * Created in initTaskManager. When it exists, onGetUserInfoSuccess passes the fresh accounts
	 * and user to it.
	 */
	public CheckAccountInfoTask accountTask;
	/**
	 * Transaction id created once in the constructor. Analytics reports and the emergency contact
	 * intent reuse it.
	 */
	public String transId = "";
	public String callerPackage = "";
	/**
	 * Created in initTaskManager. releaseTasks cancels it and refreshSessionTask finishes it.
	 */
	public NotifyLockPatternTask sessionTask;
	public CoreThreadPool threadPool = CoreThreadPool.getInstance();
	public Context context;
	/**
	 * Chain of start-up tasks built by initTaskManager. Result handlers call finish() when their
	 * flow ends and pause() when the center stops; releaseTasks calls recycle().
	 */
	public ControllableTask taskMachine;
	public UseCaseHandler useCaseHandler;
	/**
	 * Created in initTaskManager. setLoginBundle calls proceed() on it, so setLoginBundle needs
	 * initTaskManager to have run first.
	 */
	public RefreshTask refreshTask;
	public UserAccountHandler accountCallback;
	public boolean isLoggedOut = false;
	public Bundle extraBundle = new Bundle();

	/**
	 * Request code for the agreement screen. It is 8230 by default; setUpdateAgreementExtras
	 * switches it to 315, which makes startUpdateAgreementFlow send extraBundle instead of
	 * loginBundle.
	 */
	public int agreementRequestCode = 8230;
	/**
	 * -1 when no activity result has arrived since the last resume().
	 */
	public int lastRequestCode = -1;
	/**
	 * Holds the bind intent, launched later under pendingRequestCode, while the password check
	 * (request 2007) is running. It is null otherwise.
	 */
	public Intent pendingIntent = null;
	/**
	 * Request code that pendingIntent is started under once the password check succeeds.
	 */
	public int pendingRequestCode = -1;

	/**
	 * Connects the activity as view, contract view and context, then syncs the device alias.
	 * useCaseHandler must be assigned before modifyDeviceAlias, because that method runs a use
	 * case on it; hnAccount comes from the superclass constructor. A null info leaves userInfo
	 * null until init() or a user info load fills it.
	 */
	public CenterPresenter(HnAccount hwAccount, CenterActivity activity, UserInfo info, FamilyGroupInfo groupInfo,
		UseCaseHandler handler, ControllableTask task, boolean isTrusted, boolean isLocal, String caller,
		UserAccountHandler accountHandler) {
		super(hwAccount);
		view = activity;
		contractView = activity;
		context = activity;
		useCaseHandler = handler;
		accountCallback = accountHandler;
		setFamilyGroupInfo(groupInfo);
		taskMachine = task;
		isTrustedCaller = isTrusted;
		isLocalMode = isLocal;
		callerPackage = caller;
		transId = BaseUtil.createNewTransID(ApplicationContext.getInstance().getContext());

		if (info != null) {
			userInfo = info;
		}

		modifyDeviceAlias();

		// Fingerprint support is checked and the check-device receiver registered here, at
		// construction. onLogoutResult unregisters that receiver.
		FidoFingerprintUtil.checkSupport(ApplicationContext.getInstance().getContext(), null);
		FidoFingerprintUtil.initCheckDeviceBroadcastReceiver();
	}

	@Override
	public boolean isEmergencyContactNeeded() {
		boolean isCNVersion = SettingRedTipManager.getInstance().shouldShowEmergencyContactBadge();
		boolean hasShown = LocalRepository.getInstance(ApplicationContext.getInstance().getContext())
			.getShownEmergencyContact() > 0;
		// True only when the badge setting asks for the prompt and the local shown-counter is not
		// above 0. Example: badge wanted with counter 0 gives true; once the counter reaches 1 the
		// result is false.
		return !hasShown && isCNVersion;
	}

	public final void refreshFindDeviceEntry() {
		checkFindDeviceEntry();
	}

	/**
	 * 下拉刷新上来数据
	 *
	 * @param state int
	 */
	@Override
	public void updateRefreshState(int state) {
		view.showErrorCode(state);
		LogX.i("CenterActivity", "state=" + state, true);
	}

	public final void refreshViewState() {
		view.showNetworkError();
	}

	/**
	 * Returns -1 when there is no family group info, but 0 when the count text is null or empty.
	 * Any other text goes through Integer.parseInt, which throws NumberFormatException if the text
	 * is not a whole number.
	 */
	public int getGroupInviteCount() {
		if (familyGroupInfo == null) {
			return -1;
		}
		String count = familyGroupInfo.getGroupInviteCount();
		if (count == null || TextUtils.isEmpty(count)) {
			return 0;
		} else {
			return Integer.parseInt(count);
		}
	}

	/**
	 * Requests an email activation link for emailAddress, which onEmailChange keeps current. Both
	 * outcomes dismiss the progress dialog first.
	 */
	public void sendGetActivateEMailURLRequest() {
		LogX.i(TAG, "enter sendGetActivateEMailURLRequest", true);
		useCaseHandler.execute(new GetActivateEMailURLUseCase(),
			new GetActivateEMailURLUseCase.RequestValues(emailAddress), new UseCase.UseCaseCallback() {
				@Override
				public void onError(Bundle bundle) {
					LogX.i(TAG, "sendGetActivateEMailURLRequest failed", true);
					view.dismissProgressDialog();
					boolean isRequestSuccess = bundle.getBoolean("isRequestSuccess", false);
					LogX.i(TAG, "sendGetActivateEMailURLRequest isRequestSuccess  " + isRequestSuccess, true);
					// If the request reached the server and returned one of the three listed
					// codes, the verify-email screen still opens. Any other server error shows the
					// failed-request dialog, with isRequestSuccess rewritten to false before the
					// dialog reads the bundle.
					if (isRequestSuccess) {
						ErrorStatus errorStatus = bundle.getParcelable("requestError");
						if (errorStatus != null && (70001104 == errorStatus.getErrorCode()
							|| 70001102 == errorStatus.getErrorCode() || 70002018 == errorStatus.getErrorCode())) {
							view.startVerifyEmailActivity(emailAddress);
							return;
						}
						bundle.putBoolean("isRequestSuccess", false);
						view.showRequestFailedDialog(bundle);
						return;
					}
					view.showRequestFailedDialog(bundle);
				}

				@Override
				public void onProcess(Bundle values) {
					// Sends progress bundles through the shared default dispatcher. Every
					// UseCaseCallback in this class handles onProcess the same way.
					CallbackDefaults.dispatchResult(this, values);
				}

				@Override
				public void onSuccess(Bundle values) {
					LogX.i(TAG, "sendGetActivateEMailURLRequest success", true);
					view.dismissProgressDialog();
					view.startVerifyEmailActivity(emailAddress);
				}
			});
	}

	@Override
	public void needGetGroupNotify() {
		LogX.i(TAG, "needGetGroupNotify", true);
	}

	/**
	 * Unlike getGroupInviteCount, missing family info gives 0 here rather than -1.
	 */
	public int getGroupMemberCount() {
		if (familyGroupInfo == null) {
			return 0;
		}
		String countText = familyGroupInfo.getGroupMemberCount();
		if (countText == null || TextUtils.isEmpty(countText)) {
			return 0;
		} else {
			return Integer.parseInt(countText);
		}
	}

	/**
	 * Called from the constructor and from onGetUserInfoSuccess.
	 */
	public final synchronized void setFamilyGroupInfo(FamilyGroupInfo groupInfo) {
		familyGroupInfo = groupInfo;
	}

	@Override
	public void showBindNewPhoneDialog(boolean isBind) {
		LogX.i(TAG, "showBindNewPhoneDialog", true);
		// With no user info or no accounts there is nothing to list, so the current task is
		// finished at once and needBindNewPhone is left unchanged.
		if (userInfo == null || accountInfoList == null || accountInfoList.isEmpty()) {
			taskMachine.finish();
			return;
		}

		needBindNewPhone = isBind;
		view.showAccountsAt(accountInfoList, userInfo.getAccountProtectStatus());
	}

	/**
	 * Returns the user's family group flag, or "-1" when user info is missing or its flag is
	 * empty.
	 */
	public String getFamilyGroupFlag() {
		if (userInfo != null) {
			String flag = userInfo.getFamilyGroupFlag();
			if (!TextUtils.isEmpty(flag)) {
				return flag;
			}
		}
		LogX.i(TAG, "FamilyShare GroupFlag--->-1", true);
		return "-1";
	}

	@Override
	public boolean needRealNameAuth() {
		if (hnAccount == null) {
			LogX.e(TAG, "account is null", true);
			return false;
		}
		// True only for a Chinese-site account that is not real-name verified and whose prompt
		// counter is not above 0. Without an account the result is false.
		boolean isChineseSiteVersion = PropertyUtils.isChineseSite(hnAccount.getSiteIdByAccount());
		boolean isRealName = hnAccount.getIsRealName();
		boolean isShownRealNameAuth = LocalRepository.getInstance(ApplicationContext.getInstance().getContext())
			.getShownRealNameAuthentication() > 0;
		return !isShownRealNameAuth && isChineseSiteVersion && !isRealName;
	}

	public void setLoginRequired(boolean need) {
		isLoginRequired = need;
	}

	@Override
	public void setTwoFactorAuth(String acctType) {
		// Continues for any account type on a non-Chinese site, but on a Chinese site only for
		// type "6". Example: a Chinese site with "5" returns here, while a non-Chinese site with
		// "5" sends the request.
		boolean isNotChina = !PropertyUtils.isChineseSite(hnAccount.getSiteIdByAccount());
		if (!isNotChina && !"6".equals(acctType)) {
			return;
		}
		// The steps data carries the account list, account name, type, session id and the
		// screen-lock state. It is marked as agreed before it is sent.
		AccountStepsData data =
			buildAccountSteps(accountInfoList, hnAccount.getAccountName(),
				acctType);
		data.setAgreed(true);
		useCaseHandler.execute(new SetTwoFactorAuthUseCase(), data, new UseCase.UseCaseCallback() {
			@Override
			public void onError(Bundle values) {
			}

			@Override
			public void onProcess(Bundle values) {
				CallbackDefaults.dispatchResult(this, values);
			}

			@Override
			public void onSuccess(Bundle values) {
				// Only a successful call marks account protection as clicked; errors are ignored.
				SettingRedTipManager.getInstance().setAccountProtectClicked(1);
			}
		});
	}

	public String getGroupUserId() {
		if (familyGroupInfo == null) {
			return null;
		}
		return familyGroupInfo.getGroupUserID();
	}

	public void setUserInfoChanged(boolean isUserInfoChanged) {
		this.isUserInfoChanged = isUserInfoChanged;
	}

	@Override
	public void startUpdateAgreementFlow() {
		// 315 means setUpdateAgreementExtras has prepared extraBundle. That path skips the
		// guardian checks below.
		int requestCode = agreementRequestCode;
		if (requestCode == 315) {
			contractView.startUpdateAgreementActivity(false, extraBundle, requestCode);
			return;
		}

		// Age group "2" with complete guardian id, name and anonymous name saves state for the
		// guardian path instead of opening the agreement screen. If any guardian field is missing,
		// the plain launch is used.
		if (userInfo != null && "2".equals(userInfo.getAgeGroupFlag())) {
			String groupUserId = userInfo.getGuardianUserID();
			String groupAccountName = userInfo.getGuardianAccount();
			String groupAccountAnonymous = userInfo.getGuardianAcctAnonymous();
			if (!TextUtils.isEmpty(groupUserId) && !TextUtils.isEmpty(groupAccountName) && !TextUtils.isEmpty(
				groupAccountAnonymous) && loginBundle != null) {
				boolean isNoEmailAndPhone = loginBundle.getBoolean("IS_FISRT_LOGIN_BY_PHONE", false);
				view.saveState(loginBundle, groupUserId, groupAccountName, groupAccountAnonymous,
					isNoEmailAndPhone, false);
				return;
			}
			contractView.startUpdateAgreementActivity(false, loginBundle, agreementRequestCode);
		} else {
			contractView.startUpdateAgreementActivity(false, loginBundle, agreementRequestCode);
		}
	}

	/**
	 * 监听服务令牌的返回结果
	 */
	@Override
	public void onServiceTokenCheckFailed(boolean isNetworkException, Bundle values) {
		LogX.i(TAG, "check service token failed" + " hasNetWork:" + isNetworkException, true);
		// Network failures show the failed-request dialog. Other failures restore the dialog state
		// from values.
		if (isNetworkException) {
			view.showRequestFailedDialog(values);
		} else {
			view.restoreDialogState(values);
		}
	}

	/**
	 * An unactivated account list closes the center. Otherwise the risk check runs with the user's
	 * protection status.
	 */
	public final void handleUnActiveAccount(UserInfo userInfoData, ArrayList<UserAccountInfo> list, String bindInfo) {
		if (UserAccountInfo.isUnActiveAccount(list)) {
			LogX.i(TAG, "isUnActiveAccount", true);
			view.onExit();
		} else {
			checkAccountSimOrAuth(userInfoData.getAccountProtectStatus(), bindInfo, list);
		}
	}

	public final void checkAccountSimOrAuth(int protectStatus, String bindInfo, ArrayList<UserAccountInfo> list) {
		LogX.i(TAG, "getAuthCodeSendList", true);
		if (hnAccount == null) {
			LogX.i(TAG, "not login", true);
			return;
		}
		// The request type comes from getAccountTypeCode; for example, bindInfo "2" with an
		// existing type-2 account gives 7. The request runs on a new UseCaseHandler over the
		// shared thread-pool scheduler, not on useCaseHandler.
		int accountTypeCode = getAccountTypeCode(bindInfo, list);
		view.showProgressDialog();
		new UseCaseHandler(UseCaseThreadPoolScheduler.getInstance())
			.execute(new GetAuthCodeSendListUseCase(),
				new GetAuthCodeSendListUseCase.RequestValues(hnAccount.getUserIdByAccount(),
					hnAccount.getAccountType(), hnAccount.getAccountName(), String.valueOf(accountTypeCode), true),
				new UseCase.UseCaseCallback() {
					@Override
					public void onError(Bundle bundle) {
						LogX.i(TAG, "getAuthCodeSendList error", true);
						view.dismissProgressDialog();
					}

					@Override
					public void onProcess(Bundle values) {
						CallbackDefaults.dispatchResult(this, values);
					}

					@Override
					public void onSuccess(Bundle bundle) {
						// A null bundle returns here. Otherwise the view, cast to CenterActivity,
						// handles the result together with the protection status, bind info, list
						// and request type.
						LogX.i(TAG, "getAuthCodeSendList success", true);
						if (bundle == null) {
							LogX.i(TAG, "bundle == null", true);
							return;
						}
						((CenterActivity) view).handleCheckRiskSuccess(protectStatus, bindInfo, list, bundle,
							accountTypeCode);
					}
				});
	}

	/**
	 * Only the no-network case is handled. When a network is available, noNetworkState keeps its
	 * current value.
	 */
	public final void checkNetworkAvailable() {
		if (!BaseUtil.networkIsAvaiable(ApplicationContext.getInstance().getContext())) {
			LogX.i(TAG, "no network", true);
			noNetworkState = -1;
			view.setIconRes(-1);
		}
	}

	/**
	 * Packs the cached data under the same six keys that requestUserInfo reads from the use case
	 * result, then passes the bundle to the view's restoreInstanceState.
	 */
	public void passUserInfoBundle() {
		Bundle extras = new Bundle();
		extras.putParcelable("userInfo", userInfo);
		extras.putParcelableArrayList("accountsInfo", accountInfoList);
		extras.putParcelable("userLoginInfo", userLoginInfo);
		extras.putParcelable("familyGroupInfo", familyGroupInfo);
		extras.putParcelableArrayList("devicesInfo", deviceInfoList);
		extras.putParcelableArrayList("uneffectiveAcctInfo", uneffectiveAccountList);
		view.restoreInstanceState(extras);
		LogX.i(TAG, "mUserAccountInfoList size = "
			+ (accountInfoList != null ? accountInfoList.size() : 0), true);
	}

	@Override
	public void onEmailChange(String email) {
		emailAddress = email;
		view.reloadData();
	}

	/**
	 * Maps an account type, and whether the list already holds an account of that type, to an
	 * auth-code request type. With an existing account: "6" gives 13, "5" gives 14, "2" gives 7,
	 * "1" gives 8. Without one: "6" gives 9, "5" gives 10, "2" gives 1, "1" gives 2. Any other
	 * type gives 9 in both cases.
	 */
	public final int getAccountTypeCode(String frontType, ArrayList<UserAccountInfo> accountList) {
		UserAccountInfo emailInfo = UserAccountInfo.getAccountByType(accountList, frontType);
		if (emailInfo != null) {
			if ("6".equals(frontType)) {
				return 13;
			} else if ("5".equals(frontType)) {
				return 14;
			} else if ("2".equals(frontType)) {
				return 7;
			} else if ("1".equals(frontType)) {
				return 8;
			}
			return 9;
		} else if ("6".equals(frontType)) {
			return 9;
		} else if ("5".equals(frontType)) {
			return 10;
		} else if ("2".equals(frontType)) {
			return 1;
		} else if ("1".equals(frontType)) {
			return 2;
		} else {
			return 9;
		}
	}

	public final void reloadMainView() {
		view.resetForm();
	}

	@Override
	public void setLoginBundle(Bundle outBundle) {
		// Replaces the bundle rather than merging it, then lets refreshTask continue. refreshTask
		// is null until initTaskManager has run.
		loginBundle = outBundle;
		refreshTask.proceed();
	}

	/**
	 * An emailType that starts with "1" needs a password check first. The verify screen opens with
	 * request code 2007, and the bind intent is parked in pendingIntent. onActivityResult later
	 * launches that intent with currentRequestCode.
	 */
	public final void startPasswordVerifyActivity(String emailType, int callerNumber, String emailRiskFlag,
		boolean isMobileDevice, int currentRequestCode, ArrayList<UserAccountInfo> list) {
		if (!TextUtils.isEmpty(emailType) && emailType.startsWith("1")) {
			Intent currentIntent = IntentFactory.createPasswordVerifyIntent();
			view.startActivityInView(2007, currentIntent);
			pendingIntent = AccountIntents.createBindAccountIntent(callerNumber, "6",
				emailRiskFlag, isMobileDevice, accountInfoList, list);
			pendingIntent.putExtra("from_account_center", 1);
			pendingRequestCode = currentRequestCode;
		} else {
			// Any other emailType, including null or empty, skips the password check and opens the
			// bind screen directly under currentRequestCode.
			Intent currentIntent =
				AccountIntents.createBindAccountIntent(callerNumber, "6",
					emailRiskFlag, isMobileDevice, accountInfoList, list);
			currentIntent.putExtra("from_account_center", 1);
			view.startActivityInView(currentRequestCode, currentIntent);
		}
	}

	/**
	 * updateFidoStatus
	 *
	 * @param myDeviceList ArrayList<DeviceInfo>
	 */
	@Override
	public void updateFidoStatus(ArrayList<DeviceInfo> myDeviceList) {
		// Compares each device's second id with the current device id, and every match calls
		// showHint with that device's FIDO flag. An empty list or no account does nothing.
		if (CollectionUtil.isEmpty(myDeviceList) || hnAccount == null) {
			return;
		}
		for (DeviceInfo deviceInfo : myDeviceList) {
			if (hnAccount.getDeviceIdByAccount().equals(deviceInfo.getDeviceID2())) {
				view.showHint(deviceInfo.getFidoOpen());
			}
		}
	}

	/**
	 * The find-device options are set only when the app is installed, the site is Chinese and the
	 * device reports support; the second setOptionsVisible call passes whether the feature is
	 * closed. Every other case only refreshes the list.
	 */
	public void checkFindDeviceEntry() {
		if (FindDeviceUtil.isFindDeviceAppInstalled()) {
			boolean isChinaVersion = PropertyUtils.isChineseSite(hnAccount.getSiteIdByAccount());
			if (isChinaVersion && FindDeviceUtil.querySupportFindDevice(
				ApplicationContext.getInstance().getContext())) {
				view.setOptionsVisible(true, true);
				boolean isClosed = FindDeviceUtil.isFindDeviceClosed(ApplicationContext.getInstance().getContext(), "");
				view.setOptionsVisible(isClosed, false);
			} else {
				LogX.i(TAG, "centerActi-FindDeviceService-hide-entry-", true);
				view.refreshList();
			}
		} else {
			view.refreshList();
		}
	}

	/**
	 * Uploads a third-party avatar file as the account photo, tagged with the stored third account
	 * type. On success it clears the third-icon properties, writes headPicUrl into the cached user
	 * info and refreshes the head picture.
	 */
	public final void uploadPhoto(File file, String userId, String headPicUrl) {
		LogX.i(TAG, "begin to upLoad photo", true);
		String thirdAccountType = PropertyUtils.getmThirdAccountType();
		LogX.i(TAG, "thirdAccountType==" + thirdAccountType, true);
		FileUploadUseCase useCase =
			new FileUploadUseCase(file, userId, thirdAccountType);

		useCaseHandler.execute(useCase, null, new UseCase.UseCaseCallback() {
			@Override
			public void onError(Bundle bundle) {
				LogX.e(TAG, "upLoadPhoto onError", true);

				if (bundle == null) {
					return;
				}
				boolean isRequestSuccess = bundle.getBoolean("isRequestSuccess", false);
				if (isRequestSuccess) {
					ErrorStatus errorStatus = bundle.getParcelable("requestError");
					LogX.e(TAG, "upLoadPhoto onError errorCode:" + errorStatus.getErrorCode(), true);
					errorStatus.getErrorCode();

					// Error 70005006 also clears the third-icon properties, so the next
					// updateHeadPic no longer falls back to that icon.
					if (70005006 == errorStatus.getErrorCode()) {
						PropertyUtils.setThirdIcon("");
						PropertyUtils.setmThirdAccountType("");
					}
				}
			}

			@Override
			public void onProcess(Bundle values) {
				CallbackDefaults.dispatchResult(this, values);
			}

			@Override
			public void onSuccess(Bundle values) {
				LogX.i(TAG, "upLoadPhoto onSuccess.", true);
				// All success work is skipped when view is null.
				if (view != null) {
					PropertyUtils.setThirdIcon("");
					PropertyUtils.setmThirdAccountType("");
					UserInfo userInfo = HnIDMemCache.getInstance(ApplicationContext.getInstance().getContext())
						.getUserInfo();
					if (userInfo != null) {
						HeadPicUtil.updateHeadPictureUrl(userInfo, headPicUrl, context);
					}
					saveHeadPicAndNotify(headPicUrl);
				}
			}
		});
	}

	@Override
	public void onGetUserInfoSuccess(UserInfo info, ArrayList<UserAccountInfo> infoList, UserLoginInfo loginInfo,
		FamilyGroupInfo familyGroupInfo, ArrayList<DeviceInfo> deviceList, boolean localMode,
		ArrayList<UserAccountInfo> unEffectiveList) {
		// Stores a finished user info load. Null user, login or family info keeps the old value,
		// while the account, unactivated and device lists are always replaced. accountCallback
		// receives the new accounts before the field changes.
		LogX.i(TAG, "enter onGetUserInfoSuccess,isLocal:" + localMode, true);
		setUserInfoIfPresent(info, localMode);

		if (loginInfo != null) {
			userLoginInfo = loginInfo;
		}

		if (familyGroupInfo != null) {
			setFamilyGroupInfo(familyGroupInfo);
		}

		uneffectiveAccountList = unEffectiveList;
		accountCallback.handleAccounts(infoList);
		accountInfoList = infoList;
		deviceInfoList = deviceList;

		// A device list that CollectionUtil reports as empty is replaced with a new empty list.
		if (CollectionUtil.isEmpty(deviceList)) {
			deviceInfoList = new ArrayList<>();
		}

		if (accountTask != null) {
			accountTask.updateAccounts(accountInfoList, userInfo);
		}
		checkFamilyShareEntrance();
		// Marks the user info card as loaded. Only remote loads clear isUserInfoChanged.
		requestStatusArray.set(USER_INFO_STATUS_INDEX, 1);

		if (!localMode) {
			setUserInfoChanged(false);
		}
	}

	/**
	 * Refreshes hnAccount from the memory cache, then builds and starts the task chain, unless the
	 * chain is already running. Tasks are registered in this order: service-token check, user info
	 * fetch, lock-pattern session, refresh, view check, account info check, presenter check, child
	 * mode dialog, update check, final view. The view and presenter checks and the child mode
	 * dialog are added only when the view is not loading; the child mode dialog only for untrusted
	 * callers; the update check only on non-overseas builds.
	 */
	public final void initTaskManager(String userId) {
		LogX.i(TAG, "initTaskManager:", true);
		refreshHnAccount(HnIDMemCache.getInstance(ApplicationContext.getInstance().getContext()).getHnAccount());
		if (taskMachine.isRunning()) {
			LogX.i(TAG, "taskmachine is running", true);
			return;
		}

		updateRefreshState(0);
		taskMachine.setListener(new CheckSTTask(view, this, hnAccount, true));
		// sessionTask and refreshTask are kept in fields so that releaseTasks, refreshSessionTask
		// and setLoginBundle can reach them later.
		sessionTask = new NotifyLockPatternTask(ApplicationContext.getInstance()
			.getContext(), view, hnAccount, userId, isLoginRequired);
		taskMachine.setListener(new GetUserInfoTask(view, this, useCaseHandler, hnAccount, false, true));
		taskMachine.setListener(sessionTask);
		refreshTask = new RefreshTask(this);
		taskMachine.setListener(refreshTask);

		if (!view.isLoading()) {
			taskMachine.setListener(new ViewCheckTask(view, useCaseHandler));
		}

		// accountTask starts with the current userInfo and accountInfoList. onGetUserInfoSuccess
		// later passes newer ones through updateAccounts.
		accountTask = new CheckAccountInfoTask(this, useCaseHandler, hnAccount, userInfo, accountInfoList,
			isTrustedCaller);
		taskMachine.setListener(accountTask);

		if (!view.isLoading()) {
			taskMachine.setListener(new PresenterCheckTask(this, useCaseHandler));
			if (!isTrustedCaller) {
				taskMachine.setListener(new OpenChildModeDialogTask(view, useCaseHandler, hnAccount, isLocalMode));
			}
		}
		if (!Features.isOverSeaVersion()) {
			taskMachine.setListener(new CheckUpdateTask(this));
		}
		taskMachine.setListener(new FinalViewTask(view));

		taskMachine.start();
	}

	/**
	 * Merges data into extraBundle and always switches agreementRequestCode to 315, even when data
	 * is null. The code stays 315 for the rest of the presenter's life.
	 */
	public void setUpdateAgreementExtras(Bundle data) {
		if (data != null) {
			extraBundle.putAll(data);
		}
		agreementRequestCode = 315;
	}

	/**
	 * 界面上添加设备列表；
	 */
	public final void checkAllCardRequestFinished() {
		// A failed user info load (slot value 2) gives the view a null device list. Otherwise the
		// view gets myDeviceInfoList, which may still be null.
		LogX.i(TAG, "enter isAllCardRequestFinished", true);

		if (2 == requestStatusArray.get(USER_INFO_STATUS_INDEX)) {
			view.setDeviceList(null);
			LogX.i(TAG, "get up device list failed.", true);
			return;
		}
		view.setDeviceList(myDeviceInfoList);
	}

	/**
	 * 更新背景图以及头像
	 *
	 * @param currentFile File
	 */
	public void updateMagicAvatar(File currentFile, Bitmap head, MagicAvatarUtil.ActionCallback runnable) {
		// Uploads a new magic avatar background. On error, files prefixed "avatar_local" are
		// deleted and the head bitmap is shown as the cover. On success with result code 0 and a
		// fileUrlB, the URL is saved to userInfo and the memory cache and the local file is moved
		// into place before the background is shown. runnable.onComplete runs only after one of
		// those two view updates.
		MagicAvatarUtil.uploadMagicPic(currentFile, hnAccount.getUserIdByAccount(), "1",
			new UseCase.UseCaseCallback() {
				@Override
				public void onError(Bundle values) {
					LogX.i(TAG, "updateMagicAvatar ---> onError", true);
					ThreadSwitchUtil.with(0,
						() -> {
							HeadPicUtil.deleteAvatarFilesWithPrefix(context, "avatar_local");
							ThreadSwitchUtil.with(1, () -> showCover(head, runnable));
						});
					HiAnalyticsUtil.getInstance()
						.onUserOpEventReport("HNID_UPLOAD_MAGIC_AVATAR_RESULT:AVATAR_BG", "0",
							BaseUtil.getErrorCode(values), CenterActivity.class.getSimpleName());
				}

				@Override
				public void onProcess(Bundle values) {
					CallbackDefaults.dispatchResult(this, values);
				}

				private void showCover(Bitmap head, MagicAvatarUtil.ActionCallback runnable) {
					view.setCover(head);
					runnable.onComplete();
				}

				@Override
				public void onSuccess(Bundle values) {
					LogX.i(TAG, "updateMagicAvatar ---> onSuccess", true);
					// photo_result is a string that FileUtil unpacks into the extras of a
					// temporary Intent, which are then read as ordinary extras.
					String mResultStr = values.getString("photo_result");
					Intent mResult = new Intent();
					FileUtil.putResultStrToIntent(mResultStr, mResult);
					String resultCode = mResult.getStringExtra("resultCode");
					if (!TextUtils.isEmpty(resultCode)
						&& NumberUtil.parseIntOrNegative(resultCode) == 0
						&& mResult.hasExtra("fileUrlB")) {
						if (mResult.getExtras() == null) {
							LogX.i(TAG, "mResult.getExtras() IS NULL", true);
							return;
						}
						String urlB = mResult.getExtras().getString("fileUrlB");
						userInfo.setBgPictureURL(urlB);
						HnIDMemCache.getInstance(context).saveUserInfo(userInfo);
						HnIDMemCache.getInstance(context).setAvatarPicURL(urlB);
						// Old "avatar_pic_" files are deleted before the "avatar_local" file is
						// moved into the avatar directory under a name derived from urlB.
						ThreadSwitchUtil.with(0, () -> saveLocalAvatar(urlB, head, runnable));
					}
					// The success event is reported with "1" even when the result code check above
					// fails.
					HiAnalyticsUtil.getInstance()
						.onUserOpEventReport("HNID_UPLOAD_MAGIC_AVATAR_RESULT:AVATAR_BG", "1",
							BaseUtil.getErrorCode(values), CenterActivity.class.getSimpleName());
				}

				private void saveLocalAvatar(String urlB, Bitmap head, MagicAvatarUtil.ActionCallback runnable) {
					HeadPicUtil.deleteAvatarFilesWithPrefix(context, "avatar_pic_");
					String localDir = HeadPicUtil.avatarPicDir(context);
					String localFileName = HeadPicUtil.pictureFileName(urlB);
					HeadPicUtil.moveFilesWithPrefix(context, localFileName, localDir, "avatar_local");
					ThreadSwitchUtil.with(1, () -> showBackground(head, runnable));
				}

				private void showBackground(Bitmap head, MagicAvatarUtil.ActionCallback runnable) {
					view.setBackground(head);
					runnable.onComplete();
				}
			});
	}

	public boolean isUnderAgeOrChild() {
		return hnAccount.isUnderAgeAccount() || hnAccount.isChildAccount();
	}

	/**
	 * 查询数据同步状态
	 */
	public final void queryDataSyncStatus() {
		// Reports sync progress to the view as two ints: -1 and -1 when the package checked below
		// is not installed or its signature does not match, otherwise the two values from the
		// red-tip manager's switch query.
		LogX.i(TAG, "queryDataSyncStatus start ", true);
		if (!BaseUtil.isAppInstall(context, "com.hihonor.hncloud")) {
			LogX.i(TAG, "is not install  ", true);
			view.updateProgress(-1, -1);
			return;
		}
		checkAuthBySign(context, new AuthListener() {
			@Override
			public void onSignMatched(Bundle extras) {
				int[] status =
					SettingRedTipManager.getInstance().querySwitchStatus(ApplicationContext.getInstance().getContext());
				view.updateProgress(status[0], status[1]);
			}

			@Override
			public void onSignNotMatched(Bundle extras) {
				LogX.i(TAG, "queryDataSyncStatus onSignNotMatched ", true);
				view.updateProgress(-1, -1);
			}
		}, "com.hihonor.hncloud");
	}

	public boolean isFamilyShareEnabled() {
		// Reads the site switch "family-share-status"; only the exact string "1" counts as on.
		return "1".equals(SiteCountryDataManager.getInstance()
			.getSwitchManagerState("family-share-status"));
	}

	// 是否支持萌趣风格
	public boolean isMagicAvatarEnabled() {
		// Needs all three conditions: the magic check, the family share switch, and a signed-in
		// account on a Chinese site.
		boolean isOpenGroup = isFamilyShareEnabled();
		if (!MagicUtil.isMagic() || !isOpenGroup) {
			return false;
		}
		return hnAccount != null && PropertyUtils.isChineseSite(hnAccount.getSiteIdByAccount());
	}

	public boolean isGroupOwner() {
		// True when the family group's user id equals the account's user id. Missing family info
		// or an empty id gives false.
		String groupUserId = getGroupUserId();
		if (groupUserId == null || TextUtils.isEmpty(groupUserId)) {
			return false;
		}
		return groupUserId.equals(hnAccount.getUserIdByAccount());
	}

	/**
	 * Uploads a cropped head picture with no third account type. Success with result code 0 and a
	 * fileUrlB stores the URL, rebuilds the local files and broadcasts the change. An error
	 * deletes the head file and shows the failure together with the bitmap.
	 */
	public void uploadHeadPic(File headPicFile, Bitmap head) {
		if (hnAccount == null) {
			return;
		}
		String userId = hnAccount.getUserIdByAccount();
		useCaseHandler.execute(new FileUploadUseCase(headPicFile, userId, ""), null,
			new UseCase.UseCaseCallback() {
				@Override
				public void onError(Bundle bundle) {
					LogX.i(TAG, "upload headPic onError", true);
					ThreadSwitchUtil.with(0,
						() -> {
							HeadPicUtil.deleteHeadPic(context, HeadPicUtil.avatarHeadFileName(""));
							ThreadSwitchUtil.with(1, () -> showUploadFailed(head, bundle));
						});

					HiAnalyticsUtil.getInstance()
						.onUserOpEventReport("HNID_UPLOAD_MAGIC_AVATAR_RESULT:AVATAR_HEAD_PIC", "0",
							BaseUtil.getErrorCode(bundle), CenterActivity.class.getSimpleName());
				}

				@Override
				public void onProcess(Bundle values) {
					CallbackDefaults.dispatchResult(this, values);
				}

				private void showUploadFailed(Bitmap head, Bundle bundle) {
					view.showBitmapWithBundle(head, bundle);
				}

				@Override
				public void onSuccess(Bundle bundle) {
					LogX.i(TAG, "upload headPic success", true);
					String mResultStr = bundle.getString("photo_result");
					Intent mResult = new Intent();
					FileUtil.putResultStrToIntent(mResultStr, mResult);
					String resultCode = mResult.getStringExtra("resultCode");
					if (!TextUtils.isEmpty(resultCode)
						&& NumberUtil.parseIntOrNegative(resultCode) == 0
						&& mResult.hasExtra("fileUrlB")) {
						if (mResult.getExtras() == null) {
							LogX.i(TAG, "mResult.getExtras() IS NULL", true);
							return;
						}
						String urlB = mResult.getExtras().getString("fileUrlB");
						HeadPicUtil.updateHeadPictureUrl(userInfo, urlB, context);
						ThreadSwitchUtil.with(0, () -> saveHeadPic(urlB));
						BroadcastUtil.sendUserInfoChangeBroadcast(ApplicationContext.getInstance().getContext(), true,
							false, "");
					}
					HiAnalyticsUtil.getInstance()
						.onUserOpEventReport("HNID_UPLOAD_MAGIC_AVATAR_RESULT:AVATAR_HEAD_PIC", "1",
							BaseUtil.getErrorCode(bundle), CenterActivity.class.getSimpleName());
				}

				// Deletes every local head picture, moves the uploaded file in as the
				// "headpic_edit_" copy, then writes a 237 by 237 "headpic_center_" copy from it.
				// loadHeadPicBitmap later reads these prefixes in that order.
				private void saveHeadPic(String urlB) {
					HeadPicUtil.deleteAllHeadPicFiles(context);
					String localDir = context.getFilesDir().getPath() + "/headpic/";
					String localFileNameA = HeadPicUtil.prefixedJpgName(urlB, "headpic_edit_");
					HeadPicUtil.moveFilesWithPrefix(context, localFileNameA, localDir, "avatar_head_pic");
					String localFileNameB = HeadPicUtil.prefixedJpgName(urlB, "headpic_center_");
					String headPicDirPath = BitmapDecodeUtil.getHeadPicDirPath(context);
					Bitmap newBitmap = BitmapDecodeUtil.compressAndSaveBitmap(headPicDirPath + localFileNameA,
						headPicDirPath + localFileNameB, 237, 237);
					ThreadSwitchUtil.with(1, () -> showAvatar(newBitmap));
				}

				private void showAvatar(Bitmap newBitmap) {
					view.setAvatar(newBitmap);
				}
			});
	}

	/**
	 * Blocks the calling thread for up to 5 seconds waiting for the first business status value. A
	 * timeout or any other error returns false.
	 */
	public boolean checkWithTimeout() {
		return (Boolean) InnerBizRepository.getInstance().refreshBizStatus().timeout(5L, TimeUnit.SECONDS)
			.onErrorReturnItem(Boolean.FALSE).blockingFirst();
	}

	/**
	 * Chooses which head picture to show. A non-empty picUrl wins and clears the stored third
	 * icon; an empty one falls back to the third icon; if both are empty, the view is reset with
	 * an empty URL. The chosen URL is downloaded through the shared download queue.
	 */
	public final void updateHeadPic(String picUrl) {
		LogX.i(TAG, "updateHeadPic headPic:" + picUrl, BaseUtil.isDebug(ApplicationContext.getInstance().getContext()));
		view.dismissLoading();
		if (!TextUtils.isEmpty(picUrl)) {
			PropertyUtils.setThirdIcon("");
			PropertyUtils.setmThirdAccountType("");
		}

		String headPic = picUrl;
		boolean isThirdIcon = false;
		if (TextUtils.isEmpty(headPic) && !TextUtils.isEmpty(PropertyUtils.getThirdIcon())) {
			headPic = PropertyUtils.getThirdIcon();
			isThirdIcon = true;
		}

		if (TextUtils.isEmpty(headPic)) {
			LogX.i(TAG, "headPic is null", true);
			saveHeadPicAndNotify("");
			return;
		}

		final DownloadPhotoCase photoCase = new DownloadPhotoCase();
		// These final copies let the callback know whether the downloaded file came from the third
		// icon.
		final boolean fromThirdIcon = isThirdIcon;
		final String downloadUrl = headPic;
		PhotoDownloadTask task = new PhotoDownloadTask(photoCase,
			new DownloadPhotoCase.RequestValues(headPic, 1),
			new UseCase.UseCaseCallback() {
				@Override
				public void onProcess(Bundle values) {
					CallbackDefaults.dispatchResult(this, values);
				}

				@Override
				public void onSuccess(Bundle values) {
					LogX.i(TAG, "updateHeadPic onSuccess", true);
					// A third-icon download is uploaded again as the account photo from its local
					// "headpic_center_" file; a normal download only refreshes the view. Both
					// paths call photoCase.resume() after handling.
					if (fromThirdIcon) {
						String fileName = HeadPicUtil.prefixedJpgName(downloadUrl, "headpic_center_");
						File headPicFile =
							new File(HeadPicUtil.headPicFilePath(
								ApplicationContext.getInstance().getContext(),
								fileName));
						uploadPhoto(headPicFile, hnAccount.getUserIdByAccount(), downloadUrl);
						photoCase.resume();
					} else {
						saveHeadPicAndNotify(downloadUrl);
						photoCase.resume();
					}
				}

				@Override
				public void onError(Bundle values) {
					LogX.i(TAG, "updateHeadPic onError bundle:" + values,
						BaseUtil.isDebug(ApplicationContext.getInstance().getContext()));
					if (values == null) {
						return;
					}
					boolean isRequestSuccess = values.getBoolean("isRequestSuccess", false);
					String errorReason = "";
					int errorCode = 0;
					if (isRequestSuccess) {
						ErrorStatus errorStatus = values.getParcelable("requestError");
						errorCode = errorStatus.getErrorCode();
						errorReason = errorStatus.getErrorReason();
					}
					// Even after a failed download, the view is refreshed with the chosen URL and
					// the case is resumed.
					saveHeadPicAndNotify(downloadUrl);
					photoCase.resume();
					LogX.i(TAG, "updateHeadPic onError isRequestSuccess" + isRequestSuccess
						+ " ;errorCode:" + errorCode
						+ " ;errorReason:" + errorReason, true);
				}
			});
		PhotoDownloaderMachine.getInstance().enqueue(task).start();
	}

	/**
	 * Chooses the displayed account name: the value of getAccountAnonymous by default, replaced by
	 * the full account name for non-third-party accounts. Without an account the first value is
	 * kept.
	 */
	public final void updateAccountHeader(boolean isLocal) {
		if (userInfo == null) {
			return;
		}
		String nickName = userInfo.getAccountAnonymous();
		if (hnAccount == null) {
			LogX.i(TAG, "hwAccount == null", true);
			view.showAlert(userInfo.getNickName(), userInfo.getHeadPictureURL(), nickName, isLocal);
			return;
		}

		if (!BaseUtil.isThirdAccount(hnAccount.getAccountType())) {
			LogX.i(TAG, "!isThirdAccount", true);
			nickName = hnAccount.getAccountName();
		}
		view.showAlert(userInfo.getNickName(), userInfo.getHeadPictureURL(), nickName, isLocal);
	}

	/**
	 * Third-party accounts go to the third account view. Others give the view the same six cached
	 * values that passUserInfoBundle uses.
	 */
	public void onUserInfoClick() {
		if (hnAccount.isThirdAccount()) {
			navigateToThirdAccount();
		} else {
			Bundle extras = new Bundle();
			extras.putParcelable("userInfo", userInfo);
			extras.putParcelableArrayList("accountsInfo", accountInfoList);
			extras.putParcelable("userLoginInfo", userLoginInfo);
			extras.putParcelable("familyGroupInfo", familyGroupInfo);
			extras.putParcelableArrayList("devicesInfo", deviceInfoList);
			extras.putParcelableArrayList("uneffectiveAcctInfo", uneffectiveAccountList);
			view.applyArguments(extras);
			LogX.i(TAG, "mUserAccountInfoList size = "
				+ (accountInfoList != null ? accountInfoList.size() : 0), true);
		}
	}

	/**
	 * Clears the views and, if no "headpic_center_" bitmap can be loaded, deletes all head picture
	 * files. It then shows headPic and broadcasts a user info change.
	 */
	public final void saveHeadPicAndNotify(String headPic) {
		view.clearViews();
		if (HeadPicUtil.loadHeadPicBitmapByPrefix(context, "headpic_center_") == null) {
			HeadPicUtil.deleteHeadPicFiles(context, null);
		}

		view.setFieldState(headPic, false);
		BroadcastUtil.sendUserInfoChangeBroadcast(ApplicationContext.getInstance().getContext(), true, false, "");
	}

	public void onSharedDeviceClick() {
		if (hnAccount.isThirdAccount()) {
			navigateToThirdAccount();
		} else {
			view.showDeviceList(hnAccount.getUserIdByAccount(), myDeviceInfoList);
		}
	}

	/**
	 * Runs the card refresh on the shared thread pool. The sync status query always runs; on
	 * overseas builds only the main view reloads after it. Otherwise the find-device, member,
	 * family share and quick engine entries refresh, and then non-Chinese sites reload while
	 * Chinese sites call showPendingView.
	 */
	public final void updateHonorAppCardAsync() {
		threadPool.submit(new Runnable() {
			@Override
			public void run() {
				LogX.i(TAG, "updateHonorAppCard-" + android.os.Process.myPid(), true);
				queryDataSyncStatus();
				// Read before the overseas check, so hnAccount must be set on every build.
				boolean isChineseSite = PropertyUtils.isChineseSite(hnAccount.getSiteIdByAccount());
				if (Features.isOverSeaVersion()) {
					reloadMainView();
					return;
				}

				refreshFindDeviceEntry();
				updateMemberCenter();
				checkFamilyShareEntrance();
				updateQuickEngineEntry();
				if (!isChineseSite) {
					reloadMainView();
					return;
				}
				showPendingView();
			}
		});
	}

	/**
	 * Wraps the switch check in an inline use case, so the result arrives through the normal
	 * callback: enabled calls onSuccess(null) and then clearInput, disabled calls onError(null)
	 * and then showNoDevices.
	 */
	public void checkFamilyShareEntrance() {
		LogX.i(TAG, "Check family share entrance.", true);
		useCaseHandler.execute(new UseCase<UseCase.RequestValues>() {
				@Override
				public void executeUseCase(UseCase.RequestValues values) {
					boolean status = isFamilyShareEnabled();
					if (status) {
						getUseCaseCallback().onSuccess(null);
					} else {
						getUseCaseCallback().onError(null);
					}
				}
			}, null,
			new UseCase.UseCaseCallback() {
				@Override
				public void onError(Bundle bundle) {
					view.showNoDevices();
				}

				@Override
				public void onProcess(Bundle values) {
					CallbackDefaults.dispatchResult(this, values);
				}

				@Override
				public void onSuccess(Bundle bundle) {
					view.clearInput();
				}
			});
	}

	/**
	 * Reports the entry first. With no share link it shows a toast with the group flag ("-1" when
	 * there is no user info); with a link it sets the flag to "0" and then opens the link.
	 */
	public void onFamilyShareClick() {
		LogX.i(TAG, "FamilyShare Click--->", true);
		reportFamilyShareEntry();
		String groupFlag = userInfo != null ? userInfo.getFamilyGroupFlag() : "-1";
		String shareLink = view.getFamilyShareLink();
		if (TextUtils.isEmpty(shareLink)) {
			view.showToast(groupFlag);
		} else {
			userInfo.setFamilyGroupFlag("0");
			view.openFamilyShareLink(shareLink);
		}
	}

	public final void showPendingView() {
		view.showRetry();
	}

	public final void reportFamilyShareEntry() {
		HiAnalyticsUtil.getInstance()
			.onFamilyShareEventReport("881802010019", "1", "ENTER_FAMILY_GROUP");
	}

	/**
	 * The member entry is hidden with false and "0" when the package is not installed, when that
	 * same package opened the center, on overseas builds, or on a non-Chinese site. Otherwise a
	 * signature check decides; a match shows the entry with the open count from the red-tip
	 * manager.
	 */
	public final void updateMemberCenter() {
		boolean isPhoneServiceInstalled =
			BaseUtil.isAppInstall(context, HNID_CHECK_AL_SIGN_FOR_PHONESERVICE);
		if (!isPhoneServiceInstalled || HNID_CHECK_AL_SIGN_FOR_PHONESERVICE.equals(callerPackage)) {
			LogX.i(TAG, "not show member", true);
			view.showConfirm(false, "0");
			return;
		}

		if (Features.isOverSeaVersion()
			|| (hnAccount != null && !PropertyUtils.isChineseSite(hnAccount.getSiteIdByAccount()))) {
			view.showConfirm(false, "0");
			return;
		}
		checkAuthBySign(context, new AuthListener() {
			@Override
			public void onSignMatched(Bundle extras) {
				String rightInsterestCount = SettingRedTipManager.getInstance()
					.getRightInterestsOpenCount(ApplicationContext.getInstance().getContext());
				view.showConfirm(true, rightInsterestCount);
			}

			@Override
			public void onSignNotMatched(Bundle extras) {
				LogX.i(TAG, "updateMemberCenter onSignNotMatched ", true);
				view.showConfirm(false, "0");
			}
		}, HNID_CHECK_AL_SIGN_FOR_PHONESERVICE);
	}

	/**
	 * The result of the agreement update that the start tasks wait for: accepted, the tasks go on; declined, the
	 * center exits.
	 */
	public void onUpdateAgreementResult(boolean result) {
		LogX.i(TAG, "onUpdateAgreementResult " + result, true);
		if (result) {
			taskMachine.finish();
		} else {
			view.onExit();
		}
	}

	/**
	 * Exits only when the result is positive and data carries a true "finish" extra.
	 */
	public void handleBackFinish(boolean result, Intent data) {
		if (result && data != null && data.hasExtra("finish")) {
			boolean isFinish = data.getBooleanExtra("finish", false);
			if (isFinish) {
				view.onExit();
			}
		}
	}

	/**
	 * Enabled only when the subscription status holds and the package is installed, and never on
	 * overseas builds or for accounts on non-Chinese sites.
	 */
	public void updateQuickEngineEntry() {
		boolean status = IpCountryUtil.getSubscriptionInfoStatus()
			&& BaseUtil.isAppInstall(ApplicationContext.getInstance().getContext(),
			"com.hihonor.quickengine");
		if (Features.isOverSeaVersion()) {
			status = false;
		} else if (hnAccount != null && !PropertyUtils.isChineseSite(hnAccount.getSiteIdByAccount())) {
			status = false;
		}
		view.setButtonEnabled(status);
	}

	/**
	 * Reads neither result nor data. It always starts a remote refresh with progress, sends the
	 * two-factor request if the bind-new-phone dialog asked for one, and finishes the task.
	 */
	public void onNewAccountTypeResult(boolean result, Intent data) {
		LogX.i(TAG, "NEW_ACCOUNTTYPE  ", true);
		refreshUserInfo(false);
		if (needBindNewPhone) {
			setTwoFactorAuth("6");
			needBindNewPhone = false;
		}
		taskMachine.finish();
	}

	public final void setUserInfoIfPresent(UserInfo userInfoData, boolean localMode) {
		if (userInfoData != null) {
			setUserInfo(userInfoData, localMode);
		}
	}

	/**
	 * With isBind, the task is finished and dialogs dismissed only on success; without isBind, the
	 * task is always finished. Then, if any email or phone is verified, two-factor auth is set
	 * with "6" on success or "5" otherwise, subject to the site rule in setTwoFactorAuth.
	 */
	public void onAccountBindResult(boolean result, Intent data, boolean isBind) {
		if (isBind) {
			if (result) {
				taskMachine.finish();
				view.dismissDialogs();
			}
		} else {
			taskMachine.finish();
		}

		if (accountInfoList != null
			&& (UserAccountInfo.isEmailVerified(accountInfoList)
			|| UserAccountInfo.isPhoneVerified(accountInfoList))) {
			if (result) {
				setTwoFactorAuth("6");
			} else {
				setTwoFactorAuth("5");
			}
		}
	}

	/**
	 * Sends this device's serial number, UDID and marketing name only when the name differs from
	 * the one cached under CACHED_DEVICE_ALIAS. Example: cached "Phone A" with current "Phone A"
	 * sends nothing; an empty cache, or "Phone A" against "Phone B", sends the update.
	 */
	public final void modifyDeviceAlias() {
		final Context context = ApplicationContext.getInstance().getContext();
		if (context == null) {
			return;
		}
		if (hnAccount == null) {
			return;
		}
		DeviceInfo deviceInfoData = new DeviceInfo();
		String cachedUdid = (String) HnIDMemCache.getInstance(context).getCacheObjectByKey(
			CACHED_DEVICE_ALIAS);
		deviceInfoData.setDeviceType("8");
		deviceInfoData.setDeviceIdInDeviceInfo(TerminalInfo.getSerialNo(context));
		deviceInfoData.setDeviceId2(TerminalInfo.getUDid(context));
		deviceInfoData.setDeviceAliasName(TerminalInfo.getTerminalMartetingName(context));
		ModifyDevice.RequestValues requestValues =
			new ModifyDevice.RequestValues(hnAccount.getUserIdByAccount(), deviceInfoData);

		if (TextUtils.isEmpty(cachedUdid) || !cachedUdid.equals(deviceInfoData.getDeviceAliasName())) {
			ModifyDevice modifyDevice = new ModifyDevice();
			useCaseHandler.execute(modifyDevice, requestValues, new UseCase.UseCaseCallback() {
				@Override
				public void onError(Bundle values) {
					LogX.i(TAG, "error - change phone name - jdoe =" + values.toString(), true);
					// A failure empties the cache, so the next construction sends the update
					// again.
					HnIDMemCache.getInstance(context).putCacheObject(CACHED_DEVICE_ALIAS, "");
				}

				@Override
				public void onProcess(Bundle values) {
					CallbackDefaults.dispatchResult(this, values);
				}

				@Override
				public void onSuccess(Bundle values) {
					LogX.i(TAG, "success-change phone name - jdoe =" + values.toString(), true);
					HnIDMemCache.getInstance(context)
						.putCacheObject(CACHED_DEVICE_ALIAS, deviceInfoData.getDeviceAliasName());
				}
			});
		}
	}

	/**
	 * On success it marks the presenter as logged out, clears the third-icon properties,
	 * unregisters the check-device receiver, exits and deletes the family database. A failed
	 * logout changes nothing.
	 */
	public void onLogoutResult(boolean isSuc) {
		LogX.i(TAG, "isSuc=" + isSuc, true);
		if (isSuc) {
			isLoggedOut = true;
			HiAnalyticsUtil.getInstance().onAppExitReport();
			PropertyUtils.setThirdIcon("");
			PropertyUtils.setmThirdAccountType("");
			FidoFingerprintUtil.unregisterCheckDeviceReceiver();
			view.onExit();
			// Runs after onExit and still reads hnAccount to build the database name, so the
			// account must still be set at this point.
			deleteFamilyDatabase();
		}
	}

	/**
	 * 处理设备列表返回结果
	 */
	public void onDeviceListResult(boolean isOperation, Intent data) {
		// Only a successful result with data replaces myDeviceInfoList. isDeviceListLoaded then
		// stays true.
		if (isOperation && data != null) {
			myDeviceInfoList = data.getParcelableArrayListExtra("myDeviceInfoList");
			if (myDeviceInfoList != null) {
				LogX.i(TAG, "myDeviceInfo size: " + myDeviceInfoList.size(), true);
			}
			view.setDeviceList(myDeviceInfoList);
			isDeviceListLoaded = true;
		}
	}

	/**
	 * The privacy center opens with the account's name, type and site.
	 */
	public void onPrivacyCenterClick() {
		Bundle bundle = new Bundle();
		bundle.putString("userName", hnAccount.getAccountName());
		bundle.putString("accountType", hnAccount.getAccountType());
		bundle.putInt("siteId", hnAccount.getSiteIdByAccount());
		view.onActivityReturn(bundle);
	}

	public void onPrivacyCenterInvalid() {
		LogX.i(TAG, "onBackPrivacyCenterStInvalid  ", true);
		refreshUserInfo(false);
	}

	public void onEmptyActivityResult(boolean result, Intent data) {
	}

	/**
	 * The "isbindaccount" extra chooses between the bind-finished path, which refreshes and
	 * finishes, and a plain finish.
	 */
	public void onSettingActivityResult(boolean result, Intent data) {
		LogX.i(TAG, "enter onBackSettingActivity", true);
		if (result && data != null) {
			boolean needBindAccount = data.getBooleanExtra("isbindaccount", false);
			onAccountBindChecked(needBindAccount);
		}
	}

	/**
	 * Finishes the current task before rebuilding the chain; initTaskManager returns early while
	 * taskMachine still reports running.
	 */
	public void onAccountLoginAgain(String userId) {
		LogX.i(TAG, "account has Login Again", true);
		taskMachine.finish();
		initTaskManager(userId);
	}

	public void onAccountBindChecked(boolean needBindAccount) {
		if (needBindAccount) {
			onAccountBindFinished();
		} else {
			finishActivity();
		}
	}

	/**
	 * Always pauses the task chain, and exits only when no account is signed in.
	 */
	public void onAccountNotLogin(boolean hasLogin) {
		LogX.i(TAG, "account has not login:" + hasLogin, true);
		taskMachine.pause();
		if (!hasLogin) {
			view.onExit();
		}
	}

	public void onCancelAddFingerprint() {
		LogX.i(TAG, "onCancelAddFingerprint.", true);
		taskMachine.finish();
	}

	/**
	 * Remote loads also refresh the avatar. The header is always drawn in local mode, and the
	 * changed flag is cleared.
	 */
	@Override
	public void onUserInfoLoadFinished(boolean isLocal) {
		if (!isLocal) {
			onUserInfoUpdated(userInfo);
		}
		updateAccountHeader(true);
		setUserInfoChanged(false);
	}

	/**
	 * Fetches user info with update type 1 and passes the result to a LocalFileUserInfoCallback
	 * built with type.
	 */
	public void onGetUserInfoRequest(final String type) {
		executeGetUserInfoCallback(1, new LocalFileUserInfoCallback(this, type));
	}

	public void finishActivity() {
		taskMachine.finish();
	}

	/**
	 * 校验servicetoken
	 */
	public void doCheckST() {
		// Validates the account's token for its site. Without an account, nothing is sent.
		if (hnAccount == null) {
			return;
		}
		CheckServiceTokenCase checkServiceTokenCase = new CheckServiceTokenCase(hnAccount.getTokenOrST(),
			hnAccount.getSiteIdByAccount());
		useCaseHandler.execute(checkServiceTokenCase, new CheckServiceTokenCase.RequestValues((String) null),
			new UseCase.UseCaseCallback() {
				@Override
				public void onError(Bundle bundle) {
					boolean isSuccess = bundle.getBoolean("isRequestSuccess", false);
					ErrorStatus status = bundle.getParcelable("requestError");
					if (status != null && isSuccess) {
						// The two listed codes count only when the request itself succeeded; they
						// report the event and show the empty state. Every other failure shows the
						// failed-request dialog.
						if (70002015 == status.getErrorCode() || 70002016 == status.getErrorCode()) {
							HiAnalyticsUtil.getInstance()
								.onEventReport("HNID_CLICK_UNREGISTER_SUCCESS", transId,
									AnaHelper.getScenceDes(false, "normal"));
							view.showEmptyState();
							return;
						}
					}
					LogX.i(TAG, "doCheckST showRequestFailedDialog", true);
					view.showRequestFailedDialog(bundle);
				}

				@Override
				public void onProcess(Bundle values) {
					CallbackDefaults.dispatchResult(this, values);
				}

				@Override
				public void onSuccess(Bundle values) {
					// Real-name info is synced when the service country is "CN" or the site is
					// Chinese.
					boolean isChina = hnAccount != null
						&& (hnAccount.getServiceCountryCode().equals("CN")
						|| PropertyUtils.isChineseSite(hnAccount.getSiteIdByAccount()));
					if (isChina) {
						RealNameHelper2.syncRealNameVerifyInfo();
					}
				}
			});
	}

	/**
	 * Always asks with type 9, the same value that getAccountTypeCode returns for types it does
	 * not list.
	 */
	public void requestAuthCodeSend(int callerNumber, int requestCode) {
		requestAuthCodeSendList(9, callerNumber, requestCode);
	}

	/**
	 * Sends two-factor auth with "5" and finishes the task. With needExit it also pauses the chain
	 * and leaves.
	 */
	public void onBindEmailFinished(boolean needExit) {
		setTwoFactorAuth("5");
		taskMachine.finish();
		if (needExit) {
			taskMachine.pause();
			view.onExit();
		}
	}

	/**
	 * Tries fingerprint auth for the account in the memory cache. A non-empty token opens the
	 * set-phone screen under requestCode; a missing bundle or token shows the failed-request
	 * dialog; an auth error falls back to startPasswordVerifyActivity with the same arguments.
	 */
	public final void bindSecurityPhoneVerifyByFingerprint(String flag, int callerNumber, String riskFreeKey,
		boolean isFrequentDevice, int requestCode, ArrayList<UserAccountInfo> list, int authType) {
		new FingerAuthHelper(HnIDMemCache.getInstance(ApplicationContext.getInstance().getContext()).getHnAccount(),
			new FingerAuthHelper.FingerAuthCallback(view) {
				@Override
				public void fingerAuthSuccess(Bundle bundle) {
					view.dismissProgressDialog();
					if (bundle != null) {
						String token = bundle.getString("token");
						if (!TextUtils.isEmpty(token)) {
							Intent intent = AccountIntents.createSetPhoneNumberIntent(callerNumber, 6, "", "6",
								null, isFrequentDevice, null, 0, 0, token);
							intent.putExtra("from_account_center", 1);
							view.startActivityInView(requestCode, intent);
						} else {
							LogX.e(TAG, "bindSecurityPhoneVerifyByFingerprint -- token is empty", true);
							view.showRequestFailedDialog(bundle);
						}
					} else {
						LogX.e(TAG, "bindSecurityPhoneVerifyByFingerprint -- bundle is empty", true);
						view.showRequestFailedDialog(null);
					}
				}

				@Override
				public void fingerAuthError(Bundle bundle) {
					LogX.e(TAG, "bindSecurityPhoneVerifyByFingerprint -- fingerAuthError", true);
					view.dismissProgressDialog();
					startPasswordVerifyActivity(flag, callerNumber, riskFreeKey, isFrequentDevice, requestCode, list);
				}
			}).startFingerAuth((CenterActivity) view, authType);
	}

	public void onCancelAccountCenterDisplay() {
		LogX.i(TAG, "Cancel set AccountCenterDisplay.", true);
		taskMachine.finish();
	}

	/**
	 * Calls getScreenLockState, which waits synchronously on useCaseHandler, so building the data
	 * blocks until the lock check returns.
	 */
	public final AccountStepsData buildAccountSteps(ArrayList<UserAccountInfo> list, String number,
		String tac) {
		String extraInfo = getScreenLockState();
		return new AccountStepsData.Builder(list).withCountry(number, tac)
			.withSessionId(hnAccount.getUserIdByAccount())
			.withExtraInfo(extraInfo)
			.build();
	}

	public void onLogoutClick() {
		if (hnAccount != null) {
			view.showMessage(hnAccount.getUserIdByAccount());
			view.startReport("HNID_CLICK_LOGOUT");
		}
	}

	/**
	 * A successful login with an account restarts the task chain for that user. Anything else goes
	 * to onAccountNotLogin.
	 */
	@Override
	public void onResult(boolean success, boolean hasLogined, String userIdByAccount) {
		LogX.i(TAG, "accountLogin: success:" + success + ", hasAccount:" + hasLogined, true);
		if (success && hasLogined) {
			onAccountLoginAgain(userIdByAccount);
		} else {
			onAccountNotLogin(hasLogined);
		}
	}

	public void onBackAndFinish() {
		if (needBindNewPhone) {
			setTwoFactorAuth("6");
			needBindNewPhone = false;
		}

		taskMachine.finish();
	}

	public void onLogoutConfirm(String loginAccount, String accountType, String memberFlag) {
		view.showAccountSummary(loginAccount, accountType, memberFlag);
		view.startReport("HNID_CLICK_LOGOUT");
	}

	@Override
	public void onStatusChanged(boolean checkable) {
		if (this.view != null) {
			this.view.setCheckable(checkable);
		}
	}

	/**
	 * While the user info slot is still 0, the switch is only unchecked. A child account (age
	 * group "2") with complete guardian data shows the guardian's details; every other case closes
	 * the page.
	 */
	public void checkFamilyShareStatus() {
		if (requestStatusArray.get(USER_INFO_STATUS_INDEX) == 0) {
			view.setSwitchChecked(false);
			return;
		}

		if (hnAccount != null && userInfo != null && "2".equals(
			userInfo.getAgeGroupFlag())) {
			String groupUserId = userInfo.getGuardianUserID();
			String groupAccountName = userInfo.getGuardianAccount();
			String groupAccountAnonymous = userInfo.getGuardianAcctAnonymous();
			if (!TextUtils.isEmpty(groupUserId) && !TextUtils.isEmpty(groupAccountName) && !TextUtils.isEmpty(
				groupAccountAnonymous) && loginBundle != null) {
				view.showAccountDetail(groupAccountName, groupAccountAnonymous, groupUserId,
					hnAccount.getUserIdByAccount(), hnAccount.getAccountName(), false);
				return;
			}
		}
		view.closePage();
	}

	public void releaseTasks() {
		// Cancels the session task and recycles the chain. Both null checks allow a presenter
		// whose tasks were never built.
		if (null != sessionTask) {
			sessionTask.onCancel();
		}
		if (null != taskMachine) {
			taskMachine.recycle();
		}
	}

	/**
	 * Exits at once if there is no intent or no account. Otherwise it makes sure userInfo is not
	 * null, resets all four status slots to 0, then starts the task chain, the background use case
	 * and the network check, in that order.
	 */
	@Override
	public void init(Intent intent) {
		LogX.i(TAG, "init", true);
		if (intent == null || hnAccount == null) {
			view.onExit();
			return;
		}

		if (userInfo == null) {
			userInfo = new UserInfo();
		}

		LogX.i(TAG, "init mAtomicDeviceRequestStatusArray", true);
		for (int i = 0; i < requestStatusArray.length(); i++) {
			requestStatusArray.set(i, 0);
		}

		view.startReport("HNID_ACTIVITY_ENTRY_ACCOUNT_CENTER");
		initTaskManager("");
		startBackgroundTask();
		checkNetworkAvailable();
		refreshViewState();
	}

	public boolean isMagicAvatarSupported() {
		return isMagicAvatarEnabled();
	}

	/**
	 * Remote loads reset the user info and device slots; local loads reset only the user info
	 * slot. The reset comes before the account check, so a missing account leaves the slots at 0.
	 * A stored third icon forces a remote load.
	 */
	public final void requestUserInfo(boolean isLocal, boolean showProgress, boolean onlyUserInfo) {
		LogX.i(TAG, "onGetUserInfo local:" + isLocal, true);
		if (!isLocal) {
			LogX.i(TAG, "onGetUserInfo init mAtomicDeviceRequestStatusArray for device", true);
			for (int i = 0; i < 2; i++) {
				requestStatusArray.set(i, 0);
			}
		} else {
			requestStatusArray.set(0, 0);
		}
		if (hnAccount == null) {
			LogX.e(TAG, "hwAccount is null", true);
			return;
		}
		if (!TextUtils.isEmpty(PropertyUtils.getThirdIcon())) {
			isLocal = false;
		}
		// The request mode is 1 for a local load and 3 for a remote load.
		GetUserInfo.RequestValues requestValues = new GetUserInfo.RequestValues(hnAccount.getUserIdByAccount(),
			"11110010001", isLocal ? 1 : 3, 4);
		final long startTime = System.currentTimeMillis();
		final boolean localMode = isLocal;
		useCaseHandler.execute(new GetUserInfo(), requestValues, new UseCase.UseCaseCallback() {
			@Override
			public void onProcess(Bundle values) {
				CallbackDefaults.dispatchResult(this, values);
			}

			@Override
			public void onSuccess(Bundle bundle) {
				LogX.i(TAG, "CenterPresenter GetUserInfo local:" + localMode + " onSuccess cost:"
					+ (System.currentTimeMillis() - startTime) + " ms", true);
				if (bundle == null) {
					LogX.i(TAG, "bundle is null.", true);
					return;
				}
				ArrayList<UserAccountInfo> accountList = bundle.getParcelableArrayList("accountsInfo");
				UserInfo infoData = bundle.getParcelable("userInfo");
				UserLoginInfo loginInfo = bundle.getParcelable("userLoginInfo");
				FamilyGroupInfo groupInfo = bundle.getParcelable("familyGroupInfo");
				ArrayList<DeviceInfo> deviceList = bundle.getParcelableArrayList("devicesInfo");
				ArrayList<UserAccountInfo> unEffectiveList = bundle.getParcelableArrayList("uneffectiveAcctInfo");
				// Only remote results are written to the memory cache and start the avatar update.
				if (!localMode) {
					HnIDMemCache.getInstance(ApplicationContext.getInstance().getContext()).saveUserInfo(infoData);
					onUserInfoUpdated(infoData);
				}
				// onlyUserInfo skips the account, device and family handling and only sets the
				// user. In both cases onUserInfoCallback then marks the slot as loaded.
				if (!onlyUserInfo) {
					onGetUserInfoSuccess(infoData, accountList, loginInfo, groupInfo, deviceList, localMode,
						unEffectiveList);
				} else {
					setUserInfo(infoData, localMode);
				}
				onUserInfoCallback(true, infoData, localMode);
				if (showProgress) {
					view.showFieldError(listIndexKey, 8);
					view.showFieldError("LIST_FAMILY_SHARE", 8);
					view.onRefreshFinished(true);
				}
			}

			@Override
			public void onError(Bundle bundle) {
				LogX.i(TAG, "CenterPresenter GetUserInfo local:" + localMode + " onError cost:"
					+ (System.currentTimeMillis() - startTime) + " ms", true);
				view.showFieldError("LIST_FAMILY_SHARE", 8);
				onUserInfoLoadFinished(localMode);
				ErrorStatus errorStatus = bundle.getParcelable("requestError");
				// Error 70002001 removes the account and skips the status update, so the slot
				// stays at 0.
				if (errorStatus != null && 70002001 == errorStatus.getErrorCode()) {
					LogX.i(TAG, "username_not_exist", true);
					view.removeAccount();
					return;
				}
				// Other errors mark the slot as failed. Remote errors also record whether the
				// account is being destroyed, and when progress was shown they show the dialog and
				// end the refresh.
				onUserInfoCallback(false, new UserInfo(), localMode);
				if (!localMode) {
					bundle.putBoolean("isAccountCancellation", view.isDestructAccount());
					if (showProgress) {
						view.showRequestFailedDialog(bundle);
						view.showFieldError(listIndexKey, 8);
						view.onRefreshFinished(false);
					}
				}
			}
		});
	}

	/**
	 * Account status "1" shows the bind-new-phone dialog, cancels notification 10015, unregisters
	 * the SIM receivers and clears the stored status, so a later call no longer matches. Any other
	 * status only sends two-factor auth "6" when isAutoOpen is set.
	 */
	public final void checkIsSimChange(boolean isAutoOpen) {
		LogX.i(TAG, "checkIsSimChange ", true);
		if ("1".equalsIgnoreCase(SimChangeUtil.getAccountStatus(ApplicationContext.getInstance().getContext()))) {
			showBindNewPhoneDialog(isAutoOpen);
			BaseUtil.cancelNotification(ApplicationContext.getInstance().getContext(), 10015);
			SimNotificationUtil.unregisterReceivers();
			SimChangeUtil.saveAccountStatus(ApplicationContext.getInstance().getContext(), hnAccount.getAccountName(),
				"");
		} else if (isAutoOpen) {
			setTwoFactorAuth("6");
		}
	}

	/**
	 * Unlike startUpdateAgreementFlow, it merges data into loginBundle and passes true as the
	 * first flag.
	 */
	public void startUpdateAgreement(Bundle data) {
		if (data != null) {
			loginBundle.putAll(data);
		}
		contractView.startUpdateAgreementActivity(true, loginBundle, agreementRequestCode);
	}

	/**
	 * A null bundle or a false flag gives "0".
	 */
	public final String getScreenLockState() {
		BaseBundle bundle = useCaseHandler.await(new CheckScreenLockOn(), new CheckScreenLockOn.RequestValues(0));
		return bundle != null && bundle.getBoolean("CheckScreenLockOn", false) ? "1" : "0";
	}

	@Override
	public boolean needsAuthPrompt() {
		return needRealNameAuth() || isEmergencyContactNeeded();
	}

	/**
	 * Queries the badge content provider on a new plain thread and only logs the badge value from
	 * the first row. The cursor is closed in finally, whether or not the query threw.
	 */
	public void showPayCardView() {
		new Thread(new Runnable() {
			@Override
			public void run() {
				LogX.i(TAG, "enter showPayCardView start", true);
				Uri mUri = Uri.parse("content://com.hihonor.pay.provider/badge");
				ContentResolver mContentResolver = ApplicationContext.getInstance()
					.getContext()
					.getContentResolver();
				Cursor mCursor = null;
				try {
					mCursor = mContentResolver.query(mUri, null, null, null, null);
					LogX.i(TAG, "enter showPayCardView get cursor", true);
					if (null != mCursor && mCursor.moveToFirst()) {
						LogX.i(TAG, "enter showPayCardView int result ==" + mCursor.getInt(
							mCursor.getColumnIndex("badge")), true);
					} else {
						LogX.i(TAG, "enter showPayCardView enter else", true);
					}
				} catch (RuntimeException ex) {
					LogX.e(TAG, "showPayCardView RuntimeException" + ex.getClass().getSimpleName(), true);
				} catch (Exception ex) {
					LogX.e(TAG, "showPayCardView Exception" + ex.getClass().getSimpleName(), true);
				} finally {
					if (null != mCursor) {
						mCursor.close();
					}
				}
				LogX.i(TAG, "enter showPayCardView end", true);
			}
		}).start();
	}

	public void onAgreementResult(boolean result, Bundle data) {
		if (result) {
			startUpdateAgreement(data);
		} else {
			view.onExit();
		}
	}

	@Override
	public void finishLoading() {
		view.finishLoading();
	}

	public final void deleteFamilyDatabase() {
		// The database name is "family_" followed by the SHA-256 of the user id, so each account
		// maps to its own database.
		String dbName = "family_" + Sha256Utils.sha256(
			hnAccount.getUserIdByAccount());
		boolean isSuccess =
			ApplicationContext.getInstance().getContext().deleteDatabase(dbName);
		if (isSuccess) {
			LogX.i(TAG, "Succeeded to delete family database. ", true);
		} else {
			LogX.w(TAG, "Failed to delete family database. ", true);
		}
	}

	public void onPrivacyResult(boolean isEdited) {
		if (isEdited) {
			refreshUserInfo(false);
		}
	}

	/**
	 * Checks the given package's signature against the global site id. The listener receives
	 * either onSignMatched or onSignNotMatched.
	 */
	public void checkAuthBySign(Context context, AuthListener listener, String appId) {
		int siteId = BaseUtil.getGlobalSiteId(context);
		AuthBySign sign = new AuthBySign(context, appId,
			true, siteId, listener);
		sign.startCheck(true);
	}

	/**
	 * Opens the photo screen under request 8240; onActivityResult reads its fileUrlB result.
	 */
	public void openHandlePhotoActivity() {
		Intent intent = new Intent();
		intent.setClassName(HnAccountConstants.HNID_APPID,
			"com.hihonor.hnid.cloudsettings.ui.HandlePhotoActivity");
		intent.putExtra("userId", hnAccount.getUserIdByAccount());
		intent.putExtra("userAccount", hnAccount.getAccountName());
		view.startActivityInView(8240, intent);
	}

	/**
	 * Runs the account check only when accounts are loaded. A SIM change check follows only for a
	 * verified non-third-party account that auto-binds a phone and supports SIM checks. isAutoOpen
	 * stays true only when KEY_ACCOUNT_PROTECT_20 is false and KEY_IS_AUTO_OPEN is 1.
	 */
	public final void checkAccountSim() {
		LogX.i(TAG, "checkSimChange", true);
		if (CollectionUtil.isEmpty(accountInfoList)) {
			LogX.i(TAG, "not need checkSimChange here.", true);
			return;
		}
		useCaseHandler.execute(new CheckAccountInfoCase(),
			new CheckAccountInfoCase.RequestValues(hnAccount, accountInfoList, userInfo),
			new UseCase.UseCaseCallback() {
				@Override
				public void onError(Bundle bundle) {
					LogX.i(TAG, "checkSimChange onError", true);
				}

				@Override
				public void onProcess(Bundle values) {
					CallbackDefaults.dispatchResult(this, values);
				}

				@Override
				public void onSuccess(Bundle bundle) {
					boolean isAutoOpen = true;
					LogX.i(TAG, "checkSimChange onSuccess", true);
					if (!bundle.getBoolean("KEY_IS_THIRD_ACCOUNT", false)) {
						LogX.i(TAG, "not ThirdAccount", true);
						if (!bundle.getBoolean("KEY_IS_NOT_VERIFIED", false)) {
							LogX.i(TAG, "not NeedVerified", true);
							if (bundle.getBoolean("KEY_IS_AUTO_BIND_PHONE", false)) {
								boolean isSupportCheckSim = bundle.getBoolean("KEY_IS_NEEDCHECK_SIM", false);
								LogX.i(TAG, "isSupportCheckSIM:" + isSupportCheckSim, true);
								if (bundle.getBoolean("KEY_ACCOUNT_PROTECT_20", false)
									|| bundle.getInt("KEY_IS_AUTO_OPEN", 0) != 1) {
									isAutoOpen = false;
								}
								if (isSupportCheckSim) {
									checkIsSimChange(isAutoOpen);
								}
							}
						}
					}
				}
			});
	}

	public void onAccountInfoClick(boolean hasRealNameInfo) {
		if (hnAccount == null) {
			LogX.i(TAG, "No login account", true);
			return;
		}
		if (hnAccount.isThirdAccount()) {
			navigateToThirdAccount();
		} else {
			Intent intent = AccountIntentFactory.getAccountDetailByTypeIntent("");
			intent.putExtra("realNameInfo", hasRealNameInfo);
			intent.putParcelableArrayListExtra("accountsInfo", accountInfoList);
			view.startActivityForIntent(intent);
		}
	}

	/**
	 * Any returned data marks user info as changed, so the next resume fetches it remotely. A true
	 * CANCEL_RELOGIN extra also pauses the chain and exits.
	 */
	public void onVerifiedResult(boolean result, Intent data) {
		if (data != null) {
			isUserInfoChanged = true;
			LogX.i(TAG, "mIsUserInfoChanged:" + isUserInfoChanged, true);
		}
		if (data != null) {
			boolean cancle = data.getBooleanExtra("CANCEL_RELOGIN", false);
			if (cancle) {
				onAccountNotLogin(false);
			}
		}
	}

	public void onAccountSettingsClick() {
		Bundle bundle = new Bundle();
		bundle.putString("userName", hnAccount.getAccountName());
		bundle.putString("accountType", hnAccount.getAccountType());
		bundle.putInt("siteId", hnAccount.getSiteIdByAccount());
		view.checkIdByStatus(bundle);
	}

	public void onRealNameAuthenticationClick() {
		LogX.i(TAG, "enter onRealNameAuthenticationClick", true);
		Intent intent = AccountIntentFactory.getRealNameIntent();
		SettingRedTipManager.getInstance().setItemClicked("real_name_clicked", 1);
		view.startActivityForIntent(intent);
	}

	public void onEmergencyContactClick() {
		LogX.i(TAG, "enter onItemEmergencyContactClick", true);
		view.setLoadingVisible(false);
		SettingRedTipManager.getInstance().setEmergencyContactClicked(1);
		Intent intent =
			AccountIntentFactory.getEmergencyContactIntent(accountInfoList, 1,
				"com.hihonor.id.accountcenter", transId);
		view.startActivityForIntent(intent);
	}

	/**
	 * Applies the network icon again, then refreshes user info: remotely with progress when
	 * isUserInfoChanged is set, otherwise from local data. Resetting lastRequestCode and canScan
	 * here means each return to the screen starts from the same state.
	 */
	@Override
	public void resume() {
		LogX.i(TAG, "resume", true);
		view.setIconRes(noNetworkState);
		view.enableEditing();
		view.navigateBack();
		if (lastRequestCode != 1002) {
			refreshUserInfo(!isUserInfoChanged);
		}
		lastRequestCode = -1;
		canScan = true;
		checkAccountSim();
		refreshViewState();
		updateHonorAppCardAsync();
	}

	/**
	 * A real background URL (not empty and not the text "null") is downloaded. On success only the
	 * downloaded file is kept, and its "avatar_pic_" bitmap is cached; if no bitmap loads, the
	 * drawable default is cached and saved as avatar_default.png instead. Without a URL, the
	 * default is written only when no valid avatar_default.png exists.
	 */
	public final void updateAvatar(UserInfo userInfoData) {
		if (userInfoData == null) {
			view.setRefreshEnabled(true);
			return;
		}
		String downloadUrl = userInfoData.getBgPictureURL();
		if (!TextUtils.isEmpty(downloadUrl) && !TextUtils.equals(downloadUrl, "null")) {
			LogX.i(TAG, "download--->avatar", true);
			MagicAvatarUtil.downloadMagicPic(downloadUrl, 0,
				new UseCase.UseCaseCallback() {
					@Override
					public void onError(Bundle values) {
						LogX.i(TAG, "downloadAvatar onError ,file exists or error", true);
						view.setRefreshEnabled(true);
					}

					@Override
					public void onProcess(Bundle values) {
						CallbackDefaults.dispatchResult(this, values);
					}

					@Override
					public void onSuccess(Bundle values) {
						LogX.i(TAG, "download Avatar--->onSuccess", true);
						String fileName = values.getString("fileName");
						File[] files = MagicAvatarUtil.getAvatarFiles(context);

						if (files == null) {
							return;
						}
						HeadPicUtil.deleteFilesExcept(fileName, files);
						Bitmap localBitmap = HeadPicUtil.loadAvatarBitmapByPrefix("avatar_pic_", context);
						if (localBitmap == null) {
							HeadPicUtil.deleteAvatarFilesWithPrefix(context, "avatar_pic_");
							Bitmap defaultBitmap =
								BitmapDecodeUtil.decodeResource(context.getResources(), R.drawable.hnid_magic_avatar);
							BitmapCache3.getInstance()
								.putDefaultAvatar(defaultBitmap);
							BitmapCache3.getInstance()
								.remove("KEY_AVATAR");
							HeadPicUtil.saveAvatarBitmap(context, defaultBitmap, "avatar_default.png");
							view.setRefreshEnabled(true);
						} else {
							BitmapCache3.getInstance()
								.remove("KEY_AVATAR_DEFAULT");
							BitmapCache3.getInstance()
								.putAvatar(localBitmap);
							view.setRefreshEnabled(true);
						}
					}
				});
		} else {
			if (!HeadPicUtil.hasValidAvatarPic(context, "avatar_default.png")) {
				Bitmap defaultBitmap = BitmapDecodeUtil.decodeResource(context.getResources(), R.drawable.hnid_magic_avatar);
				BitmapCache3.getInstance().putDefaultAvatar(defaultBitmap);
				BitmapCache3.getInstance().remove("KEY_AVATAR");
				HeadPicUtil.saveAvatarBitmap(context, defaultBitmap, "avatar_default.png");
			}
			view.setRefreshEnabled(true);
		}
	}

	/**
	 * A null userInfo counts as adult, with no age flag and no birth date.
	 */
	public void showAgeInfo(boolean isEffect, int age, boolean isReal) {
		boolean isNullUserInfo = userInfo == null;
		view.showDialog(isNullUserInfo || userInfo.isAdultAccount(age),
			isNullUserInfo ? null : userInfo.getAgeGroupFlag(),
			!isNullUserInfo && !TextUtils.isEmpty(userInfo.getBirthDate()), isReal);
	}

	@Override
	public void showRequestFailedDialog(Bundle requestValues) {
		view.showRequestFailedDialog(requestValues);
	}

	@Override
	public void navigateToThirdAccount() {
		// No account list, an empty list or no account finishes the task. So does a list with no
		// entry matching the account type.
		if (accountInfoList == null || accountInfoList.size() <= 0 || hnAccount == null) {
			taskMachine.finish();
			return;
		}
		UserAccountInfo userAccountInfo =
			UserAccountInfo.getThirdAccountInfoByType(accountInfoList, hnAccount.getAccountType());

		if (userAccountInfo != null) {
			String mUserAccount = userAccountInfo.getUserAccount();
			String mUserAccountType = userAccountInfo.getAccountType();
			String mUserAccountName = hnAccount.getAccountName();
			view.showAccountInfo(mUserAccount, mUserAccountType, mUserAccountName);
		} else {
			taskMachine.finish();
		}
	}

	/**
	 * 获取帐号信息
	 *
	 * @param updateType 更新帐号信息类型
	 * @param callback 回调接口
	 */
	public final void executeGetUserInfoCallback(int updateType, UnifyExportActivity.IGetUserInfoCallback callback) {
		// Builds its own UseCaseHandler on the shared scheduler and adapts the result for
		// callback; updateType is passed through unchanged.
		LogX.i(TAG, "executeGetUserInfo:" + updateType, true);
		GetUserInfo.RequestValues userRequest =
			new GetUserInfo.RequestValues(hnAccount.getUserIdByAccount(), 1111000000, updateType);
		UseCaseHandler handler =
			new UseCaseHandler(UseCaseThreadPoolScheduler.getInstance());
		handler.execute(new GetUserInfo(), userRequest, new UserInfoCallbackAdapter(callback));
	}

	/**
	 * Only item 2 opens the scanner, and only while canScan is set. A RuntimeException from the
	 * launch sets canScan again.
	 */
	public void onSocialItemClick(int item) {
		LogX.i(TAG, "enter onSocialItemClick", true);
		if (hnAccount.isThirdAccount()) {
			navigateToThirdAccount();
		} else if (item != 2) {
			LogX.i(TAG, "error social item:" + item, true);
		} else if (canScan) {
			canScan = false;
			try {
				view.startScanActivity();
			} catch (RuntimeException ex) {
				canScan = true;
				LogX.i(TAG, "fail to start ScanActivity", true);
			}
		} else {
			LogX.i(TAG, "scan click inhibition", true);
		}
	}

	/**
	 * Remote refreshes show progress and local ones do not. Both load the full data set, not only
	 * the user.
	 */
	public void refreshUserInfo(boolean isLocal) {
		LogX.i(TAG, "executeGetUserInfo local:" + isLocal, true);
		executeGetUserInfo(isLocal, !isLocal, false);
	}

	public void onAccountBindFinished() {
		checkNetworkAvailable();
		refreshUserInfo(false);
		taskMachine.finish();
	}

	@Override
	public void showVerifyDialog(boolean isNetworkAvailable, boolean isBind, boolean isCheckable) {
		networkAvailable = isNetworkAvailable;
		view.showAccountList(isNetworkAvailable, isBind, accountInfoList, hnAccount.getUserIdByAccount(),
			userInfo.getAccountProtectStatus(), isCheckable);
	}

	/**
	 * Remote loads first clear the stored version info. With progress, the list markers get 0 (the
	 * family share marker only if that entry is shown), and requestUserInfo later sets them to 8.
	 */
	public void executeGetUserInfo(boolean isLocal, boolean showProgress, boolean onlyUserInfo) {
		LogX.i(TAG, "executeGetUserInfo local:" + isLocal + " isShowProgressBar:" + showProgress, true);
		if (!isLocal) {
			UserInfoVersionSharedPreferences.getInstance(ApplicationContext.getInstance().getContext())
				.saveVersionInfo(context, "");
		}
		if (showProgress) {
			view.showFieldError(listIndexKey, 0);
			if (view.isShowFamilyShare()) {
				view.showFieldError("LIST_FAMILY_SHARE", 0);
			}
			LogX.i(TAG, " isShowFamilyShare" + view.isShowFamilyShare(), true);
		}
		requestUserInfo(isLocal, showProgress, onlyUserInfo);
	}

	/**
	 * Runs with no callback, so its result is not observed here.
	 */
	public void startBackgroundTask() {
		BackgroundInCenter useCase = new BackgroundInCenter();
		useCaseHandler.execute(useCase, new BackgroundInCenter.RequestValues(), null);
	}

	/**
	 * A failure sets the user info slot to 2. A success sets it to 1 and passes the device list to
	 * the view.
	 */
	@Override
	public void onUserInfoCallback(boolean isSucc, UserInfo userInfo, boolean isLocal) {
		LogX.i(TAG, "getUserInfoCallBack: " + isSucc + ",isLocal:" + isLocal, true);
		if (userInfo != null) {
			LogX.i(TAG,
				"getUserInfoCallBack: " + isSucc + ",userInfo.birth :" + userInfo.getBirthDate(), false);
			LogX.i(TAG, ",userInfo.getFamilyGroupFlag :" + userInfo.getFamilyGroupFlag()
				+ ",userInfo.getAgeGroupFlag :" + userInfo.getAgeGroupFlag(), true);
		}

		if (!isSucc) {
			requestStatusArray.set(USER_INFO_STATUS_INDEX, 2);
			LogX.i(TAG, "getUserInfoCallBack,isAllCardRequestFinished", true);
		} else {
			requestStatusArray.set(USER_INFO_STATUS_INDEX, 1);
			checkAllCardRequestFinished();
			LogX.i(TAG, "getUserInfoCallBack,isAllCardRequestFinished", true);
		}
	}

	public void refreshSessionTask() {
		if (sessionTask != null) {
			sessionTask.finishTask();
		}
	}

	/**
	 * A confirmed verification reloads user info from local data. The task is finished in both
	 * cases.
	 */
	public void onVerifiedResultFinish(boolean result, Intent data) {
		if (result && data != null && data.getBooleanExtra("isVerified", false)) {
			refreshUserInfo(true);
		}
		taskMachine.finish();
	}

	/**
	 * Asks which verification routes the account has. useFIDOFingerAuth chooses fingerprint;
	 * otherwise the progress dialog closes and the password or direct-bind path runs with the
	 * server's flag, risk key and frequent-device value, where "1" means frequent.
	 */
	public void requestAuthCodeSendList(int accountTypeCode, int callerNumber, int requestCode) {
		LogX.i(TAG, "getAuthCodeSendList", true);
		if (hnAccount == null) {
			LogX.i(TAG, "not login", true);
			return;
		}
		view.showProgressDialog();
		useCaseHandler.execute(new GetAuthCodeSendListUseCase(),
			new GetAuthCodeSendListUseCase.RequestValues(hnAccount.getUserIdByAccount(), hnAccount.getAccountType(),
				hnAccount.getAccountName(), String.valueOf(accountTypeCode), true), new UseCase.UseCaseCallback() {
				@Override
				public void onError(Bundle bundle) {
					LogX.i(TAG, "getAuthCodeSendList error", true);
					view.dismissProgressDialog();
					view.showRequestFailedDialog(bundle);
				}

				@Override
				public void onProcess(Bundle values) {
					CallbackDefaults.dispatchResult(this, values);
				}

				@Override
				public void onSuccess(Bundle bundle) {
					LogX.i(TAG, "getAuthCodeSendList success", true);
					if (bundle == null) {
						LogX.i(TAG, "bundle == null", true);
						view.dismissProgressDialog();
						return;
					}
					ArrayList<UserAccountInfo> accountInfo = UserAccountInfo.getAccountInfo(bundle);
					String frequentlyDev = bundle.getString("frequentlyDev");
					String riskFreeKey = bundle.getString("riskfreeKey");
					String flag = bundle.getString("flag");
					boolean isFrequentDevice = "1".equals(frequentlyDev);
					boolean isUseFidoFingerAuth = bundle.getBoolean("useFIDOFingerAuth");
					LogX.i(TAG, "getAuthCodeSendList -- isUseFidoFingerAuth:" + isUseFidoFingerAuth, true);
					if (isUseFidoFingerAuth) {
						bindSecurityPhoneVerifyByFingerprint(flag, callerNumber, riskFreeKey, isFrequentDevice,
							requestCode, accountInfo, accountTypeCode);
					} else {
						view.dismissProgressDialog();
						startPasswordVerifyActivity(flag, callerNumber, riskFreeKey, isFrequentDevice, requestCode,
							accountInfo);
					}
				}
			});
	}

	public void onDialogResult(boolean isConfirmed) {
		if (isConfirmed) {
			taskMachine.finish();
		} else {
			view.onExit();
		}
	}

	@Override
	public void onRealNameSelected() {
		view.showTitle("realName");
	}

	@Override
	public void onEmergencyContactSelected() {
		view.showTitle("emergencyContact");
	}

	@Override
	public void onUserInfoUpdated(UserInfo userInfo) {
		updateAvatar(userInfo);
	}

	/**
	 * lastRequestCode is stored for every result before any branch runs. resume() reads it and
	 * skips the user info refresh after request 1002.
	 */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		lastRequestCode = requestCode;
		// 密码校验结果
		if (requestCode == 2007) {
			if (resultCode == Activity.RESULT_OK) {
				LogX.i(TAG, "pwd verification success", true);
				String password = "";
				if (data != null) {
					password = data.getStringExtra("password");
				}
				// With no parked intent, the task is finished instead. pendingRequestCode keeps
				// its last value.
				if (pendingIntent != null) {
					pendingIntent.putExtra("password", password);
					view.startActivityInView(pendingRequestCode, pendingIntent);
					pendingIntent = null;
				} else {
					taskMachine.finish();
				}
			} else if (resultCode == Activity.RESULT_CANCELED && !networkAvailable) {
				// Reached only for a cancel while networkAvailable is false. A cancel while a
				// network is available leaves the task running.
				taskMachine.finish();
			}
		} else if (requestCode == 8240) {
			if (resultCode == Activity.RESULT_OK) {
				// A result without fileUrlB sets the head URL to null before the lookup below.
				if (data != null && data.getExtras() != null && data.hasExtra("fileUrlB")) {
					String newHeadUrl = data.getExtras().getString("fileUrlB");
					userInfo.setHeadPictureURL(newHeadUrl);
				} else {
					userInfo.setHeadPictureURL(null);
				}
				Bitmap head = loadHeadPicBitmap(userInfo.getHeadPictureURL());
				if (head == null) {
					head = HeadPictureManager.getDefaultHead(context);
					view.setPhoto(head);
				} else {
					// A picture that is found is drawn with rounded corners (2.0F); when none is
					// found, the default head is used.
					head = AccountAvatarUtil.toRoundCorner(head, 2.0F);
					view.setPhoto(head);
				}
			}
			// Set for every 8240 result, whatever resultCode is, so the next resume fetches user
			// info remotely.
			setUserInfoChanged(true);
		}
	}

	/**
	 * Tries the "headpic_edit_" file scaled to 237 by 237, then the "headpic_center_" file, then
	 * the "headpic_detail_" file. Returns null if none loads.
	 */
	public final Bitmap loadHeadPicBitmap(String headPicUrl) {
		Bitmap head = BitmapDecodeUtil
			.getScaleBitmap(BitmapDecodeUtil
				.getHeadPicDirPath(context) + HeadPicUtil.prefixedJpgName(headPicUrl, "headpic_edit_"),
				237, 237);
		if (head == null) {
			head = HeadPicUtil.loadHeadPicBitmapByName(context, headPicUrl, "headpic_center_");
		}
		if (head == null) {
			head = HeadPicUtil.loadHeadPicBitmapByName(context, headPicUrl, "headpic_detail_");
		}
		return head;
	}

	public int getApplyGroupMemberCount() {
		if (familyGroupInfo == null) {
			return 0;
		}
		String countResult = familyGroupInfo.getApplyGroupMemberCount();
		if (countResult == null || TextUtils.isEmpty(countResult)) {
			return 0;
		}
		return Integer.parseInt(countResult);
	}

	/**
	 * Null input is ignored. Otherwise it redraws the header and starts the head picture download
	 * for the new URL.
	 */
	public final void setUserInfo(UserInfo userInfoData, boolean isLocal) {
		if (userInfoData != null) {
			userInfo = userInfoData;
			updateAccountHeader(isLocal);
			updateHeadPic(userInfo.getHeadPictureURL());
		}
	}

	/**
	 * Turns a GetUserInfo result bundle into the four values the export callback takes. A null
	 * success bundle notifies no one.
	 */
	public class UserInfoCallbackAdapter implements UseCase.UseCaseCallback {
		public UnifyExportActivity.IGetUserInfoCallback callback;

		public UserInfoCallbackAdapter(UnifyExportActivity.IGetUserInfoCallback callback) {
			this.callback = callback;
		}

		@Override
		public void onError(Bundle values) {
			callback.onError(values);
		}

		@Override
		public void onProcess(Bundle values) {
			CallbackDefaults.dispatchResult(this, values);
		}

		@Override
		public void onSuccess(Bundle values) {
			if (values != null) {
				ArrayList<UserAccountInfo> accountList =
					values.getParcelableArrayList("accountsInfo");
				ArrayList<DeviceInfo> deviceInfoList =
					values.getParcelableArrayList("devicesInfo");
				UserInfo infoData = values.getParcelable("userInfo");
				UserLoginInfo userLoginInfo =
					values.getParcelable("userLoginInfo");
				callback.onSucces(infoData, accountList, deviceInfoList, userLoginInfo);
			}
		}
	}
}
