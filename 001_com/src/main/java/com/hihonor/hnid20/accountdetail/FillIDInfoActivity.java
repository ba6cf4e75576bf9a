/*
 * Collects a real name and an ID card number, or shows those already stored on the account, and
 * then starts a separate verification activity before reporting pass or fail to the caller. Three
 * pages share one layout: the input form, a success page and a failure page. showPage makes one of
 * them visible and records which one in pageStatus. When the verification activity returns,
 * onActivityResult hands its data to RealNameHelper2 and then to the presenter, whose
 * FillIdInfoView callbacks onSuccess and setError switch to the result pages. The page index,
 * error text and verify result are saved across recreation, and initView reads them to reopen the
 * same page.
 */
package com.hihonor.hnid20.accountdetail;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.ixdario.fido.asmapi.DialogHelper2;
import com.ixdario.fido.asmapi.RouterTracker;
import com.ixdario.fido.asmapi.IdInfoPresenterBase;
import com.ixdario.fido.asmapi.AccountIntentFactory;
import com.ixdario.fido.asmapi.GarraDorLifecycleManager;
import com.ixdario.fido.asmapi.RealNameHelper2;
import com.ixdario.fido.asmapi.FillIdInfoView;
import com.ixdario.fido.asmapi.DeviceUtils3;
import com.ixdario.fido.asmapi.FillIdInfoPresenter;
import com.ixdario.fido.asmapi.ConfigChangeListener;
import com.ixdario.fido.asmapi.IdCardUtil;
import com.ixdario.fido.asmapi.PermissionUtils2;
import com.hihonor.hnid.R;
import com.hihonor.hnid.common.account.UserAccountInfo;
import com.hihonor.hnid.common.context.HnIDReportContext;
import com.hihonor.hnid.common.memcache.HnIDMemCache;
import com.hihonor.hnid.common.usecase.UseCaseHandler;
import com.hihonor.hnid.common.usecase.UseCaseThreadPoolScheduler;
import com.hihonor.hnid.common.util.BaseUtil;
import com.hihonor.hnid.common.util.log.LogX;
import com.hihonor.hnid.ui.common.TextEditStyleAdapter;
import com.hihonor.hnid20.accountdetail.realname.RealNameBaseActivity;
import com.hihonor.uikit.hwbutton.widget.HwButton;
import com.hihonor.uikit.hwcolumnlayout.widget.HwColumnLinearLayout;
import com.hihonor.uikit.hwedittext.widget.HwEditText;
import com.hihonor.uikit.hwedittext.widget.HwErrorTipTextLayout;
import com.hihonor.uikit.hwscrollview.widget.HwScrollView;
import com.hihonor.uikit.hwtextview.widget.HwTextView;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSGestureInstrument;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInspect;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInstrumentation;

import java.util.ArrayList;

/**
 * Implements FillIdInfoView so the presenter can report outcomes, and ConfigChangeListener so
 * doConfigurationChange runs after it is registered in onCreate.
 */
@NBSInstrumented
public class FillIDInfoActivity extends RealNameBaseActivity implements FillIdInfoView, ConfigChangeListener {
    private static final String TAG = FillIDInfoActivity.class.getSimpleName();

    private HwColumnLinearLayout mConfirmLayout;

    private HwColumnLinearLayout mBtnLayout1;

    private HwColumnLinearLayout mBtnLayout3;

    private IdInfoPresenterBase verifyPresenter;

    private HwScrollView mScrollView;

    private HwScrollView mScrollViewWrong;

    private String mRealName;

    private String mIdCardNumber;

    /**
     * Failure reason shown on the failure page; saved under ERROR_KEY so setError can rebuild the
     * page after recreation.
     */
    private String error = "";

    private LinearLayout mMethodPage;

    private LinearLayout mCurrentPage;

    private HwButton mConfirmBtn;

    private HwEditText mRealNameEditText;

    /**
     * Holds the Editable from the last name-watcher callback so onConfigurationChanged can put the
     * typed text back into the reloaded layout.
     */
    private Editable realText;

    private HwEditText mIdEditText;

