/*
 * Binds practice rows in a diffing list adapter. Each row shows a completion icon picked by
 * gender, the entry's name, a minutes:seconds duration, a completed-people count, a status label
 * and up to four overlapping avatar images. Rows whose state has no entity use a placeholder
 * display, and unavailable rows are disabled with placeholder text. Item ids come from each row's
 * key hash. Avatars are cleared before each bind and on recycling, so a reused view starts with no
 * images. Clicks go through RowClickListener, which is given this adapter.
 */
package unnamed;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.zenlano.kegel.R;

import java.text.NumberFormat;
import java.util.List;
import java.util.Locale;

public final class PracticeAdapter extends DiffListAdapter {
    /**
     * Avatar slots in row order. Lists longer than this array are cut to its length.
     */
    public static final int[] headImageIds = {R.id.iv_head_1, R.id.iv_head_2, R.id.iv_head_3, R.id.iv_head_4};
    public final LevelSelectionHandler callback;
    public static final EqualityComparator diffCallback = new EqualityComparator(3);
    public static final AnimSpec clickConfig = new AnimSpec(9);

    public PracticeAdapter(LevelSelectionHandler levelSelectionHandler) {
        super(diffCallback);
        this.callback = levelSelectionHandler;
        enableStableIds();
    }

    /**
     * Passing null or an empty list just clears and hides every slot.
     */
    public static void loadAvatars(ItemViewHolder itemViewHolder, List<String> list) {
        ImageView[] avatarViews = itemViewHolder.avatarViews;
        for (ImageView imageView : avatarViews) {
            // Cancels any pending load for this view, so a late result cannot land in a reused
            // row.
            Glide.with(imageView).clear(imageView);
            imageView.setImageDrawable(null);
            // GONE, not INVISIBLE: hidden avatars take no space in the row.
            imageView.setVisibility(View.GONE);
        }
        if (list == null || list.isEmpty()) {
            return;
        }
        int length = Math.min(avatarViews.length, list.size());
        // Only shown avatars are counted, so the first non-empty URL gets no overlap even after
        // empty entries. For ["", a, b], slot 0 stays hidden, slot 1 has margin 0 and slot 2 has
        // -8px at density 2.
        int visibleAvatarIndex = 0;
        for (int index = 0; index < length; index++) {
            String avatarUrl = list.get(index);
            if (!TextUtils.isEmpty(avatarUrl)) {
                ImageView avatarView = avatarViews[index];
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) avatarView.getLayoutParams();
                // Every visible avatar after the first overlaps the previous one by 4dp
                layoutParams.setMarginStart(visibleAvatarIndex == 0 ? 0 : -Math.round(avatarView.getResources().getDisplayMetrics().density * 4.0f));
                avatarView.setLayoutParams(layoutParams);
                avatarView.setVisibility(View.VISIBLE);
                Glide.with(itemViewHolder.itemView).asBitmap().load(avatarUrl).apply(AppImage.avatarOptions()).into(avatarView);
                visibleAvatarIndex++;
            }
        }
    }

    @Override
    public final long getItemId(int i) {
        // The id follows the row's key, so a row keeps its id when the list is reordered, as
        // enableStableIds in the constructor expects.
        PracticeItem item = (PracticeItem) getItem(i);
        return item.state.key.hashCode();
    }

    @Override
    public final AdapterViewHolder onCreateViewHolder(ViewGroup viewGroup) {
        return new ItemViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_practice, viewGroup, false));
    }

    @Override
    public final void onBindViewHolder(AdapterViewHolder viewHolder, int i) {
        ItemViewHolder itemViewHolder = (ItemViewHolder) viewHolder;
        PracticeItem item = (PracticeItem) getItem(i);
        PracticeSnapshot uiState = item.state;
        // A state without an entity gets a placeholder display built from fixed values.
        PracticeDisplay display = uiState.hasEntity
                ? new PracticeDisplay(true, uiState.entityName, uiState.entityType, uiState.entityTime, uiState.maxCount, uiState.hasRecord, uiState.finished)
                : new PracticeDisplay(false, (String) null, 0, 0L, 0, false, true);
        boolean available = display.available;

        // Unavailable rows pass null, which only clears the avatar slots.
        loadAvatars(itemViewHolder, available ? uiState.headNames : null);

        TextView nameView = itemViewHolder.nameView;
        TextView durationView = itemViewHolder.durationView;
        TextView peopleView = itemViewHolder.peopleView;
        TextView statusView = itemViewHolder.statusView;
        ImageView iconView = itemViewHolder.iconView;
        View view = itemViewHolder.itemView;
        if (display.completed) {
            iconView.setImageResource(item.gender == 1 ? R.drawable.icon_practice_complete_man : R.drawable.icon_practice_complete);
        } else {
            iconView.setImageResource(item.gender == 1 ? R.drawable.icon_no_practice_complete_man : R.drawable.icon_no_practice_complete);
        }
        // The click listener is attached either way; a disabled view does not deliver taps to it.
        view.setEnabled(available);
        view.setOnClickListener(new RowClickListener(this, itemViewHolder, 4));
        ViewAccessibility.setAccessibilityFlag(view, true);
        ViewAccessibility.applyAnimSpec(view, clickConfig);
        view.setMinimumHeight(0);
        // The unavailable branch clears the duration and people text, so a recycled row keeps none
        // of the previous row's values.
        if (!available) {
            nameView.setText(R.string.practice_content_unavailable);
            durationView.setText((CharSequence) null);
            peopleView.setText((CharSequence) null);
            statusView.setText(R.string.practice_status_untrained);
            ViewAccessibility.setDescription(view, view.getContext().getString(R.string.practice_content_unavailable));
            return;
        }
        // An empty or null name falls back to the unavailable label.
        String entityName = TextUtils.isEmpty(display.name) ? view.getContext().getString(R.string.practice_content_unavailable) : display.name;
        // Negative durations count as zero. 125 seconds gives 02:05 and 3600 gives 60:00, since
        // minutes are not wrapped into hours.
        int max = Math.max(0, display.durationSeconds);
        String timeText = view.getContext().getString(R.string.practice_duration_format, String.format(Locale.ROOT, "%02d:%02d", max / 60, max % 60));
        // The count uses the device locale's grouping, so 12345 shows as 12,345 in an English
        // locale.
        String statePeopleText = view.getContext().getString(R.string.practice_completed_people_format, NumberFormat.getIntegerInstance().format(display.completedCount));
        int stateTextResStatus = display.completed ? R.string.practice_status_completed : R.string.practice_status_untrained;
        int statePrefixResPerm = display.locked ? R.string.practice_locked : R.string.practice_available;
        nameView.setText(entityName);
        durationView.setText(timeText);
        peopleView.setText(statePeopleText);
        statusView.setText(stateTextResStatus);
        // The description combines the locked or available label, the status label and
        // display.number, in the order the format string takes them.
        ViewAccessibility.setDescription(view, view.getContext().getString(R.string.practice_card_state_description,
                view.getContext().getString(statePrefixResPerm),
                view.getContext().getString(stateTextResStatus),
                Integer.valueOf(display.number)));
    }

    @Override
    public final void onViewRecycled(AdapterViewHolder viewHolder) {
        // Clears and hides every avatar slot when the holder is recycled.
        loadAvatars((ItemViewHolder) viewHolder, null);
    }
}
