/*
 * Generic response wrapper that holds a result code, a description and a typed payload through
 * plain accessors, and reports success from the code alone.
 */
package com.hihonor.kitassistant.service.api;

public class BaseResponseEntity<T> {
    private String resultCode;


    private String description;

    private T result;

    public String getDescription() {
        return description;
    }

    public T getResult() {
        return result;
    }

    public String getResultCode() {
        return resultCode;
    }

    public boolean isSuccess() {
        // String comparison with the literal on the left, so a null code gives false, and "00" or
        // " 0" also count as failure.
        return "0".equals(resultCode);
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setResult(T result) {
        this.result = result;
    }

    public void setResultCode(String resultCode) {
        this.resultCode = resultCode;
    }
}
