package unnamed;

/** The view type that BaseConstraintLayout implements. */
public interface Styleable {
}
