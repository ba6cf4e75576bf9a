/*
 * Drives the emergency-contact screens. It loads the account's user info through GetUserInfo, then
 * a background task matches that info against phone contacts to build the sorted emergency list.
 * Adding or deleting first calls getAuthCodeSendList. If there is no risk-free key and no recent
 * password, verification runs by fingerprint or by the password screen, and then the add or select
 * screen opens. Deletes are posted as messages to a DeleteHandler on the main looper, and each
 * runs DelPhoneEmailUseCase. doAfterDelEmergency counts the results against totalCount, then
 * reports and exits with the remaining contacts. When siteId is 1, all selected contacts go out in
 * one merged request.
 */
package com.hihonor.hnid20.emergencycontact;

import android.app.Activity;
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

import com.ixdario.fido.asmapi.ContactHelper;
import com.ixdario.fido.asmapi.ContactPickerCallback;
import com.ixdario.fido.asmapi.DelPhoneEmailUseCase;
import com.ixdario.fido.asmapi.FingerAuthHelper;
import com.ixdario.fido.asmapi.CallbackDefaults;
import com.hihonor.hnid.R;
import com.hihonor.hnid.common.account.HnAccount;
import com.hihonor.hnid.common.account.UserAccountInfo;
import com.hihonor.hnid.common.constant.HnAccountConstants;
import com.hihonor.hnid.common.sp.UserInfoVersionSharedPreferences;
import com.hihonor.hnid.common.usecase.UseCase;
import com.hihonor.hnid.common.usecase.UseCaseHandler;
import com.hihonor.hnid.common.util.AnaHelper;
import com.hihonor.hnid.common.util.CollectionUtil;
import com.hihonor.hnid.common.util.DataAnalyseUtil;
import com.hihonor.hnid.common.util.HiAnalyticsUtil;
import com.hihonor.hnid.common.util.HnIDJsonUtils;
import com.hihonor.hnid.common.util.HttpStatusCodeUtil;
import com.hihonor.hnid.common.util.PhoneUtil;
import com.hihonor.hnid.common.util.log.LogX;
import com.hihonor.hnid.common.vermanager.Features;
import com.hihonor.hnid.core.helper.handler.ErrorStatus;
import com.hihonor.hnid20.AccountPresenter;
import com.hihonor.hnid20.usecase.GetAuthCodeSendListUseCase;
import com.hihonor.hnid20.usecase.GetUserInfo;
import com.hihonor.hnid20.usecase.accountsteps.AccountStepsData;

import java.util.ArrayList;
import java.util.HashMap;

public class EmergencyContactPresenter extends AccountPresenter {
    // a verified password stays valid for ten minutes
    private static final long VERIFY_VALID_DURATION = 600000L;

    /**
     * Marks that no password verification is on record; needVerifyPwd only trusts a lastVerifyTime
     * strictly greater than this value.
     */
    private static final long INVALID_VERIFY_TIME = Long.MIN_VALUE;

    private static final String TAG = "EmergencyContactPresenter";

    public Context context;

    public ContactPickerCallback view;

    /**
     * Replaced by the constructor and by onUserInfoCallback; it feeds ContactHelper's emergency
     * extraction and the add/select intents.
     */
    public ArrayList<UserAccountInfo> accountList = new ArrayList<UserAccountInfo>(0);

    /**
     * Current emergency list: set from LoadContactsTask's result or setContacts, shrunk on each
     * successful delete, and returned in the exit intent.
     */
    public ArrayList<ContactInfo> contacts;

    public long lastVerifyTime = INVALID_VERIFY_TIME;

    public UseCaseHandler useCaseHandler;

    /**
     * Size of the current delete batch; doAfterDelEmergency finishes the batch when successCount
     * plus failedCount reaches it.
     */
    public int totalCount = 0;

    public int successCount = 0;

    public int failedCount = 0;

    /**
     * Comma-joined error codes from failed deletes whose request was answered, read by
     * reportDeleteResult for analytics.
     */
    public String errorCodes;

    /**
     * Bound to the main looper, so queued delete messages are handled one at a time on the main
     * thread after deleteEmergencyContacts returns.
     */
    public Handler handler = new DeleteHandler(this, Looper.getMainLooper());

    public boolean isStandalone;

