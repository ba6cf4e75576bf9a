/*
 * A single no-argument callback with no result; implementers run their work in execute.
 */
package almeza;

public interface TaskCallback {
    void execute();
}
