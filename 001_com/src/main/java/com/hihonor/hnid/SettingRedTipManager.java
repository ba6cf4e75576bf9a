/*
 * Tracks which account-settings entries the user has opened and decides whether each settings
 * badge, and the overall red tip, should show. Clicked states are cached in itemStates, with -1
 * meaning not yet loaded. The is*Clicked getters fill the cache lazily from LocalRepository. The
 * set*Clicked methods write both the cache and the repository and schedule a coalesced notify on a
 * private handler thread. resetTips runs at construction and on each data-sync red-tip change,
 * dropping the cache back to -1 so the next read reloads from storage. The should* and
 * get*TipState methods combine these flags with cached account data, system properties and
 * content-provider queries, and hasRedTip ORs them together.
 */
package com.hihonor.hnid;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;

import com.ixdario.fido.asmapi.ContactHelper;
import com.hihonor.hnid.common.account.HnAccount;
import com.hihonor.hnid.common.account.HnIDCallbackManager;
import com.hihonor.hnid.common.account.UserAccountInfo;
import com.hihonor.hnid.common.account.UserInfo;
import com.hihonor.hnid.common.constant.HnAccountConstants;
import com.hihonor.hnid.common.context.ApplicationContext;
import com.hihonor.hnid.common.datasource.LocalRepository;
import com.hihonor.hnid.common.datasync.DataSyncReceiver;
import com.hihonor.hnid.common.memcache.HnIDMemCache;
import com.hihonor.hnid.common.memcache.SiteCountryDataManager;
import com.hihonor.hnid.common.util.AccountTools;
import com.hihonor.hnid.common.util.BaseUtil;
import com.hihonor.hnid.common.util.CPAsyncCallHelp;
import com.hihonor.hnid.common.util.CollectionUtil;
import com.hihonor.hnid.common.util.PropertyUtils;
import com.hihonor.hnid.common.util.log.LogX;
import com.hihonor.hnid.common.vermanager.Features;

import java.util.ArrayList;
import java.util.HashMap;

public final class SettingRedTipManager {

    public static final String ACCOUNT_EMAIL = "account_email";
    public static final String ACCOUNT_PHONE = "account_phone";
    public static final String ACCOUNT_SAFE = "account_safe";
    public static final String ACCOUNT_SECURITY = "account_security";
    public static final String ACCOUNT_SECURITY_EMAIL = "account_security_email";
    public static final String ACCOUNT_SECURITY_PHONE = "account_security_phone";
    public static final String ACCOUNT_PROTECT = "account_protect";
    public static final String EMERGENCY_CONTACT = "emergency_contact";

    /**
     * Has no dedicated setter or getter; it is reachable only through setItemClicked and
     * isItemClicked with this same key, and resetTips seeds it so lookups find the not-loaded
     * marker.
     */
    private static final String REAL_NAME_CLICKED = "real_name_clicked";

    private static final String TAG = "SettingRedTipManager";

    /**
     * Delay in milliseconds before the queued notify is delivered; each new change restarts it.
     */
    private static final int MSG_SCHEDULE_DELAY = 200;

    /**
     * Message code that RedTipHandler reacts to; the two values must stay equal or the notify does
     * nothing.
     */
    private static final int MSG_NOTIFY = 1;

    /**
     * Created eagerly when the class loads, so the handler thread starts and both listeners are
     * registered on first use of the class.
     */
    public static SettingRedTipManager instance = new SettingRedTipManager();

    public HandlerThread handlerThread;

    public Handler handler;

    /**
     * Clicked state per item key: -1 means not loaded from storage, a value above 0 counts as
     * clicked, and 0 or below counts as not clicked.
     */
    public HashMap<String, Integer> itemStates = new HashMap<>();

    /**
     * Set when the magic avatar is marked clicked while an account is cached; while true,
     * shouldShowMagicAvatarBadge returns true without reading storage. Cleared by
     * clearMagicAvatarPending and resetTips.
     */
    public boolean magicAvatarPending = false;

    /**
     * Forces hasRedTip to true while set; resetTips leaves it unchanged.
     */
    public boolean extraTipFlag = false;

