/*
 * Keeps one process-wide, lazily loaded in-memory cache of the user's profile, login info,
 * accounts, devices, children, family group and inactive accounts. The cache is filled from the
 * account database string that AnalysisLocalDataSource parses, and small flags, counters and
 * timestamps are passed through to UserInfoHelper's preference storage. Cached getters return the
 * field when it is set; otherwise they parse the database on DatabaseThreadPool, and most of them
 * block the caller for up to two seconds on a CountDownLatch. Save methods for cached objects only
 * replace memory, while most flag and time setters write on FileThreadPool and return before the
 * write finishes. The single instance is created under the class lock and can be dropped by
 * clear() or emptied in place by reset().
 */
package com.hihonor.hnid.common.datasource;

import android.content.Context;
import android.os.Bundle;
import android.os.Looper;
import android.text.TextUtils;

import com.hihonor.hnid.common.account.CommonNotifierManager;
import com.hihonor.hnid.common.account.FamilyGroupInfo;
import com.hihonor.hnid.common.account.UserAccountInfo;
import com.hihonor.hnid.common.account.UserInfo;
import com.hihonor.hnid.common.account.UserInfoHelper;
import com.hihonor.hnid.common.account.UserLoginInfo;
import com.hihonor.hnid.common.context.ApplicationContext;
import com.hihonor.hnid.common.datatype.ChildrenInfo;
import com.hihonor.hnid.common.datatype.DeviceInfo;
import com.hihonor.hnid.common.sp.AccountInfoPreferences;
import com.hihonor.hnid.common.threadpool.storage.DatabaseThreadPool;
import com.hihonor.hnid.common.threadpool.storage.FileThreadPool;
import com.hihonor.hnid.common.util.CollectionUtil;
import com.hihonor.hnid.common.util.log.LogX;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.xmlpull.v1.XmlPullParserException;

public final class LocalRepository implements LocalDataSource {
    private static final String FAMILY_GROUP_INFO_FILE_NAME = "familyGroupInfo.obj";
    private static final String TAG = "LocalRepository";
    private static final String USER_ACCOUNT_FILE_NAME = "userAccount.obj";
    private static final String USER_BASEIC_INFO_FILE_NAME = "userinfo.obj";
    private static final String USER_CHILDREN_FILE_NAME = "userChildren.obj";
    private static final String USER_DEVICES_FILE_NAME = "userDevice.obj";
    private static final String USER_LOGIN_INFO_FILE_NAME = "userLogininfo.obj";
    private static final int WAIT_FOR_SUB_THREAD_2_SECOND = 2;
    /**
     * Guarded by the LocalRepository class lock in getInstance and clear. The instance keeps the
     * UserInfoHelper built from the first Context for its whole life.
     */
    private static LocalRepository instance;
    /**
     * For every cached field below, null means "not loaded". A getter that finds null parses the
     * database again, so nulling a field (clearObj, or a save method that clears on empty input)
     * forces the next read back to storage.
     */
    private ArrayList<UserAccountInfo> mAccountInfos;
    private ArrayList<ChildrenInfo> mChildrenInfos;
    private String mDataVersion;
    private ArrayList<DeviceInfo> mDeviceInfos;
    private FamilyGroupInfo mFamilyGroupInfo;
    private UserInfoHelper mUserInfoHelper;
    /**
     * Volatile, so an assignment made on a pool thread by the non-blocking loaders is seen by
     * later readers on other threads.
     */
    private volatile UserInfo mUserInfo;
    private UserLoginInfo mUserLoginInfo;
    /**
     * The only cached list whose getter reloads when it is empty as well as when it is null.
     */
    private ArrayList<UserAccountInfo> mUneffectiveAcctInfos;

    /**
     * All fields start null, so the getUserInfoInMemory call always queues a background parse. The
     * constructor returns before that parse finishes, and it runs inside getInstance's
     * synchronized block.
     */
    private LocalRepository(Context context) {
        this.mUserInfo = null;
        this.mAccountInfos = null;
        this.mUneffectiveAcctInfos = null;
        this.mDeviceInfos = null;
        this.mUserLoginInfo = null;
        this.mFamilyGroupInfo = null;
        this.mChildrenInfos = null;
        this.mUserInfoHelper = UserInfoHelper.getInstance(context);
        getUserInfoInMemory();
    }

    /**
     * Empties the cache and drops the singleton. The next getInstance then builds a new object
     * with a new helper and starts a new background load.
     */
    public static void clear() {
        clear(true);
    }

    /**
     * Resets every cached field so each getter reparses the database. Files and preferences are
     * not touched; deleteFile handles those.
     */
    private void clearObj() {
        this.mUserInfo = null;
        this.mAccountInfos = null;
        this.mUneffectiveAcctInfos = null;
        this.mDeviceInfos = null;
        this.mUserLoginInfo = null;
        this.mChildrenInfos = null;
        this.mFamilyGroupInfo = null;
        this.mDataVersion = "";
    }

