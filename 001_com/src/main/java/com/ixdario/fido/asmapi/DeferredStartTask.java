/*
 * Binds a DeferredStarter and a Context into a Task whose execute passes both to
 * DeferredStarter.start, while run hands the task to TaskRunner2.
 */
package com.ixdario.fido.asmapi;

import android.content.Context;

public final class DeferredStartTask implements Task {

    public final Context context;
    public final DeferredStarter owner;

    public DeferredStartTask(DeferredStarter owner, Context context) {
        this.owner = owner;
        this.context = context;
    }

    @Override
    public final void execute() {
        DeferredStarter.start(this.owner, this.context);
    }

    @Override
    public void run() {
        TaskRunner2.run(this);
    }
}
