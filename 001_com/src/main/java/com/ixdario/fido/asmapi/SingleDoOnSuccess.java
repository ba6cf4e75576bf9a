package com.ixdario.fido.asmapi;

public final class SingleDoOnSuccess<T> extends AbstractSingle<T> {

    public final SubscribeAction<T> source;

    public final Consumer2<? super T> consumer;

    public SingleDoOnSuccess(SubscribeAction<T> source, Consumer2<? super T> consumer) {
        this.source = source;
        this.consumer = consumer;
    }

    @Override
    public void subscribeActual(SingleResultObserver<? super T> observer) {
        source.subscribe(new OnSuccessObserver(observer));
    }

    public final class OnSuccessObserver implements SingleResultObserver<T> {

        public final SingleResultObserver<? super T> downstream;

        public OnSuccessObserver(SingleResultObserver<? super T> observer) {
            this.downstream = observer;
        }

        @Override
        public void onSubscribe(SubscriptionHandle d) {
            this.downstream.onSubscribe(d);
        }

        @Override
        public void onSuccess(T value) {
            // The consumer runs before downstream sees the value. If it throws, the error goes to
            // ErrorUtils.throwIfFatal first; if that returns, downstream gets onError and never
            // onSuccess.
            try {
                consumer.accept(value);
            } catch (Throwable ex) {
                ErrorUtils.throwIfFatal(ex);
                this.downstream.onError(ex);
                return;
            }

            this.downstream.onSuccess(value);
        }

        @Override
        public void onError(Throwable e) {
            this.downstream.onError(e);
        }
    }
}
