/*
 * Abstract binding that exposes a vertical ruler and a value text view as final fields, each set
 * once by the generated subclass through this constructor.
 */
package com.zenlano.kegel.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class FragmentHeightBinding extends ViewDataBinding {

    @NonNull
    public final com.zenlano.kegel.widget.ruler.VerticalRulerView2 ruler;
    @NonNull
    public final com.noober.background.view.BLTextView valueText;
    public FragmentHeightBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.zenlano.kegel.widget.ruler.VerticalRulerView2 ruler
        , com.noober.background.view.BLTextView valueText
        , android.widget.TextView label
    ) {
        // _localFieldCount is passed unchanged to ViewDataBinding; the subclass gives 0.
        super(_bindingComponent, _root, _localFieldCount);
        this.ruler = ruler;
        this.valueText = valueText;
    }

}
