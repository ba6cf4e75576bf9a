/*
 * Routes job scheduler calls made on a host JobService to a service class of the same name inside
 * a RePlugin plugin. hock() swaps the engine's mBinder for a MyJobInterface and installs this
 * engine as the service's mEngine, so incoming binder calls land in MyJobInterface. A start posts
 * work to the main looper that binds the plugin service. Once MyServiceConnection receives the
 * plugin's binder, it stores it in pluginBinder and queues MSG_EXECUTE_JOB. MyJobHandler then
 * calls this engine's overrides, which forward each call to pluginBinder and skip it while
 * pluginBinder is null.
 */
package com.hihonor.kitassistant;

import android.app.job.IJobService;
import android.app.job.JobParameters;
import android.app.job.JobService;
import android.app.job.JobServiceEngine;
import android.app.job.JobWorkItem;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.os.RemoteException;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import com.hihonor.framework.common.Logger;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.qihoo360.replugin.RePlugin;
import com.qihoo360.replugin.component.service.PluginServiceClient;

import java.lang.ref.WeakReference;
import java.lang.reflect.Field;

@RequiresApi(api = Build.VERSION_CODES.O)
public class MMSJobServiceEngine extends JobServiceEngine {
    /**
     * Connection from the latest startJob; each start replaces it, and the previous one is unbound
     * once the new bind has been issued.
     */
    private MyServiceConnection mServiceConnection;
    /**
     * Class name of the host service; the same name is looked up inside the plugin when binding,
     * so the plugin must hold a service class with exactly this name.
     */
    private final String jobServiceName;
    private static final String TAG = "MyJobServiceEngine";
    /**
     * The plugin service's IJobService, set in onServiceConnected and cleared on disconnect, death
     * or null binding; while null, every forwarding method below does nothing and reports no
     * error.
     */
    private IJobService pluginBinder;
    /**
     * Plugin name handed to RePlugin.createIntent to address the plugin's service.
     */
    private final String plugin;
    /**
     * Held weakly so the engine does not keep the host service alive; hock() dereferences it and
     * throws NullPointerException if the service is already gone.
     */
    private WeakReference<JobService> wfService = null;

    /**
     * Message code for a job being scheduled.
     */
    private static final int MSG_EXECUTE_JOB = 0;
    /**
     * Message code for the system asking for a job to be stopped.
     */
    private static final int MSG_STOP_JOB = 1;
    /**
     * Message code to query the network usage of a job.
     */
    private static final int MSG_GET_TRANSFERRED_DOWNLOAD_BYTES = 3;
    /**
     * Message code to query the network usage of a job.
     */
    private static final int MSG_GET_TRANSFERRED_UPLOAD_BYTES = 4;
    /**
     * Message code for a job being rescheduled due to network change.
     */
    private static final int MSG_INFORM_OF_NETWORK_CHANGE = 8;

    /**
     * Must be followed by hock() for calls to take the plugin path; the constructor only records
     * the plugin name, the service's class name and the service itself.
     */
    public MMSJobServiceEngine(JobService service, String plugin) {
        super(service);
        this.plugin = plugin;
        this.jobServiceName = service.getClass().getName();
        wfService = new WeakReference<>(service);
    }

    /**
     * Writes valueObj into the field named fileName on target; getDeclaredField only sees fields
     * declared on serviceClazz itself, so the class passed must be the one that declares the
     * field. Any failure, such as a missing field or refused access, is logged and swallowed,
     * leaving the field unchanged.
     */
    private void hockSetFieldValue(Class<?> serviceClazz, String fileName, Object target, Object valueObj) {
        try {
            Field fieldContext = serviceClazz.getDeclaredField(fileName);
            fieldContext.setAccessible(true);
            fieldContext.set(target, valueObj);
        } catch (Exception e) {
            Logger.e(TAG, String.format("hock %s Field Exception : " + e.getMessage(), serviceClazz.getName()));
        }
    }

