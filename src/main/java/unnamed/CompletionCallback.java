/*
 * Callback interface that receives a TaskResult when some task completes.
 */
package unnamed;

public interface CompletionCallback {
    void onComplete(TaskResult result);
}