    /**
     * Gates only the emergency-contact and safe-account parts of hasRedTip; the other badge checks
     * ignore it, and resetTips leaves it unchanged.
     */
    public boolean badgeEnabled = false;

    public SettingRedTipManager() {
        // The thread must be started before getLooper, which hands back the looper only once the
        // thread runs; the handler then delivers notifies on that thread, not the caller's.
        handlerThread = new HandlerThread("SettingRedTipManager");
        handlerThread.start();
        handler = new RedTipHandler(this, handlerThread.getLooper());
        // Seeds every known key with -1 so the first is*Clicked call loads from LocalRepository.
        resetTips();
        // A data-sync red-tip change clears the cache. A callback registered under id 0 resets the
        // emergency-contact state to 0, which reads as not clicked, and schedules a notify.
        DataSyncReceiver.setOnRedTidChangeListener(this::onRedTipChange);
        HnIDCallbackManager.getInstance().registerCallback(0, this::onAccountCallback);
    }

    public static SettingRedTipManager getInstance() {
        return instance;
    }

    private void onAccountCallback(Bundle response) {
        setEmergencyContactClicked(0);
    }

    private void onRedTipChange() {
        LogX.i(TAG, "OnRedTidChange, resetTip", true);
        resetTips();
    }

    public void clearMagicAvatarPending() {
        magicAvatarPending = false;
    }

    /**
     * Only the cached click states and the pending avatar flag are reset; values saved in
     * LocalRepository stay as they are, so the next reads reload them.
     */
    public void resetTips() {
        itemStates.put(ACCOUNT_PROTECT, -1);
        itemStates.put(EMERGENCY_CONTACT, -1);
        itemStates.put(ACCOUNT_SAFE, -1);
        itemStates.put(ACCOUNT_PHONE, -1);
        itemStates.put(ACCOUNT_EMAIL, -1);
        itemStates.put(ACCOUNT_SECURITY_PHONE, -1);
        itemStates.put(ACCOUNT_SECURITY_EMAIL, -1);
        itemStates.put(ACCOUNT_SECURITY, -1);
        itemStates.put(REAL_NAME_CLICKED, -1);
        magicAvatarPending = false;
    }

    /**
     * Does nothing when no account is cached: no flag, no notify and no write. Otherwise the
     * pending flag makes the badge show at once while the value is saved.
     */
    public void setMagicAvatarClicked(int redTipClicked) {
        Context context = ApplicationContext.getInstance().getContext();
        if (HnIDMemCache.getInstance(context).getHnAccount() != null) {
            magicAvatarPending = true;
            scheduleRedTipNotify();
            LocalRepository.getInstance(context).saveMagicAvatarClicked(redTipClicked);
        }
    }

    public void setAccountEmailClicked(int redTipClicked) {
        // Like the other setters, this restarts the notify timer before writing the cache and the
        // repository, so a burst of setter calls yields one notify after the last one.
        scheduleRedTipNotify();
        itemStates.put(ACCOUNT_EMAIL, redTipClicked);
        LocalRepository.getInstance(ApplicationContext.getInstance().getContext()).saveAccountEmailClicked(redTipClicked);
    }

    public void setAccountPhoneClicked(int redTipClicked) {
        scheduleRedTipNotify();
        itemStates.put(ACCOUNT_PHONE, redTipClicked);
        LocalRepository.getInstance(ApplicationContext.getInstance().getContext()).saveAccountPhoneClicked(redTipClicked);
    }

    public void setAccountProtectClicked(int redTipClicked) {
        scheduleRedTipNotify();
        updateAccountProtect(redTipClicked);
    }

    /**
     * Writes the cache and storage without scheduling a notify; setAccountProtectClicked adds the
     * notify on top.
     */
    public final void updateAccountProtect(int redTipClicked) {
        itemStates.put(ACCOUNT_PROTECT, redTipClicked);
        LocalRepository.getInstance(ApplicationContext.getInstance().getContext()).saveAccountProtectClicked(redTipClicked);
    }