    /**
     * The context is used only when the instance is first created. Later calls ignore the
     * argument, so passing a different Context has no effect.
     */
    public static LocalRepository getInstance(Context context) {
        synchronized (LocalRepository.class) {
            if (instance == null) {
                LogX.i("LocalRepository", "LocalRepository new.", true);
                instance = new LocalRepository(context);
            }
            return instance;
        }
    }

    // In-memory values take precedence over the data parsed from the account database.
    private Bundle getUserDataFromAccountDB() {
        Bundle bundle;
        // The flag turns true as soon as the database string is non-empty. If unPack throws, the
        // method still returns this bundle holding only the keys put before the exception,
        // possibly none. It returns null only when the string is empty.
        Bundle userData = new Bundle();
        String userDataFromAccountDB = this.mUserInfoHelper.getUserDataFromAccountDB();
        LogX.i(TAG, "userdata=" + userDataFromAccountDB, false);
        boolean flag = false;
        if (!TextUtils.isEmpty(userDataFromAccountDB)) {
            flag = true;
            try {
                AnalysisLocalDataSource analysisSource = AnalysisLocalDataSource.getInstance();
                analysisSource.unPack(userDataFromAccountDB);
                // Cached lists win only when they are non-null and non-empty. For example, if
                // mAccountInfos is an empty list, the parsed accounts are put instead.
                if (this.mAccountInfos == null || this.mAccountInfos.isEmpty()) {
                    userData.putParcelableArrayList("accountsInfo", analysisSource.getUserAccountInfoList());
                } else {
                    userData.putParcelableArrayList("accountsInfo", this.mAccountInfos);
                }
                if (this.mDeviceInfos == null || this.mDeviceInfos.isEmpty()) {
                    userData.putParcelableArrayList("devicesInfo", analysisSource.getDeviceInfoList());
                } else {
                    userData.putParcelableArrayList("devicesInfo", this.mDeviceInfos);
                }
                // There is no cached field for member rights, so this key always comes from the
                // parsed data.
                userData.putParcelableArrayList("memberRights", analysisSource.getmMemberRightList());
                if (this.mChildrenInfos == null || this.mChildrenInfos.isEmpty()) {
                    userData.putParcelableArrayList("childrenInfo", analysisSource.getChildrenList());
                } else {
                    userData.putParcelableArrayList("childrenInfo", this.mChildrenInfos);
                }
                if (this.mUserInfo == null) {
                    userData.putParcelable("userInfo", analysisSource.getUserInfo());
                } else {
                    userData.putParcelable("userInfo", this.mUserInfo);
                }
                if (this.mUserLoginInfo == null) {
                    userData.putParcelable("userLoginInfo", analysisSource.getUserLoginInfo());
                } else {
                    userData.putParcelable("userLoginInfo", this.mUserLoginInfo);
                }
                if (this.mFamilyGroupInfo == null) {
                    userData.putParcelable("familyGroupInfo", analysisSource.getFamilyGroupInfo());
                } else {
                    userData.putParcelable("familyGroupInfo", this.mFamilyGroupInfo);
                }
                // Unlike the other lists, a non-null but empty mUneffectiveAcctInfos is put as it
                // is, so an empty cached list wins over the parsed one here.
                if (this.mUneffectiveAcctInfos == null) {
                    userData.putParcelableArrayList("uneffectiveAcctInfo", analysisSource.getUneffectiveAcctInfoList());
                } else {
                    userData.putParcelableArrayList("uneffectiveAcctInfo", this.mUneffectiveAcctInfos);
                }
            } catch (XmlPullParserException e) {
                LogX.i(TAG, "XmlPullParserException", true);
            } catch (IOException e) {
                LogX.i(TAG, "IOException", true);
            }
        }
        if (!flag) {
            bundle = null;
        } else {
            bundle = userData;
        }
        return bundle;
    }

    /**
     * Fire and forget: the caller cannot tell when the load ends. mUserInfo is assigned only when
     * getUserInfo returns a bundle, and getUserInfo returns null if the task runs on the main
     * looper thread.
     */
    private void getUserInfoInBackground() {
        LogX.i(TAG, "getUserInfoInBackground start.", true);
        DatabaseThreadPool.getInstance().execute(new Runnable() {
            public void run() {
                Bundle userInfo = LocalRepository.this.getUserInfo();
                if (userInfo != null) {
                    LocalRepository.this.mUserInfo = (UserInfo) userInfo.getParcelable("userInfo");
                }
            }
        });
    }

    /**
     * Keeps the same instance but nulls its cached fields, so later getInstance callers share the
     * emptied object.
     */
    public static void reset() {
        clear(false);
    }

