package com.ixdario.fido.asmapi;

public final class DeferredActionTask implements Task {

    public final TaskImpl owner;
    public final FailureCallback callback;

    public DeferredActionTask(TaskImpl owner, FailureCallback callback) {
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    public void run() {
        // run only hands this task to TaskRunner2. The failure dispatch happens in execute.
        TaskRunner2.runTask(this);
    }

    @Override
    public final void execute() {
        owner.notifyFailure(callback);
    }
}
