package com.hihonor.cloudservice.support.api.entity;

import com.hihonor.cloudservice.support.api.clients.Result;
import com.hihonor.cloudservice.support.api.clients.Status;

/**
 * ResolveResult.
 * This class is a part of the framework.
 * It is used to return the response object.
 */
public class ResolveResult<T> extends Result {
    private T entity = null;

    public ResolveResult() {
        entity = null;
    }

    public ResolveResult(T entity) {
        this.entity = entity;
    }

    public ResolveResult(Status status, T entity) {
        super(status);
        this.entity = entity;
    }

    /**
     * Returns null when the object was built with the no-arg constructor, which reflective
     * creation of results via newInstance relies on.
     */
    public T getValue() {
        return entity;
    }
}
