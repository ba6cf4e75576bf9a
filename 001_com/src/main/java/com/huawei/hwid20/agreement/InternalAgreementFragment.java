/*
 * Renders the agreement consent screen inside its host activity. It reads its options from the
 * fragment arguments and from the shared AgreementMemCache, and hands user actions to a
 * RegisterAgreementPresenter that must be supplied through init before the view is built.
 * onCreateView chooses a phone or tablet layout, runs initData, then initLayout, which splits into
 * a register path (type "1") or an update path (type "2"). That path decides the title, the advert
 * checkbox row, the header and the button routing. The checkbox state is mirrored into the cache
 * so it can be restored after a configuration change, and updateList and setCountryName let the
 * country be refreshed later.
 */
package com.huawei.hwid20.agreement;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.huawei.hwid.R;
import com.huawei.hwid.cloudsettings.tools.Util;
import com.huawei.hwid.cloudsettings.ui.MyChangeAlphaLeftTextView;
import com.huawei.hwid.cloudsettings.ui.MyChangeAlphaRightTextView;
import com.huawei.hwid.common.constant.HwAccountConstants;
import com.huawei.hwid.common.context.ApplicationContext;
import com.huawei.hwid.common.memcache.SiteCountryDataManager;
import com.huawei.hwid.common.util.BaseUtil;
import com.huawei.hwid.common.util.DataAnalyseUtil;
import com.huawei.hwid.common.util.EmuiUtil;
import com.huawei.hwid.common.util.PropertyUtils;
import com.huawei.hwid.common.util.SiteCountryUtils;
import com.huawei.hwid.common.util.log.LogX;
import com.huawei.hwid.core.utils.PadUtil;
import com.huawei.hwid.core.utils.UIUtil;
import com.huawei.hwid.europe.AgreementMemCache;
import com.huawei.hwid.ui.common.ClickSpan;

import java.util.IllegalFormatConversionException;

public class InternalAgreementFragment extends BaseFragment implements AgreementViewInterface {

    /**
     * Argument keys read in initData; getArguments() is dereferenced there without a null check,
     * so the bundle must be set before onCreateView runs.
     */
    private static final String KEY_CAN_CHANGE_COUNTRY = "KEY_CAN_CHANGE_COUNTRY";

    private static final String KEY_COUNTRY_CODE = "KEY_COUNTRY_CODE";

    private static final String KEY_IS_CHILD_REGISTER = "KEY_IS_CHILD_REGISTER";

    private static final String KEY_SITE_ID = "KEY_SITE_ID";

    private static final String TAG = "InternalAgreementFragment";

    /**
     * Set in onAttach by casting the host, so attaching this fragment to any other activity type
     * throws ClassCastException at attach time.
     */
    private AgreementForAspiegelActvity mParentActivity = null;

    private MyChangeAlphaLeftTextView mBackBtn;

    private Button mAgreeBtn;

    private LinearLayout mVavigationLayout;

    private LinearLayout mVavigationBtnLayout;

    private ImageView mArrow;

    private ImageView mIvSecurity;

    private ImageView agreementTittlePic;

    private TextView agreementTittle;

    private TextView agreementTittleSub;

    private Button mCancleBtn;

    private MyChangeAlphaRightTextView mNextBtn;

    private CheckBox mAdvertCb;

    private TextView countryNameView;

    private String mCountryCode;

    private String mCountryName;

    private RegisterAgreementPresenter mPresenter = null;

    private ProgressBar loadingProgress;

    private AgreementMemCache mAgreementMemCache = null;

    private boolean mCanChangeCounty = false;

    /**
     * Replaced in initData by the cached value; "1" selects the register path, "2" the update
     * path, and any other value skips both deal methods in initLayout.
     */
    private String mTypeShowAgree = "1";

    private boolean mIsChildRegister = false;

    private boolean mIsChildMove = false;

    private boolean mIsChildUpdate = false;

    private boolean mIsBindHWAccount = false;

    private LinearLayout mHeaderView;// 顶部头布局

    private View mMainLayout = null;

    private int mSiteId;

    private boolean mIsFromOneKey;

