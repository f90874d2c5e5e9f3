package unnamed;

/** Receives the outcome of a load: the loaded helper or the failure. */
public abstract class LoaderCallback {
    public abstract void onError(Throwable th);

    public abstract void onSuccess(AudioOffloadHelper audioOffloadHelper);
}
