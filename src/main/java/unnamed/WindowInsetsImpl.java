/*
 * f82 subclass backed by the platform WindowInsets held in c. It forwards consume calls and the
 * consumed query to that object, and caches the stable insets as an Insets2 the first time they
 * are requested.
 */
package unnamed;

import android.view.WindowInsets;

public class WindowInsetsImpl extends f82 {
    public Insets2 cachedStableInsets;

    public WindowInsetsImpl(s82 insetsCompat, WindowInsets staticInsets) {
        super(insetsCompat, staticInsets);
        this.cachedStableInsets = null;
    }

    @Override
    public s82 b() {
        return s82.d(this.c.consumeStableInsets(), null);
    }

    @Override
    public s82 c() {
        return s82.d(this.c.consumeSystemWindowInsets(), null);
    }

    @Override
    public final Insets2 j() {
        // Computed once from the four stable inset sides; after that, the cached value is returned
        // without rereading c.
        if (this.cachedStableInsets == null) {
            WindowInsets windowInsets = this.c;
            this.cachedStableInsets = Insets2.b(windowInsets.getStableInsetLeft(), windowInsets.getStableInsetTop(), windowInsets.getStableInsetRight(), windowInsets.getStableInsetBottom());
        }
        return this.cachedStableInsets;
    }

    @Override
    public boolean q() {
        return this.c.isConsumed();
    }

    @Override
    public void v(Insets2 insets2) {
        // Replaces the cached stable insets; passing null makes the next j call recompute them
        // from c.
        this.cachedStableInsets = insets2;
    }
}
