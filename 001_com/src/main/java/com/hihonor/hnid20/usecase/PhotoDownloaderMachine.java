/*
 * Runs queued photo download tasks one after another on a dedicated handler thread. Callers
 * enqueue tasks on the shared instance and then call start, which sets the running flag and posts
 * the processing loop. The loop polls the queue, marks each case with pause state 1, executes it
 * and then calls pause on it. It stops once the queue is empty. The running flag, the current task
 * and the current case are shared between that loop and clear, which empties the queue and
 * detaches and resumes the case in flight.
 */
package com.hihonor.hnid20.usecase;

import android.os.Handler;
import android.os.HandlerThread;

import com.hihonor.hnid.common.usecase.UseCase;
import com.hihonor.hnid.common.util.log.LogX;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

public class PhotoDownloaderMachine {
    /**
     * Volatile so that the double-checked locking in getInstance never gives another thread a
     * reference to a partly constructed machine.
     */
    public static volatile PhotoDownloaderMachine instance;
    public final LinkedBlockingQueue<PhotoDownloadTask> taskQueue = new LinkedBlockingQueue<>();
    public PhotoDownloadTask currentTask;
    public final AtomicBoolean running = new AtomicBoolean(false);
    public DownloadPhotoCase currentCase;

    public final PhotoHandlerThread threadHandler;

    public PhotoDownloaderMachine() {
        threadHandler = PhotoHandlerThread.getInstance();
    }

    public static PhotoDownloaderMachine getInstance() {
        if (instance == null) {
            synchronized (PhotoDownloaderMachine.class) {
                if (instance == null) {
                    instance = new PhotoDownloaderMachine();
                }
            }
        }
        return instance;
    }

    private void processQueue() {
        while (running.get()) {
            try {
                // The short timeout lets the loop re-check the running flag about every 10 ms, so
                // a clear from another thread can end it even when no task arrives.
                currentTask = taskQueue.poll(10, TimeUnit.MILLISECONDS);
                if (currentTask != null) {
                    currentCase = currentTask.getPhotoCase();
                    if (currentCase == null || currentTask.getRequestValues() == null) {
                        throw new NullPointerException("UseCase or RequestValues is null");
                    }
                    currentCase.setPauseState(1);
                    currentTask.execute();
                    currentCase.pause();
                    // The loop ends only when the case reports pause state 0 and nothing is
                    // waiting; otherwise it keeps polling.
                    if (currentCase.getPauseState() == 0 && taskQueue.isEmpty()) {
                        running.set(false);
                        currentCase = null;
                        currentTask = null;
                        // Checks again after dropping the flag, to pick up a task enqueued between
                        // the isEmpty test and the reset.
                        if (!taskQueue.isEmpty()) {
                            running.compareAndSet(false, true);
                        }
                    }
                } else {
                    running.set(false);
                    currentCase = null;
                    currentTask = null;
                    if (!taskQueue.isEmpty() && running.compareAndSet(false, true)) {
                        continue;
                    }
                }
            } catch (InterruptedException e) {
                // Both exceptions are logged and swallowed, so the loop goes on to the next poll
                // while running is still set. A task with a null case or null request values is
                // simply skipped.
                LogX.i("PhotoDownloaderMachine", "InterruptedException", true);
            } catch (NullPointerException e) {
                LogX.i("PhotoDownloaderMachine", "NullPointerException :" + e.getMessage(), true);
            }
        }
    }

    public synchronized void clear() {
        LogX.i("PhotoDownloaderMachine", "clear taskList", true);
        taskQueue.clear();
        if (running.get() && currentCase != null) {
            currentCase.setUseCaseCallback(null);
            running.set(false);
            currentCase.resume();
        }
    }

    public void start() {
        if (running.compareAndSet(false, true)) {
            LogX.i("PhotoDownloaderMachine", "execute", true);
            scheduleLoop();
        } else {
            LogX.i("PhotoDownloaderMachine", "isRunning", true);
        }
    }


    /**
     * 在Handler线程上执行任务队列
     */
    public final void scheduleLoop() {
        threadHandler.post(this::processQueue);
    }

    public synchronized PhotoDownloaderMachine enqueue(PhotoDownloadTask useCase) {
        LogX.i("PhotoDownloaderMachine", "submitTask", true);
        taskQueue.add(useCase);
        return this;
    }


    public static final class PhotoHandlerThread {
        public final Handler handler;

        public PhotoHandlerThread() {
            HandlerThread handlerThread = new HandlerThread("PhotoHandlerThread");
            handlerThread.start();
            handler = new Handler(handlerThread.getLooper());
        }

        public static PhotoHandlerThread getInstance() {
            return HandlerHolder.getInstance();
        }

        public void post(Runnable runnable) {
            if (handler != null) {
                handler.post(runnable);
            } else {
                LogX.i("PhotoHandlerThread", "mHandler == null ", true);
            }
        }

        public static class HandlerHolder {
            public static final PhotoHandlerThread instance = new PhotoHandlerThread();

            public static PhotoHandlerThread getInstance() {
                return instance;
            }
        }
    }

}
