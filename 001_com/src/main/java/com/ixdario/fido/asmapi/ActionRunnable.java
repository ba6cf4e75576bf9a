/*
 * Holds two strings and, when run, passes them in the same order to ActionExecutor.execute.
 */
package com.ixdario.fido.asmapi;

public class ActionRunnable implements RunnableTask {

    public String first;
    public String second;
    public ActionRunnable(String s, String s1) {
        first = s;
        second = s1;
    }

    @Override public void run() {
        ActionExecutor.execute(first,second);
    }
}
