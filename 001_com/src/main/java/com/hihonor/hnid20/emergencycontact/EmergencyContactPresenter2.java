/*
 * Drives a screen where the user picks phone contacts and adds them as emergency contacts for the
 * signed-in account. init reads the current selection, account info and request credentials from
 * the launching intent, then loadContacts queries device contacts that have a phone number and
 * hands the cursor to LoadContactsTask, which builds a ContactSortData off the main thread, caches
 * it in mSortedContactInfo and shows it. searchContacts filters that cache and a caller-supplied
 * list by name, sort key or digits. addEmergencyContacts posts one message per chosen contact to
 * EmergencyHandler, each starting SetPhoneEmailUseCase, and every callback feeds
 * doAfterSetEmergency, which counts outcomes until the batch total is reached, then reports and
 * shows the failed entries.
 */
package com.hihonor.hnid20.emergencycontact;

import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import com.ixdario.fido.asmapi.CallbackDefaults;
import com.ixdario.fido.asmapi.ContactHelper;
import com.ixdario.fido.asmapi.ContactSortData;
import com.ixdario.fido.asmapi.EmergencyContactView;
import com.ixdario.fido.asmapi.SetPhoneEmailUseCase;
import com.hihonor.hnid.common.account.HnAccount;
import com.hihonor.hnid.common.account.UserAccountInfo;
import com.hihonor.hnid.common.memcache.SiteCountryDataManager;
import com.hihonor.hnid.common.usecase.UseCase;
import com.hihonor.hnid.common.usecase.UseCaseHandler;
import com.hihonor.hnid.common.util.AnaHelper;
import com.hihonor.hnid.common.util.BaseUtil;
import com.hihonor.hnid.common.util.CollectionUtil;
import com.hihonor.hnid.common.util.DataAnalyseUtil;
import com.hihonor.hnid.common.util.HiAnalyticsUtil;
import com.hihonor.hnid.common.util.HnIDJsonUtils;
import com.hihonor.hnid.common.util.HttpStatusCodeUtil;
import com.hihonor.hnid.common.util.PropertyUtils;
import com.hihonor.hnid.common.util.StringUtil;
import com.hihonor.hnid.common.util.log.LogX;
import com.hihonor.hnid.core.helper.handler.ErrorStatus;
import com.hihonor.hnid20.AccountPresenter;
import com.hihonor.hnid20.usecase.accountsteps.AccountStepsData;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class EmergencyContactPresenter2 extends AccountPresenter {
    public Context mContext;
    public EmergencyContactView mView;
    public UseCaseHandler mUseCaseHandler;
    /**
     * init replaces this with the intent's list, which may be null; sortSelectedContacts and
     * checkSelectedPhone return early when it is null or empty.
     */
    public List<ContactInfo> mSelectedContancts = new ArrayList<>(5);
    public List<ContactInfo> mContactList = new ArrayList<>(5);
    public String mRiskFreeKey;
    /**
     * Holds "1" or "0", derived in init from a boolean extra, and is passed on as a string into
     * each AccountStepsData.
     */
    public String mFrequentlyDev;
    public ArrayList<UserAccountInfo> mUserAccountInfos;
    public String mIdToken;
    /**
     * Defaults to 1 and is replaced by the account's site in the constructor; it picks the phone
     * regex and decides whether the Chinese-site number rules apply.
     */
    public int mSiteId = 1;
    public String mSource;
    public String mPhoneRegex;
    /**
     * Written by LoadContactsTask on its worker thread and null until that task finishes;
     * searchContacts checks it for null only when a search key is given.
     */
    public ContactSortData mSortedContactInfo;
    public EmergencyHandler mHandler;

    /**
     * Batch state for addEmergencyContacts: mTotalCount is set when a batch starts, and the other
     * counters, mErrorCode and mFailedNumbers are cleared once success plus failure reaches it.
     */
    public ArrayList<String> mFailedNumbers;
    public int mTotalCount = 0;
    public int mSuccessCount = 0;
    public int mFailedCount = 0;
    /**
     * Comma-joined error codes of the contacts that failed in the current batch, built by
     * appendErrorCode.
     */
    public String mErrorCode;
    public String mTransId;
    public String mCallingPackage;
    public String mPassword;

    public EmergencyContactPresenter2(HnAccount hnAccount, Context context,
                                      UseCaseHandler useCaseHandler, EmergencyContactView emergencyContactView) {
        super(hnAccount);
        if (hnAccount != null) {
            mSiteId = hnAccount.getSiteIdByAccount();
        }
        mContext = context;
        // Bound to the main looper, so each queued contact, and therefore each use-case start, is
        // handled on the UI thread one at a time.
        mHandler = new EmergencyHandler(Looper.getMainLooper());
        mUseCaseHandler = useCaseHandler;
        mView = emergencyContactView;
    }

    @Override
    public void resume() {
        LogX.i("EmergencyContactSelectPresenter", "", true);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        LogX.i("EmergencyContactSelectPresenter", "", true);
    }

    @Override
    public void init(Intent intent) {
        LogX.i("EmergencyContactSelectPresenter", "init", true);
        // Expects a non-null intent; any missing extra leaves its field null, or "0" for the
        // frequent-device flag.
        mSelectedContancts = intent.getParcelableArrayListExtra("emergencyContacts");
        mUserAccountInfos = intent.getParcelableArrayListExtra("userAccountInfo");
        mPassword = intent.getStringExtra("password");
        mIdToken = intent.getStringExtra("idToken");
        mRiskFreeKey = intent.getStringExtra("extraRiskfreeKey");
        mFrequentlyDev = intent.getBooleanExtra("extraFrequentlyDev", false) ? "1" : "0";
        // Uses mSiteId, so the constructor must have set the site before init runs.
        mPhoneRegex = SiteCountryDataManager.getInstance().getPhoneRegex(mSiteId);
        mSource = intent.getStringExtra("EMERGENCY_CONTACT_SOURCE");
        mTransId = intent.getStringExtra("transID");
        mCallingPackage = intent.getStringExtra("callingpackage");
        LogX.i("EmergencyContactSelectPresenter", "init, riskFreeKey empty=" + TextUtils.isEmpty(mRiskFreeKey) + ", frequentlyDev=" + mFrequentlyDev, true);
        LogX.i("EmergencyContactSelectPresenter", "size=" + (mSelectedContancts == null ? 0 : mSelectedContancts.size()), true);

        // Contact loading starts only after all extras are read, because the background task uses
        // mSelectedContancts.
        loadContacts();
    }

    public void loadContacts() {
        ContentResolver resolver = mContext.getContentResolver();
        Cursor cursor = null;
        try {
            // Keeps only rows whose has_phone_number is "1", ordered by the localized sort key; a
            // RuntimeException leaves cursor null and falls into the empty branch below.
            cursor = resolver.query(ContactHelper.phoneContentUri, ContactHelper.getContactProjection(), "has_phone_number=?", new String[]{"1"},
                    "sort_key COLLATE LOCALIZED ASC");
        } catch (RuntimeException e) {
            LogX.i("EmergencyContactSelectPresenter", "loadContacts exception.", true);
        }

        // A null or empty cursor switches the view to state 3 and is closed here; a non-empty
        // cursor is handed to the task, which closes it after reading.
        if (cursor == null || cursor.getCount() == 0) {
            mView.switchView(3);
            closeCursor(cursor);
            return;
        }
        LoadContactsTask loadContactsTask = new LoadContactsTask();
        loadContactsTask.execute(cursor);
    }

    public void addEmergencyContacts(List<ContactInfo> contactList) {
        LogX.i("EmergencyContactSelectPresenter", "addEmergencyContacts start.", true);
        if (CollectionUtil.isEmpty(contactList)) {
            LogX.i("EmergencyContactSelectPresenter", "contacts list is null or size is 0, do nothing.", true);
            return;
        }

        LogX.i("EmergencyContactSelectPresenter", "addEmergencyContacts start. size=" + contactList.size(), true);
        // Set before any message is sent so that doAfterSetEmergency compares against this batch's
        // size; for 3 contacts, the batch completes when the third callback makes success plus
        // failure equal 3.
        mTotalCount = contactList.size();
        mView.hideSoftKeyboard();
        mView.showProgressDialog();
        // Each contact becomes its own HANDLE_SET_PHONE_EMAIL message; the main-thread handler
        // runs them in order, but their network callbacks can return in any order.
        for (int i = 0; i < mTotalCount; i++) {
            LogX.i("EmergencyContactSelectPresenter", "addEmergencyContacts times=" + i, true);
            Message message = mHandler.obtainMessage();
            message.what = HANDLE_SET_PHONE_EMAIL;
            message.obj = contactList.get(i);
            mHandler.sendMessage(message);
        }
    }

    /**
     * Non-local matches come from the cached mSortedContactInfo, local matches from
     * contactInfoList, and both go into a fresh ContactSortData that is then marked against the
     * current selection. Name checks ignore case using the default locale; digit checks compare
     * the raw key against the number with spaces removed, so key "1380" matches "138 0000".
     */
    public void searchContacts(String searchKey, List<ContactInfo> contactInfoList) {
        LogX.i("EmergencyContactSelectPresenter", "Start search", true);
        List<ContactInfo> searchLocalContacts = new ArrayList<>(0);
        List<ContactInfo> searchNonLocalContacts = new ArrayList<>();
        ContactSortData sortData = new ContactSortData(searchLocalContacts);
        if (!TextUtils.isEmpty(searchKey)) {
            if (mSortedContactInfo != null
                    && CollectionUtil.isNotEmpty(mSortedContactInfo.getNonLocalContacts())) {
                String upperSearchKey = searchKey.toUpperCase(Locale.getDefault());
                for (ContactInfo contactInfo : mSortedContactInfo.getNonLocalContacts()) {
                    String displayName = contactInfo.getDisplayName();
                    String displayNameNoChinese = ContactHelper.removeChineseCharacters(contactInfo.getDisplayName());
                    String phoneNumberNoSpace = ContactHelper.removeSpaces(contactInfo.getPhoneNum());
                    if ((displayName != null && displayName.toUpperCase(Locale.getDefault()).contains(upperSearchKey))
                            || (displayNameNoChinese != null && displayNameNoChinese.toUpperCase(Locale.getDefault()).contains(upperSearchKey))
                            || (phoneNumberNoSpace != null && phoneNumberNoSpace.contains(searchKey))) {
                        searchNonLocalContacts.add(contactInfo);
                    }
                }
            }

            // Non-local results are set only when there is at least one, so with no matches
            // sortData keeps whatever it held on construction.
            if (CollectionUtil.isNotEmpty(searchNonLocalContacts)) {
                sortData.setNonLocalContacts(searchNonLocalContacts);
                LogX.i("EmergencyContactSelectPresenter", "searchNonLocalContacts=" + searchNonLocalContacts.size(), true);
            }

            if (CollectionUtil.isNotEmpty(contactInfoList)) {
                String upperSearchKey = searchKey.toUpperCase(Locale.getDefault());
                for (ContactInfo contactInfo : contactInfoList) {
                    String displayName = contactInfo.getDisplayName();
                    // Caller-supplied contacts are matched on the sort key through
                    // removeChineseCharacters, while the sorted entries above use the display name.
                    String sortKey = ContactHelper.removeChineseCharacters(contactInfo.getSortKey());
                    String phoneNumberNoSpace = ContactHelper.removeSpaces(contactInfo.getPhoneNum());
                    if ((displayName != null && displayName.toUpperCase(Locale.getDefault()).contains(upperSearchKey))
                            || (sortKey != null && sortKey.toUpperCase(Locale.getDefault()).contains(upperSearchKey))
                            || (phoneNumberNoSpace != null && phoneNumberNoSpace.contains(searchKey))) {
                        searchLocalContacts.add(contactInfo);
                    }
                }
            }
            LogX.i("EmergencyContactSelectPresenter", "Search result size=" + searchLocalContacts.size(), true);
            ContactHelper.prepareContactSortInfo(sortData, mSelectedContancts);
            // The false flag here differs from the initial load, which passes true.
            mView.showContactItem(sortData, false);
            LogX.i("EmergencyContactSelectPresenter", "Search result size= contactSortInfo NonLocalContacts().size=" + sortData.getNonLocalContacts().size()
                            + "getContactInfoList().size()= " + sortData.getContacts().size(),
                    true);
        } else {
            // An empty or null key shows the whole cached data unfiltered, which is null if
            // loading has not finished.
            mView.showContactItem(mSortedContactInfo, false);
        }


    }

    /**
     * Returns the account type of the first entry whose account string equals toNumber exactly, or
     * "" when there is no match or no account info; toNumber must be non-null whenever the list is
     * non-empty.
     */
    public String getAccountTypeByNumber(String toNumber) {
        if (CollectionUtil.isNotEmpty(mUserAccountInfos)) {
            for (UserAccountInfo info : mUserAccountInfos) {
                if (toNumber.equals(info.getUserAccount())) {
                    return info.getAccountType();
                }
            }
        }
        return "";
    }

    /**
     * Splits the current selection by contact source, where 0 counts as local and any other value
     * as non-local, and writes both lists onto contactSortData, replacing its non-local list. With
     * an empty selection the data is left untouched.
     */
    public final void sortSelectedContacts(ContactSortData contactSortData) {
        LogX.i("EmergencyContactSelectPresenter", "setSortedContactList start.", true);
        if (CollectionUtil.isEmpty(mSelectedContancts)) {
            LogX.i("EmergencyContactSelectPresenter", "selectedContacts is null.", true);
            return;
        }

        List<ContactInfo> selectedLocalList = new ArrayList<ContactInfo>(5);
        List<ContactInfo> selectedNoLocalList = new ArrayList<ContactInfo>(5);

        for (ContactInfo info : mSelectedContancts) {
            if (info.getContactSource() == 0) {
                selectedLocalList.add(info);
            } else {
                selectedNoLocalList.add(info);
            }
        }

        contactSortData.setNonLocalContacts(selectedNoLocalList);
        contactSortData.setLocalEmergencyContacts(selectedLocalList);
    }

    public boolean checkIsSelfNumber(ContactInfo contactInfo) {
        boolean retFlag = false;
        if (contactInfo == null) {
            return retFlag;
        }

        // The phone number is cleaned first by removing spaces, then by removing the trunk prefix
        // for the country code that BaseUtil derives from the normalized number.
        String normalizedNumber = contactInfo.getNormalizedNumber();
        String number = contactInfo.getPhoneNum();
        number = ContactHelper.removeSpaces(number);
        number = ContactHelper.removeTrunkPrefix(number, BaseUtil.getCountryCode(normalizedNumber));

        LogX.i("EmergencyContactSelectPresenter", "checkIsSelfNumber, normalizedNumber:" + normalizedNumber, false);
        LogX.i("EmergencyContactSelectPresenter", "checkIsSelfNumber, phoneNumber:" + number, false);

        // Only account entries of type "6" or "2" that have a non-empty account are compared, each
        // with its international prefix stripped; the loop stops at the first match.
        if (CollectionUtil.isNotEmpty(mUserAccountInfos)) {
            for (UserAccountInfo info : mUserAccountInfos) {
                if (!("6".equals(info.getAccountType())
                        || "2".equals(info.getAccountType()))) {
                    continue;
                }

                if (TextUtils.isEmpty(info.getUserAccount())) {
                    continue;
                }

                String accountNumber = info.getUserAccount();
                //remove the international prefix for phone number
                accountNumber = ContactHelper.stripInternationalPrefix(accountNumber);
                LogX.i("EmergencyContactSelectPresenter", "checkIsSelfNumber, accountNumber:" + accountNumber, false);
                retFlag = isSelfNumber(accountNumber, normalizedNumber, number);

                if (retFlag) {
                    break;
                }
            }
        }
        LogX.i("EmergencyContactSelectPresenter", "checkIsSelfNumber retFlag: " + retFlag, true);
        return retFlag;
    }

    /**
     * Matches first on the normalized number with its international prefix stripped. Otherwise it
     * strips the phone number the same way; on a Chinese site it also accepts an extra "86" on
     * either side, so account "12345" matches local number "8612345" and vice versa, while other
     * sites need exact equality. accountNumber must be non-null.
     */
    public final boolean isSelfNumber(String accountNumber, String normalizedNumber, String number) {
        if (!TextUtils.isEmpty(normalizedNumber)) {
            if (ContactHelper.stripInternationalPrefix(normalizedNumber).equals(accountNumber)) {
                return true;
            }
        }

        if (!TextUtils.isEmpty(number)) {
            String localNumber = ContactHelper.stripInternationalPrefix(number);
            if (PropertyUtils.isChineseSite(mSiteId)) {
                if (accountNumber.equals(localNumber) || accountNumber.equals("86" + localNumber)
                        || localNumber.equals("86" + accountNumber)) {
                    return true;
                }
            } else {
                if (accountNumber.equals(localNumber)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Returns true when the picked map already has this raw phone number as a key, or when any
     * entry of the passed list has an identical phone string. No normalization is done, so "123
     * 45" and "12345" count as different; contactInfo must be non-null. The list parameter shadows
     * the field of the same name.
     */
    public boolean checkSelectedPhone(Map<String, ContactInfo> pickedContactList, List<ContactInfo> mSelectedContancts, ContactInfo contactInfo) {
        boolean retFlag = false;
        if (pickedContactList != null && pickedContactList.containsKey(contactInfo.getPhoneNum())) {
            return true;
        } else {
            if (CollectionUtil.isNotEmpty(mSelectedContancts)) {
                for (ContactInfo existedContactInfo : mSelectedContancts) {
                    if (existedContactInfo.getPhoneNum().equals(contactInfo.getPhoneNum())) {
                        retFlag = true;
                        break;
                    } else {
                        retFlag = false;
                    }
                }
            }
        }
        LogX.i("EmergencyContactSelectPresenter", "checkSelectedPhone retFlag: " + retFlag, true);
        return retFlag;
    }

    @NBSInstrumented
    public class LoadContactsTask extends AsyncTask<Cursor, Integer, ContactSortData> {
        @Override
        public void onPreExecute() {
            super.onPreExecute();
            mView.showProgressDialog();
        }

        @Override
        public ContactSortData doInBackground(Cursor... params) {
            LogX.i("EmergencyContactSelectPresenter", "doInBackground ==", true);
            Cursor cursor = params[0];
            ContactSortData data = new ContactSortData();
            // Reuses the view's cached contact list when it is non-empty and reads the cursor only
            // otherwise, storing the result back in the view; the cursor is closed in either case.
            ArrayList<ContactInfo> list = mView.getContactList();
            if (CollectionUtil.isEmpty(list)) {
                list = ContactHelper.loadContactsFromCursor(cursor);
                mView.setContactList(list);
            }
            closeCursor(cursor);
            data.setContacts(list);
            // Marks contacts against the current selection, then sortSelectedContacts overwrites
            // the selected local and non-local lists; the result is cached for searchContacts
            // before it is returned.
            ContactHelper.prepareContactSortInfo(data, mSelectedContancts);
            sortSelectedContacts(data);
            mSortedContactInfo = data;
            return data;
        }

        @Override
        public void onProgressUpdate(Integer... values) {
            super.onProgressUpdate(values);
        }

        @Override
        public void onPostExecute(ContactSortData contactSortData) {
            super.onPostExecute(contactSortData);
            // The true flag marks this as the full initial list rather than a search result.
            mView.showContactItem(contactSortData, true);
            mView.dismissProgressDialog();
        }
    }

    /**
     * A contact without a normalized number gets one derived from its phone number: spaces
     * removed, an international prefix stripped, and the number rejected if isSupportedPhoneNumber
     * fails. On non-Chinese sites any non-empty number then passes. On a Chinese site the number
     * must match mPhoneRegex, either as is or, when it starts with "86", after dropping those two
     * characters, so "8612345" is retried as "12345".
     */
    public boolean isValidNumber(ContactInfo contactInfo) {
        if (contactInfo == null) {
            LogX.i("EmergencyContactSelectPresenter", "Contact Info is null, return false.", true);
            return false;
        }

        String normalizedNumber = contactInfo.getNormalizedNumber();
        // With no normalized number, one is derived from the phone number, and
        // isSupportedPhoneNumber can reject it before any site rule applies.
        if (TextUtils.isEmpty(normalizedNumber)) {
            String number = ContactHelper.removeSpaces(contactInfo.getPhoneNum());
            if (ContactHelper.isInternationalNumber(number)) {
                number = ContactHelper.stripInternationalPrefix(number);
            }

            if (!ContactHelper.isSupportedPhoneNumber(number)) {
                LogX.i("EmergencyContactSelectPresenter", "Number contains + or 00, no telCode, return false.", true);
                return false;
            }
            normalizedNumber = number;
        }

        // Also catches a derived number that ended up empty.
        if (TextUtils.isEmpty(normalizedNumber)) {
            LogX.i("EmergencyContactSelectPresenter", "Number is null or blank, return false.", true);
            return false;
        }

        //only check phone number for Chinese site
        if (PropertyUtils.isChineseSite(mSiteId)) {
           LogX.i("EmergencyContactSelectPresenter", "Start check for Chinese Number rules.", true);
            normalizedNumber = ContactHelper.stripInternationalPrefix(normalizedNumber);
            LogX.i("EmergencyContactSelectPresenter", "check number=" + normalizedNumber, false);

            if (StringUtil.isValid(normalizedNumber, mPhoneRegex)) {
                return true;
            }

            if (normalizedNumber.startsWith("86")) {
                normalizedNumber = normalizedNumber
                        .substring(2);
                return StringUtil.isValid(normalizedNumber, mPhoneRegex);
            }
            return false;
        } else {
            return true;
        }
    }

    /**
     * Message codes: only 101 goes through the handler; 102 and 103 are passed straight to
     * doAfterSetEmergency as the outcome of one contact.
     */
    private static final int HANDLE_SET_PHONE_EMAIL = 101;
    private static final int HANDLE_ADD_EMEREGENCY_SUCCEED = 102;
    private static final int HANDLE_ADD_EMEREGENCY_FAILED = 103;

    @NBSInstrumented
    public class EmergencyHandler extends Handler {

        public EmergencyHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message msg) {
            if (null == msg) {
                return;
            }
            if (HANDLE_SET_PHONE_EMAIL == msg.what) {
                LogX.i("EmergencyContactSelectPresenter", "HANDLE_SET_PHONE_EMAIL", true);
                ContactInfo contactInfo = (ContactInfo) msg.obj;
                // A message without a contact, or with no account, is skipped, so no use-case
                // callback and no doAfterSetEmergency call happen for it.
                if (contactInfo != null && hnAccount != null) {
                    // Builds the request from the account's user id and country code plus the
                    // credentials stored by init.
                    AccountStepsData accountData = ContactHelper.buildAccountStepsData(hnAccount.getUserIdByAccount(),
                            hnAccount.getIsoCountryCode(),
                            contactInfo, mPassword, mRiskFreeKey, mFrequentlyDev, mIdToken);
                    setPhoneEmail(accountData);
                }
            }
            super.handleMessage(msg);
        }
    }

    /**
     * Runs one add request through the use-case handler. Success reports a single-contact success
     * and counts it; the dialog stays until the whole batch ends. Errors dismiss the dialog at
     * once, record the error code and count the contact as failed under its auth code.
     */
    public final void setPhoneEmail(final AccountStepsData accountStepsData) {
        LogX.i("EmergencyContactSelectPresenter", "setPhoneEmail for emergency start", true);
        mView.showProgressDialog();
        mUseCaseHandler.execute(new SetPhoneEmailUseCase(), accountStepsData, new UseCase.UseCaseCallback() {
            @Override
            public void onSuccess(Bundle result) {
                LogX.i("EmergencyContactSelectPresenter", "SetPhoneEmailCallback onSuccess", true);
                reportEvent("HNID_CLICK_EMERGENCY_ADD_SELECT_SINGLE_SUCCESS", "add single contact success", buildReportMap(null));
                doAfterSetEmergency(HANDLE_ADD_EMEREGENCY_SUCCEED, accountStepsData.getAuthCode());
            }

            @Override
            public void onError(Bundle result) {
                LogX.i("EmergencyContactSelectPresenter", "SetPhoneEmailCallback onFail", true);
                mView.dismissProgressDialog();
                String eveCode = null;
                // The error code is split into categories only for logging, and only when the
                // request reached the server and dealOnFailedNongeneric accepts the status.
                boolean isRequestSuccess = result.getBoolean("isRequestSuccess", false);
                if (isRequestSuccess) {
                    ErrorStatus errStatus = result.getParcelable("requestError");
                    if (errStatus != null && HttpStatusCodeUtil.dealOnFailedNongeneric(errStatus)) {
                        int errorCode = errStatus.getErrorCode();
                        eveCode = String.valueOf(errorCode);
                        if (70002039 == errorCode
                                || 70001201 == errorCode
                                || 70002003 == errorCode
                                || 70002057 == errorCode) {
                            LogX.i("EmergencyContactSelectPresenter", "Error 3 times.", true);
                        } else if (70002007 == errorCode
                                || 70002029 == errorCode
                                || 70002002 == errorCode) {
                            LogX.i("EmergencyContactSelectPresenter", "user exist.", true);
                        } else if (70006007 == errorCode) {
                            LogX.i("EmergencyContactSelectPresenter", "ERROR_BIND_FULL_ACCOUNT", true);
                        } else if ((70002058 == errorCode)) {
                            LogX.i("EmergencyContactSelectPresenter", "PASSWORD_ERROR_DISABLED", true);
                        } else if ((70002040 == errorCode || 70008804 == errorCode)) {
                            LogX.i("EmergencyContactSelectPresenter", "ERROR_AUTHCODE_OVERTIME", true);
                        }
                    }
                }
                // Read again regardless of isRequestSuccess, so any present error status sets the
                // event code and is added to mErrorCode.
                ErrorStatus errStatus = result.getParcelable("requestError");
                if (errStatus != null) {
                    eveCode = String.valueOf(errStatus.getErrorCode());
                    appendErrorCode(String.valueOf(errStatus.getErrorCode()));
                }
                reportEvent("HNID_CLICK_EMERGENCY_ADD_SELECT_SINGLE_FAIL", "add single contact faile", buildReportMap(eveCode));
                doAfterSetEmergency(HANDLE_ADD_EMEREGENCY_FAILED, accountStepsData.getAuthCode());
            }

            @Override
            public void onProcess(Bundle result) {
                // Intermediate results are forwarded to CallbackDefaults.dispatchResult rather
                // than handled here.
                CallbackDefaults.dispatchResult(this, result);
            }
        });
    }

    /**
     * "errcode" is added only for a non-null code; "src" is always added, even when mSource is
     * null.
     */
    public final HashMap<String, String> buildReportMap(String errCode) {
        HashMap<String, String> map = new HashMap<>();
        if (null != errCode) {
            map.put("errcode", errCode);
        }
        map.put("src", mSource);
        return map;
    }

    /**
     * Empty codes are ignored; appending "A" then "B" gives "A,B".
     */
    public final void appendErrorCode(String errCode) {
        if (!TextUtils.isEmpty(errCode)) {
            if (TextUtils.isEmpty(mErrorCode)) {
                mErrorCode = errCode;
            } else {
                mErrorCode = mErrorCode + ',' + errCode;
            }
        }
    }

    /**
     * Synchronized because it changes the shared batch counters from use-case callbacks. An
     * unrecognized msgId changes no count but still rechecks completion. Once success plus failure
     * reaches mTotalCount, the batch is reported before its counters are reset, since
     * reportAddResult reads them.
     */
    public final synchronized void doAfterSetEmergency(int msgId, String mobileNumber){
        LogX.i("EmergencyContactSelectPresenter", "doAfterSetEmergency index=" + (msgId), true);

        if (HANDLE_ADD_EMEREGENCY_SUCCEED == msgId) {
            mSuccessCount++;
        } else if (HANDLE_ADD_EMEREGENCY_FAILED == msgId){
            if (mFailedNumbers == null) {
                mFailedNumbers = new ArrayList<>(5);
            }
            mFailedNumbers.add(mobileNumber);
            mFailedCount++;
        }
        LogX.i("EmergencyContactSelectPresenter", "doAfterSetEmergency check size, success=" + mSuccessCount + ", failed=" + mFailedCount, true);
        if (mFailedCount + mSuccessCount == mTotalCount) {
            mView.dismissProgressDialog();
            reportAddResult();
            LogX.i("EmergencyContactSelectPresenter", "doAfterSetEmergency success=" + mSuccessCount + ", failed=" + mFailedCount, true);
            mSuccessCount = 0;
            mFailedCount = 0;
            mErrorCode = null;
            // The failed list goes to the view before the field is cleared, so the view keeps that
            // list; it is null when nothing failed.
            mView.showErrorList(mFailedNumbers);
            mFailedNumbers = null;
        }
    }

    /**
     * Chooses one of three events for the finished batch; with 3 contacts, 3 failures give the
     * fail event, 3 successes the plain success event, and 2 plus 1 the success event carrying
     * failure count and error codes.
     */
    public final void reportAddResult(){
        if (mFailedCount == mTotalCount) {
            HashMap<String, String> map = new HashMap<>();
            map.put("src", mSource);
            map.put("failednumber", Integer.toString(mFailedCount));
            map.put("errcode", mErrorCode);
            reportEvent("HNID_CLICK_EMERGENCY_ADD_SELECT_FAIL", "all contact added failed.", map);
        } else if (mSuccessCount == mTotalCount) {
            HashMap<String, String> map = new HashMap<>();
            map.put("src", mSource);
            map.put("number", Integer.toString(mSuccessCount));
            reportEvent("HNID_CLICK_EMERGENCY_ADD_SELECT_SUCCESS", "add emergency contact SUCCESS, added number is: " + mSuccessCount, map);
        } else {
            HashMap<String, String> map = new HashMap<>();
            map.put("src", mSource);
            map.put("number", Integer.toString(mSuccessCount));
            map.put("failednumber", Integer.toString(mFailedCount));
            map.put("errcode", mErrorCode);
            reportEvent("HNID_CLICK_EMERGENCY_ADD_SELECT_SUCCESS", "add emergency contact SUCCESS, added number is: " + mSuccessCount, map);
        }
    }

    /**
     * Sends the event with the transaction id and a scene description built from the OOBE flag and
     * calling package, then logs the map as JSON.
     */
    public final void reportEvent(String eventId, String msg, HashMap<String, String> map) {
        HiAnalyticsUtil.getInstance().onEventReport(eventId, mTransId, AnaHelper.getScenceDes(DataAnalyseUtil.isFromOOBE(), mCallingPackage), true, map);
        LogX.i("EMERGENCY_CONTACT_REPORT", msg + ", HA map: " + HnIDJsonUtils.toJson(map), true);
    }

    /**
     * Accepts null so that callers can close a cursor whose query failed.
     */
    public final void closeCursor(Cursor cursor) {
        if (cursor != null) {
            cursor.close();
        }
    }
}
