/*
 * Shows a terms-agreement page in one of two modes read from the shared AgreementMemCache: "1" for
 * first sign-up and "2" for an updated agreement. onAttach keeps the host activity, onCreateView
 * inflates a pad or phone layout, initArguments reads the launch bundle, and initLayout then fills
 * the texts, buttons, country header and marketing checkbox. setListener must supply the presenter
 * before onCreateView, or initLayout stops early. Checkbox changes are written to the memory
 * cache, and the agree and cancel buttons hand control to the activity or presenter. onLoadError
 * rebuilds the page for a new country and site.
 */
package com.hihonor.hnid20.agreement;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.LinearLayout;

import com.ixdario.fido.asmapi.DialogHelper2;
import com.ixdario.fido.asmapi.AgreementPresenter;
import com.ixdario.fido.asmapi.DeviceUtils3;
import com.hihonor.hnid.R;
import com.hihonor.hnid.common.context.ApplicationContext;
import com.hihonor.hnid.common.memcache.SiteCountryDataManager;
import com.hihonor.hnid.common.util.BaseUtil;
import com.hihonor.hnid.common.util.DataAnalyseUtil;
import com.hihonor.hnid.common.util.MagicUtil;
import com.hihonor.hnid.common.util.PropertyUtils;
import com.hihonor.hnid.common.util.SiteCountryUtils;
import com.hihonor.hnid.common.util.log.LogX;
import com.hihonor.hnid.europe.AgreementMemCache;
import com.hihonor.hnid.ui.common.ClickSpan;
import com.hihonor.uikit.hwbutton.widget.HwButton;
import com.hihonor.uikit.hwcheckbox.widget.HwCheckBox;
import com.hihonor.uikit.hwimageview.widget.HwImageView;
import com.hihonor.uikit.hwtextview.widget.HwTextView;

import java.util.IllegalFormatConversionException;

/**
 * The type Agreement fragment.
 */
