/*
 * Runs a native sign-in authorization screen. On creation it reads the caller's intent extras,
 * finishes with a network-error result when offline, builds the dialog layout, and starts a silent
 * sign-in through SignInSilentHelper. The silent helper's callbacks either finish with the token
 * bundle or, when the web-view step is signalled, ask the presenter for native authorization info,
 * which arrives through reFreshData and reveals the consent dialog. Pressing authorize makes the
 * presenter fetch a code and possibly an access token, with results returning through the View
 * contract methods. Exits normally set a result code and then go through finishNativeAuthActivity,
 * which uses a flag so only the first call sends the finish report, while an orientation listener
 * and onConfigurationChanged resize the dialog card for phone, tablet and unfolded layouts.
 */
package com.huawei.hms.hwid.api.impl.nativeauthor;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.StyleSpan;
import android.text.style.TypefaceSpan;
import android.view.LayoutInflater;
import android.view.OrientationEventListener;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import com.huawei.hms.hwid.api.impl.HuaweiIdSignInResultUtil;
import com.huawei.hms.hwid.api.impl.HwIDHMSUtils;
import com.huawei.hms.hwid.api.impl.ISignInSilentCallback;
import com.huawei.hms.hwid.api.impl.PermissionCheckUtil;
import com.huawei.hms.hwid.api.impl.SignInSilentHelper;
import com.huawei.hms.hwid.api.utils.HwIdVersionUtils;
import com.huawei.hms.support.api.entity.hwid.SignInResp;
import com.huawei.hwid.R;
import com.huawei.hwid.cloudsettings.tools.Util;
import com.huawei.hwid.common.account.UserAccountInfo;
import com.huawei.hwid.common.account.UserInfo;
import com.huawei.hwid.common.constant.HwAccountConstants;
import com.huawei.hwid.common.memcache.HwIDMemCache;
import com.huawei.hwid.common.memcache.SiteCountryDataManager;
import com.huawei.hwid.common.model.http.opengw.ping.PingTask;
import com.huawei.hwid.common.util.AccountTools;
import com.huawei.hwid.common.util.AnaHelper;
import com.huawei.hwid.common.util.BaseUtil;
import com.huawei.hwid.common.util.BroadcastUtil;
import com.huawei.hwid.common.util.CollectionUtil;
import com.huawei.hwid.common.util.GetCommonIntent;
import com.huawei.hwid.common.util.HiAnalyticsUtil;
import com.huawei.hwid.common.util.PropertyUtils;
import com.huawei.hwid.common.util.StringUtil;
import com.huawei.hwid.common.util.UIUtil;
import com.huawei.hwid.common.util.log.LogX;
import com.huawei.hwid.common.vermanager.HwVersionManagerBuilder;
import com.huawei.hwid.core.utils.PadUtil;
import com.huawei.hwid.ui.common.BaseActivity;
import com.huawei.hwid20.bubble.BubbleDialogAuthor;
import com.huawei.hwid20.bubble.NotchScreenUtil;
import com.huawei.hwid20.util.HeadPictureManager;
import com.huawei.hwid20.util.ThemeUtils;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicInteger;

public class NativeAuthorizationActivity extends BaseActivity implements NativeAuthorizationContract.View {

    private static final int NINETY_FIVE = 95;

    /**
     * Upper bound, in degrees, of the near-upright window used by the orientation listener;
     * together with THREE_HUNDRED_THIRTY it accepts readings 0..30 and 330 and above as upright.
     */
    private static final int THIRTY = 30;

    private static final int TWO_HUNDRED_THIRTY = 230;

    private static final int THREE_HUNDRED_TEN = 310;

    /**
     * Lower bound, in degrees, of the second half of the near-upright window; a reading of 340
     * counts as upright, 320 does not.
     */
    private static final int THREE_HUNDRED_THIRTY = 330;

    private static final String TAG = "NativeAuthorizationActivity";

    /**
     * Caller-supplied EXTRA_KEY value. It is compared case-insensitively with FOREGROUND_SIGNIN
     * and NETWORK_UNDER_CONTROLED, and exactly with CHANGE_PWD, to pick the reporting,
     * error-result and re-login branches.
     */
    private String mIntentFrom;

    private String mIntentForNetWorkCtrl;

    private String mAppId;

    private String mPackageName;

    private String mScopesStr;

    private String mPermissionInfoStr;

    /**
     * Parsed from mScopesStr in init; together with mPermissionSet it decides in
     * handleGetCodeSuccess whether the authorization code alone is returned or an access token is
     * fetched next.
     */
    private Set<String> mScopesSet;

    /**
     * Parsed from the permission_info extra and passed to both the presenter and the silent
     * sign-in helper, as well as to the code-only check.
     */
    private Set<String> mPermissionSet;

    private String mApiName;

    /**
     * Defaults to 0 when the sdkVersion extra is absent; forwarded to the presenter and the
     * helper.
     */
    private int mSdkVersion;

    /**
     * Created lazily on the first offline authorize click and reused afterwards; onDestroy cleans
     * it up and clears the reference.
     */
    private AlertDialog dialogNetWork = null;

    private NativeAuthorizationPresenter nativeAuthorizationPresenter;

    /**
     * Outer container of the consent dialog. It is INVISIBLE after layout, becomes VISIBLE once
     * reFreshData fills it or when the activity resumes after a pause, and is set GONE while a
     * network, unfreeze or server-error dialog is shown.
     */
    private View dialogParentView;

    /**
     * Card whose LayoutParams width and margins are rewritten by portraitPasrams and
     * landscapeParam whenever the orientation or configuration changes.
     */
    private LinearLayout dialogParentView1;

    /**
     * Its measured width is given to the about bubble so the bubble matches the dialog width.
     */
    private View dialogView;

    private ImageView mHwidDialogAuthorImage;

    /**
     * Its enabled state is paired with its alpha: 0.62 means disabled and 1 means enabled, and
     * setLoginBtnEnable relies on that pairing.
     */
    private Button buttonAuthor;

    private Button buttonCancle;

    private TextView mHwidDialogAuthorTvTittle;

    private TextView mHwidDialogAuthorTvApply;

    private TextView mHwidDialogAuthorTvApply1;

    private TextView mHwidDialogAuthorTvText2;

    private ImageView mHwidDialogAuthorHeadPicture;

    private ImageView mHwidDialogAuthorAboutTips;

    private ImageView mHwidDialogAuthorAboutTips1;

    private BubbleDialogAuthor bubbleDialog;

    private TextView mHwidDialogAuthorTvNickname;

    private TextView mHwidDialogAuthorTvName;

    private LinearLayout mHwidDialogAuthorLltPicname;

    private TextView mHwidDialogAuthorTvAccount;

    private RadioButton mHwidDialogAuthorRbAccount;

    private LinearLayout mHwidDialogAuthorLltAccount;

    private LinearLayout mHwidDialogAuthorRel;

    private Context mContext;

    /**
     * Set in onPause so that onResume knows to show the dialog container again, for example after
     * returning from network settings.
     */
    private boolean isPause = false;

    /**
     * Hidden on tablets and on unfolded screens, and shown on ordinary phones.
     */
    private TextView dialogParentTv;

