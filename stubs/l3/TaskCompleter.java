package l3;

import tasks.TaskImpl;

/**
 * Stand-in for a shrunk task library's completion source: it completes the task it owns.
 */
public class TaskCompleter {
    public final TaskImpl task = new TaskImpl();

    public boolean setException(Exception e) {
        return task.setException(e);
    }
}
