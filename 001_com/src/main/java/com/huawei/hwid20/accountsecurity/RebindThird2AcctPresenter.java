/*
 * Backs the screen that rebinds a third-party account, now bound to another user and site named in
 * the intent, to the signed-in account. init loads the third-party entry from
 * ThirdInfoCacheManager and the binding from the intent; later methods read those two fields
 * without null checks, so init must succeed first. The view then fills in the bound account's
 * avatar and nickname and the third party's name and head picture via GetThirdInfoCase and
 * DownloadThirdPhotoCase. rebindThird2Account sends ReBindThird2AcctCase and reports success or
 * failure back to the view.
 */
package com.huawei.hwid20.accountsecurity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.huawei.hwid.cloudsettings.photo.cache.ImageLoader;
import com.hihonor.hnid.common.account.HnAccount;
import com.hihonor.hnid.common.usecase.UseCase;
import com.hihonor.hnid.common.usecase.UseCaseHandler;
import com.hihonor.hnid.common.util.log.LogX;
import com.hihonor.hnid.core.datatype.ReBindInfo;
import com.hihonor.hnid.datatype.ThirdAuthInfo;
import com.hihonor.hnid.datatype.ThirdInfoCacheManager;
import com.hihonor.hnid20.usecase.ReBindThird2AcctCase;
import com.hihonor.hnid20.usecase.third.DownloadThirdPhotoCase;
import com.hihonor.hnid20.usecase.third.GetThirdInfoCase;

public class RebindThird2AcctPresenter extends RebindThird2AcctContract.Presenter {
    private static final String TAG = "AccountPresenter";
    /**
     * Parsed from the errorDesc extra; supplies the bound user and site IDs for the rebind request
     * plus the avatar URL and nickname shown on screen.
     */
    private ReBindInfo mRebindInfo;
    private RebindThird2AcctContract.View mRebindView;
    /**
     * Cached third-party entry; its union ID keys both the head download and the rebind request.
     */
    private ThirdAuthInfo mThirdAuthInfo;
    UseCaseHandler mUseCaseHandler;

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    public ThirdAuthInfo getThirdAuthInfo() {
        return this.mThirdAuthInfo;
    }

    protected RebindThird2AcctPresenter(HnAccount hwAccount, RebindThird2AcctContract.View view, UseCaseHandler useCaseHandler) {
        super(hwAccount);
        this.mRebindView = view;
        this.hwAccount = hwAccount;
        this.mUseCaseHandler = useCaseHandler;
    }

    /**
     * A missing account or intent ends the screen. The third-party entry comes from the cache by
     * open ID, and the rebind info is parsed from the errorDesc extra. A missing cache entry or
     * rebind info exits here.
     */
    public void init(Intent data) {
        LogX.i("AccountPresenter", "RebindThird2AcctPresenter", true);
        if (this.hwAccount == null || data == null) {
            this.mRebindView.exitApp();
            return;
        }
        String rebindTag = data.getStringExtra("errorDesc");
        String thirdID = data.getStringExtra("extra_third_openid");
        this.mThirdAuthInfo = ThirdInfoCacheManager.getInstance().getThirdInfo(thirdID);
        this.mRebindInfo = ReBindInfo.getSiteInfoInTag(rebindTag);
        if (this.mRebindInfo == null || this.mThirdAuthInfo == null) {
            LogX.e("AccountPresenter", "mRebindInfo == null || mThirdAuthInfo== null", true);
            this.mRebindView.exitApp();
            return;
        }
        this.mRebindView.startReport("HWID_ACTIVITY_ENTRY_REBIND_THIRD_ACCOUNT");
    }

    /**
     * The download is keyed by union ID, and on success the view is handed only that union ID, not
     * the image. An empty URL skips the request and the view keeps its current head.
     */
    private void downloadThirdHead(String thirdHeadUrl) {
        if (TextUtils.isEmpty(thirdHeadUrl)) {
            LogX.e("AccountPresenter", "downloadThirdHead url is empty", true);
            return;
        }
        this.mUseCaseHandler.execute(new DownloadThirdPhotoCase(), new DownloadThirdPhotoCase.RequestValues(thirdHeadUrl, this.mThirdAuthInfo.getUnionID()), new UseCase.UseCaseCallback() {
            public void onSuccess(Bundle data) {
                LogX.e("AccountPresenter", "downloadThirdHead url onSuccess", true);
                RebindThird2AcctPresenter.this.mRebindView.updateThirdHead(RebindThird2AcctPresenter.this.mThirdAuthInfo.getUnionID());
            }

            public void onError(Bundle data) {
                LogX.e("AccountPresenter", "downloadThirdHead url onError", true);
            }
        });
    }