    public void setAccountSecurityClicked(int redTipClicked) {
        scheduleRedTipNotify();
        itemStates.put(ACCOUNT_SECURITY, redTipClicked);
        LocalRepository.getInstance(ApplicationContext.getInstance().getContext()).saveAccountSecurityClicked(redTipClicked);
    }

    public void setAccountSecurityEmailClicked(int redTipClicked) {
        scheduleRedTipNotify();
        itemStates.put(ACCOUNT_SECURITY_EMAIL, redTipClicked);
        LocalRepository.getInstance(ApplicationContext.getInstance().getContext()).saveAccountSecurityEmailClicked(redTipClicked);
    }

    public void setAccountSecurityPhoneClicked(int redTipClicked) {
        scheduleRedTipNotify();
        itemStates.put(ACCOUNT_SECURITY_PHONE, redTipClicked);
        LocalRepository.getInstance(ApplicationContext.getInstance().getContext()).saveAccountSecurityPhoneClicked(redTipClicked);
    }

    public void setEmergencyContactClicked(int redTipClicked) {
        scheduleRedTipNotify();
        updateEmergencyContact(redTipClicked);
    }

    /**
     * Writes the cache and storage without scheduling a notify; setEmergencyContactClicked and the
     * account callback add the notify.
     */
    public final void updateEmergencyContact(int redTipClicked) {
        itemStates.put(EMERGENCY_CONTACT, redTipClicked);
        LocalRepository.getInstance(ApplicationContext.getInstance().getContext()).saveEmergencyContactClicked(redTipClicked);
    }

    /**
     * Generic form of the setters for any key, including ones with no named setter; the same
     * string is used as the cache key and the storage key.
     */
    public void setItemClicked(String item, int redTipClicked) {
        scheduleRedTipNotify();
        itemStates.put(item, redTipClicked);
        LocalRepository.getInstance(ApplicationContext.getInstance().getContext()).saveItemClicked(item, redTipClicked);
    }

    // Coalesces bursts of changes into a single delayed notification.
    public final void scheduleRedTipNotify() {
        // Removing the pending message first restarts the delay: setters at 0, 50 and 150 ms leave
        // a single message due at 350 ms, so RedTipHandler runs once.
        handler.removeMessages(MSG_NOTIFY);
        handler.sendEmptyMessageDelayed(MSG_NOTIFY, MSG_SCHEDULE_DELAY);
    }

    public void setBadgeEnabled(boolean enabled) {
        badgeEnabled = enabled;
    }

    public void setExtraTipFlag(boolean flag) {
        extraTipFlag = flag;
    }

    /**
     * Returns -1 with no cached user info and 0 when the protect status is anything but 0 or 1.
     * For status 0 or 1 it returns 1 until the entry has been clicked, then 0.
     */
    public final int getAccountProtectTipState() {
        UserInfo userInfo = HnIDMemCache.getInstance(ApplicationContext.getInstance().getContext()).getUserInfo();
        if (userInfo != null) {
            if (userInfo.getAccountProtectStatus() == 0 || userInfo.getAccountProtectStatus() == 1) {
                return isAccountProtectClicked() ? 0 : 1;
            } else {
                return 0;
            }
        }
        return -1;
    }

