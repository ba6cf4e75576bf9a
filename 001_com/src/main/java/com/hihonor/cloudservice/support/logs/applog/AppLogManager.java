/*
 * A singleton that buffers log entries in a bounded queue and drains them on one background
 * thread, which writes each through LogWrite. Callers enqueue with appendLog; init sets the output
 * path, file size, file count and shutdown mode, then starts the worker. The worker waits on
 * OBJECT_LOCK before calling LogWrite.init, so it sees the values init stored. The loop ends when
 * stop clears isStarted or when an exception or error escapes a write.
 */
package com.hihonor.cloudservice.support.logs.applog;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import java.io.File;
import java.io.IOException;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.TimeUnit;

public final class AppLogManager {
    private static final int MAX_WAIT_TIMEOUT = 60;
    private static final Object OBJECT_LOCK = new Object();
    private static final String TAG = "AppLogManager";
    /**
     * Holds at most 256 entries; producers never block on it.
     */
    private BlockingQueue<AppLog> blockingQueue = new ArrayBlockingQueue<>(256);
    private int fileMaxNum = -1;
    private boolean isInit = false;
    private boolean isShutdown_Immediate = false;
    private boolean isStarted = false;
    /**
     * Volatile because init stores it on the caller's thread while the worker reads it.
     */
    private volatile String logPath;
    private int perFileSize = -1;
    /**
     * A Thread can be started only once, so the worker runs at most once per process.
     */
    private PrintWorker worker = new PrintWorker("Core-LogWrite");

    private static AppLogManager sInstance = new AppLogManager();

    private AppLogManager() {
        Log.i(TAG, "AppLogManager onCreate");
    }

    public static AppLogManager getInstance() {
        return sInstance;
    }

    /**
     * isStarted is set before starting the thread so the worker's loop sees true on entry; if
     * start throws, the flag is reset.
     */
    private void start() {
        try {
            if (!this.isStarted) {
                Log.i(TAG, "worker start");
                this.isStarted = true;
                this.worker.start();
            }
        } catch (IllegalThreadStateException e) {
            this.isStarted = false;
            Log.i(TAG, "worker IllegalThreadStateException");
        } catch (Exception e) {
            Log.i(TAG, "worker IllegalThreadStateException");
            this.isStarted = false;
        }
    }

    /**
     * Returns false and drops the entry when 256 entries are already waiting, including before
     * init has started the worker.
     */
    public boolean appendLog(AppLog appLog) {
        return this.blockingQueue.offer(appLog);
    }

    public String getLogPath() {
        return this.logPath;
    }

    /**
     * Only the first successful call takes effect; later calls just log "already init".
     */
    public void init(Context context, int perFileSize, String logPath, int fileMaxNum, boolean isShutdown_Immediate) {
        synchronized (OBJECT_LOCK) {
            if (!this.isInit) {
                Log.i(TAG, "first init");
                this.isInit = true;
                if (TextUtils.isEmpty(logPath)) {
                    // no path given: fall back to the app's private files directory
                    if (context == null || context.getFilesDir() == null) {
                        // Clearing isInit lets a later call retry, for example with a context that
                        // has a files directory.
                        this.isInit = false;
                        return;
                    }
                    // For example, a files directory of /data/x/files gives
                    // /data/x/files/feedbacklogs.
                    this.logPath = context.getFilesDir().getPath() + File.separator + "feedbacklogs";
                } else {
                    this.logPath = logPath;
                }
                this.perFileSize = perFileSize;
                this.fileMaxNum = fileMaxNum;
                this.isShutdown_Immediate = isShutdown_Immediate;
                start();
            } else {
                Log.i(TAG, "already init");
            }
        }
    }

    /**
     * The queued entry wakes a worker blocked in take; it writes that entry, then sees isStarted
     * false and leaves. init will not start it again, because isInit stays true.
     */
    public void stop() {
        this.isStarted = false;
        appendLog(new AppLog("I", TAG, "printWorker is stop"));
    }

    public class PrintWorker extends Thread {
        public PrintWorker(String name) {
            super(name);
        }

        @Override
        public void run() {
            AppLogManager appLogManager = AppLogManager.this;
            // init starts this thread while holding OBJECT_LOCK, so this block waits until init
            // has stored every field.
            synchronized (AppLogManager.OBJECT_LOCK) {
                try {
                    LogWrite.init(appLogManager.perFileSize, appLogManager.logPath, appLogManager.fileMaxNum, true);
                } catch (IOException e) {
                    Log.i(AppLogManager.TAG, "LogWrite init IOException");
                }
            }
            while (true) {
                if (!appLogManager.isStarted) {
                    break;
                }
                try {
                    // In this mode LogWrite.shutdown follows every single write, and also runs
                    // before blocking on an empty queue.
                    if (AppLogManager.this.isShutdown_Immediate) {
                        AppLog appLog = (AppLog) appLogManager.blockingQueue.poll();
                        if (appLog != null) {
                            LogWrite.wtf(appLog.getLevel(), appLog.getTag(), appLog.getMsg(), null);
                            LogWrite.shutdown();
                        } else {
                            LogWrite.shutdown();
                            AppLog nextLog = (AppLog) appLogManager.blockingQueue.take();
                            LogWrite.wtf(nextLog.getLevel(), nextLog.getTag(), nextLog.getMsg(), null);
                            LogWrite.shutdown();
                        }
                    } else {
                        // Waits up to 60 seconds for an entry; a timeout means the queue stayed
                        // empty that long.
                        AppLog appLog = (AppLog) appLogManager.blockingQueue.poll(60, TimeUnit.SECONDS);
                        if (appLog != null) {
                            LogWrite.wtf(appLog.getLevel(), appLog.getTag(), appLog.getMsg(), null);
                        } else {
                            // idle for a while: close the writer and block until the next log arrives
                            LogWrite.shutdown();
                            AppLog nextLog = (AppLog) appLogManager.blockingQueue.take();
                            LogWrite.wtf(nextLog.getLevel(), nextLog.getTag(), nextLog.getMsg(), null);
                        }
                    }
                } catch (InterruptedException e) {
                    Log.i(AppLogManager.TAG, "PrintWoker InterruptedException");
                    break;
                } catch (Exception e) {
                    Log.i(AppLogManager.TAG, "PrintWoker IllegalMonitorStateException");
                    break;
                } catch (Error e) {
                    Log.i(AppLogManager.TAG, "PrintWoker Error");
                    break;
                }
            }
            // After the loop ends, a last line is written and the writer shut down; clearing
            // isStarted last marks the worker as finished.
            Log.i(AppLogManager.TAG, "PrintWoker end.");
            LogWrite.wtf("I", AppLogManager.TAG, "PrintWoker end.", null);
            LogWrite.shutdown();
            AppLogManager.this.isStarted = false;
        }
    }
}
