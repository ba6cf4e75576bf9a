/*
 * Shows a date-picker dialog for editing the account birthday, checks the picked date against an
 * age computed from a reference "cloud time", and passes an accepted date to the host activity.
 * onCreateDialog reads the arguments stored by newInstance and falls back to the device clock when
 * no cloud time was supplied. It then opens the picker on the last selected or stored birthday. On
 * OK, checkChooseBirthdayValid returns a numeric code: 0 sends a UserInfo holding only the birth
 * date through DialogFragmentListener.updateUserInfo, and codes 1 to 6 each show a matching toast.
 * The host activity must implement DialogFragmentListener.
 */
package com.huawei.hwid20.accountdetail;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;

import com.huawei.hwid.R;
import com.huawei.hwid.cloudsettings.tools.Util;
import com.huawei.hwid.common.account.UserInfo;
import com.huawei.hwid.common.util.BaseUtil;
import com.huawei.hwid.common.util.SiteCountryUtils;
import com.huawei.hwid.common.util.log.LogX;
import com.huawei.hwid.core.utils.UIUtil;
import com.huawei.hwid20.util.NumberUtil;
import com.huawei.hwid20.view.infer.BaseShowDialogFragment;

import huawei.widget.HwDatePicker;
import huawei.widget.HwDatePickerDialog;

import java.util.Calendar;
import java.util.Date;

public class BirthdayDialogFragment extends BaseShowDialogFragment {
    private static final String KEY_BIRTHDAY = "KEY_BIRTHDAY";
    private static final String KEY_CLOUDTIME = "KEY_CLOUDTIME";
    private static final String KEY_LAST_SELECTED_BIRTHDAY = "KEY_LAST_SELECTED_BIRTHDAY";
    private static final String TAG = "BirthdayDialogFragment";
    /**
     * Built in onCreateDialog and kept so onStart and refreshDialog can reach it; it stays null
     * until the dialog is first created.
     */
    private HwDatePickerDialog hwDatePickerDialog;
    private String mBirthday;
    /**
     * Reference time for every age calculation: the argument value, or the device's current time
     * formatted by Util when the argument is empty.
     */
    private String mCloudTime;
    /**
     * Date the picker opens on; it equals mBirthday unless a separate value was passed through the
     * three-argument factory.
     */
    private String mLastSelectedBirthday;

