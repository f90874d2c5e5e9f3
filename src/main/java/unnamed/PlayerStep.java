package unnamed;

/**
 * One step of the v1.3 player. Types: 1 prepare, 2 hold, 3 relax, 4 rest, 5 auxiliary prepare,
 * 6 auxiliary action, 7 recovery, 8 complete.
 */
public final class PlayerStep {
    public final int type;
    public final int durationSeconds;
    public final int imageRes;
    public final String phase;
    public final String title;
    public final String cue;
    public final String prescription;
    public String nextAction = "";

    public PlayerStep(int type, int durationSeconds, int imageRes, String phase, String title, String cue,
                         String prescription) {
        this.type = type;
        this.durationSeconds = durationSeconds;
        this.imageRes = imageRes;
        this.phase = phase;
        this.title = title;
        this.cue = cue;
        this.prescription = prescription;
    }

    /**
     * Steps without a duration wait for the user.
     */
    public boolean isUntimed() {
        return durationSeconds <= 0;
    }
}
