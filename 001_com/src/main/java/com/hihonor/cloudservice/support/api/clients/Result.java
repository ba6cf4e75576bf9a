package com.hihonor.cloudservice.support.api.clients;

/**
 * Result of a call, holding its {@link Status}.
 *
 */
public class Result {
    private Status status;

    public Result() {
    }

    public Result(Status status) {
        this.status = status;
    }

    public Status getStatus() {
        return status;
    }

    public void setStatus(Status status) {
        this.status = status;
    }
}
