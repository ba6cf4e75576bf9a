/*
 * Keeps a process-wide in-memory cache of the user's profile, login, account, device and children
 * data, plus a set of red-tip and click flags stored through UserInfoHelper. The cached data comes
 * from a serialized user record in the account database. A reader that finds its field null
 * submits a load to DatabaseThreadPool; the load goes through getUserInfo and
 * getUserDataFromAccountDB, which parse the record with AnalysisLocalDataSource. Most such readers
 * then wait up to two seconds on a latch and return whatever the field holds. The cached fields
 * are written from pool threads and read by callers without locking; clear drops the singleton so
 * the next getInstance builds a fresh one.
 */
package com.huawei.hwid.common.datasource;

import android.content.Context;
import android.os.Bundle;
import android.os.Looper;
import android.text.TextUtils;

import com.huawei.hwid.common.account.CommonNotifierManager;
import com.huawei.hwid.common.account.UserAccountInfo;
import com.huawei.hwid.common.account.UserInfo;
import com.huawei.hwid.common.account.UserInfoHelper;
import com.huawei.hwid.common.account.UserLoginInfo;
import com.huawei.hwid.common.context.ApplicationContext;
import com.huawei.hwid.common.datatype.ChildrenInfo;
import com.huawei.hwid.common.datatype.DeviceInfo;
import com.huawei.hwid.common.sp.AccountInfoPreferences;
import com.huawei.hwid.common.threadpool.storage.DatabaseThreadPool;
import com.huawei.hwid.common.threadpool.storage.FileThreadPool;
import com.huawei.hwid.common.util.CollectionUtil;
import com.huawei.hwid.common.util.log.LogX;

import java.io.IOException;
import java.util.ArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.xmlpull.v1.XmlPullParserException;

/**
 * There is one instance per process, reached through getInstance, so every field below is shared
 * by all callers and by the pool tasks they start.
 */
public final class LocalRepository implements LocalDataSource {
    public static final String TAG = "LocalRepository";

    /**
     * These five file names are passed together to UserInfoHelper.deleteAllFiles by
     * hasUserInfoCache and deleteFile; this class never reads or writes these files itself.
     */
    public static final String USER_BASEIC_INFO_FILE_NAME = "userinfo.obj";

    public static final String USER_LOGIN_INFO_FILE_NAME = "userLogininfo.obj";

    public static final String USER_DEVICES_FILE_NAME = "userDevice.obj";

    public static final String USER_ACCOUNT_FILE_NAME = "userAccount.obj";

    public static final String USER_CHILDREN_FILE_NAME = "userChildren.obj";

    /**
     * Cached sections of the parsed user record. null means not loaded yet and makes the matching
     * get*InMemory method load from the database; clearObj resets all of them to null.
     */
    public UserInfo mUserInfo = null;

    public ArrayList<UserAccountInfo> mAccountInfos = null;

    public ArrayList<UserAccountInfo> mUneffectiveAcctInfos = null;

    public ArrayList<DeviceInfo> mDeviceInfos = null;

    public UserLoginInfo mUserLoginInfo = null;

    public ArrayList<ChildrenInfo> mChildrenInfos = null;

    public String mDataVersion;

    public UserInfoHelper mUserInfoHelper;

    /**
     * Upper bound in seconds for each blocking get*InMemory wait. On timeout the method returns
     * the field as it stands, which may be null, and the pool task may still fill the field later.
     */
    public static final int WAIT_FOR_SUB_THREAD_2_SECOND = 2;

    /**
     * Read and written only while holding the class lock, in getInstance and clear.
     */
    public static LocalRepository instance = null;

    /**
     * Starts an asynchronous load of the basic user info that is not awaited, so mUserInfo may
     * still be null when the constructor returns.
     */
    public LocalRepository(Context context) {
        this.mUserInfoHelper = UserInfoHelper.getInstance(context);
        getUserInfoInMemory();
    }

    /**
     * Only the first caller's context is used; later calls get the same instance whatever context
     * they pass.
     */
    public static LocalRepository getInstance(Context context) {
        synchronized (LocalRepository.class) {
            if (null == instance) {
                LogX.i(TAG, "LocalRepository new.", true);
                instance = new LocalRepository(context);
            }

            return instance;
        }
    }

