/*
 * Inflates dialog_share and wires two buttons: share posts a Bundle with action "share", cancel
 * goes to ClickRouter.
 */
package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatDialogFragment;

import com.zenlano.kegel.R;

/**
 * Share panel of the Mine page (tag "personal_center_share"). Share answers the parent with
 * result "personal_center_share_result"; cancel closes (ClickRouter case 17).
 */
public final class ShareDialogFragment extends AppCompatDialogFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_share, container, false);
        view.findViewById(R.id.tv_share).setOnClickListener(v -> {
            Bundle result = new Bundle();
            result.putString("action", "share");
            // The result goes to getParentFragmentManager, so only a listener registered there for
            // this key receives it. Dismiss runs after the result is set.
            getParentFragmentManager().setFragmentResult("personal_center_share_result", result);
            dismiss();
        });
        view.findViewById(R.id.tv_cancel).setOnClickListener(new ClickRouter(17, this));
        return view;
    }
}
