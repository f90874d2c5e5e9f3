/*
 * Groups the views of the home page's layout into final fields, so the home screen can reach each
 * one directly. The constructor stores every argument in the field of the same name. getRoot hands
 * back the top layout to code that only knows BindingRoot.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.zenlano.kegel.ui.home.FemaleHomePlanView;
import com.zenlano.kegel.ui.navigation.V130NavigationView;

/** View binding of fragment_home_2: plan card, stats card, training state and level lists. */
public final class FragmentHome2Binding implements BindingRoot {
    /**
     * The top view of the layout. getRoot returns this same object, so it is the view that is
     * attached as the page.
     */
    public final ConstraintLayout root;
    public final FemaleHomePlanView femalePlan;
    public final ImageView ivSex;
    public final ConstraintLayout layoutPlanPrompt;
    public final ConstraintLayout layoutRecord;
    public final LinearLayout layoutTrainingState;
    public final RecyclerView rvRecommend;
    public final RecyclerView rvSenior;
    public final TextView text10;
    public final TextView text11;
    public final V130NavigationView title;
    public final TextView trainingOverviewTitle;
    public final ProgressBar trainingProgress;
    public final AppCompatTextView trainingRetry;
    public final TextView trainingStateMessage;
    public final AppCompatTextView tvAgain;
    public final TextView tvDay;
    public final TextView tvTime;
    public final AppCompatTextView tvToAssess;

    /**
     * Nineteen views arrive in a fixed order, and none is checked for null. A view missing from
     * the layout therefore shows up only as a NullPointerException where its field is used.
     * Swapping two arguments of the same type, such as two TextViews, still compiles and binds the
     * wrong view.
     */
    public FragmentHome2Binding(ConstraintLayout root, FemaleHomePlanView femalePlan, ImageView ivSex,
            ConstraintLayout layoutPlanPrompt, ConstraintLayout layoutRecord, LinearLayout layoutTrainingState,
            RecyclerView rvRecommend, RecyclerView rvSenior, TextView text10, TextView text11,
            V130NavigationView title, TextView trainingOverviewTitle, ProgressBar trainingProgress,
            AppCompatTextView trainingRetry, TextView trainingStateMessage, AppCompatTextView tvAgain,
            TextView tvDay, TextView tvTime, AppCompatTextView tvToAssess) {
        this.root = root;
        this.femalePlan = femalePlan;
        this.ivSex = ivSex;
        this.layoutPlanPrompt = layoutPlanPrompt;
        this.layoutRecord = layoutRecord;
        this.layoutTrainingState = layoutTrainingState;
        this.rvRecommend = rvRecommend;
        this.rvSenior = rvSenior;
        this.text10 = text10;
        this.text11 = text11;
        this.title = title;
        this.trainingOverviewTitle = trainingOverviewTitle;
        this.trainingProgress = trainingProgress;
        this.trainingRetry = trainingRetry;
        this.trainingStateMessage = trainingStateMessage;
        this.tvAgain = tvAgain;
        this.tvDay = tvDay;
        this.tvTime = tvTime;
        this.tvToAssess = tvToAssess;
    }

    /**
     * Satisfies BindingRoot with the stored root.
     */
    @Override
    public View getRoot() {
        return root;
    }
}
