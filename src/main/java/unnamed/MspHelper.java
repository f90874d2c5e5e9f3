package unnamed;

import com.zenlano.kegel.R;

import java.util.List;

/**
 * The height ruler as screen readers step through it ({@code new MspHelper(fragment, selection,
 * values, 12, false)}, given to ProgressHelper.setupAdjustable): the selected index, the number of
 * heights, and moving the ruler to another index; and a string check.
 */
public final class MspHelper implements SeekableItem {
    public final HeightFragment fragment;
    public final int[] selection;
    public final List values;
    public final int kind;
    public final boolean flag;

    public MspHelper(HeightFragment fragment, int[] selection, List values, int kind, boolean flag) {
        this.fragment = fragment;
        this.selection = selection;
        this.values = values;
        this.kind = kind;
        this.flag = flag;
    }

    /** The selected index. */
    @Override
    public int getCount() {
        return selection[0];
    }

    /** The number of heights. */
    @Override
    public int getCurrent() {
        return values.size();
    }

    @Override
    public void setCurrent(int index) {
        selection[0] = index;
        if (fragment.binding != null) {
            ((FragmentHeightBinding) fragment.binding).rulerView.setSelectedItem(index);
        }
    }

    @Override
    public String getTitleAt(int index) {
        return fragment.getString(R.string.questionnaire_height_value, values.get(index));
    }

    public static boolean isNullOrEmpty(String value) {
        return value == null || value.isEmpty();
    }
}
