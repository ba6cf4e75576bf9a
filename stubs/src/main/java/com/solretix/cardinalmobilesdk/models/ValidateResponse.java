// Stand-in for the Cardinal Mobile 3-D Secure SDK, renamed under com.solretix (no registry serves it).
// The outcome of one 3-D Secure validation.
package com.solretix.cardinalmobilesdk.models;

public class ValidateResponse {
    private final CardinalActionCode actionCode;
    private final int errorNumber;
    private final String errorDescription;

    public ValidateResponse(CardinalActionCode actionCode, int errorNumber, String errorDescription) {
        this.actionCode = actionCode;
        this.errorNumber = errorNumber;
        this.errorDescription = errorDescription;
    }

    public CardinalActionCode getActionCode() {
        return actionCode;
    }

    public int getErrorNumber() {
        return errorNumber;
    }

    public String getErrorDescription() {
        return errorDescription;
    }
}
