package unnamed;

/**
 * AppContainer's signal of synced training records (syncCounter), over the completion counter;
 * shared by the completion sync and the record screen.
 */
public final class TrainingRepositories extends CompletionSignal {
    public TrainingRepositories(CounterStore counter) {
        super(counter);
    }
}
