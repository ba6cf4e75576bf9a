/*
 * Records the latest status of each update task by task id in a shared static map, and answers
 * whether any recorded task is still unfinished. recordStatus and hasIncompleteTask lock on the
 * class, so a scan never interleaves with a write made through them. getTaskKeys returns a
 * snapshot copy of the ids.
 */
package com.ixdario.fido.asmapi;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 任务状态管理
 */
public class TaskStatusRegistry {

    public static final ConcurrentHashMap<String, Integer> taskStatus = new ConcurrentHashMap<>();

    /**
     * 获取当前记录的任务ID列表
     *
     * @return 任务ID列表
     */
    public static List<String> getTaskKeys() {
        return new ArrayList<>(taskStatus.keySet());
    }

    /**
     * 判断任务状态是否完成
     *
     * @param task 传入的任务
     * @return 任务是否结束
     */
    public static boolean isTaskFinished(UpdateTask task) {
        if (task == null) {
            return true;
        }
        return isFinalStatus(task.getStatus());
    }

    /**
     * 判断任务是否是最终状态
     *
     * @param status 任务状态
     * @return 是否是最终状态
     */
    public static boolean isFinalStatus(int status) {
        // Exactly three status codes, -1, 2008 and 2012, count as final; any other value is
        // treated as still running.
        return -1 == status || 2008 == status || 2012 == status;
    }

    /**
     * 记录任务状态
     *
     * @param task 任务
     */
    public static void recordStatus(UpdateTask task) {
        // Tasks without an id are ignored. A second record for the same id overwrites the earlier
        // status, and nothing in this class removes entries.
        if (task == null || TextUtils.isEmpty(task.getTaskId())) {
            return;
        }
        synchronized (TaskStatusRegistry.class) {
            taskStatus.put(task.getTaskId(), task.getStatus());
        }
    }

    /**
     * 当前是否还有没有完成的任务
     *
     * @return 任务是否完成
     */
    public static boolean hasIncompleteTask() {
        synchronized (TaskStatusRegistry.class) {
            if (taskStatus.isEmpty()) {
                return false;
            }
            UpdaterLog.logInfo(TaskStatusRegistry.class.getSimpleName(), "record size=" + taskStatus.size());
            // Returns true at the first non-final status, while an empty map or a map of only
            // final statuses gives false.
            for (String taskName : taskStatus.keySet()) {
                Integer status = taskStatus.get(taskName);
                if (status != null && !isFinalStatus(status)) {
                    UpdaterLog.logInfo(
                            TaskStatusRegistry.class.getSimpleName(), "incomplete task " + taskName + " " + status);
                    return true;
                }
            }
            return false;
        }
    }
}
