/*
 * Reads a parent-protection user ID from a content provider and returns it in the success bundle
 * under the key "GetParentProtectionUid". executeUseCase always calls onSuccess. The value is null
 * when the provider gives no cursor, returns no rows, lacks a "value" column, or the query throws.
 */
package com.huawei.hwid20.usecase;

import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.huawei.hwid.common.usecase.UseCase;
import com.huawei.hwid.common.util.log.LogX;

import app.core.logic.usecase.ParentProtectionUidValuesCreator;

public class GetParentProtectionUid extends UseCase<GetParentProtectionUid.RequestValues> {
    @Override
    public void executeUseCase(RequestValues requestValues) {
        Bundle bundle = new Bundle();
        bundle.putString("GetParentProtectionUid", queryParentProtectionUserId(this.mContext));
        getUseCaseCallback().onSuccess(bundle);
    }

    /**
     * When the cursor holds several rows, the loop overwrites str on each one, so the last row
     * with a "value" column wins. Every exception is caught and logged, and the cursor is closed
     * in finally.
     */
    public final String queryParentProtectionUserId(Context context) {
        Cursor cursor = null;
        String str = null;
        try {
            cursor = context.getContentResolver().query(Uri.parse("content://com.huawei.parentcontrol/parent_protection_userid"), null, null, null, null);
            // A null cursor is only logged. The loop condition below guards against it, so the
            // method falls through and returns null.
            if (cursor == null) {
                LogX.e("GetParentProtectionUid", "getParentProtectionUserId cursor is null.", true);
            }
            while (cursor != null && cursor.moveToNext()) {
                int columnIndex = cursor.getColumnIndex("value");
                // An index of -1 means the column is missing. That row is skipped, and str keeps
                // any value read from an earlier row.
                if (columnIndex == -1) {
                    LogX.i("GetParentProtectionUid", "getParentProtectionUid index -1", true);
                } else {
                    str = cursor.getString(columnIndex);
                    LogX.i("GetParentProtectionUid", "getParentProtectionUserId is empty " + TextUtils.isEmpty(str), true);
                }
            }
        } catch (SQLException unused) {
            LogX.i("GetParentProtectionUid", "getParentProtectionUserId SQLException.", true);
        } catch (IllegalArgumentException unused2) {
            LogX.i("GetParentProtectionUid", "getParentProtectionUserId IllegalArgumentException.", true);
        } catch (SecurityException unused3) {
            LogX.i("GetParentProtectionUid", "getParentProtectionUserId SecurityException.", true);
        } catch (Throwable unused4) {
            // Catching Throwable means this method never throws, so executeUseCase always reaches
            // onSuccess.
            LogX.i("GetParentProtectionUid", "getParentProtectionUserId Throwable.", true);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return str;
    }

    /**
     * Carries no data. Both the Parcel constructor and writeToParcel are empty.
     */
    public static final class RequestValues extends com.huawei.hwid.common.usecase.UseCase.RequestValues {
        public static final Parcelable.Creator<RequestValues> CREATOR = new ParentProtectionUidValuesCreator();

        public RequestValues(Parcel parcel) {
        }

        public RequestValues() {
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel parcel, int i) {
        }
    }
}
