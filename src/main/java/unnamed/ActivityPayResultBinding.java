/*
 * Builds and holds the views of the payment-result screen. inflate creates the layout without a
 * parent and looks up each required child by id in a fixed order. Only when all seven are found
 * does it wrap them with the root LinearLayout. The first missing one is reported through
 * ErrorReporter.fail by its resource name. The constructor checks nothing, so inflate is the path
 * that guarantees the fields are non-null.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenlano.kegel.R;

/**
 * View binding of R.layout.activity_pay_result, shared by PayResultActivity (Alipay) and
 * WXPayEntryActivity (WeChat).
 */
public final class ActivityPayResultBinding implements BindingRoot {
    public final LinearLayout root;
    public final ImageView ivStatus;
    public final TextView tvTitle;
    public final TextView tvHeading;
    public final TextView tvMessage;
    public final Button btnPrimary;
    public final Button btnSecondary;
    public final Button btnReturn;

    public ActivityPayResultBinding(LinearLayout root, ImageView ivStatus, TextView tvTitle, TextView tvHeading,
                                    TextView tvMessage, Button btnPrimary, Button btnSecondary, Button btnReturn) {
        this.root = root;
        this.ivStatus = ivStatus;
        this.tvTitle = tvTitle;
        this.tvHeading = tvHeading;
        this.tvMessage = tvMessage;
        this.btnPrimary = btnPrimary;
        this.btnSecondary = btnSecondary;
        this.btnReturn = btnReturn;
    }

    /**
     * The null parent with attachToRoot false returns the inflated tree unattached, so attaching
     * it is left to the caller.
     */
    public static ActivityPayResultBinding inflate(LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.activity_pay_result, null, false);
        // missingId moves forward just before each lookup, so at the fail call it names the lookup
        // that returned null. For example, if iv_status and tv_title are found but tv_heading is
        // absent, it holds R.id.tv_heading and the message ends with that view's resource name.
        int missingId = R.id.iv_status;
        ImageView ivStatus = ViewFinder.findChildViewById(R.id.iv_status, view);
        if (ivStatus != null) {
            missingId = R.id.tv_title;
            TextView tvTitle = ViewFinder.findChildViewById(R.id.tv_title, view);
            if (tvTitle != null) {
                missingId = R.id.tv_heading;
                TextView tvHeading = ViewFinder.findChildViewById(R.id.tv_heading, view);
                if (tvHeading != null) {
                    missingId = R.id.tv_message;
                    TextView tvMessage = ViewFinder.findChildViewById(R.id.tv_message, view);
                    if (tvMessage != null) {
                        missingId = R.id.btn_primary;
                        Button btnPrimary = ViewFinder.findChildViewById(R.id.btn_primary, view);
                        if (btnPrimary != null) {
                            missingId = R.id.btn_secondary;
                            Button btnSecondary = ViewFinder.findChildViewById(R.id.btn_secondary, view);
                            if (btnSecondary != null) {
                                missingId = R.id.btn_return;
                                Button btnReturn = ViewFinder.findChildViewById(R.id.btn_return, view);
                                if (btnReturn != null) {
                                    // The layout's top view must be a LinearLayout, or this cast
                                    // throws ClassCastException.
                                    return new ActivityPayResultBinding((LinearLayout) view, ivStatus, tvTitle, tvHeading,
                                            tvMessage, btnPrimary, btnSecondary, btnReturn);
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when some lookup returned null. If fail returns instead of throwing, the
        // caller receives null and must handle it.
        ErrorReporter.fail("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
        return null;
    }

    @Override
    public View getRoot() {
        return root;
    }
}
