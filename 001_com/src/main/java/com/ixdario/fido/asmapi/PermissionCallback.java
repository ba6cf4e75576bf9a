package com.ixdario.fido.asmapi;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.util.SparseArray;

import androidx.core.content.ContextCompat;

import com.hihonor.servicecore.permission.PermissionActivity;
import com.hihonor.servicecore.utils.LogUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Runtime-permission requester for callers that have no activity of their own: it starts the
 * transparent {@link PermissionActivity} with the permissions and a request code, and that activity
 * hands the system's answer back here, to the listener kept under the code.
 */
public final class PermissionCallback {
    private static final PermissionCallback INSTANCE = new PermissionCallback();

    private final SparseArray<PermissionListener> listeners = new SparseArray<>();

    private int nextRequestCode = 1;

    private PermissionCallback() {
    }

    public static PermissionCallback getInstance() {
        return INSTANCE;
    }

    /**
     * Asks the user for the permissions that are not granted yet; the listener hears at once when
     * all of them are granted already.
     */
    public void requestPermissions(Context context, String[] permissions, PermissionListener listener) {
        List<String> missing = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        if (missing.isEmpty()) {
            listener.onPermissionGranted();
            return;
        }
        int requestCode;
        synchronized (listeners) {
            requestCode = nextRequestCode++;
            listeners.put(requestCode, listener);
        }
        Intent intent = new Intent(context, PermissionActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("permissions", missing.toArray(new String[0]));
        intent.putExtra("requestCode", requestCode);
        try {
            context.startActivity(intent);
        } catch (RuntimeException e) {
            LogUtils.Facade.error(e);
            synchronized (listeners) {
                listeners.remove(requestCode);
            }
            listener.onPermissionDenied(missing.toArray(new String[0]));
        }
    }

    /** The system's answer to the request of requestCode (PermissionActivity). */
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        PermissionListener listener;
        synchronized (listeners) {
            listener = listeners.get(requestCode);
            listeners.remove(requestCode);
        }
        if (listener == null) {
            return;
        }
        List<String> denied = new ArrayList<>();
        for (int i = 0; i < permissions.length; i++) {
            if (i >= grantResults.length || grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                denied.add(permissions[i]);
            }
        }
        if (permissions.length > 0 && denied.isEmpty()) {
            listener.onPermissionGranted();
        } else {
            listener.onPermissionDenied(denied.toArray(new String[0]));
        }
    }
}
