/*
 * Loads a user's child accounts and turns them into display rows with age, name and avatar. The
 * flow is chained through callbacks: checkUserIdFromIntent stores the user id, and getChildren
 * sends the request with this object as listener. onGetChildrenFinished keeps the returned list
 * and asks for the server time. The cloud-time success or error callback then builds the rows,
 * hands them to the view and starts avatar downloads. mChildrenList, mCloudTime and the download
 * list are shared across these steps, and failures from a session check are routed to re-login or
 * account removal.
 */
package com.huawei.hwid.europe.apk.child;

import android.accounts.Account;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.text.format.DateUtils;

import com.huawei.hwid.R;
import com.huawei.hwid.cloudsettings.tools.AccountCenterUtil;
import com.huawei.hwid.cloudsettings.tools.Util;
import com.huawei.hwid.common.account.HwAccount;
import com.huawei.hwid.common.account.HwAccountManagerBuilder;
import com.huawei.hwid.common.account.IHwAccountManager;
import com.huawei.hwid.common.datatype.ChildrenInfo;
import com.huawei.hwid.common.memcache.SiteCountryDataManager;
import com.huawei.hwid.common.usecase.UseCase;
import com.huawei.hwid.common.usecase.UseCaseHandler;
import com.huawei.hwid.common.usecase.UseCaseThreadPoolScheduler;
import com.huawei.hwid.common.util.AccountTools;
import com.huawei.hwid.common.util.BaseUtil;
import com.huawei.hwid.common.util.log.LogX;
import com.huawei.hwid.manager.AccountRemovedCallback;
import com.huawei.hwid20.BaseShowRequestFailed;
import com.huawei.hwid20.GetCommonIntent;
import com.huawei.hwid20.usecase.DownloadPhotoCase;
import com.huawei.hwid20.util.NumberUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashSet;

public class CalreToPresenterImpl implements CalreToPresenter, OnFinishedListener {

	private static final String TAG = "CalreToPresenterImpl";

	private CalreToView view;

	private String mUserId;

	private static final int MAX_CHILDREN_ACCOUNT_SIZE = 10;

	private GetChildrenInteractor interactor;

	private ArrayList<ChildrenInfo> mChildrenList;

	/**
	 * File names that deleteUnusedPic keeps; every other child image file is deleted.
	 */
	private HashSet<String> usedHeadPicPathSet;

	/**
	 * Holds entries of the form userId|url, queued by handleHeaderImg for avatars with no local
	 * copy.
	 */
	private ArrayList<String> needDownloadedHeadPicUrlList;

	/**
	 * Starts as the device time at construction and is replaced by the server time once
	 * onGetCloudTimeFinished parses it; ages are computed against this value.
	 */
	private Date mCloudTime = Calendar.getInstance().getTime();

	private Context mContext;

	public CalreToPresenterImpl(CalreToView view) {
		this.view = view;
		mContext = view.getContext();
		interactor = new GetChildrenInteractorImpl(mContext);
		usedHeadPicPathSet = new HashSet<>(MAX_CHILDREN_ACCOUNT_SIZE);
		needDownloadedHeadPicUrlList = new ArrayList<>();
	}

	@Override
	public void onGetChildrenFinished(Bundle data) {
		LogX.i(TAG, "onFinished", true);
		if (data != null) {
			// The list is only stored here; rows are built after the cloud time arrives, so ages
			// use the server date.
			mChildrenList = data.getParcelableArrayList("childrenInfo");
			GetResourceCallBack getCloudTimeCallback = new GetResourceCallBack(
					mContext, this);
			// The site id for the time request is derived from the device's ISO country code
			// through SiteCountryDataManager.
			String site = BaseUtil.getIsoCountryCode(view.getContext());
			int siteID = SiteCountryDataManager.getInstance()
					.getSiteIDByCountryISOCode(site);
			interactor.getCloudTime("CloudTime", siteID, getCloudTimeCallback);
		}
	}

	@Override
	public void getChildren(String userId) {
		view.showRequestProgressDialog();
		// Sends mUserId, which checkUserIdFromIntent sets, so that call must come first; the
		// userId parameter is not passed on.
		interactor.getChildren(mUserId, new GetChildrenCallback(mContext, this));
		view.setRequestProgressDialogCancel(true);
	}

	@Override
	public void createChildAccount() {

	}

