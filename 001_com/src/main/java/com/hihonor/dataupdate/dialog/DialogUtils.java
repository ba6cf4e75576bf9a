/*
 * Shows a dialog announcing a new resource version and opens the resource update screen when the
 * user accepts. showResNewVersionDialog sets a static busy flag, so a request that arrives while
 * another is in progress returns at once. It checks the DialogParam and then hands work to a
 * thread pool. There, checkAndGetDialogParams validates the version id and service support, and if
 * guide text or content is missing it blocks on a latch until the service's changelog callback
 * fills them through setDialogContent. Its boolean result is passed to checkAndShowDialog, which
 * builds the AlertDialog through the two getBuilder overloads, shows it and clears the flag.
 */
package com.hihonor.dataupdate.dialog;

import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.view.Window;
import android.view.WindowManager;

import com.hihonor.dataupdate.R;
import com.hihonor.dataupdate.ServiceManager;
import com.hihonor.dataupdate.param.DataUpdateChangeLogResultInfo;
import com.hihonor.dataupdate.param.changelog.Feature;
import com.hihonor.dataupdate.param.changelog.FeatureModule;
import com.hihonor.dataupdate.threadpool.ThreadPool;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.atomic.AtomicBoolean;

public class DialogUtils {
    /**
     * Explicit activity class in another package, started when the user accepts the update.
     */
    private static final String ACTIVITY_NAME = "com.hihonor.dataupdate.resupdate.activity.ResourceMainActivity";
    /**
     * Set while a request is between its start and the moment its dialog is shown or refused. New
     * requests return immediately while it is true.
     */
    private static final AtomicBoolean NEW_DIALOG_TAG = new AtomicBoolean(false);

    /**
     * Check parameters and obtain some parameters from Changelog interface.
     *
     * @param dialogParam dialogParam
     * @param showListener showListener
     * @param serviceManager serviceManager
     * @return Boolean
     * @throws InterruptedException exception
     */
    private static boolean checkAndGetDialogParams(DialogParam dialogParam, DialogParam.OnShowListener showListener,
                                                   ServiceManager serviceManager) throws InterruptedException {
        // An empty version id fails first because it is needed both for the changelog query and
        // for the positive button's intent.
        if (TextUtils.isEmpty(dialogParam.getVersionId())) {
            Log.e("DataUpdateApi", "versionId is empty");
            return false;
        }

        if (serviceManager == null) {
            Log.e("DataUpdateApi", "serviceManager is null");
            return false;
        }

        if (!serviceManager.isSupportNewVersionDialog()) {
            Log.e("DataUpdateApi", "not Support NewVersionDialog");
            return false;
        }

        String guidText = dialogParam.getGuidText();
        String dialogContent = dialogParam.getContent();
        // The changelog is fetched only when either text is missing. Texts the caller already
        // supplied are kept, because setDialogContent fills only empty fields.
        if (TextUtils.isEmpty(guidText) || TextUtils.isEmpty(dialogContent)) {
            // The latch turns the asynchronous getChangeLog callback into a wait on this pool
            // thread, so the fields are filled before the method returns.
            CountDownLatch countDownLatch = new CountDownLatch(1);
            serviceManager.getChangeLog(dialogParam.getVersionId(), null, result -> {
                setDialogContent(dialogParam, result);
                countDownLatch.countDown();
            });
            countDownLatch.await();
        }
        // True does not mean the texts were found; checkAndShowDialog checks them again.
        return true;
    }

