/*
 * Defers one report event to the player behind the target's host. run picks an event id and a
 * report object by kind, then sends them with the sink's current session id. The four fixed
 * constructors set kind to 1, 2, 8 or 4 and keep only the target; their other arguments are not
 * stored, so each such event carries fixed data. The int-kind constructor accepts any value and is
 * the only way to reach kinds 0, 3, 5, 6, 7 or the default branch.
 */
package unnamed;

public final class EventDispatchRunnable implements Runnable {
    /**
     * Selects the branch in run. Any value outside 0..8, including a negative one, falls to the
     * default branch, which sends id 1031.
     */
    public final int kind;
    /**
     * Its host must be a PlayerEventHandler when run executes, or the cast in every branch throws
     * ClassCastException.
     */
    public final TrainingRepositories target;

    /**
     * Kind 1: run sends id 1011 with ReportEventFactory(16); the int and both longs are dropped.
     */
    public EventDispatchRunnable(TrainingRepositories trainingRepositories, int value, long first, long second) {
        this.kind = 1;
        this.target = trainingRepositories;
    }

    @Override
    public final void run() {
        // The branches differ only in the event id and in whether the payload is a ReportEvent or
        // a ReportEventFactory built with a given number.
        switch (this.kind) {
            case 0: {
                PlayerEventHandler playerEventHandler = (PlayerEventHandler) this.target.host;
                String tag = PlayerConstants.TAG;
                ReportSink reportSink = playerEventHandler.player.reportSink;
                // The session id is read when the runnable executes, not when it was built. If the
                // session changes in between, the event carries the newer session.
                reportSink.sendEvent(reportSink.currentSessionId(), 1029, new ReportEvent(20));
                return;
            }
            case 1: {
                PlayerEventHandler playerEventHandler = (PlayerEventHandler) this.target.host;
                String tag = PlayerConstants.TAG;
                ReportSink reportSink = playerEventHandler.player.reportSink;
                reportSink.sendEvent(reportSink.currentSessionId(), 1011, new ReportEventFactory(16));
                return;
            }
            case 2: {
                PlayerEventHandler playerEventHandler = (PlayerEventHandler) this.target.host;
                String tag = PlayerConstants.TAG;
                ReportSink reportSink = playerEventHandler.player.reportSink;
                reportSink.sendEvent(reportSink.currentSessionId(), 1010, new ReportEventFactory(17));
                return;
            }
            case 3: {
                PlayerEventHandler playerEventHandler = (PlayerEventHandler) this.target.host;
                String tag = PlayerConstants.TAG;
                ReportSink reportSink = playerEventHandler.player.reportSink;
                reportSink.sendEvent(reportSink.currentSessionId(), 1032, new ReportEventFactory(18));
                return;
            }
            case 4: {
                PlayerEventHandler playerEventHandler = (PlayerEventHandler) this.target.host;
                String tag = PlayerConstants.TAG;
                ReportSink reportSink = playerEventHandler.player.reportSink;
                reportSink.sendEvent(reportSink.currentSessionId(), 1008, new ReportEvent(9));
                return;
            }
            case 5: {
                PlayerEventHandler playerEventHandler = (PlayerEventHandler) this.target.host;
                String tag = PlayerConstants.TAG;
                ReportSink reportSink = playerEventHandler.player.reportSink;
                reportSink.sendEvent(reportSink.currentSessionId(), 1012, new ReportEventFactory(19));
                return;
            }
            case 6: {
                PlayerEventHandler playerEventHandler = (PlayerEventHandler) this.target.host;
                String tag = PlayerConstants.TAG;
                ReportSink reportSink = playerEventHandler.player.reportSink;
                reportSink.sendEvent(reportSink.currentSessionId(), 1007, new ReportEvent(25));
                return;
            }
            case 7: {
                PlayerEventHandler playerEventHandler = (PlayerEventHandler) this.target.host;
                String tag = PlayerConstants.TAG;
                ReportSink reportSink = playerEventHandler.player.reportSink;
                reportSink.sendEvent(reportSink.currentSessionId(), 1014, new ReportEventFactory(10));
                return;
            }
            case 8: {
                PlayerEventHandler playerEventHandler = (PlayerEventHandler) this.target.host;
                String tag = PlayerConstants.TAG;
                ReportSink reportSink = playerEventHandler.player.reportSink;
                reportSink.sendEvent(reportSink.currentSessionId(), 1009, new ReportEventFactory(7));
                return;
            }
            default: {
                PlayerEventHandler playerEventHandler = (PlayerEventHandler) this.target.host;
                String tag = PlayerConstants.TAG;
                ReportSink reportSink = playerEventHandler.player.reportSink;
                reportSink.sendEvent(reportSink.currentSessionId(), 1031, new ReportEventFactory(14));
                return;
            }
        }
    }

    /**
     * Kind 2: run sends id 1010 with ReportEventFactory(17); the long is dropped.
     */
    public EventDispatchRunnable(TrainingRepositories trainingRepositories, long value) {
        this.kind = 2;
        this.target = trainingRepositories;
    }

    /**
     * Kind 8: run sends id 1009 with ReportEventFactory(7); the holder and handler are dropped.
     */
    public EventDispatchRunnable(TrainingRepositories trainingRepositories, FormatHolder formatHolder, ReportHandler reportHandler) {
        this.kind = 8;
        this.target = trainingRepositories;
    }

    /**
     * The payload is not stored; only the kind and the target are kept.
     */
    public EventDispatchRunnable(TrainingRepositories trainingRepositories, Object payload, int kind) {
        this.kind = kind;
        this.target = trainingRepositories;
    }

    /**
     * Kind 4: run sends id 1008 with ReportEvent(9); the name and longs are dropped.
     */
    public EventDispatchRunnable(TrainingRepositories trainingRepositories, String name, long first, long second) {
        this.kind = 4;
        this.target = trainingRepositories;
    }
}
