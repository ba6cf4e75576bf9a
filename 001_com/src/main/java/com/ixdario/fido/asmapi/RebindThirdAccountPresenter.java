/*
 * Drives a screen that rebinds a third-party account to the signed-in HnAccount. init must run
 * first: it loads the cached ThirdAuthInfo for the intent's open ID and parses the rebind details
 * from the error description. It closes the page when the account, the intent or the cached
 * ThirdAuthInfo is missing. fetchThirdInfo then shows the third-party type and nickname and chains
 * into the avatar download. rebindThird runs the rebind use case and reports success or error back
 * to the view. All of this work runs through the UseCaseHandler, whose callbacks update mView.
 */
package com.ixdario.fido.asmapi;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.hihonor.hnid.cloudsettings.photo.cache.ImageLoader2;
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
import com.hihonor.uikit.hwimageview.widget.HwImageView;
import com.hihonor.uikit.hwtextview.widget.HwTextView;

public class RebindThirdAccountPresenter extends AbstractAccountTask {
    public RebindView mView;
    /**
     * Parsed in init from the intent's errorDesc extra. It supplies the bound user and site IDs
     * for rebindThird, and the nickname and avatar for showRebindInfo and loadPhoto.
     */
    public ReBindInfo mRebindInfo;
    /**
     * Set in init from ThirdInfoCacheManager. fetchThirdInfo, downloadThirdHead and rebindThird
     * dereference it without a null check, so they must follow a successful init.
     */
    public ThirdAuthInfo mThirdAuthInfo;
    public UseCaseHandler mUseCaseHandler;

    public RebindThirdAccountPresenter(HnAccount hnAccount, RebindView rebindView, UseCaseHandler useCaseHandler) {
        super(hnAccount);
        this.mView = rebindView;
        this.hnAccount = hnAccount;
        this.mUseCaseHandler = useCaseHandler;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
    }

    public ThirdAuthInfo getThirdAuth() {
        return this.mThirdAuthInfo;
    }

    @Override
    public void resume() {
        LogX.i("AccountPresenter", "resume", true);
    }

    public void fetchThirdInfo() {
        String thirdType = this.mThirdAuthInfo.getThirdType();
        if (TextUtils.isEmpty(thirdType)) {
            LogX.e("AccountPresenter", "updateThirdPhoto thirdType empty", true);
            return;
        }
        // The view gets the type and open ID before the lookup starts, so these show even if the
        // lookup fails.
        this.mView.showThirdAccountType(ThirdAccountMappings.thirdAccountTypes.get(thirdType), this.mThirdAuthInfo.getOpenID());
        this.mUseCaseHandler.execute(new GetThirdInfoCase(), new GetThirdInfoCase.RequestValues(ThirdAccountMappings.thirdAccountTypes.get(thirdType), this.mThirdAuthInfo.getAccessToken(), this.mThirdAuthInfo.getOpenID(), this.mThirdAuthInfo.getUnionID()), new UseCase.UseCaseCallback() {

            @Override
            public void onError(Bundle bundle) {
                LogX.e("AccountPresenter", "thirdUserInfo get fail", true);
            }

            @Override
            public void onSuccess(Bundle bundle) {
                // On success, the nickname and avatar URL are read from mThirdAuthInfo, not from
                // the result bundle.
                if (RebindThirdAccountPresenter.this.mThirdAuthInfo != null) {
                    RebindThirdAccountPresenter.this.mView.showThirdNickName(RebindThirdAccountPresenter.this.mThirdAuthInfo.getNickName());
                    RebindThirdAccountPresenter rebindThirdAccountPresenter = RebindThirdAccountPresenter.this;
                    rebindThirdAccountPresenter.downloadThirdHead(rebindThirdAccountPresenter.mThirdAuthInfo.getHeadUrl());
                }
            }
        });
    }

