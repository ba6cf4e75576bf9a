/*
 * Shows a family group's detail screen as one vertical list of cards that is rebuilt from scratch
 * whenever the detail view model's LiveData changes. onCreate obtains the two view models, binds
 * the detail one, builds the views, and only then attaches observers. Member, step and share-list
 * updates all call rebuildCards, which clears cardItems, appends the sections in a fixed order and
 * hands the list to the adapter. Card taps go through the ItemClickAction fields to member detail,
 * the expand toggle, the invited or pending lists, invitation and share links. Refresh events,
 * login results and network recovery either refresh the data or finish the screen.
 */
package com.hihonor.id.family.ui.activity;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.ixdario.fido.asmapi.DialogHelper2;
import com.ixdario.fido.asmapi.FamilyGroupUtils;
import com.ixdario.fido.asmapi.FamilyRefreshEventBus;
import com.ixdario.fido.asmapi.ItemClickAction;
import com.ixdario.fido.asmapi.MemberBOUtils;
import com.ixdario.fido.asmapi.ParamConfig;
import com.ixdario.fido.asmapi.SafeClickListener;
import com.ixdario.fido.asmapi.TaskItem;
import com.hihonor.hnid.R;
import com.hihonor.hnid.common.constant.HnAccountConstants;
import com.hihonor.hnid.common.memcache.HnIDMemCache;
import com.hihonor.hnid.common.memcache.SiteCountryDataManager;
import com.hihonor.hnid.common.util.BaseUtil;
import com.hihonor.hnid.common.util.log.LogX;
import com.hihonor.hnid.core.utils.VerifyCodeUtil;
import com.hihonor.id.family.domain.entity.MemberBO;
import com.hihonor.id.family.ui.adapter.FamilyDetailCardAdapter;
import com.hihonor.id.family.ui.entity.faq.FamilyShareFAQData;
import com.hihonor.id.family.ui.entity.faq.ShareBizFAQData;
import com.hihonor.id.family.ui.viewmodel.FamilyDetailViewModel;
import com.hihonor.id.family.ui.viewmodel.FamilyShareBizViewModel;
import com.hihonor.uikit.hwscrollbarview.widget.HwScrollbarView;
import com.hihonor.uikit.phone.hwrecyclerview.widget.HwRecyclerView;
import com.hihonor.utils.HnIdResUtil;
import com.hihonor.widget.HnIdToolbar;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSGestureInstrument;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * 家庭组详情界面。<br>
 */
@NBSInstrumented
public class FamilyDetailActivity extends FamilyBaseNetGreatlyActivity {
    public HnIdToolbar toolbar;
    public HwRecyclerView recyclerView;
    public FamilyDetailCardAdapter cardAdapter;
    /**
     * Single backing list for the adapter; rebuildCards clears and refills this same instance, so
     * it must only be touched on the main thread where the observers run.
     */
    public final List<TaskItem> cardItems = new ArrayList<>();
    public FamilyDetailViewModel detailViewModel;
    public FamilyShareBizViewModel shareBizViewModel;
    /**
     * Click actions are created once as method references, so every rebuild attaches the same
     * handler instances to new cards.
     */
    public final ItemClickAction memberClickListener = this::onMemberItemClick;
    public final ItemClickAction expandClickListener = this::onExpandClick;
    public final ItemClickAction invitedClickListener = this::openInvitedList;
    public final ItemClickAction pendingClickListener = this::openPendingList;
    public final ItemClickAction addMemberClickListener = this::onAddMemberClick;
    public final ItemClickAction shareClickListener = this::onShareItemClick;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        NBSAppInstrumentation.activityCreateBeginIns(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_family_detail);
        detailViewModel = new ViewModelProvider(this).get(FamilyDetailViewModel.class);
        shareBizViewModel = new ViewModelProvider(this).get(FamilyShareBizViewModel.class);
        bindViewModel(detailViewModel);
        initView();
        observeViewModel();
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    public void setContentView(int layoutResID) {
        if (BaseUtil.isSupportMagicFourTheme()) {
            this.setMagicFourContentView(layoutResID);
        } else {
            super.setContentView(layoutResID);
        }
    }

    @Override
    public int getHnTopPatternId() {
        return R.id.hn_id_toolbar;
    }

    @Override
    public boolean isHaveCustomToolsBarView() {
        return true;
    }

