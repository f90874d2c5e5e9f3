package unnamed;

/**
 * Completes a task once, either with a result or with an exception.
 */
public final class ResultFuture {
  public final Message2 future = new Message2();

  /** Sets a successful result unless the task has already completed. */
  public final void setResult(Object obj) {
    Message2 task = future;
    // Checking complete under the lock lets only the first call win; later calls are ignored.
    synchronized (task.lock) {
      if (!task.complete) {
        task.complete = true;
        task.result = obj;
        // Waiters are woken and listeners are notified while the lock is still held.
        task.lock.notifyAll();
        task.notifyListeners();
      }
    }
  }

  /** Fails the task with the given exception unless it has already completed. */
  public final void setException(Exception exc) {
    Message2 task = future;
    synchronized (task.lock) {
      if (!task.complete) {
        task.complete = true;
        task.exception = exc;
        task.lock.notifyAll();
        task.notifyListeners();
      }
    }
  }
}
