/*
 * Builds and maintains the item lists for the advertising-identifier settings page and applies
 * switch, reset and limit actions through OaIdStateUtil. init must run initAdsContent,
 * initListeners and then loadData in that order, because loadData and buildAppItems attach
 * linkSpan, resetClickListener and adsClickListener to items. loadData adds header items on the
 * calling thread and hands buildAppItems to a pool thread, which appends app and trailing items,
 * picks currentItems and posts message 0 so MainHandler refreshes the view on the main thread.
 * basicItems and allItems share item objects, and showAll decides which of them currentItems
 * points at. Switch changes pass through switchListener into applyOaidState, which adds or removes
 * spacerItem and pushes the list again.
 */
package com.hihonor.id.oaid.present;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Handler;
import android.os.Looper;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.CompoundButton;

import com.ixdario.fido.asmapi.DialogItem;
import com.ixdario.fido.asmapi.HnAccountBase;
import com.ixdario.fido.asmapi.OaIdStateUtil;
import com.ixdario.fido.asmapi.AdvertisingPrivacyView;
import com.hihonor.cloudservice.hutils.ExecutorsUtil;
import com.hihonor.cloudservice.hutils.PackageUtils;
import com.hihonor.hnid.common.constant.HnAccountConstants;
import com.hihonor.hnid.common.context.HnIDContext;
import com.hihonor.hnid.common.innercall.sp.MultiProcAccountInfoPerference;
import com.hihonor.hnid.common.util.ClickUtils;
import com.hihonor.hnid.common.util.Util;
import com.hihonor.hnid.common.util.log.LogX;
import com.hihonor.hnid.common.vermanager.Features;
import com.hihonor.id.R;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.text.Collator;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

/**
 * Presenter of the OAID settings page.
 */
@NBSInstrumented
public class OaIdPresenter extends HnAccountBase {
    private static final String TAG = "OaIdPresent";

    public Context context;

    public AdvertisingPrivacyView view;

    /**
     * Holds every header item plus the non-system launcher apps; cleared in place on each
     * loadData.
     */
    public List<DialogItem> basicItems;

    /**
     * Holds every item in basicItems plus the system launcher apps, in the same build order.
     */
    public List<DialogItem> allItems;

    /**
     * Points at basicItems or allItems itself, not a copy, so later adds or removes on that list
     * show up here too.
     */
    public List<DialogItem> currentItems;

    /**
     * Posts from the pool thread land on the main looper; set to null by releaseHandler, and both
     * reads and writes happen under the lock on this object.
     */
    public Handler handler;

    /**
     * Counts taps on the ads item; every seventh tap flips gray scale mode and the count restarts
     * from 0, so 14 taps flip it twice.
     */
    public int clickCount = 0;

    public boolean grayScaleMode = false;

    public String adsDescription = "";

    public DialogItem adsItem;

    public DialogItem spacerItem;

    public DialogItem resetOaidItem;

    public DialogItem oaidItem;

    public ClickableSpan linkSpan;

    public CompoundButton.OnCheckedChangeListener switchListener;

    public View.OnClickListener resetClickListener;

    public View.OnClickListener adsClickListener;

    public DialogItem trackingItem;

    public DialogItem personalizedAdsItem;

    public boolean showAll = false;

    /**
     * @param context CONTEXT
     * @param view view that shows the items
     */
    public OaIdPresenter(Context context, AdvertisingPrivacyView view) {
        super(null);
        this.view = view;
        // Binding to the main looper lets buildAppItems, which runs on a pool thread, trigger a UI
        // refresh safely through a message.
        this.handler = new MainHandler(this, Looper.getMainLooper());
        this.context = context;
    }

    private void onSwitchChecked(CompoundButton buttonView, boolean isChecked) {
        // Dispatch event to view for UI updates
        if (view != null) {
            view.updateSwitchState(!isChecked);
        }
        // Passing false for isResume selects the switch branch of applyOaidState rather than OAID
        // regeneration.
        applyOaidState(false, isChecked);
    }

