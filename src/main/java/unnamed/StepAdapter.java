/*
 * Binds one of three row types through a single ListAdapter. kind is fixed at construction and
 * picks both the layout in onCreateViewHolder and the cast and binding in onBindViewHolder. Every
 * submitted item must be of the type that matches kind, or the cast throws. Lists go in through
 * submitList, which copies them before ListAdapter diffs them.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.tencent.mmkv.MMKV;
import com.zenlano.kegel.R;
import com.zenlano.kegel.bean.LCPracticeLevelBean;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

/**
 * Plain list adapter for three lists, picked by kind: 0 the steps of the legacy prepare screen
 * (StepItem), 1 the home page's recommended levels (LCPracticeLevelBean), 2 training records
 * (RecordHolder).
 */
public final class StepAdapter extends ListAdapter<Object, RecyclerView.ViewHolder> {
    /**
     * Items count as the same only when they are the same instance, so an equal but separate
     * object is handled as a removal plus an insertion. Only after identity matches are contents
     * compared with equals.
     */
    public static final DiffUtil.ItemCallback<Object> DIFF_CALLBACK = new DiffUtil.ItemCallback<Object>() {
        @Override
        public boolean areItemsTheSame(Object oldItem, Object newItem) {
            return oldItem == newItem;
        }

        @Override
        public boolean areContentsTheSame(Object oldItem, Object newItem) {
            return Objects.equals(oldItem, newItem);
        }
    };

    public final int kind;

    /**
     * The diff callback is a parameter, so DIFF_CALLBACK is one choice among others.
     */
    public StepAdapter(DiffUtil.ItemCallback<Object> diffCallback, int kind) {
        super(diffCallback);
        this.kind = kind;
    }

    /** Starts the list empty. */
    public final void prepare() {
        submitList(new ArrayList<>());
    }

    public final void reset() {
        prepare();
    }

    public final void setup() {
        prepare();
    }

    /** Shows a copy of items, so later changes to the caller's list need another submit. */
    @Override
    public final void submitList(List items) {
        // AsyncListDiffer skips a list that is the same object as its current one, so the copy
        // makes every call diff again. null clears the list.
        super.submitList(items == null ? null : new ArrayList(items));
    }

    public final void submit(List items) {
        submitList(items);
    }

    public final void setItems(List items) {
        submitList(items);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // kind 1 needs a LevelViewHolder because LevelAdapter.bindLevel casts to it. kind 0
        // inflates item_step and any other kind inflates item_record, each in an empty anonymous
        // holder, since RecyclerView.ViewHolder is abstract.
        if (kind == 1) {
            return new LevelViewHolder(inflater.inflate(R.layout.item_level, parent, false));
        }
        View view = inflater.inflate(kind == 0 ? R.layout.item_step : R.layout.item_record, parent, false);
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Object item = getItem(position);
        View view = holder.itemView;
        switch (kind) {
            case 0: {
                StepItem stepItem = (StepItem) item;
                TrainingStep step = stepItem.step;
                ((TextView) view.findViewById(R.id.tv_number)).setText(String.valueOf(stepItem.index + 1));
                ((TextView) view.findViewById(R.id.tv_content)).setText(String.format(Locale.ROOT,
                        "收紧 %d 秒，放松 %d 秒，休息 %d 秒，共 %d 次", step.tightenSeconds, step.relaxSeconds,
                        step.restSeconds, step.repetitions));
                return;
            }
            case 1:
                // A stored CACHE_SEX of 1 passes 1. Any other value, including a missing key that
                // MMKV decodes as 0, passes 2.
                LevelAdapter.bindLevel((LevelViewHolder) holder, (LCPracticeLevelBean) item, false,
                        MMKV.defaultMMKV().decodeInt("CACHE_SEX") == 1 ? 1 : 2);
                return;
            default: {
                RecordHolder.ServerRecord record = ((RecordHolder) item).getServerData();
                // Negative totals clamp to 0. For example 125 seconds shows "02:05", and minutes
                // are not capped at 59, so 3725 shows "62:05". Null server data shows no title or
                // date and "00:00".
                int seconds = record == null ? 0 : Math.max(0, record.getTotalTime());
                ((TextView) view.findViewById(R.id.tv_title)).setText(record == null ? null : record.getTitle());
                ((TextView) view.findViewById(R.id.tv_duration)).setText(
                        String.format(Locale.ROOT, "%02d:%02d", seconds / 60, seconds % 60));
                ((TextView) view.findViewById(R.id.tv_date)).setText(record == null ? null : record.getCreatedAt());
            }
        }
    }
}