    // Returns -1 when there are no uneffective accounts and the security check does not apply,
    // 1 when a badge should be shown, 0 otherwise.
    public final int getAccountSafeTipState() {
        LogX.i(TAG, "enter checkAccountSafeRedTip", true);
        int inNoIDFlag = -1;
        // First pass: each entry in the uneffective list of type 1, 2, 5 or 6 whose matching item
        // is unclicked turns the result to 1, and once it is 1 it stays 1. Example: types 2 and 5,
        // with phone clicked and security email unclicked, give 0 and then 1.
        ArrayList<UserAccountInfo> uneffectiveAcctInfo =
                HnIDMemCache.getInstance(ApplicationContext.getInstance().getContext()).getUneffectiveAcctInfo();
        if (!CollectionUtil.isEmpty(uneffectiveAcctInfo)) {
            LogX.i(TAG, "mUneffectiveAcctInfos is not empty.", true);
            isAccountSafeClicked();
            // Starting at 0 makes a non-empty list yield 0 unless an entry below raises it; an
            // empty list keeps -1.
            inNoIDFlag = 0;
            for (UserAccountInfo info : uneffectiveAcctInfo) {
                switch (info.getAccountType()) {
                    case "1":
                        if (inNoIDFlag != 0 || !getInstance().isAccountEmailClicked()) {
                            inNoIDFlag = 1;
                        }
                        break;
                    case "2":
                        if (inNoIDFlag != 0 || !getInstance().isAccountPhoneClicked()) {
                            inNoIDFlag = 1;
                        }
                        break;
                    case "5":
                        if (inNoIDFlag != 0 || !getInstance().isAccountSecurityEmailClicked()) {
                            inNoIDFlag = 1;
                        }
                        break;
                    case "6":
                        if (inNoIDFlag != 0 || !getInstance().isAccountSecurityPhoneClicked()) {
                            inNoIDFlag = 1;
                        }
                        break;
                    default:
                        break;
                }
            }
        } else {
            LogX.i(TAG, "red tip is not init.", true);
        }

        // The second pass can override the first. If the account list has neither a type 6 nor a
        // type 5 entry and the security item is unclicked, the result is 1, even when the first
        // pass gave -1 or 0.
        ArrayList<UserAccountInfo> userAccountsInfos =
                HnIDMemCache.getInstance(ApplicationContext.getInstance().getContext()).getUserAccountInfo();
        if (userAccountsInfos != null && userAccountsInfos.size() > 0) {
            LogX.i(TAG, "mUserAccountInfoList is not empty.", true);
            UserAccountInfo securePhoneAccountInfo =
                    UserAccountInfo.getThirdAccountInfoByType(userAccountsInfos, "6");
            UserAccountInfo secureEmailAccountInfo =
                    UserAccountInfo.getThirdAccountInfoByType(userAccountsInfos, "5");
            boolean clickedFlag = isAccountSecurityClicked();
            if (securePhoneAccountInfo == null && secureEmailAccountInfo == null && !clickedFlag) {
                LogX.i(TAG, "phone and email is null and not clicked. set flag positive.", true);
                return 1;
            }
        }
        return inNoIDFlag;
    }

    /**
     * Loads the stored value into the cache only on the -1 marker; later calls read the cache
     * until resetTips or a setter changes it. A stored 1 gives true, a stored 0 gives false.
     */
    public boolean isAccountEmailClicked() {
        if (itemStates.get(ACCOUNT_EMAIL) == -1) {
            int clickStatus =
                    LocalRepository.getInstance(ApplicationContext.getInstance().getContext()).getAccountEmailClicked();
            itemStates.put(ACCOUNT_EMAIL, clickStatus);
        }
        return itemStates.get(ACCOUNT_EMAIL) > 0;
    }

    public boolean isAccountPhoneClicked() {
        if (itemStates.get(ACCOUNT_PHONE) == -1) {
            int clickStatus =
                    LocalRepository.getInstance(ApplicationContext.getInstance().getContext()).getAccountPhoneClicked();
            itemStates.put(ACCOUNT_PHONE, clickStatus);
        }
        return itemStates.get(ACCOUNT_PHONE) > 0;
    }

    public boolean isAccountProtectClicked() {
        if (itemStates.get(ACCOUNT_PROTECT) == -1) {
            int clickStatus =
                    LocalRepository.getInstance(ApplicationContext.getInstance().getContext()).getAccountProtectClicked();
            itemStates.put(ACCOUNT_PROTECT, clickStatus);
        }
        return itemStates.get(ACCOUNT_PROTECT) > 0;
    }

    /**
     * Collapses the three-way state to a boolean: -1 (no user info) and 0 both mean no badge.
     */
    public final boolean getAccountProtectRedTip() {
        int accountProtectState = getAccountProtectTipState();
        LogX.i(TAG, "getAccountProtectRedTip, need show badge: " + (accountProtectState > 0), true);
        return accountProtectState > 0;
    }

