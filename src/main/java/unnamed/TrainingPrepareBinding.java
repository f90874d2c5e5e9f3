/*
 * Holds a typed reference to each view of the training prepare screen, copied one by one from the
 * constructor's arguments, and gives the outer LinearLayout out through getRoot. The constructor
 * checks nothing, so a null argument stays null. The views fall into three parallel task groups
 * with the same shape plus a few screen-wide texts and the back and start controls.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.appcompat.widget.AppCompatButton;
import com.zenlano.kegel.ui.navigation.V130NavigationView;

/** View binding of activity_v130_training_prepare. */
public final class TrainingPrepareBinding implements BindingRoot {
    /**
     * The outer view and the one getRoot returns.
     */
    public final LinearLayout rootView;
    /**
     * The auxiliary, core and recovery groups each have the same six views: a LinearLayout card
     * plus duration, icon, number, summary and title.
     */
    public final LinearLayout auxiliaryCard;
    public final TextView auxiliaryDuration;
    public final ImageView auxiliaryIcon;
    public final TextView auxiliaryNumber;
    public final TextView auxiliarySummary;
    public final TextView auxiliaryTitle;
    /**
     * Typed as the app's own navigation view, so its members can be used without a cast.
     */
    public final V130NavigationView back;
    public final LinearLayout coreCard;
    public final TextView coreDuration;
    public final ImageView coreIcon;
    public final TextView coreNumber;
    public final TextView coreSummary;
    public final TextView coreTitle;
    public final TextView description;
    public final TextView duration;
    public final LinearLayout recoveryCard;
    public final TextView recoveryDuration;
    public final ImageView recoveryIcon;
    public final TextView recoveryNumber;
    public final TextView recoverySummary;
    public final TextView recoveryTitle;
    public final TextView safety;
    /**
     * The one button of this layout, an AppCompatButton.
     */
    public final AppCompatButton start;
    public final TextView tasksHeading;
    public final TextView title;

    /**
     * Twenty-six parameters in field order: rootView first, then the rest alphabetically. Many
     * share the type TextView, so swapping two still compiles and binds the wrong view.
     */
    public TrainingPrepareBinding(LinearLayout rootView, LinearLayout auxiliaryCard, TextView auxiliaryDuration, ImageView auxiliaryIcon, TextView auxiliaryNumber, TextView auxiliarySummary, TextView auxiliaryTitle, V130NavigationView back, LinearLayout coreCard, TextView coreDuration, ImageView coreIcon, TextView coreNumber, TextView coreSummary, TextView coreTitle, TextView description, TextView duration, LinearLayout recoveryCard, TextView recoveryDuration, ImageView recoveryIcon, TextView recoveryNumber, TextView recoverySummary, TextView recoveryTitle, TextView safety, AppCompatButton start, TextView tasksHeading, TextView title) {
        this.rootView = rootView;
        this.auxiliaryCard = auxiliaryCard;
        this.auxiliaryDuration = auxiliaryDuration;
        this.auxiliaryIcon = auxiliaryIcon;
        this.auxiliaryNumber = auxiliaryNumber;
        this.auxiliarySummary = auxiliarySummary;
        this.auxiliaryTitle = auxiliaryTitle;
        this.back = back;
        this.coreCard = coreCard;
        this.coreDuration = coreDuration;
        this.coreIcon = coreIcon;
        this.coreNumber = coreNumber;
        this.coreSummary = coreSummary;
        this.coreTitle = coreTitle;
        this.description = description;
        this.duration = duration;
        this.recoveryCard = recoveryCard;
        this.recoveryDuration = recoveryDuration;
        this.recoveryIcon = recoveryIcon;
        this.recoveryNumber = recoveryNumber;
        this.recoverySummary = recoverySummary;
        this.recoveryTitle = recoveryTitle;
        this.safety = safety;
        this.start = start;
        this.tasksHeading = tasksHeading;
        this.title = title;
    }

    /**
     * Returns rootView as the view to attach.
     */
    @Override
    public View getRoot() {
        return rootView;
    }
}
