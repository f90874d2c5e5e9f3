/*
 * Shows a row of avatars from a list of drawable ids. submitItems replaces the whole list and
 * refresh redraws it; onCreateViewHolder builds a 32 dp square ImageView in code, and
 * onBindViewHolder sets the id at that position as its image.
 */
package unnamed;

import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.zenlano.kegel.MyApplication;

import java.util.Collections;
import java.util.List;

/**
 * The avatar strip of WomanQuestionnaireActivity: one round picture per drawable id in items.
 */
public final class AvatarAdapter extends RecyclerView.Adapter<AvatarAdapter.AvatarHolder> {
    /** Two entries are the same avatar when they name the same drawable. */
    public static final DiffUtil.ItemCallback<Integer> DIFF_CALLBACK = new DiffUtil.ItemCallback<Integer>() {
        @Override
        public boolean areItemsTheSame(@NonNull Integer oldItem, @NonNull Integer newItem) {
            // Uses equals, not ==, because resource ids lie far outside the small-integer range
            // Java caches, so equal ids can be different Integer objects.
            return oldItem.equals(newItem);
        }

        @Override
        public boolean areContentsTheSame(@NonNull Integer oldItem, @NonNull Integer newItem) {
            return oldItem.equals(newItem);
        }
    };

    /**
     * Starts empty, so the strip shows nothing until submitItems runs.
     */
    public List<Integer> items = Collections.emptyList();

    public AvatarAdapter(DiffUtil.ItemCallback<Integer> diffCallback) {
    }

    /** Redraws the strip from items. */
    public final void refresh() {
        notifyDataSetChanged();
    }

    public final void submitItems(List<Integer> newItems) {
        // Keeps the caller's list itself; later changes to that list appear only after refresh.
        items = newItems;
        // Redraws every row rather than diffing the old and new lists.
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @NonNull
    @Override
    public AvatarHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // 32 dp in pixels, e.g. 64 px at density 2, used for both width and height.
        int size = ViewFinder.dpToPx(MyApplication.instance, 32.0F);
        ImageView imageView = new ImageView(parent.getContext());
        imageView.setLayoutParams(new RecyclerView.LayoutParams(size, size));
        // Center-crop fills the square with the picture and cuts off whatever does not fit.
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return new AvatarHolder(imageView);
    }

    @Override
    public void onBindViewHolder(@NonNull AvatarHolder holder, int position) {
        ((ImageView) holder.itemView).setImageResource(items.get(position));
    }

    /**
     * Holds only the ImageView; binding reaches it through itemView.
     */
    public static final class AvatarHolder extends RecyclerView.ViewHolder {
        public AvatarHolder(ImageView imageView) {
            super(imageView);
        }
    }
}
