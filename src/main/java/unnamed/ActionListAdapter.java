/*
 * RecyclerView adapter that shows action items, each with a title, a meta line, a hint, a badge
 * and an image. Each bind picks one of two color palettes from themeMode and asks ActionLocks
 * whether the item is unlocked. Locked rows get an overlay and a small still preview; unlocked
 * rows get an animated GIF and a free or member badge. Glide requests are cleared before every
 * bind and again on recycle, so a reused row never shows an older image.
 */
package unnamed;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView.ViewHolder;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.Downsampler;
import com.bumptech.glide.load.resource.gif.GifOptions;
import com.bumptech.glide.RequestManager;
import com.zenlano.kegel.R;

import java.util.ArrayList;

public final class ActionListAdapter extends RecyclerAdapter {
    /**
     * Raw list of ActionItem; every position-based method casts its entries to ActionItem.
     */
    public final ArrayList items;
    public boolean hidePreview;
    public final ActionHost host;
    public int themeMode;

    public ActionListAdapter(ActionHost actionHost) {
        super();
        this.host = actionHost;
        this.items = new ArrayList();
        // A value of 1 selects the first color of each palette pair in onBindViewHolder; the
        // default 2, like any other value, selects the second.
        this.themeMode = 2;
        // Stable ids keep rows matched to items across updates; getItemId supplies them.
        enableStableIds();
    }

    public final int getItemCount() {
        return this.items.size();
    }

    public final long getItemId(int i) {
        // The id string's hash is widened to long, so an item keeps the same row id wherever it
        // moves in the list.
        return ((ActionItem) this.items.get(i)).id.hashCode();
    }

    public final void onBindViewHolder(ViewHolder viewHolder, int i) {
        ActionViewHolder actionViewHolder = (ActionViewHolder) viewHolder;
        ActionItem actionItem = (ActionItem) this.items.get(i);
        final boolean z = this.themeMode == 1;
        final int parseColor = Color.parseColor(z ? "#FECA66" : "#59D8C6");
        final int parseColor2 = Color.parseColor(z ? "#F5F7FC" : "#353B55");
        final int parseColor3 = Color.parseColor(z ? "#A1A1A1" : "#757D91");
        final int parseColor4 = Color.parseColor(z ? "#1E1E1E" : "#FFFFFF");
        final boolean z2 = this.hidePreview;
        final String str = actionItem.id;
        final int i2 = actionItem.imageResId;
        final boolean z3 = actionItem.free;
        final String str2 = actionItem.subtitle;
        final String str3 = actionItem.title;
        // Lock state depends on the theme mode, the item id and the hidePreview flag together.
        final boolean isUnlocked = ActionLocks.isUnlocked(this.themeMode, str, z2);
        final View view = actionViewHolder.itemView;
        final ImageView imageView = actionViewHolder.imageView;
        final TextView textView = actionViewHolder.titleText;
        final TextView textView2 = actionViewHolder.metaText;
        final TextView textView3 = actionViewHolder.hintText;
        final TextView textView4 = actionViewHolder.iconText;
        final TextView textView5 = actionViewHolder.badge;
        final View view2 = actionViewHolder.overlay;
        view.setBackground(DrawableFactory.roundedRect(ViewFinder.dp(view.getContext(), 8.0f), parseColor4));
        Glide.with(imageView).clear(imageView);
        imageView.setImageDrawable(null);
        imageView.setBackgroundColor(parseColor4);
        // The overlay shows only for locked items.
        view2.setVisibility(!isUnlocked ? View.VISIBLE : View.GONE);
        view2.setBackgroundColor(Color.parseColor(z ? "#C41B1C1F" : "#B3F0F6F4"));
        textView4.setCompoundDrawableTintList(ColorStateList.valueOf(z ? parseColor : parseColor2));
        textView4.setTextColor(z ? parseColor : parseColor2);
        imageView.setScaleType(!isUnlocked ? ImageView.ScaleType.CENTER_CROP : ImageView.ScaleType.FIT_CENTER);
        // Locked items load a 64 by 64 still preview through PreviewTransformation, with hardware
        // bitmaps and GIF animation turned off; unlocked items load the same resource as a playing
        // GIF.
        if (!isUnlocked) {
            Glide.with(imageView).asDrawable().load(i2).override(64, 64).set(Downsampler.ALLOW_HARDWARE_CONFIG, Boolean.FALSE).transform(new PreviewTransformation()).set(GifOptions.DISABLE_ANIMATION, Boolean.TRUE).into(imageView);
        } else {
            RequestManager requests = Glide.with(imageView);
            requests.getClass();
            requests.asGif().load(i2).into(imageView);
        }
        textView.setText(str3);
        textView2.setText(view.getContext().getString(R.string.v130_action_meta, new Object[]{str2, actionItem.meta}));
        // Example: a locked item shows the unlock preview string here and hides the badge below,
        // while an unlocked one shows the details hint and a free or member badge.
        textView3.setText(!isUnlocked ? view.getContext().getString(R.string.action_unlock_preview) : "查看动作要点  ›");
        textView5.setVisibility(!isUnlocked ? View.GONE : View.VISIBLE);
        textView5.setText(z3 ? "免费" : "会员");
        textView5.setBackground(DrawableFactory.roundedRect(ViewFinder.dp(view.getContext(), 11.0f), z3 ? Color.parseColor("#62C58A") : Color.parseColor(z ? "#24211B" : "#E4F7F2")));
        textView5.setTextColor(z3 ? Color.parseColor("#151515") : parseColor);
        textView.setTextColor(parseColor2);
        textView2.setTextColor(parseColor3);
        textView3.setTextColor(parseColor);
        // A new listener is bound on every bind, so a recycled row never acts on its previous
        // item.
        view.setOnClickListener(new RowClickListener(this, actionItem, 6));
        // Locked rows read the locked-preview accessibility string with title and subtitle;
        // unlocked rows read title, subtitle and badge label joined by full-width commas.
        view.setContentDescription(!isUnlocked ? view.getContext().getString(R.string.action_preview_locked_accessibility, str3, str2) : new StringBuilder(str3).append("，").append(str2).append("，").append((Object) textView5.getText()).toString());
    }

    public final ViewHolder onCreateViewHolder(ViewGroup viewGroup) {
        return new ActionViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_v130_action, viewGroup, false));
    }

    /**
     * Clears the request and the drawable when a row is recycled, so a late result cannot land in
     * the reused row.
     */
    public final void onViewRecycled(ViewHolder viewHolder) {
        ActionViewHolder actionViewHolder = (ActionViewHolder) viewHolder;
        RequestManager requests = Glide.with(actionViewHolder.imageView);
        ImageView imageView = actionViewHolder.imageView;
        requests.clear(imageView);
        imageView.setImageDrawable(null);
    }
}
