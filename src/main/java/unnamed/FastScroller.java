package unnamed;

import androidx.recyclerview.widget.RecyclerView;

/** The fast scroller whose sizes and state a ScrollBarListener updates. */
public abstract class FastScroller {
    public int scrollbarMinimumRange, verticalThumbHeight, verticalThumbCenterY, horizontalThumbWidth, horizontalThumbCenterX, recyclerViewWidth, recyclerViewHeight, state;
    public boolean needVerticalScrollbar, needHorizontalScrollbar;
    public RecyclerView recyclerView;

    public abstract void setState(int state);
}
