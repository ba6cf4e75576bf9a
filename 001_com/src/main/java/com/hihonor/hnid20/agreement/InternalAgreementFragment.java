/*
 * Builds and runs the agreement screen inside the parent agreement activity. On view creation it
 * reads its arguments and the shared AgreementMemCache, inflates a pad or phone layout, and sets
 * up three areas: the marketing-consent checkbox row, the country header, and the approval tip
 * text with its clickable links. The agreement mode read from the cache ("1", "2" or anything
 * else) decides which advert setup runs, how the header is drawn, and whether a tap on agree goes
 * to the parent activity or to the AgreementPresenter. setListener must supply the presenter
 * before onCreateView, or initViews returns without binding any view. Each checkbox change is
 * written to the cache, and onLoadError later applies a new country and site to the same views.
 */
package com.hihonor.hnid20.agreement;

import android.app.Activity;
import com.ixdario.fido.asmapi.ColumnLayoutUtil;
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
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.ixdario.fido.asmapi.AgreementPresenter;
import com.ixdario.fido.asmapi.DialogHelper2;
import com.ixdario.fido.asmapi.DeviceUtils3;
import com.ixdario.fido.asmapi.ActivityInfoUtil;
import com.hihonor.cloudservice.hutils.RegionUtils;
import com.hihonor.hnid.R;
import com.hihonor.hnid.cloudsettings.ui.MyChangeAlphaLeftTextView;
import com.hihonor.hnid.cloudsettings.ui.MyChangeAlphaRightTextView;
import com.hihonor.hnid.common.constant.HnAccountConstants;
import com.hihonor.hnid.common.context.ApplicationContext;
import com.hihonor.hnid.common.memcache.SiteCountryDataManager;
import com.hihonor.hnid.common.util.BaseUtil;
import com.hihonor.hnid.common.util.ClickUtils;
import com.hihonor.hnid.common.util.DataAnalyseUtil;
import com.hihonor.hnid.common.util.MagicUtil;
import com.hihonor.hnid.common.util.PropertyUtils;
import com.hihonor.hnid.common.util.SiteCountryUtils;
import com.hihonor.hnid.common.util.log.LogX;
import com.hihonor.hnid.common.vermanager.Features;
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

/**
 * Besides the lifecycle methods, it overrides BaseFragment's setListener, onLoadStart, onLoadError
 * and needsAgreementCheck, which the presenter side calls to push state into the screen.
 */
@NBSInstrumented
public class InternalAgreementFragment extends BaseFragment {
    private static final String TAG = "InternalAgreementFragment";

    /**
     * Set in onAttach by casting the host activity, so attaching this fragment to any other
     * activity type throws ClassCastException; the listeners and link spans use it for callbacks
     * and resources.
     */
    private AgreementForAspiegelActvity mParentActivity = null;
    private AgreementPresenter mPresenter = null;
    private AgreementMemCache mMemCache = null;
    private String mCountryCode;
    private int mSiteId;
    /**
     * Defaults to "1" but is replaced in initArguments by the cache's agreement mode; every branch
     * compares it by string equality, so any value other than "1" or "2" falls into the else
     * paths.
     */
    private String mAgreementType = "1";
    /**
     * Read from arguments; when it or mIsFromOobe is true, the marketing position is forced to 0,
     * which keeps the advert row visible.
     */
    private boolean mIsFromOneKey ;
    /**
     * Refreshed from DataAnalyseUtil each time the marketing position is computed, not only once
     * in initArguments.
     */
    private boolean mIsFromOobe;

    private String mCountryName ;
    private LinearLayout mAdvertLayout;
    private LinearLayout mNavigationLayout;
    private LinearLayout mMagicNavigationLayout;
    private HwCheckBox mAdvertCheckBox;
    private HwTextView mChinaTipView = null;
    private HwProgressBar mCountryProgressBar;
    private HwTextView mCountryNameView;
    private HwImageView mArrowIcon;
    private LinearLayout mHeadLayout;
    private RelativeLayout mCheckboxContainer;
    private HwImageView mSecurityIcon;

    private HwImageView mTitlePic;

    private HwTextView mTitleText;

    private HwTextView mSubTitleText;

    private HwButton mAgreeButton;

    private HwButton mCancelButton;

    private MyChangeAlphaRightTextView mNextButton;

    private MyChangeAlphaLeftTextView mBackButton;

    /**
     * Only when true can the header become clickable and show the "choose please" text instead of
     * the country name.
     */
    private boolean mCanChangeCountry = false;

    private boolean mIsChildRegister = false;
    /**
     * Taken from the parent's isChildMoveAgreement; it only selects which header content string is
     * used.
     */
    private boolean mIsChildCheck = false;
    private boolean mIsChildUpdate = false;
    /**
     * Resolved from the country code and site id in initArguments; in mode "2" it decides whether
     * agree goes to the presenter or to the parent's next agreement activity.
     */
    private String mLayoutId;