    /**
     * Display the dialog if the parameter check passed and both the guide text and the content are present.
     *
     * @param dialogParam dialogParam
     * @param isCheckParamOk isCheckParamOk
     * @param showListener showListener
     */
    private static void checkAndShowDialog(DialogParam dialogParam, Boolean isCheckParamOk,
                                           DialogParam.OnShowListener showListener) {
        // Both refusal paths report false and clear the busy flag so a later request can run.
        if (!isCheckParamOk) {
            if (showListener != null) {
                showListener.onShow(false);
            }
            NEW_DIALOG_TAG.compareAndSet(true, false);
            return;
        }
        // If either text is still empty after the changelog fetch, there is nothing to show.
        if (TextUtils.isEmpty(dialogParam.getContent()) || TextUtils.isEmpty(dialogParam.getGuidText())) {
            if (showListener != null) {
                showListener.onShow(false);
            }
            NEW_DIALOG_TAG.compareAndSet(true, false);
            return;
        }

        // getBuilder applies the named theme to the context before the builder is made. After
        // creation, a fixed theme id is also set on the dialog's own context.
        AlertDialog dialog = getBuilder(dialogParam, dialogParam.getContext()).create();
        dialog.getContext().setTheme(33948078);

        // TYPE_APPLICATION_OVERLAY lets the dialog appear without an Activity. In this case
        // isCheckOk has already confirmed the overlay permission.
        if (dialogParam.isNeedOverlay()) {
            setSystemAlertType(dialog);
        }

        dialog.setOnShowListener(di -> {
            if (showListener != null) {
                showListener.onShow(true);
            }
        });
        dialog.setOnCancelListener(di -> {
            if (showListener != null) {
                showListener.onShow(false);
            }
        });
        // The flag is cleared once show has been called, not when the dialog is dismissed, so
        // another request can start while this dialog is still on screen.
        dialog.show();
        NEW_DIALOG_TAG.compareAndSet(true, false);
    }

    /**
     * Used by DialogParam.isCheckOk when an overlay window is needed.
     */
    public static boolean checkOverlayPermission(Context context) {
        return Settings.canDrawOverlays(context);
    }

    /**
     * Set dialog style based on DialogParam.
     *
     * @param dialogParam dialogParam
     * @param context context
     * @return AlertDialog.Builder
     */
    private static AlertDialog.Builder getBuilder(DialogParam dialogParam, Context context) {
        // Applied before the builder below is created from this same context.
        setThemeToMagic(context);
        // Button labels come from string resources, not from the DialogParam button messages.
        String cancelStr = context.getResources().getString(R.string.kit_dialog_later);
        String positiveStr = context.getResources().getString(R.string.kit_dialog_update);
        String title = dialogParam.getTitle();
        // An empty or null title falls back to a default resource string.
        if (TextUtils.isEmpty(title)) {
            title = context.getResources().getString(R.string.kit_dialog_default_title);
        }

        AlertDialog.Builder dialogBuilder = getBuilder(dialogParam, context, positiveStr);
        dialogBuilder.setNegativeButton(cancelStr,
                (dialogInterface, i) -> {
                    DialogInterface.OnClickListener listener = dialogParam.getNegativeClickListener();
                    if (listener != null) {
                        listener.onClick(dialogInterface, i);
                    }
                });
        dialogBuilder.setCancelable(dialogParam.isCancelable());
        dialogBuilder.setTitle(title);
        // Guide text and content are joined by a newline; for example, guide "New data" and
        // content "Fixes" give two lines.
        dialogBuilder.setMessage(dialogParam.getGuidText() + "\n" + dialogParam.getContent());
        return dialogBuilder;
    }

    /**
     * Fills the param from changelog modules. A module of type "header" supplies the guide text
     * from its first feature, and a module with an empty type supplies the content as all its
     * feature texts joined with no separator. Each field is written only while still empty, so the
     * first matching module wins. For modules header ["New"] then untyped ["a", "b"], the guide
     * text becomes "New" and the content "ab".
     */
    private static void setDialogContent(DialogParam dialogParam, DataUpdateChangeLogResultInfo result) {
        if (result == null) {
            return;
        }
        List<FeatureModule> featureModuleList = result.featureModuleList;
        if (featureModuleList == null || featureModuleList.isEmpty()) {
            return;
        }
        for (FeatureModule featureModule : featureModuleList) {
            String type = featureModule.featureModuleType;
            if ("header".equals(type)) {
                List<Feature> featureList = featureModule.featureList;
                if (featureList == null || featureList.isEmpty()) {
                    continue;
                }
                String guidText = featureList.get(0).content;
                if (!TextUtils.isEmpty(guidText) && TextUtils.isEmpty(dialogParam.getGuidText())) {
                    dialogParam.setGuidText(guidText);
                }
            }

            // This is a separate if rather than an else, but a "header" type is never empty, so
            // each module feeds at most one field.
            if (TextUtils.isEmpty(type)) {
                List<Feature> featureList = featureModule.featureList;
                if (featureList == null || featureList.isEmpty()) {
                    continue;
                }

                StringBuilder contentStr = new StringBuilder();
                for (Feature feature : featureList) {
                    contentStr.append(feature.content);
                }
                if (TextUtils.isEmpty(dialogParam.getContent())) {
                    dialogParam.setContent(contentStr.toString());
                }
            }
        }
    }

