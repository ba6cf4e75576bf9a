package com.ixdario.fido.asmapi;

/**
 * A unit of work that a thread or handler runs: its body is execute(); run() hands it to
 * TaskRunner2. A lambda is a Task whose body is run() itself.
 */
public interface Task extends Runnable {
    default void execute() {
        run();
    }
}
