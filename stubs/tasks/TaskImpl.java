package tasks;

/**
 * Stand-in for a shrunk task library's task: completes once, with a result, an exception or as
 * canceled.
 */
public class TaskImpl extends Task {
    public boolean canceled;
    private boolean complete;
    private Object result;
    private Exception exception;

    @Override
    public synchronized Exception getException() {
        return exception;
    }

    @Override
    public synchronized Object getResult() {
        if (exception != null) {
            throw new IllegalStateException(exception);
        }
        return result;
    }

    public synchronized boolean setResult(Object value) {
        if (complete) {
            return false;
        }
        complete = true;
        result = value;
        return true;
    }

    public synchronized boolean setException(Exception e) {
        if (complete) {
            return false;
        }
        complete = true;
        exception = e;
        return true;
    }

    public synchronized boolean cancel() {
        if (complete) {
            return false;
        }
        complete = true;
        canceled = true;
        return true;
    }
}
