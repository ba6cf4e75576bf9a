/*
 * Drives an emergency contact screen by reading the account's user info, building the emergency
 * contact list off the main thread and handling adds and deletes. For adds,
 * showSelectContactActivity fetches the auth-code send list. Unless a risk-free key comes back or
 * a password was checked recently, it opens a password check first, and onActivityResult stores
 * that password and then opens the selection screen. For deletes, delEmergency posts one handler
 * message per contact, and each message starts a delete use case whose callback reports to
 * doAfterDelEmergency. Once every result is counted, that method builds a failure toast, reports
 * analytics and reloads user info. mSecret, mRiskfreeKey and mFrequentDev are shared by the
 * selection and delete requests, and errContacts and errToastString carry failed names until the
 * next list refresh shows them.
 */
package com.huawei.hwid20.emergencycontact;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.huawei.hwid.R;
import com.huawei.hwid.common.account.HwAccount;
import com.huawei.hwid.common.account.UserAccountInfo;
import com.huawei.hwid.common.constant.HwAccountConstants;
import com.huawei.hwid.common.usecase.UseCase;
import com.huawei.hwid.common.usecase.UseCaseHandler;
import com.huawei.hwid.common.util.AnaHelper;
import com.huawei.hwid.common.util.CollectionUtil;
import com.huawei.hwid.common.util.DataAnalyseUtil;
import com.huawei.hwid.common.util.HiAnalyticsUtil;
import com.huawei.hwid.common.util.HttpStatusCodeUtil;
import com.huawei.hwid.common.util.HwIDJsonUtils;
import com.huawei.hwid.common.util.log.LogX;
import com.huawei.hwid.core.helper.handler.ErrorStatus;
import com.huawei.hwid20.usecase.GetAuthCodeSendListUseCase;
import com.huawei.hwid20.usecase.GetUserInfo;
import com.huawei.hwid20.usecase.accountsteps.AccountStepsData;
import com.huawei.hwid20.usecase.accountsteps.DelPhoneEmailCase;

import java.util.ArrayList;
import java.util.HashMap;

public class EmergencyContactPresenter extends EmergencyContactContract.Presenter {
    private static final String TAG = "EmergencyContactPresenter";

    /**
     * Request code matched in onActivityResult for the result of the password check.
     */
    private static final int REQUEST_VERIFY_PWD = 5000;

    private static final int REQUEST_CONTACT_SELECT = 4001;

    /**
     * 10 * 60 * 1000 = 600000 ms, ten minutes; isNeedVerifyPwd skips a new password check while
     * the last verification is younger than this.
     */
    private static final int KEEP_SECRET_VALID_DURATION = 10 * 60 * 1000; // ms

    /**
     * Message code for mHandler; each message of this kind carries one ContactInfo to delete.
     */
    private static final int HANDLE_DEL_EMERGENCY = 901;

    /**
     * Result codes handed to doAfterDelEmergency by the delete callbacks, not sent through the
     * handler.
     */
    private static final int HANDLE_DEL_PHONE_EMAIL_SUCCESS = 100;

    private static final int HANDLE_DEL_PHONE_EMAIL_FAILE = 101;

    private EmergencyContactContract.View mView;

    private Context mContext;

    private UseCaseHandler mUseCaseHandler;

    /**
     * Password returned by the verify screen, reused in selection and delete requests until
     * replaced.
     */
    private String mSecret;

    /**
     * Long.MIN_VALUE marks "no valid verification"; isNeedVerifyPwd only trusts values above it.
     */
    private long mLastVerifySecretTime = Long.MIN_VALUE;

    private ArrayList<UserAccountInfo> mAccountUserInfoList = new ArrayList<UserAccountInfo>(0);

    /**
     * Raw "frequentlyDev" value from the auth-code send list, passed as is to delete requests;
     * mIsFrequentDev is true only when it equals "1".
     */
    private String mFrequentDev;

    private boolean mIsFrequentDev;