    public void resume() {
        LogX.i("AccountPresenter", "resume", true);
    }

    /**
     * Dereferences mRebindInfo without a check, so it is only callable after init succeeded;
     * ImageLoader fetches the avatar asynchronously into the given view.
     */
    public void updatePhoto(ImageView imageView) {
        ImageLoader.getInstance().asyncDownLoadDisplayImage(this.mRebindInfo.getAvatarUrl(), imageView);
    }

    public void updateShowName(TextView nameText) {
        if (nameText != null) {
            nameText.setText(this.mRebindInfo.getNickName());
        }
    }

    /**
     * Sets up the view from cached data first, with the account type mapped from thirdType through
     * BindThirdManager.thirdType2ThirdAccountTypeMap, then asks GetThirdInfoCase for the profile.
     * On success it reads nickname and head URL from mThirdAuthInfo, not from the returned bundle,
     * and chains the head download; an empty thirdType stops before any view or network work.
     */
    public void updateThirdPhoto() {
        String thirdType = this.mThirdAuthInfo.getThirdType();
        if (TextUtils.isEmpty(thirdType)) {
            LogX.e("AccountPresenter", "updateThirdPhoto thirdType empty", true);
            return;
        }
        this.mRebindView.initDesThirdAccountView(BindThirdManager.thirdType2ThirdAccountTypeMap.get(thirdType), this.mThirdAuthInfo.getOpenID());
        this.mUseCaseHandler.execute(new GetThirdInfoCase(), new GetThirdInfoCase.RequestValues(BindThirdManager.thirdType2ThirdAccountTypeMap.get(thirdType), this.mThirdAuthInfo.getAccessToken(), this.mThirdAuthInfo.getOpenID(), this.mThirdAuthInfo.getUnionID()), new UseCase.UseCaseCallback() {
            public void onSuccess(Bundle data) {
                if (RebindThird2AcctPresenter.this.mThirdAuthInfo != null) {
                    RebindThird2AcctPresenter.this.mRebindView.updateThirdNickName(RebindThird2AcctPresenter.this.mThirdAuthInfo.getNickName());
                    RebindThird2AcctPresenter.this.downloadThirdHead(RebindThird2AcctPresenter.this.mThirdAuthInfo.getHeadUrl());
                }
            }

            public void onError(Bundle data) {
                LogX.e("AccountPresenter", "thirdUserInfo get fail", true);
            }
        });
    }

    /**
     * Shows a progress dialog that both callbacks dismiss. The use case is built with the
     * signed-in user ID and the bound user and site IDs from mRebindInfo, while the request
     * carries thirdType and the union ID; on success the view receives thirdType, on error the raw
     * error bundle.
     */
    public void rebindThird2Account() {
        String thirdType = this.mThirdAuthInfo.getThirdType();
        if (TextUtils.isEmpty(thirdType)) {
            LogX.e("AccountPresenter", "updateThirdPhoto thirdType empty", true);
            return;
        }
        this.mRebindView.showProgressDialog();
        this.mUseCaseHandler.execute(new ReBindThird2AcctCase(this.hwAccount.getUserIdByAccount(), this.mRebindInfo.getBoundUserID(), this.mRebindInfo.getBoundSiteID()), new ReBindThird2AcctCase.RequestValues(thirdType, this.mThirdAuthInfo.getUnionID()), new UseCase.UseCaseCallback() {
            public void onSuccess(Bundle data) {
                RebindThird2AcctPresenter.this.mRebindView.dismissProgressDialog();
                RebindThird2AcctPresenter.this.mRebindView.setResultSuccess(thirdType);
            }

            public void onError(Bundle data) {
                RebindThird2AcctPresenter.this.mRebindView.dismissProgressDialog();
                RebindThird2AcctPresenter.this.mRebindView.bindThird2AccountFail(data);
            }
        });
    }
}