    @Override
    public void deleteFile() {
        // Deletes the six cached object files, then clears the helper's preferences, the parsed
        // data and the account preferences. In-memory fields are left as they are; clear() or
        // reset() empty those.
        this.mUserInfoHelper.deleteAllFiles(USER_BASEIC_INFO_FILE_NAME, USER_LOGIN_INFO_FILE_NAME, USER_DEVICES_FILE_NAME, USER_ACCOUNT_FILE_NAME, USER_CHILDREN_FILE_NAME, "familyGroupInfo.obj");
        this.mUserInfoHelper.clearUserInfoSp();
        AnalysisLocalDataSource.getInstance().clearData();
        AccountInfoPreferences.getInstance(ApplicationContext.getInstance().getContext()).clearUserDate();
        // Once lastUserInfoModified is removed, hasOutOfOneDay reads the default 0 and so returns
        // true until the key is written again.
        AccountInfoPreferences.getInstance(ApplicationContext.getInstance().getContext()).deleteKey("lastUserInfoModified");
        AccountInfoPreferences.getInstance(ApplicationContext.getInstance().getContext()).deleteKey("lastGetDeviceConf");
        AccountInfoPreferences.getInstance(ApplicationContext.getInstance().getContext()).deleteKey("lastDeviceConfigModified_my_device.db");
    }

    /**
     * Click getters read synchronously on the caller's thread. The matching save methods write on
     * FileThreadPool, so a read made right after a save may still see the old value.
     */
    @Override
    public int getAccountEmailClicked() {
        LogX.i(TAG, "getAccountEmailClicked", true);
        return this.mUserInfoHelper.getAccountEmailClickedToSharePreferenceFile();
    }

    @Override
    public int getAccountPhoneClicked() {
        LogX.i(TAG, "getAccountPhoneClicked", true);
        return this.mUserInfoHelper.getAccountPhoneClickedToSharePreferenceFile();
    }

    @Override
    public int getAccountProtectClicked() {
        LogX.i(TAG, "getAccountProtectClicked", true);
        return this.mUserInfoHelper.getAccountProtectClickedToSharePreferenceFile();
    }

    @Override
    public int getAccountProtectRedTipCount() {
        return this.mUserInfoHelper.getCountToSharePreferenceFile();
    }

    @Override
    public long getAccountProtectRedTipTime() {
        return this.mUserInfoHelper.getTimeToSharePreferenceFile();
    }

    @Override
    public int getAccountSafeClicked() {
        LogX.i(TAG, "getAccountSafeClicked", true);
        return this.mUserInfoHelper.getAccountSafeClickedToSharePreferenceFile();
    }

    @Override
    public int getAccountSecurityClicked() {
        LogX.i(TAG, "getAccountSecurityClicked", true);
        return this.mUserInfoHelper.getAccountSecurityClickedToSharePreferenceFile();
    }

    @Override
    public int getAccountSecurityEmailClicked() {
        LogX.i(TAG, "getAccountSecurityEmailClicked", true);
        return this.mUserInfoHelper.getAccountSecurityEmailClickedToSharePreferenceFile();
    }

    @Override
    public int getAccountSecurityPhoneClicked() {
        LogX.i(TAG, "getAccountSecurityPhoneClicked", true);
        return this.mUserInfoHelper.getAccountSecurityPhoneClickedToSharePreferenceFile();
    }

    /**
     * Does not wait. When mUserInfo is null it schedules a load and returns null at once; a later
     * call sees the value once the background task has assigned it.
     */
    @Override
    public UserInfo getBasicUserInfoInMemory() {
        if (this.mUserInfo == null) {
            getUserInfoInBackground();
        }
        LogX.i(TAG, "mUserInfo == null?" + (this.mUserInfo == null), true);
        return this.mUserInfo;
    }

    @Override
    public long getChangeLockScreenCheckIdentityTime() {
        return this.mUserInfoHelper.getChangeLockPwdCheckIdentityTimeFromSharePreferenceFile();
    }

    /**
     * Blocking load on a cache miss: the parse is posted to DatabaseThreadPool and the caller
     * waits up to two seconds. After a timeout the current field is returned, often null, and the
     * task may still assign it later. If getUserInfo returns null, the latch is still released and
     * the field stays null.
     */
    @Override
    public ArrayList<ChildrenInfo> getChildrenInfoInMemory() {
        if (this.mChildrenInfos == null) {
            LogX.i(TAG, "mChildrenInfos == null", true);
            // Count of one, released only by the task's countDown. That call comes after the field
            // assignment, so a successful await sees the new value.
            final CountDownLatch countDownLatch = new CountDownLatch(1);
            DatabaseThreadPool.getInstance().execute(new Runnable() {
                public void run() {
                    Bundle userInfo = LocalRepository.this.getUserInfo();
                    if (userInfo != null) {
                        LocalRepository.this.mChildrenInfos = userInfo.getParcelableArrayList("childrenInfo");
                    }
                    countDownLatch.countDown();
                }
            });
            try {
                // await yields true when the task finished and false after the two-second timeout;
                // only the log records which happened.
                LogX.i(TAG, "getChildrenInfoInMemory wait sub thread result:" + countDownLatch.await(2, TimeUnit.SECONDS), true);
            } catch (InterruptedException e) {
                LogX.e(TAG, "getChildrenInfoInMemory InterruptedException", true);
            }
        }
        return this.mChildrenInfos;
    }

