package unnamed;

/** State of the feedback form: the texts, the submit status and its validation or submit error. */
public final class SubmitState {
    public final String content;
    public final String contact;
    public final SubmitStatus status;
    public final ValidationError validationError;
    public final SubmitError submitError;

    public SubmitState(String content, String contact, SubmitStatus status, ValidationError validationError,
            SubmitError submitError) {
        this.content = content;
        this.contact = contact;
        this.status = status;
        this.validationError = validationError;
        this.submitError = submitError;
    }
}