    @Override
    public void init(Intent intent) {
        LogX.i("AccountPresenter", "RebindThird2AcctPresenter", true);
        if (this.hnAccount == null || intent == null) {
            this.mView.finishPage();
            return;
        }
        String errorDesc = intent.getStringExtra("errorDesc");
        String thirdOpenId = intent.getStringExtra("extra_third_openid");
        ThirdAuthInfo thirdAuthInfo = ThirdInfoCacheManager.getInstance().getThirdInfo(thirdOpenId);
        this.mThirdAuthInfo = thirdAuthInfo;
        this.mRebindInfo = ReBindInfo.fromJson(errorDesc);
        // Only the ThirdAuthInfo lookup decides between reporting the entry event and finishing
        // the page; mRebindInfo is stored either way.
        if (thirdAuthInfo != null) {
            this.mView.startReport("HNID_ACTIVITY_ENTRY_REBIND_THIRD_ACCOUNT");
            return;
        }
        LogX.e("AccountPresenter", "mRebindInfo == null || mThirdAuthInfo== null", true);
        this.mView.finishPage();
    }

    public final void downloadThirdHead(String headPictureUrl) {
        // An empty avatar URL stops here, so the view's head photo is not updated.
        if (TextUtils.isEmpty(headPictureUrl)) {
            LogX.e("AccountPresenter", "downloadThirdHead url is empty", true);
            return;
        }
        this.mUseCaseHandler.execute(new DownloadThirdPhotoCase(), new DownloadThirdPhotoCase.RequestValues(headPictureUrl, this.mThirdAuthInfo.getUnionID()), new UseCase.UseCaseCallback() {

            @Override
            public void onError(Bundle bundle) {
                LogX.e("AccountPresenter", "downloadThirdHead url onError", true);
            }

            @Override
            public void onSuccess(Bundle bundle) {
                LogX.e("AccountPresenter", "downloadThirdHead url onSuccess", true);
                // The view gets the union ID, the same key that was passed to
                // DownloadThirdPhotoCase, rather than the URL.
                RebindThirdAccountPresenter.this.mView.showThirdHeadPhoto(RebindThirdAccountPresenter.this.mThirdAuthInfo.getUnionID());
            }
        });
    }

    public void rebindThird() {
        String thirdType = this.mThirdAuthInfo.getThirdType();
        if (TextUtils.isEmpty(thirdType)) {
            LogX.e("AccountPresenter", "updateThirdPhoto thirdType empty", true);
            return;
        }
        // The progress dialog opens only after the type check passes, and both callbacks dismiss
        // it before reporting, so an error result does not leave it open.
        this.mView.showProgressDialog();
        // The use case is built from the current user ID plus the bound user and site IDs in
        // mRebindInfo; the request carries the type and the union ID.
        this.mUseCaseHandler.execute(new ReBindThird2AcctCase(this.hnAccount.getUserIdByAccount(), this.mRebindInfo.getBoundUserID(), this.mRebindInfo.getBoundSiteID()), new ReBindThird2AcctCase.RequestValues(thirdType, this.mThirdAuthInfo.getUnionID()), new UseCase.UseCaseCallback() {

            @Override
            public void onError(Bundle bundle) {
                RebindThirdAccountPresenter.this.mView.dismissProgressDialog();
                RebindThirdAccountPresenter.this.mView.showRebindError(bundle);
            }

            @Override
            public void onSuccess(Bundle bundle) {
                RebindThirdAccountPresenter.this.mView.dismissProgressDialog();
                RebindThirdAccountPresenter.this.mView.onRebindSuccess(thirdType, RebindThirdAccountPresenter.this.mThirdAuthInfo.getNickName());
            }
        });
    }

    public void showRebindInfo(HwTextView hwTextView) {
        if (hwTextView != null) {
            // A null view is ignored, and mRebindInfo must already have been set by init.
            hwTextView.setText(this.mRebindInfo.getNickName());
        }
    }

    public void loadPhoto(HwImageView hwImageView) {
        ImageLoader2.getInstance().loadImage(this.mRebindInfo.getAvatarUrl(), hwImageView);
    }
}
