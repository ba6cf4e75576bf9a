package com.ixdario.fido.asmapi;

import android.os.Bundle;

/**
 * Progress View Interface
 */
public interface ProgressView {

    /**
     * Shows an alert.
     *
     * @param actionId Action ID
     * @param errorId Error ID
     * @param submit Submit button text
     * @param cancel Cancel button text
     */
    void showAlert(int actionId, String errorId, String submit, String cancel);

    /**
     * Handles a bundle.
     *
     * @param bundle The bundle
     * @param success Result flag
     */
    void handleBundle(Bundle bundle, boolean success);

    /**
     * Shows an error message.
     *
     * @param actionId Action ID
     * @param errorId Error ID
     */
    void showError(int actionId, String errorId);

    /**
     * Shows a progress dialog.
     */
    void showProgressDialog();

    /**
     * Dismisses the progress dialog.
     */
    void dismissProgressDialog();

    /**
     * Launches a new page.
     *
     * @param bundle The bundle containing launch data
     * @param appPkgName App package name
     * @param appName App name
     * @param address Target address
     * @param combined Is combined flag
     * @param isServer Is server flag
     */
    void launchPage(Bundle bundle, String appPkgName, String appName, String address, boolean combined, boolean isServer);

    /**
     * Callback when a result is received.
     *
     * @param success Result flag
     * @param bundle Result bundle
     */
    void onResultReceived(boolean success, Bundle bundle);

    /**
     * Shows a message dialog.
     *
     * @param actionId Action ID
     * @param errorId Error ID
     * @param title Title
     * @param message Message body
     */
    void showMessage(int actionId, String errorId, String title, String message);
}
