/*
 * Builds WindowInsetsCompat objects on older platforms from a mutable platform WindowInsets. The
 * no-argument constructor starts from a copy of the static CONSUMED insets when reflection finds
 * them, otherwise from a Rect-constructed empty instance, or null. Setters replace the system
 * window insets or store the stable insets, and getSource wraps the result and copies the
 * inherited arrays into it.
 */
package unnamed;

import android.graphics.Rect;
import android.view.WindowInsets;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;

public final class ReflectiveInsetsBuilder extends InsetsConsumer {
    /**
     * The two fields and their fetched flags cache reflective lookups for the whole process, so
     * each lookup is tried at most once even when it fails.
     */
    public static Field CONSUMED_FIELD;
    public static boolean consumedFieldFetched;
    public static Constructor INSETS_CONSTRUCTOR;
    public static boolean insetsConstructorFetched;
    public Insets2 stableInsets;
    public WindowInsets insets;

    public ReflectiveInsetsBuilder() {
        // insets may end up null here, and setSystemInset then does nothing.
        insets = createInsetsCopy();
    }

    private static WindowInsets createInsetsCopy() {
        WindowInsets windowInsets = null;

        if (!consumedFieldFetched) {
            try {
                CONSUMED_FIELD = WindowInsets.class.getDeclaredField("CONSUMED");
            } catch (ReflectiveOperationException ignored) {
            }
            consumedFieldFetched = true;
        }

        // A cached CONSUMED value is copied with the public copy constructor, so edits never touch
        // the shared instance; a null value or a failed read falls through to the constructor
        // path.
        Field field = CONSUMED_FIELD;
        if (field != null) {
            try {
                WindowInsets consumed = (WindowInsets) field.get(null);
                if (consumed != null) {
                    return new WindowInsets(consumed);
                }
            } catch (ReflectiveOperationException ignored) {
            }
        }

        if (!insetsConstructorFetched) {
            try {
                Constructor ctor = WindowInsets.class.getConstructor(Rect.class);
                INSETS_CONSTRUCTOR = ctor;
            } catch (ReflectiveOperationException ignored) {
            }
            insetsConstructorFetched = true;
        }

        Constructor ctor = INSETS_CONSTRUCTOR;
        if (ctor != null) {
            try {
                // The fallback instance is built from an empty Rect; if the constructor is
                // unavailable or fails, null is returned.
                windowInsets = (WindowInsets) ctor.newInstance(new Rect());
            } catch (ReflectiveOperationException ignored) {
            }
        }

        return windowInsets;
    }

    @Override
    public WindowInsetsCompat getSource() {
        // applyInsets must run before the wrap, and the inherited consumedInsets, leftRects and
        // rightRects are copied into the new compat object, with the display cutout always set to
        // null.
        applyInsets();
        WindowInsetsCompat compat = WindowInsetsCompat.wrap(this.insets, null);
        Insets2[] insets2 = consumedInsets;
        InsetsCompat insetsCompat = compat.impl;
        insetsCompat.setSystemInsetsArray(insets2);
        insetsCompat.setStableInsets(stableInsets);
        insetsCompat.setDisplayCutout(null);
        insetsCompat.setBoundingRectsArray(leftRects);
        insetsCompat.setSafeAreaRectsArray(rightRects);
        return compat;
    }

    @Override
    public void setBottomInset(Insets2 stableInsets) {
        this.stableInsets = stableInsets;
    }

    @Override
    public void setSystemInset(Insets2 systemInsets) {
        WindowInsets windowInsets = insets;
        if (windowInsets != null) {
            // replaceSystemWindowInsets returns a new instance, so the field is reassigned rather
            // than changed in place.
            insets = windowInsets.replaceSystemWindowInsets(systemInsets.left, systemInsets.top, systemInsets.right, systemInsets.bottom);
        }
    }

    public ReflectiveInsetsBuilder(WindowInsetsCompat windowInsetsCompat) {
        super(windowInsetsCompat);
        // This constructor starts from the given insets' platform form instead of the reflective
        // copy.
        this.insets = windowInsetsCompat.toWindowInsets();
    }
}
