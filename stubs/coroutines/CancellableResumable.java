package coroutines;

/**
 * Stand-in for a shrunk coroutine continuation that a task's completion resumes or cancels.
 * resumeWith takes a kotlin.Result as Java sees it: the value, or the failure ResultKt made.
 */
public interface CancellableResumable {
    void resumeWith(Object result);

    boolean cancel(Throwable cause);
}
