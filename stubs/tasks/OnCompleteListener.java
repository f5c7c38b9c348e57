package tasks;

/**
 * Stand-in for a shrunk task library's completion listener.
 */
public interface OnCompleteListener {
    void onComplete(Task task);
}