    /**
     * The cached fields are wiped before the reference is dropped, so a caller still holding the
     * old instance sees empty data rather than the previous user's. The next getInstance builds a
     * new repository and starts a fresh load.
     */
    public static void clear() {
        synchronized (LocalRepository.class) {
            if (null != instance) {
                LogX.i(TAG, "LocalRepository clear.", true);
                instance.clearObj();
            }
            instance = null;
        }
    }

    private void clearObj() {
        this.mUserInfo = null;
        this.mAccountInfos = null;
        this.mUneffectiveAcctInfos = null;
        this.mDeviceInfos = null;
        this.mUserLoginInfo = null;
        this.mChildrenInfos = null;
        this.mDataVersion = "";
    }

    /**
     * 操作流程：解析账号数据库中的用户数据，把解析到的数据存放到bundle的各自key中；无数据时返回null
     */
    private Bundle getUserDataFromAccountDB() {
        // This is a blocking database read. It is reached only through getUserInfo, which rejects
        // the main looper, or from a DatabaseThreadPool task.
        String userdata = mUserInfoHelper.getUserDataFromAccountDB();
        LogX.i(TAG, "userdata==null" + (userdata == null), false);
        boolean isExist = false;
        Bundle result = new Bundle();
        if (!TextUtils.isEmpty(userdata)) {
            try {
                // The getters used below return what unPack parsed into this shared parser
                // instance.
                AnalysisLocalDataSource aly = AnalysisLocalDataSource.getInstance();
                aly.unPack(userdata);
                // Each list section prefers the in-memory copy when it is non-empty, so data
                // stored via save* since the last load wins over the database copy. For example,
                // with two cached accounts and three in the record, the bundle carries the two
                // cached ones.
                if (mAccountInfos != null && !mAccountInfos.isEmpty()) {
                    result.putParcelableArrayList("accountsInfo", mAccountInfos);
                } else {
                    result.putParcelableArrayList("accountsInfo", aly.getUserAccountInfoList());
                }
                if (mDeviceInfos != null && !mDeviceInfos.isEmpty()) {
                    result.putParcelableArrayList("devicesInfo", mDeviceInfos);
                } else {
                    result.putParcelableArrayList("devicesInfo", aly.getDeviceInfoList());
                }
                // Member rights have no cache field and are always taken from the parsed record.
                result.putParcelableArrayList("memberRights", aly.getmMemberRightList());
                if (mChildrenInfos != null && !mChildrenInfos.isEmpty()) {
                    result.putParcelableArrayList("childrenInfo", mChildrenInfos);
                } else {
                    result.putParcelableArrayList("childrenInfo", aly.getChildrenList());
                }
                // Single objects fall back to the parsed record only when the cache field is null.
                result.putParcelable("userInfo", mUserInfo != null ? mUserInfo : aly.getUserInfo());
                result.putParcelable("userLoginInfo", mUserLoginInfo != null ? mUserLoginInfo : aly.getUserLoginInfo());
                // Unlike the lists above, this section uses the cache whenever it is non-null,
                // even if it is empty.
                result.putParcelableArrayList("uneffectiveAcctInfo",
                        mUneffectiveAcctInfos != null ? mUneffectiveAcctInfos : aly.getUneffectiveAcctInfoList());
            } catch (XmlPullParserException e) {
                LogX.i(TAG, "XmlPullParserException", true);
            } catch (IOException e) {
                LogX.i(TAG, "IOException", true);
            }
            isExist = true;
        }

        // Returns null only when the database gave no record text; the callback variant turns that
        // into onError.
        if (isExist) {
            return result;
        } else {
            return null;
        }
    }

    @Override
    public boolean hasUserInfoCache() {
        // Removes the section files and clears the user-info preferences before checking, so this
        // query has side effects. The result depends only on whether the database record passes
        // isExistLocalCache.
        mUserInfoHelper.deleteAllFiles(USER_BASEIC_INFO_FILE_NAME, USER_LOGIN_INFO_FILE_NAME, USER_DEVICES_FILE_NAME,
                USER_ACCOUNT_FILE_NAME, USER_CHILDREN_FILE_NAME);
        mUserInfoHelper.clearUserInfoSp();
        String data = mUserInfoHelper.getUserDataFromAccountDB();
        return AnalysisLocalDataSource.getInstance().isExistLocalCache(data);
    }

