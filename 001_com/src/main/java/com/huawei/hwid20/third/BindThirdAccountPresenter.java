/*
 * Presenter for a screen that shows the logged-in account beside a linked third-party account.
 * init reads the third account type, open id and access token from the Intent, then chains
 * asynchronous use cases through the UseCaseHandler: user info is read with one request mode,
 * retried with another on error, and every path ends in getThirdInfo. That step fetches
 * third-party info, downloads its avatar, and copies the third-party nickname or picture to the
 * account when the account lacks one. Results stay in fields, so doConfigChange can redraw the
 * view without new requests.
 */
package com.huawei.hwid20.third;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.hihonor.hnid.common.account.HnAccount;
import com.hihonor.hnid.common.account.UserInfo;
import com.hihonor.hnid.common.constant.HnAccountConstants;
import com.hihonor.hnid.common.usecase.UseCase;
import com.hihonor.hnid.common.usecase.UseCaseHandler;
import com.hihonor.hnid.common.util.log.LogX;
import com.hihonor.hnid.datatype.ThirdAuthInfo;
import com.hihonor.hnid.datatype.ThirdInfoCacheManager;
import com.hihonor.hnid20.usecase.DownloadPhotoCase;
import com.hihonor.hnid20.usecase.GetUserInfo;
import com.hihonor.hnid20.usecase.UpdateUserInfo;
import com.hihonor.hnid20.usecase.third.DownloadThirdPhotoCase;
import com.hihonor.hnid20.usecase.third.GetThirdInfoCase;
import com.huawei.hwid20.usecase.third.UploadHeadPicCase;

public class BindThirdAccountPresenter extends BindThirdAccountSucContact.Presenter{
    private static final String TAG = "BindThirdAccountPresenter";


    private BindThirdAccountSucContact.View mView;
    /**
     * Runs every use case here; each callback then continues the chain.
     */
    private UseCaseHandler mUseCaseHandler;
    private HnAccountConstants.ThirdAccountType loginAccountType;
    private String mOpenId;
    /**
     * Taken from the cached ThirdAuthInfo's file-name key; it keys the third-party head picture
     * for download, display and upload, and stays null when the cache has no entry for the open
     * id.
     */
    private String mUnionID;
    private ThirdAuthInfo thirdUserInfo = null;
    /**
     * Only forwarded to GetThirdInfoCase and never checked for null.
     */
    private String mThirdAccessToken = null;
    /**
     * Last user info read by getUserInfoFromLocal or getUserInfoFromServer; null until then or
     * when the bundle held none, and later steps treat null as having no nickname or picture.
     */
    private UserInfo mUserInfo;

    public BindThirdAccountPresenter(HnAccount hwAccount, BindThirdAccountSucContact.View view, UseCaseHandler
            useCaseHandler) {
        super(hwAccount);
        mView = view;
        mUseCaseHandler = useCaseHandler;
    }

    @Override
    public void init(Intent intent) {
        if (intent == null) {
            mView.exitApp();
            return;
        }
        loginAccountType = (HnAccountConstants.ThirdAccountType)intent.getSerializableExtra("third_account_type");
        mOpenId = intent.getStringExtra("third_openid");
        // The union id is read before validation, so it may stay null even when the checks below
        // pass.
        ThirdAuthInfo info = ThirdInfoCacheManager.getInstance().getThirdInfo(mOpenId);
        if (info != null) {
            mUnionID = info.getFileNameKey();
        }
        mThirdAccessToken = intent.getStringExtra("third_access_token");
        // The account, type and open id must all be present; otherwise exitApp is called and no
        // request starts.
        if (hwAccount == null || loginAccountType == null | mOpenId == null) {
            LogX.w(TAG, "loginAccountType or openId is null", true);
            mView.exitApp();
            return;
        }
        // May still be null here; getThirdInfo's success reloads it from the cache.
        thirdUserInfo = ThirdInfoCacheManager.getInstance().getThirdInfo(mOpenId);

        mView.initHwAccountView(hwAccount);
        mView.updateThirdHead(mUnionID);
        mView.updateAccountHead(null);
        mView.startReport("HWID_ACTIVITY_ENTRY_BIND_THIRD_ACCOUNT_SUCCESS");
        // Called last, so every field the async callbacks read is already set.
        getUserInfoFromLocal();
    }

