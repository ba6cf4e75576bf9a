/*
 * Shows a third-party account next to an older account and the signed-in account, and asks the
 * user to confirm rebinding it. onCreate first checks the intent and account context. It then
 * builds the presenter from the current account and a thread-pool use-case handler, binds the
 * views and hands the launch intent to the presenter. The presenter feeds back the nickname,
 * photo, description text and bind outcome through the view callbacks. A confirm ends in
 * returnResult with RESULT_OK, while onCancel and the back press end with RESULT_CANCELED. The
 * errorLayoutShown flag is saved and restored so the error layout survives recreation.
 */
package com.huawei.hwid20.accountsecurity;

import android.app.ActionBar;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.huawei.hwid.R;
import com.huawei.hwid.common.constant.HwAccountConstants.ThirdAccountType;
import com.huawei.hwid.common.usecase.UseCaseHandler;
import com.huawei.hwid.common.usecase.UseCaseThreadPoolScheduler;
import com.huawei.hwid.common.util.BaseUtil;
import com.huawei.hwid.common.util.HttpStatusCodeUtil;
import com.huawei.hwid.common.util.StringUtil;
import com.huawei.hwid.common.util.log.LogX;
import com.huawei.hwid.core.helper.handler.ErrorStatus;
import com.huawei.hwid.datatype.ThirdAuthInfo;
import com.huawei.hwid.datatype.ThirdInfoCacheManager;
import com.huawei.hwid20.Base20Activity;

import shared.core.account.AccountCenterConfigHelper;
import shared.core.account.AccountFrozenHelper;
import shared.core.account.image.AvatarImageLoader;
import shared.core.account.security.CancelClickListener;
import shared.core.account.security.ConfirmClickListener;
import shared.core.account.security.RebindThird2AcctPresenter;
import shared.core.account.security.RebindThird2AcctView;
import shared.core.common.media.avatar.AvatarBitmapUtil;
import shared.core.common.ui.util.DialogHelper;

import java.util.HashMap;
import java.util.Map;

public class RebindThird2AcctActivity extends Base20Activity implements RebindThird2AcctView {
    public ImageView currentHwidPhoto;
    public TextView currentHwidNickname;
    public Button failButton;
    public RebindThird2AcctPresenter presenter;
    /**
     * Set by showErrorLayout and written to the saved state under "fail_tag", so a recreated page
     * reopens on the error layout.
     */
    public boolean errorLayoutShown = false;
    public ImageView thirdPhoto;
    public TextView thirdNickname;
    public TextView thirdDesName;
    public ImageView oldHwidPhoto;
    public TextView oldHwidNickname;
    public Button confirmButton;
    public Button keepOldButton;
    /**
     * Maps each third-party type to its display name. initThirdTypeNames fills it and
     * updateDesName reads it, and a type with no entry yields null.
     */
    public Map<ThirdAccountType, String> thirdTypeNames = new HashMap<>();
    /**
     * The keep-old and fail buttons share this listener in initView; the confirm listener is set
     * only on the confirm button.
     */
    public View.OnClickListener cancelClickListener = new CancelClickListener(this);
    public View.OnClickListener confirmClickListener = new ConfirmClickListener(this);

    /**
     * Static accessor for the presenter field. It returns null before onCreate builds the
     * presenter, or when onCreate finished early.
     */
    public static RebindThird2AcctPresenter getPresenter(RebindThird2AcctActivity rebindThird2AcctActivity) {
        return rebindThird2AcctActivity.presenter;
    }

    @Override
    public void setRequestProgressDialogCancelable(boolean cancelable) {
        super.setRequestProgressDialogCancelable(cancelable);
    }

    @Override
    public void updateDesName(ThirdAccountType thirdAccountType, String thirdInfoKey) {
        // The description text changes only when the cache entry and the type both exist and the
        // mapped name is non-empty. The name is written into the cached object itself, so other
        // readers of that entry see it. Example: WEIBO maps to the sina blog label, which becomes
        // the default name and is then formatted together with the brand string.
        ThirdAuthInfo thirdInfo = ThirdInfoCacheManager.getInstance().getThirdInfo(thirdInfoKey);
        if (thirdInfo != null && thirdAccountType != null) {
            thirdInfo.setDefaultName(this.thirdTypeNames.get(thirdAccountType));
            if (!TextUtils.isEmpty(thirdInfo.getDefaultName())) {
                this.thirdDesName.setText(getString(R.string.hwid_account_rebind_third_2acc_content_zj, new Object[]{thirdInfo.getDefaultName(), BaseUtil.getBrandString(this)}));
            }
        }
    }

