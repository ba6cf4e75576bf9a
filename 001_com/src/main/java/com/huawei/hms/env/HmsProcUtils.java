/*
 * Derives the names of the framework's processes from the core package name and tells which of
 * them the current process is. A lazily created singleton builds each name in its constructor as
 * the package name plus a fixed suffix and records them in the static map sFwkProcMap, which the
 * getProc* accessors read through getProcByKey. The core process gets its own suffix only when
 * isEnableSeprateCore allows it. The is*Process checks compare the current process name, ignoring
 * case, with these names, while the OOBE and SE container checks look only at the name's text.
 */
package com.huawei.hms.env;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.content.pm.ServiceInfo;
import android.text.TextUtils;

import com.huawei.hms.fwkcom.eventlog.Logger;
import com.huawei.hms.fwkcom.utils.CommonUtils;
import com.huawei.hms.fwkcom.utils.RomPropertiesReader;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

public final class HmsProcUtils {
    public static final int CONTAINER_NUM_1 = 1;
    public static final int CONTAINER_NUM_2 = 2;
    public static final String DUMMY_CORE_SERVICE_CLASS = "com.huawei.hms.fwksdk.service.DummyCoreService";
    public static final String KEY_CONTAINER1 = ".container1";
    public static final String KEY_CONTAINER2 = ".container2";
    public static final String KEY_CONTAINER3 = ".container3";
    public static final String KEY_CORE = ".core";
    public static final String KEY_HOST = ".host";
    public static final String KEY_NOBREAKCONTAINER = ".nobreakcontainer";
    public static final String KEY_OOBE = ".oobe";
    public static final String KEY_PERSISTENT = ".persistent";
    public static final String KEY_SECONTAINER1 = ".l1.secontainer1";
    public static final String KEY_SECONTAINER2 = ".l1.secontainer2";
    public static final String KEY_SECONTAINER3 = ".l1.secontainer3";
    public static final String KEY_UI = "ui";
    public static final String TAG = "process_utils";
    /**
     * Shared across instances; the constructor puts eleven entries here, keyed by the KEY_*
     * suffixes except the UI entry, which is keyed by "ui".
     */
    public static HashMap<String, String> sFwkProcMap = new HashMap<>();
    public static HmsProcUtils sInstance;
    /**
     * Process name declared for the dummy core service; it stays null until a resolve succeeds, so
     * while the service cannot be resolved every call queries the PackageManager again.
     */
    public static String dummyCoreServiceProcess = null;
    public String processContainer1;
    public String processContainer2;
    public String processContainer3;
    public String processCore;
    public String processHost;
    public String processNoBreak;
    public String processPersist;
    public String processSEContainer1;
    public String processSEContainer2;
    public String processSEContainer3;
    public String processUI;

    /**
     * Several constants share a value, such as PROCESS_CORE and PROCESS_HIGHPRIORITY (both 1) or
     * PROCESS_SECONTAINERL1 and UI_PROCESS (both 10), so a value alone cannot tell them apart.
     */
    public static class ProcessType {
        public static final int ALL_PROCESSES = 17;
        public static final int HP_PROCESS = 14;
        public static final int HP_UI_PROCESS = 13;
        public static final int NONE_PROCESSES = 18;
        public static final int NORMAL_PROCESS = 15;
        public static final int NORMAL_UI_PROCESS = 16;
        public static final int NOT_UI_PROCESS = 11;
        public static final int PERSIST_PROCESS = 12;
        public static final int PROCESS_BETA = 3;
        public static final int PROCESS_CONTAINER1 = 4;
        public static final int PROCESS_CONTAINER2 = 5;
        public static final int PROCESS_CORE = 1;
        public static final int PROCESS_HIGHPRIORITY = 1;
        public static final int PROCESS_HOST = 6;
        public static final int PROCESS_NOBREAK = 7;
        public static final int PROCESS_NORMAL = 2;
        public static final int PROCESS_PERSIST = 0;
        public static final int PROCESS_SECONTAINERL1 = 10;
        public static final int PROCESS_SECONTAINERL2 = 20;
        public static final int UI_PROCESS = 10;
    }

