/*
 * Keeps tasks made by a factory, keyed by download id: the first task goes into the primary slot
 * and later ones into sparseTasks. acquire creates and registers a task, findExisting looks one up
 * and creates it on a miss only when enabled, and take removes a task or builds an unregistered
 * one when none exists. A non-null BreakpointInfo is passed to setListener on every newly created
 * task.
 */
package com.ixdario.fido.asmapi;

import android.util.SparseArray;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.liulishuo.okdownload.DownloadTask;
import com.liulishuo.okdownload.core.breakpoint.BreakpointInfo;

public class DownloadTaskPool<T extends DownloadTaskPool.Task> {
    /**
     * Null counts as disabled; only Boolean.TRUE lets findExisting create tasks.
     */
    public Boolean enabled;
    public final TaskFactory<T> factory;
    /**
     * Single slot checked before the SparseArray; take clears it when its id matches.
     */
    public volatile T primary;
    public final SparseArray<T> sparseTasks = new SparseArray<>();

    public interface Task {
        int getId();

        void setListener(@NonNull BreakpointInfo breakpointInfo);
    }

    public interface TaskFactory<T extends Task> {
        T create(int i);
    }

    public DownloadTaskPool(TaskFactory<T> taskFactory) {
        this.factory = taskFactory;
    }

    @NonNull
    public T acquire(@NonNull DownloadTask downloadTask, @Nullable BreakpointInfo info) {
        // A second acquire for an id already in sparseTasks replaces the earlier entry, and the
        // primary slot is filled only while it is null.
        T create = this.factory.create(downloadTask.getId());
        synchronized (this) {
            if (this.primary == null) {
                this.primary = create;
            } else {
                this.sparseTasks.put(downloadTask.getId(), create);
            }
            if (info != null) {
                create.setListener(info);
            }
            return create;
        }
    }

    @Nullable
    public T findExisting(@NonNull DownloadTask downloadTask, @Nullable BreakpointInfo info) {
        T task;
        int id = downloadTask.getId();
        synchronized (this) {
            task = null;
            if (this.primary != null && this.primary.getId() == id) {
                task = this.primary;
            }
        }
        if (task == null) {
            task = this.sparseTasks.get(id);
        }
        if (task == null && isEnabled()) {
            return acquire(downloadTask, info);
        }
        return task;
    }

    public boolean isEnabled() {
        Boolean bool = this.enabled;
        return bool != null && bool.booleanValue();
    }

    @NonNull
    public T take(@NonNull DownloadTask downloadTask, @Nullable BreakpointInfo info) {
        T task;
        int id = downloadTask.getId();
        synchronized (this) {
            if (this.primary == null || this.primary.getId() != id) {
                task = this.sparseTasks.get(id);
                this.sparseTasks.remove(id);
            } else {
                task = this.primary;
                this.primary = null;
            }
        }
        // A task made here is returned without being stored, so a later lookup for the same id
        // will not find it.
        if (task == null) {
            task = this.factory.create(id);
            if (info != null) {
                task.setListener(info);
            }
        }
        return task;
    }
}
