/*
 * Shows a date picker dialog for editing the user's birthday and checks the picked date against
 * age rules before passing it on. The factory methods put the current birthday, an optional
 * last-selected birthday and a reference time into the arguments. onCreateDialog reads them into
 * fields, fills in the current time when no reference was given and opens the picker on the
 * last-selected date. On confirm, getPickerAgeResult turns the picked date into a result code
 * through checkAgeChange and validateAge. The click handler then either sends the new birth date
 * to the host activity or shows a CommonDialogFragment whose message depends on the code.
 */
package com.hihonor.hnid20.accountdetail;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;

import com.ixdario.fido.asmapi.DialogHelper2;
import com.ixdario.fido.asmapi.HeadPicUtil;
import com.ixdario.fido.asmapi.NumberUtil;
import com.ixdario.fido.asmapi.UserInfoView;
import com.hihonor.hnid.R;
import com.hihonor.hnid.common.account.UserInfo;
import com.hihonor.hnid.common.util.BaseUtil;
import com.hihonor.hnid.common.util.SiteCountryUtils;
import com.hihonor.hnid.common.util.log.LogX;
import com.hihonor.hnid20.view.infer.BaseShowDialogFragment;
import com.hihonor.uikit.hwdatepicker.widget.HwDatePicker;
import com.hihonor.uikit.phone.hwdatepicker.widget.HwDatePickerDialog;

import java.util.Calendar;
import java.util.Date;

public class BirthdayDialogFragment extends BaseShowDialogFragment {
    private static final String TAG = "BirthdayDialogFragment";

    private static final String KEY_BIRTHDAY = "KEY_BIRTHDAY";

    /**
     * When newInstance is used this key is absent, which makes onCreateDialog fall back to the
     * saved birthday.
     */
    private static final String KEY_LAST_SELECTED_BIRTHDAY = "KEY_LAST_SELECTED_BIRTHDAY";

    private static final String KEY_CLOUDTIME = "KEY_CLOUDTIME";

    /**
     * birthday, lastSelectedBirthday and cloudTime are filled only in onCreateDialog, so methods
     * that read them before then see null.
     */
    public String birthday;

    public String lastSelectedBirthday;

    /**
     * Reference time for every age calculation here, in the format produced by
     * HeadPicUtil.formatDate.
     */
    public String cloudTime;

    /**
     * Created in onCreateDialog and null until then, which isDialogShowing checks.
     */
    public HwDatePickerDialog datePickerDialog;

