/*
 * Registers an HnIdReceiver for the account-removal action when the provider is created, and does
 * nothing else. HnIdReceiver.initialized keeps the registration to once per process; it is set
 * only after both registrations return without an exception. The receiver is registered with
 * LocalBroadcastManager and also directly on the context, with the not-exported flag on API 33 and
 * above. The data methods serve no content: they report zero rows or return null.
 */
package com.hihonor.iap.core.receiver;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.IntentFilter;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.hihonor.iap.framework.utils.logger.IapLogUtils;

public class AutoInitProvider extends ContentProvider
{
    @Override
    public boolean onCreate() {
        if (!HnIdReceiver.initialized) {
            HnIdReceiver receiver = new HnIdReceiver();
            try {
                IntentFilter intentFilter = new IntentFilter();
                intentFilter.addAction("com.hihonor.id.ACTION_REMOVE_ACCOUNT");
                // The same receiver and filter are registered twice, once through LocalBroadcastManager
                // and once on the context.
                LocalBroadcastManager.getInstance(getContext().getApplicationContext()).registerReceiver(receiver, intentFilter);
                // The flag overload exists only from API 33. RECEIVER_NOT_EXPORTED keeps other apps
                // from sending this receiver broadcasts; this app's own removal broadcast still arrives.
                if (Build.VERSION.SDK_INT >= 33) {
                    getContext().registerReceiver(receiver, intentFilter, Context.RECEIVER_NOT_EXPORTED);
                } else {
                    getContext().registerReceiver(receiver, intentFilter);
                }
                HnIdReceiver.initialized = true;
            } catch (Exception e) {
                IapLogUtils.printlnError("AutoInitProvider", e.getLocalizedMessage());
            }
        }
        // The value returned is false whether or not registration succeeded.
        return false;
    }

    /**
     * The remaining overrides exist only to satisfy ContentProvider; none of them reads or stores
     * data.
     */
    @Override
    public int delete(
            @NonNull Uri uri,
            @Nullable String selection,
            @Nullable String[] selectionArgs
    ) {
        return 0;
    }

    @Nullable
    @Override
    public String getType(@NonNull Uri uri) {
        return null;
    }

    @Nullable
    @Override
    public Uri insert(@NonNull Uri uri, @Nullable ContentValues values) {
        return null;
    }

    @Nullable
    @Override
    public Cursor query(
            @NonNull Uri uri,
            @Nullable String[] projection,
            @Nullable String selection,
            @Nullable String[] selectionArgs,
            @Nullable String sortOrder
    ) {
        return null;
    }

    @Override
    public int update(
            @NonNull Uri uri,
            @Nullable ContentValues values,
            @Nullable String selection,
            @Nullable String[] selectionArgs
    ) {
        return 0;
    }
}