    /**
     * riskfreeKey, verifySecret and idToken are the alternative credentials passed into delete
     * requests and add/select intents; the constructor starts them all as null.
     */
    public String riskfreeKey;

    public String verifySecret;

    public String failMessage;

    /**
     * Holds names of contacts that failed to delete, or the add screen's failed list, until a fail
     * message is built from it; then it is set back to null.
     */
    public ArrayList<String> failedContacts;

    public String filterKey;

    /**
     * Stays 0 when the account is null, which keeps the presenter out of single mode.
     */
    public int siteId;

    public String errorInfo;

    public boolean frequentDevice;

    /**
     * Raw value from the auth-code list response; frequentDevice is true only when this equals
     * "1".
     */
    public String frequentlyDev;

    public String source;

    public String transId;

    public String callingPackage;

    public String idToken;

    public EmergencyContactPresenter(HnAccount hnAccount,
        Context context,
        ContactPickerCallback view,
        ArrayList<UserAccountInfo> list,
        UseCaseHandler useCaseHandler,
        boolean isStandalone,
        String filterKey,
        String source,
        String transId,
        String callingPackage) {
        super(hnAccount);
        this.context = context;
        this.view = view;
        accountList = list;
        this.useCaseHandler = useCaseHandler;
        this.isStandalone = isStandalone;
        this.riskfreeKey = null;
        this.verifySecret = null;
        idToken = null;
        this.filterKey = filterKey;
        this.source = source;
        this.transId = transId;
        this.callingPackage = callingPackage;

        if (hnAccount != null) {
            siteId = hnAccount.getSiteIdByAccount();
        }
    }

    /**
     * Prefixes a China country code to a valid mobile number. If MobileNumberFormat accepts
     * "13800000000", the result is "008613800000000"; numbers already starting with "0086" or
     * "+86", numbers failing the format check, and empty or null input come back unchanged.
     */
    public final String formatPhoneNumber(String phoneNumber) {
        if (!TextUtils.isEmpty(phoneNumber)) {

            if (!PhoneUtil.MobileNumberFormat(phoneNumber)) {
                return phoneNumber;
            }

            if (phoneNumber.startsWith("0086") || phoneNumber.startsWith("+86")) {
                return phoneNumber;
            } else {
                return "0086" + phoneNumber;
            }
        }

        return phoneNumber;
    }

    /**
     * Calls with "a" then "b" leave "a,b"; an empty code is ignored.
     */
    public final void appendErrorCode(String errorCode) {
        if (TextUtils.isEmpty(errorCode)) {
            return;
        }
        if (TextUtils.isEmpty(errorCodes)) {
            errorCodes = errorCode;
            return;
        }

        errorCodes = errorCodes + "," + errorCode;
    }

    /**
     * Starts a delete batch. An empty or null selection does nothing. Otherwise it records the
     * batch size, shows progress, and queues delete messages to be handled later on the main
     * looper.
     */
    public void deleteEmergencyContacts(ArrayList<ContactInfo> contacts) {
        if (CollectionUtil.isEmpty(contacts)) {
            LogX.i(TAG, "Select 0 items, do nothing.", true);
            return;
        }

        // Must be set before any message is handled, since every result is compared against this
        // count.
        totalCount = contacts.size();
        LogX.i(TAG, "Start to delete emergency, size=" + totalCount, true);

        view.showProgressDialog();

        // Single mode sends one request for the whole selection, so one response later settles the
        // whole batch.
        if (isSingleMode()) {
            // all selected contacts are merged into one delete request
            ContactInfo contactInfo = new ContactInfo();
            StringBuffer stringBuffer = new StringBuffer();

            for (int i = 0; i < totalCount; i++) {
                // Each pass overwrites the name, so the merged info keeps the last contact's
                // display name; the accounts join as, for example, "0086A,0086B".
                contactInfo.setContactName(contacts.get(i).getDisplayName());
                String userName = formatPhoneNumber(contacts.get(i).getUserAccount());
                if (i == 0) {
                    stringBuffer.append(userName);
                } else {
                    stringBuffer.append(",").append(userName);
                }
            }
            contactInfo.setUserAccount(stringBuffer.toString());

            Message msg = handler.obtainMessage();
            msg.what = 901;
            msg.obj = contactInfo;
            handler.sendMessage(msg);
        } else {
            // Multi mode posts one message per contact; each becomes its own request, and
            // doAfterDelEmergency tallies them as they arrive.
            for (int i = 0; i < totalCount; i++) {
                Message msg = handler.obtainMessage();
                msg.what = 901;
                msg.obj = contacts.get(i);
                handler.sendMessage(msg);
            }
        }
    }