    /**
     * Does nothing for a null dialog or window. Otherwise the window becomes an application
     * overlay, which needs the overlay permission to be granted.
     */
    public static void setSystemAlertType(AlertDialog dialog) {
        if (dialog == null) {
            return;
        }

        Window window = dialog.getWindow();
        if (window == null) {
            return;
        }
        window.setType(WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY);
    }

    /**
     * Set theme style to magic style.
     *
     * @param context context
     */
    public static void setThemeToMagic(Context context) {
        if (context == null) {
            return;
        }
        // The style is looked up by name at runtime because it lives in another package's
        // resources. A result of 0 means it is absent, and the current theme is left as is.
        String packageName = "androidhnext";
        String magicTheme = "Theme.Magic";

        Resources resources = context.getResources();
        String resourceStr = packageName + ":style/" + magicTheme;

        int resId = resources.getIdentifier(resourceStr, null, null);
        if (resId != 0) {
            context.setTheme(resId);
        }
    }

    /**
     * Set the title, update contents and button style of the dialog.
     * Display based on dialog parameters.
     *
     * @param dialogParam Dialog parameters
     * @param serviceManager Component functional instances
     */
    public static void showResNewVersionDialog(DialogParam dialogParam, ServiceManager serviceManager) {
        // Returns at once while another request holds the busy flag.
        if (NEW_DIALOG_TAG.get()) {
            return;
        }
        NEW_DIALOG_TAG.compareAndSet(false, true);

        if (dialogParam == null) {
            NEW_DIALOG_TAG.compareAndSet(true, false);
            return;
        }

        // The listener is read once and reused for every later report in this request.
        DialogParam.OnShowListener showListener = dialogParam.getShowListener();
        if (!dialogParam.isCheckOk()) {
            if (showListener != null) {
                showListener.onShow(false);
            }
            NEW_DIALOG_TAG.compareAndSet(true, false);
            return;
        }
        // The first lambda runs on a pool thread; its boolean result is passed to the second,
        // which builds and shows the dialog.
        ThreadPool.getInstance().execute(
                () -> checkAndGetDialogParams(dialogParam, showListener, serviceManager),
                isCheckParamOk -> checkAndShowDialog(dialogParam, isCheckParamOk, showListener));
    }

    /**
     * Start ResourceMainActivity.
     *
     * @param context context
     * @param versionIds NewVersionId
     */
    public static void startResourceActivity(Context context, ArrayList<CharSequence> versionIds) {
        if (context == null) {
            return;
        }
        // Explicit component in another package. NEW_TASK lets a non-Activity context such as an
        // overlay caller start it, and CLEAR_TOP reuses an existing instance by clearing the
        // activities above it.
        ComponentName comp = new ComponentName("com.hihonor.ouc", ACTIVITY_NAME);
        Intent intent = new Intent();
        intent.setComponent(comp);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
        // Extras read by the started activity: the version id list and a source value of 1.
        intent.putCharSequenceArrayListExtra("versionIds", versionIds);
        intent.putExtra("source", 1);
        context.startActivity(intent);
    }

    private static AlertDialog.Builder getBuilder(DialogParam dialogParam,
                                                  Context context,
                                                  String positiveStr) {
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(context);
        // The positive button first opens the resource activity for this single version id, then
        // calls the caller's listener if one is set.
        dialogBuilder.setPositiveButton(positiveStr,
                (dialogInterface, i) -> {
                    ArrayList<CharSequence> versionIds = new ArrayList<>();
                    versionIds.add(dialogParam.getVersionId());
                    startResourceActivity(dialogParam.getContext(), versionIds);
                    DialogInterface.OnClickListener listener = dialogParam.getPositiveClickListener();
                    if (listener != null) {
                        listener.onClick(dialogInterface, i);
                    }
                });
        return dialogBuilder;
    }
}
