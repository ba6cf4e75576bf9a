/*
 * Content provider whose only working entry point is call: it vets the caller, dispatches the
 * method and argument to a shared service manager, and packs the outcome into a Bundle through
 * ResponseBundleKt.putResult. Checks run in a fixed order (protocol agreement, request permission
 * from global config, a non-blank calling package, that package being a key in the cached list,
 * then a non-blank signature hash accepted for it), and the first failure returns its own code and
 * message without dispatching. Extras can ask for the argument to be gunzipped and for a large
 * response to be gzipped. The table methods are stubs, and onCreate sets up the global context.
 */
package almeza;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;
import com.hihonor.hosmananger.config.GlobalConfigKt;
import com.hihonor.hosmananger.provider.model.CPResponse;
import com.hihonor.servicecore.utils.AppUtils;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInstrumentation;

/**
 * 跨进程通信的内容提供者，用来对外分发方法
 */
@NBSInstrumented
public class HosCommonProvider extends ContentProvider {
    @Override
    public final Bundle call(String authority, String method, String arg, Bundle extras) {
        // The instrumentation pre and post hooks bracket the call, so both return paths below
        // invoke sufRunMethod before returning.
        NBSRunnableInstrumentation.preRunMethod(this);
        Intrinsics.checkNotNullParameter(authority, "authority");
        Intrinsics.checkNotNullParameter(method, "method");
        HosLogger logger = HosLogger.instance;
        logger.logInfo("HosCommonProvider->call->authority:" + authority + ", method:" + method + ",arg:" + arg);
        HosUtils hosUtils = HosUtils.INSTANCE;
        Bundle validationError;
        // Privacy and network checks come before any package lookup, so a device without agreement
        // reports 1007 even for an unknown caller.
        if (!hosUtils.isProtocolAgreed()) {
            logger.logWarning("HosCommonProvider->checkAndReturn->privacy is not agree");
            validationError = ResponseBundleKt.putResult(new Bundle(), 1007, "privacy is not agree", null, false);
        } else if (!GlobalConfigKt.isAllowRequest()) {
            logger.logDebug("net is not allow", new Object[0]);
            validationError = ResponseBundleKt.putResult(new Bundle(), 1012, "net is not allow", null, false);
        } else {
            String callingPackage = getCallingPackage();
            if (callingPackage == null || StringsKt.isBlank(callingPackage)) {
                logger.logWarning("HosCommonProvider->checkAndReturn->package name is null");
                validationError = ResponseBundleKt.putResult(new Bundle(), 1002, "package name is null", null, false);
            } else if (WhitelistCache.INSTANCE.getWhitelist().containsKey(callingPackage)) {
                String appHash = hosUtils.getAppHash(callingPackage);
                if (appHash == null || StringsKt.isBlank(appHash)) {
                    logger.logWarning("HosCommonProvider->checkAndReturn->sign is null");
                    validationError = ResponseBundleKt.putResult(new Bundle(), 1003, "sign is null", null, false);
                } else if (hosUtils.isCallerSignatureAllowed(callingPackage, appHash)) {
                    validationError = null;
                } else {
                    logger.logWarning("HosCommonProvider->checkAndReturn->sign is not pass");
                    validationError = ResponseBundleKt.putResult(new Bundle(), 1003, "sign is not pass", null, false);
                }
            } else {
                logger.logWarning("HosCommonProvider->checkAndReturn->package name is not pass");
                validationError = ResponseBundleKt.putResult(new Bundle(), 1002, "package name is not pass", null, false);
            }
        }
        if (validationError != null) {
            NBSRunnableInstrumentation.sufRunMethod(this);
            return validationError;
        }
        boolean shouldZip = false;
        // The calling package is read again here, and null becomes an empty string so dispatch
        // always receives a non-null name.
        String callerPackage = getCallingPackage();
        if (callerPackage == null) {
            callerPackage = "";
        }
        boolean isZipExpected = extras != null ? extras.getBoolean("isZipExpected", false) : false;
        boolean isZipReal = extras != null ? extras.getBoolean("isZipReal", false) : false;
        // Decompression of arg depends only on isZipReal and runs before the try block, so its
        // exceptions are not turned into the 305 response.
        if (isZipReal) {
            arg = GzipStringCodec.INSTANCE.decompress(arg);
        }
        logger.logInfo("HosCommonProvider->call->isZipExpected:" + isZipExpected + ", isZipReal:" + isZipReal);
        Bundle result;
        try {
            // Dispatch receives the caller's package, its version code as a decimal string, the
            // method, and the possibly decompressed arg.
            CPResponse dispatch = CPServiceManager.Companion.getInstanceHolder().dispatch(callerPackage, String.valueOf(AppUtils.INSTANCE.getVersionCodeByPackageName(callerPackage)), method, arg);
            if (isZipExpected) {
                String data = (String) dispatch.getData();
                // Zipping needs both the caller's request and data above the threshold in KB; with
                // threshold 10, 12 KB of data is zipped and 8 KB is not.
                int compressionThreshold = hosUtils.getCompressionThreshold();
                // compress only when the response exceeds the threshold
                if (hosUtils.getStringSizeKb(data) > compressionThreshold) {
                    shouldZip = true;
                }
            }
            // The response is rebuilt so data holds the gzip form only when shouldZip, and
            // isZipReal tells the caller whether to decompress it.
            CPResponse response = new CPResponse<>(dispatch.getCode(), dispatch.getMessage(), shouldZip ? GzipStringCodec.INSTANCE.compress((String) dispatch.getData()) : (String) dispatch.getData(), shouldZip);
            Intrinsics.checkNotNullParameter(response, "<this>");
            result = ResponseBundleKt.putResult(new Bundle(), response.getCode(), response.getMessage(), (String) response.getData(), response.isZipReal());
        } catch (Throwable th) {
            logger.logWarning("HosCommonProvider->call->Throwable is %s", th.getMessage());
            logger.logException(th);
            result = ResponseBundleKt.putResult(new Bundle(), 305, StringBuilderFactory.create("Throwable is ").append(th.getMessage()).toString(), null, false);
        }
        NBSRunnableInstrumentation.sufRunMethod(this);
        return result;
    }

    @Override
    public final int delete(Uri uri, String selection, String[] selectionArgs) {
        Intrinsics.checkNotNullParameter(uri, "uri");
        // Table operations are unsupported: delete and update report -1, while insert, query and
        // getType return null.
        return -1;
    }

    @Override
    public final String getType(Uri uri) {
        Intrinsics.checkNotNullParameter(uri, "uri");
        return null;
    }

    @Override
    public final Uri insert(Uri uri, ContentValues contentValues) {
        Intrinsics.checkNotNullParameter(uri, "uri");
        return null;
    }

    @Override
    public boolean onCreate() {
        Context context = getContext();
        // The global context is set only when getContext is non-null, yet onCreate reports success
        // either way.
        if (context != null) {
            GlobalConfigKt.initHosContext(context);
            Log.i("hos_manager", "HosCommonProvider initHosContext");
        }
        Log.i("hos_manager", "HosCommonProvider onCreate");
        return true;
    }

    @Override
    public final Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        Intrinsics.checkNotNullParameter(uri, "uri");
        return null;
    }

    @Override
    public final int update(Uri uri, ContentValues contentValues, String selection, String[] selectionArgs) {
        Intrinsics.checkNotNullParameter(uri, "uri");
        return -1;
    }
}
