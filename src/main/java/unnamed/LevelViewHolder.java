/*
 * RecyclerView view holder for one level row. It looks up the row's background, icon, level label,
 * VIP area and indicator once, when the holder is created, so binding code can reuse them.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView.ViewHolder;

import com.zenlano.kegel.R;

public final class LevelViewHolder extends ViewHolder {
    public final ImageView icon;
    public final View indicatorView;
    public final View layoutBg;
    public final TextView levelText;
    public final View vipLayout;

    public LevelViewHolder(View view) {
        super(view);
        this.layoutBg = view.findViewById(R.id.layout_bg);
        // Only icon and levelText are cast; the other three stay plain Views.
        this.icon = (ImageView) view.findViewById(R.id.iv_icon);
        this.levelText = (TextView) view.findViewById(R.id.tv_level);
        this.vipLayout = view.findViewById(R.id.layout_vip);
        this.indicatorView = view.findViewById(R.id.iv_indicator);
    }
}
