/*
 * Shows the agreements a user must accept for a country, then leads into registration, a birthday
 * page, a guardian password check, submission of updated agreements, or quitting the account. The
 * agreement mode kept in AgreementMemCache ("1", "2", or "3" when the extra is empty) picks one of
 * three layouts and sets the button behaviour. onCreate wraps the extras in safeBundle. initParams
 * then derives the country, site and sorted agreement list, and initViews builds the list, country
 * header and checkbox; each step reads fields the previous one set. The next button pages through
 * the list until scrolledToEnd is true, and only then accepts.
 */
package com.hihonor.hnid.europe.common;

import android.annotation.TargetApi;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.AbsListView;
import android.widget.Adapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.ixdario.fido.asmapi.AccountIntentFactory2;
import com.ixdario.fido.asmapi.AgreementCallback;
import com.ixdario.fido.asmapi.AgreementPresenterImpl;
import com.ixdario.fido.asmapi.AgreementSpanPresenter;
import com.ixdario.fido.asmapi.DialogHelper2;
import com.ixdario.fido.asmapi.DialogHost;
import com.hihonor.hnid.R;
import com.hihonor.hnid.common.account.HnAccount;
import com.hihonor.hnid.common.account.HnAccountManagerBuilder;
import com.hihonor.hnid.common.account.HnIDAccountRemoveCallback;
import com.hihonor.hnid.common.account.IHnAccountManager;
import com.hihonor.hnid.common.constant.HnAccountConstants;
import com.hihonor.hnid.common.datatype.AgreementListInfo;
import com.hihonor.hnid.common.datatype.AgreementVersion;
import com.hihonor.hnid.common.memcache.SiteCountryDataManager;
import com.hihonor.hnid.common.memcache.SiteCountryInfo;
import com.hihonor.hnid.common.util.AnaHelper;
import com.hihonor.hnid.common.util.BaseUtil;
import com.hihonor.hnid.common.util.DataAnalyseUtil;
import com.hihonor.hnid.common.util.GlobalDownloadUtil;
import com.hihonor.hnid.common.util.HiAnalyticsUtil;
import com.hihonor.hnid.common.util.LogUpLoadUtil;
import com.hihonor.hnid.common.util.PropertyUtils;
import com.hihonor.hnid.common.util.log.LogX;
import com.hihonor.hnid.core.utils.RegBirthday;
import com.hihonor.hnid.europe.AgreementMemCache;
import com.hihonor.hnid.ui.common.BaseActivity;
import com.hihonor.hnid.ui.common.DoOnConfigChanged;
import com.hihonor.secure.android.common.intent.SafeBundle;
import com.hihonor.uikit.hwcheckbox.widget.HwCheckBox;
import com.hihonor.uikit.hwtextview.widget.HwTextView;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSGestureInstrument;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

@NBSInstrumented
public class EuropeManageAgreementActivity extends BaseActivity implements DialogHost {
    private static final String TAG = "EuropeManageAgreementActivity";
    /**
     * A positive result places o1 after o2: optional entries go after mandatory ones. Within each
     * group an entry with ID "12" goes first and "11" goes after the others, so after "13". Other
     * pairs return 0. Shared with LoadAgreementRunnable, which sorts with it too.
     */
    public static Comparator<AgreementListInfo> AGREEMENT_ORDER = new Comparator<AgreementListInfo>() {
        @Override
        public int compare(AgreementListInfo o1, AgreementListInfo o2) {
            // Any mandatory value other than "1", null included, counts as optional and gets key
            // 1.
            int mandatory1 = "1".equals(o1.getMandatory()) ? 0 : 1;
            int mandatory2 = "1".equals(o2.getMandatory()) ? 0 : 1;
            if (mandatory1 != mandatory2) {
                return mandatory1 - mandatory2;
            }
            return agreementIdRank(o1.getID()) - agreementIdRank(o2.getID());
        }
    };

