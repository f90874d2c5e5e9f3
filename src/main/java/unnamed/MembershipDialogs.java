package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.zenlano.kegel.ui.activity.MembershipEntryActivity;

/**
 * Entry points to the membership gate. Every offer goes through MembershipEntryActivity, which
 * checks sign-in and membership before it opens the purchase screen or the gated content.
 */
public final class MembershipDialogs {
    private MembershipDialogs() {
    }

    public static void show(Context context) {
        showMembership(context, null, false);
    }

    public static void show(Context context, Intent content, boolean renewal) {
        showMembership(context, content, renewal);
    }

    /**
     * content is the screen to open once membership is confirmed (may be null); renewal lets an
     * active member without lifetime membership buy again.
     */
    public static void showMembership(Context context, Intent content, boolean renewal) {
        Intent intent = new Intent(context, MembershipEntryActivity.class)
                .putExtra("membership_content", content)
                .putExtra("membership_renewal", renewal);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /** Offered when a renewal is not possible from the purchase screen. */
    public static void showExpiryDialog(Activity activity, Intent content, boolean renewal) {
        showMembership(activity, content, renewal);
    }

    /** Offered when the purchase screen cannot sell to the current account. */
    public static void showUpsellDialog(Activity activity) {
        showMembership(activity, null, false);
    }

    /** Closes the dialogs the activity shows, before it finishes. */
    public static void dismissDialogs(FragmentActivity activity) {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof DialogFragment) {
                ((DialogFragment) fragment).dismissAllowingStateLoss();
            }
        }
    }
}