    @Override
    public void onPreDialogShow() {
        super.onPreDialogShow();
        detailViewModel.resetErrorState();
        detailViewModel.cancelRequests();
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

    public final void initView() {
        // The toolbar lookup may return null, so both this method and initAboutView guard it; the
        // recycler view is used without a check and must exist in the layout.
        toolbar = findViewById(R.id.hn_id_toolbar);
        if (toolbar != null) {
            toolbar.setActionBar(this);
        }
        recyclerView = findViewById(R.id.family_detail_rv);
        initRecyclerView();
        initAboutView();
    }

    public final void initAboutView() {
        // The about icon is shown only when the site configuration has a non-empty FAQ URL; with
        // an empty value the end icon is cleared. Its click opens the FAQ flow only while an
        // account is cached in memory, passing the requestTokenType extra.
        if (toolbar != null) {
            String faqUrl = SiteCountryDataManager.getInstance().getFamilyShareConfig("family-share-faq-url");
            if (TextUtils.isEmpty(faqUrl)) {
                LogX.i("FamilyDetailActivity", "initAboutView-> faqUrl is empty", true);
                toolbar.setEndIcon(null, "", null);
            } else {
                toolbar.setEndIconWithDescription(HnIdResUtil.getAboutIcon(this), R.string.CloudSetting_about_new,
                        new SafeClickListener() {
                            @Override
                            public void onSafeClick(View view) {
                                if (HnIDMemCache.getInstance(FamilyDetailActivity.this).getMemHnAccount() != null) {
                                    Bundle extras = new Bundle();
                                    extras.putString("requestTokenType", HnAccountConstants.HNID_APPID);
                                    VerifyCodeUtil.startComplain(FamilyDetailActivity.this,
                                            new FamilyShareFAQData(FamilyDetailActivity.this,
                                                    String.valueOf(7000000)),
                                            false, 30000, extras);
                                }
                            }
                        });
            }
        }
    }

    public final void initRecyclerView() {
        // Over-scroll and physical fling are turned off, the adapter is created once here, and
        // bindRecyclerView links the list to the scrollbar view.
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.enableOverScroll(false);
        recyclerView.enablePhysicalFling(false);
        cardAdapter = new FamilyDetailCardAdapter();
        recyclerView.setAdapter(cardAdapter);
        HwScrollbarView scrollbarView = findViewById(R.id.scrollbar_family);
        bindRecyclerView(recyclerView, scrollbarView);
    }

    public final void observeViewModel() {
        // Member list, step and share list changes all lead to rebuildCards; the loading flag
        // triggers a reload with the intent's group ID, the refreshing flag a refresh with an
        // empty ID. Group status goes to the error dialog path, and the share view model is
        // registered against this lifecycle.
        detailViewModel.getMembersLiveData().observe(this, this::onMembersChanged);
        detailViewModel.getStepLiveData().observe(this, this::onMemberStatusChanged);
        detailViewModel.getLoadingLiveData().observe(this, this::onReloadFlagChanged);
        detailViewModel.getRefreshingLiveData().observe(this, this::onDataRefreshFlagChanged);
        FamilyRefreshEventBus.getInstance().getRefreshEvent().observe(this, this::onRefreshEvent);
        detailViewModel.getErrorLiveData().observe(this, this::onGroupStatusChanged);
        detailViewModel.getRefreshingOrUserInfo().observe(this, this::onShareListChanged);
        shareBizViewModel.registerLifecycle(this);
    }

    private void onMembersChanged(List<MemberBO> members) {
        // The new list value is ignored here; rebuildCards reads the current LiveData values
        // itself.
        LogX.i("FamilyDetailActivity", "member list data changed", true);
        rebuildCards();
    }

    private void onMemberStatusChanged(Integer memberListStatus) {
        // A null step is ignored, since the card sections depend on a known step value.
        if (memberListStatus == null) {
            return;
        }
        LogX.i("FamilyDetailActivity", "member list status changed :" + memberListStatus, true);
        rebuildCards();
    }

    private void onReloadFlagChanged(Boolean reload) {
        // Only a true flag reloads; false and null do nothing.
        if (reload == null) {
            return;
        }
        if (reload) {
            reloadGroupData();
        }
    }

    private void onDataRefreshFlagChanged(Boolean refresh) {
        // Only a true flag refreshes, using an empty group ID rather than the one from the intent.
        if (refresh == null) {
            return;
        }
        if (refresh) {
            detailViewModel.refresh("");
        }
    }

    private void onRefreshEvent(String tag) {
        LogX.i("FamilyDetailActivity", "Receive data refresh event :" + tag, true);
        // A null tag and "refresh_user_info" are ignored. The four group-ending tags close the
        // screen, and any other tag refreshes, so "quit_group" finishes while an unknown tag such
        // as "member_added" reloads the data.
        if (tag == null) {
            return;
        }
        if (tag.equals("refresh_user_info")) {
            return;
        }
        if (tag.equals("disband_group")
                || tag.equals("quit_group")
                || tag.equals("HOME_SHARE_DISSOLVE_GROUP")
                || tag.equals("HOME_SHARE_REMOVE_MEMBER")) {
            finish();
        } else {
            detailViewModel.refresh("");
        }
    }

    private void onGroupStatusChanged(Integer status) {
        // Only status 8 is handled; it shows a one-button dialog whose action finishes the
        // activity, and every other status is ignored.
        if (status == null) {
            return;
        }
        if (status == 8) {
            // 已退出或家庭组已解散，关闭当前页面
            showInfoDialog(null,
                    getString(com.hihonor.id.family.R.string.hnid_familygrp_have_left_or_dismissed),
                    this::finishOnDialogClick);
        }
    }

    private void onShareListChanged(List<ParamConfig> shareList) {
        if (shareList == null) {
            return;
        }
        rebuildCards();
    }

    public final void reloadGroupData() {
        // getStringExtra returns null when the extra is absent, so the refresh gets null in that
        // case and the empty string only when there is no intent.
        String groupId = "";
        Intent intent = getIntent();
        if (intent != null) {
            groupId = intent.getStringExtra("groupID");
        }
        detailViewModel.refresh(groupId);
    }

    public final void rebuildCards() {
        // Clearing first keeps repeated triggers from duplicating cards. The order is header,
        // child tip, members, invited, pending, then for admins the add and limit cards, then
        // shares and the footer.
        cardItems.clear();
        TaskItem itemGroup = new TaskItem.TaskItemBuilder(1, "").position(-1)
                .label(getString(R.string.hnid_familygrp_main_family_members)).build();
        cardItems.add(itemGroup);
        addTipSection();
        addMemberSection();
        addInvitedSection();
        addPendingSection();
        // The same limit both selects the plural form and fills the number, for example limit 6
        // gives the "6" variant of the member limit text; it is also passed to addShareSection.
        int limit = detailViewModel.getMaxInviteCount();
        if (detailViewModel.hasAdminMember()) {
            // 成员有权限添加家庭成员
            TaskItem normalItemAdd = new TaskItem.TaskItemBuilder(4, "").position(2)
                    .kind(R.drawable.hnid_icon_add)
                    .label(getString(R.string.hnid_familygrp_title_add_family_members))
                    .payload(addMemberClickListener).build();
            cardItems.add(normalItemAdd);
            TaskItem normalItemLimit = new TaskItem.TaskItemBuilder(2, "").position(-1)
                    .iconUrl(getResources().getQuantityString(
                            R.plurals.hnid_familygrp_main_family_number_limit, limit, limit)).build();
            cardItems.add(normalItemLimit);
        }
        addShareSection(limit);
        TaskItem itemFooter = new TaskItem.TaskItemBuilder(9, "")
                .position(-1).build();
        cardItems.add(itemFooter);
        updateAdapter();
    }

    public final void addTipSection() {
        // The tip card appears only for a child account and carries no text of its own.
        if (detailViewModel.isChildAccount()) {
            TaskItem tipItem = new TaskItem.TaskItemBuilder(8, "").position(-1).build();
            cardItems.add(tipItem);
        }
    }

    public final void addMemberSection() {
        // An empty or missing member list adds nothing, not even the expand card.
        List<MemberBO> memberBOList = detailViewModel.getMembersLiveData().getValue();
        if (memberBOList == null || memberBOList.size() <= 0) {
            LogX.i("FamilyDetailActivity", "no family members!!", true);
            return;
        }
        int memberCount = memberBOList.size();
        Integer status = detailViewModel.getStepLiveData().getValue();
        // Unless the step is 2 the list is cut to six. With 9 members, step 3 shows 6 cards and an
        // expand card, step 2 shows all 9 and a close card, and step 1 shows 6 with no toggle. A
        // null step also caps at six and shows the close card.
        if (!Objects.equals(status, 2)) {
            memberCount = Math.min(memberCount, 6);
        }
        // 添加成员列表
        for (int i = 0; i < memberCount; i++) {
            MemberBO memberBO = memberBOList.get(i);
            // Null entries are skipped but still count toward the six-card cap, so fewer than six
            // cards can appear.
            if (memberBO == null) {
                LogX.i("FamilyDetailActivity", "addMember--> memberBO is null", true);
                continue;
            }
            String addedWordAna = "";
            // Only the current user gets the "me" flag, formatted with an empty argument.
            if (MemberBOUtils.isCurrentUser(memberBO)) {
                addedWordAna = getString(R.string.hnid_familygrp_role_flag_me, "");
            }
            String roleName = getString(R.string.hnid_familygrp_role_family);
            // Precedence is creator (role 0), then underage (role 3), then child (role 4); anyone
            // else gets the plain family role.
            if (MemberBOUtils.isOwnerMember(memberBO)) {
                roleName = getString(R.string.hnid_familygrp_role_constitutor);
            } else if (MemberBOUtils.isChildMember(memberBO)) {
                roleName = getString(R.string.hnid_familygrp_role_family_underage);
            } else if (MemberBOUtils.isInvitedMember(memberBO)) {
                roleName = getString(R.string.hnid_familygrp_role_family_children);
            }
            // The card keeps the user ID with the head picture URL in name(), the display name in
            // label(), the "me" flag in description() and the role text in iconUrl().
            TaskItem itemMember = new TaskItem.TaskItemBuilder(3, memberBO.getUserID()).position(0)
                    .name(memberBO.getHeadPictureUrl()).label(MemberBOUtils.getMemberName(memberBO))
                    .description(addedWordAna).iconUrl(roleName)
                    .payload(memberClickListener).build();
            cardItems.add(itemMember);
        }
        if (!Objects.equals(status, 1)) {
            // Step 3 gives the expand text with a down arrow; any other step except 1 gives the
            // close text with an up arrow.
            boolean isCallapse = Objects.equals(status, 3);
            TaskItem itemExpand = new TaskItem.TaskItemBuilder(7, "").position(0)
                    .label(getString(isCallapse ? R.string.hnid_familygrp_text_bt_expand
                            : R.string.hnid_familygrp_text_bt_close))
                    .state(isCallapse ? R.drawable.icsvg_public_arrowdown
                            : R.drawable.icsvg_public_arrowup).payload(expandClickListener).build();
            cardItems.add(itemExpand);
        }
    }

    public final void addInvitedSection() {
        // Only shown when the group has an admin member, and only when the primary LiveData list
        // is non-empty; the count is formatted into the entry text.
        if (!(detailViewModel.hasAdminMember())) {
            return;
        }
        List<MemberBO> invitedMemberBOList = detailViewModel.getPrimaryLiveData().getValue();
        if (invitedMemberBOList == null || invitedMemberBOList.size() <= 0) {
            LogX.i("FamilyDetailActivity", "invitedMemberBOList is empty", true);
            return;
        }
        TaskItem itemLink = new TaskItem.TaskItemBuilder(5, "")
                .position(3).label(getString(R.string.hnid_familygrp_title_invited))
                .packageName(getString(R.string.hnid_familygrp_entrance_number_of_families,
                        invitedMemberBOList.size()))
                .payload(invitedClickListener).build();
        cardItems.add(itemLink);
    }

    public final void addPendingSection() {
        // Same admin and non-empty rules as the invited entry, but reads the secondary LiveData
        // and uses a plural string, so one pending application picks the singular form.
        if (!(detailViewModel.hasAdminMember())) {
            return;
        }
        List<MemberBO> pendingBOList = detailViewModel.getSecondaryLiveData().getValue();
        if (pendingBOList == null || pendingBOList.size() <= 0) {
            LogX.i("FamilyDetailActivity", "invitedMemberBOList is empty", true);
            return;
        }
        TaskItem itemLink = new TaskItem.TaskItemBuilder(5, "")
                .position(3)
                .label(getString(R.string.hnid_familygrp_title_pending_processing_applications))
                .packageName(getResources().getQuantityString(R.plurals.hnid_familygrp_pendding_number_of_apply,
                        pendingBOList.size(), pendingBOList.size()))
                .payload(pendingClickListener).build();
        cardItems.add(itemLink);
    }

    public final void addShareSection(int memberLimit) {
        // With no share configs the section and its limit note are both left out.
        List<ParamConfig> bizList = detailViewModel.getRefreshingOrUserInfo().getValue();
        if (bizList == null || bizList.size() <= 0) {
            LogX.i("FamilyDetailActivity", "No content to share", true);
            return;
        }
        TaskItem itemGroup = new TaskItem.TaskItemBuilder(1, "").position(-1)
                .label(getString(R.string.hnid_familygrp_main_share_content)).build();
        cardItems.add(itemGroup);
        for (ParamConfig sharePro : bizList) {
            if (sharePro == null) {
                continue;
            }
            int iconResId = -1;
            // Configs that FamilyGroupUtils reports as owner get the about icon; the others carry
            // -1 as their state. Each card keeps the config key, offsetX as its kind, title and
            // description.
            if (FamilyGroupUtils.isOwner(sharePro)) {
                iconResId = R.drawable.hnid_icon_about;
            }
            TaskItem normalItem = new TaskItem.TaskItemBuilder(6, sharePro.getKey()).position(2)
                    .kind(sharePro.getOffsetX()).label(sharePro.getTitle())
                    .packageName(sharePro.getDescription()).state(iconResId)
                    .payload(shareClickListener).build();
            cardItems.add(normalItem);
        }
        // 添加共享内容数量限制提示
        TaskItem itemLimit = new TaskItem.TaskItemBuilder(2, "")
                .position(-1).iconUrl(getResources().getQuantityString(
                        R.plurals.hnid_familygrp_main_family_share_content_limit, memberLimit, memberLimit)).build();
        cardItems.add(itemLimit);
    }

    public final void updateAdapter() {
        // Passes the same list instance each time; nothing happens before the adapter exists.
        if (cardAdapter != null) {
            cardAdapter.setData(cardItems);
        }
    }

    private void onMemberItemClick(View view, String userId) {
        // An unknown user ID does nothing. The style depends on admin presence and whether the
        // card is the current user: admin and self give 4098, admin and another member give 4099,
        // non-admin and self give 4100, otherwise 4102.
        MemberBO memberBO = detailViewModel.findMemberById(userId);
        if (memberBO != null) {
            Bundle bundle = new Bundle();
            bundle.putParcelable("groupMemberInfo", memberBO);
            int styleDetails = 4102;
            if (detailViewModel.hasAdminMember()) {
                if (MemberBOUtils.isCurrentUser(memberBO)) {
                    styleDetails = 4098;
                } else {
                    styleDetails = 4099;
                }
            } else {
                if (MemberBOUtils.isCurrentUser(memberBO)) {
                    styleDetails = 4100;
                }
            }
            Intent intent = MemberDetailActivity.createIntent(this, styleDetails, bundle);
            startActivity(intent);
        }
    }

    private void onExpandClick(View view, String tag) {
        // Only flips the step in the view model; the step observer then rebuilds the list.
        detailViewModel.toggleStep();
    }

    private void openInvitedList(View view, String tag) {
        Bundle bundle = new Bundle();
        bundle.putInt("pending_list_type", 100);
        List<MemberBO> data = detailViewModel.getPrimaryLiveData().getValue();
        // The cast needs the primary LiveData value to be an ArrayList or null; type 100 and the
        // group ID travel inside the pending_list_flag bundle.
        bundle.putParcelableArrayList("pending_list_data", (ArrayList<? extends Parcelable>) data);
        bundle.putString("groupID", detailViewModel.getFamilyId());
        Intent intent = new Intent();
        intent.putExtra("pending_list_flag", bundle);
        intent.setClass(this, PendingMembersActivity.class);
        startActivity(intent);
    }

    private void openPendingList(View view, String tag) {
        Bundle bundle = new Bundle();
        bundle.putInt("pending_list_type", 102);
        List<MemberBO> data = detailViewModel.getSecondaryLiveData().getValue();
        // Same bundle layout as the invited list, but with type 102 and the secondary LiveData
        // list.
        bundle.putParcelableArrayList("pending_list_data", (ArrayList<? extends Parcelable>) data);
        bundle.putString("groupID", detailViewModel.getFamilyId());
        Intent intent = new Intent();
        intent.putExtra("pending_list_flag", bundle);
        intent.setClass(this, PendingMembersActivity.class);
        startActivity(intent);
    }

    private void onAddMemberClick(View view, String tag) {
        // Child accounts are stopped here even though the add card is shown only when the group
        // has an admin member.
        if (detailViewModel.isChildAccount()) {
            // 成员无添加家庭成员的权限
            return;
        }
        int limit = detailViewModel.getMaxInviteCount();
        // The check is strictly greater than the limit: with limit 6, a count of 6 still opens the
        // invite screen and a count of 7 shows the toast.
        if (detailViewModel.getMemberCount() > limit) {
            DialogHelper2.showToast(this, getResources().getQuantityString(
                    R.plurals.hnid_familygrp_tips_maximum_family_members, limit, limit));
            return;
        }
        startActivity(InviteMemberActivity.createIntent(this, detailViewModel.getFamilyId()));
    }

    private void onShareItemClick(View view, String biz) {
        // Child accounts cannot act on share cards; the tapped key is then looked up in the
        // current share list, and an unmatched key only logs.
        if (detailViewModel.isChildAccount()) {
            // 成员分享权限受限
            return;
        }
        List<ParamConfig> sharePros = detailViewModel.getRefreshingOrUserInfo().getValue();
        ParamConfig bizBO = FamilyGroupUtils.findByKey(sharePros, biz);
        if (bizBO == null) {
            LogX.i("FamilyDetailActivity", "bizBO is null", true);
            return;
        }
        // Owner-type entries open the FAQ flow for that key while an account is cached; others
        // open the link URL as a view intent restricted to the package named by the key. A missing
        // handler is logged instead of crashing.
        if (FamilyGroupUtils.isOwner(bizBO)) {
            if (HnIDMemCache.getInstance(this).getMemHnAccount() != null) {
                Bundle extras = new Bundle();
                extras.putString("requestTokenType", HnAccountConstants.HNID_APPID);
                VerifyCodeUtil.startComplain(this,
                        new ShareBizFAQData(this, String.valueOf(7000000), biz),
                        false, 30000, extras);
            }
        } else {
            Uri uri = Uri.parse(bizBO.getLinkUrl());
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            intent.setPackage(biz);
            try {
                Intent intentNew = intent;
                startActivity(intentNew);
            } catch (ActivityNotFoundException e) {
                LogX.e("FamilyDetailActivity", e.getMessage(), true);
            }
        }
    }

    public final void showInfoDialog(String titleStr, String contentStr, DialogInterface.OnClickListener listener) {
        // The dismiss action also routes to runDialogAction, so closing the dialog any way runs
        // the listener. The dialog is shown and registered as managed only when it exists and the
        // activity is not finishing.
        String btnStr = getString(R.string.CS_i_known);
        Dialog dialogWindow = DialogHelper2.createMessageButtonDialog(this, contentStr, titleStr, btnStr, listener)
                .create();
        setDismissAction(dialogWindow, () -> runDialogAction(listener, dialogWindow));
        if (dialogWindow != null && !isFinishing()) {
            DialogHelper2.enableDialogCutoutMode(dialogWindow);
            dialogWindow.show();
            addManagedDialog(dialogWindow);
        }
    }

    private void finishOnDialogClick(DialogInterface dialog, int which) {
        finish();
    }

    private void runDialogAction(DialogInterface.OnClickListener listener, Dialog dialog) {
        // Clears the error state before calling the listener, and always reports BUTTON_POSITIVE,
        // so dismissal and the button look the same to the listener.
        detailViewModel.resetErrorState();
        if (listener != null) {
            listener.onClick(dialog, DialogInterface.BUTTON_POSITIVE);
        }
    }

    @Override
    public void onLoginResultOk() {
        super.onLoginResultOk();
        LogX.i("FamilyDetailActivity", "onAccountAvailable", true);
        detailViewModel.refresh("");
    }

    @Override
    public void onLoginResultCanceled() {
        super.onLoginResultCanceled();
        LogX.i("FamilyDetailActivity", "onAccountUnavailable", true);
        finish();
    }

    @Override
    public void onNetworkRestored() {
        super.onNetworkRestored();
        LogX.i("FamilyDetailActivity", "onNetworkIsAvailable", true);
        detailViewModel.refresh("");
    }
}
