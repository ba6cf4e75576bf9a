/*
 * Shows the agreement list for the fragment the BaseFragment factory builds for isLayoutID2 ids,
 * hosted in AgreementForAspiegelActvity. onCreateView inflates the layout, loadArguments reads the
 * bundle and the agreement mode from AgreementMemCache, and setupViews builds the title, buttons,
 * optional country header and ClickableLinkHandler list. setupViews does nothing until activity,
 * rootView and presenter are all set, and onLoadError reruns it with a new country and site. The
 * scroll, layout and click listeners share scrolledToBottom: while it is false, the next button
 * pages the list instead of accepting. Accepting, cancelling and header taps are all handed to the
 * activity or the presenter.
 */
package com.hihonor.hnid20.agreement;

import android.annotation.TargetApi;
import com.hihonor.widget.HnIdToolbar;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.ixdario.fido.asmapi.AgreementPresenter;
import com.ixdario.fido.asmapi.ClickableLinkHandler;
import com.ixdario.fido.asmapi.DialogHelper2;
import com.hihonor.hnid.R;
import com.hihonor.hnid.common.context.ApplicationContext;
import com.hihonor.hnid.common.memcache.SiteCountryDataManager;
import com.hihonor.hnid.common.util.BaseUtil;
import com.hihonor.hnid.common.util.DataAnalyseUtil;
import com.hihonor.hnid.common.util.PropertyUtils;
import com.hihonor.hnid.common.util.SiteCountryUtils;
import com.hihonor.hnid.common.util.log.LogX;
import com.hihonor.hnid.europe.AgreementMemCache;
import com.hihonor.uikit.hwtextview.widget.HwTextView;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSFragmentSession;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

/**
 * china agreement fragment for old layout
 *
 */
@NBSInstrumented
public class OldAgreementFragment extends BaseFragment {
    public AgreementForAspiegelActvity activity = null;
    public View rootView;
    public ListView listView = null;
    public View headerView = null;
    public HwTextView nextButton;
    public HwTextView backButton;
    public ClickableLinkHandler adapter = null;
    public AgreementPresenter presenter = null;
    public AgreementMemCache memCache = null;
    public boolean canChangeCountry = false;
    public String countryCode;
    /**
     * Holds only a default. loadArguments replaces it with the mode from AgreementMemCache, and
     * the views branch on "1" and "2".
     */
    public String agreementType = "1";
    public String displayCountryName;
    public LinearLayout navigationLayout;
    /**
     * Becomes true once the end of the list is seen, and gates nextClickListener.
     * updateNextButtonText can set it back to false.
     */
    public boolean scrolledToBottom = false;
    public int siteId;
    public boolean isChildRegister = false;

