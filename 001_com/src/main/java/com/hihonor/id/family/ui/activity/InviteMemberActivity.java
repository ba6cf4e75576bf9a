/*
 * Runs the screen for adding a member to a family group, either through an account-based invite
 * screen or through a QR code. initView picks the layout for the orientation, initData gets
 * InviteMemberViewModel, reads the group id from the launch intent and the user id from the cached
 * account, then observes the ViewModel's LiveData. A true loading value starts sendInvite: through
 * the loading observer on non-pad devices, and in onEnterAnimationComplete on pads. The returned
 * string is drawn as the QR code, and integer states switch the image between expired, unavailable
 * and plain views. The create-child button leads to a birthday dialog, an error dialog or child
 * management, and mHasCreatedChild makes onDestroy post a refresh event.
 */
package com.hihonor.id.family.ui.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;

import com.ixdario.fido.asmapi.BooleanHolder;
import com.ixdario.fido.asmapi.DeviceUtils3;
import com.ixdario.fido.asmapi.DialogHelper2;
import com.ixdario.fido.asmapi.FamilyRefreshEventBus;
import com.ixdario.fido.asmapi.HistoryAccountDialogUtils;
import com.ixdario.fido.asmapi.AccountIntentFactory;
import com.ixdario.fido.asmapi.InviteResultState;
import com.ixdario.fido.asmapi.SelfServiceIntents;
import com.ixdario.fido.asmapi.StringWrapper;
import com.ixdario.fido.asmapi.WebViewState;
import com.hihonor.hnid.R;
import com.hihonor.hnid.common.account.HnAccount;
import com.hihonor.hnid.common.account.HnAccountManagerBuilder;
import com.hihonor.hnid.common.account.UserInfo;
import com.hihonor.hnid.common.memcache.HnIDMemCache;
import com.hihonor.hnid.common.util.BaseUtil;
import com.hihonor.hnid.common.util.ClickUtils;
import com.hihonor.hnid.common.util.SiteCountryUtils;
import com.hihonor.hnid.common.util.log.LogX;
import com.hihonor.hnid.common.vermanager.Features;
import com.hihonor.hnid.core.datatype.selfservice.ChildManageData;
import com.hihonor.hnid20.util.QrCodeUtil;
import com.hihonor.id.family.ui.viewmodel.InviteMemberViewModel;
import com.hihonor.uikit.hnlistcardlayout.widget.HnListCardLayout;
import com.hihonor.uikit.hwbutton.widget.HwButton;
import com.hihonor.uikit.hwimageview.widget.HwImageView;
import com.hihonor.uikit.hwtextview.widget.HwTextView;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSGestureInstrument;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

/**
 * Screen for inviting a member into a family group, by account or by QR code.
 */
@NBSInstrumented
public class InviteMemberActivity extends FamilyBaseNetGreatlyActivity {

    private static final String TAG = "InviteMemberActivity";

    /**
     * Intent extra key shared by createIntent and initData; if the extra is missing, mGroupID
     * stays null.
     */
    private static final String GROUP_ID_KEY = "groupID";

    /**
     * Request code for the account-invite screen; onActivityResult only reacts to results that
     * carry it.
     */
    private static final int REQUEST_CODE = 8227;

    /**
     * Width and height are equal, so the QR code is requested square after both go through dip2px.
     */
    private static final int QR_CODE_WIDTH = 160;

    private static final int QR_CODE_HEIGHT = 160;

    public ImageView mImageIcon;

    public TextView mTextTitle;

    public TextView mTextSubtitle;

    public HnListCardLayout mLLInput;

    public HwImageView mQrImage;

    public HwTextView mGuideText;

    public LinearLayout mQrLoading;

    public RelativeLayout mImageLayout;

    public HwTextView mImageDetail;

    public HwTextView imageDetailTip;

    public HwImageView mForegroundImage;

    public InviteMemberViewModel mViewModel;

    /**
     * Read from the launch intent in initData and passed unchanged to every sendInvite call and to
     * the account-invite screen; null if the extra is absent.
     */
    public String mGroupID;

    /**
     * User id of the cached account, or null when no account is cached.
     */
    public String mUserID;

    public int mSiteID;

