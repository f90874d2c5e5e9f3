package unnamed;

import android.view.View;

/** A click that does nothing (kind 2: the training screen's mask takes the touches meant for the views below it). */
public final class ClickAction implements View.OnClickListener {
    public ClickAction(int kind) {
    }

    @Override
    public void onClick(View view) {
    }
}
