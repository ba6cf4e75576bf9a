/*
 * Validates a birthday picked in a date picker against a reference cloud time and shows the
 * matching warning dialog. showBirthdayDialog must run first, because it stores the original
 * birthday and cloud time in fields that checkSelectedBirthday, validateAge and the age helpers
 * read later. The picked date is formatted to a string and checked to be no later than the cloud
 * time. It is then turned into an age and handed to SiteCountryUtils, together with the age from
 * the original birthday on child-managing sites, and the resulting integer code picks the dialog
 * and is returned to the caller.
 */
package com.ixdario.fido.asmapi;

import android.app.Activity;
import android.text.TextUtils;

import com.hihonor.hnid.R;
import com.hihonor.hnid.common.util.BaseUtil;
import com.hihonor.hnid.common.util.SiteCountryUtils;
import com.hihonor.hnid.common.util.log.LogX;
import com.hihonor.hnid20.accountdetail.CommonDialogFragment;
import com.hihonor.uikit.hwdatepicker.widget.HwDatePicker;

import java.util.Calendar;

public class BirthdayDialogHelper {
    public final String TAG = "HnBirthdayDialogUtil";
    public Activity mActivity;
    /**
     * Reference time string, either from the caller or formatted from the current time; picked
     * birthdays are compared with it and ages are measured up to it.
     */
    public String mCloudTime;
    /**
     * Birthday the account had before this selection; when empty, validateAge has no original age
     * to use and case 0 may show the child tip.
     */
    public String mBirthday;

    public BirthdayDialogHelper() {
    }

    /**
     * Compares the strings lexicographically, so the result follows date order only when both use
     * the same fixed-width, most-significant-first layout; a null or empty value on either side
     * gives false, which checkSelectedBirthday treats like a date after the cloud time.
     */
    public static boolean isNotAfter(String firstValue, String secondValue) {
        if (TextUtils.isEmpty(firstValue)) {
            return false;
        }
        if (TextUtils.isEmpty(secondValue)) {
            return false;
        }
        return firstValue.compareTo(secondValue) <= 0;
    }

    /**
     * Returns 6 when the site lacks child management, age confirmation is visible and the new age
     * is below the site's child age. On child-managing sites ageVal is replaced by the age from
     * the stored original birthday when one is known, and every other case returns
     * isAgeChangeValid(ageVal, childAge).
     */
    public final int validateAge(SiteCountryUtils siteCountryUtils, int childAge, int ageVal,
                            int siteId) {
        if (!siteCountryUtils.isSupportChildManager(siteId)) {
            if (siteCountryUtils.isConfirmAgeVisible() && childAge < siteCountryUtils.getChildAge()) {
                // below the child age on a site without child management
                return 6;
            }
        } else {
            int ageTemp = computeAgeFromBirthday();
            // -1 is computeAgeFromBirthday's result for a missing birthday or an empty age string,
            // and in that case the passed-in ageVal is kept.
            if (ageTemp != -1) {
                ageVal = ageTemp;
            }
        }
        return siteCountryUtils.isAgeChangeValid(ageVal, childAge);
    }

    /**
     * Forwards to validateAge with outTime as the new age and changeTime as the fallback age;
     * checkSelectedBirthday passes the same value for both.
     */
    public final int checkAge(SiteCountryUtils siteCountryUtils, int outTime, int changeTime, int siteId) {
        return validateAge(siteCountryUtils, outTime, changeTime, siteId);
    }

    /**
     * Returns 1 when the formatted picker date sorts after mCloudTime or either string is empty;
     * otherwise it computes the age in years from the picked date to mCloudTime and returns
     * checkAge's code.
     */
    public final int checkSelectedBirthday(Activity context, HwDatePicker datePicker) {
        SiteCountryUtils siteCountryUtils =
                SiteCountryUtils.getInstance(context.getApplicationContext());
        String birthdayTime = HeadPicUtil.formatDatePicker(datePicker);
        boolean isNotAfterOfCurrentTime = isNotAfter(birthdayTime, mCloudTime);
        if (!isNotAfterOfCurrentTime) {
            // birthday lies after the cloud time
            return 1;
        } else {
            int age = NumberUtil.parseIntOrNegative(HeadPicUtil.ageInYears(
                    HeadPicUtil.parseBirthday(birthdayTime), HeadPicUtil.parseBirthday(mCloudTime)));
            int siteId = BaseUtil.getGlobalSiteId(context.getApplicationContext());
            return checkAge(siteCountryUtils, age, age, siteId);
        }
    }

    /**
     * Repeats checkSelectedBirthday's age calculation; showBirthdayDialog uses it for the case-0
     * child tip.
     */
    public final int computeAgeFromPicker(HwDatePicker datePicker) {
        String birthdayTime = HeadPicUtil.formatDatePicker(datePicker);
        return NumberUtil.parseIntOrNegative(HeadPicUtil.ageInYears(
                HeadPicUtil.parseBirthday(birthdayTime), HeadPicUtil.parseBirthday(mCloudTime)));
    }

    /**
     * Age from the stored original birthday up to mCloudTime, or -1 when there is no original
     * birthday or the computed age string is empty.
     */
    public final int computeAgeFromBirthday() {
        String age = "";
        if (!TextUtils.isEmpty(mBirthday)) {
            age = HeadPicUtil.ageInYears(HeadPicUtil.parseBirthday(mBirthday),
                    HeadPicUtil.parseBirthday(mCloudTime));
            if (!TextUtils.isEmpty(age)) {
                return NumberUtil.parseIntOrNegative(age);
            }
        }
        return -1;
    }