    public HwButton mBtnCreateChild;

    public SiteCountryUtils mSiteCountryUtils;

    /**
     * Computed once in initData from the context's user info; selects which message
     * showBirthdayDialog builds.
     */
    public boolean mHasBirthday = false;

    /**
     * Set when the ViewModel reports a ready web view state; onDestroy posts the refresh event
     * only while this is true.
     */
    public boolean mHasCreatedChild = false; // if have created child account

    /**
     * createIntent
     *
     * @param context Context
     * @param groupID String
     * @return Intent
     */
    public static Intent createIntent(Context context, String groupID) {
        // Callers pass the group id here rather than setting the extra themselves, so the key
        // stays private to this class.
        Intent intent = new Intent(context, InviteMemberActivity.class);
        intent.putExtra(GROUP_ID_KEY, groupID);
        return intent;
    }

    /**
     * Clears the text as well as hiding the view, so nothing stale appears if it is made visible
     * later; does nothing if the view was never bound.
     */
    public final void hideImageDetailTip() {
        if (imageDetailTip == null) {
            return;
        }
        imageDetailTip.setText("");
        imageDetailTip.setVisibility(View.GONE);
    }

    @Override
    public boolean isNeedOverlappingPadding() {
        return true;
    }

    @Override
    public boolean isSetScrollbarBottomMargin() {
        return false;
    }

    @Override
    public boolean isAutoBindView() {
        return false;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // Reports the touch to the instrumentation library before normal dispatch; the return
        // value comes from the framework alone.
        NBSGestureInstrument.dispatchTouchEvent(event);
        return super.dispatchTouchEvent(event);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        NBSAppInstrumentation.activityCreateBeginIns(this);
        super.onCreate(savedInstanceState);
        // Applied to the window before initView sets any content, including the QR area.
        DialogHelper2.markWindowPrivate(this);
        // Order matters: initData and initListeners use the views bound by initView, and the
        // listeners call mViewModel, which initData assigns.
        initView();
        initData();
        initListeners();
        setMagic10StatusBarColor();
        setAppBarBackground();
        NBSAppInstrumentation.activityCreateEndIns();
    }

    /**
     * Shows the birthday hint dialog before creating a child account.
     */
    public final void showBirthdayDialog() {
        // Oversea builds use the site's child age and others the youth age; e.g. an age of 14
        // fills the not-set message twice and the set message once.
        int limitAge = Features.isOverSeaVersion() ? mSiteCountryUtils.getChildAge()
            : mSiteCountryUtils.getYouthAge();
        String title;
        if (!mHasBirthday) {
            title = getString(R.string.hnid_not_set_birthday_msg, limitAge, limitAge);
        } else {
            title = getString(R.string.hnid_set_birthday_msg, limitAge);
        }

        // The second argument becomes the dialog's action button text; the acknowledgement text is
        // always the fixed one.
        showDialog(title, getString(R.string.hnid_create_child_account));
    }

    public void showDialog(final String title, String button) {
        final Dialog dialog = DialogHelper2.createMessageButtonDialog(this, title,
            button, getString(R.string.CS_i_known), null).create();

        // Pressing back on the dialog clears the invite result in the ViewModel, the same reset
        // onPreDialogShow applies.
        HistoryAccountDialogUtils.setBackPressListener(dialog, () -> resetViewModel());

        // The dialog is shown and registered with the base class only while the activity is not
        // finishing.
        if (dialog != null && !isFinishing()) {
            DialogHelper2.enableDialogCutoutMode(dialog);
            dialog.show();
            addManagedDialog(dialog);
        }
    }

