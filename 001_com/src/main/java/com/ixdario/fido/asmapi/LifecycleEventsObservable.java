/*
 * Turns an androidx Lifecycle into an RxJava Observable of its events. Each subscription gets its
 * own EventsObserver, registered on the lifecycle from the main thread. That observer forwards
 * every event to its subscriber and also records it in one BehaviorSubject shared by all
 * subscriptions. getValue reads that subject, so a caller that needs a last event before any has
 * arrived calls backfillEvents first to seed it from the current state.
 */
package com.ixdario.fido.asmapi;

import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.subjects.BehaviorSubject;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * The events of an androidx Lifecycle as an Observable, for LifecycleScopeProvider (autodispose keeps
 * its own one package-private). The last event is kept; backfillEvents sets it from the lifecycle's
 * current state, as the event that led into that state. Lifecycles are observed on the main thread
 * only.
 */
public final class LifecycleEventsObservable extends Observable<Lifecycle.Event> {
    private final Lifecycle lifecycle;
    /**
     * Shared by every subscription, so it holds the latest event from whichever observer recorded
     * one last; nothing here subscribes to it.
     */
    private final BehaviorSubject<Lifecycle.Event> events = BehaviorSubject.create();

    public LifecycleEventsObservable(Lifecycle lifecycle) {
        this.lifecycle = lifecycle;
    }

    /**
     * Null until backfillEvents or a lifecycle event has put a value in.
     */
    public Lifecycle.Event getValue() {
        return events.getValue();
    }

    /**
     * Maps a state to the event that enters it: STARTED gives ON_START, and INITIALIZED as well as
     * CREATED give ON_CREATE; the one remaining state, DESTROYED, falls to ON_DESTROY.
     */
    public void backfillEvents() {
        switch (lifecycle.getCurrentState()) {
            case INITIALIZED:
            case CREATED:
                events.onNext(Lifecycle.Event.ON_CREATE);
                break;
            case STARTED:
                events.onNext(Lifecycle.Event.ON_START);
                break;
            case RESUMED:
                events.onNext(Lifecycle.Event.ON_RESUME);
                break;
            default:
                events.onNext(Lifecycle.Event.ON_DESTROY);
                break;
        }
    }

    @Override
    protected void subscribeActual(Observer<? super Lifecycle.Event> observer) {
        EventsObserver eventsObserver = new EventsObserver(lifecycle, observer, events);
        // onSubscribe comes before the thread check so that the subscriber holds a Disposable
        // before it can receive onError.
        observer.onSubscribe(eventsObserver);
        if (Looper.myLooper() != Looper.getMainLooper()) {
            observer.onError(new IllegalStateException("Lifecycles can only be observed on the main thread"));
            return;
        }
        // addObserver at once dispatches the events that bring the observer up to the current
        // state; if the subscriber disposed during them, the observer is removed again so that it
        // does not stay registered.
        lifecycle.addObserver(eventsObserver);
        if (eventsObserver.isDisposed()) {
            lifecycle.removeObserver(eventsObserver);
        }
    }

    /**
     * Hands each lifecycle event to the subscriber and keeps it as the last one; disposing stops
     * observing the lifecycle.
     */
    private static final class EventsObserver implements LifecycleEventObserver, Disposable {
        private final Lifecycle lifecycle;
        private final Observer<? super Lifecycle.Event> observer;
        private final BehaviorSubject<Lifecycle.Event> events;
        private final AtomicBoolean disposed = new AtomicBoolean();

        EventsObserver(Lifecycle lifecycle, Observer<? super Lifecycle.Event> observer,
                BehaviorSubject<Lifecycle.Event> events) {
            this.lifecycle = lifecycle;
            this.observer = observer;
            this.events = events;
        }

        @Override
        public void onStateChanged(@NonNull LifecycleOwner source, @NonNull Lifecycle.Event event) {
            if (isDisposed()) {
                return;
            }
            events.onNext(event);
            observer.onNext(event);
        }

        @Override
        public void dispose() {
            // Only the first dispose unregisters; later calls do nothing.
            if (disposed.compareAndSet(false, true)) {
                lifecycle.removeObserver(this);
            }
        }

        @Override
        public boolean isDisposed() {
            return disposed.get();
        }
    }
}
