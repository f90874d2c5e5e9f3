package unnamed;

/** The backend answered, but not with a success (error code 2 of a load). */
public final class ServerAnswerException extends RuntimeException {
    public ServerAnswerException(String message) {
        super(message);
    }
}
