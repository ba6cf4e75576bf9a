/*
 * Shows the screen where the user confirms moving a third-party login onto the signed-in account.
 * It shows a photo and nickname for the third-party login, the current account and the old
 * account. onCreate works in one of two modes. If the intent carries an "extra_bind_error" text,
 * only the error view is shown and no presenter is made. Otherwise it fills the name map, builds a
 * RebindThirdAccountPresenter and wires the views. The presenter then reports back through the
 * RebindView methods implemented here. bindFailed is the one piece of screen state kept across
 * layout reloads and saved instance state.
 */
package com.hihonor.hnid20.accountsecurity;

import android.app.ActionBar;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.LinearLayout;

import com.ixdario.fido.asmapi.AccountAvatarUtil;
import com.ixdario.fido.asmapi.RebindView;
import com.ixdario.fido.asmapi.DialogHelper2;
import com.ixdario.fido.asmapi.RebindThirdAccountPresenter;
import com.ixdario.fido.asmapi.HeadPictureManager;
import com.ixdario.fido.asmapi.HeadPicUtil;
import com.ixdario.fido.asmapi.FeatureFlags;
import com.ixdario.fido.asmapi.AppNameUtils;
import com.ixdario.fido.asmapi.DeviceUtils3;
import com.ixdario.fido.asmapi.ColumnLayoutUtil;
import com.ixdario.fido.asmapi.AccountErrorHandler;
import com.ixdario.fido.asmapi.PadConfigChangeListener;
import com.hihonor.hnid.R;
import com.hihonor.hnid.common.constant.HnAccountConstants.ThirdAccountType;
import com.hihonor.hnid.common.usecase.UseCaseHandler;
import com.hihonor.hnid.common.usecase.UseCaseThreadPoolScheduler;
import com.hihonor.hnid.common.util.BaseUtil;
import com.hihonor.hnid.common.util.DataAnalyseUtil;
import com.hihonor.hnid.common.util.HttpStatusCodeUtil;
import com.hihonor.hnid.common.util.StringUtil;
import com.hihonor.hnid.common.util.log.LogX;
import com.hihonor.hnid.core.helper.handler.ErrorStatus;
import com.hihonor.hnid.datatype.ThirdAuthInfo;
import com.hihonor.hnid.datatype.ThirdInfoCacheManager;
import com.hihonor.hnid20.Base20Activity;
import com.hihonor.uikit.hwbutton.widget.HwButton;
import com.hihonor.uikit.hwimageview.widget.HwImageView;
import com.hihonor.uikit.hwscrollview.widget.HwScrollView;
import com.hihonor.uikit.hwtextview.widget.HwTextView;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSGestureInstrument;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.HashMap;
import java.util.Map;

/**
 * Handles the user's choice through its click listeners. Confirm hands the rebind to the
 * presenter; keep-old, fail and back each end the screen with RESULT_CANCELED.
 */
@NBSInstrumented
public class RebindThird2AcctActivity extends Base20Activity implements RebindView {
    /**
     * initView looks these views up again after every setContentView, because
     * onConfigurationChanged inflates a fresh layout and the old references would point at views
     * no longer on screen.
     */
    public HwTextView currentHwidNicknameView;
    public HwTextView thirdDesNameView;
    public HwTextView oldHwidNicknameView;
    public HwTextView thirdNicknameView;
    public HwImageView oldHwidPhotoView;
    public HwImageView thirdPhotoView;
    public HwImageView currentHwidPhotoView;
    public HwButton confirmButton;
    public HwButton keepOldButton;
    /**
     * Set in initView and again in showBindFailedView, each time with a different click listener.
     */
    public HwButton failButton;
    public LinearLayout bottomButtonLayout;
    /**
     * Loaded once in onCreate and reused by every later initView call; when it is null the
     * current-account photo keeps its layout default.
     */
    public Bitmap headBitmap;
    /**
     * Stays null in error-only mode. onConfigurationChanged uses that null to choose between
     * rebuilding the error view and calling initView.
     */
    public RebindThirdAccountPresenter rebindPresenter;
    /**
     * Only showFailedLayout sets this, and nothing resets it to false. onSaveInstanceState saves
     * it as "fail_tag" so the failed layout comes back after a restore or a rotation.
     */
    public boolean bindFailed = false;
    /**
     * A non-empty value puts the screen into error-only mode: no presenter, a hidden toolbar and
     * the bind-failed view.
     */
    public String bindErrorMessage;
    /**
     * Filled by fillThirdAccountNames. A type with no entry looks up as null.
     */
    public Map<ThirdAccountType, String> thirdAccountNames = new HashMap();

