/*
 * Fragment that shows one questionnaire poster and reports a yes or no answer to its host
 * activity. newInstance puts the type, poster page and questionnaire page into the arguments, and
 * initViews copies them into fields. initData picks an image and two strings from those fields,
 * and a click sends 1 for yes or 0 for no to activity.selectOption for the stored page. initData
 * and onClick depend on the fields and activity that initViews sets.
 */
package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.zenlano.kegel.R;
import com.zenlano.kegel.ui.activity.WomanQuestionnaireActivity;

public class PosterFragment extends BaseBindingFragment<PosterBinding> implements View.OnClickListener {
    public int posterType;
    public int posterPage;
    public int page;
    public WomanQuestionnaireActivity activity;

    /**
     * The three argument keys must match those read in initViews, or the fields stay at 0.
     */
    public static PosterFragment newInstance(int type, int posterPage, int page) {
        PosterFragment fragment = new PosterFragment();
        Bundle args = new Bundle();
        args.putInt("questionnaire.poster.type", type);
        args.putInt("questionnaire.poster.page", posterPage);
        args.putInt("questionnaire.page", page);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public final BindingRoot createBinding(LayoutInflater inflater, ViewGroup container) {
        // id always holds the last view looked up, so the error message names the first missing
        // view. Example: if tv_target is absent, the message carries the resource name of
        // R.id.tv_target.
        View view = inflater.inflate(R.layout.fragment_poster, container, false);
        int id = R.id.iv_background;
        ImageView ivBackground = (ImageView) ViewFinder.findChildViewById(R.id.iv_background, view);
        if (ivBackground != null) {
            id = R.id.tv_no;
            AppCompatTextView tvNo = (AppCompatTextView) ViewFinder.findChildViewById(R.id.tv_no, view);
            if (tvNo != null) {
                id = R.id.tv_target;
                TextView tvTarget = (TextView) ViewFinder.findChildViewById(R.id.tv_target, view);
                if (tvTarget != null) {
                    id = R.id.tv_want;
                    TextView tvWant = (TextView) ViewFinder.findChildViewById(R.id.tv_want, view);
                    if (tvWant != null) {
                        id = R.id.tv_yes;
                        AppCompatTextView tvYes = (AppCompatTextView) ViewFinder.findChildViewById(R.id.tv_yes, view);
                        if (tvYes != null) {
                            return new PosterBinding((ConstraintLayout) view, ivBackground, tvNo, tvTarget, tvWant, tvYes);
                        }
                    }
                }
            }
        }
        ErrorReporter.fail("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        return null;
    }

    @Override
    public final void initViews() {
        activity = (WomanQuestionnaireActivity) requireActivity();
        Bundle args = getArguments();
        // Without arguments, all three fields stay 0, which gives the default poster style, the _0
        // variant, and page 0 on click.
        if (args != null) {
            posterType = args.getInt("questionnaire.poster.type");
            posterPage = args.getInt("questionnaire.poster.page");
            page = args.getInt("questionnaire.page");
        }
    }

    @Override
    public final void initData() {
        int type = posterType;
        // Only posterPage 1 selects the _1 image and the second set of strings; any other value
        // uses the _0 variant.
        boolean isVersionB = posterPage == 1;

        PosterStyle style;
        switch (type) {
            // Types 10011 and 10013 share the same strings and differ only in image. Example: type
            // 10012 with posterPage 1 gives img_poster_tight_1, want_become and healthy_vital.
            case 10011:
                style = new PosterStyle(
                        isVersionB ? R.drawable.img_poster_recovery_1 : R.drawable.img_poster_recovery_0,
                        isVersionB ? R.string.questionnaire_woman_poster_want_become : R.string.questionnaire_woman_poster_want_have,
                        isVersionB ? R.string.questionnaire_woman_poster_attractive : R.string.questionnaire_woman_poster_healthy_shape
                );
                break;
            case 10012:
                style = new PosterStyle(
                        isVersionB ? R.drawable.img_poster_tight_1 : R.drawable.img_poster_tight_0,
                        isVersionB ? R.string.questionnaire_woman_poster_want_become : R.string.questionnaire_woman_poster_want_have,
                        isVersionB ? R.string.questionnaire_woman_poster_healthy_vital : R.string.questionnaire_woman_poster_tight
                );
                break;
            case 10013:
                style = new PosterStyle(
                        isVersionB ? R.drawable.img_poster_shaping_1 : R.drawable.img_poster_shaping_0,
                        isVersionB ? R.string.questionnaire_woman_poster_want_become : R.string.questionnaire_woman_poster_want_have,
                        isVersionB ? R.string.questionnaire_woman_poster_attractive : R.string.questionnaire_woman_poster_healthy_shape
                );
                break;
            // Every type other than the three listed, including 0, gets the health poster.
            default:
                style = new PosterStyle(
                        isVersionB ? R.drawable.img_poster_health_1 : R.drawable.img_poster_health_0,
                        isVersionB ? R.string.questionnaire_woman_poster_mind_relaxed : R.string.questionnaire_woman_poster_body_healthy,
                        isVersionB ? R.string.questionnaire_woman_poster_relaxed : R.string.questionnaire_woman_poster_healthy_vital
                );
                break;
        }

        binding.ivBackground.setImageResource(style.imageRes);
        binding.tvWant.setText(style.titleRes);
        binding.tvTarget.setText(style.subtitleRes);

        // Both answer buttons share this fragment as listener, and onClick tells them apart by
        // view id.
        binding.tvNo.setOnClickListener(this);
        binding.tvYes.setOnClickListener(this);

        ViewAccessibility.setHeading(binding.tvWant, true);
        ProgressHelper.setPressEffect(binding.tvNo);
        ProgressHelper.setPressEffect(binding.tvYes);
    }

    @Override
    public final void onClick(View v) {
        // Any clicked view other than tv_yes counts as the 0 answer.
        boolean yesClick = v.getId() == R.id.tv_yes;
        activity.selectOption(page, yesClick ? 1 : 0);
    }

    @Override
    public final void onDestroyView() {
        // The activity reference is cleared when the view goes, so the fragment keeps no link to
        // it afterwards.
        activity = null;
        super.onDestroyView();
    }
}