    /**
     * Forwards the query to the plugin and logs success, but the forwarded call's result is not
     * read, so 0 is returned in every case; a RemoteException is logged, not rethrown.
     */
    @Override
    public long getTransferredDownloadBytes(@NonNull JobParameters params, @Nullable JobWorkItem item) {
        try {
            if (pluginBinder != null) {
                pluginBinder.getTransferredDownloadBytes(params, item);
                Logger.d(TAG, "JobService getTransferredDownloadBytes scheduling success : " + jobServiceName);
            }
        } catch (RemoteException e) {
            Logger.e(TAG, "JobService getTransferredDownloadBytes scheduling failed : " + e.getMessage());
        }
        return 0L;
    }

    /**
     * Same forwarding pattern as the download counterpart: the upload query goes to pluginBinder
     * when present, and the method returns 0 either way.
     */
    @Override
    public long getTransferredUploadBytes(@NonNull JobParameters params, @Nullable JobWorkItem item) {
        try {
            if (pluginBinder != null) {
                pluginBinder.getTransferredUploadBytes(params, item);
                Logger.d(TAG, "JobService getTransferredUploadBytes scheduling success : " + jobServiceName);
            }
        } catch (RemoteException e) {
            Logger.e(TAG, "JobService getTransferredUploadBytes scheduling failed : " + e.getMessage());
        }
        return 0L;
    }

    /**
     * The MyJobInterface is built with this engine and the application context before the engine
     * is installed into the service. Calls routed through mBinder and mEngine then reach the
     * plugin path. Calling it again installs a fresh MyJobInterface with its own handler.
     */
    public void hock() {
        hockSetFieldValue(JobServiceEngine.class, "mBinder", this,
                new MyJobInterface(this, wfService.get().getApplicationContext()));
        hockSetFieldValue(JobService.class, "mEngine", wfService.get(), this);
    }

    /**
     * Called from MyJobHandler for MSG_INFORM_OF_NETWORK_CHANGE; forwards the parameters to the
     * plugin, logging success or a RemoteException.
     */
    @Override
    public void onNetworkChanged(@NonNull JobParameters params) {
        try {
            if (pluginBinder != null) {
                pluginBinder.onNetworkChanged(params);
                Logger.d(TAG, "JobService onNetworkChanged scheduling success : " + jobServiceName);
            }
        } catch (RemoteException e) {
            Logger.e(TAG, "JobService onNetworkChanged scheduling failed : " + e.getMessage());
        }
    }

    /**
     * Reached through MSG_EXECUTE_JOB after the plugin service connects, so pluginBinder is
     * normally set here; returns false whatever the plugin does with the job, and a
     * RemoteException is only logged.
     */
    @Override
    public boolean onStartJob(JobParameters params) {
        try {
            if (pluginBinder != null) {
                pluginBinder.startJob(params);
                Logger.d(TAG, "JobService onStartJob scheduling success : " + jobServiceName);
            }
        } catch (RemoteException e) {
            Logger.e(TAG, "JobService onStartJob scheduling failed : " + e.getMessage());
        }
        return false;
    }

    /**
     * Forwards the stop to the plugin when connected; nothing comes back from the plugin, and
     * false is returned.
     */
    @Override
    public boolean onStopJob(JobParameters params) {
        try {
            if (pluginBinder != null) {
                pluginBinder.stopJob(params);
                Logger.d(TAG, "JobService onStopJob scheduling success : " + jobServiceName);
            }
        } catch (RemoteException e) {
            Logger.e(TAG, "JobService onStopJob scheduling failed : " + e.getMessage());
        }
        return false;
    }

    /**
     * Binder object the system talks to after hock(). Each incoming call is turned into a message
     * on MyJobHandler, which runs on the main looper, so every forward runs on the main thread in
     * the order the calls were queued.
     */
    public class MyJobInterface extends IJobService.Stub {
        /**
         * Weak, so a collected engine turns later calls into no-ops; every method except startJob
         * checks it for null before queuing.
         */
        final WeakReference<JobServiceEngine> mService;
        /**
         * Application context used for binding and unbinding the plugin service; if it has been
         * collected, mContext.get() passes null to PluginServiceClient.
         */
        final WeakReference<Context> mContext;
        private final Handler handler;

