package com.ixdario.fido.asmapi;

import android.os.Bundle;

/**
 * The outcomes of AgreementPresenterImpl's three requests, as AgreementCallback2 hands them on:
 * the newest versions (onVisibilityChanged, with the upgrade flag of the request), the user's
 * signed agreements (onCreate), the signing (onActivityCreated), and the failure of each
 * (onStart, onSaveInstanceState, onDestroy: the bundle holds "requestError").
 */
public interface FragmentLifecycleCallback {

    void onVisibilityChanged(Bundle result, boolean upgrade);

    void onStart(Bundle result);

    void onCreate(Bundle result);

    void onSaveInstanceState(Bundle result);

    void onActivityCreated(Bundle result);

    void onDestroy(Bundle result);
}
