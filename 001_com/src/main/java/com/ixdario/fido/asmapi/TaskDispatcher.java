/*
 * Task that answers each request by creating a ResultMarker, checking ResultMarker.FLAG through
 * TaskChecks, and passing the result to the dispatcher field.
 */
package com.ixdario.fido.asmapi;

public class TaskDispatcher extends TaskBase<TaskDispatcher.RequestMarker> {

    public static class RequestMarker implements Marker4 {
    }

    public static class ResultMarker implements Marker4 {
    }

    public TaskDispatcher() {
    }

    @Override
    public void onResult(RequestMarker req) {
        ResultMarker res = new ResultMarker();
        TaskChecks.check(ResultMarker.FLAG);
        dispatcher.dispatch(res);
    }
}
