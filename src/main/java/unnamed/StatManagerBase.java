package unnamed;

/** The base class of StatManager. */
public class StatManagerBase {
}
