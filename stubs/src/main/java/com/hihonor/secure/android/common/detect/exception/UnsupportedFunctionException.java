// Stand-in for the secure SDK's detection exception (com.hihonor.secure.android.common, outside
// code that no registry serves): a check that cannot run on this device. Some callers catch it by
// name and others let it pass, so it is unchecked.
package com.hihonor.secure.android.common.detect.exception;

public class UnsupportedFunctionException extends RuntimeException {

    public UnsupportedFunctionException(String message) {
        super(message);
    }
}
