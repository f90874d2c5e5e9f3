package unnamed;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ListAdapter;

import com.bumptech.glide.Glide;
import com.tencent.mmkv.MMKV;
import com.zenlano.kegel.R;
import com.zenlano.kegel.bean.LCPracticeLevelBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Level rows (LCPracticeLevelBean): number and title, icon, a member badge on locked levels and a
 * marker on the selected one. A tap goes to the callback with the row's position.
 */
public final class LevelAdapter extends ListAdapter<Object, LevelViewHolder> {
    /** Levels are the same row when their server id is; the content includes the lock. */
    public static final DiffUtil.ItemCallback<Object> DEFAULT = new DiffUtil.ItemCallback<Object>() {
        @Override
        public boolean areItemsTheSame(Object oldItem, Object newItem) {
            return TextUtils.equals(((LCPracticeLevelBean) oldItem).getServerData().getObjectId(),
                    ((LCPracticeLevelBean) newItem).getServerData().getObjectId());
        }

        @Override
        public boolean areContentsTheSame(Object oldItem, Object newItem) {
            return oldItem == newItem && ((LCPracticeLevelBean) oldItem).isLock() == ((LCPracticeLevelBean) newItem).isLock();
        }
    };

    public final SelectionListener callback;
    /** -1: no row is marked. */
    public int selectedPosition = -1;
    public int gender = MMKV.defaultMMKV().decodeInt("CACHE_SEX") == 1 ? 1 : 2;

    public LevelAdapter(SelectionListener callback) {
        super(DEFAULT);
        this.callback = callback;
    }

    public final void submit(List items) {
        submitList(new ArrayList(items));
    }

    /** Marks position, themes the rows for gender and shows levels. */
    public final void setData(int position, int gender, List levels) {
        this.selectedPosition = position;
        this.gender = gender;
        submitList(new ArrayList(levels));
        notifyDataSetChanged();
    }

    @Override
    public LevelViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new LevelViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_level, parent, false));
    }

    @Override
    public void onBindViewHolder(LevelViewHolder holder, int position) {
        LCPracticeLevelBean level = (LCPracticeLevelBean) getItem(position);
        bindLevel(holder, level, position == selectedPosition, gender);
        holder.itemView.setOnClickListener(v -> callback.onSelectionChanged(holder.getBindingAdapterPosition(), level));
    }

    /** Fills one level row; also used for the home page's recommended levels. */
    public static void bindLevel(LevelViewHolder holder, LCPracticeLevelBean level, boolean selected, int gender) {
        LCPracticeLevelBean.ServerDataEntity data = level.getServerData();
        boolean male = gender == 1;
        int accent = Color.parseColor(male ? "#FECA66" : "#59D8C6");
        int card = Color.parseColor(male ? "#1E1E1E" : "#FFFFFF");
        holder.layoutBg.setBackground(DrawableFactory.roundedRect(ViewFinder.dp(holder.itemView.getContext(), 10.0F),
                selected ? accent : card));
        holder.levelText.setText(holder.itemView.getContext().getString(R.string.practice_level_format, data.getNum())
                + "  " + (data.getTitle() == null ? "" : data.getTitle()));
        holder.levelText.setTextColor(Color.parseColor(selected ? (male ? "#141414" : "#FFFFFF") : male ? "#F5F7FC" : "#353B55"));
        String icon = male ? data.getIconLevelMan() : data.getIconSelected();
        if (!TextUtils.isEmpty(icon)) {
            Glide.with(holder.icon).load(icon).into(holder.icon);
        }
        holder.vipLayout.setVisibility(level.isLock() ? View.VISIBLE : View.GONE);
        // On the selected row the member badge has the row's colour, so it gets an outline in the card's colour.
        holder.vipLayout.setForeground(selected ? DrawableFactory.strokedRoundedRect(ViewFinder.dp(holder.itemView.getContext(), 14.0F),
                Color.TRANSPARENT, ViewFinder.dp(holder.itemView.getContext(), 1.5F), card) : null);
        holder.indicatorView.setVisibility(selected ? View.VISIBLE : View.INVISIBLE);
    }
}
