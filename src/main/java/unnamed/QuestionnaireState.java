package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * One immutable snapshot of a questionnaire, built from a {@link QuestionnaireStateBuilder} (the state
 * builder). Kind 1 is the man questionnaire (pages 0 to 7, stage 0 while questions are shown, 1
 * or 2 on the classification screen); kind 2 is the woman questionnaire (pages by code such as
 * 1001, stage 1 while a page is shown, 2 to 6 while an overlay is shown until stageDeadline).
 */
public final class QuestionnaireState {
    public final int kind;
    public final String sessionId;
    public final int currentPage;
    /** Pages left behind, most recent last; back navigation returns to the last one. */
    public final List<Integer> history;
    /** Answer per page; -2 marks a skipped page. */
    public final Map<Integer, Integer> answers;
    public final int pageKind;
    public final int age;
    public final int height;
    public final int weight;
    public final boolean recovered;
    public final boolean extraQuestions;
    public final boolean showPostpartumAdvice;
    public final int situationCode;
    /** Birth-stage code, 20060 until page 2006 is answered (20061 to 20064). */
    public final int birthDays;
    public final boolean hasContinuation;
    public final int stage;
    public final long stageDeadline;
    public final boolean locked;
    public final boolean completed;
    /** The fourth situation (10014) is about a health problem, so section 4 is titled that way. */
    public final boolean problemMode;

    public QuestionnaireState(QuestionnaireStateBuilder builder) {
        this.kind = builder.kind;
        this.sessionId = builder.sessionId;
        this.currentPage = builder.currentPage;
        this.history = Collections.unmodifiableList(new ArrayList<>(builder.history));
        this.answers = Collections.unmodifiableMap(new LinkedHashMap<>(builder.answers));
        this.pageKind = builder.pageKind;
        this.age = builder.age;
        this.height = builder.height;
        this.weight = builder.weight;
        this.recovered = builder.recovered;
        this.extraQuestions = builder.extraQuestions;
        this.showPostpartumAdvice = builder.showPostpartumAdvice;
        this.situationCode = builder.situationCode;
        this.birthDays = builder.birthStage;
        this.hasContinuation = builder.hasContinuation;
        this.stage = builder.stage;
        this.stageDeadline = builder.stageDeadline;
        this.locked = builder.locked;
        // An acknowledged long step ends the questionnaire just like a finished poster page.
        this.completed = builder.finished || builder.acknowledged;
        this.problemMode = builder.situationCode == 10014;
    }

    public int currentPage() {
        return currentPage;
    }

    public int getCurrentPage() {
        return currentPage;
    }

    public int code() {
        return currentPage;
    }

    public int stepCode() {
        return currentPage;
    }

    /**
     * The recorded answer of a page, or -1 when the page has none.
     */
    public int getAnswer(int page) {
        Integer answer = answers.get(page);
        return answer == null ? -1 : answer;
    }
}
