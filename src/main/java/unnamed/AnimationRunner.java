package unnamed;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

/** The item animator that a SlideAnimationListener reports a finished move to. */
public abstract class AnimationRunner {
    public ArrayList runningAnimations;

    public abstract void dispatchFinished(RecyclerView.ViewHolder holder);

    public abstract void dispatchFinishedWhenDone();
}