    /**
     * Builds the request from the account's user id and country code, the contact, and whichever
     * credentials are currently set. Every outcome ends in doAfterDelEmergency with 100 for
     * success or 101 for failure.
     */
    public void deleteSingleContact(final ContactInfo contactInfo) {
        LogX.i(TAG, "delPhoneEmail", true);
        view.showProgressDialog();
        AccountStepsData accountStepsData = ContactHelper.buildAccountStepsData(hnAccount.getUserIdByAccount(),
            hnAccount.getIsoCountryCode(), contactInfo, verifySecret, riskfreeKey, frequentlyDev, idToken);
        useCaseHandler.execute(new DelPhoneEmailUseCase(), accountStepsData, new UseCase.UseCaseCallback() {
            @Override
            public void onError(Bundle bundle) {
                view.dismissProgressDialog();
                // Only an answered request adds its code to errorCodes; the three branches above
                // that step only log.
                boolean isRequestSuccess = bundle.getBoolean("isRequestSuccess", false);
                ErrorStatus errorStatus = bundle.getParcelable("requestError");
                errorInfo = bundle.getString("otherInfo");
                String errorCode = null;
                if (isRequestSuccess) {
                    if (errorStatus != null && (70006006 == errorStatus.getErrorCode()
                        || !HttpStatusCodeUtil.dealOnFailedNongeneric(errorStatus))) {
                        LogX.i(TAG, "error code " + errorStatus.getErrorCode(), true);
                    } else if (errorStatus != null && (70008804 == errorStatus.getErrorCode())) {
                        LogX.i(TAG, "delPhoneEmail code " + errorStatus.getErrorCode(), true);
                    } else {
                        LogX.i(TAG, "delPhoneEmail other error : BindFailToast", true);
                    }

                    if (errorStatus != null) {
                        errorCode = String.valueOf(errorStatus.getErrorCode());
                        appendErrorCode(errorCode);
                    }
                }

                // The code is read again so the failure event carries it even when the request was
                // not answered; with no ErrorStatus it stays null and buildErrorMap leaves out
                // errcode.
                if (errorStatus != null) {
                    errorCode = String.valueOf(errorStatus.getErrorCode());
                }

                reportEvent("HNID_CLICK_EMERGENCY_DEL_SELECT_SINGLE_FAIL", "del single contact faile",
                    buildErrorMap(errorCode));

                // The display name, not an error code, is what multi mode stores in failedContacts
                // and shows in the fail message.
                doAfterDelEmergency(101, contactInfo.getDisplayName());
            }

            @Override
            public void onProcess(Bundle bundle) {
                CallbackDefaults.dispatchResult(this, bundle);
            }

            @Override
            public void onSuccess(Bundle bundle) {
                reportEvent("HNID_CLICK_EMERGENCY_DEL_SELECT_SINGLE_SUCCESS", "del contact single success.", null);
                if (!CollectionUtil.isEmpty(contacts)) {
                    // Keeps the list returned through the exit intent free of contacts already
                    // deleted.
                    contacts.remove(contactInfo);
                }
                doAfterDelEmergency(100, contactInfo.getDisplayName());
            }
        });
    }