    @Override
    public void resume() {
        LogX.v(TAG, "resume", true);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        LogX.v(TAG,"onActivityResult",true);
    }

    /**
     * Final request argument is 1 here versus 3 in getUserInfoFromServer. On success it stores
     * mUserInfo, starts the account head download when the URL is non-empty, and moves on to
     * getThirdInfo; on error it falls back to the server query.
     */
    private void getUserInfoFromLocal(){
        mUseCaseHandler.execute(new GetUserInfo(), new GetUserInfo.RequestValues(hwAccount.getUserIdByAccount(),
                1111001000, 1), new UseCase.UseCaseCallback() {
            @Override
            public void onSuccess(Bundle bundle) {
                LogX.i(TAG, "getUserInfoFromLocal Success", true);
                mUserInfo = bundle.getParcelable("userInfo");
                if (mUserInfo != null && !TextUtils.isEmpty(mUserInfo.getHeadPictureURL())){
                    updateHeadPic(mUserInfo.getHeadPictureURL());
                }
                getThirdInfo();
            }

            @Override
            public void onError(Bundle bundle) {
                LogX.i(TAG, "getUserInfoFromLocal onError", true);
                getUserInfoFromServer();
            }
        });
    }

    /**
     * Same query with final argument 3; an error here does not stop the flow, and getThirdInfo
     * runs with mUserInfo unchanged.
     */
    private void getUserInfoFromServer(){
        mUseCaseHandler.execute(new GetUserInfo(), new GetUserInfo.RequestValues(hwAccount.getUserIdByAccount(),
                1111001000, 3), new UseCase.UseCaseCallback() {
            @Override
            public void onSuccess(Bundle bundle) {
                LogX.i(TAG, "getUserInfoFromServer onSuccess", true);
                mUserInfo = bundle.getParcelable("userInfo");
                if (mUserInfo != null && !TextUtils.isEmpty(mUserInfo.getHeadPictureURL())){
                    updateHeadPic(mUserInfo.getHeadPictureURL());
                }
                getThirdInfo();
            }

            @Override
            public void onError(Bundle bundle) {
                LogX.i(TAG, "getUserInfoFromServer onError", true);
                getThirdInfo();
            }
        });
    }

    private void getThirdInfo(){
        LogX.i(TAG, "getThirdInfo start.", true);
        // Drawn before the request, so this part shows even if the fetch fails.
        mView.initDesThirdAccountView(loginAccountType, mOpenId);
        GetThirdInfoCase.RequestValues requestValues = new GetThirdInfoCase.RequestValues(loginAccountType,
                mThirdAccessToken, mOpenId, mUnionID);
        mUseCaseHandler.execute(new GetThirdInfoCase(), requestValues, new UseCase.UseCaseCallback() {
            @Override
            public void onSuccess(Bundle bundle) {
                // The result is read back from the shared cache, not from the callback bundle.
                thirdUserInfo = ThirdInfoCacheManager.getInstance().getThirdInfo(mOpenId);
                if(null != thirdUserInfo) {
                    mView.initThirdNickNameView(thirdUserInfo, loginAccountType);
                    downloadThirdHead(thirdUserInfo.getHeadUrl());
                    // For example, if the account nickname is empty and the third-party nickname
                    // is "abc", uploadNickName("abc") runs; an existing account nickname is never
                    // overwritten.
                    if ((mUserInfo == null || TextUtils.isEmpty(mUserInfo.getNickName())) && !TextUtils.isEmpty(thirdUserInfo.getNickName())) {
                        LogX.i(TAG, "getThirdInfo uploadNickName.", true);
                        uploadNickName(thirdUserInfo.getNickName());
                    }
                }
            }

            @Override
            public void onError(Bundle bundle) {
                // thirdUserInfo here is whatever init read from the cache, possibly null, and is
                // passed as is.
                mView.initThirdNickNameView(thirdUserInfo, loginAccountType);
                LogX.e(TAG, "thirdUserInfo get fail", true);
            }
        });
    }