    public final void startChildManage(Bundle options) {
        LogX.i(TAG, "startChildListWebView ==", true);
        // Checks run in order: network, account present, service token status; each failure
        // returns before child management opens.
        if (!BaseUtil.networkIsAvaiable(this)) {
            DialogHelper2.showToast(this, getString(com.hihonor.id.family.R.string.CS_network_connect_error));
            return;
        } else {
            HnAccount account = mHnIDContext.getHnAccount();
            if (null == account) {
                LogX.i(TAG, "hwAccount is null", true);
                return;
            }
            // Any status other than "0" is treated as an expired token: a password login screen
            // opens for the same account name, type and site, and child management is not started.
            if (!"0"
                .equals(HnAccountManagerBuilder.getInstance(this)
                    .getSTValidStatus(this, account.getAccountName()))) {
                LogX.i(TAG, "check local service token is expired", true);
                try {
                    startActivity(AccountIntentFactory.getLoginByPwdIntent(
                        account.getAccountName(), account.getAccountType(),
                        account.getSiteIdByAccount()));
                } catch (Exception e) {
                    LogX.e(TAG, "Exception : " + e.getClass().getSimpleName(), true);
                }
                return;
            }
            // Child data is built from a fixed numeric string; the options bundle from the
            // ViewModel's web view state is carried into the self-service intent.
            ChildManageData childData = ChildManageData.create(this,
                String.valueOf(7000000));
            try {
                Intent intent = SelfServiceIntents.createSelfServiceIntent(childData, options);
                intent.putExtra("fromFamilyShare", true);
                startActivity(intent);
            } catch (Exception e) {
                LogX.e(TAG, "Exception : " + e.getClass().getSimpleName(), true);
            }
        }
    }

    public final void initView() {
        LogX.i(TAG, "enter initView", true);
        // Portrait devices and every large-screen device get the standard layout; only a small
        // device in landscape gets the land variant.
        if (BaseUtil.isScreenOriatationPortrait(this) || DeviceUtils3.isLargeScreenDevice(this)) {
            setContentView(R.layout.activity_invite_member);
        } else {
            setContentView(R.layout.activity_invite_member_land);
        }

        bindScrollView(findViewById(com.hihonor.id.family.R.id.hnid_hwscrollview),
            findViewById(com.hihonor.id.family.R.id.scrollbar_family));

        mLLInput = findViewById(R.id.ll_input);
        mImageIcon = findViewById(R.id.hwlistpattern_icon);
        mTextTitle = findViewById(R.id.hwlistpattern_text1);
        mTextSubtitle = findViewById(R.id.hwlistpattern_text2);
        // Made multi-line before its text is set, so the long invite subtitle can wrap.
        mTextSubtitle.setSingleLine(false);
        mBtnCreateChild = findViewById(R.id.creat_child_account_btn);
        mImageIcon.setImageResource(com.hihonor.id.family.R.drawable.hnid_ic_hornorid_logo);
        mTextTitle.setText(getString(com.hihonor.id.family.R.string.hnid_familygrp_title_honor_account));
        mTextSubtitle.setText(getString(
            com.hihonor.id.family.R.string.hnid_familygrp_subtitle_invite_through_honor_account));
        mQrImage = findViewById(R.id.qr_image);
        mGuideText = findViewById(R.id.guide_text);
        mQrLoading = findViewById(R.id.qr_loading);
        mImageLayout = findViewById(R.id.imageLayout);
        mImageDetail = findViewById(R.id.imageDetail);
        imageDetailTip = findViewById(R.id.imageDetailTip);
        mForegroundImage = findViewById(R.id.foreground_image);
        // INVISIBLE keeps the space of the overlay and guide text; resetQrView later shows the
        // guide, and setQrClickable reveals the overlay.
        mForegroundImage.setVisibility(View.INVISIBLE);
        mGuideText.setVisibility(View.INVISIBLE);
    }

