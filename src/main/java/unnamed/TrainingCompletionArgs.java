package unnamed;

import java.io.Serializable;

/**
 * What CompleteActivity shows for a finished run (extra
 * "com.zenlano.kegel.extra.TRAINING_COMPLETION_ARGS"): the title, the practice name as subtitle,
 * and how many runs of the practice are done.
 */
public final class TrainingCompletionArgs implements Serializable {
    public final String title;
    public final String subtitle;
    public final int count;

    public TrainingCompletionArgs(String title, String subtitle, int count) {
        this.title = title;
        this.subtitle = subtitle;
        this.count = count;
    }
}
