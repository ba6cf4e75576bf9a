package com.ixdario.fido.asmapi;

/**
 * Runs a Task's body (execute) on the calling thread, whichever of its entry points the task's
 * run() uses.
 */
public final class TaskRunner2 {
    private TaskRunner2() {
    }

    public static void runTask(Task task) {
        task.execute();
    }

    public static void run(Task task) {
        task.execute();
    }

    public static void post(Task task) {
        task.execute();
    }
}
