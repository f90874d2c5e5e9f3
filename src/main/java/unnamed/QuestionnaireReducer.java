package unnamed;

/**
 * The questionnaire steps of {@link ActionQueue} under the names WomanQuestionnaireActivity uses.
 */
public final class QuestionnaireReducer {
    private QuestionnaireReducer() {
    }

    public static void requirePageKind(QuestionnaireState state, int kind) {
        ActionQueue.validate(state, kind);
    }

    public static QuestionnaireState moveTo(QuestionnaireStateBuilder builder, int page, int pageKind, long now) {
        return ActionQueue.buildState(builder, page, pageKind, now);
    }
}
