package com.zenlano.kegel.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.noober.background.view.BLTextView;

/**
 * Holds the about screen's views. Every field is final and set once, in the constructor.
 */
public abstract class ActivityAboutKegelBinding extends ViewDataBinding {

    @NonNull
    public final ImageView imageView;

    /**
     * Title text
     */
    @NonNull
    public final TextView titleText;

    /**
     * Subtitle text
     */
    @NonNull
    public final TextView subtitleText;

    @NonNull
    public final BLTextView b1;

    @NonNull
    public final BLTextView b2;

    @NonNull
    public final BLTextView b3;

    /** b1, b2 and b3 again, under the names AboutKegelActivity reads. */
    @NonNull
    public final BLTextView firstButton;
    @NonNull
    public final BLTextView secondButton;
    @NonNull
    public final BLTextView thirdButton;

    /**
     * Constructor.
     *
     * @param bindingComponent The binding component.
     * @param view             The root view.
     * @param localFieldCount  The local field count.
     * @param b                The ImageView binding value.
     * @param b1               The title TextView binding value.
     * @param b2               The subtitle TextView binding value.
     * @param b3               The first BLTextView binding value.
     * @param b4               The second BLTextView binding value.
     * @param b5               The third BLTextView binding value.
     */
    public ActivityAboutKegelBinding(final Object bindingComponent, final View view, final int localFieldCount,
                                        final ImageView b, final TextView b1, final TextView b2, final BLTextView b3, final BLTextView b4, final BLTextView b5) {
        // Parameter names are shifted from field names. b1 fills titleText and b2 fills
        // subtitleText, while b3, b4 and b5 fill the fields b1, b2 and b3. Callers must pass views
        // in parameter order, not by matching names.
        super(bindingComponent, view, localFieldCount);
        this.imageView = b;
        this.titleText = b1;
        this.subtitleText = b2;
        this.b1 = b3;
        this.b2 = b4;
        this.b3 = b5;
        this.firstButton = b3;
        this.secondButton = b4;
        this.thirdButton = b5;
    }
}