    /**
     * Same blocking pattern as the children getter. The returned list is the cached object itself,
     * so callers that change its elements, as updateDeviceTrust does, change the cache.
     */
    @Override
    public ArrayList<DeviceInfo> getDeviceInfoInMemory() {
        if (this.mDeviceInfos == null) {
            final CountDownLatch countDownLatch = new CountDownLatch(1);
            DatabaseThreadPool.getInstance().execute(new Runnable() {
                public void run() {
                    Bundle userInfo = LocalRepository.this.getUserInfo();
                    if (userInfo != null) {
                        LocalRepository.this.mDeviceInfos = userInfo.getParcelableArrayList("devicesInfo");
                    }
                    countDownLatch.countDown();
                }
            });
            try {
                LogX.i(TAG, "getDeviceInfoInMemory wait sub thread result:" + countDownLatch.await(2, TimeUnit.SECONDS), true);
            } catch (InterruptedException e) {
                LogX.e(TAG, "getDeviceInfoInMemory InterruptedException", true);
            }
        }
        return this.mDeviceInfos;
    }

    @Override
    public int getEmergencyContactClicked() {
        LogX.i(TAG, "getEmergencyContactClicked", true);
        return this.mUserInfoHelper.getEmergencyContactClickedToSharePreferenceFile();
    }

    /**
     * Same blocking pattern; the parsed group is cast from the "familyGroupInfo" bundle entry.
     */
    @Override
    public FamilyGroupInfo getFamilyGroupInfoInmemory() {
        if (this.mFamilyGroupInfo == null) {
            final CountDownLatch countDownLatch = new CountDownLatch(1);
            DatabaseThreadPool.getInstance().execute(new Runnable() {
                public void run() {
                    Bundle userInfo = LocalRepository.this.getUserInfo();
                    if (userInfo != null) {
                        LocalRepository.this.mFamilyGroupInfo = (FamilyGroupInfo) userInfo.getParcelable("familyGroupInfo");
                    }
                    countDownLatch.countDown();
                }
            });
            try {
                LogX.i(TAG, "getFamilyGroupInfoInmemory wait sub thread result:" + countDownLatch.await(2, TimeUnit.SECONDS), true);
            } catch (InterruptedException e) {
                LogX.e(TAG, "getFamilyGroupInfoInmemory InterruptedException", true);
            }
        }
        return this.mFamilyGroupInfo;
    }

    /**
     * The index is passed straight to the helper to choose which stored click flag to read.
     */
    @Override
    public int getItemClicked(String index) {
        return this.mUserInfoHelper.getItemClickedFromSp(index);
    }

    @Override
    public long getLastCloudUpdateTimeTime() {
        return this.mUserInfoHelper.getLastCloudUpdateTimeToSharePreferenceFile();
    }

    @Override
    public long getLastStAuthAgreementTime() {
        return this.mUserInfoHelper.getLastStAuthAgreementTimeToSharePreferenceFile();
    }

    @Override
    public int getMagicAvatarClicked() {
        LogX.i(TAG, "getMagicAvatarClicked", true);
        return this.mUserInfoHelper.getMagicAvatarClickedFromSP();
    }

    @Override
    public int getSettingVersionCode() {
        return this.mUserInfoHelper.getSettingVersionCode();
    }

    @Override
    public int getShownEmergencyContact() {
        return this.mUserInfoHelper.getShownEmergencyContactDialogToSharePreferenceFile();
    }

    @Override
    public int getShownRealNameAuthentication() {
        return this.mUserInfoHelper.getShownRealNameAuthenticationDialog();
    }

    /**
     * Blocking counterpart of getUserInfoInMemory: it waits up to two seconds for the parse
     * instead of returning at once.
     */
    @Override
    public UserInfo getSynUserInfoInMemory() {
        if (this.mUserInfo == null) {
            final CountDownLatch countDownLatch = new CountDownLatch(1);
            DatabaseThreadPool.getInstance().execute(new Runnable() {
                public void run() {
                    Bundle userInfo = LocalRepository.this.getUserInfo();
                    if (userInfo != null) {
                        LocalRepository.this.mUserInfo = (UserInfo) userInfo.getParcelable("userInfo");
                    }
                    countDownLatch.countDown();
                }
            });
            try {
                LogX.i(TAG, "getSynUserInfoInMemory wait sub thread result:" + countDownLatch.await(2, TimeUnit.SECONDS), true);
            } catch (InterruptedException e) {
                LogX.e(TAG, "getSynUserInfoInMemory InterruptedException", true);
            }
        }
        LogX.i(TAG, "mUserInfo == null?" + (this.mUserInfo == null), true);
        return this.mUserInfo;
    }

