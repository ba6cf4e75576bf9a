/*
 * Runs a translucent activity whose only interface is a dialog asking the user to accept updated
 * agreements, and routes the user's accept or cancel choice. onCreate calls initData, which copies
 * the launch extras into fields and starts a presenter. refreshListView records the update type
 * and agreement id, then opens the dialog through updateAgreement and showAgreementDialog. That
 * dialog is built once, either from the multi-agreement layout or as a simple two-link dialog, and
 * the same instance is reshown later. Cancelling it opens a quit dialog that removes the account
 * or returns to the agreement dialog, while agreeing hands the advert checkbox flag to
 * presenter.onNextClick.
 */
package com.hihonor.hnid20.agreement;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;

import com.ixdario.fido.asmapi.ActivityInfoUtil;
import com.ixdario.fido.asmapi.DialogHelper2;
import com.ixdario.fido.asmapi.ConfigChangeListener;
import com.ixdario.fido.asmapi.IntentFactory;
import com.ixdario.fido.asmapi.RegisterAgreementPresenterImpl;
import com.ixdario.fido.asmapi.UpdateOverSeaAgreementDialogUtil;
import com.hihonor.hnid.R;
import com.hihonor.hnid.common.constant.HnAccountConstants;
import com.hihonor.hnid.common.datatype.Agreement;
import com.hihonor.hnid.common.usecase.UseCaseHandler;
import com.hihonor.hnid.common.usecase.UseCaseThreadPoolScheduler;
import com.hihonor.hnid.common.util.AnaHelper;
import com.hihonor.hnid.common.util.BaseUtil;
import com.hihonor.hnid.common.util.DataAnalyseUtil;
import com.hihonor.hnid.common.util.HiAnalyticsUtil;
import com.hihonor.hnid.common.util.LogUpLoadUtil;
import com.hihonor.hnid.common.util.log.LogX;
import com.hihonor.hnid.europe.AgreementMemCache;
import com.hihonor.hnid.ui.common.ClickSpan;
import com.hihonor.secure.android.common.intent.SafeBundle;
import com.hihonor.uikit.hwtextview.widget.HwTextView;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSGestureInstrument;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.List;

