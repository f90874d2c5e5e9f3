package unnamed;

import java.io.Serializable;

/**
 * The state of one running training session, saved under "training.session.state". phase is the
 * unboxed phase code: 1 prepare, 2 tighten, 3 relax, 4 rest, 5 resume countdown, 6 paused (the
 * interrupted phase is kept in pausedPhase), 7 finished. round counts the runs of the plan from 0;
 * repetitions are those left in the current step. Times are SystemClock.elapsedRealtime()
 * milliseconds; elapsedMillis is the training time of the tighten, relax and rest phases already
 * run. While paused or resuming, phaseDurationMillis is what is left of the interrupted phase.
 */
public final class Exercise implements Serializable {
    /** Length of the resume countdown (phase 5). */
    public static final long RESUME_MILLIS = 3000L;

    public final String sessionId;
    public final int round;
    public final int phase;
    public final int pausedPhase;
    public final int stepIndex;
    public final int repetitions;
    public final long phaseStartMillis;
    public final long phaseDurationMillis;
    public final long elapsedMillis;
    public final long pausedAtMillis;
    public final long startedAtMillis;
    public final boolean voiceMuted;
    public final boolean vibrationEnabled;

    public Exercise(String sessionId, int round, int phase, int pausedPhase, int stepIndex, int repetitions,
            long phaseStartMillis, long phaseDurationMillis, long elapsedMillis, long pausedAtMillis,
            long startedAtMillis, boolean voiceMuted, boolean vibrationEnabled) {
        this.sessionId = sessionId;
        this.round = round;
        this.phase = phase;
        this.pausedPhase = pausedPhase;
        this.stepIndex = stepIndex;
        this.repetitions = repetitions;
        this.phaseStartMillis = phaseStartMillis;
        this.phaseDurationMillis = phaseDurationMillis;
        this.elapsedMillis = elapsedMillis;
        this.pausedAtMillis = pausedAtMillis;
        this.startedAtMillis = startedAtMillis;
        this.voiceMuted = voiceMuted;
        this.vibrationEnabled = vibrationEnabled;
    }

    /** The clock runs: prepare, tighten, relax, rest or the resume countdown. */
    public final boolean isRunning() {
        return phase >= 1 && phase <= 5;
    }

    /** The current phase counts as training time: tighten, relax or rest. */
    public final boolean isTiming() {
        return phase == 2 || phase == 3 || phase == 4;
    }

    /** When the current phase ends, on the elapsedRealtime clock. */
    public final long phaseEndMillis() {
        return phaseStartMillis + (phase == 5 ? RESUME_MILLIS : phaseDurationMillis);
    }

    /** Milliseconds left of the current phase; while paused, of the interrupted one. */
    public final long remainingMillis(long now) {
        if (phase == 6) {
            return phaseDurationMillis;
        }
        if (!isRunning()) {
            return 0L;
        }
        return Math.max(0L, phaseEndMillis() - now);
    }
}