    /**
     * Synchronized tally of delete results. 100 counts a success and 101 a failure; any other
     * value changes no counter but still goes through the completion check.
     */
    public final synchronized void doAfterDelEmergency(int result, String errorCode) {
        LogX.i(TAG, "doAfterDelEmergency index=" + result, true);
        // In single mode the one response stands for every selected contact, so a counter jumps
        // straight to totalCount and the screen exits at once.
        if (isSingleMode()) {
            if (100 == result) {
                LogX.i(TAG, "doAfterDelEmergency success", true);
                successCount = totalCount;
            } else if (101 == result) {
                LogX.i(TAG, "doAfterDelEmergency failed", true);
                failedCount = totalCount;
                failMessage = getDeleteFailMessage();
            }

            reportDeleteResult();
            // Counters are reset only after reporting, so the next batch starts at zero.
            successCount = 0;
            failedCount = 0;
            Intent data = new Intent();
            data.putParcelableArrayListExtra("emergencyContacts", contacts);
            view.exit(Activity.RESULT_OK, data);
        } else {
            // Example: with totalCount 3 and results success, failure, success, the third call
            // sees 2 + 1 == 3 and finishes the batch.
            if (100 == result) {
                successCount++;
            } else if (101 == result) {
                if (failedContacts == null) {
                    failedContacts = new ArrayList<>(5);
                }
                failedContacts.add(errorCode);
                failedCount++;
            }
            LogX.i(TAG, "doAfterDelEmergency check size, success=" +
                successCount + ", failed=" + failedCount, true);

            if (failedCount + successCount == totalCount) {
                view.dismissProgressDialog();
                if (failedCount > 0) {
                    // The message must be built before failedContacts is cleared, because
                    // getDeleteFailMessage reads that list.
                    failMessage = getDeleteFailMessage();
                    failedContacts = null;
                }
                reportDeleteResult();
                LogX.i(TAG, "doAfterDelEmergency success=" + successCount + ", failed=" + failedCount, true);
                successCount = 0;
                failedCount = 0;
                UserInfoVersionSharedPreferences.getInstance(context).saveVersionInfo(context, "");
                Intent data = new Intent();
                data.putParcelableArrayListExtra("emergencyContacts", contacts);
                view.exit(Activity.RESULT_OK, data);
            }
        }
    }

    /**
     * Sends the event to HiAnalytics, tagged with transId and a scene description from the OOBE
     * flag and calling package, and logs the map as JSON.
     */
    public void reportEvent(String event, String log, HashMap<String, String> haMap) {
        HiAnalyticsUtil.getInstance().onEventReport(event, transId, AnaHelper.getScenceDes(DataAnalyseUtil
            .isFromOOBE(), callingPackage), true, haMap);
        LogX.i("EMERGENCY_CONTACT_REPORT", log + ", HA map: " + HnIDJsonUtils.toJson(haMap), true);
    }

    /**
     * Picks one event from the final counts, checking all-failed first. With totalCount 3: 3
     * failed sends the fail event, 3 succeeded sends the success event with the number deleted,
     * and 2 + 1 sends the success event with both counts and the error codes.
     */
    public final void reportDeleteResult() {
        if (failedCount == totalCount) {
            HashMap<String, String> haStringMap = new HashMap<>();
            haStringMap.put("src", source);
            haStringMap.put("failednumber", Integer.toString(failedCount));
            haStringMap.put("errcode", errorCodes);
            reportEvent("HNID_CLICK_EMERGENCY_DEL_SELECT_FAIL", "all contact del failed.", haStringMap);
        } else if (successCount == totalCount) {
            HashMap<String, String> haStringMap = new HashMap<>();
            haStringMap.put("src", source);
            haStringMap.put("number", Integer.toString(successCount));
            reportEvent("HNID_CLICK_EMERGENCY_DEL_SELECT_SUCCESS", "delete emergency contact SUCCESS, del number is: " +
                successCount, haStringMap);
        } else {
            HashMap<String, String> haStringMap = new HashMap<>();
            haStringMap.put("src", source);
            haStringMap.put("number", Integer.toString(successCount));
            haStringMap.put("failednumber", Integer.toString(failedCount));
            haStringMap.put("errcode", errorCodes);
            reportEvent("HNID_CLICK_EMERGENCY_DEL_SELECT_SUCCESS", "delete emergency contact SUCCESS, del number is: " +
                successCount, haStringMap);
        }
    }

    /**
     * One to five failed adds give the generic add-failure string; null, empty or more than five
     * give "".
     */
    public final String getAddFailMessage() {
        String addFailMessage = "";
        if (failedContacts == null || failedContacts.size() <= 0) {
            return addFailMessage;
        }

        switch (failedContacts.size()) {
            case 1:
            case 2:
            case 3:
            case 4:
            case 5:
                addFailMessage = context.getString(R.string.hnid_emergency_contacts_add_fail_message);
                break;
            default:
                break;
        }
        return addFailMessage;
    }