    @Override
    public void handleBindResult(Bundle bundle) {
        if (bundle == null) {
            return;
        }
        // A missing success flag counts as failure.
        boolean isRequestSuccess = bundle.getBoolean("isRequestSuccess", false);
        ErrorStatus errorStatus = (ErrorStatus) bundle.getParcelable("requestError");
        String tag = "RebindThird2AcctActivity";
        LogX.i(tag, "bindThird2AccountFail = " + isRequestSuccess, true);
        // Both error codes switch the page to the error layout
        if (isRequestSuccess && errorStatus != null && 70002091 == errorStatus.getErrorCode()) {
            LogX.i(tag, "getErrorCode = 70002091", true);
            showErrorLayout();
        } else if (isRequestSuccess && errorStatus != null && 70002055 == errorStatus.getErrorCode()) {
            LogX.i(tag, "getErrorCode = 70002055", true);
            showErrorLayout();
        } else if (!isRequestSuccess || errorStatus == null || !HttpStatusCodeUtil.dealOnFailedNongeneric(errorStatus)) {
            // Defaults to 2 when absent, which skips the protect-overtime tip. Only 0 and 1 show
            // the tip, and only when the bundle also reports the overtime state; the
            // failed-request dialog follows either way.
            int bindFlag = bundle.getInt("bindDeviceFlag", 2);
            LogX.i(tag, "bindFlag = " + bindFlag, true);
            if (AccountFrozenHelper.isAccountProtectOvertime(bundle) && (bindFlag == 1 || bindFlag == 0)) {
                DialogHelper.showTip(this, getString(R.string.hwid_string_account_protect_overtime_msg), 1);
            }
            LogX.i(tag, "showRequestFailedDialog", true);
            showRequestFailedDialog(bundle);
        } else {
            LogX.i(tag, "dealOnFailedNongeneric", true);
            // A plain unable-to-get-data dialog, registered through addManagedDialog before it is
            // prepared and shown.
            AlertDialog dialog = DialogHelper.createDialogBuilder(this, R.string.CS_ERR_for_unable_get_data, 0).create();
            addManagedDialog(dialog);
            DialogHelper.prepareDialog(dialog);
            dialog.show();
        }
    }

    @Override
    public void returnResult(String thirdType) {
        // Returns RESULT_OK (-1) with the chosen third-party type under "extra_user_thirdtype" and
        // closes the page.
        Intent intent = new Intent();
        intent.putExtra("extra_user_thirdtype", thirdType);
        setResult(-1, intent);
        finish();
    }

    public final void initThirdTypeNames() {
        this.thirdTypeNames.put(ThirdAccountType.QQ, getString(R.string.CloudSetting_account_qq));
        this.thirdTypeNames.put(ThirdAccountType.WEIXIN, getString(R.string.CloudSetting_account_weixin));
        this.thirdTypeNames.put(ThirdAccountType.WEIBO, getString(R.string.CloudSetting_account_sinablog));
        this.thirdTypeNames.put(ThirdAccountType.GOOGLEPLUS, getString(R.string.hwid_google));
        this.thirdTypeNames.put(ThirdAccountType.FACEBOOK, getString(R.string.hwid_facebook));
        this.thirdTypeNames.put(ThirdAccountType.TWITTER, getString(R.string.hwid_twitter));
        this.thirdTypeNames.put(ThirdAccountType.HUAWEI, getString(R.string.third_account_app_name_ac));
    }

    @Override
    public View getScrollLayout() {
        return findViewById(R.id.rebind_layout);
    }

    @Override
    public void onCancel() {
        // RESULT_CANCELED (0), with no data for the caller.
        setResult(0);
        finish();
    }

    public final void initView() {
        LogX.i("RebindThird2AcctActivity", "init view.", true);
        this.thirdPhoto = (ImageView) findViewById(R.id.rebind_third_photo);
        this.currentHwidPhoto = (ImageView) findViewById(R.id.rebind_current_hwid_photo);
        this.oldHwidPhoto = (ImageView) findViewById(R.id.rebind_old_hwid_photo);
        this.thirdNickname = (TextView) findViewById(R.id.rebind_third_nickname);
        this.currentHwidNickname = (TextView) findViewById(R.id.rebind_current_hwid_nickname);
        // setTextDirection exists only from API 17, so older releases keep the default text
        // direction for the nickname.
        if (Build.VERSION.SDK_INT >= 17) {
            TextView textView = this.currentHwidNickname;
            if (textView != null) {
                textView.setTextDirection(6);
            }
        }
        this.thirdDesName = (TextView) findViewById(R.id.rebind_third_des_name);
        this.oldHwidNickname = (TextView) findViewById(R.id.rebind_old_hwid_nickname);
        this.confirmButton = (Button) findViewById(R.id.btn_rebind_third2acc_confirm);
        this.keepOldButton = (Button) findViewById(R.id.btn_rebind_third2acc_keep_old_btn);
        this.failButton = (Button) findViewById(R.id.btn_rebind_third2acc_fail_btn);
        this.keepOldButton.setOnClickListener(this.cancelClickListener);
        this.failButton.setOnClickListener(this.cancelClickListener);
        this.confirmButton.setOnClickListener(this.confirmClickListener);
    }

