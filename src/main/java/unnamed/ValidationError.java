package unnamed;

/** Why the feedback form cannot be sent: no content, or content or contact too long. */
public enum ValidationError {
    NONE,
    EMPTY_CONTENT,
    CONTENT_TOO_LONG,
    CONTACT_TOO_LONG
}
