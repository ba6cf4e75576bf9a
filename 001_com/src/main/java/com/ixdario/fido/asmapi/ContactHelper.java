/*
 * Static helpers behind the emergency-contact screens. They read device contacts from a cursor
 * into ContactInfo objects, normalize phone numbers by dropping spaces, dashes, a leading plus, a
 * 00 prefix, a calling code or a trunk 0, and match account entries of type "99" against those
 * contacts. getSortedEmergencyContacts ties these together: it calls isSameContact, which falls
 * back through isSameLocalNumber and removeTrunkPrefix, and then normalizeContactInfo to fill the
 * nick fields. buildDialNumber and buildAccountStepsData turn a chosen contact into a request
 * account, and the dialog helpers show it for confirmation. The only mutable shared state is the
 * static photoCount.
 */
package com.ixdario.fido.asmapi;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.ContactsContract;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.Nullable;

import com.hihonor.hnid.R;
import com.hihonor.hnid.common.account.UserAccountInfo;
import com.hihonor.hnid.common.memcache.SiteCountryDataManager;
import com.hihonor.hnid.common.memcache.SiteCountryInfo;
import com.hihonor.hnid.common.util.BaseUtil;
import com.hihonor.hnid.common.util.CollectionUtil;
import com.hihonor.hnid.common.util.PhoneUtil;
import com.hihonor.hnid.common.util.PropertyUtils;
import com.hihonor.hnid.common.util.StringUtil;
import com.hihonor.hnid.common.util.log.LogX;
import com.hihonor.hnid.common.util.tts.TTSUtils;
import com.hihonor.hnid.ui.common.BaseActivity;
import com.hihonor.hnid.ui.common.customctrl.CustomAlertDialog;
import com.hihonor.hnid20.Base20Activity;
import com.hihonor.hnid20.emergencycontact.ContactInfo;
import com.hihonor.hnid20.usecase.accountsteps.AccountStepsData;
import com.hihonor.uikit.hwimageview.widget.HwImageView;
import com.hihonor.uikit.hwtextview.widget.HwTextView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ContactHelper {

    /**
     * contact uri.
     */
    public static final Uri phoneContentUri = ContactsContract.CommonDataKinds.Phone.CONTENT_URI;

    /**
     * Matches one non-letter character; getSortLetter calls matches(), which is true only when the
     * whole sort key is that single character.
     */
    public static final Pattern nonLetterPattern = Pattern.compile("[^a-zA-Z]");

    /**
     * Column names read back by loadContactsFromCursor, where data1 becomes the phone number and
     * data4 the normalized number. getContactProjection hands out a clone, so callers cannot
     * change this shared array.
     */
    public static final String[] contactProjection = new String[]{
            "raw_contact_id",
            "display_name",
            "data1",
            "data4",
            "sort_key",
            "phonebook_label",
            "photo_thumb_uri"
    };

    /**
     * Fallback avatars that getDefaultPhotoResId picks as position % photoCount, so only indexes
     * below photoCount are reachable.
     */
    public static final int[] defaultPhotoResIds = new int[] {
            R.drawable.feedback_person_1, R.drawable.feedback_person_2, R.drawable.feedback_person_3,
            R.drawable.feedback_person_4, R.drawable.feedback_person_5, R.drawable.feedback_person_6
    };

    /**
     * Modulus for default avatar selection. It is public and mutable, so it must stay above zero,
     * because zero makes the modulus throw ArithmeticException. It must also stay at most six, the
     * length of defaultPhotoResIds, or indexing overflows.
     */
    public static int photoCount = 5;

    /**
     * Remove the prefix of the international call.
     *
     * @param phoneNumber phone number
     * @return phone number deleted the prefix of international call
     */
    public static String stripInternationalPrefix(String phoneNumber) {
        // Null or empty input yields an empty string, never null, so callers can chain string
        // calls on the result.
        if (TextUtils.isEmpty(phoneNumber)) {
            return "";
        }
        String ret = phoneNumber;
        if (phoneNumber.startsWith("+")) {
            ret = phoneNumber.substring(1);
        }
        // This check runs after the plus is removed, so "+0049301" and "0049301" both become
        // "49301". Only one plus and one 00 pair are stripped.
        if (ret.startsWith("00")) {
            ret = ret.substring(2);
        }
        return ret;
    }

    /**
     * removeTrunkPrefix.
     *
     * @param phoneNumber String
     * @param telCode String
     * @return String
     */
    public static String removeTrunkPrefix(String phoneNumber, String telCode) {
        // The first two characters are tested on a space-free copy, so "0 30 123" still counts as
        // a trunk 0 and not as 00. Null stays null, and one-character input comes back without
        // spaces.
        String tempPhone = removeSpaces(phoneNumber);
        if (TextUtils.isEmpty(tempPhone) || tempPhone.length() < 2) {
            return tempPhone;
        }
        String firstPlace = tempPhone.substring(0, 1);
        String secondPlace = tempPhone.substring(1, 2);

        // The cut is taken from the original string after its first 0, so spaces survive. With a
        // qualifying code, "0 30 123" gives " 30 123", while "030123" gives "30123".
        if ("0".equals(firstPlace)
                && !"0".equals(secondPlace)
                && BaseUtil.isCurCountryNeedRegularPhone(telCode)) {
            // Remove the trunk prefix "0" for countries that need a regular phone number.
            return phoneNumber.substring(phoneNumber.indexOf("0") + 1);
        }
        // Numbers starting with 00, or any number whose country does not need regular numbers,
        // come back unchanged, spaces included.
        return phoneNumber;
    }

    /**
     * The spaces in the phone number are removed.
     *
     * @param phoneNumber phone number
     * @return the phone number with space being deleted
     */
    public static String removeSpaces(String phoneNumber) {
        // Only the ASCII space is removed. Null and empty are returned as given, so a null input
        // gives a null result.
        if (!TextUtils.isEmpty(phoneNumber)) {
            phoneNumber = phoneNumber.replaceAll(" ", "");
        }
        return phoneNumber;
    }

    /**
     * The user phone numbers are separated by spaces instead of dashes.
     *
     * @param phoneNumber phone number
     * @return phone number replacing dashes with spaces
     */
    public static String replaceDashesWithSpaces(String phoneNumber) {
        // For example, "030-123-45" becomes "030 123 45"; loadContactsFromCursor applies this so
        // that removeSpaces can later yield the bare digits.
        if (phoneNumber != null && phoneNumber.length() > 0) {
            return phoneNumber.replaceAll("-", " ");
        }
        return phoneNumber;
    }

    /**
     * Set contact head portrait.
     *
     * @param context   content
     * @param photoView contact view
     * @param photoUri  head portrait path
     * @param position  position
     */
    public static void setContactPhoto(Context context, HwImageView photoView, String photoUri,
            int position) {
        if (photoView == null) {
            LogX.e("ContactHelper", "photoView is null.", true);
            return;
        }
        // An empty URI and a bitmap that cannot be loaded both fall back to the same
        // position-based default avatar from getDefaultPhotoResId.
        if (TextUtils.isEmpty(photoUri)) {
            photoView.setImageResource(getDefaultPhotoResId(position, context));
            return;
        }
        Bitmap tempBitmap = loadBitmapFromUri(context, photoUri);
        if (tempBitmap == null) {
            photoView.setImageResource(getDefaultPhotoResId(position, context));
        } else {
            photoView.setImageBitmap(tempBitmap);
        }
    }

    /**
     * When the phone number is different from the country code, a dialog box is displayed.
     *
     * @param activity      activity
     * @param dialNumber    contact number
     * @param countryCode   user country
     * @param userAccountTM telephone code of the country
     * @param contactInfo contactInfo
     * @param callback      designated method is executed in the entity
     * @return CustomAlertDialog
     */
    public static CustomAlertDialog showTelCodeConfirmDialog(Activity activity, String dialNumber,
            String countryCode, String userAccountTM, ContactInfo contactInfo,
            final DialogHelper2.DialogCallback2 callback) {
        LogX.i("ContactHelper", "showTelCodeConfirmDialog ==", true);
        CustomAlertDialog dialog = new CustomAlertDialog(activity);
        dialog.cleanupDialog(false);
        // Touches outside the dialog do not close it, so the user has to pick continue or cancel.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setIcon(0);
        View checkPhoneNumberView = LayoutInflater.from(activity)
                .inflate(R.layout.hnid_layout_contact_countrycode_check_dialog, null);
        dialog.setView(checkPhoneNumberView);

        // Both buttons only forward to the callback. With a null callback, a press calls nothing
        // from here.
        dialog.setButton(DialogInterface.BUTTON_POSITIVE, activity.getText(R.string.CS_go_on),
                new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (callback != null) {
                            callback.performClick(dialog);
                        }
                    }
                });

        dialog.setButton(DialogInterface.BUTTON_NEGATIVE, activity.getText(android.R.string.cancel),
                new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (callback != null) {
                            callback.performCancel(dialog);
                        }
                    }
                });

        // The inflated layout is filled before show(). userAccountTM arrives as the telCode
        // parameter and is shown after the plus sign in the country label.
        fillConfirmDialogView(activity, dialNumber, countryCode, userAccountTM, contactInfo, checkPhoneNumberView);

        // Only Base20Activity and BaseActivity hosts track the dialog; for any other Activity it
        // is shown but not registered.
        if (activity instanceof Base20Activity) {
            ((Base20Activity) activity).addManagedDialog(dialog);
        } else if (activity instanceof BaseActivity) {
            ((BaseActivity) activity).addManagedDialog(dialog);
        }
        DialogHelper2.enableDialogCutoutMode(dialog);
        dialog.show();

        // The dialog is returned so the caller keeps a handle on it while it is open.
        return dialog;
    }

    /**
     * showTips.
     *
     * @param activity Activity
     * @param debugMsg debugMsg
     */
    public static void showTipsDialog(Activity activity, String debugMsg) {
        // activity must be a Base20Activity, because it is cast to one below without a check and
        // any other type throws ClassCastException. Neither back nor an outside touch closes this
        // dialog; only the positive button dismisses it.
        LogX.i("ContactHelper", "showTipsDialog ==", true);
        final CustomAlertDialog dialog = new CustomAlertDialog(activity);
        dialog.cleanupDialog(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        dialog.setIcon(0);
        dialog.setMessage(debugMsg);

        dialog.setButton(DialogInterface.BUTTON_POSITIVE, activity.getText(R.string.hnid_Europe_know_btn),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int which) {
                        dialog.dismiss();
                    }
                });

        dialog.setCanceledOnTouchOutside(false);
        ((Base20Activity) activity).addManagedDialog(dialog);
        DialogHelper2.enableDialogCutoutMode(dialog);

        dialog.show();

    }

    /**
     * Whether the numbers are the same after removing the tel code or the trunk prefix.
     *
     * @param uiValue uiValue
     * @param userAccountTM userAccountTM
     * @param telCode telCode
     * @return if same is true
     */
    public static boolean isSameLocalNumber(String uiValue, String userAccountTM, String telCode) {
        // uiValue, userAccountTM and telCode must be non-null, since each meets a startsWith call.
        // An empty telCode gives a length of zero, so nothing is cut.
        String tempAccountTM = removeSpaces(userAccountTM);
        int telCodeLength;
        if (!TextUtils.isEmpty(telCode)) {
            telCodeLength = telCode.length();
        } else {
            telCodeLength = 0;
        }
        // 如果uiValue以国家码开头，则进行删除
        if (uiValue.startsWith(telCode)) {
            // The calling code is cut from each side independently, so "4930123" against "30123"
            // with code "49" already matches in the next comparison.
            uiValue = uiValue.substring(telCodeLength);
        }

        if (tempAccountTM.startsWith(telCode)) {
            tempAccountTM = tempAccountTM.substring(telCodeLength);
        }
        // 去掉国家码后比较
        if (tempAccountTM.equals(uiValue)) {
            LogX.i("ContactHelper", "Check is Local true, remove telCode.", true);
            return true;
        }
        // 去掉区号0后比较
        String accountPhoneTMTrunk = removeTrunkPrefix(tempAccountTM, telCode);

        // For example, take uiValue "4930123", account "030 123" and code "49". The first pass
        // compares "30123" with "030123" and fails. removeTrunkPrefix then drops the 0 when the
        // code needs regular numbers, so "30123" matches. The trunk step is applied to the account
        // side only.
        if (accountPhoneTMTrunk.equals(uiValue)) {
            LogX.i("ContactHelper", "Check is Local true, remove first zero.", true);
            return true;
        }

        return false;
    }

    /**
     * If the contactNumber starts with a plus sign, the plus sign is removed.
     *
     * @param contactNumber HONOR account
     * @return the number removes the plus sign
     */
    public static String removePlusPrefix(String contactNumber) {
        // contactNumber must be non-null. Only one leading plus is removed, and a 00 prefix is
        // kept.
        return contactNumber.startsWith("+") ? contactNumber.substring(1) : contactNumber;
    }

    /**
     * Whether the contact's number, without blanks and formatted, is among the keys of the map.
     *
     * @param accountContacts contacts keyed by number
     * @param contactInfo     contact
     * @return boolean
     */
    public static boolean containsContact(Map<String, ContactInfo> accountContacts,
            ContactInfo contactInfo) {
        if (contactInfo == null) {
            return false;
        }
        // Both sides go through the same space removal and PhoneUtil formatting. That is why the
        // keys are scanned one by one instead of looked up with get().
        String originNumber = removeSpaces(contactInfo.getPhoneNum());
        if (PhoneUtil.MobileNumberFormat(originNumber)) {
            originNumber = PhoneUtil.FormatMobileNumber(originNumber);
        }
        // accountContacts must be non-null. An empty map skips the scan and returns false.
        if (CollectionUtil.isNotEmpty(accountContacts.keySet())) {
            for (String number : accountContacts.keySet()) {
                number = removeSpaces(number);
                if (PhoneUtil.MobileNumberFormat(number)) {
                    number = PhoneUtil.FormatMobileNumber(number);
                }
                if (TextUtils.equals(originNumber, number)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Reads the contacts from the cursor and closes it.
     *
     * @param cursor Cursor
     * @return ArrayList ContactInfo
     */
    public static ArrayList<ContactInfo> loadContactsFromCursor(Cursor cursor) {
        LogX.i("ContactHelper", "Start load contacts from local.", true);
        // A null cursor yields null, not an empty list, so callers must check for it.
        if (cursor == null) {
            return null;
        }

        int capacity = 0;

        ArrayList<ContactInfo> result = new ArrayList<ContactInfo>(capacity);

        ContactInfo contactInfo;
        // Column indexes are resolved once before the loop, so the cursor should carry the columns
        // of contactProjection.
        int contactIdIdx = cursor.getColumnIndex("raw_contact_id");
        int phoneNumIdx = cursor.getColumnIndex("data1");
        int phoneNumberNormalizeIdx = cursor.getColumnIndex("data4");
        int nameIdx = cursor.getColumnIndex("display_name");

        int keyIdx = cursor.getColumnIndex("sort_key");
        int photoUriIdx = cursor.getColumnIndex("photo_thumb_uri");
        int labelIdx = cursor.getColumnIndex("phonebook_label");
        // currentContactName and phoneNumList track the run of rows sharing one display name.
        // Duplicate detection therefore works only when the cursor lists a contact's rows next to
        // each other.
        String currentContactName = "";

        List<String> phoneNumList = new ArrayList<String>(10);
        while (cursor.moveToNext()) {
            contactInfo = new ContactInfo();
            contactInfo.setContactId(cursor.getInt(contactIdIdx));
            contactInfo.setContactName(cursor.getString(nameIdx));
            contactInfo.setPhoneNum(replaceDashesWithSpaces(cursor.getString(phoneNumIdx)));
            contactInfo.setNormalizedNumber(cursor.getString(phoneNumberNormalizeIdx));
            contactInfo.setSortKey(cursor.getString(keyIdx));
            contactInfo.setPhotoThumbUri(cursor.getString(photoUriIdx));
            contactInfo.setSortLetter(cursor.getString(labelIdx));

            if (TextUtils.isEmpty(contactInfo.getSortLetter())) {
                // 如果未取到分组标签，由排序键得出
                contactInfo.setSortLetter(getSortLetter(contactInfo.getSortKey()));
            }

            // Duplicates are compared without spaces, and a null number counts as "". So "123 45"
            // and "12345" on one contact collapse into a single row.
            String phoneNum = contactInfo.getPhoneNum() == null ? ""
                    : removeSpaces(contactInfo.getPhoneNum());
            // For example, rows Ann 123, Ann "1 23", Ann 456 and Bob 123 give: Ann 123 marked N,
            // the second Ann row skipped, Ann 456 marked Y, and Bob 123 marked N, because the
            // number list resets on each new name.
            if (currentContactName.equals(contactInfo.getDisplayName())) {
                contactInfo.setComment("Y");
                if (phoneNumList.contains(phoneNum)) {
                    // 同一联系人多份相同号码只显示一份
                    continue;
                }
                phoneNumList.add(phoneNum);
            } else {
                // 重置联系人姓名
                currentContactName = contactInfo.getDisplayName();
                contactInfo.setComment("N");
                // 重置号码列表
                phoneNumList.clear();
                phoneNumList.add(phoneNum);
            }
            LogX.i("ContactHelper", contactInfo.toString(), false);
            result.add(contactInfo);
        }

        // The cursor is closed here once every row has been read, so callers must not reuse it
        // afterwards.
        cursor.close();

        return result;
    }

    /**
     * loadBitmapFromUri.
     *
     * @param context Context
     * @param uri     String
     * @return Bitmap
     */
    public static Bitmap loadBitmapFromUri(Context context, String uri) {
        Bitmap bitmap = null;
        try {
            // Only IOException is caught. It is logged by class name and null is returned, which
            // setContactPhoto turns into a default avatar.
            bitmap = MediaStore.Images.Media.getBitmap(context.getContentResolver(), Uri.parse(uri));
        } catch (IOException exception) {
            LogX.i("ContactHelper", "Error occured while getBitmapFromUri, "
                    + exception.getClass().getSimpleName(), true);
        }
        if (bitmap == null) {
            // 联系人头像不存在
            return null;
        }
        // The decoded bitmap is passed through AccountAvatarUtil.toRoundCornerByWidth before it is
        // returned.
        return AccountAvatarUtil.toRoundCornerByWidth(bitmap, 40, 2.0F, context);
    }

    /**
     * Builds the display name of the country followed by its calling code.
     *
     * @param countryCode country Code
     * @param telCode     telephone code by country code
     * @return Tel code
     */
    public static String buildCountryLabel(String countryCode, String telCode) {
        // The Unicode LEFT-TO-RIGHT OVERRIDE and POP DIRECTIONAL FORMATTING marks keep "+" and the
        // code in order even in right-to-left text. The country name comes from PropertyUtils for
        // the ISO code.
        return PropertyUtils.getDisplayCountryByCountryISOCode(countryCode) + " \u202D+"
                + telCode + "\u202C";
    }

    /**
     * @param userInfoTmList user account info
     * @return Contact
     */
    public static ArrayList<UserAccountInfo> getEmergencyContactsFromUserInfo(
            List<UserAccountInfo> userInfoTmList) {
        LogX.i("ContactHelper", "getEmergencyContacsFromUserInfo start",
                true);
        // A null or empty list yields null rather than an empty list. Otherwise null entries are
        // skipped and only type "99" entries are kept, in input order.
        if (CollectionUtil.isEmpty(userInfoTmList)) {
            return null;
        }

        LogX.i("ContactHelper",
                "getEmergencyContacsFromUserInfo start, list size=" + userInfoTmList.size(), true);
        ArrayList<UserAccountInfo> infos = new ArrayList<UserAccountInfo>(5);

        for (UserAccountInfo info : userInfoTmList) {
            if (info == null) {
                continue;
            }
            if ("99".equals(info.getAccountType())) {
                infos.add(info);
            }
        }

        LogX.i("ContactHelper", "getEmergencyContacsFromUserInfo return size=" + infos.size(), true);

        return infos;
    }

    /**
     * getDefaultPhotoResId.
     *
     * @param position int
     * @param context  Context
     * @return right default photo
     */
    public static int getDefaultPhotoResId(int position, Context context) {
        // honor brand always uses the default photos
        if (BaseUtil.isHonorBrand()) {
            return defaultPhotoResIds[position % photoCount];
        }
        // When isHonorBrand is false but isHonor or night mode holds, one fixed icon is used (the
        // dark one in night mode) and position is ignored. Every other case rotates: position 7
        // gives 7 % 5 = 2, which is feedback_person_3. A negative position gives a negative index
        // and throws.
        if (BaseUtil.isHonor(context) || ThemeUtils2.isHonorNightMode(context)) {
            return ThemeUtils2.isHonorNightMode(context)
                    ? R.drawable.icon48dp_pic_dark : R.drawable.icon48dp_pic;
        }
        return defaultPhotoResIds[position % photoCount];
    }

    /**
     * buildDialNumber.
     *
     * @param contactInfo ContactInfo
     * @param countryCode String
     * @return String
     */
    public static String buildDialNumber(ContactInfo contactInfo, String countryCode) {
        // A null contact gives an empty string. The normalized number wins whenever it is present.
        // If it starts with +, the result is 00 plus the rest; otherwise the result is "", and the
        // raw number is not consulted because its branch is an else-if.
        if (contactInfo == null) {
            LogX.e("ContactHelper", "contactInfo is null.", true);
            return "";
        }
        LogX.i("ContactHelper", "contactInfo: " + contactInfo.toString(), false);
        StringBuilder dialNumber = new StringBuilder(20);

        if (!TextUtils.isEmpty(contactInfo.getNormalizedNumber())) {
            if (contactInfo.getNormalizedNumber().startsWith("+")) {
                // 将“+”换成“00”
                return dialNumber.append("00")
                        .append(contactInfo.getNormalizedNumber().substring(1)).toString();
            }
        } else if (!TextUtils.isEmpty(contactInfo.getPhoneNum())) {
            // On the raw-number path spaces are removed first. "+49 30 123" gives "004930123", and
            // "0049..." is returned as is. Anything else gets 00 and the calling code of
            // countryCode prepended, so "030123" with code 49 becomes "0049030123" with its trunk
            // 0 kept.
            String tempDialNumber = contactInfo.getPhoneNum().replaceAll(" ", "");
            if (tempDialNumber.startsWith("+")) {
                // 将“+”换成“00”
                return dialNumber.append("00")
                        .append(tempDialNumber.substring(1)).toString();
            }
            String countryTelCode = getTelCodeByIso(countryCode);
            if (tempDialNumber.startsWith("00")) {
                // 有“00”时，直接返回
                return tempDialNumber;
            } else {
                // 否则拼接“00”和国家码
                return dialNumber.append("00").append(countryTelCode)
                        .append(tempDialNumber).toString();
            }

        }
        return "";
    }

    /**
     * getContactProjection.
     *
     * @return String[]
     */
    public static String[] getContactProjection() {
        return contactProjection.clone();
    }

    /**
     * getSortLetter.
     *
     * @param sortKey String
     * @return String
     */
    public static String getSortLetter(String sortKey) {
        // Null or empty keys sort under "#".
        if (TextUtils.isEmpty(sortKey)) {
            return "#";
        }
        // Splitting on every non-letter leaves the letters before the first delimiter in
        // sortParts[0]. "zhang san" gives "zhang" and so "Z", while "123abc" gives an empty first
        // part and so "#". A key made only of delimiters splits into an empty array, hence the
        // length check.
        String[] sortParts = sortKey.split("[^a-zA-Z]");
        String sortString = sortParts.length == 0 ? "" : sortParts[0];
        Matcher matcher = nonLetterPattern.matcher(sortKey);
        if (!matcher.matches() && !sortString.isEmpty()) {
            // Uppercasing uses the default locale, so the letter can differ under locales with
            // special case rules, such as Turkish.
            return sortString.substring(0, 1).toUpperCase(Locale.getDefault());
        }
        return "#";
    }

    /**
     * getSortedEmergencyContacts.
     *
     * @param userAccountTMList ArrayList
     * @param originalList      List
     * @param countryCode       String
     * @return ArrayList
     */
    public static ArrayList<ContactInfo> getSortedEmergencyContacts(
            ArrayList<UserAccountInfo> userAccountTMList, List<ContactInfo> originalList,
            String countryCode) {
        // A null or empty account list yields null. Otherwise the result lists matched device
        // contacts first and account-built entries after, each in account-list order. Entries not
        // of type 99 are ignored.
        if (CollectionUtil.isEmpty(userAccountTMList)) {
            LogX.e("ContactHelper", "accountInfoList is null.", true);
            return null;
        }

        LogX.i("ContactHelper",
                "getSortedEmergencyContacts start, list size=" + userAccountTMList.size(), true);
        ArrayList<ContactInfo> accountLockedContactList = new ArrayList<>(5);
        ArrayList<ContactInfo> contactList = new ArrayList<>(5);

        // With no device contacts, every type 99 account becomes a fresh ContactInfo with source 1
        // and the account string as its number.
        if (CollectionUtil.isEmpty(originalList)) {
            for (UserAccountInfo info : userAccountTMList) {
                if (info == null || !"99".equals(info.getAccountType())) {
                    continue;
                }
                ContactInfo contactInfo = createContactInfo(info, 1);
                // The entry is added before its state is set; the list holds the same object, so
                // later setters still show in the result.
                contactList.add(contactInfo);
                contactInfo.setAccontState(info.getAccountState());
                normalizeContactInfo(contactInfo, countryCode);
            }
        } else {
            // The calling code found for an account name is passed to isSameContact as an extra
            // matching attempt. A lookup that finds nothing leaves it null for that account.
            String masterTelCode = null;
            for (UserAccountInfo info : userAccountTMList) {
                if (info == null || !"99".equals(info.getAccountType())) {
                    continue;
                }

                // The account, with its + or 00 removed, is looked up as a full number to find its
                // site's calling code.
                String tempAccountName = stripInternationalPrefix(info.getUserAccount());
                SiteCountryInfo masterCountryInfo = SiteCountryDataManager.getInstance().getSiteCountryInfoByFullName(tempAccountName);
                masterTelCode = masterCountryInfo != null ? masterCountryInfo.getmTelCode() : null;

                ContactInfo findContactInfo = null;
                // The first matching device contact wins, and later ones are not checked for this
                // account.
                for (ContactInfo contactInfo : originalList) {
                    if (isSameContact(info, contactInfo.getNormalizedNumber(), contactInfo.getPhoneNum(),
                            countryCode, masterTelCode)) {
                        findContactInfo = contactInfo;
                        break;
                    }
                }

                // Source 1 marks an entry built from the account and source 0 one found among
                // device contacts; buildAccountStepsData passes this value on as the page index.
                if (findContactInfo == null) {
                    findContactInfo = createContactInfo(info, 1);
                    contactList.add(findContactInfo);
                } else {
                    // The device contact from originalList is changed in place, so the caller's
                    // list also sees the new source, account and name.
                    findContactInfo.setContactSource(0);
                    findContactInfo.setUserAccount(info.getUserAccount());
                    findContactInfo.setContactName(info.getContactName());
                    accountLockedContactList.add(findContactInfo);
                }

                findContactInfo.setAccontState(info.getAccountState());

                // Every kept entry gets its nick number and name here, which requires a non-null
                // phone number for toRegularPhone.
                normalizeContactInfo(findContactInfo, countryCode);
            }
        }

        accountLockedContactList.addAll(contactList);
        return accountLockedContactList;
    }

    /**
     * @param countryCode String
     * @return String
     */
    public static String getTelCodeByIso(String countryCode) {
        // The ISO code must map to a site country, because the lookup result is dereferenced
        // without a null check. An empty calling code returns "".
        String validTelCode = "";
        SiteCountryInfo siteCountryInfo = SiteCountryDataManager.getInstance()
                .getSiteCountryInfoByISOCode(countryCode);
        if (!TextUtils.isEmpty(siteCountryInfo.getmTelCode())) {
            validTelCode = siteCountryInfo.getmTelCode();
        }
        LogX.i("ContactHelper", "valid telCode: " + validTelCode, true);
        return validTelCode;
    }

    /**
     * fill dialog view with userInfo.
     * @param context context
     * @param dialNumber contacts telPhone Number
     * @param countryCode contacts countryCode
     * @param telCode contacts telCode
     * @param contactInfo from system contact resolver
     * @param checkPhoneNumberView dialog View
     */
    public static void fillConfirmDialogView(Context context, String dialNumber, String countryCode,
            String telCode, ContactInfo contactInfo,
            View checkPhoneNumberView) {
        // checkPhoneNumberView must be the inflated confirm layout holding these ids, and
        // contactInfo must be non-null. The photo uses position 0, so the rotating fallback is the
        // first default avatar.
        HwTextView countryCode2 = (HwTextView) checkPhoneNumberView.findViewById(R.id.country_name_code);
        HwTextView tVdial = (HwTextView) checkPhoneNumberView.findViewById(R.id.check_phone_number);
        HwImageView siv = (HwImageView) checkPhoneNumberView.findViewById(R.id.contact_photo_in_dialog);
        HwTextView tvName = (HwTextView) checkPhoneNumberView.findViewById(R.id.contact_name_in_dialog);

        setContactPhoto(context, siv, contactInfo.getPhotoThumbUri(), 0);

        tvName.setText(contactInfo.getDisplayName());

        countryCode2.setText(buildCountryLabel(countryCode, telCode));
        tVdial.setText(dialNumber);
        TTSUtils.readWordByWord(tvName, tVdial);
    }

    /**
     * @param userInfoTM userAccount info
     * @param normalContactNumber caccount telPhone number
     * @param contactNumber contact number
     * @param countryCode countryCode
     * @param telCode telCode
     * @return true if same
     */
    public static boolean isSameContact(UserAccountInfo userInfoTM, String normalContactNumber,
            String contactNumber, String countryCode, String telCode) {
        // Match attempts run in a fixed order and stop at the first success. First the normalized
        // number is tried against the stripped account using countryCode. Then the raw number is
        // compared directly after stripping, then through isSameLocalNumber with countryCode, and
        // last with the account's own calling code.
        String userAccountTM = userInfoTM.getUserAccount();

        if (!TextUtils.isEmpty(normalContactNumber)) {
            normalContactNumber = removePlusPrefix(normalContactNumber);
        }

        // In this call, spaces and the trunk 0 are removed only from the account side; the
        // normalized number loses just its plus.
        if (!TextUtils.isEmpty(normalContactNumber)
                && isSameLocalNumber(normalContactNumber, stripInternationalPrefix(userAccountTM), countryCode)) {
            LogX.i("ContactHelper", "Check is Local true with normal.", true);
            return true;
        }

        if (!TextUtils.isEmpty(contactNumber)) {
            contactNumber = removePlusPrefix(contactNumber);
            // A number made only of spaces returns false at once, which also skips the
            // calling-code attempt below.
            String contactNoSpacePN = removeSpaces(contactNumber);

            if (TextUtils.isEmpty(contactNoSpacePN)) {
                LogX.i("ContactHelper", "Check is Local false, Blank.", true);
                return false;
            }

            String accountPhoneTM = stripInternationalPrefix(userAccountTM);
            // For example, contact "+49 30123" becomes "4930123" here, which equals account
            // "+4930123" once its prefix is stripped.
            contactNoSpacePN = stripInternationalPrefix(contactNoSpacePN);
            if (contactNoSpacePN.equals(accountPhoneTM)) {
                LogX.i("ContactHelper", "Check is Local true, remove prefix.", true);
                return true;
            }

            // The arguments are reversed compared with the normalized attempt: the account is
            // first and the contact second, so the trunk 0 is dropped from the contact side.
            if (isSameLocalNumber(accountPhoneTM, contactNoSpacePN, countryCode)) {
                LogX.i("ContactHelper",
                        "Check is Local true with user telCode.", true);
                return true;
            }

            // This attempt is skipped when the account's calling-code lookup found nothing.
            // contactNumber still has its spaces here; isSameLocalNumber removes them.
            if (!TextUtils.isEmpty(telCode)
                    && isSameLocalNumber(accountPhoneTM, contactNumber, telCode)) {
                LogX.i("ContactHelper",
                        "Check is Local true with account telCode.", true);
                return true;
            }
        }
        return false;
    }

    /**
     * show SafePhoneOrEmail.
     *
     * @param accountInfoList List
     * @return boolean
     */
    public static boolean hasSafePhoneOrEmail(List<UserAccountInfo> accountInfoList) {
        // A null or empty list gives false. Otherwise the result is true as soon as any non-null
        // entry has type 5 or 6.
        if (CollectionUtil.isEmpty(accountInfoList) || accountInfoList.isEmpty()) {
            LogX.i("ContactHelper", "isSafePhoneOrEmailHasAdded accountInfoList is null"
                    + " or empty", true);
            return false;
        }

        for (UserAccountInfo info : accountInfoList) {
            if (info == null) {
                continue;
            }
            boolean canAddSafePhoneOrEmail = "5".equals(info.getAccountType())
                    || "6".equals(info.getAccountType());

            if (canAddSafePhoneOrEmail) {
                // 已经绑定过安全手机或安全邮箱
                return true;
            }
        }

        return false;
    }

    /**
     * valid phone number should have valid Country calling codes, such as +86, +40,+92
     *
     * @param phoneNumber Phone number
     * @return boolean
     */
    public static boolean isSupportedTelCode(String phoneNumber) {
        if (TextUtils.isEmpty(phoneNumber)) {
            return false;
        }
        boolean isHasValidTelCode = false;
        List<SiteCountryInfo> countryInfoList = SiteCountryDataManager.getInstance()
                .getSupportHnIDCountryList();
        // The first prefix hit wins, with no longest-match rule, so the order of the
        // supported-country list decides which code is logged. The number is compared exactly as
        // passed.
        for (SiteCountryInfo info : countryInfoList) {
            String tempTelcode = info.getmTelCode();
            if (phoneNumber.startsWith(tempTelcode)) {
                LogX.i("ContactHelper", "valid telCode: " + tempTelcode, false);
                isHasValidTelCode = true;
                break;
            }
        }
        LogX.i("ContactHelper", "valid telCode: " + isHasValidTelCode, true);
        return isHasValidTelCode;
    }

    /**
     * isInternationalNumber.
     *
     * @param originNumber String
     * @return Boolean
     */
    public static boolean isInternationalNumber(String originNumber) {
        if (TextUtils.isEmpty(originNumber)) {
            return false;
        }

        originNumber = removeSpaces(originNumber);
        // Spaces are removed first, so " +49 30" counts as international.
        if (originNumber.startsWith("+") || originNumber.startsWith("00")) {
            return true;
        }
        return false;

    }

    /**
     * isSupportedPhoneNumber.
     *
     * @param phoneNumber Phone number
     * @return boolean
     */
    public static boolean isSupportedPhoneNumber(String phoneNumber) {
        if (TextUtils.isEmpty(phoneNumber)) {
            return false;
        }
        if (isSupportedTelCode(removeSpaces(phoneNumber))) {
            return true;
        }
        return false;
    }

    /**
     * Builds an entry from an account: the account string serves as both phone number and user
     * account, with no normalized number, so buildDialNumber works from the raw number. info must
     * be non-null.
     */
    public static ContactInfo createContactInfo(UserAccountInfo info, int contactSource) {
        ContactInfo contactInfo = new ContactInfo();
        contactInfo.setContactName(info.getContactName());
        contactInfo.setPhoneNum(info.getUserAccount());
        contactInfo.setContactSource(contactSource);
        contactInfo.setUserAccount(info.getUserAccount());
        return contactInfo;
    }

    /**
     * buildInternationalNumber.
     *
     * @param telCode String
     * @param phone String
     * @return String
     */
    public static String buildInternationalNumber(String telCode, String phone) {
        String trimPhone = removeSpaces(phone);
        // No trunk prefix is removed: code "49" with "030 123" gives "+49030123".
        return "+" + telCode + trimPhone;
    }

    /**
     * 剔除中文
     *
     * @param telNumber 电话号码
     * @return 剔除空格和中文后的号码
     */
    public static String removeChineseCharacters(String telNumber) {
        StringBuffer numberBuffer = new StringBuffer();
        // Empty input returns null rather than an empty string.
        if (TextUtils.isEmpty(telNumber)) {
            return null;
        }
        // Spaces go first. Runs of characters from U+4E00 to U+9FA5 then act as separators and the
        // pieces are joined, so "12号 34" gives "1234". Empty pieces from a leading ideograph are
        // skipped.
        telNumber = telNumber.replace(" ", "");
        //对传入tel进行剔除中文操作
        String[] numbers = telNumber.split("[\\u4E00-\\u9FA5]+");
        //将剔除中文的部分进行拼合
        int numberLength = numbers.length;
        for (int i = 0; i < numberLength; i++) {
            if (numbers[i].length() > 0) {
                numberBuffer.append(numbers[i]);
            }
        }
        return numberBuffer.toString();
    }

    /**
     * To regular phone.
     *
     * @param dialNumber  String
     * @param countryCode String
     * @return String
     */
    public static String toRegularPhone(String dialNumber, String countryCode) {
        LogX.i("ContactHelper", "Regular phone", true);

        // dialNumber and countryCode must be non-null. The trunk check comes first: "030123" gives
        // "30123" when the country needs regular numbers. Otherwise a leading countryCode is cut,
        // so "4930123" with "49" gives "30123". replaceFirst treats countryCode as a regular
        // expression.
        if (dialNumber.startsWith("0") && !dialNumber.startsWith("00")
                && BaseUtil.isCurCountryNeedRegularPhone(countryCode)) {
            return dialNumber.replaceFirst("0", "");
        } else if (dialNumber.startsWith(countryCode)) {
            return dialNumber.replaceFirst(countryCode, "");
        } else {
            return dialNumber;
        }
    }

    /**
     * Builds the steps data for the given emergency contact.
     *
     * @param sessionId   String
     * @param countryCode String
     * @param contactInfo ContactInfo
     * @param authType    String
     * @param redirectUrl String
     * @param deviceToken String
     * @param callbackUrl String
     * @return AccountStepsData
     */
    public static AccountStepsData buildAccountStepsData(String sessionId, String countryCode,
            ContactInfo contactInfo, String authType, String redirectUrl, String deviceToken,
            @Nullable String callbackUrl) {
        // contactInfo must be non-null: buildDialNumber tolerates null, but the next line does
        // not. A stored user account takes priority over the number built from the device contact.
        String account = buildDialNumber(contactInfo, countryCode);
        if (!TextUtils.isEmpty(contactInfo.getUserAccount())) {
            account = contactInfo.getUserAccount();
        }

        // The account type is "99", the same type used to select emergency entries elsewhere in
        // this class.
        AccountStepsData stepsData = new AccountStepsData.Builder(0, 5, null)
                .withUserAccount(account, String.valueOf(99))
                .withSessionId(sessionId).withRedirectUrl(redirectUrl).withDeviceToken(deviceToken).build();

        stepsData.setSessionId(sessionId);
        stepsData.setIdentity("", "", "");
        stepsData.setDeviceInfo(account, String.valueOf(99), "");
        stepsData.setRetryCount(5);
        // The display name is stored as the auth code. The contact's source (0 for a device
        // contact, 1 for an account-built entry) becomes the page index.
        stepsData.setAuthCode(contactInfo.getDisplayName());

        stepsData.setPageIndex(contactInfo.getContactSource());
        stepsData.setAuthType(authType);
        stepsData.setCallbackUrl(callbackUrl);
        return stepsData;
    }

    /**
     * FillSortInfo.
     *
     * @param initialList      ContactSortData
     * @param originalContacts List
     * @return boolean
     */
    public static boolean prepareContactSortInfo(ContactSortData initialList,
            List<ContactInfo> originalContacts) {
        LogX.i("ContactHelper", "prepareContactSortInfo start.", true);
        // Returns false when the data or its contact list is null or empty; sections and positions
        // are then left as they were.
        if (initialList == null) {
            return false;
        }

        List<ContactInfo> contacts = initialList.getContacts();

        if (!CollectionUtil.isNotEmpty(contacts)) {
            return false;
        }

        List<String> sortLetters = new ArrayList<>(0);
        List<String> sortKeys = new ArrayList<>(0);

        // Section letters keep first-seen order without duplicates, while position letters keep
        // one entry per contact in contact order. Letters A, A, B give sections [A, B] and
        // positions [A, A, B].
        for (ContactInfo info : contacts) {
            String sortKey = info.getSortLetter();
            sortKeys.add(sortKey);
            if (!sortLetters.contains(sortKey)) {
                sortLetters.add(sortKey);
            }
        }

        initialList.setSectionLetters(sortLetters);
        initialList.setPositionLetters(sortKeys);

        // The map is keyed by the raw phone number, so a later contact with the same number
        // replaces an earlier one. With no original contacts, the emergency map is not set.
        if (CollectionUtil.isNotEmpty(originalContacts)) {
            Map<String, ContactInfo> numbers = new HashMap<>(5);
            for (ContactInfo info : originalContacts) {
                numbers.put(info.getPhoneNum(), info);
            }
            initialList.setEmergencyMap(numbers);
        }

        return true;
    }

    /**
     * normalizeContactInfo
     *
     * @param contactInfo contactInfo
     * @param countryCode countryCode
     */
    public static void normalizeContactInfo(ContactInfo contactInfo, String countryCode) {
        // The phone number must be non-null, since toRegularPhone calls startsWith on it. A null
        // or empty result becomes "" before its spaces are removed and StringUtil derives the nick
        // number and name.
        String normalNumber = ContactHelper.toRegularPhone(contactInfo.getPhoneNum(), countryCode);
        if (TextUtils.isEmpty(normalNumber)) {
            normalNumber = "";
        }
        normalNumber = normalNumber.replaceAll(" ", "");
        contactInfo.setNickPhoneNumber(StringUtil.processMobileUserAccount(normalNumber));
        contactInfo.setNickContactName(StringUtil.anonymizeEmergencyString(contactInfo
                .getDisplayName()));
    }

}
