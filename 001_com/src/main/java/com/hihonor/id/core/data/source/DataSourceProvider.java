/*
 * Hands out data-source handles to other processes through ContentProvider.call, chosen by the
 * method name and the name entry of the extras Bundle. The database method with name family
 * returns FamilyDatabaseProxy2 built for the userID in the extras. The network method with name
 * family returns FamilyNetworkProxy. Both handles go into the result under the key proxy. Any
 * other combination, or a null extras Bundle, yields an empty Bundle, and the data methods are
 * no-ops.
 */
package com.hihonor.id.core.data.source;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ixdario.fido.asmapi.FamilyDatabaseProxy2;
import com.ixdario.fido.asmapi.FamilyNetworkProxy;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInstrumentation;

/**
 * IPC-节点，获取数据源接口句柄.
 *
 */
@NBSInstrumented
public class DataSourceProvider extends ContentProvider {
    private static final String METHODNAME_DATABASE = "database";

    private static final String METHODNAME_NETWORK = "network";

    /**
     * Extras key whose value must be family for either method to return a handle.
     */
    private static final String ARG1_NAME = "name";

    private static final String ARG1_VALUE_FAMILY = "family";

    /**
     * Extras key read only for the database handle; if the key is missing, null is passed to
     * getInstance.
     */
    private static final String ARG2_USERID = "userID";

    /**
     * method call in async process, do not operate ui related things
     *
     * @param methodName method name
     * @param arg extra args, use to compat
     * @param bundle request param
     * @return data source result
     */
    @Override
    public Bundle call(@NonNull String methodName, @Nullable String arg,
        @Nullable Bundle bundle) {
        NBSRunnableInstrumentation.preRunMethod(this);
        Bundle resultBundle = new Bundle();
        // Without extras there is no name to match, so the empty result is returned at once, still
        // after sufRunMethod.
        if (bundle == null) {
            NBSRunnableInstrumentation.sufRunMethod(this);
            return resultBundle;
        }
        switch (methodName) {
            case METHODNAME_DATABASE:
                // Calling equals on the constant means a missing name value does not throw; it
                // just produces no handle.
                if (ARG1_VALUE_FAMILY.equals(bundle.getString(ARG1_NAME))) {
                    resultBundle.putBinder("proxy",
                        FamilyDatabaseProxy2.getInstance(bundle.getString(ARG2_USERID)));
                }
                break;
            case METHODNAME_NETWORK:
                if (ARG1_VALUE_FAMILY.equals(bundle.getString(ARG1_NAME))) {
                    resultBundle.putBinder("proxy", FamilyNetworkProxy.getInstance());
                }
                break;
            // Unknown method names fall through here and return the empty Bundle.
            default:
                break;
        }
        NBSRunnableInstrumentation.sufRunMethod(this);
        return resultBundle;
    }

    @Override
    public int delete(Uri uri, String selection,
        String[] selectionArgs) {
        return 0;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection,
        String[] selectionArgs, String sortOrder) {
        return null;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection,
        String[] selectionArgs) {
        return 0;
    }
}