    /**
     * Shared by keepOldButton and, through initView, failButton. The result is set before finish
     * so the caller receives RESULT_CANCELED.
     */
    public OnClickListener cancelListener = new OnClickListener() {

        @Override
        public void onClick(View view) {
            NBSActionInstrumentation.onClickEventEnter(view);
            setResult(Activity.RESULT_CANCELED);
            finish();
            NBSActionInstrumentation.onClickEventExit();
        }
    };

    public OnClickListener confirmListener = new OnClickListener() {

        @Override
        public void onClick(View view) {
            NBSActionInstrumentation.onClickEventEnter(view);
            // The outcome comes back through onRebindSuccess or showRebindError.
            rebindPresenter.rebindThird();
            NBSActionInstrumentation.onClickEventExit();
        }
    };

    /**
     * Reads the cached ThirdAuthInfo for this openid and stores the display name for the type on
     * it. The description text is filled only when that name is non-empty. It returns with the
     * view unchanged when there is no cache entry or the type is null. A type missing from
     * thirdAccountNames sets the default name to null, so the text is skipped as well.
     */
    @Override
    public void showThirdAccountType(ThirdAccountType type, String openid) {
        ThirdAuthInfo authInfo = ThirdInfoCacheManager.getInstance().getThirdInfo(openid);
        if (authInfo == null) {
            return;
        }
        if (type != null) {
            authInfo.setDefaultName(thirdAccountNames.get(type));
        } else {
            return;
        }
        if (!TextUtils.isEmpty(authInfo.getDefaultName())) {
            // The string is formatted with the third-party name first and the brand string second.
            thirdDesNameView.setText(getString(R.string.hnid_account_rebind_third_2acc_content_zj, new Object[] { authInfo.getDefaultName(), BaseUtil.getBrandString(this) }));
        }
    }

    @Override
    public void showThirdHeadPhoto(String headUrl) {
        // A null bitmap leaves whatever image thirdPhotoView already shows.
        Bitmap bitmap = HeadPicUtil.loadThirdHeadBitmap(this, headUrl);
        if (bitmap != null) {
            thirdPhotoView.setImageBitmap(bitmap);
        }
    }

