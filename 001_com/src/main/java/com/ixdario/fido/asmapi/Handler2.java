package com.ixdario.fido.asmapi;

/**
 * Receives four message kinds, one method each. An implementation must handle all four.
 */
public interface Handler2 {
    /**
     * Handles an event.
     * @param msg the event
     */
    void handleEvent(final HandlerEvent msg);

    /**
     * Handles a command.
     * @param msg the command
     */
    void handleCommand(final HandlerCommand msg);

    /**
     * Handles a notice.
     * @param msg the notice
     */
    void handleNotice(final HandlerNotice msg);

    /**
     * Handles a payload.
     * @param msg the payload
     */
    void handlePayload(final HandlerPayload msg);
}
