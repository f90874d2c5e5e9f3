package unnamed;

import java.io.Serializable;

/**
 * The gender chosen on the onboarding screen (1 male, 2 female, 0 none yet) and whether the
 * choice has been confirmed. Kept in the view model's saved state, hence Serializable.
 */
public final class GenderSelection implements Serializable {
    public final int gender;
    public final boolean confirmed;

    public GenderSelection(int gender, boolean confirmed) {
        this.gender = gender;
        this.confirmed = confirmed;
    }
}
