/*
 * Static helpers that decide whether a calling app may use a scope, plus the storage, hashing,
 * reflection and file utilities behind that check. A check turns a package name into a
 * PackageInfoEntity (app id from manifest meta-data or asset files, SHA-256 hashes of the signing
 * certificates) and compares it with a cached package_permission row. When the row is missing or
 * expired, or holds a denial more than 300 seconds old, the check goes to a background task on the
 * shared executor instead. Results reach callers as ResultCode values, filtered scope lists or
 * remote callbacks. Key-value state lives in MMKV stores whose ids include the process name, which
 * getMmkv caches in AnalyticsConfig.processName.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.app.AppOpsManager;
import android.app.Application;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.content.pm.SigningInfo;
import android.database.Cursor;
import android.os.Binder;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.RemoteException;
import android.text.TextUtils;
import android.util.Pair;

import com.hihonor.kitassistant.service.ICheckPermissionsCallback;
import com.hihonor.kitassistant.service.IKitAssistantCallback;
import com.hihonor.kitassistant.service.api.BaseResponseEntity;
import com.hihonor.kitassistant.service.api.PermissionRequestEntity;
import com.hihonor.kitassistant.service.db.entity.PackageInfoEntity;
import com.hihonor.kitassistant.service.db.entity.PackagePermissionEntity;
import com.hihonor.kitassistant.service.http.bean.CommonResponse;
import com.hihonor.kitassistant.service.log.LogUtil;
import com.hihonor.kitassistant.service.result.AppInfoEntity;
import com.hihonor.kitassistant.service.result.ResultCode;
import com.tencent.mmkv.MMKV;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.lang.reflect.InvocationTargetException;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.TimeZone;
import java.util.concurrent.Callable;
import java.util.concurrent.Future;
import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.TimeUnit;
import java.util.regex.Pattern;
import java.util.zip.Deflater;

import org.json.JSONException;
import org.json.JSONObject;

public final class KitAssistantUtils {

    /**
     * Process-wide application context, set by initAppContext; volatile so a value written on one
     * thread is seen by other threads without locking.
     */
    @SuppressLint("StaticFieldLeak")
    public static volatile Context appContext;

    /**
     * Last refresh task posted by startPeriodicWork, kept so the next call can remove it from the
     * handler before posting a new one; it is read and written only inside that synchronized
     * method.
     */
    private static RefreshAllCacheTask pendingRefreshTask;

    /**
     * Looks up the named session in the AnalyticsSettings singleton, then the named config in that
     * session, and returns that config's settings; null when either lookup finds nothing.
     * getScopeItem does the same lookups but returns the SessionConfig itself.
     */
    public static ConfigSettings getScopeConfig(String sessionName, String configName) {
        AnalyticsSession session = AnalyticsSettings.getInstance().getSession(sessionName);
        if (session != null) {
            SessionConfig scopeItem = session.getSessionConfig(configName);
            if (scopeItem != null) {
                return scopeItem.settings;
            }
        }
        return null;
    }

    public static ResultCode checkPermission(Context context, int callingUid, String scope) {
        // Runs the check on the shared executor and waits at most one second; submitTask returns
        // null on timeout, rejection or any failure, and false marks it as a non-network call, so
        // a timed-out future is cancelled without interrupting it.
        ResultCode resultCode = (ResultCode) submitTask(new PermissionCheckCallable(context, callingUid, scope), 1L, false);
        // A null result is reported as ERROR_UNKNOWN, so callers never get null back from this
        // method.
        if (resultCode == null) {
            resultCode = ResultCode.ERROR_UNKNOWN;
        }
        LogUtil.info("KitAssistantService_7.0.3.300", "checkPermission--->code:" + resultCode);
        return resultCode;
    }

    /**
     * Answers from the local cache when that answer is conclusive, otherwise hands the check to a
     * PackageInfoTask on the shared executor; either way the answer goes to callback rather than
     * to a return value, so the calling thread does not wait for the background task.
     */
    public static void checkPermissionAsync(Context context, PackageInfoEntity packageInfoEntity, int requestId, String scope, IKitAssistantCallback callback) {
        ResultCode resultCode;
        long saveTime;
        // A null pair means no usable cache row or a database error; both leave resultCode null
        // and saveTime 0, which isNeedCheckPermissionFromNet turns into a background check.
        Pair<ResultCode, Long> dbResult = checkPermissionFromDB(context, packageInfoEntity, scope);
        if (dbResult != null) {
            resultCode = (ResultCode) dbResult.first;
            saveTime = ((Long) dbResult.second).longValue();
        } else {
            resultCode = null;
            saveTime = 0;
        }
        // Any non-null cached code other than the two denial codes is answered at once;
        // ERROR_PERMISSION and ERROR_SIGNATURE are answered from cache only while they are less
        // than 300 seconds old.
        if (!isNeedCheckPermissionFromNet(resultCode, saveTime)) {
            onCallbackResultCode(requestId, scope, resultCode, callback);
        } else {
            ExecutorHolder executorHolder = ExecutorHolder.InstanceHolder.instance;
            PackageInfoTask task = new PackageInfoTask(context, packageInfoEntity, scope, requestId, callback);
            // Fails fast with NullPointerException if the holder singleton is missing; the task
            // itself is run by the static executor field, not by the instance.
            Objects.requireNonNull(executorHolder);
            ExecutorHolder.executor.execute(task);
        }
    }

    /**
     * Returns the checkScopePermission result for scope together with the row's save time, or null
     * when there is no row, the row has expired or the database throws.
     */
    public static Pair<ResultCode, Long> checkPermissionFromDB(Context context, PackageInfoEntity packageInfoEntity, String scope) {
        try {
            PackagePermissionDao packagePermissionDao = DatabaseManager.getInstance(context).getPackagePermissionDao();
            PackagePermissionEntity queryPermission = packagePermissionDao.queryPermission(packageInfoEntity.getPackageName());
            if (queryPermission != null && !queryPermission.isExpired()) {
                LogUtil.info("KitAssistantService_7.0.3.300", "checkPermissionFromDB--->local permission cache for package = " + packageInfoEntity + " is efficient.");
                return new Pair<>(checkScopePermission(packageInfoEntity, queryPermission, scope), queryPermission.getSaveTime());
            }
            LogUtil.info("KitAssistantService_7.0.3.300", "checkPermissionFromDB--->cache package permission is null or expired.");
            // Missing or expired rows are deleted here, so a later lookup for the same package
            // starts from an empty cache rather than from a stale row.
            packagePermissionDao.deletePermission(packageInfoEntity.getPackageName());
            return null;
        } catch (Exception e) {
            LogUtil.error("KitAssistantService:ERROR_7.0.3.300", "checkPermissionFromDB--->error: " + e);
            return null;
        }
    }

    /**
     * Same cache lookup and stale-row deletion as checkPermissionFromDB, but for several scopes:
     * returns the subset enabled for the package, or null when the cache is unusable or the
     * package or signature does not match.
     */
    public static List<String> checkPermissionsFromDB(Context context, PackageInfoEntity packageInfoEntity, List<String> scopes) {
        try {
            PackagePermissionDao packagePermissionDao = DatabaseManager.getInstance(context).getPackagePermissionDao();
            PackagePermissionEntity queryPermission = packagePermissionDao.queryPermission(packageInfoEntity.getPackageName());
            if (queryPermission != null && !queryPermission.isExpired()) {
                LogUtil.info("KitAssistantService_7.0.3.300", "checkPermissionsFromDB--->local permission cache for package = " + packageInfoEntity + " is efficient.");
                return checkScopePermissions(packageInfoEntity, queryPermission, scopes);
            }
            LogUtil.info("KitAssistantService_7.0.3.300", "checkPermissionsFromDB--->cache package permission is null or expired.");
            packagePermissionDao.deletePermission(packageInfoEntity.getPackageName());
            return null;
        } catch (Exception e) {
            LogUtil.error("KitAssistantService:ERROR_7.0.3.300", "checkPermissionsFromDB--->error: " + e);
            return null;
        }
    }

    /**
     * Checks run in a fixed order and the first failure wins: no row gives ERROR_PERMISSION, a
     * wrong package name or app id gives ERROR_PACKAGE, no shared certificate hash gives
     * ERROR_SIGNATURE, a disabled scope gives ERROR_PERMISSION, and only then SUCCESS. Reordering
     * them changes which code a caller sees when several checks fail at once.
     */
    public static ResultCode checkScopePermission(PackageInfoEntity packageInfoEntity, PackagePermissionEntity packagePermissionEntity, String scope) {
        ResultCode resultCode;
        if (packagePermissionEntity == null) {
            resultCode = ResultCode.ERROR_PERMISSION;
            LogUtil.info("KitAssistantService_7.0.3.300", "checkScopePermission--->check package's" + packageInfoEntity + " scopes is empty, return ResultCode.ERROR_PERMISSION.");
        } else if (!packagePermissionEntity.isPackageMatch(packageInfoEntity)) {
            resultCode = ResultCode.ERROR_PACKAGE;
            LogUtil.info("KitAssistantService_7.0.3.300", "checkScopePermission--->check package's" + packageInfoEntity + " packageName or appId mismatch from platform, return ResultCode.ERROR_PACKAGE.");
        } else if (isFingerprintMismatch(packagePermissionEntity.getFingerprint(), packageInfoEntity.getFingerprint())) {
            resultCode = ResultCode.ERROR_SIGNATURE;
            LogUtil.info("KitAssistantService_7.0.3.300", "checkScopePermission--->check package's" + packageInfoEntity + " signature mismatch from platform, return ResultCode.ERROR_SIGNATURE.");
        } else if (!packagePermissionEntity.isScopeEnable(scope)) {
            resultCode = ResultCode.ERROR_PERMISSION;
            LogUtil.info("KitAssistantService_7.0.3.300", "checkScopePermission--->check package's" + packageInfoEntity + " scopes not include scope{" + scope + "}, return ResultCode.ERROR_PERMISSION.");
        } else {
            resultCode = ResultCode.SUCCESS;
            LogUtil.info("KitAssistantService_7.0.3.300", "checkScopePermission--->check package's" + packageInfoEntity + " scope{" + scope + "} SUCCESS, return ResultCode.SUCCESS.");
        }
        return resultCode;
    }

    /**
     * Null from here means the allowed scopes cannot be known, while an empty list from
     * filterEnableScopes means none of them is allowed; scopes must be non-empty and the row must
     * match both the package and the fingerprints.
     */
    public static List<String> checkScopePermissions(PackageInfoEntity packageInfoEntity, PackagePermissionEntity packagePermissionEntity, List<String> scopes) {
        if (packagePermissionEntity == null || isNullOrEmpty(scopes)) {
            LogUtil.info("KitAssistantService_7.0.3.300", "checkScopePermissions--->check package's" + packageInfoEntity + " permissions or scopes is null, return null");
            return null;
        } else if (!packagePermissionEntity.isPackageMatch(packageInfoEntity)) {
            LogUtil.info("KitAssistantService_7.0.3.300", "checkScopePermission--->check package's" + packageInfoEntity + " packageName or appId mismatch from platform, return null");
            return null;
        } else if (!isFingerprintMismatch(packagePermissionEntity.getFingerprint(), packageInfoEntity.getFingerprint())) {
            return packagePermissionEntity.filterEnableScopes(scopes);
        } else {
            LogUtil.info("KitAssistantService_7.0.3.300", "checkScopePermission--->check package's" + packageInfoEntity + " signature mismatch from platform, return null");
            return null;
        }
    }

    /**
     * Closes each non-null stream on its own, so a failure closing the input still lets the output
     * be closed; IOExceptions are logged, never thrown.
     */
    public static void closeStreams(FileInputStream fileInputStream, FileOutputStream fileOutputStream) {
        if (fileInputStream != null) {
            try {
                fileInputStream.close();
            } catch (IOException unused) {
                LogUtil.error("KitAssistantService_7.0.3.300", "FileUtil -- close IOException");
            }
        }
        if (fileOutputStream != null) {
            try {
                fileOutputStream.close();
            } catch (IOException unused2) {
                LogUtil.error("KitAssistantService_7.0.3.300", "FileUtil -- close IOException");
            }
        }
    }

    /**
     * Builds the identity every permission check relies on: package name, app id and certificate
     * hashes. Returns null when the name is empty, no app id is found, the package has no readable
     * signatures, or any exception occurs; allowAssets lets getAppId fall back to the package's
     * asset files.
     */
    public static PackageInfoEntity convert2PackageInfoEntity(Context context, String packageName, boolean allowAssets) {
        try {
            if (Sanitizer.isEmpty(packageName)) {
                LogUtil.info("KitAssistantService_7.0.3.300", "convert2PackageInfoEntity--->ERROR!!! Because packageName is null or empty.");
                return null;
            }
            LogUtil.info("KitAssistantService_7.0.3.300", "convert2PackageInfoEntity--->packageName{" + packageName + "}.");
            String appId = getAppId(context, packageName, allowAssets);
            if (appId == null) {
                return null;
            }
            LogUtil.info("KitAssistantService_7.0.3.300", "convert2PackageInfoEntity---> packageName{" + packageName + "}, appId = " + Sanitizer.mask(appId));
            List<String> appSignaturesHash = getAppSignaturesHash(context, packageName);
            if (isNullOrEmpty(appSignaturesHash)) {
                LogUtil.info("KitAssistantService_7.0.3.300", "convert2PackageInfoEntity--->ERROR!!!. Because get app signatures is empty.");
                return null;
            }
            return new PackageInfoEntity(packageName, appId, appSignaturesHash);
        } catch (Exception e) {
            LogUtil.info("KitAssistantService_7.0.3.300", "convert2PackageInfoEntity--->packageName{" + packageName + "}, error = " + e);
            return null;
        }
    }

    /**
     * Copies sourcePath to targetPath in 1024-byte chunks, creating missing parent directories
     * first; an existing target is overwritten. Returns false for empty paths, a source that is
     * not a regular file, a target with no parent or a parent that cannot be created, or an I/O
     * error.
     */
    public static boolean copyFile(String sourcePath, String targetPath) {
        FileInputStream fileInputStream;
        String message;
        if (TextUtils.isEmpty(sourcePath) || TextUtils.isEmpty(targetPath)) {
            return false;
        }
        File sourceFile = new File(sourcePath);
        File targetFile = new File(targetPath);
        boolean copied = true;
        if (!sourceFile.isFile()) {
            return false;
        }
        File parentFile = targetFile.getParentFile();
        boolean parentReady = false;
        if (parentFile != null && (parentFile.exists() || parentFile.mkdirs())) {
            parentReady = true;
        }
        if (!parentReady) {
            return false;
        }
        fileInputStream = null;
        FileOutputStream fileOutputStream = null;
        try {
            // The nested try records whether the input was opened, so each catch hands the right
            // streams to closeStreams; a failure opening the input leaves both streams null.
            FileInputStream openedInputStream = new FileInputStream(sourceFile);
            try {
                fileOutputStream = new FileOutputStream(targetFile);
                byte[] buffer = new byte[1024];
                while (true) {
                    int read = openedInputStream.read(buffer);
                    if (read == -1) {
                        break;
                    }
                    fileOutputStream.write(buffer, 0, read);
                }
                // On success both streams are closed here and copied stays true.
                fileOutputStream.flush();
                fileInputStream = openedInputStream;
                closeStreams(fileInputStream, fileOutputStream);
            } catch (FileNotFoundException unused) {
                fileInputStream = openedInputStream;
                message = "FileUtil -- dealCopyFileStream FileNotFoundException";
                LogUtil.error("KitAssistantService_7.0.3.300", message);
                closeStreams(fileInputStream, fileOutputStream);
                copied = false;
                return copied;
            } catch (IOException unused2) {
                fileInputStream = openedInputStream;
                message = "FileUtil -- dealCopyFileStream IOException";
                LogUtil.error("KitAssistantService_7.0.3.300", message);
                closeStreams(fileInputStream, fileOutputStream);
                copied = false;
                return copied;
            } catch (Throwable th) {
                fileInputStream = openedInputStream;
                closeStreams(fileInputStream, fileOutputStream);
                throw th;
            }
        } catch (FileNotFoundException unused3) {
            message = "FileUtil -- dealCopyFileStream FileNotFoundException";
            LogUtil.error("KitAssistantService_7.0.3.300", message);
            closeStreams(fileInputStream, fileOutputStream);
            copied = false;
            return copied;
        } catch (IOException unused4) {
            message = "FileUtil -- dealCopyFileStream IOException";
            LogUtil.error("KitAssistantService_7.0.3.300", message);
            closeStreams(fileInputStream, fileOutputStream);
            copied = false;
            return copied;
        } catch (Throwable th) {
            closeStreams(fileInputStream, fileOutputStream);
            throw th;
        }
        return copied;
    }

    /**
     * Turns a raw HTTP response into a CommonResponse without throwing: null input gives code -1
     * and message "response is null"; a status outside 200-299 or a missing body gives that
     * status, its message and no body; a read failure gives code -1 with the exception. The
     * response and the reader are closed in every case.
     */
    public static CommonResponse parseResponse(RawResponse rawResponse) {
        CommonResponse commonResponse = new CommonResponse();
        StringBuilder builder = new StringBuilder();
        BufferedReader bufferedReader = null;
        try {
            if (rawResponse == null) {
                Exception exception = new Exception("response is null");
                commonResponse.setResponse(null);
                commonResponse.setCode(-1);
                commonResponse.setException(exception);
                commonResponse.setMsg("response is null");
                return commonResponse;
            }
            int code = rawResponse.code;
            // Example: status 404 fails the range test, so the result carries code 404, the server
            // message and a null body; status 204 goes on to reading only if a body object is
            // present.
            if (!(200 <= code && code < 300) || rawResponse.body == null) {
                Exception exception2 = new Exception(rawResponse.message);
                String message = rawResponse.message;
                commonResponse.setResponse(null);
                commonResponse.setCode(code);
                commonResponse.setException(exception2);
                commonResponse.setMsg(message);
                return commonResponse;
            }
            // The body is decoded as UTF-8 and read line by line; readLine drops line terminators,
            // so a multi-line body is joined with no separators.
            bufferedReader = new BufferedReader(new InputStreamReader(rawResponse.body.source().inputStream(), StandardCharsets.UTF_8));
            while (true) {
                String readLine = bufferedReader.readLine();
                if (readLine == null) {
                    break;
                }
                builder.append(readLine);
            }
            String body = builder.toString();
            String message = rawResponse.message;
            commonResponse.setResponse(body);
            commonResponse.setCode(code);
            commonResponse.setException(null);
            commonResponse.setMsg(message);
        } catch (Exception e) {
            String message = e.getMessage();
            commonResponse.setResponse(null);
            commonResponse.setCode(-1);
            commonResponse.setException(e);
            commonResponse.setMsg(message);
        } finally {
            closeQuietly(rawResponse);
            closeQuietly(bufferedReader);
        }
        return commonResponse;
    }

    /**
     * The request body carries the package name, app id and fingerprint list, and reasonCode is
     * set on the same request object. The builder is returned unsent; requestPackageApiScopeAsync
     * is what enqueues it.
     */
    public static HttpRequestBuilder createApiScopeRequest(Context context, PackageInfoEntity packageInfoEntity, String reasonCode) {
        PermissionRequestEntity permissionRequestEntity = new PermissionRequestEntity(packageInfoEntity.getPackageName(), packageInfoEntity.getAppId(), packageInfoEntity.getFingerprint());
        HttpRequestBuilder httpRequestBuilder = new HttpRequestBuilder(context, "/openApi/auth/v1/getApiScope");
        httpRequestBuilder.request.addBodyObj(permissionRequestEntity);
        httpRequestBuilder.request.setReasonCode(reasonCode);
        return httpRequestBuilder;
    }

    public static String getAppKey() {
        return AnalyticsSettings.getInstance().config.appKey;
    }

    public static Context getConfigContext() {
        return AnalyticsSettings.getInstance().config.context;
    }

    /**
     * Looks for the app id under two manifest meta-data keys, then, only when allowAssets is true
     * and the package is the one hard-coded name accepted below, in two JSON asset files of that
     * package. Returns null when every source is blank or the literal text "null".
     */
    public static String getAppId(Context context, String packageName, boolean allowAssets) {
        String appId = getMetaDataValue(context, packageName, "com.hihonor.mcs.client.appid");
        // getMetaDataValue returns String.valueOf of a missing key, which is the text "null", so
        // isBlankOrNull must treat that text as absent.
        if (isBlankOrNull(appId)) {
            appId = getMetaDataValue(context, packageName, "com.hihonor.hcs.client.appid");
            if (allowAssets && isBlankOrNull(appId)) {
                // reading the app id from assets is only allowed for specific packages
                boolean allowedFromAssets = false;
                if (TextUtils.isEmpty(packageName)) {
                    LogUtil.warn("KitAssistantService_7.0.3.300", "isAllowToGetAppIdFromAssets -- packageName is empty.Return false");
                } else if (packageName.equals("com.tencent.mobileqq")) {
                    LogUtil.info("KitAssistantService_7.0.3.300", "isAllowToGetAppIdFromAssets -- is QQ.Return true");
                    allowedFromAssets = true;
                } else {
                    LogUtil.info("KitAssistantService_7.0.3.300", "isAllowToGetAppIdFromAssets -- another app.Return false.PackageName:" + packageName);
                }
                if (allowedFromAssets) {
                    LogUtil.info("KitAssistantService_7.0.3.300", "getAppId--->ERROR!!! Because package{" + packageName + "} not register appId into manifest.Try to get from Assets");
                    // The second asset file is read only when the first gives no usable id.
                    appId = getAppIdFromAssets(context, packageName, "mcs-services.json");
                    if (isBlankOrNull(appId)) {
                        appId = getAppIdFromAssets(context, packageName, "hcs-services.json");
                    }
                }
            }
        }
        if (!isBlankOrNull(appId)) {
            return appId;
        }
        LogUtil.info("KitAssistantService_7.0.3.300", "getAppId--->ERROR!!! Because package{" + packageName + "} manifest and assets fold not have appId");
        return null;
    }

    /**
     * Opens fileName from the assets of another installed package through its Resources, reads it
     * as UTF-8 text and returns its "app_id" string. optString gives "" when the key is absent,
     * which callers treat as missing through isBlankOrNull; a missing package, missing file or
     * malformed JSON gives null.
     */
    public static String getAppIdFromAssets(Context context, String packageName, String fileName) {
        String jsonContent = null;
        if (context != null && !Sanitizer.isEmpty(packageName) && !Sanitizer.isEmpty(fileName)) {
            InputStream inputStream = null;
            try {
                LogUtil.info("KitAssistantService_7.0.3.300", "getPackageAssets -- getResourcesForApplication");
                inputStream = context.getPackageManager().getResourcesForApplication(packageName).getAssets().open(fileName);
                jsonContent = StreamUtil.readText(inputStream, StandardCharsets.UTF_8.toString());
            } catch (PackageManager.NameNotFoundException | IOException e) {
                LogUtil.error("KitAssistantService:ERROR_7.0.3.300", "getPackageAssets -- Exception:" + e.getMessage());
            } catch (Throwable th) {
                LogUtil.error("KitAssistantService:ERROR_7.0.3.300", "getPackageAssets -- Throwable:" + th.getMessage());
            } finally {
                // Runs after success and failure alike, so the asset stream is closed even when
                // reading throws.
                closeQuietly(inputStream);
            }
        } else {
            LogUtil.info("KitAssistantService:ERROR_7.0.3.300", "getPackageAssets params is illegal.");
        }
        if (!Sanitizer.isEmpty(jsonContent)) {
            try {
                return new JSONObject(jsonContent).optString("app_id");
            } catch (JSONException unused) {
                LogUtil.error("KitAssistantService:ERROR_7.0.3.300", "getAppIdInAppAssets -- appId parse error");
                return null;
            }
        }
        LogUtil.error("KitAssistantService:ERROR_7.0.3.300", "getAppIdInAppAssets -- jsonContent is empty");
        return null;
    }

    /**
     * Returns one SHA-256 hex string per signing certificate of packageName, in the order the
     * platform reports them, or null when the name is blank, the context is null, the package is
     * not found or it has no signatures. A certificate whose bytes are empty or cannot be hashed
     * adds "" instead of being skipped, so the list size equals the certificate count.
     */
    public static List<String> getAppSignaturesHash(Context context, String packageName) {
        ArrayList<String> hashes = null;
        String message;
        if (Sanitizer.isBlank(packageName)) {
            message = "getAppSignaturesHash: packageName is space, return Signature is null.";
        } else {
            Signature[] signatures;
            if (context == null) {
                LogUtil.info("KitAssistantService_7.0.3.300", "context is null, return Signature is null.");
                signatures = null;
            } else if (!Sanitizer.isBlank(packageName)) {
                try {
                    PackageManager packageManager = context.getPackageManager();
                    // From API 28 a multi-signer package reports its current signers, while a
                    // single-signer package reports its whole signing history, so the hash of an
                    // earlier certificate still appears in the list after a key rotation.
                    if (Build.VERSION.SDK_INT >= 28) {
                        PackageInfo packageInfo = packageManager.getPackageInfo(packageName, PackageManager.GET_SIGNING_CERTIFICATES);
                        if (packageInfo == null) {
                            signatures = null;
                        } else {
                            SigningInfo signingInfo = packageInfo.signingInfo;
                            if (signingInfo.hasMultipleSigners()) {
                                signatures = signingInfo.getApkContentsSigners();
                            } else {
                                signatures = signingInfo.getSigningCertificateHistory();
                            }
                        }
                    } else {
                        PackageInfo packageInfo = packageManager.getPackageInfo(packageName, PackageManager.GET_SIGNATURES);
                        if (packageInfo == null) {
                            signatures = null;
                        } else {
                            signatures = packageInfo.signatures;
                        }
                    }
                } catch (PackageManager.NameNotFoundException e) {
                    LogUtil.info("KitAssistantService:ERROR_7.0.3.300", "getAppSignatures ERROR\uff1a" + e);
                    signatures = null;
                }
            } else {
                LogUtil.info("KitAssistantService_7.0.3.300", "getAppSignatures\uff1apackageName is space, return Signature is null.");
                signatures = null;
            }
            if (signatures != null && signatures.length > 0) {
                hashes = new ArrayList<>();
                for (Signature signature : signatures) {
                    byte[] signatureBytes = signature.toByteArray();
                    byte[] digest;
                    if (signatureBytes != null && signatureBytes.length > 0) {
                        try {
                            // Standard JCA digest lookup; if no provider knows this name the entry
                            // becomes "" instead of failing the whole list.
                            MessageDigest messageDigest = MessageDigest.getInstance("SHA256");
                            messageDigest.update(signatureBytes);
                            digest = messageDigest.digest();
                        } catch (NoSuchAlgorithmException e) {
                            digest = null;
                        }
                    } else {
                        digest = null;
                    }
                    String hash;
                    if (digest != null) {
                        char[] digits = HexDigits.DIGITS;
                        int length = digest.length;
                        if (length > 0) {
                            char[] chars = new char[length << 1];
                            int charIndex = 0;
                            for (int index = 0; index < length; index++) {
                                // The & 0xf masks off sign extension: byte -1 shifted right by 4
                                // is still -1, and masking gives 15, so each byte yields two table
                                // indexes in 0..15; a 32-byte digest becomes 64 characters.
                                chars[charIndex++] = digits[digest[index] >> 4 & 0xf];
                                chars[charIndex++] = digits[digest[index] & 0xf];
                            }
                            hash = new String(chars);
                        } else {
                            hash = "";
                        }
                    } else {
                        hash = "";
                    }
                    hashes.add(hash);
                }
                return hashes;
            }
            message = "getAppSignatures: return Signature[] is null.";
        }
        LogUtil.info("KitAssistantService_7.0.3.300", message);
        return hashes;
    }

    /**
     * Opens the MMKV store for name with an id built from "hianalytics_", name, "_mmkv_" and the
     * process name with ':' replaced by '_', or the package name when no process name is found, so
     * each process gets its own store. Returns null before AnalyticsSettings holds a context.
     */
    public static MMKV getMmkv(String name) {
        Context context = getConfigContext();
        String processNameFromFile = null;
        if (context == null) {
            return null;
        }
        StringBuilder builder = Strings.newBuilder3("hianalytics_", name, "_mmkv_");
        Objects.requireNonNull(AnalyticsSettings.getInstance().config);
        // The process name is kept in a static field after the first successful lookup, so later
        // calls skip both the platform query and the /proc read.
        String processName = AnalyticsConfig.processName;
        if (processName == null) {
            // Application.getProcessName exists only from API 28; older releases go straight to
            // reading /proc/<pid>/cmdline.
            if (Build.VERSION.SDK_INT >= 28) {
                processName = Application.getProcessName();
            } else {
                processName = null;
            }
            if (processName == null || processName.trim().length() <= 0) {
                String cmdlinePath = Strings.newBuilder("/proc/").append(android.os.Process.myPid()).append("/cmdline").toString();
                BufferedReader reader = null;
                try {
                    reader = new BufferedReader(new FileReader(cmdlinePath));
                    // trim also strips the NUL bytes that end a cmdline entry, since they sort
                    // below the space character; an empty file makes readLine return null, and the
                    // resulting exception is caught like any read failure, leaving
                    // processNameFromFile null.
                    processNameFromFile = reader.readLine().trim();
                } catch (Throwable e) {
                    String errorMessage = "getProcessNameByFile exception,e=" + e;
                } finally {
                    if (reader != null) {
                        try {
                            reader.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }
                if (processNameFromFile == null || processNameFromFile.trim().length() <= 0) {
                    // An empty name is not cached, so a later call tries the lookup again; the
                    // empty name makes the store id fall back to the package name.
                    processName = "";
                } else {
                    processName = processNameFromFile;
                    AnalyticsConfig.processName = processName;
                }
            } else {
                AnalyticsConfig.processName = processName;
            }
        }
        // Example: name "stat_v2_1" in a process named "app:remote" gives the id
        // "hianalytics_stat_v2_1_mmkv_app_remote".
        return MMKV.mmkvWithID(builder.append(processName.trim().length() > 0 ? processName.replace(":", "_") : context.getPackageName())
                .toString(), 2);
    }

    /**
     * Builds the ordered parameter map for one request report: fixed id and platform fields, a
     * local timestamp with zone offset, the caller's request fields and the SDK version string.
     * LinkedHashMap keeps insertion order, so parameters come out in the order they are put.
     */
    public static LinkedHashMap<String, String> buildReportParams(String requestUrl, String resultCode, String statusCode, String requestTime, String reasonCode) {
        String timestamp;
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        params.put("id", "900000212");
        params.put("p", "DeveloperPlatform");
        long currentTimeMillis = System.currentTimeMillis();
        String timeZoneOffset = "";
        if (Build.VERSION.SDK_INT >= 24) {
            // The code uses pattern letters XXX only on API 24 and later; they print the zone
            // offset, such as +08:00, directly.
            timestamp = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSXXX", Locale.ENGLISH).format(new Date(currentTimeMillis));
        } else {
            String format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS", Locale.ENGLISH).format(new Date(currentTimeMillis));
            // Older releases take the offset from the short display name of the default zone: a
            // name such as "GMT+08:00" becomes "+08:00" and is appended. A name without "GMT" is
            // logged and the timestamp goes out with no offset.
            String displayName = TimeZone.getDefault().getDisplayName(false, 0);
            if (TextUtils.isEmpty(displayName) || !displayName.contains("GMT")) {
                LogUtil.error("KitAssistantService_7.0.3.300", "HiAnalyticsHelper -- timeZone get error.timeZone:" + displayName);
            } else {
                timeZoneOffset = displayName.replace("GMT", "");
            }
            timestamp = Strings.concat(format, timeZoneOffset);
        }
        params.put("t", timestamp);
        params.put("requestUrl", requestUrl);
        params.put("resultCode", resultCode);
        params.put("statusCode", statusCode);
        params.put("requestTime", requestTime);
        params.put("reasonCode", reasonCode);
        params.put("sdkVersion", "7.0.3.300");
        return params;
    }

    /**
     * Reads the whole stream into a growing byte array and decodes it as UTF-8; bufferSize sets
     * both the read chunk size and the starting capacity. An empty stream returns "" without
     * decoding.
     */
    public static String readStreamToString(InputStream inputStream, int bufferSize) throws IOException {
        byte[] buffer = new byte[bufferSize];
        byte[] chunk = new byte[bufferSize];
        int total = 0;
        while (true) {
            int read = inputStream.read(chunk);
            if (read == -1) {
                break;
            }
            if (read <= 0) {
                continue;
            }
            if (buffer.length - total >= read) {
                System.arraycopy(chunk, 0, buffer, total, read);
            } else {
                // grow the buffer to twice the needed size
                byte[] grown = new byte[(buffer.length + read) << 1];
                // Example with bufferSize 4: after one full read total is 4; a second read of 4
                // bytes does not fit, so the new array is (4 + 4) << 1 = 16 bytes and holds both
                // chunks.
                System.arraycopy(buffer, 0, grown, 0, total);
                System.arraycopy(chunk, 0, grown, total, read);
                buffer = grown;
            }
            total += read;
        }
        if (total == 0) {
            return "";
        }
        byte[] result;
        if (total <= 0) {
            result = new byte[0];
        } else {
            // The copy drops the spare capacity, so exactly total bytes are decoded.
            result = new byte[total];
            System.arraycopy(buffer, 0, result, 0, total);
        }
        return new String(result, "UTF-8");
    }

    /**
     * Parses the body as a BaseResponseEntity and returns its result code; an empty body, or a
     * parse that yields null, gives "-1".
     */
    public static String getResultCode(CommonResponse commonResponse) {
        if (TextUtils.isEmpty(commonResponse.getResponse())) {
            LogUtil.info("KitAssistantService_7.0.3.300", "HiAnalyticsHelper -- getResultCode response is null");
        } else {
            BaseResponseEntity baseResponseEntity = (BaseResponseEntity) commonResponse.getResp(new BaseResponseTypeToken().type);
            if (baseResponseEntity != null) {
                return baseResponseEntity.getResultCode();
            }
            LogUtil.error("KitAssistantService_7.0.3.300", "HiAnalyticsHelper -- getResultCode baseResponseEntity parse error");
        }
        return String.valueOf(-1);
    }

    /**
     * Calls the static get(String, String) of className by reflection and returns its String
     * result, or defaultValue when the class is missing, the argument check fails or the call
     * returns null.
     */
    public static String invokeGetProperty(String className, String key, String defaultValue) {
        Class[] paramTypes = {String.class, String.class};
        Object[] params = {key, defaultValue};
        Object result = null;
        try {
            result = invokeStaticMethod(Class.forName(className), "get", paramTypes, params);
        } catch (ClassNotFoundException | AppException unused) {
        }
        if (result != null) {
            return (String) result;
        }
        return defaultValue;
    }

    /**
     * Reads a system property, asking the second properties class only when the first gives an
     * empty value; an empty key returns defaultValue at once.
     */
    public static String getProperty(String key, String defaultValue) {
        if (TextUtils.isEmpty(key)) {
            return defaultValue;
        }
        String value = invokeGetProperty("android.os.SystemProperties", key, defaultValue);
        return TextUtils.isEmpty(value) ? invokeGetProperty("com.hihonor.android.os.SystemPropertiesEx", key, defaultValue) : value;
    }

    /**
     * Maps java.text.DateFormat style numbers (0 FULL, 1 LONG, 2 MEDIUM, 3 SHORT) to fixed US
     * patterns joined by a space; any other style throws IllegalArgumentException. FULL and LONG
     * share the time pattern with zone. Example: (2, 3) gives "MMM d, yyyy h:mm a".
     */
    public static DateFormat getDateFormat(int dateStyle, int timeStyle) {
        String pattern;
        StringBuilder builder = new StringBuilder();
        if (dateStyle != 0) {
            if (dateStyle != 1) {
                if (dateStyle != 2) {
                    if (dateStyle == 3) {
                        pattern = "M/d/yy";
                    } else {
                        throw new IllegalArgumentException("Unknown DateFormat style: " + dateStyle);
                    }
                } else {
                    pattern = "MMM d, yyyy";
                }
            } else {
                pattern = "MMMM d, yyyy";
            }
        } else {
            pattern = "EEEE, MMMM d, yyyy";
        }
        builder.append(pattern);
        builder.append(" ");
        String timePattern;
        if (!(timeStyle == 0 || timeStyle == 1)) {
            if (timeStyle != 2) {
                if (timeStyle == 3) {
                    timePattern = "h:mm a";
                } else {
                    throw new IllegalArgumentException("Unknown DateFormat style: " + timeStyle);
                }
            } else {
                timePattern = "h:mm:ss a";
            }
        } else {
            timePattern = "h:mm:ss a z";
        }
        builder.append(timePattern);
        return new SimpleDateFormat(builder.toString(), Locale.US);
    }

    /**
     * Re-reads the package's current certificate hashes and returns true only when at least one
     * matches the fingerprints stored in the entity, so an uninstalled package, which has no
     * hashes, or one signed with other keys counts as not installed. queryAppInfoByScope passes a
     * PackagePermissionEntity here.
     */
    public static boolean isInstalled(Context context, PackageInfoEntity packageInfoEntity) {
        if (context == null || packageInfoEntity == null) {
            return false;
        }
        List<String> appSignaturesHash = getAppSignaturesHash(context, packageInfoEntity.getPackageName());
        StringBuilder fingerprintsBuilder = Strings.newBuilder("isInstalled--->package{");
        fingerprintsBuilder.append(packageInfoEntity.getPackageName());
        fingerprintsBuilder.append("}; fingerprints = ");
        JsonUtil.toJson(appSignaturesHash);
        fingerprintsBuilder.append("not print");
        LogUtil.info("KitAssistantService_7.0.3.300", fingerprintsBuilder.toString());
        boolean installed = !isFingerprintMismatch(appSignaturesHash, packageInfoEntity.getFingerprint());
        StringBuilder installedBuilder = Strings.newBuilder("isInstalled--->package{");
        installedBuilder.append(packageInfoEntity.getPackageName());
        installedBuilder.append("}  isInstalled = ");
        installedBuilder.append(installed);
        LogUtil.info("KitAssistantService_7.0.3.300", installedBuilder.toString());
        return installed;
    }

    /**
     * Decides whether a cached answer must be rechecked. Null always needs a check;
     * ERROR_PERMISSION and ERROR_SIGNATURE need one once 300 seconds have passed since saveTime,
     * which is compared with the current time in seconds; every other code is trusted as cached.
     */
    public static boolean isNeedCheckPermissionFromNet(ResultCode resultCode, long saveTime) {
        boolean needCheck = true;
        if (resultCode == null) {
            LogUtil.info("KitAssistantService_7.0.3.300", "isNeedCheckPermissionFromNet--->resultCode is null.Return true");
            return true;
        } else if (resultCode == ResultCode.ERROR_PERMISSION || resultCode == ResultCode.ERROR_SIGNATURE) {
            // A save time of 0 is treated as fresh, so a denial with no recorded time is never
            // rechecked from here.
            if (saveTime == 0) {
                LogUtil.info("KitAssistantService_7.0.3.300", "isNeedCheckPermissionFromNet--->saveTime is 0.Return false");
                return false;
            }
            // Example: saveTime 1000 and a current time of 1200 seconds gives 1200 < 1300, so
            // needCheck becomes false; at 1300 or later it stays true.
            if (System.currentTimeMillis() / 1000 < saveTime + 300) {
                needCheck = false;
            }
            LogUtil.info("KitAssistantService_7.0.3.300", "isNeedCheckPermissionFromNet--->isOverFiveMin" + needCheck);
            return needCheck;
        } else {
            LogUtil.info("KitAssistantService_7.0.3.300", "isNeedCheckPermissionFromNet--->Return false");
            return false;
        }
    }

    /**
     * Signs a request: SHA-256 over first + second + the current time in milliseconds, stored as
     * hex in requestBody.sign, with the same millisecond value stored in requestBody.timestamp so
     * the two always belong together. requestSource must be a RequestHolder, or the cast throws
     * ClassCastException.
     */
    public static void fillRequestSign(String first, String second, RequestSource requestSource) throws NoSuchAlgorithmException {
        MessageDigest messageDigest = MessageDigest.getInstance("SHA-256");
        long currentTimeMillis = System.currentTimeMillis();
        try {
            byte[] digest = messageDigest.digest((first + second + currentTimeMillis).getBytes("UTF-8"));
            RequestHolder requestHolder = (RequestHolder) requestSource;
            requestHolder.requestBody.timestamp = String.valueOf(currentTimeMillis);
            requestHolder.requestBody.sign = bytesToHexUpper(digest);
        } catch (UnsupportedEncodingException unused) {
        }
    }

    /**
     * Returns false only when both lists are non-empty and share at least one string; a null or
     * empty list on either side counts as a mismatch. Example: ["a","b"] and ["b","c"] share "b",
     * so the result is false; ["a"] and [] give true.
     */
    public static boolean isFingerprintMismatch(List<String> list, List<String> otherList) {
        ArrayList<String> common;
        if (!isNullOrEmpty(list) && !isNullOrEmpty(otherList)) {
            if (list == null || otherList == null) {
                common = new ArrayList<>();
            } else {
                common = new ArrayList<>();
                for (String fingerprint : list) {
                    if (otherList.contains(fingerprint)) {
                        common.add(fingerprint);
                    }
                }
            }
            if (!isNullOrEmpty(common)) {
                return false;
            }
        }
        return true;
    }

    /**
     * Checks a permission for this process's own pid and uid, then, for permissions tied to an app
     * op, also requires the op mode to be 0 (allowed). A permission with no app op passes on the
     * runtime check alone.
     */
    public static boolean hasPermission(Context context, String permission) {
        if (context == null) {
            return false;
        }
        int myPid = android.os.Process.myPid();
        int myUid = android.os.Process.myUid();
        String packageName = context.getPackageName();
        int checkResult = context.checkPermission(permission, myPid, myUid);
        // -1: permission denied, -2: denied by app op, 0: granted
        int result = -1;
        if (checkResult != -1) {
            String op;
            if (Build.VERSION.SDK_INT >= 23) {
                op = AppOpsManager.permissionToOp(permission);
            } else {
                op = null;
            }
            if (op != null) {
                // When the context reports no package name, the first package of this uid is used;
                // a uid with no packages fails the check.
                if (packageName == null) {
                    String[] packagesForUid = context.getPackageManager().getPackagesForUid(myUid);
                    if (packagesForUid == null || packagesForUid.length <= 0) {
                        return false;
                    }
                    packageName = packagesForUid[0];
                }
                int currentUid = android.os.Process.myUid();
                String currentPackageName = context.getPackageName();
                int mode;
                // currentUid and myUid both come from Process.myUid, so this branch depends only
                // on whether packageName still equals the context's own package name.
                if (currentUid == myUid && Objects.equals(currentPackageName, packageName)) {
                    // From API 29 the op is checked first for the Binder calling uid and, if
                    // allowed, again for this uid with the context's op package name, so both must
                    // be allowed; earlier releases note a proxy op instead.
                    if (Build.VERSION.SDK_INT >= 29) {
                        AppOpsManager appOpsManager = AppOpsHelper.getAppOpsManager(context);
                        mode = AppOpsHelper.checkOpNoThrow(appOpsManager, op, Binder.getCallingUid(), packageName);
                        if (mode == 0) {
                            mode = AppOpsHelper.checkOpNoThrow(appOpsManager, op, myUid, AppOpsHelper.getOpPackageName(context));
                        }
                    } else {
                        mode = noteProxyOp(context, op, packageName);
                    }
                } else {
                    mode = noteProxyOp(context, op, packageName);
                }
                // Any mode other than 0 maps to -2, so the method returns false.
                result = mode != 0 ? -2 : 0;
            } else {
                result = 0;
            }
        }
        return result == 0;
    }

    /**
     * Cache lifetime is fixed at 14400 seconds, four hours; the config is only checked for null.
     */
    public static int getCacheExpireSeconds() {
        Objects.requireNonNull(AnalyticsSettings.getInstance().config);
        return 14400;
    }

    /**
     * Delivers a single-scope result to the remote callback; a RemoteException, such as when the
     * calling process has gone, is logged and dropped. A null callback means nobody is told.
     */
    public static void onCallbackResultCode(int requestId, String scope, ResultCode resultCode, IKitAssistantCallback callback) {
        LogUtil.info("KitAssistantService_7.0.3.300", "onCallbackResultCode--->result: " + resultCode);
        if (callback != null) {
            try {
                callback.onPermissionResult(requestId, scope, resultCode);
            } catch (RemoteException e) {
                LogUtil.error("KitAssistantService:ERROR_7.0.3.300", "onCallbackResultCode--->checkPermissionAsync result error: " + e);
            }
        }
    }

    /**
     * Same as onCallbackResultCode for a list of allowed scopes; null scopes are passed through as
     * given.
     */
    public static void onCallbackScopes(int requestId, List<String> scopes, ICheckPermissionsCallback callback) {
        LogUtil.info("KitAssistantService_7.0.3.300", "onCallbackScopes--->resultScopes: " + scopes);
        if (callback != null) {
            try {
                callback.onCheckPermissionsResult(requestId, scopes);
            } catch (RemoteException e) {
                LogUtil.error("KitAssistantService:ERROR_7.0.3.300", "onCallbackScopes--->checkPermissionAsync result error: " + e);
            }
        }
    }

    /**
     * Decodes hex in either case, two characters per byte, high digit first; an odd trailing
     * character is ignored and empty input gives an empty array. Example: "0a1F" becomes "0A1F"
     * and then {0x0A, 0x1F}; "ABC" gives the single byte 0xAB.
     */
    public static byte[] hexToBytes(String hex) {
        if (TextUtils.isEmpty(hex)) {
            return new byte[0];
        }
        String upperCase = hex.toUpperCase(Locale.ENGLISH);
        int length = upperCase.length() / 2;
        char[] charArray = upperCase.toCharArray();
        byte[] bytes = new byte[length];
        for (int index = 0; index < length; index++) {
            int offset = index * 2;
            bytes[index] = (byte) (((byte) "0123456789ABCDEF".indexOf(charArray[offset + 1])) | ((byte) "0123456789ABCDEF".indexOf(charArray[offset]) << 4));
        }
        return bytes;
    }

    /**
     * Deflates input with default settings into a new array, draining 1024 bytes at a time until
     * the deflater reports it has finished. end releases the deflater's native memory; closing a
     * ByteArrayOutputStream has no effect, so its IOException is ignored.
     */
    public static byte[] compress(byte[] input) {
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        Deflater deflater = new Deflater();
        deflater.setInput(input);
        deflater.finish();
        byte[] buffer = new byte[1024];
        while (!deflater.finished()) {
            byteArrayOutputStream.write(buffer, 0, deflater.deflate(buffer));
        }
        byte[] byteArray = byteArrayOutputStream.toByteArray();
        deflater.end();
        try {
            byteArrayOutputStream.close();
        } catch (IOException unused) {
        }
        return byteArray;
    }

    /**
     * Resolves app info for an app id and scope: the cached row first, then, if that row is
     * missing, expired or fails the signature check, a network query that is waited for with no
     * timeout. Returns null unless the resulting row enables scope; otherwise the AppInfoEntity
     * also records whether the package is installed with matching certificates.
     */
    public static AppInfoEntity queryAppInfoByScope(Context context, int appId, String scope, List<String> fingerprints) {
        AppInfoEntity appInfoEntity = null;
        PackagePermissionEntity packagePermissionEntity;
        PackagePermissionDao packagePermissionDao = DatabaseManager.getInstance(context).getPackagePermissionDao();
        String appIdValue = String.valueOf(appId);
        Cursor cursor = null;
        try {
            cursor = packagePermissionDao.query("SELECT * FROM package_permission WHERE app_id = ?", appIdValue);
            packagePermissionEntity = packagePermissionDao.readEntity(cursor);
        } catch (Exception e) {
            LogUtil.error("KitAssistantService:ERROR_7.0.3.300", "PackagePermissionDao--->query app info from {package_permission} error = " + e);
            packagePermissionEntity = null;
        } finally {
            closeQuietly(cursor);
        }
        // A null fingerprint list skips the comparison with cached fingerprints; a non-null list
        // must share at least one hash with the fingerprints stored by FingerprintDao, or the
        // cached row is discarded.
        if (fingerprints == null) {
            StringBuilder systemBuilder = new StringBuilder().append("queryAppInfoByScopeFromDB--->system app no need check sign, return entity = ");
            JsonUtil.toJson(packagePermissionEntity);
            LogUtil.info("KitAssistantService_7.0.3.300", systemBuilder.append("not print").toString());
        } else {
            List<String> cachedFingerprints = DatabaseManager.getInstance(context).getFingerprintDao().getFingerprints();
            StringBuilder cacheBuilder = new StringBuilder().append("queryAppInfoByScopeFromDB--->has cache fingerprints for continue scope = ");
            JsonUtil.toJson(cachedFingerprints);
            LogUtil.info("KitAssistantService_7.0.3.300", cacheBuilder.append("not print").toString());
            if (isFingerprintMismatch(fingerprints, cachedFingerprints)) {
                LogUtil.info("KitAssistantService_7.0.3.300", "queryAppInfoByScopeFromDB--->non-system app check sign error, return null.");
                packagePermissionEntity = null;
            } else {
                StringBuilder passBuilder = new StringBuilder().append("queryAppInfoByScopeFromDB--->non-system app check sign pass, return  entity = ");
                JsonUtil.toJson(packagePermissionEntity);
                LogUtil.info("KitAssistantService_7.0.3.300", passBuilder.append("not print").toString());
            }
        }
        StringBuilder resultBuilder;
        if (packagePermissionEntity == null || packagePermissionEntity.isExpired()) {
            LogUtil.info("KitAssistantService_7.0.3.300", "queryAppInfoByScope--->queryAppInfoByScopeFromDB result is null or expired, try to query from net.");
            // Timeout 0 makes submitTask wait until the task ends; true marks it as a network
            // call, so a failed wait cancels it with interruption. A null result reaches the scope
            // check below and yields null.
            packagePermissionEntity = (PackagePermissionEntity) submitTask(new ScopeQueryCallable(context, scope, appId, fingerprints), 0, true);
            resultBuilder = new StringBuilder().append("queryAppInfoByScope--->queryAppInfoByScopeFromNet result = ");
        } else {
            resultBuilder = new StringBuilder().append("queryAppInfoByScope--->queryAppInfoByScopeFromDB result = ");
        }
        JsonUtil.toJson(packagePermissionEntity);
        LogUtil.info("KitAssistantService_7.0.3.300", resultBuilder.append("not print").toString());
        if (packagePermissionEntity == null || !packagePermissionEntity.isScopeEnable(scope)) {
            LogUtil.info("KitAssistantService_7.0.3.300", "convertPermissionEntity2AppInfoEntity--->query package permission entity is null or scope is unavailable.");
        } else {
            appInfoEntity = new AppInfoEntity(packagePermissionEntity.getAppName(), packagePermissionEntity.getIcon(), packagePermissionEntity.getAppId(), packagePermissionEntity.getPackageName(), packagePermissionEntity.getFingerprint());
            StringBuilder entityBuilder = new StringBuilder().append("convertPermissionEntity2AppInfoEntity--->result = ");
            JsonUtil.toJson(appInfoEntity);
            LogUtil.info("KitAssistantService_7.0.3.300", entityBuilder.append("not print").toString());
            // Installation is checked against the row's own package name and fingerprints, not
            // against the caller's fingerprint list.
            boolean installed = isInstalled(context, packagePermissionEntity);
            LogUtil.info("KitAssistantService_7.0.3.300", "convertPermissionEntity2AppInfoEntity--->package{" + packagePermissionEntity.getPackageName() + "} is really installed = " + installed);
            appInfoEntity.setInstalled(installed);
        }
        return appInfoEntity;
    }

    /**
     * Applies a server response to the cache: a successful response with a result replaces the
     * package_permission row, anything else deletes it. In both cases the package's package_cache
     * row, the one retryRefreshPackagePermission inserts, is removed. A null response changes
     * nothing.
     */
    public static void refreshPackageCache(Context context, BaseResponseEntity<PackagePermissionEntity> baseResponseEntity, PackageInfoEntity packageInfoEntity) {
        if (baseResponseEntity != null) {
            LogUtil.info("KitAssistantService_7.0.3.300", "refreshPackageCache--->entity = " + packageInfoEntity);
            PackagePermissionDao packagePermissionDao = DatabaseManager.getInstance(context).getPackagePermissionDao();
            if (!baseResponseEntity.isSuccess() || (baseResponseEntity.getResult() == null)) {
                packagePermissionDao.deletePermission(packageInfoEntity.getPackageName());
            } else {
                packagePermissionDao.insertEntity("INSERT OR REPLACE INTO package_permission (package_name, app_id, app_name, app_icon, fingerprints, scopes, expire_time, save_time ) VALUES (?,?,?,?,?,?,?,?)", baseResponseEntity.getResult(), "package_permission");
            }
            PackageCacheDao packageCacheDao = DatabaseManager.getInstance(context).getPackageCacheDao();
            String packageName = packageInfoEntity.getPackageName();
            try {
                packageCacheDao.execute("DELETE FROM package_cache WHERE package_name = ?", packageName);
            } catch (Exception e) {
                LogUtil.error("KitAssistantService:ERROR_7.0.3.300", "PackageCacheDao--->delete package\uff1a{" + packageName + "} cache from {package_cache} error = " + e);
            }
        }
    }

    /**
     * Records the package in package_cache and starts a refresh job with no delay; does nothing
     * before the SDK is initialized or for a null entity. The package_cache row stays until
     * refreshPackageCache deletes it.
     */
    public static void retryRefreshPackagePermission(Context context, PackageInfoEntity packageInfoEntity, String reasonCode) {
        if (!KitInitState.isInitialized(context)) {
            LogUtil.info("KitAssistantService_7.0.3.300", "retryRefreshPackagePermission--->sdk has not been init...");
        } else if (packageInfoEntity != null) {
            DatabaseManager.getInstance(context).getPackageCacheDao().insertEntity("INSERT OR REPLACE INTO package_cache (package_name, app_id, fingerprints) VALUES (?,?,?)", packageInfoEntity, "package_cache");
            JobHelper.startRefreshJob(context, packageInfoEntity, 0L, reasonCode);
        }
    }

    /**
     * Debounces refreshes: each call removes the previously posted RefreshAllCacheTask, so several
     * calls within 10000 ms lead to one run, ten seconds after the last call. The handler is
     * created lazily on the main looper, and the method is synchronized so pendingRefreshTask and
     * the handler are not raced.
     */
    public static synchronized void startPeriodicWork(Context context) {
        LogUtil.info("KitAssistantService_7.0.3.300", "startKitPeriodicWork...");
        ExecutorHolder executorHolder = ExecutorHolder.InstanceHolder.instance;
        RefreshAllCacheTask task = new RefreshAllCacheTask(context);
        if (executorHolder.handler == null) {
            executorHolder.handler = new Handler(Looper.getMainLooper());
        }
        if (pendingRefreshTask != null) {
            executorHolder.handler.removeCallbacks(pendingRefreshTask);
        }
        pendingRefreshTask = task;
        if (executorHolder.handler == null) {
            executorHolder.handler = new Handler(Looper.getMainLooper());
        }
        executorHolder.handler.postDelayed(task, 10000L);
    }

    /**
     * Runs callable on the shared executor and returns its result, or null if submission fails,
     * the wait times out, the task throws or the thread is interrupted. timeoutSeconds 0 means
     * wait indefinitely; after a failed wait the future is cancelled, interrupting a running task
     * only when isNetworkRequest is true.
     */
    public static <T> T submitTask(Callable<T> callable, long timeoutSeconds, boolean isNetworkRequest) {
        Future<T> future;
        T result = null;
        try {
            Objects.requireNonNull(ExecutorHolder.InstanceHolder.instance);
            future = ExecutorHolder.executor.submit(callable);
        } catch (Exception e) {
            LogUtil.error("KitAssistantService:ERROR_7.0.3.300", "submitTask--->" + (isNetworkRequest ? "network interface request error" : "AIDL request error") + " = " + e);
            future = null;
        }
        if (future == null) {
            return null;
        }
        try {
            if (timeoutSeconds == 0) {
                result = future.get();
            } else {
                result = future.get(timeoutSeconds, TimeUnit.SECONDS);
            }
        } catch (Exception e) {
            LogUtil.error("KitAssistantService:ERROR_7.0.3.300", "submitTask--->" + (isNetworkRequest ? "network interface request error" : "AIDL request error") + " = " + e);
            if (future != null) {
                future.cancel(isNetworkRequest);
            }
        }
        return result;
    }

    /**
     * Hands task to the TaskExecutor pool wrapped in a TaskWrapper; with no executor instance, or
     * when the pool rejects it, the task is dropped without notice.
     */
    public static void executeTask(ReportTask task) {
        TaskExecutor taskExecutor = TaskExecutor.instance;
        if (taskExecutor == null) {
            task.getClass().getSimpleName();
            return;
        }
        try {
            taskExecutor.pool.execute(new TaskExecutor.TaskWrapper(task));
        } catch (RejectedExecutionException unused) {
        }
    }

    /**
     * Returns 128 random bytes as 256 hex characters, or "" when EncryptUtil fails, since
     * bytesToHexUpper maps null to "".
     */
    public static String generateRandomHexKey() {
        byte[] randomBytes;
        try {
            randomBytes = EncryptUtil.randomBytes(128);
        } catch (Exception e) {
            HiLog.error("HianalyticsSDK", Strings.newBuilder("HexUtil initAssembly Exception:").append(e.getMessage()).toString());
            randomBytes = null;
        }
        return bytesToHexUpper(randomBytes);
    }

    /**
     * Precondition helper: throws IllegalArgumentException, with no message, when condition is
     * false.
     */
    public static void checkArgument(boolean condition) {
        if (!condition) {
            throw new IllegalArgumentException();
        }
    }

    /**
     * Closes a possibly null Closeable; with quietly true an IOException is logged, otherwise it
     * is rethrown to the caller.
     */
    public static void closeSafely(Closeable closeable, boolean quietly) throws IOException {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException e) {
                if (quietly) {
                    LogUtil.warn("KitAssistantService_7.0.3.300", "IOException thrown while closing Closeable, error = " + e);
                } else {
                    throw e;
                }
            }
        }
    }

    /**
     * Never throws: closeSafely with quietly true already logs the IOException, and this catch
     * only satisfies the checked signature.
     */
    public static void closeQuietly(Closeable closeable) {
        try {
            closeSafely(closeable, true);
        } catch (IOException e) {
            LogUtil.warn("KitAssistantService_7.0.3.300", "IOException thrown while closing Closeable, error = " + e);
        }
    }

    /**
     * Maps a uid to its single package and builds that package's identity with the asset fallback
     * enabled; an unknown uid, or one shared by several packages, gives null.
     */
    public static PackageInfoEntity getPackageInfoEntityByUid(Context context, int uid) {
        return convert2PackageInfoEntity(context, getPackageNameByUid(context, uid), true);
    }

    /**
     * Never returns: it always throws, and the RuntimeException return type lets a caller write
     * throw newReflectionException(e) so the compiler sees that path end.
     */
    public static RuntimeException newReflectionException(IllegalAccessException illegalAccessException) {
        throw new RuntimeException("Unexpected IllegalAccessException occurred (Gson 2.9.1). Certain ReflectionAccessFilter features require Java >= 9 to work correctly. If you are not using ReflectionAccessFilter, report this to the Gson maintainers.", illegalAccessException);
    }

    /**
     * Deletes children depth-first, then file itself; the result reports only whether file itself
     * was deleted, and a file that does not exist counts as success.
     */
    public static boolean deleteRecursively(File file) {
        if (!file.exists()) {
            return true;
        }
        if (file.isDirectory()) {
            File[] listFiles = file.listFiles();
            if (listFiles != null) {
                for (File child : listFiles) {
                    deleteRecursively(child);
                }
            }
        }
        return file.delete();
    }

    public static SessionConfig getScopeItem(String sessionName, String configName) {
        AnalyticsSession session = AnalyticsSettings.getInstance().getSession(sessionName);
        if (session != null) {
            return session.getSessionConfig(configName);
        }
        return null;
    }

    /**
     * The first policy whose decision is not INDECISIVE wins, so list order sets priority; an
     * empty list, or only INDECISIVE answers, gives ALLOW.
     */
    public static ClassAccessPolicy.Decision mergeFilterDecisions(List<ClassAccessPolicy> policies, Class<?> cls) {
        for (ClassAccessPolicy classAccessPolicy : policies) {
            ClassAccessPolicy.Decision decision = classAccessPolicy.checkAccess(cls);
            if (decision != ClassAccessPolicy.Decision.INDECISIVE) {
                return decision;
            }
        }
        return ClassAccessPolicy.Decision.ALLOW;
    }

    /**
     * Reads one manifest meta-data value of packageName as a string. Returns "" for bad arguments,
     * a missing package manager, no meta-data bundle or an unknown package; a key absent from an
     * existing bundle returns the text "null", and non-string values come back through
     * String.valueOf.
     */
    public static String getMetaDataValue(Context context, String packageName, String key) {
        if (context == null || Sanitizer.isEmpty(packageName) || Sanitizer.isEmpty(key)) {
            LogUtil.info("KitAssistantService:ERROR_7.0.3.300", "getMetaDataInApp params is illegal.");
            return "";
        }
        String value = "";
        try {
            PackageManager packageManager = context.getPackageManager();
            if (packageManager == null) {
                return "";
            }
            ApplicationInfo applicationInfo = packageManager.getApplicationInfo(packageName, PackageManager.GET_META_DATA);
            if (applicationInfo != null) {
                Bundle bundle = applicationInfo.metaData;
                if (!(bundle == null)) {
                    return String.valueOf(bundle.get(key));
                }
            }
            return "";
        } catch (PackageManager.NameNotFoundException e) {
            LogUtil.error("KitAssistantService:ERROR_7.0.3.300", "getMetaDataInApp ERROR\uff1a" + e);
            return value;
        }
    }

    /**
     * Returns a uid's package name when the lookup reports a single package; more than one package
     * gives null because the right one cannot be chosen. A SecurityException from the lookup is
     * logged and gives null.
     */
    public static String getPackageNameByUid(Context context, int uid) {
        String message;
        if (context != null) {
            try {
                PackageManager packageManager = context.getPackageManager();
                if (packageManager == null) {
                    LogUtil.info("KitAssistantService_7.0.3.300", "getPackageNameByUid packageManager is null.");
                }
                String[] packagesForUid = packageManager == null ? null : packageManager.getPackagesForUid(uid);
                if (packagesForUid != null && packagesForUid.length <= 1) {
                    return packagesForUid[0];
                }
                LogUtil.info("KitAssistantService_7.0.3.300", packagesForUid == null ? "getPackageNameByUid result is null or empty." : "getPackageNameByUid result size > 1, can't get the right pkgName.");
                return null;
            } catch (SecurityException e) {
                message = "getPackageNameByUid error = " + e;
            }
        } else {
            message = "context is null, return package name is null.";
        }
        LogUtil.info("KitAssistantService_7.0.3.300", message);
        return null;
    }

    /**
     * Calls a public static method by reflection after checking that the type and value arrays
     * agree in count; a null type array must come with a null value array. Mismatches throw
     * AppException, while reflection failures, including an exception thrown by the target method,
     * return null.
     */
    public static Object invokeStaticMethod(Class cls, String methodName, Class[] paramTypes, Object[] params) throws AppException {
        if (paramTypes == null) {
            if (params != null) {
                throw new AppException("paramsType is null, but params is not null");
            }
        } else if (params == null) {
            throw new AppException("paramsType or params should be same");
        } else if (paramTypes.length != params.length) {
            throw new AppException("paramsType len:" + paramTypes.length + " should equal " + "params.len:" + params.length);
        }
        try {
            return cls.getMethod(methodName, paramTypes).invoke(null, params);
        } catch (IllegalAccessException | IllegalArgumentException | NoSuchMethodException | InvocationTargetException unused) {
            return null;
        }
    }

    /**
     * Maps server result codes to ResultCode: the E and A codes listed become ERROR_PERMISSION,
     * K00003 becomes ERROR_SIGNATURE, the other K codes become ERROR_PACKAGE, and anything else
     * becomes ERROR_UNKNOWN. code must not be null, since a switch on a null String throws
     * NullPointerException.
     */
    public static ResultCode toResultCode(String code) {
        ResultCode resultCode;
        LogUtil.error("KitAssistantService:ERROR_7.0.3.300", "response result code = " + code);

        switch (code) {
            case "E000011":
                resultCode = ResultCode.ERROR_PERMISSION;
                break;
            case "K00001":
                resultCode = ResultCode.ERROR_PACKAGE;
                break;
            case "K00002":
                resultCode = ResultCode.ERROR_PACKAGE;
                break;
            case "K00003":
                resultCode = ResultCode.ERROR_SIGNATURE;
                break;
            case "K00004":
                resultCode = ResultCode.ERROR_PACKAGE;
                break;
            case "A000001":
                resultCode = ResultCode.ERROR_PERMISSION;
                break;
            case "A000002":
                resultCode = ResultCode.ERROR_PERMISSION;
                break;
            case "A000003":
                resultCode = ResultCode.ERROR_PERMISSION;
                break;
            case "A000004":
                resultCode = ResultCode.ERROR_PERMISSION;
                break;
            default:
                resultCode = ResultCode.ERROR_UNKNOWN;
                break;
        }
        return resultCode;

    }

    /**
     * Returns a new mutable set of the store's keys, empty when the store reports none.
     */
    public static Set<String> getAllKeys(MMKV mmkv) {
        String[] allKeys = mmkv.allKeys();
        if (allKeys == null || allKeys.length == 0) {
            return new HashSet<>();
        }
        return new HashSet<>(Arrays.asList(allKeys));
    }

    /**
     * Second hex decoder, using Byte.decode on one digit at a time: "7F" gives 0x70 ^ 0x0F = 0x7F.
     * A non-hex character stops decoding with a logged NumberFormatException, and the array comes
     * back with the bytes decoded so far followed by zeros; an odd trailing character is ignored.
     */
    public static byte[] hexDecode(String hex) {
        if (TextUtils.isEmpty(hex)) {
            return new byte[0];
        }
        String upperCase = hex.toUpperCase(Locale.ENGLISH);
        int length = upperCase.length() / 2;
        byte[] result = new byte[length];
        try {
            byte[] bytes = upperCase.getBytes("UTF-8");
            for (int index = 0; index < length; index++) {
                int offset = index * 2;
                // One hex digit is at most 15, so Byte.decode never overflows; the shift by 4 and
                // the cast to byte keep the low 8 bits, so 0xF becomes (byte) 0xF0.
                byte high = (byte) (Byte.decode("0x" + new String(new byte[]{bytes[offset]}, "UTF-8")).byteValue() << 4);
                result[index] = (byte) (high ^ Byte.decode("0x" + new String(new byte[]{bytes[offset + 1]}, "UTF-8")).byteValue());
            }
        } catch (NumberFormatException | UnsupportedEncodingException e) {
            HiLog.error("HexUtil", Strings.newBuilder("hex string 2 byte array exception : ").append(e.getMessage()).toString());
        }
        return result;
    }

    /**
     * Copies each key's string value into map, using "" for a key with no string value.
     */
    public static void copyValues(MMKV mmkv, Set<String> keys, Map<String, String> map) {
        for (String key : keys) {
            map.put(key, mmkv.getString(key, ""));
        }
    }

    /**
     * Deletes every file under file but leaves the directories themselves in place; given a plain
     * file it deletes just that file. Failed deletes are ignored.
     */
    public static void clearDirectory(File file) {
        if (!(file == null) && file.exists()) {
            if (file.isFile()) {
                file.delete();
                return;
            }
            File[] listFiles = file.listFiles();
            if (listFiles == null) {
                return;
            }
            for (File child : listFiles) {
                if (child.isDirectory()) {
                    clearDirectory(child);
                } else {
                    child.delete();
                }
            }
        }
    }

    /**
     * Removes key from the named store if it is present; does nothing when the store cannot be
     * opened.
     */
    public static void removeKey(String name, String key) {
        MMKV mmkv = getMmkv(name);
        if (mmkv != null && mmkv.contains(key)) {
            mmkv.remove(key);
        }
    }

    public static <E> boolean isNullOrEmpty(Collection<E> collection) {
        return collection == null || collection.isEmpty();
    }

    /**
     * True for any value up to and including 10000, negative values included.
     */
    public static boolean isWithinLimit(int value) {
        return value <= 10000;
    }

    /**
     * Clears the stat_v2_1, cached_v2_1 and common_nc stores. With clearAll each store is emptied,
     * trimmed, dropped from memory and closed; otherwise only key is removed from the first two,
     * and common_nc is left as it is. Synchronized so two clears do not interleave; each getMmkv
     * call must return a store, because the result is used at once.
     */
    @SuppressLint("ApplySharedPref")
    public static synchronized void clearCachedData(String key, boolean clearAll) {
        MMKV statMmkv = getMmkv("stat_v2_1");
        statMmkv.actualSize();
        if (clearAll) {
            statMmkv.clearAll();
            statMmkv.trim();
            statMmkv.clearMemoryCache();
            statMmkv.close();
        } else {
            statMmkv.remove(key);
            statMmkv.trim();
        }
        statMmkv.actualSize();
        MMKV cachedMmkv = getMmkv("cached_v2_1");
        cachedMmkv.actualSize();
        if (clearAll) {
            cachedMmkv.clearAll();
            cachedMmkv.trim();
            cachedMmkv.clearMemoryCache();
            cachedMmkv.close();
        } else {
            cachedMmkv.remove(key);
            cachedMmkv.trim();
        }
        cachedMmkv.actualSize();
        MMKV commonMmkv = getMmkv("common_nc");
        commonMmkv.actualSize();
        if (clearAll) {
            commonMmkv.clearAll();
            commonMmkv.trim();
            commonMmkv.clearMemoryCache();
            commonMmkv.close();
            commonMmkv.actualSize();
        }
    }

    /**
     * True when the named store's actual size is above limit; a store that cannot be opened has
     * size 0 and never exceeds it.
     */
    public static boolean exceedsSize(Context context, String name, int limit) {
        return getCacheSize(context, name) > ((long) limit);
    }

    /**
     * Notes a proxy app op for packageName and returns its mode; below API 23 it returns 1, which
     * hasPermission treats as not allowed because only 0 passes.
     */
    public static int noteProxyOp(Context context, String op, String packageName) {
        if (Build.VERSION.SDK_INT >= 23) {
            return context.getSystemService(AppOpsManager.class).noteProxyOpNoThrow(op, packageName);
        }
        return 1;
    }

    /**
     * True only for a non-empty value of at most maxLength characters; key is not consulted.
     */
    public static boolean isLengthValid(String key, String value, int maxLength) {
        if (TextUtils.isEmpty(value)) {
            return false;
        }
        return value.length() <= maxLength;
    }

    /**
     * True only when the whole non-empty value matches regex; the pattern is compiled again on
     * each call.
     */
    public static boolean matchesRegex(String key, String value, String regex) {
        if (TextUtils.isEmpty(value)) {
            return false;
        }
        if (Pattern.compile(regex).matcher(value).matches()) {
            return true;
        }
        return false;
    }

    /**
     * Reads a string from the named store; an empty key or name, or a store that cannot be opened,
     * gives defaultValue.
     */
    public static String getStringValue(String name, String key, String defaultValue) {
        if (!TextUtils.isEmpty(key) && !TextUtils.isEmpty(name)) {
            MMKV mmkv = getMmkv(name);
            if (mmkv != null) {
                return mmkv.getString(key, defaultValue);
            }
        }
        return defaultValue;
    }

    /**
     * Builds the scope request and sends it asynchronously; the outcome arrives through
     * responseCallback, not as a return value.
     */
    public static void requestPackageApiScopeAsync(Context context, PackageInfoEntity packageInfoEntity, ResponseCallback<BaseResponseEntity<PackagePermissionEntity>> responseCallback, String reasonCode) {
        createApiScopeRequest(context, packageInfoEntity, reasonCode).enqueue(responseCallback);
    }

    /**
     * Treats the text "null" in any letter case as missing, as produced by String.valueOf on a
     * missing meta-data value in getMetaDataValue.
     */
    public static boolean isBlankOrNull(String value) {
        return Sanitizer.isEmpty(value) || "null".equalsIgnoreCase(value);
    }

    public static long getCacheSize(Context context, String name) {
        MMKV mmkv = getMmkv(name);
        if (mmkv == null) {
            return 0;
        }
        return mmkv.actualSize();
    }

    /**
     * Returns 16 random bytes as 32 hex characters, or "" if random generation fails.
     */
    public static String generateAesKey() {
        byte[] randomBytes;
        try {
            randomBytes = EncryptUtil.randomBytes(16);
        } catch (Exception e) {
            HiLog.error("HianalyticsSDK", Strings.newBuilder("HexUtil initAESRandomKey Exception:").append(e.getMessage()).toString());
            randomBytes = null;
        }
        return bytesToHexUpper(randomBytes);
    }

    /**
     * Keeps the first application context it sees; later calls change nothing. Storing
     * getApplicationContext instead of context keeps an Activity or Service from being held by the
     * static field.
     */
    public static void initAppContext(Context context) {
        if (appContext == null) {
            appContext = context.getApplicationContext();
        }
    }

    /**
     * Snapshot of the store as a new HashMap sized for its key count; keys with no string value
     * map to "".
     */
    public static Map<String, String> getAllEntries(MMKV mmkv) {
        Set<String> keys = getAllKeys(mmkv);
        HashMap<String, String> map = new HashMap<>(keys.size());
        copyValues(mmkv, keys, map);
        return map;
    }

    /**
     * Writes only when key and name are non-empty and the store opens; otherwise the value is
     * dropped without notice.
     */
    public static void putStringValue(String name, String key, String value) {
        if (!TextUtils.isEmpty(key) && !TextUtils.isEmpty(name)) {
            MMKV mmkv = getMmkv(name);
            if (mmkv != null) {
                mmkv.putString(key, value);
            }
        }
    }

    /**
     * Two characters per byte from HexDigits, high nibble first. Null or empty input gives "".
     */
    public static String bytesToHexUpper(byte[] bytes) {
        String result;
        if (bytes != null && bytes.length != 0) {
            StringBuilder builder = new StringBuilder(bytes.length * 2);
            for (byte value : bytes) {
                char[] digits = HexDigits.DIGITS;
                // Masking with 0xf0 before the shift avoids sign extension: byte -1 gives 0xF0 >>
                // 4 = 15, not -1, so the index stays in 0..15.
                builder.append(digits[(value & 0xf0) >> 4]);
                builder.append(digits[value & 0xf]);
            }
            result = builder.toString();
        } else {
            result = "";
        }
        return result;
    }

    /**
     * Lowercase hex through Integer.toHexString on the unsigned byte value, padding one-digit
     * results with '0'. Example: {10, -1} gives "0a" + "ff" = "0aff".
     */
    public static String bytesToHex(byte[] bytes) {
        if (bytes == null || bytes.length == 0) {
            return "";
        }
        StringBuilder builder = new StringBuilder();
        for (int index = 0; index < bytes.length; index++) {
            String hexString = Integer.toHexString(bytes[index] & 255);
            if (hexString.length() == 1) {
                builder.append('0');
            }
            builder.append(hexString);
        }
        return builder.toString();
    }

    /**
     * Thin wrappers around AppOpsManager that hasPermission uses on API 29 and later.
     */
    public static class AppOpsHelper {
        /**
         * A missing AppOpsManager reports mode 1, so hasPermission treats the op as not allowed.
         */
        public static int checkOpNoThrow(AppOpsManager appOpsManager, String op, int uid, String packageName) {
            if (appOpsManager == null) {
                return 1;
            }
            return appOpsManager.checkOpNoThrow(op, uid, packageName);
        }

        public static String getOpPackageName(Context context) {
            return context.getOpPackageName();
        }

        public static AppOpsManager getAppOpsManager(Context context) {
            return context.getSystemService(AppOpsManager.class);
        }
    }
}
