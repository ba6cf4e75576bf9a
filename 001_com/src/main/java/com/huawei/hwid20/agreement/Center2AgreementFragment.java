/*
 * Builds and drives an agreement screen used either for registration (type "1") or for an
 * agreement update (type "2"), inflating a tablet/unfolded layout or a phone layout. onAttach
 * stores the host activity, init receives the presenter, and onCreateView runs initData (fragment
 * arguments plus the shared AgreementMemCache) before initLayout fills the title, three tip
 * paragraphs with bold and clickable spans, the country header and the advertising checkbox.
 * Button clicks go either to the host activity or to the presenter, depending on the type and the
 * layout id. updateList, setCountryName and the loading methods let the presenter refresh the
 * country, site and ad option later. The checkbox state is mirrored into AgreementMemCache so a
 * configuration change can restore it.
 */
package com.huawei.hwid20.agreement;

import android.app.Activity;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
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

public class Center2AgreementFragment extends BaseFragment implements AgreementViewInterface {
    /**
     * Argument keys read by initData; the child-update flag is read there under a literal key
     * instead.
     */
    private static final String KEY_CAN_CHANGE_COUNTRY = "KEY_CAN_CHANGE_COUNTRY";

    private static final String KEY_COUNTRY_CODE = "KEY_COUNTRY_CODE";

    private static final String KEY_IS_CHILD_REGISTER = "KEY_IS_CHILD_REGISTER";

    private static final String KEY_SITE_ID = "KEY_SITE_ID";

    private static final String TAG = "Center2AgreementFragment";

    private Button mAgreeBtn;

    /**
     * Host activity, cast in onAttach; stays null before attach, which onCreateView, setTitle and
     * the head and checkbox listeners check.
     */
    private AgreementForAspiegelActvity mParentActivity = null;

    private RegisterAgreementPresenter mPresenter = null;

    private MyChangeAlphaLeftTextView mBackBtn;

    private MyChangeAlphaRightTextView mNextBtn;

    private Button mCancleBtn;

    private LinearLayout mVavigationBtnLayout;

    private CheckBox mAdvertCb;

    private AgreementMemCache mAgreementMemCache = null;

    private LinearLayout mAdvertLayout;

    private LinearLayout mVavigationLayout;

    private boolean mCanChangeCounty = false;

    private String mCountryCode;

    private LinearLayout mHeaderView;

    private TextView countryNameView;

    private ProgressBar loadingProgress;

    private String mCountryName;

    /**
     * "1" selects the registration flow and "2" the agreement-update flow; the default is replaced
     * from AgreementMemCache in initData.
     */
    private String mTypeShowAgree = "1";

    private boolean mIsChildRegister = false;

    /**
     * Taken from the host activity; when true the header uses the child-check wording instead of
     * the child-register wording.
     */
    private boolean mIsChildMove = false;

    private boolean mIsChildUpdate = false;

    private int mSiteId;

    private View mMainLayout = null;

    private TextView mAgreementCenter2Tip1 = null;

    private TextView mAgreementCenter2Tip2 = null;

    private TextView mAgreementCenter2Tip3 = null;

    private ImageView agreementTittlePic;

    private TextView agreementTittle;

    private TextView agreementTittleSub;

    private boolean mIsFromOobe = false;

    private ImageView mIvSecurity;

    private ImageView mArrow;

    /**
     * Layout id looked up from country code and site id in initData; in update mode, any id that
     * is not layout 4 sends Next to the next agreement activity.
     */
    private String mLayoutID;