    public void showErrorLayout() {
        // The flag is set before the views change so onSaveInstanceState records it. rebind_layout
        // is the same view getScrollLayout returns; it is hidden (GONE) and the error layout is
        // made VISIBLE.
        this.errorLayoutShown = true;
        ScrollView scrollView = (ScrollView) findViewById(R.id.rebind_layout);
        LinearLayout linearLayout = (LinearLayout) findViewById(R.id.rebind_error_layout);
        scrollView.setVisibility(8);
        linearLayout.setVisibility(0);
    }

    @Override
    public void setThirdNickname(String nickname) {
        this.thirdNickname.setText(nickname);
    }

    @Override
    public void loadThirdPhoto(String photoUrl) {
        // When the loader returns null, the image already in the view stays.
        Bitmap bitmap = AvatarImageLoader.getThirdPhoto(this, photoUrl);
        if (bitmap != null) {
            this.thirdPhoto.setImageBitmap(bitmap);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        LogX.e("RebindThird2AcctActivity", "onActivityResult resultCode " + resultCode + " requestCode " + requestCode, true);
    }

    @Override
    public void onBackPressed() {
        // Sets RESULT_CANCELED before the base back handling finishes the page, the same result
        // onCancel gives.
        setResult(0);
        super.onBackPressed();
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        if (!BaseUtil.isSupportOrientation(this)) {
            // Locks the page to portrait when BaseUtil reports that orientation changes are not
            // supported.
            setRequestedOrientation(1);
        }
        // Without an intent or a signed-in account there is nothing to show, so the page closes
        // before any layout is set.
        if (getIntent() == null || this.mHwIDContext == null || this.mHwIDContext.getHwAccount() == null) {
            LogX.i("RebindThird2AcctActivity", "finish.", true);
            finish();
            return;
        }
        if (DialogHelper.supportActionBar) {
            ActionBar actionBar = getActionBar();
            if (actionBar != null) {
                actionBar.setDisplayHomeAsUpEnabled(true);
            }
        }
        setContentView(R.layout.cloudsetting_rebind_third_2acc_activity_layout);
        AccountCenterConfigHelper accountCenterConfigHelper = new AccountCenterConfigHelper(findViewById(R.id.account_content));
        // The helper wraps the account_content view. It is registered for later configuration
        // changes and applied once now for the current configuration.
        setOnConfigurationChangeCallback(accountCenterConfigHelper);
        accountCenterConfigHelper.doConfigurationChange(this);
        // The names are filled before the presenter is created and initialised, so an
        // updateDesName call made during init finds them.
        initThirdTypeNames();
        this.presenter = new RebindThird2AcctPresenter(this.mHwIDContext.getHwAccount(), this, new UseCaseHandler(UseCaseThreadPoolScheduler.getInstance()));
        // Views are bound before presenter.init, so callbacks that set text or images during init
        // have targets.
        initView();
        this.presenter.init(getIntent());
        // Without auth info the page stays open but skips the photos and nicknames, the
        // error-layout restore and the status bar colour.
        if (this.presenter.getThirdAuthInfo() == null) {
            LogX.e("RebindThird2AcctActivity", "auth info exception", true);
            return;
        }
        // The default avatar goes in first, so the old account has an image until the presenter's
        // load replaces it.
        this.oldHwidPhoto.setImageResource(AvatarBitmapUtil.getDefaultAvatarResId(this));
        this.presenter.loadOldAccountPhoto(this.oldHwidPhoto);
        this.presenter.loadOldAccountNickname(this.oldHwidNickname);
        Bitmap bitmap = AvatarImageLoader.getAccountPhoto(this, null);
        if (bitmap != null) {
            this.currentHwidPhoto.setImageBitmap(bitmap);
        }
        this.presenter.loadThirdInfo();
        this.currentHwidNickname.setText(StringUtil.formatAccountDisplayName(this.mHwIDContext.getHwAccount().getAccountName(), false));
        if (bundle != null) {
            // Restores the error layout after recreation; any failure while reading the saved flag
            // is logged and ignored.
            try {
                if (bundle.getBoolean("fail_tag")) {
                    showErrorLayout();
                }
            } catch (Exception e) {
                LogX.i("RebindThird2AcctActivity", "Exception", true);
            }
        }
        setEMUI10StatusBarColor();
    }

    @Override
    public void onDestroy() {
        LogX.i("RebindThird2AcctActivity", "onDestory", true);
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onSaveInstanceState(Bundle bundle) {
        // Stored before the super call so the flag is part of the saved state that onCreate reads
        // back.
        bundle.putBoolean("fail_tag", this.errorLayoutShown);
        super.onSaveInstanceState(bundle);
    }
}