    @Override
    public ArrayList<UserAccountInfo> getUneffectiveAcctInMemory() {
        // Reloads whenever CollectionUtil.isEmpty reports the cache empty. A user with no inactive
        // accounts therefore triggers a blocking parse on every call.
        if (CollectionUtil.isEmpty(this.mUneffectiveAcctInfos)) {
            final CountDownLatch countDownLatch = new CountDownLatch(1);
            DatabaseThreadPool.getInstance().execute(new Runnable() {
                public void run() {
                    Bundle userInfo = LocalRepository.this.getUserInfo();
                    if (userInfo != null) {
                        LocalRepository.this.mUneffectiveAcctInfos = userInfo.getParcelableArrayList("uneffectiveAcctInfo");
                    }
                    countDownLatch.countDown();
                }
            });
            try {
                LogX.i(TAG, "getUneffectiveAccountInfo wait sub thread result:" + countDownLatch.await(2, TimeUnit.SECONDS), true);
            } catch (InterruptedException e) {
                LogX.e(TAG, "getUneffectiveAcctInMemory InterruptedException", true);
            }
        }
        return this.mUneffectiveAcctInfos;
    }

    @Override
    public ArrayList<UserAccountInfo> getUserAccountInfoInMemory() {
        // Reloads only on null. An empty list stays cached, but saveUserAccountInfo never stores
        // one.
        if (this.mAccountInfos == null) {
            final CountDownLatch countDownLatch = new CountDownLatch(1);
            DatabaseThreadPool.getInstance().execute(new Runnable() {
                public void run() {
                    Bundle userInfo = LocalRepository.this.getUserInfo();
                    if (userInfo != null) {
                        LocalRepository.this.mAccountInfos = userInfo.getParcelableArrayList("accountsInfo");
                    }
                    countDownLatch.countDown();
                }
            });
            try {
                LogX.i(TAG, "getUserAccountInfoInMemory wait sub thread result:" + countDownLatch.await(2, TimeUnit.SECONDS), true);
            } catch (InterruptedException e) {
                LogX.e(TAG, "getUserAccountInfoInMemory InterruptedException", true);
            }
        }
        return this.mAccountInfos;
    }

    @Override
    public int getUserChooseAgreement() {
        return this.mUserInfoHelper.getUserChooseAgreement();
    }

    @Override
    public int getUserChooseAgreementTag() {
        return this.mUserInfoHelper.getUserChooseAgreementTag();
    }

    /**
     * Behaves the same as getBasicUserInfoInMemory: it returns the current value at once and loads
     * in the background on null.
     */
    @Override
    public UserInfo getUserInfoInMemory() {
        if (this.mUserInfo == null) {
            getUserInfoInBackground();
        }
        LogX.i(TAG, "mUserInfo == null?" + (this.mUserInfo == null), true);
        return this.mUserInfo;
    }

    @Override
    public UserLoginInfo getUserLoginInfoInmemory() {
        // Same blocking pattern; the entry is cast to UserLoginInfo, and a missing entry leaves
        // the field null.
        if (this.mUserLoginInfo == null) {
            final CountDownLatch countDownLatch = new CountDownLatch(1);
            DatabaseThreadPool.getInstance().execute(new Runnable() {
                public void run() {
                    Bundle userInfo = LocalRepository.this.getUserInfo();
                    if (userInfo != null) {
                        LocalRepository.this.mUserLoginInfo = (UserLoginInfo) userInfo.getParcelable("userLoginInfo");
                    }
                    countDownLatch.countDown();
                }
            });
            try {
                LogX.i(TAG, "getUserLoginInfoInmemory wait sub thread result:" + countDownLatch.await(2, TimeUnit.SECONDS), true);
            } catch (InterruptedException e) {
                LogX.e(TAG, "getUserLoginInfoInmemory InterruptedException", true);
            }
        }
        return this.mUserLoginInfo;
    }

    @Override
    public boolean hasOutOfOneDay() {
        // 86400000 ms is 24 × 60 × 60 × 1000. Math.abs makes a clock moved backwards count too. A
        // missing key reads as 0, so the gap is the whole epoch time and the result is true. For
        // example, saved at 10:00 and checked at 09:00 the next day gives 23 hours, so false.
        return Math.abs(System.currentTimeMillis() - AccountInfoPreferences.getInstance(ApplicationContext.getInstance().getContext()).getLong("lastUserInfoModified", 0)) > 86400000;
    }

    @Override
    public boolean hasUserInfoCache() {
        // Before checking, it deletes the same files and clears the same preferences as
        // deleteFile, so calling it has side effects. The result depends only on what
        // AnalysisLocalDataSource finds in the account database string.
        this.mUserInfoHelper.deleteAllFiles(USER_BASEIC_INFO_FILE_NAME, USER_LOGIN_INFO_FILE_NAME, USER_DEVICES_FILE_NAME, USER_ACCOUNT_FILE_NAME, USER_CHILDREN_FILE_NAME, "familyGroupInfo.obj");
        this.mUserInfoHelper.clearUserInfoSp();
        return AnalysisLocalDataSource.getInstance().isExistLocalCache(this.mUserInfoHelper.getUserDataFromAccountDB());
    }

