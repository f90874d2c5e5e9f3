/*
 * Abstract ConstraintLayout base implementing Styleable, created with a null context; defaultMode
 * is zero.
 */
package unnamed;

import androidx.constraintlayout.widget.ConstraintLayout;

public abstract class BaseConstraintLayout extends ConstraintLayout implements Styleable {
    public static final int defaultMode = 0;

    protected BaseConstraintLayout() {
        super(null);
    }
}
