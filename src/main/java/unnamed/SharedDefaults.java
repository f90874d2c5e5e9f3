package unnamed;

/** The shared defaults that reading Defaults.DEFAULT_INDEX initializes. */
public abstract class SharedDefaults {
    public static SharedDefaults DEFAULT;

    public abstract void initialize();
}
