package com.ixdario.fido.asmapi;

/**
 * execute has the owner notify the success callback. run hands this task to
 * TaskRunner2 instead of executing it directly.
 */
public final class DelegatingTask implements Task {
    public final TaskImpl owner;
    public final SuccessCallback callback;

    public DelegatingTask(TaskImpl owner, SuccessCallback callback) {
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    public final void execute() {
        this.owner.notifySuccess(this.callback);
    }

    @Override
    public void run() {
        TaskRunner2.runTask(this);
    }
}