    public boolean isAccountSafeClicked() {
        if (itemStates.get(ACCOUNT_SAFE) == -1) {
            int clickStatus =
                    LocalRepository.getInstance(ApplicationContext.getInstance().getContext()).getAccountSafeClicked();
            itemStates.put(ACCOUNT_SAFE, clickStatus);
        }
        return itemStates.get(ACCOUNT_SAFE) > 0;
    }

    /**
     * Requires a cached account, since its site id is read directly. Outside Chinese sites the
     * badge never shows, and the tip-state scan is skipped.
     */
    public boolean shouldShowSafeAccountBadge() {
        int siteId = HnIDMemCache.getInstance(ApplicationContext.getInstance().getContext()).getHnAccount()
                .getSiteIdByAccount();
        if (!PropertyUtils.isChineseSite(siteId)) {
            return false;
        }
        boolean state = getAccountSafeTipState() > 0;
        LogX.i(TAG, "getAccountProtectRedTip, need show badge: " + state, true);
        return state;
    }

    public boolean isAccountSecurityClicked() {
        LogX.i(TAG, "enter getAccountSecurityClicked",true);
        if (itemStates.get(ACCOUNT_SECURITY) == -1) {
            LogX.i(TAG, "is not init.", true);
            int clickStatus =
                    LocalRepository.getInstance(ApplicationContext.getInstance().getContext()).getAccountSecurityClicked();
            LogX.i(TAG, "clickStatus is ." + clickStatus, true);
            itemStates.put(ACCOUNT_SECURITY, clickStatus);
        }
        return itemStates.get(ACCOUNT_SECURITY) > 0;
    }

    public boolean isAccountSecurityEmailClicked() {
        if (itemStates.get(ACCOUNT_SECURITY_EMAIL) == -1) {
            int clickStatus =
                    LocalRepository.getInstance(ApplicationContext.getInstance().getContext()).getAccountSecurityEmailClicked();
            itemStates.put(ACCOUNT_SECURITY_EMAIL, clickStatus);
        }
        return itemStates.get(ACCOUNT_SECURITY_EMAIL) > 0;
    }

    public boolean isAccountSecurityPhoneClicked() {
        if (itemStates.get(ACCOUNT_SECURITY_PHONE) == -1) {
            int clickStatus =
                    LocalRepository.getInstance(ApplicationContext.getInstance().getContext()).getAccountSecurityPhoneClicked();
            itemStates.put(ACCOUNT_SECURITY_PHONE, clickStatus);
        }
        return itemStates.get(ACCOUNT_SECURITY_PHONE) > 0;
    }

