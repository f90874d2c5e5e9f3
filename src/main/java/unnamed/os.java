package unnamed;

/** The host that a Holder keeps. */
public class os {
}
