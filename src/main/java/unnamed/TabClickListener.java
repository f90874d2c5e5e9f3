package unnamed;

import android.view.View;

import com.zenlano.kegel.ui.activity.MainActivity;

/** Click on one tab of MainActivity's tab bar: selects the tab at index. */
public final class TabClickListener implements View.OnClickListener {
    public final int index;
    public final MainActivity activity;

    public TabClickListener(int index, int kind, MainActivity activity) {
        this.index = index;
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.selectTab(index);
    }
}
