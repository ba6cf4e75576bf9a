package unnamed;

/**
 * Settings of one session config.
 */
public class ConfigSettings {
}
