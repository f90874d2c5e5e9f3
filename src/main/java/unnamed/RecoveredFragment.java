/*
 * Shows one of two title-and-content pairs, chosen by a boolean from the fragment arguments, and
 * tells the questionnaire activity the page is answered when Next is tapped. createBinding
 * inflates the layout and finds the three views. initViews reads the activity and the flag, and
 * initData, which uses both, fills the texts and wires Next. The activity reference is cleared
 * when the view is destroyed.
 */
package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.widget.NestedScrollView;

import com.zenlano.kegel.R;
import com.zenlano.kegel.ui.activity.WomanQuestionnaireActivity;

/**
 * Woman questionnaire page 1003: a word for the user's situation (argument
 * "questionnaire.recovered": already recovered or not); Next answers the page and goes on to the
 * body data.
 */
public class RecoveredFragment extends BaseBindingFragment<RecoveredBinding> {

    public WomanQuestionnaireActivity activity;
    public boolean recovered;

    @Override
    public final BindingRoot createBinding(LayoutInflater inflater, ViewGroup container) {
        View view = inflater.inflate(R.layout.fragment_recovered, container, false);
        // id follows the lookup in progress (content, then next, then title), so the failure
        // message names the first view that is missing.
        int id = R.id.tv_content;
        TextView tvContent = ViewFinder.findChildViewById(R.id.tv_content, view);
        if (tvContent != null) {
            id = R.id.tv_next;
            AppCompatTextView tvNext = ViewFinder.findChildViewById(R.id.tv_next, view);
            if (tvNext != null) {
                id = R.id.tv_title;
                TextView tvTitle = ViewFinder.findChildViewById(R.id.tv_title, view);
                if (tvTitle != null) {
                    return new RecoveredBinding((NestedScrollView) view, tvContent, tvNext, tvTitle);
                }
            }
        }
        // Reached only when a lookup returned null; the message carries the resource name of that
        // view's id.
        ErrorReporter.fail("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        return null;
    }

    @Override
    public final void initViews() {
        // requireActivity throws if the fragment is not attached, and the cast fails if the host
        // is another activity.
        activity = (WomanQuestionnaireActivity) requireActivity();
        Bundle args = getArguments();
        // With no arguments recovered stays false, and a missing key also reads false, so the
        // not-recovered texts show.
        if (args != null) {
            recovered = args.getBoolean("questionnaire.recovered");
        }
    }

    @Override
    public final void initData() {
        RecoveredBinding recoveredBinding = binding;
        recoveredBinding.tvTitle.setText(recovered ? R.string.questionnaire_woman_recovered_title : R.string.questionnaire_woman_not_recovered_title);
        recoveredBinding.tvContent.setText(recovered ? R.string.questionnaire_woman_recovered_content : R.string.questionnaire_woman_not_recovered_content);
        ViewAccessibility.setHeading(recoveredBinding.tvTitle, true);
        ProgressHelper.setupNextButton(recoveredBinding.tvNext);
        // Next answers page 1003 with option 0 whatever recovered is; activity is read at tap time
        // and is null after onDestroyView.
        recoveredBinding.tvNext.setOnClickListener(v -> activity.selectOption(1003, 0));
    }

    @Override
    public final void onDestroyView() {
        activity = null;
        super.onDestroyView();
    }
}