    /**
     * Single mode fills the one-name template with errorInfo from the last failed response. Multi
     * mode puts one to five failed names into the template matching their count; none, or more
     * than five, gives "".
     */
    public final String getDeleteFailMessage() {
        if (isSingleMode()) {
            return context.getString(R.string.hnid_emergency_contacts_delete_fail_message_1, errorInfo);
        }

        String deleteFailMessage = "";
        if (failedContacts == null || failedContacts.size() <= 0) {
            return deleteFailMessage;
        }

        switch (failedContacts.size()) {
            case 1:
                deleteFailMessage = context.getString(R.string.hnid_emergency_contacts_delete_fail_message_1,
                    failedContacts.get(0));
                break;

            case 2:
                deleteFailMessage = context.getString(R.string.hnid_emergency_contacts_delete_fail_message_2,
                    failedContacts.get(0), failedContacts.get(1));
                break;

            case 3:
                deleteFailMessage = context.getString(R.string.hnid_emergency_contacts_delete_fail_message_3,
                    failedContacts.get(0), failedContacts.get(1), failedContacts.get(2));
                break;

            case 4:
                deleteFailMessage = context.getString(R.string.hnid_emergency_contacts_delete_fail_message_4,
                    failedContacts.get(0), failedContacts.get(1), failedContacts.get(2), failedContacts.get(3));
                break;

            case 5:
                deleteFailMessage = context.getString(R.string.hnid_emergency_contacts_delete_fail_message_5,
                    failedContacts.get(0), failedContacts.get(1), failedContacts.get(2), failedContacts.get(3),
                    failedContacts.get(4));
                break;

            default:
                break;
        }
        return deleteFailMessage;
    }

    public final HashMap<String, String> buildErrorMap(String errorCode) {
        HashMap<String, String> haMap = new HashMap<>();
        haMap.put("src", source);
        if (errorCode != null) {
            haMap.put("errcode", errorCode);
        }

        return haMap;
    }

    /**
     * Fetches the verification options for the account, with startWay sent as a string; a null
     * account does nothing. onSuccess then decides whether verification is needed before opening
     * the add or select screen.
     */
    public void getAuthCodeSendList(int startWay) {
        LogX.i(TAG, "getAuthCodeSendList", true);
        if (hnAccount == null) {
            LogX.i(TAG, "not login", true);
            return;
        }
        view.showProgressDialog();
        useCaseHandler.execute(new GetAuthCodeSendListUseCase(), new GetAuthCodeSendListUseCase.RequestValues(
            hnAccount.getUserIdByAccount(), hnAccount.getAccountType(), hnAccount.getAccountName(),
            String.valueOf(startWay), true),
            new UseCase.UseCaseCallback() {
                @Override
                public void onError(Bundle bundle) {
                    LogX.i(TAG, "getAuthCodeSendList error", true);
                    view.showMessage("HNID_CLICK_EMERGENCY_GET_AUTH_CODE_ERROR", "getAuthCodeSendList error");
                    view.showRequestFailedDialog(bundle);
                }

                @Override
                public void onProcess(Bundle bundle) {
                    CallbackDefaults.dispatchResult(this, bundle);
                }

                @Override
                public void onSuccess(Bundle bundle) {
                    LogX.i(TAG, "getAuthCodeSendList success", true);
                    if (bundle == null) {
                        view.dismissProgressDialog();
                        LogX.i(TAG, "bundle == null", true);
                        return;
                    }
                    // These fields must be stored before needVerifyPwd runs, because it reads
                    // riskfreeKey from the field.
                    frequentlyDev = bundle.getString("frequentlyDev");
                    frequentDevice = "1".equals(frequentlyDev);
                    riskfreeKey = bundle.getString("riskfreeKey");
                    // If verification is needed, the FIDO fingerprint path is used when the
                    // response allows it; otherwise the finger-auth intent opens with fingerprint
                    // turned off. If not needed, the screen opens directly.
                    if (needVerifyPwd(riskfreeKey)) {
                        boolean isUseFidoFingerAuth = bundle.getBoolean("useFIDOFingerAuth");
                        LogX.i(TAG, "getAuthCodeSendList -- isUseFidoFingerAuth:" + isUseFidoFingerAuth, true);
                        if (isUseFidoFingerAuth) {
                            verifyByFingerprint();
                        } else {
                            view.dismissProgressDialog();
                            startFingerAuth();
                        }
                    } else {
                        view.dismissProgressDialog();
                        // Single mode on a non-overseas build goes straight to the add screen;
                        // every other case goes to the select screen. The same rule applies after
                        // a password or fingerprint check.
                        if (isSingleMode() && !Features.isOverSeaVersion()) {
                            startAddActivity(contacts);
                        } else {
                            startSelectActivity(contacts);
                        }
                    }
                }
            });
    }