    public final void initListeners() {
        mLLInput.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v);
                try {
                    // A tap that ClickUtils counts as a repeat for this view id within the 2000
                    // window is dropped, after closing the instrumentation scope so enter and exit
                    // stay paired.
                    if (ClickUtils.isDoubleClick(mLLInput.getId(), 2000)) {
                        NBSActionInstrumentation.onClickEventExit();
                        return;
                    }
                    LogX.e(TAG, "mLLInput onClick ", true);
                    Intent intent = InviteHnAccountActivity.createIntent(InviteMemberActivity.this, mGroupID);
                    // Started for a result so that a successful invite there also closes this
                    // screen in onActivityResult.
                    startActivityForResult(intent, REQUEST_CODE);
                } catch (Exception e) {
                    LogX.e(TAG, "initListener Exception : " + e.getClass().getSimpleName(), true);
                }
                NBSActionInstrumentation.onClickEventExit();
            }
        });

        mBtnCreateChild.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v);
                if (ClickUtils.isDoubleClick(mBtnCreateChild.getId(), 2000)) {
                    NBSActionInstrumentation.onClickEventExit();
                    return;
                }
                // The ViewModel decides the outcome and reports it through the invite result or
                // web view LiveData observed in initData.
                mViewModel.onChildListClick();
                startReport("HNID_CLICK_SETTING_CHILD_ACCOUNT");
                NBSActionInstrumentation.onClickEventExit();
            }
        });

        mQrImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v);
                LogX.i(TAG, "get qr code click", true);
                if (ClickUtils.isDoubleClick(mQrImage.getId(), 2000)) {
                    NBSActionInstrumentation.onClickEventExit();
                    return;
                }
                // A tap asks for a fresh code for the same group and user, which is how the
                // refresh icon shown after expiry or failure takes effect.
                mViewModel.sendInvite(mGroupID, mUserID);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
    }

    public final void initData() {
        // Scoped to this activity, so the same ViewModel instance survives configuration changes.
        mViewModel = new ViewModelProvider(this).get(InviteMemberViewModel.class);
        bindViewModel(mViewModel);
        // With no launch intent, no LiveData is observed and the screen keeps its initial views.
        if (getIntent() == null) {
            return;
        }
        mGroupID = getIntent().getStringExtra(GROUP_ID_KEY);
        HnAccount account = HnIDMemCache.getInstance(this).getHnAccount();
        if (account != null) {
            mUserID = account.getUserIdByAccount();
        }
        mViewModel.getInviteResultLiveData().observe(this, result -> handleAgeResult(result));
        mViewModel.getWebViewLiveData().observe(this, result -> handleChildCreated(result));
        mSiteID = BaseUtil.getGlobalSiteId(getApplicationContext());

        UserInfo userInfo = mHnIDContext.getUserInfo();
        mSiteCountryUtils = SiteCountryUtils.getInstance(this);
        // The birthday flag is read from the context's user info before init is called.
        mHasBirthday = mViewModel.hasBirthDate(mHnIDContext.getUserInfo());
        mViewModel.init(this, mSiteID, mHnIDContext.getHnAccount(), mSiteCountryUtils, userInfo);

        // otherwise the QR code is requested once the enter animation has completed
        if (!DeviceUtils3.isPad(this)) {
            // Each time the loading value becomes true, a new invite and QR code are requested.
            mViewModel.getLoadingLiveData().observe(this, imageLayoutVisible -> handleQrCodeState(imageLayoutVisible));
        }
        // Code and state observers are registered on every device type, unlike the loading
        // observer.
        mViewModel.getCodeLiveData().observe(this, result -> loadQrCode(result));
        mViewModel.getStateLiveData().observe(this, errorType -> handleQrState(errorType));
    }

    private void handleQrCodeState(BooleanHolder holder) {
        // Only a true value triggers a request; false is ignored.
        if (holder.getValue()) {
            mViewModel.sendInvite(mGroupID, mUserID);
        }
    }

    private void handleChildCreated(WebViewState result) {
        // The flag is set before the launch, so onDestroy posts the refresh even when
        // startChildManage returns early, for instance with no network.
        if (result.isReady()) {
            mHasCreatedChild = true;
            startChildManage(result.getBundle());
            mViewModel.resetWebViewState();
        }
    }

    private void handleAgeResult(InviteResultState result) {
        // The birthday tip takes precedence over failure; a failure shows the data error dialog
        // with a null button text, and when neither holds nothing is shown.
        if (result.shouldShowBirthdayTip()) {
            showBirthdayDialog();
        } else if (result.isFailed()) {
            showDialog(getString(com.hihonor.id.family.R.string.CS_ERR_for_unable_get_data), null);
        }
    }

    private void loadQrCode(StringWrapper result) {
        // A null wrapper or an empty string leaves the current image untouched.
        if (result != null && !TextUtils.isEmpty(result.getValue())) {
            QrCodeUtil qrUtils = new QrCodeUtil();
            qrUtils.showQrCode(result.getValue(), BaseUtil.dip2px(this, QR_CODE_WIDTH),
                BaseUtil.dip2px(this, QR_CODE_HEIGHT), mQrImage,
                null);
        }
    }

    private void handleQrState(Integer result) {
        // Value 1 shows the expired overlay, 2 the unavailable overlay and 3 only resets the
        // views; other values change nothing. Each handled value runs resetQrView first, which
        // hides the loading view.
        switch (result) {
            case 1:
                resetQrView();
                showQrExpired();
                break;
            case 2:
                resetQrView();
                showQrUnavailable();
                break;
            case 3:
                resetQrView();
                break;
            default:
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(keyCode);
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(this);
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    public void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(this);
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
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
    public void onEnterAnimationComplete() {
        super.onEnterAnimationComplete();
        // Pads skip the loading observer in initData, so the request is sent here once the enter
        // animation ends, if the loading value is true at that moment.
        if (DeviceUtils3.isPad(this) && mViewModel.getLoadingLiveData().getValue().getValue()) {
            mViewModel.sendInvite(mGroupID, mUserID);
        }
    }

    @Override
    public void onPreDialogShow() {
        super.onPreDialogShow();
        // Clears the invite result before any managed dialog appears.
        resetViewModel();
    }

    private void resetViewModel() {
        mViewModel.resetInviteResult();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mHasCreatedChild) {
            // Posted only after a child account was created from this screen, tagged with this
            // class's TAG.
            FamilyRefreshEventBus.getInstance().post(TAG, "add_member");
            LogX.i(TAG, "createChildAndPostRefreshGroupEvent", true);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful result from the account-invite screen closes this one, passing
        // RESULT_OK back with no data.
        if (requestCode == REQUEST_CODE && resultCode == Activity.RESULT_OK) {
            exit(Activity.RESULT_OK, null);
        }
    }

    @Override
    public void onLoginResultOk() {
        super.onLoginResultOk();
        // After a login completes, the invite is requested again with the same group and user ids.
        mViewModel.sendInvite(mGroupID, mUserID);
    }

    public void setQrClickable(boolean clickable) {
        // The drawable is mutated before tinting so the grey multiply filter does not alter other
        // users of the same drawable; each channel is scaled by 0x88/0xFF, so a white 0xFF channel
        // becomes 0x88. The overlay is made visible whatever the argument is.
        if (mQrImage.getDrawable() != null) {
            mQrImage.getDrawable().mutate().setColorFilter(0xFF888888,
                PorterDuff.Mode.MULTIPLY);
        }
        mForegroundImage.setVisibility(View.VISIBLE);
        mQrImage.setClickable(clickable);
    }

    public void showQrExpired() {
        setQrClickable(true);
        // Expired state: the dimmed code stays clickable, the overlay shows the refresh icon, and
        // a tap-to-refresh tip is made visible.
        mForegroundImage.setImageDrawable(getResources().getDrawable(R.drawable.ic_qrcode_refresh1));
        mImageDetail.setText(getString(R.string.CS_qrCode_expired));
        imageDetailTip.setText(getString(R.string.CS_click_to_refresh));
        imageDetailTip.setVisibility(View.VISIBLE);
    }

    /**
     * resetQrView
     */
    public void resetQrView() {
        // Returns the QR area to its plain shown state: loading hidden, overlay hidden, texts
        // cleared and taps disabled, ready for an expired or unavailable overlay on top.
        mGuideText.setVisibility(View.VISIBLE);
        mQrLoading.setVisibility(View.GONE);
        mImageLayout.setVisibility(View.VISIBLE);
        mForegroundImage.setVisibility(View.INVISIBLE);
        mImageDetail.setText("");
        hideImageDetailTip();
        mQrImage.setClickable(false);
    }

    public void showQrUnavailable() {
        // The code image is replaced with a colour drawable first, so setQrClickable dims that
        // colour rather than the old code; unlike the expired state, the tip stays hidden.
        mQrImage.setImageDrawable(getResources().getDrawable(R.color.CS_black_30_percent));
        setQrClickable(true);
        mForegroundImage.setImageDrawable(getResources().getDrawable(R.drawable.ic_qrcode_refresh1));
        mImageDetail.setText(getString(R.string.CS_unable_get_qr));
        hideImageDetailTip();
    }
}
