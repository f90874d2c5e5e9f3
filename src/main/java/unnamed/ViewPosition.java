/*
 * Holds a left and top coordinate, either given directly or captured from a view holder's item
 * view, and maps the top value to a flag through a fixed table.
 */
package unnamed;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import androidx.recyclerview.widget.RecyclerView.ViewHolder;

public final class ViewPosition {
    
    public int left;
    public int top;
    public ViewPosition() {}

    public ViewPosition(int left, int top) {
        this.left = left;
        this.top = top;
    }

    /**
     * Only top is consulted; for example, top 22 gives 1073741824, top 5 gives 11, and any
     * unlisted value such as 3 gives 0.
     */
    public int getFlag() {
        int flag = 0;
        switch (top) {
            case 2:
                flag = 10;
                break;
            case 5:
                flag = 11;
                break;
            case 22:
                flag = 1073741824;
                break;
            case 23:
                flag = 15;
                break;
            case 29:
                flag = 12;
                break;
            case 42:
                flag = 16;
                break;
            default:
                break;
        }
        return flag;
    }

    /**
     * Overwrites both fields with the item view's current left and top, measured relative to its
     * parent.
     */
    public void capture(RecyclerView.ViewHolder v) {
        View itemView = v.itemView;
        this.left = itemView.getLeft();
        this.top = itemView.getTop();
        itemView.getRight();
        itemView.getBottom();
    }

}
