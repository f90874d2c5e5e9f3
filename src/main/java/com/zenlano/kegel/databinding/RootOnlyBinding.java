package com.zenlano.kegel.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

/**
 * Binding of a data-binding layout that no screen of the app binds this way (the current screens
 * use their own view bindings), so it holds only the root. The *BindingImpl classes that
 * DataBinderMapperImpl names for such layouts are this binding under their own names.
 */
public class RootOnlyBinding extends NoVariableBinding {

    @NonNull
    public final View rootLayout;

    public RootOnlyBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        this.rootLayout = (View) mapBindings(bindingComponent, root, 1, null, null)[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
}