    @Override
    public void deleteFile() {
        // Wipes the persisted copies: section files, user-info preferences, parser state, stored
        // user data and three timestamp keys. The in-memory fields are left as they are; clear
        // resets those.
        mUserInfoHelper.deleteAllFiles(USER_BASEIC_INFO_FILE_NAME, USER_LOGIN_INFO_FILE_NAME, USER_DEVICES_FILE_NAME,
                USER_ACCOUNT_FILE_NAME, USER_CHILDREN_FILE_NAME);
        mUserInfoHelper.clearUserInfoSp();
        AnalysisLocalDataSource.getInstance().clearData();
        AccountInfoPreferences.getInstance(ApplicationContext.getInstance().getContext()).clearUserDate();
        // With lastUserInfoModified removed, hasOutOfOneDay reads the default 0 and returns true.
        AccountInfoPreferences.getInstance(ApplicationContext.getInstance().getContext()).deleteKey("lastUserInfoModified");
        AccountInfoPreferences.getInstance(ApplicationContext.getInstance().getContext()).deleteKey("lastGetDeviceConf");
        AccountInfoPreferences.getInstance(ApplicationContext.getInstance().getContext())
                .deleteKey("lastDeviceConfigModified_my_device.db");
    }

    @Override
    public void saveUserInfo(final UserInfo info) {
        LogX.i(TAG, "saveUserInfo info == null ?" + (info == null), true);
        // Null or invalid info is dropped silently and the cache keeps the previous user. The
        // change notification is sent only after a valid update.
        if (info == null || !info.isValid()) {
            return;
        }

        this.mUserInfo = info;
        CommonNotifierManager.getInstance().notifyDataChanged(1003);
    }

    @Override
    public void saveUserAccountInfo(final ArrayList<UserAccountInfo> accountInfoList) {
        LogX.i(TAG, "saveUserAccountInfo", true);
        // Null or empty lists are ignored, so this setter and saveUserDeviceInfo can never clear a
        // cached section back to null.
        if (accountInfoList != null && !accountInfoList.isEmpty()) {
            this.mAccountInfos = accountInfoList;
        }
    }

    @Override
    public void saveUserDeviceInfo(final ArrayList<DeviceInfo> infoList) {
        LogX.i(TAG, "saveUserDeviceInfo", true);
        if (infoList != null && !infoList.isEmpty()) {
            this.mDeviceInfos = infoList;
        }
    }

    @Override
    public void saveUserChildrenInfo(final ArrayList<ChildrenInfo> infoList) {
        LogX.i(TAG, "saveUserChildrenInfo", true);
        // Unlike accounts and devices, an empty or null list clears the cache, so the next
        // getChildrenInfoInMemory reloads from the database.
        if (infoList != null && !infoList.isEmpty()) {
            this.mChildrenInfos = infoList;
        } else {
            this.mChildrenInfos = null;
        }
    }

    @Override
    public void saveUserLoginInfo(final UserLoginInfo info) {
        LogX.i(TAG, "saveUserLoginInfo", true);
        // Null or invalid login info is ignored and the previous value stays cached.
        if (info != null && info.isValid()) {
            this.mUserLoginInfo = info;
        }
    }

    @Override
    public void saveAgreementRedTip(final int what) {
        LogX.i(TAG, "saveAgreementRedTip", true);
        // The write is queued on FileThreadPool and not awaited, so getAgreementTip called right
        // after may still return the old value. The other flag savers below use the same queued
        // pattern.
        FileThreadPool.getInstance().execute(new Runnable() {

            @Override
            public void run() {
                mUserInfoHelper.saveAgreementRedTipToSharePreferenceFile(what);
            }

        });
    }

    @Override
    public void savePayRedTip(final int what) {
        LogX.i(TAG, "savePayRedTip", true);
        FileThreadPool.getInstance().execute(new Runnable() {

            @Override
            public void run() {
                mUserInfoHelper.savePayRedTipToSharePreferenceFile(what);
            }

        });
    }

    @Override
    public int getPayRedTip() {
        // Reads synchronously on the calling thread, unlike the queued writers.
        return mUserInfoHelper.getPayRedTipToSharePreferenceFile();
    }

    @Override
    public void saveCloudRedTip(final int status) {
        LogX.i(TAG, "saveCloudRedTip", true);
        FileThreadPool.getInstance().execute(new Runnable() {

            @Override
            public void run() {
                mUserInfoHelper.saveCloudRedTipToSharePreferenceFile(status);
            }

        });
    }

    @Override
    public int getCloudRedTip() {
        return mUserInfoHelper.getCloudRedTipToSharePreferenceFile();
    }

