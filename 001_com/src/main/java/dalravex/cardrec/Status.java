package dalravex.cardrec;

/**
 * How a card scan ended, as RecCardManager holds it for the caller: recognized, failed (also the
 * state once a result was handed on) or cancelled by the user.
 */
public enum Status {
    SCAN_SUCCESS, SCAN_FAILED, SCAN_CANCEL
}