    @Override
    public void init(Intent intent) {
        LogX.i(TAG, "init start.", true);
        if (hnAccount == null) {
            return;
        }
        // The extra is absent by default, which counts as true and makes init load from local
        // first.
        boolean isLocal = intent.getBooleanExtra("emergency_is_local", true);
        LogX.i(TAG, "init start. isLocal==" + isLocal, true);

        // isPaused is true here, so no progress dialog appears, and the view refreshes at once if
        // no contacts are loaded yet.
        loadUserInfo(isLocal, true);
    }

    /**
     * The progress dialog shows only for a local, non-paused load. The source flag becomes request
     * mode 1 or 3. A successful local load chains one further load with isLocal false, and that
     * load does not chain again.
     */
    public void loadUserInfo(boolean isLocal, boolean isPaused) {
        LogX.i(TAG, "get UserInfo start, from local=" + isLocal, true);
        if (isLocal && !isPaused) {
            view.showProgressDialog();
        }
        if (isPaused && CollectionUtil.isEmpty(contacts)) {
            view.refreshView();
        }
        useCaseHandler.execute(new GetUserInfo(), new GetUserInfo.RequestValues(hnAccount.getUserIdByAccount(),
            "11110010001", isLocal ? 1 : 3),
            new UseCase.UseCaseCallback() {

                @Override
                public void onError(Bundle bundle) {
                    LogX.i(TAG, "get UserInfo failed.", true);
                    view.setContacts(contacts);
                    view.showRequestFailedDialog(bundle);
                }

                @Override
                public void onProcess(Bundle bundle) {
                    CallbackDefaults.dispatchResult(this, bundle);
                }

                @Override
                public void onSuccess(Bundle bundle) {
                    LogX.i(TAG, "get UserInfo success.", true);
                    onUserInfoCallback(bundle);
                    if (isLocal) {
                        loadUserInfoInBackground();
                    }
                }
            });
    }

    /**
     * A null bundle is ignored. Otherwise the account list is replaced before contact matching
     * starts, because LoadContactsTask reads it.
     */
    public void onUserInfoCallback(Bundle bundle) {
        if (bundle == null) {
            return;
        }
        LogX.i(TAG, "getUserInfoCallback Start.", true);
        accountList = bundle.getParcelableArrayList("accountsInfo");
        loadContacts();
    }

    public void loadUserInfoInBackground() {
        LogX.i(TAG, "getUserInfoInBack Start.", true);
        loadUserInfo(false, false);
    }

    public void loadContacts() {
        ContentResolver contentResolver = context.getContentResolver();
        new LoadContactsTask().execute(contentResolver);
    }

