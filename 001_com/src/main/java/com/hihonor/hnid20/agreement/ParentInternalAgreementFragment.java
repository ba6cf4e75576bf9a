/*
 * Shows a guardian consent screen that is accepted before a child account is registered, hosted by
 * ParentAgreementForAspiegelActvity. onAttach stores the host, and setPresenter must supply the
 * AgreementPresenter before the view is created, or initViews returns without building anything.
 * onCreateView inflates a pad or phone layout, initArguments reads the country, site and child
 * flags, and initViews builds the screen from them. It fills the consent text for the site or
 * layout id, sends agree/next to the child nickname registration page and cancel/back to the host,
 * and records the marketing-consent default in AgreementMemCache.
 */
package com.hihonor.hnid20.agreement;

import android.annotation.SuppressLint;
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
import android.widget.LinearLayout;

import com.hihonor.hnid.R;
import com.hihonor.hnid.cloudsettings.ui.MyChangeAlphaLeftTextView;
import com.hihonor.hnid.cloudsettings.ui.MyChangeAlphaRightTextView;
import com.hihonor.hnid.common.memcache.SiteCountryDataManager;
import com.hihonor.hnid.common.util.DataAnalyseUtil;
import com.hihonor.hnid.common.util.MagicUtil;
import com.hihonor.hnid.common.util.PropertyUtils;
import com.hihonor.hnid.common.util.log.LogX;
import com.hihonor.hnid.europe.AgreementMemCache;
import com.hihonor.hnid.ui.common.ClickSpan;
import com.hihonor.hnid20.common.ParentBaseFragment;
import com.hihonor.uikit.hwbutton.widget.HwButton;
import com.hihonor.uikit.hwtextview.widget.HwTextView;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSFragmentSession;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;

import com.ixdario.fido.asmapi.AgreementPresenter;
import com.ixdario.fido.asmapi.ColumnLayoutUtil;
import com.ixdario.fido.asmapi.DeviceUtils3;
import com.hihonor.secure.android.common.intent.SafeBundle;
import com.ixdario.fido.asmapi.DialogHelper2;

@NBSInstrumented
public class ParentInternalAgreementFragment extends ParentBaseFragment {
    /**
     * Set in onAttach by casting the host activity, so attaching to any other activity type throws
     * ClassCastException; while null, setStepIndex and initViews do nothing and onCreateView
     * returns no view.
     */
    public ParentAgreementForAspiegelActvity parentActivity = null;

    /**
     * Derived from countryIsoCode in initArguments; a value of 1 selects the China text in
     * initLayoutByCountry ahead of any layout id check.
     */
    public int siteId;

    public String countryIsoCode;

    /**
     * Looked up from the country code and site id, so initArguments must run before
     * initLayoutByCountry reads it.
     */
    public String layoutId;

    public String countryName;

    public LinearLayout chinaLayout;

    public LinearLayout centerLayout;

    public LinearLayout aspiegelLayout;

    /**
     * Needed by initViews, applyAdvertState for upgrades, the cancel report and every clickable
     * phrase.
     */
    public AgreementPresenter presenter = null;

    /**
     * Obtained in initArguments; applyAdvertState and initViews write the marketing-consent agreed
     * flag here.
     */
    public AgreementMemCache memCache = null;

    //协议类型 1：安装                2：升级
    public String agreementType = "1";

    /**
     * When true for an install-type agreement, maybeApplyAdvertState skips setting the marketing
     * default.
     */
    public boolean isChildRegister = false;

    /**
     * Same role as isChildRegister, but for upgrade-type agreements.
     */
    public boolean isChildUpdate = false;

    public View rootView = null;

    //是一键注册还是正常注册
    public boolean fromOneKey;

    public HwButton agreeButton;

    public HwButton cancelButton;

    public MyChangeAlphaLeftTextView backButton;

    public MyChangeAlphaRightTextView nextButton;

    public LinearLayout magicNavigationLayout;

    public LinearLayout navigationLayout;

    public HwTextView chinaTip = null;

    public HwTextView centerTip1 = null;