    public static BirthdayDialogFragment newInstance(String birthday, String cloudTime) {
        Bundle args = new Bundle();
        args.putString(KEY_BIRTHDAY, birthday);
        args.putString(KEY_CLOUDTIME, cloudTime);
        BirthdayDialogFragment fragment = new BirthdayDialogFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Works like newInstance, but the picker opens on lastSelectedBirthday instead of the saved
     * birthday.
     */
    public static BirthdayDialogFragment newInstanceWithLastSelected(String lastSelectedBirthday,
            String birthday, String cloudTime) {
        Bundle args = new Bundle();
        args.putString(KEY_BIRTHDAY, birthday);
        args.putString(KEY_LAST_SELECTED_BIRTHDAY, lastSelectedBirthday);
        args.putString(KEY_CLOUDTIME, cloudTime);
        BirthdayDialogFragment fragment = new BirthdayDialogFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Sets the reference time to now, used when the caller supplied none.
     */
    public final void setCloudTimeNow() {
        Calendar now = BaseUtil.getCalendarNow();
        cloudTime = HeadPicUtil.formatDate(now.getTime());
    }

    /**
     * Age in years from the saved birthday up to cloudTime. It is -1 when the birthday is empty or
     * ageInYears returns an empty string; otherwise it is whatever NumberUtil.parseIntOrNegative
     * yields.
     */
    public final int getBirthdayAgeGap() {
        int ageGap = -1;
        if (!TextUtils.isEmpty(birthday)) {
            String birthdayAge = HeadPicUtil.ageInYears(HeadPicUtil.parseBirthday(birthday),
                    HeadPicUtil.parseBirthday(cloudTime));
            if (!TextUtils.isEmpty(birthdayAge)) {
                ageGap = NumberUtil.parseIntOrNegative(birthdayAge);
            }
        }
        return ageGap;
    }

    /**
     * With child-manager support for siteId, the age derived from the saved birthday replaces
     * birthdayAge when it is known. Without that support, when the age prompt is visible and the
     * picked age is under the child age, code 6 is returned at once. For example, if getChildAge()
     * returned 14 and the picked age were 10, the result would be 6.
     */
    public final int validateAge(SiteCountryUtils siteCountryUtils, int pickerAge, int birthdayAge,
            int siteId) {
        int tempAge = birthdayAge;
        boolean supportChildCount = siteCountryUtils.isSupportChildManager(siteId);
        if (supportChildCount) {
            int temp = getBirthdayAgeGap();
            if (temp != -1) {
                tempAge = temp;
            }
        } else if (siteCountryUtils.isConfirmAgeVisible() && pickerAge < siteCountryUtils.getChildAge()) {
            return 6;
        }
        // The code from isAgeChangeValid(tempAge, pickerAge) is returned as is; the
        // positive-button handler accepts the change only when it is 0.
        return siteCountryUtils.isAgeChangeValid(tempAge, pickerAge);
    }

    /**
     * Age in years of the picked date at cloudTime, used to test whether an account with no cached
     * value is below the child age.
     */
    public int getAgeFromPicker(HwDatePicker datePicker) {
        Context context = getActivity().getApplicationContext();
        SiteCountryUtils.getInstance(context);
        String dateBirthday = HeadPicUtil.formatDatePicker(datePicker);
        String age =
                HeadPicUtil.ageInYears(HeadPicUtil.parseBirthday(dateBirthday),
                        HeadPicUtil.parseBirthday(cloudTime));
        return NumberUtil.parseIntOrNegative(age);
    }

    /**
     * Only delegates to validateAge with the same arguments.
     */
    public final int checkAgeChange(SiteCountryUtils siteCountryUtils, int pickerAge, int birthdayAge,
            int siteId) {
        return validateAge(siteCountryUtils, pickerAge, birthdayAge, siteId);
    }

    /**
     * Returns 1 when the picked date is later than cloudTime, before any age check runs. Otherwise
     * birthdayAge starts equal to pickerAge, so unless the site supports child management,
     * isAgeChangeValid receives the same age twice. siteId stays 0 without an activity.
     */
    public int getPickerAgeResult(HwDatePicker datePicker) {
        Context context = getActivity().getApplicationContext();
        SiteCountryUtils siteCountryUtils = SiteCountryUtils.getInstance(context);
        String dateBirthday = HeadPicUtil.formatDatePicker(datePicker);
        if (!HeadPicUtil.isNotLaterThan(dateBirthday , cloudTime)){
            return 1;
        }
        String age =
                HeadPicUtil.ageInYears(HeadPicUtil.parseBirthday(dateBirthday),
                        HeadPicUtil.parseBirthday(cloudTime));

        int pickerAge = NumberUtil.parseIntOrNegative(age);

        int birthdayAge = pickerAge;
        Context activity = getActivity();
        int siteId = 0;
        if (activity != null) {
            Context appContext = activity.getApplicationContext();
            siteId = BaseUtil.getGlobalSiteId(appContext);
        }
        return checkAgeChange(siteCountryUtils, pickerAge, birthdayAge, siteId);
    }

    public boolean isDialogShowing() {
        return datePickerDialog != null && datePickerDialog.isShowing();
    }

    /**
     * Only a dialog that is showing is refreshed; otherwise the call just logs.
     */
    public void refreshDialog() {
        LogX.i(TAG, "refreshDialog", true);
        if (isDialogShowing()) {
            LogX.i(TAG, "refreshDialog", true);
            datePickerDialog.refreshDialog();
        } else {
            LogX.i(TAG, "refreshDialog not show", true);
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Missing arguments become empty strings, and a missing last-selected value reuses the
        // birthday.
        birthday = getArguments().getString(KEY_BIRTHDAY, "");
        lastSelectedBirthday = getArguments().getString(KEY_LAST_SELECTED_BIRTHDAY, birthday);
        cloudTime = getArguments().getString(KEY_CLOUDTIME, "");
        if (TextUtils.isEmpty(cloudTime)) {
            setCloudTimeNow();
        }

        // Both buttons report a click event; only the positive one validates and applies the date.
        datePickerDialog = new HwDatePickerDialog(getActivity(),
                new com.hihonor.uikit.hwdatepicker.widget.HwDatePickerDialog.OnButtonClickCallback() {
                    @Override
                    public void onNegativeButtonClick(HwDatePicker datePicker) {
                        startReport(
                                "HNID_CLICK_PERSIONAL_INFO_MORE_BIRTHDAY_DIALOG_CANCEL");
                    }

                    @Override
                    public void onPositiveButtonClick(HwDatePicker datePicker) {

                        LogX.i(TAG, "hwDatePickerDialog onPositiveButtonClick", true);

                        startReport("HNID_CLICK_PERSIONAL_INFO_MORE_BIRTHDAY_DIALOG_OK");

                        CommonDialogFragment fragment;

                        // The child and youth ages from the site settings supply the numbers shown
                        // in the warning messages below.
                        Context context = getActivity().getApplicationContext();
                        SiteCountryUtils siteCountryUtils = SiteCountryUtils.getInstance(context);
                        int mChildAge = siteCountryUtils.getChildAge();
                        int mAdultAge = siteCountryUtils.getYouthAge();
                        LogX.i(TAG,
                                "switch = " + getPickerAgeResult(datePicker) + ", mChildAge = "
                                        + mChildAge + ", mAdultAge = " + mAdultAge, true);
                        int result = getPickerAgeResult(datePicker);
                        // Any non-zero code counts as a failed change and is reported before its
                        // message is shown.
                        if (result != 0) {
                            startReport(
                                    "HNID_CLICK_PERSIONAL_INFO_MORE_BIRTHDAY_MODIFY_FAIL");
                        }

                        switch (result) {
                            case 0:
                                // The host activity must implement UserInfoView and also be an
                                // AccountDetailActivity, since both casts are applied to it.
                                UserInfoView activity = (UserInfoView) getActivity();
                                String dateBirthday = HeadPicUtil.formatDatePicker(datePicker);
                                UserInfo userInfo = new UserInfo();
                                userInfo.setBirthDate(dateBirthday);
                                String cache = ((AccountDetailActivity) getActivity())
                                        .getCachedAccount();
                                // With an empty cached account and a picked age under the child
                                // age, only a tip is shown and the birth date is not sent.
                                // Otherwise the UserInfo, which carries only the new birth date,
                                // is passed to updateUserInfo along with 1006.
                                if (TextUtils.isEmpty(cache) && getAgeFromPicker(datePicker)
                                        < mChildAge) {
                                    fragment = CommonDialogFragment.newInstance();
                                    fragment.setMessage2(getString(R.string.hnid_set_birthday_tip));
                                    fragment.show(getFragmentManager(), "CommonDialogFragment");
                                } else {
                                    activity.updateUserInfo(userInfo, 1006);
                                }
                                break;
                            // Code 1, which getPickerAgeResult returns for a picked date later
                            // than cloudTime, shows the after-now message.
                            case 1:
                                fragment = CommonDialogFragment.newInstance();
                                fragment.setMessage2(getString(R.string.Social_choose_birthday_after_now));
                                fragment.show(getFragmentManager(), "CommonDialogFragment");
                                break;
                            // getQuantityString uses the age both to choose the plural form and as
                            // the format argument. Codes 5 and 8 share the child-age text, and
                            // code 4 uses the same text with the youth age.
                            case 5:
                            case 8:
                                fragment = CommonDialogFragment.newInstance();
                                fragment.setMessage2(getResources().getQuantityString(
                                        R.plurals.hnid_europe_cloudSetting_young_to_old, mChildAge,
                                        mChildAge));
                                fragment.show(getFragmentManager(), "CommonDialogFragment");
                                break;
                            case 4:
                                fragment = CommonDialogFragment.newInstance();
                                fragment.setMessage2(getResources().getQuantityString(
                                        R.plurals.hnid_europe_cloudSetting_young_to_old,
                                        mAdultAge, mAdultAge));
                                fragment.show(getFragmentManager(), "CommonDialogFragment");
                                break;
                            // Code 3 uses the youth-to-child text with the child age. Code 2 uses
                            // the old-to-young text with the youth age, and code 7 uses the same
                            // text with the child age. Only code 2 shows its dialog under the
                            // Adult2ChildDialogFragment tag.
                            case 3:
                                fragment = CommonDialogFragment.newInstance();
                                fragment.setMessage2(getResources().getString(
                                        R.string.hnid_europe_cloudsetting_youth_to_child,
                                        mChildAge));
                                fragment.show(getFragmentManager(), "CommonDialogFragment");
                                break;
                            case 2:
                                fragment = CommonDialogFragment.newInstance();
                                fragment.setMessage2(getResources().getQuantityString(
                                        R.plurals.hnid_europe_cloudSetting_old_to_young, mAdultAge,
                                        mAdultAge));
                                fragment.show(getFragmentManager(), "Adult2ChildDialogFragment");
                                break;
                            case 7:
                                fragment = CommonDialogFragment.newInstance();
                                fragment.setMessage2(getResources().getQuantityString(
                                        R.plurals.hnid_europe_cloudSetting_old_to_young, mChildAge,
                                        mChildAge));
                                fragment.show(getFragmentManager(), "CommonDialogFragment");
                                break;
                            // Code 6, returned by validateAge's child-age check, shows a reminder
                            // with no age in it.
                            case 6:
                                fragment = CommonDialogFragment.newInstance();
                                fragment.setMessage2(getResources().getString(
                                        R.string.hnid_cloudsetting_birthday_child_remind));
                                fragment.show(getFragmentManager(), "CommonDialogFragment");
                                break;
                            // Other codes show nothing.
                            default:
                                break;
                        }
                    }
                });
        final HwDatePicker datePicker = datePickerDialog.getDatePicker();
        // Opens on the last-selected date; if that date cannot be parsed, the calendar stays at
        // now.
        Date temp = HeadPicUtil.parseBirthday(lastSelectedBirthday);
        Calendar cal = BaseUtil.getCalendarNow();
        if (temp != null) {
            cal.setTime(temp);
        }

        int year = cal.get(Calendar.YEAR);
        // Calendar.MONTH is zero-based, with January as 0, and is passed to the picker unchanged.
        int monthOfYear = cal.get(Calendar.MONTH);
        int dayOfMonth = cal.get(Calendar.DAY_OF_MONTH);
        datePicker.init(year, monthOfYear, dayOfMonth, null);

        // Touches outside do not dismiss the dialog, no icon is shown and the lunar switch is
        // turned off.
        datePickerDialog.setCanceledOnTouchOutside(false);
        datePickerDialog.setIcon(0);
        datePickerDialog.setLunarSwitch(false);

        DialogHelper2.enableDialogCutoutMode(datePickerDialog);
        return datePickerDialog;
    }

    @Override
    public void onStart() {
        super.onStart();
        // The dialog already exists here, because DialogFragment calls onCreateDialog before
        // onStart. The title and accent color are applied each time the fragment starts.
        if (null != datePickerDialog) {
            datePickerDialog.setDialogTitle(getString(R.string.Social_set_birthday));
            datePickerDialog.setModuleColor(getResources().getColor(R.color.magic_functional_blue));
        }
    }

    /**
     * These lifecycle overrides only call the base class.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
    }
}
