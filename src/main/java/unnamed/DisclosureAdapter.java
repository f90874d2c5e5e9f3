/*
 * One adapter serves two lists, chosen by constructor. The list constructor binds PrivacyItem rows
 * into DisclosureViewHolder. The no-argument one binds PelvicPages entries into a plain holder
 * over the page layout. The pelvicPages flag picks both the layout at creation and the cast at
 * binding, so the items must match the flag.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zenlano.kegel.R;

import java.util.List;

/**
 * With a list: the rows of a personal-information section (PrivacyItem entries). Without: the pages of
 * the pelvic-floor introduction pager (PelvicPages).
 */
public final class DisclosureAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final List items;
    public final boolean pelvicPages;

    public DisclosureAdapter(List items) {
        this.items = items;
        this.pelvicPages = false;
    }

    public DisclosureAdapter() {
        this.items = PelvicPages.pages;
        this.pelvicPages = true;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        if (pelvicPages) {
            View page = inflater.inflate(R.layout.item_pelvic_page, parent, false);
            // RecyclerView.ViewHolder is abstract, hence the empty anonymous subclass.
            return new RecyclerView.ViewHolder(page) {
            };
        }
        return new DisclosureViewHolder(inflater.inflate(R.layout.item_privacy_disclosure, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (pelvicPages) {
            // Each page is a string array with the title at index 0 and the body text at index 1.
            String[] page = (String[]) items.get(position);
            ((TextView) holder.itemView.findViewById(R.id.tv_page_title)).setText(page[0]);
            ((TextView) holder.itemView.findViewById(R.id.tv_page_text)).setText(page[1]);
            return;
        }
        // The row's title view shows the item's data field.
        PrivacyItem item = (PrivacyItem) items.get(position);
        DisclosureViewHolder row = (DisclosureViewHolder) holder;
        row.titleView.setText(item.data);
        row.purposeView.setText(item.purpose);
        row.sceneView.setText(item.scene);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
