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
     * @param ivBack           The ImageView binding value.
     * @param text1            The title TextView binding value.
     * @param text2            The subtitle TextView binding value.
     * @param tvIntro          The first BLTextView binding value.
     * @param tvLook           The second BLTextView binding value.
     * @param tvMore           The third BLTextView binding value.
     */
    public ActivityAboutKegelBinding(final Object bindingComponent, final View view, final int localFieldCount,
                                        final ImageView ivBack, final TextView text1, final TextView text2, final BLTextView tvIntro, final BLTextView tvLook, final BLTextView tvMore) {
        // text1 fills titleText and text2 fills subtitleText, while tvIntro, tvLook and tvMore fill
        // the fields b1, b2 and b3. Callers must pass views in parameter order, not by matching
        // names.
        super(bindingComponent, view, localFieldCount);
        this.imageView = ivBack;
        this.titleText = text1;
        this.subtitleText = text2;
        this.b1 = tvIntro;
        this.b2 = tvLook;
        this.b3 = tvMore;
        this.firstButton = tvIntro;
        this.secondButton = tvLook;
        this.thirdButton = tvMore;
    }
}
