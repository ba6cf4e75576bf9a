package unnamed;

/**
 * A source of a request body that fillRequestSign signs.
 */
public interface RequestSource {
}
