/*
 * Holds the prepare screen's views: a back button, a RecyclerView, four numbered LinearLayout
 * groups, three stat rows, a progress state with a bar, a message and a retry text, a FrameLayout,
 * and many TextViews. The constructor stores what it is handed without checks. getRoot returns the
 * ConstraintLayout at the top, so the binding is only as correct as the code that finds these
 * views.
 */
package unnamed;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

/** View binding of activity_prepare. */
public final class ActivityPrepareBinding implements BindingRoot {
    public final ConstraintLayout root;
    public final AppCompatImageButton ivBack;
    public final LinearLayout layout1;
    public final LinearLayout layout2;
    public final LinearLayout layout3;
    public final LinearLayout layout4;
    public final LinearLayout layoutProgressState;
    public final TextView metricsTitle;
    public final ProgressBar progressLoading;
    public final TextView progressMessage;
    /**
     * Typed as AppCompatTextView, like tvStart, unlike the plain TextView fields.
     * AppCompatTextView is a TextView subclass, so all TextView calls work on it as well.
     */
    public final AppCompatTextView progressRetry;
    /**
     * The screen's only list. The binding sets neither an adapter nor a layout manager, and a
     * RecyclerView shows no items until both are attached.
     */
    public final RecyclerView recyclerView;
    public final FrameLayout startContainer;
    public final LinearLayout statCompleted;
    public final LinearLayout statDays;
    public final LinearLayout statDuration;
    public final TextView tvCoordination;
    public final TextView tvDay;
    public final TextView tvDetails;
    public final TextView tvDz;
    public final TextView tvEndurance;
    public final TextView tvExplosive;
    public final TextView tvLevelTitle;
    public final TextView tvNum;
    public final TextView tvPrepare;
    public final TextView tvSm;
    public final AppCompatTextView tvStart;
    public final TextView tvTension;
    public final TextView tvTime;
    public final TextView tvTitle;
    public final TextView tvTrain;
    public final TextView tvWarning;

    /**
     * Thirty-two parameters in field order, mostly TextViews in long runs. A swapped pair still
     * compiles, so check each argument against its field name when adding or removing a view.
     */
    public ActivityPrepareBinding(ConstraintLayout root, AppCompatImageButton ivBack, LinearLayout layout1,
            LinearLayout layout2, LinearLayout layout3, LinearLayout layout4,
            LinearLayout layoutProgressState, TextView metricsTitle, ProgressBar progressLoading,
            TextView progressMessage, AppCompatTextView progressRetry, RecyclerView recyclerView,
            FrameLayout startContainer, LinearLayout statCompleted, LinearLayout statDays,
            LinearLayout statDuration, TextView tvCoordination, TextView tvDay, TextView tvDetails,
            TextView tvDz, TextView tvEndurance, TextView tvExplosive, TextView tvLevelTitle, TextView tvNum,
            TextView tvPrepare, TextView tvSm, AppCompatTextView tvStart, TextView tvTension,
            TextView tvTime, TextView tvTitle, TextView tvTrain, TextView tvWarning) {
        this.root = root;
        this.ivBack = ivBack;
        this.layout1 = layout1;
        this.layout2 = layout2;
        this.layout3 = layout3;
        this.layout4 = layout4;
        this.layoutProgressState = layoutProgressState;
        this.metricsTitle = metricsTitle;
        this.progressLoading = progressLoading;
        this.progressMessage = progressMessage;
        this.progressRetry = progressRetry;
        this.recyclerView = recyclerView;
        this.startContainer = startContainer;
        this.statCompleted = statCompleted;
        this.statDays = statDays;
        this.statDuration = statDuration;
        this.tvCoordination = tvCoordination;
        this.tvDay = tvDay;
        this.tvDetails = tvDetails;
        this.tvDz = tvDz;
        this.tvEndurance = tvEndurance;
        this.tvExplosive = tvExplosive;
        this.tvLevelTitle = tvLevelTitle;
        this.tvNum = tvNum;
        this.tvPrepare = tvPrepare;
        this.tvSm = tvSm;
        this.tvStart = tvStart;
        this.tvTension = tvTension;
        this.tvTime = tvTime;
        this.tvTitle = tvTitle;
        this.tvTrain = tvTrain;
        this.tvWarning = tvWarning;
    }

    /**
     * Fulfils BindingRoot by returning the stored ConstraintLayout, the same object on every call.
     */
    @Override
    public View getRoot() {
        return root;
    }
}