    /**
     * When non-empty, isNeedVerifyPwd returns false, so no password check is asked for.
     */
    private String mRiskfreeKey;

    /**
     * Last list built by AsyncEmergencyContactsTask; successful delete callbacks remove entries
     * from it before the view is refreshed.
     */
    private ArrayList<ContactInfo> mEmergencyList;

    private String mTelCode;

    private boolean isFromAccountCenter;

    private String src;

    private String transId;

    /**
     * Comma-joined error codes of failed deletes in the current batch, cleared when the batch
     * completes.
     */
    private String errorCodeTotal;

    private String callingPackageName;

    /**
     * Names of contacts whose add or delete failed; turned into errToastString and then set back
     * to null.
     */
    private ArrayList<String> errContacts;

    /**
     * Shown once by onPostExecute after the next list reload, then cleared to "".
     */
    private String errToastString;

    /**
     * Batch counters: delEmergency sets the total, and doAfterDelEmergency resets success and
     * failure counts once their sum reaches it.
     */
    private int totalSelectedNum = 0;

    private int successNum = 0;

    private int failedNum = 0;

    public EmergencyContactPresenter(HwAccount hwAccount, Context context,
                                     EmergencyContactContract.View view,
                                     ArrayList<UserAccountInfo> accountUserInfoList,
                                     UseCaseHandler useCaseHandler,
                                     boolean isFromAccountCenter,
                                     String telCode,
                                     String src,
                                     String transID,
                                     String callingPkg) {
        super(hwAccount);

        mContext = context;
        mView = view;
        mAccountUserInfoList = accountUserInfoList;
        mUseCaseHandler = useCaseHandler;
        this.isFromAccountCenter = isFromAccountCenter;
        // Starting with no key and no password means the first add needs either a server risk-free
        // key or a password check.
        mRiskfreeKey = null;
        mSecret = null;
        mTelCode = telCode;
        this.src = src;
        this.transId = transID;
        this.callingPackageName = callingPkg;
    }

    @Override
    public void init(Intent intent) {
        LogX.i(TAG, "init start.", true);
        // Nothing loads without an account, since getUserInfo reads the user id from hwAccount.
        if (hwAccount == null) {
            return;
        }
        // Local read without a dialog; its success triggers a follow-up server read through
        // getUserInfoInBack.
        getUserInfo(true, true);
    }

    @Override
    public void resume() {
        LogX.i(TAG, "", true);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        LogX.i(TAG, "onActivityResult requestCode=" + requestCode + ", resultCode=" + resultCode, true);

        if (REQUEST_VERIFY_PWD == requestCode) {
            // Cleared before the result is checked, so a cancelled or failed check leaves no valid
            // verification time and the next add asks again.
            mLastVerifySecretTime = Long.MIN_VALUE;
            if (Activity.RESULT_OK == resultCode && data != null) {
                Bundle b = data.getExtras();
                if (b != null && b.containsKey("password")) {
                    mSecret = b.getString("password");
                    mLastVerifySecretTime = System.currentTimeMillis();
                    startSelectContactActivity(mEmergencyList);
                }
            }
        } else if (REQUEST_CONTACT_SELECT == requestCode) {
            if (Activity.RESULT_OK == resultCode) {
                // When not opened from the account center, a successful selection also closes this
                // screen with RESULT_OK.
                if (!isFromAccountCenter) {
                    mView.exit(Activity.RESULT_OK, null);
                }

                // Failed add names become the toast text at once and are cleared, so a later
                // delete batch starts with an empty name list; the toast appears after the reload
                // below.
                errContacts = data.getStringArrayListExtra("addFailedContacts");
                errToastString = getAddErrToastString();
                errContacts = null;
            }

            // reload user info, refresh list data.
            getUserInfo(true, false);
        } else if (69999 == requestCode) {
            LogX.i(TAG, "St is refreshed, will get info from server.", true);
            if (Activity.RESULT_OK == resultCode) {
                getUserInfo(false, false);
            }
        } else if (69998 == requestCode) {
            LogX.i(TAG, "Return from app detail, need check permission.", true);
            mView.checkPermission();
        }
    }