    @Override
    public void setListener(AgreementPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onLoadStart() {

    }

    @Override
    public void onLoadError(String countryCode, int siteId) {
        this.countryCode = countryCode;
        this.siteId = siteId;
        setupViews();
    }

    @Override
    public boolean needsAgreementCheck() {
        return false;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        NBSFragmentSession.fragmentOnCreateViewBegin(this, container);
        // Every return path ends the NBS session that the begin call opened. With no host
        // activity, no view is built and null is returned.
        if (getActivity() == null) {
            NBSFragmentSession.fragmentOnCreateViewEnd(this);
            return null;
        }
        // The cast requires the host to be AgreementForAspiegelActvity.
        activity = (AgreementForAspiegelActvity) getActivity();
        rootView = LayoutInflater.from(activity).inflate(R.layout.cloudsetting_china_manage_agreement, container, false);
        // Arguments must load first, because setupViews reads agreementType, memCache and
        // countryCode.
        loadArguments();
        setupViews();
        View nBSFragmentView = rootView;
        NBSFragmentSession.fragmentOnCreateViewEnd(this);
        return nBSFragmentView;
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

    public final void checkIpCountry() {
        // A child registration never triggers the IP country lookup. Otherwise, SiteCountryUtils
        // decides whether the activity should retry the agreement flow.
        boolean isNeedGetCountryCode = !isChildRegister && SiteCountryUtils.getInstance(ApplicationContext.getInstance().getContext()).isNeedGetIpCountry();
        if (isNeedGetCountryCode) {
            activity.onAgreementRetry();
        }
    }

    public final void loadArguments() {
        // Expects the bundle set by BaseFragment's factories. A missing key reads as false, 0 or
        // null.
        siteId = getArguments().getInt("KEY_SITE_ID");
        canChangeCountry = getArguments().getBoolean("KEY_CAN_CHANGE_COUNTRY");
        countryCode = getArguments().getString("KEY_COUNTRY_CODE");
        isChildRegister = getArguments().getBoolean("KEY_IS_CHILD_REGISTER");
        memCache = AgreementMemCache.getInstance(activity);
        agreementType = memCache.getAgreementMode();
    }

    /**
     * Fills the optional list header with the country name. It leaves headerView null when the
     * code or name is empty, and setupViews then adds no header.
     */
    public final void updateCountryHeader() {
        displayCountryName = PropertyUtils.getDisplayCountryByCountryISOCode(countryCode);
        // When no country has been chosen yet and the user may change it, the name is replaced by
        // the "choose please" prompt. Child registration is excluded.
        if (!SiteCountryUtils.getInstance(ApplicationContext.getInstance().getContext()).getChoosedCountry() && !isChildRegister && canChangeCountry) {
            displayCountryName = ApplicationContext.getInstance().getContext().getResources().getString(
                    R.string.hnid_choose_please);
        }

        if (countryCode.isEmpty() || displayCountryName.isEmpty()) {
            LogX.i("ChinaAgreementFragment", "mCountryCode is empty", true);
            return;
        }

        // The header is inflated once and reused on later setupViews calls.
        if (headerView == null) {
            headerView = LayoutInflater.from(activity).inflate(R.layout.cloudsetting_register_agreement_list_header, null);
        }
        // On a TW ROM with a SIM card, the header is hidden for non-child flows, and for child
        // flows only when the country is "tw". These early returns also skip checkIpCountry.
        if (PropertyUtils.isTwRomAndSimcard() && !isChildRegister) {
            headerView.setVisibility(View.GONE);
            return;
        } else if (PropertyUtils.isTwRomAndSimcard() && isChildRegister && "tw".equalsIgnoreCase(countryCode)) {
            headerView.setVisibility(View.GONE);
            return;
        }
        LinearLayout countryLayout = (LinearLayout) headerView.findViewById(R.id.country_ll);
        HwTextView countryName = headerView.findViewById(R.id.country_name);
        countryName.setText(displayCountryName);
        HwTextView countryAgreement = headerView.findViewById(R.id.country_content);

        // In mode "1" the country row is shown, and it is clickable only when canChangeCountry is
        // true. The detail text is filled but stays hidden. Any other mode hides the row and shows
        // the detail text instead.
        if ("1".equals(agreementType)) {
            countryName.setVisibility(View.VISIBLE);
            if (canChangeCountry) {
                headerView.findViewById(R.id.arrow).setVisibility(View.VISIBLE);
                headerView.setBackgroundResource(R.drawable.cs_item_click_selector);
                headerView.setOnClickListener(nextPageClickListener);
            } else {
                headerView.setBackgroundColor(getResources().getColor(R.color.CS_background));
            }
            countryAgreement.setText(getString(R.string.hnid_agreement_country_reg_detail_zj,
                    displayCountryName));
            countryAgreement.setVisibility(View.GONE);
            countryLayout.setVisibility(View.VISIBLE);
        } else {
            countryLayout.setVisibility(View.GONE);
            headerView.setBackgroundColor(getResources().getColor(R.color.CS_background));
            // The 5 dp padding is converted to pixels for the current screen density.
            int padding = BaseUtil.dip2px(activity, 5.0F);
            countryAgreement.setPadding(0, padding, 0, padding);
            countryAgreement.setTextColor(getResources().getColor(
                    R.color.cloudsetting_black_100_percent));
            countryAgreement.setTextSize(15.0F);
            countryAgreement.setText(getString(R.string.hnid_agreement_country_detail_zj,
                    displayCountryName));
        }
        // Reached only when the header was actually filled.
        checkIpCountry();
    }

    public final void setupViews() {
        // The method silently waits until all three references exist, so a presenter supplied late
        // takes effect only on the next call, such as onLoadError.
        if (activity == null || rootView == null || presenter == null){
            return;
        }
        HwTextView textTitle = (HwTextView) rootView.findViewById(R.id.agreement_page1_title);
        textTitle.setText(getString(R.string.hnid_europe_agreement_page1_title_zj));

        nextButton = (HwTextView) rootView.findViewById(R.id.btn_next);
        backButton = (HwTextView) rootView.findViewById(R.id.btn_back);
        this.listView = (ListView) rootView.findViewById(R.id.agree_listview);
        navigationLayout = (LinearLayout) rootView.findViewById(R.id.agreement_navigation_layout);
        nextButton.setText(getString(R.string.CS_agree_new_policy));

        // Mode "1" only relabels cancel. Mode "2" also picks the title: a valid user agreement or
        // a layout-1 country and site shows the notice title, and anything else shows the
        // agreement title. Other modes leave the navigation layout as inflated.
        if ("1".equals(agreementType)) {
            navigationLayout.setVisibility(View.VISIBLE);
            backButton.setText(getString(R.string.hnid_are_create_account_cancel));
        } else if ("2".equals(agreementType)) {
            navigationLayout.setVisibility(View.VISIBLE);
            backButton.setText(R.string.CS_check_identity_btn_cancel);
            if (memCache.isUserAgreementValid()) {
                LogX.i("ChinaAgreementFragment", "first login", true);
                showTitle(R.string.hnid_title_notice_zj);
            } else {
                if (SiteCountryDataManager.isLayoutID1(countryCode, siteId)) {
                    LogX.i("ChinaAgreementFragment", "layout1", true);
                    showTitle(R.string.hnid_title_notice_zj);
                } else {
                    showTitle(R.string.hnid_agreement_title_zj);
                }
            }
        }
        // A fresh adapter is built on each call, bound to the current presenter.
        adapter = new ClickableLinkHandler(activity, presenter);
        updateCountryHeader();
        // Removes any header added by an earlier call before it might be re-added.
        if (listView.getHeaderViewsCount() > 0) {
            listView.removeHeaderView(headerView);
        }
        // Mode "2" never shows the country header.
        if ((headerView != null) && !"2".equals(agreementType)) {
            listView.addHeaderView(headerView);
        }
        listView.setAdapter(this.adapter);
        listView.setOnScrollListener(listScrollListener);
        listView.addOnLayoutChangeListener(layoutChangeListener);
        nextButton.setOnClickListener(nextClickListener);
        backButton.setOnClickListener(backClickListener);

        // INVISIBLE hides the back button but keeps its space in the navigation row.
        if (DataAnalyseUtil.isFromOOBE()) {
            backButton.setVisibility(View.INVISIBLE);
        }
    }

    public AbsListView.OnScrollListener listScrollListener = new AbsListView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(AbsListView view, int scrollState) {
            // Only a fling re-checks the bottom state, and only until the bottom has been reached.
            switch (scrollState) {
                case SCROLL_STATE_IDLE:
                    LogX.i("ChinaAgreementFragment", "SCROLL_STATE_IDLE", true);
                    break;
                case AbsListView.OnScrollListener.SCROLL_STATE_FLING:
                    if (!scrolledToBottom) {
                        updateNextButtonText();
                    }
                    break;
                default:
                    break;
            }
        }

        @Override
        public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            // Example: firstVisibleItem 5 and visibleItemCount 6 give 11, which equals
            // totalItemCount 11, so the last row is on screen. The last child must then end
            // exactly at the list height.
            final int lastItem = firstVisibleItem + visibleItemCount;
            if (lastItem == totalItemCount) {
                int childCount = listView.getChildCount();
                if (childCount < 1) {
                    return;
                }
                View childView = listView.getChildAt(childCount - 1);
                if (childView != null && childView.getBottom() == listView.getHeight()) {
                    // This path only ever sets the flag to true and switches the label to accept.
                    if (!scrolledToBottom) {
                        nextButton.setText(R.string.CS_agree_new_policy);
                        scrolledToBottom = true;
                    }
                }
            }
        }
    };

