/*
 * Shows the assessment's options as plain TextViews that are 56dp tall, centred and 16sp, built in
 * code without a layout file. setItems replaces the whole list and the selection, then redraws
 * every row. Binding colours each row by comparing its position with selected: the chosen row gets
 * white text on a green background, the others dark grey text on light grey. A tap passes the
 * row's current adapter position to callback.accept2, and the adapter does not change the
 * selection itself.
 */
package unnamed;

import android.graphics.Color;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zenlano.kegel.MyApplication;

import java.util.Collections;
import java.util.List;

/**
 * The assessment's option list: one row per Choice, the selected one highlighted. A tap hands the
 * row's position to the callback.
 */
public final class OptionAdapter extends RecyclerView.Adapter<OptionAdapter.OptionHolder> {
    public final ObjectCallback callback;
    public List<Choice> items = Collections.emptyList();
    /**
     * -1 matches no position, so no row is highlighted until setItems sets one.
     */
    public int selected = -1;

    public OptionAdapter(ObjectCallback callback) {
        this.callback = callback;
    }

    /** Shows options with the one at selected (-1 for none) highlighted. */
    public final void setItems(int selected, List<Choice> options) {
        this.selected = selected;
        // The given list is stored by reference, so later edits to it only appear after another
        // setItems call.
        this.items = options;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @NonNull
    @Override
    public OptionHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        TextView textView = new TextView(parent.getContext());
        textView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewFinder.dpToPx(MyApplication.instance, 56.0F)));
        textView.setGravity(Gravity.CENTER);
        textView.setTextSize(16.0F);
        return new OptionHolder(textView);
    }

    @Override
    public void onBindViewHolder(@NonNull OptionHolder holder, int position) {
        TextView textView = (TextView) holder.itemView;
        boolean chosen = position == selected;
        textView.setText(items.get(position).text);
        textView.setSelected(chosen);
        textView.setTextColor(chosen ? Color.WHITE : Color.parseColor("#333333"));
        // DrawableFactory gets 28dp, half the 56dp row height, together with the same
        // chosen-or-not test as the text colour.
        textView.setBackground(DrawableFactory.create(ViewFinder.dpToPx(MyApplication.instance, 28.0F),
                Color.parseColor(chosen ? "#00C3A8" : "#F5F5F5")));
        // The position is read when the row is clicked, not taken from the position argument at
        // bind time, so rows that have moved since binding still report their current place. A row
        // that is being removed can report RecyclerView.NO_POSITION, which is -1.
        textView.setOnClickListener(view -> callback.accept2(holder.getBindingAdapterPosition()));
    }

    public static final class OptionHolder extends RecyclerView.ViewHolder {
        public OptionHolder(TextView textView) {
            super(textView);
        }
    }
}