    /**
     * Picks one of five format strings by how many names failed, filling in each name; for example
     * two names use message_2 with both. Null, empty or more than five names give "".
     */
    private String getAddErrToastString() {
        String content = "";

        if (errContacts != null && errContacts.size() > 0) {
            switch (errContacts.size()) {
                case 1:
                    content = mContext.getString(R.string.hwid_emergency_contacts_add_fail_message_1,
                            errContacts.get(0));
                    break;
                case 2:
                    content = mContext.getString(R.string.hwid_emergency_contacts_add_fail_message_2,
                            errContacts.get(0), errContacts.get(1));
                    break;
                case 3:
                    content = mContext.getString(R.string.hwid_emergency_contacts_add_fail_message_3,
                            errContacts.get(0), errContacts.get(1), errContacts.get(2));
                    break;
                case 4:
                    content = mContext.getString(R.string.hwid_emergency_contacts_add_fail_message_4,
                            errContacts.get(0), errContacts.get(1), errContacts.get(2), errContacts.get(3));
                    break;
                case 5:
                    content = mContext.getString(R.string.hwid_emergency_contacts_add_fail_message_5,
                            errContacts.get(0), errContacts.get(1), errContacts.get(2), errContacts.get(3),
                            errContacts.get(4));
                    break;
                default:
                    break;
            }
        }

        return content;
    }

    /**
     * Same selection as getAddErrToastString but with the delete failure strings; more than five
     * names also give "".
     */
    private String getDelErrToastString() {
        String content = "";

        if (errContacts != null && errContacts.size() > 0) {
            switch (errContacts.size()) {
                case 1:
                    content = mContext.getString(R.string.hwid_emergency_contacts_delete_fail_message_1,
                            errContacts.get(0));
                    break;
                case 2:
                    content = mContext.getString(R.string.hwid_emergency_contacts_delete_fail_message_2,
                            errContacts.get(0), errContacts.get(1));
                    break;
                case 3:
                    content = mContext.getString(R.string.hwid_emergency_contacts_delete_fail_message_3,
                            errContacts.get(0), errContacts.get(1), errContacts.get(2));
                    break;
                case 4:
                    content = mContext.getString(R.string.hwid_emergency_contacts_delete_fail_message_4,
                            errContacts.get(0), errContacts.get(1), errContacts.get(2), errContacts.get(3));
                    break;
                case 5:
                    content = mContext.getString(R.string.hwid_emergency_contacts_delete_fail_message_5,
                            errContacts.get(0), errContacts.get(1), errContacts.get(2), errContacts.get(3),
                            errContacts.get(4));
                    break;
                default:
                    break;
            }
        }

        return content;
    }

    @Override
    public void loadEmergencyContacts() {
        // The task reads contacts in the background and hands its list to onPostExecute on the
        // main thread.
        ContentResolver cr = mContext.getContentResolver();
        AsyncEmergencyContactsTask task = new AsyncEmergencyContactsTask();
        task.execute(cr);
    }

    @Override
    public void showSelectContactActivity(ArrayList<ContactInfo> emergencyList) {
        // The argument is not used; scene 22 is requested, and the selection screen later gets
        // mEmergencyList instead.
        getAuthCodeSendList(22);
    }

    private void startSelectContactActivity(ArrayList<ContactInfo> emergencyList) {
        // Carries the password, risk-free key and frequent-device flag so the selection screen can
        // submit adds itself.
        Intent intent = EmergencyContactSelectActivity.getIntent(emergencyList,
                mAccountUserInfoList, mSecret, mRiskfreeKey, mIsFrequentDev);
        intent.putExtra("EMERGENCY_CONTACT_SOURCE", src);
        intent.putExtra("transID", transId);
        intent.putExtra("callingpackage", callingPackageName);
        mView.startActivityInView(REQUEST_CONTACT_SELECT, intent);
    }