    /**
     * siteId 1 selects single mode; any other value, including the default 0, is multi mode.
     */
    public final boolean isSingleMode() {
        return 1 == siteId;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        LogX.i(TAG, "onActivityResult requestCode=" + requestCode + ", resultCode=" + resultCode, true);

        // The verify time is cleared first, so a cancelled result or one without a password leaves
        // no valid verification. Only an OK result carrying a password stores the secret and the
        // current time and then opens the next screen.
        if (5000 == requestCode) {
            lastVerifyTime = INVALID_VERIFY_TIME;
            if (Activity.RESULT_OK == resultCode && data != null) {
                Bundle bundle = data.getExtras();
                if (bundle == null || !bundle.containsKey("password")) {
                    return;
                }
                verifySecret = bundle.getString("password");
                lastVerifyTime = System.currentTimeMillis();
                if (isSingleMode() && !Features.isOverSeaVersion()) {
                    startAddActivity(contacts);
                } else {
                    startSelectActivity(contacts);
                }
            }
        } else if (4001 == requestCode) {
            if (Activity.RESULT_OK == resultCode) {
                if (!isStandalone) {
                    view.exit(Activity.RESULT_OK, null);
                }

                failedContacts = data.getStringArrayListExtra("addFailedContacts");
                failMessage = getAddFailMessage();
                failedContacts = null;
                loadUserInfo(true, false);
            }
        } else if (69999 == requestCode) {
            LogX.i(TAG, "St is refreshed, will get info from server.", true);
            // An OK result refreshes the user info from the server rather than local data.
            if (Activity.RESULT_OK == resultCode) {
                loadUserInfo(false, false);
            }
        } else if (69998 == requestCode) {
            LogX.i(TAG, "Return from app detail, need check permission.", true);
            // Permission is checked again whatever the result code.
            view.checkPermission();
        } else if (5001 == requestCode) {
            LogX.i(TAG, "Return from app del emergency", true);
            // On OK, the delete screen's returned list is shown at once, then user info is
            // refreshed from the server.
            if (Activity.RESULT_OK == resultCode) {
                if (data != null) {
                    ArrayList<ContactInfo> contactsNew = data.getParcelableArrayListExtra("emergencyContacts");
                    view.setContacts(contactsNew);
                }

                loadUserInfo(false, false);
            }
        }
    }

    /**
     * Returns false while a risk-free key is held, and true when no password is stored. Otherwise
     * the password counts for 600000 ms: verified at 1,000,000, it is still valid at 1,500,000
     * (500,000 elapsed) but needs verifying again at 1,700,000.
     */
    public final boolean needVerifyPwd(String key) {
        LogX.i(TAG, "needVerifyPwd start", true);
        if (!TextUtils.isEmpty(riskfreeKey)) {
            LogX.i(TAG, "mRiskfreeKey is not null", true);
            return false;
        }
        if (TextUtils.isEmpty(verifySecret)) {
            LogX.i(TAG, "mSecret is null", true);
            return true;
        }

        long now = System.currentTimeMillis();
        if (lastVerifyTime > INVALID_VERIFY_TIME && (now - lastVerifyTime) < VERIFY_VALID_DURATION) {
            LogX.i(TAG, "check verify timeout", true);
            return false;
        }

        return true;
    }

    @Override
    public void resume() {
        LogX.i(TAG, "", true);
    }

    /**
     * Adding and deleting both begin the same verification request with startWay 22.
     */
    public void startAuthForAdd(ArrayList<ContactInfo> contacts) {
        getAuthCodeSendList(22);
    }

    public void startAuthForDelete(ArrayList<ContactInfo> contacts) {
        getAuthCodeSendList(22);
    }

    /**
     * Sends an implicit intent to the account app's finger-auth action with fingerprint turned off
     * and startway 23. The view is left to launch it and deliver the result.
     */
    public void startFingerAuth() {
        Intent fingerpIntent = new Intent();
        fingerpIntent.setPackage(HnAccountConstants.HNID_APPID);
        fingerpIntent.setAction("com.hihonor.id.FINGER_AUTH");
        fingerpIntent.putExtra("use_finger", false);
        fingerpIntent.putExtra("startway", 23);
        fingerpIntent.putExtra("src", source);
        fingerpIntent.putExtra("transID", transId);
        fingerpIntent.putExtra("callingpackage", callingPackage);
        view.onIntentResult(fingerpIntent);
    }

    /**
     * Opens the add screen with request code 4001, so its result is handled in onActivityResult;
     * idToken is attached only when non-empty.
     */
    public final void startAddActivity(ArrayList<ContactInfo> contacts) {
        Intent intent = EmergencyContactAddActivity.createIntent(contacts, accountList, verifySecret, riskfreeKey,
            frequentDevice);
        intent.putExtra("EMERGENCY_CONTACT_SOURCE", source);
        intent.putExtra("transID", transId);
        intent.putExtra("callingpackage", callingPackage);
        if (!TextUtils.isEmpty(idToken)) {
            intent.putExtra("idToken", idToken);
        }
        view.startActivityInView(4001, intent);
    }

    /**
     * Uses request code 5001, whose result updates the view's list and refreshes from the server.
     */
    public void startDeleteActivity(Intent intent, ArrayList<ContactInfo> contacts) {
        Intent intentNew = EmergencyContactDeleteActivity.buildDeleteIntent(intent, contacts);
        view.startActivityInView(5001, intentNew);
    }

