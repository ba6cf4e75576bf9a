/*
 * A ContentProvider whose one real job is to capture the application Context. The platform calls
 * onCreate when the provider is created, and onCreate stores getContext() in the static
 * appContext. appContext stays null until that happens. Every data operation stores and returns
 * nothing.
 */
package com.hihonor.cloudclient.xdownload;

import android.annotation.SuppressLint;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import edu.umd.cs.findbugs.annotations.SuppressFBWarnings;

public class OkDownloadProvider extends ContentProvider {

    /**
     * One process-wide Context shared by all callers; the annotations silence lint and FindBugs
     * warnings about keeping a Context in a static field.
     */
    @SuppressLint({"StaticFieldLeak"})
    @SuppressFBWarnings(value = {"ST"})
    public static Context appContext;

    @Override
    public int delete(@NonNull Uri uri, @Nullable String selection, @Nullable String[] selectionArgs) {
        // Nothing is stored, so a delete always reports zero rows affected.
        return 0;
    }

    @Override
    @Nullable
    public String getType(@NonNull Uri uri) {
        return null;
    }

    @Override
    @Nullable
    public Uri insert(@NonNull Uri uri, @Nullable ContentValues values) {
        return null;
    }

    @Override
    public boolean onCreate() {
        // Returning true tells the platform the provider loaded successfully.
        appContext = getContext();
        return true;
    }

    @Override
    @Nullable
    public Cursor query(@NonNull Uri uri, @Nullable String[] projection, @Nullable String selection, @Nullable String[] selectionArgs, @Nullable String sortOrder) {
        // Queries always return null rather than an empty cursor, so callers must check for null.
        return null;
    }

    @Override
    public int update(@NonNull Uri uri, @Nullable ContentValues values, @Nullable String selection, @Nullable String[] selectionArgs) {
        return 0;
    }
}
