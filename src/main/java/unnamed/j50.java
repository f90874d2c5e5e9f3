package unnamed;

import androidx.recyclerview.widget.RecyclerView;

/** The fast scroller whose sizes and state a ScrollBarListener updates. */
public abstract class j50 {
    public int a, k, l, n, o, q, r, v;
    public boolean t, u;
    public RecyclerView s;

    public abstract void f(int state);
}