        public MyJobInterface(JobServiceEngine service, Context context) {
            mService = new WeakReference<>(service);
            mContext = new WeakReference<>(context);
            handler = new MyJobHandler(Looper.getMainLooper());
        }

        /**
         * Packs the parameters and work item into a SomeArgs from SomeArgs.obtain(); MyJobHandler
         * reads arg1 and arg2 back in that order and recycles it after the forward.
         */
        @Override
        public void getTransferredDownloadBytes(JobParameters params, JobWorkItem item) throws RemoteException {
            JobServiceEngine service = mService.get();
            if (service != null) {
                final SomeArgs args = SomeArgs.obtain();
                args.arg1 = params;
                args.arg2 = item;
                handler.obtainMessage(MSG_GET_TRANSFERRED_DOWNLOAD_BYTES, args).sendToTarget();
            }
        }

        @Override
        public void getTransferredUploadBytes(JobParameters params, JobWorkItem item) throws RemoteException {
            JobServiceEngine service = mService.get();
            if (service != null) {
                final SomeArgs args = SomeArgs.obtain();
                args.arg1 = params;
                args.arg2 = item;
                handler.obtainMessage(MSG_GET_TRANSFERRED_UPLOAD_BYTES, args).sendToTarget();
            }
        }

        @Override
        public void onNetworkChanged(JobParameters params) throws RemoteException {
            JobServiceEngine service = mService.get();
            if (service != null) {
                // Remove all the MSG_INFORM_OF_NETWORK_CHANGE messages in the queue, only the last
                // message will take effects.
                handler.removeMessages(MSG_INFORM_OF_NETWORK_CHANGE);
                handler.obtainMessage(MSG_INFORM_OF_NETWORK_CHANGE, params).sendToTarget();
            }
        }

        /**
         * Called from MyServiceConnection.onServiceConnected once pluginBinder is set; the queued
         * MSG_EXECUTE_JOB leads to onStartJob forwarding the start to the plugin.
         */
        public void sendStartJobMessage(JobParameters params) {
            JobServiceEngine service = mService.get();
            if (service != null) {
                Message m = Message.obtain(handler, MSG_EXECUTE_JOB, params);
                m.sendToTarget();
            }
        }

        /**
         * A start first binds the class named jobServiceName inside plugin. The job itself is only
         * started from onServiceConnected, once pluginBinder holds the plugin's binder. Each call
         * replaces mServiceConnection and unbinds the one it replaces after the new bind.
         */
        @Override
        public void startJob(JobParameters params) {
            handler.post(() -> {
                Logger.d(TAG, "start bind JobService:" + jobServiceName);
                MyServiceConnection oldConnection = mServiceConnection;
                // The connection captures this interface and params, so its onServiceConnected
                // starts exactly the job that asked for the bind.
                mServiceConnection = new MyServiceConnection(this, params);
                Intent mIntent = RePlugin.createIntent(plugin, jobServiceName);
                PluginServiceClient.bindService(mContext.get(), mIntent, mServiceConnection, 0);
                if (oldConnection != null) {
                    PluginServiceClient.unbindService(mContext.get(), oldConnection);
                }
            });
        }

        /**
         * Queues MSG_STOP_JOB directly; unlike startJob it does not bind, so the stop reaches the
         * plugin only if an earlier start left pluginBinder connected.
         */
        @Override
        public void stopJob(JobParameters params) throws RemoteException {
            JobServiceEngine service = mService.get();
            if (service != null) {
                Message m = Message.obtain(handler, MSG_STOP_JOB, params);
                m.sendToTarget();
            }
        }


    }

