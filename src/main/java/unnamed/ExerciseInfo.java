package unnamed;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The plan of a training session, saved under "training.session.plan": who trains which practice
 * on which day, its title and duration, the practice's rates (percent) and its steps. The
 * constructor throws IllegalArgumentException for a blank id, user, date or title, a negative
 * number or no steps.
 */
public final class ExerciseInfo implements Serializable {
    public final String sessionId;
    public final String userId;
    public final String date;
    public final String practiceId;
    public final String collectionId;
    public final String levelName;
    public final String title;
    public final int durationSeconds;
    public final int tightenRate;
    public final int holdRate;
    public final int relaxRate;
    public final int restRate;
    public final int completedCount;
    public final List<TrainingStep> steps;

    public ExerciseInfo(String sessionId, String userId, String date, String practiceId, String collectionId,
            String levelName, String title, int durationSeconds, int tightenRate, int holdRate, int relaxRate,
            int restRate, int completedCount, List<TrainingStep> steps) {
        if (StringUtils.isBlank(sessionId) || StringUtils.isBlank(userId) || StringUtils.isBlank(date)
                || StringUtils.isBlank(practiceId) || StringUtils.isBlank(collectionId) || StringUtils.isBlank(title)
                || durationSeconds < 0 || tightenRate < 0 || holdRate < 0 || relaxRate < 0 || restRate < 0
                || completedCount < 0 || steps == null || steps.isEmpty() || steps.contains(null)) {
            Failures.illegalArgument("Invalid training plan");
        }
        this.sessionId = sessionId;
        this.userId = userId;
        this.date = date;
        this.practiceId = practiceId;
        this.collectionId = collectionId;
        this.levelName = levelName;
        this.title = title;
        this.durationSeconds = durationSeconds;
        this.tightenRate = tightenRate;
        this.holdRate = holdRate;
        this.relaxRate = relaxRate;
        this.restRate = restRate;
        this.completedCount = completedCount;
        this.steps = Collections.unmodifiableList(new ArrayList<>(steps));
    }

    /** The submission of a finished run of this plan under the client key (one per run). */
    public final ExerciseRequest toRequest(String clientKey) {
        return new ExerciseRequest(clientKey, userId, date, practiceId, collectionId, levelName, title,
                durationSeconds, tightenRate, holdRate, relaxRate, restRate);
    }
}