    @Override
    public void saveAccountEmailClicked(final int flag) {
        LogX.i(TAG, "saveAccountEmailClicked", true);
        // The write runs on FileThreadPool and this method returns immediately; the other
        // FileThreadPool setters below follow the same pattern.
        FileThreadPool.getInstance().execute(new Runnable() {
            public void run() {
                LocalRepository.this.mUserInfoHelper.saveAccountEmailClickedToSharePreferenceFile(flag);
            }
        });
    }

    @Override
    public void saveAccountPhoneClicked(final int flag) {
        LogX.i(TAG, "saveAccountPhoneClicked", true);
        FileThreadPool.getInstance().execute(new Runnable() {
            public void run() {
                LocalRepository.this.mUserInfoHelper.saveAccountPhoneClickedToSharePreferenceFile(flag);
            }
        });
    }

    @Override
    public void saveAccountProtectClicked(final int flag) {
        LogX.i(TAG, "saveAccountProtectClicked", true);
        FileThreadPool.getInstance().execute(new Runnable() {
            public void run() {
                LocalRepository.this.mUserInfoHelper.saveAccountProtectClickedToSharePreferenceFile(flag);
            }
        });
    }

    @Override
    public void saveAccountProtectRedTipCount(final int flag) {
        // Not logged, unlike the click setters; still asynchronous on FileThreadPool.
        FileThreadPool.getInstance().execute(new Runnable() {
            public void run() {
                LocalRepository.this.mUserInfoHelper.saveCountToSharePreferenceFile(flag);
            }
        });
    }

    @Override
    public void saveAccountProtectRedTipTime(final long time) {
        FileThreadPool.getInstance().execute(new Runnable() {
            public void run() {
                LocalRepository.this.mUserInfoHelper.saveTimeToSharePreferenceFile(time);
            }
        });
    }

    @Override
    public void saveAccountSafeClicked(final int flag) {
        LogX.i(TAG, "saveAccountSafeClicked", true);
        FileThreadPool.getInstance().execute(new Runnable() {
            public void run() {
                LocalRepository.this.mUserInfoHelper.saveAccountSafeClickedToSharePreferenceFile(flag);
            }
        });
    }

    @Override
    public void saveAccountSecurityClicked(final int flag) {
        LogX.i(TAG, "saveAccountSecurityClicked", true);
        FileThreadPool.getInstance().execute(new Runnable() {
            public void run() {
                LocalRepository.this.mUserInfoHelper.saveAccountSecurityClickedToSharePreferenceFile(flag);
            }
        });
    }

    @Override
    public void saveAccountSecurityEmailClicked(final int flag) {
        LogX.i(TAG, "saveAccountSecurityEmailClicked", true);
        FileThreadPool.getInstance().execute(new Runnable() {
            public void run() {
                LocalRepository.this.mUserInfoHelper.saveAccountSecurityEmailClickedToSharePreferenceFile(flag);
            }
        });
    }

    @Override
    public void saveAccountSecurityPhoneClicked(final int flag) {
        LogX.i(TAG, "saveAccountSecurityPhoneClicked", true);
        FileThreadPool.getInstance().execute(new Runnable() {
            public void run() {
                LocalRepository.this.mUserInfoHelper.saveAccountSecurityPhoneClickedToSharePreferenceFile(flag);
            }
        });
    }

    @Override
    public void saveBirthdayTipClick(final int flag) {
        FileThreadPool.getInstance().execute(new Runnable() {
            public void run() {
                LocalRepository.this.mUserInfoHelper.saveBirthdayTipCliclToSpFile(flag);
            }
        });
    }

    @Override
    public void saveChangeLockScreenCheckIdentityTime(final long time) {
        FileThreadPool.getInstance().execute(new Runnable() {
            public void run() {
                LocalRepository.this.mUserInfoHelper.saveChangeLockPwdCheckIdentityTimeToSharePreferenceFile(time);
            }
        });
    }

    @Override
    public void saveEmergencyContactClicked(final int flag) {
        LogX.i(TAG, "saveEmergencyContactClicked", true);
        FileThreadPool.getInstance().execute(new Runnable() {
            public void run() {
                LocalRepository.this.mUserInfoHelper.saveEmergencyContactClickedToSharePreferenceFile(flag);
            }
        });
    }

    @Override
    public void saveFamilyGroupInfo(FamilyGroupInfo familyGroupInfo) {
        LogX.i(TAG, "saveFamilyGroupInfo", true);
        // Accepted only when non-null and when at least one of the two counts is non-null.
        // Otherwise the previous value, possibly null, is kept. Only memory is updated; nothing is
        // written to disk.
        if (familyGroupInfo != null && (familyGroupInfo.getGroupInviteCount() != null || familyGroupInfo.getApplyGroupMemberCount() != null)) {
            this.mFamilyGroupInfo = familyGroupInfo;
        }
    }

    @Override
    public void saveItemClicked(final String index, final int flag) {
        // The index and flag are captured as finals for the runnable; the helper stores the flag
        // under that index.
        LogX.i(TAG, "saveItemClicked flag:" + flag + ",index:" + index, true);
        FileThreadPool.getInstance().execute(new Runnable() {
            public void run() {
                LocalRepository.this.mUserInfoHelper.saveItemClickToSp(index, flag);
            }
        });
    }