public class OverSeaAgreementFragment extends BaseFragment {
    private static final String TAG = "OverSeeAgreeMentFragment";
    /**
     * Value "1" marks the sign-up mode; the update mode is the literal "2" used throughout.
     * agreementType starts as "1" until initArguments replaces it with the cache's mode.
     */
    private static final String MARKETING = "1";
    private AgreementPresenter presenter = null;
    private AgreementForAspiegelActvity activity = null;
    private AgreementMemCache memCache = null;
    private HwTextView headTitle;
    private HwTextView headSubtitle;
    private HwImageView headImage;
    /**
     * Comes from the bundle and only makes the header clickable in sign-up mode.
     */
    private boolean canChangeCountry = false;
    private LinearLayout agreementHead;
    private HwButton agreeButton;
    private HwButton cancelButton;
    private HwTextView agreementText1;
    // 国家码
    private String countryCode;
    // 国家名称
    private String countryName;
    /**
     * Picks the company name in initPageContent: 5 and 7 select their own strings, and any other
     * value falls back to the brand name.
     */
    private int siteId;
    private String agreementType = MARKETING;
    // 是否家庭账号注册
    private boolean isChildRegister = false;
    // 是否家庭账号更新
    private boolean isChildUpdate = false;
    private String thirdAccountType;
    // 是否从OOBE跳转而来。
    private boolean isFromOobe = false;
    private View rootView = null;
    private HwTextView agreementText2 = null;
    private HwTextView titleText = null;
    private HwTextView advertText = null;
    private HwTextView minorAgreementText;
    private HwImageView securityImage;
    private HwCheckBox minorCheckBox;
    /**
     * Set on the header only in sign-up mode when the country may be changed. If no country has
     * been chosen yet and this is not a child registration, the presenter opens the default
     * agreement page; otherwise it opens the regular one.
     */
    private View.OnClickListener countryClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            if (activity == null) {
                return;
            }
            if (!SiteCountryUtils.getInstance(ApplicationContext.getInstance().getContext()).getChoosedCountry()
                    && !isChildRegister) {
                presenter.openAgreementPageDefault();
            } else {
                presenter.openAgreementPage();
            }
        }
    };

    @Override
    public void onLoadStart() {

    }

    /**
     * Stores the new country and site, then rebuilds the text and header and re-reads the default
     * marketing state for the new country. initButtons is not run again, so the agree label is set
     * here. For example, "kr" matches "KR" case-insensitively and gets the new-policy label, while
     * "DE" gets "next".
     */
    @Override
    public void onLoadError(String countryCode, int siteId) {
        LogX.i(TAG, "updateList", true);
        this.countryCode = countryCode;
        this.siteId = siteId;
        initPageContent();
        initCountryView(rootView);
        if (rootView != null) {
            agreeButton = rootView.findViewById(R.id.btn_agree);
            setupCheckBox(false);
        } else {
            LogX.e(TAG, "layout is null, pass status check", true);
        }

        if (agreeButton != null) {
            if ("KR".equalsIgnoreCase(this.countryCode)) {
                agreeButton.setText(R.string.CS_agree_new_policy);
            } else {
                agreeButton.setText(R.string.CS_next);
            }
        }
    }

    /**
     * Must be called before onCreateView, because initLayout returns early without a presenter.
     */
    @Override
    public void setListener(AgreementPresenter presenter) {
        LogX.i(TAG, "init", true);
        this.presenter = presenter;
    }

    /**
     * Sign-up mode passes the checkbox state, site, shown country name and child flag to the
     * activity; the name may be the "please choose" text from initCountryView. Update mode with a
     * second page moves to that page. Every other case lets the presenter proceed and reports the
     * agree event tagged with the activity's simple class name.
     */
    private View.OnClickListener agreeClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            if (MARKETING.equals(agreementType)) {
                activity.onAgreeClicked(minorCheckBox.isChecked(), siteId, countryName, isChildRegister);
            } else if ("2".equals(agreementType)
                    && presenter.hasPage2Agreement()) {
                activity.startNextAgreementActivity(minorCheckBox.isChecked());
            } else {
                presenter.proceedNext(minorCheckBox.isChecked());
                presenter.reportEvent("HNID_CLICK_AGREE_UPDATE_AGREE",
                        activity.getClass().getSimpleName());
            }
        }
    };

    /**
     * The cancel event is reported only in update mode, but onCancelAgreement runs in every mode.
     */
    private View.OnClickListener cancelClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            if ("2".equals(agreementType)) {
                presenter.reportEvent("HNID_CLICK_AGREE_UPDATE_CANCEL",
                        activity.getClass().getSimpleName());
            }
            activity.onCancelAgreement();
        }
    };

    /**
     * Every change is mirrored into memCache, so the cache always holds the last box state. Only a
     * change to checked is reported. CompoundButton fires this on programmatic setChecked too,
     * when the state actually changes, so updateCheckBoxState can trigger a report.
     */
    private CompoundButton.OnCheckedChangeListener checkedChangeListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
            memCache.setAgreed(b);
            if (b) {
                if (activity == null) {
                    LogX.e(TAG, "mParentActivity is null.", true);
                    return;
                }
                activity.reportCheckboxClick();
            }
        }
    };

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The host must be this activity type, or the cast throws ClassCastException.
        this.activity = (AgreementForAspiegelActvity) activity;
    }

    /**
     * Returns no view when the fragment is not attached. The pad layout is used on tablets or when
     * the screen size counts as large. initArguments must run before initLayout, because
     * initLayout reads the mode, country and cache that it sets.
     */
    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        View view;

        if (activity == null) {
            LogX.e(TAG, "onCreateView mParentActivity == null", true);
            return null;
        }
        int width = DialogHelper2.getScreenDimension(getActivity(), 1);
        int height = DialogHelper2.getScreenDimension(getActivity(), 2);
        if (DeviceUtils3.isPad(getActivity()) || DeviceUtils3.isLargeScreen(width, height)) {
            rootView = LayoutInflater.from(activity).inflate(R.layout.cloudsetting_oversee_manage_agreement_pad, container, false);
        } else {
            rootView = LayoutInflater.from(activity).inflate(R.layout.cloudsetting_oversee_manage_agreement, container, false);
        }
        initArguments();
        initLayout();
        view = rootView;
        return view;
    }

    @Override
    public boolean needsAgreementCheck() {
        return true;
    }

    /**
     * When isInit is false, the state comes from a cached string. In update mode it is the
     * presenter's stored status, with the country default as fallback; in sign-up mode it is the
     * country default. "agree" checks the box and stores true, and "ignore" unchecks it and stores
     * false. Any other value, or isInit true, keeps the cache's current state. Example: update
     * mode, presenter returns "", country default "agree", so the box is checked.
     */
    private void updateCheckBoxState(boolean isInit) {
        if (!isInit) {
            String cacheState = "";
            if ("2".equals(agreementType)) {
                cacheState = presenter.getAgreement10Status();
                if (TextUtils.isEmpty(cacheState)) {
                    cacheState = SiteCountryDataManager.getInstance().getDefaultAdvertState(countryCode);
                }
            } else if (MARKETING.equals(agreementType)) {
                cacheState = SiteCountryDataManager.getInstance().getDefaultAdvertState(countryCode);
            }
            if ("agree".equals(cacheState)) {
                minorCheckBox.setChecked(true);
                memCache.setAgreed(true);
                return;
            } else if ("ignore".equals(cacheState)) {
                minorCheckBox.setChecked(false);
                memCache.setAgreed(false);
                return;
            }
        }
        minorCheckBox.setChecked(memCache.isAgreedState());
    }

    /**
     * Asks the activity to retry when the IP-based country still has to be fetched, except during
     * child registration.
     */
    private void checkIpCountry() {
        if (!isChildRegister && SiteCountryUtils
                .getInstance(ApplicationContext.getInstance().getContext()).isNeedGetIpCountry()) {
            activity.onAgreementRetry();
        }
    }

    /**
     * Sign-up mode relabels only cancel, and agree keeps "next" unless the country is KR. Update
     * mode sets the title from whether the user agreement is still valid, and uses "next/cancel"
     * when a second page follows or "agree/disagree" otherwise. Listeners are attached in every
     * mode.
     */
    private void initButtons() {
        LogX.i(TAG, "button init control.", true);
        if (MARKETING.equals(agreementType)) {
            cancelButton.setText(R.string.CS_check_identity_btn_cancel);
            if ("KR".equalsIgnoreCase(countryCode)) {
                agreeButton.setText(R.string.CS_agree_new_policy);
            }
        } else if ("2".equals(agreementType)) {
            if (memCache.isUserAgreementValid()) {
                titleText.setText(R.string.hnid_agreement_title_zj);
            } else {
                titleText.setText(R.string.hnid_europe_agreement_page1_title_update_zj);
            }
            if (presenter.hasPage2Agreement()) {
                cancelButton.setText(R.string.CS_check_identity_btn_cancel);
                agreeButton.setText(R.string.CS_next);
            } else {
                cancelButton.setText(R.string.CS_disagree_policy);
                agreeButton.setText(R.string.CS_agree_new_policy);
            }
        }
        agreeButton.setOnClickListener(agreeClickListener);
        cancelButton.setOnClickListener(cancelClickListener);
    }

    /**
     * With no bundle this returns before memCache and agreementType are set, so the mode stays
     * "1".
     */
    private void initArguments() {
        LogX.i(TAG, "init data of view", true);
        Bundle bundle = getArguments();
        if (bundle == null) {
            LogX.e(TAG, "arguments is null", true);
            return;
        }
        canChangeCountry = bundle.getBoolean("KEY_CAN_CHANGE_COUNTRY");
        countryCode = bundle.getString("KEY_COUNTRY_CODE");

        isChildRegister = bundle.getBoolean("KEY_IS_CHILD_REGISTER");
        isChildUpdate = bundle.getBoolean("KEY_IS_CHILD_UPDATE");
        siteId = bundle.getInt("KEY_SITE_ID");
        // Taken from DataAnalyseUtil, not from the bundle.
        isFromOobe = DataAnalyseUtil.isFromOOBE();

        memCache = AgreementMemCache.getInstance(activity);
        // The stored mode overrides the "1" default and drives every later branch.
        agreementType = memCache.getAgreementMode();
        thirdAccountType = bundle.getString("KEY_THIRD_ACCOUNT_TYPE");
    }

    /**
     * The country name is resolved before the view check because the agree click reads it. It
     * becomes the "please choose" text when no country was chosen, this is not a child
     * registration and changing is allowed. updateAgreementVisibility runs before the header
     * checks, so the checkbox visibility updates even when the header is later hidden.
     */
    private void initCountryView(View view) {
        countryName = PropertyUtils.getDisplayCountryByCountryISOCode(countryCode);
        if (!SiteCountryUtils.getInstance(ApplicationContext.getInstance().getContext()).getChoosedCountry()
                && !isChildRegister && canChangeCountry) {
            countryName = ApplicationContext.getInstance().getContext().getResources().getString(R.string.hnid_choose_please);
        }
        if (view == null) {
            LogX.e(TAG, "layout is null", true);
            return;
        }
        // An empty code or name skips everything below, including visibility updates and the IP
        // check.
        if (countryCode.isEmpty() || countryName.isEmpty()) {
            LogX.i(TAG, "mCountryCode is empty", true);
            return;
        }
        updateAgreementVisibility();
        agreementHead = view.findViewById(R.id.agreement_head);
        // Update mode hides the header and also skips checkIpCountry.
        if (agreementType.equals("2")) {
            agreementHead.setVisibility(View.GONE);
            return;
        }
        // 如果是台湾的rom并且是台湾的simcard
        if (PropertyUtils.isTwRomAndSimcard() && !isChildRegister) {
            agreementHead.setVisibility(View.GONE);
            return;
        }

        // For child registration on such a device, the header is hidden only when the chosen
        // country is "tw".
        if (PropertyUtils.isTwRomAndSimcard() && isChildRegister) {
            if ("tw".equalsIgnoreCase(countryCode)) {
                agreementHead.setVisibility(View.GONE);
                return;
            }
        }

        // Any third-party account type hides the header.
        if (!TextUtils.isEmpty(thirdAccountType)) {
            agreementHead.setVisibility(View.GONE);
            return;
        }

        LinearLayout countryLayout = view.findViewById(R.id.country_ll);
        HwTextView countryNameTv = view.findViewById(R.id.country_name);
        countryNameTv.setText(countryName);
        HwTextView contentTv = view.findViewById(R.id.country_content);
        contentTv.setVisibility(View.GONE);
        HwTextView countrySetTv = view.findViewById(R.id.country_set);
        // Sign-up mode shows the country row. The arrow, click listener and selector background
        // are added only when the country can change.
        if (MARKETING.equals(agreementType)) {
            countryNameTv.setVisibility(View.VISIBLE);
            if (canChangeCountry) {
                view.findViewById(R.id.arrow).setVisibility(View.VISIBLE);
                agreementHead.setOnClickListener(countryClickListener);
                agreementHead.setBackgroundResource(R.drawable.cs_item_click_selector);
            } else {
                agreementHead.setBackgroundColor(getResources().getColor(R.color.CS_background));
            }
            if (isChildRegister) {
                countrySetTv.setText(R.string.hnid_shipping_address_detail_overseas_country);

                // The String array is passed as the varargs array itself, so countryName is the
                // single format argument.
                contentTv.setText(getString(R.string.hnid_agreement_country_reg_detail_child_zj, new String[] {countryName}));
            } else {
                // If the localized string's format specifier rejects a String, the unformatted
                // string is shown instead.
                try {
                    contentTv.setText(getString(R.string.hnid_agreement_header_content2_zj, new String[] {countryName}));
                } catch (IllegalFormatConversionException e) {
                    contentTv.setText(getString(R.string.hnid_agreement_header_content2_zj));
                }
            }
            countryLayout.setVisibility(View.VISIBLE);
        } else {
            // Reached only for modes other than "1" and "2", since "2" returned earlier; shows a
            // plain detail line instead of the country row.
            countryLayout.setVisibility(View.GONE);
            agreementHead.setBackgroundColor(getResources().getColor(R.color.CS_background));
            int VERTICAL_PADDING = BaseUtil.dip2px(activity, 5.0f);
            contentTv.setPadding(0, VERTICAL_PADDING, 0, VERTICAL_PADDING);
            contentTv.setTextColor(getResources().getColor(R.color.cloudsetting_black_100_percent));
            contentTv.setTextSize(15.0f);
            contentTv.setText(getString(R.string.hnid_agreement_country_detail_zj, new String[] {countryName}));
        }
        checkIpCountry();
    }

    /**
     * Views are looked up first because initPageContent, initButtons and initCountryView write to
     * them. initCountryView runs before setupCheckBox, so any reset done by
     * updateAgreementVisibility happens before the cached state is restored.
     */
    private void initLayout() {
        LogX.i(TAG, "init layout", true);
        if (null == activity || null == presenter) {
            LogX.e(TAG, "activity or presenter is null", true);
            return;
        }

        View line1View = rootView.findViewById(R.id.line1);
        line1View.setVisibility(View.GONE);
        headImage = rootView.findViewById(R.id.agreement_head_pic);
        headTitle = rootView.findViewById(R.id.agreement_head_tittle);
        headSubtitle = rootView.findViewById(R.id.agreement_head_tittle_sub);
        headImage.setImageResource(R.drawable.hnid_ic_honorid_security_logo);
        headTitle.setText(getString(R.string.hnid_honor_id_name));
        headSubtitle.setText("");

        HwTextView agreementPage111View = rootView.findViewById(R.id.agreement_page1_1_1);
        agreementPage111View.setText(getString(R.string.hnid_europe_agreement_page_title1_1_1_zj));
        agreeButton = rootView.findViewById(R.id.btn_agree);
        agreeButton.setText(R.string.CS_next);
        cancelButton = rootView.findViewById(R.id.btn_cancle);
        minorCheckBox = rootView.findViewById(R.id.agreement_page1_3_for_minor);
        if (!MagicUtil.isMagic()) {
            minorCheckBox.setTextColor(getResources().getColor(R.color.CS_black));
        }
        // Coming from OOBE hides cancel, so the page can only be left by agreeing.
        if (DataAnalyseUtil.isFromOOBE()) {
            cancelButton.setVisibility(View.GONE);
        }
        minorAgreementText = rootView.findViewById(R.id.agreement_page1_4_for_minor);
        agreementText1 = rootView.findViewById(R.id.agreement_page1_1);
        agreementText2 = rootView.findViewById(R.id.agreement_page1_2);
        titleText = rootView.findViewById(R.id.agreement_page1_title);
        titleText.setText(getString(R.string.hnid_europe_agreement_page1_title_zj));
        advertText = rootView.findViewById(R.id.europe_advert_agreement_content);
        securityImage = rootView.findViewById(R.id.hwid_ic_security);

        // Both known modes set title 0; any other mode leaves the title unchanged.
        if (MARKETING.equals(agreementType)) {
            LogX.i(TAG, "register enter", true);
            setTitle(0);
        } else if ("2".equals(agreementType)) {
            LogX.i(TAG, "update agreement enter", true);
            setTitle(0);
        }
        initPageContent();
        initButtons();
        initCountryView(rootView);
        setupCheckBox(false);
        DeviceUtils3.setButtonStyle(getActivity(), this.agreeButton);
        DeviceUtils3.setButtonStyle(getActivity(), this.cancelButton);
    }

    /**
     * Example: siteId 5 selects the Asia-Africa name, 7 the Europe name, and 3 keeps the brand
     * name. The "here" word then becomes a link that sends "16" to the presenter. A child
     * registration gets page1_1 text, and every other case gets the minor variant.
     */
    private void initPageContent() {
        LogX.i(TAG, "init page content.", true);
        String JointVentureCompanyName = getString(R.string.hnid_hornor_brand_name);
        if (siteId == 5) {
            JointVentureCompanyName = getString(R.string.hnid_asia_and_africa_represent);
        } else if (siteId == 7) {
            JointVentureCompanyName = getString(R.string.hnid_europe_represent);
        }
        agreementText2.setText(getString(R.string.hnid_europe_agreement_page1_2, JointVentureCompanyName, getString(R.string.hnid_europe_agreement_page1_2_here)));
        setClickableText(agreementText2, getString(R.string.hnid_europe_agreement_page1_2_here), "16", true);

        if (isChildRegister) {
            agreementText1.setText(R.string.hnid_europe_agreement_page1_1);
        } else {
            agreementText1.setText(R.string.hnid_europe_agreement_minior_page1_1);
        }
    }

    /**
     * In sign-up mode the country's marketing position decides visibility, and 0 shows the box.
     * OOBE shows it even for a child registration, while a child registration alone hides it. Any
     * non-zero position clears the box and the cache in every branch; for example, OOBE with
     * position 1 shows an unchecked box. Update mode hides it only for a child update.
     */
    private void updateAgreementVisibility() {
        LogX.i(TAG, "mTypeShowAgree:" + agreementType, true);
        if (MARKETING.equals(agreementType)) {
            int visible = SiteCountryDataManager.getInstance().getMarketingAgrPositionByCountryISOCode(countryCode);
            if (isChildRegister || isFromOobe) {
                if (isFromOobe) {
                    // 从OOBE跳转而来
                    minorCheckBox.setVisibility(View.VISIBLE);
                    minorAgreementText.setVisibility(View.VISIBLE);
                    advertText.setVisibility(View.VISIBLE);
                } else {// 家庭账号注册隐藏广告协议
                    minorCheckBox.setVisibility(View.GONE);
                    minorAgreementText.setVisibility(View.GONE);
                    advertText.setVisibility(View.GONE);
                }
            } else {
                minorCheckBox.setVisibility((visible == 0) ? View.VISIBLE : View.GONE);
                minorAgreementText.setVisibility(visible == 0 ? View.VISIBLE : View.GONE);
                advertText.setVisibility(visible == 0 ? View.VISIBLE : View.GONE);
            }
            if (visible != 0) {
                minorCheckBox.setChecked(false);
                memCache.setAgreed(false);
            }
        } else { // 更新协议页
            if (isChildUpdate) {
                minorCheckBox.setVisibility(View.GONE); // 家庭账号更新隐藏广告协议
                minorAgreementText.setVisibility(View.GONE);
                advertText.setVisibility(View.GONE);
            } else {
                minorCheckBox.setVisibility(View.VISIBLE);
                minorAgreementText.setVisibility(View.VISIBLE);
                advertText.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * The listener is attached and the state restored only for a non-child sign-up or a non-child
     * update. Otherwise the box keeps its state and no change reaches memCache. Both callers pass
     * false, so the cached-string lookup always runs.
     */
    private void setupCheckBox(boolean isInit) {
        if ((agreementType.equals(MARKETING) && !isChildRegister)
                || (agreementType.equals("2") && !isChildUpdate)) {
            minorCheckBox.setOnCheckedChangeListener(checkedChangeListener);
            updateCheckBoxState(isInit);
        }
    }

    /**
     * The given url value is handed to the presenter on click, and isLast is passed through to
     * DialogHelper2 unchanged.
     */
    private void setClickableText(HwTextView textView, String linkText, final String url, boolean isLast) {
        DialogHelper2.setClickableSpan(textView, linkText, new ClickSpan(activity) {
            @Override
            public void onClick(View widget) {
                presenter.onAgreementItemClick(widget, url);
            }
        }, isLast);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    /**
     * Set title.
     *
     * @param flag the flag
     */
    public void setTitle(int flag) {
        // Forwards the flag to the activity and does nothing while the fragment is detached.
        LogX.i(TAG, "setTitle", true);
        if (null == activity) {
            return;
        }
        activity.updateTitle(flag);
    }
}
