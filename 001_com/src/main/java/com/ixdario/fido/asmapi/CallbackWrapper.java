/*
 * Casts the scope to ResultCallback6 and hands it an empty observer, then returns a ResultStream
 * seeded with a ParseResult holding null. A scope of any other type fails the cast with
 * ClassCastException.
 */
package com.ixdario.fido.asmapi;

public class CallbackWrapper implements StreamFactory2 {
    @Override
    public ResultStream<ParseResult> createStream(Object scope, MessageSender parentObservable) {
        ResultCallback6 callback = (ResultCallback6) scope;
        ResultStream stream = new ResultStream<>(new ParseResult<>(null));

        callback.deliver(new ResultObserver<Object>() {

        });
        return stream;
    }
}
