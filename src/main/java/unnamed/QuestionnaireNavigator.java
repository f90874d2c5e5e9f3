package unnamed;

/**
 * The questionnaire steps of {@link ActionQueue} under the names QuestionnaireOptionFragment uses.
 */
public final class QuestionnaireNavigator {
    private QuestionnaireNavigator() {
    }

    public static void recordStep(QuestionnaireState state, int kind) {
        ActionQueue.validate(state, kind);
    }

    public static QuestionnaireState moveTo(QuestionnaireStateBuilder builder, int page, int pageKind, long now) {
        return ActionQueue.buildState(builder, page, pageKind, now);
    }
}
