/*
 * Holds the title, purpose and scene text views of one disclosure row in a RecyclerView list,
 * looked up once at construction; the whole row is made screen-reader focusable as one unit and
 * the title is marked as a heading.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zenlano.kegel.R;

public final class DisclosureViewHolder extends RecyclerView.ViewHolder {
    public final TextView titleView;

    public final TextView purposeView;

    public final TextView sceneView;

    public DisclosureViewHolder(View view) {
        super(view);
        this.titleView = view.findViewById(R.id.tv_disclosure_title);
        this.purposeView = view.findViewById(R.id.tv_disclosure_purpose);
        this.sceneView = view.findViewById(R.id.tv_disclosure_scene);
        ViewAccessibility.setScreenReaderFocusable(view, true);
        ViewAccessibility.setHeading(this.titleView, true);
    }
}
