package unnamed;

/** A training goal row, known by its id. */
public final class Goal {
    public final int id;

    public Goal(int id) {
        this.id = id;
    }
}
