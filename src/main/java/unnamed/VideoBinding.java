/*
 * Holds typed references to the video screen's views, copied from the constructor's arguments
 * without checks, and gives the outer ConstraintLayout out through getRoot.
 */
package unnamed;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.media3.ui.PlayerView;

/** View binding of activity_video. */
public final class VideoBinding implements BindingRoot {
    /**
     * The outer view; this binding has no separate rootView field.
     */
    public final ConstraintLayout root;
    public final AppCompatImageButton ivBack;
    public final TextView tvTitle;
    public final ProgressBar videoLoadingProgress;
    public final FrameLayout videoPlayerContainer;
    public final AppCompatButton videoRetry;
    public final LinearLayout videoStatusContainer;
    public final TextView videoStatusText;
    /**
     * Typed as plain View, so only View members are reachable without a cast.
     */
    public final View videoTitleEndSpacer;
    /**
     * A Media3 PlayerView, which shows a player once one is attached to it; the binding only holds
     * the view.
     */
    public final PlayerView viewPlayer;

    /**
     * Parameters follow field order: root first, then the others alphabetically. Several are
     * TextViews, so swapping two still compiles and wires the wrong view.
     */
    public VideoBinding(ConstraintLayout root, AppCompatImageButton ivBack, TextView tvTitle,
            ProgressBar videoLoadingProgress, FrameLayout videoPlayerContainer, AppCompatButton videoRetry,
            LinearLayout videoStatusContainer, TextView videoStatusText, View videoTitleEndSpacer,
            PlayerView viewPlayer) {
        this.root = root;
        this.ivBack = ivBack;
        this.tvTitle = tvTitle;
        this.videoLoadingProgress = videoLoadingProgress;
        this.videoPlayerContainer = videoPlayerContainer;
        this.videoRetry = videoRetry;
        this.videoStatusContainer = videoStatusContainer;
        this.videoStatusText = videoStatusText;
        this.videoTitleEndSpacer = videoTitleEndSpacer;
        this.viewPlayer = viewPlayer;
    }

    /**
     * Returns root itself as the view to attach.
     */
    @Override
    public View getRoot() {
        return root;
    }
}
