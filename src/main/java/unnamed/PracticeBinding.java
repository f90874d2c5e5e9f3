/*
 * Holds the practice tab's views; PracticeFragment fills it with findViewById results and drives
 * both lists, the title bar, and the shared progress bar and message from it.
 */
package unnamed;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zenlano.kegel.ui.navigation.V130NavigationView;

/** View binding of fragment_practice_levels: level list, practice list and their state line. */
public final class PracticeBinding implements BindingRoot {
    public final LinearLayout root;
    public final V130NavigationView title;
    public final RecyclerView levelList;
    public final RecyclerView practiceList;
    /**
     * progress and emptyView serve both the level load and the practice load: PracticeFragment's
     * updateState and updateUi each set their visibility.
     */
    public final ProgressBar progress;
    public final TextView emptyView;

    public PracticeBinding(LinearLayout root, V130NavigationView title, RecyclerView levelList,
            RecyclerView practiceList, ProgressBar progress, TextView emptyView) {
        this.root = root;
        this.title = title;
        this.levelList = levelList;
        this.practiceList = practiceList;
        this.progress = progress;
        this.emptyView = emptyView;
    }

    @Override
    public View getRoot() {
        return root;
    }
}