    @Override
    public void showRebindError(Bundle data) {
        if (data == null) {
            return;
        }
        // If the flag is absent it reads as false. The first three branches need it true plus a
        // non-null ErrorStatus, so a missing flag or error always falls through to the final else.
        boolean isRequestSuccess = data.getBoolean("isRequestSuccess", false);
        ErrorStatus requestError = data.getParcelable("requestError");
        LogX.i("RebindThird2AcctActivity", "bindThird2AccountFail = " + isRequestSuccess, true);
        // Both specific codes switch this page to the in-place failed layout instead of showing a
        // dialog, which also sets bindFailed.
        if (isRequestSuccess
                && requestError != null
                && 70002091 == requestError.getErrorCode()) {
            LogX.i("RebindThird2AcctActivity", "getErrorCode = 70002091", true);
            showFailedLayout();
        } else if (isRequestSuccess
                && requestError != null
                && 70002055 == requestError
                .getErrorCode()) {
            LogX.i("RebindThird2AcctActivity", "getErrorCode = 70002055", true);
            showFailedLayout();
        } else if (isRequestSuccess
                && requestError != null
                && HttpStatusCodeUtil.dealOnFailedNongeneric(requestError)) {
            LogX.i("RebindThird2AcctActivity", "dealOnFailedNongeneric", true);
            // The dialog is registered with addManagedDialog before it is shown.
            Dialog dialog = DialogHelper2.createTipsDialog(this, R.string.CS_ERR_for_unable_get_data, 0).create();
            addManagedDialog(dialog);
            DialogHelper2.enableDialogCutoutMode(dialog);
            dialog.show();
        } else {
            // The default of 2 means the overtime toast appears only when the bundle explicitly
            // carries 0 or 1. For example, an overtime error with flag 1 gives the toast and then
            // the failed dialog; with no flag it gives the dialog only.
            int bindFlag = data.getInt("bindDeviceFlag", 2);
            LogX.i("RebindThird2AcctActivity", "bindFlag = " + bindFlag, true);
            if (AccountErrorHandler.isOvertimeError(data) && (
                    bindFlag == 1
                            || bindFlag == 0)) {
                DialogHelper2.showToast(this, getString(R.string.hnid_string_account_protect_overtime_msg), 1);
            }
            LogX.i("RebindThird2AcctActivity", "showRequestFailedDialog", true);
            // Reached on every path that misses the three branches above, whether or not the toast
            // was shown.
            showRequestFailedDialog(data);
        }
    }

