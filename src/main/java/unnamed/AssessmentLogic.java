package unnamed;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * The assessment's state changes (the manager holds one as sessionMapper; the methods are static):
 * each returns a new AssessmentState and leaves the old one as it was.
 */
public final class AssessmentLogic {
    /** The aims offered on step 2; an option's id is the aim key the questions are fetched for. */
    public static final List AIM_OPTIONS = Collections.unmodifiableList(Arrays.asList(
            new Choice(0, 0, "improve_control", "改善控制力"),
            new Choice(0, 0, "enhance_endurance", "增强耐力"),
            new Choice(0, 0, "daily_health", "日常保健")));

    /** How the muscle test felt (step 6), with the score each answer adds. */
    public static final List FEELING_OPTIONS = Collections.unmodifiableList(Arrays.asList(
            new Choice(0, 20, "feeling:easy", "轻松完成"),
            new Choice(0, 10, "feeling:effort", "有点吃力"),
            new Choice(0, 0, "feeling:hard", "很难坚持")));

    public static AssessmentState withStep(AssessmentState state, int step, int index, Exercise testResult) {
        return state.copy(state.birthDate, state.height, state.weight, step, state.aim, state.aimKey,
                state.loadedAimKey, state.chapters, index, state.answers, state.feeling, testResult);
    }

    /** Birth date, height (cm) and weight (tenths of a kg) of step 1. */
    public static AssessmentState withProfile(AssessmentState state, String birthDate, int height, int weight) {
        return state.copy(birthDate, height, weight, state.step, state.aim, state.aimKey, state.loadedAimKey,
                state.chapters, state.index, state.answers, state.feeling, state.testResult);
    }

    /** The muscle test's new exercise state; once the exercise has finished the feeling step follows. */
    public static AssessmentState withExercise(AssessmentState state, Exercise exercise) {
        int step = state.step == 5 && exercise != null && exercise.phase == 7 ? 6 : state.step;
        return state.copy(state.birthDate, state.height, state.weight, step, state.aim, state.aimKey,
                state.loadedAimKey, state.chapters, state.index, state.answers, state.feeling, exercise);
    }

    /** The option at position picked on the current step: the aim, the chapter's answer or the feeling. */
    public static AssessmentState withChoice(AssessmentState state, int position) {
        List options = buildOptions(state);
        if (position < 0 || position >= options.size()) {
            return state;
        }
        switch (state.step) {
            case 2:
                return state.copy(state.birthDate, state.height, state.weight, 2, position,
                        ((Choice) options.get(position)).id, state.loadedAimKey, state.chapters, state.index,
                        state.answers, state.feeling, state.testResult);
            case 3: {
                ArrayList answers = new ArrayList(state.answers);
                answers.set(state.index, position);
                return state.copy(state.birthDate, state.height, state.weight, 3, state.aim, state.aimKey,
                        state.loadedAimKey, state.chapters, state.index, answers, state.feeling, state.testResult);
            }
            case 6:
                return state.copy(state.birthDate, state.height, state.weight, 6, state.aim, state.aimKey,
                        state.loadedAimKey, state.chapters, state.index, state.answers, position, state.testResult);
            default:
                return state;
        }
    }

    /** The options shown on the current step: aims, the current chapter's options, or feelings. */
    public static List buildOptions(AssessmentState state) {
        switch (state.step) {
            case 2:
                return AIM_OPTIONS;
            case 3:
                return ((ChapterList) state.chapters.get(state.index)).itemsForIndex(variantIndex(state, state.index));
            case 6:
                return FEELING_OPTIONS;
            default:
                return Collections.EMPTY_LIST;
        }
    }

    /**
     * Which wording of a chapter (its title and option part) the user sees: the first for men,
     * the second for women. A chapter with one wording shows it to both.
     */
    public static int variantIndex(AssessmentState state, int chapterIndex) {
        return state.gender == 1 ? 0 : 1;
    }
}
