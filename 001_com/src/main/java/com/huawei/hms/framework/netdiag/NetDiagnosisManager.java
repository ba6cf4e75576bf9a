package com.huawei.hms.framework.netdiag;

import android.content.Context;

import com.huawei.hms.framework.netdiag.info.NetDiagnosisInfo;

/**
 * Network detection management class, which manages the entire network detection process.
 */
public abstract class NetDiagnosisManager {

    public static final String TAG = "NetDiagnosisManager";

    /**
     * volatile ensures that a thread seeing a non-null instance also sees it fully constructed.
     * The double-checked locking below depends on this.
     */
    public static volatile NetDiagnosisManager instance;

    /**
     * Obtain the singleton manager instance.
     */
    public static NetDiagnosisManager getInstance() {
        // The first check skips the lock once the instance exists. The second check, inside the
        // lock, stops two racing threads from each creating an instance.
        if (instance == null) {
            synchronized (NetDiagnosisManager.class) {
                if (instance == null) {
                    // This is always the implementation class, whichever caller gets here first.
                    instance = new NetDiagnosisManagerImpl();
                }
            }
        }
        return instance;
    }

    /**
     * Initialize the system context.
     */
    public abstract void init(Context context);

    /**
     * Set the network probe switch.
     */
    public abstract void enableDetect(boolean enableDetect);

    /**
     * Obtain the status of the network probe switch.
     */
    public abstract boolean isEnableDetect();

    /**
     * Start network monitoring.
     */
    public abstract void startNetDiagnosisMonitor(String handle, long timestamp);

    /**
     * Stop network detection.
     */
    public abstract void stopNetDiagnosisMonitor(String handle, boolean isSuccess);

    /**
     * Whether the connection is available.
     *
     * @param domain domain name or IP address
     */
    public abstract boolean checkConnectivity(Context context, String domain);

    /**
     * Obtain the network detection information.
     */
    public abstract NetDiagnosisInfo getSyncNetDiagnosisInfo();

    /**
     * Obtain the network detection information asynchronously.
     */
    public abstract void getAyncNetDiagnosisInfo(IQueryNetDiagnosisInfoCallBack callBack);

    /**
     * Obtain the network status.
     */
    public abstract int getNetworkQuality();

    /**
     * Clears the network detection information.
     */
    public abstract void cleanNetDiagnosis();
}
