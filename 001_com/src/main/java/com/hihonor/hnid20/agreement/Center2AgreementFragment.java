/*
 * Builds and drives an agreement-consent screen as a fragment hosted by
 * AgreementForAspiegelActvity, whose reference is captured in onAttach and used throughout the
 * handlers. onCreateView inflates a pad or phone layout, then initData reads the arguments and the
 * shared AgreementMemCache. initViews binds the views, picks the register ("1") or update ("2")
 * path from the cached agreement mode, fills three tip texts with bold and clickable spans, and
 * builds the country header. Button and span clicks go to the activity or to the
 * AgreementPresenter given through setListener, which must be set before the view is created. Once
 * its listener is installed, the advert check box state is mirrored into the memory cache.
 */
package com.hihonor.hnid20.agreement;

import android.app.Activity;
import com.ixdario.fido.asmapi.ColumnLayoutUtil;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixdario.fido.asmapi.ActivityInfoUtil;
import com.ixdario.fido.asmapi.DialogHelper2;
import com.ixdario.fido.asmapi.AgreementPresenter;
import com.ixdario.fido.asmapi.DeviceUtils3;
import com.hihonor.cloudservice.hutils.RegionUtils;
import com.hihonor.hnid.R;
import com.hihonor.hnid.cloudsettings.ui.MyChangeAlphaLeftTextView;
import com.hihonor.hnid.cloudsettings.ui.MyChangeAlphaRightTextView;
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
import com.hihonor.uikit.hwprogressbar.widget.HwProgressBar;
import com.hihonor.uikit.hwtextview.widget.HwTextView;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSFragmentSession;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.IllegalFormatConversionException;

@NBSInstrumented
public class Center2AgreementFragment extends BaseFragment {

    /**
     * Layout id looked up from the country code and site id in initData; the agree handler checks
     * it on the update type to choose between starting the next agreement activity and letting the
     * presenter proceed.
     */
    public String layoutId;
    public HwProgressBar loadingBar;
    public HwTextView countryNameView;
    public HwImageView securityLogo;
    public HwImageView arrowIcon;
    public HwButton agreeButton;
    public HwImageView titlePic;
    public HwTextView titleView;
    public HwTextView subtitleView;
    public HwButton cancelButton;
    public MyChangeAlphaRightTextView nextButton;
    public MyChangeAlphaLeftTextView backButton;

    public String countryName;

    public String countryCode;

    public int siteId;

    public LinearLayout advertLayout;

    public LinearLayout navigationLayout;

    public LinearLayout magicNavigationLayout;

    public HwCheckBox adCheckBox;

    public LinearLayout headLayout;

    /**
     * Set in onAttach by casting the hosting activity, so the host must be an
     * AgreementForAspiegelActvity; any other host makes the cast throw ClassCastException.
     */
    public AgreementForAspiegelActvity parentActivity = null;

    /**
     * Supplied through setListener; initViews returns early while it is null, so it must be set
     * before onCreateView runs.
     */
    public AgreementPresenter presenter = null;

    /**
     * Shared cache obtained in initData; it supplies the agreement mode copied into agreementType
     * and holds the advert agreed flag that the check box mirrors.
     */
    public AgreementMemCache memCache = null;

    /**
     * Read from the arguments; for type "1" it decides whether the header shows the arrow and the
     * country-choice wording.
     */
    public boolean canChangeCountry = false;

    /**
     * Agreement mode, replaced in initData by the cache value. "1" takes the register path, "2"
     * the update path; any other value sets up neither and only reaches the agree handler's last
     * branch.
     */
    public String agreementType = "1";

    public boolean isChildRegister = false;

    /**
     * Taken from the activity in initData; selects the child-check header wording in initHeadView.
     */
    public boolean isChildCheck = false;

    public boolean isChildUpdate = false;

    public View layoutView = null;

    public HwTextView tipView1 = null;

    public HwTextView tipView2 = null;

    public HwTextView tipView3 = null;

    /**
     * Refreshed from DataAnalyseUtil in initData, initAdvertLayout and onLoadError. When true the
     * activity title is not updated and the marketing position is treated as 0, so the advert
     * option is shown.
     */
    public boolean isFromOobe = false;