    private TextView mAgreeMentApproveTip = null;

    /**
     * Read only by mNextListener, where a type "2" flow whose layout ID is not layout 1 is sent to
     * a further agreement activity instead of the presenter.
     */
    private String mLayoutID;

    private boolean mIsFromOobe;

    private LinearLayout mAdvertLayout;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        mParentActivity = (AgreementForAspiegelActvity) activity;
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (mParentActivity == null) {
            LogX.e(TAG, "onCreateView mParentActivity == null", true);
            return null;
        }
        // Screen width and height are fetched only to detect an expanded foldable; tablets by
        // smallest width also get the pad layout.
        int mScreenWidth = UIUtil.getScreen(getActivity(), 1);

        int mScreenHeight = UIUtil.getScreen(getActivity(), 2);
        if (PadUtil.isPadBySW(getActivity()) || PadUtil.isFoldableScreenExpand(mScreenWidth, mScreenHeight)) {
            mMainLayout = LayoutInflater.from(mParentActivity).inflate(R.layout.hwid_layout_internal_manage_agreement_pad, container, false);
        } else {
            mMainLayout = LayoutInflater.from(mParentActivity).inflate(R.layout.hwid_layout_internal_manage_agreement, container, false);
        }
        // initData must run first because initLayout and initHeader read mCountryCode,
        // mTypeShowAgree and mAgreementMemCache, which it fills.
        initData();
        // When true, dealCheckStatus restores the cached checkbox state instead of applying the
        // presenter or country default.
        boolean isFromCfgChange = AgreementMemCache.getInstance(mParentActivity).isFromCfgChange();
        initLayout(isFromCfgChange);
        return mMainLayout;
    }

    private void initLayout(boolean isFromCfgChange) {
        // Requires init(presenter) before onCreateView; otherwise no view is bound and the
        // inflated layout is returned unconfigured.
        if (mParentActivity == null || mPresenter == null) {
            return;
        }
        mMainLayout.findViewById(R.id.line1).setVisibility(View.GONE);
        mAgreeBtn = (Button) mMainLayout.findViewById(R.id.btn_agree);
        mCancleBtn = (Button) mMainLayout.findViewById(R.id.btn_cancle);
        mNextBtn = (MyChangeAlphaRightTextView) mMainLayout.findViewById(R.id.btn_next);
        mBackBtn = (MyChangeAlphaLeftTextView) mMainLayout.findViewById(R.id.btn_back);
        mAdvertLayout = (LinearLayout) mMainLayout.findViewById(R.id.agreement_advert_layout);
        mVavigationLayout = (LinearLayout) mMainLayout.findViewById(R.id.agreement_navigation_layout);
        mVavigationBtnLayout = (LinearLayout) mMainLayout.findViewById(R.id.emui10_agreement_navigation_layout);
        mAdvertCb = (CheckBox) mMainLayout.findViewById(R.id.agreement_china_adver_content);
        mIvSecurity = (ImageView) mMainLayout.findViewById(R.id.hwid_ic_security);
        mArrow = (ImageView) mMainLayout.findViewById(R.id.arrow);
        agreementTittlePic = (ImageView) mMainLayout.findViewById(R.id.agreement_tittle_pic);
        agreementTittle = (TextView) mMainLayout.findViewById(R.id.agreement_tittle);
        agreementTittleSub = (TextView) mMainLayout.findViewById(R.id.agreement_tittle_sub);
        agreementTittlePic.setImageResource(R.drawable.hwid_ic_honorid_security_logo);
        agreementTittle.setText(getString(R.string.hwid_honor_id_name));
        agreementTittleSub.setText("");
        if (Util.isNeedTintImage()) {
            Util.tintImageView(getActivity(), mIvSecurity, R.drawable.hwid_ic_huaweiid_security, R.color.emui_accent);
        }
        final LinearLayout mBottomView = (LinearLayout) mMainLayout.findViewById(R.id.agreement_bottom_layout);
        // The listener removes itself on its first callback, so the bottom area's height limit is
        // applied once, after the views have real measured sizes.
        mMainLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                mMainLayout.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                // 大屏平板设置内容高度，不超过整体高度的一半
                PadUtil.setBigShowAgreementBottomMaxHalf(getActivity(), mBottomView);
            }
        });
        if (!EmuiUtil.isEMUI()) {
            mAdvertCb.setTextColor(getResources().getColor(R.color.CS_black));
        }
        mAgreeMentApproveTip = (TextView) mMainLayout.findViewById(R.id.hwid_agreement_china_tip);
        // A marketing position of 0 means the advert row is shown; one-key and OOBE entries force
        // 0. For a country whose position is, say, 1, the row is hidden and both the checkbox and
        // the cached flag are cleared, so no hidden consent stays recorded as given.
        int marketingAgrPosition = SiteCountryDataManager.getInstance().getMarketingAgrPositionByCountryISOCode(mCountryCode);
        LogX.i(TAG, "initLayout mIsFromOneKey " + mIsFromOneKey, true);
        mIsFromOobe = DataAnalyseUtil.isFromOOBE();
        if (mIsFromOneKey || mIsFromOobe) {
            marketingAgrPosition = 0;
        }
        LogX.i(TAG, "isFromOobe is " + mIsFromOobe, true);
        mAdvertLayout.setVisibility(marketingAgrPosition == 0 ? View.VISIBLE : View.GONE);
        if (marketingAgrPosition != 0) {
            mAdvertCb.setChecked(false);
            mAgreementMemCache.setAdvertChecked(false);
        }
        // Both deal methods call setAdvertLayout, which may recompute the advert row's visibility
        // decided just above.
        if ("1".equals(mTypeShowAgree)) {
            dealRegister(isFromCfgChange);
        } else if ("2".equals(mTypeShowAgree)) {
            dealUpdate(isFromCfgChange);
        }
        // Default agree label; initRegisterAgreementApproveTip replaces it with a plain OK label
        // in child flows, so it must run after this line.
        mAgreeBtn.setText(R.string.CS_agree_new_policy);
        initRegisterAgreementApproveTip(mAgreeMentApproveTip);
        initHeader(mMainLayout);
        // Agree and next share one listener and cancel and back share another, so both navigation
        // styles behave the same.
        mAgreeBtn.setOnClickListener(mNextListener);
        mCancleBtn.setOnClickListener(mBackListener);
        mNextBtn.setOnClickListener(mNextListener);
        mBackBtn.setOnClickListener(mBackListener);
        if (DataAnalyseUtil.isFromOOBE()) {
            mCancleBtn.setVisibility(View.GONE);
        }
        // The newer button bar is always shown and the older navigation row always hidden,
        // whatever the type.
        mVavigationBtnLayout.setVisibility(View.VISIBLE);
        mVavigationLayout.setVisibility(View.GONE);
        PadUtil.setButtonWidthNew(getActivity(), mCancleBtn);
        PadUtil.setButtonWidthNew(getActivity(), mAgreeBtn);
    }

    // 富文本加粗
    private void initRegisterAgreementApproveTip(TextView mAgreeMentApproveTip) {
        // The tip is built from a format string whose arguments are the bold lead-in and the
        // agreement link texts; the child variant inserts the parent-consent text twice. Bolding
        // and spans are applied afterwards because both search the text already set on the view.
        String mTip;
        if (mIsChildRegister || mIsChildUpdate) {
            mTip = getString(R.string.hwid_agreement_china_approve_create_child_tip2_new_zj, getString(R.string.hwid_agreement_china_approve_right_520_zj), getString(R.string.CS_hwid_parent_agree), AgreementTextUtil.userAgreementText(mParentActivity), AgreementTextUtil.noticeAgreementText(mParentActivity), getString(R.string.CS_hwid_parent_agree), getString(R.string.hwid_agreement_china_approve_privacy3));
            mAgreeBtn.setText(R.string.hwid_string_ok);
        } else {
            mTip = getString(R.string.hwid_agreement_china_approve_tip_new_520_zj, getString(R.string.hwid_agreement_china_approve_right_520_zj), AgreementTextUtil.userAgreementText(mParentActivity), AgreementTextUtil.noticeAgreementText(mParentActivity), getString(R.string.hwid_agreement_china_approve_privacy3));
        }
        mAgreeMentApproveTip.setText(mTip);
        setBoldTextNew(mAgreeMentApproveTip, getString(R.string.hwid_agreement_china_approve_right_520_zj));
        // Each link span reports its own agreement ID ("0", "16" or "7") to the presenter, while
        // the privacy text opens the permission description screen instead.
        setSpanClick(mAgreeMentApproveTip, AgreementTextUtil.userAgreementText(mParentActivity), "0");
        setSpanClick(mAgreeMentApproveTip, AgreementTextUtil.noticeAgreementText(mParentActivity), "16");
        setSpanClick(mAgreeMentApproveTip, getString(R.string.hwid_agreement_china_approve_privacy3));
        if (mIsChildRegister || mIsChildUpdate) {
            // The parent-consent text gets two spans, one with the flag false and one with it
            // true, and both report ID "7".
            setSpanClick(mAgreeMentApproveTip, getString(R.string.CS_hwid_parent_agree), "7", false);
            setSpanClick(mAgreeMentApproveTip, getString(R.string.CS_hwid_parent_agree), "7", true);
        }
    }

    private void dealRegister(boolean isFromCfgChange) {
        // Title resource 0 is forwarded to the parent activity, the same in both register and
        // update paths.
        setTitle(0);
        if (mIsChildRegister) {// 儿童注册 广告去掉
            mAdvertLayout.setVisibility(View.GONE);
        } else {
            dealAdvertLayout();
        }
        setAdvertLayout(isFromCfgChange);
    }

    private void dealAdvertLayout() {
        // Same visibility rule as in initLayout, but this copy does not clear the checkbox or
        // cache when the row is hidden.
        int marketingAgrPosition = SiteCountryDataManager.getInstance().getMarketingAgrPositionByCountryISOCode(mCountryCode);
        LogX.i(TAG, "initLayout mIsFromOneKey " + mIsFromOneKey, true);
        mIsFromOobe = DataAnalyseUtil.isFromOOBE();
        if (mIsFromOneKey || mIsFromOobe) {
            marketingAgrPosition = 0;
        }
        LogX.i(TAG, "isFromOobe is " + mIsFromOobe, true);
        mAdvertLayout.setVisibility(marketingAgrPosition == 0 ? View.VISIBLE : View.GONE);
    }

    private void dealUpdate(boolean isFromCfgChange) {
        // Update flows reuse the register title call; the advert row is then decided by
        // setAdvertLayout and the child or parent-consent check below.
        setTitle(0);
        // The row is always hidden first. setAdvertLayout then shows it again for a non-child
        // update when dealAdvertLayout allows it, and parent consent hides it after that.
        mAdvertLayout.setVisibility(View.GONE);
        setAdvertLayout(isFromCfgChange);
        // Parent consent reported by the presenter hides the advert row even for a non-child
        // update.
        if (mIsChildUpdate || mPresenter.hasParentConsent()) {
            mAdvertLayout.setVisibility(View.GONE);
        }
    }

    private void setBoldTextNew(TextView view, String text) {
        // Wraps the current text, keeping any existing spans, and styles only the first match. For
        // example, text "ABCxyz" and target "xyz" give start 3 and end 6. When the target is
        // absent, the view is reset to the plain string, which drops earlier spans.
        try {
            String allContent = view.getText().toString();
            SpannableString ss = new SpannableString(view.getText());
            int start = allContent.indexOf(text);
            if (start < 0) {
                view.setText(allContent);
                return;
            }
            int end = start + text.length();
            ss.setSpan(new MyStyleSpan(), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            view.setText(ss);
        } catch (RuntimeException re) {
            LogX.e(TAG, "setBoldTextNew RuntimeException ", true);
        } catch (Exception e) {
            LogX.e(TAG, "setBoldTextNew Exception ", true);
        }
    }

    /**
     * Clickable span used only for its drawing: it switches to a medium or bold typeface depending
     * on the system version, sets the primary text colour and removes the underline; its click
     * does nothing.
     */
    public class MyStyleSpan extends ClickableSpan {

        @Override
        public void updateDrawState(TextPaint ds) {
            super.updateDrawState(ds);
            Typeface fontTypefaceBold = EmuiUtil.isAboveEMUI50() ? Typeface.create("HwChinese-medium", Typeface.NORMAL) : Typeface.create("HwChinese-regular", Typeface.BOLD);
            // The colour is resolved through mParentActivity at draw time, so it relies on the
            // fragment still being attached when the text is drawn.
            ds.setColor(mParentActivity.getResources().getColor(R.color.emui_color_text_primary));
            ds.setTypeface(fontTypefaceBold);
            ds.setUnderlineText(false);
        }

        @Override
        public void onClick(View widget) {

        }
    }

    /**
     * Attached to the header only when the country may be changed, and lets the presenter open the
     * country choice.
     */
    private View.OnClickListener mOnHeadClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (mParentActivity == null) {
                return;
            }
            mPresenter.onHeadClick();
        }
    };

    private void setSpanClick(TextView textView, String subString, final String agreeID) {
        // Uses the fixed flag false; the span forwards clicks with the given agreement ID to the
        // presenter.
        UIUtil.initClickPrivacyText(textView, subString, new ClickSpan(mParentActivity) {
            @Override
            public void onClick(View view) {
                mPresenter.onClickSpanClick(view, agreeID);
            }
        }, false);
    }

    private void setSpanClick(TextView textView, String subString, final String agreeID, boolean isB) {
        // Same as the three-argument form, except that the caller chooses the final flag passed to
        // UIUtil.initClickPrivacyText.
        UIUtil.initClickPrivacyText(textView, subString, new ClickSpan(mParentActivity) {
            @Override
            public void onClick(View view) {
                mPresenter.onClickSpanClick(view, agreeID);
            }
        }, isB);
    }

    private void setSpanClick(TextView textView, String subString) {
        // Opens PermissionDescriptionActivity with the intent limited by setPackage to the account
        // app's own package.
        UIUtil.initClickPrivacyText(textView, subString, new ClickSpan(mParentActivity) {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getActivity(), PermissionDescriptionActivity.class);
                intent.setPackage(HwAccountConstants.HWID_APPID);
                getActivity().startActivity(intent);
            }
        }, false);
    }

    private void initData() {
        // Some keys are inline literals rather than constants; missing boolean keys read as false
        // and a missing site ID as 0.
        mCanChangeCounty = getArguments().getBoolean(KEY_CAN_CHANGE_COUNTRY);
        mCountryCode = getArguments().getString(KEY_COUNTRY_CODE);
        mIsChildRegister = getArguments().getBoolean(KEY_IS_CHILD_REGISTER);
        mIsChildUpdate = getArguments().getBoolean("KEY_IS_CHILD_UPDATE");
        mSiteId = getArguments().getInt(KEY_SITE_ID);
        mIsFromOneKey = getArguments().getBoolean("KEY_FROM_ONE_KEY");
        mAgreementMemCache = AgreementMemCache.getInstance(mParentActivity);
        // The type comes from the shared cache rather than the arguments, so the cache must be
        // populated before this fragment is created.
        mTypeShowAgree = mAgreementMemCache.getTypeShowAgree();
        mIsChildMove = mParentActivity.isChildMove();
        mLayoutID = SiteCountryDataManager.getInstance().getLayoutId(mCountryCode, mSiteId);
        mIsFromOobe = DataAnalyseUtil.isFromOOBE();
        mIsBindHWAccount = getArguments().getBoolean("KEY_IS_BIND_HW_ACCOUNT", false);
    }

    private void initHeader(View mainLayout) {
        if (mainLayout == null) {
            LogX.e(TAG, "mainLayout is null.", true);
            return;
        }
        // The display name is derived from the ISO code. It is replaced by a "please choose"
        // prompt only when no country was chosen yet, the flow is neither child register nor
        // account binding, and the country is changeable.
        mCountryName = PropertyUtils.getDisplayCountryByCountryISOCode(mCountryCode);
        if (!(SiteCountryUtils.getInstance(ApplicationContext.getInstance().getContext()).getChoosedCountry())
                && !(mIsChildRegister) && !(mIsBindHWAccount) && mCanChangeCounty) {
            mCountryName = ApplicationContext.getInstance().getContext().getResources().getString(R.string.hwid_choose_please);
        }
        // An empty code or name leaves the header untouched, and countryNameView stays unset, so
        // the loading methods below do nothing.
        if (mCountryCode.isEmpty() || mCountryName.isEmpty()) {
            LogX.i(TAG, "mCountryCode is empty", true);
            return;
        }
        mHeaderView = (LinearLayout) mainLayout.findViewById(R.id.agreement_head);
        loadingProgress = (ProgressBar) mainLayout.findViewById(R.id.country_name_loading);
        // Update flows hide the header entirely; loadingProgress is already bound at this point,
        // but countryNameView is not.
        if (mTypeShowAgree.equals("2")) {
            mHeaderView.setVisibility(View.GONE);
            return;
        }
        // On a TW ROM with a SIM card, the header is hidden for adult flows, and for child
        // registration only when the country is "tw".
        if (PropertyUtils.isTwRomAndSimcard() && !mIsChildRegister) {
            mHeaderView.setVisibility(View.GONE);
            return;
        }
        if (PropertyUtils.isTwRomAndSimcard() && mIsChildRegister && "tw".equalsIgnoreCase(mCountryCode)) {
            mHeaderView.setVisibility(View.GONE);
            return;
        }
        LinearLayout mLinearCountry = (LinearLayout) mainLayout.findViewById(R.id.country_ll);
        countryNameView = (TextView) mainLayout.findViewById(R.id.country_name);
        countryNameView.setText(mCountryName);
        TextView mCountryContent = (TextView) mainLayout.findViewById(R.id.country_content);
        // In the register branch the content line is hidden, though its text is still set below.
        mCountryContent.setVisibility(View.GONE);
        TextView mCountrySet = (TextView) mainLayout.findViewById(R.id.country_set);
        mCountrySet.setText(R.string.hwid_agreement_china_choose_country_tip);
        if ("1".equals(mTypeShowAgree)) {
            countryNameView.setVisibility(View.VISIBLE);
            if (mCanChangeCounty) {
                mainLayout.findViewById(R.id.arrow).setVisibility(View.VISIBLE);
                mHeaderView.setOnClickListener(mOnHeadClickListener);
                mHeaderView.setBackgroundResource(R.drawable.cs_item_click_selector);
            } else {
                mCountrySet.setText(R.string.CS_agreement_country_set_302);
                mHeaderView.setBackgroundColor(getResources().getColor(R.color.CS_background));
            }
            if (mIsChildMove) {
                mCountryContent.setText(getString(R.string.hwid_agreement_header_child_check_content, mCountryName));
            } else if (mIsChildRegister) {
                mCountryContent.setText(getString(R.string.hwid_agreement_header_child_content_zj, mCountryName));
            } else {
                // If the localized format does not accept the name as an argument, the string is
                // retried without arguments.
                try {
                    mCountryContent.setText(getString(R.string.hwid_agreement_header_content2_zj, mCountryName));
                } catch (IllegalFormatConversionException ex) {
                    mCountryContent.setText(getString(R.string.hwid_agreement_header_content2_zj));
                }
            }
            mLinearCountry.setVisibility(View.VISIBLE);
        } else {
            // Reached only for a type other than "1" or "2", since "2" returned above; the country
            // row is hidden and the detail line is restyled to show the name.
            mLinearCountry.setVisibility(View.GONE);
            mHeaderView.setBackgroundColor(getResources().getColor(R.color.CS_background));
            int padding = BaseUtil.dip2px(mParentActivity, 5);
            mCountryContent.setPadding(0, padding, 0, padding);
            mCountryContent.setTextColor(getResources().getColor(R.color.cloudsetting_black_100_percent));
            mCountryContent.setTextSize(15);
            mCountryContent.setText(getString(R.string.hwid_agreement_country_detail_zj, mCountryName));
        }
        getCountryName();
    }

    /**
     * 进入协议页面时判断是否需要根据IP获取国家名称
     */
    private void getCountryName() {
        // Child registration never looks the country up. Otherwise the parent activity is asked to
        // resolve it only when SiteCountryUtils reports a lookup is needed and the brand check
        // does not match.
        if (mIsChildRegister) {
            return;
        }
        if (SiteCountryUtils.getInstance(ApplicationContext.getInstance().getContext()).isNeedGetIpCountry()) {
            if (!TextUtils.isEmpty(BaseUtil.getBrand()) && BaseUtil.isHonorBrand()) {// 目标机型
                LogX.i(TAG, "enter target devices", true);
                return;
            }
            mParentActivity.getCountryName();
        }
    }

    @Override
    boolean hasNextAgreeActivity() {
        // This fragment never chains to another agreement screen through the base class hook.
        return false;
    }

    private View.OnClickListener mNextListener = new View.OnClickListener() {
        public void onClick(View v) {
            // Registration passes the advert choice, site, display name and child flag straight to
            // the parent activity.
            if ("1".equals(mTypeShowAgree)) {
                mParentActivity.onNextClick(mAdvertCb.isChecked(), mSiteId, mCountryName, mIsChildRegister);
            } else {
                // An update whose layout is not layout 1 moves to the next agreement screen and
                // returns before the agree event is reported.
                if ("2".equals(mTypeShowAgree) && !SiteCountryDataManager.getInstance().isLayoutID1(mLayoutID)) {
                    mParentActivity.startNextAgreementActivity(mAdvertCb.isChecked());
                    return;
                }
                // Also reached for any type other than "1" or "2", which therefore goes through
                // the presenter.
                mPresenter.onNextClick(mAdvertCb.isChecked());
                mPresenter.reportEvent("HWID_CLICK_AGREE_UPDATE_AGREE", mParentActivity.getClass().getSimpleName());
            }
        }
    };

    private View.OnClickListener mBackListener = new View.OnClickListener() {
        public void onClick(View v) {
            // The cancel event is reported only in update flows; every flow then delegates to the
            // parent activity.
            if ("2".equals(mTypeShowAgree)) {
                mPresenter.reportEvent("HWID_CLICK_AGREE_UPDATE_CANCEL", mParentActivity.getClass().getSimpleName());
            }
            mParentActivity.onBackClick();
        }
    };

    private void setAdvertLayout(boolean isFromCfgChange) {
        // 非儿童的注册或更新流程才展示广告条款
        if ((mTypeShowAgree.equals("1") && !mIsChildRegister) || (mTypeShowAgree.equals("2") && !mIsChildUpdate)) {
            // The listeners are attached before dealCheckStatus so that its setChecked calls also
            // write the cache through mOnAdverCheckBoxCheckListener, whenever the state actually
            // changes.
            dealAdvertLayout();
            mAdvertCb.setOnCheckedChangeListener(mOnAdverCheckBoxCheckListener);
            mAdvertCb.setOnClickListener(mCheckBoxClickListener);
            dealCheckStatus(isFromCfgChange);
        } else {
            mAdvertLayout.setVisibility(View.GONE);
        }
    }

    private void dealCheckStatus(boolean isFromCfgChange) {
        // Outside a configuration change, update flows prefer the presenter's saved status and
        // fall back to the country default, while registration uses the default. Example: an
        // update with an empty saved status and a default of "agree" checks the box and caches
        // true.
        if (!isFromCfgChange) {
            String checkState = "";
            if ("2".equals(mTypeShowAgree)) {
                checkState = mPresenter.getAdvertStatus();
                if (TextUtils.isEmpty(checkState)) {
                    checkState = SiteCountryDataManager.getInstance().getDefaultAdvertState(mCountryCode);
                }
            } else if ("1".equals(mTypeShowAgree)) {
                checkState = SiteCountryDataManager.getInstance().getDefaultAdvertState(mCountryCode);
            }
            if ("agree".equals(checkState)) {
                if (mAdvertCb != null) {
                    mAdvertCb.setChecked(true);
                }
                if (mAgreementMemCache != null) {
                    mAgreementMemCache.setAdvertChecked(true);
                }
                return;
            }
            // "ignore" unchecks and returns. Any other value, including an empty one, falls
            // through to the cached state below, as a configuration change does.
            if ("ignore".equals(checkState)) {
                if (mAdvertCb != null) {
                    mAdvertCb.setChecked(false);
                }
                if (mAgreementMemCache != null) {
                    mAgreementMemCache.setAdvertChecked(false);
                }
                return;
            }
        }
        if (mAgreementMemCache != null) {
            // The cached flag is the source of truth on this path, so the checkbox shows whatever
            // the listener or earlier code last stored.
            boolean isChecked = mAgreementMemCache.isAdvertChecked();
            mAdvertCb.setChecked(isChecked);
        }
    }

    @Override
    public void init(RegisterAgreementPresenter presenter) {
        LogX.i(TAG, "init", true);
        mPresenter = presenter;
    }

    @Override
    public void setTitle(int titleResID) {
        if (null == mParentActivity) {
            return;
        }
        // Resource 0 is passed on unchanged; how it is handled is up to the parent activity.
        mParentActivity.setTitleText(titleResID);
    }

    @Override
    public void updateList(String country, int siteId) {
        LogX.i(TAG, "inter updateList", true);
        // Called when a new country and site are picked; the advert rule is recomputed for the new
        // code, with the same one-key and OOBE override as initLayout.
        mCountryCode = country;
        mSiteId = siteId;
        int ret = SiteCountryDataManager.getInstance().getMarketingAgrPositionByCountryISOCode(mCountryCode);
        LogX.i(TAG, "inter mIsFromOneKey " + mIsFromOneKey, true);
        mIsFromOobe = DataAnalyseUtil.isFromOOBE();
        if (mIsFromOneKey || mIsFromOobe) {
            ret = 0;
        }
        LogX.i(TAG, "isFromOobe is " + mIsFromOobe, true);
        // Only non-child registration changes the row's visibility here; other flows keep what
        // setAdvertLayout decided.
        if (!mIsChildRegister && "1".equals(mTypeShowAgree)) {
            if (mAdvertLayout != null) {
                mAdvertLayout.setVisibility(ret == 0 ? View.VISIBLE : View.GONE);
            }
        }
        initHeader(mMainLayout);
        // Defaults for the new country are applied first, and a nonzero position then clears them.
        // For example, a country defaulting to "agree" whose row is hidden ends up unchecked with
        // the cache false.
        dealCheckStatus(false);
        if (ret != 0 && mAdvertCb != null) {
            mAdvertCb.setChecked(false);
            mAgreementMemCache.setAdvertChecked(false);
        }
    }

    @Override
    public void showLoadingProgress() {
        // Both views exist only after initHeader has reached the country row, so in other header
        // states the loading indicator is never toggled.
        if (null != countryNameView && null != loadingProgress) {
            countryNameView.setVisibility(View.GONE);
            loadingProgress.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void hideLoadingProgress() {
        if (null != countryNameView && null != loadingProgress) {
            countryNameView.setVisibility(View.VISIBLE);
            loadingProgress.setVisibility(View.GONE);
        }
    }

    private CompoundButton.OnCheckedChangeListener mOnAdverCheckBoxCheckListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            // Keeps the cache in step with every change of check state, including changes made by
            // code through setChecked.
            mAgreementMemCache.setAdvertChecked(isChecked);
        }
    };

    private View.OnClickListener mCheckBoxClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // onClick fires after the box toggles, so the parent activity is notified only when
            // the user has just checked it.
            if (null != mParentActivity
                    && null != mAdvertCb && mAdvertCb.isChecked()) {
                mParentActivity.onCheckBoxClick();
            }
        }
    };

    @Override
    void setCountryName(String countryName) {
        // The name is stored even when empty; only the visible label update is skipped in that
        // case.
        mCountryName = countryName;
        if (mCountryName.isEmpty()) {
            LogX.i(TAG, "mCountryName is empty", true);
            return;
        }
        if (countryNameView != null) {
            countryNameView.setText(mCountryName);
        }
    }

}
