/*
 * Shows the family-sharing introduction screen: a list of cards built from the share
 * configurations held by the intro view model, a start button that asks that view model to create
 * a family, and dialogs chosen by a status value the view model publishes. onCreate picks a
 * layout, gets both view models, builds the views and cards, then registers observers. Once
 * observed, a status of 1, 2 or 3 opens a dialog, invite info with a non-empty group id opens the
 * family detail page and closes this screen, and a new share list rebuilds the cards. Every dialog
 * button and back press calls resetStep on the view model.
 */
package com.hihonor.id.family.ui.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.ixdario.fido.asmapi.AccountIntentFactory;
import com.ixdario.fido.asmapi.DialogHelper2;
import com.ixdario.fido.asmapi.FamilyGroupUtils;
import com.ixdario.fido.asmapi.FamilyIntroItem;
import com.ixdario.fido.asmapi.HistoryAccountDialogUtils;
import com.ixdario.fido.asmapi.InviteInfo;
import com.ixdario.fido.asmapi.ParamConfig;
import com.ixdario.fido.asmapi.SafeClickListener;
import com.ixdario.fido.asmapi.DeviceUtils3;
import com.hihonor.hnid.R;
import com.hihonor.hnid.common.util.BaseUtil;
import com.hihonor.hnid.common.util.HiAnalyticsUtil;
import com.hihonor.hnid.common.util.SiteCountryUtils;
import com.hihonor.hnid.common.util.log.LogX;
import com.hihonor.hnid.ui.common.customctrl.HnIDDialogBuilder;
import com.hihonor.id.family.ui.adapter.FamilyIntroCardAdapter;
import com.hihonor.id.family.ui.viewmodel.FamilyIntroViewModel;
import com.hihonor.id.family.ui.viewmodel.FamilyShareBizViewModel;
import com.hihonor.uikit.hwbutton.widget.HwButton;
import com.hihonor.uikit.hwscrollbarview.widget.HwScrollbarView;
import com.hihonor.uikit.phone.hwrecyclerview.widget.HwRecyclerView;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSGestureInstrument;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.ArrayList;
import java.util.List;

@NBSInstrumented
public class FamilyIntroductionActivity extends FamilyBaseNetGreatlyActivity {

    private static final String TAG = "FamilyIntroductionActivity";

    private FamilyIntroViewModel introViewModel;
    private FamilyShareBizViewModel shareBizViewModel;

    private FamilyIntroCardAdapter cardAdapter;
    private HwRecyclerView recyclerView;
    private final List<FamilyIntroItem> cards = new ArrayList<>();

    /**
     * Both dialogs are built once and then reused by later status events, and onDestroy dismisses
     * them if they are showing.
     */
    private AlertDialog guideBirthDialog = null;
    private AlertDialog underageDialog = null;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        NBSAppInstrumentation.activityCreateBeginIns(this);
        super.onCreate(savedInstanceState);
        // The landscape layout is used only on a small screen that is not portrait; a large screen
        // in landscape keeps the portrait layout.
        if (!BaseUtil.isScreenOriatationPortrait(this) && !DeviceUtils3.isLargeScreen(this)) {
            setContentView(R.layout.activity_family_introduction_land);
        } else {
            setContentView(R.layout.activity_family_introduction);
        }

        // ViewModelProvider scopes both view models to this activity, so the same instances are
        // returned after a configuration change.
        introViewModel = new ViewModelProvider(this).get(FamilyIntroViewModel.class);
        shareBizViewModel = new ViewModelProvider(this).get(FamilyShareBizViewModel.class);
        bindViewModel(introViewModel);

        // initView must run before initData because initData hands the cards to cardAdapter, which
        // initView creates. The observers are added last, and LiveData delivers any current value
        // once the activity starts, so initData can run a second time through onShareListChanged.
        initView();
        initData();
        initObservers();
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    public boolean isAutoBindView() {
        return false;
    }

