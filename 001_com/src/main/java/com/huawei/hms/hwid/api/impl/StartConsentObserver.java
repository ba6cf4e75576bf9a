/*
 * Reads the newest unread incoming SMS from the system inbox and returns its body as a
 * verification message for the base observer. When a phone number was supplied, the query keeps
 * only rows whose sender address contains it. If that finds nothing, the query runs again with the
 * trimmed number. A message is returned only if it was posted after the given time and
 * ValidateSmsHelper.checkSmsFormat accepts its text; otherwise the result is null.
 */
package com.huawei.hms.hwid.api.impl;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.text.TextUtils;

import com.huawei.hwid.common.util.log.LogX;

public class StartConsentObserver extends SmsRetrieverObserver {
    private static final String TAG = "StartConsentObserver";

    private static final Uri SMS_URI = Uri.parse("content://sms/inbox");

    private static final String[] PROJECTION = new String[]{"body", "date"};

    private static final String SELECTION = "read=? and type=?";

    /**
     * Bound in order to read and type, so the unfiltered query matches only unread rows of type 1,
     * the inbox message type.
     */
    private static final String[] SELECTION_ARGS = {"0", "1"};

    /**
     * Descending _id puts the latest row first, so moveToFirst below reads only the newest
     * matching message.
     */
    private static final String SORT_ORDER = "_id desc";

    /**
     * Sender filter; it is overwritten with its trimmed form after an empty first query, so later
     * calls on this observer use the trimmed value.
     */
    private String mPhoneNumber;

    public StartConsentObserver(String phoneNumber, String packageName, Context context, SmsRetrieverCallback callback) {
        super(packageName, context, callback);
        mPhoneNumber = phoneNumber;
    }

    @Override
    public String getSmsContentFromContext(Context context, long afterTime, ValidateSmsHelper validateSmsHelper) {
        LogX.i(TAG, "getSmsContentFromContext!", true);
        String smsContent = null;
        long smsPostTime = 0;
        Cursor cursor = null;
        if (mPhoneNumber != null && !mPhoneNumber.isEmpty()) {
            LogX.i(TAG, "PhoneNumber is not null!", true);
            String selection = "read = 0 and type = 1 and address like ?";
            // The LIKE pattern wraps the number in wildcards, so a stored address with a country
            // prefix or other extra characters around the number still matches.
            String[] selectionArgs = new String[]{"%" + mPhoneNumber + "%"};
            cursor = context.getContentResolver().query(SMS_URI, PROJECTION, selection, selectionArgs, SORT_ORDER);
            // The retry runs only when a cursor came back with zero rows; a null cursor skips it
            // and leads to a null result.
            if (cursor != null && cursor.getCount() == 0) {
                LogX.i(TAG, "The content queried by the original phone number is empty", true);
                mPhoneNumber = mPhoneNumber.trim();
                selectionArgs = new String[]{"%" + mPhoneNumber + "%"};
                cursor.close();
                cursor = context.getContentResolver().query(SMS_URI, PROJECTION, selection, selectionArgs, SORT_ORDER);
            }
        } else {
            cursor = context.getContentResolver().query(SMS_URI, PROJECTION, SELECTION, SELECTION_ARGS, SORT_ORDER);
        }

        if (cursor != null) {
            if (cursor.moveToFirst()) {
                LogX.i(TAG, "get smsContent and smsPostTime", true);
                smsContent = cursor.getString(cursor.getColumnIndex("body"));
                smsPostTime = cursor.getLong(cursor.getColumnIndex("date"));
            }
            cursor.close();
        }

        // The date must be strictly later than afterTime: with afterTime 5000, a message dated
        // 5000 is rejected and one dated 5001 goes on to the format check.
        if (!TextUtils.isEmpty(smsContent) && smsPostTime > afterTime) {
            if (validateSmsHelper.checkSmsFormat(smsContent)) {
                LogX.i(TAG, "getSmsContentFromContext success, try to notify!", true);
                return smsContent;
            } else {
                LogX.w(TAG, "getSmsContentFromContext failed, content is invalid!", true);
            }
        }
        LogX.w(TAG, "getSmsContentFromContext failed!", true);
        return null;
    }

}
