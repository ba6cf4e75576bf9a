package com.ixdario.fido.asmapi;

import io.reactivex.rxjava3.core.CompletableSource;
import io.reactivex.rxjava3.core.Observable;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

import autodispose2.OutsideScopeException;
import autodispose2.lifecycle.CorrespondingEventsFunction;
import autodispose2.lifecycle.LifecycleEndedException;
import autodispose2.lifecycle.LifecycleScopes;

/**
 * Scope provider over an androidx Lifecycle. Each scope ends at the event that the mapper returns
 * for the lifecycle's last event.
 */
public final class LifecycleScopeProvider
        implements autodispose2.lifecycle.LifecycleScopeProvider<Lifecycle.Event> {

    /**
     * This is the default mapper. It defers to correspondingEndEvent, so it throws once the
     * lifecycle has moved past ON_PAUSE.
     */
    public static final CorrespondingEventsFunction<Lifecycle.Event> DEFAULT_MAPPER = new CorrespondingEventsFunction<Lifecycle.Event>() {
        @Override
        public Lifecycle.Event apply(Lifecycle.Event lastEvent) throws OutsideScopeException {
            return LifecycleScopeProvider.correspondingEndEvent(lastEvent);
        }
    };

    public final LifecycleEventsObservable lifecycleEvents;
    public final CorrespondingEventsFunction<Lifecycle.Event> mapper;

    /**
     * Uses {@link #correspondingEndEvent(Lifecycle.Event)} as a mapper.
     *
     * @param lifecycle the lifecycle to use
     */
    public static LifecycleScopeProvider forLifecycle(Lifecycle lifecycle) {
        return create(lifecycle, DEFAULT_MAPPER);
    }

    public static LifecycleScopeProvider create(Lifecycle lifecycle, CorrespondingEventsFunction<Lifecycle.Event> mapper) {
        return new LifecycleScopeProvider(lifecycle, mapper);
    }

    /**
     * uses {@link #correspondingEndEvent(Lifecycle.Event)} as a mapper.
     *
     * @param owner owner of the lifecycle
     */
    public static LifecycleScopeProvider forOwner(LifecycleOwner owner) {
        return forLifecycle(owner.getLifecycle());
    }

    /**
     * @param owner         owner of the lifecycle
     * @param completionEvent static event for end of scope to always use
     */
    public static LifecycleScopeProvider forOwnerEvent(LifecycleOwner owner,
                                                       Lifecycle.Event completionEvent) {
        return forLifecycleEvent(owner.getLifecycle(), completionEvent);
    }

    /**
     * @param lifecycle       lifecycle to use
     * @param scopingFunction static event for end of scope to always use
     */
    public static LifecycleScopeProvider forLifecycleEvent(Lifecycle lifecycle,
                                                           Lifecycle.Event scopingFunction) {
        // The fixed mapper ignores the last event. The scope always ends at scopingFunction, even
        // when that event has already passed.
        return create(lifecycle, new LifecycleScopeProvider.FixedEventFunction(scopingFunction));
    }

    public LifecycleScopeProvider(Lifecycle lifecycle, CorrespondingEventsFunction<Lifecycle.Event> mapper) {
        this.lifecycleEvents = new LifecycleEventsObservable(lifecycle);
        this.mapper = mapper;
    }

    @Override public Observable<Lifecycle.Event> lifecycle() {
        return lifecycleEvents;
    }

    @Override
    public CorrespondingEventsFunction<Lifecycle.Event> correspondingEvents() {
        return mapper;
    }

    @Override
    public Lifecycle.Event peekLifecycle() {
        // Backfill before reading, so the value reflects the lifecycle's present state and not
        // only the events emitted since subscription.
        lifecycleEvents.backfillEvents();
        return lifecycleEvents.getValue();
    }

    @Override
    public CompletableSource requestScope() throws OutsideScopeException {
        return LifecycleScopes.resolveScopeFromLifecycle(this);
    }

    /**
     * Maps a lifecycle event to the event that ends its scope.
     *
     * @param lastEvent the last lifecycle event
     * @return the event that ends the scope started by {@code lastEvent}
     * @throws OutsideScopeException if the lifecycle has already ended
     */
    public static Lifecycle.Event correspondingEndEvent(Lifecycle.Event lastEvent) throws OutsideScopeException {

        // A scope opened by an event closes at its counterpart: ON_CREATE closes at ON_DESTROY and
        // ON_RESUME at ON_PAUSE. ON_PAUSE still sits inside the started scope, so it closes at
        // ON_STOP. ON_STOP, ON_DESTROY and ON_ANY throw LifecycleEndedException. A null event
        // throws NullPointerException from the switch.
        switch (lastEvent) {
            case ON_CREATE:
                return Lifecycle.Event.ON_DESTROY;
            case ON_START:
                return Lifecycle.Event.ON_STOP;
            case ON_RESUME:
                return Lifecycle.Event.ON_PAUSE;
            case ON_PAUSE:
                return Lifecycle.Event.ON_STOP;
            default:
                throw new LifecycleEndedException("Lifecycle has ended! Last event was " + lastEvent);
        }

    }

    /**
     * Mapper that returns the same event for every input and never throws OutsideScopeException.
     */
    public static class FixedEventFunction
            implements CorrespondingEventsFunction<Lifecycle.Event> {

        public final Lifecycle.Event event;

        public FixedEventFunction(Lifecycle.Event event) {
            this.event = event;
        }

        @Override
        public Lifecycle.Event apply(Lifecycle.Event lastEvent) throws OutsideScopeException {
            return event;
        }
    }
}