    @Override
    public void saveLastStAuthAgreementTime(final long time) {
        FileThreadPool.getInstance().execute(new Runnable() {
            public void run() {
                LocalRepository.this.mUserInfoHelper.saveLastStAuthAgreementTimeToSharePreferenceFile(time);
            }
        });
    }

    @Override
    public void saveMagicAvatarClicked(final int flag) {
        LogX.i(TAG, "saveMagicAvatarClicked", true);
        FileThreadPool.getInstance().execute(new Runnable() {
            public void run() {
                LocalRepository.this.mUserInfoHelper.saveMagicAvatarClickedToSP(flag);
            }
        });
    }

    @Override
    public void saveSettingVersionCode(final int versionCode) {
        LogX.i(TAG, "saveSettingVersionCode", true);
        FileThreadPool.getInstance().execute(new Runnable() {
            public void run() {
                LocalRepository.this.mUserInfoHelper.saveSettingVersionCode(versionCode);
            }
        });
    }

    @Override
    public void saveShownEmergencyContactDialog(final int flag) {
        FileThreadPool.getInstance().execute(new Runnable() {
            public void run() {
                LocalRepository.this.mUserInfoHelper.saveShownEmergencyContactDialogToSharePreferenceFile(flag);
            }
        });
    }

    @Override
    public void saveShownRealNameAuthentication(final int flag) {
        FileThreadPool.getInstance().execute(new Runnable() {
            public void run() {
                LocalRepository.this.mUserInfoHelper.saveShownRealNameAuthenticationDialog(flag);
            }
        });
    }

    @Override
    public void saveUneffectiveAcctInfo(ArrayList<UserAccountInfo> uneffectiveAcctInfos) {
        LogX.i(TAG, "saveUneffectiveAcctInfo", true);
        // The field is nulled first and set only for a non-empty list. Null or empty input
        // therefore clears the cache, and the next getUneffectiveAcctInMemory reparses.
        this.mUneffectiveAcctInfos = null;
        if (!CollectionUtil.isEmpty(uneffectiveAcctInfos)) {
            this.mUneffectiveAcctInfos = uneffectiveAcctInfos;
        }
    }

    @Override
    public void saveUserAccountInfo(ArrayList<UserAccountInfo> accountInfos) {
        LogX.i(TAG, "saveUserAccountInfo", true);
        // Null or empty input is ignored and the old list is kept.
        if (accountInfos != null && !accountInfos.isEmpty()) {
            this.mAccountInfos = accountInfos;
        }
    }

    @Override
    public void saveUserChildrenInfo(ArrayList<ChildrenInfo> childrenInfos) {
        LogX.i(TAG, "saveUserChildrenInfo", true);
        // Unlike accounts and devices, empty input clears the cache here, so the next
        // getChildrenInfoInMemory reparses the database.
        if (childrenInfos == null || childrenInfos.isEmpty()) {
            this.mChildrenInfos = null;
        } else {
            this.mChildrenInfos = childrenInfos;
        }
    }

    @Override
    public void saveUserChooseAgreement(int flag) {
        // Written synchronously on the caller's thread, unlike saveUserChooseAgreementTag, which
        // posts to FileThreadPool.
        this.mUserInfoHelper.saveUserChooseAgreement(flag);
    }

    @Override
    public void saveUserChooseAgreementTag(final int flag) {
        FileThreadPool.getInstance().execute(new Runnable() {
            public void run() {
                LocalRepository.this.mUserInfoHelper.saveUserChooseAgreementTag(flag);
            }
        });
    }

    @Override
    public void saveUserDeviceInfo(ArrayList<DeviceInfo> deviceInfos) {
        LogX.i(TAG, "saveUserDeviceInfo", true);
        if (deviceInfos != null && !deviceInfos.isEmpty()) {
            this.mDeviceInfos = deviceInfos;
        }
    }

    @Override
    public void saveUserInfo(UserInfo userInfo) {
        LogX.i(TAG, "saveUserInfo info == null ?" + (userInfo == null), true);
        // Stored only when isValid passes. The change notice with 1003 is sent only after a store;
        // invalid input keeps the old value and sends nothing.
        if (userInfo != null && userInfo.isValid()) {
            this.mUserInfo = userInfo;
            CommonNotifierManager.getInstance().notifyDataChanged(1003);
        }
    }

    @Override
    public void saveUserLoginInfo(UserLoginInfo userLoginInfo) {
        LogX.i(TAG, "saveUserLoginInfo", true);
        // Invalid or null input keeps the previous login info; there is no notification here.
        if (userLoginInfo != null && userLoginInfo.isValid()) {
            this.mUserLoginInfo = userLoginInfo;
        }
    }

    @Override
    public void setLastCloudUpdateTimeTime(long time) {
        // Synchronous, while the other time setters post to FileThreadPool.
        this.mUserInfoHelper.saveLastCloudUpdateTimeToSharePreferenceFile(time);
    }