	@Override
	public boolean checkUserIdFromIntent(Intent intent) {
		LogX.v(TAG, "checkUserIdFromIntent", true);
		if (intent != null) {
			String intentChildTag = intent.getStringExtra("userId");
			mUserId = intentChildTag;
			// For a non-null intent, mUserId is overwritten with the extra's value, possibly null,
			// and true is returned only when that value is non-empty.
			return !TextUtils.isEmpty(mUserId);
		} else {
			return false;
		}
	}

	@Override
	public void handleGetChildrenSuccess() {
		view.handleSuccess();
	}

	@Override
	public void handleGetChildrenFail(Bundle data) {
		view.handleFail(data);
	}

	/**
	 * Returns null when no children list has been received, otherwise one row per child; a missing
	 * nickname falls back to the login user name.
	 */
	private ArrayList<ChildInfoOnUI> handleChildrenInfoForUI() {
		LogX.i(TAG, "handleChildrenInfoForUI", true);
		ArrayList<ChildInfoOnUI> childInfoList = null;
		if (mChildrenList != null) {

			childInfoList = new ArrayList<>(mChildrenList.size() + 1);
			for (ChildrenInfo entry : mChildrenList) {

				String displayName = entry.getNickName();
				if (TextUtils.isEmpty(displayName)) {
					displayName = entry.getloginUserName();
				}
				childInfoList.add(ChildInfoOnUI.buildInfo(
						handleAge(entry.getBirthDate()),
						handleHeaderImg(entry), displayName,
						entry.getChildrenUserID()));
			}
		}
		return childInfoList;	}

	private String handleAge(String birthDate) {
		Date birthdayDate = Util.convertStringToDate(birthDate);
		// A birth date that Util.convertStringToDate cannot turn into a Date gives a null age.
		if (birthdayDate == null) {
			return null;
		}
		// When Util.getAge yields no age string, the birth date itself is shown with its year;
		// otherwise the age picks the plural form of hwid_europe_calreto_age and fills in its
		// number.
		String age = Util.getAge(birthdayDate, mCloudTime);
		if (age == null) {
			long millis = birthdayDate.getTime();
			return DateUtils.formatDateTime(mContext, millis,
					DateUtils.FORMAT_SHOW_YEAR);
		}
		return mContext.getResources()
				.getQuantityString(R.plurals.hwid_europe_calreto_age,
						NumberUtil.parseInt(age), Integer.parseInt(age));
	}

	private Bitmap handleHeaderImg(ChildrenInfo childrenInfo) {
		String headPicUrl = childrenInfo.getHeadPictureURL();
		String userId = childrenInfo.getChildrenUserID();
		LogX.i(TAG, "child headPicture url:", true);

		Bitmap localBitmap = Util.getLocalHeadBitmapByUrl(mContext, headPicUrl,
				"headpic_detail_");
		// A missing cached image queues "userId|url" for download and returns null, so the row
		// first appears without a picture and the bitmap arrives later through the view's handler.
		if (localBitmap == null) {
			needDownloadedHeadPicUrlList.add(userId + "|" + headPicUrl);
			return null;
		} else {
			return AccountCenterUtil.toRoundCornerByWidth(localBitmap, 40,
					2.0f, mContext);
		}
	}

	/**
	 * Deletes every file from Util.getChildrenLocalFiles whose name is not in usedHeadPicPathSet;
	 * a failed delete is only logged.
	 */
	private void deleteUnusedPic() {
		File[] childrenFiles = Util.getChildrenLocalFiles(mContext);
		if (childrenFiles != null) {
			for (File file : childrenFiles) {
				String fileName = file.getName();
				if (!usedHeadPicPathSet.contains(fileName)) {
					if (!file.delete()) {
						LogX.e(TAG,
								"delete unused child header image error",
								true);
					} else {
						LogX.i(TAG, "delete file success", true);
					}
				}
			}
		}
	}

	private void downloadChildImg() {
		for (String entry : needDownloadedHeadPicUrlList) {
			// "[|]" is a regex character class matching a literal pipe, whereas a bare "|" would
			// split between every character; an entry whose URL itself contains '|' yields more
			// than two parts and is skipped.
			String[] idAndUrl = entry.split("[|]");
			if (idAndUrl.length == 2) {
				downloadPic(idAndUrl[0], idAndUrl[1]);
			}
		}
	}