    /**
     * Uses the same 4001 request code as the add screen, so onActivityResult handles both results
     * the same way.
     */
    public final void startSelectActivity(ArrayList<ContactInfo> contacts) {
        Intent intent = EmergencyContactSelectActivity.createStartIntent(contacts, accountList, verifySecret,
            riskfreeKey, frequentDevice);
        intent.putExtra("EMERGENCY_CONTACT_SOURCE", source);
        intent.putExtra("transID", transId);
        intent.putExtra("callingpackage", callingPackage);
        if (!TextUtils.isEmpty(idToken)) {
            intent.putExtra("idToken", idToken);
        }
        view.startActivityInView(4001, intent);
    }

    public void setContacts(ArrayList<ContactInfo> contactsNew) {
        contacts = contactsNew;
    }

    /**
     * Works in the background to join the account's emergency entries with phone contacts, then
     * hands the sorted list back on the main thread.
     */
    public class LoadContactsTask extends AsyncTask<ContentResolver, Integer, ArrayList<ContactInfo>> {
        @Override
        public void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        public ArrayList<ContactInfo> doInBackground(ContentResolver... resolvers) {
            Cursor cursor = null;
            ArrayList<ContactInfo> contactsPre = null;
            // If the account info holds no emergency entries, the result is null, and
            // onPostExecute then sets contacts to null.
            ArrayList<UserAccountInfo> contactList = ContactHelper.getEmergencyContactsFromUserInfo(accountList);

            if (CollectionUtil.isEmpty(contactList)) {
                return contactsPre;
            }
            // Starts from the view's current list, so if the query throws, matching still uses
            // what the view already holds.
            contactsPre = view.getContacts();
            ContentResolver resolver = resolvers[0];
            try {
                // Reads only phone contacts that have a phone number, in localized sort-key order.
                cursor = resolver.query(ContactHelper.phoneContentUri, ContactHelper.getContactProjection(),
                    "has_phone_number=?", new String[] {
                        "1"
                    }, "sort_key COLLATE LOCALIZED ASC");
                contactsPre = ContactHelper.loadContactsFromCursor(cursor);
                cursor.close();
            } catch (Throwable e) {
                LogX.i(TAG, "emergencyAcctList " + e.getClass().getSimpleName(), true);
            }

            view.showContacts(contactsPre);

            // The emergency entries are matched against the loaded contacts and sorted, with
            // filterKey applied.
            return ContactHelper.getSortedEmergencyContacts(contactList, contactsPre, filterKey);
        }

        @Override
        public void onPostExecute(ArrayList<ContactInfo> result) {
            super.onPostExecute(result);
            contacts = result;
            view.setContacts(result);
            view.dismissProgressDialog();
            view.showError(failMessage);
            failedContacts = null;
            failMessage = "";
        }

        @Override
        public void onProgressUpdate(Integer... values) {
            super.onProgressUpdate(values);
        }
    }

    /**
     * Fingerprint path started with startWay 22. On success a non-empty token is stored in idToken
     * and the add or select screen opens; an empty token only logs after the dialog closes. A null
     * bundle shows the failure dialog, and an error falls back to the finger-auth intent.
     */
    public final void verifyByFingerprint() {
        FingerAuthHelper fingerAuthHelper = new FingerAuthHelper(hnAccount, new FingerAuthHelper.FingerAuthCallback(view) {
            @Override
            public void fingerAuthSuccess(Bundle bundle) {
                view.dismissProgressDialog();
                if (bundle != null) {
                    idToken = bundle.getString("token");
                    if (!TextUtils.isEmpty(idToken)) {
                        if (isSingleMode() && !Features.isOverSeaVersion()) {
                            startAddActivity(contacts);
                        } else {
                            startSelectActivity(contacts);
                        }
                    } else {
                        LogX.e(TAG, "verifyByFingerprint -- token is empty", true);
                    }
                } else {
                    LogX.e(TAG, "verifyByFingerprint -- bundle is empty", true);
                    view.showRequestFailedDialog(null);
                }
            }

            @Override
            public void fingerAuthError(Bundle bundle) {
                view.dismissProgressDialog();
                startFingerAuth();
            }
        });

        fingerAuthHelper.startFingerAuth(context, 22);
    }
}