    @Override
    public long getLastCloudUpdateTimeTime() {
        return mUserInfoHelper.getLastCloudUpdateTimeToSharePreferenceFile();
    }

    @Override
    public void setLastCloudUpdateTimeTime(long time) {
        // Written synchronously, unlike most setters here, so getLastCloudUpdateTimeTime sees the
        // new value at once.
        mUserInfoHelper.saveLastCloudUpdateTimeToSharePreferenceFile(time);
    }

    @Override
    public void savePrivacyCenterRedTip(final int what) {
        LogX.i(TAG, "savePrivacyCenterRedTip", true);
        FileThreadPool.getInstance().execute(new Runnable() {

            @Override
            public void run() {
                mUserInfoHelper.savePrivacyCenterRedTipToSharePreferenceFile(what);
            }

        });
    }

    @Override
    public void savePersonInfoRedTip(final int what) {
        // Same queued write as the other flag savers, without a log line.
        FileThreadPool.getInstance().execute(new Runnable() {

            @Override
            public void run() {
                mUserInfoHelper.savePersonInfoRedTipToSharePreferenceFile(what);
            }
        });
    }

    @Override
    public void saveRealNameTipClick(final int what) {
        FileThreadPool.getInstance().execute(new Runnable() {

            @Override
            public void run() {
                mUserInfoHelper.saveRealNameTipCliclToSharePreferenceFile(what);
            }
        });
    }

    @Override
    public int getAgreementTip() {
        // Synchronous read; it can lag behind a saveAgreementRedTip still waiting in
        // FileThreadPool.
        return mUserInfoHelper.getAgreementRedTipToSharePreferenceFile();
    }

    @Override
    public void saveBirthdayTipClick(final int what) {
        FileThreadPool.getInstance().execute(new Runnable() {

            @Override
            public void run() {
                mUserInfoHelper.saveBirthdayTipCliclToSpFile(what);
            }
        });
    }

    @Override
    public ArrayList<DeviceInfo> getDeviceInfoInMemory() {
        // Loads only while the field is null; a loaded but empty list is returned as is and is not
        // reloaded.
        if (mDeviceInfos == null) {
            // The task counts down even when getUserInfo returns null, so with no data the wait
            // ends early instead of running the full two seconds.
            final CountDownLatch latch = new CountDownLatch(1);
            DatabaseThreadPool.getInstance().execute(new Runnable() {

                @Override
                public void run() {
                    Bundle result = getUserInfo();
                    if (result != null) {
                        mDeviceInfos = result.getParcelableArrayList("devicesInfo");
                    }
                    latch.countDown();
                }
            });

            try {
                // await returns false after two seconds and the field is returned unchanged, while
                // the task may still assign it later from the pool thread. Called on the main
                // thread, this blocks that thread for up to that time.
                LogX.i(TAG, "getDeviceInfoInMemory wait sub thread result:" + latch.await(WAIT_FOR_SUB_THREAD_2_SECOND, TimeUnit.SECONDS), true);
            } catch (InterruptedException e) {
                // Interruption ends the wait early and the current field value is returned.
                LogX.e(TAG, "getDeviceInfoInMemory InterruptedException", true);
            }
        }

        return mDeviceInfos;
    }

    @Override
    public ArrayList<ChildrenInfo> getChildrenInfoInMemory() {
        // Same load-and-wait pattern as getDeviceInfoInMemory. After saveUserChildrenInfo stores
        // null for an empty list, each call goes back to the database until a load fills the
        // field.
        if (mChildrenInfos == null) {
            LogX.i(TAG, "mChildrenInfos == null", true);
            final CountDownLatch latch = new CountDownLatch(1);
            DatabaseThreadPool.getInstance().execute(new Runnable() {

                @Override
                public void run() {
                    Bundle result = getUserInfo();
                    if (result != null) {
                        mChildrenInfos = result.getParcelableArrayList("childrenInfo");
                    }
                    latch.countDown();
                }
            });

            try {
                LogX.i(TAG, "getChildrenInfoInMemory wait sub thread result:" + latch.await(WAIT_FOR_SUB_THREAD_2_SECOND, TimeUnit.SECONDS),
                        true);
            } catch (InterruptedException e) {
                LogX.e(TAG, "getChildrenInfoInMemory InterruptedException", true);
            }
        }

        return mChildrenInfos;
    }

