package com.ixdario.fido.asmapi;

/**
 * What an update server's JSON answer held: its data, or that it was empty, or that it could not be read.
 */
public class JsonResult<T> {
    private T data;

    private boolean error;

    private boolean empty;

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }

    public boolean isError() {
        return error;
    }

    public void setError(boolean error) {
        this.error = error;
    }

    public void setEmpty(boolean empty) {
        this.empty = empty;
    }
}
