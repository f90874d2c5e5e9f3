package unnamed;

/**
 * The user's analytics consent: granted or not, a detail text, and a revision that grows with
 * every change.
 */
public final class ConsentRecord {
    public int revision;
    public boolean granted;
    public String detail = "";
}