@NBSInstrumented
public class AgreementForAspiegelStepNoticeActivity extends BaseAgreementForAspiegelActivity
        implements ConfigChangeListener {
    private static final String TAG = "AgreementForAspiegelStep2Activity";

    /**
     * Built on the first showAgreementDialog call and reused by every later call; stays null if
     * the multi-agreement builder returns null, in which case the activity finishes.
     */
    public Dialog mAgreementDialog;

    public AgreementMemCache mAgreementMemCache = null;

    /**
     * Update type last passed to refreshListView; used to rebuild or reshow the agreement dialog
     * after the quit dialog or a cancelled result.
     */
    public int mUpdateCode;

    /**
     * Agreement id from refreshListView, passed only to the multi-agreement dialog builder.
     */
    public String mAgreementTag;

    public String mRequestFlag = "1";

    /**
     * Replaced in initData by the "argFlags" extra, which may be null; together with
     * "countryIsoCode" it selects which agreement ids need updating.
     */
    public String mArgFlags = "";

    public boolean mFromChooseAccount = false;

    /**
     * True only when the launch extras carry a non-empty "guardianUserid".
     */
    public boolean mHasGuardian = false;

    /**
     * Site domain from the launch extras, passed only to the multi-agreement dialog builder.
     */
    public String mSiteDomain;

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Records the gesture for instrumentation before normal dispatch, so touch handling is
        // unchanged.
        NBSGestureInstrument.dispatchTouchEvent(ev);
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public void doConfigurationChange(Activity activity) {
    }

    /**
     * Copies launch extras into fields, falling back to the current account for name and user id,
     * then creates and starts the presenter and reports the entry event.
     */
    public final void initData() {
        LogX.i(TAG, "init data.", true);
        // Without extras the activity finishes at once, so intentBundle, the presenter and the
        // other fields stay unset for this instance.
        if (getIntent() == null || getIntent().getExtras() == null) {
            LogX.e(TAG, "context or bundle is null", true);
            HiAnalyticsUtil.getInstance()
                    .onEventReport(
                            "HNID_ACTIVITY_FINISH_EXCEPTION",
                            transId,
                            AnaHelper.getScenceDes(
                                    DataAnalyseUtil.isFromOOBE(), mRequestTokenType),
                            true,
                            new String[] {AgreementForAspiegelActvity.class.getSimpleName()});
            finish();
            return;
        }
        // From here on, every extra is read through this wrapper rather than the raw intent
        // bundle.
        intentBundle = new SafeBundle(getIntent().getExtras());
        accountName = intentBundle.getString("accountName");
        // An absent or empty extra falls back to the logged-in account; if there is no account,
        // accountName stays empty.
        if (TextUtils.isEmpty(accountName) && mHnIDContext.getHnAccount() != null) {
            accountName = mHnIDContext.getHnAccount().getAccountName();
        }
        userId = intentBundle.getString("userId");
        if (TextUtils.isEmpty(userId) && mHnIDContext.getHnAccount() != null) {
            userId = mHnIDContext.getHnAccount().getUserIdByAccount();
        }
        this.requestCode = intentBundle.getInt("requestValue");
        topActivityName = intentBundle.getString("topActivity");
        mAgreementMemCache = AgreementMemCache.getInstance(this);
        mArgFlags = intentBundle.getString("argFlags");
        mFromChooseAccount =
                intentBundle.getBoolean("isFromChooseAccount", false);
        // Only the presence of a guardian id matters here; its value is not kept.
        mHasGuardian =
                !TextUtils.isEmpty(intentBundle.getString("guardianUserid"));
        mSiteDomain = intentBundle.getString("siteDomain");
        // The presenter shares the same bundle and runs use cases on a thread pool. transId and
        // mRequestTokenType are read only after presenter.initData, so anything the presenter does
        // synchronously inside initData sees their earlier values.
        presenter = new RegisterAgreementPresenterImpl(this,
                intentBundle, new UseCaseHandler(UseCaseThreadPoolScheduler.getInstance()));
        presenter.initData(null);
        transId = intentBundle.getString("transID");
        mRequestTokenType = intentBundle.getString("requestTokenType");
        HiAnalyticsUtil.getInstance()
                .onEventReport(
                        "HNID_ENTRY_AGREEMENT_STEP2_ACTIVITY",
                        transId,
                        AnaHelper.getScenceDes(DataAnalyseUtil.isFromOOBE(), mRequestTokenType),
                        true,
                        new String[] {AgreementForAspiegelStep2Activity.class.getSimpleName()});
        // The title is blanked because the visible interface is the dialog, not the activity
        // window.
        setMagic10StatusBarColor();
        setTitle("");
    }

    /**
     * Builds a fresh quit dialog on every call and stores it in quitDialog, which the back-key
     * handler below also cleans up. The dialog text depends on whether the cached user agreement
     * is still valid.
     */
    public final void showQuitDialog(boolean isPolicyUpdate) {
        LogX.i(TAG, "Start show warning dialog.", true);
        quitDialog = DialogHelper2.createCancelAgreementDialog(this,
                AgreementMemCache.getInstance(this).isUserAgreementValid());

        quitDialog.setButton(
                DialogInterface.BUTTON_POSITIVE,
                getString(R.string.CS_quit_hnid),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // With no top activity and a logged-in account, the app-level logout is
                        // sent; in every other case the stored account is only removed.
                        if (TextUtils.isEmpty(topActivityName) && isAccountLoggedIn()) {
                            sendLogoutForApp();
                        } else {
                            removeLoginAccount();
                        }
                        // The automatic log upload runs only when this code is running inside the
                        // account app's own package.
                        if (HnAccountConstants.HNID_APPID.equals(getPackageName())) {
                            LogUpLoadUtil.autoUpLoadLogLocal(
                                    TAG,
                                    907114303,
                                    AgreementForAspiegelStepNoticeActivity.this,
                                    "AgreementForAspiegelStepNoticeActivity",
                                    "not agree new terms, remove account");
                        }
                        LogX.i(TAG, "Warning dialog dismss.", true);
                        // Dismisses the quit dialog only; the agreement dialog is not reopened on
                        // this path.
                        dialog.dismiss();
                        presenter.reportEvent(
                                "HNID_CLICK_AGREE_UPDATE_CANCLE_DIALOG_QUIT",
                                AgreementForAspiegelStepNoticeActivity.class.getSimpleName());
                    }
                });

        // Cancelling the quit means going back to the agreement dialog, rebuilt or reshown with
        // the last stored update type.
        quitDialog.setButton(DialogInterface.BUTTON_NEGATIVE, getString(android.R.string.cancel),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        showAgreementDialog(mUpdateCode);

                        presenter.reportEvent(
                                "HNID_CLICK_AGREE_UPDATE_CANCLE_DIALOG_CANCEL",
                                AgreementForAspiegelStepNoticeActivity.class.getSimpleName());
                    }
                });
        quitDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                LogX.i(TAG, "mWarnDialog key click, keyCode" + keyCode, false);
                // Acts only on the release of an uncancelled back press, so one press triggers
                // this once. Returning true consumes the key, so the default back handling does
                // not run as well.
                if (keyCode == KeyEvent.KEYCODE_BACK
                        && event.getAction() == KeyEvent.ACTION_UP
                        && !event.isCanceled()) {
                    UpdateOverSeaAgreementDialogUtil.cleanupDialog(true, quitDialog);
                    showAgreementDialog(mUpdateCode);
                    return true;
                }
                return false;
            }
        });
        // enableDialogCutoutMode
        DialogHelper2.enableDialogCutoutMode(quitDialog);

        // The dialog is registered before showing. Showing is skipped while finishing, because
        // showing a dialog for a finishing activity can throw a bad-token error.
        this.addManagedDialog(quitDialog);
        if (quitDialog != null && !isFinishing()) {
            BaseUtil.showDiaglogWithoutNaviBar(quitDialog);
            presenter.reportEvent(
                    "HNID_ENTRY_AGREE_UPDATE_CANCLE_DIALOG",
                    AgreementForAspiegelStepNoticeActivity.class.getSimpleName());
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        LogX.i(TAG, "onActivityResult, requestCode::=" + requestCode + "resultCode: " + resultCode, true);
        // Request 1001 passes its result straight to exit. A RESULT_CANCELED from request 101
        // reopens the agreement dialog, and any other result for 101 or any other code is ignored.
        if (1001 == requestCode) {
            exit(resultCode, data);
        } else if (101 == requestCode) {
            if (resultCode == Activity.RESULT_CANCELED) {
                showAgreementDialog(mUpdateCode);
                presenter.reportEvent(
                        "HNID_CLICK_AGREE_UPDATE_CANCLE_DIALOG_CANCEL",
                        AgreementForAspiegelStepNoticeActivity.class.getSimpleName());
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        NBSAppInstrumentation.activityCreateBeginIns(this);
        // Window features and the translucent theme must be set before super.onCreate installs the
        // window content. initData runs after it because it relies on inherited state such as
        // mHnIDContext.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        isNeedSetGeneralTheme = false;
        setTranslucentThemeForFiveMagic();
        super.onCreate(savedInstanceState);
        initData();
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(keyCode);
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Like onStart, onResume, onStop and onKeyDown, this only wraps the base behaviour with
     * instrumentation calls.
     */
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

    /**
     * Builds the simple update dialog: a custom layout whose tip text carries two clickable
     * agreement links, a title, and cancel and agree buttons bound to the given listeners.
     */
    public Dialog createAgreementDialog(
            final Context context,
            final int updateCode,
            final DialogInterface.OnClickListener cancelListener,
            final DialogInterface.OnClickListener positiveListener) {
        AlertDialog.Builder builder =
                new AlertDialog.Builder(context, DialogHelper2.getDialogThemeId(context));
        View customLayout =
                LayoutInflater.from(context)
                        .inflate(R.layout.hnid_layout_update_oversea_step_agreement_dialog, null);
        builder.setView(customLayout);
        setupAgreementLinks(context, updateCode, customLayout);
        // Builder set button
        builder.setTitle(R.string.hnid_agreement_china_update_dailog_title);
        builder.setNegativeButton(android.R.string.cancel, cancelListener);
        builder.setPositiveButton(R.string.CS_agree_new_policy, positiveListener);
        return builder.create();
    }

    /**
     * Only logs and delegates, so the shown-once rule in showAgreementDialog applies to every
     * update.
     */
    public final void updateAgreement(int updateCode) {
        LogX.i(TAG, "agreement update", true);
        showAgreementDialog(updateCode);
    }

    /**
     * Created with the instance, so it already exists before any dialog is built. It tears down
     * the agreement dialog, opens the quit dialog and reports the cancel event.
     */
    public DialogInterface.OnClickListener mCancelListener =
            new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int id) {
                    UpdateOverSeaAgreementDialogUtil.cleanupDialog(true, mAgreementDialog);
                    showQuitDialog(false);
                    HiAnalyticsUtil.getInstance()
                            .onEventReport(
                                    "HNID_CLICK_AGREEMENT_STEP2_CANCEL",
                                    transId,
                                    AnaHelper.getScenceDes(
                                            DataAnalyseUtil.isFromOOBE(), mRequestTokenType),
                                    true,
                                    new String[] {AgreementForAspiegelStep2Activity.class.getSimpleName()});
                }
            };

    public DialogInterface.OnClickListener mAgreeListener =
            new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int id) {
                    // The advert consent is not chosen in this dialog; it comes from the launch
                    // extras and defaults to false when the bundle or key is missing.
                    boolean advertChecked = false;
                    if (null != intentBundle) {
                        advertChecked = intentBundle.getBoolean("advertCheckboxStatus", false);
                    }
                    presenter.onNextClick(advertChecked);
                    HiAnalyticsUtil.getInstance()
                            .onEventReport(
                                    "HNID_CLICK_AGREEMENT_STEP2_AGREE",
                                    transId,
                                    AnaHelper.getScenceDes(
                                            DataAnalyseUtil.isFromOOBE(), mRequestTokenType),
                                    true,
                                    new String[] {AgreementForAspiegelStep2Activity.class.getSimpleName()});
                }
            };

    @Override
    public void refreshListView(
            String agreeId,
            int type,
            boolean isRequired,
            String lastMd5,
            boolean isOTA,
            boolean isOVA,
            boolean isOther) {
        LogX.i(TAG, "refresh listView", true);
        // The type and id are stored before the empty check, so they stay set even when no dialog
        // opens. For example, an empty lastMd5 records them and returns without showing anything.
        mUpdateCode = type;
        mAgreementTag = agreeId;
        if (TextUtils.isEmpty(lastMd5)) {
            LogX.e(TAG, "country code is null", true);
            return;
        }
        updateAgreement(type);
    }

    @Override
    public void startChooseCountry(String countryCode, boolean isOTA, boolean isOVA) {
        // Country selection is not part of this flow, so this only logs.
        LogX.e(TAG, "it will not be call", true);

    }

    @Override
    public void onCountrySelected(Bundle data) {
        // nothing to do
    }

    /**
     * Sets the combined tip text, then makes two parts of it clickable: the user agreement text
     * opens policy type "0" and the notice statement opens type "16". getUpdateTipText embeds
     * exactly these two strings, so both link texts appear in the tip.
     */
    public final void setupAgreementLinks(Context context, int updateCode, View customLayout) {
        HwTextView approveTipView =
                (HwTextView) customLayout.findViewById(R.id.update_china_agreement_approve_child_tip);
        String tip = getUpdateTipText(context);
        approveTipView.setText(tip);
        LogX.i(TAG, "Set Paras for Center2 or China.", true);
        setClickableLink(
                context,
                approveTipView,
                ActivityInfoUtil.getUserAgreementText(this),
                "0",
                updateCode,
                false);
        String caption = getString(R.string.hnid_notice_stagement_zj);
        setClickableLink(
                context, approveTipView, caption, "16",
                updateCode, false);
    }

    public final String getUpdateTipText(Context context) {
        // Fills the tip resource with the user agreement text first and the notice caption second;
        // setupAgreementLinks relies on the same two strings being present.
        String caption = getString(R.string.hnid_notice_stagement_zj);
        String userAgreement = ActivityInfoUtil.getUserAgreementText(context);
        String tip = context.getString(R.string.hnid_agreement_china_update_approve_tip, userAgreement, caption);
        return tip;
    }

    public static void setClickableLink(
            final Context context,
            final HwTextView ownerText,
            final String linkText,
            final String type,
            final int updateCode,
            boolean updateCenter) {
        // On click it builds a privacy policy intent from the link type, the update type and the
        // cached country code. The context must be an Activity, or the cast throws. Request code
        // -1 means Android delivers no onActivityResult for this launch.
        DialogHelper2.setClickableSpan(
                ownerText,
                linkText,
                new ClickSpan(context) {
                    @Override
                    public void onClick(View view) {
                        NBSActionInstrumentation.onClickEventEnter(view);
                        Intent intent =
                                IntentFactory.getPrivacyPolicyIntent(
                                        type,
                                        updateCode,
                                        AgreementMemCache.getInstance(context.getApplicationContext())
                                                .getCountryCode());
                        ((Activity) context).startActivityForResult(intent, -1);
                        NBSActionInstrumentation.onClickEventExit();
                    }
                },
                updateCenter);
    }


    /**
     * Synchronized so that two callers cannot inflate and assign mAgreementDialog at the same
     * time.
     */
    public final synchronized void showOverseaAgreementDialog(List<Agreement> agreementsUpdated,
                                                         boolean fromChooseAccount, boolean hasGuardian) {
        View customLayout =
                LayoutInflater.from(this).inflate(R.layout.hnid_layout_update_oversea_agreement_dialog, null);
        LogX.i(TAG, "showOverPrivacyAndTermsNotice", true);
        // Picks the dialog layout type: more than one updated agreement gives 3, a single
        // agreement with id "0" gives 1, and any other single agreement gives 2. For example, a
        // list holding only agreement "0" yields 1.
        int dialogType = 2;
        if (agreementsUpdated.size() > 1) {
            dialogType = 3;
        } else if (UpdateChinaAgreementDialogUtil.findAgreementById("0",
                agreementsUpdated) != null) {
            dialogType = 1;
        }
        mAgreementDialog =
                UpdateOverSeaAgreementDialogUtil.buildUpdateOverSeaAgreementDialog(
                        this,
                        customLayout,
                        dialogType,
                        mUpdateCode,
                        mAgreementTag,
                        hasGuardian,
                        fromChooseAccount,
                        mSiteDomain,
                        intentBundle,
                        mCancelListener,
                        mAgreeListener);
        // A null build leaves nothing to show, so the activity finishes; the caller checks
        // mAgreementDialog afterwards and returns.
        if (mAgreementDialog == null) {
            LogX.i(TAG, "mAspUpdateDialog, is nulll", true);
            finish();
            return;
        }
        DialogHelper2.enableDialogCutoutMode(mAgreementDialog);
        this.addManagedDialog(mAgreementDialog);
        if (mAgreementDialog != null && !isFinishing()) {
            BaseUtil.showDiaglogWithoutNaviBar(mAgreementDialog);
        }
    }


    public final void showAgreementDialog(int type) {
        // The dialog is built only on the first call. Later calls, such as returning from the quit
        // dialog, reshow the cached instance rather than choosing the layout again.
        if (mAgreementDialog == null) {
            String countryIsoCode = intentBundle.getString("countryIsoCode");
            // The flags and country code select the agreement ids to update, and those ids are
            // matched against agreements carried in the bundle. If any of them is new, the
            // multi-agreement dialog is used; otherwise the simple two-link dialog is built.
            List<String> updateIds = UpdateChinaAgreementDialogUtil.getAgreementIdsToUpdate(mArgFlags, countryIsoCode);
            List<Agreement> hnAgrees = UpdateChinaAgreementDialogUtil.filterAgreementsByIds(updateIds, intentBundle);
            if (UpdateChinaAgreementDialogUtil.containNewAgreement(hnAgrees)) {
                showOverseaAgreementDialog(hnAgrees, mFromChooseAccount, mHasGuardian);
                if (mAgreementDialog == null) {
                    return;
                }
            } else {
                mAgreementDialog = createAgreementDialog(this, type, mCancelListener, mAgreeListener);
            }
        }
        // Set again on every call, replacing the previous listener. A back press only tears the
        // dialog down; unlike the cancel button, it does not open the quit dialog.
        mAgreementDialog.setOnKeyListener(
                new DialogInterface.OnKeyListener() {
                    @Override
                    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                        if (keyCode == KeyEvent.KEYCODE_BACK
                                && event.getAction() == KeyEvent.ACTION_UP
                                && !event.isCanceled()) {
                            UpdateOverSeaAgreementDialogUtil.cleanupDialog(true, mAgreementDialog);
                            return true;
                        }
                        return false;
                    }
                });
        // enableDialogCutoutMode
        DialogHelper2.enableDialogCutoutMode(mAgreementDialog);

        this.addManagedDialog(mAgreementDialog);
        // Same guard as for the quit dialog: showing is skipped while the activity is finishing,
        // so no window is attached to a dying activity.
        if (mAgreementDialog != null && !isFinishing()) {
            BaseUtil.showDiaglogWithoutNaviBar(mAgreementDialog);
        }
    }
}
