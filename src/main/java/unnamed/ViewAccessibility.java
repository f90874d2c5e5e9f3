/*
 * Static wrappers that pass each argument unchanged to a single androidx ViewCompat or View
 * accessibility call, holding no state besides viewMap. Several setters share one target. The
 * boolean setters from setScreenReaderFocusable through setAccessibilityFocusable all call
 * ViewCompat.setScreenReaderFocusable. The four AnimSpec methods all install the spec as the
 * view's accessibility delegate, which replaces any delegate set before.
 */
package unnamed;

import android.view.View;

import androidx.core.view.AccessibilityDelegateCompat;
import androidx.core.view.ViewCompat;

import java.util.WeakHashMap;

/**
 * Accessibility setters for views. Most are androidx {@link ViewCompat} calls; the app's own
 * boolean setters all make a view one element for a screen reader.
 */
public final class ViewAccessibility {
    /** Read by callers only to load this class. */
    public static final WeakHashMap viewMap = new WeakHashMap();

    private ViewAccessibility() {
    }

    public static void setHeading(View view, boolean heading) {
        ViewCompat.setAccessibilityHeading(view, heading);
    }

    /**
     * Same call as setHeading; false clears the heading mark.
     */
    public static void setAccessibilityHeading(View view, boolean heading) {
        ViewCompat.setAccessibilityHeading(view, heading);
    }

    public static void setStateDescription(View view, CharSequence state) {
        ViewCompat.setStateDescription(view, state);
    }

    /**
     * Sets the state description, which a screen reader reads with the view's state, not the
     * content description; same call as setStateDescription.
     */
    public static void setDescription(View view, CharSequence state) {
        ViewCompat.setStateDescription(view, state);
    }

    public static void setPaneTitle(View view, CharSequence title) {
        ViewCompat.setAccessibilityPaneTitle(view, title);
    }

    /**
     * True makes a screen reader treat the view and its children as one focusable unit. False
     * returns the view to normal traversal.
     */
    public static void setScreenReaderFocusable(View view, boolean focusable) {
        ViewCompat.setScreenReaderFocusable(view, focusable);
    }

    public static void mergeForAccessibility(View view, boolean merge) {
        ViewCompat.setScreenReaderFocusable(view, merge);
    }

    public static void setTouchable(View view, boolean touchable) {
        ViewCompat.setScreenReaderFocusable(view, touchable);
    }

    public static void setFocusableItem(View view, boolean focusable) {
        ViewCompat.setScreenReaderFocusable(view, focusable);
    }

    public static void setInteractive(View view, boolean interactive) {
        ViewCompat.setScreenReaderFocusable(view, interactive);
    }

    public static void markAsButton(View view, boolean button) {
        ViewCompat.setScreenReaderFocusable(view, button);
    }

    public static void setAccessibilityFlag(View view, boolean flag) {
        ViewCompat.setScreenReaderFocusable(view, flag);
    }

    public static void setAccessibilityFocusable(View view, boolean focusable) {
        ViewCompat.setScreenReaderFocusable(view, focusable);
    }

    /** Changes of the view's text are spoken politely while the flag is set. */
    public static void setLiveRegion(View view, boolean live) {
        // False maps to LIVE_REGION_NONE, so later text changes are no longer announced.
        ViewCompat.setAccessibilityLiveRegion(view, live
                ? ViewCompat.ACCESSIBILITY_LIVE_REGION_POLITE : ViewCompat.ACCESSIBILITY_LIVE_REGION_NONE);
    }

    public static void announce(View view, CharSequence text) {
        // A plain View call rather than a ViewCompat one; the text is announced once and is not
        // tied to later changes.
        view.announceForAccessibility(text);
    }

    public static void setAccessibilityDelegate(View view, AccessibilityDelegateCompat delegate) {
        ViewCompat.setAccessibilityDelegate(view, delegate);
    }

    public static void attachAnimation(View view, AnimSpec spec) {
        // AnimSpec is passed as an AccessibilityDelegateCompat, so this call sets what a screen
        // reader reports for the view. It runs no animation itself.
        ViewCompat.setAccessibilityDelegate(view, spec);
    }

    public static void applyPressEffect(View view, AnimSpec spec) {
        ViewCompat.setAccessibilityDelegate(view, spec);
    }

    public static void applyAnimSpec(View view, AnimSpec spec) {
        ViewCompat.setAccessibilityDelegate(view, spec);
    }

    public static void setPressFeedback(View view, AnimSpec spec) {
        ViewCompat.setAccessibilityDelegate(view, spec);
    }
}
