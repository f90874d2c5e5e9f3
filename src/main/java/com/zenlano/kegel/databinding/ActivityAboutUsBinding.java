package com.zenlano.kegel.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Only imageView and titleText are kept. The other constructor views are accepted but not stored.
 */
public abstract class ActivityAboutUsBinding extends ViewDataBinding {

    @NonNull
    public final ImageView imageView;

    /**
     * Title text
     */
    @NonNull
    public final TextView titleText;


    /**
     * Constructor.
     *
     * @param bindingComponent The binding component.
     * @param view             The root view.
     * @param localFieldCount  The local field count.
     * @param t1               The first ImageView binding value.
     * @param t2               The second ImageView binding value.
     * @param b3               The RelativeLayout binding value.
     * @param t4               The first TextView binding value.
     * @param t3               The second TextView binding value.
     * @param t5               The title TextView binding value.
     */
    public ActivityAboutUsBinding(final Object bindingComponent, final View view, final int localFieldCount,
                                     final ImageView t1, final ImageView t2, final RelativeLayout b3, final TextView t4, final TextView t3, final TextView t5) {
        // Parameter names do not follow position. t1, the first argument, fills imageView, and t5,
        // the last, fills titleText; b3, t4 and t3 are not kept.
        super(bindingComponent, view, localFieldCount);
        this.imageView = t1;
        this.titleText = t5;
    }
}
