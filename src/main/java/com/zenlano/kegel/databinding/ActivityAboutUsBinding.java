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
     * @param ivBack           The first ImageView binding value.
     * @param ivLogo           The second ImageView binding value.
     * @param layout           The RelativeLayout binding value.
     * @param tvAppName        The first TextView binding value.
     * @param tvTitle          The second TextView binding value.
     * @param tvVersionName    The title TextView binding value.
     */
    public ActivityAboutUsBinding(final Object bindingComponent, final View view, final int localFieldCount,
                                     final ImageView ivBack, final ImageView ivLogo, final RelativeLayout layout, final TextView tvAppName, final TextView tvTitle, final TextView tvVersionName) {
        // ivBack, the first argument, fills imageView, and tvVersionName, the last, fills
        // titleText; ivLogo, layout, tvAppName and tvTitle are not kept.
        super(bindingComponent, view, localFieldCount);
        this.imageView = ivBack;
        this.titleText = tvVersionName;
    }
}