    // 手机号绑定已有账号特殊处理
    private boolean mIsBindHnAccount = false;

    /**
     * Root view inflated in onCreateView; it stays null when there is no parent, and
     * updateCountryHeader checks for that.
     */
    private View mMainLayout = null;

    private View.OnClickListener mCountryClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            NBSActionInstrumentation.onClickEventEnter(v);
            // Without the parent activity nothing is opened; the listener is only attached in mode
            // "1" when the country may be changed and RegionUtils.isChinaROM() is false.
            if (null == mParentActivity) {
                NBSActionInstrumentation.onClickEventExit();
                return;
            }
            mPresenter.openAgreementPage();
            NBSActionInstrumentation.onClickEventExit();
        }
    };

    /**
     * Shared by the agree button and the next button, so both navigation styles lead to the same
     * path.
     */
    public View.OnClickListener mAgreeClickListener = new View.OnClickListener() {
        public void onClick(View view) {
            NBSActionInstrumentation.onClickEventEnter(view);

            // Drops a tap that ClickUtils treats as a repeat, so the agreement is not submitted
            // twice.
            if (ClickUtils.isDoubleClick()) {
                NBSActionInstrumentation.onClickEventExit();
                return;
            }

            // Mode "1": the parent handles the agreement, receiving the checkbox state, site id,
            // displayed country name and the child-register flag.
            if ("1".equals(mAgreementType)) {
                mParentActivity.onAgreeClicked(mAdvertCheckBox.isChecked(),
                        mSiteId, mCountryName, mIsChildRegister);
            }
            else if ("2".equals(mAgreementType)) {
                // Mode "2" splits on the layout id: layout 1 proceeds through the presenter and
                // reports the agree event, while any other layout id opens the parent's next
                // agreement activity.
                if (SiteCountryDataManager.getInstance().isLayoutID1(mLayoutId)) {
                    mPresenter.proceedNext(mAdvertCheckBox.isChecked());
                    mPresenter.reportEvent("HNID_CLICK_AGREE_UPDATE_AGREE", mParentActivity.getClass().getSimpleName());
                }
                else {
                    mParentActivity.startNextAgreementActivity(mAdvertCheckBox.isChecked());
                }
            } else {
                // Every other mode takes the presenter path and reports the same event as mode "2"
                // with layout 1.
                mPresenter.proceedNext(mAdvertCheckBox.isChecked());
                mPresenter.reportEvent("HNID_CLICK_AGREE_UPDATE_AGREE", mParentActivity.getClass().getSimpleName());
            }
            NBSActionInstrumentation.onClickEventExit();
        }
    };

    /**
     * Shared by the cancel and back buttons; the cancel event is reported only in mode "2", and
     * the parent is told to cancel in every mode.
     */
    public View.OnClickListener mCancelClickListener = new View.OnClickListener() {
        public void onClick(View view) {
            NBSActionInstrumentation.onClickEventEnter(view);

            if ("2".equals(mAgreementType)) {
                mPresenter.reportEvent("HNID_CLICK_AGREE_UPDATE_CANCEL", mParentActivity.getClass().getSimpleName());
            }

            mParentActivity.onCancelAgreement();
            NBSActionInstrumentation.onClickEventExit();
        }
    };

    /**
     * Despite its name, this runs for both modes. The row is set up when the mode is "1" and this
     * is not a child registration, or the mode is "2" and this is not a child update. Because &&
     * binds tighter than ||, this reads as ("1" and not child register) or ("2" and not child
     * update). Every other case hides the row.
     */
    private void setupAdvertForType1(boolean needRefresh) {
        if (("1".equals(mAgreementType) && mIsChildRegister == false)
                || ("2".equals(mAgreementType)) && mIsChildUpdate == false) {
            initLayout();
            // The listeners are attached before restoreCheckState, so the check state it sets is
            // also written back into the cache through mCheckChangeListener.
            mAdvertCheckBox.setOnCheckedChangeListener(mCheckChangeListener);
            mAdvertCheckBox.setOnClickListener(mCheckboxClickListener);
            restoreCheckState(needRefresh);
        } else {
            mAdvertLayout.setVisibility(View.GONE);
        }
    }

    private CompoundButton.OnCheckedChangeListener mCheckChangeListener
            = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
            // Keeps the cache in step with every toggle; restoreCheckState reads this value back
            // as the fallback state.
            mMemCache.setAgreed(isChecked);
        }
    };

    private View.OnClickListener mCheckboxClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            NBSActionInstrumentation.onClickEventEnter(v);
            if (null == mParentActivity || null == mAdvertCheckBox) {
                NBSActionInstrumentation.onClickEventExit();
                return;
            }
            // The state is already toggled when the click fires, so this reports only taps that
            // leave the box checked.
            if (mAdvertCheckBox.isChecked()) {
                mParentActivity.reportCheckboxClick();
            }
            NBSActionInstrumentation.onClickEventExit();
        }
    };

    /**
     * Finds the first occurrence of s in the view's current text and applies BoldSpan to it. The
     * SpannableString is built from the view's text so that spans from earlier calls remain. If s
     * does not occur, it returns without adding a span.
     */
    private void boldText(HwTextView view, String s) {
        try {
            String oldText = view.getText().toString();

            SpannableString spannableString = new SpannableString(view.getText());
            int indexStart = oldText.indexOf(s);
            if (indexStart < 0) {
                view.setText(oldText);
                return;
            }
            // Example: in the text "Read A and B" with s = "A", indexStart is 5 and indexEnd is 6,
            // so only that one character is styled.
            int indexEnd = indexStart + s.length();
            spannableString.setSpan(new BoldSpan(), indexStart, indexEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            view.setText(spannableString);
        } catch (RuntimeException re) {
            LogX.e(TAG, "setBoldTextNew RuntimeException ", true);
        } catch (Exception e) {
            LogX.e(TAG, "setBoldTextNew Exception ", true);
        }
    }

    /**
     * Makes the text mkey clickable; a tap opens PermissionDescriptionActivity with the intent
     * limited to the package HnAccountConstants.HNID_APPID.
     */
    private void setPermissionLink(HwTextView textView, String mkey) {
        DialogHelper2.setClickableSpan(textView, mkey, new ClickSpan(mParentActivity) {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v);
                Intent mIntent = new Intent(getActivity(), PermissionDescriptionActivity.class);
                mIntent.setPackage(HnAccountConstants.HNID_APPID);
                getActivity().startActivity(mIntent);
                NBSActionInstrumentation.onClickEventExit();
            }
        }, false);
    }

    /**
     * A tap on the span forwards the view and the tag to the presenter; setApproveTip uses tag "0"
     * for the user agreement and "16" for the notice statement.
     */
    private void setAgreementLink(HwTextView textView, String key, final String tag) {
        DialogHelper2.setClickableSpan(textView, key, new ClickSpan(mParentActivity) {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v);
                mPresenter.onAgreementItemClick(v, tag);
                NBSActionInstrumentation.onClickEventExit();
            }
        }, false);
    }

    /**
     * Same as setAgreementLink, but it forwards hasExtra to DialogHelper2.setClickableSpan, where
     * setAgreementLink always passes false.
     */
    private void setAgreementLinkWithFlag(HwTextView textView, String key, final String tag, boolean hasExtra) {
        // Tag "7" is the only tag this is called with, for the parent-agree text in the child
        // flows.
        DialogHelper2.setClickableSpan(textView, key, new ClickSpan(mParentActivity) {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v);
                mPresenter.onAgreementItemClick(v, tag);
                NBSActionInstrumentation.onClickEventExit();
            }
        }, hasExtra);
    }

    /**
     * Forwards the step to the parent's title; before onAttach it does nothing.
     */
    public void setParentStep(int step) {
        if (mParentActivity == null) {
            return;
        }
        mParentActivity.updateTitle(step);
    }

    @Override
    public void setListener(AgreementPresenter presenter) {
        LogX.i(TAG, "init", true);
        // Must be called before onCreateView: initViews returns early while mPresenter is null,
        // and the listeners call it without a check.
        mPresenter = presenter;
    }

    @Override
    public void onLoadStart() {
        // Both views are found only when updateCountryHeader reached the header part; otherwise
        // they stay null and this does nothing.
        if (mCountryNameView != null && mCountryProgressBar != null) {
            mCountryNameView.setVisibility(View.VISIBLE);
            mCountryProgressBar.setVisibility(View.GONE);
        }
    }

    /**
     * Applies a country and site delivered after the first layout. It recomputes the marketing
     * position, toggles the advert row (mode "1" without a child registration only), redraws the
     * header, and restores the default check state for the new country.
     */
    @Override
    public void onLoadError(String countryCode, int siteId) {
        LogX.i(TAG, "inter updateList", true);
        // Once detached, getResources and getString would fail, so the update is dropped.
        if (!isAdded()) {
            LogX.i(TAG, "activity has detach ", true);
            return;
        }
        mCountryCode = countryCode;
        mSiteId = siteId;
        int marketingAgrPostion = SiteCountryDataManager.getInstance().
                getMarketingAgrPositionByCountryISOCode(mCountryCode);
        LogX.i(TAG, "inter mIsFromOneKey " + mIsFromOneKey, true);
        mIsFromOobe = DataAnalyseUtil.isFromOOBE();
        if (mIsFromOneKey || mIsFromOobe) {
            // Same rule as initLayout: the one-key and first-boot flows always show the marketing
            // row.
            marketingAgrPostion = 0;
        }
        LogX.i(TAG, "isFromOobe is " + mIsFromOobe, true);
        if (!mIsChildRegister && "1".equals(mAgreementType)) {
            View advertiseView = mAdvertLayout;
            if (advertiseView != null) {
                advertiseView.setVisibility(marketingAgrPostion == 0 ? View.VISIBLE : View.GONE);
            }
        }
        updateCountryHeader(mMainLayout);
        // Passing false makes restoreCheckState read the default state for the new country rather
        // than keep the cached choice.
        restoreCheckState(false);
        // Example: for a country whose position is 2, outside the one-key and first-boot flows,
        // the row is hidden, and the box is unchecked and stored as not agreed, whatever the
        // default state said. The null check covers an early return from initViews.
        if (marketingAgrPostion != 0 && mAdvertCheckBox != null) {
            mAdvertCheckBox.setChecked(false);
            mMemCache.setAgreed(false);
        }
    }

    @Override
    public boolean needsAgreementCheck() {
        // This fragment never asks its caller to check the agreement first.
        return false;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        mParentActivity = (AgreementForAspiegelActvity)activity;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        NBSFragmentSession.fragmentOnCreateViewBegin(this, container);
        // Returning null leaves the fragment without a view when it is not attached to a parent.
        if (null == mParentActivity) {
            LogX.e(TAG, "onCreateView mParentActivity == null", true);
            NBSFragmentSession.fragmentOnCreateViewEnd(this);
            return null;
        }

        int width = DialogHelper2.getScreenDimension(getActivity(), 1);
        int height = DialogHelper2.getScreenDimension(getActivity(), 2);
        // Pads and large screens get the pad layout; both layouts must contain every view id that
        // initViews looks up.
        if (DeviceUtils3.isPadDevice(getActivity())
                || DeviceUtils3.isLargeScreen(width, height)) {
            mMainLayout = LayoutInflater
                    .from(mParentActivity)
                    .inflate(R.layout.hnid_layout_internal_manage_agreement_pad,
                            container, false);
        } else {
            mMainLayout = LayoutInflater
                    .from(mParentActivity)
                    .inflate(R.layout.hnid_layout_internal_manage_agreement,
                            container, false);
        }
        // The arguments must be read first, because initViews depends on the mode, country, site
        // and cache they set up; the cache's isChecked value becomes needRefresh.
        initArguments();
        initViews(AgreementMemCache.getInstance(mParentActivity).isChecked());
        View view = mMainLayout;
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
     * Shows the marketing row only when the country's marketing position is 0, or when the flow is
     * one-key or first boot. Example: a position of 1 outside those flows hides the row.
     */
    private void initLayout() {
        int marketingAgrPostion = SiteCountryDataManager.getInstance().
                getMarketingAgrPositionByCountryISOCode(mCountryCode);
        LogX.i(TAG, "initLayout mIsFromOneKey " + mIsFromOneKey, true);
        mIsFromOobe = DataAnalyseUtil.isFromOOBE();
        if (mIsFromOneKey || mIsFromOobe) {
            marketingAgrPostion = 0;
        }
        LogX.i(TAG, "isFromOobe is " + mIsFromOobe, true);
        mAdvertLayout.setVisibility(marketingAgrPostion == 0 ? View.VISIBLE : View.GONE);
    }

    /**
     * When needNewCheckState is false, it picks a state string. Mode "2" uses the presenter's
     * agreement 10 status, or the country default if that is empty. Mode "1" uses the country
     * default. "agree" checks the box and stores agreed, and "ignore" unchecks it and stores not
     * agreed. Any other string, and a needNewCheckState of true, falls through to the cached
     * agreed state.
     */
    private void restoreCheckState(boolean needNewCheckState) {
        if (!needNewCheckState) {
            String marketingState = "";
            if ("2".equals(mAgreementType)) {
                marketingState=  mPresenter.getAgreement10Status();
                if (TextUtils.isEmpty(marketingState)) {
                    marketingState = SiteCountryDataManager.getInstance()
                            .getDefaultAdvertState(mCountryCode);
                }
            } else if ("1".equals(mAgreementType)) {
                marketingState = SiteCountryDataManager.getInstance()
                        .getDefaultAdvertState(mCountryCode);
            }

            if ("agree".equals(marketingState)) {
                if (mAdvertCheckBox != null) {
                    mAdvertCheckBox.setChecked(true);
                }
                if (mMemCache != null) {
                    mMemCache.setAgreed(true);
                }
                return;
            } else if ("ignore".equals(marketingState)) {
                if (mAdvertCheckBox != null) {
                    mAdvertCheckBox.setChecked(false);
                }
                if (mMemCache != null) {
                    mMemCache.setAgreed(false);
                }
                return;
            }
        }
        if (mMemCache != null) {
            // The fallback shows what the user last chose, since mCheckChangeListener writes every
            // toggle into the cache.
            mAdvertCheckBox.setChecked(mMemCache.isAgreedState());
        }
    }

    /**
     * Called for agreement type "2". setupAdvertForType1 may show the row again through initLayout
     * unless this is a child update; the row is then hidden when the presenter has no new
     * agreement 10, so that choice is not undone.
     */
    private void setupAdvertForType3(boolean needRefresh) {
        setParentStep(0);
        // The row is hidden before setupAdvertForType1, so it is shown only where that method's
        // initLayout makes it visible.
        mAdvertLayout.setVisibility(View.GONE);
        setupAdvertForType1(needRefresh);
        if (!mIsChildUpdate) {
            if (!mPresenter.hasNewAgreement10()) {
                mAdvertLayout.setVisibility(View.GONE);
            }
        } else {
            mAdvertLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Used for mode "1". For a child registration the row stays hidden; otherwise its visibility
     * follows the marketing position before the shared setup runs.
     */
    private void setupAdvertForType2(boolean needRefresh) {
        setParentStep(0);
        if (mIsChildRegister) {
            mAdvertLayout.setVisibility(View.GONE);
        } else {
            initLayout();
        }
        setupAdvertForType1(needRefresh);
    }

    /**
     * Only for non-child flows, and only when SiteCountryUtils reports that the IP country is
     * still needed. If the brand is non-empty and BaseUtil's brand check passes, it just logs;
     * otherwise it asks the parent to retry the agreement load.
     */
    private void requestIpCountry() {
        if (!mIsChildRegister) {
            if (SiteCountryUtils.getInstance(ApplicationContext.getInstance().getContext()).isNeedGetIpCountry()) {
                if (!TextUtils.isEmpty(BaseUtil.getBrand()) && BaseUtil.isHonorBrand()) {
                    LogX.i(TAG, "enter target devices", true);
                } else {
                    mParentActivity.onAgreementRetry();
                }
            }
        }
    }

    /**
     * Requires arguments to have been set; a missing boolean key reads as false, a missing site id
     * as 0 and a missing country code as null. The mode from the cache overrides the "1" default.
     */
    private void initArguments() {
        mCanChangeCountry = getArguments().getBoolean("KEY_CAN_CHANGE_COUNTRY");
        mCountryCode = getArguments().getString("KEY_COUNTRY_CODE");
        mIsChildRegister = getArguments().getBoolean("KEY_IS_CHILD_REGISTER");
        mIsChildUpdate = getArguments().getBoolean("KEY_IS_CHILD_UPDATE");
        mSiteId = getArguments().getInt("KEY_SITE_ID");
        mIsFromOneKey = getArguments().getBoolean("KEY_FROM_ONE_KEY");
        mMemCache = AgreementMemCache.getInstance(mParentActivity);
        mAgreementType = mMemCache.getAgreementMode();
        mIsChildCheck = mParentActivity.isChildMoveAgreement();
        mLayoutId = SiteCountryDataManager.getInstance().getLayoutId(mCountryCode, mSiteId);
        mIsFromOobe = DataAnalyseUtil.isFromOOBE();
        // Defaults to false, so callers outside the bind-account flow need not pass it.
        mIsBindHnAccount = getArguments().getBoolean(
                "KEY_IS_BIND_HN_ACCOUNT", false);
    }

    /**
     * Works out the display name, returns early when nothing can be shown, hides the header for
     * mode "2" and for the TW-ROM-with-SIM cases, and otherwise fills the name, set-text and
     * content rows.
     */
    private void updateCountryHeader(View rootView) {
        if (rootView == null) {
            LogX.e(TAG, "mainLayout is null.", true);
            return;
        }
        mCountryName = PropertyUtils.getDisplayCountryByCountryISOCode(mCountryCode);
        // Shows the "choose please" prompt instead of a country name only when no country has been
        // chosen yet, the country may be changed, and this is neither a child registration nor a
        // bind-account flow.
        if(!SiteCountryUtils.getInstance(ApplicationContext.getInstance().getContext()).getChoosedCountry()
                && !mIsChildRegister && !mIsBindHnAccount && mCanChangeCountry){
            //如果没有选择了国家的话,提示选择国家
            mCountryName = ApplicationContext.getInstance().getContext().getResources().getString(R.string.hnid_choose_please);
        }
        // This return comes before the header views are looked up, so mCountryNameView and
        // mCountryProgressBar may still be null afterwards.
        if (mCountryCode.isEmpty() || mCountryName.isEmpty()) {
            LogX.i(TAG, "mCountryCode is empty", true);
            return;
        }
        mHeadLayout = rootView.findViewById(R.id.agreement_head);
        mCountryProgressBar = rootView.findViewById(R.id.country_name_loading);

        if ("2".equals(mAgreementType)) {
            mHeadLayout.setVisibility(View.GONE);
            return;
        }
        //台湾卡和台版ROM,直接不显示隐私区域
        if (PropertyUtils.isTwRomAndSimcard() && mIsChildRegister == false) {
            mHeadLayout.setVisibility(View.GONE);
            return;
        }
        // For a child registration on a TW ROM with a SIM, the header is hidden only when the
        // country code is "tw", compared without case; other countries still get the header.
        if (PropertyUtils.isTwRomAndSimcard() && mIsChildRegister == true) {
            if ("tw".equalsIgnoreCase(mCountryCode)) {
                mHeadLayout.setVisibility(View.GONE);
                return;
            }
        }

        LinearLayout hotRegionLayout = rootView.findViewById(R.id.country_ll);
        mCountryNameView = rootView.findViewById(R.id.country_name);
        mCountryNameView.setText(mCountryName);
        HwTextView countryContent = rootView.findViewById(R.id.country_content);
        countryContent.setVisibility(View.GONE);
        HwTextView countrySet = rootView.findViewById(R.id.country_set);
        countrySet.setText(R.string.CS_agreement_country_set_302);
        if ("1".equals(mAgreementType)) {

            mCountryNameView.setVisibility(View.VISIBLE);

            // mArrowIcon was bound in initViews before this runs; the header is clickable, with an
            // arrow, only off RegionUtils.isChinaROM().
            if (mCanChangeCountry) {
                //内陆版rom不能选择国家和地区,需要去掉可点击状态.
                if(RegionUtils.isChinaROM()){
                    mHeadLayout.setClickable(false);
                    mArrowIcon.setVisibility(View.GONE);
                }else {
                    mHeadLayout.setClickable(true);
                    mArrowIcon.setVisibility(View.VISIBLE);
                    mHeadLayout.setOnClickListener(mCountryClickListener);
                }
                mHeadLayout.setBackgroundResource(R.drawable.cs_item_click_selector);
            } else {
                countrySet.setText(R.string.CS_agreement_country_set_302);
                mHeadLayout.setBackgroundColor(getResources().getColor(R.color.CS_background));
            }

            if (mIsChildCheck) {
                countryContent.setText(getString(R.string.hnid_agreement_header_child_check_content, mCountryName));
            } else if (mIsChildRegister) {
                countryContent.setText(getString(R.string.hnid_agreement_header_child_content_zj, mCountryName));
            } else {
                // If the localised format cannot take the country name as its argument, the
                // unformatted string is used instead of crashing.
                try {
                    countryContent.setText(getString(R.string.hnid_agreement_header_content2_zj, mCountryName));
                } catch (IllegalFormatConversionException e) {
                    countryContent.setText(getString(R.string.hnid_agreement_header_content2_zj));
                }
            }
            hotRegionLayout.setVisibility(View.VISIBLE);
        } else {
            hotRegionLayout.setVisibility(View.GONE);
            mHeadLayout.setBackgroundColor(getResources().getColor(R.color.CS_background));

            // Converts 5 dp to pixels for this screen's density, which becomes the content row's
            // top and bottom padding.
            int y = BaseUtil.dip2px(mParentActivity, 5);
            countryContent.setPadding(0, y, 0, y);
            countryContent.setTextColor(getResources().getColor(R.color.cloudsetting_black_100_percent));
            countryContent.setTextSize(15);
            countryContent.setText(getString(R.string.hnid_agreement_country_detail_zj, mCountryName));
        }
        // Reached only when the header was fully set up; the early returns above skip the
        // IP-country request.
        requestIpCountry();
    }

    private void initViews(boolean needRefresh) {
        // Without a parent or presenter, no view is bound, and the fields stay null for the later
        // null checks.
        if (mParentActivity == null || mPresenter == null) {
            return;
        }
        mMainLayout.findViewById(R.id.line1).setVisibility(View.GONE);
        mAgreeButton = mMainLayout.findViewById(R.id.btn_agree);
        mCancelButton = mMainLayout.findViewById(R.id.btn_cancle);
        mNextButton = mMainLayout.findViewById(R.id.btn_next);
        mBackButton = mMainLayout.findViewById(R.id.btn_back);

        mAdvertLayout = mMainLayout.findViewById(R.id.agreement_advert_layout);
        mNavigationLayout = mMainLayout.findViewById(R.id.agreement_navigation_layout);
        mMagicNavigationLayout = mMainLayout.findViewById(R.id.magic10_agreement_navigation_layout);
        mAdvertCheckBox = mMainLayout.findViewById(R.id.agreement_china_adver_content);
        mSecurityIcon = mMainLayout.findViewById(R.id.hwid_ic_security);
        mArrowIcon = mMainLayout.findViewById(R.id.arrow);
        mCheckboxContainer = mMainLayout.findViewById(R.id.rl_checkbox_container);
        mTitlePic = mMainLayout.findViewById(R.id.agreement_tittle_pic);
        mTitleText = mMainLayout.findViewById(R.id.agreement_tittle);
        mSubTitleText = mMainLayout.findViewById(R.id.agreement_tittle_sub);
        mTitlePic.setImageResource(R.drawable.hnid_ic_honorid_security_logo);
        mTitleText.setText(getString(R.string.hnid_honor_id_name));
        mSubTitleText.setText("");

        final LinearLayout bottomLayout = mMainLayout.findViewById(R.id.agreement_bottom_layout);
        // Removed on its first call, so the column layout is applied once, after the first layout
        // pass has given bottomLayout its size.
        mMainLayout.getViewTreeObserver().addOnGlobalLayoutListener(
                new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        mMainLayout.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                        ColumnLayoutUtil.layoutColumnsDefault(getActivity(), bottomLayout);
                    }
                });
        if (!MagicUtil.isMagic()) {
            mAdvertCheckBox.setTextColor(getResources().getColor(R.color.CS_black));
        }

        mChinaTipView = (HwTextView) mMainLayout.findViewById(R.id.hwid_agreement_china_tip);

        // Same visibility rule as initLayout, but when the row is hidden it also clears the
        // checkbox and the cached agreement.
        int marketingAgrPostion = SiteCountryDataManager.getInstance().
                getMarketingAgrPositionByCountryISOCode(mCountryCode);
        LogX.i(TAG, "initLayout mIsFromOneKey " + mIsFromOneKey, true);
        mIsFromOobe = DataAnalyseUtil.isFromOOBE();
        if (mIsFromOneKey || mIsFromOobe) {
            marketingAgrPostion = 0;
        }
        LogX.i(TAG, "isFromOobe is " + mIsFromOobe, true);
        mAdvertLayout.setVisibility(marketingAgrPostion == 0 ? View.VISIBLE : View.GONE);
        if (marketingAgrPostion != 0) {
            mAdvertCheckBox.setChecked(false);
            mMemCache.setAgreed(false);
        }

        // The mode picks the setup method: "1" runs setupAdvertForType2 and "2" runs
        // setupAdvertForType3. Other modes keep only the visibility set above.
        if ("1".equals(mAgreementType)) {
            setupAdvertForType2(needRefresh);
        } else if ("2".equals(mAgreementType)) {
            setupAdvertForType3(needRefresh);
        }
        mAgreeButton.setText(R.string.CS_agree_new_policy);
        // The tip is filled before the header so that the spans are in place; updateCountryHeader
        // runs last because it needs mArrowIcon bound.
        setApproveTip(mChinaTipView);

        updateCountryHeader(mMainLayout);
        mAgreeButton.setOnClickListener(mAgreeClickListener);
        mCancelButton.setOnClickListener(mCancelClickListener);

        // The next and back buttons reuse the agree and cancel listeners, so both navigation
        // layouts behave the same way.
        mNextButton.setOnClickListener(mAgreeClickListener);
        mBackButton.setOnClickListener(mCancelClickListener);

        // In the first-boot flow there is no cancel button, so the user can only agree or go back.
        if (DataAnalyseUtil.isFromOOBE()) {
            mCancelButton.setVisibility(View.GONE);
        }

        // The magic navigation layout is always the one shown, and the other navigation layout is
        // always hidden.
        mMagicNavigationLayout.setVisibility(View.VISIBLE);
        mNavigationLayout.setVisibility(View.GONE);
        DeviceUtils3.setButtonStyle(getActivity(), mCancelButton);
        DeviceUtils3.setButtonStyle(getActivity(), mAgreeButton);
        //内陆版rom去掉右侧的勾选框
        if(RegionUtils.isChinaROM()){
            // On RegionUtils.isChinaROM() the checkbox container is removed from the layout as
            // well.
            mCheckboxContainer.setVisibility(View.GONE);
        }
    }

    private void setApproveTip(HwTextView hwTextView) {
        // The overseas branch builds the tip from one format string. The child variant puts the
        // parent-agree text at two places. Sites 8 and 5 replace the adult text with two formatted
        // parts joined together.
        if (Features.isOverSeaVersion()) {//海外版
            LogX.i(TAG, "initRegisterAgreementApproveTip not china rom", true);
            String resultStr = "";

            if (mIsChildRegister || mIsChildUpdate) {
                resultStr = getString(R.string.hnid_agreement_china_approve_create_child_tip2_new_zj,
                        getString(R.string.hnid_agreement_china_approve_right_520_zj),
                        getString(R.string.CS_hnid_parent_agree),
                        ActivityInfoUtil.getUserAgreementText(mParentActivity),
                        ActivityInfoUtil.getNoticeStatement(mParentActivity),
                        getString(R.string.CS_hnid_parent_agree),
                        getString(R.string.hnid_agreement_china_approve_privacy3)
                );
            } else {
                resultStr = getString(R.string.hnid_agreement_china_approve_tip_new_520_zj,
                        getString(R.string.hnid_agreement_china_approve_right_520_zj),
                        ActivityInfoUtil.getUserAgreementText(mParentActivity),
                        ActivityInfoUtil.getNoticeStatement(mParentActivity),
                        getString(R.string.hnid_agreement_china_approve_privacy3)
                );
                if (mSiteId == 8
                    || mSiteId == 5) {
                    resultStr = getString(R.string.hnid_agreement_center2_approve_content_1,
                            getString(R.string.hnid_agreement_china_approve_right_network),
                            getString(R.string.hnid_agreement_center2_permission_1),
                            getString(R.string.hnid_agreement_center2_permission_2))
                            + getString(R.string.hnid_agreement_center2_approve_content_2,
                            ActivityInfoUtil.getUserAgreementText(mParentActivity),
                            ActivityInfoUtil.getNoticeStatement(mParentActivity));
                }
            }
            hwTextView.setText(resultStr);
            // Bolding runs after setText because boldText searches the view's current text; the
            // clickable links are added after the bold spans.
            boldText(hwTextView, getString(R.string.hnid_agreement_china_approve_right_520_zj));
            if (mSiteId == 8
                    || mSiteId == 5) {
                boldText(hwTextView, getString(R.string.hnid_agreement_china_approve_right_network));
                boldText(hwTextView, getString(R.string.hnid_agreement_center2_permission_1));
                boldText(hwTextView, getString(R.string.hnid_agreement_center2_permission_2));
            }

            // The link texts must appear in the formatted tip exactly as these helpers return
            // them, or the span cannot be placed.
            setAgreementLink(hwTextView, ActivityInfoUtil.getUserAgreementText(mParentActivity), "0");
            setAgreementLink(hwTextView, ActivityInfoUtil.getNoticeStatement(mParentActivity), "16");

            setPermissionLink(hwTextView, getString(R.string.hnid_agreement_china_approve_privacy3));

            if (mIsChildRegister || mIsChildUpdate) {
                // The parent-agree link is applied twice with the same text and tag, first with
                // hasExtra false and then with hasExtra true, matching the two places the format
                // puts that text.
                setAgreementLinkWithFlag(hwTextView, getString(R.string.CS_hnid_parent_agree),
                        "7", false);
                setAgreementLinkWithFlag(hwTextView, getString(R.string.CS_hnid_parent_agree),
                        "7", true);
            }

        } else {
            LogX.i(TAG, "initRegisterAgreementApproveTip is china rom", true);
            // The domestic format takes the privacy text before the notice statement, the reverse
            // of the overseas order.
            String resultStr = getString(R.string.hwid_agreement_china_approve_tip_new_520_zj_o,
                    getString(R.string.hnid_agreement_china_approve_right_520_zj),
                    ActivityInfoUtil.getUserAgreementText(mParentActivity),
                    getString(R.string.hnid_agreement_china_approve_privacy3),
                    ActivityInfoUtil.getNoticeStatement(mParentActivity)
            );
            LogX.i(TAG, "resultStr:" + resultStr, true);
            hwTextView.setText(resultStr);
            boldText(hwTextView, getString(R.string.hnid_agreement_china_approve_right_520_zj));
            setAgreementLink(hwTextView, ActivityInfoUtil.getUserAgreementText(mParentActivity), "0");
            setAgreementLink(hwTextView, ActivityInfoUtil.getNoticeStatement(mParentActivity), "16");
            setPermissionLink(hwTextView, getString(R.string.hnid_agreement_china_approve_privacy3));
        }

    }

    @NBSInstrumented
    class BoldSpan extends ClickableSpan {
        @Override
         public void onClick(View widget) {
            NBSActionInstrumentation.onClickEventEnter(widget);
            NBSActionInstrumentation.onClickEventExit();
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            super.updateDrawState(ds);
            Typeface typeface;
            // Newer magic versions get a medium-weight typeface in normal style; older ones get
            // the regular typeface in bold.
            if (MagicUtil.isAboveMagic50()) {
                typeface = Typeface.create("HwChinese-medium", Typeface.NORMAL);
            } else {
                typeface = Typeface.create("HwChinese-regular", Typeface.BOLD);
            }
            // Reads the colour through the parent activity, so the span must only be drawn while
            // the fragment is attached.
            int textColor = mParentActivity.getResources().getColor(R.color.magic_color_text_primary);
            ds.setColor(textColor);
            ds.setTypeface(typeface);
            ds.setUnderlineText(false);
        }
    }
}