    /**
     * Used only in error-only mode, where initView never runs. It fills the error text and title
     * itself and looks up failButton here. That button's listener only finishes, so the result is
     * whatever was last set.
     */
    public final void showBindFailedView() {
        showFailedLayout();
        HwTextView errorMsgView = (HwTextView) findViewById(R.id.text);
        errorMsgView.setText(
                getString(R.string.hnid_google_login_failed_tips,
                        getString(R.string.hnid_google_bind_failed_country)));
        ((HwTextView) findViewById(R.id.BindErrorTitle)).setVisibility(View.VISIBLE);
        failButton = findViewById(R.id.btn_rebind_third2acc_fail_btn);
        failButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v);
                finish();
                NBSActionInstrumentation.onClickEventExit();
            }
        });
    }

    /**
     * Called by the presenter to close the page. It reports RESULT_CANCELED the same way the
     * cancel listener does.
     */
    @Override
    public void finishPage() {
        setResult(Activity.RESULT_CANCELED);
        finish();
    }

    /**
     * This map must be filled before any showThirdAccountType call, so onCreate fills it
     * before creating the presenter. HW maps to the app-provided Honor ID name rather than a
     * string resource.
     */
    public final void fillThirdAccountNames() {
        thirdAccountNames.put(ThirdAccountType.QQ, getString(R.string.CloudSetting_account_qq));
        thirdAccountNames.put(ThirdAccountType.WEIXIN, getString(R.string.CloudSetting_account_weixin));
        thirdAccountNames.put(ThirdAccountType.WEIBO, getString(R.string.CloudSetting_account_sinablog));
        thirdAccountNames.put(ThirdAccountType.GOOGLEPLUS, getString(R.string.CloudSetting_third_account_google));
        thirdAccountNames.put(ThirdAccountType.FACEBOOK, getString(R.string.hnid_facebook));
        thirdAccountNames.put(ThirdAccountType.TWITTER, getString(R.string.hnid_twitter));
        String hwid = AppNameUtils.getHwAppName(this);
        thirdAccountNames.put(ThirdAccountType.HW, hwid);
    }

    /**
     * bindFailed is set before any view work, so the state is saved even if the current layout
     * lacks one of these ids. Each view is null-checked for that reason. The scroll body and the
     * bottom buttons are hidden and the error layout is shown in their place.
     */
    public void showFailedLayout() {
        bindFailed = true;
        HwScrollView bodyLayout = this.findViewById(R.id.rebind_layout);
        LinearLayout failLayout = this.findViewById(R.id.rebind_error_layout);
        View bottomLayout = this.findViewById(R.id.layout_rebind_third2acc_bottom_btn);
        if (bodyLayout != null) {
            bodyLayout.setVisibility(View.GONE);
        }
        if (bottomLayout != null) {
            bottomLayout.setVisibility(View.GONE);
        }
        if (failLayout != null) {
            failLayout.setVisibility(View.VISIBLE);
        }
    }

    public final void columnContentLayout() {
        LogX.i("RebindThird2AcctActivity", "columnContentLayout", true);
        // The default column layout is chosen when column layout is allowed for the OOBE flag,
        // when opened from OTA, or when in multi-window mode. In all other cases the centred
        // variant is used, on the same five views.
        boolean isOobe = ColumnLayoutUtil.canUseColumnLayout(this,
                DataAnalyseUtil.isFromOOBE()) || DataAnalyseUtil.isFromOTA();
        if (isOobe || ColumnLayoutUtil.isInMultiWindow(this)) {
            ColumnLayoutUtil.layoutColumnsDefault(this, findViewById(R.id.rebind_error_layout_right),
                    findViewById(R.id.hcll_layout),
                    findViewById(R.id.hcll_cont_layout),
                    findViewById(R.id.hcll_error_layout),
                    findViewById(R.id.ll_third2acc_fail));
        } else {
            ColumnLayoutUtil.layoutColumnsCenteredDefault(this, findViewById(R.id.rebind_error_layout_right),
                    findViewById(R.id.hcll_layout),
                    findViewById(R.id.hcll_cont_layout),
                    findViewById(R.id.hcll_error_layout),
                    findViewById(R.id.ll_third2acc_fail));
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // The gesture is reported to the instrumentation before the normal dispatch, which decides
        // the return value.
        NBSGestureInstrument.dispatchTouchEvent(ev);
        return super.dispatchTouchEvent(ev);
    }

    /**
     * Get Page scroll layout view
     *
     * @return View: scroll
     */
    @Override
    public View getScrollLayout() {
        // This is the same scroll view that showFailedLayout hides.
        return findViewById(R.id.rebind_layout);
    }

    /**
     * Needs rebindPresenter to be non-null and mHnIDContext to hold an account. It is called from
     * onCreate and after every layout reload in onConfigurationChanged.
     */
    public final void initView() {
        LogX.i("RebindThird2AcctActivity", "init view.", true);
        thirdPhotoView = findViewById(R.id.rebind_third_photo);
        currentHwidPhotoView = findViewById(R.id.rebind_current_hwid_photo);
        oldHwidPhotoView = findViewById(R.id.rebind_old_hwid_photo);

        thirdNicknameView = findViewById(R.id.rebind_third_nickname);
        currentHwidNicknameView = findViewById(R.id.rebind_current_hwid_nickname);
        oldHwidNicknameView = findViewById(R.id.rebind_old_hwid_nickname);
        if (currentHwidNicknameView != null) {
            currentHwidNicknameView.setTextDirection(6);
        }
        if (thirdNicknameView != null) {
            thirdNicknameView.setTextDirection(6);
        }
        if (oldHwidNicknameView != null) {
            oldHwidNicknameView.setTextDirection(6);
        }
        thirdDesNameView = findViewById(R.id.rebind_third_des_name);
        confirmButton = findViewById(R.id.btn_rebind_third2acc_confirm);
        keepOldButton = findViewById(R.id.btn_rebind_third2acc_keep_old_btn);
        failButton = findViewById(R.id.btn_rebind_third2acc_fail_btn);
        bottomButtonLayout = findViewById(R.id.layout_rebind_third2acc_bottom_btn);

        // Keep-old and fail both use cancelListener; only confirm starts the rebind.
        keepOldButton.setOnClickListener(cancelListener);
        failButton.setOnClickListener(cancelListener);
        confirmButton.setOnClickListener(confirmListener);

        // The default avatar goes in first so the old-account photo is never blank while the
        // presenter's loadPhoto replaces it.
        int avatarId = AccountAvatarUtil.getDefaultAvatarResId(this);
        oldHwidPhotoView.setImageResource(avatarId);

        rebindPresenter.loadPhoto(oldHwidPhotoView);
        rebindPresenter.showRebindInfo(this.oldHwidNicknameView);

        if (headBitmap != null) {
            currentHwidPhotoView.setImageBitmap(headBitmap);
        }

        // fetchThirdInfo is called after onCreate has filled thirdAccountNames, which
        // showThirdAccountType relies on.
        rebindPresenter.fetchThirdInfo();
        this.currentHwidNicknameView
                .setText(StringUtil.formatAccountDisplayName(mHnIDContext.getHnAccount().getAccountName(), true));
        // Column layout is applied after all views are found, because it works on views from the
        // newly inflated layout.
        columnContentLayout();
        setAppBarBackground();
    }

    @Override
    public boolean isNeedOverlappingPadding() {
        return true;
    }

    @Override
    public void onRebindSuccess(String userThirdtype, String third_nick_name) {
        // Returns the third-party type, the nickname and the presenter's openid as extras with
        // RESULT_OK, then closes the page.
        Intent intent = new Intent();
        intent.putExtra("extra_user_thirdtype", userThirdtype);
        intent.putExtra("extra_user_third_nick_name", third_nick_name);
        intent.putExtra("extra_third_openid", rebindPresenter.getThirdAuth().getOpenID());
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    /*
     * (non-Javadoc)
     * @see android.app.Activity#onActivityResult(int, int,
     * android.content.Intent)
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only logs; no request code triggers any handling here.
        LogX.e("RebindThird2AcctActivity", "onActivityResult resultCode " + resultCode + " requestCode "
                + requestCode, true);
    }

    @Override
    public void onBackPressed() {
        // The result is set before super, because super finishes the activity.
        setResult(Activity.RESULT_CANCELED);
        super.onBackPressed();
    }

    /**
     * 横竖屏切换时的页面适配
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Portrait orientation and large screens use the portrait layout; other cases use the
        // landscape layout. Either way the whole content is re-inflated, so the view fields must
        // be found again.
        if (BaseUtil.isScreenOriatationPortrait(this)
                || DeviceUtils3.isLargeScreenDevice(this)) {
            setContentView(R.layout.cloudsetting_rebind_third_2acc_activity_layout);
        } else {
            setContentView(R.layout.cloudsetting_rebind_third_2acc_activity_layout_land);
        }
        if (!TextUtils.isEmpty(bindErrorMessage)) {
            setHnToolbarVisibility(false);
        }
        // A null presenter means error-only mode, so the bind-failed view is rebuilt. Otherwise
        // initView rewires the new views and bindFailed re-applies the failed layout that the
        // fresh inflation dropped.
        if (rebindPresenter == null) {
            showBindFailedView();
            columnContentLayout();
        } else {
            this.initView();
            if (bindFailed) {
                showFailedLayout();
            }
        }
    }

    /**
     * 各种初始化及执行一次性操作都在这里完成
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        NBSAppInstrumentation.activityCreateBeginIns(this);
        super.onCreate(savedInstanceState);
        // Devices that don't support rotation are locked to portrait.
        if (!BaseUtil.isSupportOrientation(this)) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        // With no intent or no signed-in account there is nothing to show, so the activity
        // finishes at once. The instrumentation end call still runs before the early return.
        if (getIntent() == null || mHnIDContext == null || mHnIDContext.getHnAccount() == null) {
            LogX.i("RebindThird2AcctActivity", "finish.", true);
            finish();
            NBSAppInstrumentation.activityCreateEndIns();
            return;
        }
        bindErrorMessage = getIntent().getStringExtra("extra_bind_error");
        // The home-as-up arrow is enabled only when the feature flag is on and an action bar
        // exists.
        if (FeatureFlags.isEnabled()) {
            ActionBar ac = this.getActionBar();
            if (ac != null) {
                ac.setDisplayHomeAsUpEnabled(true);
            }
        }
        if (!TextUtils.isEmpty(bindErrorMessage)) {
            setAcctionBarHide();
        }
        if (BaseUtil.isScreenOriatationPortrait(this)
                || DeviceUtils3.isLargeScreenDevice(this)) {
            setContentView(R.layout.cloudsetting_rebind_third_2acc_activity_layout);
        } else {
            setContentView(R.layout.cloudsetting_rebind_third_2acc_activity_layout_land);
        }
        // The callback is registered for later configuration changes and is also run once now, so
        // the current configuration is applied at start.
        PadConfigChangeListener callback = new PadConfigChangeListener(findViewById(R.id.account_content));
        this.setOnConfigurationChangeCallback(callback);
        callback.doConfigurationChange(this);
        setAppBarBackground();
        // Error-only mode stops here, before fillThirdAccountNames and presenter creation, which
        // is why rebindPresenter stays null.
        if (!TextUtils.isEmpty(bindErrorMessage)) {
            showBindFailedView();
            columnContentLayout();
            setHnToolbarVisibility(false);
            NBSAppInstrumentation.activityCreateEndIns();
            return;
        }
        this.fillThirdAccountNames();
        rebindPresenter = new RebindThirdAccountPresenter(mHnIDContext.getHnAccount(), this,
                new UseCaseHandler(UseCaseThreadPoolScheduler.getInstance()));
        // The presenter reads its data from the launching intent.
        rebindPresenter.init(getIntent());

        // With no auth info, onCreate stops before loading the head picture and before initView.
        if (rebindPresenter.getThirdAuth() == null) {
            LogX.e("RebindThird2AcctActivity", "auth info exception", true);
            NBSAppInstrumentation.activityCreateEndIns();
            return;
        }

        // Loaded after the auth check and before initView, which puts it on the current-account
        // photo.
        headBitmap = HeadPictureManager.getCenterHead(this, null);
        this.initView();

        // Restores the failed layout after recreation. Reading "fail_tag" is wrapped in a try, so
        // any exception is logged and the normal layout is kept.
        if (savedInstanceState != null) {
            try {
                if (savedInstanceState.getBoolean("fail_tag")) {
                    showFailedLayout();
                }
            } catch (Exception e) {
                LogX.i("RebindThird2AcctActivity", "Exception", true);
            }
        }

        setMagic10StatusBarColor();
        NBSAppInstrumentation.activityCreateEndIns();
    }

    /**
     * 页面销毁时执行的操作
     */
    @Override
    public void onDestroy() {
        // Only logs before the normal teardown.
        LogX.i("RebindThird2AcctActivity", "onDestory", true);
        super.onDestroy();
    }

    /*
     * (non-Javadoc)
     * @see android.app.Activity#onKeyDown(int, android.view.KeyEvent)
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The key press is reported to the instrumentation and then handled normally.
        NBSActionInstrumentation.onKeyDownAction(keyCode);
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(this);
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    /*
     * (non-Javadoc)
     * @see android.app.Activity#onResume()
     */
    @Override
    public void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(this);
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Saved under "fail_tag", the key onCreate reads back on restore.
        outState.putBoolean("fail_tag", bindFailed);
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onStart() {
        NBSAppInstrumentation.activityStartBeginIns(this);
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    public void onStop() {
        NBSAppInstrumentation.activityStop(this);
        super.onStop();
    }

    @Override
    public void setRequestProgressDialogCancelable(boolean cancelable) {
        // Passes straight through to the base class.
        super.setRequestProgressDialogCancelable(cancelable);
    }

    @Override
    public void showThirdNickName(String nickName) {
        // Depends on initView having run; thirdNicknameView is only assigned there.
        thirdNicknameView.setText(nickName);
    }
}