    /**
     * Maps an ID to a sort key: "12" gives 0, "11" gives 2, and every other ID, null included,
     * gives 1. For two mandatory entries "11" and "13" the comparator returns 2 - 1 = 1.
     */
    private static int agreementIdRank(String id) {
        if ("12".equals(id)) {
            return 0;
        }
        return "11".equals(id) ? 2 : 1;
    }
    /**
     * These modes are compared with AgreementMemCache.getAgreementMode(). Mode "1" is written
     * inline elsewhere, and an empty "enterAgree" extra becomes mode "3" in initParams.
     */
    private static final String XML_ELEMENT_AGREE_MODE_2 = "2";
    private static final String XML_ELEMENT_AGREE_MODE_3 = "3";
    public LinearLayout agreeLayout;
    public HwCheckBox agreeCheckBox;
    public AlertDialog dialog;
    public HwTextView nextButton;
    public HwTextView backButton;
    public LinearLayout navigationLayout;
    public RegBirthday thirdBirthday;
    public RegBirthday thirdCurrentDay;
    public String transId;
    public String requestTokenType;
    public int siteId;
    public ListView agreeListView = null;
    /**
     * Inflated lazily by updateCountryHeader. It stays null when the country code or its display
     * name is empty, and then the list gets no header.
     */
    public View headerView = null;
    public AgreementSpanPresenter agreementAdapter = null;
    public String accountName;
    /**
     * Set in initParams only when the start-way extra selects FromChildrenMgr. It switches titles,
     * acceptance, the header and the password and birthday steps to the guardian flow.
     */
    public boolean isChildrenRegister = false;
    public String guardianPassword = null;
    public String topActivity;
    public String userId;
    /**
     * Wraps the launch extras. Values such as siteId, countryIsoCode, the guardian credentials and
     * keyIsFromCfgChange are written back into it, and it is passed on as extras to the next
     * activities.
     */
    public SafeBundle safeBundle = null;
    public int requestValue = 0;
    public HnAccountConstants.ThirdAccountType thirdAccountType;
    public String countryCode = "";
    public String countryName = "";
    /**
     * Gate for the next button: false makes it page the list down, true makes it accept. The
     * scroll listener and updateNextButtonText set it.
     */
    public boolean scrolledToEnd = false;
    public boolean isOverSeaThirdType = false;
    public SiteCountryInfo siteCountryInfo = null;
    /**
     * Replaced rather than edited when the country changes. initParams, handleCountryResult and
     * LoadAgreementRunnable each fetch a new list from SiteCountryDataManager and sort it with
     * AGREEMENT_ORDER.
     */
    public List<AgreementListInfo> agreementList = new ArrayList<>();
    public AgreementCallback agreementPresenter = null;
    /**
     * Passed to the background download that onCreate starts in mode "1". Any message it receives
     * makes the activity reload its country data on the main thread.
     */
    public Handler handler = new AgreementHandler(this, Looper.getMainLooper());
    public View.OnClickListener nextClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            NBSActionInstrumentation.onClickEventEnter(v);
            String agreementMode = AgreementMemCache.getInstance(EuropeManageAgreementActivity.this).getAgreementMode();
            // Mode "3" has no accept action here; the click just closes the screen.
            if (EuropeManageAgreementActivity.XML_ELEMENT_AGREE_MODE_3.equals(agreementMode)) {
                LogX.e(EuropeManageAgreementActivity.TAG, "frome history listener err", true);
                EuropeManageAgreementActivity.this.finish();
            } else if (!EuropeManageAgreementActivity.this.scrolledToEnd) {
                EuropeManageAgreementActivity.this.scrollListByHeight();
            } else {
                // Mode "2" submits the updated agreements. Every other mode that reaches this
                // point continues into registration through onAgreeClicked.
                if (EuropeManageAgreementActivity.XML_ELEMENT_AGREE_MODE_2.equals(agreementMode)) {
                    EuropeManageAgreementActivity.this.startUpdateAgree(true);
                } else {
                    EuropeManageAgreementActivity.this.onAgreeClicked();
                }
                // The accept event is reported only on this branch, not on page-down presses.
                HiAnalyticsUtil.getInstance().onEventReport("HNID_CLICK_AGREEMENT_AGREE", EuropeManageAgreementActivity.this.transId, AnaHelper.getScenceDes(EuropeManageAgreementActivity.this.isOOBELogin(), EuropeManageAgreementActivity.this.requestTokenType));
            }
            NBSActionInstrumentation.onClickEventExit();
        }
    };
    /**
     * Routes to onBackPressed, so in mode "2" this button also shows the quit dialog or submits
     * the update.
     */
    public View.OnClickListener backClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            NBSActionInstrumentation.onClickEventEnter(v);
            EuropeManageAgreementActivity.this.onBackPressed();
            NBSActionInstrumentation.onClickEventExit();
        }
    };
    public DoOnConfigChanged configChangedCallback = new DoOnConfigChanged() {
        @Override
        public void doOnConfigChanged() {
            EuropeManageAgreementActivity.this.setContentView(R.layout.europe_oobe_manage_agreement);
            // setContentView created a new ListView, so the old header is dropped and
            // updateCountryHeader inflates a new one. initViews(true) then keeps the cached
            // checkbox choice instead of resetting it from the list.
            EuropeManageAgreementActivity.this.headerView = null;
            EuropeManageAgreementActivity.this.initViews(true);
        }
    };

    @Override
    public void startActivityForResult2(Intent intent, int requestCode) {
        startActivityForResult(intent, requestCode);
    }

    /**
     * True for a China third-party account, a children registration or a new-account binding. In
     * mode "1" the country header is then shown without the arrow or click handler, so the country
     * cannot be changed.
     */
    public final boolean isBindAccountRequired() {
        return this.safeBundle.getBoolean("isChinaThirdType") || this.isChildrenRegister || this.safeBundle.getBoolean("BindNewHnAccount", false);
    }

    /**
     * With true, the checkbox is restored from the cached agreed flag. With false, it is reset
     * from the list entry whose ID is "10" (case-insensitive): it is checked when that entry's
     * checked value is "1", and the cache is updated to match. If no entry has ID "10", the
     * checkbox is left as it was.
     */
    public final void syncAgreeCheckBox(boolean useAgreedState) {
        if (useAgreedState) {
            boolean agreedState = AgreementMemCache.getInstance(this).isAgreedState();
            this.agreeCheckBox.setChecked(agreedState);
            return;
        }
        List<AgreementListInfo> list = this.agreementList;
        if (list != null) {
            for (AgreementListInfo agreementListInfo : list) {
                if ("10".equalsIgnoreCase(agreementListInfo.getID())) {
                    if ("1".equals(agreementListInfo.getChecked())) {
                        this.agreeCheckBox.setChecked(true);
                        AgreementMemCache.getInstance(this).setAgreed(true);
                    } else {
                        this.agreeCheckBox.setChecked(false);
                        AgreementMemCache.getInstance(this).setAgreed(false);
                    }
                }
            }
        }
    }

    @Override
    public void hideLoading() {
        showRequestProgressDialog((String) null);
    }

    /**
     * Children registration accepts by replacing the cached notice IDs with exactly "7" and "13"
     * and handing over to the presenter's loading. Other registrations start the register flow. In
     * either case only a toast appears while scrolledToEnd is false.
     */
    public final void onAgreeClicked() {
        if (this.isChildrenRegister) {
            if (isScrolledToEnd()) {
                AgreementMemCache.getInstance(this).clearNoticeIds();
                AgreementMemCache.getInstance(this).addNoticeId("7");
                AgreementMemCache.getInstance(this).addNoticeId("13");
                this.agreementPresenter.setLoading(true);
            } else {
                DialogHelper2.showToast(this, getResources().getString(R.string.hnid_europe_hnid_agree_parent_new_agreemnet_zj));
            }
        } else if (isScrolledToEnd()) {
            startRegisterFlow();
        } else {
            DialogHelper2.showToast(this, getResources().getString(R.string.hnid_europe_hnid_verify_guardian_pwd_zj));
        }
    }

    /**
     * Opens the country list with the current ISO code. The chosen country returns to
     * onActivityResult under request code 5002 and is applied by handleCountryResult.
     */
    public final View.OnClickListener createCountryListClickListener() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v);
                Intent intent = new Intent();
                intent.setClassName(EuropeManageAgreementActivity.this, "com.hihonor.hnid.europe.common.CountrySupportListActivity");
                intent.putExtra("countryIsoCode", EuropeManageAgreementActivity.this.countryCode);
                intent.putExtra("isOverSeaThirdType", EuropeManageAgreementActivity.this.isOverSeaThirdType);
                EuropeManageAgreementActivity.this.startActivityForResult(intent, 5002);
                NBSActionInstrumentation.onClickEventExit();
            }
        };
    }

    /**
     * Absent extras leave the fields null. A failing birthday cast is caught and logged so the
     * screen still opens, though thirdCurrentDay may then stay unset. A null account type makes
     * handleFacebookRegister return false.
     */
    public final void readThirdAccountIntent(Intent intent) {
        if (intent != null) {
            try {
                this.thirdBirthday = (RegBirthday) intent.getSerializableExtra("third_account_birthday");
                this.thirdCurrentDay = (RegBirthday) intent.getSerializableExtra("third_account_currentday");
            } catch (Exception e) {
                LogX.i(TAG, "getIntent Exception mThirdBirthday", true);
            }
            this.thirdAccountType = (HnAccountConstants.ThirdAccountType) intent.getSerializableExtra("third_account_type");
            LogX.i(TAG, "getIntent loginAccountType = " + this.thirdAccountType, true);
        }
    }

    /**
     * Called after updateCountryHeader so the header already exists. The header is added before
     * setAdapter because older platform ListViews accept headers only before an adapter is set,
     * and it is skipped in mode "2".
     */
    public final void initAgreeListView(String agreementMode) {
        LogX.i(TAG, "initAgreeListView", true);
        if (!(this.headerView == null || XML_ELEMENT_AGREE_MODE_2.equals(agreementMode))) {
            this.agreeListView.addHeaderView(this.headerView);
        }
        this.agreeListView.setAdapter(this.agreementAdapter);
        this.agreeListView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // Acts only once the last adapter row is on screen. Then the last child's bottom
                // must equal the list height exactly, which happens when the list rests flush at
                // its end.
                if (firstVisibleItem + visibleItemCount == totalItemCount) {
                    int count = EuropeManageAgreementActivity.this.agreeListView.getChildCount();
                    if (count < 1) {
                        return;
                    }
                    View lastChild = EuropeManageAgreementActivity.this.agreeListView.getChildAt(count - 1);
                    if (lastChild != null && lastChild.getBottom() == EuropeManageAgreementActivity.this.agreeListView.getHeight() && !EuropeManageAgreementActivity.this.isScrolledToEnd()) {
                        EuropeManageAgreementActivity.this.nextButton.setText(R.string.CS_agree_new_policy);
                        // This listener only ever sets the flag; clearing it is left to
                        // updateNextButtonText.
                        EuropeManageAgreementActivity.this.scrolledToEnd = true;
                    }
                }
            }

            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // A fling can stop anywhere, so the button text is recomputed from the real
                // position.
                if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_FLING && !EuropeManageAgreementActivity.this.isScrolledToEnd()) {
                    EuropeManageAgreementActivity.this.updateNextButtonText();
                }
            }
        });
        this.agreeListView.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                // Runs on each layout pass until the end has been reached. A list short enough to
                // fit on one screen is already at the bottom on its first layout, so the button
                // shows the accept text without any scrolling.
                if (!EuropeManageAgreementActivity.this.scrolledToEnd) {
                    EuropeManageAgreementActivity.this.updateNextButtonText();
                }
            }
        });
    }

    /**
     * Used for mode "3" and any unknown mode. There is no back/next bar, the agreements come from
     * the intent's "useragrs" parcelable list, and the notice title is used when isLayoutID1 held
     * for the country and site.
     */
    public final void initLayoutOne(boolean layoutOneSupported) {
        this.navigationLayout.setVisibility(View.GONE);
        AgreementMemCache.getInstance(this).initAgreement(getIntent().getParcelableArrayListExtra("useragrs"), this.siteCountryInfo, this.safeBundle);
        if (layoutOneSupported) {
            LogX.i(TAG, "is layout one", true);
            setTitleRes(R.string.hnid_title_notice_zj);
            return;
        }
        setTitleRes(R.string.hnid_agreement_title_zj);
    }

    public final void updateCountryHeader() {
        this.countryName = PropertyUtils.getDisplayCountryByCountryISOCode(this.countryCode);
        // An empty code, or a code with no display name, returns before headerView is touched, so
        // the header keeps its previous state or stays null.
        if (this.countryCode.isEmpty() || this.countryName.isEmpty()) {
            LogX.i(TAG, "mCountryCode is empty", true);
            return;
        }
        // Inflated once per layout and reused. Later calls, for example after a country change, only rebind
        // its contents.
        if (this.headerView == null) {
            this.headerView = LayoutInflater.from(this).inflate(R.layout.manage_agreement_list_header, null);
        }
        // Where isTwRomAndSimcard holds, the header is hidden unless this is a children
        // registration with a country other than "tw". For example, a children registration with
        // code "tw" falls through to the final else and is hidden as well.
        if (PropertyUtils.isTwRomAndSimcard() && !this.isChildrenRegister) {
            this.headerView.setVisibility(View.GONE);
        } else if (!PropertyUtils.isTwRomAndSimcard() || !this.isChildrenRegister || !"tw".equalsIgnoreCase(this.countryCode)) {
            LinearLayout countryLayout = this.headerView.findViewById(R.id.country_ll);
            HwTextView countryNameTextView = this.headerView.findViewById(R.id.country_name);
            countryNameTextView.setText(this.countryName);
            HwTextView countryNameTextView1 = this.headerView.findViewById(R.id.country_name1);
            countryNameTextView1.setText(this.countryName);
            HwTextView countryContentTextView = this.headerView.findViewById(R.id.country_content);
            if ("1".equals(AgreementMemCache.getInstance(this).getAgreementMode())) {
                countryNameTextView.setVisibility(View.VISIBLE);
                countryNameTextView1.setVisibility(View.GONE);
                if (isBindAccountRequired()) {
                    this.headerView.setBackgroundColor(getResources().getColor(R.color.CS_background));
                } else {
                    this.headerView.findViewById(R.id.arrow).setVisibility(View.VISIBLE);
                    this.headerView.setBackgroundResource(R.drawable.cs_item_click_selector);
                    this.headerView.setOnClickListener(createCountryListClickListener());
                }
                if (this.isChildrenRegister) {
                    countryContentTextView.setText(getString(R.string.hnid_agreement_country_reg_detail_child_zj, new Object[]{this.countryName}));
                } else {
                    countryContentTextView.setText(getString(R.string.hnid_agreement_country_reg_detail_zj, new Object[]{this.countryName}));
                    // For an adult registration the detail text is filled in and then hidden,
                    // leaving only the country name row.
                    countryContentTextView.setVisibility(View.GONE);
                }
                countryLayout.setVisibility(View.VISIBLE);
            } else {
                countryLayout.setVisibility(View.GONE);
                this.headerView.setBackgroundColor(getResources().getColor(R.color.CS_background));
                int paddingVertical = BaseUtil.dip2px(this, 5.0f);
                countryContentTextView.setPadding(0, paddingVertical, 0, paddingVertical);
                countryContentTextView.setTextColor(getResources().getColor(R.color.cloudsetting_black_100_percent));
                countryContentTextView.setTextSize(15.0f);
                countryContentTextView.setText(getString(R.string.hnid_agreement_country_detail_zj, new Object[]{this.countryName}));
            }
        } else {
            this.headerView.setVisibility(View.GONE);
        }
    }

    /**
     * Mode "1" builds its agreements from the sorted list with the children flag and labels the
     * back button as back. The parent title for children registration takes precedence over the
     * layout-1 title.
     */
    public final void initLayoutTwo(boolean layoutOneSupported) {
        AgreementMemCache.getInstance(this).initAgreementList(this.agreementList, this.isChildrenRegister, this.siteCountryInfo, this.safeBundle);
        this.navigationLayout.setVisibility(View.VISIBLE);
        this.backButton.setText(R.string.CS_back);
        if (this.isChildrenRegister) {
            setTitleRes(R.string.hnid_agreement_parent_title);
        } else if (layoutOneSupported) {
            LogX.i(TAG, "is layout one", true);
            setTitleRes(R.string.hnid_title_notice_zj);
        } else {
            setTitleRes(R.string.hnid_agreement_title_zj);
        }
    }

    /**
     * Mode "2" builds its agreements from the list and the "argFlags" extra and labels the back
     * button as cancel. A valid user agreement gets the first-login titles; otherwise an update
     * title is used, which for layout 1 is formatted with the brand string.
     */
    public final void initLayoutThree(boolean layoutOneSupported) {
        this.navigationLayout.setVisibility(View.VISIBLE);
        this.backButton.setText(R.string.CS_check_identity_btn_cancel);
        AgreementMemCache.getInstance(this).initUpdateAgreements(this.agreementList, getIntent().getStringExtra("argFlags"), this.siteCountryInfo, this.safeBundle);
        if (AgreementMemCache.getInstance(this).isUserAgreementValid()) {
            LogX.i(TAG, "first login", true);
            if (layoutOneSupported) {
                LogX.i(TAG, "is layout one", true);
                setTitleRes(R.string.hnid_title_notice_zj);
            } else {
                setTitleRes(R.string.hnid_agreement_title_zj);
            }
        } else if (layoutOneSupported) {
            LogX.i(TAG, "is layout one", true);
            setTitle(getString(R.string.hnid_title_notice_update2_zj, new Object[]{BaseUtil.getBrandString(this)}));
        } else {
            setTitleRes(R.string.hnid_agreement_update_title_zj);
        }
    }

    /**
     * Must run before initViews. It stores the mode in AgreementMemCache and fills countryCode,
     * siteId, agreementList and isChildrenRegister, all of which initViews reads.
     */
    public final void initParams() {
        String agreementMode = this.safeBundle.getString("enterAgree");
        LogX.i(TAG, "initParmas typeShowAgree: ", true);
        if (TextUtils.isEmpty(agreementMode)) {
            agreementMode = XML_ELEMENT_AGREE_MODE_3;
        }
        AgreementMemCache.getInstance(this).setAgreementMode(agreementMode);
        this.requestValue = this.safeBundle.getInt("requestValue");
        this.topActivity = this.safeBundle.getString("topActivity");
        this.userId = this.safeBundle.getString("userId");
        // An absent userId extra falls back to getUserId_2().
        if (TextUtils.isEmpty(this.userId)) {
            this.userId = getUserId_2();
        }
        this.countryCode = this.safeBundle.getString("countryIsoCode", "");
        LogX.i(TAG, "mCountryCode = ", true);
        AgreementMemCache.getInstance(this).setCountryCode(this.countryCode);
        this.siteCountryInfo = SiteCountryDataManager.getInstance().getSiteCountryInfoByISOCode(this.countryCode);
        int siteID = SiteCountryDataManager.getInstance().getSiteIDByCountryISOCode(this.countryCode);
        this.agreementList = SiteCountryDataManager.getInstance().getAgreementListInfo(this.countryCode, siteID);
        Collections.sort(this.agreementList, AGREEMENT_ORDER);
        this.accountName = this.safeBundle.getString("accountName");
        if (TextUtils.isEmpty(this.accountName)) {
            this.accountName = getAccountName();
        }
        // A nonzero "siteId" extra is used as is. A zero one with a known account name is replaced
        // by the cached account's site, or by the global site ID when there is no cached account.
        // A zero one with no account name stays 0.
        int bundleSiteId = this.safeBundle.getInt("siteId", 0);
        if (bundleSiteId == 0 && !TextUtils.isEmpty(this.accountName)) {
            HnAccount cacheAccount = (HnAccount) this.safeBundle.getParcelable("cacheAccount");
            if (cacheAccount != null) {
                this.siteId = cacheAccount.getSiteIdByAccount();
            } else {
                this.siteId = BaseUtil.getGlobalSiteId(this);
            }
        } else {
            this.siteId = bundleSiteId;
        }
        this.transId = this.safeBundle.getString("transID");
        this.requestTokenType = this.safeBundle.getString("requestTokenType");
        // The extra is used as an index into StartActivityWay.values() and is bounds-checked
        // first. For example, -1, or a value equal to the enum's length, leaves isChildrenRegister
        // false; only the FromChildrenMgr entry sets it true.
        int startActivityWayValue = this.safeBundle.getInt("startactivitywayvalue");
        if (startActivityWayValue >= 0 && startActivityWayValue < HnAccountConstants.StartActivityWay.values().length && HnAccountConstants.StartActivityWay.FromChildrenMgr == HnAccountConstants.StartActivityWay.values()[startActivityWayValue]) {
            this.isChildrenRegister = true;
        }
    }

    @Override
    public AgreementSpanPresenter getDialogBuilder() {
        return this.agreementAdapter;
    }

    /**
     * Looks every view up again, which is why the configuration callback can call it after
     * setContentView.
     */
    public final void initViews(boolean isConfigChanged) {
        LogX.i(TAG, "initRes isChildrenRegiter = " + this.isChildrenRegister, true);
        this.nextButton = (HwTextView) findViewById(R.id.btn_next);
        this.backButton = (HwTextView) findViewById(R.id.btn_back);
        this.navigationLayout = (LinearLayout) findViewById(R.id.agreement_navigation_layout);
        this.nextButton.setText(getString(R.string.CS_agree_new_policy));
        // With no agreements the activity finishes here, before agreeListView and agreementAdapter
        // are created.
        if (this.agreementList.size() <= 0) {
            LogX.i(TAG, "mAgreementsListInfos is empty", true);
            finish();
            return;
        }
        // Written before setupLayoutByType, whose AgreementMemCache init calls receive safeBundle.
        this.safeBundle.putBoolean("keyIsFromCfgChange", isConfigChanged);
        String agreementMode = AgreementMemCache.getInstance(this).getAgreementMode();
        // Layout setup initialises the agreement data in AgreementMemCache before the adapter and
        // the header are built.
        setupLayoutByType(agreementMode, SiteCountryDataManager.isLayoutID1(this.countryCode, this.siteId));
        this.agreeListView = (ListView) findViewById(R.id.agree_listview);
        this.agreementAdapter = new AgreementSpanPresenter(this, this.agreementPresenter);
        this.agreementAdapter.setScenceInfo(this.requestTokenType, isOOBELogin(), this.transId);
        // The header is prepared before the list so that initAgreeListView can attach it.
        updateCountryHeader();
        initAgreeListView(agreementMode);
        this.nextButton.setOnClickListener(this.nextClickListener);
        this.backButton.setOnClickListener(this.backClickListener);
        this.agreeLayout = (LinearLayout) findViewById(R.id.agreement_agree_layout);
        this.agreeCheckBox = (HwCheckBox) findViewById(R.id.agreement_checkbox);
        this.agreeLayout.setVisibility(View.GONE);
        TextView textView = (HwTextView) findViewById(R.id.tv_agreement_marketing_info_europe);
        if (textView != null) {
            textView.setText(BaseUtil.getBrandString(this, R.string.hnid_agreement_marketing_info_europe_zj));
        }
        // isConfigChanged is passed on so that after a rotation the checkbox keeps the cached
        // choice instead of resetting from the list.
        setupSensitiveAgreement(isConfigChanged);
    }

    /**
     * Mode "1" maps to initLayoutTwo, "2" to initLayoutThree, and "3" or any other value to
     * initLayoutOne.
     */
    public final void setupLayoutByType(String agreementMode, boolean layoutOneSupported) {
        if ("1".equals(agreementMode)) {
            initLayoutTwo(layoutOneSupported);
        } else if (XML_ELEMENT_AGREE_MODE_2.equals(agreementMode)) {
            initLayoutThree(layoutOneSupported);
        } else {
            initLayoutOne(layoutOneSupported);
        }
    }

    /**
     * Opens the guardian password check in the HNID app, or finishes when that activity cannot be
     * resolved. Only mode "1" launches it, under request code 5001; an OK result for that code
     * reaches handlePasswordResult. Other modes only log.
     */
    @Override
    public void onBackPressed2() {
        LogX.i(TAG, "showVerifyPwdDialog", true);
        Intent intent = new Intent();
        intent.setClassName(HnAccountConstants.HNID_APPID, "com.hihonor.hnid.europe.apk.ui.ChildRegisterCheckGuarderPwdActivity");
        if (!BaseUtil.hasActivityExist(this, intent)) {
            LogX.w(TAG, "check pwd activity is null", true);
            finish();
            return;
        }
        intent.putExtra("userId", this.userId);
        intent.putExtras(this.safeBundle.getBundle());
        if ("1".equals(AgreementMemCache.getInstance(this).getAgreementMode())) {
            startActivityForResult(intent, 5001);
        } else {
            LogX.i(TAG, "showVerifyPwdDialog ERR", true);
        }
    }

    public final boolean isScrolledToEnd() {
        return this.scrolledToEnd;
    }

    /**
     * Returns true when there is no adapter or it is empty, so an empty list counts as fully read.
     * listCount is the last row index: with 10 rows it is 9, and the check continues only once row
     * 9 is visible.
     */
    public final boolean isListAtBottom() {
        Adapter adapter = this.agreeListView.getAdapter();
        if (adapter != null && !adapter.isEmpty()) {
            int listCount = adapter.getCount() - 1;
            int lastItemPosition = this.agreeListView.getLastVisiblePosition();
            if (lastItemPosition < listCount) {
                return false;
            }
            // Converts the adapter position into a child index, since children are counted from
            // the first visible row, and clamps it to the last child. For example, first visible
            // 5, last visible 9 and 5 children give min(4, 4) = 4.
            View lastItem = this.agreeListView.getChildAt(Math.min(lastItemPosition - this.agreeListView.getFirstVisiblePosition(), this.agreeListView.getChildCount() - 1));
            if (lastItem != null) {
                // A row whose bottom edge lies exactly at the list height counts as fully shown.
                return lastItem.getBottom() <= this.agreeListView.getHeight();
            }
            return false;
        }
        return true;
    }

    /**
     * Asks the HNID app to log out this user under request code 101. An OK result finishes through
     * handleLogoutResult, a cancel reopens the quit dialog, and a failed launch is only logged.
     */
    public final void logoutForApp() {
        Intent intent = new Intent("com.hihonor.id.ACTION_LOGOUT_FOR_APP");
        intent.putExtra("userId", getUserId_2());
        intent.setPackage(HnAccountConstants.HNID_APPID);
        try {
            startActivityForResult(intent, 101);
        } catch (Exception e) {
            LogX.i(TAG, e.getClass().getSimpleName(), true);
        }
    }

    /**
     * The Facebook path runs first; when it returns true it has already registered or finished.
     * Otherwise the birthday step is used when the country supports child management for siteId,
     * and direct registration is used in every other case, including a null siteCountryInfo.
     */
    public final void startRegisterFlow() {
        if (!handleFacebookRegister()) {
            SiteCountryInfo siteCountryInfo2 = this.siteCountryInfo;
            if (siteCountryInfo2 == null || !siteCountryInfo2.isSupportChildManager(this.siteId)) {
                LogX.i(TAG, "common register ", true);
                startRegisterActivity();
                return;
            }
            LogX.i(TAG, "startBirthdayActivity ", true);
            startBirthdayActivity();
        }
    }

    /**
     * Without a top activity the screen closes with RESULT_OK. Otherwise the named activity is
     * brought forward with CLEAR_TOP and the current extras; request code -1 means no result comes
     * back.
     */
    public final void returnToTopActivity() {
        if (TextUtils.isEmpty(this.topActivity)) {
            LogX.w(TAG, "EuropeManageAgreementActivity mTopActivity is null", true);
            setResult(RESULT_OK);
            finish();
            return;
        }
        Intent intent = new Intent();
        intent.setClassName(this, this.topActivity);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtras(this.safeBundle.getBundle());
        LogX.i(TAG, "onLoginComplete :", true);
        super.startActivityForResult(intent, -1);
    }

    /**
     * Callers must first set countryCode, siteCountryInfo and agreementList for the new country.
     * This recomputes siteId and writes siteId and the country into safeBundle and back into the
     * intent extras, so later getIntent reads see the new country. It then rebuilds the
     * agreements, the header and the rows.
     */
    public final void applyCountryChange() {
        this.siteId = SiteCountryDataManager.getInstance().getSiteIDByCountryISOCode(this.countryCode);
        this.safeBundle.putInt("siteId", this.siteId);
        this.safeBundle.putString("countryIsoCode", this.countryCode);
        getIntent().putExtras(this.safeBundle.getBundle());
        // Cleared because this rebuild follows a country change, not a configuration change.
        this.safeBundle.putBoolean("keyIsFromCfgChange", false);
        AgreementMemCache.getInstance(this).initAgreementList(this.agreementList, this.isChildrenRegister, this.siteCountryInfo, this.safeBundle);
        updateCountryHeader();
        AgreementSpanPresenter agreementSpanPresenter = this.agreementAdapter;
        if (agreementSpanPresenter != null) {
            agreementSpanPresenter.notifyDataSetChanged();
        }
    }

    @Override
    public void refresh() {
        finish();
    }

    /**
     * The request code is requestValue. For children registration the guardian's account and
     * password go into safeBundle before the intent is built from it; the password is null until
     * handlePasswordResult has set it. A null safeBundle is only logged.
     */
    public final void startRegisterActivity() {
        LogX.i(TAG, "enter register", true);
        SafeBundle safeBundle2 = this.safeBundle;
        if (safeBundle2 != null) {
            int startActivityWayValue = safeBundle2.getInt("startactivitywayvalue");
            Boolean isOnlyRegisterPhone = this.safeBundle.getBoolean("onlyRegisterPhone");
            String reqeustTopActivity = this.safeBundle.getString("topActivity");
            if (this.isChildrenRegister) {
                this.safeBundle.putString("guardianaccount", this.accountName);
                this.safeBundle.putString("guardianpassword", this.guardianPassword);
            }
            LogX.i(TAG, "startActivityWayValue:" + startActivityWayValue, true);
            LogX.i(TAG, " requestValue:" + this.requestValue, true);
            LogX.i(TAG, " mRequestTokenType:" + this.requestTokenType, true);
            LogX.i(TAG, " onlyRegisterPhone:" + isOnlyRegisterPhone, true);
            LogX.i(TAG, " mReqeustTopActivity:" + reqeustTopActivity, true);
            startActivityForResult(AccountIntentFactory2.getRegisterIntent(this, HnAccountConstants.StartActivityWay.values()[startActivityWayValue], true, this.requestTokenType, reqeustTopActivity, this.safeBundle, this.isChildrenRegister), this.requestValue);
            return;
        }
        LogX.e(TAG, "mSafeBundle is null!", true);
    }

    /**
     * Needs a "password" extra and does nothing without one. With it, the password is kept for the
     * guardian bundle entries and the birthday step starts.
     */
    public final void handlePasswordResult(Intent data) {
        if (data == null) {
            return;
        }
        if (data.getExtras() == null || !data.getExtras().containsKey("password")) {
            LogX.i(TAG, "password is null", true);
            return;
        }
        this.guardianPassword = data.getExtras().getString("password");
        startBirthdayActivity();
    }

    /**
     * Keeps one managed dialog at a time: earlier ones are removed first, and null just removes
     * them.
     */
    @Override
    public void setDialog(AlertDialog alertDialog) {
        cleanUpAllDialogs();
        if (alertDialog != null) {
            addManagedDialog(alertDialog);
        }
    }

    /**
     * Follows the same reload order as LoadAgreementRunnable: the country into the cache, the site
     * info, the sorted list, then applyCountryChange. The checkbox is reset from the new list, and
     * the title is refreshed only in mode "1" outside children registration. Null data is ignored.
     */
    public final void handleCountryResult(Intent data) {
        if (data != null) {
            this.countryCode = data.getStringExtra("countryIsoCode");
            AgreementMemCache.getInstance(this).setCountryCode(this.countryCode);
            this.siteCountryInfo = SiteCountryDataManager.getInstance().getSiteCountryInfoByISOCode(this.countryCode);
            int siteID = SiteCountryDataManager.getInstance().getSiteIDByCountryISOCode(this.countryCode);
            this.agreementList = SiteCountryDataManager.getInstance().getAgreementListInfo(this.countryCode, siteID);
            Collections.sort(this.agreementList, AGREEMENT_ORDER);
            applyCountryChange();
            setupSensitiveAgreement(false);
            if (AgreementMemCache.getInstance(this).getAgreementMode().equals("1") && !this.isChildrenRegister) {
                if (SiteCountryDataManager.isLayoutID1(this.countryCode, siteID)) {
                    setTitleRes(R.string.hnid_title_notice_zj);
                } else {
                    setTitleRes(R.string.hnid_agreement_title_zj);
                }
            }
        }
    }

    @Override
    public boolean isDialogShowing() {
        return this.isChildrenRegister;
    }

    /**
     * Reached for request 101. Only RESULT_OK reports the app exit and closes the screen.
     */
    public final void handleLogoutResult(int resultCode) {
        if (RESULT_OK == resultCode) {
            HiAnalyticsUtil.getInstance().onAppExitReport();
            finish();
        }
    }

    /**
     * Handles OK results for request 69999; with no presenter nothing happens.
     */
    public final void finishPresenter() {
        AgreementCallback agreementCallback = this.agreementPresenter;
        if (agreementCallback != null) {
            agreementCallback.onFinished();
        }
    }

    // Scrolls the list up by one page through ListView's hidden trackMotionScroll.
    @TargetApi(19)
    public final void scrollListByHeight() {
        int height = this.agreeListView.getHeight();
        ListView listView = this.agreeListView;
        int delta = -height;
        DialogHelper2.invokeMethod(listView, "trackMotionScroll", new Object[]{Integer.valueOf(delta), Integer.valueOf(delta)}, new Class[]{Integer.TYPE, Integer.TYPE});
        // Recomputed right after the jump, so the page that reaches the end switches the button to
        // accept and sets scrolledToEnd.
        updateNextButtonText();
    }

    /**
     * The checkbox row is shown only in mode "1" on a sensitive site outside children
     * registration; every other case hides it. Both the checkbox touch and the row click toggle
     * it. The parameter picks the source in syncAgreeCheckBox: true keeps the cached choice, false
     * resets from the list. Exceptions are logged and leave the row as it was.
     */
    public final void setupSensitiveAgreement(boolean hasCountryChanged) {
        try {
            if (AgreementMemCache.getInstance(this).getAgreementMode().equals("1") && PropertyUtils.isSensitiveSite(this.siteId) && !this.isChildrenRegister) {
                this.agreeLayout.setVisibility(View.VISIBLE);
                this.agreeCheckBox.setOnTouchListener(new CheckBoxTouchListener());
                this.agreeLayout.setOnClickListener(new CheckBoxClickListener());
                syncAgreeCheckBox(hasCountryChanged);
                return;
            }
            this.agreeLayout.setVisibility(View.GONE);
        } catch (RuntimeException e) {
            LogX.e(TAG, "setAdvertLayout RuntimeException", true);
        } catch (Exception e) {
            LogX.e(TAG, "setAdvertLayout Exception", true);
        }
    }

    /**
     * Unlike the scroll listener, this can also clear scrolledToEnd, for example after a layout
     * change makes the list taller than the screen again.
     */
    public final void updateNextButtonText() {
        if (isListAtBottom()) {
            this.nextButton.setText(R.string.CS_agree_new_policy);
            this.scrolledToEnd = true;
            return;
        }
        this.nextButton.setText(R.string.CS_next_page_policy);
        this.scrolledToEnd = false;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        NBSGestureInstrument.dispatchTouchEvent(ev);
        return super.dispatchTouchEvent(ev);
    }

    public final void setTitleRes(int resId) {
        setTitle(resId);
    }

    /**
     * A dialog without a window is neither registered nor shown; a dialog that is shown is first
     * registered as a managed dialog.
     */
    public final void showDialogSafely(AlertDialog alertDialog) {
        if (alertDialog == null) {
            LogX.w(TAG, "dialog is null", true);
            return;
        }
        LogX.i(TAG, "dialog show ", true);
        if (alertDialog.getWindow() != null) {
            addManagedDialog(alertDialog);
            DialogHelper2.enableDialogCutoutMode(alertDialog);
            alertDialog.show();
        }
    }

    /**
     * Confirming quits. Without a top activity the app-level logout is requested; otherwise the
     * local account is removed and control returns to the top activity. The log upload runs only
     * when this code is inside the HNID package itself.
     */
    public final void showQuitDialog(boolean isUserAgreementValid) {
        this.dialog = DialogHelper2.createCancelAgreementDialog(this, isUserAgreementValid);
        this.dialog.setButton(DialogInterface.BUTTON_POSITIVE, getString(R.string.CS_quit_hnid), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (TextUtils.isEmpty(EuropeManageAgreementActivity.this.topActivity)) {
                    EuropeManageAgreementActivity.this.logoutForApp();
                } else {
                    EuropeManageAgreementActivity.this.removeAccount();
                }
                if (HnAccountConstants.HNID_APPID.equals(EuropeManageAgreementActivity.this.getPackageName())) {
                    LogUpLoadUtil.autoUpLoadLogLocal("EuropeManageAgreementActivity", 907114303, EuropeManageAgreementActivity.this, "EuropeManageAgreementActivity", "not agree new terms, remove account");
                }
            }
        });
        showDialogSafely(this.dialog);
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public View getScrollLayout() {
        return this.agreeListView;
    }

    @Override
    public int getSiteId() {
        return this.siteId;
    }

    /**
     * Children registration adds the guardian credentials first. The request code is the bundle's
     * "requestValue" with a default of 0, the same value initParams copied into requestValue.
     */
    public final void startBirthdayActivity() {
        Intent intent = new Intent();
        if (this.isChildrenRegister) {
            this.safeBundle.putString("guardianaccount", this.accountName);
            this.safeBundle.putString("guardianpassword", this.guardianPassword);
        }
        intent.putExtras(this.safeBundle.getBundle());
        intent.setClassName(this, "com.hihonor.hnid.europe.common.SetRegisterBirthdayActivity");
        startActivityForResult(intent, this.safeBundle.getInt("requestValue", 0));
    }

    /**
     * With no new agreement versions there is nothing to submit, so the screen closes with
     * RESULT_OK. Otherwise the versions, tagged with siteId as text, go to the presenter. The flag
     * is true from the next button and false from a back press when no non-advert agreement is
     * pending.
     */
    public final void startUpdateAgree(boolean onlineGetAgreeIdsFlag) {
        LogX.i(TAG, "startUpdateAgree", true);
        AgreementMemCache instance = AgreementMemCache.getInstance(this);
        if (instance.getNewAgreementVersions() == null || instance.getNewAgreementVersions().size() <= 0) {
            LogX.e(TAG, "updateAgreeID error", true);
            setResult(RESULT_OK);
            finish();
            return;
        }
        this.agreementPresenter.onAgreementsLoaded(instance.buildVersionArray(instance.getNewAgreementVersions(), String.valueOf(this.siteId)), onlineGetAgreeIdsFlag, true);
    }

    @Override
    public boolean isOOBELogin() {
        return DataAnalyseUtil.isFromOOBE();
    }

    /**
     * Returns true when it handled registration itself. It applies only to a Facebook account on a
     * sensitive site, judged by the site ID in siteCountryInfo rather than the siteId field. An
     * age of -9999 is logged as invalid and falls back to the common path. Below the site's child
     * age, for example 13 against 14, it finishes with result 10001; otherwise the third-party
     * birthday is stored as "birthdaychoose" and registration starts.
     */
    public final boolean handleFacebookRegister() {
        SiteCountryInfo siteCountryInfo2 = this.siteCountryInfo;
        if (siteCountryInfo2 == null || !PropertyUtils.isSensitiveSite(siteCountryInfo2.getmSiteID()) || !HnAccountConstants.ThirdAccountType.FACEBOOK.equals(this.thirdAccountType)) {
            return false;
        }
        LogX.i(TAG, "mSiteCountryInfo eu and facebook register ", true);
        int userAge = RegBirthday.getAge(this.thirdCurrentDay, this.thirdBirthday);
        if (-9999 != userAge) {
            if (userAge < this.siteCountryInfo.getChildAge()) {
                setResult(10001);
                finish();
            } else {
                SafeBundle safeBundle2 = this.safeBundle;
                if (!(safeBundle2 == null || this.thirdBirthday == null)) {
                    safeBundle2.putString("birthdaychoose", this.thirdBirthday.toString());
                }
                startRegisterActivity();
            }
        } else {
            LogX.i(TAG, "userAge invalid else use the common way", true);
            return false;
        }
        return true;
    }

    @Override
    public String getPageTag() {
        return this.countryCode;
    }

    /**
     * Asks for confirmation before consent is withdrawn for the agreement at a list position; an
     * agreement that is not currently agreed gets no dialog. The position is stored in
     * AgreementMemCache so the OK handler reads the current state at click time.
     */
    @Override
    public void setDialogTitle(int position) {
        String agreeId = AgreementMemCache.getInstance(this).getAgreementId(position);
        AlertDialog alert = DialogHelper2.createCancelableDialog(this);
        LogX.i(TAG, "showAgreeTipDialog agreeId: ", true);
        if (!AgreementMemCache.getInstance(this).isAgreeAt(position)) {
            LogX.i(TAG, "is already not agree", true);
            return;
        }
        alert.setTitle(getString(R.string.CS_title_tips));
        alert.setMessage(getString(R.string.hnid_agreement_marketing_cancel_dialog_content));
        AgreementMemCache.getInstance(this).setPosition(position);
        alert.setButton(DialogInterface.BUTTON_POSITIVE, getString(android.R.string.ok), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                boolean isClick = AgreementMemCache.getInstance(EuropeManageAgreementActivity.this).isAgreeAt(AgreementMemCache.getInstance(EuropeManageAgreementActivity.this).getPosition());
                LogX.i(EuropeManageAgreementActivity.TAG, "isAgree = " + isClick, true);
                if (isClick) {
                    // Sends a single version entry with ver "ignore" and site
                    // "<siteId>-<country>", using "all" when the country is empty. For example,
                    // siteId 7 with no country gives "7-all".
                    AgreementVersion[] version = new AgreementVersion[1];
                    AgreementVersion agreementVersionIgnore = new AgreementVersion();
                    agreementVersionIgnore.setVer("ignore");
                    String country = TextUtils.isEmpty(EuropeManageAgreementActivity.this.countryCode) ? "all" : EuropeManageAgreementActivity.this.countryCode;
                    agreementVersionIgnore.setSite(EuropeManageAgreementActivity.this.siteId + "-" + country);
                    agreementVersionIgnore.setId(agreeId);
                    version[0] = agreementVersionIgnore;
                    EuropeManageAgreementActivity.this.agreementPresenter.onAgreementsLoaded(version, true, true);
                }
            }
        });
        alert.setButton(DialogInterface.BUTTON_NEGATIVE, getString(android.R.string.cancel), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Cancel leaves the cached consent untouched and only rebinds the rows.
                if (EuropeManageAgreementActivity.this.agreementAdapter != null) {
                    EuropeManageAgreementActivity.this.agreementAdapter.notifyDataSetChanged();
                }
            }
        });
        showDialogSafely(alert);
    }

    @Override
    public void showDialog() {
        dismissRequestProgressDialog();
    }

    /**
     * Only RESULT_OK results are routed: 101 is the logout, 8999 sets RESULT_OK and finishes,
     * 69999 finishes the presenter, 5001 is the guardian password and 5002 is the country choice.
     * The only cancel handled is for 101, which reopens the quit dialog, so a declined logout
     * returns to the choice.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (RESULT_OK == resultCode) {
            if (requestCode == 101) {
                handleLogoutResult(resultCode);
            } else if (requestCode != 8999) {
                if (requestCode != 69999) {
                    if (requestCode != 5001) {
                        if (requestCode == 5002) {
                            handleCountryResult(data);
                        }
                    } else {
                        handlePasswordResult(data);
                    }
                } else {
                    finishPresenter();
                }
            } else {
                dismissDialog();
                finish();
            }
        } else if (resultCode == RESULT_CANCELED && requestCode == 101) {
            showQuitDialog(AgreementMemCache.getInstance(this).isUserAgreementValid());
        }
    }

    /**
     * In mode "2", back asks whether to quit when any non-advert agreement is pending; otherwise
     * it submits through startUpdateAgree(false). Other modes go back normally and report the
     * decline.
     */
    @Override
    public void onBackPressed() {
        if ("2".equals(AgreementMemCache.getInstance(this).getAgreementMode())) {
            if (AgreementMemCache.getInstance(this).hasNonAdvertAgreement()) {
                showQuitDialog(AgreementMemCache.getInstance(this).isUserAgreementValid());
            } else {
                startUpdateAgree(false);
            }
        } else {
            super.onBackPressed();
            HiAnalyticsUtil.getInstance().onEventReport("HNID_CLICK_AGREEMENT_AGREE_NOT", this.transId, AnaHelper.getScenceDes(isOOBELogin(), this.requestTokenType));
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        NBSAppInstrumentation.activityCreateBeginIns(this);
        super.onCreate(savedInstanceState);
        // Portrait is locked where BaseUtil reports no orientation support.
        if (!BaseUtil.isSupportOrientation(this)) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        setContentView(R.layout.europe_oobe_manage_agreement);
        setConfigChangedCallBack(this.configChangedCallback);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED, WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);
        // Both early returns still close the instrumentation span started above.
        Intent intent = getIntent();
        if (intent == null) {
            LogX.i(TAG, "intent is null error", true);
            finish();
            NBSAppInstrumentation.activityCreateEndIns();
            return;
        }
        Bundle bundle = intent.getExtras();
        if (bundle == null) {
            LogX.i(TAG, "bundle is null error", true);
            finish();
            NBSAppInstrumentation.activityCreateEndIns();
            return;
        }
        // safeBundle must exist before the presenter and initParams, which both read it.
        this.safeBundle = new SafeBundle(bundle);
        readThirdAccountIntent(intent);
        this.agreementPresenter = new AgreementPresenterImpl(this, this.safeBundle);
        this.isOverSeaThirdType = this.safeBundle.getBoolean("isOverSeaThirdType", false);
        // Mode "1" starts the background country/site download with handler and shows a progress
        // dialog that does not auto-cancel. LoadAgreementRunnable dismisses it once the handler
        // fires; meanwhile initParams and initViews run with the data already at hand.
        if ("1".equals(this.safeBundle.getString("enterAgree"))) {
            GlobalDownloadUtil.downloadGlobalCountrySiteBackgroundImmediately(getApplicationContext(), this.handler);
            showRequestProgressDialog((String) null);
            setProgressDialogAutoCancelable(false);
        }
        initParams();
        initViews(false);
        // State is restored after initViews so that the saved AgreementMemCache state overrides
        // the fresh initialisation; the rows are then rebound.
        if (savedInstanceState != null) {
            LogX.i(TAG, "savedInstanceState have value", true);
            AgreementMemCache.getInstance(this).restoreState(savedInstanceState);
            if (this.agreeListView != null && this.agreementAdapter != null) {
                this.agreementAdapter.notifyDataSetChanged();
            }
        }
        setMAGIC10StatusBarColor();
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    public void onDestroy() {
        LogX.i(TAG, "enter ManageAgreementActivity onDestroy", true);
        if (this.siteCountryInfo != null) {
            this.siteCountryInfo = null;
        }
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(keyCode);
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(this);
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    public void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(this);
        this.agreementAdapter.notifyDataSetChanged();
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        LogX.i(TAG, "onSaveInstanceState", true);
        // Saves the AgreementMemCache state that onCreate restores.
        AgreementMemCache.getInstance(this).saveState(outState);
        super.onSaveInstanceState(outState);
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
     * The account is removed only when it is logged in, and the remove-account broadcast flag is
     * turned off first. In either case returnToTopActivity runs, after the removal completes when
     * there was one.
     */
    public final void removeAccount() {
        LogX.i(TAG, "not agree new terms, need to quit account", true);
        IHnAccountManager accountManager = HnAccountManagerBuilder.getInstance(this);
        if (accountManager.isAccountAlreadyLogin(this, this.accountName)) {
            BaseUtil.setSendRemoveAccountBroadcast(this, false);
            accountManager.removeAccount(this, this.accountName, (String) null, new HnIDAccountRemoveCallback(this, false, false) {
                @Override
                public void afterRemoved() {
                    EuropeManageAgreementActivity.this.returnToTopActivity();
                }
            });
            return;
        }
        returnToTopActivity();
    }

    @Override
    public void setDialogAutoCancelable(boolean cancelable) {
        setProgressDialogAutoCancelable(true);
    }

    @Override
    public void dismissDialog() {
        setResult(RESULT_OK);
    }

    /**
     * Replaces the checkbox's own toggling: it flips the state on finger up and mirrors the result
     * into AgreementMemCache, where syncAgreeCheckBox(true) later reads it.
     */
    public class CheckBoxTouchListener implements View.OnTouchListener {
        @Override
        public boolean onTouch(View view, MotionEvent event) {
            // A cancelled gesture (ACTION_CANCEL) does not toggle. Returning true consumes every
            // event.
            if (event.getAction() == MotionEvent.ACTION_UP) {
                EuropeManageAgreementActivity.this.agreeCheckBox.setChecked(!EuropeManageAgreementActivity.this.agreeCheckBox.isChecked());
                AgreementMemCache.getInstance(EuropeManageAgreementActivity.this).setAgreed(EuropeManageAgreementActivity.this.agreeCheckBox.isChecked());
            }
            return true;
        }
    }

    /**
     * A row click performs the same flip and cache update as the checkbox touch, so either tap
     * target changes the choice.
     */
    @NBSInstrumented
    public class CheckBoxClickListener implements View.OnClickListener {
        @Override
        public void onClick(View view) {
            NBSActionInstrumentation.onClickEventEnter(view);
            EuropeManageAgreementActivity.this.agreeCheckBox.setChecked(!EuropeManageAgreementActivity.this.agreeCheckBox.isChecked());
            AgreementMemCache.getInstance(EuropeManageAgreementActivity.this).setAgreed(EuropeManageAgreementActivity.this.agreeCheckBox.isChecked());
            NBSActionInstrumentation.onClickEventExit();
        }
    }
}