    private void onResetClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v);
        // Rapid repeat taps are dropped; the exit hook still runs before returning so the enter
        // and exit hooks stay paired.
        if (ClickUtils.isDoubleClick()) {
            NBSActionInstrumentation.onClickEventExit();
            return;
        }
        if (view != null) {
            view.showResetDialog();
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    private void onHiddenTapClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v);
        clickCount++;
        if (clickCount >= 7) {
            toggleGrayScaleMode();
            clickCount = 0;
            view.updateItems(null);
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    /**
     * Static accessors used by MainHandler to read the view and list at message time.
     */
    public static AdvertisingPrivacyView getView(OaIdPresenter presenter) {
        return presenter.view;
    }

    public static List<DialogItem> getCurrentItems(OaIdPresenter presenter) {
        return presenter.currentItems;
    }

    /**
     * Build application items
     */
    private void buildAppItems() {
        // Runs on a pool thread started by loadData, appending to the lists that loadData has just
        // cleared.
        List<ResolveInfo> appResolveInfos = PackageUtils.getLauncherAppList(context);
        if (appResolveInfos != null) {
            PackageManager pm = context.getPackageManager();
            if (pm != null) {
                // Sort by application label
                Collections.sort(appResolveInfos, (resolveInfo1, resolveInfo2) -> {
                    // A fresh Collator and label load happen on every comparison, so the sort cost
                    // grows with the number of comparisons, not just the number of apps.
                    Collator collator = Collator.getInstance(Locale.CHINESE);
                    return collator.compare(resolveInfo1.loadLabel(pm).toString(),
                            resolveInfo2.loadLabel(pm).toString());
                });

                // Build an item for each launcher application except this one; system apps only go to the full list
                for (ResolveInfo resolveInfo : appResolveInfos) {
                    if (resolveInfo != null) {
                        String packageName = resolveInfo.activityInfo.packageName;
                        boolean isSpecialSysApp = Util.isSystemApp(context, packageName);
                        if (HnAccountConstants.HNID_APPID.equals(packageName)) {
                            continue;
                        }
                        DialogItem item = new DialogItem(4,
                                resolveInfo.loadLabel(pm).toString(), "", 0);
                        item.setSubtitle(packageName);
                        item.setIcon(resolveInfo.loadIcon(pm));
                        // System apps are built enabled and go only to allItems; other apps are
                        // built disabled and go to both lists.
                        item.setEnabled(isSpecialSysApp);
                        if (!isSpecialSysApp) {
                            basicItems.add(item);
                        }
                        allItems.add(item);
                    }
                }
            }
        }
        // Spacer item after the application items
        DialogItem personalizedSpacer = new DialogItem(7, "", "", -1);
        // The same spacer object is appended to both lists so the app section ends alike in either
        // view.
        basicItems.add(personalizedSpacer);
        allItems.add(personalizedSpacer);

        // Kept in a field, unlike the spacer above, so applyOaidState can later add or remove this
        // exact object.
        spacerItem = new DialogItem(7, "", "", -1);
        resetOaidItem = new DialogItem(8,
                context.getString(R.string.hnid_oaid_reset_adv_identifier), "", 0);
        resetOaidItem.setClickListener(resetClickListener);
        oaidItem = new DialogItem(2,
                context.getResources().getString(R.string.hnid_oaid), OaIdStateUtil.getOaId(context), 0);
        adsItem = new DialogItem(1, adsDescription, "", -1);
        adsItem.setDismissListener(adsClickListener);
        // The reset, OAID and ads items are appended only when this check returns false; when it
        // returns true, spacerItem is appended instead.
        if (!OaIdStateUtil.triggerUninstalledCheck(context)) {
            basicItems.add(resetOaidItem);
            basicItems.add(oaidItem);
            basicItems.add(adsItem);
            allItems.add(resetOaidItem);
            allItems.add(oaidItem);
            allItems.add(adsItem);
        } else {
            basicItems.add(spacerItem);
            allItems.add(spacerItem);
        }
        // Set initial display list
        if (showAll) {
            currentItems = allItems;
        } else {
            currentItems = basicItems;
        }
        // Notify UI list refresh
        synchronized (this) {
            if (handler != null) {
                handler.sendEmptyMessage(0);
            }
        }
    }

    public void toggleShowAll() {
        // If the view is null, only the flag flips; currentItems keeps its old list until
        // buildAppItems or applyOaidState reassigns it.
        showAll = !showAll;
        // Rebuild current display list based on showAll flag
        if (view != null) {
            if (showAll) {
                currentItems = allItems;
            } else {
                currentItems = basicItems;
            }
            view.updateItems(currentItems);
        }
    }

    /**
     * For special users, returns the packages of all items that are not yet recorded;
     * otherwise returns the recorded packages.
     *
     * @param context context
     */
    public String getNewSelectedNames(Context context) {
        // Non-special users get the recorded string back unchanged; special users get "" when
        // allItems is null or empty.
        String existNames = OaIdStateUtil.getRecordAccessPackages(context);
        if (OaIdStateUtil.isSpecialUser()) {
            StringBuilder builder = new StringBuilder();
            List<DialogItem> items = this.allItems;
            if (items != null && !items.isEmpty()) {
                for (DialogItem it : this.allItems) {
                    // Only items with a non-empty subtitle take part, and in buildAppItems that
                    // subtitle is set only on app items, where it holds the package name.
                    if (it != null && !TextUtils.isEmpty(it.getSubtitle())) {
                        String pkg = it.getSubtitle();
                        // The commas around the name match a whole entry. With "a.b,c.d,"
                        // recorded, pkg "c.d" is skipped and "e.f" is appended as "e.f,".
                        if (!("," + existNames).contains("," + pkg + ",")) {
                            builder.append(pkg).append(",");
                        }
                    }
                }
            }
            return builder.toString();
        }
        return existNames;
    }

    public void applyOaidState(boolean isResume, boolean isSwitchOnStatus) {
        // This branch writes to oaidItem, which only buildAppItems creates, so it expects that
        // build to have finished.
        if (isResume) {
            // Regenerate the OAID, cache and store it, then refresh the OAID item
            Context ctx = this.context;
            String newOaId = OaIdStateUtil.generateOaId(ctx);
            // The new value goes to the in-memory cache and to the multi-process preference under
            // "oa_id_flag", so both readers see the same OAID.
            HnIDContext.getInstance(ctx).updateXOaidInMemory(newOaId);
            MultiProcAccountInfoPerference.getInstance(ctx).saveXOaidString(
                    "oa_id_flag", newOaId);
            oaidItem.setContent(newOaId);
            AdvertisingPrivacyView view = this.view;
            if (view != null) {
                view.updateItems(null);
            }
        } else {
            // The stored switch state is expected to differ from the new one
            if (isSwitchOnStatus == OaIdStateUtil.triggerUninstalledCheck(context)) {
                // The mismatch is only logged; the switch state is still applied below.
                LogX.i("OaIdPresent", "sp read AIDMainSwitchLimited error", true);
            }
            // Unchecked appends spacerItem to the end of both lists; checked removes its first
            // occurrence from each.
            if (!isSwitchOnStatus) {
                // Not checked: show the spacer item
                if (this.spacerItem != null) {
                    this.basicItems.add(spacerItem);
                }
                if (this.spacerItem != null) {
                    this.allItems.add(spacerItem);
                }
            } else {
                // Checked: refresh the OAID and remove the spacer item
                oaidItem.setContent(OaIdStateUtil.getOaId(context));
                if (this.spacerItem != null) {
                    this.basicItems.remove(spacerItem);
                }
                if (this.spacerItem != null) {
                    this.allItems.remove(spacerItem);
                }
            }

            // Rebuild current display list based on showAll flag
            if (view != null) {
                // Reselected here so a showAll change made while the view was null takes effect
                // now.
                currentItems = showAll ? allItems : basicItems;
                view.updateItems(currentItems);
            }
        }
    }

    /**
     * Initialize the ads description according to the gray scale mode
     */
    public final void initAdsContent() {
        // Leaves grayScaleMode and adsDescription at their field defaults, false and "".
        if (context == null) {
            LogX.i(TAG, "initAdsContent mContext is null", true);
            return;
        }
        // Defaults to false when the preference holds no value for this key.
        grayScaleMode = MultiProcAccountInfoPerference.getInstance(context)
                .getBoolean("gray_scal_mode", false);
        LogX.i(TAG, "initAdsContent mIsGrayScaleMode:" + grayScaleMode, true);
        if (grayScaleMode) {
            // Gray scale mode changes the ads text only by adding a trailing period;
            // toggleGrayScaleMode builds it the same way.
            adsDescription = context.getString(R.string.hnid_ads_describe) + ".";
        } else {
            adsDescription = context.getString(R.string.hnid_ads_describe);
        }
    }

    public final void initListeners() {
        // Create link handler for hyperlink
        linkSpan = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                NBSActionInstrumentation.onClickEventEnter(widget);
                if (view != null) {
                    view.openPrivacyPolicy();
                }
                NBSActionInstrumentation.onClickEventExit();
            }

            @Override
            public void updateDrawState(TextPaint textPaint) {
                // Link text is drawn in the paint's link color with no underline.
                textPaint.setColor(textPaint.linkColor);
                textPaint.setUnderlineText(false);
            }
        };
        // Create switch listener for state toggling
        switchListener = (buttonView, isChecked) -> onSwitchChecked(buttonView, isChecked);
        // Create reset listener for OAID reset button
        resetClickListener = v -> onResetClick(v);

        // Create ads listener
        adsClickListener = v -> onHiddenTapClick(v);
    }

    public boolean isShowAll() {
        return showAll;
    }

    public final void loadData() {
        // Returns before touching the lists or the view, so no progress is shown and no build is
        // started.
        if (context == null) {
            LogX.i(TAG, "loadData mContext is null", true);
            return;
        }
        if (basicItems == null) {
            basicItems = new ArrayList<>();
        }
        // Lists are cleared in place, so a currentItems alias stays pointed at an emptied list
        // until buildAppItems reassigns it.
        basicItems.clear();
        if (allItems == null) {
            allItems = new ArrayList<>();
        }
        allItems.clear();
        // Display loading while data initializes
        view.showProgress();
        // The personalized ads item is created only outside overseas builds and added to the lists
        // only for non-special users, though the field is set either way.
        if (!Features.isOverSeaVersion()) {
            personalizedAdsItem = new DialogItem(10, "", "", -1);
            personalizedAdsItem.setSpan(linkSpan);
            if (!OaIdStateUtil.isSpecialUser()) {
                basicItems.add(personalizedAdsItem);
            }
            if (!OaIdStateUtil.isSpecialUser()) {
                allItems.add(personalizedAdsItem);
            }
        }
        trackingItem = new DialogItem(9,
                context.getString(R.string.hnid_oaid_app_tracking_management), "",
                context.getString(R.string.hnid_oaid_app_tracking_management_tip), -1);
        basicItems.add(trackingItem);
        allItems.add(trackingItem);
        // loadData returns before any app items exist; the view learns of them only through the
        // handler message.
        ExecutorsUtil.getDefaultThreadPool().execute(() -> buildAppItems());
    }

    /**
     * Remove pending messages and release the main Handler
     */
    public void releaseHandler() {
        synchronized (this) {
            if (handler != null) {
                // Drops a refresh already queued; after this, buildAppItems skips posting because
                // the handler is null.
                handler.removeMessages(0);
                handler = null;
            }
        }
    }

    /**
     * Apply the limited state to the current items, then notify the switch listener as unchecked
     */
    public void restoreSwitchState() {
        // Only the showAll branch rewrites the recorded package string, in the same "pkg," form
        // that getNewSelectedNames parses; items with subtitles a.b and c.d give "a.b,c.d,".
        if (showAll) {
            if (OaIdStateUtil.isSpecialUser()) {
                // Special user: clear the recorded packages and reset the global OAID
                OaIdStateUtil.setRecordAccessOaidPackages(context, "");
                OaIdStateUtil.resetGlobalOaId(context);
            } else {
                // Record the packages of the current items
                if (currentItems != null) {
                    StringBuilder builder = new StringBuilder();
                    for (DialogItem item : currentItems) {
                        if (item != null && !TextUtils.isEmpty(item.getSubtitle())) {
                            builder.append(item.getSubtitle()).append(",");
                        }
                    }
                    OaIdStateUtil.setRecordAccessOaidPackages(context, builder.toString());
                }
                // Both user kinds lose the global OAID here: special users through resetGlobalOaId
                // above, others through this clear.
                OaIdStateUtil.clearGlobalOaId(context);
            }
        } else {
            List<DialogItem> packagesTobeSaved = currentItems;
            if (packagesTobeSaved != null) {
                for (DialogItem item : packagesTobeSaved) {
                    if (item != null && !TextUtils.isEmpty(item.getSubtitle())) {
                        // Without showAll, each subtitled item of the basic list is passed one at
                        // a time to the per-package limit update.
                        OaIdStateUtil.updateLimitPackageByMode(context, item.getSubtitle());
                    }
                }
            }
            if (!OaIdStateUtil.isSpecialUser()) {
                OaIdStateUtil.clearGlobalOaId(context);
            }
        }
        if (switchListener != null) {
            // A null button with false reaches onSwitchChecked and then applyOaidState(false,
            // false), which appends spacerItem and refreshes the view.
            switchListener.onCheckedChanged(null, false);
        }
    }

    /**
     * Toggle grayscale mode and update the ads item text
     */
    public final void toggleGrayScaleMode() {
        if (context == null) {
            LogX.i(TAG, "toggleGrayScaleMode mContext is null", true);
            return;
        }
        // adsDescription is rebuilt from the flipped flag, then the flag is persisted; adsItem is
        // null until buildAppItems has run, so the title update is skipped before that.
        grayScaleMode = !grayScaleMode;
        LogX.i(TAG, "toggleGrayScaleMode mIsGrayScaleMode:" + grayScaleMode, true);
        if (grayScaleMode) {
            adsDescription = context.getString(R.string.hnid_ads_describe) + ".";
            saveGrayScaleMode(true);
        } else {
            adsDescription = context.getString(R.string.hnid_ads_describe);
            saveGrayScaleMode(false);
        }
        if (adsItem != null) {
            adsItem.setTitle(adsDescription);
        }
    }

    /**
     * Save grayscale mode to SharedPreferences and HnIDContext memory cache
     *
     * @param isOpen whether grayscale mode is on
     */
    public final void saveGrayScaleMode(boolean isOpen) {
        // Written to both the multi-process preference and the in-memory cache, so initAdsContent
        // later reads the same value.
        MultiProcAccountInfoPerference.getInstance(context)
                .saveGraymodeBoolean("gray_scal_mode", isOpen);
        HnIDContext.getInstance(context).updateGraymodeInMemory(isOpen);
    }

    @Override
    public void init(Intent intent) {
        // Order matters: the ads text and listeners must exist before loadData builds the items
        // that use them.
        initAdsContent();
        initListeners();
        loadData();
    }

    @Override
    public void resume() {
    }

    /**
     * Apply the switched-on state to the current items, then notify the switch listener as checked
     */
    public void applySwitchState() {
        // Mirrors restoreSwitchState with the special-user roles swapped: here special users get
        // the recorded list and a cleared global OAID.
        if (showAll) {
            if (OaIdStateUtil.isSpecialUser()) {
                // Record the packages of the current items
                if (currentItems != null) {
                    StringBuilder builder = new StringBuilder();
                    for (DialogItem item : currentItems) {
                        if (item != null && !TextUtils.isEmpty(item.getSubtitle())) {
                            builder.append(item.getSubtitle()).append(",");
                        }
                    }
                    OaIdStateUtil.setRecordAccessOaidPackages(context, builder.toString());
                }
                OaIdStateUtil.clearGlobalOaId(context);
            } else {
                // Clear the recorded packages and set the global OAID to the current one
                OaIdStateUtil.setRecordAccessOaidPackages(context, "");
                // Other users get an empty record, and the global OAID is set to the current OAID.
                OaIdStateUtil.setGlobalOaIdUnlimited(context, OaIdStateUtil.getOaId(context));
            }
        } else {
            List<DialogItem> packagesTobeSaved = currentItems;
            if (packagesTobeSaved != null) {
                for (DialogItem item : packagesTobeSaved) {
                    if (item != null && !TextUtils.isEmpty(item.getSubtitle())) {
                        // Without showAll, each subtitled item of the basic list is marked through
                        // setLimitPackageState, one call per package.
                        OaIdStateUtil.setLimitPackageState(context, item.getSubtitle());
                    }
                }
            }
            if (OaIdStateUtil.isSpecialUser()) {
                OaIdStateUtil.clearGlobalOaId(context);
            }
        }
        if (switchListener != null) {
            // True reaches applyOaidState(false, true), which reloads the OAID into oaidItem,
            // removes spacerItem and refreshes the view.
            switchListener.onCheckedChanged(null, true);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