    /**
     * Replaces the account info list with the "accountsInfo" entry and rebuilds the contact list;
     * a null bundle changes nothing and starts no reload.
     */
    protected void getUserInfoCallback(Bundle bundle) {
        if (bundle == null) {
            return;
        }
        LogX.i(TAG, "getUserInfoCallback Start.", true);

        mAccountUserInfoList = bundle.getParcelableArrayList("accountsInfo");
        loadEmergencyContacts();
    }

    @Override
    public void showVerifyPwdDialog() {
        // Opens the auth screen with use_finger false; its result comes back to onActivityResult
        // under REQUEST_VERIFY_PWD.
        Intent intent = new Intent();
        intent.setPackage(HwAccountConstants.HWID_APPID);
        intent.setAction("com.hihonor.id.FINGER_AUTH");
        intent.putExtra("use_finger", false);
        intent.putExtra("startway", 23);
        intent.putExtra("src", src);
        intent.putExtra("transID", transId);
        intent.putExtra("callingpackage", callingPackageName);
        mView.startVerifyPwdDialog(intent);
    }

    public void getAuthCodeSendList(int sceneID) {
        LogX.i(TAG, "getAuthCodeSendList", true);
        if (hwAccount == null) {
            LogX.i(TAG, "not login", true);
            return;
        }

        // Dismissed first thing in onSuccess.
        mView.showProgressDialog();
        mUseCaseHandler.execute(new GetAuthCodeSendListUseCase(),
                new GetAuthCodeSendListUseCase.RequestValues(hwAccount.getUserIdByAccount(),
                        hwAccount.getAccountType(), hwAccount.getAccountName(), String.valueOf(sceneID), true),
                new UseCase.UseCaseCallback() {
                    @Override
                    public void onSuccess(Bundle authCodeSendListBundle) {

                        mView.dismissProgressDialog();
                        LogX.i(TAG, "getAuthCodeSendList success", true);
                        if (null == authCodeSendListBundle) {
                            LogX.i(TAG, "bundle == null", true);
                            return;
                        } else {
                            mFrequentDev = authCodeSendListBundle.getString("frequentlyDev");
                            // Only the exact string "1" counts as a frequent device; null or any
                            // other value gives false.
                            mIsFrequentDev = "1".equals(mFrequentDev);
                            mRiskfreeKey = authCodeSendListBundle.getString("riskfreeKey");
                            // With a key, or a password verified within ten minutes, selection
                            // opens directly; otherwise the password check runs first.
                            if (isNeedVerifyPwd(mRiskfreeKey)) {
                                showVerifyPwdDialog();
                            } else {
                                startSelectContactActivity(mEmergencyList);
                            }
                        }
                    }

                    @Override
                    public void onError(Bundle error) {
                        LogX.i(TAG, "getAuthCodeSendList error", true);
                        mView.doEventReportAndLog("HWID_CLICK_EMERGENCY_GET_AUTH_CODE_ERROR", "getAuthCodeSendList error");
                        mView.showRequestFailedDialog(error);
                    }
                });
    }

    /**
     * Worked cases: a non-empty key gives false; no stored password gives true; a password
     * verified 180000 ms ago (under 600000) gives false; one verified 660000 ms ago, or never
     * (MIN_VALUE), gives true.
     */
    private boolean isNeedVerifyPwd(String mRiskfreeKey) {
        LogX.i(TAG, "needVerifyPwd start", true);

        if (!TextUtils.isEmpty(mRiskfreeKey)) {
            LogX.i(TAG, "mRiskfreeKey is not null", true);
            return false;
        }

        if (TextUtils.isEmpty(mSecret)) {
            LogX.i(TAG, "mSecret is null", true);
            return true;
        }

        long curTime = System.currentTimeMillis();
        if (mLastVerifySecretTime > Long.MIN_VALUE
                && ((curTime - mLastVerifySecretTime) < KEEP_SECRET_VALID_DURATION)) {
            LogX.i(TAG, "check verify timeout", true);
            return false;
        }

        return true;
    }

