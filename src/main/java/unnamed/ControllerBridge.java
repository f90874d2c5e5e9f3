/*
 * Insets builder on top of InsetsBuilderApi34 that refreshes the holder's implementation once at
 * construction and ignores later source changes.
 */
package unnamed;

public class ControllerBridge extends InsetsBuilderApi34 {

    public ControllerBridge(WindowInsetsHolder insetsHolder) {
        super(insetsHolder);
        insetsHolder.impl.refresh();
    }

    @Override
    public void setInsets(int type, Insets2 insets2) {
        super.setInsets(type, insets2);
    }

    @Override
    public void setInsetsIgnoringVisibility(int type, Insets2 insets2) {
        super.setInsetsIgnoringVisibility(type, insets2);
    }

    /**
     * Overrides the base with a no-op, so a new holder is never passed to the parent.
     */
    @Override
    public void setSource(WindowInsetsHolder insetsHolder) {
    }

    public ControllerBridge() {
    }
}
