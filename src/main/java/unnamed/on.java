package unnamed;

/** The base class of AbstractOnBase. */
public abstract class on {
}
