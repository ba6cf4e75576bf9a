/*
 * Drives a screen for picking emergency contacts. It loads phone contacts from the device contacts
 * provider on a background task and splits the caller's already-selected contacts into local and
 * non-local groups. It also filters contacts for search and validates numbers. Adding contacts
 * posts one handler message per contact, and each message runs SetPhoneEmailCase through the
 * use-case handler. Every callback feeds doAfterSetEmergency, which counts answers against
 * totalNum and, once all have arrived, reports a summary event and returns failed names to the
 * view. init must run first, because it fills the intent-derived fields that later steps read.
 */
package com.huawei.hwid20.emergencycontact;

import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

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
import com.hihonor.hnid.common.util.HttpStatusCodeUtil;
import com.hihonor.hnid.common.util.HnIDJsonUtils;
import com.hihonor.hnid.common.util.PropertyUtils;
import com.hihonor.hnid.common.util.StringUtil;
import com.hihonor.hnid.common.util.log.LogX;
import com.hihonor.hnid.core.helper.handler.ErrorStatus;
import com.hihonor.hnid20.usecase.accountsteps.AccountStepsData;
import com.huawei.hwid20.usecase.accountsteps.SetPhoneEmailCase;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class EmergencyContactSelectPresenter extends EmergencyContactSelectContract.Presenter {
    /**
     * The same three codes also appear as the literals 101, 102 and 103 in handleMessage,
     * setPhoneEmail and doAfterSetEmergency, so changing a value here alone changes nothing.
     */
    private static final int HANDLE_SET_PHONE_EMAIL = 101;
    private static final int HANDLE_SET_PHONE_EMAIL_FAILE = 103;
    private static final int HANDLE_SET_PHONE_EMAIL_SUCCESS = 102;
    private static final String TAG = "EmergencyContactSelectPresenter";
    private String callingPackageName;
    /**
     * Names of contacts whose add failed. The list is created on the first failure, so it stays
     * null when every add succeeds, and it is handed to backActivity as it is.
     */
    private ArrayList<String> errContacts;
    /**
     * Comma-joined error codes of failed adds, built by addToErrorCodeTotal and sent as errcode in
     * the summary event.
     */
    private String errorCodeTotal;
    /**
     * Holds "1" or "0", converted in init from a boolean intent extra, and passed into each
     * AccountStepsData.
     */
    private String frequentlyDev;
    private ArrayList<UserAccountInfo> mAccountList;
    protected Context mContext;
    private String mPhoneRegex;
    private String mSecret;
    private UseCaseHandler mUseCaseHandler;
    private EmergencyContactSelectContract.View mView;
    private String riskFreeKey;
    private String source;
    /**
     * init replaces this with the intent extra, which can be null, so later readers test it with
     * CollectionUtil or a null check.
     */
    private List<ContactInfo> selectedContacts = new ArrayList(5);
    private String transId;
    /**
     * totalNum is set for each batch by addEmergencyContacts; successNum and failedNum count
     * callback results and are reset once a batch completes.
     */
    private int totalNum = 0;
    private int successNum = 0;
    private int failedNum = 0;
    /**
     * A no-argument Handler binds to the looper of the thread that builds the presenter, so queued
     * messages are handled one at a time on that thread.
     */
    private Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {
            if (msg == null) {
                return;
            }
            // Only the set-phone-email code is acted on; any other message just reaches the base
            // handler.
            if (101 == msg.what) {
                LogX.i(EmergencyContactSelectPresenter.TAG, "HANDLE_SET_PHONE_EMAIL", true);
                ContactInfo info = (ContactInfo) msg.obj;
                if (info != null) {
                    // Builds the step data from the account's user id and ISO country code, the
                    // contact, and the secret, risk-free key and frequent-device flag captured in
                    // init.
                    EmergencyContactSelectPresenter.this.setPhoneEmail(ContactHelper.prepareAccountStepsData(EmergencyContactSelectPresenter.this.hwAccount.getUserIdByAccount(), EmergencyContactSelectPresenter.this.hwAccount.getIsoCountryCode(), info, EmergencyContactSelectPresenter.this.mSecret, EmergencyContactSelectPresenter.this.riskFreeKey, EmergencyContactSelectPresenter.this.frequentlyDev));
                }
            }
            super.handleMessage(msg);
        }
    };

    /**
     * Reads the contacts cursor off the main thread while the view shows a progress dialog, then
     * delivers the sorted result.
     */
    class AsyncContactsTask extends AsyncTask<Cursor, Integer, ContactSortInfo> {
        AsyncContactsTask() {
        }

        protected void onPreExecute() {
            super.onPreExecute();
            EmergencyContactSelectPresenter.this.mView.showProgressDialog();
        }

        protected void onPostExecute(ContactSortInfo contactSortInfo) {
            super.onPostExecute(contactSortInfo);
            // The true flag marks a full contact load, while onSearchText passes false for search
            // results.
            EmergencyContactSelectPresenter.this.mView.doContactInfoCallback(contactSortInfo, true);
            EmergencyContactSelectPresenter.this.mView.dismissProgressDialog();
        }

        protected void onProgressUpdate(Integer... values) {
            super.onProgressUpdate(values);
        }

        /**
         * Reuses the view's cached contact list when it is non-empty and reads the cursor only
         * otherwise, caching what it reads. Either way the finally block closes the cursor, even
         * when the cache is used or reading throws.
         */
        protected ContactSortInfo doInBackground(Cursor... params) {
            LogX.i(EmergencyContactSelectPresenter.TAG, "doInBackground ==", true);
            Cursor cursor = params[0];
            ContactSortInfo contactSortInfo = new ContactSortInfo();
            ArrayList<ContactInfo> contactInfoList = EmergencyContactSelectPresenter.this.mView.getAllContactsList();
            try {
                if (CollectionUtil.isEmpty(contactInfoList)) {
                    contactInfoList = ContactHelper.getAllContactList(cursor);
                    EmergencyContactSelectPresenter.this.mView.setAllContactsList(contactInfoList);
                }
            } finally {
                EmergencyContactSelectPresenter.this.closeCursor(cursor);
            }
            contactSortInfo.setContactInfoList(contactInfoList);
            // Sorting receives the current selection here, and setSortedContactList then fills the
            // local and non-local groups on the same object.
            ContactHelper.prepareContactSortInfo(contactSortInfo, EmergencyContactSelectPresenter.this.selectedContacts);
            EmergencyContactSelectPresenter.this.setSortedContactList(contactSortInfo);
            return contactSortInfo;
        }
    }

    public EmergencyContactSelectPresenter(HnAccount account, Context context, UseCaseHandler useCaseHandler, EmergencyContactSelectContract.View view) {
        super(account);
        this.mContext = context;
        this.mUseCaseHandler = useCaseHandler;
        this.mView = view;
    }

    public void init(Intent intent) {
        LogX.i(TAG, "init", true);
        // Intent returns null for an absent extra, so selectedContacts and mAccountList may be
        // null after this.
        this.selectedContacts = intent.getParcelableArrayListExtra("emergencyContacts");
        this.mAccountList = intent.getParcelableArrayListExtra("userAccountInfo");
        this.mSecret = intent.getStringExtra("password");
        this.riskFreeKey = intent.getStringExtra("extraRiskfreeKey");
        this.frequentlyDev = intent.getBooleanExtra("extraFrequentlyDev", false) ? "1" : "0";
        // The phone regex depends on the account's site and is used only by the Chinese-site
        // checks in isValidMobilNumber.
        this.mPhoneRegex = SiteCountryDataManager.getInstance().getPhoneRegex(this.hwAccount.getSiteIdByAccount());
        this.source = intent.getStringExtra("EMERGENCY_CONTACT_SOURCE");
        this.transId = intent.getStringExtra("transID");
        this.callingPackageName = intent.getStringExtra("callingpackage");
        LogX.i(TAG, "init, riskFreeKey empty=" + TextUtils.isEmpty(this.riskFreeKey) + ", frequentlyDev=" + this.frequentlyDev, true);
        StringBuilder sb = new StringBuilder();
        sb.append("size=");
        sb.append(this.selectedContacts != null ? this.selectedContacts.size() : 0);
        LogX.i(TAG, sb.toString(), true);
        loadContacts();
    }

    /**
     * Queries phone rows whose contact has a phone number, sorted by the localized sort key. Any
     * RuntimeException from the query is treated like an empty result.
     */
    public void loadContacts() {
        Cursor cursor;
        ContentResolver resolver = this.mContext.getContentResolver();
        try {
            cursor = resolver.query(ContactHelper.PHONE_CONTENT_URI, ContactHelper.getPhoneQueryType(), "has_phone_number=?", new String[]{"1"}, "sort_key COLLATE LOCALIZED ASC");
        } catch (RuntimeException e) {
            LogX.i(TAG, "loadContacts exception.", true);
            cursor = null;
        }
        // With no rows, the view is switched and the cursor is closed here, since no task will own
        // it. Otherwise AsyncContactsTask takes the cursor and closes it.
        if (cursor == null || cursor.getCount() == 0) {
            this.mView.switchView(3);
            closeCursor(cursor);
            return;
        }
        new AsyncContactsTask().execute(new Cursor[]{cursor});
    }

    private void closeCursor(Cursor cursor) {
        if (cursor != null) {
            cursor.close();
        }
    }

    public void resume() {
        LogX.i(TAG, "", true);
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        LogX.i(TAG, "", true);
    }

    /**
     * Names and parsed sort keys are matched case-insensitively by upper-casing both sides in the
     * default locale, so "an" finds "Dana". Phone numbers are matched with blanks removed against
     * the raw text. Empty text or an empty list sends a null result instead.
     */
    public void onSearchText(String text, List<ContactInfo> totalContactList) {
        LogX.i(TAG, "Start search", true);
        List<ContactInfo> result = new ArrayList(0);
        ContactSortInfo searchResultInfo = new ContactSortInfo(result);
        if (TextUtils.isEmpty(text) || !CollectionUtil.isNotEmpty(totalContactList)) {
            this.mView.doContactInfoCallback(null, false);
            return;
        }
        String matchStr = text.toUpperCase(Locale.getDefault());
        for (ContactInfo contactInfo : totalContactList) {
            String displayName = contactInfo.getContactName();
            String sortKey = ContactHelper.parseSortKey(contactInfo.getSortKey());
            String phoneNum = ContactHelper.replaceAllBlank(contactInfo.getPhoneNum());
            if ((displayName != null && displayName.toUpperCase(Locale.getDefault()).contains(matchStr)) || ((sortKey != null && sortKey.toUpperCase(Locale.getDefault()).contains(matchStr)) || (phoneNum != null && phoneNum.contains(text)))) {
                result.add(contactInfo);
            }
        }
        LogX.i(TAG, "Search result size=" + result.size(), true);
        // Search results are sorted with an empty selection, unlike the full load, which passes
        // selectedContacts.
        ContactHelper.prepareContactSortInfo(searchResultInfo, Collections.emptyList());
        this.mView.doContactInfoCallback(searchResultInfo, false);
    }

    /**
     * Contacts with source 0 go to the local group and every other source goes to the non-local
     * group. An empty or null selection leaves both groups unset on the sort info.
     */
    private void setSortedContactList(ContactSortInfo contactSortInfo) {
        LogX.i(TAG, "setSortedContactList start.", true);
        if (CollectionUtil.isEmpty(this.selectedContacts)) {
            LogX.i(TAG, "selectedContacts is null.", true);
            return;
        }
        List localContacts = new ArrayList(5);
        List nonLocalContacts = new ArrayList(5);
        for (ContactInfo contactInfo : this.selectedContacts) {
            if (contactInfo.getContactSource() == 0) {
                localContacts.add(contactInfo);
            } else {
                nonLocalContacts.add(contactInfo);
            }
        }
        contactSortInfo.setNonLocalContacts(nonLocalContacts);
        contactSortInfo.setLocalContacts(localContacts);
    }

    /**
     * Runs one add request per contact. Success reports 102 and failure reports 103 to
     * doAfterSetEmergency, each with the contact's name.
     */
    private void setPhoneEmail(final AccountStepsData accountStepsData) {
        LogX.i(TAG, "setPhoneEmail for emergency start", true);
        this.mView.showProgressDialog();
        this.mUseCaseHandler.execute(new SetPhoneEmailCase(), accountStepsData, new UseCase.UseCaseCallback() {
            public void onSuccess(Bundle bundle) {
                LogX.i(EmergencyContactSelectPresenter.TAG, "SetPhoneEmailCallback onSuccess", true);
                // The single-success event carries only src, because getEventReportMap skips a
                // null error code.
                EmergencyContactSelectPresenter.this.doEventReport("HWID_CLICK_EMERGENCY_ADD_SELECT_SINGLE_SUCCESS", "add single contact success", EmergencyContactSelectPresenter.this.getEventReportMap(null));
                EmergencyContactSelectPresenter.this.doAfterSetEmergency(102, accountStepsData.getContactName());
            }

            public void onError(Bundle bundle) {
                LogX.i(EmergencyContactSelectPresenter.TAG, "SetPhoneEmailCallback onFail", true);
                // On error the dialog is dismissed at once, while on success it stays until
                // doAfterSetEmergency closes it at the end of the batch.
                EmergencyContactSelectPresenter.this.mView.dismissProgressDialog();
                String errorCodeStr = null;
                // Error codes are classified only when the request itself completed and
                // dealOnFailedNongeneric accepts the status. The branches below only write logs.
                boolean isRequestSuccess = bundle.getBoolean("isRequestSuccess", false);
                ErrorStatus status;
                if (isRequestSuccess) {
                    status = (ErrorStatus) bundle.getParcelable("requestError");
                    if (status != null && HttpStatusCodeUtil.dealOnFailedNongeneric(status)) {
                        int errorCode = status.getErrorCode();
                        errorCodeStr = String.valueOf(errorCode);
                        if (70002039 == errorCode || 70001201 == errorCode || 70002003 == errorCode || 70002057 == errorCode) {
                            LogX.i(EmergencyContactSelectPresenter.TAG, "Error 3 times.", true);
                        } else if (70002007 == errorCode || 70002029 == errorCode || 70002002 == errorCode) {
                            LogX.i(EmergencyContactSelectPresenter.TAG, "user exist.", true);
                        } else if (70006007 == errorCode) {
                            LogX.i(EmergencyContactSelectPresenter.TAG, "ERROR_BIND_FULL_ACCOUNT", true);
                        } else if (70002058 == errorCode) {
                            LogX.i(EmergencyContactSelectPresenter.TAG, "PASSWORD_ERROR_DISABLED", true);
                        } else if (70002040 == errorCode || 70008804 == errorCode) {
                            LogX.i(EmergencyContactSelectPresenter.TAG, "ERROR_AUTHCODE_OVERTIME", true);
                        }
                    }
                }
                // The status is read again whatever isRequestSuccess was, so this read decides the
                // reported errcode and the code appended to errorCodeTotal. With no status,
                // errcode is left out of the map.
                status = (ErrorStatus) bundle.getParcelable("requestError");
                if (status != null) {
                    errorCodeStr = String.valueOf(status.getErrorCode());
                    EmergencyContactSelectPresenter.this.addToErrorCodeTotal(String.valueOf(status.getErrorCode()));
                }
                EmergencyContactSelectPresenter.this.doEventReport("HWID_CLICK_EMERGENCY_ADD_SELECT_SINGLE_FAIL", "add single contact faile", EmergencyContactSelectPresenter.this.getEventReportMap(errorCodeStr));
                EmergencyContactSelectPresenter.this.doAfterSetEmergency(103, accountStepsData.getContactName());
            }
        });
    }

    /**
     * src is always put, even when null, because HashMap accepts null values. errcode is added
     * only when one is given.
     */
    private HashMap<String, String> getEventReportMap(String errcode) {
        HashMap<String, String> map = new HashMap();
        if (errcode != null) {
            map.put("errcode", errcode);
        }
        map.put("src", this.source);
        return map;
    }

    /**
     * Empty codes are ignored. The first code is stored alone and later ones are appended after a
     * comma, so "123" and then "456" give "123,456".
     */
    private void addToErrorCodeTotal(String errcode) {
        if (!TextUtils.isEmpty(errcode)) {
            if (TextUtils.isEmpty(this.errorCodeTotal)) {
                this.errorCodeTotal = errcode;
                return;
            }
            StringBuilder stringBuilder = new StringBuilder();
            stringBuilder.append(this.errorCodeTotal);
            stringBuilder.append(",");
            stringBuilder.append(errcode);
            this.errorCodeTotal = stringBuilder.toString();
        }
    }

    /**
     * For three contacts, totalNum becomes 3 and three messages are queued. The third callback to
     * arrive triggers the summary. An empty or null list returns before the dialog is shown or any
     * counter changes.
     */
    public void addEmergencyContacts(List<ContactInfo> contactInfoList) {
        LogX.i(TAG, "addEmergencyContacts start.", true);
        if (CollectionUtil.isEmpty(contactInfoList)) {
            LogX.i(TAG, "contacts list is null or size is 0, do nothing.", true);
            return;
        }
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("addEmergencyContacts start. size=");
        stringBuilder.append(contactInfoList.size());
        LogX.i(TAG, stringBuilder.toString(), true);
        this.totalNum = contactInfoList.size();
        this.mView.showProgressDialog();
        int i = 0;
        while (i < this.totalNum) {
            StringBuilder stringBuilder2 = new StringBuilder();
            stringBuilder2.append("addEmergencyContacts times=");
            stringBuilder2.append(i);
            LogX.i(TAG, stringBuilder2.toString(), true);
            // obtainMessage takes a message from the shared pool, and each one carries one contact
            // to handleMessage.
            Message msg = this.mHandler.obtainMessage();
            msg.what = 101;
            msg.obj = contactInfoList.get(i);
            this.mHandler.sendMessage(msg);
            i++;
        }
    }

    /**
     * Synchronized because success and error callbacks update shared counters. For a total of 3
     * with two successes and one failure, the third call makes the sum 3, which dismisses the
     * dialog, reports, resets the counters and returns the one failed name. Any result other than
     * 102 or 103 counts toward neither counter.
     */
    private synchronized void doAfterSetEmergency(int result, String contactName) {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("doAfterSetEmergency index=");
        stringBuilder.append(result);
        LogX.i(TAG, stringBuilder.toString(), true);
        if (102 == result) {
            this.successNum++;
        } else if (103 == result) {
            if (this.errContacts == null) {
                this.errContacts = new ArrayList(5);
            }
            this.errContacts.add(contactName);
            this.failedNum++;
        }
        StringBuilder stringBuilder2 = new StringBuilder();
        stringBuilder2.append("doAfterSetEmergency check size, success=");
        stringBuilder2.append(this.successNum);
        stringBuilder2.append(", failed=");
        stringBuilder2.append(this.failedNum);
        LogX.i(TAG, stringBuilder2.toString(), true);
        if (this.failedNum + this.successNum == this.totalNum) {
            this.mView.dismissProgressDialog();
            doEventReportAfterSetEmergency();
            StringBuilder stringBuilder3 = new StringBuilder();
            stringBuilder3.append("doAfterSetEmergency success=");
            stringBuilder3.append(this.successNum);
            stringBuilder3.append(", failed=");
            stringBuilder3.append(this.failedNum);
            LogX.i(TAG, stringBuilder3.toString(), true);
            // The counters are reset only after doEventReportAfterSetEmergency has read them.
            this.successNum = 0;
            this.failedNum = 0;
            this.mView.backActivity(this.errContacts);
        }
    }

    /**
     * Chooses one of three events. If all failed, it sends a fail event with failednumber and
     * errcode. If all succeeded, it sends a success event with number. A mixed result, such as 2
     * of 3, sends the success event with both counts and errcode.
     */
    private void doEventReportAfterSetEmergency() {
        HashMap<String, String> map;
        int failed = this.failedNum;
        int total = this.totalNum;
        if (failed == total) {
            map = new HashMap();
            map.put("src", this.source);
            map.put("failednumber", Integer.toString(this.failedNum));
            map.put("errcode", this.errorCodeTotal);
            doEventReport("HWID_CLICK_EMERGENCY_ADD_SELECT_FAIL", "all contact added failed.", map);
            return;
        } else if (this.successNum == total) {
            map = new HashMap();
            map.put("src", this.source);
            map.put("number", Integer.toString(this.successNum));
            doEventReport("HWID_CLICK_EMERGENCY_ADD_SELECT_SUCCESS", "add emergency contact SUCCESS, added number is: " + this.successNum, map);
            return;
        } else {
            map = new HashMap();
            map.put("src", this.source);
            map.put("number", Integer.toString(this.successNum));
            map.put("failednumber", Integer.toString(this.failedNum));
            map.put("errcode", this.errorCodeTotal);
            doEventReport("HWID_CLICK_EMERGENCY_ADD_SELECT_SUCCESS", "add emergency contact SUCCESS, added number is: " + this.successNum, map);
            return;
        }
    }

    private void doEventReport(String eventId, String eventContent, HashMap<String, String> map) {
        // Sends the event with the transaction id and a scene value derived from the OOBE flag and
        // calling package, then logs the map as JSON under a separate tag.
        HiAnalyticsUtil.getInstance().onEventReport(eventId, this.transId, AnaHelper.getScenceDes(DataAnalyseUtil.isFromOOBE(), this.callingPackageName), true, map);
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append(eventContent);
        stringBuilder.append(", HA map: ");
        stringBuilder.append(HnIDJsonUtils.toJson(map));
        LogX.i("EMERGENCY_CONTACT_REPORT", stringBuilder.toString(), true);
    }

    /**
     * Returns true when the contact's phone number is a key of selectedPhoneList. Otherwise it
     * returns true when any entry of selectedContact has exactly the same phone string, with no
     * normalization. A null map falls through to the list check.
     */
    public boolean checkSelectedPhone(Map<String, ContactInfo> selectedPhoneList, List<ContactInfo> selectedContact, ContactInfo contact) {
        boolean retFlag = false;
        if (selectedPhoneList == null || !selectedPhoneList.containsKey(contact.getPhoneNum())) {
            if (CollectionUtil.isNotEmpty(selectedContact)) {
                for (ContactInfo savedContact : selectedContact) {
                    if (savedContact.getPhoneNum().equals(contact.getPhoneNum())) {
                        retFlag = true;
                        break;
                    }
                }
            }
        } else {
            retFlag = true;
        }
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("checkSelectedPhone retFlag: ");
        stringBuilder.append(retFlag);
        LogX.i(TAG, stringBuilder.toString(), true);
        return retFlag;
    }

    /**
     * A null contact or an empty account list gives false.
     */
    public boolean checkIsSelfNumber(ContactInfo contact) {
        if (contact == null) {
            return false;
        }
        String normalizedNumber = contact.getNormalizedNumber();
        // Strips blanks from the raw number, then removes a leading zero according to the country
        // code derived from the normalized number.
        String number = ContactHelper.removeStartZero(ContactHelper.replaceAllBlank(contact.getPhoneNum()), BaseUtil.getCountryCode(normalizedNumber));
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("checkIsSelfNumber, normalizedNumber:");
        stringBuilder.append(normalizedNumber);
        LogX.i(TAG, stringBuilder.toString(), false);
        stringBuilder = new StringBuilder();
        stringBuilder.append("checkIsSelfNumber, phoneNumber:");
        stringBuilder.append(number);
        LogX.i(TAG, stringBuilder.toString(), false);
        boolean retFlag = false;
        if (CollectionUtil.isNotEmpty(this.mAccountList)) {
            for (UserAccountInfo account : this.mAccountList) {
                // Only accounts of type "6" or "2" with a non-empty account string are compared.
                // The loop stops at the first match.
                if (("6".equals(account.getAccountType()) || "2".equals(account.getAccountType())) && !TextUtils.isEmpty(account.getUserAccount())) {
                    String accountPhone = ContactHelper.removePhoneNumberCCPrefix(account.getUserAccount());
                    StringBuilder stringBuilder2 = new StringBuilder();
                    stringBuilder2.append("checkIsSelfNumber, accountNumber:");
                    stringBuilder2.append(accountPhone);
                    LogX.i(TAG, stringBuilder2.toString(), false);
                    retFlag = isSimilarPhoneNumber(accountPhone, normalizedNumber, number);
                    if (retFlag) {
                        break;
                    }
                }
            }
        }
        StringBuilder stringBuilder3 = new StringBuilder();
        stringBuilder3.append("checkIsSelfNumber retFlag: ");
        stringBuilder3.append(retFlag);
        LogX.i(TAG, stringBuilder3.toString(), true);
        return retFlag;
    }

    /**
     * First compares the normalized number, with its country-code prefix removed, against the
     * account number. Only if that fails is the raw phone compared. On a Chinese site, account
     * "86123" matches phone "123".
     */
    private boolean isSimilarPhoneNumber(String accountPhone, String normalizedNumber, String phone) {
        if (!TextUtils.isEmpty(normalizedNumber) && ContactHelper.removePhoneNumberCCPrefix(normalizedNumber).equals(accountPhone)) {
            return true;
        }
        if (TextUtils.isEmpty(phone)) {
            return false;
        }
        String phoneNumber = ContactHelper.removePhoneNumberCCPrefix(phone);
        // On Chinese sites either number may still carry the "86" country code
        if (PropertyUtils.isChineseSite(this.hwAccount.getSiteIdByAccount())) {
            if (accountPhone.equals(phoneNumber) || accountPhone.equals("86" + phoneNumber) || phoneNumber.equals("86" + accountPhone)) {
                return true;
            }
        } else if (accountPhone.equals(phoneNumber)) {
            return true;
        }
        return false;
    }

    /**
     * A contact with a normalized number uses it directly and skips the tel-code check. Otherwise
     * the blank-stripped phone is used, minus a valid country-code prefix, and it must pass
     * isValidNumberWithTelCode.
     */
    public boolean isValidMobilNumber(ContactInfo contact) {
        if (contact == null) {
            LogX.i(TAG, "Contact Info is null, return false.", true);
            return false;
        }
        String contactPhone = contact.getNormalizedNumber();
        if (TextUtils.isEmpty(contact.getNormalizedNumber())) {
            String phone = ContactHelper.replaceAllBlank(contact.getPhoneNum());
            if (ContactHelper.isStartWithValidCCPrefix(phone)) {
                contactPhone = ContactHelper.removePhoneNumberCCPrefix(phone);
            } else {
                contactPhone = phone;
            }
            if (!ContactHelper.isValidNumberWithTelCode(contactPhone)) {
                LogX.i(TAG, "Number contains + or 00, no telCode, return false.", true);
                return false;
            }
        }
        if (TextUtils.isEmpty(contactPhone)) {
            LogX.i(TAG, "Number is null or blank, return false.", true);
            return false;
        }
        // Outside Chinese sites, any non-empty number passes without a regex check.
        if (!PropertyUtils.isChineseSite(this.hwAccount.getSiteIdByAccount())) {
            return true;
        }
        LogX.i(TAG, "Start check for Chinese Number rules.", true);
        contactPhone = ContactHelper.removePhoneNumberCCPrefix(contactPhone);
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("check number=");
        stringBuilder.append(contactPhone);
        LogX.i(TAG, stringBuilder.toString(), false);
        // Checks the site regex on the number with its prefix removed. If that fails and the
        // number starts with "86", the check is repeated once on the rest, so "86" followed by a
        // valid number passes.
        if (StringUtil.isValid(contactPhone, this.mPhoneRegex)) {
            return true;
        }
        if (contactPhone.startsWith("86")) {
            return StringUtil.isValid(contactPhone.substring(2), this.mPhoneRegex);
        }
        return false;
    }
}