    public static BirthdayDialogFragment newInstance(String birthdayStr, String cloudTimeStr) {
        Bundle args = new Bundle();
        args.putString(KEY_BIRTHDAY, birthdayStr);
        args.putString(KEY_CLOUDTIME, cloudTimeStr);
        BirthdayDialogFragment fragment = new BirthdayDialogFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Variant that opens the picker on a date other than the stored birthday, while age checks
     * still use birthdayStr as the stored value.
     */
    public static BirthdayDialogFragment newInstance(String lastSelectedBirthday, String birthdayStr, String cloudTimeStr) {
        Bundle args = new Bundle();
        args.putString(KEY_BIRTHDAY, birthdayStr);
        args.putString(KEY_LAST_SELECTED_BIRTHDAY, lastSelectedBirthday);
        args.putString(KEY_CLOUDTIME, cloudTimeStr);
        BirthdayDialogFragment fragment = new BirthdayDialogFragment();
        fragment.setArguments(args);
        return fragment;
    }

    public Dialog onCreateDialog(Bundle savedInstanceState) {
        this.mBirthday = getArguments().getString(KEY_BIRTHDAY, "");
        // Bundle.getString returns the default when the key is absent or maps to null. So both the
        // two-argument factory and a null last selection open the picker on the stored birthday.
        this.mLastSelectedBirthday = getArguments().getString(KEY_LAST_SELECTED_BIRTHDAY, this.mBirthday);
        this.mCloudTime = getArguments().getString(KEY_CLOUDTIME, "");
        // Without a cloud time, the age checks would compare against an empty string, so the local
        // clock is used instead.
        if (TextUtils.isEmpty(this.mCloudTime)) {
            setLocalTimeAsNow();
        }
        this.hwDatePickerDialog = new HwDatePickerDialog(getActivity(), new HwDatePickerDialog.OnButtonClickCallback() {
            public void onPositiveButtonClick(HwDatePicker view) {
                LogX.i(BirthdayDialogFragment.TAG, "hwDatePickerDialog onPositiveButtonClick", true);
                BirthdayDialogFragment.this.startReport("HWID_CLICK_PERSIONAL_INFO_MORE_BIRTHDAY_DIALOG_OK");
                SiteCountryUtils siteCountryUtils = SiteCountryUtils.getInstance(BirthdayDialogFragment.this.getActivity().getApplicationContext());
                int mChildAge = siteCountryUtils.getChildAge();
                int mAdultAge = siteCountryUtils.getYouthAge();
                // This log line calls checkChooseBirthdayValid a second time; the code acted on is
                // the one stored in switchBean below.
                LogX.i(BirthdayDialogFragment.TAG, "switch = " + BirthdayDialogFragment.this.checkChooseBirthdayValid(view) + ", mChildAge = " + mChildAge + ", mAdultAge = " + mAdultAge, true);
                int switchBean = BirthdayDialogFragment.this.checkChooseBirthdayValid(view);
                // Every non-zero code is reported as a failed modification, including codes the
                // switch does not handle.
                if (switchBean != 0) {
                    BirthdayDialogFragment.this.startReport("HWID_CLICK_PERSIONAL_INFO_MORE_BIRTHDAY_MODIFY_FAIL");
                }
                switch (switchBean) {
                    case 0:
                        // The host activity is cast here; an activity that does not implement
                        // DialogFragmentListener throws ClassCastException.
                        DialogFragmentListener mFragmentListener = (DialogFragmentListener) BirthdayDialogFragment.this.getActivity();
                        UserInfo userInfo = new UserInfo();
                        userInfo.setBirthDate(Util.getHwPickerDate(view));
                        // 1006 is DetailMoreContract.UpdateType.UPDATE_TYPE_BIRTHDAY; the UserInfo
                        // sent carries only the birth date.
                        mFragmentListener.updateUserInfo(userInfo, 1006);
                        return;
                    case 1:
                        UIUtil.makeToast(BirthdayDialogFragment.this.getActivity(), BirthdayDialogFragment.this.getString(R.string.Social_choose_birthday_after_now), 0);
                        return;
                    case 2:
                        // Codes 2 and 3 share one plural resource, and codes 4 and 5 share the
                        // other. The youth age or the child age serves as both the plural quantity
                        // and the format argument.
                        UIUtil.makeToast(BirthdayDialogFragment.this.getActivity(), BirthdayDialogFragment.this.getResources().getQuantityString(R.plurals.hwid_europe_cloudSetting_old_to_young, mAdultAge, new Object[]{Integer.valueOf(mAdultAge)}), 0);
                        return;
                    case 3:
                        UIUtil.makeToast(BirthdayDialogFragment.this.getActivity(), BirthdayDialogFragment.this.getResources().getQuantityString(R.plurals.hwid_europe_cloudSetting_old_to_young, mChildAge, new Object[]{Integer.valueOf(mChildAge)}), 0);
                        return;
                    case 4:
                        UIUtil.makeToast(BirthdayDialogFragment.this.getActivity(), BirthdayDialogFragment.this.getResources().getQuantityString(R.plurals.hwid_europe_cloudSetting_young_to_old, mAdultAge, new Object[]{Integer.valueOf(mAdultAge)}), 0);
                        return;
                    case 5:
                        UIUtil.makeToast(BirthdayDialogFragment.this.getActivity(), BirthdayDialogFragment.this.getResources().getQuantityString(R.plurals.hwid_europe_cloudSetting_young_to_old, mChildAge, new Object[]{Integer.valueOf(mChildAge)}), 0);
                        return;
                    case 6:
                        UIUtil.makeToast(BirthdayDialogFragment.this.getActivity(), BirthdayDialogFragment.this.getResources().getString(R.string.hwid_cloudsetting_birthday_child_remind), 0);
                        return;
                    default:
                        return;
                }
            }

            public void onNegativeButtonClick(HwDatePicker view) {
                BirthdayDialogFragment.this.startReport("HWID_CLICK_PERSIONAL_INFO_MORE_BIRTHDAY_DIALOG_CANCEL");
            }
        });
        HwDatePicker hwDatePicker = this.hwDatePickerDialog.getDatePicker();
        // If the conversion yields null, the calendar keeps today's date.
        Date date = Util.convertStringToDate(this.mLastSelectedBirthday);
        Calendar calendar = BaseUtil.getCalendarNow();
        if (date != null) {
            calendar.setTime(date);
        }
        // Calendar fields 1, 2 and 5 are YEAR, MONTH and DAY_OF_MONTH. MONTH is zero-based, so a
        // 15 March birthday opens as (year, 2, 15). No date-change listener is attached.
        hwDatePicker.init(calendar.get(1), calendar.get(2), calendar.get(5), null);
        // Tapping outside does not dismiss the dialog.
        this.hwDatePickerDialog.setCanceledOnTouchOutside(false);
        this.hwDatePickerDialog.setIcon(0);
        this.hwDatePickerDialog.setLunarSwitch(false);
        UIUtil.setDialogCutoutMode(this.hwDatePickerDialog);
        return this.hwDatePickerDialog;
    }

    // Returns 0 when the chosen birthday is acceptable, otherwise the code of the toast to show
    int checkChooseBirthdayValid(HwDatePicker birthday) {
        SiteCountryUtils siteInstance = SiteCountryUtils.getInstance(getActivity().getApplicationContext());
        int siteID = 0;
        String birthString = Util.getHwPickerDate(birthday);
        // Code 1 is returned whenever Util.is1stLater2nd(picked date, cloud time) is false; no age
        // is computed in that case.
        if (!Util.is1stLater2nd(birthString, this.mCloudTime)) {
            return 1;
        }
        // Age between the picked date and the cloud time, parsed by NumberUtil from the string
        // that Util.getAge returns.
        int age = NumberUtil.parseInt(Util.getAge(Util.convertStringToDate(birthString), Util.convertStringToDate(this.mCloudTime)));
        Activity activity = getActivity();
        if (activity != null) {
            // siteID stays 0 when getActivity() returns null.
            siteID = BaseUtil.getGlobalSiteId(activity.getApplicationContext());
        }
        // The same age is passed as both the new age and the comparison age;
        // checkBirthdayValid4UnrealNameAccount may replace the comparison age.
        return checkBirthdayValid(siteInstance, age, age, siteID);
    }

    private int checkBirthdayValid(SiteCountryUtils siteInstance, int age, int cloudAge, int siteID) {
        return checkBirthdayValid4UnrealNameAccount(siteInstance, age, cloudAge, siteID);
    }

    /**
     * Age from the stored birthday to the cloud time. Returns -1 when there is no stored birthday
     * or when getAge gives an empty string.
     */
    private int getCurrentAge() {
        if (!TextUtils.isEmpty(this.mBirthday)) {
            String age = Util.getAge(Util.convertStringToDate(this.mBirthday), Util.convertStringToDate(this.mCloudTime));
            if (!TextUtils.isEmpty(age)) {
                return NumberUtil.parseInt(age);
            }
        }
        return -1;
    }

    /**
     * On sites with child management, twAge becomes the age of the stored birthday when it is
     * known, so the check compares old age with new. For example, stored age 20 and picked age 15
     * give isAgeChangeValid(20, 15). On other sites twAge equals age, and when age confirmation is
     * visible, an age below the child age returns 6 first.
     */
    private int checkBirthdayValid4UnrealNameAccount(SiteCountryUtils siteInstance, int age, int twAge, int siteID) {
        if (siteInstance.isSupportChildManager(siteID)) {
            // Compare against the age from the stored birthday when it is known
            int currentAge = getCurrentAge();
            if (currentAge != -1) {
                twAge = currentAge;
            }
        } else if (siteInstance.isConfirmAgeVisible() && age < siteInstance.getChildAge()) {
            return 6;
        }
        return siteInstance.isAgeChangeValid(twAge, age);
    }

    private void setLocalTimeAsNow() {
        this.mCloudTime = Util.convertDateToString(BaseUtil.getCalendarNow().getTime());
    }

    /**
     * The title and accent colour are applied here rather than in onCreateDialog; the null check
     * covers onStart running before any dialog was built.
     */
    public void onStart() {
        super.onStart();
        if (this.hwDatePickerDialog != null) {
            this.hwDatePickerDialog.setDialogTitle(getString(R.string.Social_set_birthday));
            this.hwDatePickerDialog.setModuleColor(getResources().getColor(R.color.emui_functional_blue));
        }
    }

    /**
     * Forwards to the dialog's own refresh only while it is showing; otherwise it only logs.
     */
    public void refreshDialog() {
        LogX.i(TAG, "refreshDialog", true);
        if (this.hwDatePickerDialog == null || !this.hwDatePickerDialog.isShowing()) {
            LogX.i(TAG, "refreshDialog not show", true);
            return;
        }
        LogX.i(TAG, "refreshDialog", true);
        this.hwDatePickerDialog.refreshDialog();
    }
}
