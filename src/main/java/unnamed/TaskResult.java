package unnamed;

/** The completed task that CompletionCallback receives. */
public class TaskResult {
}
