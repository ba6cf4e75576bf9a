package unnamed;

/**
 * A node of a JSON tree: an array or a primitive.
 */
public abstract class ValueNode {
}