    @Override
    public ArrayList<UserAccountInfo> getUserAccountInfoInMemory() {
        // Same load-and-wait pattern. A bundle without the accountsInfo key leaves the field null,
        // so the next call loads again.
        if (mAccountInfos == null) {
            final CountDownLatch latch = new CountDownLatch(1);
            DatabaseThreadPool.getInstance().execute(new Runnable() {

                @Override
                public void run() {
                    Bundle result = getUserInfo();
                    if (result != null) {
                        mAccountInfos = result.getParcelableArrayList("accountsInfo");
                    }

                    latch.countDown();
                }
            });

            try {
                LogX.i(TAG, "getUserAccountInfoInMemory wait sub thread result:" + latch.await(WAIT_FOR_SUB_THREAD_2_SECOND, TimeUnit.SECONDS),
                        true);
            } catch (InterruptedException e) {
                LogX.e(TAG, "getUserAccountInfoInMemory InterruptedException", true);
            }
        }

        return mAccountInfos;
    }

    @Override
    public ArrayList<UserAccountInfo> getUneffectiveAcctInMemory() {
        // Unlike the other readers, the condition is CollectionUtil.isEmpty rather than a null
        // check. A cached empty list therefore also starts a load and a wait on every call.
        if (CollectionUtil.isEmpty(mUneffectiveAcctInfos)) {
            final CountDownLatch latch = new CountDownLatch(1);
            DatabaseThreadPool.getInstance().execute(new Runnable() {

                @Override
                public void run() {
                    Bundle result = getUserInfo();
                    if (result != null) {
                        mUneffectiveAcctInfos = result.getParcelableArrayList("uneffectiveAcctInfo");
                    }

                    latch.countDown();
                }
            });

            try {
                LogX.i(TAG,
                        "getUneffectiveAccountInfo wait sub thread result:" + latch.await(WAIT_FOR_SUB_THREAD_2_SECOND,
                                TimeUnit.SECONDS), true);
            } catch (InterruptedException e) {
                LogX.e(TAG, "getUneffectiveAcctInMemory InterruptedException", true);
            }
        }
        return mUneffectiveAcctInfos;
    }


    @Override
    public UserInfo getBasicUserInfoInMemory() {
        // Does not wait: the first call only starts the load and may return null, and a later call
        // returns the value once the pool task has stored it.
        if (mUserInfo == null) {
            getUserInfoInBackground();
        }
        LogX.i(TAG, "mUserInfo == null?" + (mUserInfo == null), true);
        return mUserInfo;
    }

    @Override
    public UserInfo getUserInfoInMemory() {
        // Same behaviour as getBasicUserInfoInMemory; the constructor calls this to start the
        // first load.
        if (mUserInfo == null) {
            getUserInfoInBackground();
        }
        LogX.i(TAG, "mUserInfo == null?" + (mUserInfo == null), true);
        return mUserInfo;
    }

    @Override
    public UserLoginInfo getUserLoginInfoInmemory() {
        // Same load-and-wait pattern, reading the single userLoginInfo parcelable instead of a
        // list.
        if (mUserLoginInfo == null) {
            final CountDownLatch latch = new CountDownLatch(1);
            DatabaseThreadPool.getInstance().execute(new Runnable() {

                @Override
                public void run() {
                    Bundle result = getUserInfo();
                    if (result != null) {
                        mUserLoginInfo = result.getParcelable("userLoginInfo");
                    }

                    latch.countDown();
                }
            });

            try {
                LogX.i(TAG, "getUserLoginInfoInmemory wait sub thread result:" + latch.await(WAIT_FOR_SUB_THREAD_2_SECOND, TimeUnit.SECONDS),
                        true);
            } catch (InterruptedException e) {
                LogX.e(TAG, "getUserLoginInfoInmemory InterruptedException", true);
            }
        }

        return mUserLoginInfo;
    }

    @Override
    public void saveUneffectiveAcctInfo(final ArrayList<UserAccountInfo> unEffectAcctInfoList) {
        LogX.i(TAG, "saveUneffectiveAcctInfo", true);
        // The cache is reset first, so a null or empty argument clears it, unlike
        // saveUserAccountInfo.
        this.mUneffectiveAcctInfos = null;
        if (!CollectionUtil.isEmpty(unEffectAcctInfoList)) {
            this.mUneffectiveAcctInfos = unEffectAcctInfoList;
        }
    }

