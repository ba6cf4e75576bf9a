/*
 * A binder entry point that runs each remote command through a fixed order of checks: network
 * allowed, privacy agreed, caller package resolved, whitelist, then the caller's signing hash.
 * Each failed check reports a code through HosUtils (1012, 1007, 1002, 1003, or 1001 when no
 * commander matches) and returns without executing. When all checks pass, the caller's version is
 * cached and gzip-marked parameters are inflated in place on the command. The commander then runs
 * with the resolved caller signature. Any exception along the way is logged and swallowed.
 */
package almeza;

import android.os.Binder;
import android.os.IBinder;

import com.hihonor.cloudservice.hutils.ProcessUtil;
import kotlin.collections.CollectionsKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.Charsets;
import kotlin.text.StringsKt;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import com.hihonor.hosmananger.aidl.ISDKServiceInterface;
import com.hihonor.hosmananger.aidl.base.BaseCommander;
import com.hihonor.hosmananger.aidl.model.RequestCommand;
import com.hihonor.hosmananger.config.GlobalConfigKt;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.nio.charset.Charset;
import java.util.List;
import java.util.zip.GZIPInputStream;

public final class SdkServiceStub extends ISDKServiceInterface.Stub {
    /**
     * The owning service, used for the package manager lookup and for the version and signature
     * helpers.
     */
    public final HosService service;

    public SdkServiceStub(HosService hosService) {
        this.service = hosService;
    }

    @Override
    public final void callRemote(String cmdCode, String cmdParams, boolean isZip, IBinder binder, int cmdType) {
        try {
            // The command is built before any check so that every rejection below can be reported
            // against it.
            RequestCommand commandData = new RequestCommand(cmdCode, cmdParams, binder, isZip);
            if (!GlobalConfigKt.isAllowRequest()) {
                HosLogger.instance.logDebug("hos_manager_net is not allow");
                HosUtils.INSTANCE.notifyCallbackError(1012, commandData, "");
                return;
            }
            HosUtils hosUtils = HosUtils.INSTANCE;
            if (!hosUtils.isProtocolAgreed()) {
                HosLogger.instance.logDebug("hos_manager_privacy is not agree");
                hosUtils.notifyCallbackError(1007, commandData, "");
                return;
            }
            // Ordinary apps resolve to their package name. Callers sharing the system uid come
            // back as a shared-user name instead, which is replaced below.
            String nameForUid = this.service.getPackageManager().getNameForUid(Binder.getCallingUid());
            if (Intrinsics.areEqual(nameForUid, "android.uid.system:1000")) {
                // System uid callers are identified by their process name without the ":suffix" part
                String processName = ProcessUtil.getProcessNameByPid(GlobalConfigKt.getHosGlobalContext(), Binder.getCallingPid());
                if (processName != null) {
                    // For example, "com.example.app:remote" yields "com.example.app"; a name
                    // without ":" is kept whole.
                    List parts = StringsKt.split(processName, new String[]{":"}, false, 0);
                    if (parts != null) {
                        nameForUid = (String) CollectionsKt.getOrNull(parts, 0);
                    } else {
                        nameForUid = null;
                    }
                } else {
                    nameForUid = null;
                }
            }
            // Covers both a failed process lookup and a uid with no name.
            if (nameForUid == null || StringsKt.isBlank(nameForUid)) {
                HosLogger.instance.logDebug("hos_manager_pkgName is null");
                hosUtils.notifyCallbackError(1002, commandData, "");
                return;
            }
            HosLogger.instance.logInfo("HnCommercializeService callRemote " + commandData.getCmdCode() + " , callerName " + nameForUid);
            // A rejected caller also triggers a whitelist refresh on the IO dispatcher, so a newly
            // listed package can pass on a later call; this call still fails.
            if (!WhitelistCache.INSTANCE.getWhitelist().containsKey(nameForUid)) {
                HosLogger.instance.logDebug("pkgName is not pass");
                hosUtils.notifyCallbackError(1002, commandData, nameForUid);
                BuildersKt.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getIO()), EmptyCoroutineContext.INSTANCE,
                        CoroutineStart.DEFAULT, (scope, continuation) -> WhitelistCache.INSTANCE.refresh(continuation));
                return;
            }
            // The hash must be present and then accepted for this package; both failures report
            // 1003.
            String appHash = hosUtils.getAppHash(nameForUid);
            if (appHash == null || StringsKt.isBlank(appHash)) {
                HosLogger.instance.logDebug("sign is null");
                hosUtils.notifyCallbackError(1003, commandData, nameForUid);
                return;
            } else if (!hosUtils.isCallerSignatureAllowed(nameForUid, appHash)) {
                HosLogger.instance.logDebug("sign is not pass");
                hosUtils.notifyCallbackError(1003, commandData, nameForUid);
                return;
            } else {
                BaseCommander findCommander = CommanderRegistry.INSTANCE.findCommander(commandData);
                if (findCommander == null) {
                    HosLogger.instance.logDebug("commander not found");
                    hosUtils.notifyCallbackError(1001, commandData, nameForUid);
                    return;
                }
                // The version is cached only after every check has passed and a commander exists.
                HosService.cachePackageVersion(this.service, nameForUid);
                // Zipped parameters arrive as gzip bytes carried in a string. ISO-8859-1 maps each
                // char 0 to 255 to exactly one byte, so those bytes are recovered as sent.
                if (commandData.isZip()) {
                    String params = commandData.getParams();
                    if (params != null && params.length() != 0) {
                        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
                        Charset charsetForName = Charset.forName("ISO-8859-1");
                        byte[] bytes = params.getBytes(charsetForName);
                        ByteArrayInputStream byteArrayInputStream = new ByteArrayInputStream(bytes);
                        GZIPInputStream gZIPInputStream = new GZIPInputStream(byteArrayInputStream);
                        try {
                            // Reads in 256-byte chunks until read returns -1. A decompression
                            // error is logged, and whatever was inflated before it is kept.
                            byte[] buffer = new byte[256];
                            while (true) {
                                int read = gZIPInputStream.read(buffer);
                                if (read < 0) {
                                    break;
                                }
                                byteArrayOutputStream.write(buffer, 0, read);
                            }
                        } catch (Exception e) {
                            HosLogger.instance.logException(e, "uncompress Exception");
                        } finally {
                            gZIPInputStream.close();
                            byteArrayInputStream.close();
                            byteArrayOutputStream.close();
                        }
                        // toString decodes the inflated bytes with the platform default charset.
                        params = byteArrayOutputStream.toString();
                    }
                    // Null or empty zipped params are stored back unchanged.
                    commandData.setParams(params);
                }
                // The commander receives the signature the service resolves from the hash and
                // package, not the raw hash.
                String callerSign = HosService.resolveAppSign(this.service, appHash, nameForUid);
                StringBuilder create = StringBuilderFactory.create("params bytes : ");
                String params2 = commandData.getParams();
                // The UTF-8 byte length of the possibly inflated params, or null when there are
                // none; it is only logged.
                Integer byteCount = null;
                if (params2 != null) {
                    byte[] paramBytes = params2.getBytes(Charsets.UTF_8);
                    if (paramBytes != null) {
                        byteCount = Integer.valueOf(paramBytes.length);
                    }
                }
                HosLogger.instance.logInfo(create.append(byteCount).append("  callerSign=").append(callerSign).toString());
                findCommander.executeCmd(nameForUid, callerSign, cmdType, commandData);
            }
        } catch (Exception e2) {
            // Swallowing the exception keeps it from reaching the remote caller through the
            // binder.
            HosLogger.instance.logException(e2);
        }
    }
}