    /**
     * Empty URLs are skipped. The picture is stored under mUnionID; after a successful download
     * the third-party head is redrawn, and only then, if the account has no head picture URL, is
     * it uploaded as the account's picture, since the upload uses the same mUnionID.
     */
    private void downloadThirdHead(String headUrl) {
        if (TextUtils.isEmpty(headUrl)){
            return;
        }
        DownloadThirdPhotoCase.RequestValues thirdRequestValues = new DownloadThirdPhotoCase.RequestValues(
                headUrl, mUnionID);
        mUseCaseHandler.execute(new DownloadThirdPhotoCase(), thirdRequestValues, new UseCase.UseCaseCallback() {
            @Override
            public void onSuccess(Bundle bundle) {
                mView.updateThirdHead(mUnionID);
                if (mUserInfo == null || TextUtils.isEmpty(mUserInfo.getHeadPictureURL())) {
                    LogX.i(TAG, "downloadThirdHead mUserInfo == null", true);
                    uploadHeadPic();
                }
            }

            @Override
            public void onError(Bundle bundle) {
                LogX.e(TAG, "download head fail", true);
            }
        });
    }

    /**
     * The view gets the URL only after the download succeeds; a failure only logs and leaves the
     * earlier head shown.
     */
    private void updateHeadPic(final String headPicUrl) {
        DownloadPhotoCase.RequestValues requestValues = new DownloadPhotoCase.RequestValues(headPicUrl, 1);
        mUseCaseHandler.execute(new DownloadPhotoCase(), requestValues, new UseCase.UseCaseCallback() {
            @Override
            public void onSuccess(Bundle bundle) {
                mView.updateAccountHead(headPicUrl);
            }

            @Override
            public void onError(Bundle bundle) {
                LogX.i(TAG, "downloadHeadPic failed", true);
            }
        });
    }


    /**
     * On success it redraws the account head and re-reads user info via updateLocalUserInfo;
     * errors are ignored.
     */
    private void uploadHeadPic(){
        UploadHeadPicCase.RequestValues requestValues = new UploadHeadPicCase.RequestValues(hwAccount, mUnionID);
        mUseCaseHandler.execute(new UploadHeadPicCase(), requestValues, new UseCase.UseCaseCallback() {
            @Override
            public void onSuccess(Bundle bundle) {
                mView.updateAccountHead(null);
                updateLocalUserInfo();
            }

            @Override
            public void onError(Bundle bundle) {

            }
        });
    }

    /**
     * Sends a UserInfo with only the nickname set, using the user id, token and site id from
     * hwAccount, and redraws the account view on success.
     */
    private void uploadNickName(String nickNamme){
        UserInfo newUserInfo = new UserInfo();
        newUserInfo.setNickName(nickNamme);
        UpdateUserInfo updateUserInfo = new UpdateUserInfo(hwAccount.getUserIdByAccount(), hwAccount.getTokenOrST(), hwAccount.getSiteIdByAccount());
        mUseCaseHandler.execute(updateUserInfo, new UpdateUserInfo.RequestValues(newUserInfo, true), new UseCase.UseCaseCallback() {
            @Override
            public void onSuccess(Bundle bundle) {
                mView.initHwAccountView(hwAccount);
            }

            @Override
            public void onError(Bundle bundle) {
                LogX.e(TAG, "upload NickName fail", true);
            }
        });
    }

    /**
     * The re-read info is not stored in mUserInfo, so doConfigChange keeps using the head URL read
     * before any upload.
     */
    private void updateLocalUserInfo(){
        mUseCaseHandler.execute(new GetUserInfo(), new GetUserInfo.RequestValues(hwAccount.getUserIdByAccount(),
                1111001000, 3), new UseCase.UseCaseCallback() {
            @Override
            public void onSuccess(Bundle bundle) {
                mView.initHwAccountView(hwAccount);
                LogX.e(TAG, "getUserInfo SUC", true);
            }

            @Override
            public void onError(Bundle bundle) {
                LogX.e(TAG, "getUserInfo fail", true);
            }
        });
    }

    /**
     * Redraws from stored fields only; third-party views are restored only once thirdUserInfo is
     * non-null, and the account head gets the stored URL or null.
     */
    @Override
    public void doConfigChange() {
        mView.initHwAccountView(hwAccount);
        if (thirdUserInfo != null){
            mView.initThirdNickNameView(thirdUserInfo, loginAccountType);
            mView.initDesThirdAccountView(loginAccountType, mOpenId);
            mView.updateThirdHead(mUnionID);
        }
        mView.updateAccountHead(mUserInfo == null ? null : mUserInfo.getHeadPictureURL());
    }
}