    public HwTextView centerTip2 = null;

    public HwTextView centerTip3 = null;

    public HwTextView aspiegelTip1 = null;

    public HwTextView aspiegelTip2 = null;

    /**
     * Read once from DataAnalyseUtil in initArguments; when true, the country's
     * marketing-agreement position is ignored in initViews.
     */
    public boolean fromOobe;

    public ParentInternalAgreementFragment() {
    }

    //设置当前步骤
    public void setStepIndex(int step) {
        // Before onAttach there is no host whose action bar title could change.
        if (parentActivity == null) {
            return;
        }
        parentActivity.setActionBarTitle(step);
    }

    /**
     * Only the stored country and site change here; layoutId and the displayed text are not
     * rebuilt, and the advert state is applied with false so it runs whatever the child flags are.
     */
    @Override
    public void refreshData(String countryIsoCode, int siteId) {
        LogX.i("ParentInternalAgreementFragment", "inter updateList", true);
        this.countryIsoCode = countryIsoCode;
        this.siteId = siteId;
        LogX.i("ParentInternalAgreementFragment", "inter mIsFromOneKey " + fromOneKey, true);
        applyAdvertState(false);
    }

    @Override
    public void setPresenter(AgreementPresenter agreementPresenter) {
        LogX.i("ParentInternalAgreementFragment", "init", true);
        this.presenter = agreementPresenter;
    }

    /**
     * A true argument makes this a no-op, which is how the child-assistant case keeps its existing
     * consent state.
     */
    public final void applyAdvertState(boolean isChildAction) {
        if (isChildAction) {
            return;
        }
        // Upgrades ("2") prefer the status the presenter already holds and fall back to the
        // country default when it is empty; installs ("1") always use the country default; any
        // other type leaves the state empty.
        String advertState = "";
        if ("2".equals(agreementType)) {
            advertState = presenter.getAgreement10Status();
            if (TextUtils.isEmpty(advertState)) {
                advertState = SiteCountryDataManager.getInstance().getDefaultAdvertState(countryIsoCode);
            }
        } else if ("1".equals(agreementType)) {
            advertState = SiteCountryDataManager.getInstance().getDefaultAdvertState(countryIsoCode);
        }

        // Only "agree" and "ignore" change the cache; any other value, including empty, leaves the
        // current agreed flag as it was.
        if ("agree".equals(advertState)) {
            memCache.setAgreed(true);
        } else if ("ignore".equals(advertState)) {
            memCache.setAgreed(false);
        }
    }

    /**
     * Step 0 is passed so the host shows the first step title.
     */
    public final void initTypeOne(boolean isStart) {
        setStepIndex(0); // 当前为第一步

        maybeApplyAdvertState(isStart);
    }

    /**
     * Example: type "1" with isChildRegister true skips the call, while type "2" with
     * isChildUpdate false applies it; isStart still suppresses it inside applyAdvertState when
     * true.
     */
    public final void maybeApplyAdvertState(boolean isStart) {
        if (agreementType.equals("1") && !isChildRegister ||
                agreementType.equals("2") && !isChildUpdate) {
            applyAdvertState(isStart);
        }
    }

    /**
     * Does the same as initTypeOne; both are kept so install and upgrade paths are chosen
     * separately in initViews.
     */
    public final void initTypeTwo(boolean isStart) {
        setStepIndex(0);
        maybeApplyAdvertState(isStart);
    }

