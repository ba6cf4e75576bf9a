package com.ixdario.fido.asmapi;

/**
 * execute forwards owner and callback to TaskImpl.dispatchSuccess. run hands this task to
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
        TaskImpl.dispatchSuccess(this.owner, this.callback);
    }

    @Override
    public void run() {
        TaskRunner2.runTask(this);
    }
}
