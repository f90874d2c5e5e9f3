/*
 * Holds the views of the protocol web view screen: ProtocolClickListener handles the back and
 * delete-account clicks and ProtocolChromeClient drives the progress bar.
 */
package unnamed;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.constraintlayout.widget.ConstraintLayout;

/** View binding of R.layout.activity_protocol_webview. */
public final class ProtocolBinding implements BindingRoot {
    public final ConstraintLayout root;
    public final AppCompatImageButton backButton;
    public final AppCompatButton deleteAccountButton;
    /**
     * Shown while a page loads and hidden once ProtocolChromeClient reports progress of 100.
     */
    public final ProgressBar progressBar;
    public final TextView titleText;
    public final FrameLayout webViewContainer;

    /**
     * Every view is fixed at construction, and none is checked for null here.
     */
    public ProtocolBinding(ConstraintLayout root, AppCompatImageButton backButton, AppCompatButton deleteAccountButton,
                           ProgressBar progressBar, TextView titleText, FrameLayout webViewContainer) {
        this.root = root;
        this.backButton = backButton;
        this.deleteAccountButton = deleteAccountButton;
        this.progressBar = progressBar;
        this.titleText = titleText;
        this.webViewContainer = webViewContainer;
    }

    @Override
    public View getRoot() {
        return root;
    }
}
