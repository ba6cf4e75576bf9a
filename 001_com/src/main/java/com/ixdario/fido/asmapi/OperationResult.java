/*
 * Immutable pair of a success flag and a message, both set at construction and read through
 * getters.
 */
package com.ixdario.fido.asmapi;

public class OperationResult {
    public final String message;
    public final boolean success;
    public OperationResult(boolean success,String message){
        this.success=success;
        this.message=message;
    }
    public String getMessage(){
        return this.message;
    }
    public boolean isSuccess(){
        return this.success;
    }
}
