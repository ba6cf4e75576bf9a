/*
 * A singleton that buffers AppLog entries in a bounded queue and writes them to LogWrite on one
 * worker thread. The first successful init fixes the path, file size, file count and mode, then
 * starts the worker while still holding OBJECT_LOCK. The worker takes the same lock for
 * LogWrite.init, so it sees those settings. In immediate mode each entry is followed by
 * LogWrite.shutdown. Otherwise shutdown runs only after the queue stays empty for
 * MAX_WAIT_TIMEOUT. stop clears isStarted and enqueues one entry so that a waiting worker wakes up
 * and leaves its loop.
 */
package com.huawei.hms.support.logs.applog;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import java.io.File;
import java.io.IOException;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.TimeUnit;

/**
 * 日志缓存管理。
 */
public final class AppLogManager {
    /**
     * Passed to poll as seconds.
     */
    public static final int MAX_WAIT_TIMEOUT = 60;//队列为空，1分钟后LOG写内存缓存退出，

    public static final String TAG = "AppLogManager";

    /**
     * Shared by init and the worker's LogWrite.init, so the worker cannot configure LogWrite
     * before init has set the fields and left the block.
     */
    public static final Object OBJECT_LOCK = new Object();

    public static AppLogManager sInstance = new AppLogManager();

    /**
     * Written in init and read from the worker thread, hence volatile.
     */
    public volatile String logPath;


    public static AppLogManager getInstance() {
        return sInstance;
    }

    public int perFileSize = -1;

    public int fileMaxNum = -1;

    public boolean isShutdown_Immediate = false;

    /**
     * offer on a full queue returns false instead of blocking, so producers never wait on the
     * writer.
     */
    public BlockingQueue<AppLog> blockingQueue = new ArrayBlockingQueue<>(256);

    class PrintWorker extends Thread {

        public PrintWorker(String threadName) {
            super(threadName);
        }

        @Override
        public void run() {
            synchronized (OBJECT_LOCK) {
                try {
                    // On IOException only a logcat line is written and the loop still starts.
                    LogWrite.init(perFileSize, logPath, fileMaxNum, true);
                } catch (IOException ex) {
                    Log.i(TAG, "LogWrite init IOException");
                }
            }

            while (isStarted) {//防止Throwable后循环继续执行
                try {
                    // After each entry, or when the queue is found empty, LogWrite.shutdown runs;
                    // take then blocks with the cache already released.
                    if (isShutdown_Immediate) {
                        AppLog readyLog = blockingQueue.poll();
                        if (null != readyLog) {
                            LogWrite.wtf(readyLog.getLevel(), readyLog.getTag(), readyLog.getMsg(), null);
                            //立即释放内存缓存，写入日志文件。
                            LogWrite.shutdown();
                        } else {
                            //检测无可写log后，释放内存缓存
                            LogWrite.shutdown();
                            //阻塞，等带日志进入，
                            readyLog = blockingQueue.take();
                            //日志激活
                            LogWrite.wtf(readyLog.getLevel(), readyLog.getTag(), readyLog.getMsg(), null);

                            LogWrite.shutdown();

                        }
                    } else {
                        // Returns null after 60 idle seconds; only then is LogWrite shut down
                        // before blocking in take.
                        AppLog readyLog = blockingQueue.poll(MAX_WAIT_TIMEOUT, TimeUnit.SECONDS);
                        if (null != readyLog) {
                            LogWrite.wtf(readyLog.getLevel(), readyLog.getTag(), readyLog.getMsg(), null);
                            //不立即释放内存缓存，继续写入日志文件。
                        } else {
                            LogWrite.shutdown();
                            //阻塞，等着日志进入。
                            readyLog = blockingQueue.take();
                            //日志激活
                            LogWrite.wtf(readyLog.getLevel(), readyLog.getTag(), readyLog.getMsg(), null);
                        }
                    }
                    // Normal iterations continue here; the break below is reached only after a
                    // catch, so any exception or Error ends the worker.
                    continue;
                } catch (InterruptedException ex) {
                    Log.i(TAG, "PrintWoker InterruptedException");
                } catch (Exception e) {
                    Log.i(TAG, "PrintWoker IllegalMonitorStateException");
                } catch (Error error) {
                    Log.i(TAG, "PrintWoker Error");
                }
                break;
            }
            Log.i(TAG, "PrintWoker end.");
            // Written straight through LogWrite, bypassing the queue.
            LogWrite.wtf("I", TAG, "PrintWoker end.", null);
            LogWrite.shutdown();
            // isInit stays true, so init will not start a worker again.
            isStarted = false;
        }
    }

    /**
     * Created with the singleton; start() can launch it only once, because Thread.start on a
     * started thread throws IllegalThreadStateException.
     */
    public PrintWorker worker = new PrintWorker("Core-LogWrite");
    public boolean isStarted = false;
    public boolean isInit = false;

    public AppLogManager() {
        Log.i(TAG, "AppLogManager onCreate");
    }

    /**
     * Called only from init while holding OBJECT_LOCK.
     */
    private void start() {
        try {
            if (!isStarted) {
                Log.i(TAG, "worker start");
                isStarted = true;
                worker.start();
            }
        } catch (IllegalThreadStateException e) {
            Log.i(TAG, "worker IllegalThreadStateException");
            isStarted = false;
        } catch (Exception e) {
            Log.i(TAG, "worker IllegalThreadStateException");
            isStarted = false;
        }
    }

    /**
     * Does not block; returns false when 256 entries are already waiting.
     */
    public boolean appendLog(AppLog appLog) {
        return blockingQueue.offer(appLog);
    }

    public String getLogPath() {
        return this.logPath;
    }

    /**
     * Only the first call that gets a usable path takes effect; later calls just log "already
     * init".
     */
    public void init(Context context, int perfileSize, String path, int maxNum, boolean isShutdown_Immediate) {
        synchronized (OBJECT_LOCK) {
            if (!isInit) {
                Log.i(TAG, "first init");
                isInit = true;
                if (TextUtils.isEmpty(path)) {
                    if (null == context || (null == context.getFilesDir())) {
                        //无效的转存路径，配置失败
                        isInit = false;
                        return;
                    }
                    // The default directory is "<filesDir>/feedbacklogs" under the app's internal
                    // storage.
                    this.logPath = context.getFilesDir().getPath() + File.separator + "feedbacklogs";
                } else {
                    this.logPath = path;
                }
                this.perFileSize = perfileSize;
                this.fileMaxNum = maxNum;
                this.isShutdown_Immediate = isShutdown_Immediate;
                start(); //保证LOG写只启动一次启动
            } else {
                Log.i(TAG, "already init");
            }
        }

    }

    public void stop() {
        isStarted = false;
        // The extra entry wakes a worker blocked in take or poll; it is written, and the loop then
        // sees isStarted false and exits. If the queue is full this offer fails, and the worker
        // stops after the next entry it takes.
        appendLog(new AppLog("I", TAG, "printWorker is stop"));
    }
}
