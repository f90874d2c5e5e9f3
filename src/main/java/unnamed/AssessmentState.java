package unnamed;

import java.io.Serializable;
import java.util.List;

/**
 * One assessment session, kept in the view model's saved state under "assessment.session.state".
 * step is the unboxed step code (ordinal + 1): 1 basic data, 2 aim, 3 chapters, 4 PC info,
 * 5 muscle test, 6 feeling, 7 result. weight is in tenths of a kg; aim, feeling and the answers
 * are option indexes, -1 for none. testResult is the muscle test's exercise state.
 */
public final class AssessmentState implements Serializable {
    public final String sessionId;
    public final int gender;
    public final String birthDate;
    public final int height;
    public final int weight;
    public final int step;
    public final int aim;
    public final String aimKey;
    public final String loadedAimKey;
    public final List chapters;
    public final int index;
    public final List answers;
    public final int feeling;
    public final Exercise testResult;

    public AssessmentState(String sessionId, int gender, String birthDate, int height, int weight, int step, int aim,
            String aimKey, String loadedAimKey, List chapters, int index, List answers, int feeling,
            Exercise testResult) {
        this.sessionId = sessionId;
        this.gender = gender;
        this.birthDate = birthDate;
        this.height = height;
        this.weight = weight;
        this.step = step;
        this.aim = aim;
        this.aimKey = aimKey;
        this.loadedAimKey = loadedAimKey;
        this.chapters = chapters;
        this.index = index;
        this.answers = answers;
        this.feeling = feeling;
        this.testResult = testResult;
    }

    /** The same session (id and gender) with the other values replaced. */
    public final AssessmentState copy(String birthDate, int height, int weight, int step, int aim, String aimKey,
            String loadedAimKey, List chapters, int index, List answers, int feeling, Exercise testResult) {
        return new AssessmentState(sessionId, gender, birthDate, height, weight, step, aim, aimKey, loadedAimKey,
                chapters, index, answers, feeling, testResult);
    }
}
