/*
 * Saves and returns a per-account uuid through a ContentProvider call interface instead of table
 * operations. The static getUUID and saveUUID helpers invoke call on a fixed authority with the
 * method name "get_uuid" or "save_uuid" and the account name in the extras. On the provider side,
 * call reads or writes the "uuid" user data of that account through APKAccountManager. Saving
 * writes only when no uuid is stored yet, so the first saved value stays. The query, insert,
 * update, delete and getType methods do nothing.
 */
package com.hihonor.hnid.common.account;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.hihonor.hnid.common.util.log.LogX;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInstrumentation;

@NBSInstrumented
public class CoreUuidProvider extends ContentProvider {
    private static final String TAG = "CoreUuidProvider";

    /**
     * Returns "" for a null context, and "" when the provider answers with no bundle. When no uuid
     * is stored, the provider returns an empty bundle and getString yields null, so callers can
     * receive either "" or null.
     */
    public static String getUUID(Context context, String accountName) {
        String uuid = "";
        if (context == null) {
            return "";
        }
        Uri uri = Uri.parse("content://" + "com.hihonor.id.core.uuid");
        Bundle arg = new Bundle();
        arg.putString("key_account_name", accountName);
        Bundle bundle = context.getContentResolver().call(uri, "get_uuid", null, arg);
        if (bundle != null) {
            uuid = bundle.getString("uuid");
        }
        return uuid;
    }

    /**
     * Unlike getUUID, this does not check context for null. The value is ignored on the provider
     * side when the account already has a uuid.
     */
    public static void saveUUID(Context context, String accountName, String uuid) {
        Uri uri = Uri.parse("content://" + "com.hihonor.id.core.uuid");
        Bundle arg = new Bundle();
        arg.putString("key_account_name", accountName);
        arg.putString("uuid", uuid);
        context.getContentResolver().call(uri, "save_uuid", null, arg);
    }

    /**
     * Table operations are not supported; every request goes through call.
     */
    @Override
    public int delete(@NonNull Uri uri, @Nullable String selection, @Nullable String[] selectionArgs) {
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

    @Override
    public boolean onCreate() {
        return true;
    }

    @Nullable
    @Override
    public Cursor query(@NonNull Uri uri, @Nullable String[] projection, @Nullable String selection,
            @Nullable String[] selectionArgs, @Nullable String sortOrder) {
        return null;
    }

    @Override
    public int update(@NonNull Uri uri, @Nullable ContentValues values, @Nullable String selection,
            @Nullable String[] selectionArgs) {
        return 0;
    }

    @Nullable
    @Override
    public Bundle call(@NonNull String method, @Nullable String arg, @Nullable Bundle extras) {
        // Instrumentation enter and exit hooks wrap the whole body. The body has no early return;
        // adding one would skip the exit hook.
        NBSRunnableInstrumentation.preRunMethod(this);
        APKAccountManager instance = APKAccountManager.getInstance(getContext());
        Bundle returnBulder = null;

        if ("save_uuid".equals(method)) {
            String value = null;
            String key = null;

            // Missing extras leave key and value null, and these are still passed on to
            // APKAccountManager.
            if (extras != null) {
                key = extras.getString("key_account_name");
                value = extras.getString("uuid");
            }

            String uuid = instance.getUserData(getContext(), key, "uuid", false, false);

            // Write-once: for example, if "a1" is already stored, a save_uuid request carrying
            // "b2" changes nothing.
            if (TextUtils.isEmpty(uuid)) {
                instance.setUserData(getContext(), key, "uuid", value, false, false);
            }
        } else if ("get_uuid".equals(method)) {
            // get_uuid always returns a bundle, empty when nothing is stored. Any other method
            // name returns null.
            returnBulder = new Bundle();
            String value = extras != null ? extras.getString("key_account_name") : null;

            String uuid = instance.getUserData(getContext(), value, "uuid", false, false);

            if (!TextUtils.isEmpty(uuid)) {
                returnBulder.putString("uuid", uuid);
            } else {
                LogX.i(TAG, "get uuid is null.", true);
            }
        }

        NBSRunnableInstrumentation.sufRunMethod(this);
        return returnBulder;
    }
}
