// Stand-in for the secure SDK's detection exception (com.hihonor.secure.android.common, outside
// code that no registry serves): a check that cannot run on this device. Unchecked, since the host's callers
// declare or catch it and the 003 plug-in calls the checks without either.
package com.hihonor.secure.android.common.detect.exception;

public class UnsupportedFunctionException extends RuntimeException {

    public UnsupportedFunctionException(String message) {
        super(message);
    }
}