	/**
	 * Runs DownloadPhotoCase on the shared thread-pool scheduler. On success it re-reads the image
	 * from the local cache and posts it to the view's handler as message 3579, with the child's
	 * userId in the data bundle.
	 */
	private synchronized void downloadPic(final String userId,
			final String downloadUrl) {
		LogX.i(TAG, "download headPic:", true);

		@SuppressWarnings("rawtypes")
		UseCaseHandler mUseCaseHandler = new UseCaseHandler(
				UseCaseThreadPoolScheduler.getInstance());
		DownloadPhotoCase.RequestValues requestValues = new DownloadPhotoCase.RequestValues(
				downloadUrl, 0);
		@SuppressWarnings("unchecked")
		UseCase.UseCaseCallback callBack = new UseCase.UseCaseCallback() {
			@Override
			public void onSuccess(Bundle data) {
				LogX.i(TAG, "download headPic success", true);
				Bitmap bitmap = Util.getLocalHeadBitmapByUrl(mContext,
						downloadUrl, "headpic_detail_");
				if (bitmap != null) {
					Message message = Message.obtain();
					message.what = 3579;
					message.obj = bitmap;
					Bundle mbundle = new Bundle();
					mbundle.putString("userId", userId);
					message.setData(mbundle);
					view.getHandle().sendMessage(message);
				} else {
					LogX.w(TAG, "resEntity is null", true);
				}
			}

			@Override
			public void onError(Bundle result) {
				LogX.i(TAG, "download headPic failed", true);
			}
		};
		mUseCaseHandler.execute(new DownloadPhotoCase(), requestValues,
				callBack);
	}

	@Override
	public void onGetCloudTimeFinished(Bundle data) {
		if (data == null) {
			LogX.i(TAG, "bundle is empty", true);
			return;
		}
		String time = data.getString("ResourceContent");
		// If the response has no ResourceContent, the current mCloudTime is kept; a string that
		// BaseUtil.stringToDate cannot parse falls back to the device clock.
		if (time != null) {
			mCloudTime = BaseUtil.stringToDate(time);
			if (mCloudTime == null) {
				mCloudTime = Calendar.getInstance().getTime();
			}
		}

		LogX.v(TAG, "now is " + mCloudTime, true);
		ArrayList<ChildInfoOnUI> list = handleChildrenInfoForUI();
		view.showChildrenList(list);
		// Cleanup runs after the rows are built, then avatars missing locally are fetched.
		deleteUnusedPic();
		downloadChildImg();
	}

	@Override
	public void onGetCloudTimeError() {
		// On failure the device clock is used as the current time; rows are shown and downloads
		// start, but no file cleanup runs on this path.
		mCloudTime = Calendar.getInstance().getTime();
		ArrayList<ChildInfoOnUI> list = handleChildrenInfoForUI();
		view.showChildrenList(list);
		downloadChildImg();
	}

	@Override
	public void onSTCheckFailed(Bundle data) {
		LogX.i(TAG, "handle ST failed", true);
		if (data == null) {
			LogX.i(TAG, "bundle is empty", true);
			return;
		}
		HwAccount account = AccountTools.getHwAccountNoST(mContext);
		// A missing bindDeviceFlag defaults to 2, which leads to the removal branch unless the
		// frozen-account check returns true first.
		int flag = data.getInt("bindDeviceFlag", 2);
		if (BaseShowRequestFailed.isShowAccountFrozenDialog(mContext, data)) {
			LogX.i(TAG, "show accountfrozenDialog", true);
		} else if (account != null && (flag == 1 || flag == 0)) {
			Intent gotoLoginByPassword = GetCommonIntent
					.getLoginByPasswordIntent(account.getAccountName(),
							account.getAccountType(),
							account.getSiteIdByAccount());
			view.startActivityDelegate(gotoLoginByPassword, 69999);
		} else {

			IHwAccountManager accountManager = HwAccountManagerBuilder
					.getInstance(mContext);
			// Otherwise the current system account, if there is one, is removed, and
			// isGotoAccountCenterAfterRelogin (default true) is passed to AccountRemovedCallback.
			Account curAccount = BaseUtil.getCurAccount(mContext);
			if (curAccount != null) {
				boolean isGotoAccountCenterAfterRelogin = data.getBoolean(
						"isGotoAccountCenterAfterRelogin", true);
				accountManager.removeAccount(mContext, curAccount.name, null,
						new AccountRemovedCallback(mContext,
								isGotoAccountCenterAfterRelogin));
			}
		}
	}

}
