/*
 * Shows the postpartum advice as a non-cancelable dialog, binds its views by hand and turns each
 * button tap into a fragment result. onCreateView finds the five child views in a fixed order,
 * onViewCreated wires the three buttons to onClick, and onClick posts the chosen action to the
 * parent fragment manager without dismissing the dialog. The binding is set only between
 * onCreateView and onDestroyView.
 */
package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.zenlano.kegel.R;

/**
 * Postpartum advice raised by the woman questionnaire (page 1002, "yes"). Each button answers
 * through the fragment result "postpartum_advice_result" with "action" = EnumStrings.actionKey of
 * code 1 (decline), 2 (accept) or 3 (close); the questionnaire state then closes the dialog.
 */
public final class PostpartumAdviceDialog extends DialogFragment implements View.OnClickListener {
    public static final String REQUEST_KEY = "postpartum_advice_result";

    public PostpartumAdviceBinding binding;

    public PostpartumAdviceDialog() {
        // The questionnaire state decides when the advice goes away.
        setCancelable(false);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_postpartum_advice, container, false);
        // id always names the view looked up next, so when the chain stops it still holds the ID
        // of the first view that was missing; with no btn_decline, for example, it ends as
        // R.id.btn_decline.
        int id = R.id.btn_accept;
        Button btnAccept = ViewFinder.findChildViewById(R.id.btn_accept, view);
        if (btnAccept != null) {
            id = R.id.btn_close;
            Button btnClose = ViewFinder.findChildViewById(R.id.btn_close, view);
            if (btnClose != null) {
                id = R.id.btn_decline;
                Button btnDecline = ViewFinder.findChildViewById(R.id.btn_decline, view);
                if (btnDecline != null) {
                    id = R.id.tv_message;
                    TextView tvMessage = ViewFinder.findChildViewById(R.id.tv_message, view);
                    if (tvMessage != null) {
                        id = R.id.tv_title;
                        TextView tvTitle = ViewFinder.findChildViewById(R.id.tv_title, view);
                        if (tvTitle != null) {
                            // The cast assumes the inflated root is a LinearLayout.
                            binding = new PostpartumAdviceBinding((LinearLayout) view, btnAccept, btnClose, btnDecline, tvMessage, tvTitle);
                            return view;
                        }
                    }
                }
            }
        }
        // Reached only if a lookup returned null; the message carries that view's resource name,
        // and null is returned as the view.
        ErrorReporter.fail("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        return null;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ViewAccessibility.setHeading(binding.tvTitle, true);
        binding.btnAccept.setOnClickListener(this);
        binding.btnDecline.setOnClickListener(this);
        binding.btnClose.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Any id but accept or decline counts as close: btn_accept gives 2, btn_decline 1, and
        // btn_close 3.
        int action = v.getId() == R.id.btn_accept ? 2 : v.getId() == R.id.btn_decline ? 1 : 3;
        Bundle result = new Bundle();
        result.putString("action", EnumStrings.actionKey(action));
        // Only a listener registered under REQUEST_KEY on the parent fragment manager gets the
        // result; the dialog does not dismiss itself here.
        getParentFragmentManager().setFragmentResult(REQUEST_KEY, result);
    }

    @Override
    public void onDestroyView() {
        binding = null;
        super.onDestroyView();
    }
}