    // 按站点和布局类型初始化协议说明
    public final void initLayoutByCountry() {
        // The China tip is looked up for every branch, but its text is set only in the China and
        // layout id 1/2 branches.
        chinaTip = rootView.findViewById(R.id.hwid_agreement_tip);
        // Branch order matters: site 1 always gets decorateChinaTipNew even when its layout id
        // would match a later check.
        if (siteId == 1) {
            chinaLayout = rootView.findViewById(R.id.hwid_agreement_china_layout);
            chinaLayout.setVisibility(View.VISIBLE);
            chinaTip.setText(R.string.hnid_agreement_china_approve_tip_new);
            decorateChinaTipNew(chinaTip);
        } else if (SiteCountryDataManager.isLayoutID1(layoutId)) {
            chinaLayout = rootView.findViewById(R.id.hwid_agreement_china_layout);
            chinaLayout.setVisibility(View.VISIBLE);
            chinaTip.setText(R.string.hnid_agreement_china_approve_tip_new);
            decorateChinaTip(chinaTip);
        } else if (SiteCountryDataManager.isLayoutID2(layoutId)) {
            chinaLayout = rootView.findViewById(R.id.hwid_agreement_china_layout);
            chinaLayout.setVisibility(View.VISIBLE);
            chinaTip.setText(R.string.hnid_agreement_china_approve_tip_new);
            decorateChinaTip(chinaTip);
        } else if (SiteCountryDataManager.isSevFiveLayoutID(layoutId)) {
            rootView.findViewById(R.id.agreement_authority_layout).setVisibility(View.VISIBLE);
            aspiegelLayout = rootView.findViewById(R.id.hwid_agreement_aspiegel_layout);
            aspiegelLayout.setVisibility(View.VISIBLE);
            aspiegelTip1 = rootView.findViewById(R.id.hwid_agreement_aspiegel_tip_1);
            aspiegelTip2 = rootView.findViewById(R.id.hwid_agreement_aspiegel_tip_2);
            setAspiegelTip1(aspiegelTip1);
            setAspiegelTip2(aspiegelTip2);
        } else if (SiteCountryDataManager.isCenter2LayoutID(layoutId)) {
            centerLayout = rootView.findViewById(R.id.hwid_agreement_center_layout);
            centerLayout.setVisibility(View.VISIBLE);
            centerTip1 = rootView.findViewById(R.id.hwid_agreement_center2_tip_1);
            centerTip2 = rootView.findViewById(R.id.hwid_agreement_center2_tip_2);
            centerTip3 = rootView.findViewById(R.id.hwid_agreement_center2_tip_3);
            setCenterTip1(centerTip1);
            setCenterTip2(centerTip2);
            setCenterTip3(centerTip3);
        } else {
            // An unknown layout id leaves every agreement layout in its inflated visibility and
            // only logs.
            LogX.e("ParentInternalAgreementFragment", "error layoutid = " + layoutId, true);
        }
    }

    @SuppressLint("StringFormatMatches")
    public final void decorateChinaTip(HwTextView tip) {
    }

    public final void decorateChinaTipNew(HwTextView tip) {
    }

    /**
     * The linked phrase is formatted into the sentence first and then looked up in the view's
     * text, so it must appear verbatim in the formatted string; tapping it sends id "16" to the
     * presenter.
     */
    public final void setAspiegelTip1(HwTextView tip) {
        int hyperlinkIndex = R.string.hnid_agreement_aspiegel_content_1;
        int sitePolicyZj = R.string.hnid_europe_agreement_page1_2_here;
        tip.setText(getString(hyperlinkIndex, getString(sitePolicyZj)));
        setClickableTextWithFlag(tip, getString(sitePolicyZj), "16", true);
    }

    /**
     * Same pattern as setAspiegelTip1, with the user agreement phrase mapped to id "0".
     */
    public final void setAspiegelTip2(HwTextView tip) {
        int hyperlinkIndex = R.string.hnid_agreement_aspiegel_content_2;
        int siteUserPolicyZj = R.string.hnid_user_agreement_zj;
        tip.setText(getString(hyperlinkIndex, getString(siteUserPolicyZj)));
        setClickableTextWithFlag(tip, getString(siteUserPolicyZj), "0", true); // 用户协议
    }

