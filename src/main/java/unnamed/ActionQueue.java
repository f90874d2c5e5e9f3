package unnamed;

/**
 * The questionnaire reducer: the steps that turn one {@link QuestionnaireState} into the next.
 * The statics do the work; an instance is the reducer object a view model holds (kind only tells
 * the holders apart). {@link QuestionnaireReducer} and {@link QuestionnaireNavigator} are the same
 * steps under the names the woman screens use.
 */
public final class ActionQueue {
    /** How long an overlay (stages 2 to 6 of the woman questionnaire) stays up. */
    public static final long OVERLAY_MILLIS = 2000L;
    /** The man questionnaire has pages 0 to 7; its classification answer is kept under page 8. */
    public static final int MAN_PAGE_COUNT = 8;

    public ActionQueue(int kind) {
    }

    /**
     * Throws when the state belongs to the other questionnaire (1 man, 2 woman).
     */
    public static void validate(QuestionnaireState state, int kind) {
        if (state.kind != kind) {
            throw new IllegalStateException("Questionnaire state of kind " + state.kind + " used as kind " + kind);
        }
    }

    public static void checkAction(QuestionnaireState state, int kind) {
        validate(state, kind);
    }

    /**
     * Man questionnaire: once the shown page has an answer (or -2 for skipped), the next page
     * follows; after page 7 the classification screen follows: stage 1 ("strong") when at least
     * two of the questions 4 to 7 were answered yes (0), otherwise stage 2 ("charm").
     */
    public static QuestionnaireState build(QuestionnaireStateBuilder builder) {
        if (builder.stage == 0 && builder.answers.containsKey(builder.currentPage)) {
            if (builder.currentPage < MAN_PAGE_COUNT - 1) {
                builder.history.add(builder.currentPage);
                builder.currentPage = builder.currentPage + 1;
            } else {
                int yes = 0;
                for (int page = 4; page < MAN_PAGE_COUNT; page++) {
                    Object answer = builder.answers.get(page);
                    if (answer != null && ((Integer) answer) == 0) {
                        yes++;
                    }
                }
                builder.stage = yes >= 2 ? 1 : 2;
            }
        }
        return new QuestionnaireState(builder);
    }

    /**
     * Woman questionnaire: moves to page. Page kind 1 shows the page at once (stage 1); any other
     * kind first shows its overlay (stage = page kind) until now + OVERLAY_MILLIS.
     */
    public static QuestionnaireState buildState(QuestionnaireStateBuilder options, int page, int pageKind, long now) {
        options.history.add(options.currentPage);
        options.currentPage = page;
        options.pageKind = pageKind;
        options.stage = pageKind == 1 ? 1 : pageKind;
        options.stageDeadline = pageKind == 1 ? 0L : now + OVERLAY_MILLIS;
        return new QuestionnaireState(options);
    }

    /**
     * Ends the overlay of the woman questionnaire: the page under it is shown.
     */
    public static QuestionnaireState advance(QuestionnaireState state, long now) {
        if (state.stage == 1) {
            return state;
        }
        QuestionnaireStateBuilder builder = new QuestionnaireStateBuilder(state);
        builder.stage = 1;
        builder.stageDeadline = 0L;
        return new QuestionnaireState(builder);
    }

    public QuestionnaireState nextState(QuestionnaireState state, long now) {
        return advance(state, now);
    }
}
