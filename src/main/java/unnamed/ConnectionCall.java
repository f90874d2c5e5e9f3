package unnamed;

/** The call that a RouteAttempt reports a failure for. */
public class ConnectionCall {
}