    /**
     * The four-argument query is called only on API 26 and above; on older releases the cursor
     * stays null and the result is false.
     */
    public static Boolean queryHonorWallet(Context context) {
        LogX.i(TAG, "enter queryHonorWallet", true);
        Boolean result = false;
        ContentResolver contentResolver = context.getContentResolver();
        Uri convertRecord = Uri.parse("content://com.hihonor.wallet.ble.dk.provider/AllCard");
        Cursor cursor = null;
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                cursor = contentResolver.query(convertRecord, null, null, null);
            }
            if (null != cursor) {
                // Only the first row's isNeedOpen is read: a value of 1 gives true, anything else
                // false. An empty cursor, a missing column or a provider error lands in the catch
                // and leaves false. The cursor is closed in every case.
                cursor.moveToFirst();
                int isNeedOpen = cursor.getInt(cursor.getColumnIndex("isNeedOpen"));
                LogX.i(TAG, "queryHonorWallet isNeedOpen = " + isNeedOpen, true);
                result = (isNeedOpen == 1) ? true : false;
            }
        } catch (Exception e) {
            LogX.i(TAG, "queryHonorWallet Exception = " + e.getMessage(), true);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }

        return result;
    }

    public boolean queryHonorWalletAsync(Context context) {
        // Runs the provider query through CPAsyncCallHelp with false as the fallback; a null
        // result and a false result both map to false.
        Boolean haveResult = CPAsyncCallHelp.getInstance().doInBackground(() -> queryHonorWallet(context), false);

        if (haveResult == null || !haveResult) {
            return false;
        }
        return true;
    }

    /**
     * Returns the first row's OpenCount as a string. It returns null below API 26, when the
     * provider gives no cursor, or on any exception.
     */
    public String getRightInterestsOpenCount(Context context) {
        LogX.i(TAG, "initRightInterests getRightInterestsRedTip", true);
        String openCount = null;
        ContentResolver contentResolver = context.getContentResolver();
        Uri convertRecord2 = Uri.parse("content://com.hihonor.phoneservice.PhoneServiceProvider/isFirstOpen");
        Cursor cursor = null;
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                cursor = contentResolver.query(convertRecord2, null, null, null);
            }
            if (null != cursor) {
                cursor.moveToFirst();
                int columnIndex = cursor.getColumnIndex("OpenCount");
                openCount = cursor.getString(columnIndex);
                LogX.i(TAG, "initRightInterests devdebug--openCount=" + openCount, true);
            }
        } catch (Exception e) {
            LogX.i(TAG, "initRightInterests Exception = " + e.getMessage(), true);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return openCount;
    }

    public int[] querySwitchStatus(Context context) {
        // The -1 defaults stay in place for any column or row the provider does not supply. Rows
        // are read in turn, so when there are several rows the last one's values win.
        int[] queryResult = { -1, -1 };
        Cursor cursor = null;
        ContentResolver contentResolver = ApplicationContext.getInstance().getContext().getContentResolver();
        try {
            Uri convertRecord = Uri.parse("content://com.hihonor.hncloud.db.switchprovider/switchStatus");
            cursor = contentResolver.query(convertRecord, null, null, null, null);
            int index;
            while (cursor != null && cursor.moveToNext()) {
                index = cursor.getColumnIndex("status");
                if (index >= 0) {
                    queryResult[0] = cursor.getInt(index);
                }
                index = cursor.getColumnIndex("is_recommend");
                if (index >= 0) {
                    queryResult[1] = cursor.getInt(index);
                }
                LogX.i(TAG, "status: " + queryResult[0] + ", red = " + queryResult[1], true);
            }
        } catch (Exception e) {
            LogX.e(TAG, "getDataSync status error: " + e.getClass().getName(), true);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        LogX.i(TAG, "getDataSync status end ", true);
        return queryResult;
    }

    /**
     * Shows only when the switch status equals the STATUS_CLOSE ordinal, the recommend flag equals
     * the RED_VISIBLE ordinal, and bit 2 of the biz red-point mask is set. Example: a mask of 3
     * has that bit, a mask of 1 does not. The -1 defaults never equal an ordinal, so a failed
     * query gives false.
     */
    public boolean shouldShowCloudSwitchBadge() {
        int[] queryResult = querySwitchStatus(ApplicationContext.getInstance().getContext());
        return queryResult[0] == HnAccountConstants.HnCloudStatus.STATUS_CLOSE.ordinal() &&
                queryResult[1] == HnAccountConstants.HnCloudRecommend.RED_VISIBLE.ordinal() &&
                (BaseUtil.getBizItemRedPoint() & 2) == 2;
    }

    /**
     * Skipped when the entry is already clicked or the ROM check fails. Otherwise it shows only
     * when account info is cached and yields no emergency contacts.
     */
    public boolean shouldShowEmergencyContactBadge() {
        LogX.i(TAG, "getEmergencyContacsPoint", true);
        if (isEmergencyContactClicked() || !PropertyUtils.isHwROM()) {
            LogX.i(TAG, "getEmergencyContacsPoint return", true);
            return false;
        }
        ArrayList<UserAccountInfo> userAccountsInfos =
                HnIDMemCache.getInstance(ApplicationContext.getInstance().getContext()).getUserAccountInfo();
        if (userAccountsInfos != null) {
            if (CollectionUtil.isEmpty(ContactHelper.getEmergencyContactsFromUserInfo(userAccountsInfos))) {
                LogX.i(TAG, "getEmergencyContacsPoint, need show badge: true", true);
                return true;
            }
        }
        return false;
    }

    public boolean isEmergencyContactClicked() {
        if (itemStates.get(EMERGENCY_CONTACT) == -1) {
            int clickStatus =
                    LocalRepository.getInstance(ApplicationContext.getInstance().getContext()).getEmergencyContactClicked();
            itemStates.put(EMERGENCY_CONTACT, clickStatus);
        }
        return itemStates.get(EMERGENCY_CONTACT) > 0;
    }

    public boolean isItemClicked(String item) {
        if (itemStates.get(item) == -1) {
            int clickStatus = LocalRepository.getInstance(ApplicationContext.getInstance().getContext()).getItemClicked(item);
            itemStates.put(item, clickStatus);
        }
        return itemStates.get(item) > 0;
    }

    /**
     * A null account always hides the badge. Otherwise the pending flag wins, and without it only
     * a stored value of exactly 1 shows the badge.
     */
    public boolean shouldShowMagicAvatarBadge(HnAccount hnAccount) {
        if (hnAccount == null) {
            return false;
        }
        if (magicAvatarPending) {
            return true;
        }
        int clickedAvatar =
                LocalRepository.getInstance(ApplicationContext.getInstance().getContext()).getMagicAvatarClicked();
        return clickedAvatar == 1;
    }

    /**
     * All six checks run before the OR, so every provider query and cache load happens even when
     * an earlier check is already true. In the two badgeEnabled lines the check runs first and the
     * flag is applied after.
     */
    public boolean hasRedTip() {
        LogX.i(TAG, "enter getRedTip", true);
        boolean needShowAPRedPoint = getAccountProtectRedTip();
        boolean needShowSTRedPoint = shouldShowTokenBadge();
        boolean needShowEmerRedPoint = shouldShowEmergencyContactBadge() && badgeEnabled;
        boolean needShowSafeAccountRedPoint = shouldShowSafeAccountBadge() && badgeEnabled;
        boolean needShowRightInterestsPoint = shouldShowRightInterestsBadge();
        boolean datasyncRedPoint = shouldShowCloudSwitchBadge();

        return needShowAPRedPoint || needShowSTRedPoint || datasyncRedPoint || needShowEmerRedPoint ||
                needShowSafeAccountRedPoint || needShowRightInterestsPoint || extraTipFlag;
    }

    /**
     * Overseas builds never show it. Otherwise OpenCount must be exactly "0" and bit 1 of the biz
     * red-point mask must be set; a mask of 1 or 3 qualifies, a mask of 2 does not.
     */
    public boolean shouldShowRightInterestsBadge() {
        if (Features.isOverSeaVersion()) {
            return false;
        }

        String openCount = getRightInterestsOpenCount(ApplicationContext.getInstance().getContext());
        return openCount != null && "0".equals(openCount) &&
                (BaseUtil.getBizItemRedPoint() & 1) == 1;
    }

    /**
     * The badge is the inverse of local token validity: when the token check fails, the badge
     * shows.
     */
    public final boolean shouldShowTokenBadge() {
        boolean isValid = AccountTools.isTokenValidLocal(ApplicationContext.getInstance().getContext());
        LogX.i(TAG, "getSTRedTip, need show badge: " + !isValid, true);
        return !isValid;
    }

    /**
     * Shows when the device-mode flag is set, or when a stored setting version code of 0 or more
     * differs from a positive current version code. Example: stored 100 and current 101 shows;
     * stored -1 leaves the decision to the device-mode flag alone.
     */
    public boolean shouldShowVersionUpdateBadge() {
        Context context = ApplicationContext.getInstance().getContext();
        int settingVersionCode = LocalRepository.getInstance(context).getSettingVersionCode();
        int hnIDVersionCode = BaseUtil.getCurHnIDVersionCode(context);
        boolean deviceModeShow = SiteCountryDataManager.getInstance().getDeviceModeShow();
        LogX.i(TAG, "ersionCode ==" + settingVersionCode + ":" + hnIDVersionCode, false);
        boolean show = false;
        if (deviceModeShow) {
            show = true;
        }
        if (settingVersionCode >= 0 && hnIDVersionCode > 0 && settingVersionCode != hnIDVersionCode) {
            show = true;
        }
        return show;
    }
}
