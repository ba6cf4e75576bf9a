package unnamed;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

/**
 * Records one event of a tag in TagDataCache, keyed by type, event id and time, until a report
 * takes it.
 */
public final class EventRecordTask implements ReportTask {
    private final Context context;

    private final String tag;

    private final int type;

    private final String eventId;

    private final String content;

    private final long time;

    public EventRecordTask(Context context, String tag, int type, String eventId, String content, long time) {
        this.context = context;
        this.tag = tag;
        this.type = type;
        this.eventId = eventId;
        this.content = content;
        this.time = time;
    }

    @Override
    public void run() {
        if (context == null) {
            return;
        }
        Map<String, Object> events = TagDataCache.getInstance().computeIfAbsent(tag, key -> new HashMap<>());
        synchronized (events) {
            events.put(type + "_" + eventId + "_" + time, content);
        }
    }
}