    private Editable idText;

    private HwErrorTipTextLayout mNameErrorTip;

    private HwErrorTipTextLayout mCardNumberErrorTip;

    private LinearLayout mWarningPageLayout;

    private HwTextView mWarningTipsTitle;

    private HwButton mConfirmBtnWarn;

    private LinearLayout mOkTipsPageLayout;

    /**
     * Verify id from the last success; saved under VERIFY_RESULT so showSuccessResult can run
     * again after recreation.
     */
    private String verifyResult = "";

    private final String STATUS_KEY = "current_page_status";

    private final String ERROR_KEY = "current_page_error";

    private final String VERIFY_RESULT = "current_page_verifyResult";

    /**
     * Ordinals are stored in pageStatus: IndexMethodPage is 0, IndexOkTipsPage is 1 and
     * IndexFailTipsPage is 2.
     */
    public enum CurrentPageType {
        IndexMethodPage, IndexOkTipsPage, IndexFailTipsPage
    }

    /**
     * -1 means no page has been shown yet, and initView treats it like 0 by opening the input
     * form.
     */
    private int pageStatus = -1;

    /**
     * True when the name and ID come from the account rather than from typing, so
     * launchFaceVerifyActivity keeps the stored values instead of reading the read-only fields.
     */
    private boolean prefilled = false;

    /**
     * Read from the isFromBusiness intent extra; it decides whether the failure page's button ends
     * the activity with a fail result or goes back to the form.
     */
    private boolean fromBusiness;

