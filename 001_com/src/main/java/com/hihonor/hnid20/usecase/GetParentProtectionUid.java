/*
 * Reads one value from a content provider and hands it to the use-case callback in a Bundle.
 * executeUseCase calls getParentProtectionUid synchronously with the case's own context and puts
 * the result, which may be null, under the key "GetParentProtectionUid". It then always reports
 * success, so a failed query still arrives through onSuccess with a null string. RequestValues
 * carries no data.
 */
package com.hihonor.hnid20.usecase;

import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.hihonor.hnid.common.usecase.UseCase;
import com.hihonor.hnid.common.util.log.LogX;

/**
 * 获取家长控制家长id
 *
 */
public class GetParentProtectionUid extends UseCase<GetParentProtectionUid.RequestValues> {
    @Override
    public void executeUseCase(RequestValues requestValues) {
        Bundle bundle = new Bundle();
        bundle.putString("GetParentProtectionUid", getParentProtectionUid(mContext));
        getUseCaseCallback().onSuccess(bundle);
    }

    /**
     * Queries the provider with no projection, selection or sort order. It returns the "value"
     * column of the last row read, because each row overwrites uid. The result is null when no
     * cursor comes back, when there are no rows, when the column is absent, or when any Throwable
     * is caught. The cursor is closed in finally on every path.
     */
    public final String getParentProtectionUid(Context context) {
        String uid = null;
        Cursor cursor = null;
        try {
            cursor = context.getContentResolver().query(
                    Uri.parse("content://com.hihonor.parentcontrol/parent_protection_userid"),
                    null, null, null, null);
            // A null cursor is only logged here. The loop condition below checks for null again,
            // so execution falls through to return null.
            if (cursor == null) {
                LogX.e("GetParentProtectionUid", "getParentProtectionUserId cursor is null.", true);
            }

            while (cursor != null && cursor.moveToNext()) {
                int columnIndex = cursor.getColumnIndex("value");
                // getColumnIndex gives -1 when the column is absent, so such rows are skipped
                // instead of being passed to getString.
                if (columnIndex == -1) {
                    LogX.i("GetParentProtectionUid", "getParentProtectionUid index -1", true);
                    continue;
                }
                uid = cursor.getString(columnIndex);
                // Only whether the value is empty is logged, never the value itself.
                LogX.i("GetParentProtectionUid", "getParentProtectionUserId is empty " + TextUtils.isEmpty(uid), true);
            }
        } catch (SQLException e) {
            LogX.i("GetParentProtectionUid", "getParentProtectionUserId SQLException.", true);
        } catch (IllegalArgumentException e) {
            LogX.i("GetParentProtectionUid", "getParentProtectionUserId IllegalArgumentException.", true);
        } catch (SecurityException e) {
            LogX.i("GetParentProtectionUid", "getParentProtectionUserId SecurityException.", true);
        } catch (Throwable e) {
            // Throwable is caught last, so any failure not matched above, errors included, is
            // logged and the method still returns whatever uid held.
            LogX.i("GetParentProtectionUid", "getParentProtectionUserId Throwable.", true);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return uid;
    }

    /**
     * Has no fields; the Parcel constructor and writeToParcel read and write nothing, so an
     * instance passed through a Parcel comes back empty.
     */
    public static final class RequestValues extends UseCase.RequestValues {

        public RequestValues() {
        }

        public RequestValues(Parcel in) {
        }

        public static final Parcelable.Creator<RequestValues> CREATOR = new Parcelable.Creator<RequestValues>() {
            @Override
            public RequestValues createFromParcel(Parcel in) {
                return new RequestValues(in);
            }

            @Override
            public RequestValues[] newArray(int size) {
                return new RequestValues[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
        }
    }
}
