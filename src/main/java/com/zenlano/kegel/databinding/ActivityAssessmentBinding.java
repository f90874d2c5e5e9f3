package com.zenlano.kegel.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.noober.background.view.BLTextView;

/**
 * Holds the assessment screen's views together with the bindings of two included layouts.
 */
public abstract class ActivityAssessmentBinding extends ViewDataBinding {

    @NonNull
    public final ImageView imageView;

    /**
     * Basic data layout
     */
    @NonNull
    public final LayoutBasicDataBinding basicDataLayout;

    /**
     * Location pc layout
     */
    @NonNull
    public final LayoutLoactionPcBinding locationPcLayout;

    /**
     * Loading progress bar
     */
    @NonNull
    public final ProgressBar progressBar;

    /**
     * Recycler view
     */
    @NonNull
    public final RecyclerView recyclerView;

    /**
     * Action button
     */
    @NonNull
    public final BLTextView actionButton;

    /**
     * Status text
     */
    @NonNull
    public final TextView statusText;

    /**
     * Hint text
     */
    @NonNull
    public final TextView hintText;


    /**
     * Constructor.
     *
     * @param bindingComponent        The binding component.
     * @param view                    The root view.
     * @param localFieldCount         The local field count.
     * @param frameLayout             The FrameLayout binding value.
     * @param imageView               The ImageView binding value.
     * @param layoutBasicDataBinding  The basic data include binding.
     * @param layoutLoactionPcBinding The location pc include binding.
     * @param progressBar             The ProgressBar binding value.
     * @param recyclerView            The RecyclerView binding value.
     * @param button                  The BLTextView binding value.
     * @param textView4               The status TextView binding value.
     * @param textView5               The hint TextView binding value.
     */
    public ActivityAssessmentBinding(final Object bindingComponent, final View view, final int localFieldCount, final FrameLayout frameLayout, final ImageView imageView, final LayoutBasicDataBinding layoutBasicDataBinding, final LayoutLoactionPcBinding layoutLoactionPcBinding, final ProgressBar progressBar, final RecyclerView recyclerView, final BLTextView button, final TextView textView4, final TextView textView5) {
        // frameLayout is declared at the end of the class but is still assigned here, like every
        // other final field.
        super(bindingComponent, view, localFieldCount);
        this.frameLayout = frameLayout;
        this.imageView = imageView;
        this.basicDataLayout = layoutBasicDataBinding;
        // Registers the include as contained by this binding. The field must already be set
        // because the same instance is passed.
        setContainedBinding(this.basicDataLayout);
        this.locationPcLayout = layoutLoactionPcBinding;
        // The second include is registered the same way, after its field is assigned.
        setContainedBinding(this.locationPcLayout);
        this.progressBar = progressBar;
        this.recyclerView = recyclerView;
        this.actionButton = button;
        this.statusText = textView4;
        this.hintText = textView5;
    }

    /**
     * Frame layout
     */
    @NonNull
    public final FrameLayout frameLayout;
}