    @Override
    public int getAccountSecurityClicked() {
        // Each click-flag getter below reads synchronously through UserInfoHelper, while the
        // matching save*Clicked method writes on FileThreadPool.
        LogX.i(TAG, "getAccountSecurityClicked", true);
        return mUserInfoHelper.getAccountSecurityClickedToSharePreferenceFile();
    }

    @Override
    public int getAccountSecurityEmailClicked() {
        LogX.i(TAG, "getAccountSecurityEmailClicked", true);
        return mUserInfoHelper.getAccountSecurityEmailClickedToSharePreferenceFile();
    }

    @Override
    public int getAccountSecurityPhoneClicked() {
        LogX.i(TAG, "getAccountSecurityPhoneClicked", true);
        return mUserInfoHelper.getAccountSecurityPhoneClickedToSharePreferenceFile();
    }

    @Override
    public int getAccountPhoneClicked() {
        LogX.i(TAG, "getAccountPhoneClicked", true);
        return mUserInfoHelper.getAccountPhoneClickedToSharePreferenceFile();
    }

    @Override
    public int getAccountEmailClicked() {
        LogX.i(TAG, "getAccountEmailClicked", true);
        return mUserInfoHelper.getAccountEmailClickedToSharePreferenceFile();
    }

    @Override
    public int getAccountProtectClicked() {
        LogX.i(TAG, "getAccountProtectClicked", true);
        return mUserInfoHelper.getAccountProtectClickedToSharePreferenceFile();
    }

    @Override
    public int getAccountSafeClicked() {
        LogX.i(TAG, "getAccountSafeClicked", true);
        return mUserInfoHelper.getAccountSafeClickedToSharePreferenceFile();
    }

    @Override
    public int getEmergencyContactClicked() {
        LogX.i(TAG, "getEmergencyContactClicked", true);
        return mUserInfoHelper.getEmergencyContactClickedToSharePreferenceFile();
    }

    @Override
    public void saveAccountSecurityClicked(final int what) {
        // Queued write; a read issued before the pool runs it returns the previous flag.
        LogX.i(TAG, "saveAccountSecurityClicked", true);
        FileThreadPool.getInstance().execute(new Runnable() {

            @Override
            public void run() {
                mUserInfoHelper.saveAccountSecurityClickedToSharePreferenceFile(what);
            }

        });
    }

    @Override
    public void saveAccountSecurityEmailClicked(final int what) {
        LogX.i(TAG, "saveAccountSecurityEmailClicked", true);
        FileThreadPool.getInstance().execute(new Runnable() {

            @Override
            public void run() {
                mUserInfoHelper.saveAccountSecurityEmailClickedToSharePreferenceFile(what);
            }

        });
    }

    @Override
    public void saveAccountSecurityPhoneClicked(final int what) {
        LogX.i(TAG, "saveAccountSecurityPhoneClicked", true);
        FileThreadPool.getInstance().execute(new Runnable() {

            @Override
            public void run() {
                mUserInfoHelper.saveAccountSecurityPhoneClickedToSharePreferenceFile(what);
            }

        });
    }

    @Override
    public void saveAccountPhoneClicked(final int what) {
        LogX.i(TAG, "saveAccountPhoneClicked", true);
        FileThreadPool.getInstance().execute(new Runnable() {

            @Override
            public void run() {
                mUserInfoHelper.saveAccountPhoneClickedToSharePreferenceFile(what);
            }

        });
    }

    @Override
    public void saveAccountEmailClicked(final int what) {
        LogX.i(TAG, "saveAccountEmailClicked", true);
        FileThreadPool.getInstance().execute(new Runnable() {

            @Override
            public void run() {
                mUserInfoHelper.saveAccountEmailClickedToSharePreferenceFile(what);
            }

        });
    }

    @Override
    public void saveAccountProtectClicked(final int what) {
        LogX.i(TAG, "saveAccountProtectClicked", true);
        FileThreadPool.getInstance().execute(new Runnable() {

            @Override
            public void run() {
                mUserInfoHelper.saveAccountProtectClickedToSharePreferenceFile(what);
            }

        });
    }

    @Override
    public int getAccountProtectRedTipCount() {
        // The count and the time are stored by separate queued writes, so a reader may briefly see
        // the new count with the old time.
        return mUserInfoHelper.getCountToSharePreferenceFile();
    }

