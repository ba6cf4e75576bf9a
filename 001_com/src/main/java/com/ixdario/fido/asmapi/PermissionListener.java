package com.ixdario.fido.asmapi;

/**
 * The answer of a runtime-permission request made through {@link PermissionCallback#requestPermissions}
 * (the schedule card's EmptyPermissionActivity implements it).
 */
public interface PermissionListener {
    /** Every requested permission is granted. */
    void onPermissionGranted();

    /** These permissions were refused. */
    void onPermissionDenied(String... permissions);

    /** These permissions need their rationale shown before they are asked for again. */
    void onRationalShow(String... permissions);
}
