/*
 * Holds one analytics event: its numeric code, id, parameter map and the reporter used to send it.
 * The map is kept by reference, so later changes to it show here.
 */
package almeza;

import kotlin.jvm.internal.Intrinsics;

import java.util.LinkedHashMap;

public final class TrackEvent {
    public final int eventCode;

    public final String eventId;

    public final LinkedHashMap<String, String> params;

    /**
     * The only non-final field, so it can be replaced after construction.
     */
    public EventReporter2 tracker;

    public TrackEvent(int eventCode, String eventId, LinkedHashMap<String, String> map, EventReporter2 eventReporter) {
        Intrinsics.checkNotNullParameter(eventId, "eventId");
        Intrinsics.checkNotNullParameter(map, "map");
        Intrinsics.checkNotNullParameter(eventReporter, "haTracker");
        this.eventCode = eventCode;
        this.eventId = eventId;
        this.params = map;
        this.tracker = eventReporter;
    }
}
