package unnamed;

/** The training screen's remote source: the backend API that takes finished runs. */
public final class TrainingRepository {
    public final PaymentApi api;

    public TrainingRepository(PaymentApi api) {
        this.api = api;
    }
}
