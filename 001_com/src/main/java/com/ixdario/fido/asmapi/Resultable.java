package com.ixdario.fido.asmapi;

/**
 * A step that TaskMachine runs on its handler thread.
 */
public interface Resultable {
    void execute();
}
