package unnamed;

/**
 * Which genders the onboarding screen accepts.
 */
public final class GenderRules {
    private GenderRules() {
    }

    /** 1 (male) and 2 (female) are the genders the app supports. */
    public static boolean isValid(int gender) {
        return gender == 1 || gender == 2;
    }

    /**
     * A well-formed selection: either nothing chosen yet (and not confirmed) or a supported
     * gender.
     */
    public static boolean hasSelection(GenderSelection selection) {
        if (selection == null) {
            return false;
        }
        return selection.gender == 0 ? !selection.confirmed : isValid(selection.gender);
    }
}
