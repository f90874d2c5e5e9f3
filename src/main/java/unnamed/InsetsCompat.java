/*
 * Gives the fallback behavior of an insets wrapper: the three snapshot getters return the snapshot
 * passed to the constructor, the other getters report nothing (null, false, an empty list or
 * Insets2.NONE), and each setter and attach, detach or reset hook does nothing. A shared IMPL
 * snapshot is built once when the class loads, and inset returns it. Equality and hashing go
 * through the getters, so a subclass that overrides them changes how instances compare.
 */
package unnamed;

import android.graphics.Rect;
import android.os.Build;
import android.view.View;

import java.util.Collections;
import java.util.List;
import java.util.Objects;

/**
 * Default insets implementation; API-specific subclasses override the getters and setters.
 */
public class InsetsCompat {

    public final InsetsSnapshot insets;

    public static final InsetsSnapshot IMPL;

    static {
        // Picks the builder for the highest API level the device meets from 29 up, else the
        // reflective one; for example API 33 uses the API 31 builder. Each chained step reads the
        // impl of the snapshot returned by the step before it.
        if (Build.VERSION.SDK_INT >= 36) {
            IMPL = new InsetsBuilderApi36().build().impl.getInsets().impl.getStableInsets().impl.getInsetsIgnoringVisibility();
        } else if (Build.VERSION.SDK_INT >= 35) {
            IMPL = new InsetsBuilderApi35().build().impl.getInsets().impl.getStableInsets().impl.getInsetsIgnoringVisibility();
        } else if (Build.VERSION.SDK_INT >= 34) {
            IMPL = new InsetsBuilderApi34().build().impl.getInsets().impl.getStableInsets().impl.getInsetsIgnoringVisibility();
        } else if (Build.VERSION.SDK_INT >= 31) {
            IMPL = new InsetsBuilderApi31().build().impl.getInsets().impl.getStableInsets().impl.getInsetsIgnoringVisibility();
        } else if (Build.VERSION.SDK_INT >= 30) {
            IMPL = new InsetsBuilderApi30().build().impl.getInsets().impl.getStableInsets().impl.getInsetsIgnoringVisibility();
        } else if (Build.VERSION.SDK_INT >= 29) {
            IMPL = new InsetsBuilderApi29().build().impl.getInsets().impl.getStableInsets().impl.getInsetsIgnoringVisibility();
        } else {
            IMPL = new ReflectiveInsetsBuilder().build().impl.getInsets().impl.getStableInsets().impl.getInsetsIgnoringVisibility();
        }
    }

    public InsetsCompat(InsetsSnapshot typeInsets) {
        insets = typeInsets;
    }

    public InsetsSnapshot getInsets() {
        return insets;
    }

    public InsetsSnapshot getStableInsets() {
        return insets;
    }

    public InsetsSnapshot getInsetsIgnoringVisibility() {
        return insets;
    }

    public DisplayCutoutInfo getDisplayCutout() {
        return null;
    }

    public boolean isRound() {
        return false;
    }

    public List<Rect> getBoundingRects(int rotation) {
        return Collections.emptyList();
    }

    public Insets2 getInsetsForType(int typeMask) {
        return Insets2.NONE;
    }

    public Insets2 getSystemGestureInsets() {
        return Insets2.NONE;
    }

    public Insets2 getTappableElementInsets() {
        return Insets2.NONE;
    }

    /**
     * These three delegate to getTappableElementInsets, so a subclass that overrides only that
     * method changes all four results.
     */
    public Insets2 getMandatorySystemGestureInsets() {
        return getTappableElementInsets();
    }

    public Insets2 getSystemInsets() {
        return getTappableElementInsets();
    }

    public Insets2 getWaterfallInsets() {
        return getTappableElementInsets();
    }

    public boolean isVisible() {
        return false;
    }

    public void setRootWindowInsets(InsetsSnapshot typeInsets) {
    }

    public void onAttachView(View view) {
    }

    public void onDetachView(View view) {
    }

    public void reset() {
    }

    public void setDisplayCutout(CutoutSpec displayCutout) {
    }

    public void setBoundingRectsArray(Rect[][] boundingRects) {
    }

    public void setSafeAreaRectsArray(Rect[][] safeAreaRects) {
    }

    public void setSystemInsetsArray(Insets2[] insets) {
    }

    public void setVisibility(int visibility) {
    }

    public void setStableInsets(Insets2 stableInsets) {
    }

    /**
     * All four amounts are ignored; every call returns the same IMPL object.
     */
    public InsetsSnapshot inset(int left, int top, int right, int bottom) {
        return IMPL;
    }

    @Override
    public int hashCode() {
        // Hashes the same five values that equals compares, so equal objects get equal hashes;
        // Objects.hash accepts the null display cutout the base returns.
        return Objects.hash(this.isVisible(), this.isRound(), this.getTappableElementInsets(), this.getSystemGestureInsets(), this.getDisplayCutout()
        );
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Any InsetsCompat subclass passes this check, so instances of different subclasses are
        // equal when their five getter values match.
        if (!(obj instanceof InsetsCompat)) {
            return false;
        }
        InsetsCompat other = (InsetsCompat) obj;
        return this.isVisible() == other.isVisible()
                && this.isRound() == other.isRound()
                && Objects.equals(this.getTappableElementInsets(), other.getTappableElementInsets())
                && Objects.equals(this.getSystemGestureInsets(), other.getSystemGestureInsets())
                && Objects.equals(this.getDisplayCutout(), other.getDisplayCutout());
    }

    public List<Rect> getSafeAreaRects(int rotation) {
        return Collections.emptyList();
    }
}
