/*
 * Builds and drives a consent screen for agreements, choosing a tablet or phone layout and filling
 * it from fragment arguments and the shared AgreementMemCache. The mode string from that cache
 * ("1", logged as register entry, or "2", logged as update entry) decides the title, button
 * labels, header content and how the advert checkbox is shown and pre-checked. Button, header and
 * checkbox listeners pass decisions to either the hosting AgreementForAspiegelActvity or the
 * RegisterAgreementPresenter. onAttach and init(presenter) must both run before onCreateView, or
 * the layout is left unbound. updateList later swaps in a new country and site and rebuilds the
 * header and advert state.
 */
package com.huawei.hwid20.agreement;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.huawei.hwid.R;
import com.huawei.hwid.cloudsettings.tools.Util;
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

public class OverSeaAgreementFragment extends BaseFragment implements AgreementViewInterface {
    private static final String ISO_COUNTRY_KOREA = "KR";
    private static final String KEY_CAN_CHANGE_COUNTRY = "KEY_CAN_CHANGE_COUNTRY";
    private static final String KEY_COUNTRY_CODE = "KEY_COUNTRY_CODE";
    private static final String KEY_IS_CHILD_REGISTER = "KEY_IS_CHILD_REGISTER";
    private static final String KEY_SITE_ID = "KEY_SITE_ID";
    private static final String TAG = "OverSeeAgreeMentFragment";
    private CheckBox agreementAdvertCb = null;
    private TextView agreementAdverttxt = null;
    private TextView agreementTittle = null;
    private TextView agreementTittleSub = null;
    private ImageView agreementTittlePic = null;
    private TextView agreement_page1_1 = null;
    private Button mBackBtn = null;
    private String mCountryCode;
    private String mCountryName;
    /**
     * Read from arguments in initData; the header, page text, advert visibility and the value sent
     * by the Next button all depend on it.
     */
    private boolean mIsChildRegister = false;
    private boolean mIsChildUpdate = false;
    private boolean mCanChangeCounty = false;
    private boolean mIsFromOobe = false;
    private View mMainLayout = null;
    private Button mNextBtn = null;
    /**
     * Comes from the arguments, is replaced by updateList, and is passed to the parent's
     * onNextClick in mode "1".
     */
    private int mSiteId = 0;
    /**
     * Keeps the default "1" only when initData returns early on missing arguments; otherwise it is
     * replaced by the cached mode. Values other than "1" and "2" skip all mode-specific titles and
     * button labels.
     */
    private String mTypeShowAgree = "1";
    private AgreementMemCache mAgreementMemCache = null;
    private AgreementForAspiegelActvity mParentActivity = null;
    private TextView mPage1_2Txt = null;
    private RegisterAgreementPresenter mPresenter = null;
    private LinearLayout mHeaderView = null;
    private TextView mAgreement_page1_title = null;
    private TextView advert_agreement_content = null;
    private ImageView mIvSecurity = null;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The fragment works only inside AgreementForAspiegelActvity; any other host makes this
        // cast throw ClassCastException.
        this.mParentActivity = (AgreementForAspiegelActvity) activity;
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        AgreementForAspiegelActvity agreementForAspiegelActvity = this.mParentActivity;
        // With no parent activity no view is inflated and null is returned, so none of the view
        // fields get bound.
        if (agreementForAspiegelActvity == null) {
            LogX.e(TAG, "onCreateView mParentActivity == null", true);
            return null;
        }
        int screen = UIUtil.getScreen(getActivity(), 1);
        int screen2 = UIUtil.getScreen(getActivity(), 2);
        // A tablet detected by smallest width, or an expanded foldable judged from the two
        // UIUtil.getScreen values, gets the pad layout; every other device gets the phone layout.
        if (PadUtil.isPadBySW(getActivity()) || PadUtil.isFoldableScreenExpand(screen, screen2)) {
            this.mMainLayout = LayoutInflater.from(this.mParentActivity).inflate(R.layout.cloudsetting_oversee_manage_agreement_pad, viewGroup, false);
        } else {
            this.mMainLayout = LayoutInflater.from(this.mParentActivity).inflate(R.layout.cloudsetting_oversee_manage_agreement, viewGroup, false);
        }
        // initData must run first because initLayout reads the mode, country code and cache that
        // it sets.
        initData();
        initLayout();
        return this.mMainLayout;
    }

    private void initData() {
        LogX.i(TAG, "init data of view", true);
        Bundle arguments = getArguments();
        if (arguments == null) {
            LogX.e(TAG, "arguments is null", true);
            return;
        }
        // Bundle getters return false, null or 0 for missing keys, so an absent country code
        // leaves mCountryCode null.
        this.mCanChangeCounty = arguments.getBoolean(KEY_CAN_CHANGE_COUNTRY);
        this.mCountryCode = arguments.getString(KEY_COUNTRY_CODE);
        this.mIsChildRegister = arguments.getBoolean(KEY_IS_CHILD_REGISTER);
        this.mIsChildUpdate = arguments.getBoolean("KEY_IS_CHILD_UPDATE");
        this.mSiteId = arguments.getInt(KEY_SITE_ID);
        this.mIsFromOobe = DataAnalyseUtil.isFromOOBE();
        this.mAgreementMemCache = AgreementMemCache.getInstance(this.mParentActivity);
        // The cached mode replaces the "1" default; the cache instance is kept and later holds the
        // advert checkbox state.
        this.mTypeShowAgree = this.mAgreementMemCache.getTypeShowAgree();
    }

    private void initLayout() {
        LogX.i(TAG, "init layout", true);
        AgreementForAspiegelActvity agreementForAspiegelActvity = this.mParentActivity;
        // Without a presenter from init() the method stops here, leaving buttons, checkbox and
        // header unbound and without listeners.
        if (agreementForAspiegelActvity == null || this.mPresenter == null) {
            LogX.e(TAG, "activity or presenter is null", true);
            return;
        }
        // A visibility of 8 is View.GONE, and 0 used below is View.VISIBLE.
        this.mMainLayout.findViewById(R.id.line1).setVisibility(8);
        this.agreementTittlePic = (ImageView) this.mMainLayout.findViewById(R.id.agreement_head_pic);
        this.agreementTittle = (TextView) this.mMainLayout.findViewById(R.id.agreement_head_tittle);
        this.agreementTittleSub = (TextView) this.mMainLayout.findViewById(R.id.agreement_head_tittle_sub);
        this.agreementTittlePic.setImageResource(R.drawable.hwid_ic_honorid_security_logo);
        this.agreementTittle.setText(getString(R.string.hwid_honor_id_name));
        this.agreementTittleSub.setText("");
        ((TextView) this.mMainLayout.findViewById(R.id.agreement_page1_1_1)).setText(getString(R.string.hwid_europe_agreement_page_title1_1_1_zj));
        this.mNextBtn = (Button) this.mMainLayout.findViewById(R.id.btn_agree);
        this.mNextBtn.setText(R.string.CS_next);
        this.mBackBtn = (Button) this.mMainLayout.findViewById(R.id.btn_cancle);
        this.agreementAdvertCb = (CheckBox) this.mMainLayout.findViewById(R.id.agreement_page1_3_for_minor);
        // The checkbox text is forced to black only when EmuiUtil.isEMUI() is false.
        if (!EmuiUtil.isEMUI()) {
            this.agreementAdvertCb.setTextColor(getResources().getColor(R.color.CS_black));
        }
        // The back button is removed when the flow started from OOBE, which leaves only the Next
        // button.
        if (DataAnalyseUtil.isFromOOBE()) {
            this.mBackBtn.setVisibility(8);
        }
        this.agreementAdverttxt = (TextView) this.mMainLayout.findViewById(R.id.agreement_page1_4_for_minor);
        this.agreement_page1_1 = (TextView) this.mMainLayout.findViewById(R.id.agreement_page1_1);
        this.mPage1_2Txt = (TextView) this.mMainLayout.findViewById(R.id.agreement_page1_2);
        this.mAgreement_page1_title = (TextView) this.mMainLayout.findViewById(R.id.agreement_page1_title);
        this.mAgreement_page1_title.setText(getString(R.string.hwid_europe_agreement_page1_title_zj));
        this.advert_agreement_content = (TextView) this.mMainLayout.findViewById(R.id.europe_advert_agreement_content);
        this.mIvSecurity = (ImageView) this.mMainLayout.findViewById(R.id.hwid_ic_security);
        if (Util.isNeedTintImage()) {
            Util.tintImageView(getActivity(), this.mIvSecurity, R.drawable.hwid_ic_huaweiid_security, R.color.emui_accent);
        }
        // Modes "1" and "2" both pass 0 to the parent's title, and any other mode leaves the title
        // unchanged.
        if ("1".equals(this.mTypeShowAgree)) {
            LogX.i(TAG, "register enter", true);
            setTitle(0);
        } else if ("2".equals(this.mTypeShowAgree)) {
            LogX.i(TAG, "update agreement enter", true);
            setTitle(0);
        }
        // The order matters: initHeader calls setAdvertCbVisibleOrInvisible, which needs the
        // checkbox and advert views found above, and setAdvertLayout runs last so its listener
        // exists before the initial checked state is applied.
        initPageContent();
        initBtnControl();
        initHeader(this.mMainLayout);
        setAdvertLayout(false);
        PadUtil.setButtonWidthNew(getActivity(), this.mNextBtn);
        PadUtil.setButtonWidthNew(getActivity(), this.mBackBtn);
    }

    private void initPageContent() {
        LogX.i(TAG, "init page content.", true);
        TextView textView = this.mPage1_2Txt;
        // The "here" text is put into the formatted sentence and then located again by
        // setSpanClick, which makes it a link that sends tag "16" to the presenter.
        textView.setText(getString(R.string.hwid_europe_agreement_page1_2, getString(R.string.hwid_europe_agreement_page1_2_here)));
        setSpanClick(this.mPage1_2Txt, getString(R.string.hwid_europe_agreement_page1_2_here), "16", true);
        // The child registration flow and every other flow each get their own first-paragraph
        // string.
        if (this.mIsChildRegister) {
            this.agreement_page1_1.setText(R.string.hwid_europe_agreement_page1_1);
        } else {
            this.agreement_page1_1.setText(R.string.hwid_europe_agreement_minior_page1_1);
        }
    }

    private void initBtnControl() {
        LogX.i(TAG, "button init control.", true);
        // In mode "1" the back button reads as cancel, and for country code "KR" (any case) Next
        // becomes the agree-to-policy label.
        if ("1".equals(this.mTypeShowAgree)) {
            this.mBackBtn.setText(R.string.CS_check_identity_btn_cancel);
            if (ISO_COUNTRY_KOREA.equalsIgnoreCase(this.mCountryCode)) {
                this.mNextBtn.setText(R.string.CS_agree_new_policy);
            }
        } else if ("2".equals(this.mTypeShowAgree)) {
            // In mode "2" the page title depends on whether the cache reports a first login.
            if (this.mAgreementMemCache.isFirstLogin()) {
                this.mAgreement_page1_title.setText(R.string.hwid_agreement_title_zj);
            } else {
                this.mAgreement_page1_title.setText(R.string.hwid_europe_agreement_page1_title_update_zj);
            }
            // When the presenter reports a second agreement the buttons stay cancel and Next,
            // because Next then opens the following agreement screen; otherwise they become
            // disagree and agree.
            if (this.mPresenter.isHaveSecondAgreement()) {
                this.mBackBtn.setText(R.string.CS_check_identity_btn_cancel);
                this.mNextBtn.setText(R.string.CS_next);
            } else {
                this.mBackBtn.setText(R.string.CS_disagree_policy);
                this.mNextBtn.setText(R.string.CS_agree_new_policy);
            }
        }
        // Listeners are attached in every mode; their handlers check the mode again when clicked.
        this.mNextBtn.setOnClickListener(this.mNextListener);
        this.mBackBtn.setOnClickListener(this.mBackListener);
    }

    private void initHeader(View view) {
        // The display name comes from the ISO code. It is replaced by the "please choose" prompt
        // when no country has been chosen yet, the flow is not a child registration and the
        // country may be changed.
        this.mCountryName = PropertyUtils.getDisplayCountryByCountryISOCode(this.mCountryCode);
        if (!SiteCountryUtils.getInstance(ApplicationContext.getInstance().getContext()).getChoosedCountry() && !this.mIsChildRegister && this.mCanChangeCounty) {
            this.mCountryName = ApplicationContext.getInstance().getContext().getResources().getString(R.string.hwid_choose_please);
        }
        if (view == null) {
            LogX.e(TAG, "layout is null", true);
        } else if (!this.mCountryCode.isEmpty() && !this.mCountryName.isEmpty()) {
            // Advert visibility is set here, before the header branches, so it applies even when
            // the header is hidden below.
            setAdvertCbVisibleOrInvisible();
            this.mHeaderView = (LinearLayout) view.findViewById(R.id.agreement_head);
            // The header is hidden in mode "2", on a TW ROM with SIM card for non-child flows, and
            // for child flows on that ROM whose country code is "tw".
            if (this.mTypeShowAgree.equals("2")) {
                this.mHeaderView.setVisibility(8);
            } else if (PropertyUtils.isTwRomAndSimcard() && !this.mIsChildRegister) {
                this.mHeaderView.setVisibility(8);
            } else if (PropertyUtils.isTwRomAndSimcard() && this.mIsChildRegister && "tw".equalsIgnoreCase(this.mCountryCode)) {
                this.mHeaderView.setVisibility(8);
            } else {
                LinearLayout linearLayout = (LinearLayout) view.findViewById(R.id.country_ll);
                TextView textView = (TextView) view.findViewById(R.id.country_name);
                textView.setText(this.mCountryName);
                TextView textView2 = (TextView) view.findViewById(R.id.country_content);
                textView2.setVisibility(8);
                TextView textView3 = (TextView) view.findViewById(R.id.country_set);
                // Mode "1" shows the country name, and the row becomes clickable with an arrow and
                // pressed-state background only when the country may be changed.
                if ("1".equals(this.mTypeShowAgree)) {
                    textView.setVisibility(0);
                    if (this.mCanChangeCounty) {
                        view.findViewById(R.id.arrow).setVisibility(0);
                        this.mHeaderView.setOnClickListener(this.mOnHeadClickListener);
                        this.mHeaderView.setBackgroundResource(R.drawable.cs_item_click_selector);
                    } else {
                        this.mHeaderView.setBackgroundColor(getResources().getColor(R.color.CS_background));
                    }
                    if (this.mIsChildRegister) {
                        textView3.setText(R.string.hwid_shipping_address_detail_overseas_country);
                        textView2.setText(getString(R.string.hwid_agreement_country_reg_detail_child_zj, this.mCountryName));
                    } else {
                        // When the localized string's placeholder cannot take the country name,
                        // the raw resource text is used so the screen still renders.
                        try {
                            textView2.setText(getString(R.string.hwid_agreement_header_content2_zj, this.mCountryName));
                        } catch (IllegalFormatConversionException unused) {
                            textView2.setText(getString(R.string.hwid_agreement_header_content2_zj));
                        }
                    }
                    linearLayout.setVisibility(0);
                } else {
                    // Reached only when the mode is neither "1" nor "2", because mode "2" already
                    // hid the header above. The country row is hidden and the detail text is
                    // restyled to carry the country sentence.
                    linearLayout.setVisibility(8);
                    this.mHeaderView.setBackgroundColor(getResources().getColor(R.color.CS_background));
                    int dip2px = BaseUtil.dip2px(this.mParentActivity, 5.0f);
                    textView2.setPadding(0, dip2px, 0, dip2px);
                    textView2.setTextColor(getResources().getColor(R.color.cloudsetting_black_100_percent));
                    textView2.setTextSize(15.0f);
                    textView2.setText(getString(R.string.hwid_agreement_country_detail_zj, this.mCountryName));
                }
                // Called at the end of every header rebuild, including those from updateList.
                getCountryName();
            }
        } else {
            LogX.i(TAG, "mCountryCode is empty", true);
        }
    }

    private void getCountryName() {
        // The parent is asked to look up the country only for non-child flows, and only when
        // SiteCountryUtils reports that an IP-based country is needed.
        if (!this.mIsChildRegister && SiteCountryUtils.getInstance(ApplicationContext.getInstance().getContext()).isNeedGetIpCountry()) {
            this.mParentActivity.getCountryName();
        }
    }

    private void setAdvertCbVisibleOrInvisible() {
        LogX.i(TAG, "mTypeShowAgree:" + this.mTypeShowAgree, true);
        int i = 8;
        // In mode "1" the country's marketing position decides visibility. For non-child, non-OOBE
        // flows the advert views show only when it is 0; OOBE always shows them, even for a child;
        // a child outside OOBE hides them.
        if ("1".equals(this.mTypeShowAgree)) {
            int marketingAgrPositionByCountryISOCode = SiteCountryDataManager.getInstance().getMarketingAgrPositionByCountryISOCode(this.mCountryCode);
            if (!this.mIsChildRegister && !this.mIsFromOobe) {
                if (marketingAgrPositionByCountryISOCode == 0) {
                    i = 0;
                }
                this.agreementAdvertCb.setVisibility(i);
                this.agreementAdverttxt.setVisibility(i);
                this.advert_agreement_content.setVisibility(i);
            } else if (this.mIsFromOobe) {
                this.agreementAdvertCb.setVisibility(0);
                this.agreementAdverttxt.setVisibility(0);
                this.advert_agreement_content.setVisibility(0);
            } else {
                this.agreementAdvertCb.setVisibility(8);
                this.agreementAdverttxt.setVisibility(8);
                this.advert_agreement_content.setVisibility(8);
            }
            // Any non-zero position also clears the checkbox and the cached choice. For example, a
            // country with position 1 gets hidden advert views and an unchecked state, while
            // position 0 keeps the current choice.
            if (marketingAgrPositionByCountryISOCode != 0) {
                this.agreementAdvertCb.setChecked(false);
                this.mAgreementMemCache.setAdvertChecked(false);
            }
        } else if (this.mIsChildUpdate) {
            this.agreementAdvertCb.setVisibility(8);
            this.agreementAdverttxt.setVisibility(8);
            this.advert_agreement_content.setVisibility(8);
        } else {
            this.agreementAdvertCb.setVisibility(0);
            this.agreementAdverttxt.setVisibility(0);
            this.advert_agreement_content.setVisibility(0);
        }
    }

    private void setAdvertLayout(boolean z) {
        // The listener and the initial state are applied only to non-child mode "1" and to mode
        // "2" when it is not a child update. In all other cases the checkbox keeps its layout
        // default and does not write to the cache.
        if ((this.mTypeShowAgree.equals("1") && !this.mIsChildRegister) || (this.mTypeShowAgree.equals("2") && !this.mIsChildUpdate)) {
            // The listener is attached before dealCheckStatus, so a setChecked that changes the
            // state there fires it, which writes the cache and, when checking, calls the parent's
            // onCheckBoxClick.
            this.agreementAdvertCb.setOnCheckedChangeListener(this.mOnAdverCheckBoxCheckListener);
            dealCheckStatus(z);
        }
    }

    private void dealCheckStatus(boolean z) {
        String str;
        // With z false, mode "2" prefers the presenter's stored status and falls back to the
        // country default when that is empty, while mode "1" uses the country default directly.
        if (!z) {
            if ("2".equals(this.mTypeShowAgree)) {
                str = this.mPresenter.getAdvertStatus();
                if (TextUtils.isEmpty(str)) {
                    str = SiteCountryDataManager.getInstance().getDefaultAdvertState(this.mCountryCode);
                }
            } else if ("1".equals(this.mTypeShowAgree)) {
                str = SiteCountryDataManager.getInstance().getDefaultAdvertState(this.mCountryCode);
            } else {
                str = "";
            }
            // "agree" and "ignore" set both the box and the cache. Any other value, including
            // empty, falls through and restores the box from the cached choice. For example, in
            // mode "2" an empty presenter status with a country default of "agree" leaves the box
            // checked and the cache true.
            if ("agree".equals(str)) {
                this.agreementAdvertCb.setChecked(true);
                this.mAgreementMemCache.setAdvertChecked(true);
                return;
            } else if ("ignore".equals(str)) {
                this.agreementAdvertCb.setChecked(false);
                this.mAgreementMemCache.setAdvertChecked(false);
                return;
            }
        }
        this.agreementAdvertCb.setChecked(this.mAgreementMemCache.isAdvertChecked());
    }

    private void setSpanClick(TextView textView, String str, final String str2, final boolean z) {
        // The span's click sends the given tag to the presenter, and z is passed to
        // UIUtil.initClickPrivacyText unchanged.
        UIUtil.initClickPrivacyText(textView, str, new ClickSpan(this.mParentActivity) {
            @Override
            public void onClick(View view) {
                OverSeaAgreementFragment.this.mPresenter.onClickSpanClick(view, str2);
            }
        }, z);
    }

    private View.OnClickListener mOnHeadClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            if (OverSeaAgreementFragment.this.mParentActivity != null) {
                // The header click does nothing before attachment. When no country has been chosen
                // yet and the flow is not a child registration, it goes to onHeadDefaultDeClick;
                // otherwise it goes to onHeadClick.
                if (!SiteCountryUtils.getInstance(ApplicationContext.getInstance().getContext()).getChoosedCountry() && !OverSeaAgreementFragment.this.mIsChildRegister) {
                    OverSeaAgreementFragment.this.mPresenter.onHeadDefaultDeClick();
                } else {
                    OverSeaAgreementFragment.this.mPresenter.onHeadClick();
                }
            }
        }
    };
    private View.OnClickListener mNextListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // Mode "1" gives the parent the advert state, site id, current country name (possibly
            // the "please choose" prompt) and child flag. Mode "2" with a second agreement opens
            // that agreement. Every other case, including unknown modes, makes the presenter
            // accept and logs an event with the parent's class name.
            if ("1".equals(OverSeaAgreementFragment.this.mTypeShowAgree)) {
                OverSeaAgreementFragment.this.mParentActivity.onNextClick(OverSeaAgreementFragment.this.agreementAdvertCb.isChecked(), OverSeaAgreementFragment.this.mSiteId, OverSeaAgreementFragment.this.mCountryName, OverSeaAgreementFragment.this.mIsChildRegister);
            } else if ("2".equals(OverSeaAgreementFragment.this.mTypeShowAgree) && OverSeaAgreementFragment.this.mPresenter.isHaveSecondAgreement()) {
                OverSeaAgreementFragment.this.mParentActivity.startNextAgreementActivity(OverSeaAgreementFragment.this.agreementAdvertCb.isChecked());
            } else {
                OverSeaAgreementFragment.this.mPresenter.onNextClick(OverSeaAgreementFragment.this.agreementAdvertCb.isChecked());
                OverSeaAgreementFragment.this.mPresenter.reportEvent("HWID_CLICK_AGREE_UPDATE_AGREE", OverSeaAgreementFragment.this.mParentActivity.getClass().getSimpleName());
            }
        }
    };
    private View.OnClickListener mBackListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // Only mode "2" reports the cancel event, and every mode then hands control to the
            // parent's onBackClick.
            if ("2".equals(OverSeaAgreementFragment.this.mTypeShowAgree)) {
                OverSeaAgreementFragment.this.mPresenter.reportEvent("HWID_CLICK_AGREE_UPDATE_CANCEL", OverSeaAgreementFragment.this.mParentActivity.getClass().getSimpleName());
            }
            OverSeaAgreementFragment.this.mParentActivity.onBackClick();
        }
    };
    private CompoundButton.OnCheckedChangeListener mOnAdverCheckBoxCheckListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton compoundButton, boolean z) {
            // The cache follows every change, but the parent is notified only when the box becomes
            // checked, not when it is cleared.
            OverSeaAgreementFragment.this.mAgreementMemCache.setAdvertChecked(z);
            if (z) {
                if (OverSeaAgreementFragment.this.mParentActivity == null) {
                    LogX.e(OverSeaAgreementFragment.TAG, "mParentActivity is null.", true);
                } else {
                    OverSeaAgreementFragment.this.mParentActivity.onCheckBoxClick();
                }
            }
        }
    };

    /**
     * No loading indicator is shown by this screen, so the call does nothing.
     */
    @Override
    public void hideLoadingProgress() {
    }

    @Override
    boolean hasNextAgreeActivity() {
        // Returns true unconditionally, whatever the mode or presenter state.
        return true;
    }

    @Override
    public void init(RegisterAgreementPresenter registerAgreementPresenter) {
        LogX.i(TAG, "init", true);
        this.mPresenter = registerAgreementPresenter;
    }

    @Override
    void setCountryName(String str) {
    }

    @Override
    public void setTitle(int i) {
        LogX.i(TAG, "setTitle", true);
        // Before onAttach the title request is dropped without a log.
        if (this.mParentActivity != null) {
            this.mParentActivity.setTitleText(i);
        }
    }

    /**
     * No loading indicator is shown by this screen, so the call does nothing.
     */
    @Override
    public void showLoadingProgress() {
    }

    @Override
    public void updateList(String str, int i) {
        LogX.i(TAG, "updateList", true);
        this.mCountryCode = str;
        this.mSiteId = i;
        initHeader(this.mMainLayout);
        View view = this.mMainLayout;
        if (view != null) {
            // The button is looked up again from the current layout before its text is changed
            // below.
            this.mNextBtn = (Button) view.findViewById(R.id.btn_agree);
            // For a non-child flow, re-derives the advert state from the new country's default. A
            // user's earlier choice is overwritten whenever that default is "agree" or "ignore".
            setAdvertLayout(false);
        } else {
            LogX.e(TAG, "layout is null, pass status check", true);
        }
        // The null check covers a null layout before any button was bound. The label is set in
        // every mode: "KR" gets the agree-to-policy text and any other code gets Next, replacing
        // labels set earlier by initBtnControl.
        if (this.mNextBtn != null) {
            if (ISO_COUNTRY_KOREA.equalsIgnoreCase(this.mCountryCode)) {
                this.mNextBtn.setText(R.string.CS_agree_new_policy);
            } else {
                this.mNextBtn.setText(R.string.CS_next);
            }
        }
    }
}
