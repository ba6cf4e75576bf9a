/*
 * Shows a date picker dialog seeded from fragment arguments and checks the picked date against a
 * reference date, cloudTime, and the site's age rules. onCreateDialog reads the stored birthday,
 * the last selection and cloudTime (falling back to the current date) and wires the button
 * callbacks. The positive button calls getAgeCase, which rejects dates after cloudTime and
 * otherwise computes an age and passes it through validateAge to validateAgeChange. The returned
 * case code either accepts the date or picks which message dialog to show. Each click is reported
 * by event name, and onStart sets the title and accent colour.
 */
package com.hihonor.hnid20.accountdetail;

import android.app.Dialog;
import android.content.Context;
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

@Deprecated
public class ValidityDateDialogFragment extends BaseShowDialogFragment {
    private static final String TAG = "ValidityDateDialogFragment";

    /**
     * Filled from arguments with an empty default; when empty, getBirthdayAgeDiff returns -1.
     */
    public String birthday;

    /**
     * Date the picker opens on; falls back to birthday when its argument is missing.
     */
    public String lastSelectedBirthday;

    public HwDatePickerDialog datePickerDialog;

    /**
     * Reference date treated as "now" for every age computation, taken from arguments or, if
     * empty, set by resetCloudTime.
     */
    public String cloudTime;

    /**
     * With child management supported, the age change comes from the stored birthday, and the
     * passed change is kept only when that yields -1. Otherwise, if age confirmation is visible
     * and newAge is below the child age, case 6 is returned before isAgeChangeValid runs. Example:
     * child age 14, picked age 12, no child management, confirmation visible gives 6.
     */
    public final int validateAgeChange(SiteCountryUtils siteCountryUtils, int newAge, int change,
        int siteCountry) {
        if (siteCountryUtils.isSupportChildManager(siteCountry)) {
            int birthdayAgeDiff = getBirthdayAgeDiff();
            if (birthdayAgeDiff != -1) {
                change = birthdayAgeDiff;
            }
        } else if (siteCountryUtils.isConfirmAgeVisible() && newAge < siteCountryUtils.getChildAge()) {
            return 6;
        }
        return siteCountryUtils.isAgeChangeValid(change, newAge);
    }

    // Returns 0 when the picked date is accepted, otherwise the case that rejects it.
    public int getAgeCase(HwDatePicker datepicker) {
        SiteCountryUtils siteCountryUtils = SiteCountryUtils.getInstance(getActivity().getApplicationContext());
        String formatDate = HeadPicUtil.formatDatePicker(datepicker);
        // A picked date later than cloudTime is case 1, which the positive button answers with the
        // date-after-now message.
        if (!HeadPicUtil.isNotLaterThan(formatDate, cloudTime)) {
            return 1;
        }
        // The age from the picked date to cloudTime is passed as both the new age and the change,
        // so without child management the change equals the new age.
        int parseInt = NumberUtil.parseIntOrNegative(HeadPicUtil.ageInYears(HeadPicUtil.parseBirthday(formatDate),
            HeadPicUtil.parseBirthday(cloudTime)));
        Context context = getActivity();
        int siteCountry = context != null ? BaseUtil.getGlobalSiteId(context.getApplicationContext()) : 0;
        return validateAge(siteCountryUtils, parseInt, parseInt, siteCountry);
    }

    // Returns -1 when no age can be derived from the stored birthday.
    public final int getBirthdayAgeDiff() {
        if (!TextUtils.isEmpty(birthday)) {
            String ageDiff = HeadPicUtil.ageInYears(HeadPicUtil.parseBirthday(birthday),
                HeadPicUtil.parseBirthday(cloudTime));
            if (!TextUtils.isEmpty(ageDiff)) {
                return NumberUtil.parseIntOrNegative(ageDiff);
            }
        }
        return -1;
    }

    public final void resetCloudTime() {
        // Sets cloudTime from the current calendar, so ages are then measured to today.
        cloudTime = HeadPicUtil.formatDate(BaseUtil.getCalendarNow().getTime());
    }

