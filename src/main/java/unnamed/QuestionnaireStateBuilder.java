package unnamed;

import java.util.ArrayList;
import java.util.LinkedHashMap;

/**
 * The questionnaire state builder: a mutable copy of a {@link QuestionnaireState}.
 * Defaults are kind 1, birth stage 20060, page kind -1 and stage 1; other fields start at zero,
 * false or empty.
 */
public final class QuestionnaireStateBuilder {
    public int kind = 1;

    public String sessionId;

    public int currentPage;

    public ArrayList history = new ArrayList();

    public int age;

    public int height;

    public int weight;

    public boolean recovered;

    public boolean extraQuestions;

    public boolean showPostpartumAdvice;

    public int situationCode;

    public LinkedHashMap answers = new LinkedHashMap();

    public int birthStage = 20060;

    public int pageKind = -1;

    public boolean hasContinuation;

    public int stage = 1;

    public long stageDeadline;

    public boolean finished;

    public boolean acknowledged;

    public boolean locked;

    /**
     * Copies history and answers into new collections, so later changes to state's collections do
     * not reach this object; the elements are shared. A null state throws NullPointerException.
     */
    public QuestionnaireStateBuilder(QuestionnaireState state) {
        super();
        this.kind = state.kind;
        this.sessionId = state.sessionId;
        this.currentPage = state.currentPage;
        this.history = new ArrayList(state.history);
        this.answers = new LinkedHashMap(state.answers);
        this.age = state.age;
        this.height = state.height;
        this.weight = state.weight;
        this.recovered = state.recovered;
        this.extraQuestions = state.extraQuestions;
        this.showPostpartumAdvice = state.showPostpartumAdvice;
        this.situationCode = state.situationCode;
        this.birthStage = state.birthDays;
        this.pageKind = state.pageKind;
        this.hasContinuation = state.hasContinuation;
        this.stage = state.stage;
        this.stageDeadline = state.stageDeadline;
        this.finished = state.completed;
        this.locked = state.locked;
    }

    public QuestionnaireStateBuilder() {
        super();
    }
}