    // 初始化center2
    public final void setCenterTip1(HwTextView tip) {
        // The network right and two permission names are formatted into the sentence, then each
        // permission name is bolded on the text already on the view.
        int siteAgreeApprove = R.string.hnid_agreement_center2_approve_content_1;
        int siteHuaweiReqResource = R.string.hnid_agreement_china_approve_right_network;
        int siteResource1 = R.string.hnid_agreement_center2_permission_1;
        int siteResource2 = R.string.hnid_agreement_center2_permission_2;
        String sessionCenterNetwork = getString(siteHuaweiReqResource);
        String sessionCenterPermission1 = getString(siteResource1);
        String sessionCenterPermission2 = getString(siteResource2);
        // Called with an empty segment, so its job here is to put the formatted sentence on the
        // view as a SpannableString for the setBoldText calls below.
        setBoldSegment(tip, getString(
                siteAgreeApprove, sessionCenterNetwork, sessionCenterPermission1, sessionCenterPermission2), "");
        setBoldText(tip, sessionCenterPermission1);
        setBoldText(tip, sessionCenterPermission2);
    }

    /**
     * The parent-consent phrase is clickable with id "7", the same id used by the guardian tip.
     */
    public final void setCenterTip2(HwTextView tip) {
        int siteAgreeApprove = R.string.hnid_agreement_center2_approve_create_child_tip_new;
        int siteRegionName = R.string.CS_hnid_parent_agree;
        String sessionRegionName = getString(siteRegionName);
        tip.setText(getString(siteAgreeApprove, sessionRegionName));
        setClickableTextWithFlag(tip, sessionRegionName, "7", true);
    }

    // 设置监护人授权
    public final void setCenterTip3(HwTextView tip) {
        // Three phrases become links in one sentence: the notice statement ("16"), user agreement
        // ("0") and parent consent ("7"); the first two keep their underline, the last does not.
        String siteNoticeStatementZj = getString(R.string.hnid_notice_stagement_zj);
        int siteAgreeApprove = R.string.hnid_agreement_guardian_content;
        int siteUserPolicyZj = R.string.hnid_user_agreement_zj;
        int siteRegionName = R.string.CS_hnid_parent_agree;
        String sessionUserPolicy = getString(siteUserPolicyZj);
        String sessionRegionName = getString(siteRegionName);
        tip.setText(getString(siteAgreeApprove, sessionUserPolicy, siteNoticeStatementZj,
                sessionRegionName));

        setClickableText(tip, siteNoticeStatementZj, "16");
        setClickableText(tip, sessionUserPolicy, "0"); // 用户协议
        setClickableTextWithFlag(tip, sessionRegionName, "7", true);
    }

    public final void initArguments() {
        // Without a request bundle every field keeps its default, such as agreementType "1" and a
        // null memCache.
        Bundle bundle = parentActivity.getRequestParams().getBundle();
        if (bundle == null) {
            return;
        }
        countryIsoCode = bundle.getString("countryIsoCode");
        countryName = PropertyUtils.getDisplayCountryByCountryISOCode(countryIsoCode);
        // The fragment arguments carry the child register/update and one-key flags; the host's
        // request bundle carries the country code.
        Bundle agreementbBundle = getArguments();
        isChildRegister =
                agreementbBundle.getBoolean("KEY_IS_CHILD_REGISTER");
        isChildUpdate = agreementbBundle.getBoolean("KEY_IS_CHILD_UPDATE");
        siteId = SiteCountryDataManager.getInstance().getSiteIDByCountryISOCode(countryIsoCode);
        fromOneKey = agreementbBundle.getBoolean("KEY_FROM_ONE_KEY");
        memCache = AgreementMemCache.getInstance(parentActivity);
        // The agreement type comes from the cache, not from the arguments, so it reflects whatever
        // mode was stored before this screen opened.
        agreementType = memCache.getAgreementMode();
        fromOobe = DataAnalyseUtil.isFromOOBE();

        layoutId = SiteCountryDataManager.getInstance().getLayoutId(countryIsoCode, siteId);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        parentActivity = (ParentAgreementForAspiegelActvity) activity;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The NBS begin/end calls bracket each exit path so the instrumentation timing closes even
        // on the early null return.
        NBSFragmentSession.fragmentOnCreateViewBegin(getClass().getName(),
                "com.hihonor.hnid20.agreement.ParentInternalAgreementFragment", container);
        if (parentActivity == null) {
            LogX.e("ParentInternalAgreementFragment", "onCreateView mParentActivity == null", true);
            NBSFragmentSession.fragmentOnCreateViewEnd(getClass().getName(),
                    "com.hihonor.hnid20.agreement.ParentInternalAgreementFragment");
            return null;
        }
        int screenWidth = DialogHelper2.getScreenDimension(getActivity(), 1);
        int screenHeight = DialogHelper2.getScreenDimension(getActivity(), 2);
        View view;
        // A pad, or a screen judged large from the two measured dimensions, gets the pad layout;
        // everything else gets the phone layout.
        if (DeviceUtils3.isPad(getActivity()) || DeviceUtils3.isLargeScreen(screenWidth,
            screenHeight)) {
            view = LayoutInflater.from(parentActivity).inflate(
                    R.layout.parent_internal_manage_agreement_pad, container, false);
        } else {
            view = LayoutInflater.from(parentActivity).inflate(R.layout.parent_internal_manage_agreement, container, false);
        }

        // rootView must be set before initArguments and initViews, which look up all their views
        // from it.
        rootView = view;
        initArguments();
        // When the cache is already checked, the flag travels to initTypeOne/initTypeTwo and stops
        // the advert default from being applied.
        boolean isFromChildAssHomeFlag = AgreementMemCache.getInstance(parentActivity)
                .isChecked();
        initViews(isFromChildAssHomeFlag);
        View result = rootView;
        NBSFragmentSession.fragmentOnCreateViewEnd(getClass().getName(),
                "com.hihonor.hnid20.agreement.ParentInternalAgreementFragment");
        return result;
    }