    public final int validateAge(SiteCountryUtils siteCountryUtils, int newAge, int changeAge,
        int siteContry) {
        return validateAgeChange(siteCountryUtils, newAge, changeAge, siteContry);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // getArguments() must be non-null here. Missing keys give empty strings, and the last
        // selection defaults to birthday.
        birthday = getArguments().getString("KEY_BIRTHDAY", "");
        lastSelectedBirthday = getArguments().getString("KEY_LAST_SELECTED_BIRTHDAY", birthday);
        cloudTime = getArguments().getString("KEY_CLOUDTIME", "");
        if (TextUtils.isEmpty(cloudTime)) {
            resetCloudTime();
        }
        com.hihonor.uikit.hwdatepicker.widget.HwDatePickerDialog.OnButtonClickCallback callBack =
            new com.hihonor.uikit.hwdatepicker.widget.HwDatePickerDialog.OnButtonClickCallback() {
                @Override
                public void onNegativeButtonClick(HwDatePicker datePicker) {
                    startReport("HNID_CLICK_PERSIONAL_INFO_MORE_BIRTHDAY_DIALOG_CANCEL");
                }

                @Override
                public void onPositiveButtonClick(HwDatePicker datePicker) {
                    LogX.i(TAG, "hwDatePickerDialog onPositiveButtonClick", true);
                    startReport("HNID_CLICK_PERSIONAL_INFO_MORE_BIRTHDAY_DIALOG_OK");
                    SiteCountryUtils siteCountryUtil =
                        SiteCountryUtils.getInstance(getActivity().getApplicationContext());
                    // Read before validation because the messages below use them as both plural
                    // quantity and format argument.
                    int childAge = siteCountryUtil.getChildAge();
                    int adultAge = siteCountryUtil.getYouthAge();
                    int ageCase = getAgeCase(datePicker);
                    LogX.i(TAG, "switch = " + ageCase + ", mChildAge = " + childAge + ", mAdultAge = " + adultAge, true);
                    // Every nonzero case, including 1, is reported as a failed change.
                    if (ageCase != 0) {
                        startReport("HNID_CLICK_PERSIONAL_INFO_MORE_BIRTHDAY_MODIFY_FAIL");
                    }
                    if (ageCase == 0) {
                        // On acceptance the host activity is cast to both UserInfoView and
                        // IdCardInfoActivity, so hosting this fragment in another activity throws
                        // ClassCastException.
                        UserInfoView userInfoView = (UserInfoView) getActivity();
                        String birthDate = HeadPicUtil.formatDatePicker(datePicker);
                        new UserInfo().setBirthDate(birthDate);
                        IdCardInfoActivity idCardInfoActivity = (IdCardInfoActivity) getActivity();
                    } else if (ageCase != 1) {
                        // Default message for cases that break out of the switch; the shared
                        // dialog after it formats the chosen plural with childAge.
                        int i = R.plurals.hnid_europe_cloudSetting_old_to_young;
                        // Case 2 shows its own dialog and 4 uses the young-to-old plural with
                        // adultAge. Case 6 shows the child reminder, 3 and 7 keep the default
                        // plural, and 5 and 8 switch to young-to-old with childAge. Any other code
                        // shows nothing.
                        switch (ageCase) {
                            case 2:
                                CommonDialogFragment.newInstance()
                                    .show(getFragmentManager(), "Adult2ChildDialogFragment");
                                return;
                            case 3:
                            case 7:
                                break;
                            case 4: {
                                CommonDialogFragment fragment = CommonDialogFragment.newInstance();
                                fragment.setMessage2(
                                    getResources().getQuantityString(
                                        R.plurals.hnid_europe_cloudSetting_young_to_old,
                                        adultAge, Integer.valueOf(adultAge)));
                                fragment.show(getFragmentManager(), "CommonDialogFragment");
                                return;
                            }
                            case 5:
                            case 8:
                                i = R.plurals.hnid_europe_cloudSetting_young_to_old;
                                break;
                            case 6: {
                                CommonDialogFragment fragment = CommonDialogFragment.newInstance();
                                fragment.setMessage2(
                                    getResources().getString(R.string.hnid_cloudsetting_birthday_child_remind));
                                fragment.show(getFragmentManager(), "CommonDialogFragment");
                                return;
                            }
                            default:
                                return;
                        }
                        CommonDialogFragment fragment = CommonDialogFragment.newInstance();
                        fragment.setMessage2(
                            getResources().getQuantityString(i, childAge, Integer.valueOf(childAge)));
                        fragment.show(getFragmentManager(), "CommonDialogFragment");
                    } else {
                        CommonDialogFragment fragment = CommonDialogFragment.newInstance();
                        fragment.setMessage2(getString(R.string.Social_choose_birthday_after_now));
                        fragment.show(getFragmentManager(), "CommonDialogFragment");
                    }
                }
            };
        datePickerDialog = new HwDatePickerDialog(getActivity(), callBack);
        HwDatePicker datePicker = datePickerDialog.getDatePicker();
        Calendar calendar = BaseUtil.getCalendarNow();
        // An empty or unparseable last selection leaves the calendar, and so the picker, on
        // today's date.
        Date date = HeadPicUtil.parseBirthday(lastSelectedBirthday);
        if (date != null) {
            calendar.setTime(date);
        }
        datePicker.init(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH),
            calendar.get(Calendar.DAY_OF_MONTH), null);
        datePickerDialog.setCanceledOnTouchOutside(false);
        datePickerDialog.setIcon(0);
        datePickerDialog.setLunarSwitch(false);
        DialogHelper2.enableDialogCutoutMode(datePickerDialog);
        return datePickerDialog;
    }

    @Override
    public void onStart() {
        super.onStart();
        // datePickerDialog exists only after onCreateDialog has run, so the title and colour are
        // applied only when it is non-null.
        if (datePickerDialog != null) {
            datePickerDialog.setDialogTitle(getString(R.string.hnid_realname_validity_documents));
            datePickerDialog.setModuleColor(
                getResources().getColor(R.color.magic_functional_blue));
        }
    }
}
