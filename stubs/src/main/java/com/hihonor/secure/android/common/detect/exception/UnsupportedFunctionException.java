// Stand-in for the secure SDK's detection exception (com.hihonor.secure.android.common, outside
// code that no registry serves): a check that cannot run on this device.
package com.hihonor.secure.android.common.detect.exception;

public class UnsupportedFunctionException extends Exception {

    public UnsupportedFunctionException(String message) {
        super(message);
    }
}
