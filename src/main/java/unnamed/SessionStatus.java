package unnamed;

/**
 * State of the session view model's restore request: 2 running, 3 done (value: the request id),
 * 4 failed (value: 1).
 */
public final class SessionStatus {
    public SessionStatus(int status, int value) {
    }
}