    /**
     * Ignores clicks until the host activity is attached; otherwise the presenter decides what a
     * header tap does. It is only registered on the header when the country can be changed.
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

    /**
     * Example: type "1" hands the checkbox state, site id, country name and child flag to the
     * activity; type "2" with a non-layout-4 id opens the next agreement activity and reports
     * nothing; any other case goes to the presenter and then reports the agree event.
     */
    private View.OnClickListener mNextListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if ("1".equals(mTypeShowAgree)) {
                mParentActivity.onNextClick(mAdvertCb.isChecked(), mSiteId, mCountryName,
                        mIsChildRegister);
            } else {
                if ("2".equals(mTypeShowAgree)
                        && !SiteCountryDataManager.getInstance().isLayoutID4(mLayoutID)) {
                    mParentActivity.startNextAgreementActivity(mAdvertCb.isChecked());
                    return;
                }
                mPresenter.onNextClick(mAdvertCb.isChecked());
                mPresenter.reportEvent("HWID_CLICK_AGREE_UPDATE_AGREE",
                        mParentActivity.getClass().getSimpleName());
            }
        }
    };

    /**
     * Only the update flow reports a cancel event; both flows then let the activity handle going
     * back.
     */
    private View.OnClickListener mBackListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if ("2".equals(mTypeShowAgree)) {
                mPresenter.reportEvent("HWID_CLICK_AGREE_UPDATE_CANCEL",
                        mParentActivity.getClass().getSimpleName());
            }
            mParentActivity.onBackClick();
        }
    };

    /**
     * Keeps the cache in step with every change, including the programmatic setChecked calls made
     * by dealCheckStatus once this listener is attached.
     */
    private CompoundButton.OnCheckedChangeListener mOnAdverCheckBoxCheckListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            mAgreementMemCache.setAdvertChecked(isChecked);
        }
    };

    /**
     * A click fires after the box has toggled, so the activity is told only when the user has just
     * checked it, not when unchecking.
     */
    private View.OnClickListener mCheckBoxClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (mParentActivity != null && mAdvertCb != null && mAdvertCb.isChecked()) {
                mParentActivity.onCheckBoxClick();
            }
        }
    };

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Throws ClassCastException if the host is any other activity type.
        mParentActivity = (AgreementForAspiegelActvity) activity;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        LogX.i(TAG, "Enter onCreateView.", true);
        if (mParentActivity == null) {
            LogX.e(TAG, "onCreateView mParentActivity == null", true);
            return null;
        }
        int screenWidthDp = UIUtil.getScreen(getActivity(), 1);
        int screenHeightDp = UIUtil.getScreen(getActivity(), 2);
        // The pad layout is used on tablets by smallest width or on an expanded foldable screen of
        // the measured size; both layouts must provide the same view ids used below.
        if (PadUtil.isPadBySW(getActivity()) || PadUtil
                .isFoldableScreenExpand(screenWidthDp, screenHeightDp)) {
            mMainLayout = LayoutInflater.from(mParentActivity)
                    .inflate(R.layout.hwid_layout_center2_manage_agreement_pad, container, false);
        } else {
            mMainLayout = LayoutInflater.from(mParentActivity)
                    .inflate(R.layout.hwid_layout_center2_manage_agreement, container, false);
        }
        // initData must run first because initLayout branches on the type, child flags and country
        // code it sets.
        initData();
        // The cached flag tells dealCheckStatus to reuse the stored checkbox state instead of
        // recomputing defaults.
        initLayout(AgreementMemCache.getInstance(mParentActivity).isFromCfgChange());
        return mMainLayout;
    }

    private void initLayout(boolean isFromCfgChange) {
        LogX.i(TAG, "init layout", true);

        // Without the presenter, dealUpdate and the click handlers could not work, so the view is
        // returned unbound.
        if(mParentActivity == null || mPresenter == null) {
            LogX.e(TAG, "activity or presenter is null", true);
            return;
        }

        mMainLayout.findViewById(R.id.line1).setVisibility(View.GONE);

        agreementTittlePic = (ImageView) mMainLayout.findViewById(R.id.agreement_tittle_pic);
        agreementTittle = (TextView) mMainLayout.findViewById(R.id.agreement_tittle);
        agreementTittleSub = (TextView) mMainLayout.findViewById(R.id.agreement_tittle_sub);
        agreementTittlePic.setImageResource(R.drawable.hwid_ic_honorid_security_logo);
        agreementTittle.setText(getString(R.string.hwid_honor_id_name));
        agreementTittleSub.setText("");
        mAgreeBtn = (Button) mMainLayout.findViewById(R.id.btn_agree);
        mCancleBtn = (Button) mMainLayout.findViewById(R.id.btn_cancle);
        mNextBtn = (MyChangeAlphaRightTextView) mMainLayout.findViewById(R.id.btn_next);
        mBackBtn = (MyChangeAlphaLeftTextView) mMainLayout.findViewById(R.id.btn_back);

        mAdvertLayout = (LinearLayout) mMainLayout.findViewById(R.id.agreement_advert_layout);
        mVavigationLayout = (LinearLayout) mMainLayout.findViewById(R.id.agreement_navigation_layout);
        mVavigationBtnLayout = (LinearLayout) mMainLayout.findViewById(R.id.emui10_agreement_navigation_layout);
        mAdvertCb = (CheckBox) mMainLayout.findViewById(R.id.agreement_center2_adver_content);

        mIvSecurity = (ImageView) mMainLayout.findViewById(R.id.hwid_ic_security);
        mArrow = (ImageView) mMainLayout.findViewById(R.id.arrow);
        if (Util.isNeedTintImage()) {
            Util.tintImageView(getActivity(), mIvSecurity, R.drawable.hwid_ic_huaweiid_security, R.color.emui_accent);
            Util.tintImageView(getActivity(), mArrow, R.drawable.cs_arrow_right, R.color.emui_color_tertiary);
        }

        // The bottom area is capped only after the first layout pass, when real sizes exist; the
        // listener removes itself so the cap is applied once.
        final LinearLayout mBottomView = (LinearLayout)mMainLayout.findViewById(R.id.agreement_bottom_layout);
        // 加载完成之后设置agreement_bottom_layout的高度
        mMainLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                LogX.i(TAG, "global layout listener implement", true);
                mMainLayout.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                PadUtil.setBigShowAgreementBottomMaxHalf(Center2AgreementFragment.this.getActivity(), mBottomView);
            }
        });

        // Off the platform skin the checkbox text is forced to black.
        if (!EmuiUtil.isEMUI()) {
            mAdvertCb.setTextColor(getResources().getColor(R.color.CS_black));
        }
        mAgreementCenter2Tip1 = (TextView) mMainLayout.findViewById(R.id.hwid_agreement_center2_tip_1);
        mAgreementCenter2Tip2 = (TextView) mMainLayout.findViewById(R.id.hwid_agreement_center2_tip_2);
        mAgreementCenter2Tip3 = (TextView) mMainLayout.findViewById(R.id.hwid_agreement_center2_tip_3);

        // Only "1" and "2" are handled; any other type skips both, so the advert checkbox gets no
        // listeners and no initial state.
        if ("1".equals(mTypeShowAgree)) {
            LogX.i(TAG, "register enter", true);
            dealRegister(isFromCfgChange);
        } else if ("2".equals(mTypeShowAgree)) {
            LogX.i(TAG, "update agreement enter", true);
            dealUpdate(isFromCfgChange);
        }

        // Tips are built after the flow setup so they read the child flags already loaded by
        // initData.
        initRegisterAgreementApproveTip1(mAgreementCenter2Tip1);
        initRegisterAgreementApproveTip2(mAgreementCenter2Tip2);
        initRegisterAgreementApproveTip3(mAgreementCenter2Tip3);
        initHeader(mMainLayout);

        mAgreeBtn.setOnClickListener(mNextListener);
        mCancleBtn.setOnClickListener(mBackListener);
        mNextBtn.setOnClickListener(mNextListener);
        mBackBtn.setOnClickListener(mBackListener);

        // The cancel button is hidden while the flow comes from first-boot setup.
        if (DataAnalyseUtil.isFromOOBE()) {
            mCancleBtn.setVisibility(View.GONE);
        }
        // The button navigation row is always shown and the older navigation row hidden.
        mVavigationBtnLayout.setVisibility(View.VISIBLE);
        mVavigationLayout.setVisibility(View.GONE);

        PadUtil.setButtonWidthNew(getActivity(), mCancleBtn);
        PadUtil.setButtonWidthNew(getActivity(), mAgreeBtn);
    }

    /**
     * Formats the first tip with the network-right text and two permission texts, bolding the
     * right text and then each permission.
     */
    private void initRegisterAgreementApproveTip1(TextView tipView) {
        if (BaseUtil.isHonorBrand()) {
            setBoldText(tipView,
                getString(R.string.hwid_agreement_center2_approve_content_1_zj,
                    getString(R.string.hwid_agreement_china_approve_right_network),
                    getString(R.string.hwid_agreement_center2_permission_1),
                    getString(R.string.hwid_agreement_center2_permission_2)),
                    getString(R.string.hwid_agreement_china_approve_right_network));
        } else {
            setBoldText(tipView,
                    getString(R.string.hwid_agreement_center2_approve_content_1,
                            getString(R.string.hwid_agreement_china_approve_right_network),
                            getString(R.string.hwid_agreement_center2_permission_1),
                            getString(R.string.hwid_agreement_center2_permission_2)),
                    getString(R.string.hwid_agreement_china_approve_right_network));
        }
        // These must follow setBoldText: setBoldText replaces the text, while setBoldTextNew wraps
        // the current styled text, so earlier bold spans are kept.
        setBoldTextNew(tipView, getString(R.string.hwid_agreement_center2_permission_1));
        setBoldTextNew(tipView, getString(R.string.hwid_agreement_center2_permission_2));
    }

    /**
     * Hidden unless this is a child registration or child update; then the parent-consent phrase
     * becomes a link that reports id "7".
     */
    private void initRegisterAgreementApproveTip2(TextView tipView) {
        if(!mIsChildRegister && !mIsChildUpdate) {
            tipView.setVisibility(View.GONE);
            return;
        }
        tipView.setText(getString(
                R.string.hwid_agreement_center2_approve_create_child_tip_new_zj, getString(R.string.CS_hwid_parent_agree)));
        setSpanClick(tipView, getString(R.string.CS_hwid_parent_agree), "7", true);
    }

    /**
     * Builds the consent tip with links for the statement (id "16") and user agreement (id "0"),
     * adding the parent-consent link (id "7") for child flows.
     */
    private void initRegisterAgreementApproveTip3(TextView tipView) {
        String zjStatement;
        String userAgreement;
        zjStatement = getString(R.string.hwid_notice_stagement_zj);
        // On the brand branch the agreement title is built from the ID name and agreement label
        // joined by a space; otherwise AgreementTextUtil supplies it.
        if (BaseUtil.isHonorBrand()) {
            userAgreement =  mParentActivity.getApplicationContext().getResources().getString(R.string.hwid_honor_id_name) + " "
                    + mParentActivity.getApplicationContext().getResources().getString(R.string.hwid_russia_user_agreement);
        } else {
            userAgreement = AgreementTextUtil.userAgreementText(mParentActivity.getApplicationContext());
        }
        // The child template takes a third argument, the parent-consent text, which is then made
        // clickable below.
        tipView.setText(!mIsChildRegister && !mIsChildUpdate ?
                getString(R.string.hwid_agreement_center2_approve_content_2, userAgreement, zjStatement) :
                getString(R.string.hwid_agreement_center2_approve_content_2_child, userAgreement, zjStatement, getString(R.string.CS_hwid_parent_agree)));
        setSpanClick(tipView, zjStatement, "16");
        setSpanClick(tipView, userAgreement, "0");
        if (mIsChildRegister || mIsChildUpdate) {
            setSpanClick(tipView, getString(R.string.CS_hwid_parent_agree), "7", true);
        }
    }

    /**
     * For child registration the ad row is hidden here; setAdvertLayout skips child registration,
     * so it stays hidden.
     */
    private void dealRegister(boolean isFromCfgChange) {
        setTitle(0);
        if (mIsChildRegister) {
            mAdvertLayout.setVisibility(View.GONE);
        }
        setAdvertLayout(isFromCfgChange);
    }

    /**
     * setAdvertLayout may show the ad row first; hiding afterwards for child updates or existing
     * parent consent overrides that.
     */
    private void dealUpdate(boolean isFromCfgChange) {
        setTitle(0);
        setAdvertLayout(isFromCfgChange);
        if (mIsChildUpdate || mPresenter.hasParentConsent()) {
            mAdvertLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Bolds only the first occurrence of boldStr. Example: "Allow A and B" with "A" gives span 6
     * to 7; if boldStr is absent the plain text is set. Exceptions are logged and the view text is
     * left unchanged.
     */
    private void setBoldText(TextView view, String textStr, String boldStr) {
        try {
            SpannableString spannableString = new SpannableString(textStr);
            int position = textStr.indexOf(boldStr);
            if (position < 0) {
                view.setText(textStr);
                return;
            }
            int endPostion = position + boldStr.length();
            spannableString.setSpan(new MyStyleSpan(), position, endPostion,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            view.setText(spannableString);
        } catch (RuntimeException e) {
            LogX.e(TAG, "setBoldText RuntimeException ", true);
        } catch (Exception e) {
            LogX.e(TAG, "setBoldText Exception ", true);
        }
    }

    /**
     * Like setBoldText but builds on the view's current text, so spans already applied survive and
     * several phrases can be bolded in turn.
     */
    private void setBoldTextNew(TextView monitorTv, String textStr) {
        try {
            String originStr = monitorTv.getText().toString();
            SpannableString spannableString = new SpannableString(monitorTv.getText());
            int position = originStr.indexOf(textStr);
            if (position < 0) {
                monitorTv.setText(originStr);
                return;
            }
            int endPostion = position + textStr.length();
            spannableString.setSpan(new MyStyleSpan(), position, endPostion,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            monitorTv.setText(spannableString);
        } catch (RuntimeException e) {
            LogX.e(TAG, "setBoldTextNew RuntimeException ", true);
        } catch (Exception e) {
            LogX.e(TAG, "setBoldTextNew Exception ", true);
        }
    }

    /**
     * The agreement id is forwarded to the presenter with the widget on click; this overload
     * passes false for the extra UIUtil flag.
     */
    private void setSpanClick(TextView view, String transTextID, final String agreeID) {
        UIUtil.initClickPrivacyText(view, transTextID, new ClickSpan(mParentActivity) {
            @Override
            public void onClick(View widget) {
                mPresenter.onClickSpanClick(widget, agreeID);
            }
        }, false);
    }

    /**
     * Same as the three-argument overload, but the caller chooses the flag passed to
     * UIUtil.initClickPrivacyText.
     */
    private void setSpanClick(TextView view, String transTextID, final String agreeID, boolean mIsClickNeeded) {
        UIUtil.initClickPrivacyText(view, transTextID, new ClickSpan(mParentActivity) {
            @Override
            public void onClick(View widget) {
                mPresenter.onClickSpanClick(widget, agreeID);
            }
        }, mIsClickNeeded);
    }

    /**
     * Requires an arguments bundle; absent keys give the Bundle defaults false, null and 0.
     */
    private void initData() {
        LogX.i(TAG, "init data of view", true);
        mCanChangeCounty = getArguments().getBoolean(KEY_CAN_CHANGE_COUNTRY);
        mCountryCode = getArguments().getString(KEY_COUNTRY_CODE);
        mIsChildRegister = getArguments().getBoolean(KEY_IS_CHILD_REGISTER);
        mIsChildUpdate = getArguments().getBoolean("KEY_IS_CHILD_UPDATE");
        mSiteId = getArguments().getInt(KEY_SITE_ID);

        mAgreementMemCache = AgreementMemCache.getInstance(mParentActivity);
        mTypeShowAgree = mAgreementMemCache.getTypeShowAgree();
        mIsChildMove = mParentActivity.isChildMove();

        // Computed once here; updateList changes the country and site but does not recompute it.
        mLayoutID = SiteCountryDataManager.getInstance().
                getLayoutId(mCountryCode, mSiteId);
        mIsFromOobe = DataAnalyseUtil.isFromOOBE();
    }

    /**
     * Derives the display country from the ISO code and swaps in the "please choose" text when no
     * country was chosen yet, this is not a child registration and the country can change.
     */
    private void initHeader(View layout) {
        if (layout == null) {
            LogX.e(TAG, "layout is null", true);
            return;
        }
        mCountryName = PropertyUtils.getDisplayCountryByCountryISOCode(mCountryCode);
        if(!SiteCountryUtils.getInstance(ApplicationContext.getInstance().getContext()).getChoosedCountry()
                && !mIsChildRegister && mCanChangeCounty) {
            mCountryName = ApplicationContext.getInstance().getContext().getResources().getString(R.string.hwid_choose_please);
        }
        // An empty code stops here, before the header views and loading indicator are looked up,
        // so showLoadingProgress and setCountryName have no views to update.
        if (mCountryCode.isEmpty()) {
            LogX.e(TAG, "mCountryCode is empty", true);
            return;
        }
        mHeaderView = (LinearLayout) layout.findViewById(R.id.agreement_head);
        loadingProgress = (ProgressBar) layout.findViewById(R.id.country_name_loading);
        // The header is hidden for updates, for non-child registration when
        // PropertyUtils.isTwRomAndSimcard() is true, and for child registration in that case with
        // country "tw".
        if (mTypeShowAgree.equals("2")) {
            mHeaderView.setVisibility(View.GONE);
            return;
        } else {
            if (PropertyUtils.isTwRomAndSimcard() && !mIsChildRegister) {
                mHeaderView.setVisibility(View.GONE);
                return;
            } else if (PropertyUtils.isTwRomAndSimcard() && mIsChildRegister && "tw".equalsIgnoreCase(mCountryCode)){
                mHeaderView.setVisibility(View.GONE);
                return;
            }
        }
        LinearLayout countryLayout = (LinearLayout)layout.findViewById(R.id.country_ll);
        countryNameView = (TextView)layout.findViewById(R.id.country_name);
        countryNameView.setText(mCountryName);
        TextView countryText = (TextView)layout.findViewById(R.id.country_content);
        countryText.setVisibility(View.GONE);
        TextView countrySet = (TextView)layout.findViewById(R.id.country_set);
        countrySet.setText(R.string.hwid_agreement_china_choose_country_tip);
        // In registration a changeable country gets the arrow, tap handler and click background;
        // otherwise the "set" text and a flat background.
        if("1".equals(mTypeShowAgree)) {
            countryNameView.setVisibility(View.VISIBLE);
            if(mCanChangeCounty) {
                layout.findViewById(R.id.arrow).setVisibility(View.VISIBLE);
                mHeaderView.setOnClickListener(mOnHeadClickListener);
                mHeaderView.setBackgroundResource(R.drawable.cs_item_click_selector);
            } else {
                countrySet.setText(R.string.CS_agreement_country_set_302);
                mHeaderView.setBackgroundColor(getResources().getColor(R.color.CS_background));
            }
            if(mIsChildMove) {
                countryText.setText(getString(R.string.hwid_agreement_header_child_check_content, mCountryName));
            } else if(mIsChildRegister) {
                countryText.setText(getString(R.string.hwid_agreement_header_child_content_zj, mCountryName));
            } else {
                // If the template cannot take the name as an argument, the unformatted string is
                // shown instead.
                try {
                    countryText.setText(getString(R.string.hwid_agreement_header_content2_zj, mCountryName));
                } catch (IllegalFormatConversionException e) {
                    countryText.setText(getString(R.string.hwid_agreement_header_content2_zj));
                }
            }
            countryLayout.setVisibility(View.VISIBLE);
        } else {
            countryLayout.setVisibility(View.GONE);
            mHeaderView.setBackgroundColor(getResources().getColor(R.color.CS_background));
            int paddingDp = BaseUtil.dip2px(mParentActivity, 5);
            countryText.setPadding(0, paddingDp, 0, paddingDp);
            countryText.setTextColor(getResources().getColor(R.color.cloudsetting_black_100_percent));
            countryText.setTextSize(15);
            countryText.setText(getString(R.string.hwid_agreement_country_detail_zj, mCountryName));
        }

        // Runs after the header views exist, so a name fetched later can be shown through
        // setCountryName.
        getCountryName();
    }

    /**
     * Asks the activity to resolve the country from the IP address only for non-child flows and
     * only when SiteCountryUtils reports that it is needed.
     */
    private void getCountryName() {
        if (!mIsChildRegister && SiteCountryUtils.getInstance(ApplicationContext.getInstance()
                .getContext()).isNeedGetIpCountry()) {
            mParentActivity.getCountryName();
        }
    }

    /**
     * Used only for styling: it sets a medium typeface on newer skins or a bold regular one
     * otherwise, full black and no underline; clicks do nothing.
     */
    public class MyStyleSpan extends ClickableSpan {
        @Override
        public void updateDrawState(TextPaint ds) {
            super.updateDrawState(ds);
            Typeface font;
            if  (EmuiUtil.isAboveEMUI50()) {
                font = Typeface.create("HwChinese-medium", Typeface.NORMAL);
            } else {
                font = Typeface.create("HwChinese-regular", Typeface.BOLD);
            }
            ds.setColor(mParentActivity.getResources().getColor(R.color.CS_black_100_percent));
            ds.setTypeface(font);
            ds.setUnderlineText(false);
        }

        @Override
        public void onClick(View widget) {
        }
    }

    /**
     * Runs for non-child registration and non-child updates only. Example: a marketing position of
     * 0 shows the ad row and any other value hides it; first-boot setup forces 0, so the row
     * always shows there.
     */
    private void setAdvertLayout(boolean isFromCfgChange) {
        if ((mTypeShowAgree.equals("1") && !mIsChildRegister) ||
                (mTypeShowAgree.equals("2") && !mIsChildUpdate)) {
            int marketAgr = SiteCountryDataManager.getInstance().getMarketingAgrPositionByCountryISOCode(mCountryCode);
            mIsFromOobe = DataAnalyseUtil.isFromOOBE();
            if (mIsFromOobe) {
                marketAgr = 0;
            }
            LogX.i(TAG, "isFromOobe is " + mIsFromOobe, true);

            // The ad option is shown only when marketAgr is 0.
            mAdvertLayout.setVisibility(0 == marketAgr ? View.VISIBLE : View.GONE);
            // Listeners are attached before dealCheckStatus so its setChecked calls also update
            // the cache.
            mAdvertCb.setOnCheckedChangeListener(mOnAdverCheckBoxCheckListener);
            mAdvertCb.setOnClickListener(mCheckBoxClickListener);
            dealCheckStatus(isFromCfgChange);
        }
    }

    /**
     * Chooses the initial checkbox state. Outside a configuration change, update mode uses the
     * presenter's status or the country default when that is empty, and registration uses the
     * country default.
     */
    private void dealCheckStatus(boolean isFromCfgChange) {
        boolean isChecked = false;
        String mAdvertStatus = "";

        if (!isFromCfgChange) {
            if ("2".equals(mTypeShowAgree)) {
                mAdvertStatus = mPresenter.getAdvertStatus();
                if (TextUtils.isEmpty(mAdvertStatus)) {
                    mAdvertStatus = SiteCountryDataManager.getInstance().getDefaultAdvertState(mCountryCode);
                }
            } else if ("1".equals(mTypeShowAgree)) {
                mAdvertStatus = SiteCountryDataManager.getInstance().getDefaultAdvertState(mCountryCode);
            }

            // "agree" checks the box and "ignore" clears it, both written to the cache; any other
            // value, or a configuration change, falls through to the cached value.
            if ("agree".equals(mAdvertStatus)) {
                isChecked = true;
                mAdvertCb.setChecked(isChecked);
                mAgreementMemCache.setAdvertChecked(isChecked);
                return;
            } else if ("ignore".equals(mAdvertStatus)) {
                mAdvertCb.setChecked(false);
                mAgreementMemCache.setAdvertChecked(false);
                return;
            }
        }

        isChecked = mAgreementMemCache.isAdvertChecked();
        mAdvertCb.setChecked(isChecked);
    }

    /**
     * This fragment never hands off to a following agreement activity.
     */
    @Override
    boolean hasNextAgreeActivity() {
        return false;
    }

    /**
     * The name is stored even when empty, but an empty name leaves the displayed text as it was.
     */
    @Override
    void setCountryName(String countryName) {
        mCountryName = countryName;
        if (mCountryName.isEmpty()) {
            LogX.i(TAG, "mCountryName is empty", true);
            return;
        }
        if (countryNameView != null) {
            countryNameView.setText(mCountryName);
        }
    }

    /**
     * Must be called before onCreateView, or initLayout returns without binding anything.
     */
    @Override
    public void init(RegisterAgreementPresenter presenter) {
        LogX.i(TAG, "init", true);
        mPresenter = presenter;
    }

    /**
     * Title changes are suppressed in first-boot setup; mIsFromOobe is false until initData runs.
     */
    @Override
    public void setTitle(int id) {
        if (mParentActivity == null) {
            return;
        }
        if (!mIsFromOobe) {
            mParentActivity.setTitleText(id);
        }
    }

    /**
     * Replaces country and site, recomputes ad-row visibility for non-child registration and
     * rebuilds the header. The checkbox is then reset from the defaults, because passing false
     * ignores the cached configuration-change state.
     */
    @Override
    public void updateList(String code, int siteId) {
        LogX.i(TAG, "inter updateList", true);
        mCountryCode = code;
        mSiteId = siteId;
        int marketAgr = SiteCountryDataManager.getInstance().getMarketingAgrPositionByCountryISOCode(mCountryCode);
        mIsFromOobe = DataAnalyseUtil.isFromOOBE();
        if (mIsFromOobe) {
            marketAgr = 0;
        }
        LogX.i(TAG, "isFromOobe is " + mIsFromOobe, true);
        if (!mIsChildRegister && "1".equals(mTypeShowAgree) && null != mAdvertLayout) {
            // The ad option is shown only when marketAgr is 0.
            mAdvertLayout.setVisibility(0 == marketAgr ? View.VISIBLE : View.GONE);
        }
        initHeader(mMainLayout);

        if (mMainLayout != null) {
            dealCheckStatus(false);
        } else {
            LogX.e(TAG, "layout is null, pass status check", true);
        }
    }

    /**
     * Swaps the country name for the spinner; it does nothing unless initHeader found both views.
     */
    @Override
    public void showLoadingProgress() {
        if (countryNameView != null && loadingProgress != null) {
            countryNameView.setVisibility(View.GONE);
            loadingProgress.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Reverses showLoadingProgress under the same condition.
     */
    @Override
    public void hideLoadingProgress() {
        if (countryNameView != null && loadingProgress != null) {
            countryNameView.setVisibility(View.VISIBLE);
            loadingProgress.setVisibility(View.GONE);
        }
    }
}
