package unnamed;

import java.util.ArrayList;

/**
 * Tasks waiting for the main-thread handler of HandlerHolder.
 */
public class TaskList extends ArrayList<Runnable> {
}