    public View.OnLayoutChangeListener layoutChangeListener = new View.OnLayoutChangeListener() {
        @Override
        public void onLayoutChange(View view, int left, int top, int right, int bottom,
                                   int oldLeft, int oldTop, int oldRight, int oldBottom) {
            // Re-checks after each layout until the bottom is reached, so a list that fits without
            // scrolling switches to accept without any scroll.
            if (!scrolledToBottom) {
                updateNextButtonText();
            }
        }
    };

    public View.OnClickListener nextPageClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            NBSActionInstrumentation.onClickEventEnter(v);
            if (activity == null) {
                NBSActionInstrumentation.onClickEventExit();
                return;
            }
            // Opens the default agreement page through the presenter. The null check covers only
            // the activity.
            presenter.openAgreementPageDefault();
            NBSActionInstrumentation.onClickEventExit();
        }
    };

    public View.OnClickListener nextClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            NBSActionInstrumentation.onClickEventEnter(v);
            // Before the bottom is reached, a press scrolls one page and returns. Only a press
            // after that reaches onAgreeClicked, so the first argument passed is always true.
            if (!scrolledToBottom) {
                scrollListByHeight();
                NBSActionInstrumentation.onClickEventExit();
                return;
            }
            activity.onAgreeClicked(scrolledToBottom, siteId, displayCountryName, isChildRegister);
            NBSActionInstrumentation.onClickEventExit();
        }
    };

    public View.OnClickListener backClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            NBSActionInstrumentation.onClickEventEnter(v);
            // Cancelling is left entirely to the activity.
            activity.onCancelAgreement();
            NBSActionInstrumentation.onClickEventExit();
        }
    };

    /**
     * An empty or missing adapter counts as bottom. ListView positions and listView.getCount()
     * both include header rows. Example: 10 items and one header give count 10, so only last
     * visible position 10 passes.
     */
    public boolean isListAtBottom() {
        if (adapter == null || adapter.isEmpty()) {
            return true;
        }
        int count = listView.getCount() - 1;
        int lastVisiblePosition = listView.getLastVisiblePosition();
        boolean lastItemVisible = lastVisiblePosition >= count;
        if (lastItemVisible) {
            // The last visible position is turned into a child index relative to the first visible
            // row. It is then clamped to the last existing child in case fewer children are
            // attached.
            int childIndex = lastVisiblePosition - listView.getFirstVisiblePosition();
            int bottomEdge = Math.min(childIndex, listView.getChildCount() - 1);
            View lastChildView = listView.getChildAt(bottomEdge);
            if (lastChildView != null) {
                // Example: with a list height of 800, a last child whose bottom is at 800 counts
                // as bottom, and one at 820 does not.
                return lastChildView.getBottom() <= listView.getHeight();
            }
        }
        return false;
    }

    // Scrolls the list by one page height through the hidden trackMotionScroll method
    @TargetApi(Build.VERSION_CODES.KITKAT)
    public final void scrollListByHeight() {
        int height = listView.getHeight();
        Object[] objects = new Object[2];
        // A negative delta moves the content up, toward later rows. Example: height 900 passes
        // -900 as both int arguments.
        int arg = -height;
        objects[0] = arg;
        objects[1] = arg;

        @SuppressWarnings("rawtypes")
        Class[] clazzs = new Class[2];
        clazzs[0] = int.class;
        clazzs[1] = int.class;

        HnIdToolbar.ReflectHelper.invokeMethod(listView, "trackMotionScroll", clazzs, objects);

        // Re-evaluates after the scroll, so the page that reveals the end switches the label to
        // accept.
        updateNextButtonText();
    }

    public void showTitle(final int id) {
        if (activity == null) {
            return;
        }
        // The activity owns the title, and nothing happens while the fragment is detached.
        activity.updateTitle(id);
    }

    public final void updateNextButtonText() {
        // The label and the flag are updated together, so the flag can return to false if the list
        // is no longer at the bottom.
        if (isListAtBottom()) {
            nextButton.setText(R.string.CS_agree_new_policy);
            scrolledToBottom = true;
        } else {
            nextButton.setText(R.string.CS_next_page_policy);
            scrolledToBottom = false;
        }
    }

}
