/*
 * Singleton progress event for the idle state; prints as Idle().
 */
package unnamed;

public final class IdleState extends ProgressEvent {
    public static final IdleState INSTANCE = new IdleState();

    public final String toString() {
        return "Idle()";
    }
}