    class AsyncEmergencyContactsTask extends AsyncTask<ContentResolver, Integer, ArrayList<ContactInfo>> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected void onPostExecute(ArrayList<ContactInfo> contactList) {
            super.onPostExecute(contactList);
            // Stores the list, refreshes the view, then shows and clears any pending failure
            // toast, so that toast shows only once.
            mEmergencyList = contactList;
            mView.updateListView(contactList);
            mView.dismissProgressDialog();
            mView.showErrToast(errToastString);
            errContacts = null;
            errToastString = "";
        }

        @Override
        protected void onProgressUpdate(Integer... values) {
            super.onProgressUpdate(values);
        }

        @Override
        protected ArrayList<ContactInfo> doInBackground(ContentResolver... params) {
            ArrayList<ContactInfo> contactList = null;

            // Keeps only the emergency entries of the account info; with none, null is returned
            // and onPostExecute stores and shows null.
            ArrayList<UserAccountInfo> emergencyList = ContactHelper.getEmergencyContacsFromUserInfo(mAccountUserInfoList);
            if (CollectionUtil.isEmpty(emergencyList)) {
                return null;
            }

            // The view's cached device contacts are the fallback if the query below throws.
            contactList = mView.getAllContactsList();

            ContentResolver cr = params[0];
            try {
                // Reads only contacts that have a phone number, sorted by the localized sort key.
                Cursor phones = cr.query(ContactHelper.PHONE_CONTENT_URI, ContactHelper.getPhoneQueryType(),
                        "has_phone_number=?", new String[]{"1"}, "sort_key COLLATE LOCALIZED ASC");
                contactList = ContactHelper.getAllContactList(phones);
            } catch (Throwable th) {
                // Any throwable is logged by class name only, and contactList keeps the cached
                // value.
                LogX.i(TAG, "emergencyAcctList " + th.getClass().getSimpleName(), true);
            }

            mView.setAllContactsList(contactList);

            // Matches the emergency entries against device contacts, using mTelCode for the phone
            // numbers.
            contactList = ContactHelper.getSortedEmergencyContacts(emergencyList, contactList, mTelCode);
            return contactList;
        }
    }

    @Override
    public void delEmergency(ArrayList<ContactInfo> contactList) {
        // A null or empty selection does nothing: no dialog and no counters change.
        if (CollectionUtil.isEmpty(contactList)) {
            LogX.i(TAG, "Select 0 items, do nothing.", true);
            return;
        }

        totalSelectedNum = contactList.size();
        LogX.i(TAG, "Start to delete emergency, size=" + totalSelectedNum, true);
        mView.showProgressDialog();

        // One message per contact; the handler starts the deletes one after another, but their
        // callbacks may return in any order, so completion is judged by counts in
        // doAfterDelEmergency.
        for (int i = 0; i < totalSelectedNum; i++) {
            Message message = mHandler.obtainMessage();
            message.what = HANDLE_DEL_EMERGENCY;
            message.obj = contactList.get(i);
            mHandler.sendMessage(message);
        }
    }

    /**
     * Created without a Looper argument, so it runs on the looper of the thread that constructs
     * the presenter.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg == null) {
                return;
            }

            if (HANDLE_DEL_EMERGENCY == msg.what) {
                ContactInfo contactInfo = (ContactInfo) msg.obj;
                if (contactInfo != null) {
                    delPhoneEmail(contactInfo);
                }
            }
            super.handleMessage(msg);
        }
    };

    /**
     * Synchronized on the presenter, so counter and name updates from separate callbacks happen
     * one at a time.
     */
    private synchronized void doAfterDelEmergency(int response, String name) {
        LogX.i(TAG, "doAfterDelEmergency index=" + response, true);

        if (HANDLE_DEL_PHONE_EMAIL_SUCCESS == response) {
            successNum++;
        } else if (HANDLE_DEL_PHONE_EMAIL_FAILE == response) {
            if (errContacts == null) {
                errContacts = new ArrayList<>(5);
            }
            errContacts.add(name);
            failedNum++;
        }

        LogX.i(TAG, "doAfterDelEmergency check size, success=" + successNum + ", failed=" + failedNum, true);

        // Example: three selected, two succeed and one fails; at the third callback 2 + 1 == 3, so
        // the one-name toast is built, the mixed report is sent, counters reset and the list is
        // reloaded.
        if (failedNum + successNum == totalSelectedNum) {
            mView.dismissProgressDialog();
            if (failedNum > 0) {
                errToastString = getDelErrToastString();
                errContacts = null;
            }
            doEventReportAfterDelSubmit();
            LogX.i(TAG, "doAfterDelEmergency success=" + successNum + ", failed=" + failedNum, true);
            successNum = 0;
            failedNum = 0;
            errorCodeTotal = null;
            // Shows the pruned local list at once; the server read below then replaces it.
            mView.switchView(0);
            mView.updateListView(mEmergencyList);
            getUserInfo(false, false);
        }
    }

    class DelPhoneEmailCallback implements UseCase.UseCaseCallback {
        private ContactInfo contactInfo;

        public DelPhoneEmailCallback(ContactInfo contactInfo) {
            this.contactInfo = contactInfo;
        }

        @Override
        public void onSuccess(Bundle successResult) {
            doEventReport("HWID_CLICK_EMERGENCY_DEL_SELECT_SINGLE_SUCCESS", "del contact single success.", null);

            // Removing the entry here keeps it out of the list that doAfterDelEmergency shows
            // before the reload.
            mEmergencyList.remove(contactInfo);
            doAfterDelEmergency(HANDLE_DEL_PHONE_EMAIL_SUCCESS, contactInfo.getContactName());
        }

        @Override
        public void onError(Bundle errResult) {
            mView.dismissProgressDialog();
            String sErrorCode = null;

            boolean isRequestSuccess = errResult.getBoolean("isRequestSuccess", false);
            ErrorStatus errorStatus = errResult.getParcelable("requestError");

            // The branches below only log; error codes are added to errorCodeTotal only when the
            // request itself reached the server.
            if (isRequestSuccess) {
                if (errorStatus != null
                    && (70006006 == errorStatus.getErrorCode()
                    || !HttpStatusCodeUtil.dealOnFailedNongeneric(errorStatus))) {
                    LogX.i(TAG, "error code " + errorStatus.getErrorCode(), true);
                } else if (errorStatus != null &&
                        70008804 == errorStatus.getErrorCode()) {
                    LogX.i(TAG, "delPhoneEmail code " + errorStatus.getErrorCode(), true);
                } else {
                    LogX.i(TAG, "delPhoneEmail other error : BindFailToast", true);
                }
                if (errorStatus != null) {
                    sErrorCode = String.valueOf(errorStatus.getErrorCode());
                    addToErrorCodeTotal(sErrorCode);
                }
            }

            // The single-contact failure report gets the code whether or not the request
            // succeeded.
            if (errorStatus != null) {
                sErrorCode = String.valueOf(errorStatus.getErrorCode());
            }
            doEventReport("HWID_CLICK_EMERGENCY_DEL_SELECT_SINGLE_FAIL", "del single contact faile",
                    getErrorReportMap(sErrorCode));
            doAfterDelEmergency(HANDLE_DEL_PHONE_EMAIL_FAILE, contactInfo.getContactName());
        }
    }

    /**
     * "src" is always present, and "errcode" only when a code is known.
     */
    private HashMap<String, String> getErrorReportMap(String errCode) {
        HashMap<String, String> map = new HashMap<>();
        map.put("src", src);
        if (errCode != null) {
            map.put("errcode", errCode);
        }

        return map;
    }

    @Override
    public void delPhoneEmail(ContactInfo contactInfo) {
        LogX.i(TAG, "delPhoneEmail", true);
        mView.showProgressDialog();
        // The request combines the account id, country code, contact, the stored password, the
        // risk-free key and the raw frequent-device value.
        AccountStepsData accountStepsData = ContactHelper.prepareAccountStepsData(
            hwAccount.getUserIdByAccount(), hwAccount.getIsoCountryCode(),
            contactInfo, mSecret, mRiskfreeKey, mFrequentDev);

        mUseCaseHandler.execute(new DelPhoneEmailCase(), accountStepsData,
            new DelPhoneEmailCallback(contactInfo));
    }

    private void doEventReportAfterDelSubmit() {
        HashMap<String, String> map;
        // All failed gives the fail event with the count and codes; all succeeded gives the
        // success event with the count; a mix gives the success event with both counts and the
        // codes.
        if (failedNum == totalSelectedNum) {
            map = new HashMap<>();
            map.put("src", src);
            map.put("failednumber", Integer.toString(failedNum));
            map.put("errcode", errorCodeTotal);
            doEventReport("HWID_CLICK_EMERGENCY_DEL_SELECT_FAIL", "all contact del failed.", map);
        } else if (successNum == totalSelectedNum) {
            map = new HashMap<>();
            map.put("src", src);
            map.put("number", Integer.toString(successNum));
            doEventReport("HWID_CLICK_EMERGENCY_DEL_SELECT_SUCCESS", "delete emergency contact SUCCESS, del number is: " + successNum, map);
        } else {
            map = new HashMap<>();
            map.put("src", src);
            map.put("number", Integer.toString(successNum));
            map.put("failednumber", Integer.toString(failedNum));
            map.put("errcode", errorCodeTotal);
            doEventReport("HWID_CLICK_EMERGENCY_DEL_SELECT_SUCCESS", "delete emergency contact SUCCESS, del number is: " + successNum, map);
        }
    }

    /**
     * Each event carries transId and a scene description built from the OOBE flag and the calling
     * package; the map is also logged as JSON.
     */
    public void doEventReport(String eventID, String message, HashMap<String, String> map) {
        HiAnalyticsUtil.getInstance().onEventReport(eventID, transId,
                AnaHelper.getScenceDes(DataAnalyseUtil.isFromOOBE(), callingPackageName), true, map);
        LogX.i("EMERGENCY_CONTACT_REPORT", message + ", HA map: " + HwIDJsonUtils.toJson(map),
                true);
    }

    /**
     * Example: adding "70006006" and then "70008804" gives "70006006,70008804"; an empty code
     * leaves the total unchanged.
     */
    private void addToErrorCodeTotal(String sErrorCode) {
        if (!TextUtils.isEmpty(sErrorCode)) {
            if (TextUtils.isEmpty(errorCodeTotal)) {
                errorCodeTotal = sErrorCode;
            } else {
                errorCodeTotal = errorCodeTotal.concat(","+sErrorCode);
            }
        }
    }

    @Override
    protected void getUserInfo(boolean local, boolean skipDialog) {
        LogX.i(TAG, "get UserInfo start, from local=" + local, true);
        if (local && !skipDialog) {
            mView.showProgressDialog();
        }

        int queryType = local ? 1 : 3;
        mUseCaseHandler.execute(new GetUserInfo(),
                new GetUserInfo.RequestValues(hwAccount.getUserIdByAccount(), 1111001000, queryType),
                new UseCase.UseCaseCallback() {
            @Override
            public void onSuccess(Bundle bundle) {
                LogX.i(TAG, "get UserInfo success.", true);
                getUserInfoCallback(bundle);
                if (local) {
                    getUserInfoInBack();
                }
            }

            @Override
            public void onError(Bundle bundle) {
                LogX.i(TAG, "get UserInfo failed.", true);
                // On failure the current list is shown again along with the failure dialog.
                mView.updateListView(mEmergencyList);
                mView.showRequestFailedDialog(bundle);
            }
        });
    }

    /**
     * Always reads from the server; called only after a local read succeeds.
     */
    private void getUserInfoInBack() {
        LogX.i(TAG, "getUserInfoInBack Start.", true);

        getUserInfo(false, false);
    }
}