    /**
     * Worked example: with package name com.huawei.hwid, container 1 becomes
     * com.huawei.hwid.container1, SE container 1 becomes com.huawei.hwid.l1.secontainer1, and core
     * becomes com.huawei.hwid.core when the core is separate.
     */
    public HmsProcUtils(Context context) {
        Logger.d(TAG, "HmsProcUtils  init start");
        this.processUI = HmsCoreApkInfoUtils.getPackageName(context);
        if (isEnableSeprateCore(context)) {
            this.processCore = this.processUI + KEY_CORE;
        } else {
            this.processCore = this.processUI;
        }
        this.processPersist = this.processUI + KEY_PERSISTENT;
        this.processNoBreak = this.processUI + KEY_NOBREAKCONTAINER;
        this.processContainer1 = this.processUI + KEY_CONTAINER1;
        this.processContainer2 = this.processUI + KEY_CONTAINER2;
        this.processContainer3 = this.processUI + KEY_CONTAINER3;
        this.processSEContainer1 = this.processUI + KEY_SECONTAINER1;
        this.processSEContainer2 = this.processUI + KEY_SECONTAINER2;
        this.processSEContainer3 = this.processUI + KEY_SECONTAINER3;
        this.processHost = this.processUI + KEY_HOST;
        // The UI entry uses the literal "ui", the same value as KEY_UI; getProcUI must look it up
        // with that same key.
        sFwkProcMap.put("ui", this.processUI);
        sFwkProcMap.put(KEY_CORE, this.processCore);
        sFwkProcMap.put(KEY_PERSISTENT, this.processPersist);
        sFwkProcMap.put(KEY_NOBREAKCONTAINER, this.processNoBreak);
        sFwkProcMap.put(KEY_CONTAINER1, this.processContainer1);
        sFwkProcMap.put(KEY_CONTAINER2, this.processContainer2);
        sFwkProcMap.put(KEY_CONTAINER3, this.processContainer3);
        sFwkProcMap.put(KEY_SECONTAINER1, this.processSEContainer1);
        sFwkProcMap.put(KEY_SECONTAINER2, this.processSEContainer2);
        sFwkProcMap.put(KEY_SECONTAINER3, this.processSEContainer3);
        sFwkProcMap.put(KEY_HOST, this.processHost);
        Logger.i(TAG, " fwk proc map " + sFwkProcMap);
        Logger.i(TAG, "HmsProcUtils  init over");
    }

    /**
     * Gathers eight names: UI, core, persistent, host, the three containers and no-break; OOBE and
     * SE container names are left out. Because this is a set, it holds seven names when the core
     * shares the UI name.
     */
    public static HashSet<String> getFwkProcsNoOOBE(Context context) {
        HashSet<String> hashSet = new HashSet<>();
        HmsProcUtils instance = getInstance(context);
        hashSet.add(instance.getProcByKey("ui"));
        hashSet.add(instance.getProcByKey(KEY_CORE));
        hashSet.add(instance.getProcByKey(KEY_PERSISTENT));
        hashSet.add(instance.getProcByKey(KEY_HOST));
        hashSet.add(instance.getProcByKey(KEY_CONTAINER1));
        hashSet.add(instance.getProcByKey(KEY_CONTAINER2));
        hashSet.add(instance.getProcByKey(KEY_CONTAINER3));
        hashSet.add(instance.getProcByKey(KEY_NOBREAKCONTAINER));
        Logger.d(TAG, "[getFwkProcsNoOOBE] fwk process set " + hashSet.size() + hashSet);
        return hashSet;
    }

    /**
     * Only the first call's context is used to build the instance; later calls get that instance
     * whatever context they pass. The method and the inner block both lock on the class, so two
     * threads cannot create two instances.
     */
    public static synchronized HmsProcUtils getInstance(Context context) {
        HmsProcUtils hmsProcUtils;
        synchronized (HmsProcUtils.class) {
            if (sInstance == null) {
                sInstance = new HmsProcUtils(context);
            }
            hmsProcUtils = sInstance;
        }
        return hmsProcUtils;
    }

