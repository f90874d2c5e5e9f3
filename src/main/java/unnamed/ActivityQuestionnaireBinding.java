/*
 * Holds the questionnaire screen's views as final fields set once by an unchecked constructor.
 * These include five FrameLayout containers, the section progress bar and title texts, a
 * LineLoadingView, a back button and an avatar RecyclerView. getRoot returns the top
 * ConstraintLayout.
 */
package unnamed;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.zenlano.kegel.widget.LineLoadingView;

/**
 * View binding of activity_questionnaire_woman. Overlays: loading (ll_guide), advice
 * (ll_not_worry), result (cl_good), finish (cl_designed_for_you).
 */
public final class ActivityQuestionnaireBinding implements BindingRoot {
    public final ConstraintLayout root;
    public final FrameLayout finishContainer;
    public final FrameLayout resultContainer;
    public final FrameLayout contentContainer;
    public final AppCompatTextView resultText;
    /**
     * LineLoadingView is the app's own widget rather than a platform one, so its behaviour is
     * defined in that class.
     */
    public final LineLoadingView lineLoading;
    public final AppCompatImageButton ivBack;
    public final FrameLayout loadingContainer;
    public final FrameLayout adviceContainer;
    public final TextView adviceText;
    public final ProgressBar sectionProgress;
    public final RecyclerView rvAvatar;
    public final TextView text1;
    public final TextView finishText;
    public final TextView partText;
    public final TextView sectionTitle;

    /**
     * Sixteen parameters in field order. The five FrameLayouts (finish, result, content, loading,
     * advice) share a type, so mixing them up compiles and swaps which container each field refers
     * to.
     */
    public ActivityQuestionnaireBinding(ConstraintLayout root, FrameLayout finishContainer, FrameLayout resultContainer, FrameLayout contentContainer, AppCompatTextView resultText, LineLoadingView lineLoading, AppCompatImageButton ivBack, FrameLayout loadingContainer, FrameLayout adviceContainer, TextView adviceText, ProgressBar sectionProgress, RecyclerView rvAvatar, TextView text1, TextView finishText, TextView partText, TextView sectionTitle) {
        this.root = root;
        this.finishContainer = finishContainer;
        this.resultContainer = resultContainer;
        this.contentContainer = contentContainer;
        this.resultText = resultText;
        this.lineLoading = lineLoading;
        this.ivBack = ivBack;
        this.loadingContainer = loadingContainer;
        this.adviceContainer = adviceContainer;
        this.adviceText = adviceText;
        this.sectionProgress = sectionProgress;
        this.rvAvatar = rvAvatar;
        this.text1 = text1;
        this.finishText = finishText;
        this.partText = partText;
        this.sectionTitle = sectionTitle;
    }

    /**
     * Fulfils BindingRoot by returning the stored root unchanged.
     */
    @Override
    public View getRoot() {
        return root;
    }
}