    /**
     * Hides the keyboard and starts verification only when the camera permission check returns
     * true; otherwise onPermissionGranted starts it later.
     */
    private View.OnClickListener confirmBtnListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            NBSActionInstrumentation.onClickEventEnter(view);
            LogX.i(TAG, "mConfirmBtn onClick", true);
            hideSoftKeyboard();
            if (PermissionUtils2.checkCameraPermission(FillIDInfoActivity.this)) {
                launchFaceVerifyActivity();
            }
            NBSActionInstrumentation.onClickEventExit();
        }
    };

    /**
     * For business callers it finishes with face_result set to fail, while other callers return to
     * the input form to try again.
     */
    private View.OnClickListener retryBtnListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            NBSActionInstrumentation.onClickEventEnter(view);
            if (fromBusiness) {
                Intent intent = new Intent();
                intent.putExtra("face_result", "fail");
                FillIDInfoActivity.this.setResult(Activity.RESULT_OK, intent);
                finish();
            } else {
                showPage(mMethodPage);
            }
            NBSActionInstrumentation.onClickEventExit();
        }
    };

    /**
     * Stops early when the intent, context or account is missing, because initMethodPageViews
     * reads the account without null checks. Saved state is restored before initView so initView
     * can pick the page. The GarraDorLifecycleManager registration here is paired with the
     * unregister in onDestroy.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        NBSAppInstrumentation.activityCreateBeginIns(this);
        super.onCreate(savedInstanceState);
        GarraDorLifecycleManager.getInstance().register(this);
        if (getIntent() == null || mHnIDContext == null || mHnIDContext.getHnAccount() == null) {
            LogX.e(TAG, "param is null.", true);
            finish();
            NBSAppInstrumentation.activityCreateEndIns();
            return;
        }
        fromBusiness = getIntent().getBooleanExtra("isFromBusiness", false);
        if (savedInstanceState != null) {
            error = savedInstanceState.getString(ERROR_KEY, "");
            pageStatus = savedInstanceState.getInt(STATUS_KEY, -1);
            verifyResult = savedInstanceState.getString(VERIFY_RESULT, "");
        }
        initReport();
        DialogHelper2.markWindowPrivate(this);
        initView();
        setOnConfigurationChangeCallback(this);
        setAppBarBackground();
        RouterTracker.trackRouter(this, "FillIDInfo");
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    public void onStop() {
        NBSAppInstrumentation.activityStop(this);
        super.onStop();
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
    public void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(this);
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        GarraDorLifecycleManager.getInstance().unregister(this);
    }

    @Override
    public boolean isAutoBindView() {
        return false;
    }

    /**
     * 横竖屏切换时重新加载布局
     *
     * @param newConfig 新的配置
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Reloading the layout creates new edit texts, so the text kept in realText and idText is
        // set back into them. In the prefilled case both stay null and the read-only values are
        // filled again.
        initView();
        if (!TextUtils.isEmpty(realText)) {
            mRealNameEditText.setText(realText);
        }
        if (!TextUtils.isEmpty(idText)) {
            mIdEditText.setText(idText);
        }
    }

    /**
     * Portrait mode or a pad gets the portrait layout, and landscape gets the land layout. After
     * all three pages are bound, pageStatus decides the page: 1 reruns showSuccessResult with the
     * saved verify id, 2 reruns setError with the saved error, and any other value, including -1,
     * shows the form.
     */
    private void initView() {
        if (getIntent() == null) {
            finish();
            return;
        }
        if (BaseUtil.isScreenOriatationPortrait(this) || DeviceUtils3.isPad(this)) {
            setContentView(R.layout.hnid_layout_fill_id_info_activity);
        } else {
            setContentView(R.layout.hnid_layout_fill_id_info_activity_land);
        }
        initMethodPageViews();
        initOkTipsViews();
        initFailTipsViews();
        if (CurrentPageType.IndexOkTipsPage.ordinal() == pageStatus) {
            showSuccessResult(verifyResult);
        } else if (CurrentPageType.IndexFailTipsPage.ordinal() == pageStatus) {
            setError(error);
        } else {
            showPage(mMethodPage);
        }
        // The report cache is removed only when there is no calling package or the caller is this
        // same package.
        if (TextUtils.isEmpty(mCallingPackageName) || TextUtils.equals(mCallingPackageName, BaseUtil.getCurPackageName())) {
            HnIDReportContext.getInstance().removeCache();
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        NBSGestureInstrument.dispatchTouchEvent(ev);
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public void doConfigurationChange(Activity activity) {
        if ((mWarningPageLayout != null && mWarningPageLayout.getVisibility() == View.VISIBLE)
                || (mOkTipsPageLayout != null && mOkTipsPageLayout.getVisibility() == View.VISIBLE)) {
            getActionBar().hide();
        }
    }

    private void initMethodPageViews() {
        mMethodPage = findViewById(R.id.method_page);
        mConfirmBtn = findViewById(R.id.confirm_btn);
        mRealNameEditText = findViewById(R.id.real_name_edit_text);
        mIdEditText = findViewById(R.id.id_edit_text);
        mNameErrorTip = findViewById(R.id.real_name_error_tip);
        mCardNumberErrorTip = findViewById(R.id.card_number_error_tip);
        mScrollView = findViewById(R.id.scrollView);
        mConfirmLayout = findViewById(R.id.confirm_ll);
        // Prefill needs three things: the account is flagged real-name, and both the real name and
        // the ID code are non-empty. The fields then show the displayed name and a masked ID code
        // and cannot be edited, so the button is enabled at once. Otherwise the button stays off
        // until updateConfirmButton finds valid input.
        if (mHnIDContext.getHnAccount().getIsRealName() && !TextUtils.isEmpty(mHnIDContext.getHnAccount().getRealName()) && !TextUtils
            .isEmpty(mHnIDContext.getHnAccount().getIdCardCode())) {
            prefilled = true;
            mRealName = mHnIDContext.getHnAccount().getRealName();
            mIdCardNumber = mHnIDContext.getHnAccount().getIdCardCode();
            fillReadOnlyText(mRealNameEditText, mHnIDContext.getHnAccount().getDisplayedName());
            String maskedIdCard = RealNameHelper2.maskIdCard(mIdCardNumber);
            fillReadOnlyText(mIdEditText, maskedIdCard);
            mConfirmBtn.setEnabled(true);
            setTitle(getString(R.string.hnid_verify_face));
        } else {
            mConfirmBtn.setEnabled(false);
            initInputWatchers();
        }
        mConfirmBtn.setOnClickListener(confirmBtnListener);
        ArrayList<UserAccountInfo> userAccountInfos =
            HnIDMemCache.getInstance(FillIDInfoActivity.this).getUserAccountInfo();
        // A new presenter is built on every initView, including after a configuration change, and
        // init receives the launching intent.
        verifyPresenter =
            new FillIdInfoPresenter(mHnIDContext.getHnAccount(), mHnIDContext.getUserInfo(), userAccountInfos,
                new UseCaseHandler(UseCaseThreadPoolScheduler.getInstance()), this, fromBusiness, mCallingPackageName);
        verifyPresenter.init(getIntent());
    }

    private void fillReadOnlyText(HwEditText hwEditText, String text) {
        if (hwEditText != null) {
            hwEditText.setText(text);
            hwEditText.setEnabled(false);
            hwEditText.setClickable(false);
        }
    }

    private void initInputWatchers() {
        bindRealNameWatcher();
        bindIdCardWatcher();
    }

    private void bindRealNameWatcher() {
        // Each change stores the text, cuts it to 20 characters, clears the name error and then
        // checks the button again.
        new TextEditStyleAdapter(mRealNameEditText) {
            @Override
            public void afterTextChanged(Editable s) {
                realText = s;
                truncateText(mRealNameEditText, s, 20);
                DialogHelper2.setErrorText(null, mNameErrorTip);
                updateConfirmButton();
            }
        };
    }

    /**
     * Removes characters past maxLength and moves the cursor to the end. For example, 23
     * characters with a limit of 20 deletes indices 20 to 22 and leaves 20. Input at or under the
     * limit is left alone.
     */
    private void truncateText(HwEditText editText, Editable s, int maxLength) {
        if (s != null && s.length() > maxLength) {
            s.delete(maxLength, s.length());
            editText.setText(s);
            editText.setSelection(s.length());
        }
    }

    private void bindIdCardWatcher() {
        new TextEditStyleAdapter(mIdEditText) {
            @Override
            public void afterTextChanged(Editable s) {
                idText = s;
                truncateText(mIdEditText, s, 18);
                // The card number is checked only once it reaches exactly 18 characters, so
                // shorter partial input never shows an error. Any other length clears the error
                // tip.
                if (s != null && s.length() == 18) {
                    if (!IdCardUtil.isValidIdCard(s.toString())) {
                        showCardNumberError(getString(R.string.hnid_string_identity_information_error));
                    } else {
                        DialogHelper2.setErrorText(null, mCardNumberErrorTip);
                    }
                } else {
                    DialogHelper2.setErrorText(null, mCardNumberErrorTip);
                }
                updateConfirmButton();
            }

            @Override
            public void onFocusChangeCheck(View view, boolean hasFocus) {
            }
        };
    }

    private void initOkTipsViews() {
        mOkTipsPageLayout = findViewById(R.id.ok_tips_page);
        // The finish button on the success page ends the activity with face_result set to success.
        HwButton mConfirmBtn1 = findViewById(R.id.name_finish_btn);
        mBtnLayout3 = findViewById(R.id.btn_layout3);
        if (mConfirmBtn1 != null) {
            mConfirmBtn1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    NBSActionInstrumentation.onClickEventEnter(view);
                    finishWithFaceSuccess();
                    NBSActionInstrumentation.onClickEventExit();
                }
            });
        }
    }

    private void initFailTipsViews() {
        mWarningPageLayout = findViewById(R.id.fail_tips_page);
        mWarningTipsTitle = findViewById(R.id.fail_tips_tv);
        // The failure page's button is relabelled and uses retryBtnListener, so its action depends
        // on fromBusiness.
        mConfirmBtnWarn = findViewById(R.id.button_retry);
        mBtnLayout1 = findViewById(R.id.btn_layout1);
        mScrollViewWrong = findViewById(R.id.fail_page_scrollview);
        mConfirmBtnWarn.setText(R.string.CS_i_known);
        mConfirmBtnWarn.setOnClickListener(retryBtnListener);
        if (DeviceUtils3.isColumnMode(this)) {
            columnContentLayout();
        }
    }

    /**
     * A window width or height of zero or less, such as MATCH_PARENT (-1), is replaced by the
     * display metrics before the button column is configured.
     */
    private void columnContentLayout() {
        LogX.i(TAG, "layoutConfigureColumn", true);
        HwColumnLinearLayout contentColumn = findViewById(R.id.btn_layout1);
        WindowManager.LayoutParams windowParams = getWindow().getAttributes();
        float density = getResources().getDisplayMetrics().density;
        int windowWidth = windowParams.width;
        int windowHeight = windowParams.height;
        if (windowWidth <= 0) {
            windowWidth = getResources().getDisplayMetrics().widthPixels;
        }
        if (windowHeight <= 0) {
            windowHeight = getResources().getDisplayMetrics().heightPixels;
        }

        if (contentColumn != null) {
            contentColumn.configureColumn(windowWidth, windowHeight, density);
        }
        LogX.i(TAG, "layoutConfigureColumn windowWidth:" + windowWidth + " ;windowHeight:" + windowHeight + " ;density:"
            + density, true);
    }

    /**
     * Hides the page shown before, makes the new page visible and updates pageStatus. Result pages
     * hide the action bar, and the form shows it.
     */
    private void showPage(LinearLayout ll) {
        if (ll != null) {
            if (mCurrentPage != null) {
                mCurrentPage.setVisibility(View.GONE);
            }
            mCurrentPage = ll;
            mCurrentPage.setVisibility(View.VISIBLE);
        }
        if (ll == mWarningPageLayout || ll == mOkTipsPageLayout) {
            if (ll == mWarningPageLayout) {
                pageStatus = CurrentPageType.IndexFailTipsPage.ordinal();
                bindScrollView(mScrollViewWrong);
                if (isBlurMode()) {
                    // In blur mode the button row is taken out of its page only while that page is
                    // still its parent, and is then passed to addHnBlurBottom. The same pattern is
                    // used for each page's button row.
                    if (mBtnLayout1.getParent() == mWarningPageLayout) {
                        mWarningPageLayout.removeView(mBtnLayout1);
                    }
                    addHnBlurBottom(mBtnLayout1);
                }
            } else {
                pageStatus = CurrentPageType.IndexOkTipsPage.ordinal();
                if (isBlurMode()) {
                    if (mBtnLayout3.getParent() == mOkTipsPageLayout) {
                        mOkTipsPageLayout.removeView(mBtnLayout3);
                    }
                    addHnBlurBottom(mBtnLayout3);
                }
                bindNormalView(mOkTipsPageLayout);
            }
            getActionBar().hide();
        } else {
            pageStatus = CurrentPageType.IndexMethodPage.ordinal();
            getActionBar().show();
            bindScrollView(mScrollView);
            if (isBlurMode()) {
                if (mConfirmLayout.getParent() == mMethodPage) {
                    mMethodPage.removeView(mConfirmLayout);
                }
                addHnBlurBottom(mConfirmLayout);
            }
        }
    }

    /**
     * The button is enabled only when both fields are non-empty, neither error tip has text, and
     * the ID is exactly 18 characters. A 17-character ID, for example, keeps it disabled.
     */
    private void updateConfirmButton() {
        boolean nameFilled = !TextUtils.isEmpty(mRealNameEditText.getText().toString());
        boolean idFilled = !TextUtils.isEmpty(mIdEditText.getText().toString());
        if (nameFilled && idFilled && TextUtils.isEmpty(mNameErrorTip.getError()) && mIdEditText.getText().toString()
            .length() == 18 && TextUtils.isEmpty(mCardNumberErrorTip.getError())) {
            mConfirmBtn.setEnabled(true);
        } else {
            mConfirmBtn.setEnabled(false);
        }
    }

    private void showCardNumberError(String errorMsg) {
        DialogHelper2.setErrorText(errorMsg, mCardNumberErrorTip);
        if (mScrollView != null) {
            // After 300 ms it scrolls the form down 200 pixels. mScrollView is read again when the
            // task runs, not when it is posted.
            mScrollView.postDelayed(new Runnable() {
                public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();

                @Override
                public void run() {
                    NBSRunnableInstrumentation.preRunMethod(this);
                    if (mScrollView != null) {
                        mScrollView.smoothScrollBy(0, 200);
                    }
                    NBSRunnableInstrumentation.sufRunMethod(this);
                }
            }, 300);
        }
    }

    /**
     * Request code 0 here must match the check in onActivityResult. Typed values are captured now
     * so the callback sends what was submitted.
     */
    private void launchFaceVerifyActivity() {
        if (!prefilled) {
            mRealName = mRealNameEditText.getText().toString();
            mIdCardNumber = mIdEditText.getText().toString();
        }
        Intent startIntent = AccountIntentFactory.getGarraDorIntent(FillIDInfoActivity.this);
        startActivityForResult(startIntent, 0);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        LogX.i(TAG, "requestCode = " + requestCode + " resultCode = " + resultCode, true);
        // Only request 0 with RESULT_OK is handled. The helper's result goes to the presenter
        // together with the captured name, ID and cid, and onFail does nothing.
        if (requestCode == 0 && resultCode == RESULT_OK) {
            RealNameHelper2.handleFaceResult(this, data, false, new RealNameHelper2.ResultCallback2() {
                @Override
                public void onResult(String result) {
                    verifyPresenter.handleResult(mRealName, mIdCardNumber, result, cid, "0");
                }

                @Override
                public void onFail() {
                }
            });
        }
    }

    /**
     * Stores the verify id both here and in the memory cache, saves the account, sets result true
     * and shows the success page. On recreation with pageStatus 1 this whole sequence runs again.
     */
    private void showSuccessResult(String verifyId) {
        verifyResult = verifyId;
        HnIDMemCache.getInstance(getApplicationContext()).saveVerifyResult(verifyId);
        HnIDMemCache.getInstance(getApplicationContext()).saveHnAccount(mHnIDContext.getHnAccount(), false);
        Intent intent = new Intent();
        intent.putExtra("result", true);
        setResult(Activity.RESULT_OK, intent);
        setResultWithIntent(Activity.RESULT_OK, intent);
        showPage(mOkTipsPageLayout);
    }

    @Override
    public void onSuccess(Bundle bundle) {
        // Reads the verifyResult key from the bundle passed to the FillIdInfoView callback.
        String verifyResult = bundle.getString("verifyResult");
        showSuccessResult(verifyResult);
    }

    @Override
    public void onPermissionGranted() {
        launchFaceVerifyActivity();
    }

    @Override
    public void setError(String error) {
        this.error = error;
        Intent intent = new Intent();
        intent.putExtra("result", false);
        setResult(Activity.RESULT_OK, intent);
        setResultWithIntent(Activity.RESULT_OK, intent);
        showPage(mWarningPageLayout);
        if (!TextUtils.isEmpty(error)) {
            mWarningTipsTitle.setText(getString(R.string.hnid_realname_authenticate_fail_reason) + error);
        }
    }

    /**
     * A null intent sets only the result code, and a non-null intent also attaches its extras.
     */
    public void setResultWithIntent(int result, Intent intent) {
        if (intent == null) {
            setResult(result);
        } else {
            setResult(result, intent);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(keyCode);
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onBackPressed() {
        // When the success page is visible, back returns the same face_result success as its
        // finish button. Any other page uses the default back handling.
        if (mOkTipsPageLayout.getVisibility() == View.VISIBLE) {
            finishWithFaceSuccess();
        } else {
            super.onBackPressed();
        }
    }

    /**
     * This is called just before finish, so this intent replaces any result set earlier, such as
     * the one from showSuccessResult.
     */
    private void finishWithFaceSuccess() {
        Intent intent = new Intent();
        intent.putExtra("face_result", "success");
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        outState.putString(ERROR_KEY, error);
        outState.putString(VERIFY_RESULT, verifyResult);
        outState.putInt(STATUS_KEY, pageStatus);
        super.onSaveInstanceState(outState);
    }

    @Override
    public boolean isNeedSoftKeyboardUp() {
        return true;
    }

    @Override
    public void onPermissionDialogDismissed() {
    }
}
