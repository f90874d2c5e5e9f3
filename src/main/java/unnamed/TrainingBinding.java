/*
 * Holds the views of the training screen as final fields. The constructor sets them once, callers
 * read them directly, and getRoot hands out the top ConstraintLayout for BindingRoot.
 */
package unnamed;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.zenlano.kegel.widget.CircleProgressView;

/** View binding of activity_training. */
public final class TrainingBinding implements BindingRoot {
    public final ConstraintLayout root;
    public final LinearLayout exerciseSummary;
    public final AppCompatImageButton ivBack;
    /**
     * Four image buttons for the mask, media, shake and voice toggles, each a separate field
     * beside ivBack.
     */
    public final AppCompatImageButton ivMask;
    public final AppCompatImageButton ivMedia;
    public final AppCompatImageButton ivShake;
    public final AppCompatImageButton ivVoice;
    public final LinearLayout layoutVideo;
    /**
     * Layout groups that callers can show or hide as a whole: the phase display, the training
     * content and the progress area.
     */
    public final ConstraintLayout phaseGroup;
    public final ProgressBar progressTotal;
    /**
     * restProgress is the app's own CircleProgressView, not a platform widget. progressTotal is a
     * plain ProgressBar.
     */
    public final CircleProgressView restProgress;
    public final ConstraintLayout trainingContent;
    public final ConstraintLayout trainingProgressGroup;
    /**
     * The text fields of the screen: countdown, guide, count, elapsed time, step and total time.
     */
    public final TextView tvCountDown;
    public final TextView tvGuide;
    public final TextView tvNum;
    public final TextView tvProgressTime;
    public final TextView tvStep;
    public final TextView tvTotalTime;
    /**
     * view and viewMask are plain Views, used only as View with no subtype.
     */
    public final View view;
    public final View viewMask;

    /**
     * Arguments are taken in field order and stored without checks. Callers building this binding
     * must match that order exactly, because several parameters share a type and a swap would
     * still compile.
     */
    public TrainingBinding(ConstraintLayout root, LinearLayout exerciseSummary, AppCompatImageButton ivBack,
            AppCompatImageButton ivMask, AppCompatImageButton ivMedia, AppCompatImageButton ivShake,
            AppCompatImageButton ivVoice, LinearLayout layoutVideo, ConstraintLayout phaseGroup,
            ProgressBar progressTotal, CircleProgressView restProgress, ConstraintLayout trainingContent,
            ConstraintLayout trainingProgressGroup, TextView tvCountDown, TextView tvGuide, TextView tvNum,
            TextView tvProgressTime, TextView tvStep, TextView tvTotalTime, View view, View viewMask) {
        this.root = root;
        this.exerciseSummary = exerciseSummary;
        this.ivBack = ivBack;
        this.ivMask = ivMask;
        this.ivMedia = ivMedia;
        this.ivShake = ivShake;
        this.ivVoice = ivVoice;
        this.layoutVideo = layoutVideo;
        this.phaseGroup = phaseGroup;
        this.progressTotal = progressTotal;
        this.restProgress = restProgress;
        this.trainingContent = trainingContent;
        this.trainingProgressGroup = trainingProgressGroup;
        this.tvCountDown = tvCountDown;
        this.tvGuide = tvGuide;
        this.tvNum = tvNum;
        this.tvProgressTime = tvProgressTime;
        this.tvStep = tvStep;
        this.tvTotalTime = tvTotalTime;
        this.view = view;
        this.viewMask = viewMask;
    }

    @Override
    public View getRoot() {
        // The same ConstraintLayout passed as root.
        return root;
    }
}