    /**
     * Ties one bind request to the job parameters that triggered it. Its callbacks write the
     * engine's shared pluginBinder field, so a disconnect reported to any connection clears the
     * binder used by all forwards.
     */
    public class MyServiceConnection implements ServiceConnection {

        private final MyJobInterface myJobInterface;
        private final JobParameters jobParameters;

        public MyServiceConnection(MyJobInterface myJobInterface, JobParameters params) {
            this.myJobInterface = myJobInterface;
            this.jobParameters = params;
        }

        /**
         * All three failure callbacks just clear pluginBinder; nothing rebinds here, so forwarding
         * stays off until the next startJob binds again.
         */
        @Override
        public void onBindingDied(ComponentName name) {
            pluginBinder = null;
        }

        @Override
        public void onNullBinding(ComponentName name) {
            pluginBinder = null;
        }

        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            // Stored before queuing the start message, because onStartJob skips the forward while
            // pluginBinder is null.
            pluginBinder = IJobService.Stub.asInterface(service);
            Logger.d(TAG, "bind JobService:" + jobServiceName + "success!");
            myJobInterface.sendStartJobMessage(jobParameters);
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            pluginBinder = null;
        }
    }

    /**
     * Runs on the main looper and turns each message back into a call on the enclosing engine. The
     * engine methods already catch RemoteException, so anything caught here is some other
     * exception; it is logged and rethrown as a RuntimeException out of the main looper's
     * dispatch.
     */
    @NBSInstrumented
    public class MyJobHandler extends Handler {
        public MyJobHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message msg) {
            final JobParameters params;
            // Message codes not listed here match no case and are ignored.
            switch (msg.what) {
                case MSG_EXECUTE_JOB:
                    params = (JobParameters) msg.obj;
                    try {
                        MMSJobServiceEngine.this.onStartJob(params);
                    } catch (Exception e) {
                        Logger.e(TAG, "Error while executing job: " + params.getJobId());
                        throw new RuntimeException(e);
                    }
                    break;
                case MSG_STOP_JOB:
                    params = (JobParameters) msg.obj;
                    try {
                        MMSJobServiceEngine.this.onStopJob(params);
                    } catch (Exception e) {
                        Logger.e(TAG, "Application unable to handle onStopJob,"
                                + "because: " + e.getMessage());
                        throw new RuntimeException(e);
                    }
                    break;
                case MSG_GET_TRANSFERRED_DOWNLOAD_BYTES: {
                    SomeArgs args = (SomeArgs) msg.obj;
                    params = (JobParameters) args.arg1;
                    JobWorkItem item = (JobWorkItem) args.arg2;
                    try {
                        MMSJobServiceEngine.this.getTransferredDownloadBytes(params, item);
                    } catch (Exception e) {
                        Logger.e(TAG, "Application unable to handle getTransferredDownloadBytes.", e);
                        throw new RuntimeException(e);
                    }
                    // Recycled only after the forward returns, since args still holds params and
                    // item until then.
                    args.recycle();
                } break;
                case MSG_GET_TRANSFERRED_UPLOAD_BYTES: {
                    SomeArgs args = (SomeArgs) msg.obj;
                    params = (JobParameters) args.arg1;
                    JobWorkItem item = (JobWorkItem) args.arg2;
                    try {
                        MMSJobServiceEngine.this.getTransferredUploadBytes(params, item);
                    } catch (Exception e) {
                        Logger.e(TAG, "Application unable to handle getTransferredUploadBytes.", e);
                        throw new RuntimeException(e);
                    }
                    args.recycle();
                } break;
                case MSG_INFORM_OF_NETWORK_CHANGE:
                    params = (JobParameters) msg.obj;
                    try {
                        MMSJobServiceEngine.this.onNetworkChanged(params);
                    } catch (Exception e) {
                        Logger.e(TAG, "Error while executing job: " + params.getJobId());
                        throw new RuntimeException(e);
                    }
                    break;
            }
        }
    }

}