    /**
     * Returns -1 without a dialog when the activity is null or finishing; otherwise it returns
     * checkSelectedBirthday's code after showing that code's dialog.
     */
    public int showBirthdayDialog(Activity context, HwDatePicker datePicker, String origBirthday,
                                  String cloudTime) {
        mBirthday = origBirthday;
        mCloudTime = cloudTime;
        if (TextUtils.isEmpty(mCloudTime)) {
            LogX.i(TAG, "mCloudTime is null", true);
            // Without a cloud time, the device's current time is used so that the after-now check
            // and the age calculation still have a reference.
            mCloudTime = HeadPicUtil.formatDate(Calendar.getInstance().getTime());
        }

        // The fields are assigned before this check, so an early -1 return still leaves them
        // updated.
        mActivity = context;
        if (mActivity == null || mActivity.isFinishing()) {
            LogX.i(TAG, "mActivity is null or isFinishing ", true);
            return -1;
        }

        SiteCountryUtils siteCountryUtils =
                SiteCountryUtils.getInstance(mActivity.getApplicationContext());
        // These site ages only fill the dialog message arguments and the case-0 comparison.
        int mChildAge = siteCountryUtils.getChildAge();
        int mAdultAge = siteCountryUtils.getYouthAge();

        int mSwitch = checkSelectedBirthday(mActivity, datePicker);
        LogX.i(TAG,
                "switch = " + mSwitch + ", mChildAge = " + mChildAge + ", mAdultAge = " + mAdultAge,
                true);
        switch (mSwitch) {
            case 0:// 选中生日校验成功;但存在原来选了儿童，现在设置
                // 生日，仍是儿童，给出提示
                if (TextUtils.isEmpty(mBirthday)) {
                    if (computeAgeFromPicker(datePicker) < mChildAge) {
                        CommonDialogFragment dialogFragment = CommonDialogFragment.newInstance();
                        dialogFragment.setMessage2(mActivity.getString(R.string.hnid_set_birthday_tip));
                        dialogFragment.show(
                                mActivity.getFragmentManager(), "CommonDialogFragment");
                    }
                }
                break;
            case 1:// 生日选择在当前时间之后
            {
                CommonDialogFragment dialogFragment = CommonDialogFragment.newInstance();
                dialogFragment.setMessage2(
                        mActivity.getString(R.string.Social_choose_birthday_after_now));
                dialogFragment.show(mActivity.getFragmentManager(), "CommonDialogFragment");

                break;
            }
            case 2:
            {
                CommonDialogFragment dialogFragment = CommonDialogFragment.newInstance();
                dialogFragment.setMessage2(mActivity.getResources()
                        .getQuantityString(R.plurals.hnid_europe_cloudSetting_old_to_young,
                                mAdultAge, mAdultAge));
                // This dialog uses its own fragment tag, while every other case here uses
                // CommonDialogFragment.
                dialogFragment.show(mActivity.getFragmentManager(), "Adult2ChildDialogFragment");

                break;
            }
            case 3:
            {
                CommonDialogFragment dialogFragment = CommonDialogFragment.newInstance();
                dialogFragment.setMessage2(mActivity.getResources()
                        .getString(R.string.hnid_europe_cloudsetting_youth_to_child, mChildAge));
                dialogFragment.show(
                        mActivity.getFragmentManager(), "CommonDialogFragment");

                break;
            }
            case 4:
            {
                CommonDialogFragment dialogFragment = CommonDialogFragment.newInstance();
                dialogFragment.setMessage2(mActivity.getResources()
                        .getQuantityString(R.plurals.hnid_europe_cloudSetting_young_to_old, mAdultAge,
                                mAdultAge));
                dialogFragment.show(
                        mActivity.getFragmentManager(), "CommonDialogFragment");

                break;
            }
            // Codes 5 and 8 show the same message, keyed by the child age.
            case 5:
            case 8:
            {
                CommonDialogFragment dialogFragment = CommonDialogFragment.newInstance();
                dialogFragment.setMessage2(mActivity.getResources()
                        .getQuantityString(R.plurals.hnid_europe_cloudSetting_young_to_old, mChildAge,
                                mChildAge));
                dialogFragment.show(
                        mActivity.getFragmentManager(), "CommonDialogFragment");
                break;
            }
            case 6: {
                CommonDialogFragment dialogFragment = CommonDialogFragment.newInstance();
                dialogFragment.setMessage2(mActivity.getResources().getString(
                        R.string.hnid_cloudsetting_birthday_child_remind));
                dialogFragment.show(
                        mActivity.getFragmentManager(), "CommonDialogFragment");

                break;
            }
            case 7:
            {
                CommonDialogFragment dialogFragment = CommonDialogFragment.newInstance();
                dialogFragment.setMessage2(mActivity.getResources()
                        .getQuantityString(R.plurals.hnid_europe_cloudSetting_old_to_young, mChildAge,
                                mChildAge));
                dialogFragment.show(
                        mActivity.getFragmentManager(), "CommonDialogFragment");
                break;
            }
            // Any other code shows nothing but is still returned.
            default:
                break;

        }

        return mSwitch;
    }
}