    public final void initViews(boolean isFromChildAssHome) {
        // Without a presenter the inflated layout is returned unbound, with no buttons wired.
        if (this.parentActivity == null || this.presenter == null) {
            return;
        }

        rootView.findViewById(R.id.line1).setVisibility(View.GONE);
        agreeButton = rootView.findViewById(R.id.btn_agree);
        agreeButton.setText(R.string.hnid_string_ok);
        cancelButton = rootView.findViewById(R.id.btn_cancle);
        nextButton = rootView.findViewById(R.id.btn_next);
        backButton = rootView.findViewById(R.id.btn_back);

        // 儿童账号页面
        HwTextView childDescView = rootView.findViewById(R.id.hwid_agreement_child_desc);
        int sitePolicyDesc = R.string.hnid_string_child_agreement_desc;
        // The country name comes from initArguments, so an unset country formats a null name into
        // the description.
        String description = getString(sitePolicyDesc, countryName);
        childDescView.setText(description);

        navigationLayout = rootView.findViewById(R.id.agreement_navigation_layout);
        magicNavigationLayout = rootView.findViewById(R.id.magic10_agreement_navigation_layout);

        LinearLayout bottomLayout = rootView.findViewById(R.id.agreement_bottom_layout);

        ViewTreeObserver viewTreeObserver = rootView.getViewTreeObserver();

        // Runs before the marketing logic below so the consent text exists even when that logic
        // changes the cache.
        initLayoutByCountry();

        // 控制按钮位置 start
        viewTreeObserver.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // The listener removes itself on its first call, so the bottom buttons are
                // arranged into columns once, after the first layout pass.
                rootView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                ColumnLayoutUtil.layoutColumnsDefault(getActivity(), bottomLayout);
            }
        });
        // 控制按钮位置 end

        SiteCountryDataManager siteCountry = SiteCountryDataManager.getInstance();
        // A nonzero position clears the agreed flag, but the advert state applied afterwards can
        // set it again; for example an install with default "agree" ends with agreed true.
        int dataImportantFlag = siteCountry.getMarketingAgrPositionByCountryISOCode(countryIsoCode);
        LogX.i("ParentInternalAgreementFragment", "initLayout mIsFromOneKey " + fromOneKey, true);
        // 一键注册或OOBE时不按国家码设置营销协议
        if (fromOneKey || fromOobe) {
            // Forcing 0 keeps the agreed flag untouched for one-key registration and OOBE.
            dataImportantFlag = 0;
        }

        if (dataImportantFlag != 0) {
            memCache.setAgreed(false);
        }

        if ("1".equals(agreementType)) {
            initTypeOne(isFromChildAssHome);
        } else if ("2".equals(agreementType)) {
            initTypeTwo(isFromChildAssHome);
        }

        // Both button sets get the same listeners, so agree and next, or cancel and back, behave
        // the same whichever navigation layout is shown.
        agreeButton.setOnClickListener(childRegisterListener);
        cancelButton.setOnClickListener(cancelClickListener);
        nextButton.setOnClickListener(childRegisterListener);
        backButton.setOnClickListener(cancelClickListener);

        // During OOBE there is no cancel button, leaving back as the only way to decline.
        if (DataAnalyseUtil.isFromOOBE()) {
            cancelButton.setVisibility(View.GONE);
        }

        // The magic navigation bar is always the visible one here; the plain navigation layout is
        // always hidden.
        magicNavigationLayout.setVisibility(View.VISIBLE);
        navigationLayout.setVisibility(View.GONE);

        DeviceUtils3.setButtonStyle(getActivity(), cancelButton);
        DeviceUtils3.setButtonStyle(getActivity(), agreeButton);
    }

    /*
     *  跳转儿童账号注册页面
     */
    public View.OnClickListener childRegisterListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            NBSActionInstrumentation.onClickEventEnter(v, this);
            Intent intent = new Intent();
            Bundle bundle = null;
            // Without request params the click does nothing beyond the instrumentation calls.
            SafeBundle requestParams = parentActivity.getRequestParams();
            if (requestParams == null) {
                NBSActionInstrumentation.onClickEventExit();
                return;
            }
            bundle = requestParams.getBundle();
            intent.putExtras(bundle);
            // The target is named by class string, and the result returns to the host activity
            // under the host's requestCode.
            intent.setClassName(parentActivity, "com.hihonor.hnid20.accountregister.RegisterChildNicknameActivity");
            bundle.putString("requestTokenType",
                    parentActivity.requestTokenType);
            parentActivity.startActivityForResult(intent, parentActivity.requestCode);
            NBSActionInstrumentation.onClickEventExit();
        }
    };

    /*
     * 取消按钮点击事件
     */
    public View.OnClickListener cancelClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            NBSActionInstrumentation.onClickEventEnter(view, this);
            // Only upgrade agreements report a cancel event; both types then let the host handle
            // the cancellation.
            if ("2".equals(agreementType)) {
                presenter.reportEvent("HNID_CLICK_AGREE_UPDATE_CANCEL",
                        parentActivity.getClass().getSimpleName());
            }
            parentActivity.handleCancelAgreement();
            NBSActionInstrumentation.onClickEventExit();
        }
    };

    /**
     * The span's underline flag is passed as false; tapping forwards the given id to
     * presenter.onAgreementItemClick.
     */
    public final void setClickableText(HwTextView textView, String content, final String id) {
        DialogHelper2.setClickableSpan(textView, content, new ClickSpan(parentActivity) {
            @Override
            public void onClick(View widget) {
                NBSActionInstrumentation.onClickEventEnter(widget, this);
                presenter.onAgreementItemClick(widget, id);
                NBSActionInstrumentation.onClickEventExit();
            }
        }, false);
    }

    /**
     * Same as setClickableText, but the caller decides the underline flag.
     */
    public final void setClickableTextWithFlag(HwTextView textView, String content, final String id,
                                          boolean isIgnoreUnderline) {
        DialogHelper2.setClickableSpan(textView, content, new ClickSpan(parentActivity) {
            @Override
            public void onClick(View widget) {
                NBSActionInstrumentation.onClickEventEnter(widget, this);
                presenter.onAgreementItemClick(widget, id);
                NBSActionInstrumentation.onClickEventExit();
            }
        }, isIgnoreUnderline);
    }

    /**
     * Bolds the first occurrence of segment in totalText; if segment is absent the view just gets
     * the plain text, and any exception is logged with the view left as it was.
     */
    public final void setBoldSegment(HwTextView textView, String totalText, String segment) {
        try {
            SpannableString spanText = new SpannableString(totalText);
            int beginIndex = totalText.indexOf(segment);
            if (beginIndex < 0) {
                // segment is not exist.
                textView.setText(totalText);
                return;
            } else {
                int endIndex = beginIndex + segment.length();
                spanText.setSpan(new BoldSpan(), beginIndex, endIndex,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                textView.setText(spanText);
            }
        } catch (RuntimeException e) {
            LogX.e("ParentInternalAgreementFragment", "setBoldText RuntimeException ", true);
        } catch (Exception e) {
            LogX.e("ParentInternalAgreementFragment", "setBoldText Exception ", true);
        }
    }

    /**
     * Works on the view's current text, and the SpannableString is built from the CharSequence so
     * spans already on it are kept; this lets repeated calls bold several phrases in one sentence,
     * each only at its first occurrence.
     */
    public final void setBoldText(HwTextView textView, String segment) {
        try {
            String totalText = textView.getText().toString();
            SpannableString spanText = new SpannableString(textView.getText());
            int beginIndex = totalText.indexOf(segment);
            if (beginIndex < 0) {
                // segment is not exist.
                textView.setText(totalText);
                return;
            } else {
                int endIndex = beginIndex + segment.length();
                spanText.setSpan(new BoldSpan(), beginIndex, endIndex,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                textView.setText(spanText);
            }
        } catch (RuntimeException e) {
            LogX.e("ParentInternalAgreementFragment", "setBoldTextNew RuntimeException ", true);
        } catch (Exception e) {
            LogX.e("ParentInternalAgreementFragment", "setBoldTextNew Exception ", true);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracingInFragment(getClass().getName());
        super.onCreate(savedInstanceState);
        NBSFragmentSession.fragmentOnCreateEnd(getClass().getName());
    }

    @Override
    public void onPause() {
        NBSFragmentSession.getInstance().fragmentSessionPause(getClass().getName(), this);
        super.onPause();
    }

    @Override
    public void onResume() {
        NBSFragmentSession.fragmentSessionResumeBegin(getClass().getName(),
                "com.hihonor.hnid20.agreement.ParentInternalAgreementFragment");
        super.onResume();
        NBSFragmentSession.fragmentSessionResumeEnd(getClass().getName(),
                "com.hihonor.hnid20.agreement.ParentInternalAgreementFragment");
    }

    @Override
    public void onStart() {
        NBSFragmentSession.getInstance()
                .fragmentSessionStarted(getClass().getName(),
                "com.hihonor.hnid20.agreement.ParentInternalAgreementFragment", this);
        super.onStart();
        NBSFragmentSession.fragmentStartEnd(getClass().getName(),
                "com.hihonor.hnid20.agreement.ParentInternalAgreementFragment");
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        NBSFragmentSession.setUserVisibleHint(isVisibleToUser, getClass().getName());
        super.setUserVisibleHint(isVisibleToUser);
    }

    /**
     * A ClickableSpan used only for its drawing: its click does nothing beyond instrumentation.
     */
    @NBSInstrumented
    public class BoldSpan extends ClickableSpan {
        @Override
        public void onClick(View widget) {
            NBSActionInstrumentation.onClickEventEnter(widget, this);
            NBSActionInstrumentation.onClickEventExit();
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            super.updateDrawState(ds);
            // Newer Magic versions get a medium typeface at normal weight; older ones get the
            // regular typeface rendered bold.
            Typeface bold = MagicUtil.isAboveMagic50() ? Typeface.create("HwChinese-medium", Typeface.NORMAL)
                    : Typeface.create("HwChinese-regular", Typeface.BOLD);
            // The primary text color and the removed underline stop the span from looking like a
            // link.
            ds.setColor(parentActivity.getResources().getColor(R.color.magic_color_text_primary));
            ds.setTypeface(bold);
            ds.setUnderlineText(false);
        }
    }
}