    /**
     * Container 1 is always included, and the ROM property adds the others: a value of 2 gives
     * container 1 and 2, a value of 3 or more gives all three, and 0 or a negative value still
     * gives container 1.
     */
    public static List<String> getNormalProcessList(Context context) {
        ArrayList arrayList = new ArrayList();
        int containerProcessNum = RomPropertiesReader.getContainerProcessNum();
        arrayList.add(getProcContainer1(context));
        if (containerProcessNum > 1) {
            arrayList.add(getProcContainer2(context));
        }
        if (containerProcessNum > 2) {
            arrayList.add(getProcContainer3(context));
        }
        Logger.i(TAG, "[getNormalProcessList] " + arrayList);
        return arrayList;
    }

    /**
     * The checks below only log; the mapped name is returned as it is, whether or not it looks
     * right.
     */
    private String getProcByKey(String key) {
        String procName = sFwkProcMap.get(key);
        if (TextUtils.isEmpty(procName)) {
            Logger.e(TAG, "[getProcByKey] key:" + key + ", procName is null");
        }
        // The UI name is the bare package name and does not contain "ui", so that key is exempt.
        // For other keys, a name lacking its suffix is logged, as with ".core" when the core
        // shares the package name, but it is still returned.
        if ("ui".equals(key) || procName.contains(key)) {
            return procName;
        }
        Logger.e(TAG, "[getProcByKey] key:" + key + ", proc:" + procName);
        return procName;
    }

    public static String getProcContainer1(Context context) {
        return getInstance(context).getProcByKey(KEY_CONTAINER1);
    }

    public static String getProcContainer2(Context context) {
        return getInstance(context).getProcByKey(KEY_CONTAINER2);
    }

    public static String getProcContainer3(Context context) {
        return getInstance(context).getProcByKey(KEY_CONTAINER3);
    }

    public static String getProcCore(Context context) {
        return getInstance(context).getProcByKey(KEY_CORE);
    }

    public static String getProcHost(Context context) {
        return getInstance(context).getProcByKey(KEY_HOST);
    }

    public static String getProcNoBreak(Context context) {
        return getInstance(context).getProcByKey(KEY_NOBREAKCONTAINER);
    }

    public static String getProcPersist(Context context) {
        return getInstance(context).getProcByKey(KEY_PERSISTENT);
    }

    public static String getProcSEContainer1(Context context) {
        return getInstance(context).getProcByKey(KEY_SECONTAINER1);
    }

    public static String getProcSEContainer2(Context context) {
        return getInstance(context).getProcByKey(KEY_SECONTAINER2);
    }

    public static String getProcSEContainer3(Context context) {
        return getInstance(context).getProcByKey(KEY_SECONTAINER3);
    }

    public static String getProcUI(Context context) {
        return getInstance(context).getProcByKey("ui");
    }

    /**
     * Always returns all three SE container names, unlike getNormalProcessList, which limits its
     * containers by the ROM property.
     */
    public static List<String> getSEContainerL1ProcessList(Context context) {
        ArrayList arrayList = new ArrayList();
        arrayList.add(getProcSEContainer1(context));
        arrayList.add(getProcSEContainer2(context));
        arrayList.add(getProcSEContainer3(context));
        return arrayList;
    }

    /**
     * A new empty list on every call.
     */
    public static List<String> getSEContainerL2ProcessList(Context context) {
        return new ArrayList();
    }

    /**
     * Returns false when the current process name cannot be read, then checks containers 1, 2 and
     * 3 in that order, ignoring case.
     */
    public static boolean isContainerProcess(Context context) {
        String processName = CommonUtils.getProcessName(context);
        if (TextUtils.isEmpty(processName)) {
            Logger.w(TAG, "[isContainerProcess] ctxproc is null");
            return false;
        }
        String containerProc1 = getInstance(context).processContainer1;
        if (processName.equalsIgnoreCase(containerProc1)) {
            Logger.d(TAG, "[isContainerProcess] " + containerProc1 + " , " + processName);
            return true;
        }
        String containerProc2 = getInstance(context).processContainer2;
        if (processName.equalsIgnoreCase(containerProc2)) {
            Logger.d(TAG, "[isContainerProcess] " + containerProc2 + " , " + processName);
            return true;
        }
        String containerProc3 = getInstance(context).processContainer3;
        if (processName.equalsIgnoreCase(containerProc3)) {
            Logger.d(TAG, "[isContainerProcess] " + containerProc3 + " , " + processName);
            return true;
        }
        Logger.d(TAG, "[isContainerProcess] " + containerProc3 + " , " + processName);
        return false;
    }

