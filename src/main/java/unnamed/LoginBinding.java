/*
 * Holds each view of the login layout in a final field, so callers reach it without a lookup.
 * getRoot returns the top ConstraintLayout that the BindingRoot contract asks for.
 */
package unnamed;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.zenlano.kegel.ui.navigation.V130NavigationView;

/** View binding of activity_login. */
public final class LoginBinding implements BindingRoot {
    public final ConstraintLayout root;
    /**
     * An AppCompatCheckBox rather than a plain CheckBox, so callers get the AppCompat type.
     */
    public final AppCompatCheckBox agreementCheckBox;
    public final V130NavigationView loginNavigation;
    public final LinearLayout loginStateContainer;
    public final TextView loginStateMessage;
    public final TextView tvAppName;
    public final TextView tvAppNameS;
    /**
     * The login button is an AppCompatTextView, not a Button, so button-only APIs do not apply to
     * it.
     */
    public final AppCompatTextView loginButton;
    public final TextView tvPrivacyPolicy;
    public final TextView tvUserAgreement;
    public final TextView tvWelcome;

    /**
     * Arguments are stored in the order given, with no null checks. Many parameters share the
     * TextView type, so a call that swaps two of them still compiles and binds the wrong views.
     */
    public LoginBinding(ConstraintLayout root, AppCompatCheckBox agreementCheckBox, V130NavigationView loginNavigation,
                        LinearLayout loginStateContainer, TextView loginStateMessage, TextView tvAppName, TextView tvAppNameS,
                        AppCompatTextView loginButton, TextView tvPrivacyPolicy, TextView tvUserAgreement, TextView tvWelcome) {
        this.root = root;
        this.agreementCheckBox = agreementCheckBox;
        this.loginNavigation = loginNavigation;
        this.loginStateContainer = loginStateContainer;
        this.loginStateMessage = loginStateMessage;
        this.tvAppName = tvAppName;
        this.tvAppNameS = tvAppNameS;
        this.loginButton = loginButton;
        this.tvPrivacyPolicy = tvPrivacyPolicy;
        this.tvUserAgreement = tvUserAgreement;
        this.tvWelcome = tvWelcome;
    }

    /**
     * Returns the same ConstraintLayout passed to the constructor.
     */
    @Override
    public View getRoot() {
        return root;
    }
}
