/*
 * Pairs a practice snapshot with a gender, so two rows count as equal only when both match.
 */
package unnamed;

import java.util.Objects;

/** A practice row: its snapshot and the gender whose icons it shows. */
public final class PracticeItem {
    public final PracticeSnapshot state;
    public final int gender;

    public PracticeItem(PracticeSnapshot state, int gender) {
        this.state = state;
        this.gender = gender;
    }

    /**
     * Compares gender first, then delegates to PracticeSnapshot.equals; hashCode hashes the same
     * two fields, so equal items hash alike.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof PracticeItem)) return false;
        PracticeItem other = (PracticeItem) o;
        return gender == other.gender && state.equals(other.state);
    }

    @Override
    public int hashCode() {
        return Objects.hash(state, gender);
    }
}
