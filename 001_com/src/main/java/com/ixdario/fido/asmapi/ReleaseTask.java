/*
 * Task whose execute hands its stored target to the static ReleaseTarget.release, while run passes
 * this task to TaskRunner2.run.
 */
package com.ixdario.fido.asmapi;

public final class ReleaseTask implements Task {
    public final ReleaseTarget target;

    public ReleaseTask(ReleaseTarget target) {
        this.target = target;
    }

    @Override
    public final void execute() {
        ReleaseTarget.release(this.target);
    }


    @Override
    public void run() {
        com.ixdario.fido.asmapi.TaskRunner2.run(this);
    }
}