    @Override
    public boolean isSetScrollbarBottomMargin() {
        return false;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        NBSGestureInstrument.dispatchTouchEvent(event);
        return super.dispatchTouchEvent(event);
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
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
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

    @Override
    public void onDestroy() {
        // Dismisses any cached dialog that is still showing, so it does not outlive the activity's
        // window.
        super.onDestroy();
        dismissDialogs();
    }

    private void dismissDialogs() {
        if (guideBirthDialog != null && guideBirthDialog.isShowing()) {
            guideBirthDialog.dismiss();
        }
        if (underageDialog != null && underageDialog.isShowing()) {
            underageDialog.dismiss();
        }
    }

    private void initObservers() {
        LogX.i(TAG, "init Observers", true);
        introViewModel.getStepLiveData().observe(this, this::handleUiStatus);
        introViewModel.getInviteInfoLiveData().observe(this, this::onGroupIdReceived);
        introViewModel.getUserInfoLiveData().observe(this, this::onShareListChanged);
    }

    // 1: birthday must be set first, 2: user is underage, 3: user already joined a family group
    private void handleUiStatus(Integer status) {
        // A null status is ignored, and values other than 1 to 3 are only logged.
        if (status == null) {
            return;
        }
        switch (status) {
            case 1:
                showGuideToSetBirthTips();
                break;
            case 2:
                showUnderageTips();
                break;
            case 3:
                showJoinedFamilyGroupTips();
                break;
            default:
                LogX.i(TAG, "unknown ui status :" + status, true);
                break;
        }
    }

    private void onGroupIdReceived(InviteInfo inviteInfo) {
        // Only invite info with a non-empty group id leads anywhere; null info or an empty id is
        // ignored.
        if (inviteInfo != null && !TextUtils.isEmpty(inviteInfo.getGroupId())) {
            goToFamilyDetailPage(inviteInfo.getGroupId());
        }
    }

    /**
     * The list argument is not used, because initData reads the same LiveData's current value
     * itself.
     */
    private void onShareListChanged(List<ParamConfig> list) {
        initData();
    }

    private void initData() {
        // Clearing first keeps repeated rebuilds from piling up duplicate cards.
        cards.clear();
        List<ParamConfig> shareConfigsList = introViewModel.getUserInfoLiveData().getValue();
        // The first card is always the guide card (type 1, status -1), and its text comes from the
        // whole share list, which may be null here.
        FamilyIntroItem guideData = new FamilyIntroItem.Builder(1)
                .setStatus(-1)
                .setIconRes(R.drawable.family_share_introduction)
                .setTitle(getString(R.string.hnid_familygrp_title))
                .setContent(FamilyGroupUtils.buildShareText(shareConfigsList))
                .build();
        cards.add(guideData);
        // For example, a list with two configs and one null entry yields three cards: the guide
        // card plus one per non-null config. A null or empty list yields the guide card alone.
        if (shareConfigsList != null && shareConfigsList.size() > 0) {
            for (ParamConfig config : shareConfigsList) {
                if (config == null) {
                    continue;
                }
                // Each config gives a type 2 card with status 3; getOffsetX is used as the icon
                // resource and getOffsetY as a string resource that is formatted into the
                // subtitle.
                FamilyIntroItem spaceData = new FamilyIntroItem.Builder(2)
                        .setStatus(3)
                        .setIconRes(config.getOffsetX())
                        .setTitle(getShareTitle(config))
                        .setContent(getString(R.string.hnid_familygrp_share_content_cloud_storage_space_subtitle, getString(config.getOffsetY())))
                        .build();
                cards.add(spaceData);
            }
            // Both branches hand the adapter the same list, so the guide card is shown even when
            // there are no configs.
            cardAdapter.setData(cards);
        } else {
            cardAdapter.setData(cards);
        }
    }

    /**
     * Uses the config's own title when it is non-empty; otherwise it formats a default title from
     * the getOffsetY string resource.
     */
    private String getShareTitle(@NonNull ParamConfig config) {
        String shareTitle = config.getTitle();
        if (!TextUtils.isEmpty(shareTitle)) {
            return shareTitle;
        } else {
            return getString(R.string.hnid_familygrp_share_content_cloud_storage_space_title, getString(config.getOffsetY()));
        }
    }

    @Override
    public boolean isNeedOverlappingPadding() {
        return true;
    }

    private void initView() {
        recyclerView = (HwRecyclerView) findViewById(R.id.family_intro_rv);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(manager);
        // Turns off over-scroll and physical fling on the card list.
        recyclerView.enableOverScroll(false);
        recyclerView.enablePhysicalFling(false);

        cardAdapter = new FamilyIntroCardAdapter();
        recyclerView.setAdapter(cardAdapter);
        HwScrollbarView scrollBar = (HwScrollbarView) findViewById(R.id.scrollbar_family);
        bindRecyclerView(recyclerView, scrollBar);

        HwButton startBtn = (HwButton) findViewById(R.id.family_btn_start_use);
        startBtn.setOnClickListener(new SafeClickListener() {
            @Override
            public void onSafeClick(View v) {
                // The click starts family creation and reports an analytics event with a fixed
                // event id. Its outcome comes back through the step and invite observers, not
                // through this call.
                introViewModel.createFamily();
                HiAnalyticsUtil.getInstance()
                        .onFamilyShareEventReport("881802010019", "1",
                                "ENJOY_FAMILY_GROUP");
            }
        });
        setAppBarBackground();
    }

    /**
     * Puts the group id in the "groupID" extra; it may be empty, as when it is called from the
     * joined-group dialog.
     */
    private void goToFamilyDetailPage(String groupId) {
        try {
            Intent intent = AccountIntentFactory.getFamilyDetailIntent();
            intent.putExtra("groupID", groupId);
            startActivity(intent);
        } catch (Exception e) {
            LogX.e(TAG, "goToFamilyDetailPage Exception : " + e.getClass().getSimpleName(), true);
        }
        // finish runs even if building or starting the intent throws, so this screen closes either
        // way.
        finish();
    }

    private void showGuideToSetBirthTips() {
        LogX.i(TAG, "showGuideToSetBirthTips", true);
        // A dialog already built is shown again as it is, so its message is not rebuilt.
        if (guideBirthDialog != null) {
            guideBirthDialog.show();
            return;
        }

        // The dialog cannot be cancelled by touch or cancel, and its message includes the adult
        // age from the site country settings.
        guideBirthDialog = new HnIDDialogBuilder.PositiveBuilder(this)
                .setCanceledOnTouchOutside(false)
                .setAddManagedDialog(true)
                .setCancelable(false)
                .setMessage(getString(
                        R.string.hnid_familygrp_tips_set_birthday_new,
                        SiteCountryUtils.getInstance(FamilyIntroductionActivity.this).getAgeOfAdult()))
                .setPositiveButton(R.string.CS_go_settings,
                        (dialog, which) -> {
                            // The settings button resets the step and then opens the birthday
                            // setting page; the cancel button only resets the step.
                            guideBirthDialog.dismiss();
                            introViewModel.resetStep();
                            guideToSetBirthday();
                        })
                .setNegativeButton(R.string.CS_check_identity_btn_cancel,
                        (dialog, which) -> {
                            guideBirthDialog.dismiss();
                            introViewModel.resetStep();
                        }).create();
        // A back press also calls resetStep, so every way out of the dialog resets the step.
        HistoryAccountDialogUtils.setBackPressListener(guideBirthDialog, () -> introViewModel.resetStep());
        guideBirthDialog.setCanceledOnTouchOutside(false);
        guideBirthDialog.show();
    }

    private void guideToSetBirthday() {
        LogX.i(TAG, "guideToSetBirth", true);
        try {
            Intent intent = AccountIntentFactory.getAccountDetailIntent();
            // Scene type 1 opens the account details on the birthday setting. The scene type and the
            // request code 10001 go with that page; change them together with its handling.
            intent.putExtra("set_birthday_scene_type", 1);
            // Failures to build or start the intent are logged, and the dialog has already been
            // dismissed by this point.
            startActivityForResult(intent, 10001);
        } catch (Exception e) {
            LogX.e(TAG, "goToSetBirthday Exception : " + e.getClass().getSimpleName(), true);
        }
    }

    private void showUnderageTips() {
        LogX.i(TAG, "showUnderageTips", true);
        if (underageDialog != null) {
            underageDialog.show();
            return;
        }
        // Confirming the underage dialog resets the step and closes this screen, while a back
        // press only resets the step and leaves the screen open.
        underageDialog = new AlertDialog.Builder(this, DialogHelper2.getDialogThemeId(this))
                .setMessage(R.string.hnid_familygrp_tips_underage_cannot_use)
                .setPositiveButton(R.string.CS_i_known,
                        (dialog, which) -> {
                            underageDialog.dismiss();
                            introViewModel.resetStep();
                            finish();
                        })
                .create();
        HistoryAccountDialogUtils.setBackPressListener(underageDialog, () -> introViewModel.resetStep());
        underageDialog.setCanceledOnTouchOutside(false);
        underageDialog.show();
    }

    private void showJoinedFamilyGroupTips() {
        LogX.i(TAG, "showJoinedFamilyGroupTips", true);
        // Unlike the other two dialogs, this one is built anew on each call and is not kept in a
        // field.
        AlertDialog dialog = new AlertDialog.Builder(this, DialogHelper2.getDialogThemeId(this))
                .setMessage(R.string.hnid_familygrp_create_tips_has_joined_family)
                .setPositiveButton(R.string.hnid_Europe_know_btn,
                        (dialog1, which) -> {
                            dialog1.dismiss();
                            introViewModel.resetStep();
                            // Passes an empty group id, so the detail page gets an empty "groupID"
                            // extra, and this screen then finishes.
                            goToFamilyDetailPage("");
                        })
                .create();
        HistoryAccountDialogUtils.setBackPressListener(dialog, () -> introViewModel.resetStep());
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

}
