package unnamed;

/**
 * As the pay-result view models' injected clock (AlipayResultController, WechatResultTracker): its
 * presence is checked; the time itself is SystemClock.elapsedRealtime(). Its statics make the
 * changes of a training session (TrainingActivity, the assessment's muscle test).
 */
public final class SessionFactory {
    public SessionFactory() {
    }

    // ---- training sessions (TrainingActivity, the assessment's muscle test) ----

    /** Length of the countdown before the first tighten. */
    public static final long PREPARE_MILLIS = 3000L;
    /** How long the phone vibrates when a tighten starts. */
    public static final long TIGHTEN_VIBRATION_MILLIS = 30L;

    /** A new session of the plan: the prepare countdown before its first step, with "three". */
    public static TrainingTransition start(ExerciseInfo plan, long now) {
        return begin(plan, now, 0, false, true);
    }

    /** The plan from its start again as the next round, keeping the sound and vibration settings. */
    public static TrainingTransition restart(ExerciseInfo plan, Exercise state, long now) {
        return begin(plan, now, state.round + 1, state.voiceMuted, state.vibrationEnabled);
    }

    private static TrainingTransition begin(ExerciseInfo plan, long now, int round, boolean muted, boolean vibration) {
        return new TrainingTransition(new Exercise(plan.sessionId, round, 1, 0, 0, plan.steps.get(0).repetitions, now,
                PREPARE_MILLIS, 0L, 0L, now, muted, vibration), TrainingTransition.CUE_THREE, 0L);
    }

    /** Whether the exercise is a session of this plan. */
    public static boolean matches(ExerciseInfo plan, Exercise exercise) {
        return plan.sessionId.equals(exercise.sessionId);
    }

    /**
     * Stops the clock of a running session: the training time run so far is banked and what is
     * left of the phase waits in phaseDurationMillis. Anything else is returned unchanged.
     */
    public static TrainingTransition pause(Exercise state, long now) {
        if (!state.isRunning()) {
            return TrainingTransition.of(state);
        }
        if (state.phase == 5) {
            return TrainingTransition.of(with(state, 6, state.pausedPhase, state.stepIndex, state.repetitions, now,
                    state.phaseDurationMillis, state.elapsedMillis, now));
        }
        long remaining = state.remainingMillis(now);
        long elapsed = state.elapsedMillis + (state.isTiming() ? state.phaseDurationMillis - remaining : 0L);
        return TrainingTransition.of(with(state, 6, state.phase, state.stepIndex, state.repetitions, now, remaining,
                elapsed, now));
    }

    /** A paused session goes on after the resume countdown, with "three". */
    public static TrainingTransition resume(Exercise state, long now) {
        if (state.phase != 6) {
            return TrainingTransition.of(state);
        }
        return new TrainingTransition(with(state, 5, state.pausedPhase, state.stepIndex, state.repetitions, now,
                state.phaseDurationMillis, state.elapsedMillis, 0L), TrainingTransition.CUE_THREE, 0L);
    }

    /**
     * The session caught up with the clock: every phase that has run out gives way to the next,
     * and the last change's cue and vibration come back. A paused session resumes first when
     * resumePending. An unchanged session comes back as the same instance.
     */
    public static TrainingTransition restore(ExerciseInfo plan, Exercise state, long now, boolean resumePending) {
        TrainingTransition result = state.phase == 6 && resumePending ? resume(state, now) : TrainingTransition.of(state);
        while (result.state.isRunning() && now >= result.state.phaseEndMillis()) {
            result = next(plan, result.state);
        }
        return result;
    }

    /** The phase that follows the state's phase, starting when that one ended. */
    private static TrainingTransition next(ExerciseInfo plan, Exercise state) {
        long end = state.phaseEndMillis();
        TrainingStep step = plan.steps.get(state.stepIndex);
        long banked = state.elapsedMillis + (state.isTiming() ? state.phaseDurationMillis : 0L);
        switch (state.phase) {
            case 5: {
                // The interrupted phase goes on with what was left of it.
                int phase = state.pausedPhase;
                int cue = phase == 2 ? TrainingTransition.CUE_TIGHTEN : phase == 3 ? TrainingTransition.CUE_RELAX
                        : phase == 4 ? TrainingTransition.CUE_REST : TrainingTransition.CUE_NONE;
                return new TrainingTransition(with(state, phase, 0, state.stepIndex, state.repetitions, end,
                        state.phaseDurationMillis, state.elapsedMillis, 0L), cue,
                        phase == 2 ? TIGHTEN_VIBRATION_MILLIS : 0L);
            }
            case 2:
                return new TrainingTransition(with(state, 3, 0, state.stepIndex, state.repetitions, end,
                        step.relaxSeconds * 1000L, banked, 0L), TrainingTransition.CUE_RELAX, 0L);
            case 3:
                if (state.repetitions > 1) {
                    return tighten(state, state.stepIndex, state.repetitions - 1, end, banked, plan);
                }
                if (state.stepIndex + 1 >= plan.steps.size()) {
                    return TrainingTransition.of(with(state, 7, 0, state.stepIndex, 0, end, 0L, banked, 0L));
                }
                if (step.restSeconds > 0) {
                    return new TrainingTransition(with(state, 4, 0, state.stepIndex, 0, end, step.restSeconds * 1000L,
                            banked, 0L), TrainingTransition.CUE_REST, 0L);
                }
                return tighten(state, state.stepIndex + 1, plan.steps.get(state.stepIndex + 1).repetitions, end,
                        banked, plan);
            case 4:
                return tighten(state, state.stepIndex + 1, plan.steps.get(state.stepIndex + 1).repetitions, end,
                        banked, plan);
            default:
                return tighten(state, state.stepIndex, state.repetitions, end, banked, plan);
        }
    }

    private static TrainingTransition tighten(Exercise state, int stepIndex, int repetitions, long start, long elapsed,
            ExerciseInfo plan) {
        return new TrainingTransition(with(state, 2, 0, stepIndex, repetitions, start,
                plan.steps.get(stepIndex).tightenSeconds * 1000L, elapsed, 0L), TrainingTransition.CUE_TIGHTEN,
                TIGHTEN_VIBRATION_MILLIS);
    }

    private static Exercise with(Exercise state, int phase, int pausedPhase, int stepIndex, int repetitions,
            long phaseStart, long phaseDuration, long elapsed, long pausedAt) {
        return new Exercise(state.sessionId, state.round, phase, pausedPhase, stepIndex, repetitions, phaseStart,
                phaseDuration, elapsed, pausedAt, state.startedAtMillis, state.voiceMuted, state.vibrationEnabled);
    }

    // ---- video sessions (VideoActivity) ----

    /** The same video session with the position, duration and flags replaced. */
    public static SessionState copy(SessionState state, long positionMs, long durationMs, boolean playWhenReady,
            boolean ended, boolean failed) {
        return new SessionState(state.id, state.title, state.url, positionMs, durationMs, playWhenReady, ended, failed);
    }
}