    @Override
    public void syncUserInfoFromDb() {
        // Overwrites every cached field with parsed values, including nulls, which is the reverse
        // of getUserDataFromAccountDB's memory-first rule. It calls the helper directly, so
        // getUserInfo's main-looper check does not apply.
        DatabaseThreadPool.getInstance().execute(new Runnable() {
            public void run() {
                LogX.i(LocalRepository.TAG, "syncUserInfoFromDb run start.", true);
                String userDataFromAccountDB = LocalRepository.this.mUserInfoHelper.getUserDataFromAccountDB();
                if (!TextUtils.isEmpty(userDataFromAccountDB)) {
                    try {
                        AnalysisLocalDataSource instance = AnalysisLocalDataSource.getInstance();
                        // Only unPack declares these exceptions, and it runs before any
                        // assignment. A parse failure therefore leaves all cached fields
                        // unchanged.
                        instance.unPack(userDataFromAccountDB);
                        LocalRepository.this.mUserInfo = instance.getUserInfo();
                        LogX.i(LocalRepository.TAG, "mUserInfo == null ?" + (LocalRepository.this.mUserInfo == null), true);
                        LocalRepository.this.mAccountInfos = instance.getUserAccountInfoList();
                        LocalRepository.this.mUneffectiveAcctInfos = instance.getUneffectiveAcctInfoList();
                        LocalRepository.this.mDeviceInfos = instance.getDeviceInfoList();
                        LocalRepository.this.mChildrenInfos = instance.getChildrenList();
                        LocalRepository.this.mUserLoginInfo = instance.getUserLoginInfo();
                        LocalRepository.this.mFamilyGroupInfo = instance.getFamilyGroupInfo();
                    } catch (XmlPullParserException e) {
                        LogX.i(LocalRepository.TAG, "XmlPullParserException", true);
                    } catch (IOException e) {
                        LogX.i(LocalRepository.TAG, "IOException", true);
                    }
                }
                LogX.i(LocalRepository.TAG, "syncUserInfoFromDb run end.", true);
            }
        });
    }

    @Override
    public void updateDeviceTrust(final String deviceId, final String isFrequentlyUsed, final String isFullyTrustedDev) {
        // Runs on a new thread because getDeviceInfoInMemory may block for up to two seconds. That
        // thread is not the main looper, so the loader's getUserInfo call goes ahead.
        new Thread(new Runnable() {
            public void run() {
                ArrayList<DeviceInfo> deviceInfoInMemory = LocalRepository.this.getDeviceInfoInMemory();
                if (deviceInfoInMemory != null) {
                    Iterator<DeviceInfo> it = deviceInfoInMemory.iterator();
                    while (true) {
                        if (!it.hasNext()) {
                            break;
                        }
                        DeviceInfo deviceInfo = it.next();
                        if (deviceInfo != null) {
                            String deviceID = deviceInfo.getDeviceID();
                            // Only the first matching device is updated. A null deviceId never
                            // matches, because equals is called on the non-empty stored ID. Both
                            // flags go to setFullyTrusted on the cached object itself.
                            if (!TextUtils.isEmpty(deviceID) && deviceID.equals(deviceId)) {
                                deviceInfo.setFullyTrusted(isFrequentlyUsed, isFullyTrustedDev);
                                break;
                            }
                        }
                    }
                    // Saves the same list object. saveUserDeviceInfo keeps it when non-empty, so
                    // an unmatched ID leaves the cache as it was.
                    LocalRepository.this.saveUserDeviceInfo(deviceInfoInMemory);
                }
            }
        }).start();
    }

    /**
     * Shared by clear() and reset() under the class lock. Only releaseInstance decides whether the
     * singleton reference is also dropped.
     */
    private static void clear(boolean releaseInstance) {
        synchronized (LocalRepository.class) {
            if (instance != null) {
                LogX.i("LocalRepository", "LocalRepository clear.", true);
                instance.clearObj();
            }
            if (releaseInstance) {
                instance = null;
            }
        }
    }

    @Override
    public Bundle getUserInfo() {
        // Returns null when called on the main looper thread, so the blocking getters rely on
        // their pool tasks running elsewhere.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            LogX.i("LocalRepository", "cannot run in main pid...exit", true);
            return null;
        }
        return getUserDataFromAccountDB();
    }

    @Override
    public void getUserInfo(final LocalDataSource.GetUserInfoCallback callback) {
        // Runs on DatabaseThreadPool and calls getUserDataFromAccountDB directly. onError(null)
        // fires only when the database string is empty; a parse failure still reaches onUserInfo
        // with a partial bundle.
        DatabaseThreadPool.getInstance().execute(new Runnable() {
            public void run() {
                Bundle userDataFromAccountDB = LocalRepository.this.getUserDataFromAccountDB();
                if (userDataFromAccountDB != null) {
                    callback.onUserInfo(userDataFromAccountDB);
                } else {
                    callback.onError(null);
                }
            }
        });
    }
}
