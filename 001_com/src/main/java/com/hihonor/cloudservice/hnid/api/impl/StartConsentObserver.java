/*
 * Overrides the SMS lookup of SmsRetrieverObserver to read the newest unread inbox message,
 * optionally limited to senders whose address contains a given phone number. The body found is
 * returned only if it is dated after the given time and passes ValidateSmsHelper.checkSmsFormat;
 * otherwise the result is null.
 */
package com.hihonor.cloudservice.hnid.api.impl;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.text.TextUtils;

import com.hihonor.hnid.common.util.log.LogX;

public class StartConsentObserver extends SmsRetrieverObserver {
    private static final String TAG = "StartConsentObserver";

    private static final Uri SMS_URI = Uri.parse("content://sms/inbox");

    private static final String[] PROJECTION = new String[] {"body", "date"};

    private static final String SELECTION = "read=? and type=?";

    // type：1 inbox，2 sentbox，_id desc。
    private static final String[] SELECTION_ARGS = new String[]{"0", "1"};

    private static final String SORT_ORDER = "_id desc";

    /**
     * Not final, because the lookup replaces it with its trimmed form when the first query finds
     * nothing.
     */
    private String mPhoneNumber;

    public StartConsentObserver(String phone, String packageName, Context context, SmsRetrieverCallback callback) {
        super(packageName, context, callback);
        this.mPhoneNumber = phone;
    }

    @Override
    public String getSmsContentFromContext(Context context, long smsTime, ValidateSmsHelper validateSmsHelper) {
        String smsContent = null;
        long smsPostTime = 0;
        Cursor cursor = null;
        LogX.i(TAG, "getSmsContentFromContext!", true);
        // With a number, the lookup searches unread inbox messages whose address contains it;
        // without one, any unread inbox message qualifies.
        if (mPhoneNumber != null && !mPhoneNumber.isEmpty()) {
            LogX.i(TAG, "PhoneNumber is not null!", true);
            // phone number is bound as an argument, not concatenated into the selection
            String selectionPhoneNumer = "read = 0 and type = 1 and address like ?";
            String[] phoneNumberArgs = new String[]{"%" + mPhoneNumber + "%"};
            cursor = context.getContentResolver().query(SMS_URI, PROJECTION, selectionPhoneNumer, phoneNumberArgs,
                    SORT_ORDER);
            // The query is retried only when the first one returned zero rows, for example with "
            // 12345 " trimmed to "12345". A null cursor skips the retry, and the null check below
            // handles a null second cursor.
            if (cursor != null && cursor.getCount() == 0) {
                LogX.i(TAG, "The content queried by the original phone number is empty", true);
                mPhoneNumber = mPhoneNumber.trim();
                phoneNumberArgs = new String[]{"%" + mPhoneNumber + "%"};
                cursor.close();
                cursor = context.getContentResolver().query(SMS_URI, PROJECTION, selectionPhoneNumer,
                        phoneNumberArgs, SORT_ORDER);
            }
        } else {
            cursor = context.getContentResolver().query(SMS_URI, PROJECTION, SELECTION, SELECTION_ARGS, SORT_ORDER);
        }

        if (cursor != null) {
            // Rows are sorted by _id descending, so the first row is the newest matching message,
            // and only that one is examined.
            if (cursor.moveToFirst()) {
                LogX.i(TAG, "get smsContent and smsPostTime", true);
                smsContent = cursor.getString(cursor.getColumnIndex("body"));
                smsPostTime = cursor.getLong(cursor.getColumnIndex("date"));
            }
            cursor.close();
        }

        // The message is rejected unless it is strictly later than smsTime; a message dated
        // exactly at smsTime returns null.
        if (TextUtils.isEmpty(smsContent) || smsPostTime <= smsTime) {
            LogX.w(TAG, "getSmsContentFromContext failed!", true);
            return null;
        }
        if (validateSmsHelper.checkSmsFormat(smsContent)) {
            LogX.i(TAG, "getSmsContentFromContext success, try to notify!", true);
            return smsContent;
        }
        LogX.w(TAG, "getSmsContentFromContext failed, content is invalid!", true);
        LogX.w(TAG, "getSmsContentFromContext failed!", true);
        return null;
    }
}
