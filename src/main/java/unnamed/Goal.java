package unnamed;

/** A training goal row, known by its id. */
public final class Goal {
    public int id;
}