    public static boolean isCoreProcess(Context context) {
        String processName = CommonUtils.getProcessName(context);
        if (TextUtils.isEmpty(processName)) {
            Logger.w(TAG, "[isCoreProcess] ctxproc is null");
            return false;
        }
        // When the core is not separate, this name equals the package name, so the main UI process
        // also counts as core.
        String coreProc = getInstance(context).processCore;
        Logger.d(TAG, "[isCoreProcess] " + coreProc + " , " + processName);
        return processName.equalsIgnoreCase(coreProc);
    }

    /**
     * The core runs in its own process unless the dummy core service is declared in the main package process.
     */
    public static boolean isEnableSeprateCore(Context context) {
        // A null context counts as a separate core, the same result as an unresolvable service.
        if (context == null) {
            Logger.e(TAG, "isEnableSeprateCore context is null");
            return true;
        }
        // Only a successful resolve is cached; the early returns below leave the field null.
        if (dummyCoreServiceProcess == null) {
            Intent intent = new Intent();
            intent.setComponent(new ComponentName(context.getPackageName(), DUMMY_CORE_SERVICE_CLASS));
            // The component is this package's dummy service, so the answer reflects this package's
            // manifest.
            ResolveInfo resolveService = context.getPackageManager().resolveService(intent, 0);
            if (resolveService == null) {
                return true;
            }
            ServiceInfo serviceInfo = resolveService.serviceInfo;
            if (serviceInfo == null) {
                return true;
            }
            dummyCoreServiceProcess = serviceInfo.processName;
        }
        // true ^ x negates x, so this returns false only when the service runs in the process
        // named after the package, which is the default process for a service with no process
        // attribute. For example, com.huawei.hwid with service process com.huawei.hwid.core gives
        // true.
        return true ^ context.getPackageName().equals(dummyCoreServiceProcess);
    }

    /**
     * The set gives exact names, while the OOBE and SE checks match any name by suffix or
     * substring, so names outside this package can also pass.
     */
    public static boolean isFwkProcsses(Context context, String processName) {
        return getFwkProcsNoOOBE(context).contains(processName) || isOOBEProcess(processName)
                || isSEContainerProcess(processName);
    }

    public static boolean isHostProcess(Context context) {
        String processName = CommonUtils.getProcessName(context);
        if (TextUtils.isEmpty(processName)) {
            Logger.w(TAG, "[isHostProcess] ctxproc is null");
            return false;
        }
        String hostProc = getInstance(context).processHost;
        Logger.d(TAG, "[isHostProcess] " + hostProc + " , " + processName);
        return processName.equalsIgnoreCase(hostProc);
    }

    public static boolean isNoBreakProcess(Context context) {
        String processName = CommonUtils.getProcessName(context);
        if (TextUtils.isEmpty(processName)) {
            Logger.w(TAG, "[isNoBreakProcess] ctxproc is null");
            return false;
        }
        String noBreakProc = getInstance(context).processNoBreak;
        Logger.d(TAG, "[isNoBreakProcess] " + noBreakProc + " , " + processName);
        return processName.equalsIgnoreCase(noBreakProc);
    }

    /**
     * Checks only the ".oobe" suffix and not the package prefix; null gives false.
     */
    public static boolean isOOBEProcess(String processName) {
        return processName != null && processName.endsWith(KEY_OOBE);
    }

    public static boolean isPersistentProcess(Context context) {
        String processName = CommonUtils.getProcessName(context);
        if (TextUtils.isEmpty(processName)) {
            Logger.w(TAG, "[isPersistentProcess] ctxproc is null");
            return false;
        }
        String persistProc = getInstance(context).processPersist;
        Logger.d(TAG, "[isPersistentProcess] " + persistProc + " , " + processName);
        return processName.equalsIgnoreCase(persistProc);
    }

    /**
     * A case-sensitive substring match, so it covers both ".l1.secontainerN" names and any other
     * name containing "secontainer"; null gives false.
     */
    public static boolean isSEContainerProcess(String processName) {
        return processName != null && processName.contains("secontainer");
    }
}
