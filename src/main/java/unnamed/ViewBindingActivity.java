package unnamed;

/**
 * Base of the v1.3 screens (action detail, training prepare, training). Each screen states its
 * membership gate through one check: isValid(), canStart() or, with the opposite sense,
 * isSessionLocked(). When the gate fails the screen hands its own intent to the membership page
 * and closes. Screens may override loadSession() and applyThemeAndListeners() instead of
 * initViews() and initData().
 */
public abstract class ViewBindingActivity extends BaseActivity {
    public boolean gateChecked;
    public boolean gatePassed;

    public boolean isValid() {
        return true;
    }

    public boolean canStart() {
        return true;
    }

    public boolean isSessionLocked() {
        return false;
    }

    /**
     * Decided once, the first time a screen asks after its views and extras are read.
     */
    public final boolean isReady() {
        if (!gateChecked) {
            gateChecked = true;
            gatePassed = isValid() && canStart() && !isSessionLocked();
            if (!gatePassed) {
                MembershipDialogs.showMembership(this, getIntent(), false);
                finish();
            }
        }
        return gatePassed;
    }

    public final boolean canShowReview() {
        return isReady();
    }

    public final boolean isReadyToStart() {
        return isReady();
    }

    public void loadSession() {
    }

    public void applyThemeAndListeners() {
    }

    @Override
    public void initViews() {
        loadSession();
    }

    @Override
    public void initData() {
        applyThemeAndListeners();
    }

    public final SessionViewModel getMembership() {
        return getViewModel();
    }

    public final void setBackPressedAction(Runnable action) {
        addBackCallback(action);
    }
}