    @Override
    public void saveAccountProtectRedTipCount(final int count) {
        FileThreadPool.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                mUserInfoHelper.saveCountToSharePreferenceFile(count);
            }
        });
    }

    @Override
    public void saveAccountProtectRedTipTime(final long time) {
        FileThreadPool.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                mUserInfoHelper.saveTimeToSharePreferenceFile(time);
            }
        });
    }

    @Override
    public long getAccountProtectRedTipTime() {
        // Synchronous read of the value written by the queued saveAccountProtectRedTipTime.
        return mUserInfoHelper.getTimeToSharePreferenceFile();
    }

    @Override
    public void saveAccountSafeClicked(final int what) {
        LogX.i(TAG, "saveAccountSafeClicked", true);
        FileThreadPool.getInstance().execute(new Runnable() {

            @Override
            public void run() {
                mUserInfoHelper.saveAccountSafeClickedToSharePreferenceFile(what);
            }

        });
    }

    @Override
    public void saveFamilyGroupRedTip(final int what) {
        LogX.i(TAG, "saveFamilyGroupRedTip", true);
        // The family-group savers use the same queued, unawaited write.
        FileThreadPool.getInstance().execute(new Runnable() {

            @Override
            public void run() {
                mUserInfoHelper.saveFamilyGroupRedTipToSharePreferenceFile(what);
            }
        });
    }

    @Override
    public void saveFamilyGroupInvitedRedTip(final int what) {
        LogX.i(TAG, "saveFamilyGroupInvitedRedTip", true);
        FileThreadPool.getInstance().execute(new Runnable() {

            @Override
            public void run() {
                mUserInfoHelper.saveFamilyGroupInvitedRedTipToSharePreferenceFile(what);
            }
        });
    }

    @Override
    public void saveEmergencyContactClicked(final int what) {
        LogX.i(TAG, "saveEmergencyContactClicked", true);
        FileThreadPool.getInstance().execute(new Runnable() {

            @Override
            public void run() {
                mUserInfoHelper.saveEmergencyContactClickedToSharePreferenceFile(what);
            }

        });
    }

    @Override
    public void saveChangeLockScreenCheckIdentityTime(final long time) {
        FileThreadPool.getInstance().execute(new Runnable() {

            @Override
            public void run() {
                // Queued write; getChangeLockScreenCheckIdentityTime reads synchronously and may
                // briefly return the earlier time.
                mUserInfoHelper.saveChangeLockPwdCheckIdentityTimeToSharePreferenceFile(time);
            }
        });
    }

    @Override
    public long getChangeLockScreenCheckIdentityTime() {
        return mUserInfoHelper.getChangeLockPwdCheckIdentityTimeFromSharePreferenceFile();
    }

    @Override
    public void saveShownEmergencyContactDialog(final int what) {
        FileThreadPool.getInstance().execute(new Runnable() {

            @Override
            public void run() {
                mUserInfoHelper.saveShownEmergencyContactDialogToSharePreferenceFile(what);
            }
        });
    }

    @Override
    public int getShownEmergencyContact() {
        return mUserInfoHelper.getShownEmergencyContactDialogToSharePreferenceFile();
    }

    @Override
    public int getSettingVersionCode() {
        // Read synchronously, while saveSettingVersionCode writes through FileThreadPool.
        return mUserInfoHelper.getSettingVersionCode();
    }

    @Override
    public void saveSettingVersionCode(final int what) {
        LogX.i(TAG, "saveSettingVersionCode", true);
        FileThreadPool.getInstance().execute(new Runnable() {

            @Override
            public void run() {
                mUserInfoHelper.saveSettingVersionCode(what);
            }
        });
    }

    @Override
    public void saveLastStAuthAgreementTime(final long value) {
        FileThreadPool.getInstance().execute(new Runnable() {

            @Override
            public void run() {
                mUserInfoHelper.saveLastStAuthAgreementTimeToSharePreferenceFile(value);
            }
        });
    }

    @Override
    public long getLastStAuthAgreementTime() {
        return mUserInfoHelper.getLastStAuthAgreementTimeToSharePreferenceFile();
    }

    @Override
    public boolean hasOutOfOneDay() {
        // A missing key defaults to 0, so with no recorded modification the difference is the
        // whole current epoch time and the result is true.
        long lastModifyTime = AccountInfoPreferences.getInstance(ApplicationContext.getInstance().getContext()).getLong("lastUserInfoModified", 0L);
        // The threshold is 24*60*60*1000 = 86,400,000 ms. Math.abs also counts a stored time in
        // the future, so a value two days ahead of the clock gives true.
        if (Math.abs(System.currentTimeMillis() - lastModifyTime) > 24 * 60 * 60 * 1000) {
            return true;
        }
        return false;
    }

    @Override
    public void syncUserInfoFromDb() {
        // Unlike getUserDataFromAccountDB, this overwrites every cache field with the database
        // copy, discarding values stored via save*. Callers are not told when it finishes, and an
        // empty record leaves the fields untouched.
        DatabaseThreadPool.getInstance().execute(new Runnable() {

            @Override
            public void run() {
                LogX.i(TAG, "syncUserInfoFromDb run start.", true);
                String userdata = mUserInfoHelper.getUserDataFromAccountDB();
                if (!TextUtils.isEmpty(userdata)) {
                    try {
                        AnalysisLocalDataSource aly = AnalysisLocalDataSource.getInstance();
                        aly.unPack(userdata);
                        mUserInfo = aly.getUserInfo();
                        LogX.i(TAG, "mUserInfo == null ?" + (mUserInfo == null), true);
                        mAccountInfos = aly.getUserAccountInfoList();
                        mUneffectiveAcctInfos = aly.getUneffectiveAcctInfoList();
                        mDeviceInfos = aly.getDeviceInfoList();
                        mChildrenInfos = aly.getChildrenList();
                        mUserLoginInfo = aly.getUserLoginInfo();
                    } catch (XmlPullParserException e) {
                        LogX.i(TAG, "XmlPullParserException", true);
                    } catch (IOException e) {
                        LogX.i(TAG, "IOException", true);
                    }
                }
                LogX.i(TAG, "syncUserInfoFromDb run end.", true);
            }
        });
    }

    @Override
    public void updateDeviceTrust(final String devId, final String mCurrentSecurityLevel,
            final String mCurrentSecurityTrust) {
        // Runs on a new thread because getDeviceInfoInMemory may block for up to two seconds.
        new Thread(new Runnable(){
            @Override
            public void run() {
                // The result is the cached list itself once it is loaded, so the change below is
                // made in place on the shared cache.
                ArrayList<DeviceInfo> deviceList = getDeviceInfoInMemory();
                if (deviceList != null) {
                    for (DeviceInfo deviceInfo : deviceList) {
                        if (deviceInfo == null) {
                            continue;
                        }

                        String deviceId = deviceInfo.getDeviceID();
                        // An empty device ID never matches, even when devId is also empty; only
                        // the first matching device is changed.
                        if (!TextUtils.isEmpty(deviceId) && deviceId.equals(devId)) {
                            deviceInfo.setFullyTrusted(mCurrentSecurityLevel, mCurrentSecurityTrust);
                            break;
                        }
                    }
                    // Stores the same list again; for an empty list this does nothing, because
                    // saveUserDeviceInfo ignores empty input.
                    saveUserDeviceInfo(deviceList);
                }
            }
        }).start();
    }

    /**
     * Fire-and-forget: nothing waits on this task. If the database has no record, mUserInfo stays
     * null and the next reader starts another load.
     */
    private void getUserInfoInBackground() {
        LogX.i(TAG, "getUserInfoInBackground start.", true);
        DatabaseThreadPool.getInstance().execute(new Runnable() {

            @Override
            public void run() {
                Bundle result = getUserInfo();
                if (result != null) {
                    mUserInfo = result.getParcelable("userInfo");
                }
            }
        });
    }

    @Override
    public Bundle getUserInfo() {
        // On the main thread this returns null as if no data existed, so the blocking read must be
        // called from a worker such as the pool tasks above.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            LogX.i(TAG, "cannot run in main pid...exit", true);
            return null;
        }

        return getUserDataFromAccountDB();
    }

    @Override
    public void getUserInfo(final GetUserInfoCallback callback) {
        getUserDataFromAccountDB(callback);
    }

    /**
     * The read runs on DatabaseThreadPool and the callback is invoked on that thread, not the
     * caller's. A partial bundle left by a parse error still goes to onUserInfo.
     */
    private void getUserDataFromAccountDB(final GetUserInfoCallback callback) {
        DatabaseThreadPool.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                Bundle resultBundle = getUserDataFromAccountDB();
                if (resultBundle != null) {
                    callback.onUserInfo(resultBundle);
                } else {
                    callback.onError(null);
                }
            }
        });
    }
}