    // 用来防止重复上报finish事件,达到全局finish只上报一次的目的
    private AtomicInteger alreadyReportFinishEvent = new AtomicInteger(0);

    // 默认值为用户取消
    private int mReturnResult = 0;

    /**
     * Silent sign-in helper built in init with signInSilentCallback; it is refreshed and asked to
     * sign in again after a re-login succeeds.
     */
    private SignInSilentHelper mAuthHelper;

    /**
     * Pixel size of the cs_16_dp dimension, applied on all four sides of the dialog card; it is
     * read in onCreate before any layout params are built.
     */
    private int margin;

    private MyOrientationEventListener orientationEventListener;

    /**
     * Bootstraps the screen in a fixed order: parse the intent, check the network, report entry,
     * build the layout, attach the orientation listener, size the card for portrait, and finally
     * start the silent sign-in. A parse failure marks the activity as bombed and finishes it with
     * the finish report.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        LogX.w(TAG, "onCreate", true);
        super.onCreate(savedInstanceState);

        // isBomb is not declared in this class, so it comes from the base activity; when it is
        // already set, setup is skipped and no views or presenter are created.
        if (isBomb) {
            LogX.e(TAG, "bomb.", true);
            return;
        }

        mContext = getApplicationContext();
        // init catches extra-parsing errors itself, so this outer catch covers failures while the
        // presenter or the silent helper is constructed.
        try {
            init(getIntent());
        } catch (Exception e) {
            LogX.e(TAG, "Exception occurs on getIntent() parse", true);
            isBomb = true;
            finishNativeAuthActivity("BombFinish");
            return;
        }

        // When offline, notNetwork sets result 2005 and finishes before any layout is inflated, so
        // no view field is initialized on that path.
        if (!BaseUtil.networkIsAvaiable(mContext)) {
            notNetwork();
            return;
        }

        // 当意图来源为其他，上报执行开始
        if (!"FOREGROUND_SIGNIN".equalsIgnoreCase(mIntentFrom)) {
            HiAnalyticsUtil.getInstance().report(907114403,
                0,
                "SignIn NativeAuth Begin. IntentFrom:" + mIntentFrom + " TransID:" + mTransID,
                "ClientId:" + mAppId + ", PackageName:" + mPackageName, mTransID, mApiName);
        }
        onEventReport("HWID_ENTRY_ACCOUNT_AUTH_ACTIVITY", "");

        // Must be read before portraitPasrams, because the margins it applies come from this
        // field.
        margin = (int) getResources().getDimension(R.dimen.cs_16_dp);

        // 设置当前的全屏视图
        setContentViewAndTitle();
        // Registered after the content view exists, because every orientation event touches the
        // apply text views and the dialog card.
        addListener(this);

        portraitPasrams();
        // Starts the silent sign-in (or the password re-login for CHANGE_PWD); the consent dialog
        // only becomes visible later, through reFreshData.
        onCreateContinue();
    }

    /**
     * Attaches click handlers for authorize, cancel and the about icon, then fills the account
     * area. initDefData must run before defaultRb, because defaultRb reads the radio button's
     * visibility, which initDefData sets.
     */
    private void initListen() {
        buttonAuthor.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The dialog is hidden before either branch; the network dialog's negative button
                // makes it visible again, while the authorize path leaves it to later callbacks.
                dialogParentView.setVisibility(View.GONE);
                if (!BaseUtil.networkIsAvaiable(mContext)) {
                    toNetWorkDialog();
                } else {
                    nativeAuthorizationPresenter.author();
                    onEventReport("HWID_CLICK_ACCOUNT_AUTH_DIALOG_LOGIN", "");
                }
            }
        });

        buttonCancle.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // 2012 is the cancel code used here and in onBackPressed; dimissDialog then
                // finishes the activity and sends the finish report with it.
                setFinishResult(2012, null);
                onEventReport("HWID_CLICK_ACCOUNT_AUTH_DIALOG_CANCEL", "");
                dimissDialog();
            }
        });

        onEventReport("HWID_ENTRY_ACCOUNT_AUTH_DIALOG", "");

        mHwidDialogAuthorAboutTips.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The bubble is anchored to the about-tips icon and rebuilt on each click;
                // onConfigurationChanged dismisses it and drops the reference.
                bubbleDialog = new BubbleDialogAuthor(NativeAuthorizationActivity.this)
                    .setClickedView(findViewById(R.id.hwid_dialog_author_about_tips))
                    .addContentView(LayoutInflater.from(NativeAuthorizationActivity.this)
                        .inflate(R.layout.hwid_dialog_about_bubble, null))
                    .setTransParentBackground();
                bubbleDialog.setDialogViewWidth(dialogView.getWidth());
                bubbleDialog.setCancelable(true);
                bubbleDialog.show();
            }
        });

        initDefData();
        // Setting the checked state fires this listener only when the state actually changes,
        // which is why defaultRb also calls radioChecked explicitly.
        mHwidDialogAuthorRbAccount.setOnCheckedChangeListener((buttonView, isChecked) -> {
            radioChecked(isChecked);
        });
        defaultRb(false);

    }

    /**
     * Ties the authorize button's enabled state to its alpha. Unchecking always dims it to 0.62
     * and disables it. Checking enables it and restores alpha 1 only when the current alpha is the
     * 0.62 disabled value; otherwise nothing changes.
     */
    private void setLoginBtnEnable(boolean isChecked) {
        if (buttonAuthor != null) {
            if (isChecked) {
                // The float alpha is widened exactly, so 0.62f becomes about 0.6200000047683716;
                // minus 0.62 that leaves roughly 4.8e-9, which is below the 1e-7 tolerance, so the
                // button is enabled. An alpha of 1 leaves a gap of 0.38 and is left unchanged.
                BigDecimal keyAlphaBigDecimal =
                    new BigDecimal(buttonAuthor.getAlpha()).subtract(new BigDecimal("0.62"));
                float alpha = keyAlphaBigDecimal.floatValue();
                if (Math.abs(alpha) < 1e-7f) {
                    buttonAuthor.setAlpha(1);
                    buttonAuthor.setEnabled(true);
                }
            } else {
                buttonAuthor.setAlpha(0.62f);
                buttonAuthor.setEnabled(false);
            }
        }
    }

    /**
     * When the account radio button is visible, its checked state comes from the argument: false
     * at setup and the presenter's deSelected flag on refresh. When it is hidden, as for the
     * openid-only layout, it is forced checked so the authorize button can be enabled.
     */
    private void defaultRb(boolean isChecked) {
        if (mHwidDialogAuthorRbAccount.getVisibility() == View.VISIBLE) {
            mHwidDialogAuthorRbAccount.setChecked(isChecked);
            radioChecked(isChecked);
        } else {
            mHwidDialogAuthorRbAccount.setChecked(true);
            radioChecked(true);
        }
    }

    /**
     * Shows the non-cancelable no-network dialog, creating it only once. Both button listeners are
     * reattached on every call. The negative button brings the consent dialog back, and the
     * positive one opens network settings, leaving the consent dialog hidden until onResume shows
     * it again.
     */
    private void toNetWorkDialog() {
        if (null == dialogNetWork) {
            dialogNetWork = UIUtil
                .createNoNetDialog(this, getString(R.string.CS_network_connect_error), false)
                .create();
            dialogNetWork.setCancelable(false);
        }
        if (!dialogNetWork.isShowing()) {
            UIUtil.setDialogCutoutMode(dialogNetWork);
            BaseUtil.showDiaglogWithoutNaviBar(dialogNetWork);
        }
        dialogNetWork.getButton(AlertDialog.BUTTON_NEGATIVE).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                dialogNetWork.dismiss();
                dialogParentView.setVisibility(View.VISIBLE);
            }
        });

        dialogNetWork.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                dialogNetWork.dismiss();
                BaseUtil.gotoNetSettings(NativeAuthorizationActivity.this);
            }
        });
    }

    /**
     * Runs on configuration changes. The about bubble is dismissed because it is anchored to the
     * old layout, and the width listener is registered again so the second apply line is capped to
     * the new width. Only portrait re-applies card params here; landscape sizing is left to the
     * orientation listener.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (bubbleDialog != null) {
            if (bubbleDialog.isShowing()) {
                bubbleDialog.dismiss();
            }
            bubbleDialog = null;
        }
        narrowTextWidth(mHwidDialogAuthorTvApply, mHwidDialogAuthorTvApply1);
        if (isFoldingScreen()) {
            dialogParentTv.setVisibility(View.GONE);// 折叠屏展开
            LogX.i(TAG, "onConfigurationChanged::isFoldingScreen" + NotchScreenUtil.isPortrait(mContext), true);
        } else if (PadUtil.isPadBySW(this))// 板
        {
            LogX.i(TAG, "onConfigurationChanged::isPadBySW" + NotchScreenUtil.isPortrait(mContext), true);
            dialogParentTv.setVisibility(View.GONE);
        } else
        {
            LogX.i(TAG, "onConfigurationChanged::no isPadBySW" + NotchScreenUtil.isPortrait(mContext), true);
            dialogParentTv.setVisibility(View.VISIBLE);
        }

        LogX.i(TAG, "onConfigurationChanged::" + NotchScreenUtil.isPortrait(mContext), true);
        if (NotchScreenUtil.isPortrait(mContext)) {
            portraitPasrams();
        }
    }

    /**
     * Passes height before width to PadUtil.isFoldableScreenExpand and only logs and returns its
     * answer.
     */
    private boolean isFoldingScreen() {
        int widthPixels = getResources().getDisplayMetrics().widthPixels;
        int heightPixels = getResources().getDisplayMetrics().heightPixels;
        boolean isFoldableScreenExpand = PadUtil.isFoldableScreenExpand(heightPixels, widthPixels);
        if (isFoldableScreenExpand) {
            LogX.i(TAG, "isFoldingScreen true", true);
            return true;
        } else {
            LogX.i(TAG, "isFoldingScreen false", true);
            return false;
        }

    }

    /**
     * The parameter shadows the mContext field; onCreate passes the activity itself, not the
     * application context.
     */
    private void addListener(Context mContext) {
        orientationEventListener = new MyOrientationEventListener(mContext);
        orientationEventListener.enable();
    }

    /**
     * Sizes the card for landscape. A tablet gets half the screen width and a phone gets three
     * fifths; on a 2000 px wide screen that is 1000 px or 1200 px. Both the start/end and the
     * left/right margins are set to margin.
     */
    private void landscapeParam() {
        if (PadUtil.isPadBySW(this)) // 板横屏
        {
            LogX.i(TAG, "landscapeParam isPadBySW true", true);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParams.width = getResources().getDisplayMetrics().widthPixels * 1 / 2;
            layoutParams.setMarginStart(margin);
            layoutParams.setMarginEnd(margin);
            layoutParams.leftMargin = margin;
            layoutParams.rightMargin = margin;
            layoutParams.bottomMargin = margin;
            layoutParams.topMargin = margin;
            dialogParentView1.setLayoutParams(layoutParams);
        } else  // 手机横屏
        {
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParams.width = getResources().getDisplayMetrics().widthPixels * 3 / 5;
            layoutParams.setMarginStart(margin);
            layoutParams.setMarginEnd(margin);
            layoutParams.leftMargin = margin;
            layoutParams.rightMargin = margin;
            layoutParams.bottomMargin = margin;
            layoutParams.topMargin = margin;
            dialogParentView1.setLayoutParams(layoutParams);
        }

    }

    /**
     * Sizes the card for portrait. A tablet gets three fifths of the width, or half when the
     * screen is an unfolded foldable; on a 1600 px wide screen that is 960 px or 800 px. A phone
     * keeps MATCH_PARENT with margin on every side. The unfolded check only happens inside the
     * tablet branch.
     */
    private void portraitPasrams() {
        if (PadUtil.isPadBySW(this)) {
            LogX.i(TAG, "portraitPasrams isPadBySW true", true);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
            int widthPixels = getResources().getDisplayMetrics().widthPixels;
            layoutParams.width = widthPixels * 3 / 5;
            dialogParentTv.setVisibility(View.GONE);
            if (isFoldingScreen()) {
                layoutParams.width = widthPixels * 1 / 2;
            }
            layoutParams.setMarginStart(margin);
            layoutParams.setMarginEnd(margin);

            layoutParams.leftMargin = margin;
            layoutParams.rightMargin = margin;

            layoutParams.topMargin = margin;
            layoutParams.bottomMargin = margin;
            dialogParentView1.setLayoutParams(layoutParams);
        } else// 手机竖屏
        {
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParams.setMarginStart(margin);
            layoutParams.setMarginEnd(margin);

            layoutParams.leftMargin = margin;
            layoutParams.rightMargin = margin;

            layoutParams.topMargin = margin;
            layoutParams.bottomMargin = margin;
            dialogParentView1.setLayoutParams(layoutParams);
        }
    }

    /**
     * Finishes through finishNativeAuthActivity, so the cancel paths also send the finish report
     * with the result code set just before.
     */
    private void dimissDialog() {
        finishNativeAuthActivity("dimissDialog");
    }

    /**
     * Must run after setEmuiFourContentView, since every lookup here relies on the inflated dialog
     * layout; the about icon is recolored for dark or night themes.
     */
    private void initDialogView() {
        dialogParentView = findViewById(R.id.hwid_dialog_author_parent_llt);
        dialogParentTv = findViewById(R.id.hwid_dialog_author_tv_parent);
        dialogParentView1 = findViewById(R.id.hwid_dialog_author_scrollview_parent);
        dialogView = findViewById(R.id.hwid_dialog_author_scrollview);
        mHwidDialogAuthorImage = findViewById(R.id.hwid_dialog_author_image);
        buttonAuthor = findViewById(R.id.hwid_dialog_author);
        buttonCancle = findViewById(R.id.hwid_dialog_author_cancle);
        mHwidDialogAuthorTvTittle = findViewById(R.id.hwid_dialog_author_tv_tittle);
        mHwidDialogAuthorTvApply = findViewById(R.id.hwid_dialog_author_tv_apply);
        mHwidDialogAuthorTvApply1 = findViewById(R.id.hwid_dialog_author_tv_apply1);
        mHwidDialogAuthorTvText2 = findViewById(R.id.hwid_dialog_author_tv_text2);
        mHwidDialogAuthorHeadPicture = findViewById(R.id.hwid_dialog_author_head_picture);
        mHwidDialogAuthorAboutTips = findViewById(R.id.hwid_dialog_author_about_tips);

        if (ThemeUtils.isEmuiDarkThemeOrHonorNight(this)) {
            Util.tintImageView(this, mHwidDialogAuthorAboutTips, R.drawable.ic_about, R.color.emui_color_primary_dark);
        }

        mHwidDialogAuthorAboutTips1 = findViewById(R.id.hwid_dialog_author_about_tips1);
        mHwidDialogAuthorTvNickname = findViewById(R.id.hwid_dialog_author_tv_nickname);
        mHwidDialogAuthorTvName = findViewById(R.id.hwid_dialog_author_tv_name);
        mHwidDialogAuthorLltPicname = findViewById(R.id.hwid_dialog_author_llt_picname);
        mHwidDialogAuthorTvAccount = findViewById(R.id.hwid_dialog_author_tv_account);
        mHwidDialogAuthorRbAccount = findViewById(R.id.hwid_dialog_author_rb_account);
        mHwidDialogAuthorLltAccount = findViewById(R.id.hwid_dialog_author_llt_account);
        mHwidDialogAuthorRel = findViewById(R.id.hwid_dialog_author_rel);  //头像名字所在的布局
        TextView tipView = findViewById(R.id.hwid_dialog_author_tv_tip);
        tipView.setText(BaseUtil.getBrandString(this, R.string.hwid_CloudSetting_account_bind_num_zj));

    }

    /**
     * The logo path is joined to the OAuth server domain. The local picture for that URL is shown
     * at once, and the presenter is then asked to download it.
     */
    private void authorPic(String appLogo) {
        String authorPicUrl = getRequestServerUrl(appLogo);
        showAuthorPic(authorPicUrl);
        nativeAuthorizationPresenter.downLoadAuthorPic(authorPicUrl);
    }

    private void applyTvStr(String description) {
        String str = getString(R.string.hwid_authorize_and_login_apply);
        if (!str.contains("%s")) {
            str = str + "%s";
        }
        // The split is where "%s" sits in the template, which the append above guarantees. For
        // "Apply %s" the split is 6, so after formatting with "foo" the span 6..9 covering "foo"
        // gets the medium bold style.
        int split = str.indexOf("%s");
        // String.valueOf turns a null description into "null", which is exactly what String.format
        // prints for it, so end still matches the formatted text; in that case end is split plus
        // 4.
        int end = split + String.valueOf(description).length();
        String formattedStr = String.format(Locale.ROOT, str, description);
        setTextType(formattedStr, split, end, mHwidDialogAuthorTvApply, mHwidDialogAuthorTvApply1);
        narrowTextWidth(mHwidDialogAuthorTvApply, mHwidDialogAuthorTvApply1);
    }

    /**
     * Applies the regular font to the text before split and after end, and a medium, bold font to
     * the range split..end. The same spannable is set on both apply text views.
     */
    private void setTextType(String string, int split, int end, TextView quantity, TextView quantity1) {
        Spannable sp = new SpannableString(string);
        sp.setSpan(new TypefaceSpan(getString(R.string.emui_text_font_family_regular)), end, string.length(),
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        sp.setSpan(new TypefaceSpan(getString(R.string.emui_text_font_family_regular)), 0, split,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        sp.setSpan(new TypefaceSpan(getString(R.string.emui_text_font_family_medium)), split, end,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        sp.setSpan(new StyleSpan(Typeface.BOLD), split, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        quantity.setText(sp);
        quantity1.setText(sp);
    }

    /**
     * Registers a global-layout listener that caps the second apply view's maximum width to the
     * first view's width once it is known. When either view is null, the activity is closed with a
     * plain finish() call.
     */
    private void narrowTextWidth(TextView mHwidDialogAuthorTvApply, TextView mHwidDialogAuthorTvApply1) {
        if (mHwidDialogAuthorTvApply != null && mHwidDialogAuthorTvApply1 != null) {
            mHwidDialogAuthorTvApply.getViewTreeObserver()
                .addOnGlobalLayoutListener(new GlobalLayoutListener(mHwidDialogAuthorTvApply, mHwidDialogAuthorTvApply1));
        } else {
            LogX.i(TAG, "narrowText view is null error", true);
            finish();
        }
    }

    /**
     * Presenter callback with the app's name, logo path, description and extra info. Work moves to
     * the UI thread, and the container is revealed only after every field has been filled.
     */
    @Override
    public void reFreshData(String appName, String appLogo, String description, String ext_info, boolean deSelected) {
        LogX.i(TAG, "reFreshData deSelected==" + deSelected, true);
        this.runOnUiThread(new Runnable() {

            @Override
            public void run() {
                authorPic(appLogo);
                mHwidDialogAuthorTvTittle.setText(appName);
                applyTvStr(description);
                mHwidDialogAuthorTvText2.setText(ext_info);
                defaultRb(deSelected);
                dialogParentView.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * Chooses which account area to show by scope, in this order: nickname, then openid, then
     * phone, then email, falling back to the openid layout. Phone is passed to the presenter as
     * type "2" and email as type "1".
     */
    private void initDefData() {
        if (nativeAuthorizationPresenter.isNickNameScope()) {
            userInfoData();
        } else if(nativeAuthorizationPresenter.isOpenidScope()){
            openidDefData();
        } else if (nativeAuthorizationPresenter.isPhoneScope()) {
            phoneEmailData("2");
        } else if (nativeAuthorizationPresenter.isEmailScope()) {
            phoneEmailData("1");
        } else {
            openidDefData();
        }
    }

    /**
     * Hides the avatar and account area, both tip icons and the radio button; with the radio
     * button hidden, defaultRb forces it checked.
     */
    private void openidDefData() {
        mHwidDialogAuthorRel.setVisibility(View.GONE);
        mHwidDialogAuthorAboutTips.setVisibility(View.GONE);
        mHwidDialogAuthorAboutTips1.setVisibility(View.GONE);
        mHwidDialogAuthorRbAccount.setVisibility(View.GONE);
    }

    /**
     * Shows the account row with a radio button and hides the picture-and-name row. When the
     * presenter has no account of the requested type, nothing changes and the layout keeps its
     * inflated visibility. Because the first tips icon has just been made visible, the second is
     * set INVISIBLE, so it still takes up space.
     */
    private void phoneEmailData(String authorType) {

        UserAccountInfo userAccountInfo = nativeAuthorizationPresenter.getUserInfoByType(authorType);
        if (userAccountInfo != null) {
            mHwidDialogAuthorRel.setVisibility(View.VISIBLE); // 头像名字所在的布局
            mHwidDialogAuthorAboutTips.setVisibility(View.VISIBLE);  // 问号，默认不显示
            mHwidDialogAuthorAboutTips1.setVisibility(View.VISIBLE == mHwidDialogAuthorAboutTips.getVisibility()
                ? View.INVISIBLE : View.VISIBLE);
            mHwidDialogAuthorLltAccount.setVisibility(View.VISIBLE);
            mHwidDialogAuthorRbAccount.setVisibility(View.VISIBLE);
            mHwidDialogAuthorLltPicname.setVisibility(View.GONE);
            String phone = StringUtil.formatAccountDisplayName(userAccountInfo.getUserAccount(), false);
            mHwidDialogAuthorTvAccount.setText(phone);
        }
    }

    private void radioChecked(boolean isChecked) {
        setLoginBtnEnable(isChecked);
    }

    /**
     * Fills the nickname layout from the cached user info; an absent cache entry is replaced by an
     * empty UserInfo so the getters below can be called. The radio button is hidden, so the
     * authorize button is not gated by a checkbox here.
     */
    private void userInfoData() {
        mHwidDialogAuthorRel.setVisibility(View.VISIBLE); // 头像名字所在的布局
        mHwidDialogAuthorAboutTips.setVisibility(View.VISIBLE);  // 问号，默认不显示
        mHwidDialogAuthorAboutTips1.setVisibility(View.VISIBLE == mHwidDialogAuthorAboutTips.getVisibility()
            ? View.INVISIBLE : View.VISIBLE);
        mHwidDialogAuthorLltPicname.setVisibility(View.VISIBLE);
        mHwidDialogAuthorRbAccount.setVisibility(View.GONE);
        mHwidDialogAuthorLltAccount.setVisibility(View.GONE);

        UserInfo userInfo = HwIDMemCache.getInstance(this.getApplicationContext()).getUserInfo();
        if (userInfo == null) {
            userInfo = new UserInfo();
        }
        // 赋值个人头像
        String headPictureUrl = userInfo.getHeadPictureURL();
        showHeadPic(headPictureUrl);
        nativeAuthorizationPresenter.downLoadPic(headPictureUrl);
        // 赋值名字
        String realName = userInfo.getFirstName();
        // Outside Chinese sites, the name is built from both parts: first name "Ann" and last name
        // "Lee" give "Ann Lee", and a single present part is used alone. On Chinese sites only the
        // first name is used.
        if (!PropertyUtils.isChineseSite(mSysHwAccount.getSiteIdByAccount())) {
            if (TextUtils.isEmpty(userInfo.getFirstName()) && TextUtils.isEmpty(userInfo.getLastName())) {
                realName = "";
            } else if (TextUtils.isEmpty(userInfo.getFirstName())) {
                realName = userInfo.getLastName();
            } else if (TextUtils.isEmpty(userInfo.getLastName())) {
                realName = userInfo.getFirstName();
            } else {
                realName = userInfo.getFirstName() + " " + userInfo.getLastName();
            }
        }
        if (TextUtils.isEmpty(realName)) {
            mHwidDialogAuthorTvName.setVisibility(View.GONE);
        } else {
            mHwidDialogAuthorTvName.setVisibility(View.VISIBLE);
            mHwidDialogAuthorTvName.setText(realName);
        }

        // 赋值Nick
        String nickName = userInfo.getNickName();
        // 昵称和名字都为空时使用匿名账号
        if (TextUtils.isEmpty(nickName) && TextUtils.isEmpty(realName)) {
            // When both the nickname and the real name are empty, the anonymous account string is
            // shown instead.
            nickName = userInfo.getAccountAnonymous();
        }

        // 昵称为空时以名字代替
        if (!TextUtils.isEmpty(realName) && TextUtils.isEmpty(nickName)) {
            // When only the real name exists, it moves into the nickname line and the separate
            // name line is hidden, so the name is not shown twice.
            mHwidDialogAuthorTvName.setVisibility(View.GONE);

            nickName = realName;
        }
        mHwidDialogAuthorTvNickname.setText(nickName);
    }

    @Override
    public void showHeadPic(String headPictureUrl) {
        Bitmap headPicture = HeadPictureManager.getCenterHeadByUrl(mContext, headPictureUrl);
        mHwidDialogAuthorHeadPicture.setImageBitmap(headPicture);
    }

    @Override
    public void showAuthorPic(String headPictureUrl) {
        Bitmap headPicture = HeadPictureManager.getAuthorPicByUrl(mContext, headPictureUrl);
        mHwidDialogAuthorImage.setImageBitmap(headPicture);
    }

    /**
     * Concatenates the scheme, the site's OAuth domain and appLogo with no separator, so appLogo
     * is expected to begin with the path.
     */
    public String getRequestServerUrl(String appLogo) {
        String apiDomain = SiteCountryDataManager.getInstance().getOauthServerDomain();
        return "https://" + apiDomain + appLogo;
    }

    /**
     * Reads the caller's extras. With a null intent it returns before the presenter and the helper
     * are built, leaving both null. A failing extra read is logged; the fields after it keep their
     * defaults, and both objects are still constructed with whatever was read.
     */
    private void init(Intent intent) {
        if (intent == null) {
            return;
        }

        try {
            mAppId = intent.getStringExtra("client_id");
            mPackageName = intent.getStringExtra("packageName");

            LogX.i(TAG, "mPackageName: " + mPackageName + " ,mAppId:" + mAppId, false);

            mScopesStr = intent.getStringExtra("scope");
            mPermissionInfoStr = intent.getStringExtra("permission_info");
            mScopesSet = HwIDHMSUtils.string2Set(mScopesStr);
            mPermissionSet = HwIDHMSUtils.string2Set(mPermissionInfoStr);
            mIntentFrom = intent.getStringExtra("EXTRA_KEY");
            mIntentForNetWorkCtrl = intent.getStringExtra("EXTRA_INTENT_FOR_NETWORK_CTRL");

            LogX.i(TAG, "mIntentFrom: " + mIntentFrom, true);
            LogX.i(TAG, "mIntentForNetWorkCtrl: " + mIntentForNetWorkCtrl, true);
            LogX.i(TAG, "mScopesStr: " + mScopesStr, true);

            // mTransID is not declared in this class, so it belongs to the base activity; it tags
            // every report this activity sends.
            mTransID = intent.getStringExtra("transID");
            LogX.i(TAG, "mTransID:" + mTransID, true);
            mApiName = intent.getStringExtra("apiName");
            mSdkVersion = intent.getIntExtra("sdkVersion", 0);
        } catch (Exception e) {
            LogX.e(TAG, "init error", true);
        }

        nativeAuthorizationPresenter =
            new NativeAuthorizationPresenter(this, mContext, mPackageName, mAppId, mScopesStr, mPermissionSet, false,
                mTransID, mSdkVersion, mIntentFrom);

        mAuthHelper = new SignInSilentHelper(mContext, mAppId, mPackageName, mScopesStr, mPermissionSet,
            signInSilentCallback, true, mTransID, mApiName, mSdkVersion, null, true);
    }

    /**
     * Offline exit. A network-controlled caller gets ping code 2007 and no toast, while any other
     * caller sees a toast and gets ping code 2005. Both paths set result 2005 and finish with the
     * finish report.
     */
    private void notNetwork() {
        LogX.i(TAG, "network is not available", true);
        int iRet;
        if ("NETWORK_UNDER_CONTROLED".equalsIgnoreCase(mIntentFrom)) {
            iRet = 2007;
        } else {
            UIUtil.makeToast(this, getString(R.string.CS_network_connect_error), Toast.LENGTH_LONG);
            iRet = 2005;
        }
        PingTask.getInstance().addPingReport(iRet, 2005,
            "check network is unavailable mIntentFrom: " + mIntentFrom + " TransID: " + mTransID,
            "ClientId:" + mAppId);

        setFinishResult(2005, null);
        finishNativeAuthActivity("NetUnavailable");
    }

    /**
     * The no-title feature has to be requested before the content view is set, as Android
     * requires. The container then stays INVISIBLE until reFreshData or onResume shows it.
     */
    protected void setContentViewAndTitle() {
        LogX.i(TAG, "setContentViewAndTitle", true);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setEmuiFourContentView(R.layout.hwid_layout_nativeauth_dialog_act);
        initDialogView();
        initListen();
        dialogParentView.setVisibility(View.INVISIBLE);
    }

    /**
     * 设置返回码和同时传递给ChooseAuthorizationActivity
     *
     * @param iRet 返回码
     * @param intent intent
     */
    protected void setFinishResult(int iRet, Intent intent) {
        // Recorded so the finish report carries the same code the caller receives.
        mReturnResult = iRet;
        if (null == intent) {
            setResult(iRet);
        } else {
            setResult(iRet, intent);
        }
    }

    /**
     * finish NativeAuthActivity.
     *
     * @param senior 调用方
     */
    private void finishNativeAuthActivity(String senior) {
        // Only the first call sends the finish report; the flag below is then set to 1, so later
        // calls just finish the activity again.
        if (alreadyReportFinishEvent.get() == 0) {
            HiAnalyticsUtil.getInstance()
                .report(907114404, mReturnResult,
                    "SignIn NativeAuth Finish. IntentFrom:" + mIntentFrom + " TransID:" + mTransID
                        + ", isBomb : " + isBomb + " , senior : " + senior,
                    "ClientId:" + mAppId + ", PackageName:" + mPackageName, mTransID, mApiName);
        }

        // 保证只会上报一次finish
        alreadyReportFinishEvent.set(1);
        finish();
    }

    /**
     * Presenter callback after the access token is obtained; the result bundle is handled on the
     * UI thread.
     */
    @Override
    public void handleDataSuccess(Bundle args) {
        runOnUiThread(new Runnable() {

            @Override
            public void run() {
                onSuccessAndFinish(args);
            }
        });
    }

    /**
     * For CHANGE_PWD, goes straight to the password re-login. Otherwise the helper refreshes its
     * account and signs in silently, with a progress dialog shown only when the configured auth
     * URL is empty.
     */
    @Override
    public void onSecIntentSucc() {
        if ("CHANGE_PWD".equals(mIntentFrom)) {
            LogX.i(TAG, "CHANGE_PWD", true);
            onPwdChanged();
        } else {
            if (TextUtils.isEmpty(HwVersionManagerBuilder.getInstance().getOpenGwAuthFullUrlV2())) {
                LogX.i(TAG, "authUrl isEmpty", true);
                showRequestProgressDialog(null);
            }

            mAuthHelper.refreshHwAccount();
            mAuthHelper.signIn();
        }
    }

    /**
     * Asks the presenter for the app's native authorization info; its answer comes back through
     * reFreshData.
     */
    private void startAuth() {
        nativeAuthorizationPresenter.getAuthorizeNativeInfo();
    }

    /**
     * Broadcasts the authorization, returns the bundle as RESULT_OK (-1), converted for V3
     * callers, and puts a summary of the result into the finish report.
     */
    private void onSuccessAndFinish(Bundle bundle) {
        LogX.i(TAG, "MSG_HANDLE_DATA_SUCCESS", true);
        BroadcastUtil.sendAuthBroadcast(mContext);

        Intent resultIntent = new Intent();
        resultIntent.putExtras(bundle);
        // 设置返回码
        setFinishResult(-1, getResultIntent(resultIntent));
        finishNativeAuthActivity("GetTokenSuccess " + toDfxStringBuilder(resultIntent.getExtras()).toString());
    }

    /**
     * 生成用于DFX上报的结果描述，包含无权限的字段列表
     *
     * @param result bundle
     * @return dfx builder
     */
    private StringBuilder toDfxStringBuilder(Bundle result) {
        if (result == null) {
            return new StringBuilder();
        }

        SignInResp signInReq = SignInResp.buildSignInResp(result);

        StringBuilder builder = signInReq.toDfxStringBuilder();

        List<String> noPStringList = result.getStringArrayList("apiNoScopeFieldList");
        if (noPStringList != null && !CollectionUtil.isEmpty(noPStringList)) {
            StringBuilder noPBuilder = new StringBuilder();
            for (String str : noPStringList) {
                if (noPBuilder.length() == 0) {
                    noPBuilder.append(str);
                } else {
                    noPBuilder.append(",");
                    noPBuilder.append(str);
                }
            }
            builder.append("no permission filed:");
            builder.append(noPBuilder);
            builder.append("");
        }
        return builder;
    }

    /**
     * Kicks off the sign-in flow once onCreate has set up the layout and listeners.
     */
    private void onCreateContinue() {
        LogX.i(TAG, "onCreateContinue start.", true);
        onSecIntentSucc();
    }

    /**
     * Opens the login screen with request code 69999; onActivityResult signs in silently again on
     * success or finishes with the returned code.
     */
    @Override
    public void reLoginAndBack() {
        runOnUiThread(new Runnable() {

            @Override
            public void run() {
                Intent intent =
                    HwIDHMSUtils.getLoginIntent(mAppId, mPackageName, ChooseAuthorizationActivity.class.getName(),
                        NativeAuthorizationActivity.this);
                intent.putExtra("startActivityWay", HwAccountConstants.StartActivityWay.FromApp.ordinal());
                intent.putExtra("businessPackageName",
                    BaseUtil.getBusinessPackageName(NativeAuthorizationActivity.this));
                intent.putExtra("callingpackage", mCallingPackageName);
                startActivityForResult(intent, 69999);
            }
        });
    }

    /**
     * Opens the password login for the current account, also with request code 69999, so it
     * follows the same onActivityResult path as reLoginAndBack.
     */
    @Override
    public void onPwdChanged() {
        runOnUiThread(new Runnable() {

            @Override
            public void run() {
                Intent loginByPasswordIntent =
                    GetCommonIntent.getLoginByPasswordIntent(mSysHwAccount.getAccountName(),
                        mSysHwAccount.getAccountType(), mSysHwAccount.getSiteIdByAccount());
                loginByPasswordIntent.putExtra("callingpackage", mCallingPackageName);
                startActivityForResult(loginByPasswordIntent, 69999);
            }
        });
    }

    /**
     * Presenter callback for a frozen account; it shows the unfreeze dialog on the UI thread.
     */
    @Override
    public void onAccForzen() {
        runOnUiThread(new Runnable() {

            @Override
            public void run() {
                showAccountUnFrozenDialog();
            }
        });
    }

    /**
     * The dialog is created with request code 69996, which onActivityResult treats as an unfreeze
     * result; the negative button hides both this dialog and the consent dialog.
     */
    private void showAccountUnFrozenDialog() {
        final AlertDialog alertDialog =
            UIUtil.createUnfreezeAccountDialog(this, 69996).create();
        UIUtil.setDialogCutoutMode(alertDialog);
        alertDialog.show();
        alertDialog.getButton(AlertDialog.BUTTON_NEGATIVE).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
                dialogParentView.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Presenter callback for a timeout; it shows the server error dialog with the given code.
     */
    @Override
    public void onTimeOut(int retCode) {
        runOnUiThread(new Runnable() {

            @Override
            public void run() {
                showServerFaield(retCode);
            }
        });
    }

    /**
     * Handles the re-login and unfreeze results inside a monitor on the activity. A 69999 result
     * is consumed here and returns early, so it is not passed to the base class; every other
     * request code is forwarded.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        synchronized (this) {
            LogX.i(TAG, "onActivityResult:" + requestCode + "," + resultCode, true);
            if (requestCode == 69999) {
                // 重新登录成功后再次静默登录
                if (resultCode == Activity.RESULT_OK) {
                    mSysHwAccount = HwIDMemCache.getInstance(mContext).getHwAccount();
                    nativeAuthorizationPresenter.refreshHwAccount();
                    mAuthHelper.refreshHwAccount();
                    showRequestProgressDialog(null);
                    mAuthHelper.signIn();
                } else {
                    // 设置用户取消的返回码，并通知ChooseAuthorizationActivity
                    setFinishResult(resultCode, null);
                    HiAnalyticsUtil.getInstance()
                        .report(2012, 0,
                            "user cancel on onActivityResult " + " IntentFrom:" + mIntentFrom + " TransID:" + mTransID,
                            "ClientId:" + mAppId + ", PackageName:" + mPackageName, mTransID, mApiName);
                    finishNativeAuthActivity("ActivityResultUserCancel");
                }
                return;
            } else {
                // An OK result for the unfreeze request stores device status 1 and then falls
                // through to the base class.
                if (69996 == requestCode
                    && Activity.RESULT_OK == resultCode) {
                    AccountTools.saveDeviceStatus(this, 1);
                }
            }
            // 转发ActivityResult
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Returns the intent unchanged unless the launching intent is a V3 one; in that case the
     * sign-in result is extracted and rebuilt into a V3 result intent.
     */
    private Intent getResultIntent(Intent intent) {
        if (!HwIdVersionUtils.isHwidVersionV3(getIntent())) {
            return intent;
        }
        return HuaweiIdSignInResultUtil.buildV3ResultIntent(HuaweiIdSignInResultUtil.getSignInResultFromIntent(intent));
    }

    /**
     * Receives the silent sign-in outcomes. Data success finishes with the token, the web-view
     * signal switches to the native consent dialog, a valid-ticket signal asks the helper to
     * update the access token, and failures show the error dialog or end a foreground call. Three
     * callbacks only log.
     */
    private ISignInSilentCallback signInSilentCallback =
        new ISignInSilentCallback() {

            @Override
            public void onSilentDataSucc(Bundle bundle) {
                runOnUiThread(new Runnable() {

                    @Override
                    public void run() {
                        LogX.i(TAG, "onSilentDataSucc", true);
                        handleSilentDataSuccess(bundle);
                    }
                });
            }

            @Override
            public void onSilentServerFail(Bundle bundle, int retCode) {
                runOnUiThread(new Runnable() {

                    @Override
                    public void run() {
                        LogX.i(TAG, "onSilentServerFail", true);
                        showServerFaield(retCode);
                    }
                });

            }

            @Override
            public void onSilentSTInvalid(int retCode) {
                LogX.i(TAG, "onSilentSTInvalid", true);
                runOnUiThread(new Runnable() {

                    @Override
                    public void run() {
                        showServerFaield(retCode);
                    }
                });

            }

            // The helper needs user consent, so the progress dialog is dismissed and the native
            // authorization info is requested; the dialog appears when reFreshData arrives.
            @Override
            public void onSilentShowWebView() {
                runOnUiThread(new Runnable() {

                    @Override
                    public void run() {
                        LogX.i(TAG, "onSilentShowWebView", true);
                        dismissRequestProgressDialog();
                        nativeAuthorizationPresenter.refreshHwAccount();
                        startAuth();
                    }
                });

            }

            @Override
            public void onSilentCheckPwdIntent() {
                LogX.i(TAG, "onSilentCheckPwdIntent", true);
            }

            @Override
            public void onSilentAccountRemoved() {
                LogX.i(TAG, "onSilentAccountRemoved", true);
            }

            @Override
            public void onSilentCheckSTSucc() {
                LogX.i(TAG, "onSilentCheckSTSucc", true);
                runOnUiThread(new Runnable() {

                    @Override
                    public void run() {
                        LogX.i(TAG, "do not need to getUserInfo, updateAt", true);
                        mAuthHelper.updateAT();
                    }
                });
            }

            // When it fails, a foreground caller gets RESULT_OK with RET_CODE 2009 in the extras
            // and no UI, while other callers see the error dialog. A bundle without err_code
            // yields code 0, since Bundle.getInt defaults to 0.
            @Override
            public void onSilentAuthSerFailed(final Bundle bundle) {
                LogX.i(TAG, "onSilentAuthSerFailed", true);
                runOnUiThread(new Runnable() {

                    @Override
                    public void run() {
                        // 如果为前台调用则不显示错误界面，直接结束流程并通知调用方
                        if ("FOREGROUND_SIGNIN".equalsIgnoreCase(mIntentFrom)) {
                            if (bundle != null && bundle.containsKey("err_code")) {
                                LogX.i(TAG, "onSilentAuthSerFailed, retCode = "
                                    + bundle.getInt("err_code"), true);
                            } else {
                                LogX.i(TAG, "onSilentAuthSerFailed with empty bundle", true);
                            }
                            Bundle retBundle = new Bundle();
                            retBundle.putInt("RET_CODE", 2009);
                            Intent retIntent = new Intent();
                            retIntent.putExtras(retBundle);
                            setFinishResult(Activity.RESULT_OK, retIntent);
                            finishNativeAuthActivity("AuthServerFailed");
                        }
                        // 否则将错误界面展示提示用户
                        else {
                            int retCode = bundle != null ? bundle.getInt("err_code") : 0;
                            showServerFaield(retCode);
                        }
                    }
                });
            }

            @Override
            public void onSilentNetControled(Bundle bundle) {
                LogX.i(TAG, "onSilentNetControled", true);
            }
        };

    /**
     * 静默登录成功后处理数据
     *
     * @param args 静默登录成功返回数据
     */
    private void handleSilentDataSuccess(Bundle args) {
        LogX.i(TAG, "handleSilentDataSuccess", true);
        // 隐藏进度条
        dismissRequestProgressDialog();

        BroadcastUtil.sendAuthBroadcast(mContext);

        Intent successIntent = new Intent();
        successIntent.putExtras(args);
        setFinishResult(Activity.RESULT_OK, getResultIntent(successIntent));
        LogX.i(TAG, "setResult RESULT_OK", true);

        finishNativeAuthActivity(
            "SilentGetTokenSuccess" + toDfxStringBuilder(successIntent.getExtras()).toString());
    }

    /**
     * 展示获取Token、OpenIdServer或AuthCode服务器返回错误提示信息的对话框
     *
     * @param retCode 返回码
     */
    private void showServerFaield(final int retCode) {
        dismissRequestProgressDialog();
        dialogParentView.setVisibility(View.GONE);
        AlertDialog.Builder builder = new AlertDialog.Builder(this, UIUtil.getDialogThemeId(this));
        builder.setMessage(getErrDescription(retCode));
        builder.setPositiveButton(R.string.CS_know, new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (retCode == 20
                    || retCode == 21) {
                    dialogParentView.setVisibility(View.VISIBLE);
                } else {
                    // 设置失败的返回码，并通知调用方
                    setFinishResult(0, null);
                    finishNativeAuthActivity("ServerFaield");
                }
            }
        });
        com.huawei.hwid.core.utils.UIUtil.showAlertDialog(builder).setCancelable(false);
    }

    private String getErrDescription(int retCode) {
        return getString(R.string.CS_ERR_for_cannot_conn_service);
    }

    /**
     * Presenter callback with the authorization code; a null bundle shows the retryable error 20.
     * The success event is reported in both branches, including when only the access-token request
     * has started.
     */
    @Override
    public void handleGetCodeSuccess(Bundle data) {
        LogX.i(TAG, "handleGetCodeSuccess start.", true);
        if (null == data) {
            LogX.e(TAG, "bundle is null.", true);
            showServerFaield(20);
            return;
        }
        // An absent code becomes an empty string, which is returned or exchanged as is.
        String code = data.getString("code", "");
        // When the scopes and permissions need nothing beyond the code, the code is returned as
        // SERVICE_AUTH_CODE; otherwise the presenter exchanges it, and the outcome arrives in
        // handleDataSuccess or another failure callback.
        if (PermissionCheckUtil.isOnlyGetAuthCode(mScopesSet, mPermissionSet)) {
            LogX.i(TAG, "get code SUCCESS==", true);
            Bundle retBundle = new Bundle();
            retBundle.putString("SERVICE_AUTH_CODE", code);
            Intent successIntent = new Intent();
            successIntent.putExtras(retBundle);
            setFinishResult(Activity.RESULT_OK, getResultIntent(successIntent));
            finishNativeAuthActivity("GetCodeSuccess " + toDfxStringBuilder(successIntent.getExtras()).toString());
        } else {
            // 开始获取AT
            nativeAuthorizationPresenter.getAccessToken(code);
        }
        onEventReport("HWID_CLICK_ACCOUNT_AUTH_DIALOG_LOGIN_SUCCESS", "");
    }

    /**
     * Only reports the failure event with the given code; the activity stays open.
     */
    @Override
    public void handleGetCodeFailure(String retCode) {
        onEventReport("HWID_CLICK_ACCOUNT_AUTH_DIALOG_LOGIN_FAIL", retCode);

    }

    /**
     * Stops orientation callbacks, which would otherwise keep resizing views after destruction,
     * and tears down the progress dialog and the network dialog.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (orientationEventListener != null) {
            orientationEventListener.disable();
            orientationEventListener = null;
        }
        dismissRequestProgressDialog();
        if (dialogNetWork != null) {
            com.huawei.hwid.core.utils.UIUtil.cleanupDialog(dialogNetWork, false);
            dialogNetWork.dismiss();
            dialogNetWork.cancel();
            dialogNetWork = null;
        }
    }

    /**
     * Sets cancel code 2012 and finishes through the reporting path before the base handling runs.
     */
    @Override
    public void onBackPressed() {
        setFinishResult(2012, null);
        onEventReport("HWID_CLICK_ACCOUNT_AUTH_DIALOG_CANCEL", "");
        dimissDialog();
        super.onBackPressed();
    }

    @Override
    protected void onPause() {
        super.onPause();
        isPause = true;
        LogX.i(TAG, "onPause: " + isPause, true);
    }

    /**
     * After any pause, the consent container is shown again, even if it had been hidden for a
     * network or error dialog.
     */
    @Override
    protected void onResume() {
        super.onResume();
        LogX.i(TAG, "onResume: " + isPause, true);
        if (isPause) {
            dialogParentView.setVisibility(View.VISIBLE);
            isPause = false;
        }
    }

    /**
     * report allActivity data
     *
     * @param eventName event name
     * @param errorCode error code
     */
    private void onEventReport(String eventName, String errorCode) {
        // 如果没带TransID或packageName过来，则新建一个TransID，自己使用并上报
        initReportParam();
        Map<String, String> reportMap = new HashMap<String, String>();
        reportMap.put("emui", BaseUtil.getEmuiVersion());
        if (null != mTransID) {
            reportMap.put("transID", mTransID);
        }
        reportMap.put("Activity", NativeAuthorizationActivity.class.getSimpleName());
        reportMap.put("versionname", BaseUtil.getVersionName(this, null));
        reportMap.put("appid", mAppId);
        if (!TextUtils.isEmpty(errorCode)) {
            reportMap.put("errcode", errorCode);
        }
        String deviceType = AnaHelper.getScenceDes(false, mPackageName);
        HiAnalyticsUtil.getInstance().onEventReport(eventName, reportMap, deviceType, true);
    }

    /**
     * Fills in a new transID or the default app id for missing values; this writes to the fields,
     * so every later report uses them, while the presenter and helper keep the values from init.
     */
    private void initReportParam() {
        if (TextUtils.isEmpty(mTransID)) {
            LogX.i(TAG, "mTransID is empty, create new one.", true);
            mTransID = BaseUtil.createNewTransID(this);
        }
        if (TextUtils.isEmpty(mPackageName)) {
            LogX.i(TAG, "mPackageName is empty, use default value.", true);
            mPackageName = HwAccountConstants.HWID_APPID;
        }
    }

    /**
     * One-shot layout listener: it fires on every global layout until the first view has a width
     * above 0, then removes itself and caps the second view's maximum width to that width.
     */
    static class GlobalLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
        TextView narrowTextView;

        TextView narrowTextView1;

        public GlobalLayoutListener(TextView mHwidDialogAuthorTvApply, TextView mHwidDialogAuthorTvApply1) {
            narrowTextView = mHwidDialogAuthorTvApply;
            narrowTextView1 = mHwidDialogAuthorTvApply1;
        }

        @Override
        public void onGlobalLayout() {
            int width = narrowTextView.getWidth();
            if (width > 0) {
                narrowTextView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                narrowTextView1.setMaxWidth(width);
            }
        }
    }

    /**
     * Runs from the layout being set until destroy. Each event re-registers the width listener and reapplies
     * the layout for the current orientation.
     */
    class MyOrientationEventListener extends OrientationEventListener {

        public MyOrientationEventListener(Context context) {
            super(context);
        }

        /**
         * Each event re-registers the width listener and picks a layout. In portrait, readings
         * 0..30 or 330 and above use the portrait params, so 15 qualifies and 200 applies nothing;
         * an unknown reading of -1 fails both ranges. In landscape, the landscape params are
         * applied at any angle.
         */
        @Override
        public void onOrientationChanged(int orientation) {

            narrowTextWidth(mHwidDialogAuthorTvApply, mHwidDialogAuthorTvApply1);
            // 竖屏且角度接近正向时按竖屏布局，否则横屏时按横屏布局
            if (NotchScreenUtil.isPortrait(mContext)
                && (orientation >= 0 && orientation <= THIRTY || orientation >= THREE_HUNDRED_THIRTY)) {
                portraitPasrams();
            } else if (NotchScreenUtil.isLandscape(mContext)) {
                landscapeParam();
            }
        }
    }

}
