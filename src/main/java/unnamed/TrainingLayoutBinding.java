/*
 * Holds a typed reference to each view of the training screen so screen code reaches them through
 * fields instead of looking them up. The constructor only copies each argument into the field of
 * the same name and checks nothing, so a null argument stays null in its field. getRoot hands the
 * outer LinearLayout to callers of BindingRoot. Every field is final and public, so the set of
 * views is fixed for the binding's life.
 */
package unnamed;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.appcompat.widget.AppCompatButton;
import androidx.core.widget.NestedScrollView;
import com.zenlano.kegel.ui.navigation.V130NavigationView;
import com.zenlano.kegel.ui.training.V130TrainingTimerView;

/** View binding of activity_v130_training. */
public final class TrainingLayoutBinding implements BindingRoot {
    /**
     * The outer view, and the only one getRoot returns; it is a separate constructor argument from
     * root further down, even though both are LinearLayouts.
     */
    public final LinearLayout rootView;
    public final TextView actionCue;
    public final LinearLayout actionCueCard;
    public final TextView actionCueHeading;
    public final ImageView actionImage;
    public final TextView auxiliaryPrescription;
    public final AppCompatButton completeAction;
    public final TextView completionBadge;
    public final TextView completionDuration;
    public final TextView completionItems;
    public final LinearLayout completionPanel;
    public final LinearLayout completionStats;
    public final TextView completionStreak;
    public final NestedScrollView contentScroll;
    public final TextView cue;
    /**
     * Typed as the app's own navigation view, so its members can be used without a cast.
     */
    public final V130NavigationView exit;
    public final TextView feedbackEasy;
    public final TextView feedbackGood;
    public final LinearLayout feedbackGroup;
    public final TextView feedbackHard;
    public final TextView feedbackQuestion;
    public final TextView feedbackResult;
    public final AppCompatButton finishTraining;
    public final LinearLayout footer;
    /**
     * next, pause and sound are ImageButtons, while completeAction and finishTraining are
     * AppCompatButtons.
     */
    public final ImageButton next;
    public final TextView nextAction;
    public final ImageButton pause;
    public final TextView phase;
    public final TextView prescription;
    public final ProgressBar progress;
    public final LinearLayout progressGroup;
    public final LinearLayout root;
    public final ImageButton sound;
    public final TextView stepCount;
    public final TextView syncStatus;
    public final LinearLayout timedControls;
    /**
     * Typed as the app's own timer view, so code that updates the timer can call that class's
     * members directly.
     */
    public final V130TrainingTimerView timerPanel;
    public final TextView title;

    /**
     * Parameters come in field order, rootView first and then the other 37 alphabetically by name.
     * With 38 arguments of few distinct types, swapping two TextViews still compiles and silently
     * wires the wrong view, so callers must keep exactly this order.
     */
    public TrainingLayoutBinding(LinearLayout rootView, TextView actionCue, LinearLayout actionCueCard, TextView actionCueHeading, ImageView actionImage, TextView auxiliaryPrescription, AppCompatButton completeAction, TextView completionBadge, TextView completionDuration, TextView completionItems, LinearLayout completionPanel, LinearLayout completionStats, TextView completionStreak, NestedScrollView contentScroll, TextView cue, V130NavigationView exit, TextView feedbackEasy, TextView feedbackGood, LinearLayout feedbackGroup, TextView feedbackHard, TextView feedbackQuestion, TextView feedbackResult, AppCompatButton finishTraining, LinearLayout footer, ImageButton next, TextView nextAction, ImageButton pause, TextView phase, TextView prescription, ProgressBar progress, LinearLayout progressGroup, LinearLayout root, ImageButton sound, TextView stepCount, TextView syncStatus, LinearLayout timedControls, V130TrainingTimerView timerPanel, TextView title) {
        this.rootView = rootView;
        this.actionCue = actionCue;
        this.actionCueCard = actionCueCard;
        this.actionCueHeading = actionCueHeading;
        this.actionImage = actionImage;
        this.auxiliaryPrescription = auxiliaryPrescription;
        this.completeAction = completeAction;
        this.completionBadge = completionBadge;
        this.completionDuration = completionDuration;
        this.completionItems = completionItems;
        this.completionPanel = completionPanel;
        this.completionStats = completionStats;
        this.completionStreak = completionStreak;
        this.contentScroll = contentScroll;
        this.cue = cue;
        this.exit = exit;
        this.feedbackEasy = feedbackEasy;
        this.feedbackGood = feedbackGood;
        this.feedbackGroup = feedbackGroup;
        this.feedbackHard = feedbackHard;
        this.feedbackQuestion = feedbackQuestion;
        this.feedbackResult = feedbackResult;
        this.finishTraining = finishTraining;
        this.footer = footer;
        this.next = next;
        this.nextAction = nextAction;
        this.pause = pause;
        this.phase = phase;
        this.prescription = prescription;
        this.progress = progress;
        this.progressGroup = progressGroup;
        this.root = root;
        this.sound = sound;
        this.stepCount = stepCount;
        this.syncStatus = syncStatus;
        this.timedControls = timedControls;
        this.timerPanel = timerPanel;
        this.title = title;
    }

    /**
     * Returns rootView, never root, as the view to attach.
     */
    @Override
    public View getRoot() {
        return rootView;
    }
}
