/*
 * Builds and shows the update SDK's AlertDialogs on the given Context and reports the user's
 * choice. The reminder tells InteractionCallback of show, click and dismiss, then ends the
 * interaction through UpdateManager with a code for the path taken. The progress dialog registers
 * a ProgressListener with UpdateEventManager under the app's package name. That listener moves the
 * bar and closes the dialog while passing each event on to the caller's listener.
 */
package com.ixdario.fido.asmapi;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ProgressBar;

import com.dorbebex.updater.upsdk.R;
import com.dorbebex.updater.upsdk.api.InteractionCallback;

/**
 * The update SDK's dialogs: the update reminder (new version, its size and description; confirm opens the app
 * market's page of the app, or starts the system updater's download when a download listener waits for it)
 * and the download progress of an update that is already running.
 */
public final class UpdateDialogs {
    private UpdateDialogs() {
    }

    public static Dialog showUpdateDialog(Context context, UpdateAppInfo info, boolean autoToast,
        InteractionCallback cb, DownloadListener3 downloadListener) {
        // The message is the size text, then the description on its own line; a null or empty
        // description adds nothing.
        StringBuilder message = new StringBuilder();
        message.append(AppInfoUtils.getSizeText(context, info));
        if (!TextUtils.isEmpty(info.getDesc())) {
            message.append('\n').append(info.getDesc());
        }
        // A null version name leaves the title as the app name plus a trailing space. A forced
        // update, with forceFlag exactly "Y", cannot be cancelled with back or an outside tap.
        AlertDialog dialog = new AlertDialog.Builder(context)
            .setTitle(info.getAppName() + " " + (info.getVersionName() == null ? "" : info.getVersionName()))
            .setMessage(message)
            .setCancelable(!"Y".equals(info.getForceFlag()))
            .create();
        dialog.setButton(Dialog.BUTTON_POSITIVE, context.getString(android.R.string.ok), (d, which) -> {
            if (cb != null) {
                cb.onUpdateDialogConfirmClick(dialog);
            }
            // The callback hears of the click first, then a result code is chosen for
            // endInteraction. Without a download listener the market page is tried, giving 3007 if
            // it opened and 3008 if not. With a listener the updater's download starts and 3013 is
            // reported.
            int code;
            if (downloadListener == null) {
                code = CommonUtils2.tryOpenAppMarketDetail(context, info.getPackageName(), info.getAppName(),
                    "update") ? 3007 : 3008;
            } else {
                UpdaterApiImpl.getInstance().updateApp(context, false, true, downloadListener);
                code = 3013;
            }
            UpdateManager.endInteraction(cb, code);
        });
        dialog.setButton(Dialog.BUTTON_NEGATIVE, context.getString(R.string.btn_later_handle), (d, which) -> {
            if (cb != null) {
                cb.onUpdateDialogCancelClick(dialog);
            }
            // Choosing later always ends the interaction with 3009.
            UpdateManager.endInteraction(cb, 3009);
        });
        // AlertDialog buttons dismiss the dialog after their handler runs, so this fires after
        // either click as well as on any other dismissal.
        dialog.setOnDismissListener(d -> {
            if (cb != null) {
                cb.onUpdateDialogDismiss(dialog);
            }
        });
        dialog.show();
        // onUpdateDialogShow follows show(), so the callback sees a dialog already on screen.
        if (cb != null) {
            cb.onUpdateDialogShow(dialog);
        }
        return dialog;
    }

    /**
     * Shows the download progress of the app's running update until it is downloaded, installed, fails or is
     * cancelled; every status also goes on to downloadListener.
     */
    public static Dialog showProgressDialog(Context context, boolean cancelable, UpdateAppInfo info,
        boolean supportMobileNet, InteractionCallback cb, DownloadListener3 downloadListener) {
        ProgressBar bar = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
        // The bar expects progress on a 0 to 100 scale.
        bar.setMax(100);
        AlertDialog dialog = new AlertDialog.Builder(context)
            .setTitle(info.getAppName())
            .setMessage(context.getString(R.string.update_message_updating))
            .setView(bar)
            .setCancelable(cancelable)
            .create();
        // The listener is registered before the dialog shows, keyed by the package name, with an
        // empty Bundle.
        UpdateEventManager.getInstance().registerListener(info.getPackageName(),
            new ProgressListener(dialog, bar, downloadListener), new Bundle());
        dialog.show();
        return dialog;
    }

    /**
     * Wraps the caller's listener: each event first updates or closes this dialog, then goes on to
     * next when one is given.
     */
    private static final class ProgressListener implements DownloadListener3 {
        private final Dialog dialog;

        private final ProgressBar bar;

        private final DownloadListener3 next;

        ProgressListener(Dialog dialog, ProgressBar bar, DownloadListener3 next) {
            this.dialog = dialog;
            this.bar = bar;
            this.next = next;
        }

        /**
         * UiDispatcher keeps the bar and dialog changes on the main thread, whichever thread
         * reports the event.
         */
        private void progress(DownloadTaskInfo info) {
            UiDispatcher.dispatch(() -> bar.setProgress(info.getProgress()));
        }

        private void end() {
            UiDispatcher.dispatch(dialog::dismiss);
        }

        @Override
        public void onCall(AppResponseInfo appResponseInfo) {
            if (next != null) {
                next.onCall(appResponseInfo);
            }
        }

        @Override
        public void onDownloadWaiting(DownloadTaskInfo info) {
            if (next != null) {
                next.onDownloadWaiting(info);
            }
        }

        @Override
        public void onDownloadStart(DownloadTaskInfo info) {
            progress(info);
            if (next != null) {
                next.onDownloadStart(info);
            }
        }

        @Override
        public void onDownloadProgress(DownloadTaskInfo info) {
            progress(info);
            if (next != null) {
                next.onDownloadProgress(info);
            }
        }

        @Override
        public void onDownloadPause(DownloadTaskInfo info) {
            if (next != null) {
                next.onDownloadPause(info);
            }
        }

        @Override
        public void onDownloadSuccess(DownloadTaskInfo info) {
            // A finished download only moves the bar; the dialog stays open through install and
            // closes when the install succeeds or fails.
            progress(info);
            if (next != null) {
                next.onDownloadSuccess(info);
            }
        }

        @Override
        public void onDownloadFail(DownloadTaskInfo info) {
            // Download failure, install success or failure, cancel and service shutdown all close
            // the dialog before the event is forwarded.
            end();
            if (next != null) {
                next.onDownloadFail(info);
            }
        }

        @Override
        public void onInstallStart(DownloadTaskInfo info) {
            if (next != null) {
                next.onInstallStart(info);
            }
        }

        @Override
        public void onInstallSuccess(DownloadTaskInfo info) {
            end();
            if (next != null) {
                next.onInstallSuccess(info);
            }
        }

        @Override
        public void onInstallFail(DownloadTaskInfo info) {
            end();
            if (next != null) {
                next.onInstallFail(info);
            }
        }

        @Override
        public void onServiceShutdown() {
            end();
            if (next != null) {
                next.onServiceShutdown();
            }
        }

        @Override
        public void onDownloadInstallCancel(DownloadTaskInfo info) {
            end();
            if (next != null) {
                next.onDownloadInstallCancel(info);
            }
        }
    }
}
