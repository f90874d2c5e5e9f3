/*
 * Immutable value whose constructor copies each argument into the field of the same name and
 * checks nothing. When it is built by ExerciseInfo.toRequest, every field except clientKey comes
 * from a plan whose constructor already rejected blank ids and negative numbers.
 */
package unnamed;

/** One finished training run as it is submitted to the backend (PaymentApi.submitCompletion). */
public final class ExerciseRequest {
    public final String clientKey;
    public final String userId;
    public final String date;
    public final String practiceId;
    public final String collectionId;
    public final String levelName;
    public final String title;
    /**
     * Seconds, copied from the plan.
     */
    public final int durationSeconds;
    /**
     * The four rates are percents, as in the plan they come from.
     */
    public final int tightenRate;
    public final int holdRate;
    public final int relaxRate;
    public final int restRate;

    public ExerciseRequest(String clientKey, String userId, String date, String practiceId, String collectionId,
            String levelName, String title, int durationSeconds, int tightenRate, int holdRate, int relaxRate,
            int restRate) {
        this.clientKey = clientKey;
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
    }
}
