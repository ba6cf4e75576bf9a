package unnamed;

/**
 * The session configs of a tag, by event type: 0 for operation events, 1 for maintenance events.
 */
public class TagSettings {
    public SessionConfig type0Config;

    public SessionConfig type1Config;
}
