/*
 * Keeps the image and three text views of fragment_about_pc in final fields set from constructor
 * arguments, after passing the component, root and local field count to NoVariableBinding.
 */
package com.zenlano.kegel.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Views of one page of the PC-muscle guide (fragment_about_pc): image, title, subtitle and
 * content.
 */
public abstract class FragmentAboutPcBinding extends NoVariableBinding {

    @NonNull
    public final android.widget.ImageView ivAbout;
    @NonNull
    public final android.widget.TextView tvContent;
    @NonNull
    public final android.widget.TextView tvSubtitle;
    @NonNull
    public final android.widget.TextView tvTitle;

    /**
     * FragmentAboutPcBindingImpl passes slots 1 to 4 in this order, so tvContent is slot 2 and
     * tvTitle slot 4. The three TextViews share a type, so a swapped argument compiles and fills
     * the wrong field.
     */
    public FragmentAboutPcBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.ImageView ivAbout
        , android.widget.TextView tvContent
        , android.widget.TextView tvSubtitle
        , android.widget.TextView tvTitle
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivAbout = ivAbout;
        this.tvContent = tvContent;
        this.tvSubtitle = tvSubtitle;
        this.tvTitle = tvTitle;
    }
}