    /**
     * Header tap opens the agreement page through the presenter; installed only for type "1" when
     * the country can change and the ROM is not a China ROM.
     */
    public View.OnClickListener headClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            NBSActionInstrumentation.onClickEventEnter(v);
            if (Center2AgreementFragment.this.parentActivity == null) {
                NBSActionInstrumentation.onClickEventExit();
                return;
            }
            Center2AgreementFragment.this.presenter.openAgreementPage();
            NBSActionInstrumentation.onClickEventExit();
        }
    };

    /**
     * Shared by the agree and next buttons. Type "1" hands the advert choice, site id, country
     * name and child flag to the activity. Type "2" starts the next agreement activity unless
     * isLayoutID4 matches the layout id; in that case, as for any other type, the presenter
     * proceeds with the advert choice and an update-agree event is reported with the activity's
     * class name.
     */
    public View.OnClickListener agreeClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            NBSActionInstrumentation.onClickEventEnter(v);
            if ("1".equals(Center2AgreementFragment.this.agreementType)) {
                Center2AgreementFragment.this.parentActivity.onAgreeClicked(Center2AgreementFragment.this.adCheckBox.isChecked(), Center2AgreementFragment.this.siteId, Center2AgreementFragment.this.countryName, Center2AgreementFragment.this.isChildRegister);
            } else if ("2".equals(Center2AgreementFragment.this.agreementType)) {
                // The instance is fetched but not kept; the layout check that follows is a static
                // call.
                SiteCountryDataManager.getInstance();
                if (!SiteCountryDataManager.isLayoutID4(Center2AgreementFragment.this.layoutId)) {
                    Center2AgreementFragment.this.parentActivity.startNextAgreementActivity(Center2AgreementFragment.this.adCheckBox.isChecked());
                } else {
                    Center2AgreementFragment.this.presenter.proceedNext(Center2AgreementFragment.this.adCheckBox.isChecked());
                    Center2AgreementFragment.this.presenter.reportEvent("HNID_CLICK_AGREE_UPDATE_AGREE", Center2AgreementFragment.this.parentActivity.getClass().getSimpleName());
                }
            } else {
                Center2AgreementFragment.this.presenter.proceedNext(Center2AgreementFragment.this.adCheckBox.isChecked());
                Center2AgreementFragment.this.presenter.reportEvent("HNID_CLICK_AGREE_UPDATE_AGREE", Center2AgreementFragment.this.parentActivity.getClass().getSimpleName());
            }
            NBSActionInstrumentation.onClickEventExit();
        }
    };

    /**
     * Shared by the cancel and back buttons. Only the update type reports a cancel event; every
     * type then tells the activity to cancel.
     */
    public View.OnClickListener cancelClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            NBSActionInstrumentation.onClickEventEnter(v);
            if ("2".equals(Center2AgreementFragment.this.agreementType)) {
                Center2AgreementFragment.this.presenter.reportEvent("HNID_CLICK_AGREE_UPDATE_CANCEL", Center2AgreementFragment.this.parentActivity.getClass().getSimpleName());
            }
            Center2AgreementFragment.this.parentActivity.onCancelAgreement();
            NBSActionInstrumentation.onClickEventExit();
        }
    };

    /**
     * Keeps the cache's agreed flag equal to the check box, so a later refreshAgreementState with
     * a cached state restores what the user last chose.
     */
    public CompoundButton.OnCheckedChangeListener checkChangeListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            Center2AgreementFragment.this.memCache.setAgreed(isChecked);
        }
    };

    /**
     * Reports only clicks that leave the box checked; unchecking is not reported. With no activity
     * or check box nothing is reported, and the instrumentation exit call runs on both paths.
     */
    public View.OnClickListener checkClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            NBSActionInstrumentation.onClickEventEnter(v);
            if (Center2AgreementFragment.this.parentActivity != null && Center2AgreementFragment.this.adCheckBox != null) {
                if (Center2AgreementFragment.this.adCheckBox.isChecked()) {
                    Center2AgreementFragment.this.parentActivity.reportCheckboxClick();
                }
                NBSActionInstrumentation.onClickEventExit();
                return;
            }
            NBSActionInstrumentation.onClickEventExit();
        }
    };

    /**
     * Fills the third tip with the approval text, formatting the user-agreement name and the
     * notice name into it, then makes each name a link with its agreement id: "16" for the notice,
     * "0" for the user agreement. A child register or update uses the child string, which also
     * carries the parent-consent text and gets a bold link with id "7".
     */
    public final void setAgreementText(HwTextView hwTextView) {
        String noticeText = getString(R.string.hnid_notice_stagement_zj);
        // On the brand check the name is the ID name joined to the user-agreement string from the
        // app resources; otherwise ActivityInfoUtil supplies it.
        String userAgreementText = BaseUtil.isHonorBrand() ? this.parentActivity.getApplicationContext().getResources().getString(R.string.hnid_honor_id_name) + this.parentActivity.getApplicationContext().getResources().getString(R.string.hnid_russia_user_agreement) : ActivityInfoUtil.getUserAgreementText(this.parentActivity.getApplicationContext());
        String approveText = !this.isChildRegister && !this.isChildUpdate ? getString(R.string.hnid_agreement_center2_approve_content_2, userAgreementText, noticeText) : getString(R.string.hnid_agreement_center2_approve_content_2_child, userAgreementText, noticeText, getString(R.string.CS_hnid_parent_agree));
        hwTextView.setText(approveText);
        setClickSpan(hwTextView, noticeText, "16");
        setClickSpan(hwTextView, userAgreementText, "0");
        if (this.isChildRegister || this.isChildUpdate) {
            setClickSpanWithFlag(hwTextView, getString(R.string.CS_hnid_parent_agree), "7", true);
        }
    }

    /**
     * Runs only for a non-child register or a non-child update; in child flows the advert layout
     * keeps whatever visibility the caller gave it. It looks up the country's marketing position,
     * forces it to 0 during OOBE, wires both check box listeners and then sets the box state.
     * Because the change listener is installed before refreshAgreementState, any change setChecked
     * makes there is also written to the cache.
     */
    public final void initAdvertLayout(boolean isCacheChecked) {
        if ((this.agreementType.equals("1") && !this.isChildRegister) || (this.agreementType.equals("2") && !this.isChildUpdate)) {
            int marketingAgrPositionByCountryISOCode = SiteCountryDataManager.getInstance().getMarketingAgrPositionByCountryISOCode(this.countryCode);
            boolean isFromOOBE = DataAnalyseUtil.isFromOOBE();
            this.isFromOobe = isFromOOBE;
            if (isFromOOBE) {
                marketingAgrPositionByCountryISOCode = 0;
            }
            LogX.i("Center2AgreementFragment", "isFromOobe is " + this.isFromOobe, true);
            // The advert option shows only when the marketing position
            // is 0.
            this.advertLayout.setVisibility(marketingAgrPositionByCountryISOCode != 0 ? View.GONE : View.VISIBLE);
            this.adCheckBox.setOnCheckedChangeListener(this.checkChangeListener);
            this.adCheckBox.setOnClickListener(this.checkClickListener);
            refreshAgreementState(isCacheChecked);
        }
    }

    /**
     * Sets text on the view with the first occurrence of boldText styled by BoldClickableSpan;
     * when boldText is absent the plain text is set. Example: text "Allow network access" and
     * boldText "network" give start 6 and a span over 6..13. Flag 33 is
     * Spanned.SPAN_EXCLUSIVE_EXCLUSIVE. Any exception is logged and the view keeps its previous
     * text.
     */
    public final void setBoldText(HwTextView hwTextView, String text, String boldText) {
        try {
            SpannableString spannableString = new SpannableString(text);
            int start = text.indexOf(boldText);
            if (start < 0) {
                hwTextView.setText(text);
                return;
            }
            spannableString.setSpan(new BoldClickableSpan(), start, boldText.length() + start, 33);
            hwTextView.setText(spannableString);
        } catch (RuntimeException unused) {
            LogX.e("Center2AgreementFragment", "setBoldText RuntimeException ", true);
        } catch (Exception unused2) {
            LogX.e("Center2AgreementFragment", "setBoldText Exception ", true);
        }
    }

    /**
     * Adds one more bold span to the view's current text. Building the SpannableString from the
     * CharSequence keeps spans added earlier, which setPermissionText relies on. When boldText is
     * not found the view is reset to the plain String, and spans set before are lost.
     */
    public final void setBoldTextNew(HwTextView hwTextView, String boldText) {
        try {
            String text = hwTextView.getText().toString();
            SpannableString spannableString = new SpannableString(hwTextView.getText());
            int start = text.indexOf(boldText);
            if (start < 0) {
                hwTextView.setText(text);
                return;
            }
            spannableString.setSpan(new BoldClickableSpan(), start, boldText.length() + start, 33);
            hwTextView.setText(spannableString);
        } catch (RuntimeException unused) {
            LogX.e("Center2AgreementFragment", "setBoldTextNew RuntimeException ", true);
        } catch (Exception unused2) {
            LogX.e("Center2AgreementFragment", "setBoldTextNew Exception ", true);
        }
    }

    /**
     * Makes linkText clickable through DialogHelper2 without bold; a tap forwards the view and
     * agreement id to the presenter. It is setClickSpanWithFlag with bold fixed to false.
     */
    public final void setClickSpan(HwTextView hwTextView, String linkText, String agreementId) {
        DialogHelper2.setClickableSpan(hwTextView, linkText, new ClickSpan(this.parentActivity) {
            @Override
            public void onClick(View view) {
                NBSActionInstrumentation.onClickEventEnter(view);
                Center2AgreementFragment.this.presenter.onAgreementItemClick(view, agreementId);
                NBSActionInstrumentation.onClickEventExit();
            }
        }, false);
    }

    public final void setClickSpanWithFlag(HwTextView hwTextView, String linkText, String agreementId, boolean bold) {
        DialogHelper2.setClickableSpan(hwTextView, linkText, new ClickSpan(this.parentActivity) {
            @Override
            public void onClick(View view) {
                NBSActionInstrumentation.onClickEventEnter(view);
                Center2AgreementFragment.this.presenter.onAgreementItemClick(view, agreementId);
                NBSActionInstrumentation.onClickEventExit();
            }
        }, bold);
    }

    /**
     * Asks the activity to update its title unless the flow is in OOBE; both init paths call it
     * with 0. Nothing happens when no activity is attached.
     */
    public void notifyActivityStatus(int stringId) {
        AgreementForAspiegelActvity agreementForAspiegelActvity = this.parentActivity;
        if (agreementForAspiegelActvity == null) {
            return;
        }
        if (!this.isFromOobe) {
            agreementForAspiegelActvity.updateTitle(stringId);
        }
    }

    /**
     * Stores the presenter that initViews, the click handlers and refreshAgreementState depend on.
     */
    @Override
    public void setListener(AgreementPresenter agreementPresenter) {
        LogX.i("Center2AgreementFragment", "init", true);
        this.presenter = agreementPresenter;
    }

    /**
     * Shows the country name and hides the spinner. Both views are bound only by initHeadView on
     * the type "1" path, so in other cases nothing changes.
     */
    @Override
    public void onLoadStart() {
        HwTextView hwTextView = this.countryNameView;
        if (hwTextView != null && this.loadingBar != null) {
            hwTextView.setVisibility(View.VISIBLE);
            this.loadingBar.setVisibility(View.GONE);
        }
    }

    /**
     * Takes the country and site from the failed load and recomputes advert visibility as
     * initAdvertLayout does, but only for a non-child register. It then rebuilds the header and
     * resets the box from the country default, falling back to the cache. Example: a country whose
     * marketing position is 2 hides the advert layout, unless OOBE forces the position to 0.
     */
    @Override
    public void onLoadError(String countryCode, int siteId) {
        LogX.i("Center2AgreementFragment", "inter updateList", true);
        this.countryCode = countryCode;
        this.siteId = siteId;
        int marketingAgrPositionByCountryISOCode = SiteCountryDataManager.getInstance().getMarketingAgrPositionByCountryISOCode(this.countryCode);
        boolean isFromOOBE = DataAnalyseUtil.isFromOOBE();
        this.isFromOobe = isFromOOBE;
        if (isFromOOBE) {
            marketingAgrPositionByCountryISOCode = 0;
        }
        LogX.i("Center2AgreementFragment", "isFromOobe is " + this.isFromOobe, true);
        if (!this.isChildRegister && "1".equals(this.agreementType)) {
            LinearLayout linearLayout = this.advertLayout;
            if (linearLayout != null) {
                linearLayout.setVisibility(marketingAgrPositionByCountryISOCode != 0 ? View.GONE : View.VISIBLE);
            }
        }
        initHeadView(this.layoutView);
        if (this.layoutView != null) {
            refreshAgreementState(false);
        } else {
            LogX.e("Center2AgreementFragment", "layout is null, pass status check", true);
        }
    }

    @Override
    public boolean needsAgreementCheck() {
        return false;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.parentActivity = (AgreementForAspiegelActvity) activity;
    }

    /**
     * Returns null when no activity is attached. Pads and large screens get the pad layout.
     * initData must run before initViews, because initViews reads the mode, child flags and
     * country that initData loads. The cache's checked flag decides whether the box is restored
     * from the cache or from defaults.
     */
    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        NBSFragmentSession.fragmentOnCreateViewBegin(this, viewGroup);
        LogX.i("Center2AgreementFragment", "Enter onCreateView.", true);
        if (this.parentActivity == null) {
            LogX.e("Center2AgreementFragment", "onCreateView mParentActivity == null", true);
            NBSFragmentSession.fragmentOnCreateViewEnd(this);
            return null;
        }
        int screenWidth = DialogHelper2.getScreenDimension(getActivity(), 1);
        int screenHeight = DialogHelper2.getScreenDimension(getActivity(), 2);
        if (DeviceUtils3.isPad(getActivity()) || DeviceUtils3.isLargeScreen(screenWidth, screenHeight)) {
            this.layoutView = LayoutInflater.from(this.parentActivity).inflate(R.layout.hnid_layout_center2_manage_agreement_pad, viewGroup, false);
        } else {
            this.layoutView = LayoutInflater.from(this.parentActivity).inflate(R.layout.hnid_layout_center2_manage_agreement, viewGroup, false);
        }
        initData();
        initViews(AgreementMemCache.getInstance(this.parentActivity).isChecked());
        View view = this.layoutView;
        NBSFragmentSession.fragmentOnCreateViewEnd(this);
        return view;
    }

    @Override
    public void onResume() {
        NBSFragmentSession.fragmentResumeBegin(this);
        super.onResume();
        NBSFragmentSession.fragmentResumeEnd(this);
    }

    @Override
    public void onStart() {
        NBSFragmentSession.fragmentStartBegin(this);
        super.onStart();
        NBSFragmentSession.fragmentStartEnd(this);
    }

    /**
     * With isCacheChecked false, type "2" prefers the presenter's status and uses the country
     * default when that is empty, and type "1" uses the country default. "agree" checks the box
     * and "ignore" clears it, and both write the cache. Any other value, or isCacheChecked true,
     * restores the cached state. Example: type "2", empty presenter status, default "agree" gives
     * a checked box and cache true.
     */
    public final void refreshAgreementState(boolean isCacheChecked) {
        String advertState = "";
        if (!isCacheChecked) {
            if ("2".equals(this.agreementType)) {
                advertState = this.presenter.getAgreement10Status();
                if (TextUtils.isEmpty(advertState)) {
                    advertState = SiteCountryDataManager.getInstance().getDefaultAdvertState(this.countryCode);
                }
            } else if ("1".equals(this.agreementType)) {
                advertState = SiteCountryDataManager.getInstance().getDefaultAdvertState(this.countryCode);
            }
            if ("agree".equals(advertState)) {
                this.adCheckBox.setChecked(true);
                this.memCache.setAgreed(true);
                return;
            } else if ("ignore".equals(advertState)) {
                this.adCheckBox.setChecked(false);
                this.memCache.setAgreed(false);
                return;
            }
        }
        this.adCheckBox.setChecked(this.memCache.isAgreedState());
    }

    /**
     * Register path: resets the title and hides the advert layout for a child register, since
     * initAdvertLayout skips child registers and would not set it.
     */
    public final void initRegisterView(boolean isCacheChecked) {
        notifyActivityStatus(0);
        if (this.isChildRegister) {
            this.advertLayout.setVisibility(View.GONE);
        }
        initAdvertLayout(isCacheChecked);
    }

    /**
     * Update path: resets the title, lets initAdvertLayout set the advert layout for a non-child
     * update, then applies the hiding below.
     */
    public final void initUpdateView(boolean isCacheChecked) {
        notifyActivityStatus(0);
        initAdvertLayout(isCacheChecked);
        // Also hidden when the presenter asks. This runs after initAdvertLayout, so a non-child
        // update does not show it again.
        if (this.isChildUpdate || !this.presenter.hasNewAgreement10()) {
            this.advertLayout.setVisibility(View.GONE);
        }
    }

    /**
     * For a non-child register, asks the activity to retry the agreement load while the site
     * utility reports the IP country is still needed. It runs only at the end of a full header
     * build.
     */
    public final void checkIpCountry() {
        if (!this.isChildRegister && SiteCountryUtils.getInstance(ApplicationContext.getInstance().getContext()).isNeedGetIpCountry()) {
            this.parentActivity.onAgreementRetry();
        }
    }

    /**
     * Needs the arguments bundle. Missing booleans and ints read as false and 0, and a missing
     * country code reads as null. The layout id is looked up after countryCode and siteId because
     * it is keyed by both.
     */
    public final void initData() {
        LogX.i("Center2AgreementFragment", "init data of view", true);
        this.canChangeCountry = getArguments().getBoolean("KEY_CAN_CHANGE_COUNTRY");
        this.countryCode = getArguments().getString("KEY_COUNTRY_CODE");
        this.isChildRegister = getArguments().getBoolean("KEY_IS_CHILD_REGISTER");
        this.isChildUpdate = getArguments().getBoolean("KEY_IS_CHILD_UPDATE");
        this.siteId = getArguments().getInt("KEY_SITE_ID");
        AgreementMemCache agreementMemCache = AgreementMemCache.getInstance(this.parentActivity);
        this.memCache = agreementMemCache;
        this.agreementType = agreementMemCache.getAgreementMode();
        this.isChildCheck = this.parentActivity.isChildMoveAgreement();
        this.layoutId = SiteCountryDataManager.getInstance().getLayoutId(this.countryCode, this.siteId);
        this.isFromOobe = DataAnalyseUtil.isFromOOBE();
    }

    /**
     * Builds the country header. The display name becomes a "please choose" prompt when no country
     * was chosen, the flow is not a child register and the country may change. It returns early
     * for an empty code, for type "2", and on a TW ROM with a SIM card unless it is a child
     * register with a code other than "tw". Type "1" shows the name, arrow and wording; other
     * types hide the country row and show a detail line.
     */
    public final void initHeadView(View view) {
        if (view == null) {
            LogX.e("Center2AgreementFragment", "layout is null", true);
            return;
        }
        this.countryName = PropertyUtils.getDisplayCountryByCountryISOCode(this.countryCode);
        if (!SiteCountryUtils.getInstance(ApplicationContext.getInstance().getContext()).getChoosedCountry() && !this.isChildRegister && this.canChangeCountry) {
            this.countryName = ApplicationContext.getInstance().getContext().getResources().getString(R.string.hnid_choose_please);
        }
        if (this.countryCode.isEmpty()) {
            LogX.e("Center2AgreementFragment", "mCountryCode is empty", true);
            return;
        }
        this.headLayout = (LinearLayout) view.findViewById(R.id.agreement_head);
        this.loadingBar = (HwProgressBar) view.findViewById(R.id.country_name_loading);
        // The update type hides the whole header and so never reaches checkIpCountry.
        if (this.agreementType.equals("2")) {
            this.headLayout.setVisibility(View.GONE);
            return;
        }
        if (PropertyUtils.isTwRomAndSimcard() && !this.isChildRegister) {
            this.headLayout.setVisibility(View.GONE);
            return;
        }
        if (PropertyUtils.isTwRomAndSimcard() && this.isChildRegister && "tw".equalsIgnoreCase(this.countryCode)) {
            this.headLayout.setVisibility(View.GONE);
            return;
        }
        LinearLayout countryLayout = (LinearLayout) view.findViewById(R.id.country_ll);
        HwTextView hwTextView = (HwTextView) view.findViewById(R.id.country_name);
        this.countryNameView = hwTextView;
        hwTextView.setText(this.countryName);
        HwTextView countryContentView = (HwTextView) view.findViewById(R.id.country_content);
        countryContentView.setVisibility(View.GONE);
        TextView countrySetView = (HwTextView) view.findViewById(R.id.country_set);
        countrySetView.setText(R.string.hnid_agreement_china_choose_country_tip);
        if ("1".equals(this.agreementType)) {
            this.countryNameView.setVisibility(View.VISIBLE);
            if (this.canChangeCountry) {
                view.findViewById(R.id.arrow).setVisibility(View.VISIBLE);
                if (RegionUtils.isChinaROM()) {
                    this.headLayout.setClickable(false);
                    // arrowIcon is bound in initViews, so this branch relies on initViews having
                    // run before the header is built.
                    this.arrowIcon.setVisibility(View.GONE);
                } else {
                    this.headLayout.setClickable(true);
                    this.headLayout.setOnClickListener(this.headClickListener);
                    this.arrowIcon.setVisibility(View.VISIBLE);
                }
                this.headLayout.setBackgroundResource(R.drawable.cs_item_click_selector);
            } else {
                countrySetView.setText(R.string.CS_agreement_country_set_302);
                this.headLayout.setBackgroundColor(getResources().getColor(R.color.CS_background));
            }
            if (this.isChildCheck) {
                countryContentView.setText(getString(R.string.hnid_agreement_header_child_check_content, this.countryName));
            } else if (this.isChildRegister) {
                countryContentView.setText(getString(R.string.hnid_agreement_header_child_content_zj, this.countryName));
            } else {
                // Falls back to the unformatted string when formatting the country name into it
                // throws IllegalFormatConversionException.
                try {
                    countryContentView.setText(getString(R.string.hnid_agreement_header_content2_zj, this.countryName));
                } catch (IllegalFormatConversionException unused) {
                    countryContentView.setText(getString(R.string.hnid_agreement_header_content2_zj));
                }
            }
            countryLayout.setVisibility(View.VISIBLE);
        } else {
            countryLayout.setVisibility(View.GONE);
            this.headLayout.setBackgroundColor(getResources().getColor(R.color.CS_background));
            // 5 dp converted to pixels, used as top and bottom padding of the detail line.
            int padding = BaseUtil.dip2px(this.parentActivity, 5.0f);
            countryContentView.setPadding(0, padding, 0, padding);
            countryContentView.setTextColor(getResources().getColor(R.color.cloudsetting_black_100_percent));
            countryContentView.setTextSize(15.0f);
            countryContentView.setText(getString(R.string.hnid_agreement_country_detail_zj, this.countryName));
        }
        checkIpCountry();
    }

    /**
     * Binds the views and needs both activity and presenter. The type-specific init sets advert
     * visibility before the tips are filled and the header is built. Both button pairs share the
     * agree and cancel listeners, so the next and back controls in the visible navigation bar act
     * like agree and cancel. In OOBE the cancel button is hidden.
     */
    public final void initViews(boolean isCacheChecked) {
        LogX.i("Center2AgreementFragment", "init layout", true);
        if (this.parentActivity == null || this.presenter == null) {
            LogX.e("Center2AgreementFragment", "activity or presenter is null", true);
            return;
        }
        this.layoutView.findViewById(R.id.line1).setVisibility(View.GONE);
        this.titlePic = (HwImageView) this.layoutView.findViewById(R.id.agreement_tittle_pic);
        this.titleView = (HwTextView) this.layoutView.findViewById(R.id.agreement_tittle);
        this.subtitleView = (HwTextView) this.layoutView.findViewById(R.id.agreement_tittle_sub);
        this.titlePic.setImageResource(R.drawable.hnid_ic_honorid_security_logo);
        this.titleView.setText(getString(R.string.hnid_honor_id_name));
        this.subtitleView.setText("");
        this.agreeButton = (HwButton) this.layoutView.findViewById(R.id.btn_agree);
        this.cancelButton = (HwButton) this.layoutView.findViewById(R.id.btn_cancle);
        this.nextButton = (MyChangeAlphaRightTextView) this.layoutView.findViewById(R.id.btn_next);
        this.backButton = (MyChangeAlphaLeftTextView) this.layoutView.findViewById(R.id.btn_back);
        this.advertLayout = (LinearLayout) this.layoutView.findViewById(R.id.agreement_advert_layout);
        this.navigationLayout = (LinearLayout) this.layoutView.findViewById(R.id.agreement_navigation_layout);
        this.magicNavigationLayout = (LinearLayout) this.layoutView.findViewById(R.id.magic10_agreement_navigation_layout);
        this.adCheckBox = (HwCheckBox) this.layoutView.findViewById(R.id.agreement_center2_adver_content);
        this.securityLogo = (HwImageView) this.layoutView.findViewById(R.id.hwid_ic_security);
        this.arrowIcon = (HwImageView) this.layoutView.findViewById(R.id.arrow);
        LinearLayout bottomLayout = (LinearLayout) this.layoutView.findViewById(R.id.agreement_bottom_layout);
        // Adjusts the bottom layout once, after the first layout pass
        this.layoutView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                LogX.i("Center2AgreementFragment", "global layout listener implement", true);
                Center2AgreementFragment.this.layoutView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                ColumnLayoutUtil.layoutColumnsDefault(Center2AgreementFragment.this.getActivity(), bottomLayout);
            }
        });
        // When MagicUtil.isMagic is false the check box text color is set explicitly.
        if (!MagicUtil.isMagic()) {
            this.adCheckBox.setTextColor(getResources().getColor(R.color.CS_black));
        }
        this.tipView1 = (HwTextView) this.layoutView.findViewById(R.id.hwid_agreement_center2_tip_1);
        this.tipView2 = (HwTextView) this.layoutView.findViewById(R.id.hwid_agreement_center2_tip_2);
        this.tipView3 = (HwTextView) this.layoutView.findViewById(R.id.hwid_agreement_center2_tip_3);
        if ("1".equals(this.agreementType)) {
            LogX.i("Center2AgreementFragment", "register enter", true);
            initRegisterView(isCacheChecked);
        } else if ("2".equals(this.agreementType)) {
            LogX.i("Center2AgreementFragment", "update agreement enter", true);
            initUpdateView(isCacheChecked);
        }
        setPermissionText(this.tipView1);
        setChildTip(this.tipView2);
        setAgreementText(this.tipView3);
        initHeadView(this.layoutView);
        this.agreeButton.setOnClickListener(this.agreeClickListener);
        this.cancelButton.setOnClickListener(this.cancelClickListener);
        this.nextButton.setOnClickListener(this.agreeClickListener);
        this.backButton.setOnClickListener(this.cancelClickListener);
        // OOBE is checked again here rather than through isFromOobe, so the cancel button follows
        // the current DataAnalyseUtil state.
        if (DataAnalyseUtil.isFromOOBE()) {
            this.cancelButton.setVisibility(View.GONE);
        }
        this.magicNavigationLayout.setVisibility(View.VISIBLE);
        this.navigationLayout.setVisibility(View.GONE);
        DeviceUtils3.setButtonStyle(getActivity(), this.cancelButton);
        DeviceUtils3.setButtonStyle(getActivity(), this.agreeButton);
    }

    /**
     * Hidden unless this is a child register or update; otherwise shows the child tip with a bold
     * link, agreement id "7", on the parent-consent text, matching setAgreementText.
     */
    public final void setChildTip(HwTextView hwTextView) {
        if (!this.isChildRegister && !this.isChildUpdate) {
            hwTextView.setVisibility(View.GONE);
            return;
        }
        hwTextView.setText(getString(R.string.hnid_agreement_center2_approve_create_child_tip_new_zj, getString(R.string.CS_hnid_parent_agree)));
        setClickSpanWithFlag(hwTextView, getString(R.string.CS_hnid_parent_agree), "7", true);
    }

    /**
     * Formats the permission text with the network right and two permission names, choosing the
     * string by the brand check, then bolds each name in turn. The first call sets the text; the
     * two setBoldTextNew calls add spans on top of it, so this order must be kept.
     */
    public final void setPermissionText(HwTextView hwTextView) {
        setBoldText(hwTextView, getString(BaseUtil.isHonorBrand() ? R.string.hnid_agreement_center2_approve_content_1_zj : R.string.hnid_agreement_center2_approve_content_1, getString(R.string.hnid_agreement_china_approve_right_network), getString(R.string.hnid_agreement_center2_permission_1), getString(R.string.hnid_agreement_center2_permission_2)), getString(R.string.hnid_agreement_china_approve_right_network));
        setBoldTextNew(hwTextView, getString(R.string.hnid_agreement_center2_permission_1));
        setBoldTextNew(hwTextView, getString(R.string.hnid_agreement_center2_permission_2));
    }

    /**
     * Span used only for styling: it draws its text in black without underline, in the medium
     * typeface when isAboveMagic50 holds and otherwise in regular bold, and its click does nothing
     * beyond the instrumentation calls.
     */
    @NBSInstrumented
    public class BoldClickableSpan extends ClickableSpan {
        @Override
        public void updateDrawState(TextPaint textPaint) {
            super.updateDrawState(textPaint);
            Typeface typeface = MagicUtil.isAboveMagic50() ? Typeface.create("HwChinese-medium", 0) : Typeface.create("HwChinese-regular", 1);
            // The color is read through parentActivity, so drawing needs the fragment to be
            // attached.
            textPaint.setColor(Center2AgreementFragment.this.parentActivity.getResources().getColor(R.color.CS_black_100_percent));
            textPaint.setTypeface(typeface);
            textPaint.setUnderlineText(false);
        }

        public BoldClickableSpan() {
        }

        @Override
        public void onClick(View view) {
            NBSActionInstrumentation.onClickEventEnter(view);
            NBSActionInstrumentation.onClickEventExit();
        }
    }
}
